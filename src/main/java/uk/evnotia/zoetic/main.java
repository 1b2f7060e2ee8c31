package uk.evnotia.zoetic;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ProgressBar;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;

/**
 * The launcher activity. It builds its screen in code and holds the subs that the other modules call on
 * "Main" by name.
 */
public class main extends Activity {
public static main mostCurrent;
public static BA processBA;
public static boolean isFirst = true;
public static uk.evnotia.zoetic.msgbox2asyncrot _msgbox = null;
public ActivityWrapper _activity = null;
public LabelWrapper _lbltitle = null;
public LabelWrapper _lblprogress = null;
public ProgressBar _spinner = null;
public ImageViewWrapper _imgpreview = null;
public PanelWrapper _pnllist = null;
public ButtonWrapper _btnmenu = null;
public PanelWrapper _pnlmenushadow = null;
public uk.evnotia.zoetic.circlebutton _menubutton = null;
public uk.evnotia.zoetic.spotlight _menu = null;
public LabelWrapper _lblfps = null;
public uk.evnotia.zoetic.hvseekbar _fpsbar = null;
public LabelWrapper _lblframes = null;
public PanelWrapper _pnlframes = null;
public uk.evnotia.zoetic.updown _framesbetween = null;

public static Class<?> getObject() {
return main.class;
}

@Override
protected void onCreate(Bundle savedInstanceState) {
super.onCreate(savedInstanceState);
mostCurrent = this;
try {
starter.startFromActivity(this);
processBA = new BA(this, main.class);
BALayout layout = new BALayout(this);
setContentView(layout);
_activity = new ActivityWrapper();
_activity.setObject(layout);
_globals();
_activity_create(isFirst);
isFirst = false;
} catch (Exception e) {
throw new RuntimeException(e);
}
}

@Override
protected void onResume() {
super.onResume();
processBA.paused = false;
}

@Override
protected void onPause() {
super.onPause();
processBA.paused = true;
}

@Override
public boolean onKeyDown(int keyCode, KeyEvent event) {
if (_activity_keypress(keyCode)) {
return true;
}
return super.onKeyDown(keyCode, event);
}

public static String  _process_globals() throws Exception{
_msgbox = new uk.evnotia.zoetic.msgbox2asyncrot();
return "";
}
public static String  _globals() throws Exception{
mostCurrent._lbltitle = new LabelWrapper();
mostCurrent._lblprogress = new LabelWrapper();
mostCurrent._imgpreview = new ImageViewWrapper();
mostCurrent._pnllist = new PanelWrapper();
mostCurrent._btnmenu = new ButtonWrapper();
mostCurrent._pnlmenushadow = new PanelWrapper();
mostCurrent._menubutton = new uk.evnotia.zoetic.circlebutton();
mostCurrent._menu = new uk.evnotia.zoetic.spotlight();
mostCurrent._lblfps = new LabelWrapper();
mostCurrent._fpsbar = new uk.evnotia.zoetic.hvseekbar();
mostCurrent._lblframes = new LabelWrapper();
mostCurrent._pnlframes = new PanelWrapper();
mostCurrent._framesbetween = new uk.evnotia.zoetic.updown();
return "";
}
public static String  _activity_create(boolean _firsttime) throws Exception{
if (_firsttime) {
_process_globals();
_msgbox._initialize(processBA);
}
int _w = mostCurrent._activity.getWidth();
int _h = mostCurrent._activity.getHeight();
int _top = Common.DipToCurrent(50);
mostCurrent._activity.setColor(Common.Colors.RGB(32, 32, 40));
mostCurrent._lbltitle.Initialize(processBA, "");
mostCurrent._lbltitle.setText(BA.ObjectToCharSequence(BA.applicationContext.getString(R.string.app_name)));
mostCurrent._lbltitle.setTextSize(22);
mostCurrent._lbltitle.setTextColor(Common.Colors.White);
mostCurrent._activity.AddView((View) mostCurrent._lbltitle.getObject(), Common.DipToCurrent(10), 0, _w - Common.DipToCurrent(20), _top);
mostCurrent._lblprogress.Initialize(processBA, "");
mostCurrent._lblprogress.setTextColor(Common.Colors.Cyan);
mostCurrent._lblprogress.setVisible(false);
mostCurrent._activity.AddView((View) mostCurrent._lblprogress.getObject(), Common.DipToCurrent(10), _top, _w - Common.DipToCurrent(60), Common.DipToCurrent(30));
mostCurrent._spinner = new ProgressBar(mostCurrent);
mostCurrent._spinner.setVisibility(View.GONE);
mostCurrent._activity.AddView(mostCurrent._spinner, _w - Common.DipToCurrent(45), _top, Common.DipToCurrent(30), Common.DipToCurrent(30));
_top = _top + Common.DipToCurrent(35);
_createmenu(_w);
_createsettings(_w, _top);
_createvideobutton(_w, _top);
_top = _top + Common.DipToCurrent(100);
// The list of projects and videos fills the screen below the progress line; the preview frame
// covers it while a video is made.
mostCurrent._pnllist.Initialize(processBA, "");
mostCurrent._activity.AddView((View) mostCurrent._pnllist.getObject(), 0, _top, _w, _h - _top);
mostCurrent._imgpreview.Initialize(processBA, "");
mostCurrent._imgpreview.setVisible(false);
mostCurrent._activity.AddView((View) mostCurrent._imgpreview.getObject(), 0, _top, _w, _h - _top);
return "";
}
/** The menu button (a circlebutton whose tag names _showmenu) and its spotlight menu, one item a job. */
public static String  _createmenu(int _w) throws Exception{
int _size = Common.DipToCurrent(56);
mostCurrent._btnmenu.Initialize(processBA, "");
mostCurrent._pnlmenushadow.Initialize(processBA, "");
mostCurrent._activity.AddView((View) mostCurrent._pnlmenushadow.getObject(), _w - _size - Common.DipToCurrent(8), Common.DipToCurrent(3), _size, _size);
mostCurrent._activity.AddView((View) mostCurrent._btnmenu.getObject(), _w - _size - Common.DipToCurrent(8), Common.DipToCurrent(3), _size, _size);
mostCurrent._menubutton._initialize(processBA, mostCurrent._btnmenu, mostCurrent._pnlmenushadow, _w - _size - Common.DipToCurrent(8), Common.DipToCurrent(3), _size, _size);
mostCurrent._menubutton._setdimensions(Common.Colors.RGB(0, 150, 136), Common.Colors.RGB(0, 96, 88));
mostCurrent._menubutton._setdirection(mostCurrent._menubutton._top_bottom());
mostCurrent._menubutton._setanimationtype(mostCurrent._menubutton._shrink_half_and_grow());
mostCurrent._menubutton._setduration(150);
mostCurrent._menubutton._setcaption("Menu");
mostCurrent._menubutton._settag(mostCurrent, "showMenu");
mostCurrent._menubutton._initgradient();
mostCurrent._menu._initialize(processBA, main.getObject(), "menu", Common.DipToCurrent(40), false, true, true,
(anywheresoftware.b4a.objects.ConcreteViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), mostCurrent._btnmenu.getObject()),
mostCurrent._activity, true);
_fillmenu();
return "";
}
/** The menu's items, one a job: the translation key of its label and the sub of main that runs it. */
public static final String[][] _menuitems = {{"mnu_language", "switchLanguage"}, {"mnu_new_project", "newProject"},
{"mnu_open_project", "openProjectList"}, {"mnu_add_images", "importImages"}, {"mnu_import_audio", "importAudio"},
{"mnu_import_project", "importArchive"}, {"mnu_detect_eyes", "markEyes"}, {"mnu_use_ffmpeg", "toggleFfmpeg"}};
public static String  _fillmenu() throws Exception{
mostCurrent._menu._clearitems();
for (String[] _item : _menuitems) {
mostCurrent._menu._addlbl(starter.translator._getresourcestring(_item[0]), Common.Colors.Black, 16, new CanvasWrapper.BitmapWrapper());
}
return "";
}
public static String  _showmenu() throws Exception{
mostCurrent._menu._show();
return "";
}
/** An item's tag is its position in _menuitems. */
public static String  _menu_click(Object _tag, Object _anchor) throws Exception{
Common.CallSubNew(processBA, main.getObject(), _menuitems[(int) BA.ObjectToNumber(_tag)][1]);
return "";
}
/** The languages the translations name, in turn. */
public static String  _switchlanguage() throws Exception{
starter.translator._setlanguage(starter.translator._getlanguage().equals("ko") ? "en" : "ko");
_fillmenu();
return "";
}
/** The video settings: frames per second and the number of frames between two images. */
public static String  _createsettings(int _w, int _top) throws Exception{
anywheresoftware.b4a.objects.collections.Map _props = new anywheresoftware.b4a.objects.collections.Map();
mostCurrent._lblfps.Initialize(processBA, "");
mostCurrent._lblfps.setTextColor(Common.Colors.White);
mostCurrent._activity.AddView((View) mostCurrent._lblfps.getObject(), Common.DipToCurrent(10), _top, Common.DipToCurrent(90), Common.DipToCurrent(40));
mostCurrent._fpsbar._initialize(processBA, main.getObject(), mostCurrent._activity.getObject(), "fps");
mostCurrent._fpsbar._setbounds(1, 60, (int) starter.projectStatus.FPS);
mostCurrent._fpsbar._initpanels(Common.DipToCurrent(100), _top, _w - Common.DipToCurrent(110), Common.DipToCurrent(40), mostCurrent._fpsbar._orientation_horizontal());
_fps_valuechanged((int) starter.projectStatus.FPS);
mostCurrent._lblframes.Initialize(processBA, "");
mostCurrent._lblframes.setTextColor(Common.Colors.White);
mostCurrent._lblframes.setText(BA.ObjectToCharSequence("Frames between"));
mostCurrent._activity.AddView((View) mostCurrent._lblframes.getObject(), Common.DipToCurrent(10), _top + Common.DipToCurrent(50), Common.DipToCurrent(90), Common.DipToCurrent(40));
mostCurrent._pnlframes.Initialize(processBA, "");
mostCurrent._activity.AddView((View) mostCurrent._pnlframes.getObject(), Common.DipToCurrent(100), _top + Common.DipToCurrent(50), Common.DipToCurrent(150), Common.DipToCurrent(40));
_props.Initialize();
_props.Put("Min", 0);
_props.Put("Max", 100);
_props.Put("Value", starter.projectStatus.Intermediates);
_props.Put("StepIncremental", 1);
mostCurrent._framesbetween._initialize(processBA, main.getObject(), "frames");
mostCurrent._framesbetween._designercreateview(mostCurrent._pnlframes, new LabelWrapper(), _props);
return "";
}
public static String  _fps_valuechanged(int _value) throws Exception{
starter.projectStatus.FPS = _value;
mostCurrent._lblfps.setText(BA.ObjectToCharSequence("FPS " + BA.NumberToString(_value)));
return "";
}
public static String  _frames_changevalue() throws Exception{
starter.projectStatus.Intermediates = (int) mostCurrent._framesbetween._getroundedvalue();
return "";
}
public static String  _frames_outofrange() throws Exception{
ccz._showmessage(processBA, starter.translator._getresourcestring("out_of_range"), Common.False);
return "";
}
public static boolean  _activity_keypress(int _keycode) {
try {
if (_keycode == KeyEvent.KEYCODE_BACK && _msgbox._getisshowing()) {
_msgbox._onbackpressed();
return true;
}
} catch (Exception e) {
processBA.setLastException(e);
}
return false;
}
/** Shows the message and the percentage on the progress line. */
public static String  _updateprogress(String _message, int _percent) throws Exception{
mostCurrent._lblprogress.setText(BA.ObjectToCharSequence(_message + " " + BA.NumberToString(_percent) + "%"));
mostCurrent._lblprogress.setVisible(true);
return "";
}
public static String  _finishprogress() throws Exception{
mostCurrent._lblprogress.setVisible(false);
mostCurrent._imgpreview.setVisible(false);
return "";
}
/** Switches the busy indicator: on when it is off, off when it is on. */
public static String  _setspinstartstopmode() throws Exception{
mostCurrent._spinner.setVisibility(mostCurrent._spinner.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
return "";
}
public static String  _previewframe(CanvasWrapper.BitmapWrapper _bmp) throws Exception{
mostCurrent._imgpreview.setBitmap(_bmp.getObject());
mostCurrent._imgpreview.setVisible(true);
return "";
}
/** Asks through msgbox2asyncrot; _options holds the title, positive, cancel and negative labels. */
public static anywheresoftware.b4a.keywords.Common.ResumableSubWrapper  _displayasyncquerymsg(String _message, String[] _options) throws Exception{
return _msgbox._msgboxrot(mostCurrent._activity, _message, _options[0], _options[1], _options[3], _options[2], 0);
}
// ---- issue 9: create video ----
// The aligner and blender of the video being made (a new one each run).
public static uk.evnotia.zoetic.imagemanipulation _videomaker = null;
public ButtonWrapper _btnvideo = null;
public PanelWrapper _pnlvideoshadow = null;
public uk.evnotia.zoetic.circlebutton2 _videobutton = null;
/** The "Create video" button beside the frames-between setting: a circlebutton2 that calls createVideo. */
public static String  _createvideobutton(int _w, int _top) throws Exception{
int _left = Common.DipToCurrent(255);
int _t = _top + Common.DipToCurrent(46);
int _width = _w - _left - Common.DipToCurrent(5);
int _height = Common.DipToCurrent(48);
mostCurrent._btnvideo = new ButtonWrapper();
mostCurrent._pnlvideoshadow = new PanelWrapper();
mostCurrent._videobutton = new uk.evnotia.zoetic.circlebutton2();
mostCurrent._btnvideo.Initialize(processBA, "");
mostCurrent._btnvideo.setText(BA.ObjectToCharSequence(starter.translator._getresourcestring("create_video")));
mostCurrent._btnvideo.setTextSize(11);
mostCurrent._pnlvideoshadow.Initialize(processBA, "");
mostCurrent._activity.AddView((View) mostCurrent._pnlvideoshadow.getObject(), _left, _t, _width, _height);
mostCurrent._activity.AddView((View) mostCurrent._btnvideo.getObject(), _left, _t, _width, _height);
mostCurrent._videobutton._initialize(processBA, main.getObject(), mostCurrent._btnvideo, mostCurrent._pnlvideoshadow, _left, _t, _width, _height);
mostCurrent._videobutton._onclick(null, "createVideo");
return "";
}
/**
 * Makes the open project's video: aligns its images on the eyes, then blends each pair into the
 * frames-between count of frames at the FPS setting. The video is <outputfolder>/<project> plus the
 * encoder's extension. Completes with compositeAllInFolder's code, 3 when there is no project of two
 * images, 5 when its images could not be aligned.
 */
public static anywheresoftware.b4a.keywords.Common.ResumableSubWrapper  _createvideo() throws Exception{
ResumableSub_createVideo rsub = new ResumableSub_createVideo();
rsub.resume(processBA, null);
return (anywheresoftware.b4a.keywords.Common.ResumableSubWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.Common.ResumableSubWrapper(), rsub);
}
public static class ResumableSub_createVideo extends BA.ResumableSub {
int _result = 0;
@Override
public void resume(BA ba, Object[] result) throws Exception{
while (true) {
switch (state) {
case -1:
Common.ReturnFromResumableSub(this, null);
return;
case 0:
state = -1;
if (starter.projectStatus.nameL.equals("") || starter.imageList.getSize() < 2) {
ccz._showmessage(processBA, starter.translator._getresourcestring("video_needs_images"), Common.True);
Common.ReturnFromResumableSub(this, 3);
return;
}
starter.cancelled = false;
// the images the frames are counted for are the ones paired
starter._imagelist2.Clear();
starter._imagelist2.AddAll(starter.imageList);
starter.projectStatus.cropVideo = false;
_videomaker = new uk.evnotia.zoetic.imagemanipulation();
_videomaker._initialize(processBA);
Common.WaitFor("complete", processBA, this, _videomaker._processallimages(false, false));
state = 1;
return;
case 1:
state = 3;
if (!((Boolean) result[0])) {
state = 2;
}
continue;
case 2:
state = 4;
_result = 5;
continue;
case 3:
Common.WaitFor("complete", processBA, this, _videomaker._compositeallinfolder(starter._cachedir, starter.projectStatus.Intermediates));
state = 5;
return;
case 5:
state = 4;
_result = (Integer) result[0];
continue;
case 4:
state = -1;
// the crop goes back to percent of the target image
if (starter.projectStatus.cropVideo) {
Common.CallSubNew2(processBA, starter.getObject(), "initCrop", false);
starter.projectStatus.cropVideo = false;
}
ccz.signalProgressDone(processBA);
if (_result == 0 && !starter.cancelled) {
ccz._showmessage(processBA, starter.translator._getresourcestring("video_made") + " " + starter.projectStatus.nameL + starter.videoExtension, Common.False);
} else if (_result != 4 && !starter.cancelled) {
ccz._showmessage(processBA, starter.translator._getresourcestring("video_not_made"), Common.True);
}
Common.ReturnFromResumableSub(this, _result);
return;
}
}
}
}
}
