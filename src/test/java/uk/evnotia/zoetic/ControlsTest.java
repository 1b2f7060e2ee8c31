/*
 * Drives main's views with clicks and synthetic touches under Robolectric. It covers the menu
 * button's shrink-and-grow animation and its menu, and a menu item that changes the language. It
 * also covers the menu's position on a wide screen, how the create video button is drawn, the FPS
 * seek bar, and the frames-between up/down control with its limits. Setup builds and sets up a new
 * main activity, and MainTest.idle runs the main looper so animations and posted work finish
 * before views are read.
 */
package uk.evnotia.zoetic;

import static org.junit.Assert.*;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import anywheresoftware.b4a.keywords.Common;

@RunWith(RobolectricTestRunner.class)
public class ControlsTest {
    private main activity;

    @Before
    public void start() {
        activity = Robolectric.buildActivity(main.class).setup().get();
    }

    @Test
    public void menuButtonOpensTheMenuAndAnItemRunsItsJob() throws Exception {
        View button = (View) activity._btnmenu.getObject();
        int width = button.getWidth();
        int[] narrowest = {width};
        // A layout listener records the narrowest width the button takes during its click
        // animation.
        button.addOnLayoutChangeListener((v, l, t, r, b, ol, ot, or, ob) -> narrowest[0] = Math.min(narrowest[0], r - l));
        button.performClick();
        MainTest.idle(1000);
        assertEquals(width, activity._btnmenu.getWidth());
        assertTrue("the button shrinks before it grows back", narrowest[0] <= width / 2 + 1);
        assertTrue(activity._menu._isvisible());
        // The item is found through its label text, and the label's parent takes the touches. A
        // down and an up at x 5 pick it, which switches the translator from English to ko.
        View item = (View) MainTest.find(activity.getWindow().getDecorView(), "Language: English").getParent();
        touch(item, MotionEvent.ACTION_DOWN, 5);
        touch(item, MotionEvent.ACTION_UP, 5);
        assertEquals("ko", starter.translator._getlanguage());
        MainTest.idle(1000);
        assertFalse(activity._menu._isvisible());
        // The menu is opened again so that Back can close it, and Back must not finish the
        // activity.
        button.performClick();
        MainTest.idle(1000);
        MainTest.back(activity);
        assertFalse("Back closes the menu", activity._menu._isvisible());
        assertFalse(activity.isFinishing());
    }

    @Test
    @Config(qualifiers = "w800dp-h480dp")
    public void menuOpensToTheLeftOfItsButtonByTheLabelHeight() throws Exception {
        main._showmenu();
        MainTest.idle(1000);
        spotlight menu = activity._menu;
        int[] at = menu._getlocationonscreen(menu._anchorview);
        View item = (View) menu._items.Get(0);
        assertEquals(at[0] - activity._activity.getWidth() / 2 - menu._maxitemwidth - menu._labelheight, item.getLeft(), 1);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void createVideoIsARoundGradientButtonWithItsCaption() {
        View button = (View) activity._btnvideo.getObject();
        Bitmap shot = Bitmap.createBitmap(button.getWidth(), button.getHeight(), Bitmap.Config.ARGB_8888);
        button.draw(new Canvas(shot));
        // Pixels are sampled 2 dp in from the edge. The corner is transparent and the left edge at
        // mid-height is opaque. Pixels at one sixth and five sixths of the height differ, which
        // shows a vertical gradient.
        int h = shot.getHeight(), edge = Common.DipToCurrent(2);
        assertEquals("a round corner", 0, Color.alpha(shot.getPixel(edge, edge)));
        assertEquals("its round end reaches the side", 255, Color.alpha(shot.getPixel(edge, h / 2)));
        assertNotEquals("a gradient", shot.getPixel(h / 2, h / 6), shot.getPixel(h / 2, h * 5 / 6));
        assertEquals("Create video", activity._btnvideo.getText());
    }

    /**
     * Sends one MotionEvent at the given x and at the view's vertical centre, with both the down
     * time and the event time set to now.
     */
    private static void touch(View view, int action, float x) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, view.getHeight() / 2f, 0));
    }

    @Test
    public void seekBarSetsFps() {
        View track = (View) activity._fpsbar._paneltouch.getObject();
        // Dragging from the middle of the track to its last pixel sets FPS to 60, give or take
        // one, and the label shows the new value.
        touch(track, MotionEvent.ACTION_DOWN, track.getWidth() / 2f);
        touch(track, MotionEvent.ACTION_MOVE, track.getWidth() - 1);
        touch(track, MotionEvent.ACTION_UP, track.getWidth() - 1);
        assertEquals(60, starter.projectStatus.FPS, 1);
        assertEquals("FPS " + starter.projectStatus.FPS, activity._lblfps.getText());
    }

    @Test
    public void upDownStepsClampsAndRaisesOutOfRange() throws Exception {
        updown frames = activity._framesbetween;
        assertEquals("starts at the designer's Value", 10, frames._getroundedvalue(), 0);
        // Stepping up from 99 reaches 100, and the next step stays at 100 and shows the limit
        // toast.
        frames._setvalue(99);
        frames._bp_click();
        assertEquals(100, starter.projectStatus.Intermediates);
        frames._bp_click();
        assertEquals(100, frames._getroundedvalue(), 0);
        assertEquals("That is as far as it goes.", ShadowToast.getTextOfLatestToast());
        // A long click on minus lowers the value by 10. From 3, it stops at 0 instead of going
        // negative.
        frames._bn_longclick();
        assertEquals(90, starter.projectStatus.Intermediates);
        frames._setvalue(3);
        frames._bn_longclick();
        assertEquals(0, frames._getroundedvalue(), 0);
    }
}
