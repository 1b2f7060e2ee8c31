package uk.evnotia.zoetic;

import android.graphics.Bitmap;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.Regex;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.streams.File;

import b4a.example.bitmapfunctions;
import b4a.example.getpathfromcontentresultasync;
import com.salvadorjhai.widgets.JSTouchImageView;

import flm.b4a.bitmapplus.BitmapPlus;

import java.util.Arrays;

public class ProjectImageHelper {
private static ProjectImageHelper mostCurrent = new ProjectImageHelper();

public static getpathfromcontentresultasync._dirandfilename  _getthumblocation(BA _ba,String _thisfolder) throws Exception{
getpathfromcontentresultasync._dirandfilename _dir = new getpathfromcontentresultasync._dirandfilename();
// The folder name is lowercased to match how project folders are named elsewhere in this class.
_dir.Dir = starter._rootdir + "/" + _thisfolder.toLowerCase();
_dir.Filename = "thumb.jpg";
return _dir;
}

public static int  _getclampsamplesize(BA _ba,int _nominalsize) throws Exception{
double _result;
int _imagesize = fileutils._getimagesize(_ba);
// The result is the smaller of nominalsize and a cap that depends on the image size. For example,
// an image size of 250 with nominal 3000 gives 2000.
if (_imagesize<100) {
_result = Common.Min(1000,_nominalsize);
 }else if(_imagesize<400) {
_result = Common.Min(2000,_nominalsize);
 }else {
_result = Common.Min(starter._readtimeoutms,_nominalsize);
 }
return (int) (_result);
}

public static getpathfromcontentresultasync._dirandfilename  _readprojectimage(BA _ba,String _projectname) throws Exception{
// In simple mode there is no project image, so null is returned without touching the file.
if (starter._simplemode) return (getpathfromcontentresultasync._dirandfilename)(Common.Null);
getpathfromcontentresultasync._dirandfilename _imageparts = new getpathfromcontentresultasync._dirandfilename();
_imageparts.Initialize();
if (Common.Not(File.Exists(starter._rootdir,_projectname.toLowerCase()+".prj"))) {
return (getpathfromcontentresultasync._dirandfilename)(Common.Null);
 }
File.TextReaderWrapper _xr = new File.TextReaderWrapper();
_xr.Initialize(File.OpenInput(starter._rootdir,_projectname.toLowerCase()+".prj").getObject());
// the first line is skipped; the settings follow until the "Images:" line
_xr.ReadLine();
String[] _parts = new String[0];
Arrays.fill(_parts,"");
String _x = _xr.ReadLine();
while (_x!= null && _x.equals("Images:") == false) {
_parts = Regex.Split("=",_x);
// The key is matched case-insensitively and the value is kept exactly as written. A line
// containing a second "=" splits into more than two parts and never matches.
if (_parts.length==2 && _parts[0].toLowerCase().equals("targetimagefilename")) {
_imageparts.Filename = _parts[1];
break;
 }
_x = _xr.ReadLine();
 }
_xr.Close();
// Dir always comes from the project status and never from the .prj file.
_imageparts.Dir = starter._projectstatus.imagesDir;
if (_imageparts.Filename.equals("")) {
fileutils._logmessage(_ba,"Error 4541 "+_projectname);
return (getpathfromcontentresultasync._dirandfilename)(Common.Null);
 }
return _imageparts;
}

public static String  _initviews(BA _ba,ActivityWrapper _activity,PanelWrapper _backpanel1,JSTouchImageView _touchview1) throws Exception{
_touchview1.Initialize(_ba,"atouchImageView");
_touchview1.SetMaxZoom(20.0F);
_activity.AddView(_touchview1.getObject(),0,0,_activity.getWidth(),_activity.getHeight());
_backpanel1.Initialize(_ba,"backPanel");
// The back panel is added after the touch view, so it sits above it. Both fill the activity and
// start hidden.
_activity.AddView(_backpanel1.getObject(),0,0,_activity.getWidth(),_activity.getHeight());
_touchview1.setVisible(false);
_backpanel1.setColor(Colors.Transparent);
_backpanel1.RemoveAllViews();
_backpanel1.setVisible(false);
return "";
}

public static bitmapfunctions._pointf[]  _loadpoints(BA _ba,String _location,String _filename) throws Exception{
File.TextReaderWrapper _xr = new File.TextReaderWrapper();
int _count = starter._pointcount;
bitmapfunctions._pointf[] _p = new bitmapfunctions._pointf[_count];
int _i = 0;
for (int i0 = 0;i0 < _count;i0++) {
_p[i0] = new bitmapfunctions._pointf();
}
String _ptsfilename = fileutils._buildfilename(_ba,_filename,"pts");
// Every point starts as (-1, -1), meaning unset. This is what the caller gets back when the pts
// file is missing, empty or rejected.
for (int i0 = 0;i0 <= _count-1;i0++) {
_p[i0].x = -1.0F;
_p[i0].y = -1.0F;
}
if (File.Exists(_location,_ptsfilename)) {
_xr.Initialize(File.OpenInput(_location,_ptsfilename).getObject());
// the first line holds the number of points
String _x = _xr.ReadLine();
if (_x!= null) {
double _parsed;
try {
_parsed = Double.parseDouble(_x);
 }
       catch (Exception e) {
(_ba.processBA == null ? _ba : _ba.processBA).setLastException(e);
fileutils._logmessage(_ba,"Error: could not load noPoints from pts file: "+BA.ObjectToString(Common.LastException(_ba)));
// An unparseable header gets the same treatment as a wrong count: the file is deleted and all
// points stay unset.
fileutils._deletefile(_ba,_location,_ptsfilename);
int _limit = starter._pointcount-1;
for (;_i <= _limit;_i++) {
_p[_i].x = -1.0F;
_p[_i].y = -1.0F;
 }
_xr.Close();
return _p;
 }
int _nopoints = (int) _parsed;
// The header must equal starter._pointcount. Any other count makes the file stale, so it is
// deleted and every point is returned unset.
if (_nopoints==starter._pointcount) {
Arrays.fill(new String[0],"");
int _limit = _nopoints-1;
for (;_i <= _limit;_i++) {
_x = _xr.ReadLine();
String[] _tkns = Regex.Split(",",_x);
// A point is kept only if there are exactly three tokens and both coordinates are non-negative;
// the first token is ignored. For example, "3,12.5,40" gives (12.5, 40). Any other line marks the
// point unset by setting x to -1, and y stays -1 from the earlier reset.
if (_tkns.length==3 && Double.parseDouble(_tkns[1])>=0.0 && Double.parseDouble(_tkns[2])>=0.0) {
_p[_i].x = (float) Double.parseDouble(_tkns[1]);
_p[_i].y = (float) Double.parseDouble(_tkns[2]);
 }else {
_p[_i].x = -1.0F;
 }
 }
 }else {
fileutils._logmessage(_ba,"Warning: 72511 - wrong number of points in pts file");
fileutils._deletefile(_ba,_location,_ptsfilename);
int _limit = starter._pointcount-1;
for (;_i <= _limit;_i++) {
_p[_i].x = -1.0F;
_p[_i].y = -1.0F;
 }
 }
 }else {
fileutils._logmessage(_ba,"ERROR: 72512");
 }
_xr.Close();
 }
return _p;
}

public static CanvasWrapper.BitmapWrapper  _loadscaledbitmap(BA _ba,getpathfromcontentresultasync._dirandfilename _imageparts,float _scale,bitmapfunctions._point[] _screensize,boolean _doinitialize) throws Exception{
CanvasWrapper.BitmapWrapper _rbmp = new CanvasWrapper.BitmapWrapper();
BitmapPlus _bmpplus = new BitmapPlus();
Map _dimensions = new Map();
int _intwidth;
int _intheight;
try {
_dimensions = _bmpplus.GetImageDimensions(_imageparts.Dir+"/"+_imageparts.Filename);
_intwidth = (int) BA.ObjectToNumber(_dimensions.Get("Width"));
_intheight = (int) BA.ObjectToNumber(_dimensions.Get("Height"));
 }
       catch (Exception e) {
(_ba.processBA == null ? _ba : _ba.processBA).setLastException(e);
fileutils._logmessage(_ba,"Error 27188:"+_imageparts.Dir+"/"+_imageparts.Filename+":"+BA.ObjectToString(Common.LastException(_ba)));
// A failed dimension read returns a wrapper around null. Callers must check for this before using
// the bitmap.
return (CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(),(Bitmap) Common.Null);
 }
// truncated to whole pixels
_screensize[0].x = (int) (_intwidth/(double)_scale);
_screensize[0].y = (int) (_intheight/(double)_scale);
if (_scale!=1) {
// When doinitialize is false, only the size is computed and the returned bitmap stays
// uninitialized.
if (_doinitialize) {
if (_imageparts.Dir == null || _imageparts.Dir.equals("")) {
_imageparts.Dir = starter._projectstatus.imagesDir;
 }
_rbmp.InitializeResize(_imageparts.Dir,_imageparts.Filename,_screensize[0].x,_screensize[0].y,true);
 }
 }else if (_doinitialize) {
if (_imageparts.Dir == null || _imageparts.Dir.equals("")) {
_imageparts.Dir = starter._projectstatus.imagesDir;
 }
_rbmp.Initialize(_imageparts.Dir,_imageparts.Filename);
 }
// Only the first image loaded while starter._defaultpoint.x is 0 sets the default point, and it
// stores the unscaled dimensions.
if (starter._defaultpoint.x==0) {
starter._defaultpoint.x = _intwidth;
starter._defaultpoint.y = _intheight;
 }
return _rbmp;
}

public static Common.ResumableSubWrapper  _makedummyfile(BA _ba,Object _maincallee,String _location,String _targetfilename,int _widthunits) throws Exception{
ResumableSub_makeTestFiles rsub = new ResumableSub_makeTestFiles(null,_ba,_maincallee,_location,_targetfilename,_widthunits);
// The first resume runs the resumable sub up to its first wait. The returned wrapper lets the
// caller wait for it to finish.
rsub.resume(_ba.processBA == null ? _ba : _ba.processBA, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(),rsub);
}

public static boolean  _openmarketrating(BA _ba) throws Exception{
IntentWrapper _intent = new IntentWrapper();
try {
_intent.Initialize("android.intent.action.VIEW","market://details?id=com.example.app");
Common.StartActivity(_ba.processBA == null ? _ba : _ba.processBA,_intent.getObject());
return true;
 }
       catch (Exception e) {
(_ba.processBA == null ? _ba : _ba.processBA).setLastException(e);
fileutils._logmessage(_ba,"Warning: couldn't open maketRating intent");
// Returns false when the intent could not be started.
return false;
 }
}

public static String  _markfordeletion(BA _ba,String _folder) throws Exception{
// writes a "delme" marker file into an existing folder, unless one is already there
if (File.Exists(_folder,"")) {
if (Common.Not(File.Exists(_folder,"delme"))) {
File.WriteString(_folder,"delme","delme");
 }
 }
return "";
}

public static String  _markprojectfordeletion(BA _ba,String _projectname) throws Exception{
// writes a "delme" marker file into the project folder and copies it into its existing subfolders
String _projectdir = starter._rootdir+"/"+_projectname.toLowerCase();
if (File.Exists(_projectdir,"")) {
File.WriteString(_projectdir,"delme","delme");
if (File.Exists(_projectdir+"/fixed","")) {
File.Copy(_projectdir,"delme",_projectdir+"/fixed","delme");
// The composites folder is only checked when the fixed folder exists.
if (File.Exists(_projectdir+"/fixed/composites","")) {
File.Copy(_projectdir,"delme",_projectdir+"/fixed/composites","delme");
 }
 }
if (File.Exists(_projectdir+"/images","")) {
File.Copy(_projectdir,"delme",_projectdir+"/images","delme");
 }
if (File.Exists(_projectdir+"/tempimages","")) {
File.Copy(_projectdir,"delme",_projectdir+"/tempimages","delme");
 }
 }
return "";
}
}
