/*
 * Robolectric tests that build a small project on disk and drive main's video creation. Each image
 * is a grey bitmap with two white dots as its eyes, and ccz.savePoints stores the eye points for
 * it. The project file is written and then reopened, main's controls are set, and "Create video"
 * is clicked. Each test idles the main looper until a toast appears, then checks faces.mp4 with
 * JCodec: the frame count, the width, and where the bright eye spots fall. project must run before
 * create, and create reads the state that project leaves in starter.
 */
package uk.evnotia.zoetic;

import static org.junit.Assert.*;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

import org.jcodec.api.FrameGrab;
import org.jcodec.common.io.NIOUtils;
import org.jcodec.common.model.ColorSpace;
import org.jcodec.common.model.Picture;
import org.jcodec.scale.ColorUtil;
import org.jcodec.containers.mp4.demuxer.MP4Demuxer;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.FileOutputStream;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.streams.File;

/** Making the open project's video from main's button: alignment on the eyes, frames, refusal, warning. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class VideoTest {
    private main activity;
    private BA ba;
    private java.io.File video;

    // name, width, height, eyes in pixels: the second turned and smaller, the third larger and turned
    private static final Object[][] IMAGES = {
            {"a.png", 160, 120, new float[] {60, 50, 100, 50}},
            {"b.png", 160, 120, new float[] {50, 70, 82, 45}},
            {"c.png", 200, 150, new float[] {120, 60, 140, 95}}};

    @Before
    public void start() throws Exception {
        activity = Robolectric.buildActivity(main.class).setup().get();
        ba = main.processBA;
        video = new java.io.File(starter._outputfolder, "faces.mp4");
    }

    /** Project "Faces" of the first images (white eyes on grey, a.png the target), opened. */
    private void project(int count) throws Exception {
        String dir = starter._rootdir + "/faces";
        StringBuilder prj = new StringBuilder("Zoetic\nFriendlyName=Faces\ntargetimagefilename=a.png\nImages:\n");
        new java.io.File(dir, "images").mkdirs();
        for (int i = 0; i < count; i++) {
            String name = (String) IMAGES[i][0];
            int w = (int) IMAGES[i][1], h = (int) IMAGES[i][2];
            float[] eyes = (float[]) IMAGES[i][3];
            Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            // The mid-grey fill and the radius-3 white dots make the eyes the only pixels above
            // eyes()'s luma threshold.
            b.eraseColor(Color.rgb(60, 60, 60));
            Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
            p.setColor(Color.WHITE);
            new Canvas(b).drawCircle(eyes[0], eyes[1], 3, p);
            new Canvas(b).drawCircle(eyes[2], eyes[3], 3, p);
            try (FileOutputStream out = new FileOutputStream(new java.io.File(dir + "/images", name))) {
                b.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            // Points are stored as percentages of the image size. For example, a's left eye
            // (60,50) in 160x120 becomes (37.5, 41.67).
            ccz.savePoints(ba, CczProjectTest.points(eyes[0] * 100 / w, eyes[1] * 100 / h, eyes[2] * 100 / w, eyes[3] * 100 / h), dir, name);
            prj.append(name).append('\n');
        }
        // The project file and its .bak copy get the same text: the header lines, a.png as the
        // target, then one image name per line.
        File.WriteString(starter._rootdir, "faces.prj", prj.toString());
        File.WriteString(starter._rootdir, "faces.prj.bak", prj.toString());
        ccz.reopenProject(ba, "Faces", false);
    }

    /** Sets FPS and frames between on main's controls, then clicks "Create video". */
    private void create(int fps, int between) throws Exception {
        // These call main's subs directly, as the FPS and frames-between controls' own events
        // would.
        main._fps_valuechanged(fps);
        activity._framesbetween._setvalue(between);
        main._frames_changevalue();
        // Output is capped at 320 pixels, which is the frame width the tests assert.
        starter.projectStatus.maxOutputDimension = 320;
        View button = (View) MainTest.find(activity.getWindow().getDecorView(), "Create video");
        button.performClick();
    }

    /**
     * Polls at most 400 times. On a timeout it returns quietly and leaves the failure to the
     * assertions that follow.
     */
    private static void idleUntilToast(String start) {
        for (int i = 0; i < 400 && (ShadowToast.getTextOfLatestToast() == null || !ShadowToast.getTextOfLatestToast().startsWith(start)); i++)
            MainTest.idle(50);
    }

    /** The centres of the bright spots in the left and right halves of the frame's luma. */
    private static float[] eyes(Picture frame) {
        int w = frame.getWidth();
        byte[] y = frame.getPlaneData(0);
        float[] s = new float[6];
        for (int i = 0; i < w * frame.getHeight(); i++)
            if (y[i] + 128 > 180) {
                int k = i % w < w / 2 ? 0 : 3;
                s[k] += i % w;
                s[k + 1] += i / w;
                s[k + 2]++;
            }
        return new float[] {s[0] / s[2], s[1] / s[2], s[3] / s[5], s[4] / s[5]};
    }

    @Test
    public void projectOfThreeBecomesAVideoWithEveryImageOnTheTargetsEyes() throws Exception {
        project(3);
        // The expected count below relies on pauses: at 2 fps, one second of hold on each end adds
        // 2 + 2 frames. Without pauses, anImageNotMarked gets just 3 frames for one pair.
        starter.projectStatus.pauses = true;
        create(2, 3);
        idleUntilToast("Video made: faces.mp4");
        assertTrue(video.exists());
        assertEquals("frames were previewed on main", 320,
                ((android.graphics.drawable.BitmapDrawable) activity._imgpreview.getObject().getBackground()).getBitmap().getWidth());
        // two seconds of the first image, three frames a pair (the first image and two blends), two seconds of the last
        assertEquals(2 + 2 * 3 + 2, MP4Demuxer.createMP4Demuxer(NIOUtils.readableChannel(video)).getVideoTrack().getMeta().getTotalFrames());
        FrameGrab grab = FrameGrab.createFrameGrab(NIOUtils.readableChannel(video));
        for (int f = 0; f < 10; f++) {
            Picture frame = grab.getNativeFrame();
            assertEquals(320, frame.getWidth());
            // Frames 0 and 1 hold a. The a-b pair takes frames 2 to 4 and the b-c pair frames 5 to
            // 7, each starting with its first image. Frames 8 and 9 hold c. So frames 0, 5 and 8
            // show a, b and c unblended.
            if (f == 0 || f == 5 || f == 8) {
                // a, b and c: the target's eyes (60,50) and (100,50), at twice the size
                assertArrayEquals("frame " + f, new float[] {119.5f, 99.5f, 199.5f, 99.5f}, eyes(frame), 1.5f);
            }
        }
        MainTest.idle(500);
        assertEquals("the list that shows the video leaves the next run its target", "a.png", starter.projectStatus.targetImage.Filename);
    }

    @Test
    public void withTheFfmpegFlagTheFramesWrittenBecomeTheVideo() throws Exception {
        project(3);
        starter.projectStatus.pauses = true;
        // Menu item 7 switches on the ffmpeg path, which its toast confirms.
        main._menu_click(7, null);
        assertEquals("ffmpeg will make the videos", ShadowToast.getTextOfLatestToast());
        create(2, 3);
        // Besides idling the looper, this sleeps the test thread so that work on other threads can
        // move on. It waits for the exact toast, for up to 600 rounds.
        for (int i = 0; i < 600 && !"Video made: faces.mp4".equals(ShadowToast.getTextOfLatestToast()); i++) {
            MainTest.idle(20);
            Thread.sleep(20);
        }
        assertFalse(starter.recentMessages.getObject().toString().contains("The video could not be made."));
        assertEquals(10, MP4Demuxer.createMP4Demuxer(NIOUtils.readableChannel(video)).getVideoTrack().getMeta().getTotalFrames());
        // Gives the cleanup up to 100 rounds to remove the .jpg frames from the cache folder.
        for (int i = 0; i < 100 && new java.io.File(starter._cachedir).list((d, n) -> n.endsWith(".jpg")).length > 0; i++)
            MainTest.idle(20);
        assertEquals("the frames go once assembled", 0, new java.io.File(starter._cachedir).list((d, n) -> n.endsWith(".jpg")).length);
    }

    @Test
    public void anImageNotMarkedIsLeftOutAndTheUserTold() throws Exception {
        project(3);
        // With b's point file gone, reopening leaves b unmarked, so only a and c are used.
        File.Delete(starter._rootdir + "/faces", "b.pts");
        ccz.reopenProject(ba, "Faces", false);
        create(2, 3);
        idleUntilToast("Video made: faces.mp4");
        // A single pair at 3 frames between, with no pauses, gives 3 frames.
        assertEquals("a and c paired", 3, MP4Demuxer.createMP4Demuxer(NIOUtils.readableChannel(video)).getVideoTrack().getMeta().getTotalFrames());
        assertEquals("[Images not being used:\n1 not marked\n, Video made: faces.mp4]", starter.recentMessages.getObject().toString());
        // Once c's points are gone too, only a is marked and creation is refused. The message list
        // grows from 2 to 3, so the refusal is the only new message.
        File.Delete(starter._rootdir + "/faces", "c.pts");
        ccz.reopenProject(ba, "Faces", false);
        create(2, 3);
        idleUntilToast("Open a project with at least two images first.");
        assertEquals("the refusal alone", 3, starter.recentMessages.getSize());
    }

    @Test
    public void fewerThanTwoImagesIsRefused() throws Exception {
        project(1);
        create(25, 10);
        MainTest.idle(500);
        assertEquals("Open a project with at least two images first.", ShadowToast.getTextOfLatestToast());
        assertFalse(video.exists());
    }

    @Test
    public void noToTheShortPeriodWarningStops() throws Exception {
        project(2);
        // With two images at 60 fps, main asks before going on. Answering No must leave no file
        // and no toast at all.
        create(60, 3);
        MainTest.idle(500);
        assertNotNull(MainTest.find(activity.getWindow().getDecorView(), "The photos span a short period.\nContinue?"));
        MainTest.find(activity.getWindow().getDecorView(), "No").performClick();
        MainTest.idle(2000);
        assertFalse(video.exists());
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void bleedEdgesFillsTheCropOutsideTheImageFromItsEdge() throws Exception {
        // b.png turned onto a's eyes leaves the corners of its frame uncovered
        project(2);
        starter.projectStatus.CropFill = "bleed_edges";
        create(2, 3);
        idleUntilToast("Video made: faces.mp4");
        FrameGrab grab = FrameGrab.createFrameGrab(NIOUtils.readableChannel(video));
        Picture last = null;
        // Keeps the third frame of the single a-b pair. That is the last blend, the one nearest to
        // b as turned onto a's eyes.
        for (int f = 0; f < 3; f++)
            last = grab.getNativeFrame();
        int w = last.getWidth(), h = last.getHeight();
        Picture rgb = Picture.create(w, h, ColorSpace.RGB);
        // In JCodec's RGB picture, plane 0 is interleaved R, G, B, so index at * 3 is a pixel's
        // red value, again stored minus 128.
        ColorUtil.getTransform(last.getColor(), ColorSpace.RGB).transform(last, rgb);
        // The pixels one in from each corner: (1,1), (w-2,1), (1,h-2) and (w-2,h-2). Each must be
        // within 6 of the background grey 60.
        for (int at : new int[] {w + 1, 2 * w - 2, (h - 2) * w + 1, (h - 1) * w - 2})
            assertEquals("a corner takes the grey of the image's edge", 60, rgb.getPlaneData(0)[at * 3] + 128, 6);
    }
}
