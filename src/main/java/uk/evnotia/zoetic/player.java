/*
 * Plays the video file named by starter.playerFile full screen in a VideoView that has a media
 * controller. onCreate readies starter, sets mostCurrent and builds the layout. Then _globals
 * makes the view, and _activity_create places it and sets its path. onResume starts playback and
 * onPause pauses it. The static subs all reach the activity through mostCurrent.
 */
package uk.evnotia.zoetic;

import android.app.Activity;
import android.os.Bundle;
import android.widget.MediaController;
import android.widget.VideoView;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.streams.File;

/**
 * Plays a video full screen: the file starter.playerFile names (ccz.playVideo sets it before it starts
 * this activity by its module class).
 */
public class player extends Activity {
public static player mostCurrent;
public static BA processBA;
public ActivityWrapper _activity = null;
public VideoView _videoview = null;

public static Class<?> getObject() {
return player.class;
}

@Override
protected void onCreate(Bundle savedInstanceState) {
super.onCreate(savedInstanceState);
// Set first, because every static sub below reads the activity through this field.
mostCurrent = this;
try {
// Starter has to be running so that playerFile is initialized before its path is read.
starter.startFromActivity(this);
processBA = new BA(this, player.class);
BALayout layout = new BALayout(this);
setContentView(layout);
_activity = new ActivityWrapper();
_activity.setObject(layout);
_globals();
_activity_create(true);
} catch (Exception e) {
throw new RuntimeException(e);
}
}

@Override
protected void onResume() {
super.onResume();
processBA.paused = false;
_activity_resume();
}

@Override
protected void onPause() {
super.onPause();
processBA.paused = true;
_activity_pause(isFinishing());
}

public static String  _globals() throws Exception{
// The view is made here, so _activity_create, which adds and configures it, has to run after this.
mostCurrent._videoview = new VideoView(mostCurrent);
return "";
}
public static String  _activity_create(boolean _firsttime) throws Exception{
MediaController _controls = new MediaController(mostCurrent);
mostCurrent._activity.setColor(Common.Colors.Black);
mostCurrent._activity.AddView(mostCurrent._videoview, 0, 0, mostCurrent._activity.getWidth(), mostCurrent._activity.getHeight());
_controls.setAnchorView(mostCurrent._videoview);
mostCurrent._videoview.setMediaController(_controls);
mostCurrent._videoview.setVideoPath(File.Combine(starter.playerFile.Dir, starter.playerFile.Filename));
return "";
}
public static String  _activity_resume() {
// This also runs after onCreate, so playback begins when the view is first shown and resumes after
// each pause.
mostCurrent._videoview.start();
return "";
}
public static String  _activity_pause(boolean _userclosed) {
mostCurrent._videoview.pause();
return "";
}
}
