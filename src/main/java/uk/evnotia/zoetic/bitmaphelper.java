package uk.evnotia.zoetic;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;

import b4a.example.bitmapfunctions;

import java.lang.reflect.Method;
import java.util.HashMap;

/**
 * Bitmap work for the video frames: the "bleed_edges" crop fill, which paints the part of a frame
 * that an aligned image does not cover with the colours of the image's nearest edge.
 */
public class bitmaphelper extends B4AClass.ImplB4AClass implements BA.SubDelegator{
private static HashMap<String, Method> htSubs;
private void innerInitialize(BA _ba) throws Exception {
if (ba == null) {
ba = new BA(_ba, this, htSubs, "uk.evnotia.zoetic.bitmaphelper");
if (htSubs == null) {
ba.loadHtSubs(this.getClass());
htSubs = ba.htSubs;
}
}
ba.raiseEvent2(null, true, "class_globals", false);
}
public String  _class_globals() throws Exception{
return "";
}
public String  _initialize(anywheresoftware.b4a.BA _ba) throws Exception{
innerInitialize(_ba);
return "";
}
/**
 * Completes with a copy of the frame in which every pixel outside the image's quad takes the
 * colour just inside the nearest point of the quad's edge. The frame shows the crop; the corners
 * (clockwise from top-left) are in the crop's coordinates. Where that point falls outside the
 * frame the colour is used. _out, _dir and _file are not used by this fill.
 */
public Common.ResumableSubWrapper  _expandedgelinear5(CanvasWrapper.BitmapWrapper _frame,bitmapfunctions._pointf[] _corners,bitmapfunctions._rectf _crop,int _colour,Object _out,String _dir,String _file) throws Exception{
ResumableSub_expandEdgeLinear5 rsub = new ResumableSub_expandEdgeLinear5(this,_frame,_corners,_crop,_colour);
rsub.resume(ba, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
public static class ResumableSub_expandEdgeLinear5 extends BA.ResumableSub {
public ResumableSub_expandEdgeLinear5(bitmaphelper parent,CanvasWrapper.BitmapWrapper _frame,bitmapfunctions._pointf[] _corners,bitmapfunctions._rectf _crop,int _colour) {
this.parent = parent;
this._frame = _frame;
this._corners = _corners;
this._crop = _crop;
this._colour = _colour;
}
bitmaphelper parent;
CanvasWrapper.BitmapWrapper _frame;
bitmapfunctions._pointf[] _corners;
bitmapfunctions._rectf _crop;
int _colour;
int _w = 0;
int _h = 0;
int[] _src = null;
int[] _dst = null;
float[] _qx = null;
float[] _qy = null;
bitmapfunctions._point[] _q = null;
float _cx = 0f;
float _cy = 0f;
CanvasWrapper.BitmapWrapper _res = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;
case 0:
this.state = 1;
_w = _frame.getWidth();
_h = _frame.getHeight();
_src = new int[_w*_h];
_frame.getObject().getPixels(_src,0,_w,0,0,_w,_h);
_dst = _src.clone();
// the quad in the frame's pixels, and its centre
_qx = new float[4];
_qy = new float[4];
_q = new bitmapfunctions._point[4];
_cx = 0f;
_cy = 0f;
for (int _k = 0; _k < 4; _k++) {
_qx[_k] = (_corners[_k].x-_crop.left)*_w/(_crop.right-_crop.left);
_qy[_k] = (_corners[_k].y-_crop.top)*_h/(_crop.bottom-_crop.top);
_q[_k] = cc.makePoint(ba,Math.round(_qx[_k]),Math.round(_qy[_k]));
_cx = _cx+_qx[_k]/4;
_cy = _cy+_qy[_k]/4;
}
if (true) break;

case 1:
this.state = -1;
for (int _y = 0; _y < _h; _y++) {
for (int _x = 0; _x < _w; _x++) {
if (cc.isPointInQuad(ba,_q[0],_q[1],_q[2],_q[3],cc.makePoint(ba,_x,_y))) {
continue;
}
// the nearest point of the quad's edges
float _px = _x+0.5f;
float _py = _y+0.5f;
float _bx = 0f;
float _by = 0f;
float _best = Float.MAX_VALUE;
for (int _k = 0; _k < 4; _k++) {
float _ax = _qx[_k];
float _ay = _qy[_k];
float _ex = _qx[(_k+1)%4]-_ax;
float _ey = _qy[(_k+1)%4]-_ay;
float _len = _ex*_ex+_ey*_ey;
float _t = _len==0 ? 0 : Math.max(0,Math.min(1,((_px-_ax)*_ex+(_py-_ay)*_ey)/_len));
float _nx = _ax+_t*_ex;
float _ny = _ay+_t*_ey;
float _d = (_px-_nx)*(_px-_nx)+(_py-_ny)*(_py-_ny);
if (_d<_best) {
_best = _d;
_bx = _nx;
_by = _ny;
}
}
// a pixel and a half inside the edge, towards the quad's centre
float _dx = _cx-_bx;
float _dy = _cy-_by;
float _dl = (float) Math.hypot(_dx,_dy);
int _ix = (int) Math.floor(_dl==0 ? _bx : _bx+_dx/_dl*1.5f);
int _iy = (int) Math.floor(_dl==0 ? _by : _by+_dy/_dl*1.5f);
_dst[_y*_w+_x] = _ix>=0 && _iy>=0 && _ix<_w && _iy<_h ? _src[_iy*_w+_ix] : _colour;
}
}
_res = new CanvasWrapper.BitmapWrapper();
_res.setObject(android.graphics.Bitmap.createBitmap(_dst,_w,_h,android.graphics.Bitmap.Config.ARGB_8888).copy(android.graphics.Bitmap.Config.ARGB_8888,true));
Common.ReturnFromResumableSub(this,_res);
return;
            }
        }
    }
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
