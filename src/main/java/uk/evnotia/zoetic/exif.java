/*
 * Reads Exif metadata from image files: a capture time as ticks, the orientation value, and a log
 * of every attribute. The capture time is looked up in DateTimeOriginal, then DateTimeDigitized,
 * then DateTime, and last in the GPS date and time stamps. It is parsed with the Exif pattern and,
 * failing that, with the locale-based parser. Callers must run _initialize first, since it sets
 * the ba that each reader initialization uses.
 */
package uk.evnotia.zoetic;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.streams.File;


import de.amberhome.locale.AHLocale;
import de.donmanfred.ExifInterfaceWrapper;

import java.lang.reflect.Method;
import java.util.HashMap;

public class exif
    extends B4AClass.ImplB4AClass
    implements BA.SubDelegator {
    private static HashMap<String, Method> htSubs;

    public Common __c = null;

    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "uk.evnotia.zoetic.exif");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
        }
        if (BA.isShellModeRuntimeCheck(ba)) {
            this.getClass().getMethod("_class_globals", exif.class).invoke(this, new Object[] {null});
            return;
        }
        ba.raiseEvent2(null, true, "class_globals", false);
    }

    public String _class_globals() throws Exception {
        return "";
    }

    /**
     * Returns ticks, or -1 when the file is absent, no tag holds a date, or no format matches. _ok
     * is a one-element array used as an out flag, cleared first so that each failing path leaves
     * it false.
     */
    public long  _getexifdatetime(String _fpath,String _fname,boolean[] _ok) throws Exception{
ExifInterfaceWrapper _ex = new ExifInterfaceWrapper();
AHLocale _myl = new AHLocale();
boolean _gps = false;
_ok[0] = false;
if (File.Exists(_fpath,_fname)) {
_ex.Initialize(ba,"",File.Combine(_fpath,_fname));
String _s = _ex.getAttribute("DateTimeOriginal");
if (_s== null) {
_s = _ex.getAttribute("DateTimeDigitized");
}
if (_s== null) {
_s = _ex.getAttribute("DateTime");
}
if (_s== null) {
_s = "";
}
// Fall back to the GPS date and time stamps
if (_s.equals("")) {
String _gpsdate = _ex.getAttribute("GPSDateStamp");
String _gpstime = _ex.getAttribute("GPSTimeStamp");
if (_gpsdate!= null) {
// Date and time are joined with a space so the result has the same shape as the pattern parsed
// below; a date without a time stamp is taken at midnight.
_s = (_gpsdate+" "+(_gpstime==null ? "00:00:00" : _gpstime)).trim();
_gps = true;
cc._logmessage(getActivityBA(),"Exif GPS Date and Time Stamp="+_s);
} else {
_s = "";
}
}
if (!_s.equals("")) {
// Sets the shared DateTime format that DateParse uses; the caller's format is restored below.
String _oldformat = DateTime.getDateFormat();
DateTime.setDateFormat("yyyy:MM:dd HH:mm:ss");
long _dt;
try {
_dt = DateTime.DateParse(_s);
// GPS date and time are UTC, parsed above as local time: add the zone's offset.
if (_gps) {
// GetTimeZoneOffsetAt gives hours, so an offset of -5 changes the result by -5 × 3,600,000 =
// -18,000,000 ticks.
_dt = _dt+(long) (DateTime.GetTimeZoneOffsetAt(_dt)*DateTime.TicksPerHour);
}
_ok[0] = true;
}
       catch (Exception e) {
			// The exception is recorded before logging because _logmessageError reads it back
			// through LastException.
			ba.setLastException(e);
_logmessageError(_s);
// -1 marks the failure so the locale fallback below runs.
_dt = -1L;
}
// The catch does not rethrow, so the format is restored after both success and failure.
DateTime.setDateFormat(_oldformat);
// Standard Exif format failed: try the locale's date formats
if (_dt==-1L) {
_myl.Initialize();
// The flag passed is whether the device locale's country code equals "US".
_dt = cc._parselocaledate(getActivityBA(),_s,_myl.getCountry().equals("US"));
if (_dt==-1L) {
cc._logmessage(getActivityBA(),"Error: Couldn't find matching date format for: "+_s);
}else {
_ok[0] = true;
}
}
return _dt;
}
}
return -1L;
}

/**
 * Must follow setLastException, otherwise the message shows an earlier exception.
 */
private void _logmessageError(String _s) throws Exception {
cc._logmessage(getActivityBA(),"Error: Exif DateParse: ("+_s+") "+BA.ObjectToString(Common.LastException(getActivityBA())));
}

public int  _getexiforientation(String _fpath,String _fname) throws Exception{
ExifInterfaceWrapper _ex = new ExifInterfaceWrapper();
if (File.Exists(_fpath,_fname)) {
_ex.Initialize(ba,"",File.Combine(_fpath,_fname));
String _s = _ex.getAttribute("Orientation");
// A missing tag yields 0. Parsing as a double accepts both "6" and "6.0", and text that is not
// numeric throws NumberFormatException.
return (int) (Double.parseDouble(_s== null ? "0" : _s));
}
return 0;
}

public String  _initialize(BA _ba) throws Exception{
innerInitialize(_ba);
return "";
}

/**
 * Takes one full path rather than a folder and file name pair. Attributes whose value is null are
 * not logged.
 */
public String  _logexifattributes(String _fpath) throws Exception{
ExifInterfaceWrapper _ex = new ExifInterfaceWrapper();
_ex.Initialize(ba,"",_fpath);
Map _m = new Map();
_m = _ex.GetAllAttributes();
cc._logmessage(getActivityBA(),"Exif attributes of "+_fpath);
BA.IterableList keys = _m.Keys();
int keyCount = keys.getSize();
for (int index = 0; index < keyCount; index++) {
String _k = BA.ObjectToString(keys.Get(index));
Object _v = _m.Get((Object)(_k));
if (_v!= null) {
cc._logmessage(getActivityBA(),_k+"="+BA.ObjectToString(_v));
}
}
return "";
}

    @Override
    public Object callSub(final String _sub, final Object _sender, final Object[] _args) throws Exception {
        // Records the sender, then always reports SubNotFound, so no sub is dispatched through
        // this method.
        BA.senderHolder.set(_sender);
        return BA.SubDelegator.SubNotFound;
    }
}
