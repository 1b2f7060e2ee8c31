// Stands in for the B4A runtime: B4XViewWrapper (a cross-platform view over an android.view.View), its XUI
// helpers, B4XBitmapWrapper and B4XFont.
package anywheresoftware.b4a.objects;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

public class B4XViewWrapper extends AbsObjectWrapper<Object> {

    private ConcreteViewWrapper view() {
        ConcreteViewWrapper view = new ConcreteViewWrapper();
        view.setObject((View) getObject());
        return view;
    }

    /** Adds a child; the wrapped view must be a panel. */
    public void AddView(View child, int left, int top, int width, int height) {
        PanelWrapper panel = new PanelWrapper();
        panel.setObject((ViewGroup) getObject());
        panel.AddView(child, left, top, width, height);
    }

    public void BringToFront() {
        view().BringToFront();
    }

    public void RemoveViewFromParent() {
        view().RemoveViewFromParent();
    }

    public void setColor(int color) {
        view().setColor(color);
    }

    public float getRotation() {
        return ((View) getObject()).getRotation();
    }

    public void setRotation(float degrees) {
        ((View) getObject()).setRotation(degrees);
    }

    public static class XUI {
        public static int Color_ARGB(int alpha, int red, int green, int blue) {
            return Color.argb(alpha, red, green, blue);
        }

        public static B4XFont CreateFont(Typeface typeface, float size) {
            return new B4XFont(typeface, size);
        }

        /** A new panel whose events are raised in ba as eventName_... */
        public static B4XViewWrapper CreatePanel(BA ba, String eventName) {
            PanelWrapper panel = new PanelWrapper();
            panel.Initialize(ba, eventName);
            B4XViewWrapper view = new B4XViewWrapper();
            view.setObject(panel.getObject());
            return view;
        }
    }

    public static class B4XBitmapWrapper extends AbsObjectWrapper<Bitmap> {
    }

    /** A typeface with a text size (sp). */
    public static class B4XFont {
        private final Typeface typeface;
        private final float size;

        public B4XFont(Typeface typeface, float size) {
            this.typeface = typeface;
            this.size = size;
        }

        public Typeface ToNativeFont() {
            return typeface;
        }

        public float getSize() {
            return size;
        }
    }
}
