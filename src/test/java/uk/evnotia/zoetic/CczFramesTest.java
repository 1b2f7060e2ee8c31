/*
 * Tests ccz jobs that read starter's shared static state. calcNumSteps turns the image list,
 * project settings and beat positions into a frame count for each pair of neighbouring images.
 * Other tests cover the date sort order, _renderpreview checked against transformPoints for one
 * red spot, and transformPoints undone by _rotatepoints. Setup builds the main activity for
 * main.processBA, and the helpers write starter's fields directly, so what a test sets is what ccz
 * reads.
 */
package uk.evnotia.zoetic;

import static org.junit.Assert.*;

import android.graphics.Bitmap;
import android.graphics.Color;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import b4a.example.bitmapfunctions;

/** ccz's frame distribution, date order, rendering and point transform jobs. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CczFramesTest {
    private BA ba;

    @Before
    public void start() {
        Robolectric.buildActivity(main.class).setup();
        ba = main.processBA;
    }

    /**
     * An image record in the given project, dated at the given second. dateTicks is in
     * milliseconds, so 10 becomes 10000, and dated marks the record as having a date.
     */
    private static starter._imagemeta meta(int project, long seconds) {
        starter._imagemeta im = new starter._imagemeta();
        im.Initialize();
        im.projectNo = project;
        im.dateTicks = seconds * 1000;
        im.dated = true;
        return im;
    }

    /**
     * Refills starter's _imagelist2 with the given records and returns calcNumSteps for the given
     * frame total. The result has one entry per neighbouring pair, so four images give three
     * entries.
     */
    private int[] steps(int frames, starter._imagemeta... images) throws Exception {
        starter._imagelist2.Clear();
        for (starter._imagemeta im : images)
            starter._imagelist2.Add(im);
        return ccz.calcNumSteps(ba, frames);
    }

    @Test
    public void framesPerPairFromFixedCountDatesAndBeats() throws Exception {
        // With distributeFrames off, each gap gets the fixed Intermediates count and the total is
        // ignored: 10 frames asked for, 15 given.
        starter.projectStatus.Intermediates = 5;
        assertArrayEquals(new int[] {5, 5, 5}, steps(10, meta(0, 0), meta(0, 10), meta(0, 20), meta(0, 30)));
        starter.projectStatus.distributeFrames = true;
        // 10 frames over three equal gaps: 3 each, and the one left over goes to the first
        assertArrayEquals(new int[] {4, 3, 3}, steps(10, meta(0, 0), meta(0, 10), meta(0, 20), meta(0, 30)));
        // Gaps of 10 and 20 seconds share 30 frames in proportion, as 10 and 20.
        assertArrayEquals(new int[] {10, 20}, steps(30, meta(0, 0), meta(0, 10), meta(0, 30)));
        // Beats take over from dates. The beat frames differ by 37.5 − 25 = 12.5, which becomes
        // 12, and by 62.5 − 37.5 = 25. The third pair takes the first step, 12, again.
        starter.projectStatus.useBeats = true;
        starter.projectStatus.FPS = 25;
        starter._beatpositions.Add(1000);
        starter._beatpositions.Add(1500);
        starter._beatpositions.Add(2500);
        // beats at 25, 37.5 and 62.5 frames; past the last beat the steps repeat
        assertArrayEquals(new int[] {12, 25, 12}, steps(10, meta(0, 0), meta(0, 10), meta(0, 20), meta(0, 30)));
    }

    @Test
    public void framesSkipEachProjectsFirstImageUpToTheLast() throws Exception {
        starter.projectStatus.distributeFrames = true;
        // Dates 0, 10 | 15, 20, 30 across projects 0 and 1. The pair that crosses from project 0
        // to project 1 gets 0 frames, and each of the other three gets 10 of the 30.
        assertArrayEquals(new int[] {10, 0, 10, 10}, steps(30, meta(0, 0), meta(0, 10), meta(1, 15), meta(1, 20), meta(1, 30)));
        // When the last project has a single image, its crossing pair still gets 0 and the one gap
        // left takes all 10 frames.
        assertArrayEquals(new int[] {10, 0}, steps(10, meta(0, 0), meta(0, 10), meta(1, 15)));
        assertEquals(1, ccz.getDateSortOrder(ba));
    }

    @Test
    public void previewPutsAPixelWhereTheTransformSays() throws Exception {
        // Crop and output size are both 100, so preview pixels and source coordinates share one
        // scale.
        starter.projectStatus.targetCrop.Initialize(0, 0, 100, 100);
        starter.projectStatus.maxOutputDimension = 100;
        Bitmap source = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        source.eraseColor(Color.WHITE);
        // A 5x5 red square centred on (20,30) leaves room for rounding the transformed point to a
        // pixel.
        for (int x = 18; x <= 22; x++)
            for (int y = 28; y <= 32; y++)
                source.setPixel(x, y, Color.RED);
        CanvasWrapper.BitmapWrapper image = new CanvasWrapper.BitmapWrapper();
        image.setObject(source);
        bitmapfunctions._pointf pivot = cc._makepointf(ba, 50, 50), one = cc._makepointf(ba, 1, 1);
        // The source is rotated 90 degrees about (50,50) at scale 1. transformPoints with the same
        // angle and pivot gives where the red square should land. There the pixel must be mostly
        // red, while the original spot (20,30) must now be white.
        Bitmap frame = ccz._renderpreview(ba, image, pivot, one, 90, pivot, cc.makePoint(ba, 100, 100), 1,
                new CanvasWrapper.BitmapWrapper(), 1, true).getObject();
        bitmapfunctions._pointf[] red = {cc._makepointf(ba, 20, 30)};
        ccz.transformPoints(ba, red, pivot, one, 90, pivot, cc._makepointf(ba, 0, 0), 1);
        int pixel = frame.getPixel(Math.round(red[0].x), Math.round(red[0].y));
        assertTrue(Integer.toHexString(pixel), Color.red(pixel) > 200 && Color.green(pixel) < 60);
        assertEquals(Color.WHITE, frame.getPixel(20, 30));
        // Idling the main looper lets the rendered frame reach main, where the preview image view
        // becomes visible.
        MainTest.idle(10);
        assertTrue("the frame reaches main's previewFrame", main.mostCurrent._imgpreview.getVisible());
    }

    @Test
    public void transformThenInverseRotateGivesThePointsBack() throws Exception {
        // The selection rectangle is given nonzero left and bottom edges, so the round trip is
        // checked away from a zero rectangle.
        starter.selectionRect.left = 7;
        starter.selectionRect.bottom = 11;
        bitmapfunctions._pointf[] p = {cc._makepointf(ba, 12, 34), cc._makepointf(ba, -5, 60)};
        // Unequal scales of 2 and 0.5, a 30-degree angle, separate moved and fixed points and a
        // factor of 1.5 are all used, so every part of the transform must be undone.
        bitmapfunctions._pointf pivot = cc._makepointf(ba, 40, 50), scale = cc._makepointf(ba, 2, 0.5f);
        bitmapfunctions._pointf moved = cc._makepointf(ba, 3, 4), fixed = cc._makepointf(ba, 1, 2);
        ccz.transformPoints(ba, p, pivot, scale, 30, moved, fixed, 1.5f);
        // The transform must move the first point by more than half a unit, so the checks below
        // cannot pass by doing nothing.
        assertNotEquals(12f, p[0].x, 0.5f);
        // _rotatepoints with the same arguments brings both points back within 0.001, including
        // the negative x.
        ccz._rotatepoints(ba, p, pivot, scale, 30, moved, fixed, 1.5f);
        assertEquals(12f, p[0].x, 1e-3f);
        assertEquals(34f, p[0].y, 1e-3f);
        assertEquals(-5f, p[1].x, 1e-3f);
        assertEquals(60f, p[1].y, 1e-3f);
    }
}
