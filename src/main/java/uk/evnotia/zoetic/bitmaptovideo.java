/*
 * Encodes a sequence of bitmaps into a video file, and can also save frames as numbered JPEG files
 * to be encoded later. startEncoding picks a codec from the list the encoder reports, sizes the
 * output and opens an encoder session. writeFrame and writeFrameFromFile then push frames into
 * that session, and finishEncoding closes it. Several methods share the size fields: fitFrame,
 * fitFrameKeepAspect and chooseVideoSize write videoSize and frameSize, and the write methods read
 * them back when split mode letterboxes each frame. prepareFile, addFrame, addFrameFromFile,
 * stopRecording and deleteFiles manage the separate numbered-file recording, using imageIndex,
 * maxFrames and currentFile.
 */
package uk.evnotia.zoetic;

import android.graphics.Bitmap;
import android.graphics.Rect;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.keywords.Regex;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.BitmapsToVideo;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4j.object.JavaObject;

import b4a.example.bitmapfunctions;
import b4a.example.getpathfromcontentresultasync;

import com.cyfer.bitmapstovideo.BitmapToVideoEncoder;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.HashMap;

public class bitmaptovideo
        extends B4AClass.ImplB4AClass
        implements BA.SubDelegator {
    /**
     * Sub lookup table, static so that every instance shares it; innerInitialize fills it once
     * from the first instance's class and hands it to later BA objects.
     */
    private static HashMap<String, Method> htSubs;
    public Common __c = null;
    public JavaObject encoderParams = null;
    public BitmapsToVideo encoder = null;
    public String errorMessage = "";
    public int errorCode = 0;
    /**
     * Size of the picture drawn inside each video frame in split mode; it is at most videoSize on
     * each axis, and the write methods centre it on that canvas.
     */
    public bitmapfunctions._point frameSize = null;
    /**
     * Size of the encoded video canvas in split mode; it is also what startEncoding passes to the
     * encoder as the bitmap size when splitting.
     */
    public bitmapfunctions._point videoSize = null;
    /**
     * When true, each frame is drawn centred on a videoSize canvas at frameSize before encoding;
     * when false, bitmaps go to the encoder as they are.
     */
    public boolean splitFrames = false;
    public boolean encoderOpen = false;
    /**
     * Number of frames the encoder accepted since the last startEncoding; it is raised only when a
     * write returns true, so the first frame drawn with a number shows 0.
     */
    public long frameCount = 0L;
    public long startTime = 0L;
    public long duration = 0L;
    public boolean isRecording = false;
    /**
     * imageIndex is the next sequence number for saved JPEG files; recording stops accepting
     * frames once it reaches maxFrames.
     */
    public int imageIndex = 0;
    public int maxFrames = 0;
    public getpathfromcontentresultasync._dirandfilename currentFile = null;
    public boolean showFrameNumber = false;
    /**
     * One position shared by the caption and the frame number; setCaptionStyle and
     * setFrameNumberStyle both overwrite it, so the last call wins.
     */
    public bitmapfunctions._pointf captionPosition = null;
    public bitmapfunctions._point bitmapSize = null;
    public boolean showCaption = false;
    public String caption = "";
    /**
     * Controls which orientations fitFrame tries: 1 tries only the chosen size as is, 2 tries only
     * its rotation, and any other value tries both.
     */
    public int scaleMode = 0;


    /**
     * Resets every field to its starting state and creates a new encoder and new point objects;
     * innerInitialize runs it, so a reinitialised instance loses any open session's references.
     */
    public String _class_globals() throws Exception {
        encoderParams = new JavaObject();
        encoder = new BitmapsToVideo();
        errorMessage = "";
        errorCode = 0;
        frameSize = new bitmapfunctions._point();
        videoSize = new bitmapfunctions._point();
        splitFrames = false;
        encoderOpen = false;
        frameCount = 0;
        startTime = 0;
        duration = 0;
        isRecording = false;
        imageIndex = 0;
        // Starts at -1, so addFrame and addFrameFromFile save nothing until prepareFile sets a
        // real limit.
        maxFrames = -1;
        currentFile = new getpathfromcontentresultasync._dirandfilename();
        showFrameNumber = false;
        captionPosition = new bitmapfunctions._pointf();
        bitmapSize = new bitmapfunctions._point();
        showCaption = false;
        caption = "";
        scaleMode = 0;
        return "";
    }


    /**
     * Returns true only when the encoder session opened. On a false return, errorCode tells the
     * cause: 1 means setup threw, 2 means the output exists and overwrite is false, and 3 means
     * the old file could not be deleted. Note that keyFrameFrequency comes before bitrate here,
     * but the encoder's setup call takes bitrate first.
     */
    public boolean startEncoding(String path, bitmapfunctions._point bitmapSizeParam, boolean splitFrames, boolean overwrite, int keyFrameFrequency, int bitrate, int fps) throws Exception {


        String mimeType = "";
        String sManufacturer = "";
        getpathfromcontentresultasync._dirandfilename aDF = new getpathfromcontentresultasync._dirandfilename();
        // The count is cleared before any check, so it reads 0 even when this call later fails.
        frameCount = 0;
        aDF = cc._getdirandfile(getActivityBA(), path);
        int iResult = cc.checkFolderWriteable(getActivityBA(), aDF.Dir, true);
        // Any nonzero result from the folder check is logged and ends the call with false, before
        // codecs or sizes are touched.
        if (iResult != 0) {
            cc._logmessage(getActivityBA(), "CC.checkFolderWriteable(aDF.dir,True) returned " + BA.NumberToString(iResult));
            return false;
        }
        showFrameNumber = false;
        showCaption = false;
        caption = "";
        // In split mode the encoder works at the fitted videoSize, not at the bitmap's own size,
        // so fitFrame must succeed first. Otherwise each axis of the given size passes through
        // cc.roundValue.
        if (splitFrames) {
            if (fitFrame(bitmapSizeParam) == false) {
                return false;
            } else {
                bitmapSize = cc.makePoint(getActivityBA(), videoSize.x, videoSize.y);
            }
        } else {
            bitmapSize = cc.makePoint(getActivityBA(), cc.roundValue(getActivityBA(), bitmapSizeParam.x), cc.roundValue(getActivityBA(), bitmapSizeParam.y));
        }
        // Stored only after sizing succeeds, so an early false return leaves the previous mode in
        // place.
        this.splitFrames = splitFrames;
        try {
            List codecNames = new List();
            List mimeTypeNames = new List();
            codecNames.Initialize();
            mimeTypeNames.Initialize();
            String[] codecsFull = new String[0];
            Arrays.fill(codecsFull, "");
            // The encoder reports one comma-separated string. Each entry the parser keeps looks
            // like "name{a;b}", a prefix followed by braces that hold semicolon-separated mime
            // types.
            codecsFull = Regex.Split(",", encoder.encoderCodecs());
            if (cc.debugLevel == 2)
                cc._logmessage(getActivityBA(), "codecs:" + encoder.encoderCodecs());
            int iCutPoint;
            int iBrace;
            boolean searchDone = false;
            String sTempManufacturer = "google";
            // Collect the video codecs of one manufacturer, falling back from google to exynos to any
            while (searchDone == false) {
                for (int i = 0; i <= codecsFull.length - 1; i++) {
                    if (codecsFull[i].contains("video")) {
                        if (codecsFull[i].toLowerCase().contains(sTempManufacturer) || sTempManufacturer.equals("")) {
                            // Entries without a "{" before a "}" are skipped. For example,
                            // "name{video/avc;video/hevc}" adds two mime types, each paired with
                            // "name" at the same index in codecNames.
                            iBrace = codecsFull[i].indexOf("{");
                            iCutPoint = codecsFull[i].indexOf("}");
                            if (iBrace > -1 && iCutPoint > iBrace) {
                                sManufacturer = codecsFull[i].substring(0, iBrace);
                                String[] codecs = Regex.Split(";", codecsFull[i].substring(iBrace + 1, iCutPoint));
                                for (String stringval : codecs
                                ) {
                                    mimeTypeNames.Add(stringval);
                                    codecNames.Add(sManufacturer);
                                }
                            }
                        }
                    }
                }
                // A pass that found nothing moves on to the next manufacturer filter. After the
                // empty filter, which matches every video entry, also finds nothing, the loop ends
                // with both lists empty.
                if (mimeTypeNames.getSize() == 0) {
                    if (sTempManufacturer.equals("google")) {
                        sTempManufacturer = "exynos";
                    } else if (sTempManufacturer.equals("exynos")) {
                        sTempManufacturer = "";
                    } else {
                        searchDone = true;
                    }

                } else {
                    searchDone = true;
                    break;
                }
            }
            // Logs the raw codec string only when every pass came up empty, to help diagnose
            // devices with unusual codec names.
            if (mimeTypeNames.getSize() == 0) {
                cc._logmessage(getActivityBA(), "codecs:" + encoder.encoderCodecs());
            }
            // Prefer the usual codecs in this order, otherwise take the first one found
            if (mimeTypeNames.IndexOf("video/avc") > -1) {
                mimeType = "video/avc";
                starter.videoExtension = ".mp4";
                // codecNames runs parallel to mimeTypeNames, so the manufacturer is found at the
                // index where the chosen mime type was first added.
                sManufacturer = BA.ObjectToString(codecNames.Get(mimeTypeNames.IndexOf(mimeType)));
            } else if (mimeTypeNames.IndexOf("video/hevc") > -1) {
                mimeType = "video/hevc";
                starter.videoExtension = ".mp4";
                sManufacturer = BA.ObjectToString(codecNames.Get(mimeTypeNames.IndexOf(mimeType)));
            } else if (mimeTypeNames.IndexOf("video/3gpp") > -1) {
                mimeType = "video/3gpp";
                starter.videoExtension = ".3gp";
                sManufacturer = BA.ObjectToString(codecNames.Get(mimeTypeNames.IndexOf(mimeType)));
            } else if (mimeTypeNames.IndexOf("video/mp4v-es") > -1) {
                mimeType = "video/mp4v-es";
                starter.videoExtension = ".mp4";
                sManufacturer = BA.ObjectToString(codecNames.Get(mimeTypeNames.IndexOf(mimeType)));
            } else {
                cc.logList(getActivityBA(), "Couldn't find a usual codec within: ", mimeTypeNames);
                if (mimeTypeNames.getSize() > 0) {
                    mimeType = BA.ObjectToString(mimeTypeNames.Get(0));
                    sManufacturer = BA.ObjectToString(codecNames.Get(0));
                    if (mimeType.indexOf("vp8") > -1 || mimeType.indexOf("vp9") > -1 || mimeType.indexOf("av01") > -1) {
                        starter.videoExtension = ".webm";
                    } else {
                        iBrace = mimeType.indexOf("/");
                        // The extension is "." and the first three characters after "/", or all of
                        // them when fewer. Example: "video/abcd" gives ".abc".
                        if (iBrace + 3 < mimeType.length()) {
                            starter.videoExtension = "." + mimeType.substring(iBrace + 1, iBrace + 4);
                        } else {
                            starter.videoExtension = "." + mimeType.substring(iBrace + 1, mimeType.length());
                        }
                    }
                } else {
                    cc._logmessage(getActivityBA(), "Warning: No Google codecs found");
                }
            }
            // Nothing usable yet: also look at the non-google video codecs
            if (mimeType.equals("")) {
                // This pass uses the same "name{...}" parsing but skips google entries. It only
                // runs when no mime type was chosen above.
                for (int i = 0; i <= codecsFull.length - 1; i++) {
                    if (codecsFull[i].contains("video") && !codecsFull[i].toLowerCase().contains("google")) {
                        iBrace = codecsFull[i].indexOf("{");
                        iCutPoint = codecsFull[i].indexOf("}");
                        if (iBrace > -1 && iCutPoint > iBrace) {
                            sManufacturer = codecsFull[i].substring(0, iBrace);
                            String[] codecs = Regex.Split(";", codecsFull[i].substring(iBrace + 1, iCutPoint));
                            for (String stringval : codecs
                            ) {
                                mimeTypeNames.Add(stringval);
                                codecNames.Add(sManufacturer);
                            }
                        }
                    }
                }
                if (mimeTypeNames.IndexOf("video/avc") > -1) {
                    mimeType = "video/avc";
                    starter.videoExtension = ".mp4";
                    sManufacturer = BA.ObjectToString(codecNames.Get(mimeTypeNames.IndexOf(mimeType)));
                } else if (mimeTypeNames.IndexOf("video/hevc") > -1) {
                    mimeType = "video/hevc";
                    starter.videoExtension = ".mp4";
                    sManufacturer = BA.ObjectToString(codecNames.Get(mimeTypeNames.IndexOf(mimeType)));
                } else if (mimeTypeNames.IndexOf("video/3gpp") > -1) {
                    mimeType = "video/3gpp";
                    starter.videoExtension = ".3gp";
                    sManufacturer = BA.ObjectToString(codecNames.Get(mimeTypeNames.IndexOf(mimeType)));
                } else if (mimeTypeNames.IndexOf("video/mp4v-es") > -1) {
                    mimeType = "video/mp4v-es";
                    starter.videoExtension = ".mp4";
                    sManufacturer = BA.ObjectToString(codecNames.Get(mimeTypeNames.IndexOf(mimeType)));
                } else {
                    cc.logList(getActivityBA(), "Couldn't find a usual codec within: ", mimeTypeNames);
                    if (mimeTypeNames.getSize() > 0) {
                        mimeType = BA.ObjectToString(mimeTypeNames.Get(0));
                        sManufacturer = BA.ObjectToString(codecNames.Get(0));
                        if (mimeType.indexOf("vp8") > -1 || mimeType.indexOf("vp9") > -1 || mimeType.indexOf("av01") > -1) {
                            starter.videoExtension = ".webm";
                        } else {
                            iBrace = mimeType.indexOf("/");
                            if (iBrace + 3 < mimeType.length()) {
                                starter.videoExtension = "." + mimeType.substring(iBrace + 1, iBrace + 4);
                            } else {
                                starter.videoExtension = "." + mimeType.substring(iBrace + 1, mimeType.length());
                            }
                        }
                    } else {
                        cc._logmessage(getActivityBA(), "Error: No codecs found");
                        return false;
                    }
                }
            }
        } catch (Exception e) {
            // An exception during codec selection is logged and not rethrown. The method goes on
            // with whatever mimeType and extension were set before it was thrown.
            ba.setLastException(e);
            cc._logmessage(getActivityBA(), "Error 25999" + BA.ObjectToString(Common.LastException(getActivityBA())));
        }
        // Timing starts here, before the output file checks and the setup, so duration also covers
        // session setup.
        startTime = DateTime.getNow();
        // The output name is the given path plus the extension chosen above. The same string is
        // later passed to the encoder's setup.
        getpathfromcontentresultasync._dirandfilename outputFile = cc._getdirandfile(getActivityBA(),
                path + starter.videoExtension);
        if (File.Exists(outputFile.Dir, outputFile.Filename)) {
            // An existing output is deleted only when overwrite is true. Otherwise the call stops
            // with errorCode 2 and no session is opened.
            if (overwrite) {
                if (File.Delete(outputFile.Dir, outputFile.Filename) == false) {
                    errorCode = 3;
                    return false;
                }
            } else {
                errorCode = 2;
                return false;
            }
        }
        if (cc.debugLevel == 2)
            cc._logmessage(getActivityBA(), "Chosen codec:" + sManufacturer + ":" + mimeType);
        // A failed setup must not leave the last session's params looking open.
        encoderParams = new JavaObject();
        try {
            // The encoder's setup result is wrapped in a JavaObject. finishEncoding and the write
            // methods later cast its inner object back to the encoder's params type.
            encoderParams = (JavaObject)
                    AbsObjectWrapper.ConvertToWrapper(new JavaObject(), encoder.setup(path + starter.videoExtension,
                            this.bitmapSize.x, this.bitmapSize.y,
                            mimeType, sManufacturer, bitrate, keyFrameFrequency, fps));
        } catch (Exception e) {
            ba.setLastException(e);
            cc._logmessage(getActivityBA(), "Error 8834: " + Common.LastException(getActivityBA()).getMessage());
            errorMessage = Common.LastException(getActivityBA()).getMessage();
            errorCode = 1;
        }
        // encoderOpen is set only on success, which is what allows finishEncoding to end the
        // session later.
        if (encoderParams.IsInitialized()) {
            encoderOpen = encoderParams.IsInitialized();
            return (encoderParams != null);
        } else {
            return false;
        }
    }

    /**
     * Only stores the text. writeFrame draws it in split mode, and only when setCaptionStyle has
     * turned captions on.
     */
    public String setCaption(String text) throws Exception {
        caption = text;
        return "";
    }

    /**
     * Returns true at once when no session is open, so a second call is harmless. Otherwise it
     * ends the session and records duration in milliseconds since startEncoding.
     */
    public boolean finishEncoding() throws Exception {
        if (encoderOpen == false) {
            return true;
        } else {
            // Cleared before the encoder is told to end, so a failed end is not attempted again by
            // a later call.
            encoderOpen = false;
            try {
                encoder.endEncoding((BitmapToVideoEncoder.mediacodecParams) encoderParams.getObject());
                duration = DateTime.getNow() - startTime;
                return true;
            } catch (Exception e) {
                ba.setLastException(e);
                cc._logmessage(getActivityBA(), "Error:3522 " + Common.LastException(getActivityBA()).getMessage());
                errorMessage = Common.LastException(getActivityBA()).getMessage();
                errorCode = 1;
                return false;
            }
        }
    }

    /**
     * Returns false for a null or uninitialised bitmap, and also when the encoder rejects the
     * frame or throws; a throw also records errorMessage and sets errorCode to 1.
     */
    public boolean writeFrame(CanvasWrapper.BitmapWrapper source) throws Exception {
        if (source == null || source.IsInitialized() == false) {
            cc._logmessage(getActivityBA(), "Error: 25284 bitmap=null");
            return false;
        }

        boolean result = false;
        CanvasWrapper.BitmapWrapper toEncode = null;

        // When starter.drawBorder is set, a white outline is drawn on a mutable ARGB_8888 copy,
        // and that copy is what gets encoded.
        if (starter.drawBorder) {
            CanvasWrapper can = new CanvasWrapper();
            CanvasWrapper.RectWrapper r = new CanvasWrapper.RectWrapper();

            // The border goes on a copy, so the caller's bitmap stays as it was.
            can.Initialize2(((Bitmap) source.getObject()).copy(Bitmap.Config.ARGB_8888, true));

            r.Initialize(0, 0, source.getWidth(), source.getHeight());
            can.DrawBitmap((Bitmap) source.getObject(), (Rect) (Common.Null), r.getObject());

            // The stroke is 2% of the shorter side, truncated: a 1000x500 bitmap gets a 10-pixel
            // border, and anything under 50 pixels on its short side gets width 0.
            int borderwidth = (int) (Common.Min(source.getWidth(), source.getHeight()) * 0.02);

            can.DrawRect((Rect) (r.getObject()), Colors.White, false, borderwidth);

            toEncode = can.getBitmap();
        } else {

            toEncode = source;
        }

        // Split mode draws the frame onto a fresh videoSize bitmap, letterboxing it along the axis
        // where frameSize is smaller.
        if (splitFrames) {
            CanvasWrapper.BitmapWrapper background = new CanvasWrapper.BitmapWrapper();
            background.InitializeMutable(videoSize.x, videoSize.y);
            CanvasWrapper can = new CanvasWrapper();
            can.Initialize2((Bitmap) (background.getObject()));
            CanvasWrapper.RectWrapper dest;
            dest = new CanvasWrapper.RectWrapper();
            // With videoSize 1280x720 and frameSize 1280x640, the widths match, so dest is (0, 40,
            // 1280, 680); a 40-pixel band stays above and below the frame.
            if (videoSize.x == frameSize.x) {
                dest.Initialize(0, (int) (0.5d * (videoSize.y - frameSize.y)), videoSize.x,
                        (int) (0.5d * (videoSize.y + frameSize.y)));
            } else {
                dest.Initialize((int) (0.5d * (videoSize.x - frameSize.x)), 0,
                        (int) (0.5d * (videoSize.x + frameSize.x)), videoSize.y);
            }
            can.DrawBitmap((Bitmap) (toEncode.getObject()), (Rect) (Common.Null), dest.getObject());
            try {
                // Captions and frame numbers are drawn only in split mode. A non-empty caption
                // wins, prefixed with the frame number when that is shown too, e.g. "12:caption".
                if (showFrameNumber || (showCaption && caption.equals("") == false)) {
                    String numericString = BA.NumberToString(frameCount);
                    // The label is drawn in white, using the default typeface at size 20, at
                    // captionPosition.
                    B4XViewWrapper.B4XFont b4XFont = B4XViewWrapper.XUI.CreateFont(TypefaceWrapper.DEFAULT, 20f);
                    if (showCaption && caption.equals("") == false) {
                        result = encoder.writeBitmap((BitmapToVideoEncoder.mediacodecParams) encoderParams.getObject(),
                                cc.drawLabel(getActivityBA(), (B4XViewWrapper.B4XBitmapWrapper)
                                                AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper.B4XBitmapWrapper(), (Bitmap) can.getBitmap().getObject()),
                                        (showFrameNumber ? numericString + ":" : "") + caption, b4XFont, Colors.White, captionPosition).getObject());
                    } else if (showFrameNumber) {
                        result = encoder.writeBitmap((BitmapToVideoEncoder.mediacodecParams) encoderParams.getObject(),
                                cc.drawLabel(getActivityBA(), (B4XViewWrapper.B4XBitmapWrapper)
                                                AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper.B4XBitmapWrapper(), (Bitmap) can.getBitmap().getObject()),
                                        numericString, b4XFont, Colors.White, captionPosition).getObject());

                    }
                } else {
                    result = encoder.writeBitmap((BitmapToVideoEncoder.mediacodecParams) encoderParams.getObject(),
                            (Bitmap) (can.getBitmap().getObject()));
                }
            } catch (Exception e) {
                ba.setLastException(e);
                cc._logmessage(getActivityBA(), "Error:3526 " + Common.LastException(getActivityBA()).getMessage());
                errorMessage = Common.LastException(getActivityBA()).getMessage();
                errorCode = 1;
            }
        } else {
            try {
                result = encoder.writeBitmap((BitmapToVideoEncoder.mediacodecParams) encoderParams.getObject(),
                        (Bitmap) (toEncode.getObject()));
            } catch (Exception e) {
                ba.setLastException(e);
                cc._logmessage(getActivityBA(), "Error:3525 " + Common.LastException(getActivityBA()).getMessage());
                errorMessage = Common.LastException(getActivityBA()).getMessage();
                errorCode = 1;
            }
        }
        // frameCount advances only for accepted frames, so it matches what the encoder actually
        // took.
        if (result) {
            frameCount++;
        }
        return result;
    }

    /**
     * Returns false when no session params exist or the file is missing. In split mode, the file
     * is loaded and letterboxed like writeFrame does it, but without a border, caption or frame
     * number.
     */
    public boolean writeFrameFromFile(String path) throws Exception {
        boolean result = false;
        if (encoderParams.IsInitialized() == false) {
            return false;
        }
        getpathfromcontentresultasync._dirandfilename aDF = new getpathfromcontentresultasync._dirandfilename();
        aDF = cc._getdirandfile(getActivityBA(), path);
        if (File.Exists(aDF.Dir, aDF.Filename) == false) {
            return false;
        }
        if (splitFrames) {
            CanvasWrapper.BitmapWrapper background = null;
            background = new CanvasWrapper.BitmapWrapper();
            background.InitializeMutable(videoSize.x, videoSize.y);
            CanvasWrapper can = new CanvasWrapper();
            CanvasWrapper.BitmapWrapper source = new CanvasWrapper.BitmapWrapper();
            source.Initialize(aDF.Dir, aDF.Filename);
            can.Initialize2((Bitmap) (background.getObject()));
            CanvasWrapper.RectWrapper dest;
            dest = new CanvasWrapper.RectWrapper();
            if (videoSize.x == frameSize.x) {
                dest.Initialize(0, (int) (0.5d * (videoSize.y - frameSize.y)),
                        videoSize.x, (int) (0.5d * (videoSize.y + frameSize.y)));
            } else {
                dest.Initialize((int) (0.5d * (videoSize.x - frameSize.x)), 0,
                        (int) (0.5d * (videoSize.x + frameSize.x)), videoSize.y);
            }
            can.DrawBitmap((Bitmap) (source.getObject()), (Rect) (Common.Null), dest.getObject());
            try {
                result = encoder.writeBitmap((BitmapToVideoEncoder.mediacodecParams) encoderParams.getObject(),
                        (Bitmap) (can.getBitmap().getObject()));
            } catch (Exception e) {
                ba.setLastException(e);
                cc._logmessage(getActivityBA(), "Error:3528 " + Common.LastException(getActivityBA()).getMessage());
                errorMessage = Common.LastException(getActivityBA()).getMessage();
                errorCode = 1;
            }
        } else {
            try {
                // Outside split mode the file's path goes straight to the encoder, and no bitmap
                // is loaded here.
                result = encoder.writeImageFile((BitmapToVideoEncoder.mediacodecParams) encoderParams.getObject(), path);
            } catch (Exception e) {
                ba.setLastException(e);
                cc._logmessage(getActivityBA(), "Error:3529 " + Common.LastException(getActivityBA()).getMessage());
                errorMessage = Common.LastException(getActivityBA()).getMessage();
                errorCode = 1;
            }
        }
        if (result) {
            frameCount++;
        }
        return result;
    }

    /**
     * Scales aSize by scale and returns the scaled area as an int, or 0 when either scaled side
     * exceeds its limit by half a pixel or more. For example, scale 1.28 on 1000x500 with limits
     * 1280x720 gives 1280x640, an area of about 819200.
     */
    public int scaledArea(float scale, bitmapfunctions._point aSize, int maxW, int maxH) throws Exception {
        if (aSize.x * scale < maxW + 0.5 && aSize.y * scale < maxH + 0.5) {
            return (int) (aSize.x * scale * aSize.y * scale);
        } else {
            return 0;
        }
    }

    public int sizeFits(bitmapfunctions._point size, bitmapfunctions._point maxSize) throws Exception {
        // Returns 2 only when size is strictly larger than maxSize on both axes, comparing x to
        // maxSize's longer side and y to its shorter side, so maxSize's orientation does not
        // matter. Returns 1 when only x is larger, otherwise 0.
        if (size.x > Common.Max(maxSize.x, maxSize.y)) {
            if (size.y > Common.Min(maxSize.x, maxSize.y)) {
                return 2;
            } else {
                return 1;
            }
        } else {
            return 0;
        }
    }

    /**
     * Returns the first standard size larger than maxSize on both axes, trying 176x144, 320x240
     * and then 480x360, and falls back to 1280x720. For example, 300x200 gives 320x240, 100x80
     * gives 176x144, and 1000x500 falls through to 1280x720.
     */
    public bitmapfunctions._point chooseFrameSize(bitmapfunctions._point maxSize) throws Exception {
        bitmapfunctions._point size = new bitmapfunctions._point();
        size = cc.makePoint(getActivityBA(), 176, 144);
        if (sizeFits(size, maxSize) == 2) {
            return size;
        } else {
            size = cc.makePoint(getActivityBA(), 320, 240);
            if (sizeFits(size, maxSize) == 2) {
                return size;
            } else {
                size = cc.makePoint(getActivityBA(), 480, 360);
                if (sizeFits(size, maxSize) == 2) {
                    return size;
                } else {
                    return cc.makePoint(getActivityBA(), 1280, 720);
                }
            }
        }
    }

    /**
     * Chooses between the standard size as is and its rotation by comparing how much area the
     * scaled bitmap covers in each. It sets videoSize to the winner and replaces frameSize with a
     * new point object.
     */
    public boolean fitFrame(bitmapfunctions._point maxSize) throws Exception {
        float landscapeScale = 0;
        int landscapeFill = 0;
        float portraitScale = 0;
        int portraitFill = 0;
        float scaleH = 0;
        float scaleV = 0;

        int landscapeArea = 0;
        int portraitArea = 0;

        bitmapfunctions._point fitSize = chooseFrameSize(maxSize);
        if (fitSize != null) {
            // The first pair scales maxSize to the standard width or height. The second pair does
            // the same for the rotated size, where the width limit is fitSize.y.
            if (scaleMode != 2) {
                scaleH = (float) (fitSize.x / (double) maxSize.x);
                landscapeArea = scaledArea(scaleH, maxSize, fitSize.x, fitSize.y);
                scaleV = (float) (fitSize.y / (double) maxSize.y);
                portraitArea = scaledArea(scaleV, maxSize, fitSize.x, fitSize.y);
            }

            if (scaleMode != 1) {
                landscapeScale = (float) (fitSize.y / (double) maxSize.x);
                landscapeFill = scaledArea(landscapeScale, maxSize, fitSize.y, fitSize.x);
                portraitScale = (float) (fitSize.x / (double) maxSize.y);
                portraitFill = scaledArea(portraitScale, maxSize, fitSize.y, fitSize.x);
            }

            // Ties go to the unrotated size. For 1000x500, the unrotated area is about 819200,
            // against about 259200 rotated, so videoSize stays 1280x720.
            if (Common.Max(landscapeArea, portraitArea) >= Common.Max(landscapeFill, portraitFill)) {
                videoSize.x = fitSize.x;
                videoSize.y = fitSize.y;

                // Scales by whichever axis gave the larger area. Here the landscape case makes
                // frameSize (1000*1280/1000, 500*1280/1000) = 1280x640.
                if (landscapeArea > portraitArea) {
                    frameSize = cc.makePoint(getActivityBA(), (int) (maxSize.x * videoSize.x / (double) maxSize.x),
                            (int) (maxSize.y * videoSize.x / (double) maxSize.x));
                } else {
                    frameSize = cc.makePoint(getActivityBA(), (int) (maxSize.x * videoSize.y / (double) maxSize.y),
                            (int) (maxSize.y * videoSize.y / (double) maxSize.y));
                }
            } else {
                videoSize.x = fitSize.y;
                videoSize.y = fitSize.x;
                if (landscapeFill > portraitFill) {
                    frameSize = cc.makePoint(getActivityBA(), (int) (maxSize.x * videoSize.x / (double) maxSize.x),
                            (int) (maxSize.y * videoSize.x / (double) maxSize.x));
                } else {
                    frameSize = cc.makePoint(getActivityBA(), (int) (maxSize.x * videoSize.y / (double) maxSize.y),
                            (int) (maxSize.y * videoSize.y / (double) maxSize.y));
                }
            }
            return true;
        } else {
            return false;
        }
    }

    // Picks the video size in the orientation of maxSize and scales the frame to fit it, keeping its aspect ratio
    public boolean fitFrameKeepAspect(bitmapfunctions._point maxSize) throws Exception {
        // Unlike fitFrame, this writes frameSize's fields in place, so any caller holding the
        // object from getFrameSize sees the change.
        bitmapfunctions._point fitSize = chooseFrameSize(maxSize);
        if (fitSize != null) {
            if (maxSize.x >= maxSize.y) {
                videoSize.x = fitSize.x;
                videoSize.y = fitSize.y;
            } else {
                videoSize.x = fitSize.y;
                videoSize.y = fitSize.x;
            }
            // The smaller of the two scale ratios wins. For 1000x500 with videoSize 1280x720, 1.28
            // is not above 1.44, so frameSize becomes 1280 by (int)(1.28*500), that is 1280x640.
            if (videoSize.x / (double) maxSize.x > videoSize.y / (double) maxSize.y) {
                frameSize.y = videoSize.y;
                frameSize.x = (int) (videoSize.y / (double) maxSize.y * maxSize.x);
            } else {
                frameSize.x = videoSize.x;
                frameSize.y = (int) (videoSize.x / (double) maxSize.x * maxSize.y);
            }
            return true;
        } else {
            return false;
        }
    }

    /**
     * Picks a standard size from the bitmap's longer axis, sets videoSize to it, and then scales
     * maxSize to fit inside it, rounding to the nearest pixel. Both points are reinitialised
     * first.
     */
    public String chooseVideoSize(bitmapfunctions._point maxSize) throws Exception {
        videoSize.Initialize();
        frameSize.Initialize();
        float scale = 0;
        // Only strictly wider bitmaps take this branch; square ones go to the portrait branch.
        if (maxSize.x > maxSize.y) {
            if (maxSize.x > 176) {
                if (maxSize.x > 320) {
                    if (maxSize.x > 480) {
                        if (maxSize.x > 1280) {
                            frameSize.x = 1920;
                            frameSize.y = 1080;
                        } else {
                            frameSize.x = 1280;
                            frameSize.y = 720;
                        }
                    } else {
                        frameSize.x = 480;
                        frameSize.y = 360;
                    }
                } else {
                    frameSize.x = 320;
                    frameSize.y = 240;
                }
            } else {
                frameSize.x = 176;
                frameSize.y = 144;
            }
            videoSize.x = frameSize.x;
            videoSize.y = frameSize.y;

            // For 1000x500 the standard size is 1280x720. The aspect ratio 2 is not below 1.78, so
            // the width sets the scale: 1.28, giving frameSize 1280x640.
            if (maxSize.x / (double) maxSize.y < frameSize.x / (double) frameSize.y) {
                scale = (float) (frameSize.y / (double) maxSize.y);
            } else {
                scale = (float) (frameSize.x / (double) maxSize.x);
            }
            frameSize.x = (int) (0.5 + maxSize.x * scale);
            frameSize.y = (int) (0.5 + maxSize.y * scale);
        } else {
            // The portrait branch tests the height against the short sides of the same standard
            // sizes, and the sizes it stores stay landscape-shaped. For example, 500x1000 picks
            // 1920x1080, then scales by 1080/1000 to a frameSize of 540x1080.
            if (maxSize.y > 144) {
                if (maxSize.y > 240) {
                    if (maxSize.y > 360) {
                        if (maxSize.y > 720) {
                            frameSize.x = 1920;
                            frameSize.y = 1080;
                        } else {
                            frameSize.x = 1280;
                            frameSize.y = 720;
                        }
                    } else {
                        frameSize.x = 480;
                        frameSize.y = 360;
                    }
                } else {
                    frameSize.x = 320;
                    frameSize.y = 240;
                }
            } else {
                frameSize.x = 176;
                frameSize.y = 144;
            }
            videoSize.x = frameSize.x;
            videoSize.y = frameSize.y;

            if (maxSize.y / (double) maxSize.x > frameSize.y / (double) frameSize.x) {
                scale = (float) (frameSize.y / (double) maxSize.y);
            } else {
                scale = (float) (frameSize.x / (double) maxSize.x);
            }
            frameSize.x = (int) (0.5 + maxSize.x * scale);
            frameSize.y = (int) (0.5 + maxSize.y * scale);
        }
        return "";
    }

    /**
     * Returns the live field object, not a copy.
     */
    public bitmapfunctions._point getFrameSize() throws Exception {
        return frameSize;
    }

    public bitmapfunctions._point getVideoSize() throws Exception {
        return videoSize;
    }

    /**
     * Builds the next JPEG name from the recording's base name and a zero-padded index of at least
     * five digits, then advances the index. For example, base "clip" at index 7 gives
     * "clip00007.jpg".
     */
    public String getNextFileName() throws Exception {
        String result = "";
        result = currentFile.Filename + Common.NumberFormat2(imageIndex, 5, 0, 0, false) + ".jpg";
        imageIndex++;
        return result;
    }

    /**
     * Saves the bitmap as the next numbered file in the recording folder. Frames outside
     * recording, or past maxFrames, are silently ignored.
     */
    public String addFrame(CanvasWrapper.BitmapWrapper bmpIn) throws Exception {
        if (isRecording && imageIndex < maxFrames) {
            cc.saveBitmapFile(getActivityBA(), (B4XViewWrapper.B4XBitmapWrapper)
                    AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper.B4XBitmapWrapper(), (Bitmap) (bmpIn.getObject())),
                    currentFile.Dir, getNextFileName());
        }
        return "";
    }

    /**
     * Loads the image at imagePath into a bitmap and saves it as the next numbered file, under the
     * same recording and limit checks as addFrame.
     */
    public String addFrameFromFile(String imagePath) throws Exception {
        if (isRecording && imageIndex < maxFrames) {
            CanvasWrapper.BitmapWrapper bmp = new CanvasWrapper.BitmapWrapper();
            getpathfromcontentresultasync._dirandfilename dAF = new getpathfromcontentresultasync._dirandfilename();
            dAF = cc._getdirandfile(getActivityBA(), imagePath);
            bmp.Initialize(dAF.Dir, dAF.Filename);
            cc.saveBitmapFile(getActivityBA(), (B4XViewWrapper.B4XBitmapWrapper)
                    AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper.B4XBitmapWrapper(), (Bitmap) bmp.getObject()),
                    currentFile.Dir, getNextFileName());
        }
        return "";
    }

    /**
     * Starts a numbered-file recording: the index is reset, up to frameTotal files are accepted,
     * and the folder is created if missing. The folder and name are copied into a new object, not
     * kept as the caller's aDF.
     */
    public String prepareFile(getpathfromcontentresultasync._dirandfilename aDF, int frameTotal) throws Exception {
        imageIndex = 0;
        isRecording = true;
        maxFrames = frameTotal;
        currentFile = new getpathfromcontentresultasync._dirandfilename();
        currentFile.Initialize();
        currentFile.Dir = aDF.Dir;
        currentFile.Filename = aDF.Filename;
        if (File.Exists(currentFile.Dir, "") == false) {
            File.MakeDir("", currentFile.Dir);

        }
        return "";
    }

    /**
     * Only blocks further saves; imageIndex and currentFile are kept.
     */
    public String stopRecording() throws Exception {
        isRecording = false;
        return "";
    }

    /**
     * Deletes the files in aDF.Dir whose names start with aDF.Filename and whose extension is
     * "jpg", such as the ones getNextFileName produces. It then tries to delete the folder itself;
     * an exception there is only logged.
     */
    public String deleteFiles(getpathfromcontentresultasync._dirandfilename aDF) throws Exception {
        if (!aDF.IsInitialized) {
            return "";
        }
        List files = new List();
        files = File.ListFiles(aDF.Dir);
        for (int i = 0; i < files.getSize(); i++) {
            String fileName = BA.ObjectToString(files.Get(i));
            if (fileName.startsWith(aDF.Filename)) {
                if (cc.getFileExtension(getActivityBA(), fileName).equals("jpg")) {
                    File.Delete(aDF.Dir, fileName);
                }
            }
        }

        try {
            File.Delete(aDF.Dir, "");
        } catch (Exception e) {
            ba.setLastException(e);
            cc._logmessage(getActivityBA(), "Error 25299" + BA.ObjectToString(Common.LastException(getActivityBA())));
        }
        return "";
    }

    public bitmapfunctions._point getBitmapSize() throws Exception {
        return bitmapSize;
    }

    /**
     * Set only by a successful finishEncoding, in milliseconds. It keeps its old value until then.
     */
    public long getDuration() throws Exception {
        return duration;
    }

    public long getFrameCount() throws Exception {
        return frameCount;
    }

    /**
     * Also replaces the shared captionPosition, moving the frame number if one is shown.
     */
    public String setCaptionStyle(boolean bShow, bitmapfunctions._pointf pos) throws Exception {
        showCaption = bShow;
        captionPosition = pos;
        return "";
    }

    /**
     * Also replaces the shared captionPosition, moving the caption if one is shown.
     */
    public String setFrameNumberStyle(boolean bShowFrameNumber, bitmapfunctions._pointf pos) throws Exception {
        showFrameNumber = bShowFrameNumber;
        captionPosition = pos;
        return "";
    }

    /**
     * Must run before any other method. innerInitialize runs _class_globals, which creates
     * videoSize; calling videoSize.Initialize before it would throw on the still-null field.
     */
    public String _initialize(BA ba) throws Exception {
        innerInitialize(ba);
        errorMessage = "";
        errorCode = 0;
        videoSize.Initialize();
        scaleMode = 0;
        return "";
    }

    /**
     * Creates the BA object only on the first call, and loads the shared sub table only once
     * across all instances. It then runs _class_globals, directly in shell mode or through a
     * raised event otherwise.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "uk.evnotia.zoetic.bitmaptovideo");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }

        }
        if (BA.isShellModeRuntimeCheck(ba)) {
            this.getClass().getMethod("_class_globals", uk.evnotia.zoetic.bitmaptovideo.class).invoke(this, new Object[]{null});
        } else {
            ba.raiseEvent2(null, true, "class_globals", false);
        }
    }

    /**
     * Records the sender and reports SubNotFound for every sub name, so no sub is dispatched from
     * here.
     */
    @Override
    public Object callSub(String sub, Object sender, Object[] args) throws Exception {
        BA.senderHolder.set(sender);
        return BA.SubDelegator.SubNotFound;
    }
}
