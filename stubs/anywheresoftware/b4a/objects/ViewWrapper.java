// Stands in for the B4A runtime: ViewWrapper, the base of the view wrappers. Initialize makes the view and
// wires <eventname>_click, _longclick and _touch; the layout is the left/top/width/height of BALayout's
// LayoutParams.
package anywheresoftware.b4a.objects;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;

import java.util.WeakHashMap;

public abstract class ViewWrapper<T extends View> extends AbsObjectWrapper<T> {
    /** The running SetLayoutAnimated of each view, so a new one replaces it. */
    private static final WeakHashMap<View, ValueAnimator> layoutAnimators = new WeakHashMap<View, ValueAnimator>();

    /** Makes the kind of view this wrapper wraps. */
    protected abstract T newView(Context context);

    /** Makes the view in the BA's activity (or its context) and raises its events in the BA. */
    public void Initialize(final BA ba, String eventName) {
        BA act = ba.activityBA != null ? ba.activityBA : ba;
        Context context = act.activity != null ? act.activity : ba.context != null ? ba.context : BA.applicationContext;
        T view = newView(context);
        setObject(view);
        final String name = eventName.toLowerCase();
        if (ba.subExists(name + "_click"))
            view.setOnClickListener(v -> ba.raiseEvent(v, name + "_click"));
        if (ba.subExists(name + "_longclick"))
            view.setOnLongClickListener(v -> {
                ba.raiseEvent(v, name + "_longclick");
                return true;
            });
        if (ba.subExists(name + "_touch"))
            view.setOnTouchListener((v, e) -> {
                Object consumed = ba.raiseEvent(v, name + "_touch", e.getActionMasked(), e.getX(), e.getY());
                return !(consumed instanceof Boolean) || (Boolean) consumed;
            });
    }

    public int getLeft() {
        View v = getObject();
        return v.getLayoutParams() instanceof BALayout.LayoutParams ? ((BALayout.LayoutParams) v.getLayoutParams()).left : v.getLeft();
    }

    public int getTop() {
        View v = getObject();
        return v.getLayoutParams() instanceof BALayout.LayoutParams ? ((BALayout.LayoutParams) v.getLayoutParams()).top : v.getTop();
    }

    public int getWidth() {
        View v = getObject();
        return v.getLayoutParams() != null && v.getLayoutParams().width >= 0 ? v.getLayoutParams().width : v.getWidth();
    }

    public int getHeight() {
        View v = getObject();
        return v.getLayoutParams() != null && v.getLayoutParams().height >= 0 ? v.getLayoutParams().height : v.getHeight();
    }

    public void setLeft(int left) {
        SetLayout(left, getTop(), getWidth(), getHeight());
    }

    public void setTop(int top) {
        SetLayout(getLeft(), top, getWidth(), getHeight());
    }

    public void setWidth(int width) {
        SetLayout(getLeft(), getTop(), width, getHeight());
    }

    public void setHeight(int height) {
        SetLayout(getLeft(), getTop(), getWidth(), height);
    }

    public void SetLayout(int left, int top, int width, int height) {
        layout(getObject(), left, top, width, height);
    }

    private static void layout(View v, int left, int top, int width, int height) {
        ViewGroup.LayoutParams p = v.getLayoutParams();
        if (p == null) {
            p = new BALayout.LayoutParams(left, top, width, height);
        } else {
            p.width = width;
            p.height = height;
            if (p instanceof BALayout.LayoutParams) {
                ((BALayout.LayoutParams) p).left = left;
                ((BALayout.LayoutParams) p).top = top;
            } else if (p instanceof ViewGroup.MarginLayoutParams) {
                ((ViewGroup.MarginLayoutParams) p).leftMargin = left;
                ((ViewGroup.MarginLayoutParams) p).topMargin = top;
            }
        }
        v.setLayoutParams(p);
    }

    /** Moves and sizes the view over duration ms (at once when 0 or not shown in a window). */
    public void SetLayoutAnimated(int duration, final int left, final int top, final int width, final int height) {
        final View v = getObject();
        ValueAnimator running = layoutAnimators.remove(v);
        if (running != null)
            running.cancel();
        if (duration <= 0 || !v.isAttachedToWindow()) {
            SetLayout(left, top, width, height);
            return;
        }
        final int l0 = getLeft(), t0 = getTop(), w0 = getWidth(), h0 = getHeight();
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f).setDuration(duration);
        animator.addUpdateListener(a -> {
            float f = a.getAnimatedFraction();
            layout(v, Math.round(l0 + (left - l0) * f), Math.round(t0 + (top - t0) * f),
                    Math.round(w0 + (width - w0) * f), Math.round(h0 + (height - h0) * f));
        });
        layoutAnimators.put(v, animator);
        animator.start();
    }

    public boolean getVisible() {
        return getObject().getVisibility() == View.VISIBLE;
    }

    public void setVisible(boolean visible) {
        getObject().setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /** Fades the view in or out over duration ms. */
    public void SetVisibleAnimated(int duration, boolean visible) {
        final View v = getObject();
        v.animate().cancel();
        if (visible) {
            if (v.getVisibility() != View.VISIBLE)
                v.setAlpha(0f);
            v.setVisibility(View.VISIBLE);
            v.animate().alpha(1f).setDuration(duration).start();
        } else {
            v.animate().alpha(0f).setDuration(duration).withEndAction(() -> {
                v.setVisibility(View.GONE);
                v.setAlpha(1f);
            }).start();
        }
    }

    public boolean getEnabled() {
        return getObject().isEnabled();
    }

    public void setEnabled(boolean enabled) {
        getObject().setEnabled(enabled);
    }

    public void setElevation(float elevation) {
        getObject().setElevation(elevation);
    }

    public void SetElevationAnimated(int duration, float elevation) {
        View v = getObject();
        ObjectAnimator.ofFloat(v, "elevation", v.getElevation(), elevation).setDuration(duration).start();
    }

    /** Sets a ColorDrawable of the colour as the background. */
    public void setColor(int color) {
        // In B4A, setting Color on a view whose background is a ColorDrawable or GradientDrawable
        // keeps its rounded corners. This stub always puts in a plain ColorDrawable, so the corner
        // radius is lost.
        getObject().setBackground(new ColorDrawable(color));
    }

    public void setBackground(Drawable background) {
        getObject().setBackground(background);
    }

    /** Sets the bitmap, stretched over the view, as the background. */
    public BitmapDrawable SetBackgroundImageNew(Bitmap bitmap) {
        BitmapDrawable drawable = new BitmapDrawable(getObject().getResources(), bitmap);
        drawable.setGravity(Gravity.FILL);
        getObject().setBackground(drawable);
        return drawable;
    }

    /** Padding as left, top, right, bottom. */
    public void setPadding(int[] padding) {
        getObject().setPadding(padding[0], padding[1], padding[2], padding[3]);
    }

    public Object getTag() {
        return getObject().getTag();
    }

    public void setTag(Object tag) {
        getObject().setTag(tag);
    }

    public void BringToFront() {
        View v = getObject();
        v.bringToFront();
        if (v.getParent() instanceof View)
            ((View) v.getParent()).invalidate();
    }

    public void SendToBack() {
        View v = getObject();
        if (v.getParent() instanceof ViewGroup) {
            ViewGroup parent = (ViewGroup) v.getParent();
            parent.removeView(v);
            parent.addView(v, 0);
        }
    }

    public void RemoveViewFromParent() {
        View v = getObject();
        if (v.getParent() instanceof ViewGroup)
            ((ViewGroup) v.getParent()).removeView(v);
    }

    public void Invalidate() {
        getObject().invalidate();
    }
}
