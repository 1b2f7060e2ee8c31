package uk.evnotia.zoetic;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.TypedValue;
import android.view.View;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.streams.File;

import b4a.example.bitmapfunctions;
import b4a.example.getpathfromcontentresultasync;

import java.io.OutputStream;
import java.util.Arrays;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * File, bitmap, geometry, text-measure and log helpers shared by the other modules (a static code
 * module: every sub takes the caller's BA first).
 */
public class cc {
private static cc mostCurrent = new cc();
/** 2 also logs the codecs the video encoder offers and the one it picks. */
public static int debugLevel = 0;

public static Object getObject() {
throw new RuntimeException("Code module does not support this method.");
}

// =====================================================================
// LOGGING
// =====================================================================

public static String  _logmessage(BA _ba,String _msg) throws Exception{
Common.LogImpl("0",_msg,0);
return "";
}
public static String  logError(BA _ba,String _msg) throws Exception{
BA.LogError(_msg);
return "";
}
/** Logs the error and shows it to the user. */
public static String  showError(BA _ba,String _msg) throws Exception{
logError(_ba,_msg);
Common.ToastMessageShow(BA.ObjectToCharSequence(_msg),true);
return "";
}

// =====================================================================
// POINTS AND GEOMETRY
// =====================================================================

public static bitmapfunctions._pointf  _makepointf(BA _ba,float _x,float _y) throws Exception{
bitmapfunctions._pointf _p = new bitmapfunctions._pointf();
_p.Initialize();
_p.x = _x;
_p.y = _y;
return _p;
}
public static bitmapfunctions._point  makePoint(BA _ba,int _x,int _y) throws Exception{
bitmapfunctions._point _p = new bitmapfunctions._point();
_p.Initialize();
_p.x = _x;
_p.y = _y;
return _p;
}
public static bitmapfunctions._pointf  _subtractpoint(BA _ba,bitmapfunctions._pointf _p,bitmapfunctions._point _offset) throws Exception{
return _makepointf(_ba,_p.x-_offset.x,_p.y-_offset.y);
}
public static bitmapfunctions._pointf  _addpoint(BA _ba,bitmapfunctions._pointf _p,bitmapfunctions._point _offset) throws Exception{
return _makepointf(_ba,_p.x+_offset.x,_p.y+_offset.y);
}
public static float  _finddistancebetween(BA _ba,bitmapfunctions._pointf _p1,bitmapfunctions._pointf _p2) throws Exception{
return (float) Math.hypot(_p2.x-_p1.x,_p2.y-_p1.y);
}
/** The direction from _p1 to _p2 in radians, counterclockwise on the screen (where y grows downwards). */
public static float  _findanglebetween(BA _ba,bitmapfunctions._pointf _p1,bitmapfunctions._pointf _p2) throws Exception{
return (float) Math.atan2(_p1.y-_p2.y,_p2.x-_p1.x);
}
/**
 * Moves the points in place: each is taken relative to _origin, scaled, rotated by _angle degrees
 * counterclockwise on the screen (as _findanglebetween measures) and placed relative to _centre.
 */
public static String  _transformpoints(BA _ba,bitmapfunctions._pointf[] _pts,bitmapfunctions._pointf _origin,bitmapfunctions._pointf _scale,float _angle,bitmapfunctions._pointf _centre) throws Exception{
double _rad = _angle/57.2958;
double _sin = Math.sin(_rad);
double _cos = Math.cos(_rad);
for (bitmapfunctions._pointf _p : _pts) {
double _x = (_p.x-_origin.x)*_scale.x;
double _y = (_p.y-_origin.y)*_scale.y;
_p.x = (float) (_x*_cos+_y*_sin+_centre.x);
_p.y = (float) (_y*_cos-_x*_sin+_centre.y);
}
return "";
}
/** True when _pt lies inside the quadrilateral _p0.._p3 (corners in order, either direction) or on its edge. */
public static boolean  isPointInQuad(BA _ba,bitmapfunctions._point _p0,bitmapfunctions._point _p1,bitmapfunctions._point _p2,bitmapfunctions._point _p3,bitmapfunctions._point _pt) throws Exception{
bitmapfunctions._point[] _q = {_p0,_p1,_p2,_p3};
boolean _neg = false;
boolean _pos = false;
for (int _i = 0; _i < 4; _i++) {
bitmapfunctions._point _a = _q[_i];
bitmapfunctions._point _b = _q[(_i+1)%4];
long _cross = (long) (_b.x-_a.x)*(_pt.y-_a.y)-(long) (_b.y-_a.y)*(_pt.x-_a.x);
_neg = _neg || _cross<0;
_pos = _pos || _cross>0;
}
return !(_neg && _pos);
}
public static boolean  _ispointinrect(BA _ba,bitmapfunctions._pointf _p,CanvasWrapper.RectWrapper _r) throws Exception{
return _p.x>=_r.getLeft() && _p.x<=_r.getRight() && _p.y>=_r.getTop() && _p.y<=_r.getBottom();
}
/** The indexes of _values ordered by value, ascending or descending; equal values keep their order. */
public static int[]  _buildindexmap(BA _ba,final int[] _values,boolean _ascending) throws Exception{
Integer[] _idx = new Integer[_values.length];
for (int _i = 0; _i < _idx.length; _i++) {
_idx[_i] = _i;
}
Arrays.sort(_idx,(_a,_b) -> _ascending ? Integer.compare(_values[_a],_values[_b]) : Integer.compare(_values[_b],_values[_a]));
int[] _map = new int[_idx.length];
for (int _i = 0; _i < _idx.length; _i++) {
_map[_i] = _idx[_i];
}
return _map;
}

// =====================================================================
// FILES
// =====================================================================

/** The part of the name after its last dot, without the dot; "" when there is none. */
public static String  getFileExtension(BA _ba,String _name) throws Exception{
int _dot = _name.lastIndexOf(".");
if (_dot==-1 || _dot<_name.lastIndexOf("/")) {
return "";
}
return _name.substring(_dot+1);
}
/** The name without its extension. */
public static String  getBaseName(BA _ba,String _name) throws Exception{
String _ext = getFileExtension(_ba,_name);
return _ext.equals("") && !_name.endsWith(".") ? _name : _name.substring(0,_name.length()-_ext.length()-1);
}
/** The name with its extension replaced by _ext ("img.jpg", "pts" gives "img.pts"). */
public static String  replaceExtension(BA _ba,String _name,String _ext) throws Exception{
return getBaseName(_ba,_name)+"."+_ext;
}
public static String  joinPath(BA _ba,String _dir,String _filename) throws Exception{
return File.Combine(_dir,_filename);
}
/** Makes the folder, with any missing parent folders when _withparents is set; true when it exists afterwards. */
public static boolean  createFolder(BA _ba,String _path,boolean _withparents) throws Exception{
java.io.File _f = new java.io.File(_path);
if (_withparents) {
_f.mkdirs();
}else {
_f.mkdir();
}
return _f.isDirectory();
}
public static boolean  _deletefile(BA _ba,String _dir,String _filename) throws Exception{
return File.Delete(_dir,_filename);
}
/** Deletes everything inside the folder, and the folder itself when _removefolder is set. */
public static boolean  _deletefolder(BA _ba,String _dir,boolean _removefolder) throws Exception{
java.io.File[] _files = new java.io.File(_dir).listFiles();
boolean _ok = true;
if (_files != null) {
for (java.io.File _f : _files) {
if (_f.isDirectory()) {
_ok = _deletefolder(_ba,_f.getPath(),true) && _ok;
}else {
_ok = _f.delete() && _ok;
}
}
}
if (_removefolder) {
_ok = new java.io.File(_dir).delete() && _ok;
}
return _ok;
}
/** Moves (renames) the file at one full path to another. */
public static boolean  _movefile(BA _ba,String _from,String _to) throws Exception{
return new java.io.File(_from).renameTo(new java.io.File(_to));
}
/** A size in bytes as text, e.g. "512 B", "1.5 MB". */
public static String  formatSize(BA _ba,long _bytes) throws Exception{
String[] _units = {"B","KB","MB","GB"};
double _size = _bytes;
int _u = 0;
while (_size>=1024 && _u<_units.length-1) {
_size = _size/1024;
_u = _u+1;
}
return Common.NumberFormat2(_size,1,1,0,false)+" "+_units[_u];
}
/** The value kept with a list item that stands for a file. */
public static Object  createFileItem(BA _ba,String _filename) throws Exception{
return Common.createMap(new Object[]{"Filename",_filename});
}
/** The first part of _text that the regular expression _pattern matches, or "". */
public static String  _findmatch(BA _ba,String _text,String _pattern) throws Exception{
Matcher _m = Pattern.compile(_pattern).matcher(_text);
return _m.find() ? _m.group() : "";
}

// =====================================================================
// BITMAPS
// =====================================================================

/** Saves the bitmap as a JPEG file; true on success. */
public static boolean  saveBitmapFile(BA _ba,B4XViewWrapper.B4XBitmapWrapper _bmp,String _dir,String _filename) throws Exception{
try (OutputStream _out = File.OpenOutput(_dir,_filename,false).getObject()) {
return _bmp.getObject().compress(Bitmap.CompressFormat.JPEG,90,_out);
}catch (Exception e) {
(_ba.processBA == null ? _ba : _ba.processBA).setLastException(e);
logError(_ba,"Error: could not save "+_dir+"/"+_filename+": "+e.getMessage());
return false;
}
}
/** The bitmap's size in memory, in bytes. */
public static long  getBitmapSize(BA _ba,CanvasWrapper.BitmapWrapper _bmp) throws Exception{
return _bmp.getObject().getByteCount();
}
/** The bitmap shrunk, keeping its aspect ratio, until it takes no more than _maxbytes; the same bitmap when it already does. */
public static CanvasWrapper.BitmapWrapper  resizeBitmap(BA _ba,CanvasWrapper.BitmapWrapper _bmp,long _maxbytes) throws Exception{
double _f = Math.sqrt(_maxbytes/(double) getBitmapSize(_ba,_bmp));
if (_f>=1) {
return _bmp;
}
return _bmp.Resize((float) Math.floor(_bmp.getWidth()*_f),(float) Math.floor(_bmp.getHeight()*_f),true);
}
/** A copy of the bitmap scaled to exactly _width x _height. */
public static B4XViewWrapper.B4XBitmapWrapper  _resizebitmap(BA _ba,B4XViewWrapper.B4XBitmapWrapper _bmp,int _width,int _height) throws Exception{
B4XViewWrapper.B4XBitmapWrapper _res = new B4XViewWrapper.B4XBitmapWrapper();
_res.setObject(Bitmap.createScaledBitmap(_bmp.getObject(),Math.max(1,_width),Math.max(1,_height),true));
return _res;
}
/** Shows the image file in the view, loaded to fit a square of _maxsize pixels. */
public static String  loadThumbnail(BA _ba,ImageViewWrapper _iv,getpathfromcontentresultasync._dirandfilename _adf,int _maxsize) throws Exception{
CanvasWrapper.BitmapWrapper _bmp = new CanvasWrapper.BitmapWrapper();
_bmp.InitializeResize(_adf.Dir,_adf.Filename,_maxsize,_maxsize,true);
_iv.setBitmap(_bmp.getObject());
return "";
}
/** The colour's alpha, red, green and blue, in that order. */
public static int[]  getARGB(BA _ba,int _colour) throws Exception{
return new int[]{Color.alpha(_colour),Color.red(_colour),Color.green(_colour),Color.blue(_colour)};
}
/** The heap this process may grow to, in MB: the budget for the images it holds. */
public static int  _getimagesize(BA _ba) throws Exception{
return (int) (Runtime.getRuntime().maxMemory()/(1024*1024));
}

// =====================================================================
// DRAWING AND TEXT MEASURES
// =====================================================================

/** Draws a rounded rectangle ("FILL" or "STROKE") on the view's canvas and redraws the view. */
public static String  drawRoundedRect(BA _ba,ViewWrapper<?> _v,CanvasWrapper _cvs,CanvasWrapper.RectWrapper _r,float _radius,int _colour,String _style,float _strokewidth) throws Exception{
Paint _paint = new Paint(Paint.ANTI_ALIAS_FLAG);
_paint.setColor(_colour);
_paint.setStyle(Paint.Style.valueOf(_style));
_paint.setStrokeWidth(_strokewidth);
_cvs.canvas.drawRoundRect(new RectF(_r.getObject()),_radius,_radius,_paint);
_v.Invalidate();
return "";
}
/** The height the view needs for its content at its width, without its top and bottom padding. */
public static int  _measureheight(BA _ba,ViewWrapper<?> _v) throws Exception{
View _view = _v.getObject();
int _w = _v.getWidth();
_view.measure(_w>0 ? View.MeasureSpec.makeMeasureSpec(_w,View.MeasureSpec.EXACTLY) : View.MeasureSpec.makeMeasureSpec(0,View.MeasureSpec.UNSPECIFIED),View.MeasureSpec.makeMeasureSpec(0,View.MeasureSpec.UNSPECIFIED));
return _view.getMeasuredHeight()-_measurepadding(_ba,_v);
}
/** The view's top plus bottom padding. */
public static int  _measurepadding(BA _ba,ViewWrapper<?> _v) throws Exception{
return _v.getObject().getPaddingTop()+_v.getObject().getPaddingBottom();
}
/** The width in pixels of the widest line of _text drawn in the typeface at _size (sp). */
public static float  _measuretextwidth(BA _ba,String _text,TypefaceWrapper _tf,int _size) throws Exception{
Paint _paint = new Paint(Paint.ANTI_ALIAS_FLAG);
_paint.setTypeface(_tf.getObjectOrNull());
_paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,_size,BA.applicationContext.getResources().getDisplayMetrics()));
float _w = 0;
for (String _line : _text.split("\n",-1)) {
_w = Math.max(_w,_paint.measureText(_line));
}
return _w;
}
/**
 * The largest text size (sp), at most _size, at which the label's text fits its width less its
 * padding; with _grow the size may also rise above _size while the text still fits.
 */
public static float  fitTextSize(BA _ba,LabelWrapper _lbl,int _size,boolean _grow) throws Exception{
TypefaceWrapper _tf = new TypefaceWrapper();
_tf.setObject(_lbl.getTypeface());
int _room = _lbl.getWidth()-_lbl.getObject().getPaddingLeft()-_lbl.getObject().getPaddingRight();
while (_size>1 && _measuretextwidth(_ba,_lbl.getText(),_tf,_size)>_room) {
_size = _size-1;
}
while (_grow && _lbl.getText().trim().length()>0 && _measuretextwidth(_ba,_lbl.getText(),_tf,_size+1)<=_room) {
_size = _size+1;
}
return _size;
}

/** Logs the title and then each item of the list on a line of its own. */
public static String  logList(BA _ba,String _title,anywheresoftware.b4a.objects.collections.List _items) throws Exception{
_logmessage(_ba,_title);
for (int _i = 0; _i < _items.getSize(); _i++) {
_logmessage(_ba,"  "+BA.ObjectToString(_items.Get(_i)));
}
return "";
}
/**
 * Ticks of a date written in the locale's order (month first when _isus, else day first), with "/",
 * "-" or "." between its parts and the time in hours, minutes and seconds, hours and minutes, or
 * none; -1 when no such form reads the whole text.
 */
public static long  _parselocaledate(BA _ba,String _s,boolean _isus) throws Exception{
for (String _sep : new String[]{"/","-","."}) {
String _date = _isus ? "MM'"+_sep+"'dd'"+_sep+"'yyyy" : "dd'"+_sep+"'MM'"+_sep+"'yyyy";
for (String _time : new String[]{" HH:mm:ss"," HH:mm",""}) {
java.text.SimpleDateFormat _f = new java.text.SimpleDateFormat(_date+_time);
_f.setLenient(false);
java.text.ParsePosition _pos = new java.text.ParsePosition(0);
java.util.Date _d = _f.parse(_s.trim(),_pos);
if (_d != null && _pos.getIndex()==_s.trim().length()) {
return _d.getTime();
}
}
}
return -1L;
}
/** The detector's point (an android PointF, or a _pointf) as a _pointf; (-1, -1), an unset point, for Null. */
public static bitmapfunctions._pointf  _topointf(BA _ba,Object _p) throws Exception{
if (_p instanceof bitmapfunctions._pointf) {
return (bitmapfunctions._pointf) _p;
}
if (_p instanceof android.graphics.PointF) {
return _makepointf(_ba,((android.graphics.PointF) _p).x,((android.graphics.PointF) _p).y);
}
return _makepointf(_ba,-1f,-1f);
}
/** The folder and the name of a full path ("/a/b/c.jpg" gives "/a/b" and "c.jpg"). */
public static getpathfromcontentresultasync._dirandfilename  _getdirandfile(BA _ba,String _path) throws Exception{
getpathfromcontentresultasync._dirandfilename _df = new getpathfromcontentresultasync._dirandfilename();
_df.Initialize();
int _slash = _path.lastIndexOf("/");
_df.Dir = _slash==-1 ? "" : _path.substring(0,_slash);
_df.Filename = _path.substring(_slash+1);
return _df;
}
public static android.net.Uri  _parseuri(BA _ba,String _uri) throws Exception{
return android.net.Uri.parse(_uri);
}
/**
 * The extension (no dot) of a picked item: from the MIME type the content resolver gives, through
 * the caller's getExtFromMIME, else from the last part of its path; "" when neither tells.
 */
public static String  _geturiextension(BA _ba,Object _caller,anywheresoftware.b4a.objects.ContentResolverWrapper.UriWrapper _uri) throws Exception{
android.net.Uri _u = _uri.getObject();
if (!"file".equals(_u.getScheme())) {
String _mime = BA.applicationContext.getContentResolver().getType(_u);
anywheresoftware.b4j.object.JavaObject _jo = new anywheresoftware.b4j.object.JavaObject();
_jo.setObject(_caller);
Object _ext = _mime == null ? null : _jo.RunMethod("getExtFromMIME",new Object[]{_mime});
if (_ext != null) {
return BA.ObjectToString(_ext);
}
}
String _name = _u.getLastPathSegment();
return _name == null ? "" : getFileExtension(_ba,_name);
}
/** Copies the file at one full path to another; false, and logged, when it fails. */
public static boolean  _copyfileto(BA _ba,String _from,String _to) throws Exception{
getpathfromcontentresultasync._dirandfilename _src = _getdirandfile(_ba,_from);
getpathfromcontentresultasync._dirandfilename _dst = _getdirandfile(_ba,_to);
try {
File.Copy(_src.Dir,_src.Filename,_dst.Dir,_dst.Filename);
return true;
}catch (Exception e) {
(_ba.processBA == null ? _ba : _ba.processBA).setLastException(e);
logError(_ba,"Error: could not copy "+_from+" to "+_to+": "+e.getMessage());
return false;
}
}
/**
 * Copies what the archive <dir>/<file> unzipped into <dir>/temp_import (a project's .prj and its
 * folder) into dir, then deletes the archive.
 */
public static String  _copyimportzip(BA _ba,String _dir,String _file) throws Exception{
copyFolder(_ba,File.Combine(_dir,"temp_import"),_dir);
File.Delete(_dir,_file);
return "";
}
/** Copies every file and folder in _from into _to, replacing files of the same name. */
public static String  copyFolder(BA _ba,String _from,String _to) throws Exception{
java.io.File[] _files = new java.io.File(_from).listFiles();
if (_files == null) {
return "";
}
File.MakeDir(_to,"");
for (java.io.File _f : _files) {
if (_f.isDirectory()) {
copyFolder(_ba,_f.getPath(),File.Combine(_to,_f.getName()));
}else {
File.Copy(_from,_f.getName(),_to,_f.getName());
}
}
return "";
}
/** A point given in percent of an image (0 to 100 on each axis) in pixels of an image of _size. */
public static bitmapfunctions._pointf  _toimagecoords(BA _ba,bitmapfunctions._pointf _p,bitmapfunctions._point _size) throws Exception{
return _makepointf(_ba,_p.x*_size.x/100f,_p.y*_size.y/100f);
}
/** 0 when a file can be written in the folder (made first when _create is set), 1 when it is missing, 2 when it is read-only. */
public static int  checkFolderWriteable(BA _ba,String _dir,boolean _create) throws Exception{
if (_create) {
createFolder(_ba,_dir,true);
}
java.io.File _f = new java.io.File(_dir);
if (!_f.isDirectory()) {
return 1;
}
return _f.canWrite() ? 0 : 2;
}
/** The size rounded to the nearest multiple of 16 (at least 16), which every video encoder takes. */
public static int  roundValue(BA _ba,int _value) throws Exception{
return Math.max(16,Math.round(_value/16f)*16);
}
/** A copy of the bitmap with the text drawn in the font and colour, its top-left corner at _pos (pixels). */
public static B4XViewWrapper.B4XBitmapWrapper  drawLabel(BA _ba,B4XViewWrapper.B4XBitmapWrapper _bmp,String _text,B4XViewWrapper.B4XFont _font,int _colour,bitmapfunctions._pointf _pos) throws Exception{
Bitmap _copy = _bmp.getObject().copy(Bitmap.Config.ARGB_8888,true);
Paint _paint = new Paint(Paint.ANTI_ALIAS_FLAG);
_paint.setTypeface(_font.ToNativeFont());
_paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,_font.getSize(),BA.applicationContext.getResources().getDisplayMetrics()));
_paint.setColor(_colour);
new android.graphics.Canvas(_copy).drawText(_text,_pos.x,_pos.y-_paint.ascent(),_paint);
B4XViewWrapper.B4XBitmapWrapper _res = new B4XViewWrapper.B4XBitmapWrapper();
_res.setObject(_copy);
return _res;
}
/**
 * A new bitmap of the first one's size over the colour: the first bitmap with the second (scaled to
 * it) laid over it at the weight (0 the first alone, 1 the second alone).
 */
public static CanvasWrapper.BitmapWrapper  blendBitmaps(BA _ba,CanvasWrapper.BitmapWrapper _first,CanvasWrapper.BitmapWrapper _second,float _weight,int _colour) throws Exception{
CanvasWrapper.BitmapWrapper _res = _createbitmap(_ba,_first.getWidth(),_first.getHeight(),_colour);
android.graphics.Canvas _c = new android.graphics.Canvas(_res.getObject());
android.graphics.Rect _r = new android.graphics.Rect(0,0,_first.getWidth(),_first.getHeight());
Paint _paint = new Paint(Paint.FILTER_BITMAP_FLAG);
_c.drawBitmap(_first.getObject(),null,_r,_paint);
_paint.setAlpha(Math.round(Math.max(0,Math.min(1,_weight))*255));
_c.drawBitmap(_second.getObject(),null,_r,_paint);
return _res;
}
/** The heap still free for this process to use, in MB. */
public static int  availableMemory(BA _ba) throws Exception{
Runtime _rt = Runtime.getRuntime();
return (int) ((_rt.maxMemory()-(_rt.totalMemory()-_rt.freeMemory()))/(1024*1024));
}
/** A new mutable bitmap filled with the colour. */
public static CanvasWrapper.BitmapWrapper  _createbitmap(BA _ba,int _width,int _height,int _colour) throws Exception{
CanvasWrapper.BitmapWrapper _res = new CanvasWrapper.BitmapWrapper();
_res.InitializeMutable(_width,_height);
_res.getObject().eraseColor(_colour);
return _res;
}
/** The bytes free for this app on the storage that holds the folder. */
public static long  _getfreespace(BA _ba,String _dir) throws Exception{
return new java.io.File(_dir).getUsableSpace();
}
}
