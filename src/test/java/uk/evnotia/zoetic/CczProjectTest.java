/*
 * Tests ccz's project jobs against files under starter's root folder. Setup writes a garden
 * project with two grey JPEGs and a garden.prj that gives the friendly name, crop, target image
 * and image list. Tests open, rename and strip the crop from that project, save and load .pts
 * point files, and make and find thumbnails. Others delete a folder while main shows progress, cap
 * the message history, and drop progress reports that come too soon. Work posted to the main
 * looper is run with MainTest.idle before main's views are checked.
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
import org.robolectric.shadows.ShadowToast;

import java.io.FileOutputStream;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.streams.File;
import b4a.example.bitmapfunctions;

/** ccz's project, points, thumbnail, deletion and message jobs. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CczProjectTest {
    private BA ba;
    private String root, project;

    @Before
    public void start() throws Exception {
        Robolectric.buildActivity(main.class).setup();
        ba = main.processBA;
        root = starter._rootdir;
        project = root + "/garden";
        image(project + "/images", "a.jpg");
        image(project + "/images", "b.jpg");
        // A project file starts with Zoetic, then key=value lines, then Images: and one file name
        // per line. The crop is four numbers read as left, top, right, bottom, so top is 20 and
        // right is 90.
        File.WriteString(root, "garden.prj", "Zoetic\nFriendlyName=Garden\ncrop=10,20,90,80\ntargetimagefilename=b.jpg\nImages:\na.jpg\nb.jpg\n");
    }

    /**
     * Writes an 80x60 grey JPEG, creating the folder first if it is missing.
     */
    static void image(String dir, String name) throws Exception {
        new java.io.File(dir).mkdirs();
        Bitmap b = Bitmap.createBitmap(80, 60, Bitmap.Config.ARGB_8888);
        b.eraseColor(Color.GRAY);
        try (FileOutputStream out = new FileOutputStream(new java.io.File(dir, name))) {
            b.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
    }

    /**
     * Pairs a flat list of x, y values into points. Because of the integer division, a trailing
     * odd value is dropped.
     */
    static bitmapfunctions._pointf[] points(float... xy) throws Exception {
        bitmapfunctions._pointf[] p = new bitmapfunctions._pointf[xy.length / 2];
        for (int i = 0; i < p.length; i++)
            p[i] = cc._makepointf(null, xy[2 * i], xy[2 * i + 1]);
        return p;
    }

    @Test
    public void projectFileReadRenamedCropRemovedNextName() throws Exception {
        // A .pts file holds a count line, then index,x,y for each point. a.jpg gets both points
        // and so counts as all marked, while b.jpg has no file and is not marked.
        File.WriteString(project, "a.pts", "2\n0,30.5,40\n1,70,40.25\n");
        ccz.openProject(ba, "Garden");
        assertEquals("Garden", starter.projectStatus.name);
        assertEquals(project + "/images", starter.projectStatus.imagesDir);
        assertEquals("b.jpg", starter.projectStatus.targetImage.Filename);
        assertEquals(20f, starter.projectStatus.crop.top, 0);
        assertEquals(90f, starter.projectStatus.crop.right, 0);
        starter._imagemeta a = ccz.getImageMeta(ba, 0), b = ccz.getImageMeta(ba, 1);
        assertEquals("a.jpg", a.DirAndFilename.Filename);
        assertTrue(a.allMarked);
        assertEquals(40.25f, a.points[1].y, 0);
        assertFalse(b.allMarked);

        // renameProject changes only the friendly name. The project still opens as garden and then
        // reports GARDEN.
        assertTrue(ccz.renameProject(ba, "GARDEN"));
        assertEquals("GARDEN", ccz.readFriendlyName(ba, "Garden"));
        // removeCropFromProject resets the crop to the full 0..100 range, as the reopen shows, and
        // keeps both images in the list.
        assertTrue(ccz.removeCropFromProject(ba, "garden"));
        ccz.openProject(ba, "garden");
        assertEquals("GARDEN", starter.projectStatus.name);
        assertEquals(0f, starter.projectStatus.crop.left, 0);
        assertEquals(100f, starter.projectStatus.crop.right, 0);
        assertEquals(2, starter.imageList.getSize());
        assertFalse(ccz.renameProject(ba, "meadow"));

        // With garden2.prj present, nextProjectName gives garden2 after garden1, but an empty
        // string after garden2.
        File.WriteString(root, "garden2.prj", "");
        assertEquals("garden2", ccz.nextProjectName(ba, root, "garden1"));
        assertEquals("", ccz.nextProjectName(ba, root, "garden2"));
    }

    @Test
    public void pointsSavedLoadedCheckedAndReported() throws Exception {
        bitmapfunctions._pointf[] saved = points(25, 50, 120, 50);
        // savePoints returns false because x 120 is out of range. The load below then gives the
        // first point as 25,50 and the second as unset, −1.
        assertFalse("a point outside 0..100 is not valid", ccz.savePoints(ba, saved, project, "a.jpg"));
        bitmapfunctions._pointf[] loaded = ccz._loadpoints(ba, project, "a.jpg");
        assertEquals(25f, loaded[0].x, 0);
        assertEquals(50f, loaded[0].y, 0);
        assertEquals(-1f, loaded[1].x, 0);
        // A file that declares 3 points is not used: its points come back unset, and the file
        // itself is deleted.
        File.WriteString(project, "b.pts", "3\n0,1,1\n1,2,2\n2,3,3\n");
        assertEquals(-1f, ccz._loadpoints(ba, project, "b.jpg")[0].x, 0);
        assertFalse("a file with the wrong count is dropped", File.Exists(project, "b.pts"));
        // An x that does not parse, and a point 1 with no line at all, each come back as −1, so
        // the two x values sum to −2.
        File.WriteString(project, "c.pts", "2\n0,x,1\n");
        loaded = ccz._loadpoints(ba, project, "c.jpg");
        assertEquals("a point that is not a number, or missing, is unset", -2f, loaded[0].x + loaded[1].x, 0);

        ccz.openProject(ba, "garden");
        // With onlyProcFullCrop on, the corners decide use. The full record covers 0..100 in both
        // directions, while the partial one starts at x 30.
        starter.projectStatus.onlyProcFullCrop = true;
        starter._imagemeta full = ccz.getImageMeta(ba, 0), partial = ccz.getImageMeta(ba, 1);
        full.allMarked = partial.allMarked = true;
        full.corners = points(0, 0, 100, 0, 100, 100, 0, 100);
        partial.corners = points(30, 0, 100, 0, 100, 100, 30, 100);
        assertTrue(ccz.checkCropPoints(ba, full.corners));
        // The boolean argument changes the verdict on the partial record: true rejects it and
        // false accepts it.
        assertFalse(ccz.isValidMarkedImage(ba, partial, true));
        assertTrue(ccz.isValidMarkedImage(ba, partial, false));
        starter._imagemeta unmarked = new starter._imagemeta();
        unmarked.Initialize();
        // An unmarked record is appended, giving one usable, one partial and one unmarked image,
        // as both the count and the report show.
        starter.imageList.Add(unmarked);
        assertEquals(1, ccz.countProcessedImages(ba));
        assertEquals("Images not being used:\n1 not marked\n1 image does not fill the crop\n", ccz.getStatusReport(ba));
    }

    @Test
    public void thumbnailsMadeFoundAndCleared() throws Exception {
        ccz.openProject(ba, "garden");
        // Saving points for a.jpg also writes its thumbnail under images/thumbs. getThumbnail for
        // b.jpg returns one starter.thumbSize wide and leaves a file where getThumbnailLocation
        // points.
        assertTrue(ccz.savePoints(ba, points(25, 50, 75, 50), project, "a.jpg"));
        assertTrue(File.Exists(project + "/images/thumbs", "a.jpg"));
        assertEquals(starter.thumbSize, ccz.getThumbnail(ba, project + "/images", "b.jpg").getWidth());
        b4a.example.getpathfromcontentresultasync._dirandfilename b = ccz.getImageMeta(ba, 1).DirAndFilename;
        b = ccz.getThumbnailLocation(ba, b);
        assertTrue(File.Exists(b.Dir, b.Filename));

        // The project has no thumbnail until starter's createProjectThumbNailIfNecessary is called
        // by name through CallSubNew3. The target image name is blanked first.
        assertFalse(ccz.hasThumbnail(ba, "Garden"));
        starter.projectStatus.targetImage.Filename = "";
        Common.CallSubNew3(ba, starter.getObject(), "createProjectThumbNailIfNecessary", "garden", null);
        assertTrue(ccz.hasThumbnail(ba, "Garden"));
        assertEquals(starter.thumbSize, ccz.getBackgroundThumb(ba, "garden").getWidth());

        // deleteThumbnails empties the thumbs folder but leaves the folder in place.
        ccz.deleteThumbnails(ba, project);
        assertEquals(0, new java.io.File(project + "/images/thumbs").list().length);
    }

    @Test
    public void folderDeletedWithProgressEndingInFinishProgress() throws Exception {
        String dir = root + "/old";
        new java.io.File(dir).mkdirs();
        for (int i = 0; i < 25; i++)
            File.WriteString(dir, "f" + i, "x");
        // Progress is shown first so the test can see that the folder deletion hides it again once
        // it finishes.
        main._updateprogress("Busy", 1);
        ccz.startDeleteFolder(ba, null, dir);
        // Idling lets the deletion of all 25 files and the closing progress update run on the main
        // looper.
        MainTest.idle(100);
        assertEquals(0, new java.io.File(dir).list().length);
        assertFalse(main.mostCurrent._lblprogress.getVisible());
    }

    @Test
    public void messageHistoryKeepsItsCap() throws Exception {
        // Two more messages than the cap are shown. The oldest two drop out, so m3 comes first,
        // and the toast holds the last message.
        for (int i = 1; i <= starter.maxRecentMessages + 2; i++)
            ccz._showmessage(ba, "m" + i, false);
        assertEquals(starter.maxRecentMessages, starter.recentMessages.getSize());
        assertEquals("m3", starter.recentMessages.Get(0));
        assertEquals("m" + (starter.maxRecentMessages + 2), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void reportProgressReachesMainsUpdateProgress() throws Exception {
        // The 60% report comes within 500 ms of the 40% one, so only 40% is shown;
        // signalProgressDone then removes that text.
        ccz._reportprogress(ba, "Working", 40);
        ccz._reportprogress(ba, "Working", 60);
        MainTest.idle(10);
        assertNotNull(MainTest.find(main.mostCurrent.getWindow().getDecorView(), "Working 40%"));
        assertNull("an update within 500 ms of the last is dropped", MainTest.find(main.mostCurrent.getWindow().getDecorView(), "Working 60%"));
        ccz.signalProgressDone(ba);
        MainTest.idle(10);
        assertNull(MainTest.find(main.mostCurrent.getWindow().getDecorView(), "Working 40%"));
    }
}
