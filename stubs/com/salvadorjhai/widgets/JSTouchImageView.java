// Stands in for the JSTouchImageView library (com.salvadorjhai.widgets): an ImageView that shows its bitmap
// fitted and centred through an image matrix, zoomed by pinching (up to the maximum zoom) and moved by
// dragging.
package com.salvadorjhai.widgets;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

import anywheresoftware.b4a.objects.ViewWrapper;

public class JSTouchImageView extends ViewWrapper<ImageView> {

    @Override
    protected ImageView newView(Context context) {
        return new TouchImage(context);
    }

    public void SetImageBitmap(Bitmap bitmap) {
        ImageView v = getObject();
        v.setImageBitmap(bitmap);
        ((TouchImage) v).fit();
    }

    /** The largest zoom, as a multiple of the fitted size. */
    public void SetMaxZoom(float maxZoom) {
        ((TouchImage) getObject()).maxZoom = maxZoom;
    }

    /** Back to the fitted, centred image. */
    public void ResetZoom() {
        ((TouchImage) getObject()).fit();
    }

    static class TouchImage extends ImageView {
        float maxZoom = 3f, zoom = 1f, lastX, lastY;
        final Matrix matrix = new Matrix();
        final ScaleGestureDetector scaler;

        TouchImage(Context context) {
            super(context);
            setScaleType(ScaleType.MATRIX);
            scaler = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
                @Override
                public boolean onScale(ScaleGestureDetector d) {
                    float f = Math.max(1f / zoom, Math.min(maxZoom / zoom, d.getScaleFactor()));
                    zoom *= f;
                    matrix.postScale(f, f, d.getFocusX(), d.getFocusY());
                    keepInside();
                    return true;
                }
            });
        }

        /** Fits the drawable inside the view, centred. */
        void fit() {
            zoom = 1f;
            matrix.reset();
            Drawable d = getDrawable();
            if (d != null && getWidth() > 0 && getHeight() > 0 && d.getIntrinsicWidth() > 0 && d.getIntrinsicHeight() > 0)
                matrix.setRectToRect(new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight()),
                        new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
            setImageMatrix(matrix);
        }

        @Override
        protected void onSizeChanged(int w, int h, int oldw, int oldh) {
            super.onSizeChanged(w, h, oldw, oldh);
            fit();
        }

        @Override
        public boolean onTouchEvent(MotionEvent e) {
            scaler.onTouchEvent(e);
            if (e.getActionMasked() == MotionEvent.ACTION_MOVE && e.getPointerCount() == 1 && !scaler.isInProgress()) {
                matrix.postTranslate(e.getX() - lastX, e.getY() - lastY);
                keepInside();
            }
            lastX = e.getX();
            lastY = e.getY();
            return true;
        }

        /** Centres an image smaller than the view, and keeps a larger one covering it. */
        private void keepInside() {
            Drawable d = getDrawable();
            if (d != null) {
                RectF r = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
                matrix.mapRect(r);
                matrix.postTranslate(offset(r.left, r.right, getWidth()), offset(r.top, r.bottom, getHeight()));
            }
            setImageMatrix(matrix);
        }

        private static float offset(float start, float end, int size) {
            if (end - start <= size)
                return (size - (end - start)) / 2f - start;
            return start > 0 ? -start : end < size ? size - end : 0f;
        }
    }
}
