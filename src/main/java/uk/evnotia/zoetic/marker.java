/*
 * Lets the user place two numbered marks, one per eye, on a loaded image, and keeps them in
 * _points as percentages of the bitmap size, with x = -1 meaning unset. _setupimage loads the
 * bitmap, draws it onto a mutable copy used as the canvas, and loads saved marks through
 * _initview. _handletouch then places marks in turn or picks a face, and _refresh redraws.
 * _detecteyes starts an asynchronous face scan whose result arrives in _face_scanned. That sub
 * fills the marks when there is one face, or leaves _busy set so face outlines are drawn and a
 * touch chooses among several faces. The first scan after start runs on a bundled test image only
 * to learn whether the detector's eyes are swapped.
 */
package uk.evnotia.zoetic;

import android.graphics.Rect;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.streams.File;

import b4a.example.bitmapfunctions;

import com.AB.ABExtDrawing.ABExtDrawing;
import com.salvadorjhai.widgets.JSTouchImageView;

import java.lang.reflect.Method;
import java.util.HashMap;

public class marker extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Sub lookup table shared by all instances; the first instance to initialize fills it and
     * later ones reuse it.
     */
    private static HashMap<String, Method> htSubs;
    /**
     * Creates the BA context only once per instance, then resets every field by running
     * _class_globals, through reflection in shell mode and as an event otherwise.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "uk.evnotia.zoetic.marker");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", uk.evnotia.zoetic.marker.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public anywheresoftware.b4a.keywords.Common __c = null;
public bitmapfunctions._pointf[] _points = null;
public bitmapfunctions._point _delta = null;
public int _pensize = 0;
public int _annotationsize = 0;
public int _markstep = 0;
public CanvasWrapper.BitmapWrapper _bitmap = null;
public CanvasWrapper.RectWrapper _rect = null;
public int _nearradius = 0;
public String _folder = "";
public String _filename = "";
public String _pointsname = "";
public JSTouchImageView _touchimage = null;
public ABExtDrawing _ma = null;
public CanvasWrapper _canvas = null;
public uk.evnotia.zoetic.autotextsizelabel _sizelabel = null;
public bitmapfunctions._pointf _temppoint = null;
public CanvasWrapper.BitmapWrapper _tempbitmap = null;
public uk.evnotia.zoetic.facerec _facerec = null;
/**
 * True while a scan runs or while several faces wait for the user to pick one; _refresh,
 * _handletouch and _face_scanned branch on it.
 */
public boolean _busy = false;
/**
 * Caller and sub name to call back when detection ends, kept here because the scan answers
 * asynchronously.
 */
public Object _sender = null;
public String _callbackname = "";
public String  _class_globals() throws Exception{
_points = new bitmapfunctions._pointf[(int) (0)];
{
int count = _points.length;
for (int i = 0;i < count;i++) {
_points[i] = new bitmapfunctions._pointf();
}
}
;
_delta = new bitmapfunctions._point();
_markstep = 0;
_pensize = 0;
_annotationsize = 0;
_bitmap = new CanvasWrapper.BitmapWrapper();
_rect = new CanvasWrapper.RectWrapper();
_nearradius = (int) (5);
_folder = "";
_filename = "";
_pointsname = "";
_touchimage = new JSTouchImageView();
_ma = new ABExtDrawing();
_canvas = new CanvasWrapper();
_sizelabel = new uk.evnotia.zoetic.autotextsizelabel();
_temppoint = new bitmapfunctions._pointf();
_tempbitmap = new CanvasWrapper.BitmapWrapper();
_facerec = new uk.evnotia.zoetic.facerec();
_busy = false;
_sender = new Object();
_callbackname = "";
return "";
}
/**
 * Looks for the smallest squared distance to the target and takes the square root once, only for
 * the radius test. For example, a best squared distance of 16 gives 4, under the radius of 5, so
 * that index is returned; an empty array keeps the start value and yields -1.
 */
public int  _findnearestpoint(bitmapfunctions._pointf[] _a,bitmapfunctions._pointf _target) throws Exception{
int _index = -1;
float _closestd = (float) (100000000);
float _d = 0f;
final int limit = (int) (_a.length-1);
for (int _i = 0; _i <= limit; _i++) {
_d = (float) ((_a[_i].x-_target.x)*(_a[_i].x-_target.x)+(_a[_i].y-_target.y)*(_a[_i].y-_target.y));
if (_d<_closestd) { 
_index = _i;
_closestd = _d;
}
}
// only a mark within the near radius counts as hit
if ((float) __c.Sqrt(_closestd)<_nearradius) { 
return _index;}
return (int) (-1);
}
/**
 * Returns false without changing any state when the detector is not operational; otherwise it
 * records the callback, sets _busy and starts a scan that reports to face_Scanned.
 */
public boolean  _detecteyes(Object _asender,String _acallbackname) throws Exception{
double _scaleby = 0;
CanvasWrapper.BitmapWrapper _temp = null;
if (_facerec.IsInitialized()==__c.False) { 
_facerec._initialize(ba);};
if (_facerec._isoperational()) { 
_sender = _asender;
_callbackname = _acallbackname;
_busy = __c.True;
// The scale is reset first because the resize branch multiplies the current scale, which would
// otherwise compound from one scan to the next.
_facerec._setscale((float) (1));
if (starter._detectionstarted) { 
// large images are scanned at reduced size, the scale keeps results in original pixels
if (__c.Max(_bitmap.getWidth(),_bitmap.getHeight())>starter._maxscansize) { 
// For example, a 4000x3000 bitmap with _maxscansize 1000 gives 4. It is scanned at 1000x750 and
// the found positions are multiplied back by 4.
_scaleby = __c.Max(_bitmap.getWidth(),_bitmap.getHeight())/(double)starter._maxscansize;
_temp = new CanvasWrapper.BitmapWrapper();
_temp = _bitmap.Resize(starter._maxscansize,starter._maxscansize,__c.True);
_facerec._setscale(_facerec._getscale()*(float) _scaleby);
_facerec._scanface2(_temp,this,"face_Scanned",BA.NumberToString(-1));
 }else {
_facerec._scanface2(_bitmap,this,"face_Scanned",BA.NumberToString(-1));
 };
 }else {
// first run scans the bundled test image
_facerec._scanface2(__c.LoadBitmap(File.getDirAssets(),"testface.jpg"),this,"face_Scanned",BA.NumberToString(-1));
 };
return __c.True;
 }
return __c.False;
}
public String  _cancelscan() throws Exception{
if (_facerec.IsInitialized()) { 
_facerec._cancelfacescan();};
return "";
}
/**
 * Redraws the clean bitmap over the canvas, which erases earlier drawing, then outlines each face
 * and draws its eyes with styles 2 and 3. The pairing of eye and style flips when
 * starter._eyesswapped is set, the same way _face_scanned fills _points.
 */
public String  _drawbitmap() throws Exception{
_canvas.DrawBitmap(_bitmap.getObject(),(Rect) __c.Null,_rect.getObject());
// outline each detected face and mark its eyes
final int limit = (int) (_facerec._getfacecount()-1);
for (int _i = 0; _i <= limit; _i++) {
_drawrectoutline(_facerec._getfacepoint(_i,"Position"),cc._makepointf(ba,_facerec._getfacefloat(_i,"Width"),_facerec._getfacefloat(_i,"Height")),_canvas);
if (starter._eyesswapped) { 
ccz.drawShapeOnBitmap(ba,_facerec._getlandmarkpoint(_i,"RIGHT_EYE"),"",_canvas,(int) (2),_pensize,_delta,_annotationsize);
ccz.drawShapeOnBitmap(ba,_facerec._getlandmarkpoint(_i,"LEFT_EYE"),"",_canvas,(int) (3),_pensize,_delta,_annotationsize);
 }else {
ccz.drawShapeOnBitmap(ba,_facerec._getlandmarkpoint(_i,"LEFT_EYE"),"",_canvas,(int) (2),_pensize,_delta,_annotationsize);
ccz.drawShapeOnBitmap(ba,_facerec._getlandmarkpoint(_i,"RIGHT_EYE"),"",_canvas,(int) (3),_pensize,_delta,_annotationsize);
 };
}
_touchimage.Invalidate();
_touchimage.SetImageBitmap(_canvas.getBitmap().getObject());
return "";
}
/**
 * Repaints the clean bitmap, then each set mark after converting its percentages to pixels; with
 * _shownum each mark is labelled with its index.
 */
public String  _drawpoints(bitmapfunctions._pointf[] _p,boolean _shownum,boolean _erase) throws Exception{
bitmapfunctions._pointf _from = null;
bitmapfunctions._pointf _too = null;
int _style = 0;
bitmapfunctions._pointf _pt = null;
String _strnum = "";
_from = new bitmapfunctions._pointf();
_too = new bitmapfunctions._pointf();
_canvas.DrawBitmap(_bitmap.getObject(),(Rect) __c.Null,_rect.getObject());
final int limit = (int) (_p.length-1);
for (int _i = 0; _i <= limit; _i++) {
// the first mark is drawn with style 0, the others with style 1
if (_i==0) { 
_style = (int) (0);}
else {
_style = (int) (1);};
// unset marks have x = -1
if (_p[_i].x!=-1) { 
_pt = _topixels(_p[_i]);
if (_shownum) { 
_strnum = BA.NumberToString(_i);
ccz.drawShapeOnBitmap(ba,_pt,_strnum.trim(),_canvas,_style,_pensize,_delta,_annotationsize);
 }else {
ccz.drawShapeOnBitmap(ba,_pt,"",_canvas,_style,_pensize,_delta,_annotationsize);
 };
 };
}
_touchimage.Invalidate();
_touchimage.SetImageBitmap(_canvas.getBitmap().getObject());
return "";
}
/**
 * _tl is the top-left corner and _wh holds width and height in x and y. The rectangle is drawn in
 * the highlight colour, then again in white one pixel larger on every side.
 */
public String  _drawrectoutline(bitmapfunctions._pointf _tl,bitmapfunctions._pointf _wh,CanvasWrapper _canvas) throws Exception{
ABExtDrawing.ABPaint _p = null;
_p = new ABExtDrawing.ABPaint();
_p.Initialize();
_p.SetAntiAlias(__c.True);
_p.SetColor(starter.highlightColor);
_p.SetStrokeWidth((float) (_pensize));
_p.SetStyle(2);
_ma.drawRect2(_canvas,_tl.x,_tl.y,(float) (_tl.x+_wh.x),(float) (_tl.y+_wh.y),_p);
_p.SetColor(__c.Colors.White);
_ma.drawRect2(_canvas,(float) (_tl.x-1),(float) (_tl.y-1),(float) (_tl.x+_wh.x+1),(float) (_tl.y+_wh.y+1),_p);
return "";
}
/**
 * Acts only while _busy. With one face the two marks come from its eyes; with several, _busy stays
 * true, so _refresh shows face outlines and the next touch picks a face. After the warm-up scan it
 * marks detection as started and calls _detecteyes again with the saved callback, so the real
 * image is scanned.
 */
public String  _face_scanned(String _id) throws Exception{
bitmapfunctions._pointf _left = null;
bitmapfunctions._pointf _right = null;
if (_busy) { 
if (_facerec._wascancelled()) { 
ccz._showmessage(ba,starter.translator._getresourcestring("cancelled"),__c.False);
_busy = __c.False;
 }else 
{if (_facerec._getfacecount()<1) { 
// the warm-up scan of the placeholder finds no face and tells the user nothing
if (starter._detectionstarted) { 
ccz._showmessage(ba,starter.translator._getresourcestring("no_faces_found"),__c.False);};
_busy = __c.False;
 }else 
{if (_facerec._getfacecount()==1) { 
if (starter._detectionstarted) { 
if (starter._eyesswapped) { 
_points[(int) (0)] = _topercent(_facerec._getlandmarkpoint((int) (0),"RIGHT_EYE"));
_points[(int) (1)] = _topercent(_facerec._getlandmarkpoint((int) (0),"LEFT_EYE"));
 }else {
_points[(int) (0)] = _topercent(_facerec._getlandmarkpoint((int) (0),"LEFT_EYE"));
_points[(int) (1)] = _topercent(_facerec._getlandmarkpoint((int) (0),"RIGHT_EYE"));
 };
starter._busy = __c.True;
 }else {
_left = new bitmapfunctions._pointf();
_right = new bitmapfunctions._pointf();
_left = _topercent(_facerec._getlandmarkpoint((int) (0),"LEFT_EYE"));
_right = _topercent(_facerec._getlandmarkpoint((int) (0),"RIGHT_EYE"));
// If the detector's left eye lies to the right of its right eye, for example at x 60 against 40
// percent, all later scans swap the two.
starter._eyesswapped = _left.x>_right.x;
if (starter._eyesswapped) { 
cc._logmessage(ba,"Info: swapping eyes");};
 };
_busy = __c.False;
 }}};
// Reached on every outcome while _busy, including cancel and no faces, so the caller is called
// back once a real scan ends.
if (starter._detectionstarted) { 
_refresh();
__c.CallSubDelayed(ba,_sender,_callbackname);
 }else {
starter._detectionstarted = __c.True;
_detecteyes(_sender,_callbackname);
 };
 };
return "";
}
/**
 * Expects a point in bitmap pixels and returns the first face whose rectangle, truncated to whole
 * pixels, contains it.
 */
public int  _findrectindex(bitmapfunctions._pointf _tl) throws Exception{
CanvasWrapper.RectWrapper _r = null;
bitmapfunctions._pointf _pos = null;
_r = new CanvasWrapper.RectWrapper();
final int limit = (int) (_facerec._getfacecount()-1);
for (int _i = 0; _i <= limit; _i++) {
_pos = _facerec._getfacepoint(_i,"Position");
_r.Initialize((int) (_pos.x),(int) (_pos.y),(int) (_pos.x+_facerec._getfacefloat(_i,"Width")),(int) (_pos.y+_facerec._getfacefloat(_i,"Height")));
if (cc._ispointinrect(ba,_tl,_r)) { 
return _i;
 }
}
// no face rectangle contains the point
return (int) (-1);
}
public String  _refresh() throws Exception{
if (_busy) { 
_drawbitmap();
 }else {
_drawpoints(_points,__c.False,__c.False);
 };
return "";
}
/**
 * _markstep must be 0 or 1 and _points must hold at least two marks, because 1 - _markstep indexes
 * the other mark.
 */
public String  _handletouch(bitmapfunctions._pointf _tl) throws Exception{
int _i = 0;
// scale to percentages
_tl.x = (float) (_tl.x*100.0);
_tl.y = (float) (_tl.y*100.0);
if (_busy) { 
// choose the face whose rectangle was touched
_i = _findrectindex(_percenttopixels(_tl));
if (_i!=-1) { 
if (starter._eyesswapped) { 
_points[(int) (0)] = _topercent(_facerec._getlandmarkpoint(_i,"RIGHT_EYE"));
_points[(int) (1)] = _topercent(_facerec._getlandmarkpoint(_i,"LEFT_EYE"));
 }else {
_points[(int) (0)] = _topercent(_facerec._getlandmarkpoint(_i,"LEFT_EYE"));
_points[(int) (1)] = _topercent(_facerec._getlandmarkpoint(_i,"RIGHT_EYE"));
 };
_busy = __c.False;
starter._busy = __c.True;
_refresh();
 };
 }else {
// The mark is stored before the test, so a touch equal to the other mark clears the current one
// and keeps the step, while any other touch moves on to the other mark.
_points[_markstep] = _tl;
// touching the other eye's mark again clears the current one
if (_pointsequal(_tl,_points[(int) (1-_markstep)])) { 
_points[_markstep].x = (float) (-1);
_points[_markstep].y = (float) (-1);
 }else {
_setmarkstep((int) (1-_markstep));
 };
starter._busy = __c.True;
_refresh();
 };
return "";
}
/**
 * Any negative x gives (-1, -1), so unset marks stay unset. For example 25, 50 on a 2000 x 1000
 * bitmap gives 500, 500.
 */
public bitmapfunctions._pointf  _topixels(bitmapfunctions._pointf _p) throws Exception{
bitmapfunctions._pointf _px = null;
_px = new bitmapfunctions._pointf();
if (_p.x<0) { 
_px.x = (float) (-1);
_px.y = (float) (-1);
return _px;};
_px.x = (float) (_p.x/100.0*_bitmap.getWidth());
_px.y = (float) (_p.y/100.0*_bitmap.getHeight());
return _px;
}
/**
 * Inverse of _topixels with no unset check; for example 500 on a 2000 px wide bitmap gives 25. The
 * bitmap must already be loaded, because its size is the divisor.
 */
public bitmapfunctions._pointf  _topercent(bitmapfunctions._pointf _p) throws Exception{
bitmapfunctions._pointf _pc = null;
_pc = new bitmapfunctions._pointf();
_pc.Initialize();
_pc.x = (float) (_p.x*100.0/_bitmap.getWidth());
_pc.y = (float) (_p.y*100.0/_bitmap.getHeight());
return _pc;
}
/**
 * _bitmap must be loaded before the canvas setup and _initview, since both read its size.
 */
public String  _setupimage(String _b_folder,String _b_filename,String _b_pointsname,int _noofpoints,JSTouchImageView _bkg,PanelWrapper _bkp,uk.evnotia.zoetic.autotextsizelabel _sz) throws Exception{
_points = new bitmapfunctions._pointf[_noofpoints];
{
int count = _points.length;
for (int i = 0;i < count;i++) {
_points[i] = new bitmapfunctions._pointf();
}
}
;
// clear all marks
{
final int limit = (int) (_points.length-1);
for (int _i = 0; _i <= limit; _i++) {
_points[_i].x = (float) (-1);
 }
};
_busy = __c.False;
_folder = _b_folder;
_filename = _b_filename;
_pointsname = _b_pointsname;
_sizelabel = _sz;
_points[_markstep].x = (float) (-1);
_points[_markstep].y = (float) (-1);
_bitmap = __c.LoadBitmap(_folder,_filename);
// Marks are drawn on this copy, so _bitmap stays clean and every redraw can start from it.
_tempbitmap.InitializeMutable(_bitmap.getWidth(),_bitmap.getHeight());
_canvas.Initialize2(_tempbitmap.getObject());
_rect.Initialize((int) (0),(int) (0),_bitmap.getWidth(),_bitmap.getHeight());
_canvas.DrawBitmap(_bitmap.getObject(),(Rect) __c.Null,_rect.getObject());
_initview(_bkg);
_drawpoints(_points,__c.False,__c.False);
return "";
}
/**
 * Replaces _points with the saved marks for this image and returns to the first mark. The pen
 * width is 5 when the larger side is above 1000 px and 3 otherwise.
 */
public String  _initview(JSTouchImageView _bkg) throws Exception{
bitmapfunctions._pointf _p = null;
_touchimage = _bkg;
_markstep = (int) (0);
_delta.Initialize();
_p = _percenttopixels(cc._makepointf(ba,(float) (1.5),(float) (1.5)));
_delta.x = (int) (_p.x);
_delta.y = (int) (_p.y);
// mark size is 2% of the larger bitmap side
_delta.x = (int) (__c.Max(_bitmap.getWidth(),_bitmap.getHeight())*0.02);
_delta.y = _delta.x;
// For example, a 2000 px side gives _delta.x 40 and _annotationsize 20.
_annotationsize = (int) (__c.Round(_delta.x*0.5));
if (__c.Max(_bitmap.getWidth(),_bitmap.getHeight())>1000) { 
_pensize = (int) (5);}
else {
_pensize = (int) (3);};
_points = ccz._loadpoints(ba,_pointsname,_filename);
_setmarkstep((int) (0));
return "";
}
public String  _initialize(BA ba) throws Exception{
innerInitialize(ba);
_temppoint.Initialize();
_resetzoom();
_busy = __c.False;
return "";
}
public String  _togglemark() throws Exception{
// swap 0 to 1 or 1 to 0
_setmarkstep((int) (1-_markstep));
return "";
}
/**
 * Same conversion as _topixels but with no unset check, so an x of -1 becomes a negative pixel
 * value.
 */
public bitmapfunctions._pointf  _percenttopixels(bitmapfunctions._pointf _p1) throws Exception{
bitmapfunctions._pointf _result = null;
_result = new bitmapfunctions._pointf();
_result.Initialize();
_result.x = (float) (_p1.x/100.0*_bitmap.getWidth());
_result.y = (float) (_p1.y/100.0*_bitmap.getHeight());
return _result;
}
/**
 * Uses a tolerance of 0.001 on each axis, so float rounding does not make two equal marks differ.
 */
public boolean  _pointsequal(bitmapfunctions._pointf _a,bitmapfunctions._pointf _b) throws Exception{
return (__c.Abs(_a.x-_b.x)<0.001 && __c.Abs(_a.y-_b.y)<0.001);
}
/**
 * Returns without acting when no view has been set up.
 */
public String  _resetzoom() throws Exception{
if (__c.Not(_touchimage.IsInitialized())) { 
return "";};
if (_touchimage== null) { 
return "";};
_touchimage.ResetZoom();
return "";
}
/**
 * Logs and returns false when either name is empty, since both are passed to ccz.savePoints.
 */
public boolean  _savepoints() throws Exception{
if ((_pointsname.equals("")) || (_filename.equals(""))) { 
cc._logmessage(ba,"Error: 12543");
return __c.False;};
return ccz.savePoints(ba,_points,_pointsname,_filename);
}
/**
 * For example, image index 2 of 10 at step 1 shows "3/10 #2". Any other step is still stored but
 * only logged, and the label keeps its text.
 */
public String  _setmarkstep(int _step) throws Exception{
String _s = "";
_markstep = _step;
_s = (BA.NumberToString((starter.projectStatus.imageBeingMarked+1))+"/")+BA.NumberToString(starter.imageList.getSize());
switch (_step) {
case 0: {
_sizelabel.setText(_s+" #1",16);
 break; }
case 1: {
_sizelabel.setText(_s+" #2",16);
 break; }
default: {
cc._logmessage(ba,"ERROR: current mark="+BA.NumberToString(_markstep));
 break; }
}
;
return "";
}
/**
 * Rebinds _touchimage and points the canvas at the given view instead of the mutable bitmap copy.
 */
public String  _setview(JSTouchImageView _bkg) throws Exception{
_touchimage = _bkg;
_canvas.Initialize(_bkg.getObject());
_canvas.setAntiAlias(__c.True);
return "";
}
/**
 * Only DETECTEYES is handled; any other name returns SubNotFound.
 */
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
if (BA.fastSubCompare(sub, "DETECTEYES")) {
return _detecteyes(args[0], (String) args[1]);
}
return BA.SubDelegator.SubNotFound;
}
}
