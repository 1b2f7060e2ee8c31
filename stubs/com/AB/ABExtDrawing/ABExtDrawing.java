// Stands in for the ABExtDrawing library (com.AB.ABExtDrawing): drawing with an ABPaint (android Paint) and
// transforming with an ABMatrix (android Matrix) straight on the android Canvas of a B4A Canvas.
package com.AB.ABExtDrawing;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Paint;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;

import com.icefairy.utils.FastBlurUtil;

public class ABExtDrawing {

    public void drawLine(CanvasWrapper c, float startX, float startY, float stopX, float stopY, ABPaint paint) {
        c.canvas.drawLine(startX, startY, stopX, stopY, paint.getObject());
    }

    public void drawText(CanvasWrapper c, String text, float x, float y, ABPaint paint) {
        c.canvas.drawText(text, x, y, paint.getObject());
    }

    public void drawRect2(CanvasWrapper c, float left, float top, float right, float bottom, ABPaint paint) {
        c.canvas.drawRect(left, top, right, bottom, paint.getObject());
    }

    /** Draws the bitmap through the matrix, on top of the canvas's own transform. */
    public void drawBitmap4(CanvasWrapper c, Bitmap bitmap, ABMatrix matrix, ABPaint paint) {
        c.canvas.drawBitmap(bitmap, matrix.getObject(), paint.getObject());
    }

    /** Replaces the canvas's transform with the matrix. */
    public void SetMatrix(CanvasWrapper c, ABMatrix matrix) {
        c.canvas.setMatrix(matrix.getObject());
    }

    public void translate(CanvasWrapper c, float dx, float dy) {
        c.canvas.translate(dx, dy);
    }

    public void rotate2(CanvasWrapper c, float degrees, float px, float py) {
        c.canvas.rotate(degrees, px, py);
    }

    public void scale2(CanvasWrapper c, float sx, float sy, float px, float py) {
        c.canvas.scale(sx, sy, px, py);
    }

    /** A blurred copy of the bitmap: a box blur of the rounded radius, run passes times. */
    public Bitmap Blur(Bitmap bitmap, float radius, int passes) {
        Bitmap b = FastBlurUtil.doBlur(bitmap, Math.round(radius), false);
        for (int i = 1; i < passes; i++)
            b = FastBlurUtil.doBlur(b, Math.round(radius), true);
        return b;
    }

    public static class ABPaint extends AbsObjectWrapper<Paint> {
        public void Initialize() {
            setObject(new Paint());
        }

        public void SetAlpha(int alpha) {
            getObject().setAlpha(alpha);
        }

        public void SetAntiAlias(boolean antiAlias) {
            getObject().setAntiAlias(antiAlias);
        }

        public void SetColor(int color) {
            getObject().setColor(color);
        }

        public void SetStrokeWidth(float width) {
            getObject().setStrokeWidth(width);
        }

        /** 0 FILL, 1 FILL_AND_STROKE, 2 STROKE (the tree's one caller, marker's rectangle outline, passes 2). */
        public void SetStyle(int style) {
            getObject().setStyle(new Paint.Style[] {Paint.Style.FILL, Paint.Style.FILL_AND_STROKE, Paint.Style.STROKE}[style]);
        }

        public void SetTextSize(float size) {
            getObject().setTextSize(size);
        }
    }

    public static class ABMatrix extends AbsObjectWrapper<Matrix> {
        /** An identity matrix. */
        public void Initialize() {
            setObject(new Matrix());
        }
    }
}
