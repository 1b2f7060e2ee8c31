package uk.evnotia.zoetic;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.streams.File;

/**
 * The Starter service: process globals and subs shared by every module. B4A runs it before the first
 * activity, so main calls {@link #startFromActivity} before anything else.
 */
public class starter extends Service {
public static starter mostCurrent;
public static BA processBA;
public static String _rootdir = "";
public static String _outputfolder = "";
public static String archiveFolder = "";
public static String _cachedir = "";
public static uk.evnotia.zoetic.multilingual translator = null;

public static Class<?> getObject() {
return starter.class;
}

public static void startFromActivity(Context context) throws Exception {
if (processBA != null) {
return;
}
processBA = new BA(BA.applicationContext, starter.class);
processBA.paused = false;
_process_globals();
_service_create();
context.startService(new Intent(context, starter.class));
}

@Override
public void onCreate() {
super.onCreate();
mostCurrent = this;
try {
startFromActivity(this);
} catch (Exception e) {
throw new RuntimeException(e);
}
}

@Override
public IBinder onBind(Intent intent) {
return null;
}

public static String  _process_globals() throws Exception{
_rootdir = "";
_outputfolder = "";
archiveFolder = "";
_cachedir = "";
translator = new uk.evnotia.zoetic.multilingual();
return "";
}
public static String  _service_create() throws Exception{
// Projects, finished videos and archives each have a folder under the app's files dir.
_rootdir = File.Combine(File.getDirInternal(), "projects");
_outputfolder = File.Combine(File.getDirInternal(), "videos");
archiveFolder = File.Combine(File.getDirInternal(), "archive");
File.MakeDir(_rootdir, "");
File.MakeDir(_outputfolder, "");
File.MakeDir(archiveFolder, "");
_cachedir = File.getDirInternalCache();
translator._initialize(processBA);
return "";
}
}
