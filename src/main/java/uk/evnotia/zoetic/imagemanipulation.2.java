package uk.evnotia.zoetic;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.streams.File;

import b4a.example.bitmapfunctions;
import b4a.example.getpathfromcontentresultasync;

import com.icefairy.utils.FastBlurUtil;

import flm.b4a.bitmapplus.BitmapPlus;

public class imagemanipulation extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    public bitmapfunctions._point _resultpoint = null;
    public bitmaptovideo _videoconverter = null;

    public starter._imagemeta _getimagemeta(int _imageno) throws Exception {
        starter._imagemeta _meta = (starter._imagemeta) starter.imageList.Get(_imageno);
        return _meta;
    }

    // Smallest box holding all four corners, scaled; top is the largest y and bottom the smallest.
    public bitmapfunctions._rectf _computeboundingbox(bitmapfunctions._pointf _topleft, bitmapfunctions._pointf _topright, bitmapfunctions._pointf _bottomleft, bitmapfunctions._pointf _bottomright, float _scale) throws Exception {
        bitmapfunctions._pointf _zpoint = new bitmapfunctions._pointf();
        bitmapfunctions._pointf _zpoint2 = new bitmapfunctions._pointf();
        bitmapfunctions._rectf _retrec = new bitmapfunctions._rectf();
        _zpoint = cc._createpointf(getActivityBA(), _topleft.x, _topleft.y);
        _zpoint2 = cc._createpointf(getActivityBA(), _topleft.x, _topleft.y);
        _zpoint.x = (float) (Common.Min(_zpoint.x, _topright.x));
        _zpoint.x = (float) (Common.Min(_zpoint.x, _bottomleft.x));
        _zpoint.x = (float) (Common.Min(_zpoint.x, _bottomright.x));
        _zpoint.y = (float) (Common.Min(_zpoint.y, _topright.y));
        _zpoint.y = (float) (Common.Min(_zpoint.y, _bottomleft.y));
        _zpoint.y = (float) (Common.Min(_zpoint.y, _bottomright.y));
        _zpoint2.x = (float) (Common.Max(_zpoint2.x, _topright.x));
        _zpoint2.x = (float) (Common.Max(_zpoint2.x, _bottomleft.x));
        _zpoint2.x = (float) (Common.Max(_zpoint2.x, _bottomright.x));
        _zpoint2.y = (float) (Common.Max(_zpoint2.y, _topright.y));
        _zpoint2.y = (float) (Common.Max(_zpoint2.y, _bottomleft.y));
        _zpoint2.y = (float) (Common.Max(_zpoint2.y, _bottomright.y));
        _retrec.Initialize();
        _retrec.left = _zpoint.x * _scale;
        _retrec.top = _zpoint2.y * _scale;
        _retrec.right = _zpoint2.x * _scale;
        _retrec.bottom = _zpoint.y * _scale;
        return _retrec;
    }

    public bitmapfunctions._point _getimagesize() throws Exception {
        Map _ret = new Map();
        BitmapPlus afp = new BitmapPlus();
        starter._imagemeta _zmeta = new starter._imagemeta();
        bitmapfunctions._point _zpoint = null;
        // Only the first entry of imageList2 is measured. The result is null when the list is
        // empty, when the file check fails (after logging) or when reading the dimensions throws.
        if (starter.imageList2.getSize() > 0) {
            _zmeta = (starter._imagemeta) (starter.imageList2.Get((int) (0)));
            if (File.Exists(_zmeta.DirAndFilename.Dir, _zmeta.DirAndFilename.Filename)) {
                try {
                    // The size is read from the project's fixed folder by file name, not from the
                    // path that was checked just above.
                    _ret = afp.GetImageDimensions(starter.rootDir + "/" + starter.projectStatus.nameL + "/fixed/" + _zmeta.DirAndFilename.Filename);
                    _zpoint = new bitmapfunctions._point();
                    _zpoint.Initialize();
                    // The dimensions map is expected to hold the keys "Width" and "Height".
                    _zpoint.x = (int) (BA.ObjectToNumber(_ret.Get((Object) ("Width"))));
                    _zpoint.y = (int) (BA.ObjectToNumber(_ret.Get((Object) ("Height"))));
                } catch (Exception e) {
                    ba.setLastException(e);
                    cc._logerror(getActivityBA(), "Error 52161: " + starter.rootDir + "/" + starter.projectStatus.nameL + "/fixed/" + _zmeta.DirAndFilename.Filename + ":" + BA.ObjectToString(Common.LastException(getActivityBA())));
                    return null;
                }
                return _zpoint;
            } else {
                cc._logerror(getActivityBA(), "Error: 2921");
            }
        } else {
            _zpoint = null;
        }
        return _zpoint;
    }

    public String _initialize(BA ba) throws Exception {
        // This must run first because the calls below use this.ba, which it sets.
        innerInitialize(ba);
        starter.defaultPoint.Initialize();
        _resultpoint.Initialize();
        _videoconverter._initialize(this.ba);
        return "";
    }

    public CanvasWrapper.BitmapWrapper _createbitmapwrapper(getpathfromcontentresultasync._dirandfilename _infile) throws Exception {
        CanvasWrapper.BitmapWrapper _result = null;
        _result = new CanvasWrapper.BitmapWrapper();
        // Only the file name is used, and the image always loads from the project's fixed folder,
        // whatever Dir holds.
        _result.Initialize(starter.rootDir + "/" + starter.projectStatus.nameL + "/fixed", _infile.Filename);
        return _result;
    }

    public Common.ResumableSubWrapper _processallimages(boolean _exportfirstimage, boolean _exportlastimage) throws Exception {
        ResumableSub_processAllImages res = new ResumableSub_processAllImages(this, _exportfirstimage, _exportlastimage);
        // The sub runs at once up to its first wait, and the caller gets a wrapper it can wait on
        // for completion.
        res.resume(ba, null);
        return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), res);
    }

    public boolean _processimage(int _imageindex, int _otherindex, boolean _firstflag, boolean _secondflag,
            float _firstfactor, float _secondfactor, int _count, boolean _thirdflag, boolean _fourthflag,
            List _keypoints) throws Exception {
        int _pointcount = starter.pointCount;
        // One point is made per starter.pointCount, and _loadpoints fills them from the key points
        // starting at index 0.
        bitmapfunctions._pointf[] _points = new bitmapfunctions._pointf[_pointcount];
        for (int _n = 0; _n < _pointcount; _n++) {
            _points[_n] = new bitmapfunctions._pointf();
        }
        _loadpoints(0, _points, _keypoints);
        _transformimage(_imageindex, _keypoints, _points, _firstflag, _secondflag, _firstfactor, _secondfactor,
                _count, _thirdflag, _fourthflag);
        // The result is always true, since no failure is reported back through the return value.
        return true;
    }

    public bitmapfunctions._pointf _subtractpoints(bitmapfunctions._pointf _first, bitmapfunctions._pointf _second) throws Exception {
        // This returns a new point and leaves both inputs unchanged. For example, (5,3) minus
        // (2,1) gives (3,2).
        return cc._createpointf(getActivityBA(), _first.x - _second.x, _first.y - _second.y);
    }

    // Grows the project's global box to hold the given box; with no box it is reset to an empty state.
    public String _expandglobalbox(bitmapfunctions._rectf _box) throws Exception {
        if (_box != null && _box.IsInitialized) {
            // Left and bottom only shrink while right and top only grow, which keeps top as the
            // larger y as set by _computeboundingbox.
            if (starter.projectStatus.compGlobalBox.left > _box.left) {
                starter.projectStatus.compGlobalBox.left = _box.left;
            }
            if (starter.projectStatus.compGlobalBox.bottom > _box.bottom) {
                starter.projectStatus.compGlobalBox.bottom = _box.bottom;
            }
            if (starter.projectStatus.compGlobalBox.right < _box.right) {
                starter.projectStatus.compGlobalBox.right = _box.right;
            }
            if (starter.projectStatus.compGlobalBox.top < _box.top) {
                starter.projectStatus.compGlobalBox.top = _box.top;
            }
        } else {
            // These ±12000 values make an inverted box, so the first real box that fits within
            // ±12000 replaces all four sides. Only this reset calls Initialize; the comp box reset
            // below does not.
            starter.projectStatus.compGlobalBox.Initialize();
            starter.projectStatus.compGlobalBox.left = 12000.0F;
            starter.projectStatus.compGlobalBox.top = -12000.0F;
            starter.projectStatus.compGlobalBox.right = -12000.0F;
            starter.projectStatus.compGlobalBox.bottom = 12000.0F;
        }
        return "";
    }

    // Grows the shared box to hold the given box; with no box it is reset to an empty state.
    public String _expandcompbox(bitmapfunctions._rectf _box) throws Exception {
        if (_box != null && _box.IsInitialized) {
            if (starter.compBox.left > _box.left) {
                starter.compBox.left = _box.left;
            }
            if (starter.compBox.bottom > _box.bottom) {
                starter.compBox.bottom = _box.bottom;
            }
            if (starter.compBox.right < _box.right) {
                starter.compBox.right = _box.right;
            }
            if (starter.compBox.top < _box.top) {
                starter.compBox.top = _box.top;
            }
        } else {
            // This is the same inverted empty state as the global box, but IsInitialized is left
            // as it was.
            starter.compBox.left = 12000.0F;
            starter.compBox.top = -12000.0F;
            starter.compBox.right = -12000.0F;
            starter.compBox.bottom = 12000.0F;
        }
        return "";
    }

    @Override
    public Object callSub(String sub, Object sender, Object[] args) throws Exception {
        // The sender is recorded, but no sub is dispatched by name, so every call gets
        // SubNotFound.
        BA.senderHolder.set(sender);
        return BA.SubDelegator.SubNotFound;
    }

    public void _complete(CanvasWrapper.BitmapWrapper _bitmap) throws Exception {}

    /**
     * The arguments are kept as fields so they live on across the points where the sub pauses and
     * resumes.
     */
    public static class ResumableSub_composite extends BA.ResumableSub {
        int limit110;
        int step110;
        CanvasWrapper.BitmapWrapper _im = null;
        CanvasWrapper.BitmapWrapper _im1 = null;
        CanvasWrapper.BitmapWrapper _im2 = null;
        CanvasWrapper.BitmapWrapper _backgroundimage = null;
        FastBlurUtil _afastblur = null;
        bitmapfunctions._point _targetres = null;
        bitmapfunctions._point[] _dummy = null;
        float _zscale = 0.0F;
        int _astep = 0;
        int _tmpint = 0;
        imagemanipulation parent;
        starter._imagemeta _imageno1;
        starter._imagemeta _imageno2;
        String _outputfolder;
        String _outfilename;
        int _nosteps;
        boolean _writefirstimage;
        boolean _writelastimage;
        float[] _filter;

        public ResumableSub_composite(imagemanipulation parent, starter._imagemeta _imageno1,
                starter._imagemeta _imageno2, String _outputfolder, String _outfilename, int _nosteps,
                boolean _writefirstimage, boolean _writelastimage, float[] _filter) {
            this.parent = parent;
            this._imageno1 = _imageno1;
            this._imageno2 = _imageno2;
            this._outputfolder = _outputfolder;
            this._outfilename = _outfilename;
            this._nosteps = _nosteps;
            this._writefirstimage = _writefirstimage;
            this._writelastimage = _writelastimage;
            this._filter = _filter;
        }
    }
}
