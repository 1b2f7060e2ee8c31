// Stands in for the B4A runtime: ActivityWrapper, the activity's content BALayout. Before it is laid out its
// size is that of the display.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.view.View;

import anywheresoftware.b4a.BALayout;

public class ActivityWrapper extends ViewWrapper<BALayout> {
    @Override
    protected BALayout newView(Context context) {
        return new BALayout(context);
    }

    public void AddView(View view, int left, int top, int width, int height) {
        getObject().addView(view, new BALayout.LayoutParams(left, top, width, height));
    }

    @Override
    public int getWidth() {
        BALayout layout = getObject();
        return layout.getWidth() > 0 ? layout.getWidth() : layout.getResources().getDisplayMetrics().widthPixels;
    }

    @Override
    public int getHeight() {
        BALayout layout = getObject();
        return layout.getHeight() > 0 ? layout.getHeight() : layout.getResources().getDisplayMetrics().heightPixels;
    }
}
