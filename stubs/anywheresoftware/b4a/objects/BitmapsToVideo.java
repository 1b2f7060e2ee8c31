// Stands in for the BitmapsToVideo library (B4A wrapper of a MediaCodec encoder): encodes bitmaps into an
// H.264 .mp4 with JCodec, in pure Java, so it runs wherever the JVM does.
package anywheresoftware.b4a.objects;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.cyfer.bitmapstovideo.BitmapToVideoEncoder;

import java.io.File;
import java.io.IOException;

public class BitmapsToVideo {
    private static final String CODEC = "jcodec.h264.encoder";
    private static final String MIME = "video/avc";

    /** The encoders on offer as "codecName{mime;mime},...": JCodec's H.264 encoder. */
    public String encoderCodecs() {
        return CODEC + "{" + MIME + "}";
    }

    /** Opens path for writing, every frame a key frame whatever keyFrameInterval asks; throws when the codec or
     *  its mime type is not one encoderCodecs names. */
    public BitmapToVideoEncoder.mediacodecParams setup(String path, int width, int height, String mimeType, String codecName,
                                                       int bitrate, int keyFrameInterval, int fps) throws IOException {
        if (!CODEC.equals(codecName) || !MIME.equals(mimeType))
            throw new IllegalArgumentException("no encoder " + codecName + " for " + mimeType);
        return new BitmapToVideoEncoder.mediacodecParams(new File(path), width, height, bitrate, fps);
    }

    /** Adds one frame, scaled to the video size. */
    public boolean writeBitmap(BitmapToVideoEncoder.mediacodecParams params, Bitmap bitmap) throws IOException {
        params.encode(bitmap);
        return true;
    }

    /** Adds the image in the file as one frame; false when it cannot be read as an image. */
    public boolean writeImageFile(BitmapToVideoEncoder.mediacodecParams params, String path) throws IOException {
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        if (bitmap == null)
            return false;
        params.encode(bitmap);
        return true;
    }

    public void endEncoding(BitmapToVideoEncoder.mediacodecParams params) throws IOException {
        params.finish();
    }
}
