/*
 * Wraps an FFmpeg library object that is reached only through JavaObject reflection, and forwards
 * its callbacks to event subs on a caller-supplied sender. _initialize must run first. It checks
 * that both event subs exist and gets the library singleton using the context from the sender's
 * processBA. It then creates the execute and load-binary handler proxies and requests the binary
 * load. The command, running-check and kill methods then use the stored ffmpegInstance and
 * executeHandler, and each reply reaches the sender as prefix plus "_Event".
 */
package uk.evnotia.zoetic;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;


public class ffmpeg extends B4AClass.ImplB4AClass implements BA.SubDelegator {
/**
 * Static, so every instance shares it; it is filled by the first instance whose innerInitialize
 * finds it null.
 */
private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    private void innerInitialize(anywheresoftware.b4a.BA _ba) throws Exception {
        // ba is built only once per instance, but the class_globals step below runs on every call
        // and resets all the fields.
        if (ba == null) {
            ba = new anywheresoftware.b4a.BA(_ba, this, htSubs, "uk.evnotia.zoetic.ffmpeg");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        if (anywheresoftware.b4a.BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", uk.evnotia.zoetic.ffmpeg.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public anywheresoftware.b4a.keywords.Common __c = null;
public Object eventSender = null;
public String loadBinaryEventPrefix = "";
public String executeEventPrefix = "";
public anywheresoftware.b4j.object.JavaObject ffmpegInstance = null;
public Object executeHandler = null;
public Object loadBinaryHandler = null;

public Object _callbackexecute_event(String _name,Object[] _args) throws Exception{
// Forward the library callback to the sender's execute event sub
anywheresoftware.b4a.keywords.Common.CallSubDelayed3(ba, eventSender, executeEventPrefix+"_Event", _name, _args);
return null;
}
public Object _callbackloadbinary_event(String _name,Object[] _args) throws Exception{
// Forward the library callback to the sender's load-binary event sub
anywheresoftware.b4a.keywords.Common.CallSubDelayed3(ba, eventSender, loadBinaryEventPrefix+"_Event", _name, _args);
return null;
}
public boolean  _killrunningprocesses() throws Exception{
// The Null cast to Object[] passes no arguments to the library method.
return BA.ObjectToBoolean(ffmpegInstance.RunMethodJO("killRunningProcesses",(Object[]) anywheresoftware.b4a.keywords.Common.Null).getObject());
}
public String  _class_globals() throws Exception{
// These are placeholders that _initialize overwrites; until then ffmpegInstance wraps nothing.
eventSender = new Object();
loadBinaryEventPrefix = "";
executeEventPrefix = "";
ffmpegInstance = new anywheresoftware.b4j.object.JavaObject();
executeHandler = new Object();
loadBinaryHandler = new Object();
return "";
}
public String  _executecommand(String[] _command) throws Exception{
// The whole command array goes in as one argument, and its progress and result come back through
// callbackExecute.
ffmpegInstance.RunMethodJO("execute",new Object[]{(Object)(_command),executeHandler});
return "";
}
public anywheresoftware.b4j.object.JavaObject  _findprocessba() throws Exception{
// The sender's string form must start with "class " (6 characters); for example, "class a.b.main"
// becomes "a.b.main", and the static processBA field of that class is then read. Each step logs
// its own error code and carries on, so a failure leaves a blank JavaObject as the result.
anywheresoftware.b4j.object.JavaObject _ba = null;
anywheresoftware.b4j.object.JavaObject _theprocessba = null;
String _s = "";
_ba = new anywheresoftware.b4j.object.JavaObject();
_theprocessba = new anywheresoftware.b4j.object.JavaObject();
try {
_s = BA.ObjectToString(eventSender);
 } 
       catch (Exception e5) {
			ba.setLastException(e5);
cc._logmessage(getActivityBA(),"ERROR 9592:"+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(getActivityBA())));
// An empty _s then makes substring(6) throw, which is logged as 9593.
_s = "";
 };
// Drop the leading "class " to get the sender's class name
try {
_s = _s.substring((int) (6));
 } 
       catch (Exception e9) {
			ba.setLastException(e9);
cc._logmessage(getActivityBA(),"ERROR 9593:"+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(getActivityBA())));
 };
try {
_ba.InitializeStatic(_s);
 } 
       catch (Exception e15) {
			ba.setLastException(e15);
cc._logmessage(getActivityBA(),"ERROR 9594:"+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(getActivityBA())));
 };
try {
_theprocessba = _ba.GetFieldJO("processBA");
 } 
       catch (Exception e21) {
			ba.setLastException(e21);
cc._logmessage(getActivityBA(),"ERROR 9595:"+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(getActivityBA())));
 };
return _theprocessba;
}
public anywheresoftware.b4j.object.JavaObject  _getcontext() throws Exception{
return (anywheresoftware.b4j.object.JavaObject) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4j.object.JavaObject(), _findprocessba().GetField("context"));
}
public anywheresoftware.b4j.object.JavaObject  _getffmpeginstance() throws Exception{
anywheresoftware.b4j.object.JavaObject _ff = null;
_ff = new anywheresoftware.b4j.object.JavaObject();
// Calls the library class's static getInstance with the context object from processBA.
return (anywheresoftware.b4j.object.JavaObject) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4j.object.JavaObject(), _ff.InitializeStatic("uk.evnotia.libffmpeg.FFmpeg").RunMethod("getInstance",new Object[]{_getcontext().getObject()}));
}
public boolean  _initialize(anywheresoftware.b4a.BA _ba,Object _evtsnder,String _evtnameforbinary,String _evtnameforexecute) throws Exception{
innerInitialize(_ba);
Object _loadarch = null;
String[] _archlabels = null;
// Both event subs must exist on the sender
if (anywheresoftware.b4a.keywords.Common.Not(anywheresoftware.b4a.keywords.Common.SubExists(ba,_evtsnder,_evtnameforbinary+"_Event")) || anywheresoftware.b4a.keywords.Common.Not(anywheresoftware.b4a.keywords.Common.SubExists(ba,_evtsnder,_evtnameforexecute+"_Event"))) { 
// Returns before any field is set, so ffmpegInstance stays the blank placeholder.
cc._logmessage(getActivityBA(),"ERROR: 2946");
return anywheresoftware.b4a.keywords.Common.False;
 }else {
eventSender = _evtsnder;
ffmpegInstance = _getffmpeginstance();
loadBinaryEventPrefix = _evtnameforbinary;
executeEventPrefix = _evtnameforexecute;
// Each CreateEvent proxy implements the named interface and raises callbackExecute_event or
// callbackLoadBinary_event, which reach the two callback methods above with the interface method's
// name and arguments.
executeHandler = ffmpegInstance.CreateEvent(ba,"uk.evnotia.libffmpeg.FFmpegExecuteResponseHandler","callbackExecute",anywheresoftware.b4a.keywords.Common.Null);
loadBinaryHandler = ffmpegInstance.CreateEvent(ba,"uk.evnotia.libffmpeg.FFmpegLoadBinaryResponseHandler","callbackLoadBinary",anywheresoftware.b4a.keywords.Common.Null);
 }
;
// The results of both version calls are discarded; a null one does not stop loadBinary.
ffmpegInstance.RunMethod("getLibraryFFmpegVersion",(Object[]) anywheresoftware.b4a.keywords.Common.Null);
ffmpegInstance.RunMethod("getDeviceFFmpegVersion",(Object[]) anywheresoftware.b4a.keywords.Common.Null);
// The architecture value is only logged.
_loadarch = ffmpegInstance.RunMethodJO("getDeviceArch",(Object[]) anywheresoftware.b4a.keywords.Common.Null).getObject();
cc._logmessage(getActivityBA(),"TheArch:"+BA.ObjectToString(_loadarch));
_archlabels = (String[])(ffmpegInstance.RunMethodJO("getDeviceArchLabels",(Object[]) anywheresoftware.b4a.keywords.Common.Null).getObject());
cc.logList(getActivityBA(),"DeviceArchLabels:",anywheresoftware.b4a.keywords.Common.ArrayToList(_archlabels));
// Only the first label is checked: "x86" sends 1 as the second loadBinary argument and anything
// else sends 0. An empty label array makes index 0 throw.
if ((_archlabels[(int) (0)]).equals("x86")) { 
ffmpegInstance.RunMethodJO("loadBinary",new Object[]{(Object)(anywheresoftware.b4a.keywords.Common.True),(Object)(1),loadBinaryHandler});
 }else {
ffmpegInstance.RunMethodJO("loadBinary",new Object[]{(Object)(anywheresoftware.b4a.keywords.Common.True),(Object)(0),loadBinaryHandler});
 };
// True means the load was requested; its outcome arrives later through callbackLoadBinary.
return anywheresoftware.b4a.keywords.Common.True;
}
public boolean  _isffmpegcommandrunning() throws Exception{
anywheresoftware.b4j.object.JavaObject _result = null;
_result = new anywheresoftware.b4j.object.JavaObject();
_result = ffmpegInstance.RunMethodJO("isFFmpegCommandRunning",(Object[]) anywheresoftware.b4a.keywords.Common.Null);
return (_result).equals((anywheresoftware.b4a.keywords.Common.True));
}
@Override
public Object callSub(String method, Object sender, Object[] args) throws Exception {
// Records the sender and returns SubNotFound, so nothing is dispatched by name here.
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
