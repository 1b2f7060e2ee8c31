package uk.evnotia.zoetic;

import android.graphics.Bitmap;
import android.view.ViewGroup;
import android.widget.TextView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.drawable.BitmapDrawable;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.streams.File;

import b4a.example.bitmapfunctions;
import b4a.example.getpathfromcontentresultasync;
import b4a.example3.customlistview;

import com.AB.ABExtDrawing.ABExtDrawing;

/**
 * Static helpers that read and write the shared project state held in starter.
 */
public class ccz {
    private static ccz mostCurrent = new ccz();

    // Maps points into the output crop: scales them so the crop fits the maximum output
    // dimension, rotates them around the origin and shifts them relative to the crop.
    public static String _mapptstocropr(BA ba, bitmapfunctions._pointf[] _pts, bitmapfunctions._pointf _origin,
            bitmapfunctions._pointf _scale, float _angle, bitmapfunctions._pointf _center,
            bitmapfunctions._point _reference, bitmapfunctions._point _size) throws Exception {
        bitmapfunctions._pointf _cropsize = new bitmapfunctions._pointf();
        _cropsize.x = starter._projectstatus.targetCrop.getRight() - starter._projectstatus.targetCrop.getLeft();
        _cropsize.y = starter._projectstatus.targetCrop.getBottom() - starter._projectstatus.targetCrop.getTop();
        double _maxdim = starter._projectstatus.maxOutputDimension;
        // This scale makes the longer crop side fit maxOutputDimension. For example, a 4096x3000
        // crop with a maximum of 2048 gives 0.5.
        float _s = (float) (_maxdim / Common.Max(_cropsize.x, _cropsize.y));
        // framelimit counts calls that shrink the output, once per call rather than once per
        // point.
        if (_s < 1.0F) {
            starter._framelimit++;
        }
        bitmapfunctions._pointf _xy = new bitmapfunctions._pointf();
        bitmapfunctions._pointf _cxy = new bitmapfunctions._pointf();
        _xy.Initialize();
        _cxy.Initialize();
        // 57.2958 is degrees per radian, so this converts degrees to radians. The sign is flipped,
        // so the rotation runs the other way from the angle given; 90 degrees gives about -1.5708.
        double _rad = -(float) (_angle / 57.2958);
        double _sina = Common.Sin(_rad);
        double _cosa = Common.Cos(_rad);
        int _limit = _pts.length - 1;
        for (int _i = 0; _i <= _limit; _i++) {
            // Each point is overwritten in place. _xy and _cxy are reused scratch values, so the
            // loop makes no new objects.
            _xy.x = (_pts[_i].x - _origin.x) * _s;
            _xy.y = (_pts[_i].y - _origin.y) * _s;
            _cxy.x = (float) (_scale.x * (_xy.x * _cosa - _xy.y * _sina));
            _cxy.y = (float) (_scale.y * (_xy.y * _cosa + _xy.x * _sina));
            // The centre is rescaled by reference/size, then the crop's left and top edges (also
            // scaled) are subtracted. This makes the result relative to the crop's corner.
            _pts[_i].x = (float) (_cxy.x + (double) (_center.x * _s * _reference.x) / (double) _size.x
                    - starter._projectstatus.targetCrop.getLeft() * _s);
            _pts[_i].y = (float) (_cxy.y + (double) (_center.y * _s * _reference.y) / (double) _size.y
                    - starter._projectstatus.targetCrop.getTop() * _s);
        }
        return "";
    }

    // Maps points onto the workspace: zooms them around the origin, rotates and scales them,
    // then shifts them by the centre, the workspace bounds and the given offset.
    public static String _maptoworkspace(BA ba, bitmapfunctions._pointf[] _pts, bitmapfunctions._pointf _origin,
            bitmapfunctions._pointf _scale, float _angle, bitmapfunctions._pointf _center,
            bitmapfunctions._pointf _offset, float _zoom, bitmapfunctions._point _size) throws Exception {
        bitmapfunctions._pointf _xy = new bitmapfunctions._pointf();
        bitmapfunctions._pointf _cxy = new bitmapfunctions._pointf();
        bitmapfunctions._pointf _unit = new bitmapfunctions._pointf();
        _unit.Initialize();
        // Workspace units per source pixel. For example, a workspace size of 1000 over a size.x of
        // 500 gives 2.
        _unit.x = (float) ((double) starter._workspacesize / (double) _size.x);
        _unit.y = (float) ((double) starter._workspacesize / (double) _size.y);
        _xy.Initialize();
        _cxy.Initialize();
        double _rad = -(float) (_angle / 57.2958);
        double _sin = Common.Sin(_rad);
        double _cos = Common.Cos(_rad);
        int _limit = _pts.length - 1;
        for (int _i = 0; _i <= _limit; _i++) {
            // Zoom is applied before rotation and scale. Here the centre is converted with unit,
            // not reference/size as in _mapptstocropr.
            _xy.x = (_pts[_i].x - _origin.x) * _zoom;
            _xy.y = (_pts[_i].y - _origin.y) * _zoom;
            _cxy.x = (float) ((_xy.x * _cos - _xy.y * _sin) * _scale.x);
            _cxy.y = (float) ((_xy.y * _cos + _xy.x * _sin) * _scale.y);
            _pts[_i].x = _cxy.x + _center.x * _zoom * _unit.x - starter._workspacerect.left * _zoom - _offset.x;
            _pts[_i].y = _cxy.y + _center.y * _zoom * _unit.y - starter._workspacerect.bottom * _zoom - _offset.y;
        }
        return "";
    }

    public static String _scrolltoname(BA ba, customlistview _customlistview1, String _innames) throws Exception {
        PanelWrapper _p = new PanelWrapper();
        LabelWrapper _l = new LabelWrapper();
        String _wn = "";
        int _limit = _customlistview1._getsize() - 1;
        for (int _i = 0; _i <= _limit; _i++) {
            _p = (PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(),
                    (ViewGroup) _customlistview1._getpanel(_i).getObject());
            _l = (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(),
                    (TextView) _p.GetView(2).getObject());
            int _bracket = _l.getText().indexOf("(");
            if (_bracket != -1) {
                // the name ends one character before the bracketed suffix
                _wn = _l.getText().substring(0, _bracket - 1).trim();
            } else {
                _wn = _l.getText().trim();
            }
            // The comparison is exact and case-sensitive, and the first match wins. If nothing
            // matches, the list is left as it is.
            if ((_wn).equals(_innames)) {
                // The list scrolls only when the item is off screen, so an item already in view
                // does not jump.
                if (_i < _customlistview1._getfirstvisibleindex() || _i > _customlistview1._getlastvisibleindex()) {
                    _customlistview1._scrolltoitem(_i);
                }
                return "";
            }
        }
        return "";
    }

    public static String _setactivitybackground(BA ba, ConcreteViewWrapper _v) throws Exception {
        ABExtDrawing _draw = new ABExtDrawing();
        BitmapDrawable _bd = new BitmapDrawable();
        CanvasWrapper.BitmapWrapper _abmp = new CanvasWrapper.BitmapWrapper();
        CanvasWrapper.BitmapWrapper _bmpr = null;
        getpathfromcontentresultasync._dirandfilename _bg = null;
        // With no project status or name, the view's background is left unchanged.
        if (starter._projectstatus == null) {
            return "";
        }
        if (starter._projectstatus.nameL == null) {
            return "";
        }
        // A non-empty name uses the project thumbnail. A missing thumbnail or an empty name falls
        // back to the asset image.
        if ((starter._projectstatus.nameL).equals("") == false) {
            _bg = _getthumblocation(ba, starter._projectstatus.nameL);
            if (File.Exists(_bg.Dir, _bg.Filename)) {
                // The image is loaded at view size with its aspect ratio kept, then blurred. It is
                // resized to the exact view size further down.
                _abmp = (CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(),
                        _draw.Blur(Common.LoadBitmapResize(_bg.Dir, _bg.Filename, _v.getWidth(), _v.getHeight(), true).getObject(),
                        4.0F, 1));
            } else {
                try {
                    _abmp = (CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(),
                            _draw.Blur(Common.LoadBitmapResize(File.getDirAssets(), starter._exportdirname, _v.getWidth(),
                            _v.getHeight(), true).getObject(), 4.0F, 1));
                } catch (Exception e16) {
                    (ba.processBA == null ? ba : ba.processBA).setLastException(e16);
                    // If loading fails, _abmp stays uninitialized, so the background is not
                    // changed.
                    cc._logerror(ba, "Error: " + BA.NumberToString(5261));
                }
            }
        } else {
            try {
                _abmp = (CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(),
                        _draw.Blur(Common.LoadBitmapResize(File.getDirAssets(), starter._exportdirname, _v.getWidth(),
                        _v.getHeight(), true).getObject(), 4.0F, 1));
            } catch (Exception e21) {
                (ba.processBA == null ? ba : ba.processBA).setLastException(e21);
                cc._logerror(ba, "Error: " + BA.NumberToString(52629) + " " + Common.LastException(ba).getMessage());
            }
        }
        // The background is replaced only when a bitmap was loaded.
        if (_abmp.IsInitialized()) {
            _bmpr = (CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(),
                    (Bitmap) cc._resizebitmap(ba,
                    (B4XViewWrapper.B4XBitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper.B4XBitmapWrapper(),
                    (Bitmap) _abmp.getObject()), _v.getWidth(), _v.getHeight()).getObject());
            _bd.Initialize(_bmpr.getObject());
            _v.setBackground(_bd.getObject());
        }
        return "";
    }

    /**
     * This always requests a stats update.
     */
    public static String _setprojectname(BA ba, String _name) throws Exception {
        _assignprojectname(ba, _name, true);
        return "";
    }

    public static String _assignprojectname(BA ba, String _name, boolean _updatestats) throws Exception {
        starter._projectstatus.name = _name;
        // The lowercase name builds the directory path, so names that differ only in case share
        // one images folder.
        starter._projectstatus.nameL = _name.toLowerCase();
        // Only an empty name clears the paths and may call updateProjectStats on starter. A
        // non-empty name never triggers it here.
        if ((_name).equals("")) {
            starter._projectstatus.imagesDir = "";
            starter._projectstatus.targetImage.Dir = "";
            starter._projectstatus.targetImage.Filename = "";
            if (_updatestats) {
                BA _target = ba.processBA != null ? ba.processBA : ba;
                Common.CallSubNew(_target, starter.getObject(), "updateProjectStats");
            }
        } else {
            starter._projectstatus _status = starter._projectstatus;
            _status.imagesDir = starter._projectsdir + "/" + starter._projectstatus.nameL + "/images";
            getpathfromcontentresultasync._dirandfilename _targetimage = starter._projectstatus.targetImage;
            // Only Dir is set; the previous Filename is kept.
            _targetimage.Dir = starter._projectstatus.imagesDir;
        }
        return "";
    }
}
