/*
 * Tests three parts that run outside the UI. main's frame assembly must fail when no frames exist.
 * The mobileffmpeg wrapper runs ffmpeg both blocking and on its own thread, raising log,
 * statistics and completion events on a target component. The exif reader turns photo date tags
 * into ticks. Photos are made as tiny JPEGs carrying chosen Exif tags, and results from other
 * threads are awaited by idling the main looper between short sleeps.
 */
package uk.evnotia.zoetic;

import static org.junit.Assert.*;

import android.graphics.Bitmap;
import android.media.ExifInterface;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.time.Instant;
import java.util.ArrayList;
import java.util.TimeZone;
import java.util.function.BooleanSupplier;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.streams.File;

/** main's ffmpeg failing without frames, mobileffmpeg's runs, and photo dates from Exif. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FfmpegExifTest {
    private BA ba;

    /** The component that mobileffmpeg reports to as "mff". */
    public static class Target {
        /**
         * The lists are static, so they outlive each wrapper and are cleared in start before every
         * test.
         */
        static final ArrayList<String> events = new ArrayList<String>(), logs = new ArrayList<String>(), statistics = new ArrayList<String>();

        /**
         * Stores each event as id:returnCode, so a test can match it against the id that
         * _executeasync returned.
         */
        public static void _mff_event(long id, int returnCode) {
            events.add(id + ":" + returnCode);
        }

        public static void _mff_log(String text) {
            logs.add(text);
        }

        public static void _mff_statistics(String text) {
            statistics.add(text);
        }
    }

    @Before
    public void start() {
        Robolectric.buildActivity(main.class).setup();
        ba = main.processBA;
        Target.events.clear();
        Target.logs.clear();
        Target.statistics.clear();
    }

    /** Runs the main looper until the condition holds (the ffmpeg program reports from its own thread). */
    private static void await(BooleanSupplier done) throws InterruptedException {
        // Polls up to 600 times, with 20 ms of looper time and a 20 ms sleep each round, so the
        // sleeps alone add up to 12 seconds. It fails if the condition still does not hold after
        // that.
        for (int i = 0; i < 600 && !done.getAsBoolean(); i++) {
            MainTest.idle(20);
            Thread.sleep(20);
        }
        assertTrue(done.getAsBoolean());
    }

    private void saveJpeg(Bitmap bmp, String dir, String name) throws Exception {
        new java.io.File(dir).mkdirs();
        // saveBitmapFile takes a B4X bitmap wrapper, so the plain Bitmap is wrapped first; the
        // folder is created before the save.
        assertTrue(cc.saveBitmapFile(ba, (B4XViewWrapper.B4XBitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper.B4XBitmapWrapper(), bmp), dir, name));
    }

    /** A small JPEG with these Exif tag and value pairs. */
    private void photo(String dir, String name, String... tags) throws Exception {
        saveJpeg(Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888), dir, name);
        ExifInterface exif = new ExifInterface(dir + "/" + name);
        // Tags come in name and value pairs, so an odd count would read past the end of the array.
        for (int i = 0; i < tags.length; i += 2)
            exif.setAttribute(tags[i], tags[i + 1]);
        exif.saveAttributes();
    }

    @Test
    public void assemblingWithoutFramesShowsFfmpegsFailure() throws Exception {
        starter.projectStatus.nameL = "empty";
        // With the prefix none, there are no frames to read. ffmpeg fails on its input pattern
        // none%05d.jpg, the toast reports it, and no empty.mp4 is left behind.
        main._assembleframes("none");
        await(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("ffmpeg failed: "));
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().contains("none%05d.jpg"));
        assertFalse(File.Exists(starter._outputfolder, "empty.mp4"));
    }

    @Test
    public void mobileffmpegRunsSyncAndAsyncWithLogAndStatistics() throws Exception {
        mobileffmpeg mff = new mobileffmpeg();
        // The second BA routes events to the Target class under the prefix mff, which matches the
        // _mff_ method names.
        mff._initialize(ba, new BA(BA.applicationContext, Target.class), "mff");
        mff._enablelogcallback();
        mff._enablestatisticscallback();
        mff._setloglevel("AV_LOG_INFO");
        // A red 32x32 lavfi colour source lasting one second, sent to the null muxer. At lavfi's
        // default rate of 25 frames per second, the statistics reach frame=25.
        String[] oneSecond = {"-f", "lavfi", "-i", "color=c=red:s=32x32:d=1", "-f", "null", "-"};
        assertEquals(0, mff._execute(oneSecond));
        // The async run returns an id at once. Its single completion event carries that id and
        // return code 0.
        long id = mff._executeasync(oneSecond);
        await(() -> Target.events.size() == 1);
        assertEquals(id + ":0", Target.events.get(0));
        assertTrue(Target.statistics.toString(), Target.statistics.toString().contains("frame=25"));
        assertTrue(Target.logs.toString().contains("Stream #0:0"));
    }

    @Test
    public void aBadCommandFailsSyncAndAsync() throws Exception {
        mobileffmpeg mff = new mobileffmpeg();
        mff._initialize(ba, new BA(BA.applicationContext, Target.class), "mff");
        // The input names a file that does not exist in the cache folder. The blocking run returns
        // nonzero, and its output names the error. The async event has the same id and a nonzero
        // code.
        String[] missing = {"-i", starter._cachedir + "/no_such_frame.jpg", "-f", "null", "-"};
        assertNotEquals(0, mff._execute(missing));
        assertTrue(mff._getlastcommandoutput().contains("No such file"));
        long id = mff._executeasync(missing);
        await(() -> Target.events.size() == 1);
        assertNotEquals(id + ":0", Target.events.get(0));
        assertTrue(Target.events.get(0).startsWith(id + ":"));
    }

    @Test
    public void photoDateFromExifGpsAsUtcNoneAsMinusOneAndOrientation() throws Exception {
        TimeZone zone = TimeZone.getDefault();
        // nine hours east of UTC all year, so a GPS time read as local time is nine hours off
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Seoul"));
        try {
            String dir = starter._cachedir + "/photos";
            // Orientation 6 is stored beside the date and is read back by _getexiforientation.
            photo(dir, "taken.jpg", "DateTimeOriginal", "2021:03:04 05:06:07", "Orientation", "6");
            photo(dir, "gps.jpg", "GPSDateStamp", "2021:03:04", "GPSTimeStamp", "05:06:07");
            photo(dir, "none.jpg");
            // A date format is set first so the test can check that reading Exif leaves it as it
            // was; the finally block sets it again.
            DateTime.setDateFormat("MM/dd/yyyy");
            exif reader = new exif();
            reader._initialize(ba);
            boolean[] ok = {false};
            // DateTimeOriginal carries no zone and is read as Seoul local time, while the GPS date
            // and time are read as UTC. A photo with neither tag gives −1 and sets ok[0] to false.
            assertEquals(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse("2021-03-04 05:06:07").getTime(), reader._getexifdatetime(dir, "taken.jpg", ok));
            assertTrue(ok[0]);
            assertEquals(Instant.parse("2021-03-04T05:06:07Z").toEpochMilli(), reader._getexifdatetime(dir, "gps.jpg", ok));
            assertEquals(-1L, reader._getexifdatetime(dir, "none.jpg", ok));
            assertFalse(ok[0]);
            // 03/04/2021 still parses with MM/dd/yyyy, as local midnight in Seoul, which is 15:00
            // UTC the day before.
            assertEquals("the caller's date format stands", Instant.parse("2021-03-03T15:00:00Z").toEpochMilli(), DateTime.DateParse("03/04/2021"));
            assertEquals(6, reader._getexiforientation(dir, "taken.jpg"));
        } finally {
            // The default time zone is put back even if an assertion fails, since other tests read
            // local times.
            TimeZone.setDefault(zone);
            DateTime.setDateFormat("MM/dd/yyyy");
        }
    }

    @Test
    public void openedProjectSortsItsImagesByPhotoDates() throws Exception {
        String images = starter._rootdir + "/walk/images";
        photo(images, "c.jpg", "DateTimeOriginal", "2021:03:03 00:00:00");
        photo(images, "a.jpg", "DateTimeOriginal", "2021:03:01 00:00:00");
        photo(images, "b.jpg", "GPSDateStamp", "2021:03:02", "GPSTimeStamp", "00:00:00");
        photo(images, "d.jpg");
        // The project lists d, c, a, b. Three of them carry dates, two from DateTimeOriginal and
        // one from GPS, and these three are counted in numDated.
        File.WriteString(starter._rootdir, "walk.prj", "Zoetic\nImages:\nd.jpg\nc.jpg\na.jpg\nb.jpg\n");
        ccz.openProject(ba, "walk");
        assertEquals(3, starter.projectStatus.numDated);
        starter.projectStatus.orderByDate = true;
        // With orderByDate on, _sortmetadata puts the dated images in date order a, b, c, and d
        // last.
        ccz._sortmetadata(ba, true, false);
        StringBuilder order = new StringBuilder();
        for (int i = 0; i < starter.imageList.getSize(); i++)
            order.append(ccz.getImageMeta(ba, i).DirAndFilename.Filename.charAt(0));
        assertEquals("the undated d.jpg comes after the dated images", "abcd", order.toString());
    }
}
