/*
 * Checks main's start-up, the starter's translator and the async query dialog, and holds the
 * helpers that the other test classes share. find walks a view tree depth-first for a shown
 * TextView with exactly the given text. back sends a full Back press through the window. idle runs
 * the Robolectric main looper for a set time so that posted UI work and delays complete. The
 * dialog checks call idle after each step, because answers reach the resumable sub through the
 * looper, not at once.
 */
package uk.evnotia.zoetic;

import static org.junit.Assert.*;

import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.DialogResponse;

@RunWith(RobolectricTestRunner.class)
public class MainTest {
    private main activity;

    @Before
    public void start() {
        activity = Robolectric.buildActivity(main.class).setup().get();
    }

    /**
     * Checks the view itself before its children, then searches the children in index order and
     * returns the first match, or null if none. Only shown views match, so text in a hidden view
     * or a closed dialog is not found.
     */
    static TextView find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString()) && view.isShown())
            return (TextView) view;
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null)
                    return found;
            }
        return null;
    }

    /** Presses and releases Back as the window hands it on. */
    static void back(main activity) {
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        // A second of looper time lets posted handlers and closing work run before the caller
        // asserts.
        idle(1000);
    }

    static void idle(long ms) {
        // Runs the tasks due within ms of virtual time on the main looper; the clock is advanced,
        // so there is no real waiting.
        ShadowLooper.idleMainLooper(ms, TimeUnit.MILLISECONDS);
    }

    @Test
    public void mainStartsAfterStarterAndShowsItsScreen() {
        // starter must have run before main, so its processBA and root folder already exist once
        // the activity is set up.
        assertNotNull(starter.processBA);
        assertTrue(new java.io.File(starter._rootdir).isDirectory());
        assertNotNull(find(activity.getWindow().getDecorView(), "Zoetic"));
    }

    @Test
    public void translatesKeysAndSwitchesLanguage() throws Exception {
        multilingual translator = starter.translator;
        assertEquals("Cancelled", translator._getresourcestring("cancelled"));
        assertEquals("No videos yet.\nCreate one from a project.", translator._getresourcestring("no_videos"));
        // An unknown key comes back unchanged, and a toast names it for the user.
        assertEquals("no_such_key", translator._getresourcestring("no_such_key"));
        assertTrue(ShadowToast.getTextOfLatestToast().contains("no_such_key"));
        assertEquals("", translator._getresourcestring(""));
        // After switching to the ko language tag the same key gives the Korean text, and switching
        // back to en restores the English text.
        translator._setlanguage("ko");
        assertEquals("취소됨", translator._getresourcestring("cancelled"));
        translator._setlanguage("en");
        assertEquals("Cancelled", translator._getresourcestring("cancelled"));
    }

    @Test
    public void switchingLanguageRedrawsMainsTexts() throws Exception {
        // A project is opened first so that the title has a name and an image count to redraw.
        main._newproject();
        // Here _switchlanguage toggles from English to Korean, and each of main's labels must be
        // redrawn, including the fps label with its number; the second call below toggles back.
        main._switchlanguage();
        idle(100);
        assertEquals("Project1 (이미지: 0)", activity._lbltitle.getText());
        assertEquals("동영상 만들기", activity._btnvideo.getText());
        assertEquals("메뉴", activity._btnmenu.getText());
        assertEquals("초당 프레임 25", activity._lblfps.getText());
        assertEquals("사이 프레임 수", activity._lblframes.getText());
        assertEquals("아직 동영상이 없습니다.\n프로젝트에서 만드세요.", activity._lblnovideos.getText());
        main._switchlanguage();
        assertEquals("Project1 (images: 0)", activity._lbltitle.getText());
    }

    private Common.ResumableSubWrapper ask() throws Exception {
        // The array carries the title and the button texts; the checks click Yes and No and never
        // a third button.
        Common.ResumableSubWrapper answer = main._displayasyncquerymsg("Continue?", new String[] {"Warning", "Yes", "", "No"});
        // The dialog is built through the looper, so 150 ms are run before its buttons can be
        // found.
        idle(150);
        return answer;
    }

    @Test
    public void queryDialogAnswersYesNoAndBackAsCancel() throws Exception {
        Common.ResumableSubWrapper answer = ask();
        find(activity.getWindow().getDecorView(), "Yes").performClick();
        idle(150);
        // The resumable sub's returnValue holds the DialogResponse constant of the button pressed.
        assertEquals(DialogResponse.POSITIVE, answer.getObject().returnValue);

        answer = ask();
        find(activity.getWindow().getDecorView(), "No").performClick();
        idle(150);
        assertEquals(DialogResponse.NEGATIVE, answer.getObject().returnValue);

        answer = ask();
        // Back while the dialog shows is consumed by main and answers CANCEL, and the dialog text
        // is then no longer shown.
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        idle(150);
        assertEquals(DialogResponse.CANCEL, answer.getObject().returnValue);
        assertNull(find(activity.getWindow().getDecorView(), "Continue?"));

        // A new dialog opened after that must still show after half a second of looper time.
        ask();
        idle(500);
        assertNotNull("a Back in an earlier dialog must not close this one", find(activity.getWindow().getDecorView(), "Continue?"));
        back(activity); // the process-global dialog box must not stay showing for the next test's Back
    }
}
