// Stands in for the B4A runtime: Canvas, drawing with one Paint onto a mutable bitmap, and its nested
// BitmapWrapper, RectWrapper and PathWrapper over android.graphics.
package anywheresoftware.b4a.objects.drawable;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.objects.streams.File;

import java.io.IOException;
import java.io.InputStream;

public class CanvasWrapper {
    /** The Android canvas, open to libraries that draw on it directly. */
    public Canvas canvas;
    public final Paint paint = new Paint();
    private Bitmap bitmap;

    /** Draws onto a new bitmap of the view's size (its laid-out size, else its layout params) that
     *  replaces the view's background; the old background is drawn onto it first. */
    public void Initialize(View view) {
        int w = view.getWidth(), h = view.getHeight();
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if ((w <= 0 || h <= 0) && lp != null) {
            w = lp.width;
            h = lp.height;
        }
        Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(b);
        Drawable old = view.getBackground();
        if (old != null) {
            old.setBounds(0, 0, w, h);
            old.draw(c);
        }
        view.setBackground(new android.graphics.drawable.BitmapDrawable(view.getResources(), b));
        bitmap = b;
        canvas = c;
    }

    /** Draws onto the given bitmap, which must be mutable. */
    public void Initialize2(Bitmap bitmap) {
        this.bitmap = bitmap;
        canvas = new Canvas(bitmap);
    }

    public BitmapWrapper getBitmap() {
        BitmapWrapper b = new BitmapWrapper();
        b.setObject(bitmap);
        return b;
    }

    public void setAntiAlias(boolean value) {
        paint.setAntiAlias(value);
        paint.setFilterBitmap(value);
    }

    /** Sets the paint for one shape; a fully transparent colour clears what it covers. */
    private Paint paint(int color, boolean filled, float strokeWidth) {
        paint.setColor(color);
        paint.setStyle(filled ? Paint.Style.FILL : Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);
        paint.setXfermode(Color.alpha(color) == 0 ? new PorterDuffXfermode(PorterDuff.Mode.CLEAR) : null);
        return paint;
    }

    /** Draws the source part of the bitmap (all of it when null) scaled into the destination. */
    public void DrawBitmap(Bitmap bitmap, Rect source, Rect destination) {
        canvas.drawBitmap(bitmap, source, destination, paint(Color.BLACK, true, 0));
    }

    public void DrawCircle(float x, float y, float radius, int color, boolean filled, float strokeWidth) {
        canvas.drawCircle(x, y, radius, paint(color, filled, strokeWidth));
    }

    public void DrawLine(float x1, float y1, float x2, float y2, int color, float strokeWidth) {
        canvas.drawLine(x1, y1, x2, y2, paint(color, false, strokeWidth));
    }

    public void DrawRect(Rect rect, int color, boolean filled, float strokeWidth) {
        canvas.drawRect(rect, paint(color, filled, strokeWidth));
    }

    /** Later drawing lands only inside the path. */
    public void ClipPath(Path path) {
        canvas.clipPath(path);
    }

    public static class BitmapWrapper extends AbsObjectWrapper<Bitmap> {
        /** Loads an image file; DirAssets and ContentDir work as in File. */
        public void Initialize(String dir, String fileName) throws IOException {
            setObject(decode(dir, fileName, null));
        }

        /** A mutable, transparent ARGB bitmap. */
        public void InitializeMutable(int width, int height) {
            setObject(Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888));
        }

        /** Loads an image file scaled to width x height, or to fit inside it when keepAspectRatio is set. */
        public void InitializeResize(String dir, String fileName, int width, int height, boolean keepAspectRatio) throws IOException {
            BitmapFactory.Options o = new BitmapFactory.Options();
            o.inJustDecodeBounds = true;
            decode(dir, fileName, o);
            o.inJustDecodeBounds = false;
            o.inSampleSize = 1;
            while (width > 0 && height > 0 && o.outWidth / (o.inSampleSize * 2) >= width && o.outHeight / (o.inSampleSize * 2) >= height)
                o.inSampleSize *= 2;
            setObject(scale(decode(dir, fileName, o), width, height, keepAspectRatio));
        }

        /** A new bitmap scaled to width x height, or to fit inside it when keepAspectRatio is set. */
        public BitmapWrapper Resize(float width, float height, boolean keepAspectRatio) {
            BitmapWrapper b = new BitmapWrapper();
            b.setObject(scale(getObject(), width, height, keepAspectRatio));
            return b;
        }

        public int getWidth() {
            return getObject().getWidth();
        }

        public int getHeight() {
            return getObject().getHeight();
        }

        private static Bitmap decode(String dir, String fileName, BitmapFactory.Options options) throws IOException {
            try (InputStream in = File.OpenInput(dir, fileName).getObject()) {
                Bitmap b = BitmapFactory.decodeStream(in, null, options);
                if (b == null && (options == null || !options.inJustDecodeBounds))
                    throw new IOException("Error loading bitmap: " + fileName);
                return b;
            }
        }

        private static Bitmap scale(Bitmap b, float width, float height, boolean keepAspectRatio) {
            if (keepAspectRatio) {
                float f = Math.min(width / b.getWidth(), height / b.getHeight());
                width = b.getWidth() * f;
                height = b.getHeight() * f;
            }
            return Bitmap.createScaledBitmap(b, Math.max(1, Math.round(width)), Math.max(1, Math.round(height)), true);
        }
    }

    public static class RectWrapper extends AbsObjectWrapper<Rect> {
        public void Initialize(int left, int top, int right, int bottom) {
            setObject(new Rect(left, top, right, bottom));
        }

        public int getLeft() {
            return getObject().left;
        }

        public int getTop() {
            return getObject().top;
        }

        public int getRight() {
            return getObject().right;
        }

        public int getBottom() {
            return getObject().bottom;
        }

        public int getWidth() {
            return getObject().width();
        }

        public int getHeight() {
            return getObject().height();
        }

        public int getCenterX() {
            return getObject().centerX();
        }

        public int getCenterY() {
            return getObject().centerY();
        }
    }

    public static class PathWrapper extends AbsObjectWrapper<Path> {
        /** A path that starts at x, y. */
        public void Initialize(float x, float y) {
            Path p = new Path();
            p.moveTo(x, y);
            setObject(p);
        }
    }
}
