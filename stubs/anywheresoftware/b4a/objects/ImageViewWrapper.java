// Stands in for the B4A runtime: ImageViewWrapper over android.widget.ImageView. The bitmap is drawn as the
// view's background, placed by its Gravity (FILL stretches it over the view).
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.widget.ImageView;

public class ImageViewWrapper extends ViewWrapper<ImageView> {
    private int gravity = Gravity.FILL;

    @Override
    protected ImageView newView(Context context) {
        return new ImageView(context);
    }

    /** Shows the bitmap (null clears it), keeping the gravity of the bitmap shown before. */
    public void setBitmap(Bitmap bitmap) {
        ImageView v = getObject();
        if (v.getBackground() instanceof BitmapDrawable)
            gravity = ((BitmapDrawable) v.getBackground()).getGravity();
        BitmapDrawable drawable = null;
        if (bitmap != null) {
            drawable = new BitmapDrawable(v.getResources(), bitmap);
            drawable.setGravity(gravity);
        }
        v.setBackground(drawable);
    }

    public void setGravity(int gravity) {
        this.gravity = gravity;
        ImageView v = getObject();
        if (v.getBackground() instanceof BitmapDrawable) {
            ((BitmapDrawable) v.getBackground()).setGravity(gravity);
            v.invalidate();
        }
    }
}
