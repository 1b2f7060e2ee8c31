// Stands in for the CLVSwipe library class (b4a.example3): swipe actions on customlistview items. Dragging an
// item sideways uncovers its action buttons (left actions when dragged right, right actions when dragged
// left); a tap on one closes the item and raises <EventName>_ActionClicked(index, actionText) in the
// callback. Action icons are shown as text labels.
package b4a.example3;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;

public class clvswipe extends B4AClass.ImplB4AClass implements BA.SubDelegator {
    /** Space (px) between an opened item and its action buttons. */
    public int swipeGap;
    /** Colour behind a dragged item. */
    public int swipeBackColor;
    /** Action label -> button colour; a label found here (case ignored) is shown as the key, in its colour. */
    public Map swipeActions = new Map();
    private customlistview clv;
    private Object callback;
    private String eventName;

    public String _initialize(BA _ba, customlistview clv, Object callback, String eventName) {
        ba = new BA(_ba, this, null, "b4a.example3.clvswipe");
        this.clv = clv;
        this.callback = callback;
        this.eventName = eventName;
        return "";
    }

    /**
     * One button: icon is a code point (unused: the label is text, else actionText), width in dip (at least the
     * label's width), text size in sp, colours of button, text and pressed button, and the action's name.
     */
    public Action createSwipeAction(int icon, int width, String text, float textSize, int color, int textColor, int pressedColor, String actionText) {
        Action a = new Action();
        a.label = text != null && text.length() > 0 ? text : actionText;
        a.width = width;
        a.textSize = textSize;
        a.color = color;
        a.textColor = textColor;
        a.pressedColor = pressedColor;
        a.actionText = actionText;
        return a;
    }

    /** An item value with its left and right actions; the full-swipe flags are not served (the list passes false). */
    public Cell createSwipeCell(Object value, List leftActions, boolean leftFullSwipe, List rightActions, boolean rightFullSwipe) {
        Cell c = new Cell();
        c.value = value;
        c.left = leftActions;
        c.right = rightActions;
        return c;
    }

    public static class Action {
        String label, actionText;
        int width, color, textColor, pressedColor;
        float textSize;
    }

    public class Cell {
        public Object value;
        List left, right;

        /** The item view for the list: the actions under the panel, which slides over them. */
        View newItem(customlistview list, View panel, FrameLayout.LayoutParams fill) {
            SwipeItem item = new SwipeItem(panel.getContext(), panel);
            item.setBackgroundColor(swipeBackColor);
            item.leftRow = row(item, left, Gravity.START);
            item.rightRow = row(item, right, Gravity.END);
            item.addView(panel, fill);
            item.show(0f);
            return item;
        }

        private LinearLayout row(final SwipeItem item, List actions, int gravity) {
            Context ctx = item.getContext();
            LinearLayout row = new LinearLayout(ctx);
            for (int i = 0; actions != null && actions.IsInitialized() && i < actions.getSize(); i++) {
                final Action a = (Action) actions.Get(i);
                TextView tv = new TextView(ctx);
                String label = a.label;
                int color = a.color;
                for (Object key : swipeActions.IsInitialized() ? swipeActions.getObject().keySet() : java.util.Collections.emptySet()) {
                    if (String.valueOf(key).equalsIgnoreCase(label)) {
                        label = String.valueOf(key);
                        color = (Integer) swipeActions.Get(key);
                    }
                }
                tv.setText(label);
                tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, a.textSize);
                tv.setTextColor(a.textColor);
                tv.setGravity(Gravity.CENTER);
                tv.setMinWidth(Common.DipToCurrent(a.width));
                tv.setPadding(Common.DipToCurrent(8), 0, Common.DipToCurrent(8), 0);
                StateListDrawable bg = new StateListDrawable();
                bg.addState(new int[] {android.R.attr.state_pressed}, new ColorDrawable(a.pressedColor));
                bg.addState(new int[0], new ColorDrawable(color));
                tv.setBackground(bg);
                tv.setOnClickListener(v -> item.fire(a));
                row.addView(tv, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
            }
            item.addView(row, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT, gravity));
            return row;
        }
    }

    /** A list item whose panel follows a sideways drag and settles open (showing one row) or closed. */
    class SwipeItem extends FrameLayout {
        final View panel;
        LinearLayout leftRow, rightRow;
        float downX, downY, startX;
        boolean dragging;

        SwipeItem(Context context, View panel) {
            super(context);
            this.panel = panel;
        }

        void fire(Action a) {
            slide(0f);
            Common.CallSubNew3(ba, callback, eventName + "_ActionClicked", clv.indexOf(this), a.actionText);
        }

        private boolean track(MotionEvent e) {
            switch (e.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    downX = e.getRawX();
                    downY = e.getRawY();
                    startX = panel.getTranslationX();
                    dragging = false;
                    break;
                case MotionEvent.ACTION_MOVE:
                    float dx = e.getRawX() - downX;
                    if (!dragging && Math.abs(dx) > ViewConfiguration.get(getContext()).getScaledTouchSlop() && Math.abs(dx) > Math.abs(e.getRawY() - downY)) {
                        dragging = true;
                        getParent().requestDisallowInterceptTouchEvent(true);
                    }
                    if (dragging) {
                        float x = startX + dx;
                        x = x > 0 && leftRow.getChildCount() == 0 || x < 0 && rightRow.getChildCount() == 0 ? 0f : x;
                        panel.setTranslationX(x);
                        show(x);
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    boolean was = dragging;
                    if (dragging)
                        settle();
                    dragging = false;
                    return was;
            }
            return dragging;
        }

        /** Shows only the row the panel uncovers. */
        void show(float x) {
            leftRow.setVisibility(x > 0 ? VISIBLE : INVISIBLE);
            rightRow.setVisibility(x < 0 ? VISIBLE : INVISIBLE);
        }

        void slide(float x) {
            panel.animate().translationX(x).setDuration(150).withEndAction(() -> show(panel.getTranslationX())).start();
        }

        private void settle() {
            float x = panel.getTranslationX();
            boolean right = x > 0;
            LinearLayout row = right ? leftRow : rightRow;
            float open = row.getWidth() + swipeGap;
            float target = Math.abs(x) > open / 2 ? (right ? open : -open) : 0f;
            slide(target);
        }

        @Override
        public boolean onInterceptTouchEvent(MotionEvent e) {
            return track(e);
        }

        @Override
        public boolean onTouchEvent(MotionEvent e) {
            boolean was = dragging, now = track(e);
            if (dragging && !was) {
                MotionEvent cancel = MotionEvent.obtain(e);
                cancel.setAction(MotionEvent.ACTION_CANCEL);
                super.onTouchEvent(cancel);
                cancel.recycle();
            }
            if (now || was)
                return true;
            return super.onTouchEvent(e);
        }
    }

    @Override
    public Object callSub(String method, Object sender, Object[] args) {
        return BA.SubDelegator.SubNotFound;
    }
}
