/*
 * Builds projects on disk from generated or copied bitmaps, opens them on main's marker screen,
 * and checks how two eye marks are placed, navigated, saved and detected. project writes the
 * images, a .prj and a .bak copy, reopens the project through ccz and calls main._markeyes. Taps
 * are given as fractions of the image and mapped to view coordinates through the ImageView's
 * matrix. Saved marks are read back with ccz._loadpoints as percentages of the image size. detect
 * polls the Detect button until its callback enables it again, and the face checks fail with a
 * message when the fetched photo is absent.
 */
package uk.evnotia.zoetic;

import static org.junit.Assert.*;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Files;

import anywheresoftware.b4a.objects.streams.File;
import b4a.example.bitmapfunctions;

/** Marking the eyes on main's marker screen: by touch, Next/Previous, Save, and by face detection. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MarkerTest {
    /** The face photo the build fetches (.ci/face-photo, run by Maven): astronaut.png of Debian's python3-skimage. */
    static final java.io.File FACE = new java.io.File("target/testdata/astronaut.png");
    private main activity;

    @Before
    public void start() {
        activity = Robolectric.buildActivity(main.class).setup().get();
    }

    /** Opens project _name with the images (drawn dark grey when no file is given) and shows the marker screen. */
    private void project(String name, String... images) throws Exception {
        // Images go under <root>/<name>/images, and mkdirs also creates the project folder itself.
        String dir = starter._rootdir + "/" + name + "/images", list = "";
        new java.io.File(dir).mkdirs();
        for (String image : images) {
            java.io.File to = new java.io.File(dir, image);
            // There are three kinds of image: the face photo copied as it is, a 1024x512 picture
            // with the photo drawn twice side by side, or a plain 200x100 dark grey JPEG with no
            // face.
            if (image.equals("astronaut.png")) {
                Files.copy(FACE.toPath(), to.toPath());
            } else if (image.equals("two.png")) {
                // The second copy starts at x=512, so with the 512 px photo that the detection
                // check assumes, one face sits in each half.
                Bitmap face = BitmapFactory.decodeFile(FACE.getPath()), two = Bitmap.createBitmap(1024, 512, Bitmap.Config.ARGB_8888);
                new Canvas(two).drawBitmap(face, 0, 0, null);
                new Canvas(two).drawBitmap(face, 512, 0, null);
                try (java.io.FileOutputStream out = new java.io.FileOutputStream(to)) {
                    two.compress(Bitmap.CompressFormat.PNG, 100, out);
                }
            } else {
                Bitmap b = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
                b.eraseColor(Color.DKGRAY);
                try (java.io.FileOutputStream out = new java.io.FileOutputStream(to)) {
                    b.compress(Bitmap.CompressFormat.JPEG, 90, out);
                }
            }
            list += image + "\n";
        }
        // The same text goes into both the .prj and the .prj.bak; the images are listed in the
        // order given.
        String prj = "Zoetic\nFriendlyName=" + name + "\nImages:\n" + list;
        File.WriteString(starter._rootdir, name + ".prj", prj);
        File.WriteString(starter._rootdir, name + ".prj.bak", prj);
        // Reopens the project from the files just written, then shows the marker screen on its
        // first image.
        ccz.reopenProject(main.processBA, name, false);
        main._markeyes();
        MainTest.idle(100);
    }

    /**
     * Searches the whole window for a shown TextView with this text.
     */
    private View find(String text) {
        return MainTest.find(activity.getWindow().getDecorView(), text);
    }

    private ImageView image() {
        return activity._touchmarker.getObject();
    }

    /** The view position of the image point at fractions fx, fy. */
    private float[] onView(float fx, float fy) {
        ImageView iv = image();
        // The fractions become pixel positions in the drawable, and the image matrix then gives
        // where those pixels are drawn in the view, so a tap hits the same image point at any
        // scale. For example, on the 200x100 image, (0.25, 0.4) is pixel (50, 40) before mapping.
        float[] p = {fx * iv.getDrawable().getIntrinsicWidth(), fy * iv.getDrawable().getIntrinsicHeight()};
        iv.getImageMatrix().mapPoints(p);
        return p;
    }

    private void tap(float fx, float fy) {
        float[] p = onView(fx, fy);
        long now = SystemClock.uptimeMillis();
        // A DOWN and an UP 50 ms later at the same point make one tap, sent straight to the image
        // view.
        image().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, p[0], p[1], 0));
        image().dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, p[0], p[1], 0));
    }

    /** Clicks Detect and waits until the scan's callback turns it on again. */
    private void detect() throws Exception {
        View button = find("Detect");
        button.performClick();
        // The click disables the button at once, which shows that the scan has started.
        assertFalse(button.isEnabled());
        // Up to 600 rounds of a 20 ms real sleep plus 50 ms of looper time: the sleep lets the
        // scan work off the main thread, and the idle delivers its callback.
        for (int i = 0; i < 600 && !button.isEnabled(); i++) {
            Thread.sleep(20);
            MainTest.idle(50);
        }
        assertTrue("the scan never finished", button.isEnabled());
    }

    @Test
    public void twoTouchesMarkTheImageAndSaveWritesThemAsPercentages() throws Exception {
        project("garden", "a.jpg", "b.jpg");
        // The label shows the image's position and the count, then the mark about to be placed;
        // after two taps it wraps back to #1.
        assertNotNull(find("1/2 #1"));
        tap(0.25f, 0.4f);
        assertNotNull(find("1/2 #2"));
        tap(0.75f, 0.4f);
        assertNotNull(find("1/2 #1"));
        // the first mark is drawn where it was touched
        Bitmap shown = ((BitmapDrawable) image().getDrawable()).getBitmap();
        // Pixel (50, 40) is the first tap at (0.25, 0.4) on the 200x100 image, and the mark there
        // is green against the dark grey.
        int px = shown.getPixel(50, 40);
        assertTrue(Integer.toHexString(px), Color.green(px) > 200 && Color.red(px) < 60);

        find("Save").performClick();
        // Points are stored as percentages of the image size, so 0.25 of the width reads back as
        // 25, with 1 point of slack for rounding.
        bitmapfunctions._pointf[] p = ccz._loadpoints(main.processBA, starter._rootdir + "/garden", "a.jpg");
        assertEquals(25f, p[0].x, 1f);
        assertEquals(40f, p[0].y, 1f);
        assertEquals(75f, p[1].x, 1f);
        assertEquals(40f, p[1].y, 1f);
        // Saving also writes a thumbnail into images/thumbs and sets the image's allMarked flag.
        assertTrue(new java.io.File(starter._rootdir + "/garden/images/thumbs/a.jpg").isFile());
        assertTrue(ccz.getImageMeta(main.processBA, 0).allMarked);
    }

    @Test
    public void nextAndPreviousSkipMarkedImages() throws Exception {
        new java.io.File(starter._rootdir + "/walk").mkdirs();
        // b.jpg starts with two saved points, so Next and Previous skip it.
        File.WriteString(starter._rootdir + "/walk", "b.pts", "2\n0,30,40\n1,70,40\n");
        project("walk", "a.jpg", "b.jpg", "c.jpg");
        assertNotNull(find("1/3 #1"));
        // From a, Next passes over the marked b to c (3/3), and Previous passes back over b to a.
        find("Next").performClick();
        assertNotNull(find("3/3 #1"));
        find("Previous").performClick();
        assertNotNull(find("1/3 #1"));
        // once a is saved marked, Next finds c again and c is the only one left
        tap(0.25f, 0.4f);
        tap(0.75f, 0.4f);
        find("Save").performClick();
        // With a and b marked, neither Next moves away from c, the only unmarked image left.
        find("Next").performClick();
        find("Next").performClick();
        assertNotNull(find("3/3 #1"));
    }

    @Test
    public void theMarkerScreenFollowsTheLanguage() throws Exception {
        project("garden", "a.jpg");
        // The screen is closed before the switch and opened again after it, and its Detect label
        // must then show only in Korean.
        find("Close").performClick();
        main._switchlanguage();
        main._markeyes();
        assertNotNull(find("감지"));
        assertNull(find("Detect"));
    }

    @Test
    public void detectPlacesBothMarksOnTheFaceLeftEyeFirst() throws Exception {
        assertTrue("the face photo is missing: run the build (mvn runs .ci/face-photo)", FACE.isFile());
        project("moon", "astronaut.png");
        detect();
        marker m = activity._marker;
        assertEquals(1, m._facerec._getfacecount());
        bitmapfunctions._pointf pos = m._facerec._getfacepoint(0, "Position");
        float w = m._facerec._getfacefloat(0, "Width"), h = m._facerec._getfacefloat(0, "Height");
        for (bitmapfunctions._pointf mark : m._points) {
            // The photo is taken as 512 px square, so a percentage times 512 / 100 gives pixels;
            // each mark must lie inside the detected face box.
            float x = mark.x * 512 / 100, y = mark.y * 512 / 100;
            assertTrue(mark.toString(), x > pos.x && x < pos.x + w && y > pos.y && y < pos.y + h);
        }
        // Mark #1 has the smaller x, which means it is the eye on the image's left.
        assertTrue("the left eye is mark #1", m._points[0].x < m._points[1].x);
    }

    @Test
    public void withTwoFacesTheOutlinedFaceTouchedGetsTheMarks() throws Exception {
        assertTrue("the face photo is missing: run the build (mvn runs .ci/face-photo)", FACE.isFile());
        project("crew", "two.png");
        detect();
        marker m = activity._marker;
        assertEquals(2, m._facerec._getfacecount());
        // With two faces found, no mark is placed yet, and -1 stands for an unplaced mark.
        assertEquals(-1f, m._points[0].x, 0f);
        // The face whose box starts beyond x=512 is the right-hand copy, and its index is looked
        // up so the check does not depend on the order in which faces are reported.
        int right = m._facerec._getfacepoint(0, "Position").x > 512 ? 0 : 1;
        bitmapfunctions._pointf pos = m._facerec._getfacepoint(right, "Position");
        float w = m._facerec._getfacefloat(right, "Width"), h = m._facerec._getfacefloat(right, "Height");
        // the faces are outlined, not painted over
        Bitmap shown = ((BitmapDrawable) image().getDrawable()).getBitmap();
        // The face centre keeps the photo's own colour, so the face is outlined rather than filled
        // white.
        assertNotEquals(Color.WHITE, shown.getPixel((int) (pos.x + w / 2), (int) (pos.y + h / 2)));
        // Tapping the centre of the right face, given as fractions of the 1024x512 image, selects
        // it; both marks must then lie within its width, left eye first.
        tap((pos.x + w / 2) / 1024, (pos.y + h / 2) / 512);
        assertTrue(m._points[0].x * 1024 / 100 > pos.x && m._points[1].x * 1024 / 100 < pos.x + w);
        assertTrue(m._points[0].x < m._points[1].x);
    }

    @Test
    public void detectOnABlankImageReportsNoFaces() throws Exception {
        project("blank", "a.jpg");
        detect();
        // The dark grey image has no face, so a toast says so and both marks stay at -1.
        assertEquals("No faces found", ShadowToast.getTextOfLatestToast());
        assertEquals("the warm-up scan tells the user nothing", 1, ShadowToast.shownToastCount());
        assertEquals(-1f, activity._marker._points[0].x, 0f);
        assertEquals(-1f, activity._marker._points[1].x, 0f);
    }
}
