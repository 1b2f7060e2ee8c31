// Stands in for the BitmapsToVideo library's BitmapToVideoEncoder: its mediacodecParams, the state of one
// encoding session, here JCodec's pure Java H.264 encoder feeding its MP4 muxer.
package com.cyfer.bitmapstovideo;

import android.graphics.Bitmap;

import org.jcodec.codecs.h264.H264Encoder;
import org.jcodec.codecs.h264.encode.H264FixedRateControl;
import org.jcodec.common.Codec;
import org.jcodec.common.MuxerTrack;
import org.jcodec.common.VideoCodecMeta;
import org.jcodec.common.VideoEncoder;
import org.jcodec.common.io.NIOUtils;
import org.jcodec.common.io.SeekableByteChannel;
import org.jcodec.common.model.ColorSpace;
import org.jcodec.common.model.Packet;
import org.jcodec.common.model.Picture;
import org.jcodec.common.model.Size;
import org.jcodec.containers.mp4.muxer.MP4Muxer;
import org.jcodec.scale.ColorUtil;
import org.jcodec.scale.Transform;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;

public class BitmapToVideoEncoder {
    /** One open .mp4: frames are scaled to the video size, turned from RGB into YUV 4:2:0 and encoded. */
    public static class mediacodecParams {
        private final SeekableByteChannel out;
        private final MP4Muxer muxer;
        private final MuxerTrack track;
        private final H264Encoder encoder;
        private final H264FixedRateControl rateControl;
        private final Transform toYuv = ColorUtil.getTransform(ColorSpace.RGB, ColorSpace.YUV420);
        private final Picture rgb;
        private final Picture yuv;
        private final int[] pixels;
        private final ByteBuffer buffer;
        private final int fps;
        private int frameNo;

        /** Every frame is a key frame: JCodec's P-frames leave ghosts of the frame before and let colours drift.
         *  bitrate (bits per second) sets the bits each macroblock of a frame aims at. */
        public mediacodecParams(File file, int width, int height, int bitrate, int fps) throws IOException {
            if (width <= 0 || height <= 0 || fps <= 0)
                throw new IllegalArgumentException("bad video format " + width + "x" + height + " at " + fps + " fps");
            int macroblocks = ((width + 15) / 16) * ((height + 15) / 16);
            rateControl = new H264FixedRateControl(Math.max(1, bitrate / fps / macroblocks));
            encoder = new H264Encoder(rateControl);
            encoder.setKeyInterval(1);
            this.fps = fps;
            rgb = Picture.create(width, height, ColorSpace.RGB);
            yuv = Picture.create(width, height, ColorSpace.YUV420);
            pixels = new int[width * height];
            buffer = ByteBuffer.allocate(encoder.estimateBufferSize(yuv));
            out = NIOUtils.writableChannel(file);
            try {
                muxer = MP4Muxer.createMP4MuxerToChannel(out);
                track = muxer.addVideoTrack(Codec.H264, VideoCodecMeta.createSimpleVideoCodecMeta(new Size(width, height), ColorSpace.YUV420J));
            } catch (IOException | RuntimeException e) {
                NIOUtils.closeQuietly(out);
                throw e;
            }
        }

        public void encode(Bitmap bitmap) throws IOException {
            int w = rgb.getWidth(), h = rgb.getHeight();
            Bitmap frame = bitmap.getWidth() == w && bitmap.getHeight() == h ? bitmap : Bitmap.createScaledBitmap(bitmap, w, h, true);
            frame.getPixels(pixels, 0, w, 0, 0, w, h);
            byte[] data = rgb.getPlaneData(0);
            for (int i = 0, j = 0; i < pixels.length; i++) {
                int p = pixels[i];
                data[j++] = (byte) (((p >> 16) & 0xff) - 128);
                data[j++] = (byte) (((p >> 8) & 0xff) - 128);
                data[j++] = (byte) ((p & 0xff) - 128);
            }
            // video range YUV, as players read an H.264 stream that does not say otherwise; JCodec's encoder
            // takes it under the name of its full range twin
            toYuv.transform(rgb, yuv);
            buffer.clear();
            // each frame starts at the encoder's first QP, which the rate control must count from
            rateControl.reset();
            VideoEncoder.EncodedFrame encoded = encoder.encodeFrame(Picture.createPicture(w, h, yuv.getData(), ColorSpace.YUV420J), buffer);
            track.addFrame(Packet.createPacket(encoded.getData(), frameNo, fps, 1, frameNo,
                    encoded.isKeyFrame() ? Packet.FrameType.KEY : Packet.FrameType.INTER, null));
            frameNo++;
        }

        /** Writes the MP4 index and closes the file. */
        public void finish() throws IOException {
            try {
                muxer.finish();
            } finally {
                NIOUtils.closeQuietly(out);
            }
        }
    }
}
