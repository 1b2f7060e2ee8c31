package uk.evnotia.zoetic;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.streams.File;

import b4a.example.bitmapfunctions;
import com.salvadorjhai.widgets.JSTouchImageView;

import java.util.Arrays;

public class ProjectImageHelper {
	private static ProjectImageHelper mostCurrent = new ProjectImageHelper();

    /**
     * Shifts every point in place so _basef becomes the origin. An empty array is left untouched,
     * and the result is always "".
     */
    public static String offsetPoints(BA ba, bitmapfunctions._pointf[] _ppf, bitmapfunctions._pointf _basef) throws Exception{
int _i = 0;
{
final int step982 = 1;
final int limit982 = (int) (_ppf.length-1);
for (_i = (int) (0) ;(step982 > 0 && _i <= limit982) || (step982 < 0 && _i >= limit982);_i = ((int)(0 + _i + step982)) ) {
_ppf[_i].x = _ppf[_i].x-_basef.x;
_ppf[_i].y = _ppf[_i].y-_basef.y;
 }
};
return "";
}
/**
 * Returns one frame count per adjacent image pair (size-1 entries), or null when there are fewer
 * than two images or no dates are found.
 */
public static int[] calcNumSteps(BA ba, int _totalframes) throws Exception{
double _totalticks = 0;
starter._imagemeta _first = null;
starter._imagemeta _second = null;
boolean _firstdatefound = false;
boolean _lastdatefound = false;
int _currproj = 0;
long _firstdate = 0L;
long _lastdate = 0L;
long _sinceticks = 0L;
int _i = 0;
int[] _tmpres = null;
int _avgstepi = 0;
int _calctotal = 0;
float _avgstep = 0f;
int[] _map = null;
int _stepadj = 0;
starter._imagemeta _from = null;
starter._imagemeta _to = null;
_totalticks = 0;
_first = new starter._imagemeta();
_second = new starter._imagemeta();
// at least two images are needed to build any transition
if (mostCurrent._starter._imagelist2.getSize()<2) { 
mostCurrent._fileutils._logerror(ba,"Error: calcNumSteps num images too small");
return (int[])(Common.Null);
 };
_tmpres = new int[(int) (mostCurrent._starter._imagelist2.getSize()-1)];
if (mostCurrent._starter._projectstatus.useBeats && mostCurrent._starter._beatpositions.IsInitialized() && mostCurrent._starter._beatpositions.getSize()>1) { 
_avgstepi = (int) (1);
_calctotal = (int) (0);
_avgstep = 0f;
// Frame position of the first beat. Later steps subtract the running total, so truncation does not
// drift. Example: at 25 FPS with beats at 1000 and 1500 ms, the start is 25 and the first step is
// 12 (37.5 truncated, minus 25).
_calctotal = (int) (mostCurrent._starter._projectstatus.FPS*BA.ObjectToNumber(mostCurrent._starter._beatpositions.Get((int) (0)))/(double)1000);
{
final int step1037 = 1;
final int limit1037 = (int) (mostCurrent._starter._imagelist2.getSize()-2);
for (_i = (int) (0) ;(step1037 > 0 && _i <= limit1037) || (step1037 < 0 && _i >= limit1037);_i = ((int)(0 + _i + step1037)) ) {
// past the last beat the earlier step lengths are repeated
if (_avgstepi>mostCurrent._starter._beatpositions.getSize()-1) { 
// With three beats, the third step reuses step 0 (3 % 3).
_tmpres[_i] = _tmpres[(int) (_avgstepi%mostCurrent._starter._beatpositions.getSize())];
 }else {
_tmpres[_i] = (int) ((mostCurrent._starter._projectstatus.FPS*BA.ObjectToNumber(mostCurrent._starter._beatpositions.Get(_avgstepi))/(double)1000)-_calctotal);
 };
_calctotal = (int) (_calctotal+_tmpres[_i]);
_avgstepi = (int) (_avgstepi+1);
 }
};
return _tmpres;
 };
// Without distribution, every pair gets the fixed Intermediates count.
if (mostCurrent._starter._projectstatus.distributeFrames==Common.False) { 
{
final int step1055 = 1;
final int limit1055 = (int) (mostCurrent._starter._imagelist2.getSize()-2);
for (_i = (int) (0) ;(step1055 > 0 && _i <= limit1055) || (step1055 < 0 && _i >= limit1055);_i = ((int)(0 + _i + step1055)) ) {
_tmpres[_i] = mostCurrent._starter._projectstatus.Intermediates;
 }
};
 }else {
_firstdatefound = Common.False;
_lastdatefound = Common.False;
_currproj = (int) (0);
_firstdate = 0L;
_lastdate = 0L;
_sinceticks = 0L;
{
final int step1059 = 1;
final int limit1059 = (int) (mostCurrent._starter._imagelist2.getSize()-2);
for (_i = (int) (0) ;(step1059 > 0 && _i <= limit1059) || (step1059 < 0 && _i >= limit1059);_i = ((int)(0 + _i + step1059)) ) {
_first = (starter._imagemeta)(mostCurrent._starter._imagelist2.Get(_i));
_second = (starter._imagemeta)(mostCurrent._starter._imagelist2.Get((int) (_i+1)));
// at a project boundary the next image is skipped
if (_second.projectNo!=_currproj) { 
_currproj = _second.projectNo;
_second = (starter._imagemeta)(mostCurrent._starter._imagelist2.Get((int) (_i+2)));
// Advancing _i here makes the loop pass over the skipped image as well.
_i = (int) (_i+1);
 };
if (_firstdatefound==Common.False) { 
_firstdate = _first.dateTicks;
_firstdatefound = Common.True;
 };
// The last pair examined sets the end date, so the span runs from the first to the last image.
_lastdate = _second.dateTicks;
_lastdatefound = Common.True;
 }
};
if (_firstdatefound==Common.False || _lastdatefound==Common.False) { 
mostCurrent._fileutils._logerror(ba,"Error: calcNumSeeps first and last");
return (int[])(Common.Null);
 };
_totalticks = _tickdiff(ba,_firstdate,_lastdate);
_avgstep = 0f;
// Ticks per frame. Example: 1000 ticks over 50 frames gives 20, so a 125-tick gap becomes
// round(6.25) = 6 frames.
_avgstep = (float) (Common.Abs(_totalticks/(double)_totalframes));
_calctotal = (int) (0);
{
final int step1072 = 1;
final int limit1072 = (int) (mostCurrent._starter._imagelist2.getSize()-2);
for (_i = (int) (0) ;(step1072 > 0 && _i <= limit1072) || (step1072 < 0 && _i >= limit1072);_i = ((int)(0 + _i + step1072)) ) {
_from = (starter._imagemeta)(mostCurrent._starter._imagelist2.Get(_i));
_to = (starter._imagemeta)(mostCurrent._starter._imagelist2.Get((int) (_i+1)));
if (_to.projectNo!=_currproj) { 
_currproj = _to.projectNo;
_to = (starter._imagemeta)(mostCurrent._starter._imagelist2.Get((int) (_i+2)));
_i = (int) (_i+1);
 };
_sinceticks = _tickdiff(ba,_from.dateTicks,_to.dateTicks);
// Abs keeps counts positive whether the list is oldest-first or newest-first.
_tmpres[_i] = (int) (Common.Round(Common.Abs(_sinceticks/(double)_avgstep)));
_calctotal = (int) (_calctotal+_tmpres[_i]);
 }
};
// spread the rounding difference over the steps one frame at a time
if (_calctotal!=_totalframes) { 
_map = mostCurrent._fileutils._buildindexmap(ba,_tmpres,Common.False);
_stepadj = (int) (_calctotal-_totalframes);
// When the difference exceeds what the index map covers, the error is only logged and the rounded
// counts are returned unadjusted.
if (Common.Abs(_stepadj)>_map.length-1) { 
mostCurrent._fileutils._logerror(ba,"ERROR: totalsteps-totalFrames too large");
 }else {
{
final int step1087 = 1;
final int limit1087 = (int) (Common.Abs(_stepadj)-1);
// Example: 52 rounded frames against 50 wanted lowers the first two mapped steps by one each.
for (_i = (int) (0) ;(step1087 > 0 && _i <= limit1087) || (step1087 < 0 && _i >= limit1087);_i = ((int)(0 + _i + step1087)) ) {
if (_calctotal>_totalframes) { 
_tmpres[_map[_i]] = (int) (_tmpres[_map[_i]]-1);
 }else {
_tmpres[_map[_i]] = (int) (_tmpres[_map[_i]]+1);
 };
 }
};
 };
 };
 };
return _tmpres;
}
/**
 * Returns false without writing when <newname>.prj does not exist. The file is looked up by the
 * lowercased new name.
 */
public static boolean  renameProject(BA ba, String _newname) throws Exception{
File.TextReaderWrapper _t1 = null;
File.TextWriterWrapper _t2 = null;
String _s = "";
String[] _v = null;
boolean _basedone = false;
if (Common.Not(Common.File.Exists(mostCurrent._starter._rootdir,_newname.toLowerCase()+".prj"))) { 
return Common.False;
 };
_t1 = new File.TextReaderWrapper();
_t2 = new File.TextWriterWrapper();
_s = "";
_v = new String[(int) (0)];
Arrays.fill(_v,"");
_basedone = false;
// the project is rewritten into a .tmp file which then replaces the .prj file
_t1.Initialize((java.io.InputStream)(Common.File.OpenInput(mostCurrent._starter._rootdir,_newname.toLowerCase()+".prj").getObject()));
_t2.Initialize((java.io.OutputStream)(Common.File.OpenOutput(mostCurrent._starter._rootdir,_newname.toLowerCase()+".tmp",Common.False).getObject()));
// The first line is copied verbatim, before any key matching.
_t2.WriteLine(_t1.ReadLine());
_s = _t1.ReadLine();
while (_s!= null) {
// FriendlyName is inserted before the first "Images:" line only if no FriendlyName line came
// earlier.
if (_s.equals("Images:") && _basedone==Common.False) { 
_t2.WriteLine("FriendlyName="+_newname);
_basedone = Common.True;
 };
_v = Common.Regex.Split("=",_s);
if (_v.length==2) { 
// The key match is case-insensitive, and the written key is always "FriendlyName".
if (_v[(int) (0)].toLowerCase().equals("friendlyname")) { 
_t2.WriteLine("FriendlyName="+_newname);
_basedone = Common.True;
 }else {
// other key=value lines are copied unchanged
_t2.WriteLine(_s);
 };
 }else {
_t2.WriteLine(_s);
 };
_s = _t1.ReadLine();
 }
;
// Both streams are closed before the delete and move, so the .tmp is complete and the .prj is no
// longer open.
_t2.Close();
_t1.Close();
// The old .prj is removed first so the move can take its name.
Common.File.Delete(mostCurrent._starter._rootdir,_newname.toLowerCase()+".prj");
mostCurrent._fileutils._movefile(ba,Common.File.Combine(mostCurrent._starter._rootdir,_newname.toLowerCase()+".tmp"),Common.File.Combine(mostCurrent._starter._rootdir,_newname.toLowerCase()+".prj"));
return Common.True;
}
public static boolean  endsWithUtcMarker(BA ba, String _startstring) throws Exception{
// Case-sensitive. Only an exact trailing "Z)" counts.
return _startstring.endsWith("Z)");
}
/**
 * Returns 1 for oldest-first and 2 for newest-first. Returns 0 for mixed order or equal dates in
 * the first pair, -2 when not applicable or the first pair is undated, and -8432 when a later pair
 * is undated.
 */
public static int  getDateSortOrder(BA ba) throws Exception{
starter._imagemeta _first = null;
starter._imagemeta _second = null;
int _res = 0;
int _i = 0;
int _currentproject = 0;
// returns -2 when not distributing frames or when dates are missing
_first = new starter._imagemeta();
_second = new starter._imagemeta();
if (mostCurrent._starter._imagelist2.getSize()<2) { 
return (int) (-2);};
if (mostCurrent._starter._projectstatus.distributeFrames==Common.True) { 
_res = (int) (-2);
_currentproject = (int) (0);
{
final int step459 = 1;
final int limit459 = (int) (mostCurrent._starter._imagelist2.getSize()-2);
for (_i = (int) (0) ;(step459 > 0 && _i <= limit459) || (step459 < 0 && _i >= limit459);_i = ((int)(0 + _i + step459)) ) {
_first = (starter._imagemeta)(mostCurrent._starter._imagelist2.Get(_i));
_second = (starter._imagemeta)(mostCurrent._starter._imagelist2.Get((int) (_i+1)));
if (_second.projectNo!=_currentproject) { 
_currentproject = _second.projectNo;
_second = (starter._imagemeta)(mostCurrent._starter._imagelist2.Get((int) (_i+2)));
_i = (int) (_i+1);
 };
if (_res==-2) { 
if (Common.Not(_first.dated) || Common.Not(_second.dated)) { 
return (int) (-2);}
else {
if (_first.dateTicks<_second.dateTicks) { 
// oldest is first
_res = (int) (1);
 }else if(_first.dateTicks>_second.dateTicks) { 
// newest is first
_res = (int) (2);
 }else {
// unsorted
return (int) (0);
 };};
 }else {
if (Common.Not(_first.dated) || Common.Not(_second.dated)) { 
return (int) (-8432);}
else {
// Equal dates after the first pair keep the current order.
if (_first.dateTicks<_second.dateTicks && _res!=1) { 
return (int) (0);};
if (_first.dateTicks>_second.dateTicks && _res!=2) { 
return (int) (0);};};
 };
 }
};
return _res;
 }else {
// distributing off, order does not matter
return (int) (-2);
 }
}
public static String  processDelmeMarker(BA ba, Object _phone, String _pfileloc) throws Exception{
// A file named "delme" in the folder starts the deletion. The result is always "".
if (Common.File.Exists(_pfileloc,"delme")) { 
_deletefolderstart(ba,_phone,_pfileloc);
 };
return "";
}
public static String  hideViews(BA ba, PanelWrapper _pmain, JSTouchImageView _pprgwhirl) throws Exception{
_pprgwhirl.setVisible(Common.False);
_pmain.setVisible(Common.False);
return "";
}
}
