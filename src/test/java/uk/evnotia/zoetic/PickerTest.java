/*
 * Exercises main's import menu for images, audio and project archives, with the test playing the
 * part of the system picker. Picked serves files from a cache folder under the content authority
 * picked, and choose opens the menu and taps one of its items. answer then takes the
 * ACTION_GET_CONTENT request that main started and returns the chosen URIs through
 * onActivityResult. await mixes real sleeps with looper time, so work that finishes on another
 * thread is also seen. Most imports end by checking that the progress spinner is hidden again.
 */
package uk.evnotia.zoetic;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.util.function.BooleanSupplier;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.streams.File;

/** Importing images, audio and a project archive from main's menu; the system picker answers as an activity result. */
@RunWith(RobolectricTestRunner.class)
public class PickerTest {
    private main activity;
    private String root, picked;

    /** Serves the files of the cache's "picked" folder as content://picked/<name>. */
    public static class Picked extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        /**
         * The MIME type comes from the extension: .jpg gives image/jpeg, .zip gives
         * application/zip, and anything else gives text/plain, so the .png served here is reported
         * as text/plain.
         */
        @Override public String getType(Uri uri) {
            String name = uri.getLastPathSegment();
            return name.endsWith(".jpg") ? "image/jpeg" : name.endsWith(".zip") ? "application/zip" : "text/plain";
        }
        @Override public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            // Opens the named file read-only from the picked folder; a missing file makes the open
            // throw FileNotFoundException.
            return ParcelFileDescriptor.open(new java.io.File(getContext().getCacheDir(), "picked/" + uri.getLastPathSegment()), ParcelFileDescriptor.MODE_READ_ONLY);
        }
        /**
         * query returns null, so no name or size columns are offered for a picked URI.
         */
        @Override public Cursor query(Uri uri, String[] columns, String selection, String[] args, String order) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    @Before
    public void start() {
        activity = Robolectric.buildActivity(main.class).setup().get();
        Robolectric.setupContentProvider(Picked.class, "picked");
        root = starter._rootdir;
        // Matches the provider's getCacheDir()/picked, because both come from the application's
        // cache directory.
        picked = BA.applicationContext.getCacheDir() + "/picked";
        new java.io.File(picked).mkdirs();
    }

    private void openGarden() throws Exception {
        // A project garden with one image, opened directly through ccz without going through the
        // screen.
        CczProjectTest.image(root + "/garden/images", "a.jpg");
        File.WriteString(root, "garden.prj", "Zoetic\nFriendlyName=Garden\nImages:\na.jpg\n");
        ccz.openProject(main.processBA, "garden");
    }

    /** As a user: the Menu button, then the item. */
    private void choose(String item) {
        ((View) activity._btnmenu.getObject()).performClick();
        MainTest.idle(1000);
        // The found text's parent is the view that receives the touch.
        View view = (View) MainTest.find(activity.getWindow().getDecorView(), item).getParent();
        long now = SystemClock.uptimeMillis();
        // A DOWN and an UP at the same time and point make a tap; a second of looper time before
        // and after lets the menu open and the item's action start.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 5, 5, 0));
        MainTest.idle(1000);
    }

    /** The picker that main started answers with the picked URIs (several as clip data), or cancels. */
    private void answer(int resultCode, String... uris) {
        // Takes the latest intent started for a result, which must be a GET_CONTENT request; its
        // requestCode is sent back so that main can match the answer.
        ShadowActivity.IntentForResult asked = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, asked.intent.getAction());
        Intent data = new Intent();
        // One URI goes as the data Uri; two or more go as ClipData, the first as the clip's item
        // and the rest added after it; with none, the Intent stays empty, as in a cancel.
        if (uris.length == 1)
            data.setData(Uri.parse(uris[0]));
        else if (uris.length > 1) {
            ClipData clip = ClipData.newRawUri("", Uri.parse(uris[0]));
            for (int i = 1; i < uris.length; i++)
                clip.addItem(new ClipData.Item(Uri.parse(uris[i])));
            data.setClipData(clip);
        }
        activity.onActivityResult(asked.requestCode, resultCode, data);
    }

    private static void await(BooleanSupplier done) throws Exception {
        // At most 100 rounds of a 20 ms sleep and 200 ms of looper time, after which the condition
        // must hold.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            MainTest.idle(200);
        }
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void imagesFromContentAndFileUrisJoinTheProject() throws Exception {
        openGarden();
        CczProjectTest.image(picked, "c.jpg");
        CczProjectTest.image(picked, "d e.png");
        choose("Import images");
        // A content URI, so c.jpg is read through the provider.
        answer(Activity.RESULT_OK, "content://picked/c.jpg");
        await(() -> starter.imageList.getSize() == 2);
        choose("Import images");
        // A file URI with an escaped space: the copy must keep the decoded name d e.png, and the
        // .prj must list the images in the order they were imported.
        answer(Activity.RESULT_OK, "file://" + picked + "/d%20e.png");
        await(() -> starter.imageList.getSize() == 3);
        assertEquals("d e.png", ((starter._imagemeta) starter.imageList.Get(2)).DirAndFilename.Filename);
        assertTrue(new java.io.File(root + "/garden/images/d e.png").isFile());
        assertTrue(File.ReadString(root, "garden.prj").endsWith("Images:\na.jpg\nc.jpg\nd e.png\n"));
        assertEquals(View.GONE, activity._spinner.getVisibility());
    }

    @Test
    public void withoutProjectUserIsToldAndCancelledPickAddsNothing() throws Exception {
        // With no project open, the import is refused with a toast and no picker starts.
        choose("Import images");
        assertEquals("Open or create a project first.", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
        openGarden();
        choose("Import images");
        // A cancelled pick adds nothing, so garden keeps its single image.
        answer(Activity.RESULT_CANCELED);
        MainTest.idle(1000);
        assertEquals(1, starter.imageList.getSize());
        assertEquals(View.GONE, activity._spinner.getVisibility());
    }

    @Test
    public void nonImageIsSkippedAndTheUserTold() throws Exception {
        openGarden();
        File.WriteString(picked, "notes.txt", "not an image");
        CczProjectTest.image(picked, "e.jpg");
        choose("Import images");
        // Two picks sent as ClipData: the text file is skipped and counted in the toast, and the
        // JPEG is added.
        answer(Activity.RESULT_OK, "file://" + picked + "/notes.txt", "content://picked/e.jpg");
        await(() -> starter.imageList.getSize() == 2);
        assertEquals("e.jpg", ((starter._imagemeta) starter.imageList.Get(1)).DirAndFilename.Filename);
        assertEquals("1 file(s) were not images and were skipped.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void audioIsCopiedIntoTheProjectAfterAFailedPick() throws Exception {
        openGarden();
        choose("Import audio");
        // The first pick names a file that does not exist; the pick of two files that follows must
        // add nothing and show no new toast.
        answer(Activity.RESULT_OK, "file://" + picked + "/missing.mp3");
        MainTest.idle(1000);
        int toasts = ShadowToast.shownToastCount();
        choose("Import audio");
        answer(Activity.RESULT_OK, "file://" + picked + "/a.mp3", "file://" + picked + "/b.mp3");
        MainTest.idle(1000);
        assertEquals("several picked files add no audio", toasts, ShadowToast.shownToastCount());
        // A single real file: it ends up in the images folder as pickedfile and in the project
        // folder as audio_local, with a toast and no dialog left showing.
        File.WriteString(picked, "song.mp3", "ID3 tune");
        choose("Import audio");
        answer(Activity.RESULT_OK, "file://" + picked + "/song.mp3");
        MainTest.idle(1000);
        assertEquals(root + "/garden/images", starter._pickedfile.Dir);
        assertEquals("ID3 tune", File.ReadString(starter._pickedfile.Dir, starter._pickedfile.Filename));
        assertEquals("ID3 tune", File.ReadString(root + "/garden", "audio_local"));
        assertEquals("Audio added: song.mp3", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void archiveWithAProjectIsImportedAndOpened() throws Exception {
        // A zip with walk.prj at the top and its two images under walk/images.
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(picked + "/walk.zip"))) {
            String[][] entries = {{"walk.prj", "Zoetic\nFriendlyName=Walk\nImages:\nx.jpg\ny.jpg\n"}, {"walk/images/x.jpg", "x"}, {"walk/images/y.jpg", "y"}};
            for (String[] entry : entries) {
                zip.putNextEntry(new ZipEntry(entry[0]));
                zip.write(entry[1].getBytes());
            }
        }
        choose("Import archive");
        answer(Activity.RESULT_OK, "content://picked/walk.zip");
        // Waits until the imported project is open, as shown by its lower-case name nameL.
        await(() -> "walk".equals(starter.projectStatus.nameL));
        assertEquals("Walk", starter.projectStatus.name);
        assertEquals(2, starter.imageList.getSize());
        assertEquals("y", File.ReadString(root + "/walk/images", "y.jpg"));
        assertEquals("Project imported: Walk", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, activity._spinner.getVisibility());
    }

    @Test
    public void fileThatIsNotAnArchiveIsRefused() throws Exception {
        File.WriteString(picked, "notes.txt", "just text");
        choose("Import archive");
        answer(Activity.RESULT_OK, "content://picked/notes.txt");
        // A text file is not accepted as an archive: a toast says so, no project opens, nameL
        // stays empty, and the spinner is hidden.
        await(() -> "Not a valid archive file".equals(ShadowToast.getTextOfLatestToast()));
        MainTest.idle(500);
        assertEquals("", starter.projectStatus.nameL);
        assertEquals(View.GONE, activity._spinner.getVisibility());
    }
}
