package uk.evnotia.zoetic;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.Timer;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.streams.File;

import b4a.example.bitmapfunctions;
import b4a.example.getpathfromcontentresultasync;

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
// The open project and its images (imageList); _imagelist2 holds the images a video is made from.
public static _projectstatus projectStatus = null;
public static List imageList = null;
public static List _imagelist2 = null;
// Set by initProjectUpdateOption: openProject then updates the project's stats.
public static boolean _updateprojectoption = false;
// Points marked on each image (the two eyes) and which of them place, scale and turn an image.
public static int _pointcount = 0;
public static int _centreindex = 0;
public static int _scalestartindex = 0;
public static int _scaleendindex = 0;
public static int _anglestartindex = 0;
public static int _angleendindex = 0;
public static bitmapfunctions._point _referenceoffset = null;
public static bitmapfunctions._point _defaultpoint = null;
// Images left out of a video for want of marks or crop, counted by ccz.checkImageProcessed.
public static int notCropCount = 0;
public static int notMarkedCount = 0;
public static boolean _includenoneimages = false;
public static int thumbSize = 0;
public static int highlightColor = 0;
// The render square (side renderSize) and its selection, and the workspace the points map onto.
public static int renderSize = 0;
public static bitmapfunctions._rectf selectionRect = null;
public static int _workspacesize = 0;
public static bitmapfunctions._rectf _workspacerect = null;
public static int _framezoomcount = 0;
public static int _rendercount = 0;
public static int _scaledrendercount = 0;
public static List _beatpositions = null;
public static boolean cancelled = false;
// The last progress message and value, when it was sent and whether one is showing.
public static String progressMessage = "";
public static int progressValue = 0;
public static long progressSentMs = 0L;
public static boolean progressShowing = false;
public static Timer uitimer = null;
// The messages shown lately, at most maxRecentMessages of them.
public static List recentMessages = null;
public static int maxRecentMessages = 0;
// The asset drawn behind the list when no project is open.
public static String _listbackground = "";
public static boolean useExternalPlayer = false;
public static getpathfromcontentresultasync._dirandfilename playerFile = null;
public static boolean _simplemode = false;
// Set: Create video writes numbered JPEG frames, which main's ffmpeg assembles into the video.
public static boolean _useffmpeg = false;
// Set once the first face scan of the process (the bundled test face) has run; _eyesswapped tells whether the
// detector's left and right are mirrored. Images larger than _maxscansize are scanned at that size.
public static boolean _detectionstarted = false;
public static boolean _eyesswapped = false;
public static int _maxscansize = 0;
// Set when marks were changed and not yet saved.
public static boolean _busy = false;
// The picker copies picked items through _pathresolver; _pickedfile is the audio file picked last (in the
// project's images folder). _currentstage is the job under way (-1 none), _busy2 is set while a copy is
// awaited and _importinprogress once an archive import is under way.
public static getpathfromcontentresultasync _pathresolver = new getpathfromcontentresultasync();
public static getpathfromcontentresultasync._dirandfilename _pickedfile = new getpathfromcontentresultasync._dirandfilename();
public static int _currentstage = -1;
public static boolean _busy2 = false;
public static boolean _importinprogress = false;
// The box that every aligned image of a run covers (top is the larger y), and the target image's size
// at the reduce scale the run loads images with.
public static bitmapfunctions._rectf compBox = null;
public static bitmapfunctions._point _baseimagesize = null;
// Fills the frame around an image that does not cover the crop (crop fill "bleed_edges").
public static uk.evnotia.zoetic.bitmaphelper _bitmaphelper = null;
// Frames are shown on main as they are made.
public static boolean showPreview = false;
// Scales the crop for the marks of each image, in percent (100: the crop as it is).
public static int _cropscalepercent = 0;
// The encoder's settings: letterbox frames into a standard video size, key frames every so many
// seconds, a white border, and the chosen size and extension of the last video.
public static boolean _videoinitflag = false;
public static int _encodersettings = 0;
public static boolean drawBorder = false;
public static String _videosizetext = "";
public static String videoExtension = "";
// The storage whose free space is checked while a video is made.
public static String _storagedir = "";
public static float _lastprogress = 0f;

public static Class<?> getObject() {
return starter.class;
}

public static void startFromActivity(Context context) throws Exception {
// Started once for each application (each process).
if (processBA != null && processBA.context == BA.applicationContext) {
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
projectStatus = new _projectstatus();
projectStatus.Initialize();
projectStatus.markerCol = Common.Colors.Green;
projectStatus.backgroundColour = Common.Colors.Black;
projectStatus.maxOutputDimension = 1920;
projectStatus.FPS = 25;
projectStatus.Intermediates = 10;
projectStatus.CropFill = "zoom";
projectStatus.reqReduceScale = 1;
projectStatus.bps = 8;
imageList = new List();
imageList.Initialize();
_imagelist2 = new List();
_imagelist2.Initialize();
_updateprojectoption = true;
_pointcount = 2;
_centreindex = 0;
_scalestartindex = 0;
_scaleendindex = 1;
_anglestartindex = 0;
_angleendindex = 1;
_referenceoffset = new bitmapfunctions._point();
_referenceoffset.Initialize();
_defaultpoint = new bitmapfunctions._point();
_defaultpoint.Initialize();
notCropCount = 0;
notMarkedCount = 0;
_includenoneimages = false;
thumbSize = 200;
highlightColor = Common.Colors.Green;
renderSize = 1000;
selectionRect = new bitmapfunctions._rectf();
selectionRect.Initialize();
_workspacesize = 1000;
_workspacerect = new bitmapfunctions._rectf();
_workspacerect.Initialize();
_framezoomcount = 0;
_rendercount = 0;
_scaledrendercount = 0;
_beatpositions = new List();
_beatpositions.Initialize();
cancelled = false;
progressMessage = "";
progressValue = 0;
progressSentMs = 0L;
progressShowing = false;
uitimer = new Timer();
recentMessages = new List();
recentMessages.Initialize();
maxRecentMessages = 10;
_listbackground = "background.png";
useExternalPlayer = false;
playerFile = new getpathfromcontentresultasync._dirandfilename();
_simplemode = false;
_detectionstarted = false;
_eyesswapped = false;
_maxscansize = 1000;
_busy = false;
compBox = new bitmapfunctions._rectf();
compBox.Initialize();
_baseimagesize = new bitmapfunctions._point();
_baseimagesize.Initialize();
_bitmaphelper = new uk.evnotia.zoetic.bitmaphelper();
_useffmpeg = false;
showPreview = true;
_cropscalepercent = 100;
_videoinitflag = false;
_encodersettings = 1;
drawBorder = false;
_videosizetext = "";
videoExtension = ".mp4";
_storagedir = File.getDirInternal();
_lastprogress = 0f;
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
uitimer.Initialize(processBA,"uitimer",500);
return "";
}
/** Sets whether opening a project also updates its stats. */
public static String  _initprojectupdateoption(boolean _checked) throws Exception{
_updateprojectoption = _checked;
return "";
}
/** Counts the open project's dated images and the images a video would leave out. */
public static String  _updateprojectstats() throws Exception{
projectStatus.numDated = 0;
for (int _i = 0; _i < imageList.getSize(); _i++) {
if (((_imagemeta) imageList.Get(_i)).dated) {
projectStatus.numDated = projectStatus.numDated+1;
}
}
ccz.countProcessedImages(processBA);
return "";
}
/**
 * Makes <rootDir>/<project>/thumb.jpg unless it exists: from _bitmap (a BitmapWrapper) when given,
 * else from the project's target image (projectStatus.targetImage when its Filename is set, else the
 * targetimagefilename of the project's .prj).
 */
public static String  _createprojectthumbnailifnecessary(String _project,Object _bitmap) throws Exception{
getpathfromcontentresultasync._dirandfilename _thumb = ccz._getthumblocation(processBA,_project);
if (File.Exists(_thumb.Dir,_thumb.Filename)) {
return "";
}
CanvasWrapper.BitmapWrapper _bmp = new CanvasWrapper.BitmapWrapper();
try {
if (_bitmap != null) {
_bmp = (CanvasWrapper.BitmapWrapper) _bitmap;
}else if (!projectStatus.targetImage.Filename.equals("")) {
_bmp.InitializeResize(projectStatus.targetImage.Dir,projectStatus.targetImage.Filename,thumbSize,thumbSize,true);
}else {
getpathfromcontentresultasync._dirandfilename _target = ccz._readprojectimage(processBA,_project);
if (_target == null) {
return "";
}
_bmp.InitializeResize(File.Combine(_thumb.Dir,"images"),_target.Filename,thumbSize,thumbSize,true);
}
}catch (Exception e) {
processBA.setLastException(e);
cc.logError(processBA,"Error: no thumbnail for "+_project+": "+e.getMessage());
return "";
}
File.MakeDir(_thumb.Dir,"");
cc.saveBitmapFile(processBA,(B4XViewWrapper.B4XBitmapWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper.B4XBitmapWrapper(),_bmp.getObject()),_thumb.Dir,_thumb.Filename);
return "";
}
/**
 * The thumbnail of a poster image, made in <its folder>/thumbs when missing (or again when
 * _recreate is set); Null when the image cannot be read.
 */
public static getpathfromcontentresultasync._dirandfilename  _createposterthumbnail(getpathfromcontentresultasync._dirandfilename _df,boolean _recreate) throws Exception{
getpathfromcontentresultasync._dirandfilename _loc = ccz.getThumbnailLocation(processBA,_df);
try {
if (_recreate) {
File.Delete(_loc.Dir,_loc.Filename);
}
ccz.getThumbnail(processBA,_df.Dir,_df.Filename);
}catch (Exception e) {
processBA.setLastException(e);
cc.logError(processBA,"Error: no poster thumbnail for "+_df.Filename+": "+e.getMessage());
return null;
}
return File.Exists(_loc.Dir,_loc.Filename) ? _loc : null;
}

public static class _imagemeta{
public boolean IsInitialized;
public getpathfromcontentresultasync._dirandfilename DirAndFilename;
// Marked points and image corners, in percent of the image size; x = -1 is unset.
public bitmapfunctions._pointf[] points;
public bitmapfunctions._pointf[] corners;
public boolean allMarked;
public boolean dated;
public boolean useImage;
public long dateTicks;
public int addedOrderPos;
public int userOrderPos;
public int projectNo;
public float scale;
public float zoomToFitCrop;
public _fixparas theFixParas;
public void Initialize() {
IsInitialized = true;
DirAndFilename = new getpathfromcontentresultasync._dirandfilename();
DirAndFilename.Initialize();
points = new bitmapfunctions._pointf[0];
corners = new bitmapfunctions._pointf[0];
allMarked = false;
dated = false;
useImage = true;
dateTicks = 0L;
addedOrderPos = 0;
userOrderPos = 0;
projectNo = 0;
scale = 0f;
zoomToFitCrop = 1f;
theFixParas = new _fixparas();
theFixParas.Initialize();
}
@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}}
/** The transform that aligned an image, kept so it can be replayed. */
public static class _fixparas{
public boolean IsInitialized;
public bitmapfunctions._pointf rotationPoint;
public bitmapfunctions._pointf scale;
public bitmapfunctions._pointf newPoint;
public bitmapfunctions._pointf offset;
public float angle;
public float gScale;
public bitmapfunctions._pointf[] marks;
public void Initialize() {
IsInitialized = true;
rotationPoint = new bitmapfunctions._pointf();
scale = new bitmapfunctions._pointf();
newPoint = new bitmapfunctions._pointf();
offset = new bitmapfunctions._pointf();
angle = 0f;
gScale = 0f;
marks = new bitmapfunctions._pointf[0];
}
@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}}
/** A file in the project/video list and the project folder it belongs to. */
public static class _dirfilenameproject{
public boolean IsInitialized;
public getpathfromcontentresultasync._dirandfilename DF;
public String project;
public void Initialize() {
IsInitialized = true;
DF = new getpathfromcontentresultasync._dirandfilename();
DF.Initialize();
project = "";
}
@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}}
/** The open project and the settings its video is made with. */
public static class _projectstatus{
public boolean IsInitialized;
public String name;
public String nameL;
public String imagesDir;
public getpathfromcontentresultasync._dirandfilename targetImage;
public boolean onlyProcFullCrop;
public int markerCol;
public int backgroundColour;
// targetCrop in output pixels; crop and compGlobalBox in percent of the image.
public CanvasWrapper.RectWrapper targetCrop;
public bitmapfunctions._rectf crop;
public bitmapfunctions._rectf compGlobalBox;
public int maxOutputDimension;
public int numDated;
public boolean orderByDate;
public boolean useBeats;
public boolean distributeFrames;
public int FPS;
public int Intermediates;
public int imageBeingMarked;
public String CropFill;
public float reqReduceScale;
public bitmapfunctions._pointf targetTransformedRotPt;
public boolean cropVideo;
public boolean showNumber;
public boolean pauses;
public boolean forceAspect;
public int bps;
public int blankAtStart;
public void Initialize() {
IsInitialized = true;
name = "";
nameL = "";
imagesDir = "";
targetImage = new getpathfromcontentresultasync._dirandfilename();
targetImage.Initialize();
onlyProcFullCrop = false;
markerCol = 0;
backgroundColour = 0;
targetCrop = new CanvasWrapper.RectWrapper();
crop = new bitmapfunctions._rectf();
crop.Initialize();
compGlobalBox = new bitmapfunctions._rectf();
compGlobalBox.Initialize();
maxOutputDimension = 0;
numDated = 0;
orderByDate = false;
useBeats = false;
distributeFrames = false;
FPS = 0;
Intermediates = 0;
imageBeingMarked = 0;
CropFill = "";
reqReduceScale = 0f;
targetTransformedRotPt = new bitmapfunctions._pointf();
cropVideo = false;
showNumber = false;
pauses = false;
forceAspect = false;
bps = 0;
blankAtStart = 0;
}
@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}}

/**
 * Turns projectStatus.crop from percent of the target image into pixels of it at the size the
 * video run loads it (_baseimagesize), for the run (_forvideo); back into percent when false.
 */
public static String  _initcrop(boolean _forvideo) throws Exception{
float _fx = _forvideo ? _baseimagesize.x/100f : 100f/_baseimagesize.x;
float _fy = _forvideo ? _baseimagesize.y/100f : 100f/_baseimagesize.y;
projectStatus.crop.left = projectStatus.crop.left*_fx;
projectStatus.crop.right = projectStatus.crop.right*_fx;
projectStatus.crop.top = projectStatus.crop.top*_fy;
projectStatus.crop.bottom = projectStatus.crop.bottom*_fy;
return "";
}
}
