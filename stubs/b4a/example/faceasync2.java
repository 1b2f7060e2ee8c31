// Stands in for the faceasync2 library class (b4a.example), an asynchronous face detector: here OpenCV's
// Haar cascades (haarcascade_frontalface_alt.xml for faces, haarcascade_eye.xml for eyes, shipped in the
// bytedeco opencv platform jar) run on a background thread. Points are android.graphics.PointF.
package b4a.example;

import android.graphics.Bitmap;
import android.graphics.PointF;
import android.util.Log;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;

import org.bytedeco.javacpp.Loader;
import org.bytedeco.opencv.global.opencv_core;
import org.bytedeco.opencv.global.opencv_imgproc;
import org.bytedeco.opencv.opencv_core.Mat;
import org.bytedeco.opencv.opencv_core.Rect;
import org.bytedeco.opencv.opencv_core.RectVector;
import org.bytedeco.opencv.opencv_core.Size;
import org.bytedeco.opencv.opencv_objdetect.CascadeClassifier;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.HashMap;
import java.util.LinkedHashMap;

public class faceasync2 extends B4AClass.ImplB4AClass implements BA.SubDelegator {
    private static HashMap<String, Method> htSubs;
    /** Landmark ids; a face's map holds the point of each landmark found under its id. */
    public static final int LEFT_EYE = 4;
    public static final int RIGHT_EYE = 10;
    private static final HashMap<String, File> cascadeFiles = new HashMap<String, File>();

    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "b4a.example.faceasync2");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
        }
        if (BA.isShellModeRuntimeCheck(ba)) {
            this.getClass().getMethod("_class_globals", faceasync2.class).invoke(this, new Object[] {null});
        } else {
            ba.raiseEvent2(null, true, "class_globals", false);
        }
    }

    public int _accuratemode = 0;
    public int _landmarktype = 0;
    public float _scale = 0f;
    public volatile boolean _cancelled = false;
    public CascadeClassifier _faces = null;
    public CascadeClassifier _eyes = null;

    public String _class_globals() throws Exception {
        _accuratemode = 0;
        _landmarktype = 0;
        _scale = 1f;
        _cancelled = false;
        _faces = null;
        _eyes = null;
        return "";
    }

    public String _initialize(BA _ba) throws Exception {
        innerInitialize(_ba);
        return "";
    }

    /** 1 searches the picture in finer steps (slower, finds more); 0 in coarse ones. */
    public String _setaccuratemode(int _mode) throws Exception {
        _accuratemode = _mode;
        return "";
    }

    /** Does nothing: OpenCV's cascades make no classifications (smiling, eyes open). */
    public String _setclassificationtype(int _type) throws Exception {
        return "";
    }

    /** 1 also looks for the eyes of every face; 0 finds faces only. */
    public String _setlandmarktype(int _type) throws Exception {
        _landmarktype = _type;
        return "";
    }

    /** Loads the cascades; when OpenCV cannot be loaded the detector stays not operational. */
    public String _createdetector() throws Exception {
        try {
            _faces = new CascadeClassifier(cascadeFile("haarcascade_frontalface_alt.xml").getPath());
            _eyes = new CascadeClassifier(cascadeFile("haarcascade_eye.xml").getPath());
        } catch (Exception | LinkageError e) {
            Log.w("B4A", "faceasync2: OpenCV not available: " + e);
            _faces = null;
            _eyes = null;
        }
        return "";
    }

    public boolean _isoperational() throws Exception {
        return _faces != null && !_faces.empty() && _eyes != null && !_eyes.empty();
    }

    /** The id of "LEFT_EYE" or "RIGHT_EYE" (the eyes on the picture's left and right); -1 for any other name. */
    public int _getlandmarkidbyname(String _name) throws Exception {
        if (_name.equals("LEFT_EYE"))
            return LEFT_EYE;
        if (_name.equals("RIGHT_EYE"))
            return RIGHT_EYE;
        return -1;
    }

    /** Found positions and sizes are multiplied by this, e.g. 4 when the bitmap was scanned at a quarter size. */
    public String _setscale(float _s) throws Exception {
        _scale = _s;
        return "";
    }

    public String _cancelface() throws Exception {
        _cancelled = true;
        return "";
    }

    public boolean _wascancelled() throws Exception {
        return _cancelled;
    }

    /** Completes with a List of one Map per face: "Position" (top left), "Width", "Height" and, with landmarks,
     *  the eyes found under their ids. A cancelled scan completes with no faces. */
    public Common.ResumableSubWrapper _scanbitmapwait(CanvasWrapper.BitmapWrapper _bmp) throws Exception {
        ResumableSub_scanBitmapWait rsub = new ResumableSub_scanBitmapWait(this, _bmp);
        rsub.resume(ba, null);
        return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
    }

    public static class ResumableSub_scanBitmapWait extends BA.ResumableSub {
        faceasync2 parent;
        CanvasWrapper.BitmapWrapper _bmp;

        public ResumableSub_scanBitmapWait(faceasync2 parent, CanvasWrapper.BitmapWrapper _bmp) {
            this.parent = parent;
            this._bmp = _bmp;
        }

        @Override
        public void resume(final BA ba, Object[] result) throws Exception {
            switch (state) {
                case 0:
                    this.state = 1;
                    parent._cancelled = false;
                    // The pixels are read now, the search runs on a background thread
                    Bitmap b = _bmp.getObject();
                    final int w = b.getWidth(), h = b.getHeight();
                    final int[] pixels = new int[w * h];
                    b.getPixels(pixels, 0, w, 0, 0, w, h);
                    final CascadeClassifier faces = parent._faces, eyes = parent._landmarktype == 1 ? parent._eyes : null;
                    final double step = parent._accuratemode == 1 ? 1.05 : 1.2;
                    final float scale = parent._scale;
                    Thread t = new Thread(() -> {
                        List found = parent.detect(faces, eyes, pixels, w, h, step, scale);
                        BA.handler.post(() -> resumeNow(ba, new Object[] {found}));
                    }, "faceasync2");
                    t.setDaemon(true);
                    t.start();
                    return;
                case 1:
                    this.state = -1;
                    Common.ReturnFromResumableSub(this, result[0]);
                    return;
            }
        }
    }

    private List detect(CascadeClassifier faces, CascadeClassifier eyes, int[] pixels, int w, int h, double step, float scale) {
        List found = new List();
        found.Initialize();
        if (faces == null || _cancelled)
            return found;
        byte[] grey = new byte[w * h];
        for (int i = 0; i < grey.length; i++) {
            int p = pixels[i];
            grey[i] = (byte) ((299 * ((p >> 16) & 0xff) + 587 * ((p >> 8) & 0xff) + 114 * (p & 0xff)) / 1000);
        }
        Mat image = new Mat(h, w, opencv_core.CV_8UC1);
        image.data().put(grey);
        opencv_imgproc.equalizeHist(image, image);
        RectVector rects = new RectVector();
        int least = Math.max(20, Math.min(w, h) / 10);
        synchronized (faces) {
            faces.detectMultiScale(image, rects, step, 3, 0, new Size(least, least), new Size());
        }
        for (long i = 0; i < rects.size(); i++) {
            if (_cancelled) {
                found.Clear();
                break;
            }
            Rect r = rects.get(i);
            LinkedHashMap<Object, Object> face = new LinkedHashMap<Object, Object>();
            face.put("Position", new PointF(r.x() * scale, r.y() * scale));
            face.put("Width", r.width() * scale);
            face.put("Height", r.height() * scale);
            if (eyes != null)
                findEyes(eyes, image, r, step, scale, face);
            found.Add(face);
        }
        return found;
    }

    /** Looks in the upper part of the face; the biggest eye on each side of the face's middle counts. LEFT_EYE is the
     *  one on the picture's left (the smaller x). */
    private static void findEyes(CascadeClassifier eyes, Mat image, Rect face, double step, float scale, LinkedHashMap<Object, Object> into) {
        Mat upper = new Mat(image, new Rect(face.x(), face.y(), face.width(), face.height() * 3 / 5));
        RectVector rects = new RectVector();
        synchronized (eyes) {
            eyes.detectMultiScale(upper, rects, step, 3, 0, new Size(face.width() / 10, face.width() / 10), new Size(face.width() / 2, face.width() / 2));
        }
        Rect left = null, right = null;
        for (long i = 0; i < rects.size(); i++) {
            Rect e = rects.get(i);
            boolean onLeft = e.x() + e.width() / 2 < face.width() / 2;
            Rect best = onLeft ? left : right;
            if (best == null || e.area() > best.area()) {
                if (onLeft)
                    left = e;
                else
                    right = e;
            }
        }
        if (left != null)
            into.put(LEFT_EYE, centre(face, left, scale));
        if (right != null)
            into.put(RIGHT_EYE, centre(face, right, scale));
    }

    private static PointF centre(Rect face, Rect eye, float scale) {
        return new PointF((face.x() + eye.x() + eye.width() / 2f) * scale, (face.y() + eye.y() + eye.height() / 2f) * scale);
    }

    /** The cascade from the opencv platform jar, copied once to a temporary file that CascadeClassifier can read. */
    private static synchronized File cascadeFile(String name) throws Exception {
        File f = cascadeFiles.get(name);
        if (f == null) {
            String resource = "/org/bytedeco/opencv/" + Loader.getPlatform() + "/share/opencv4/haarcascades/" + name;
            try (InputStream in = faceasync2.class.getResourceAsStream(resource)) {
                if (in == null)
                    throw new java.io.FileNotFoundException(resource);
                f = File.createTempFile("cascade", ".xml");
                f.deleteOnExit();
                Files.copy(in, f.toPath(), StandardCopyOption.REPLACE_EXISTING);
            }
            cascadeFiles.put(name, f);
        }
        return f;
    }

    @Override
    public Object callSub(String method, Object sender, Object[] args) throws Exception {
        BA.senderHolder.set(sender);
        return BA.SubDelegator.SubNotFound;
    }
}
