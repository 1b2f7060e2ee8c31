/*
 * Drives the app's bitmaptovideo component under Robolectric with native graphics, once the main
 * activity is set up so that main.processBA and starter's output folder exist. Encoding tests call
 * startEncoding, feed frames with writeFrame and end with finishEncoding. They then check either
 * the MP4 decoded again by JCodec, or the exact bitmaps handed on when the encoder is replaced by
 * a recording stub. The last test follows the JPEG recording path through prepareFile, addFrame,
 * stopRecording and deleteFiles.
 */
package uk.evnotia.zoetic;

import static org.junit.Assert.*;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.cyfer.bitmapstovideo.BitmapToVideoEncoder;

import org.jcodec.api.FrameGrab;
import org.jcodec.common.io.NIOUtils;
import org.jcodec.common.model.ColorSpace;
import org.jcodec.common.model.Picture;
import org.jcodec.scale.ColorUtil;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.BitmapsToVideo;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.streams.File;

/** bitmaptovideo's own calls: the output check, frames as drawn, captions and frame numbers, JPEG recording. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BitmapToVideoTest {
    /**
     * The process BA, a new bitmaptovideo for each test, and the output folder path taken from
     * starter.
     */
    private BA ba;
    private bitmaptovideo b2v;
    private String out;

    @Before
    public void start() throws Exception {
        // main.processBA is read only after the activity has been built and set up, and
        // _initialize is given that BA.
        Robolectric.buildActivity(main.class).setup();
        ba = main.processBA;
        b2v = new bitmaptovideo();
        b2v._initialize(ba);
        out = starter._outputfolder;
    }

    /**
     * Returns a mutable 320x240 bitmap filled with one colour, which matches the 320x240 size
     * passed to startEncoding in this class.
     */
    private static CanvasWrapper.BitmapWrapper frame(int colour) {
        CanvasWrapper.BitmapWrapper b = new CanvasWrapper.BitmapWrapper();
        b.InitializeMutable(320, 240);
        b.getObject().eraseColor(colour);
        return b;
    }

    @Test
    public void anExistingVideoIsRefusedWithoutOverwrite() throws Exception {
        File.WriteString(out, "clip.mp4", "old");
        // With the fourth argument false and clip.mp4 already present, startEncoding returns false
        // and sets errorCode to 2. The old file keeps its three-byte text.
        assertFalse(b2v.startEncoding(out + "/clip", cc.makePoint(ba, 320, 240), false, false, 1, 1000000, 10));
        assertEquals(2, b2v.errorCode);
        assertEquals("old", File.ReadString(out, "clip.mp4"));
        // The same call with the fourth argument true goes ahead, and the finished file ends up
        // larger than the three bytes of old text.
        assertTrue(b2v.startEncoding(out + "/clip", cc.makePoint(ba, 320, 240), false, true, 1, 1000000, 10));
        assertTrue(b2v.writeFrame(frame(Color.GRAY)));
        assertTrue(b2v.finishEncoding());
        assertTrue(File.Size(out, "clip.mp4") > 3);
    }

    @Test
    public void everyFrameComesOutAsDrawn() throws Exception {
        // a face that moves from one side to the other each frame, as from one photo to the next
        int skin = Color.rgb(235, 200, 170), background = Color.rgb(40, 60, 90);
        // Six frames move a skin-coloured circle of radius 50 between x 100 and x 220 at y 120, so
        // any frame dropped or repeated by the encoder shows up.
        assertTrue(b2v.startEncoding(out + "/faces", cc.makePoint(ba, 320, 240), false, true, 1, 8000000, 25));
        Paint paint = new Paint();
        paint.setColor(skin);
        for (int i = 0; i < 6; i++) {
            CanvasWrapper.BitmapWrapper face = frame(background);
            new Canvas(face.getObject()).drawCircle(i % 2 == 0 ? 100 : 220, 120, 50, paint);
            assertTrue(b2v.writeFrame(face));
        }
        assertTrue(b2v.finishEncoding());
        // JCodec reads the MP4 back one frame at a time, and each native YUV picture is converted
        // into a 320x240 RGB picture.
        FrameGrab grab = FrameGrab.createFrameGrab(NIOUtils.readableChannel(new java.io.File(out, "faces.mp4")));
        for (int i = 0; i < 6; i++) {
            Picture yuv = grab.getNativeFrame();
            Picture rgb = Picture.create(320, 240, ColorSpace.RGB);
            // Adding 128 to the stored plane value gives 0..255, and channel c of the expected
            // colour is the colour shifted right by 16, 8 or 0 bits. For example, skin
            // rgb(235,200,170) at c 0 gives 235. The index is (row 120 × 320 + x) × 3 + c, and a
            // tolerance of 10 absorbs compression loss.
            ColorUtil.getTransform(yuv.getColor(), ColorSpace.RGB).transform(yuv, rgb);
            // the face, and where the face of the frame before was
            for (int[] at : new int[][] {{i % 2 == 0 ? 100 : 220, skin}, {i % 2 == 0 ? 220 : 100, background}})
                for (int c = 0; c < 3; c++)
                    assertEquals("frame " + i + " at x " + at[0], (at[1] >> (16 - 8 * c)) & 255, rgb.getPlaneData(0)[(120 * 320 + at[0]) * 3 + c] + 128, 10);
        }
    }

    @Test
    public void captionAndFrameNumberAreDrawnAndTheBorderOnACopy() throws Exception {
        final ArrayList<Bitmap> written = new ArrayList<>();
        // A stub replaces the encoder, keeping every bitmap it is given and reporting success. The
        // frames can then be compared pixel for pixel instead of after compression.
        b2v.encoder = new BitmapsToVideo() {
            @Override
            public boolean writeBitmap(BitmapToVideoEncoder.mediacodecParams params, Bitmap bitmap) {
                written.add(bitmap);
                return true;
            }
        };
        // 320x240 letterboxed into the 480x360 video, filling it
        assertTrue(b2v.startEncoding(out + "/captions", cc.makePoint(ba, 320, 240), true, true, 1, 1000000, 10));
        // One position is used for both the caption and the frame number.
        b4a.example.bitmapfunctions._pointf pos = cc._makepointf(ba, 10, 10);
        CanvasWrapper.BitmapWrapper source = frame(Color.BLUE);
        // The first frame goes out with no caption and no number, and it serves as the plain base
        // for the expected images below.
        b2v.writeFrame(source);
        b2v.setCaptionStyle(true, pos);
        b2v.setCaption("Hi");
        b2v.writeFrame(source);
        b2v.setFrameNumberStyle(true, pos);
        // With numbering on as well, the third frame (index 2) is labelled 2:Hi, so frame numbers
        // count from zero.
        b2v.writeFrame(source);
        // With starter.drawBorder set, the fourth frame is white at x 479, mid-height 180, of the
        // 480x360 video. Meanwhile, the caller's bitmap stays blue at its own right edge, x 319.
        starter.drawBorder = true;
        b2v.writeFrame(source);
        b2v.finishEncoding();
        assertEquals(4, written.size());
        B4XViewWrapper.B4XBitmapWrapper plain = new B4XViewWrapper.B4XBitmapWrapper();
        plain.setObject(written.get(0));
        // Each expected image is the plain frame with the same text drawn on it in white, using
        // the default typeface at size 20, at pos. sameAs then compares it with what was written.
        B4XViewWrapper.B4XFont font = B4XViewWrapper.XUI.CreateFont(TypefaceWrapper.DEFAULT, 20f);
        assertTrue("the caption alone", cc.drawLabel(ba, plain, "Hi", font, Color.WHITE, pos).getObject().sameAs(written.get(1)));
        assertTrue("the third frame's number and the caption", cc.drawLabel(ba, plain, "2:Hi", font, Color.WHITE, pos).getObject().sameAs(written.get(2)));
        assertEquals(Color.WHITE, written.get(3).getPixel(479, 180));
        assertEquals("the caller's bitmap keeps no border", Color.BLUE, source.getObject().getPixel(319, 120));
    }

    @Test
    public void recordingNamesItsFramesAndDeleteFilesRemovesThem() throws Exception {
        b4a.example.getpathfromcontentresultasync._dirandfilename take = cc._getdirandfile(ba, out + "/frames/take");
        // Three frames are added before stopRecording and one after, yet only two files appear.
        // They are named with a five-digit zero-padded counter that starts at 00000.
        b2v.prepareFile(take, 2);
        for (int i = 0; i < 3; i++)
            b2v.addFrame(frame(Color.RED));
        b2v.stopRecording();
        b2v.addFrame(frame(Color.RED));
        assertEquals("[take00000.jpg, take00001.jpg]", File.ListFiles(out + "/frames").getObject().toString());
        // deleteFiles removes the whole frames folder, not only the JPEGs inside it.
        b2v.deleteFiles(take);
        assertFalse(new java.io.File(out, "frames").exists());
    }
}
