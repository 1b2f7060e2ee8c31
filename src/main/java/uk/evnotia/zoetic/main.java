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
// ---- issue 8: marking eyes ----
public PanelWrapper _pnlmarker = null;
public uk.evnotia.zoetic.autotextsizelabel _lblmarkstep = null;
public com.salvadorjhai.widgets.JSTouchImageView _touchmarker = null;
public ButtonWrapper _btnmarkdetect = null;
public uk.evnotia.zoetic.marker _marker = null;
public float _markdownx = 0f;
public float _markdowny = 0f;
/** Shows the marker screen with the open project's first unmarked image. */
public static String  _markeyes() throws Exception{
int _i = ccz.findNextUnmarked(processBA, -1, new boolean[1], Common.True);
if (_i == -1) {
ccz._showmessage(processBA, starter.translator._getresourcestring("no_images"), Common.False);
return "";
}
if (mostCurrent._marker == null) {
_createmarkerview();
}
mostCurrent._pnlmarker.setVisible(true);
_showmarkimage(_i);
return "";
}
/** The marker screen over main: the step label, the image to mark, and a row of buttons. */
public static String  _createmarkerview() throws Exception{
int _w = mostCurrent._activity.getWidth();
int _h = mostCurrent._activity.getHeight();
int _top = Common.DipToCurrent(40);
int _bh = Common.DipToCurrent(50);
String[] _words = {"Previous", "Next", "Save", "Detect", "Close"};
mostCurrent._pnlmarker = new PanelWrapper();
mostCurrent._pnlmarker.Initialize(processBA, "");
mostCurrent._pnlmarker.setColor(Common.Colors.RGB(32, 32, 40));
// above the raised views of main's screen (the menu button, the seek bar)
mostCurrent._pnlmarker.setElevation(Common.DipToCurrent(6));
mostCurrent._activity.AddView((View) mostCurrent._pnlmarker.getObject(), 0, 0, _w, _h);
mostCurrent._lblmarkstep = new uk.evnotia.zoetic.autotextsizelabel();
mostCurrent._lblmarkstep.Initialize(processBA, "");
mostCurrent._lblmarkstep.setTextColor(Common.Colors.White);
mostCurrent._pnlmarker.AddView((View) mostCurrent._lblmarkstep.getObject(), Common.DipToCurrent(10), 0, _w - Common.DipToCurrent(20), _top);
mostCurrent._touchmarker = new com.salvadorjhai.widgets.JSTouchImageView();
mostCurrent._touchmarker.Initialize(processBA, "marktouch");
mostCurrent._touchmarker.SetMaxZoom(20.0F);
mostCurrent._pnlmarker.AddView((View) mostCurrent._touchmarker.getObject(), 0, _top, _w, _h - _top - _bh);
for (int _i = 0; _i < _words.length; _i++) {
ButtonWrapper _b = new ButtonWrapper();
_b.Initialize(processBA, "mark" + _words[_i].toLowerCase());
_b.setText(BA.ObjectToCharSequence(_words[_i]));
_b.setTextSize(10);
mostCurrent._pnlmarker.AddView((View) _b.getObject(), _i * _w / _words.length, _h - _bh, _w / _words.length, _bh);
if (_words[_i].equals("Detect")) {
mostCurrent._btnmarkdetect = _b;
}
}
mostCurrent._marker = new uk.evnotia.zoetic.marker();
mostCurrent._marker._initialize(processBA);
return "";
}
/** Shows image _index of the open project to be marked; its points are kept in the project folder. */
public static String  _showmarkimage(int _index) throws Exception{
starter._imagemeta _im = (starter._imagemeta) starter.imageList.Get(_index);
starter.projectStatus.imageBeingMarked = _index;
mostCurrent._marker._setupimage(_im.DirAndFilename.Dir, _im.DirAndFilename.Filename, starter._rootdir + "/" + starter.projectStatus.nameL, starter._pointcount, mostCurrent._touchmarker, mostCurrent._pnlmarker, mostCurrent._lblmarkstep);
return "";
}
public static String  _marknext_click() throws Exception{
int _i = ccz.findNextUnmarked(processBA, starter.projectStatus.imageBeingMarked, new boolean[1], Common.True);
if (_i != -1) {
_showmarkimage(_i);
}
return "";
}
public static String  _markprevious_click() throws Exception{
int _i = ccz.findPreviousUnmarked(processBA, starter.projectStatus.imageBeingMarked, new boolean[1], Common.True);
if (_i != -1) {
_showmarkimage(_i);
}
return "";
}
/** Writes the image's points and thumbnail; the image counts as marked when every point is set. */
public static String  _marksave_click() throws Exception{
starter._imagemeta _im = (starter._imagemeta) starter.imageList.Get(starter.projectStatus.imageBeingMarked);
_im.allMarked = mostCurrent._marker._savepoints();
_im.points = ccz._loadpoints(processBA, starter._rootdir + "/" + starter.projectStatus.nameL, _im.DirAndFilename.Filename);
starter._busy = Common.False;
return "";
}
/** Detect stays off while a scan runs; marker calls _markdetected when it is over. */
public static String  _markdetect_click() throws Exception{
if (mostCurrent._marker._detecteyes(main.getObject(), "markDetected")) {
mostCurrent._btnmarkdetect.setEnabled(Common.False);
}
return "";
}
public static String  _markdetected() throws Exception{
mostCurrent._btnmarkdetect.setEnabled(Common.True);
return "";
}
public static String  _markclose_click() throws Exception{
mostCurrent._marker._cancelscan();
mostCurrent._pnlmarker.setVisible(false);
return "";
}
/** A tap (a touch that ends where it began) places a mark; a drag or a pinch moves or zooms the image. */
public static boolean  _marktouch_touch(int _action, float _x, float _y) throws Exception{
android.widget.ImageView _iv = mostCurrent._touchmarker.getObject();
int _slop = android.view.ViewConfiguration.get(mostCurrent).getScaledTouchSlop();
if (_action == android.view.MotionEvent.ACTION_DOWN) {
mostCurrent._markdownx = _x;
mostCurrent._markdowny = _y;
}else if (_action == android.view.MotionEvent.ACTION_UP && Math.abs(_x - mostCurrent._markdownx) < _slop && Math.abs(_y - mostCurrent._markdowny) < _slop) {
// from the view to the image through the inverse of the view's zoom and pan, as a fraction of the image
android.graphics.Matrix _inverse = new android.graphics.Matrix();
_iv.getImageMatrix().invert(_inverse);
float[] _p = {_x, _y};
_inverse.mapPoints(_p);
float _fx = _p[0] / _iv.getDrawable().getIntrinsicWidth();
float _fy = _p[1] / _iv.getDrawable().getIntrinsicHeight();
if (_fx >= 0 && _fx <= 1 && _fy >= 0 && _fy <= 1) {
mostCurrent._marker._handletouch(cc._makepointf(processBA, _fx, _fy));
}
}
return Common.False;
}
}
