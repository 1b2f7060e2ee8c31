package uk.evnotia.zoetic;
import android.view.ViewGroup;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.collections.List;

import b4a.example.bitmapfunctions;
import b4a.example.dateutils;
import b4a.example.getpathfromcontentresultasync;
import b4a.example3.customlistview;

/**
 * All helpers are static and read shared state through the single mostCurrent instance.
 */
public class ProjectImageHelper {
    private static ProjectImageHelper mostCurrent = new ProjectImageHelper();

    public starter starterInstance = null;
    public BitmapHelper bitmapHelperInstance = null;

// Returns true when all four crop corners lie inside the quad given by the points (offset by the global box);
// a missing point array is reported and treated as valid.
public static boolean checkCropPoints(BA ba,bitmapfunctions._pointf[] points) throws Exception{
if (points==null) {
mostCurrent.bitmapHelperInstance.showError(ba,"Error 7583");
return true;
}
bitmapfunctions._point[] p = new bitmapfunctions._point[4];
{
final int step7 = 1;
// Evaluates to 3, so the loop fills indices 0 to 3. points must therefore hold at least four
// entries.
final int limit7 = (int) ((3 +1 - 1.0)/1);
for (int index7 = 0;(step7 > 0 && index7 <= limit7) || (step7 < 0 && index7 >= limit7) ;index7 = ((int)(0 + index7 + step7  * 1))){
p[index7] = new bitmapfunctions._point();
}
}
;
{
for(int i = 0;i <= 3;i++){
// The global box is scaled by a tenth before it is added, and the int cast truncates: left 250
// adds 25, so x 12.9 becomes 37.
p[i].x = (int) (points[i].x + (mostCurrent.starterInstance.projectStatus.compGlobalBox.left/ (double) 10));
p[i].y = (int) (points[i].y + (mostCurrent.starterInstance.projectStatus.compGlobalBox.bottom/ (double) 10));
}
};
// The quad corners are passed in the order 0, 3, 2, 1. If any of the four crop corners falls
// outside, the result is false.
if (mostCurrent.bitmapHelperInstance.isPointInQuad(ba,p[0],p[3],p[2],p[1],mostCurrent.bitmapHelperInstance.makePoint(ba,(int) (mostCurrent.starterInstance.projectStatus.crop.left),(int) (mostCurrent.starterInstance.projectStatus.crop.top)))==false || mostCurrent.bitmapHelperInstance.isPointInQuad(ba,p[0],p[3],p[2],p[1],mostCurrent.bitmapHelperInstance.makePoint(ba,(int) (mostCurrent.starterInstance.projectStatus.crop.left),(int) (mostCurrent.starterInstance.projectStatus.crop.bottom)))==false || mostCurrent.bitmapHelperInstance.isPointInQuad(ba,p[0],p[3],p[2],p[1],mostCurrent.bitmapHelperInstance.makePoint(ba,(int) (mostCurrent.starterInstance.projectStatus.crop.right),(int) (mostCurrent.starterInstance.projectStatus.crop.bottom)))==false || mostCurrent.bitmapHelperInstance.isPointInQuad(ba,p[0],p[3],p[2],p[1],mostCurrent.bitmapHelperInstance.makePoint(ba,(int) (mostCurrent.starterInstance.projectStatus.crop.right),(int) (mostCurrent.starterInstance.projectStatus.crop.top)))==false) {
return false;
}
else {
return true;
}
}
public static String showNoVideosLabel(BA ba,LabelWrapper label,Object parent) throws Exception{
label.setColor(Common.Colors.LightGray);
label.setTextColor(Common.Colors.Black);
label.setSingleLine(false);
label.setGravity(Common.Gravity.CENTER);
label.setText(BA.ObjectToCharSequence(mostCurrent.starterInstance.translator.translate("no_videos")));
// The extra 20 is padding on top of the measured text width.
label.setWidth((int) (mostCurrent.bitmapHelperInstance.measureLabelWidth(ba,label)+20.0F));
// Centre the label horizontally in the parent, a third of the way down
if (Common.GetType(parent).equals("anywheresoftware.b4a.BALayout")) {
PanelWrapper PanelWrapper = new PanelWrapper();
PanelWrapper = (PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), (ViewGroup)(parent));
// If the label does not fit, it is narrowed to the panel width minus 30dip so that it stays
// inside.
if (label.getWidth()>PanelWrapper.getWidth() - Common.DipToCurrent(10)) {
label.setWidth((int) (PanelWrapper.getWidth()-Common.DipToCurrent(30)));
}
label.setLeft((int) (PanelWrapper.getWidth()/ (double) 2-label.getWidth()/ (double) 2));
label.setTop((int) (PanelWrapper.getHeight()/ (double) 3));
}else {
ActivityWrapper balayoutwrapper = new ActivityWrapper();
balayoutwrapper = (ActivityWrapper) AbsObjectWrapper.ConvertToWrapper(new ActivityWrapper(), (BALayout)(parent));
if (label.getWidth()>balayoutwrapper.getWidth() - Common.DipToCurrent(10))
label.setWidth((int) (balayoutwrapper.getWidth()-Common.DipToCurrent(10)));
label.setLeft((int) (balayoutwrapper.getWidth()/ (double) 2-label.getWidth()/ (double) 2));
label.setTop((int) (balayoutwrapper.getHeight()/ (double) 3));
}
// Height is measured only after the width is final, because line wrapping depends on the width.
label.setHeight(mostCurrent.bitmapHelperInstance.measureLabelHeight(ba,label));
label.setVisible(true);
label.BringToFront();
return "";
}
public static int getPointCount(BA ba) throws Exception{
// Uses the first image's point count. An uninitialized or empty list gives 0.
if (mostCurrent.starterInstance.imageList.IsInitialized() && mostCurrent.starterInstance.imageList.getSize()>0) {
return ((starter._imagemeta) mostCurrent.starterInstance.imageList.Get((int)(0))).points.length;
}else {
return 0;
}
}
public static int countProcessedImages(BA ba) throws Exception{
int count = 0;
starter._imagemeta im = new starter._imagemeta();
// The three counters are reset to zero on every call.
mostCurrent.starterInstance.processedCount = (int) (0);
mostCurrent.starterInstance.zipEntryCount = (int) (0);
mostCurrent.starterInstance.skippedCount = (int) (0);
{
final int step4 = 1;
// For an empty list the limit is -1, so the loop is skipped and 0 is returned.
final int limit4 = (int) (mostCurrent.starterInstance.imageList.getSize()-1);
for (int index4 = (int) (0);(step4 > 0 && index4 <= limit4) || (step4 < 0 && index4 >= limit4) ;index4 = ((int)(0 + index4 + step4 * 1))) {
im = (starter._imagemeta) mostCurrent.starterInstance.imageList.Get((int) (index4));
if (checkImageProcessed(ba,im)) {
count = (int) (count+1);
};
}
};
return count;
}
public static String getArchiveFolder(BA ba,int offset) throws Exception{
return mostCurrent.starterInstance.archiveFolder;
}
public static long secondsBetween(BA ba,long earlier,long later) throws Exception{
dateutils._period p = null;
p = mostCurrent.dateUtils._periodbetweenindays(ba,earlier,later);
// Days is multiplied as long so the day term cannot overflow int. For example, 1d 2h 3m 4s gives
// 86400 + 7200 + 180 + 4 = 93784.
return p.Days*24L*60L*60L+p.Hours*60*60+p.Minutes*60+p.Seconds;
}
public static String playVideo(BA ba,String dir,String filename) throws Exception{
if (mostCurrent.starterInstance.useExternalPlayer) {
IntentWrapper intent = new IntentWrapper();
intent.Initialize("android.intent.action.VIEW",BA.ObjectToString(mostCurrent.bitmapHelperInstance.joinPath(ba,dir,filename)));
intent.SetType("video/*");
// Grants the receiving player read access to the URI
intent.setFlags((int) (1));
Common.StartActivity(ba.processBA!=null?ba.processBA:ba,intent.getObject());
}else {
// The internal player reads dir and filename from the shared fileWrapper, so these must be set
// before the activity starts.
mostCurrent.starterInstance.fileWrapper.Initialize();
mostCurrent.starterInstance.fileWrapper.Dir = dir;
mostCurrent.starterInstance.fileWrapper.Filename = filename;
Common.StartActivity(ba.processBA!=null?ba.processBA:ba,mostCurrent.playerModule.getObject());
};
return "";
}
public static Common.ResumableSubWrapper startPopulateList(BA ba,Object frm,Object inst,customlistview list,List source,LabelWrapper lblNoResults,clvswipe swipe,ImageViewWrapper btnR,int height,getpathfromcontentresultasync._dirandfilename noDirFilename,boolean include_processed,boolean noWording) throws Exception{
ResumableSub_populateList rsub = new ResumableSub_populateList(null,ba,frm,inst,list,source,lblNoResults,swipe,btnR,height,noDirFilename,include_processed,noWording);
// Runs the sub at once up to its first wait. The returned wrapper lets callers wait for it to
// complete.
rsub.resume(ba.processBA!=null?ba.processBA:ba, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
}
