package uk.evnotia.zoetic;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;

import b4a.example.bitmapfunctions;

import com.AB.ABExtDrawing.ABExtDrawing;
import com.icefairy.utils.FastBlurUtil;

public class ccz  {
private static ccz mostCurrent = new ccz();
public main_2 _main = null;
public starter _starter = null;
public cc _cc = null;
public static CanvasWrapper.BitmapWrapper  _drawtransformed(BA _ba,CanvasWrapper.BitmapWrapper _image,bitmapfunctions._pointf _pivot,bitmapfunctions._pointf _scale,float _rotation,bitmapfunctions._pointf _translate,bitmapfunctions._pointf _pre_scale,float _zoomfactor,CanvasWrapper.BitmapWrapper _meadow_image) throws Exception{
ABExtDrawing _drawing = null;
ABExtDrawing.ABPaint _paint = null;
ABExtDrawing.ABMatrix _matrix = null;
CanvasWrapper _c = null;
ImageViewWrapper _iv = null;
CanvasWrapper.RectWrapper _r = null;
_drawing = new ABExtDrawing();
_paint = new ABExtDrawing.ABPaint();
_matrix = new ABExtDrawing.ABMatrix();
_c = new CanvasWrapper();
_iv = new ImageViewWrapper();
_r = new CanvasWrapper.RectWrapper();
_iv.Initialize(_ba,"");
// The canvas is square, with both sides taken from _touchdownx.
_iv.setWidth(mostCurrent._starter._touchdownx);
_iv.setHeight(mostCurrent._starter._touchdownx);
_c.Initialize((android.view.View)(_iv.getObject()));
_c.setAntiAlias(true);
_r.Initialize((int) (0),(int) (0),_iv.getWidth(),_iv.getHeight());
// use the meadow image as background if there is one, else fill with the project's background colour
if (_meadow_image.IsInitialized() && (_meadow_image!= null)) { 
// A null source rect stretches the whole meadow bitmap over r.
_c.DrawBitmap((android.graphics.Bitmap)(_meadow_image.getObject()),(android.graphics.Rect)(anywheresoftware.b4a.keywords.Common.Null),(android.graphics.Rect)(_r.getObject()));
 }else {
_c.DrawRect((_r.getObject()),mostCurrent._starter._projectstatus.backgroundColour,true,(float) (1));
 };
_matrix.Initialize();
_drawing.SetMatrix(_c,_matrix);
// Canvas operations stack, so the image is scaled about the pivot, then rotated, then translated
// by this offset.
_drawing.translate(_c,(float) ((_translate.x*_zoomfactor-_pivot.x)-mostCurrent._starter._selectionrect.left*_zoomfactor-_pre_scale.x),(float) ((_translate.y*_zoomfactor-_pivot.y)-mostCurrent._starter._selectionrect.bottom*_zoomfactor-_pre_scale.y));
_drawing.rotate2(_c,(float) (-_rotation),_pivot.x,_pivot.y);
_drawing.scale2(_c,(float) (_scale.x*_zoomfactor),(float) (_scale.y*_zoomfactor),_pivot.x,_pivot.y);
_paint.Initialize();
// The matrix is identity here, and the canvas transform set above does the placement.
_drawing.drawBitmap4(_c,(android.graphics.Bitmap)(_image.getObject()),_matrix,_paint);
mostCurrent._starter._rendercount++;
return _c.getBitmap();
}
public static CanvasWrapper.BitmapWrapper  _renderpreview(BA _ba,CanvasWrapper.BitmapWrapper _image,bitmapfunctions._pointf _pivot,bitmapfunctions._pointf _scale,float _rotation,bitmapfunctions._pointf _translate,bitmapfunctions._point _pre_scale,float _grid_factor,CanvasWrapper.BitmapWrapper _meadow_image,float _zoomfactor,boolean _isthreaded) throws Exception{
ABExtDrawing _drawing = null;
ABExtDrawing.ABPaint _paint = null;
ABExtDrawing.ABMatrix _matrix = null;
CanvasWrapper _c = null;
ImageViewWrapper _iv = null;
bitmapfunctions._pointf _crop = null;
CanvasWrapper.RectWrapper _r = null;
float _rscaled = 0f;
int[] _bgcolours = null;
float _factor = 0f;
FastBlurUtil _f = null;
CanvasWrapper.BitmapWrapper _drawimage = null;
_drawing = new ABExtDrawing();
_paint = new ABExtDrawing.ABPaint();
_matrix = new ABExtDrawing.ABMatrix();
_c = new CanvasWrapper();
_iv = new ImageViewWrapper();
_crop = new bitmapfunctions._pointf();
_r = new CanvasWrapper.RectWrapper();
_crop.x = (float) ((mostCurrent._starter._projectstatus.targetCrop.getRight())-(mostCurrent._starter._projectstatus.targetCrop.getLeft()));
_crop.y = (float) ((mostCurrent._starter._projectstatus.targetCrop.getBottom())-(mostCurrent._starter._projectstatus.targetCrop.getTop()));
// scale so that the larger side of the crop fits the maximum output dimension
_rscaled = (float) ((mostCurrent._starter._projectstatus.maxOutputDimension)/anywheresoftware.b4a.keywords.Common.Max(_crop.x,_crop.y));
// Counts renders that had to be shrunk to fit the maximum output size.
if (_rscaled<1) { 
mostCurrent._starter._scaledrendercount++;};
_iv.Initialize(_ba,"");
_iv.setWidth((int) (anywheresoftware.b4a.keywords.Common.Round(_crop.x*_rscaled)));
_iv.setHeight((int) (anywheresoftware.b4a.keywords.Common.Round(_crop.y*_rscaled)));
_c.Initialize((android.view.View)(_iv.getObject()));
_c.setAntiAlias(true);
_r.Initialize((int) (0),(int) (0),_iv.getWidth(),_iv.getHeight());
if (_meadow_image.IsInitialized() && (_meadow_image!= null)) { 
_c.DrawBitmap((android.graphics.Bitmap)(_meadow_image.getObject()),(android.graphics.Rect)(anywheresoftware.b4a.keywords.Common.Null),(android.graphics.Rect)(_r.getObject()));
 }else if(_zoomfactor==1){ 
// background colour with its alpha weighted by the grid factor
_bgcolours = mostCurrent._cc._colourcomponents(_ba,mostCurrent._starter._projectstatus.backgroundColour);
// Index 0 is used as the alpha because it goes into ARGB's first argument. For example, an alpha
// of 255 with a grid factor of 0.5 gives 127 after truncation.
_c.DrawRect((_r.getObject()),anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (_bgcolours[(int) (0)]*_grid_factor),_bgcolours[(int) (1)],_bgcolours[(int) (2)],_bgcolours[(int) (3)]),true,(float) (1));
 };
_paint.Initialize();
// when zoomed, draw an enlarged and blurred copy of the image as background
if (_zoomfactor!=1) { 
_matrix.Initialize();
_drawing.SetMatrix(_c,_matrix);
// The translate is scaled by pre_scale over the image size and then by rscaled. Subtracting the
// scaled crop left and top puts the crop's corner at the canvas origin.
_drawing.translate(_c,(float) ((_translate.x*_rscaled*_pre_scale.x)/(double)_image.getWidth()-_pivot.x-(mostCurrent._starter._projectstatus.targetCrop.getLeft()*_rscaled)),(float) ((_translate.y*_rscaled*_pre_scale.y)/(double)_image.getHeight()-_pivot.y-(mostCurrent._starter._projectstatus.targetCrop.getTop()*_rscaled)));
_drawing.rotate2(_c,(float) (-_rotation),_pivot.x,_pivot.y);
_drawing.scale2(_c,(float) (_scale.x*_rscaled*_zoomfactor),(float) (_scale.y*_rscaled*_zoomfactor),_pivot.x,_pivot.y);
_drawing.drawBitmap4(_c,(android.graphics.Bitmap)(_image.getObject()),_matrix,_paint);
_matrix.Initialize();
_drawing.SetMatrix(_c,_matrix);
_drawing.scale2(_c,(float) (1),(float) (1),_pivot.x,_pivot.y);
// Blurs everything drawn so far, the enlarged copy and any background fill, and paints it back
// over itself. This must come before the sharp image is drawn so that only the background is
// softened.
_drawing.drawBitmap4(_c,_drawing.Blur(_c.getBitmap().getObject(),(float) (15),(int) (1)),_matrix,_paint);
 };
// Resets the canvas transform so the zoomed transform does not compound with the one set up below.
_matrix.Initialize();
_drawing.SetMatrix(_c,_matrix);
_drawing.translate(_c,(float) ((_translate.x*_rscaled*_pre_scale.x)/(double)_image.getWidth()-_pivot.x-(mostCurrent._starter._projectstatus.targetCrop.getLeft()*_rscaled)),(float) ((_translate.y*_rscaled*_pre_scale.y)/(double)_image.getHeight()-_pivot.y-(mostCurrent._starter._projectstatus.targetCrop.getTop()*_rscaled)));
_drawing.rotate2(_c,(float) (-_rotation),_pivot.x,_pivot.y);
_drawing.scale2(_c,(float) (_scale.x*_rscaled),(float) (_scale.y*_rscaled),_pivot.x,_pivot.y);
// Compares the canvas size with the source size rather than the actual draw scale. For example, a
// 2000x1500 canvas and a 300x200 image give max(6.67, 7.5) = 7.5, which is above 5.
_factor = (float) (anywheresoftware.b4a.keywords.Common.Max(_c.getBitmap().getWidth()/(double)_image.getWidth(),_c.getBitmap().getHeight()/(double)_image.getHeight()));
// soften the source when it is magnified by more than 5x
if (_factor>5) { 
_f = new FastBlurUtil();
// Only the drawn copy is blurred, and the caller's image is still what gets passed on when the
// factor is 5 or less.
_drawimage = (CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(),FastBlurUtil.doBlur((android.graphics.Bitmap)(_image.getObject()),(int) (1),false));
 }else {
_drawimage = _image;
 };
_drawing.drawBitmap4(_c,(android.graphics.Bitmap)(_drawimage.getObject()),_matrix,_paint);
if (_isthreaded) { 
// Hands the finished frame to the "previewFrame" sub on main, using processBA when one is set. The
// same bitmap is still returned below.
anywheresoftware.b4a.keywords.Common.CallSubNew2((_ba.processBA != null ? _ba.processBA : _ba),mostCurrent._main.getObject(),"previewFrame",_c.getBitmap());
 };
return _c.getBitmap();
}
}
