/*
 * Drives main's video list, project list, viewer and player under Robolectric with native
 * graphics, writing project files and small dummy videos straight into the starter's folders. Each
 * test builds a fresh main activity and calls main's static members such as _filllist,
 * _openproject and _swipe_actionclicked. It then runs main-looper time with MainTest.idle so that
 * posted work finishes before it asserts. The helpers share the activity and the two folder paths
 * set in start: project writes a .prj text and real images, fill rebuilds the list, and item
 * reaches a row's clickable view.
 */
package uk.evnotia.zoetic;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import anywheresoftware.b4a.objects.streams.File;

/** main's project, list, viewer and player jobs. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ListTest {
    /**
     * The activity under test, rebuilt for each test; its fields expose main's views such as _clv,
     * _lbltitle and _lblnovideos.
     */
    private main activity;
    private String root, out;

    @Before
    public void start() throws Exception {
        activity = Robolectric.buildActivity(main.class).setup().get();
        // root holds the .prj files and project folders; out holds the videos and posters that the
        // list shows.
        root = starter._rootdir;
        out = starter._outputfolder;
    }

    private void project(String name, String friendly, String... images) throws Exception {
        // Builds the project text: the first line Zoetic, the friendly name, the first image as
        // the target image, then one image name per line after Images:. At least one image must be
        // given, because images[0] is read. For example, project("meadow", "Meadow", "c.jpg")
        // writes Zoetic, FriendlyName=Meadow, targetimagefilename=c.jpg, Images: and c.jpg.
        StringBuilder prj = new StringBuilder("Zoetic\nFriendlyName=" + friendly + "\ntargetimagefilename=" + images[0] + "\nImages:\n");
        for (String image : images) {
            // Each listed image is also written as a real file under <name>/images, so the project
            // opens with files it can load.
            CczProjectTest.image(root + "/" + name + "/images", image);
            prj.append(image).append('\n');
        }
        // The .prj sits in root beside the project folder and has the same name as that folder.
        File.WriteString(root, name + ".prj", prj.toString());
    }

    private void fill() throws Exception {
        // Rebuilds the video list, then runs 100 ms of looper time so the rows and the no-videos
        // label settle before any assertion.
        main._filllist();
        MainTest.idle(100);
    }

    private View item(int index) {
        // The panel from _getpanel holds the row's content, and its parent is the view that the
        // tests click.
        return (View) ((View) activity._clv._getpanel(index).getObject()).getParent();
    }

    @Test
    public void newProjectMadeAndOpened() throws Exception {
        // An existing project1.prj takes the first number, so _newproject must move on to
        // project2.
        File.WriteString(root, "project1.prj", "Zoetic\nImages:\n");
        main._newproject();
        assertTrue(File.IsDirectory(root, "project2/images"));
        assertTrue(File.Exists(root, "project2.prj"));
        // The friendly name here is the folder name with a capital first letter.
        assertEquals("Project2", starter.projectStatus.name);
        assertEquals("Project2 (images: 0)", activity._lbltitle.getText());
        // The rename changes the stored friendly name, and the two opens check that the title
        // follows what was last written.
        ccz.renameProject(main.processBA, "PROJECT2");
        main._openproject("project2");
        main._openproject("project2");
        assertEquals("a project opens as it was last written", "PROJECT2 (images: 0)", activity._lbltitle.getText());
    }

    @Test
    public void projectsListedByFriendlyNameAndTheChosenOneOpened() throws Exception {
        project("garden", "Garden", "a.jpg", "b.jpg");
        project("meadow", "Meadow", "c.jpg");
        main._openprojectlist();
        MainTest.idle(500);
        // MainTest.find matches only shown TextViews, so finding both names shows that both rows
        // are visible.
        assertNotNull(MainTest.find(activity.getWindow().getDecorView(), "Meadow"));
        View garden = (View) MainTest.find(activity.getWindow().getDecorView(), "Garden").getParent();
        // A DOWN then an UP at the same point, 5 px into the row, makes a tap without calling
        // performClick.
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP})
            garden.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 5, 5, 0));
        assertEquals("Garden", starter.projectStatus.name);
        assertEquals(2, starter.imageList.getSize());
        // Index 1 is b.jpg, the second name in the .prj, so the images keep the listed order.
        assertEquals("b.jpg", ccz.getImageMeta(main.processBA, 1).DirAndFilename.Filename);
        assertEquals("Garden (images: 2)", activity._lbltitle.getText());
        assertTrue("the project file stays after reopening", File.Exists(root, "garden.prj"));
        main._openprojectlist();
        // Back goes through dispatchKeyEvent as the window would send it; the list must close
        // while the activity keeps running.
        MainTest.back(activity);
        assertFalse("Back closes the list", activity._projectlist._isvisible());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void videosListedElseTheNoVideosLabel() throws Exception {
        assertTrue(activity._lblnovideos.getVisible());
        assertEquals("No videos yet.\nCreate one from a project.", activity._lblnovideos.getText());
        project("garden", "Garden", "a.jpg");
        project("meadow", "Meadow", "c.jpg");
        // The .mp4 files hold only text, because the list is checked by file name, not by playing
        // them.
        File.WriteString(out, "garden.mp4", "video");
        File.WriteString(out, "meadow.mp4", "video");
        fill();
        assertEquals(2, activity._clv._getsize());
        assertFalse(activity._lblnovideos.getVisible());
        // _listitem reports which project each row belongs to; row 1 belongs to meadow.
        assertEquals("meadow", main._listitem(1).project);
        assertTrue("starter made the project thumbnail", ccz.hasThumbnail(main.processBA, "garden"));
    }

    @Test
    public void tapPlaysInThePlayerOrTheViewerAsTheFlagSaysAndShareSends() throws Exception {
        project("garden", "Garden", "a.jpg");
        File.WriteString(out, "garden.mp4", "video");
        fill();
        // With the flag off, a tap starts the in-app player activity; that intent is then fed to a
        // real player to check the path it loads.
        item(0).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(player.class.getName(), started.getComponent().getClassName());
        player p = Robolectric.buildActivity(player.class, started).setup().get();
        assertEquals(out + "/garden.mp4", shadowOf(p._videoview).getVideoPath());

        starter.useExternalPlayer = true;
        item(0).performClick();
        started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals(out + "/garden.mp4", started.getDataString());
        assertEquals("video/*", started.getType());

        // Share is a swipe action on row 0; it sends the video as a file Uri in EXTRA_STREAM.
        main._swipe_actionclicked(0, "share");
        started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, started.getAction());
        assertEquals(Uri.fromFile(new java.io.File(out, "garden.mp4")), started.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void deleteRemovesTheVideoAndTheProjectOnceNoOtherVideoUsesIt() throws Exception {
        project("garden", "Garden", "a.jpg", "b.jpg");
        // Extra content in the project folder, which must go when the folder is deleted.
        File.WriteString(root + "/garden", "a.pts", "2\n0,1,1\n1,2,2\n");
        File.WriteString(out, "garden.mp4", "video");
        // Two videos come from one project, so the project has to outlive the first delete.
        File.WriteString(out, "garden_2.mp4", "video");
        main._openproject("garden");
        MainTest.idle(100);
        // Row 1 is garden_2.mp4 here; 500 ms of looper time lets the delete finish before the
        // checks.
        main._swipe_actionclicked(1, "delete");
        MainTest.idle(500);
        assertFalse(File.Exists(out, "garden_2.mp4"));
        assertTrue("another video still uses the project", File.Exists(root, "garden.prj"));
        assertEquals(1, activity._clv._getsize());

        // Deleting the last video of garden removes its folder and its .prj, and the title falls
        // back to the app name because no project is open any more.
        main._swipe_actionclicked(0, "delete");
        MainTest.idle(500);
        assertFalse(File.Exists(out, "garden.mp4"));
        assertFalse(File.Exists(root, "garden"));
        assertFalse(File.Exists(root, "garden.prj"));
        assertEquals(0, activity._clv._getsize());
        assertTrue(activity._lblnovideos.getVisible());
        assertEquals("Zoetic", activity._lbltitle.getText());
    }

    @Test
    public void viewerShowsAPosterAndHidesOnBack() throws Exception {
        project("garden", "Garden", "a.jpg");
        // A _poster.jpg image in the output folder is listed as a picture, not as a video.
        CczProjectTest.image(out, "garden_poster.jpg");
        fill();
        assertTrue("starter made the poster thumbnail", File.Exists(out + "/thumbs", "garden_poster.jpg"));
        // Child 2 of the row panel is its caption: the file name, then the size that cc.formatSize
        // makes from the file's byte length.
        assertEquals("garden_poster.jpg (" + cc.formatSize(main.processBA, new java.io.File(out, "garden_poster.jpg").length()) + ")",
                ((android.widget.TextView) ((android.view.ViewGroup) activity._clv._getpanel(0).getObject()).getChildAt(2)).getText().toString());
        item(0).performClick();
        MainTest.idle(100);
        assertTrue(activity._touchview.getVisible());
        assertNotNull(activity._touchview.getObject().getDrawable());
        // a tap where the Menu button sits lands on the viewer
        View menu = (View) activity._btnmenu.getObject();
        // The Menu button's window position; the tap goes to the decor view at the button's
        // centre, so whichever view lies on top receives it.
        int[] at = new int[2];
        menu.getLocationInWindow(at);
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP})
            activity.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(0, 0, action, at[0] + menu.getWidth() / 2f, at[1] + menu.getHeight() / 2f, 0));
        MainTest.idle(1000);
        // The menu stays closed, which shows that the viewer, not the button, took the touch.
        assertFalse(activity._menu._isvisible());
        // onKeyDown returns true when main consumes Back, and it must hide both the viewer and the
        // panel behind it.
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertFalse(activity._touchview.getVisible());
        assertFalse(activity._backpanel.getVisible());
    }
}
