package uk.evnotia.zoetic;

import android.webkit.MimeTypeMap;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

/**
 * Each instance keeps its own BA, created on the first _initialize; implementing BA.SubDelegator
 * lets that BA ask callSub first before using its method table in htSubs.
 */
public class multiimagepicker extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Shared by all instances: built from this class's methods by the first instance that
     * initializes, then passed to the BA of every later one.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    /**
     * Creates the BA only when this instance has none, so a second call keeps the old BA but still
     * runs class_globals again, resetting the fields that _class_globals assigns.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "uk.evnotia.zoetic.multiimagepicker");
            // The method table is loaded once per class, not once per instance.
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        // In shell mode the globals sub is reached by reflection; otherwise it is raised as the
        // class_globals event through the BA.
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", uk.evnotia.zoetic.multiimagepicker.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Holds the IOnActivityResult proxy created by the latest start picker call; each pick replaces
 * it.
 */
public Object resultListener = null;
/**
 * Object and prefix that receive the <prefix>_Event, <prefix>_AudioDownloaded and
 * <prefix>_UnZipDone calls; _initialize sets both whether or not such subs exist.
 */
public Object eventTarget = null;
public String eventPrefix = "";
public Object _callermodule = null;
/**
 * _copyfile's failure handler sets it False, and _class_globals also starts it at False.
 */
public boolean _copysuccess = false;
/**
 * Set by _pickimages only from a non-empty argument and cleared by _initialize, so a value
 * survives between picks; getTheImages_Event treats it as a destination folder path.
 */
public String _extensionfilter = "";
public anywheresoftware.b4j.object.JavaObject _hostobject = null;
/**
 * True after _initialize and set per call by _pickimages; when False, getTheImages_Event skips
 * both the spinner call to main and the per-item progress reports.
 */
public boolean _m_showprogress = false;
/**
 * Entry count of import.zip, read before AsyncUnZip starts and used as the divisor in
 * import_UnZipProgression.
 */
public int _zipentrycount = 0;
public uk.evnotia.zoetic.main _mainmodule = null;
public uk.evnotia.zoetic.starter _starter = null;
public uk.evnotia.zoetic.ccz _projectimagehelper = null;
public uk.evnotia.zoetic.cc _fileutils = null;
/**
 * Resets the instance globals; the placeholder Objects here are replaced later by _initialize and
 * by the start picker methods.
 */
public String  _class_globals() throws Exception{
resultListener = new Object();
eventTarget = new Object();
eventPrefix = "";
_callermodule = new Object();
_copysuccess = false;
_extensionfilter = "";
_hostobject = new anywheresoftware.b4j.object.JavaObject();
_m_showprogress = false;
_zipentrycount = 0;
return "";
}
/**
 * Synchronous copy of a content URI to _dest.Dir/_dest.Filename; _jo must wrap an object with a
 * ContentDir field and _object must be a _dirandfilename. Any failure is caught, its text passed
 * to _fileutils._logmessage and _copysuccess set False, and the sub still returns "".
 */
public String  _copyfile(Object _ouristring,Object _jo,Object _object) throws Exception{
String _uristring = "";
anywheresoftware.b4j.object.JavaObject _joo = null;
b4a.example.getpathfromcontentresultasync._dirandfilename _dest = null;
anywheresoftware.b4a.objects.streams.File.InputStreamWrapper _anis = null;
anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper _out = null;
_uristring = BA.ObjectToString(_ouristring);
_joo = new anywheresoftware.b4j.object.JavaObject();
_joo = (anywheresoftware.b4j.object.JavaObject) (anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4j.object.JavaObject(), _jo));
_dest = (b4a.example.getpathfromcontentresultasync._dirandfilename)(_object);
try {
_anis = new anywheresoftware.b4a.objects.streams.File.InputStreamWrapper();
// Opening ContentDir with the URI string as the file name makes the B4A File object read that URI
// through the content resolver.
_anis = anywheresoftware.b4a.keywords.Common.File.OpenInput(BA.ObjectToString(_joo.GetField("ContentDir")),_uristring);
_out = new anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper();
// Append is False, so an existing destination file is overwritten.
_out = anywheresoftware.b4a.keywords.Common.File.OpenOutput(_dest.Dir,_dest.Filename,anywheresoftware.b4a.keywords.Common.False);
anywheresoftware.b4a.keywords.Common.File.Copy2((java.io.InputStream)(_anis.getObject()),(java.io.OutputStream)(_out.getObject()));
_out.Close();
_anis.Close();
 } 
       catch (Exception e16) {
			ba.setLastException(e16);
_fileutils._logmessage(getActivityBA(),"Warning 2427: "+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(getActivityBA())));
_copysuccess = anywheresoftware.b4a.keywords.Common.False;
 } 
;
return "";
}
/**
 * Async form of _copyfile used by getPathFromContentResult; the returned wrapper completes with
 * True or False from ResumableSub_copyFileAsync.
 */
public Common.ResumableSubWrapper  _copyfileasync(Object _ouristring,Object _jo,Object _object) throws Exception{
ResumableSub_copyFileAsync rsub = new ResumableSub_copyFileAsync(this,_ouristring,_jo,_object);
// The first resume runs synchronously until Copy2Async is awaited or the handler returns False,
// and only then is the wrapper handed back.
rsub.resume(ba, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
/**
 * Resumable sub as a state machine: state picks the next block, each "if (true) break" loops back
 * to the switch, and a Sleep or WaitFor stores the state to come back to and returns until the BA
 * calls resume again with the event's values in result. State -1 ends the sub with a null result;
 * catchState names the block that handles an exception thrown while it is set. The other
 * ResumableSub classes below follow the same pattern.
 */
public static class ResumableSub_copyFileAsync extends BA.ResumableSub {
public ResumableSub_copyFileAsync(uk.evnotia.zoetic.multiimagepicker parent,Object _uristringo,Object _joo,Object _desto) {
this.parent = parent;
this._uristringo = _uristringo;
this._joo = _joo;
this._desto = _desto;
}
uk.evnotia.zoetic.multiimagepicker parent;
Object _uristringo;
Object _joo;
Object _desto;
String _uristring = "";
anywheresoftware.b4j.object.JavaObject _jo = null;
b4a.example.getpathfromcontentresultasync._dirandfilename _dest = null;
anywheresoftware.b4a.objects.streams.File.InputStreamWrapper _anis = null;
anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper _out = null;
/**
 * Copy outcome delivered by Copy2Async's complete event.
 */
boolean _success = false;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
try {
        switch (state) {
            case -1:
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this, null);
return;

case 0:
this.state = 1;
_uristring = BA.ObjectToString(_uristringo);
_jo = new anywheresoftware.b4j.object.JavaObject();
_jo = (anywheresoftware.b4j.object.JavaObject) (anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4j.object.JavaObject(), _joo));
_dest = (b4a.example.getpathfromcontentresultasync._dirandfilename)(_desto);
if (true) break;

case 1:
this.state = 6;
// Blocks 3 and 7 run under catchState 5, so a failure in opening or copying jumps to the handler
// in block 5.
this.catchState = 5;
this.state = 3;
if (true) break;

case 3:
this.state = 6;
this.catchState = 5;
_anis = new anywheresoftware.b4a.objects.streams.File.InputStreamWrapper();
_anis = anywheresoftware.b4a.keywords.Common.File.OpenInput(BA.ObjectToString(_jo.GetField("ContentDir")),_uristring);
_out = new anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper();
_out = anywheresoftware.b4a.keywords.Common.File.OpenOutput(_dest.Dir,_dest.Filename,anywheresoftware.b4a.keywords.Common.False);
// Suspends until Copy2Async raises complete; resume then re-enters at state 7 with the success
// flag in result[0].
anywheresoftware.b4a.keywords.Common.WaitFor("complete", ba, this, (Object)(anywheresoftware.b4a.keywords.Common.File.Copy2Async(ba,(java.io.InputStream)(_anis.getObject()),(java.io.OutputStream)(_out.getObject()))));
this.state = 7;
return;
case 7:
this.state = 6;
_success = (Boolean) result[0];
_out.Close();
_anis.Close();
// The copy's own success flag; False also comes from the handler below.
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this, _success);
return;

case 5:
this.state = 6;
this.catchState = 0;
parent._fileutils._logmessage(parent.getActivityBA(),"Warning 2429: "+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(parent.getActivityBA())));
// If OpenInput throws, _out is still null and _anis an uninitialized wrapper; if OpenOutput
// throws, _out is uninitialized. These checks close only the streams that were opened.
if (_out != null && _out.IsInitialized()) _out.Close();
if (_anis.IsInitialized()) _anis.Close();
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this, anywheresoftware.b4a.keywords.Common.False);
return;

case 6:
this.state = -1;
this.catchState = 0;
if (true) break;
}
} catch (Exception e) {
// An exception with catchState 0 propagates; otherwise the sub jumps to the handler state and
// stores the exception as LastException so the handler can read it.
if (this.catchState == 0)
    throw e;
this.state = this.catchState;
ba.setLastException(e);
}
    }
}
}
/**
 * Reaches the static processBA field of the module passed as _callermodule to _initialize; the
 * start picker methods call startActivityForResult on the object returned. For example, a module
 * whose string form is "class pkg.main" is loaded as "pkg.main".
 */
public anywheresoftware.b4j.object.JavaObject  _getprocessba() throws Exception{
anywheresoftware.b4j.object.JavaObject _jo = null;
_jo = new anywheresoftware.b4j.object.JavaObject();
// the module's class object reads "class <name>"; the prefix is cut off
_jo.InitializeStatic(BA.ObjectToString(_callermodule).substring((int) (6)));
return (anywheresoftware.b4j.object.JavaObject) (_jo.GetFieldJO("processBA"));
}
/**
 * Resolves a URI string to a file copied into _anextandpath.path and completes with that
 * _dirandfilename, or with Null when the extension is refused or a copy fails. _allowedextensions
 * is a space-separated list such as ".jpg .png", or "" for no check.
 */
public Common.ResumableSubWrapper  _getpathfromcontentresult(String _uristring,b4a.example.getpathfromcontentresultasync._extandpath _anextandpath,String _allowedextensions) throws Exception{
ResumableSub_getPathFromContentResult2 rsub = new ResumableSub_getPathFromContentResult2(this,_uristring,_anextandpath,_allowedextensions);
rsub.resume(ba, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
public static class ResumableSub_getPathFromContentResult2 extends BA.ResumableSub {
public ResumableSub_getPathFromContentResult2(uk.evnotia.zoetic.multiimagepicker parent,String _uristring,b4a.example.getpathfromcontentresultasync._extandpath _anextandpath,String _allowedextensions) {
this.parent = parent;
this._uristring = _uristring;
this._anextandpath = _anextandpath;
this._allowedextensions = _allowedextensions;
}
uk.evnotia.zoetic.multiimagepicker parent;
String _uristring;
b4a.example.getpathfromcontentresultasync._extandpath _anextandpath;
String _allowedextensions;
b4a.example.getpathfromcontentresultasync._dirandfilename _adf = null;
String _anext = "";
anywheresoftware.b4a.objects.StringUtils _astringutils = null;
anywheresoftware.b4j.object.JavaObject _jo = null;
boolean _res = false;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
try {
        switch (state) {
            case -1:
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this, null);
return;

case 0:
this.state = 1;
_adf = new b4a.example.getpathfromcontentresultasync._dirandfilename();
if (true) break;

case 1:
this.state = 6;
if (_uristring.startsWith("file:///")) { 
this.state = 3;
}else {
this.state = 5;
}if (true) break;

case 3:
this.state = 6;
_adf = parent._fileutils._getdirandfile(parent.getActivityBA(),_uristring.substring((int) (7)));
 if (true) break;

case 5:
this.state = 6;
_adf = parent._fileutils._getdirandfile(parent.getActivityBA(),_uristring);
 if (true) break;

case 6:
this.state = 21;
// A caller-supplied extension is appended to the file name and skips the allowed-extension check
// entirely.
if ((_anextandpath.ext).equals("") == false) { 
this.state = 8;
}else {
this.state = 10;
}if (true) break;

case 8:
this.state = 21;
// Filename "1234" with ext "jpg" becomes "1234.jpg".
_adf.Filename = _adf.Filename+"."+_anextandpath.ext;
 if (true) break;

case 10:
this.state = 11;
_anext = parent._fileutils.getFileExtension(parent.getActivityBA(),_adf.Filename);
if (true) break;

case 11:
this.state = 20;
// With an empty list every extension is accepted.
if ((_allowedextensions).equals("") == false) { 
this.state = 13;
}if (true) break;

case 13:
this.state = 14;
// The trailing space lets the last entry match too: ".jpg .png" becomes ".jpg .png ", and ".png "
// is then found for "PNG" after lowercasing.
_allowedextensions = _allowedextensions+" ";
if (true) break;

case 14:
this.state = 19;
// An entry matches only as dot, lowercase extension, space; a list written as "jpg png" matches
// nothing, and ".jpeg" does not match a "jpg" file.
if (_allowedextensions.indexOf("."+_anext.toLowerCase()+" ")!=-1) { 
this.state = 16;
}else {
this.state = 18;
}if (true) break;

case 16:
this.state = 19;
_adf.Filename = _adf.Filename;
 if (true) break;

case 18:
this.state = 19;
// A refused extension ends the sub with Null before any copy.
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this, anywheresoftware.b4a.keywords.Common.Null);
return;

case 19:
this.state = 20;
 if (true) break;

case 20:
this.state = 21;
if (true) break;

case 21:
this.state = 38;
// The scheme is tested again to choose between a direct file copy and an async content copy, both
// into _anextandpath.path.
if (_uristring.startsWith("file:///")) { 
this.state = 23;
}else {
this.state = 31;
}if (true) break;

case 23:
this.state = 24;
if (true) break;

case 24:
this.state = 29;
this.catchState = 28;
this.state = 26;
if (true) break;

case 26:
this.state = 29;
this.catchState = 28;
_astringutils = new anywheresoftware.b4a.objects.StringUtils();
// Percent escapes are decoded before the copy, so "my%20pic.jpg" is read and written as "my
// pic.jpg".
_adf.Filename = _astringutils.DecodeUrl(_adf.Filename,"UTF8");
// The decoded name serves as both source and destination name, and Dir is switched only after the
// copy succeeds, so the returned record points at the copy.
anywheresoftware.b4a.keywords.Common.File.Copy(_adf.Dir,_adf.Filename,_anextandpath.path,_adf.Filename);
_adf.Dir = _anextandpath.path;
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this, _adf);
return;

case 28:
this.state = 29;
this.catchState = 0;
// A failure in decoding or copying ends the sub with Null after passing the exception text to
// _logmessage.
parent._fileutils._logmessage(parent.getActivityBA(),"Error in getPFCRA "+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(parent.getActivityBA())));
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this, anywheresoftware.b4a.keywords.Common.Null);
return;

case 29:
this.state = 38;
this.catchState = 0;
if (true) break;

case 31:
this.state = 32;
_jo = new anywheresoftware.b4j.object.JavaObject();
// A static JavaObject on the B4A File class supplies the ContentDir field that copyFileAsync
// reads.
_jo.InitializeStatic("anywheresoftware.b4a.objects.streams.File");
// Dir is set to the destination before the copy because copyFileAsync writes to
// _adf.Dir/_adf.Filename; Filename keeps the name split from the URI.
_adf.Dir = _anextandpath.path;
anywheresoftware.b4a.keywords.Common.WaitFor("complete", ba, this, (Object)(parent._copyfileasync(_uristring,(Object)(_jo.getObject()),(Object)(_adf))));
this.state = 39;
return;
case 39:
this.state = 32;
_res = (Boolean) result[0];
if (true) break;

case 32:
this.state = 37;
// The record is returned only when copyFileAsync reported True.
if (_res) { 
this.state = 34;
}else {
this.state = 36;
}if (true) break;

case 34:
this.state = 37;
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this, _adf);
return;

case 36:
this.state = 37;
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this, anywheresoftware.b4a.keywords.Common.Null);
return;

case 37:
this.state = 38;
 if (true) break;

case 38:
this.state = -1;
if (true) break;
}
} catch (Exception e) {
if (this.catchState == 0)
    throw e;
this.state = this.catchState;
ba.setLastException(e);
}
    }
}
}
/**
 * Handler for the audio picker's result, reached through the getTheAudio proxy; _args holds the
 * result code and the returned Intent. It ends by raising <prefix>_AudioDownloaded with True, or
 * with False on cancel, multiple selection, wrong type or failed copy.
 */
public Common.ResumableSubWrapper  _gettheaudio_event(String _methodname,Object[] _args) throws Exception{
ResumableSub_getTheAudio_event rsub = new ResumableSub_getTheAudio_event(this,_methodname,_args);
rsub.resume(ba, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
public static class ResumableSub_getTheAudio_event extends BA.ResumableSub {
public ResumableSub_getTheAudio_event(uk.evnotia.zoetic.multiimagepicker parent,String _methodname,Object[] _args) {
this.parent = parent;
this._methodname = _methodname;
this._args = _args;
}
uk.evnotia.zoetic.multiimagepicker parent;
String _methodname;
Object[] _args;
/**
 * 0 on success and set to 1 by each failure path; the end of the sub compares it with 1 to choose
 * the event value.
 */
int _ignored = 0;
anywheresoftware.b4a.objects.IntentWrapper _i = null;
anywheresoftware.b4j.object.JavaObject _jo = null;
anywheresoftware.b4j.object.JavaObject _clipdata = null;
anywheresoftware.b4a.objects.ContentResolverWrapper.UriWrapper _auri = null;
String _uristring = "";
anywheresoftware.b4a.objects.StringUtils _astringutils = null;
Object _mimetype = null;
anywheresoftware.b4j.object.JavaObject _inline = null;
String _ext = "";
String _mimetypes = "";
b4a.example.getpathfromcontentresultasync._extandpath _anextandpath = null;
String _s = "";
b4a.example.getpathfromcontentresultasync._dirandfilename _adirandfilename = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
try {
        switch (state) {
            case -1:
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this, null);
return;

case 0:
this.state = 1;
_ignored = (int) (0);
// Clears the shared cancel flag at the start of the pick.
parent._starter.cancelled = anywheresoftware.b4a.keywords.Common.False;
anywheresoftware.b4a.keywords.Common.ProgressDialogShow2(parent.getActivityBA(),BA.ObjectToCharSequence("Copying audio file..."),anywheresoftware.b4a.keywords.Common.False);
// Empties the shared picked-file record first, so no failure path leaves the previous file in it.
parent._starter._pickedfile.Filename = "";
parent._starter._pickedfile.Dir = "";
if (true) break;

case 1:
this.state = 44;
// -1 is the result code of a successful pick
if (-1.0==BA.ObjectToNumber(_args[0])) { 
this.state = 3;
}else {
this.state = 43;
}if (true) break;

case 3:
this.state = 4;
_i = new anywheresoftware.b4a.objects.IntentWrapper();
// _args[1] is the Intent returned by the picker, and _args[0] is its result code.
_i = (anywheresoftware.b4a.objects.IntentWrapper) (anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.IntentWrapper(), (android.content.Intent)(_args[(int) (1)])));
_jo = new anywheresoftware.b4j.object.JavaObject();
_jo = (anywheresoftware.b4j.object.JavaObject) (anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4j.object.JavaObject(), (java.lang.Object)(_i.getObject())));
_clipdata = new anywheresoftware.b4j.object.JavaObject();
// getClipData is called through reflection; an uninitialized wrapper below means the call returned
// null.
_clipdata = (anywheresoftware.b4j.object.JavaObject) (anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4j.object.JavaObject(), _jo.RunMethod("getClipData",(Object[])(anywheresoftware.b4a.keywords.Common.Null))));
if (true) break;

case 4:
this.state = 41;
// A multiple selection is not processed for audio: it is logged and counts as a failure, and the
// picked file stays empty.
if (_clipdata.IsInitialized()) { 
this.state = 6;
}else {
this.state = 8;
}if (true) break;

case 6:
this.state = 41;
parent._fileutils._logmessage(parent.getActivityBA(),"Warning: 15191");
_ignored = (int) (1);
 if (true) break;

case 8:
this.state = 9;
_auri = new anywheresoftware.b4a.objects.ContentResolverWrapper.UriWrapper();
_uristring = "";
// The parsed Uri is needed for the content resolver's getType below, and the plain string decides
// the branch.
_auri = (anywheresoftware.b4a.objects.ContentResolverWrapper.UriWrapper) (anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ContentResolverWrapper.UriWrapper(), (android.net.Uri)(parent._fileutils._parseuri(parent.getActivityBA(),_i.GetData()))));
_uristring = _i.GetData();
// Initialize resets the record's fields before one of the branches fills it.
parent._starter._pickedfile.Initialize();
if (true) break;

case 9:
this.state = 40;
if (_uristring.startsWith("file:///")) { 
this.state = 11;
}else {
this.state = 23;
}if (true) break;

case 11:
this.state = 12;
if (true) break;

case 12:
this.state = 21;
this.catchState = 20;
this.state = 14;
if (true) break;

case 14:
this.state = 15;
this.catchState = 20;
parent._starter._pickedfile = parent._fileutils._getdirandfile(parent.getActivityBA(),_uristring.substring((int) (7)));
_astringutils = new anywheresoftware.b4a.objects.StringUtils();
parent._starter._pickedfile.Filename = _astringutils.DecodeUrl(parent._starter._pickedfile.Filename,"UTF8");
if (true) break;

case 15:
this.state = 18;
// Creates <root>/<project>/images when it is missing, before the copies below.
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.Combine(parent._starter._rootdir,parent._starter.projectStatus.nameL),"images")==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 17;
}if (true) break;

case 17:
this.state = 18;
anywheresoftware.b4a.keywords.Common.File.MakeDir(anywheresoftware.b4a.keywords.Common.File.Combine(parent._starter._rootdir,parent._starter.projectStatus.nameL),"images");
 if (true) break;

case 18:
this.state = 21;
// The audio is copied twice: to the fixed name audio_local in the project folder and, under its
// own name, to projectStatus.imagesDir, which then becomes the record's Dir.
anywheresoftware.b4a.keywords.Common.File.Copy(parent._starter._pickedfile.Dir,parent._starter._pickedfile.Filename,anywheresoftware.b4a.keywords.Common.File.Combine(parent._starter._rootdir,parent._starter.projectStatus.nameL),"audio_local");
anywheresoftware.b4a.keywords.Common.File.Copy(parent._starter._pickedfile.Dir,parent._starter._pickedfile.Filename,parent._starter.projectStatus.imagesDir,parent._starter._pickedfile.Filename);
parent._starter._pickedfile.Dir = parent._starter.projectStatus.imagesDir;
 if (true) break;

case 20:
this.state = 21;
this.catchState = 0;
parent._fileutils._logmessage(parent.getActivityBA(),"Error 738921:"+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(parent.getActivityBA())));
_ignored = (int) (1);
// On failure pickedfile is emptied and _ignored 1, so the final check reports failure.
parent._starter._pickedfile.Initialize();
 if (true) break;

case 21:
this.state = 40;
this.catchState = 0;
 if (true) break;

case 23:
this.state = 24;
_jo = new anywheresoftware.b4j.object.JavaObject();
// Asks the host object's content resolver for the MIME type; getType may return null, which the
// test below accepts.
_jo = (anywheresoftware.b4j.object.JavaObject) (anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4j.object.JavaObject(), parent._hostobject.RunMethod("getContentResolver",(Object[])(anywheresoftware.b4a.keywords.Common.Null))));
_mimetype = _jo.RunMethod("getType",new Object[]{(Object)(_auri.getObject())});
_inline = new anywheresoftware.b4j.object.JavaObject();
_inline = (anywheresoftware.b4j.object.JavaObject) (anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4j.object.JavaObject(), parent));
// Calls getExtFromMIME on this instance through JavaObject; for example, "audio/mpeg" gives "mp3".
_ext = BA.ObjectToString(_inline.RunMethod("getExtFromMIME",new Object[]{_mimetype}));
_mimetypes = BA.ObjectToString(_mimetype);
if (true) break;

case 24:
this.state = 39;
// The file is refused only when a type is known, does not contain "audio/" and its extension is
// not mp3; a null type, any audio/ type or an mp3 mapping all go on to the download.
if (_mimetype != null && _mimetypes.indexOf("audio/") == -1 && _ext.equals("mp3") == false) { 
this.state = 38;
}else {
this.state = 26;
}if (true) break;

case 26:
this.state = 27;
_anextandpath = new b4a.example.getpathfromcontentresultasync._extandpath();
_anextandpath.Initialize();
_anextandpath.ext = "";
// ext is left empty and the destination is imagesDir.
_anextandpath.path = parent._starter.projectStatus.imagesDir;
_s = _i.GetData();
parent._starter._pathresolver._initialize(ba);
// _starter._busy2 is True while _getpfcra is awaited and is cleared when the result arrives.
parent._starter._busy2 = anywheresoftware.b4a.keywords.Common.True;
if (true) break;

case 27:
this.state = 30;
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.Combine(parent._starter._rootdir,parent._starter.projectStatus.nameL),"images")==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 29;
}if (true) break;

case 29:
this.state = 30;
anywheresoftware.b4a.keywords.Common.File.MakeDir(anywheresoftware.b4a.keywords.Common.File.Combine(parent._starter._rootdir,parent._starter.projectStatus.nameL),"images");
 if (true) break;

case 30:
this.state = 31;
// Suspends until _getpfcra completes; resume re-enters at state 48 with its _dirandfilename, or
// null, in result[0].
anywheresoftware.b4a.keywords.Common.WaitFor("complete", ba, this, (Object)(parent._starter._pathresolver._getpfcra(_s,_anextandpath,"")));
this.state = 48;
return;
case 48:
this.state = 31;
_adirandfilename = (b4a.example.getpathfromcontentresultasync._dirandfilename) result[0];
parent._starter._busy2 = anywheresoftware.b4a.keywords.Common.False;
if (true) break;

case 31:
this.state = 36;
// A null result counts as a failure and shows the failed_file_download message.
if (_adirandfilename== null) { 
this.state = 33;
}else {
this.state = 35;
}if (true) break;

case 33:
this.state = 36;
_ignored = (int) (_ignored+1);
parent._starter._pickedfile.Initialize();
parent._projectimagehelper._showmessage(parent.getActivityBA(),parent._starter.translator._getresourcestring("failed_file_download"),anywheresoftware.b4a.keywords.Common.False);
 if (true) break;

case 35:
this.state = 36;
parent._starter._pickedfile.Dir = _adirandfilename.Dir;
parent._starter._pickedfile.Filename = _adirandfilename.Filename;
// On success the record takes the resolved location, and the resolved file is passed to
// _fileutils._copyfileto with <root>/<project>/audio_local as the second path.
parent._fileutils._copyfileto(parent.getActivityBA(),anywheresoftware.b4a.keywords.Common.File.Combine(parent._starter._pickedfile.Dir,parent._starter._pickedfile.Filename),anywheresoftware.b4a.keywords.Common.File.Combine(anywheresoftware.b4a.keywords.Common.File.Combine(parent._starter._rootdir,parent._starter.projectStatus.nameL),"audio_local"));
 if (true) break;

case 36:
this.state = 39;
 if (true) break;

case 38:
this.state = 39;
// The message shows the type and extension that failed the test.
parent._projectimagehelper._showmessage(parent.getActivityBA(),"Not an audio file: "+_mimetypes+"  "+_ext,anywheresoftware.b4a.keywords.Common.True);
_ignored = (int) (1);
parent._starter._pickedfile.Initialize();
 if (true) break;

case 39:
this.state = 40;
 if (true) break;

case 40:
this.state = 41;
 if (true) break;

case 41:
this.state = 44;
 if (true) break;

// Any result code other than -1 is treated as a cancel.
case 43:
this.state = 44;
_ignored = (int) (1);
parent._starter._pickedfile.Initialize();
parent._projectimagehelper._showmessage(parent.getActivityBA(),parent._starter.translator._getresourcestring("cancelled"),anywheresoftware.b4a.keywords.Common.False);
 if (true) break;

case 44:
this.state = 47;
// The progress dialog opened at the start is hidden on every path that reaches this block, before
// the event is raised.
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
// Block 46 raises the event with False and returns; block 47, reached when _ignored is 0, raises
// it with True. Both reset _currentstage to -1.
if (_ignored==1) { 
this.state = 46;
}if (true) break;

case 46:
this.state = 47;
parent._starter._currentstage = (int) (-1);
// CallSubDelayed2 queues the call for the target instead of invoking it inline.
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(ba,parent.eventTarget,parent.eventPrefix+"_AudioDownloaded",anywheresoftware.b4a.keywords.Common.False);
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this, anywheresoftware.b4a.keywords.Common.Null);
return;

case 47:
this.state = -1;
parent._starter._currentstage = (int) (-1);
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(ba,parent.eventTarget,parent.eventPrefix+"_AudioDownloaded",anywheresoftware.b4a.keywords.Common.True);
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this, anywheresoftware.b4a.keywords.Common.Null);
return;
}
} catch (Exception e) {
if (this.catchState == 0)
    throw e;
this.state = this.catchState;
ba.setLastException(e);
}
    }
}
}
/**
 * Handler for the image picker's result: it collects each accepted image as a _dirandfilename in a
 * list and ends by raising <prefix>_Event with that list and the number of skipped or failed
 * items.
 */
public Common.ResumableSubWrapper  _gettheimages_event(String _methodname,Object[] _args) throws Exception{
ResumableSub_getTheImages_event rsub = new ResumableSub_getTheImages_event(this,_methodname,_args);
rsub.resume(ba, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
public static class ResumableSub_getTheImages_event extends BA.ResumableSub {
public ResumableSub_getTheImages_event(uk.evnotia.zoetic.multiimagepicker parent,String _methodname,Object[] _args) {
this.parent = parent;
this._methodname = _methodname;
this._args = _args;
}
uk.evnotia.zoetic.multiimagepicker parent;
String _methodname;
Object[] _args;
/**
 * Counts skipped items: unsupported extensions, null resolutions and failed copies.
 */
int _ignored = 0;
anywheresoftware.b4a.objects.IntentWrapper _i = null;
anywheresoftware.b4j.object.JavaObject _jo = null;
/**
 * Receives each accepted file and is passed to the event even when empty.
 */
anywheresoftware.b4a.objects.collections.List _thefiles = null;
anywheresoftware.b4j.object.JavaObject _clipdata = null;
int _count = 0;
int _percent = 0;
int _i2 = 0;
anywheresoftware.b4j.object.JavaObject _item = null;
String _ext = "";
b4a.example.getpathfromcontentresultasync._extandpath _anextandpath = null;
String _s = "";
b4a.example.getpathfromcontentresultasync._dirandfilename _adirandfilename = null;
anywheresoftware.b4a.objects.ContentResolverWrapper.UriWrapper _auri = null;
String _uristring = "";
String _destpath = "";
anywheresoftware.b4a.objects.StringUtils _astringutils = null;
/**
 * Step and last index of the For loop over clip items; step16 is fixed at 1, so the loop runs from
 * 0 to _count-1.
 */
int step16;
int limit16;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
try {
        switch (state) {
            case -1:
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this, null);
return;

case 0:
this.state = 1;
_ignored = (int) (0);
parent._starter.cancelled = anywheresoftware.b4a.keywords.Common.False;
_thefiles = new anywheresoftware.b4a.objects.collections.List();
_thefiles.Initialize();
if (true) break;

case 1:
this.state = 4;
if (parent._m_showprogress) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
// The spinner call to main is queued only when progress is shown.
anywheresoftware.b4a.keywords.Common.CallSubDelayed(ba,(Object)(parent._mainmodule.getObject()),"setSpinStartStopMode");
 if (true) break;

case 4:
this.state = 5;
// A 500 ms pause before the result is read; resume continues at state 95.
anywheresoftware.b4a.keywords.Common.Sleep(parent.getActivityBA(),this,(int) (500));
this.state = 95;
return;
case 95:
this.state = 5;
if (true) break;

case 5:
this.state = 94;
// -1 is the result code of a successful pick
if (-1.0==BA.ObjectToNumber(_args[0])) { 
this.state = 7;
}if (true) break;

case 7:
this.state = 8;
_i = new anywheresoftware.b4a.objects.IntentWrapper();
_i = (anywheresoftware.b4a.objects.IntentWrapper) (anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.IntentWrapper(), (android.content.Intent)(_args[(int) (1)])));
_jo = new anywheresoftware.b4j.object.JavaObject();
_jo = (anywheresoftware.b4j.object.JavaObject) (anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4j.object.JavaObject(), (java.lang.Object)(_i.getObject())));
_clipdata = new anywheresoftware.b4j.object.JavaObject();
_clipdata = (anywheresoftware.b4j.object.JavaObject) (anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4j.object.JavaObject(), _jo.RunMethod("getClipData",(Object[])(anywheresoftware.b4a.keywords.Common.Null))));
if (true) break;

case 8:
this.state = 93;
// clip data is only present when several items were picked
if (_clipdata.IsInitialized()) { 
this.state = 10;
}else {
this.state = 47;
}if (true) break;

case 10:
this.state = 11;
// Item count read through reflection; with 0 items the loop body never runs.
_count = (int)(BA.ObjectToNumber(_clipdata.RunMethod("getItemCount",(Object[])(anywheresoftware.b4a.keywords.Common.Null))));
_percent = (int) (0);
if (true) break;

case 11:
this.state = 45;
step16 = 1;
limit16 = (int) (_count-1);
_i2 = (int) (0) ;
this.state = 96;
if (true) break;

case 96:
this.state = 45;
// Loop test: with _count 3, limit16 is 2 and the body runs for _i2 0, 1 and 2; state 97 adds the
// step and returns here.
if ((step16 > 0 && _i2 <= limit16) || (step16 < 0 && _i2 >= limit16)) this.state = 13;
if (true) break;

case 97:
this.state = 96;
_i2 = ((int)(0 + _i2 + step16)) ;
if (true) break;

case 13:
this.state = 14;
if (true) break;

case 14:
this.state = 17;
// A set cancel flag leaves the loop at once; items added so far are still reported.
if (parent._starter.cancelled) { 
this.state = 16;
}if (true) break;

case 16:
this.state = 17;
this.state = 45;
if (true) break;

case 17:
this.state = 20;
// _count > 1 keeps the divisor below from being zero.
if (_count > 1 && parent._m_showprogress) { 
this.state = 19;
}if (true) break;

case 19:
this.state = 20;
// Progress over the items is scaled to 0..70: with _count 5 and _i2 2 it is 140/4 = 35.
_percent = (int) ((_i2*70)/(double)(_count-1));
parent._projectimagehelper._reportprogress(parent.getActivityBA(),parent._starter.translator._getresourcestring("retrieving_images"),_percent);
if (true) break;

case 20:
this.state = 21;
// Sleep(0) yields to the message queue between items so progress updates can be drawn; resume
// continues at state 98.
anywheresoftware.b4a.keywords.Common.Sleep(parent.getActivityBA(),this,(int) (0));
this.state = 98;
return;
case 98:
this.state = 21;
_item = new anywheresoftware.b4j.object.JavaObject();
// getItemAt is reflected with the loop index; a null item is only logged and is not counted as
// skipped.
_item = (anywheresoftware.b4j.object.JavaObject) (anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4j.object.JavaObject(), _clipdata.RunMethod("getItemAt",new Object[]{(Object)(_i2)})));
if (true) break;

case 21:
this.state = 44;
if (_item!= null) { 
this.state = 23;
}else {
this.state = 43;
}if (true) break;

case 23:
this.state = 24;
// Extension derived from the item's Uri; only items for which _is_image_supported returns True are
// resolved, and the rest add 1 to _ignored.
_ext = parent._fileutils._geturiextension(parent.getActivityBA(),parent,(anywheresoftware.b4a.objects.ContentResolverWrapper.UriWrapper) (anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ContentResolverWrapper.UriWrapper(), (android.net.Uri)(_item.RunMethod("getUri",(Object[])(anywheresoftware.b4a.keywords.Common.Null))))));
if (true) break;

case 24:
this.state = 41;
if (parent._projectimagehelper._is_image_supported(parent.getActivityBA(),_ext)) { 
this.state = 26;
}else {
this.state = 40;
}if (true) break;

case 26:
this.state = 27;
_anextandpath = new b4a.example.getpathfromcontentresultasync._extandpath();
_anextandpath.Initialize();
_anextandpath.ext = _ext;
 if (true) break;

case 27:
this.state = 32;
// An empty _extensionfilter sends the copy to <root>/<project>/tempimages; otherwise its value is
// the destination path.
if ((parent._extensionfilter).equals("")) { 
this.state = 29;
}else {
this.state = 31;
}if (true) break;

case 29:
this.state = 32;
_anextandpath.path = parent._starter._rootdir+"/"+parent._starter.projectStatus.nameL+"/tempimages";
 if (true) break;

case 31:
this.state = 32;
_anextandpath.path = parent._extensionfilter;
 if (true) break;

case 32:
this.state = 33;
// The Uri's string form is what _getpfcra receives; the resolver is re-initialized before every
// item.
_s = BA.ObjectToString(_item.RunMethod("getUri",(Object[])(anywheresoftware.b4a.keywords.Common.Null)));
parent._starter._pathresolver._initialize(ba);
// Suspends for each item until _getpfcra completes; resume re-enters at state 99.
anywheresoftware.b4a.keywords.Common.WaitFor("complete", ba, this, (Object)(parent._starter._pathresolver._getpfcra(_s,_anextandpath,"")));
this.state = 99;
return;
case 99:
this.state = 33;
_adirandfilename = (b4a.example.getpathfromcontentresultasync._dirandfilename) result[0];
if (true) break;

case 33:
this.state = 38;
// A null from _getpfcra counts as skipped; any other record is added to the list.
if (_adirandfilename== null) { 
this.state = 35;
}else {
this.state = 37;
}if (true) break;

case 35:
this.state = 38;
_ignored = (int) (_ignored+1);
 if (true) break;

case 37:
this.state = 38;
_thefiles.Add((Object)(_adirandfilename));
 if (true) break;

case 38:
this.state = 41;
 if (true) break;

case 40:
this.state = 41;
_ignored = (int) (_ignored+1);
 if (true) break;

case 41:
this.state = 44;
 if (true) break;

case 43:
this.state = 44;
parent._fileutils._logmessage(parent.getActivityBA(),"Error: getItemAt #"+BA.NumberToString(_i2)+" returned null");
 if (true) break;

case 44:
this.state = 97;
 if (true) break;

case 45:
this.state = 93;
if (true) break;

case 47:
this.state = 48;
_auri = new anywheresoftware.b4a.objects.ContentResolverWrapper.UriWrapper();
_uristring = "";
// Without clip data, the single picked URI is read from the Intent's data.
_uristring = _i.GetData();
if (true) break;

case 48:
this.state = 92;
if (_uristring.startsWith("file:///")) { 
this.state = 50;
}else {
this.state = 68;
}if (true) break;

case 50:
this.state = 51;
_adirandfilename = new b4a.example.getpathfromcontentresultasync._dirandfilename();
if (true) break;

case 51:
this.state = 66;
this.catchState = 65;
this.state = 53;
if (true) break;

case 53:
this.state = 54;
this.catchState = 65;
_destpath = parent._starter._rootdir+"/"+parent._starter.projectStatus.nameL+"/tempimages";
_adirandfilename = parent._fileutils._getdirandfile(parent.getActivityBA(),_uristring.substring((int) (7)));
if (true) break;

case 54:
this.state = 63;
// Here the extension comes from the file name rather than the Uri.
if (parent._projectimagehelper._is_image_supported(parent.getActivityBA(),parent._fileutils.getFileExtension(parent.getActivityBA(),_adirandfilename.Filename))) { 
this.state = 56;
}else {
this.state = 62;
}if (true) break;

case 56:
this.state = 57;
if (true) break;

case 57:
this.state = 60;
// tempimages is created under the project folder if it does not exist.
if (anywheresoftware.b4a.keywords.Common.File.Exists(parent._starter._rootdir+"/"+parent._starter.projectStatus.nameL,"tempimages")==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 59;
}if (true) break;

case 59:
this.state = 60;
anywheresoftware.b4a.keywords.Common.File.MakeDir(parent._starter._rootdir+"/"+parent._starter.projectStatus.nameL,"tempimages");
 if (true) break;

case 60:
this.state = 63;
_astringutils = new anywheresoftware.b4a.objects.StringUtils();
_adirandfilename.Filename = _astringutils.DecodeUrl(_adirandfilename.Filename,"UTF8");
// After percent-decoding, the file is copied under the same name into tempimages, and the record
// is pointed there before it is added.
anywheresoftware.b4a.keywords.Common.File.Copy(_adirandfilename.Dir,_adirandfilename.Filename,_destpath,_adirandfilename.Filename);
_adirandfilename.Dir = _destpath;
_thefiles.Add((Object)(_adirandfilename));
 if (true) break;

case 62:
this.state = 63;
// An unsupported single file sets _ignored to 1 and adds nothing.
_ignored = (int) (1);
 if (true) break;

case 63:
this.state = 66;
 if (true) break;

case 65:
this.state = 66;
this.catchState = 0;
// A failure in splitting, creating the folder or copying is logged and counted once.
parent._fileutils._logmessage(parent.getActivityBA(),"Error 73392:"+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(parent.getActivityBA())));
_ignored = (int) (1);
 if (true) break;

case 66:
this.state = 92;
this.catchState = 0;
 if (true) break;

case 68:
this.state = 69;
// For content URIs the Uri is parsed so _geturiextension can inspect it.
_auri = (anywheresoftware.b4a.objects.ContentResolverWrapper.UriWrapper) (anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ContentResolverWrapper.UriWrapper(), (android.net.Uri)(parent._fileutils._parseuri(parent.getActivityBA(),_i.GetData()))));
_ext = parent._fileutils._geturiextension(parent.getActivityBA(),parent,_auri);
if (true) break;

case 69:
this.state = 91;
if (parent._projectimagehelper._is_image_supported(parent.getActivityBA(),_ext)) { 
this.state = 71;
}else {
this.state = 90;
}if (true) break;

case 71:
this.state = 72;
_anextandpath = new b4a.example.getpathfromcontentresultasync._extandpath();
_anextandpath.Initialize();
_anextandpath.ext = _ext;
if (true) break;

case 72:
this.state = 77;
if ((parent._extensionfilter).equals("")) { 
this.state = 74;
}else {
this.state = 76;
}if (true) break;

case 74:
this.state = 77;
_anextandpath.path = parent._starter._rootdir+"/"+parent._starter.projectStatus.nameL+"/tempimages";
 if (true) break;

case 76:
this.state = 77;
_anextandpath.path = parent._extensionfilter;
 if (true) break;

case 77:
this.state = 78;
_s = _i.GetData();
parent._starter._pathresolver._initialize(ba);
if (true) break;

case 78:
this.state = 83;
// The await is wrapped in catch state 82, so an exception thrown by the _getpfcra call lands there
// instead of escaping.
this.catchState = 82;
this.state = 80;
if (true) break;

case 80:
this.state = 83;
this.catchState = 82;
anywheresoftware.b4a.keywords.Common.WaitFor("complete", ba, this, (Object)(parent._starter._pathresolver._getpfcra(_s,_anextandpath,"")));
this.state = 100;
return;
case 100:
this.state = 83;
_adirandfilename = (b4a.example.getpathfromcontentresultasync._dirandfilename) result[0];
 if (true) break;

case 82:
this.state = 83;
this.catchState = 0;
// After a caught failure _adirandfilename keeps its prior value, which on this path is still null,
// so the item is counted as skipped below.
parent._fileutils._logmessage(parent.getActivityBA(),"Error 76292:"+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(parent.getActivityBA())));
 if (true) break;

case 83:
this.state = 88;
this.catchState = 0;
if (_adirandfilename== null) { 
this.state = 85;
}else {
this.state = 87;
}if (true) break;

case 85:
this.state = 88;
_ignored = (int) (_ignored+1);
 if (true) break;

case 87:
this.state = 88;
_thefiles.Add((Object)(_adirandfilename));
 if (true) break;

case 88:
this.state = 91;
 if (true) break;

case 90:
this.state = 91;
_ignored = (int) (_ignored+1);
 if (true) break;

case 91:
this.state = 92;
 if (true) break;

case 92:
this.state = 93;
 if (true) break;

case 93:
this.state = 94;
 if (true) break;

case 94:
this.state = -1;
// The list and skip count go to <prefix>_Event through a queued call, and the sub itself completes
// with Null.
anywheresoftware.b4a.keywords.Common.CallSubDelayed3(ba,parent.eventTarget,parent.eventPrefix+"_Event",(Object)(_thefiles),(Object)(_ignored));
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this, anywheresoftware.b4a.keywords.Common.Null);
return;
}
} catch (Exception e) {
if (this.catchState == 0)
    throw e;
this.state = this.catchState;
ba.setLastException(e);
}
    }
}
}
/**
 * Handler for the archive picker's result: it brings the picked file to <root>/import.zip,
 * prepares temp_import and starts an asynchronous unzip whose events reach import_UnZipProgression
 * and import_UnZipDone. Every failure path shows a message, calls signalProgressDone and sets
 * _currentstage to -1.
 */
public Common.ResumableSubWrapper  _getthezip_event(String _methodname,Object[] _args) throws Exception{
ResumableSub_getTheZip_event rsub = new ResumableSub_getTheZip_event(this,_methodname,_args);
rsub.resume(ba, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
public static class ResumableSub_getTheZip_event extends BA.ResumableSub {
public ResumableSub_getTheZip_event(uk.evnotia.zoetic.multiimagepicker parent,String _methodname,Object[] _args) {
this.parent = parent;
this._methodname = _methodname;
this._args = _args;
}
uk.evnotia.zoetic.multiimagepicker parent;
String _methodname;
Object[] _args;
/**
 * Failure flag: every failure path leaves it at exactly 1 (the null case adds 1 to 0), which block
 * 37 checks.
 */
int _ignored = 0;
b4a.example.getpathfromcontentresultasync._dirandfilename _thezipfile = null;
anywheresoftware.b4a.objects.IntentWrapper _i = null;
anywheresoftware.b4j.object.JavaObject _jo = null;
anywheresoftware.b4j.object.JavaObject _clipdata = null;
anywheresoftware.b4a.objects.ContentResolverWrapper.UriWrapper _auri = null;
String _uristring = "";
anywheresoftware.b4a.objects.StringUtils _astringutils = null;
Object _mimetype = null;
anywheresoftware.b4j.object.JavaObject _inline = null;
String _ext = "";
b4a.example.getpathfromcontentresultasync._extandpath _anextandpath = null;
String _s = "";
b4a.example.getpathfromcontentresultasync._dirandfilename _adirandfilename = null;
flm.b4a.archiver.ArchiverForB4A _anarc = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
try {
        switch (state) {
            case -1:
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this, null);
return;

case 0:
this.state = 1;
_ignored = (int) (0);
parent._starter.cancelled = anywheresoftware.b4a.keywords.Common.False;
// Unlike the images flow, the spinner call to main is queued unconditionally here.
anywheresoftware.b4a.keywords.Common.CallSubDelayed(ba,(Object)(parent._mainmodule.getObject()),"setSpinStartStopMode");
_thezipfile = new b4a.example.getpathfromcontentresultasync._dirandfilename();
// 500 ms pause; resume continues at state 58.
anywheresoftware.b4a.keywords.Common.Sleep(parent.getActivityBA(),this,(int) (500));
this.state = 58;
return;
case 58:
this.state = 1;
if (true) break;

case 1:
this.state = 36;
// -1 is the result code of a successful pick
if (-1.0==BA.ObjectToNumber(_args[0])) { 
this.state = 3;
}else {
this.state = 35;
}if (true) break;

case 3:
this.state = 4;
_i = new anywheresoftware.b4a.objects.IntentWrapper();
_i = (anywheresoftware.b4a.objects.IntentWrapper) (anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.IntentWrapper(), (android.content.Intent)(_args[(int) (1)])));
_jo = new anywheresoftware.b4j.object.JavaObject();
_jo = (anywheresoftware.b4j.object.JavaObject) (anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4j.object.JavaObject(), (java.lang.Object)(_i.getObject())));
_clipdata = new anywheresoftware.b4j.object.JavaObject();
_clipdata = (anywheresoftware.b4j.object.JavaObject) (anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4j.object.JavaObject(), _jo.RunMethod("getClipData",(Object[])(anywheresoftware.b4a.keywords.Common.Null))));
if (true) break;

case 4:
this.state = 33;
if (_clipdata.IsInitialized()) { 
this.state = 6;
}else {
this.state = 8;
}if (true) break;

case 6:
this.state = 33;
// A multiple selection is not processed for archives: it is logged and ends the import.
parent._fileutils._logmessage(parent.getActivityBA(),"Warning: 1519");
_ignored = (int) (1);
 if (true) break;

case 8:
this.state = 9;
_auri = new anywheresoftware.b4a.objects.ContentResolverWrapper.UriWrapper();
_uristring = "";
_auri = (anywheresoftware.b4a.objects.ContentResolverWrapper.UriWrapper) (anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ContentResolverWrapper.UriWrapper(), (android.net.Uri)(parent._fileutils._parseuri(parent.getActivityBA(),_i.GetData()))));
_uristring = _i.GetData();
if (true) break;

case 9:
this.state = 32;
if (_uristring.startsWith("file:///")) { 
this.state = 11;
}else {
this.state = 19;
}if (true) break;

case 11:
this.state = 12;
if (true) break;

case 12:
this.state = 17;
this.catchState = 16;
this.state = 14;
if (true) break;

case 14:
this.state = 17;
this.catchState = 16;
// The archive's local path is split and percent-decoded, then copied under its name into
// _starter._rootdir, which becomes its Dir.
_thezipfile = parent._fileutils._getdirandfile(parent.getActivityBA(),_uristring.substring((int) (7)));
_astringutils = new anywheresoftware.b4a.objects.StringUtils();
_thezipfile.Filename = _astringutils.DecodeUrl(_thezipfile.Filename,"UTF8");
anywheresoftware.b4a.keywords.Common.File.Copy(_thezipfile.Dir,_thezipfile.Filename,parent._starter._rootdir,_thezipfile.Filename);
_thezipfile.Dir = parent._starter._rootdir;
 if (true) break;

case 16:
this.state = 17;
this.catchState = 0;
parent._fileutils._logmessage(parent.getActivityBA(),"Error 73892:"+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(parent.getActivityBA())));
_ignored = (int) (1);
// On failure the record is set to Null; the _ignored check below returns before it is read.
_thezipfile = (b4a.example.getpathfromcontentresultasync._dirandfilename)(anywheresoftware.b4a.keywords.Common.Null);
 if (true) break;

case 17:
this.state = 32;
this.catchState = 0;
 if (true) break;

case 19:
this.state = 20;
_jo = new anywheresoftware.b4j.object.JavaObject();
_jo = (anywheresoftware.b4j.object.JavaObject) (anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4j.object.JavaObject(), parent._hostobject.RunMethod("getContentResolver",(Object[])(anywheresoftware.b4a.keywords.Common.Null))));
_mimetype = _jo.RunMethod("getType",new Object[]{(Object)(_auri.getObject())});
_inline = new anywheresoftware.b4j.object.JavaObject();
_inline = (anywheresoftware.b4j.object.JavaObject) (anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4j.object.JavaObject(), parent));
_ext = BA.ObjectToString(_inline.RunMethod("getExtFromMIME",new Object[]{_mimetype}));
if (true) break;

case 20:
this.state = 31;
// Accepts a null type, either zip MIME type, or an extension of txt or zip (zip in any case);
// anything else is refused as not an archive.
if (_mimetype != null && _mimetype.equals("application/x-zip-compressed") == false && _mimetype.equals("application/zip") == false && _ext.equals("txt") == false && _ext.toLowerCase().equals("zip") == false) { 
this.state = 30;
}else {
this.state = 22;
}if (true) break;

case 22:
this.state = 23;
_anextandpath = new b4a.example.getpathfromcontentresultasync._extandpath();
_anextandpath.Initialize();
_anextandpath.ext = "";
// Resolved directly into _starter._rootdir with no extension requested; _busy2 is True while
// waiting.
_anextandpath.path = parent._starter._rootdir;
_s = _i.GetData();
parent._starter._pathresolver._initialize(ba);
parent._starter._busy2 = anywheresoftware.b4a.keywords.Common.True;
anywheresoftware.b4a.keywords.Common.WaitFor("complete", ba, this, (Object)(parent._starter._pathresolver._getpfcra(_s,_anextandpath,"")));
this.state = 59;
return;
case 59:
this.state = 23;
_adirandfilename = (b4a.example.getpathfromcontentresultasync._dirandfilename) result[0];
parent._starter._busy2 = anywheresoftware.b4a.keywords.Common.False;
if (true) break;

case 23:
this.state = 28;
if (_adirandfilename== null) { 
this.state = 25;
}else {
this.state = 27;
}if (true) break;

case 25:
this.state = 28;
_ignored = (int) (_ignored+1);
 if (true) break;

case 27:
this.state = 28;
// Only the location fields are copied from the resolved record into _thezipfile.
_thezipfile.Dir = _adirandfilename.Dir;
_thezipfile.Filename = _adirandfilename.Filename;
 if (true) break;

case 28:
this.state = 31;
 if (true) break;

case 30:
this.state = 31;
parent._projectimagehelper._showmessage(parent.getActivityBA(),"Not a Zoetic archive file ",anywheresoftware.b4a.keywords.Common.True);
_ignored = (int) (1);
// Initialize resets _thezipfile so no earlier location remains.
_thezipfile.Initialize();
 if (true) break;

case 31:
this.state = 32;
 if (true) break;

case 32:
this.state = 33;
 if (true) break;

case 33:
this.state = 36;
 if (true) break;

case 35:
this.state = 36;
// A result code other than -1 is handled as a cancelled import.
_ignored = (int) (1);
_thezipfile.Initialize();
 if (true) break;

case 36:
this.state = 37;
// _importinprogress is set True on every path that reaches here, including the failed ones that
// return at block 39.
parent._starter._importinprogress = anywheresoftware.b4a.keywords.Common.True;
if (true) break;

case 37:
this.state = 40;
// Any failure so far ends here with the import_cancelled message.
if (_ignored==1) { 
this.state = 39;
}if (true) break;

case 39:
this.state = 40;
parent._projectimagehelper._showmessage(parent.getActivityBA(),parent._starter.translator._getresourcestring("import_cancelled"),anywheresoftware.b4a.keywords.Common.False);
parent._projectimagehelper.signalProgressDone(parent.getActivityBA());
parent._starter._currentstage = (int) (-1);
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this, anywheresoftware.b4a.keywords.Common.Null);
return;

case 40:
this.state = 43;
// The picked archive is copied to <root>/import.zip; if _copyfileto returns False the import stops
// with failed_file_download.
if (parent._fileutils._copyfileto(parent.getActivityBA(),anywheresoftware.b4a.keywords.Common.File.Combine(_thezipfile.Dir,_thezipfile.Filename),anywheresoftware.b4a.keywords.Common.File.Combine(parent._starter._rootdir,"import.zip"))==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 42;
}if (true) break;

case 42:
this.state = 43;
parent._fileutils._logmessage(parent.getActivityBA(),"Error 5113");
parent._projectimagehelper._showmessage(parent.getActivityBA(),parent._starter.translator._getresourcestring("failed_file_download"),anywheresoftware.b4a.keywords.Common.False);
parent._starter._currentstage = (int) (-1);
parent._projectimagehelper.signalProgressDone(parent.getActivityBA());
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this, anywheresoftware.b4a.keywords.Common.Null);
return;

case 43:
this.state = 46;
// An existing temp_import folder is deleted so the unzip starts from an empty one.
if (anywheresoftware.b4a.keywords.Common.File.Exists(parent._starter._rootdir+"/temp_import","")) { 
this.state = 45;
}if (true) break;

case 45:
this.state = 46;
parent._fileutils._deletefolder(parent.getActivityBA(),parent._starter._rootdir+"/temp_import",anywheresoftware.b4a.keywords.Common.True);
 if (true) break;

case 46:
this.state = 57;
if (anywheresoftware.b4a.keywords.Common.File.Exists(parent._starter._rootdir,"import.zip")) { 
this.state = 48;
}else {
this.state = 56;
}if (true) break;

case 48:
this.state = 49;
// temp_import is recreated to receive the unpacked files.
anywheresoftware.b4a.keywords.Common.File.MakeDir(parent._starter._rootdir,"temp_import");
_anarc = new flm.b4a.archiver.ArchiverForB4A();
if (true) break;

case 49:
this.state = 54;
this.catchState = 53;
this.state = 51;
if (true) break;

case 51:
this.state = 54;
this.catchState = 53;
// NumberOfZipEntries both tests the file and sets the divisor for import_UnZipProgression; an
// exception means the file is treated as not a valid archive.
parent._zipentrycount = _anarc.NumberOfZipEntries(parent._starter._rootdir,"import.zip");
 if (true) break;

case 53:
this.state = 54;
this.catchState = 0;
parent._projectimagehelper._showmessage(parent.getActivityBA(),"Not a valid archive file",anywheresoftware.b4a.keywords.Common.False);
parent._starter._currentstage = (int) (-1);
parent._projectimagehelper.signalProgressDone(parent.getActivityBA());
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this, anywheresoftware.b4a.keywords.Common.Null);
return;

case 54:
this.state = 57;
this.catchState = 0;
// raises the import_UnZipProgression and import_UnZipDone events on this instance (after the Sleep
// above, ba is the activity's)
_anarc.AsyncUnZip(parent.ba,parent._starter._rootdir,"import.zip",parent._starter._rootdir+"/temp_import","import");
 if (true) break;

case 56:
this.state = 57;
// If import.zip is missing after the copy, the flow ends with failed_file_download.
parent._fileutils._logmessage(parent.getActivityBA(),"Error 5119");
parent._projectimagehelper._showmessage(parent.getActivityBA(),parent._starter.translator._getresourcestring("failed_file_download"),anywheresoftware.b4a.keywords.Common.False);
parent._starter._currentstage = (int) (-1);
parent._projectimagehelper.signalProgressDone(parent.getActivityBA());
 if (true) break;

case 57:
this.state = -1;
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this, anywheresoftware.b4a.keywords.Common.Null);
return;
}
} catch (Exception e) {
if (this.catchState == 0)
    throw e;
this.state = this.catchState;
ba.setLastException(e);
}
    }
}
}
/**
 * Called when AsyncUnZip finishes. It raises <prefix>_UnZipDone once on every path, with the
 * unzip's success flag and the name of the project whose .prj it found ("" when none).
 */
public String  _import_unzipdone(boolean _success,int _ignored) throws Exception{
String _tempdir = "";
BA.IterableList _files = null;
int _filecount = 0;
String _projectname = "";
// Called with the root folder and "import.zip" before the cancel check, so it runs on both paths.
_fileutils._copyimportzip(getActivityBA(),_starter._rootdir,"import.zip");
_tempdir = _starter._rootdir+"/temp_import";
// A cancel during the unzip deletes the unpacked files and reports with an empty project name.
if (_starter.cancelled) { 
_fileutils._deletefolder(getActivityBA(),_tempdir,anywheresoftware.b4a.keywords.Common.True);
anywheresoftware.b4a.keywords.Common.CallSubDelayed3(ba,eventTarget,eventPrefix+"_UnZipDone",(Object)(_success),(Object)(_projectname));
return "";
 };
// ListFiles gives only the direct entries of temp_import, so a .prj inside a subfolder is not
// found.
_files = anywheresoftware.b4a.keywords.Common.File.ListFiles(_tempdir);
_filecount = _files.getSize();
_projectname = "";
// look for the project file among the unpacked files
for (int _n = 0; _n < _filecount; _n++) {
Object _f = _files.Get(_n);
// Only the first entry whose extension is prj is used; its name as returned by getBaseName becomes
// the project name.
if (_fileutils.getFileExtension(getActivityBA(),BA.ObjectToString(_f)).equals("prj")) { 
_projectname = _fileutils.getBaseName(getActivityBA(),BA.ObjectToString(_f));
break;
 };
}
if (_projectname.equals("")) { 
anywheresoftware.b4a.keywords.Common.CallSubDelayed3(ba,eventTarget,eventPrefix+"_UnZipDone",(Object)(_success),(Object)(_projectname));
return "";
 };
anywheresoftware.b4a.keywords.Common.CallSubDelayed3(ba,eventTarget,eventPrefix+"_UnZipDone",(Object)(_success),(Object)(_projectname));
return "";
}
public String  _import_unzipprogression(int _i,String _name) throws Exception{
// Maps the entry index to 0..100 of _zipentrycount: entry 3 of 12 reports 25.
_projectimagehelper._reportprogress(getActivityBA(),"Unzipping...",(int)((_i*100)/(double)_zipentrycount));
return "";
}
/**
 * Must run before any pick: it creates the BA, resets the globals and turns progress display on.
 * The return value only reports whether _target1 has a <prefix>_Event, _UnZipDone or
 * _AudioDownloaded sub; the target, prefix, host object and caller module are stored either way.
 */
public boolean  _initialize(anywheresoftware.b4a.BA _ba,Object _module1,Object _target1,String _prefix1,anywheresoftware.b4j.object.JavaObject _hostobject1) throws Exception{
innerInitialize(_ba);
_extensionfilter = "";
_m_showprogress = anywheresoftware.b4a.keywords.Common.True;
if (anywheresoftware.b4a.keywords.Common.SubExists(ba,_target1,_prefix1+"_Event")==anywheresoftware.b4a.keywords.Common.True || anywheresoftware.b4a.keywords.Common.SubExists(ba,_target1,_prefix1+"_UnZipDone")==anywheresoftware.b4a.keywords.Common.True || anywheresoftware.b4a.keywords.Common.SubExists(ba,_target1,_prefix1+"_AudioDownloaded")==anywheresoftware.b4a.keywords.Common.True) { 
eventTarget = _target1;
eventPrefix = _prefix1;
_hostobject = _hostobject1;
_callermodule = _module1;
return anywheresoftware.b4a.keywords.Common.True;
 }else {
eventTarget = _target1;
eventPrefix = _prefix1;
_hostobject = _hostobject1;
_callermodule = _module1;
return anywheresoftware.b4a.keywords.Common.False;
 }
}
/**
 * Starts the audio flow: _currentstage becomes 30 and a GET_CONTENT intent for any type is
 * launched; getTheAudio_Event checks the file type afterwards.
 */
public String  _pickaudio() throws Exception{
anywheresoftware.b4a.objects.IntentWrapper _i = null;
_starter._currentstage = (int) (30);
_i = new anywheresoftware.b4a.objects.IntentWrapper();
_i.Initialize("android.intent.action.GET_CONTENT","");
_i.SetType("*/*");
_startaudiopicker(_i);
return "";
}
public String  _pickimages(boolean _multiplefiles,String _extfilter,boolean _showprogress) throws Exception{
anywheresoftware.b4a.objects.IntentWrapper _i = null;
_m_showprogress = _showprogress;
_starter._currentstage = (int) (12);
_i = new anywheresoftware.b4a.objects.IntentWrapper();
if ((_extfilter).equals("") == false) { 
_extensionfilter = _extfilter;
 };
_i.Initialize("android.intent.action.GET_CONTENT","");
if (_multiplefiles) { 
// ALLOW_MULTIPLE lets the picker return several items through ClipData, which getTheImages_Event
// iterates.
_i.PutExtra("android.intent.extra.ALLOW_MULTIPLE",(Object)(anywheresoftware.b4a.keywords.Common.True));
 };
_i.SetType("image/*");
_startimagepicker(_i);
return "";
}
/**
 * Starts the archive flow with _currentstage 13; any type is offered, and getTheZip_Event checks
 * the MIME type and extension.
 */
public String  _pickzip() throws Exception{
anywheresoftware.b4a.objects.IntentWrapper _i = null;
_starter._currentstage = (int) (13);
_i = new anywheresoftware.b4a.objects.IntentWrapper();
_i.Initialize("android.intent.action.GET_CONTENT","");
_i.SetType("*/*");
_startzippicker(_i);
return "";
}
/**
 * Launches the intent for a result; CreateEvent builds an IOnActivityResult proxy whose calls are
 * raised through this instance's BA as getTheImages_Event, with the method name and arguments.
 */
public String  _startimagepicker(anywheresoftware.b4a.objects.IntentWrapper _i) throws Exception{
anywheresoftware.b4j.object.JavaObject _jo = null;
_jo = new anywheresoftware.b4j.object.JavaObject();
// startActivityForResult runs on the caller module's processBA. resultListener keeps a reference to
// the event proxy on this instance.
_jo = _getprocessba();
// the result is delivered to getTheImages_Event
_jo.RunMethod("startActivityForResult",new Object[]{resultListener = _jo.CreateEvent(ba,"anywheresoftware.b4a.IOnActivityResult","getTheImages",anywheresoftware.b4a.keywords.Common.Null),_i.getObject()});
return "";
}
/**
 * Same launch as _startimagepicker, but the result reaches getTheAudio_Event.
 */
public String  _startaudiopicker(anywheresoftware.b4a.objects.IntentWrapper _i) throws Exception{
anywheresoftware.b4j.object.JavaObject _jo = null;
_jo = new anywheresoftware.b4j.object.JavaObject();
_jo = _getprocessba();
// the result is delivered to getTheAudio_Event
_jo.RunMethod("startActivityForResult",new Object[]{resultListener = _jo.CreateEvent(ba,"anywheresoftware.b4a.IOnActivityResult","getTheAudio",anywheresoftware.b4a.keywords.Common.Null),_i.getObject()});
return "";
}
/**
 * Same launch as _startimagepicker, but the result reaches getTheZip_Event.
 */
public String  _startzippicker(anywheresoftware.b4a.objects.IntentWrapper _i) throws Exception{
anywheresoftware.b4j.object.JavaObject _jo = null;
_jo = new anywheresoftware.b4j.object.JavaObject();
_jo = _getprocessba();
// the result is delivered to getTheZip_Event
_jo.RunMethod("startActivityForResult",new Object[]{resultListener = _jo.CreateEvent(ba,"anywheresoftware.b4a.IOnActivityResult","getTheZip",anywheresoftware.b4a.keywords.Common.Null),_i.getObject()});
return "";
}
/**
 * Records the sender and answers SubNotFound for every sub, which leaves dispatch to the BA's own
 * method table.
 */
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
/**
 * Thin wrapper over String.format; for example, format("%d%%", 35) gives "35%".
 */
public static String format(String format, Object... args) {
return String.format(format, args);
}
// looked up by name through JavaObject.RunMethod
public static String getExtFromMIME(String mimeType) {
// MimeTypeMap gives the extension without a dot, such as "zip" for "application/zip", and null
// when the type has no mapping.
return MimeTypeMap.getSingleton().getExtensionFromMimeType(mimeType);
}
/**
 * Empty sub named after the complete event that the WaitFor calls above wait on; it does nothing
 * when invoked.
 */
public void _complete(boolean _result) throws Exception {}
}
