package uk.evnotia.zoetic;

import android.graphics.Bitmap;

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
public class bitmaphelper extends B4AClass.ImplB4AClass implements BA.SubDelegator {
    private static HashMap<String, Method> htSubs;

    public String _class_globals() throws Exception {
        return "";
    }

    public String _initialize(BA ba) throws Exception {
        innerInitialize(ba);
        return "";
    }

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

    /**
     * Completes with a copy of the frame in which every pixel outside the image's quad takes the
     * colour just inside the nearest point of the quad's edge. The frame shows the crop; the corners
     * (clockwise from top-left) are in the crop's coordinates. Where that point falls outside the
     * frame the colour is used. _out, _dir and _file are not used by this fill.
     */
    public Common.ResumableSubWrapper _expandedgelinear5(CanvasWrapper.BitmapWrapper _frame, bitmapfunctions._pointf[] _corners,
            bitmapfunctions._rectf _crop, int _colour, Object _out, String _dir, String _file) throws Exception {
        ResumableSub_expandEdgeLinear5 rsub = new ResumableSub_expandEdgeLinear5(this, _frame, _corners, _crop, _colour);
        rsub.resume(ba, null);
        return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
    }

    public static class ResumableSub_expandEdgeLinear5 extends BA.ResumableSub {
        bitmaphelper parent;
        CanvasWrapper.BitmapWrapper _frame;
        bitmapfunctions._pointf[] _corners;
        bitmapfunctions._rectf _crop;
        int _colour;

        public ResumableSub_expandEdgeLinear5(bitmaphelper parent, CanvasWrapper.BitmapWrapper frame,
                bitmapfunctions._pointf[] corners, bitmapfunctions._rectf crop, int colour) {
            this.parent = parent;
            _frame = frame;
            _corners = corners;
            _crop = crop;
            _colour = colour;
        }

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            int w = _frame.getWidth(), h = _frame.getHeight();
            int[] src = new int[w * h];
            _frame.getObject().getPixels(src, 0, w, 0, 0, w, h);
            int[] dst = src.clone();
            float sx = w / (_crop.right - _crop.left), sy = h / (_crop.bottom - _crop.top);
            float[] qx = new float[4], qy = new float[4];
            float cx = 0, cy = 0;
            for (int k = 0; k < 4; k++) {
                qx[k] = (_corners[k].x - _crop.left) * sx;
                qy[k] = (_corners[k].y - _crop.top) * sy;
                cx += qx[k] / 4;
                cy += qy[k] / 4;
            }
            for (int y = 0; y < h; y++) {
                for (int x = 0; x < w; x++) {
                    float px = x + 0.5f, py = y + 0.5f;
                    boolean neg = false, pos = false;
                    float bx = 0, by = 0, best = Float.MAX_VALUE;
                    for (int k = 0; k < 4; k++) {
                        float ax = qx[k], ay = qy[k], ex = qx[(k + 1) % 4] - ax, ey = qy[(k + 1) % 4] - ay;
                        float cross = ex * (py - ay) - ey * (px - ax);
                        neg |= cross < 0;
                        pos |= cross > 0;
                        // the nearest point of this edge
                        float len = ex * ex + ey * ey;
                        float t = len == 0 ? 0 : Math.max(0, Math.min(1, ((px - ax) * ex + (py - ay) * ey) / len));
                        float nx = ax + t * ex, ny = ay + t * ey;
                        float d = (px - nx) * (px - nx) + (py - ny) * (py - ny);
                        if (d < best) {
                            best = d;
                            bx = nx;
                            by = ny;
                        }
                    }
                    if (!(neg && pos))
                        continue;
                    // a pixel and a half inside the edge, towards the quad's centre
                    float dx = cx - bx, dy = cy - by, dl = (float) Math.hypot(dx, dy);
                    int ix = (int) Math.floor(dl == 0 ? bx : bx + dx / dl * 1.5f);
                    int iy = (int) Math.floor(dl == 0 ? by : by + dy / dl * 1.5f);
                    dst[y * w + x] = ix >= 0 && iy >= 0 && ix < w && iy < h ? src[iy * w + ix] : _colour;
                }
            }
            CanvasWrapper.BitmapWrapper res = new CanvasWrapper.BitmapWrapper();
            res.setObject(Bitmap.createBitmap(dst, w, h, Bitmap.Config.ARGB_8888).copy(Bitmap.Config.ARGB_8888, true));
            Common.ReturnFromResumableSub(this, res);
        }
    }

    @Override
    public Object callSub(String sub, Object sender, Object[] args) throws Exception {
        BA.senderHolder.set(sender);
        return BA.SubDelegator.SubNotFound;
    }
}
