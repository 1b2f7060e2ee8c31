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
public static uk.evnotia.zoetic.ffmpeg _ffmpeg = null;
// The name part before the frame numbers of the frames being assembled.
public static String _frameprefix = "";
// The aligner and blender of the video being made (a new one each run).
public static uk.evnotia.zoetic.imagemanipulation _videomaker = null;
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
public b4a.example3.customlistview _clv = null;
public b4a.example3.clvswipe _swipe = null;
public LabelWrapper _lblnovideos = null;
public PanelWrapper _backpanel = null;
public com.salvadorjhai.widgets.JSTouchImageView _touchview = null;
public uk.evnotia.zoetic.spotlight _projectlist = null;
public anywheresoftware.b4a.objects.collections.List _projectnames = null;
public anywheresoftware.b4a.objects.collections.List _videofiles = null;
public b4a.example.getpathfromcontentresultasync._dirandfilename _viewing = null;
public PanelWrapper _pnlmarker = null;
public uk.evnotia.zoetic.autotextsizelabel _lblmarkstep = null;
public com.salvadorjhai.widgets.JSTouchImageView _touchmarker = null;
public ButtonWrapper _btnmarkdetect = null;
public uk.evnotia.zoetic.marker _marker = null;
public float _markdownx = 0f;
public float _markdowny = 0f;
public uk.evnotia.zoetic.multiimagepicker _picker = null;
public ButtonWrapper _btnvideo = null;
public PanelWrapper _pnlvideoshadow = null;
public uk.evnotia.zoetic.circlebutton2 _videobutton = null;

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

@Override
protected void onActivityResult(int requestCode, int resultCode, android.content.Intent data) {
super.onActivityResult(requestCode, resultCode, data);
processBA.onActivityResult(requestCode, resultCode, data);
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
_initlist();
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
mostCurrent._menubutton._setbuttoncolors(Common.Colors.RGB(0, 150, 136), Common.Colors.RGB(0, 96, 88));
mostCurrent._menubutton._setdirection(mostCurrent._menubutton._top_bottom());
mostCurrent._menubutton._setanimationtype(mostCurrent._menubutton._shrink_half_and_grow());
mostCurrent._menubutton._setduration(150);
mostCurrent._menubutton._setcaption(starter.translator._getresourcestring("menu"));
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
/** The languages the translations name, in turn; main's texts are drawn again in the chosen one. */
public static String  _switchlanguage() throws Exception{
starter.translator._setlanguage(starter.translator._getlanguage().equals("ko") ? "en" : "ko");
_fillmenu();
mostCurrent._menubutton._setcaption(starter.translator._getresourcestring("menu"));
mostCurrent._videobutton._settext(starter.translator._getresourcestring("create_video"));
_fps_valuechanged(starter.projectStatus.FPS);
mostCurrent._lblframes.setText(BA.ObjectToCharSequence(starter.translator._getresourcestring("frames_between")));
_showproject();
_filllist();
// the marker screen is made again, in the chosen language, when it is next shown
if (mostCurrent._marker != null) {
mostCurrent._pnlmarker.RemoveViewFromParent();
mostCurrent._marker = null;
}
return "";
}
/** The video settings: frames per second and the number of frames between two images. */
public static String  _createsettings(int _w, int _top) throws Exception{
anywheresoftware.b4a.objects.collections.Map _props = new anywheresoftware.b4a.objects.collections.Map();
mostCurrent._lblfps.Initialize(processBA, "");
mostCurrent._lblfps.setTextColor(Common.Colors.White);
mostCurrent._activity.AddView((View) mostCurrent._lblfps.getObject(), Common.DipToCurrent(10), _top, Common.DipToCurrent(90), Common.DipToCurrent(40));
mostCurrent._fpsbar._initialize(processBA, main.getObject(), mostCurrent._activity.getObject(), "fps");
mostCurrent._fpsbar._setbounds(1, 60, starter.projectStatus.FPS);
mostCurrent._fpsbar._initpanels(Common.DipToCurrent(100), _top, _w - Common.DipToCurrent(110), Common.DipToCurrent(40), mostCurrent._fpsbar._orientation_horizontal());
_fps_valuechanged(starter.projectStatus.FPS);
mostCurrent._lblframes.Initialize(processBA, "");
mostCurrent._lblframes.setTextColor(Common.Colors.White);
mostCurrent._lblframes.setText(BA.ObjectToCharSequence(starter.translator._getresourcestring("frames_between")));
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
mostCurrent._lblfps.setText(BA.ObjectToCharSequence(starter.translator._getresourcestring("fps") + " " + BA.NumberToString(_value)));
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
if (_keycode == KeyEvent.KEYCODE_BACK && mostCurrent._touchview.getVisible()) {
ccz.hideViews(processBA, mostCurrent._backpanel, mostCurrent._touchview);
return true;
}
if (_keycode == KeyEvent.KEYCODE_BACK && (mostCurrent._menu._isvisible() || mostCurrent._projectlist._isvisible())) {
mostCurrent._menu._hide();
mostCurrent._projectlist._hide();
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
mostCurrent._spinner.setVisibility(View.GONE);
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
/** The list of videos and posters in _pnllist, its "no videos" label, the hidden viewer and the project chooser. */
public static String  _initlist() throws Exception{
mostCurrent._clv = new b4a.example3.customlistview();
mostCurrent._swipe = new b4a.example3.clvswipe();
mostCurrent._lblnovideos = new LabelWrapper();
mostCurrent._backpanel = new PanelWrapper();
mostCurrent._touchview = new com.salvadorjhai.widgets.JSTouchImageView();
mostCurrent._projectlist = new uk.evnotia.zoetic.spotlight();
mostCurrent._projectnames = new anywheresoftware.b4a.objects.collections.List();
mostCurrent._projectnames.Initialize();
mostCurrent._viewing = new b4a.example.getpathfromcontentresultasync._dirandfilename();
mostCurrent._viewing.Initialize();
mostCurrent._clv._initialize(processBA, main.getObject(), "clv");
mostCurrent._pnllist.AddView((View) mostCurrent._clv._asview().getObject(), 0, 0, mostCurrent._pnllist.getWidth(), mostCurrent._pnllist.getHeight());
mostCurrent._lblnovideos.Initialize(processBA, "");
mostCurrent._lblnovideos.setVisible(false);
mostCurrent._pnllist.AddView((View) mostCurrent._lblnovideos.getObject(), 0, 0, mostCurrent._pnllist.getWidth(), Common.DipToCurrent(40));
ccz._initviews(processBA, mostCurrent._activity, mostCurrent._backpanel, mostCurrent._touchview);
// above the raised views of main's screen (the menu button, the seek bar), as the marker screen
mostCurrent._backpanel.setElevation(Common.DipToCurrent(6));
mostCurrent._touchview.setElevation(Common.DipToCurrent(6));
mostCurrent._projectlist._initialize(processBA, main.getObject(), "projects", Common.DipToCurrent(40), false, true, true,
(anywheresoftware.b4a.objects.ConcreteViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), mostCurrent._btnmenu.getObject()),
mostCurrent._activity, true);
_showproject();
_filllist();
return "";
}
/**
 * Fills the list with the files of the output folder, each paired with the project it was made from: a
 * video is named after its project, a poster after its project and "_poster".
 */
public static anywheresoftware.b4a.keywords.Common.ResumableSubWrapper  _filllist() throws Exception{
// a new list each time: a filling still running walks the one it was given
mostCurrent._videofiles = new anywheresoftware.b4a.objects.collections.List();
mostCurrent._videofiles.Initialize();
anywheresoftware.b4a.objects.collections.List _files = anywheresoftware.b4a.objects.streams.File.ListFiles(starter._outputfolder);
for (int _i = 0; _i < _files.getSize(); _i++) {
starter._dirfilenameproject _dfp = new starter._dirfilenameproject();
_dfp.Initialize();
_dfp.DF.Dir = starter._outputfolder;
_dfp.DF.Filename = BA.ObjectToString(_files.Get(_i));
String _project = cc.getBaseName(processBA, _dfp.DF.Filename);
if (_project.indexOf("_") != -1) {
_project = _project.substring(0, _project.indexOf("_"));
}
_dfp.project = _project.toLowerCase();
mostCurrent._videofiles.Add(_dfp);
}
return ccz.startPopulateList(processBA, main.getObject(), mostCurrent._pnllist.getObject(), mostCurrent._clv, mostCurrent._videofiles, mostCurrent._lblnovideos, mostCurrent._swipe, null, Common.DipToCurrent(150), mostCurrent._viewing, false, false);
}
/** The list entry shown at index: the item's label reads "<file name> (<size>)". */
public static starter._dirfilenameproject  _listitem(int _index) throws Exception{
PanelWrapper _p = (PanelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), (android.view.ViewGroup) mostCurrent._clv._getpanel(_index).getObject());
String _text = ((android.widget.TextView) _p.GetView(2).getObject()).getText().toString();
String _name = _text.substring(0, _text.lastIndexOf("(")).trim();
for (int _i = 0; _i < mostCurrent._videofiles.getSize(); _i++) {
starter._dirfilenameproject _dfp = (starter._dirfilenameproject) mostCurrent._videofiles.Get(_i);
if (_dfp.DF.Filename.equals(_name)) {
return _dfp;
}
}
return null;
}
/** The open project's name and how many images it has, in the title. */
public static String  _showproject() throws Exception{
if (starter.projectStatus.name.equals("")) {
mostCurrent._lbltitle.setText(BA.ObjectToCharSequence(BA.applicationContext.getString(R.string.app_name)));
} else {
mostCurrent._lbltitle.setText(BA.ObjectToCharSequence(starter.projectStatus.name + " (" + starter.translator._getresourcestring("images") + ": " + BA.NumberToString(starter.imageList.getSize()) + ")"));
}
return "";
}
/** Makes the next free project of the run project1, project2, ...: its folder, its .prj and the backup, then opens it. */
public static String  _newproject() throws Exception{
String _last = "project0";
String _next = ccz.nextProjectName(processBA, starter._rootdir, _last);
while (_next.equals("") == false) {
_last = _next;
_next = ccz.nextProjectName(processBA, starter._rootdir, _last);
}
// nextProjectName gives a name only while its .prj exists: the step after the last one is free
String _name = _last.substring(0, _last.length() - 1) + BA.NumberToString(Integer.parseInt(_last.substring(_last.length() - 1)) + 1);
cc.createFolder(processBA, starter._rootdir + "/" + _name + "/images", true);
String _prj = "Zoetic\nFriendlyName=P" + _name.substring(1) + "\nImages:\n";
anywheresoftware.b4a.objects.streams.File.WriteString(starter._rootdir, _name + ".prj", _prj);
anywheresoftware.b4a.objects.streams.File.WriteString(starter._rootdir, _name + ".prj.bak", _prj);
_openproject(_name);
return "";
}
/**
 * Opens the project (its folder name) through ccz.reopenProject, which puts the backup in place of the .prj:
 * the .prj as last written is backed up first.
 */
public static String  _openproject(String _name) throws Exception{
if (anywheresoftware.b4a.objects.streams.File.Exists(starter._rootdir, _name + ".prj")) {
anywheresoftware.b4a.objects.streams.File.Copy(starter._rootdir, _name + ".prj", starter._rootdir, _name + ".prj.bak");
}
ccz.reopenProject(processBA, _name, Common.True);
_showproject();
_filllist();
return "";
}
/** Lists the project folders under rootDir by friendly name; the chosen one opens (projects_click). */
public static String  _openprojectlist() throws Exception{
anywheresoftware.b4a.objects.collections.List _files = anywheresoftware.b4a.objects.streams.File.ListFiles(starter._rootdir);
mostCurrent._projectnames.Clear();
mostCurrent._projectlist._clearitems();
for (int _i = 0; _i < _files.getSize(); _i++) {
String _f = BA.ObjectToString(_files.Get(_i));
if (anywheresoftware.b4a.objects.streams.File.IsDirectory(starter._rootdir, _f) && anywheresoftware.b4a.objects.streams.File.Exists(starter._rootdir, _f + ".prj")) {
mostCurrent._projectnames.Add(_f);
mostCurrent._projectlist._addlbl(ccz.readFriendlyName(processBA, _f), Common.Colors.Black, 16, new CanvasWrapper.BitmapWrapper());
}
}
if (mostCurrent._projectnames.getSize() == 0) {
ccz._showmessage(processBA, starter.translator._getresourcestring("no_projects"), Common.False);
return "";
}
mostCurrent._projectlist._show();
return "";
}
/** An item's tag is its position in _projectnames. */
public static String  _projects_click(Object _tag, Object _anchor) throws Exception{
_openproject(BA.ObjectToString(mostCurrent._projectnames.Get((int) BA.ObjectToNumber(_tag))));
return "";
}
/** A poster opens in the full-screen viewer, a video plays. */
public static String  _clv_itemclick(int _index, Object _value) throws Exception{
starter._dirfilenameproject _dfp = _listitem(_index);
mostCurrent._viewing = _dfp.DF;
if (cc.getFileExtension(processBA, _dfp.DF.Filename).equals("jpg")) {
ccz.displayBitmap(processBA, Common.LoadBitmap(_dfp.DF.Dir, _dfp.DF.Filename), mostCurrent._backpanel, mostCurrent._touchview);
} else {
ccz.playVideo(processBA, _dfp.DF.Dir, _dfp.DF.Filename);
}
return "";
}
public static String  _swipe_actionclicked(int _index, String _actiontext) throws Exception{
starter._dirfilenameproject _dfp = _listitem(_index);
if (_actiontext.equals("delete")) {
_deletevideo(_dfp);
} else if (_actiontext.equals("share")) {
anywheresoftware.b4a.objects.IntentWrapper _in = new anywheresoftware.b4a.objects.IntentWrapper();
_in.Initialize("android.intent.action.SEND", "");
_in.SetType(cc.getFileExtension(processBA, _dfp.DF.Filename).equals("jpg") ? "image/jpeg" : "video/*");
_in.PutExtra("android.intent.extra.STREAM", android.net.Uri.fromFile(new java.io.File(_dfp.DF.Dir, _dfp.DF.Filename)));
_in.setFlags(1);
Common.StartActivity(processBA, _in.getObject());
}
return "";
}
/**
 * Deletes the file and, when no other video was made from its project, the project: its marked folders
 * one after the other with progress (ccz.startDeleteFolder), then what is left of it and its .prj.
 */
public static anywheresoftware.b4a.keywords.Common.ResumableSubWrapper  _deletevideo(starter._dirfilenameproject _dfp) throws Exception{
ResumableSub_deleteVideo _rsub = new ResumableSub_deleteVideo(null, _dfp);
_rsub.resume(processBA, null);
return (anywheresoftware.b4a.keywords.Common.ResumableSubWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.Common.ResumableSubWrapper(), _rsub);
}
public static class ResumableSub_deleteVideo extends BA.ResumableSub {
public ResumableSub_deleteVideo(main parent, starter._dirfilenameproject _dfp) {
this.parent = parent;
this._dfp = _dfp;
}
main parent;
starter._dirfilenameproject _dfp;
String _dir = "";
anywheresoftware.b4a.objects.collections.List _folders = null;
int _i = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{
while (true) {
switch (state) {
case -1:
return;
case 0:
state = 1;
anywheresoftware.b4a.objects.streams.File.Delete(_dfp.DF.Dir, _dfp.DF.Filename);
_dir = starter._rootdir + "/" + _dfp.project;
_folders = new anywheresoftware.b4a.objects.collections.List();
_folders.Initialize();
if (ccz.containsProjectFolder(ba, _dfp.project) == false && anywheresoftware.b4a.objects.streams.File.IsDirectory(starter._rootdir, _dfp.project)) {
ccz._reportprogress(ba, starter.translator._getresourcestring("delete") + " " + _dfp.project, 0);
ccz._markprojectfordeletion(ba, _dfp.project);
for (String _sub : new String[] {"/images", "/fixed/composites", "/fixed", "/tempimages", ""}) {
if (anywheresoftware.b4a.objects.streams.File.Exists(_dir + _sub, "delme")) {
_folders.Add(_dir + _sub);
}
}
}
_i = 0;
continue;
case 1:
state = 3;
if (_i < _folders.getSize()) {
state = 2;
Common.WaitFor("complete", ba, this, ccz.startDeleteFolder(ba, main.getObject(), BA.ObjectToString(_folders.Get(_i))));
return;
}
continue;
case 2:
state = 1;
_i = _i + 1;
continue;
case 3:
state = -1;
if (_folders.getSize() > 0) {
// the emptied folders (and the thumbnails the marks leave out) go with the project's files
cc._deletefolder(ba, _dir, true);
anywheresoftware.b4a.objects.streams.File.Delete(starter._rootdir, _dfp.project + ".prj");
anywheresoftware.b4a.objects.streams.File.Delete(starter._rootdir, _dfp.project + ".prj.bak");
if (_dfp.project.equals(starter.projectStatus.nameL)) {
ccz._assignprojectname(ba, "", false);
starter.imageList.Clear();
_showproject();
}
}
_filllist();
Common.ReturnFromResumableSub(this, true);
return;
}
}
}
}

/** Switches starter's use-ffmpeg flag and shows its state; switching it on loads ffmpeg, whose failure switches it off. */
public static String  _toggleffmpeg() throws Exception{
starter._useffmpeg = Common.Not(starter._useffmpeg);
if (starter._useffmpeg) {
_loadffmpeg();
}
ccz._showmessage(processBA, starter.translator._getresourcestring(starter._useffmpeg ? "ffmpeg_on" : "ffmpeg_off"), Common.False);
return "";
}
/** Creates main's ffmpeg once, with main as the sender of its events, and loads its binary. */
public static boolean  _loadffmpeg() throws Exception{
if (_ffmpeg == null) {
_ffmpeg = new uk.evnotia.zoetic.ffmpeg();
}
return _ffmpeg._initialize(processBA, main.getObject(), "ffmpegLoad", "ffmpegExec");
}
public static String  _ffmpegload_event(String _methodname, Object[] _args) throws Exception{
if (_methodname.equals("onFailure")) {
starter._useffmpeg = Common.False;
cc.showError(processBA, starter.translator._getresourcestring("ffmpeg_failed") + " " + BA.ObjectToString(_args[0]));
}
return "";
}
/**
 * Assembles the numbered JPEG frames <prefix>NNNNN.jpg in the cache folder into <outputFolder>/<nameL>.mp4
 * at the project's FPS through main's ffmpeg; ffmpegExec_Event tells how it went.
 */
public static String  _assembleframes(String _prefix) throws Exception{
if (_ffmpeg == null) {
_loadffmpeg();
}
_frameprefix = _prefix;
_ffmpeg._executecommand(new String[] {"-y", "-framerate", BA.NumberToString(starter.projectStatus.FPS),
"-i", anywheresoftware.b4a.objects.streams.File.Combine(starter._cachedir, _prefix + "%05d.jpg"),
"-vf", "scale=trunc(iw/2)*2:trunc(ih/2)*2", "-c:v", "libx264", "-pix_fmt", "yuv420p",
anywheresoftware.b4a.objects.streams.File.Combine(starter._outputfolder, starter.projectStatus.nameL + ".mp4")});
return "";
}
/** Shows whether the video was made, with ffmpeg's last line when it failed, and deletes the frames when the run ends. */
public static String  _ffmpegexec_event(String _methodname, Object[] _args) throws Exception{
switch (BA.switchObjectToInt(_methodname, "onSuccess", "onFailure", "onFinish")) {
case 0:
ccz._showmessage(processBA, starter.translator._getresourcestring("video_made") + " " + starter.projectStatus.nameL + ".mp4", Common.False);
_filllist();
break;
case 1: {
String _out = BA.ObjectToString(_args[0]).trim();
cc._logmessage(processBA, _out);
cc.showError(processBA, starter.translator._getresourcestring("ffmpeg_failed") + " " + _out.substring(_out.lastIndexOf("\n") + 1));
break;
}
case 2: {
anywheresoftware.b4a.objects.collections.List _files = anywheresoftware.b4a.objects.streams.File.ListFiles(starter._cachedir);
for (int _i = 0; _i < _files.getSize(); _i++) {
String _f = BA.ObjectToString(_files.Get(_i));
if (_f.matches(java.util.regex.Pattern.quote(_frameprefix) + "\\d{5}\\.jpg")) {
anywheresoftware.b4a.objects.streams.File.Delete(starter._cachedir, _f);
}
}
break;
}
}
return "";
}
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
_b.setText(BA.ObjectToCharSequence(starter.translator._getresourcestring("mark_" + _words[_i].toLowerCase())));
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
/** The picker, made once an activity: main is its module, its event target ("picker") and its host. */
public static uk.evnotia.zoetic.multiimagepicker  _getpicker() throws Exception{
if (mostCurrent._picker == null) {
mostCurrent._picker = new uk.evnotia.zoetic.multiimagepicker();
mostCurrent._picker._initialize(processBA, main.getObject(), main.getObject(), "picker",
(anywheresoftware.b4j.object.JavaObject) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4j.object.JavaObject(), mostCurrent));
}
return mostCurrent._picker;
}
/** True when a project is open; else the user is told to open one. */
public static boolean  _projectisopen() throws Exception{
if (starter.projectStatus.nameL.equals("")) {
ccz._showmessage(processBA, starter.translator._getresourcestring("no_project_open"), Common.False);
return false;
}
return true;
}
public static String  _importimages() throws Exception{
if (_projectisopen()) {
_getpicker()._pickimages(Common.True, "", Common.True);
}
return "";
}
public static String  _importaudio() throws Exception{
if (_projectisopen()) {
_getpicker()._pickaudio();
}
return "";
}
public static String  _importarchive() throws Exception{
_getpicker()._pickzip();
return "";
}
/**
 * The copied images (in the project's tempimages) move into its images folder and onto the end of its
 * .prj Images: list; the project is opened again, which puts them in starter's image list.
 */
public static String  _picker_event(anywheresoftware.b4a.objects.collections.List _files, int _ignored) throws Exception{
String _dir = starter.projectStatus.imagesDir;
String _prj = starter.projectStatus.nameL + ".prj";
String _names = "";
Common.File.MakeDir(_dir, "");
for (int _i = 0; _i < _files.getSize(); _i++) {
b4a.example.getpathfromcontentresultasync._dirandfilename _df = (b4a.example.getpathfromcontentresultasync._dirandfilename) _files.Get(_i);
// a name the project has already is replaced, not listed twice
if (!Common.File.Exists(_dir, _df.Filename)) {
_names = _names + _df.Filename + "\n";
}
Common.File.Delete(_dir, _df.Filename);
cc._movefile(processBA, Common.File.Combine(_df.Dir, _df.Filename), Common.File.Combine(_dir, _df.Filename));
}
if (!_names.equals("")) {
String _text = Common.File.Exists(starter._rootdir, _prj) ? Common.File.ReadString(starter._rootdir, _prj) : "\n";
if (!_text.endsWith("\n")) {
_text = _text + "\n";
}
if (!("\n" + _text).contains("\nImages:\n")) {
_text = _text + "Images:\n";
}
Common.File.WriteString(starter._rootdir, _prj, _text + _names);
ccz.openProject(processBA, starter.projectStatus.nameL);
_showproject();
}
if (_ignored > 0) {
ccz._showmessage(processBA, BA.NumberToString(_ignored) + " " + starter.translator._getresourcestring("files_skipped"), Common.False);
}
_finishprogress();
return "";
}
/** The picked audio file is the project's: starter's picked file names it and audio_local holds a copy. */
public static String  _picker_audiodownloaded(boolean _success) throws Exception{
if (_success) {
ccz._showmessage(processBA, starter.translator._getresourcestring("audio_added") + " " + starter._pickedfile.Filename, Common.False);
}
return "";
}
/** The unzipped import stays in rootDir/temp_import: the picker names the project its .prj gives, which is opened. */
public static String  _picker_unzipdone(boolean _success, String _project) throws Exception{
_finishprogress();
if (!_success || _project.equals("")) {
ccz._showmessage(processBA, starter.translator._getresourcestring("no_project_in_archive"), Common.False);
return "";
}
ccz.openProject(processBA, _project);
_showproject();
ccz._showmessage(processBA, starter.translator._getresourcestring("project_imported") + " " + starter.projectStatus.name, Common.False);
return "";
}
/** The "Create video" button beside the frames-between setting: a round gradient circlebutton2 that calls createVideo. */
public static String  _createvideobutton(int _w, int _top) throws Exception{
int _left = Common.DipToCurrent(255);
int _t = _top + Common.DipToCurrent(46);
int _width = _w - _left - Common.DipToCurrent(5);
int _height = Common.DipToCurrent(48);
mostCurrent._btnvideo = new ButtonWrapper();
mostCurrent._pnlvideoshadow = new PanelWrapper();
mostCurrent._videobutton = new uk.evnotia.zoetic.circlebutton2();
mostCurrent._btnvideo.Initialize(processBA, "");
mostCurrent._pnlvideoshadow.Initialize(processBA, "");
mostCurrent._activity.AddView((View) mostCurrent._pnlvideoshadow.getObject(), _left, _t, _width, _height);
mostCurrent._activity.AddView((View) mostCurrent._btnvideo.getObject(), _left, _t, _width, _height);
mostCurrent._videobutton._initialize(processBA, main.getObject(), mostCurrent._btnvideo, mostCurrent._pnlvideoshadow, _left, _t, _width, _height);
mostCurrent._videobutton._setclicksub(null, "createVideo");
mostCurrent._videobutton._setbuttoncolors(Common.Colors.RGB(255, 138, 101), Common.Colors.RGB(191, 54, 12));
mostCurrent._videobutton._settext(starter.translator._getresourcestring("create_video"));
mostCurrent._videobutton._initgradient();
return "";
}
/**
 * Makes the open project's video: aligns its images on the eyes, then blends each pair of the images
 * ccz.checkImageProcessed accepts into the frames-between count of frames at the FPS setting; the user
 * is told which images were left out. The video is <outputfolder>/<project> plus the encoder's extension.
 * Completes with compositeAllInFolder's code, 3 when there is no project of two such images, 5 when its
 * images could not be aligned.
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
// the images paired are those checkImageProcessed accepts, known once the alignment has set their corners;
// countProcessedImages counts the others for the report
starter._imagelist2.Clear();
for (int _i = 0; _i < starter.imageList.getSize(); _i++) {
if (ccz.isValidMarkedImage(processBA, (starter._imagemeta) starter.imageList.Get(_i), true)) {
starter._imagelist2.Add(starter.imageList.Get(_i));
}
}
if (ccz.countProcessedImages(processBA) < 2) {
ccz._showmessage(processBA, starter.translator._getresourcestring("video_needs_images"), Common.True);
_result = 3;
state = 4;
continue;
}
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
if (starter.notMarkedCount + starter.notCropCount > 0) {
ccz._showmessage(processBA, ccz.getStatusReport(processBA), Common.True);
}
// with ffmpeg the frames are assembled afterwards, and ffmpegExec_Event tells how it went
if (!starter._useffmpeg) {
ccz._showmessage(processBA, starter.translator._getresourcestring("video_made") + " " + starter.projectStatus.nameL + starter.videoExtension, Common.False);
_filllist();
}
} else if (_result != 3 && _result != 4 && !starter.cancelled) {
ccz._showmessage(processBA, starter.translator._getresourcestring("video_not_made"), Common.True);
}
Common.ReturnFromResumableSub(this, _result);
return;
}
}
}
}
}
