// Stands in for the CustomListView library class (b4a.example3, xCustomListView): a ScrollView holding a
// vertical column of items, each a panel with a value. A tap on an item raises <EventName>_ItemClick(index,
// value) in the callback.
package b4a.example3;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;

import java.util.ArrayList;

public class customlistview extends B4AClass.ImplB4AClass implements BA.SubDelegator {
    public ScrollViewWrapper _sv = new ScrollViewWrapper();
    private final ArrayList<Item> items = new ArrayList<Item>();
    private LinearLayout inner;
    private Object callback;
    private String eventName;

    /** The list's ScrollView; its inner panel is the column of items. */
    public static class ScrollViewWrapper extends AbsObjectWrapper<ScrollView> {
        public PanelWrapper getScrollViewInnerPanel() {
            return (PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), getObject().getChildAt(0));
        }
    }

    private static class Item {
        View view, panel;
        Object value;
        int height;
    }

    public String _initialize(BA _ba, Object callback, String eventName) {
        ba = new BA(_ba, this, null, "b4a.example3.customlistview");
        this.callback = callback;
        this.eventName = eventName;
        BA act = _ba.activityBA != null ? _ba.activityBA : _ba;
        Context context = act.activity != null ? act.activity : _ba.context != null ? _ba.context : BA.applicationContext;
        ScrollView sv = new ScrollView(context);
        inner = new LinearLayout(context);
        inner.setOrientation(LinearLayout.VERTICAL);
        sv.addView(inner, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        _sv.setObject(sv);
        return "";
    }

    /** The view to add to a parent. */
    public ConcreteViewWrapper _asview() {
        return (ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), _sv.getObject());
    }

    /** Adds the panel as the last item, as tall as the panel's height; a clvswipe cell value gets its actions. */
    public void _add(B4XViewWrapper pnl, Object value) {
        final Item item = new Item();
        item.panel = (View) pnl.getObject();
        ViewGroup.LayoutParams lp = item.panel.getLayoutParams();
        item.height = lp != null && lp.height >= 0 ? lp.height : item.panel.getHeight();
        item.value = value;
        if (item.panel.getParent() instanceof ViewGroup)
            ((ViewGroup) item.panel.getParent()).removeView(item.panel);
        FrameLayout.LayoutParams fill = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, item.height);
        item.view = value instanceof clvswipe.Cell ? ((clvswipe.Cell) value).newItem(this, item.panel, fill) : new FrameLayout(inner.getContext());
        if (item.panel.getParent() == null)
            ((ViewGroup) item.view).addView(item.panel, fill);
        item.view.setOnClickListener(v -> Common.CallSubNew3(ba, callback, eventName + "_ItemClick", items.indexOf(item), item.value));
        inner.addView(item.view, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, item.height));
        items.add(item);
    }

    public void _clear() {
        items.clear();
        inner.removeAllViews();
        _sv.getObject().scrollTo(0, 0);
    }

    public int _getsize() {
        return items.size();
    }

    public B4XViewWrapper _getpanel(int index) {
        return (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), items.get(index).panel);
    }

    /** The index of an item's view, or -1. */
    int indexOf(View itemView) {
        for (int i = 0; i < items.size(); i++)
            if (items.get(i).view == itemView)
                return i;
        return -1;
    }

    private int top(int index) {
        int y = 0;
        for (int i = 0; i < index; i++)
            y += items.get(i).height;
        return y;
    }

    /** The first item any part of which is in view (0 when the list is empty). */
    public int _getfirstvisibleindex() {
        int scroll = _sv.getObject().getScrollY(), y = 0;
        for (int i = 0; i < items.size(); i++) {
            y += items.get(i).height;
            if (y > scroll)
                return i;
        }
        return Math.max(0, items.size() - 1);
    }

    /** The last item any part of which is in view (-1 when the list is empty). */
    public int _getlastvisibleindex() {
        int bottom = _sv.getObject().getScrollY() + _sv.getObject().getHeight(), y = 0;
        for (int i = 0; i < items.size(); i++) {
            y += items.get(i).height;
            if (y >= bottom)
                return i;
        }
        return items.size() - 1;
    }

    /** Scrolls, animated, so the item is at the top (or as near as the list allows). */
    public void _scrolltoitem(int index) {
        _sv.getObject().smoothScrollTo(0, top(index));
    }

    @Override
    public Object callSub(String method, Object sender, Object[] args) {
        return BA.SubDelegator.SubNotFound;
    }
}
