/*
 * Wraps the mobile-ffmpeg library's static FFmpeg, Config and LogMessage classes through
 * JavaObject reflection so B4A code can run commands and receive their results. _initialize must
 * run first: it resets the globals, stores the event target and prefix, and binds the wrappers to
 * the static classes that every other method calls. The enable and async methods create callback
 * proxies whose calls arrive at the matching _event subs. Those subs then forward plain values to
 * the target's prefix_Event, prefix_Log or prefix_Statistics subs.
 */
package uk.evnotia.zoetic;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

import java.lang.reflect.Method;
import java.util.HashMap;

public class mobileffmpeg extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Static, so the sub lookup table is loaded once by the first instance and shared by all later
     * ones.
     */
    private static HashMap<String, Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        // The BA is built only on the first call for this instance; later calls reuse it but still
        // reset the globals below.
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "uk.evnotia.zoetic.mobileffmpeg");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        // Both branches end up running _class_globals, which replaces every wrapper and clears the
        // target and prefix.
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", mobileffmpeg.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4j.object.JavaObject _ffmpeg = null;
public anywheresoftware.b4j.object.JavaObject _config = null;
public anywheresoftware.b4j.object.JavaObject _logmessage = null;
public Object _eventtarget = null;
public String _eventprefix = "";
public String  _class_globals() throws Exception{
// These wrappers are unbound until _initialize calls InitializeStatic on them.
_ffmpeg = new anywheresoftware.b4j.object.JavaObject();
_config = new anywheresoftware.b4j.object.JavaObject();
_logmessage = new anywheresoftware.b4j.object.JavaObject();
_eventtarget = new Object();
_eventprefix = "";
return "";
}
public String  _cancel(long _executionid) throws Exception{
// The id is the value returned by _executeasync.
_ffmpeg.RunMethod("cancel",new Object[]{(Object)(_executionid)});
return "";
}
public String  _enablelogcallback() throws Exception{
Object _cb = null;
// The proxy implements LogCallback, and each call on it reaches the sub named LogCallback_Event,
// which is _logcallback_event here.
_cb = _ffmpeg.CreateEvent(ba,"com.arthenica.mobileffmpeg.LogCallback","LogCallback",Common.Null);
_config.RunMethod("enableLogCallback",new Object[]{_cb});
return "";
}
public String  _enablestatisticscallback() throws Exception{
Object _cb = null;
_cb = _ffmpeg.CreateEvent(ba,"com.arthenica.mobileffmpeg.StatisticsCallback","StatisticsCallback",Common.Null);
_config.RunMethod("enableStatisticsCallback",new Object[]{_cb});
return "";
}
public int  _execute(String[] _arguments) throws Exception{
// Blocks until the command ends and returns its return code as an int.
return (int)(BA.ObjectToNumber(_ffmpeg.RunMethod("execute",new Object[]{(Object)(_arguments)})));
}
public long  _executeasync(String[] _arguments) throws Exception{
Object _cb = null;
_cb = _ffmpeg.CreateEvent(ba,"com.arthenica.mobileffmpeg.ExecuteCallback","executeAsyncCallback",Common.Null);
// Returns the execution id that _cancel accepts; completion reaches _executeasynccallback_event.
return BA.ObjectToLongNumber(_ffmpeg.RunMethod("executeAsync",new Object[]{(Object)(_arguments),_cb}));
}
// Forwards the completion callback to the target's <prefix>_Event sub.
public String  _executeasynccallback_event(String _methodname,Object[] _args) throws Exception{
// The delayed call runs the target sub later, not inside the library's callback, and passes the
// first two callback arguments as separate parameters.
Common.CallSubDelayed3(ba,_eventtarget,(Object)(_eventprefix+"_Event"),(Object)(_args[(int)(0)]),(Object)(_args[(int)(1)]));
return "";
}
public String  _getabi() throws Exception{
anywheresoftware.b4j.object.JavaObject _abidetect = null;
_abidetect = new anywheresoftware.b4j.object.JavaObject();
// A new static wrapper is made on each call, so no state is kept between calls.
_abidetect.InitializeStatic("com.arthenica.mobileffmpeg.AbiDetect");
return BA.ObjectToString(_abidetect.RunMethod("getAbi",(Object[])(Common.Null)));
}
public Object[]  _getlevels() throws Exception{
anywheresoftware.b4j.object.JavaObject _level = null;
_level = new anywheresoftware.b4j.object.JavaObject();
_level.InitializeStatic("com.arthenica.mobileffmpeg.Level");
// values() returns every Level constant as an array.
return (Object[])(_level.RunMethod("values",(Object[])(Common.Null)));
}
public String  _getlastcommandoutput() throws Exception{
return BA.ObjectToString(_config.RunMethod("getLastCommandOutput",(Object[])(Common.Null)));
}
public String  _initialize(anywheresoftware.b4a.BA _ba,Object _target,String _prefix) throws Exception{
// This must come before the assignments below, because it resets the target and prefix to their
// defaults.
innerInitialize(_ba);
_eventtarget = _target;
_eventprefix = _prefix;
_ffmpeg.InitializeStatic("com.arthenica.mobileffmpeg.FFmpeg");
_config.InitializeStatic("com.arthenica.mobileffmpeg.Config");
_logmessage.InitializeStatic("com.arthenica.mobileffmpeg.LogMessage");
return "";
}
// Forwards the log message text to the target's <prefix>_Log sub.
public String  _logcallback_event(String _methodname,Object[] _args) throws Exception{
anywheresoftware.b4j.object.JavaObject _lm = null;
String _text = "";
_lm = new anywheresoftware.b4j.object.JavaObject();
// Wraps the raw LogMessage argument so that getText can be called on it through reflection.
_lm = (anywheresoftware.b4j.object.JavaObject) (_lm.ConvertToWrapper(new anywheresoftware.b4j.object.JavaObject(), _args[(int)(0)]));
_text = BA.ObjectToString(_lm.RunMethod("getText",(Object[])(Common.Null)));
Common.CallSubDelayed2(ba,_eventtarget,(Object)(_eventprefix+"_Log"),(Object)(_text));
return "";
}
public String  _setloglevel(String _level) throws Exception{
anywheresoftware.b4j.object.JavaObject _lev = null;
Object _lev2 = null;
_lev = new anywheresoftware.b4j.object.JavaObject();
_lev.InitializeStatic("com.arthenica.mobileffmpeg.Level");
// The string must exactly match a Level constant name, or else valueOf throws.
_lev2 = _lev.RunMethod("valueOf",new Object[]{(Object)(_level)});
_config.RunMethod("setLogLevel",new Object[]{_lev2});
return "";
}
public String  _setloglevelfromcode(int _level) throws Exception{
anywheresoftware.b4j.object.JavaObject _lev = null;
Object _lev2 = null;
_lev = new anywheresoftware.b4j.object.JavaObject();
_lev.InitializeStatic("com.arthenica.mobileffmpeg.Level");
// Maps an integer code to a Level instead of mapping a name.
_lev2 = _lev.RunMethod("from",new Object[]{(Object)(_level)});
_config.RunMethod("setLogLevel",new Object[]{_lev2});
return "";
}
// Forwards the statistics text to the target's <prefix>_Statistics sub.
public String  _statisticscallback_event(String _methodname,Object[] _args) throws Exception{
anywheresoftware.b4j.object.JavaObject _sc = null;
String _text = "";
_sc = new anywheresoftware.b4j.object.JavaObject();
_sc = (anywheresoftware.b4j.object.JavaObject) (_sc.ConvertToWrapper(new anywheresoftware.b4j.object.JavaObject(), _args[(int)(0)]));
// The statistics are sent as their toString text, not as separate fields.
_text = BA.ObjectToString(_sc.RunMethod("toString",(Object[])(Common.Null)));
Common.CallSubDelayed2(ba,_eventtarget,(Object)(_eventprefix+"_Statistics"),(Object)(_text));
return "";
}
@Override
public Object callSub(String _method, Object _sender, Object[] _args) throws Exception {
BA.senderHolder.set(_sender);
// Stores the sender and then reports SubNotFound for every method name.
return BA.SubDelegator.SubNotFound;
}
}
