/*
 * Aligns a project's marked images on a target image, then turns each pair of consecutive images
 * into transition frames, saved as numbered JPEG files for ffmpeg or passed to a video encoder.
 * processAllImages drives processImage and transformImage twice: a simulated pass fills scales and
 * angles, and a real pass stores each image's transform, corners and crop zoom in its metadata.
 * compositeAllInFolder sizes the frames, starts the encoder, calls compositepair for every pair
 * and for optional hold frames, then finishes encoding. Shared state sits in starter's fields;
 * this instance keeps scales, angles, the frame counters and the encoder, which _initialize
 * creates, so it must run first.
 */
package uk.evnotia.zoetic;

import android.graphics.Bitmap;
import android.graphics.Rect;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.agraham.reflection.Reflection;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.DialogResponse;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.streams.File;

import b4a.example.bitmapfunctions;
import b4a.example.getpathfromcontentresultasync;

import com.icefairy.utils.FastBlurUtil;

import flm.b4a.bitmapplus.BitmapPlus;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.HashMap;

/**
 * Maps one image onto the base image by matching two tracked point pairs: the distance pair gives
 * the scale and the angle pair gives the rotation. In simulate mode only the scale and angle are
 * recorded. Otherwise the image corners are transformed and a bounding box is set.
 *
 * Produces transition frames between project images. The frame counter lives on this instance, so
 * numbering continues across successive composite calls.
 *
 * Holds the output size, frame counters and video encoder that the compositing routine reads and
 * updates while it runs.
 */
public class imagemanipulation extends B4AClass.ImplB4AClass implements BA.SubDelegator {
    /**
     * Name-to-method table shared by every instance; innerInitialize loads it from this class only
     * while it is still null, and later instances reuse the same table.
     */
    private static HashMap<String, Method> htSubs;
    public Common __c = null;
    /**
     * Scale factor of each image relative to the target, indexed like starter.imageList.
     * processAllImages allocates it, the simulated pass of transformImage fills it, and the real
     * pass skips any image whose entry is NaN, infinite or not above zero.
     */
    public float[] scales = null;
    /**
     * Rotation of each image in degrees, target angle minus source angle, written only by the
     * simulated pass of transformImage.
     */
    public float[] angles = null;
    public bitmapfunctions._point _resultpoint = null;
    /**
     * Frame size that compositeAllInFolder works out from the target crop and hands to the
     * encoder; a zero width there stops the run with code 1 before encoding starts.
     */
    public bitmapfunctions._point _outputsize = null;
    /**
     * Number of frames the whole video is expected to hold, used only as the divisor of
     * composite's progress percentage; compositeAllInFolder sets it and raises it to at least 1.
     */
    public int _totalframes = 0;
    /**
     * Number of the next frame: it names each JPEG file as five digits and drives the progress
     * percentage. compositeAllInFolder resets it to 0, and every composite call advances it once
     * per frame slot, so numbering runs on across pairs.
     */
    public int _frameno = 0;
    /**
     * Used in the order startEncoding, then writeFrame for each frame, then finishEncoding, by
     * compositeAllInFolder and composite, and only when ffmpeg is not in use.
     */
    public bitmaptovideo _videoencoder = null;
    /**
     * Handed on to the bitmap helper's edge expansion with each frame; nothing sets it.
     */
    public Object _starterout = null;

    /**
     * Creates this instance's fresh objects and zeroes the counters; innerInitialize runs it, by
     * reflection in shell mode or as the class_globals event otherwise, before _initialize touches
     * _resultpoint or the encoder.
     */
    public String _class_globals() throws Exception {
        _resultpoint = new bitmapfunctions._point();
        _outputsize = new bitmapfunctions._point();
        _totalframes = 0;
        _frameno = 0;
        // One encoder serves every video this instance makes; _initialize initialises it.
        _videoencoder = new bitmaptovideo();
        return "";
    }

    /**
     * Works out how image _imgindex must be scaled, rotated and moved so its marked points match
     * _basepoints on the base image. With simulate it records only scale and angle; otherwise mode
     * 1 fills the shared comp box, modes 2 and 3 store a replayable transform and grow the global
     * box, and mode 3 also maps the crop rectangle. Points use a scale where 0 and 100 are the
     * image edges, and _toimagecoords turns them into pixels of the given size. With simulate
     * false, any other mode computes the values but stores nothing.
     */
    public String _transformimage(int _imgindex, List _images, bitmapfunctions._pointf[] _basepoints, boolean _simulate,
            boolean _resetradius, float _samplescale, float gScale, int _mode, boolean _allowtouchxy,
            boolean _nocrop) throws Exception {
        // Where the image's rotation point must land, copied from the base image's centre point
        // just below.
        bitmapfunctions._pointf _newpoint = new bitmapfunctions._pointf();
        // One-element array so _loadscaledbitmap can hand back the image's size at the reduced
        // sample scale.
        bitmapfunctions._point[] _imagesizeresult = {new bitmapfunctions._point()};
        // The metadata comes from _images, the list the caller passes, which processAllImages
        // fills with starter.imageList.
        starter._imagemeta _theimage = (starter._imagemeta) _images.Get(_imgindex);
        _imagesizeresult[0].Initialize();
        // The loaded bitmap is not kept; the call is made so the reduced size arrives in
        // _imagesizeresult, and every measurement below uses that size.
        ccz._loadscaledbitmap(getActivityBA(), _theimage.DirAndFilename, _samplescale, _imagesizeresult, false);
        bitmapfunctions._point _imagesize = new bitmapfunctions._point();
        _imagesize.x = _imagesizeresult[0].x;
        _imagesize.y = _imagesizeresult[0].y;
        // The image's own centre point, around which it is scaled and rotated.
        bitmapfunctions._pointf _rotationpoint = _theimage.points[starter._centreindex];
        _newpoint.x = _basepoints[starter._centreindex].x;
        _newpoint.y = _basepoints[starter._centreindex].y;
        // Distance between the image's two scale points in its own pixels. If the two points
        // coincide this is 0, and the scale factor becomes infinite or NaN, which the real pass of
        // processAllImages rejects.
        float _sourcedistance = cc._finddistancebetween(getActivityBA(),
                cc._toimagecoords(getActivityBA(),
                _theimage.points[starter._scalestartindex], _imagesize),
                cc._toimagecoords(getActivityBA(),
                _theimage.points[starter._scaleendindex], _imagesize));
        // The same distance on the base image, in base pixels. The scale factor is target over
        // source: points 200 px apart on the image and 400 px apart on the base give 2.
        double _targetdistance = cc._finddistancebetween(getActivityBA(),
                cc._toimagecoords(getActivityBA(),
                _basepoints[starter._scalestartindex], starter._baseimagesize),
                cc._toimagecoords(getActivityBA(),
                _basepoints[starter._scaleendindex], starter._baseimagesize));
        // Scale factor between the base image and this image
        float _sf = (float) (_targetdistance / (double) _sourcedistance);
        // Angles of the line through the two angle points, on the base and on the image; their
        // difference, turned into degrees, is how far the image has to turn.
        float _targetangle = cc._findanglebetween(getActivityBA(),
                cc._toimagecoords(getActivityBA(),
                _basepoints[starter._anglestartindex], starter._baseimagesize),
                cc._toimagecoords(getActivityBA(),
                _basepoints[starter._angleendindex], starter._baseimagesize));
        float _sourceangle = cc._findanglebetween(getActivityBA(),
                cc._toimagecoords(getActivityBA(),
                _theimage.points[starter._anglestartindex], _imagesize),
                cc._toimagecoords(getActivityBA(),
                _theimage.points[starter._angleendindex], _imagesize));
        if (_simulate) {
            // Simulate mode keeps only these two numbers for the real pass. A target line at 0.5
            // and an image line at 0.2 radians give 0.3 × 57.2958, about 17.19 degrees.
            scales[_imgindex] = _sf;
            // Radians to degrees
            angles[_imgindex] = (float) ((_targetangle - _sourceangle) * 57.2958);
        } else {
            // Five points: the four image corners clockwise from top-left and the rotation point
            // in slot 4, so one transform moves all of them together.
            bitmapfunctions._pointf[] _corners = new bitmapfunctions._pointf[5];
            for (int j = 0; j < 5; j++) {
                _corners[j] = new bitmapfunctions._pointf();
            }
            // Mode 1 measures placement for the comp box; it stores no transform in the metadata,
            // only the transformed width in scale.
            if (_mode == 1) {
                _corners[0].x = 0.0F;
                _corners[0].y = 0.0F;
                _corners[1].x = 100.0F;
                _corners[1].y = 0.0F;
                _corners[2].x = 100.0F;
                _corners[2].y = 100.0F;
                _corners[3].x = 0.0F;
                _corners[3].y = 100.0F;
                // Slot 4 starts as the rotation point itself and is converted to pixels along with
                // the corners.
                _corners[4] = _rotationpoint;
                _corners[0] = cc._toimagecoords(getActivityBA(), _corners[0], _imagesize);
                _corners[1] = cc._toimagecoords(getActivityBA(), _corners[1], _imagesize);
                _corners[2] = cc._toimagecoords(getActivityBA(), _corners[2], _imagesize);
                _corners[3] = cc._toimagecoords(getActivityBA(), _corners[3], _imagesize);
                _corners[4] = cc._toimagecoords(getActivityBA(), _corners[4], _imagesize);
                // The same conversion as slot 4, kept apart as the centre handed to the transform.
                bitmapfunctions._pointf _rotationcentre = cc._toimagecoords(getActivityBA(),
                        _rotationpoint, _imagesize);
                bitmapfunctions._pointf _scalepoint = cc._makepointf(getActivityBA(), _sf, _sf);
                // Scales by _sf about the rotation centre, turns by the angle in degrees and moves
                // the centre onto the base centre point, converted with this image's size.
                cc._transformpoints(getActivityBA(), _corners, _rotationcentre, _scalepoint,
                        (float) ((_targetangle - _sourceangle) * 57.2958),
                        cc._toimagecoords(getActivityBA(), _newpoint, _imagesize));
                // Length of the transformed top edge, that is the image's width after scaling.
                _theimage.scale = cc._finddistancebetween(getActivityBA(), _corners[0], _corners[1]);
                // Only the call allowed to set the landing spot (the target, in processAllImages)
                // defines where rotation points land; every other image is shifted so its rotation
                // point lands on that same spot.
                if (_allowtouchxy) {
                    starter.projectStatus.targetTransformedRotPt = cc._makepointf(getActivityBA(),
                            _corners[4].x, _corners[4].y);
                }
                // Offset from the shared landing spot to this image's rotation point; for the
                // image that has just set the spot it is (0, 0). offsetPoints then moves all five
                // points by it.
                bitmapfunctions._pointf _offset = _subtractpoints(_corners[4],
                        starter.projectStatus.targetTransformedRotPt);
                ccz.offsetPoints(getActivityBA(), _corners, _offset);
                // Corners 0 to 3 go into the shared comp box at scale 1.
                _expandcompbox(_computeboundingbox(_corners[0], _corners[1], _corners[2], _corners[3], 1.0F));
            } else if (_mode == 2 || _mode == 3) {
                // The same corner set as mode 1, but transformed by ccz.transformPoints, which
                // also takes an offset and the global scale.
                bitmapfunctions._pointf[] _fixcorners = new bitmapfunctions._pointf[5];
                for (int j = 0; j < 5; j++) {
                    _fixcorners[j] = new bitmapfunctions._pointf();
                }
                _fixcorners[0].x = 0.0F;
                _fixcorners[0].y = 0.0F;
                _fixcorners[1].x = 100.0F;
                _fixcorners[1].y = 0.0F;
                _fixcorners[2].x = 100.0F;
                _fixcorners[2].y = 100.0F;
                _fixcorners[3].x = 0.0F;
                _fixcorners[3].y = 100.0F;
                _fixcorners[4] = _rotationpoint;
                _fixcorners[0] = cc._toimagecoords(getActivityBA(), _fixcorners[0], _imagesize);
                _fixcorners[1] = cc._toimagecoords(getActivityBA(), _fixcorners[1], _imagesize);
                _fixcorners[2] = cc._toimagecoords(getActivityBA(), _fixcorners[2], _imagesize);
                _fixcorners[3] = cc._toimagecoords(getActivityBA(), _fixcorners[3], _imagesize);
                _fixcorners[4] = cc._toimagecoords(getActivityBA(), _fixcorners[4], _imagesize);
                // The first transform runs with no offset, because this transform is what the
                // offset is measured from.
                bitmapfunctions._pointf _zerooffset = cc._makepointf(getActivityBA(), 0.0F, 0.0F);
                bitmapfunctions._pointf _rotationcentre = cc._toimagecoords(getActivityBA(),
                        _rotationpoint, _imagesize);
                bitmapfunctions._pointf _scalepoint = cc._makepointf(getActivityBA(), _sf, _sf);
                // The base centre point converted with this image's size, as in mode 1.
                bitmapfunctions._pointf _movedpoint = cc._toimagecoords(getActivityBA(), _newpoint, _imagesize);
                float _angle = (float) ((_targetangle - _sourceangle) * 57.2958);
                ccz.transformPoints(getActivityBA(), _fixcorners, _rotationcentre, _scalepoint, _angle, _movedpoint,
                        _zerooffset, gScale);
                // As in mode 1, the target sets the landing spot and every image's offset is
                // measured from it.
                if (_allowtouchxy) {
                    starter.projectStatus.targetTransformedRotPt = cc._makepointf(getActivityBA(),
                            _fixcorners[4].x, _fixcorners[4].y);
                }
                bitmapfunctions._pointf _offset = _subtractpoints(_fixcorners[4],
                        starter.projectStatus.targetTransformedRotPt);
                ccz.offsetPoints(getActivityBA(), _fixcorners, _offset);
                // Keep the transform so it can be replayed later
                _theimage.theFixParas.rotationPoint = cc._toimagecoords(getActivityBA(), _rotationpoint, _imagesize);
                // The scale is stored as a point with the same factor on both axes.
                _theimage.theFixParas.scale = cc._makepointf(getActivityBA(), _sf, _sf);
                _theimage.theFixParas.angle = _angle;
                _theimage.theFixParas.newPoint = cc._toimagecoords(getActivityBA(), _newpoint, _imagesize);
                // The offset just computed is stored, so replaying the stored values puts the
                // rotation point on the landing spot.
                _theimage.theFixParas.offset = _offset;
                // gScale is stored so a replay uses the same global scale; processAllImages passes
                // 1.
                _theimage.theFixParas.gScale = gScale;
                // The corners are rebuilt from scratch and transformed again with the stored
                // values and offset, so the global box comes from exactly the values a later
                // replay uses.
                _fixcorners[0].x = 0.0F;
                _fixcorners[0].y = 0.0F;
                _fixcorners[1].x = 100.0F;
                _fixcorners[1].y = 0.0F;
                _fixcorners[2].x = 100.0F;
                _fixcorners[2].y = 100.0F;
                _fixcorners[3].x = 0.0F;
                _fixcorners[3].y = 100.0F;
                _fixcorners[4] = _rotationpoint;
                _fixcorners[0] = cc._toimagecoords(getActivityBA(), _fixcorners[0], _imagesize);
                _fixcorners[1] = cc._toimagecoords(getActivityBA(), _fixcorners[1], _imagesize);
                _fixcorners[2] = cc._toimagecoords(getActivityBA(), _fixcorners[2], _imagesize);
                _fixcorners[3] = cc._toimagecoords(getActivityBA(), _fixcorners[3], _imagesize);
                _fixcorners[4] = cc._toimagecoords(getActivityBA(), _fixcorners[4], _imagesize);
                ccz.transformPoints(getActivityBA(), _fixcorners,
                        _theimage.theFixParas.rotationPoint, _theimage.theFixParas.scale,
                        _theimage.theFixParas.angle, _theimage.theFixParas.newPoint, _theimage.theFixParas.offset,
                        _theimage.theFixParas.gScale);
                // Only modes 2 and 3 grow the project's global box; mode 1 grows the comp box
                // instead.
                _expandglobalbox(_computeboundingbox(_fixcorners[0], _fixcorners[1], _fixcorners[2], _fixcorners[3], 1.0F));
            }
            // Mode 3 runs after the mode 2 and 3 block, so it relies on theFixParas.offset having
            // been stored there.
            if (_mode == 3) {
                // cropscalepercent is a percentage: 50 turns a crop left of 10 and top of 20 into
                // a mark at (5, 10).
                float _cropscale = (float) (starter._cropscalepercent / 100.0);
                // initCrop on the starter runs only the first time a crop is needed; setting
                // cropVideo keeps later images from calling it again.
                if (!starter.projectStatus.cropVideo) {
                    Common.CallSubNew2(ba, starter.getObject(), "initCrop", true);
                    starter.projectStatus.cropVideo = true;
                }
                // Five fresh points. The array becomes theFixParas.marks, so the four assignments
                // below fill the same array _marks refers to, and slot 4 stays the fresh point.
                bitmapfunctions._pointf[] _marks = new bitmapfunctions._pointf[5];
                for (int j = 0; j < 5; j++) {
                    _marks[j] = new bitmapfunctions._pointf();
                }
                _theimage.theFixParas.marks = _marks;
                // Marks 0 to 3 are the crop's top-left, top-right, bottom-right and bottom-left
                // corners, each scaled by _cropscale.
                _theimage.theFixParas.marks[0] = cc._makepointf(getActivityBA(),
                        starter.projectStatus.crop.left * _cropscale, starter.projectStatus.crop.top * _cropscale);
                _theimage.theFixParas.marks[1] = cc._makepointf(getActivityBA(),
                        starter.projectStatus.crop.right * _cropscale, starter.projectStatus.crop.top * _cropscale);
                _theimage.theFixParas.marks[2] = cc._makepointf(getActivityBA(),
                        starter.projectStatus.crop.right * _cropscale, starter.projectStatus.crop.bottom * _cropscale);
                _theimage.theFixParas.marks[3] = cc._makepointf(getActivityBA(),
                        starter.projectStatus.crop.left * _cropscale, starter.projectStatus.crop.bottom * _cropscale);
                bitmapfunctions._pointf _rotationcentre = cc._toimagecoords(getActivityBA(),
                        _rotationpoint, _imagesize);
                bitmapfunctions._pointf _scalepoint = cc._makepointf(getActivityBA(), _sf, _sf);
                // The crop marks go through the same scale, rotation, move and stored offset as
                // the image, ending in base coordinates.
                ccz._rotatepoints(getActivityBA(), _marks, _rotationcentre, _scalepoint,
                        (float) ((_targetangle - _sourceangle) * 57.2958),
                        cc._toimagecoords(getActivityBA(), _newpoint, _imagesize),
                        _theimage.theFixParas.offset, gScale);
                // Only the call with _allowtouchxy true, the target, sets targetCrop, from marks 0
                // and 2 cut to whole pixels.
                if (_allowtouchxy) {
                    starter.projectStatus.targetCrop.Initialize((int) _theimage.theFixParas.marks[0].x,
                            (int) _theimage.theFixParas.marks[0].y, (int) _theimage.theFixParas.marks[2].x,
                            (int) _theimage.theFixParas.marks[2].y);
                }
            }
        }
        return "";
    }

    /**
     * Returns the metadata at that index of starter.imageList, cast to the image metadata type.
     */
    public starter._imagemeta _getimagemeta(int _imageno) throws Exception {
        starter._imagemeta _meta = (starter._imagemeta) starter.imageList.Get(_imageno);
        return _meta;
    }

    // Smallest box holding all four corners, scaled; top is the largest y and bottom the smallest.
    public bitmapfunctions._rectf _computeboundingbox(bitmapfunctions._pointf _topleft, bitmapfunctions._pointf _topright, bitmapfunctions._pointf _bottomleft, bitmapfunctions._pointf _bottomright, float _scale) throws Exception {
        // _zpoint collects the smallest x and y and _zpoint2 the largest, both starting at the
        // first corner. The order of the four points does not matter, so callers pass their
        // clockwise corners into these slots. Example: (0,0), (10,2), (9,12) and (1,8) at scale 1
        // give left 0, right 10, top 12 and bottom 0.
        bitmapfunctions._pointf _zpoint = new bitmapfunctions._pointf();
        bitmapfunctions._pointf _zpoint2 = new bitmapfunctions._pointf();
        bitmapfunctions._rectf _retrec = new bitmapfunctions._rectf();
        _zpoint = cc._makepointf(getActivityBA(), _topleft.x, _topleft.y);
        _zpoint2 = cc._makepointf(getActivityBA(), _topleft.x, _topleft.y);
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
        // The scale multiplies every edge, so a scale of 2 turns left 5 into 10.
        _retrec.left = _zpoint.x * _scale;
        _retrec.top = _zpoint2.y * _scale;
        _retrec.right = _zpoint2.x * _scale;
        _retrec.bottom = _zpoint.y * _scale;
        return _retrec;
    }

    /**
     * Reads the pixel size of the first image in starter._imagelist2 from the project's fixed
     * folder without loading the bitmap. Returns null when the list is empty, when the file is
     * missing (logged) or when reading its size throws (logged).
     */
    public bitmapfunctions._point _getimagesize() throws Exception {
        Map _ret = new Map();
        BitmapPlus afp = new BitmapPlus();
        starter._imagemeta _zmeta = new starter._imagemeta();
        bitmapfunctions._point _zpoint = null;
        if (starter._imagelist2.getSize() > 0) {
            _zmeta = (starter._imagemeta) (starter._imagelist2.Get((int) (0)));
            if (File.Exists(starter._rootdir + "/" + starter.projectStatus.nameL + "/fixed", _zmeta.DirAndFilename.Filename)) {
                try {
                    // GetImageDimensions returns a map whose Width and Height entries are read
                    // below.
                    _ret = afp.GetImageDimensions(starter._rootdir + "/" + starter.projectStatus.nameL + "/fixed/" + _zmeta.DirAndFilename.Filename);
                    _zpoint = new bitmapfunctions._point();
                    _zpoint.Initialize();
                    _zpoint.x = (int) (BA.ObjectToNumber(_ret.Get((Object) ("Width"))));
                    _zpoint.y = (int) (BA.ObjectToNumber(_ret.Get((Object) ("Height"))));
                } catch (Exception e) {
                    // The exception is stored first so LastException can put its text into the log
                    // line.
                    ba.setLastException(e);
                    cc.logError(getActivityBA(), "Error 52161: " + starter._rootdir + "/" + starter.projectStatus.nameL + "/fixed/" + _zmeta.DirAndFilename.Filename + ":" + BA.ObjectToString(Common.LastException(getActivityBA())));
                    return null;
                }
                return _zpoint;
            } else {
                cc.logError(getActivityBA(), "Error: 2921");
            }
        } else {
            _zpoint = null;
        }
        return _zpoint;
    }

    /**
     * innerInitialize must come first: it creates ba and runs _class_globals, which creates the
     * _resultpoint and encoder that the next lines initialise. It also marks starter's shared
     * default point initialised, which processAllImages later fills with the base size.
     */
    public String _initialize(BA ba) throws Exception {
        innerInitialize(ba);
        starter._defaultpoint.Initialize();
        _resultpoint.Initialize();
        _videoencoder._initialize(this.ba);
        return "";
    }

    /**
     * Creates this instance's ba only once; the method table is loaded by the first instance and
     * then shared through htSubs.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "uk.evnotia.zoetic.imagemanipulation");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }

        }
        // Both branches end up running _class_globals on this instance.
        if (BA.isShellModeRuntimeCheck(ba)) {
            this.getClass().getMethod("_class_globals").invoke(this);
        } else {
            ba.raiseEvent2(null, true, "class_globals", false);
        }
    }

    /**
     * Opens the file of that name in the project's fixed folder; only the filename part of _infile
     * is used, not its directory.
     */
    public CanvasWrapper.BitmapWrapper _createbitmapwrapper(getpathfromcontentresultasync._dirandfilename _infile) throws Exception {
        CanvasWrapper.BitmapWrapper _result = null;
        _result = new CanvasWrapper.BitmapWrapper();
        _result.Initialize(starter._rootdir + "/" + starter.projectStatus.nameL + "/fixed", _infile.Filename);
        return _result;
    }

    /**
     * Starts processAllImages and runs it until its first Sleep; the caller waits on the returned
     * wrapper for the final true or false.
     */
    public Common.ResumableSubWrapper _processallimages(boolean _justsinglecomp, boolean _justaligningimages) throws Exception {
        ResumableSub_processAllImages res = new ResumableSub_processAllImages(this, _justsinglecomp, _justaligningimages);
        res.resume(ba, null);
        return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), res);
    }

    /**
     * Aligns image _imageindex on the points of image _targetindex, both taken from _images, by
     * loading the target's points and passing them with the other arguments to _transformimage; it
     * returns true whenever _transformimage returns without throwing.
     */
    public boolean _processimage(int _imageindex, int _targetindex, boolean _simulate, boolean _resetradius,
            float _samplescale, float _globalscale, int _mode, boolean _allowtouchxy, boolean _nocrop,
            List _images) throws Exception {
        int _pointcount = starter._pointcount;
        // One point is made per starter._pointcount, and _loadpoints fills them from the points of
        // image _targetindex, the base the image is aligned on.
        bitmapfunctions._pointf[] _points = new bitmapfunctions._pointf[_pointcount];
        for (int _n = 0; _n < _pointcount; _n++) {
            _points[_n] = new bitmapfunctions._pointf();
        }
        // _loadpoints copies the values, so the transform can read and change _points without
        // touching the target's own points.
        _loadpoints(_targetindex, _points, _images);
        _transformimage(_imageindex, _images, _points, _simulate, _resetradius, _samplescale, _globalscale,
                _mode, _allowtouchxy, _nocrop);
        return true;
    }

    /**
     * Component-wise difference, first minus second: (5, 7) minus (2, 3) gives (3, 4).
     */
    public bitmapfunctions._pointf _subtractpoints(bitmapfunctions._pointf _first, bitmapfunctions._pointf _second) throws Exception {
        return cc._makepointf(getActivityBA(), _first.x - _second.x, _first.y - _second.y);
    }

    // Grows the project's global box to hold the given box; with no box it is reset to an empty state.
    public String _expandglobalbox(bitmapfunctions._rectf _box) throws Exception {
        // Top is the largest y and bottom the smallest, as _computeboundingbox builds boxes, so
        // top only rises and bottom only falls.
        if (_box != null && _box.IsInitialized) {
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
            // Reset puts each edge at the far opposite limit, left 12000 and right -12000, so the
            // first box inside that range replaces all four edges. Example: after a reset, a box
            // left 10, right 90, top 80, bottom 5 becomes the global box unchanged.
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
        // The same rule as _expandglobalbox, applied to starter.compBox, which mode 1 of
        // _transformimage fills.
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
            // The same limits as the global box reset; unlike there, Initialize is not called on
            // the box.
            starter.compBox.left = 12000.0F;
            starter.compBox.top = -12000.0F;
            starter.compBox.right = -12000.0F;
            starter.compBox.bottom = 12000.0F;
        }
        return "";
    }

    /**
     * Answers every sub name with SubNotFound after recording the sender, so no sub is dispatched
     * through this method.
     */
    @Override
    public Object callSub(String sub, Object sender, Object[] args) throws Exception {
        BA.senderHolder.set(sender);
        return BA.SubDelegator.SubNotFound;
    }

    public void _complete(CanvasWrapper.BitmapWrapper _bitmap) throws Exception {}

    /**
     * Starts composite for one pair of images (a null second image holds the first one); the
     * wrapper completes with composite's return code.
     */
    public Common.ResumableSubWrapper _compositepair(starter._imagemeta _image1, starter._imagemeta _image2,
            String _outputfolder, String _outfilename, int _nosteps, boolean _writefirstimage,
            boolean _writelastimage, float[] _filter) throws Exception {
        // The state machine runs until its first wait, Sleep or end before the wrapper is returned
        // to the caller.
        ResumableSub_composite rsub = new ResumableSub_composite(this, _image1, _image2, _outputfolder,
                _outfilename, _nosteps, _writefirstimage, _writelastimage, _filter);
        rsub.resume(ba, null);
        return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
    }

    /**
     * Starts compositeAllInFolder; the wrapper completes with 0 on success or the code it stopped
     * with.
     */
    public Common.ResumableSubWrapper _compositeallinfolder(String _foldertoprocess, int _nosteps) throws Exception {
        // _nosteps is the default number of steps per pair; the run multiplies it by the number of
        // pairs for ccz.calcNumSteps and builds the fallback filter from it.
        ResumableSub_compositeAllInFolder rsub = new ResumableSub_compositeAllInFolder(this, _foldertoprocess, _nosteps);
        rsub.resume(ba, null);
        return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
    }

    /**
     * Returns a copy of the frame with the number drawn near its top-left corner; the frame itself
     * is left as it was.
     */
    public CanvasWrapper.BitmapWrapper _drawstepnumber(CanvasWrapper.BitmapWrapper _frame, int _number) throws Exception {
        CanvasWrapper.BitmapWrapper _copy = new CanvasWrapper.BitmapWrapper();
        CanvasWrapper _c = new CanvasWrapper();
        CanvasWrapper.RectWrapper _r = new CanvasWrapper.RectWrapper();
        // The copy must be mutable so a canvas can draw on it; the original frame is only read.
        _copy.InitializeMutable(_frame.getWidth(), _frame.getHeight());
        _c.Initialize2((Bitmap) _copy.getObject());
        _r.Initialize(0, 0, _frame.getWidth(), _frame.getHeight());
        // A null source rectangle draws the whole frame into the full-size destination, so the
        // copy matches the frame pixel for pixel.
        _c.DrawBitmap((Bitmap) _frame.getObject(), (Rect) Common.Null, _r.getObject());
        // The font size is fixed at 20 whatever the frame size. For a 1000 by 800 frame the label
        // sits at (30, 24).
        B4XViewWrapper.B4XFont _font = B4XViewWrapper.XUI.CreateFont(TypefaceWrapper.DEFAULT, 20f);
        // The label's top-left sits 3% of the frame in from each edge.
        return (CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(),
                cc.drawLabel(getActivityBA(), (B4XViewWrapper.B4XBitmapWrapper)
                                AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper.B4XBitmapWrapper(), (Bitmap) _copy.getObject()),
                        BA.NumberToString(_number), _font, Colors.White,
                        cc._makepointf(getActivityBA(), _frame.getWidth() * 0.03F, _frame.getHeight() * 0.03F)).getObject());
    }

    /**
     * A cross-fade that starts and ends slowly: entry i is the first image's share at step i of
     * nosteps (composite blends with 1 minus it), from 1 at step 0 down towards 0.
     */
    public float[] _makefilter(int _nosteps) throws Exception {
        // nosteps 4 gives about 1, 0.854, 0.5 and 0.146; nosteps 0 gives an empty array. The last
        // entry stays above 0, and composite uses only entries 1 to nosteps minus 1.
        float[] _filter = new float[_nosteps];
        for (int _i = 0; _i < _nosteps; _i++) {
            _filter[_i] = (float) ((1 + Common.Cos(Math.PI * _i / (double) _nosteps)) / 2.0);
        }
        return _filter;
    }

    /**
     * Copies the points of image _imageno in the list into _points, as many as both hold.
     */
    public String _loadpoints(int _imageno, bitmapfunctions._pointf[] _points, List _images) throws Exception {
        starter._imagemeta _im = (starter._imagemeta) _images.Get(_imageno);
        // limit is the last index both arrays have; if either is empty it is -1 and nothing is
        // copied. Points beyond the image's count keep their old values.
        final int limit = (int) Common.Min(_points.length, _im.points.length) - 1;
        for (int _n = 0; _n <= limit; _n++) {
            _points[_n].x = _im.points[_n].x;
            _points[_n].y = _im.points[_n].y;
        }
        return "";
    }

    /**
     * Renders one pair as frames: the first image (if asked and not already on disk), nosteps
     * minus 1 blended frames, then the second image (if asked). Every frame slot advances
     * parent._frameno. It completes with 0 on success or cancel, 2 when the encoder refuses a
     * frame and 6 when memory runs low before a blend. A null second image makes every
     * intermediate frame the first image again.
     */
    public static class ResumableSub_composite extends BA.ResumableSub {
        /**
         * Only stores the arguments; nothing is rendered until resume runs.
         */
        public ResumableSub_composite(imagemanipulation parent,
                starter._imagemeta image1,
                starter._imagemeta image2,
                String outputfolder,
                String outfilename,
                int nosteps,
                boolean writefirstimage,
                boolean writelastimage,
                float[] filter) {
            this.parent = parent;
            this._image1 = image1;
            this._image2 = image2;
            this._outputfolder = outputfolder;
            this._outfilename = outfilename;
            this._nosteps = nosteps;
            this._writefirstimage = writefirstimage;
            this._writelastimage = writelastimage;
            this._filter = filter;
        }

        /**
         * Bounds of the step loop: from 1 to nosteps minus 1, in steps of 1.
         */
        int limit110;
        int step110;
        /**
         * The frame about to be written: _im1 itself, a numbered copy or a blend.
         */
        CanvasWrapper.BitmapWrapper _im = null;
        /**
         * The first image rendered at output size; blends read it, so it is rendered before the
         * step loop even when the first frame is not written.
         */
        CanvasWrapper.BitmapWrapper _im1 = null;
        /**
         * The second image, rendered once before the step loop and reused for every blend and for
         * the last frame.
         */
        CanvasWrapper.BitmapWrapper _im2 = null;
        /**
         * Blurred previous image drawn behind uncovered areas, only in the prev_image fill;
         * otherwise a wrapper around null.
         */
        CanvasWrapper.BitmapWrapper _backgroundimage = null;
        FastBlurUtil _afastblur = null;
        /**
         * After state 14 this is starter._defaultpoint itself, the base size, so every frame is
         * rendered at the target's size.
         */
        bitmapfunctions._point _targetres = null;
        /**
         * Receives the loaded size from _loadscaledbitmap; the value is not read afterwards.
         */
        bitmapfunctions._point[] _dummy = null;
        /**
         * Zoom handed to renderPreview: the image's zoomToFitCrop in the zoom and prev_image
         * fills, else 1.
         */
        float _zscale = 0f;
        /**
         * Current step, from 1 up to nosteps minus 1 inside the loop.
         */
        int _astep = 0;
        int _percent = 0;
        imagemanipulation parent;
        starter._imagemeta _image1;
        starter._imagemeta _image2;
        String _outputfolder;
        String _outfilename;
        int _nosteps;
        boolean _writefirstimage;
        boolean _writelastimage;
        float[] _filter;

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                try {
                    switch (this.state) {
                        case -1:
                            Common.ReturnFromResumableSub(this, null);
                            return;
                        case 0:
                            this.state = 1;
                            _im = new CanvasWrapper.BitmapWrapper();
                            _im1 = new CanvasWrapper.BitmapWrapper();
                            _im2 = new CanvasWrapper.BitmapWrapper();
                            _backgroundimage = new CanvasWrapper.BitmapWrapper();
                            _afastblur = new FastBlurUtil();
                            break;
                        case 1:
                            this.state = 14;
                            // Only the prev_image fill needs a background; every other fill goes
                            // to state 13 and renders without one.
                            if (starter.projectStatus.CropFill.equals("prev_image")) {
                                this.state = 3;
                            } else {
                                this.state = 13;
                            }
                            break;
                        case 3:
                            this.state = 4;
                            break;
                        case 4:
                            this.state = 11;
                            // lastfull.jpg is preferred over prev.jpg. Composite writes them for
                            // the second image of each pair in the prev_image fill, so the first
                            // pair of a run may find neither and renders with a null background.
                            if (File.Exists(File.Combine(starter._rootdir, starter.projectStatus.nameL), "lastfull.jpg")) {
                                this.state = 6;
                            } else if (File.Exists(File.Combine(starter._rootdir, starter.projectStatus.nameL), "prev.jpg")) {
                                this.state = 8;
                            } else {
                                this.state = 10;
                            }
                            break;
                        case 6:
                            this.state = 11;
                            // blurred copy of the previous full image is used as background
                            _backgroundimage.Initialize(File.Combine(starter._rootdir, starter.projectStatus.nameL), "lastfull.jpg");
                            // Blur radius 30; the blurred bitmap replaces the one just loaded.
                            _backgroundimage = (CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(),
                                    FastBlurUtil.doBlur(_backgroundimage.getObject(), 30, false));
                            break;
                        case 8:
                            this.state = 11;
                            _backgroundimage.Initialize(File.Combine(starter._rootdir, starter.projectStatus.nameL), "prev.jpg");
                            _backgroundimage = (CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(),
                                    FastBlurUtil.doBlur(_backgroundimage.getObject(), 30, false));
                            break;
                        case 10:
                            this.state = 11;
                            _backgroundimage = (CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), (Bitmap) Common.Null);
                            break;
                        case 11:
                            this.state = 14;
                            break;
                        case 13:
                            this.state = 14;
                            _backgroundimage = (CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), (Bitmap) Common.Null);
                            break;
                        case 14:
                            this.state = 15;
                            _targetres = new bitmapfunctions._point();
                            // The freshly made point is dropped at once; the field refers to the
                            // shared default point instead.
                            _targetres = starter._defaultpoint;
                            break;
                        case 15:
                            this.state = 22;
                            // A filter is checked only when one is given; a null filter means the
                            // steps blend linearly.
                            if (Common.Not(_filter == null)) {
                                this.state = 17;
                            }
                            break;
                        case 17:
                            this.state = 18;
                            break;
                        case 18:
                            this.state = 21;
                            // A filter whose length differs from nosteps is dropped, and the steps
                            // then blend linearly: a 12-entry filter is kept for 12 steps but
                            // dropped for 10.
                            if (_filter.length != _nosteps) {
                                this.state = 20;
                            }
                            break;
                        case 20:
                            this.state = 21;
                            _filter = (float[]) Common.Null;
                            break;
                        case 21:
                            this.state = 22;
                            break;
                        case 22:
                            this.state = 23;
                            _dummy = new bitmapfunctions._point[1];
                            for (int i = 0; i < _dummy.length; i++) {
                                _dummy[i] = new bitmapfunctions._point();
                            }
                            _dummy[0].Initialize();
                            // The bitmap helper is initialised again on every call, before any
                            // edge expansion needs it.
                            starter._bitmaphelper._initialize(ba);
                            _zscale = 0f;
                            break;
                        case 23:
                            this.state = 73;
                            // When the first frame is not to be written, the run goes straight to
                            // state 73, and _im1 is rendered there.
                            if (_writefirstimage) {
                                this.state = 25;
                            }
                            break;
                        case 25:
                            this.state = 26;
                            break;
                        case 26:
                            this.state = 72;
                            // If a file with this frame's name already sits in the output folder,
                            // the frame is neither rendered nor written again, though its number
                            // is still used up at state 72.
                            if (Common.Not(File.Exists(_outputfolder,
                                    _outfilename + Common.NumberFormat2(parent._frameno, 5, 0, 0, false) + ".jpg"))) {
                                this.state = 28;
                            }
                            break;
                        case 28:
                            this.state = 29;
                            break;
                        case 29:
                            this.state = 52;
                            // Images with corners render with the fill's zoom and background;
                            // images without corners render plainly, with zoom 1 and no
                            // background.
                            if (!ccz.isCornersMissing(parent.getActivityBA(), _image1.corners)) {
                                this.state = 31;
                            } else {
                                this.state = 51;
                            }
                            break;
                        case 31:
                            this.state = 32;
                            break;
                        case 32:
                            this.state = 37;
                            // Only the zoom and prev_image fills enlarge the image to cover the
                            // crop.
                            if (starter.projectStatus.CropFill.equals("zoom") || starter.projectStatus.CropFill.equals("prev_image")) {
                                this.state = 34;
                            } else {
                                this.state = 36;
                            }
                            break;
                        case 34:
                            this.state = 37;
                            _zscale = _image1.zoomToFitCrop;
                            break;
                        case 36:
                            this.state = 37;
                            _zscale = 1.0F;
                            break;
                        case 37:
                            this.state = 38;
                            // The image is loaded reduced by reqReduceScale and drawn with its
                            // stored rotation point, scale, angle and landing point onto a bitmap
                            // of _targetres size.
                            _im1 = ccz._renderpreview(parent.getActivityBA(),
                                    ccz._loadscaledbitmap(parent.getActivityBA(), _image1.DirAndFilename,
                                            starter.projectStatus.reqReduceScale, _dummy, true),
                                    _image1.theFixParas.rotationPoint, _image1.theFixParas.scale, _image1.theFixParas.angle,
                                    _image1.theFixParas.newPoint, _targetres, 1.0F, _backgroundimage, _zscale, true);
                            break;
                        case 38:
                            this.state = 49;
                            if (starter.projectStatus.CropFill.equals("bleed_edges")) {
                                this.state = 40;
                            } else {
                                this.state = 48;
                            }
                            break;
                        case 40:
                            this.state = 41;
                            // Waits for the bitmap helper's complete event, which resumes at state
                            // 274 with the edge-extended bitmap in result[0]; a cancel seen
                            // afterwards ends the sub with 0.
                            Common.WaitFor("complete", ba, this, starter._bitmaphelper._expandedgelinear5(_im1, _image1.corners,
                                    starter.projectStatus.crop, starter.projectStatus.backgroundColour, parent._starterout, "", ""));
                            this.state = 274;
                            return;
                        case 41:
                            this.state = 46;
                            if (starter.cancelled) {
                                this.state = 43;
                            }
                            break;
                        case 43:
                            this.state = 46;
                            Common.ReturnFromResumableSub(this, 0);
                            return;
                        case 46:
                            this.state = 49;
                            break;
                        case 48:
                            this.state = 49;
                            break;
                        case 49:
                            this.state = 52;
                            break;
                        case 51:
                            this.state = 52;
                            _im1 = ccz._renderpreview(parent.getActivityBA(),
                                    ccz._loadscaledbitmap(parent.getActivityBA(), _image1.DirAndFilename,
                                            starter.projectStatus.reqReduceScale, _dummy, true),
                                    _image1.theFixParas.rotationPoint, _image1.theFixParas.scale, _image1.theFixParas.angle,
                                    _image1.theFixParas.newPoint, _targetres, 1.0F,
                                    (CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), (Bitmap) Common.Null),
                                    1.0F, true);
                            break;
                        case 52:
                            this.state = 53;
                            // Sized like _im1, then replaced by _im1 itself inside the try block.
                            _im.InitializeMutable(_im1.getWidth(), _im1.getHeight());
                            break;
                        case 53:
                            this.state = 71;
                            // From here to state 71 an exception is logged as Error 25272 and the
                            // run goes on to the next frame number.
                            this.catchState = 70;
                            this.state = 55;
                            break;
                        case 55:
                            this.state = 56;
                            this.catchState = 70;
                            _im = _im1;
                            break;
                        case 56:
                            this.state = 59;
                            // The number is the image's userOrderPos, drawn on a copy so _im1
                            // stays unmarked for the blends.
                            if (starter.projectStatus.showNumber) {
                                this.state = 58;
                            }
                            break;
                        case 58:
                            this.state = 59;
                            _im = parent._drawstepnumber(_im1, _image1.userOrderPos);
                            break;
                        case 59:
                            this.state = 68;
                            // While ffmpeg is in use, frames are saved as numbered JPEG
                            // files in the output folder. Otherwise they go to the frame writer,
                            // and a false return there ends the run with 2.
                            if (starter._useffmpeg) {
                                this.state = 61;
                            } else {
                                this.state = 63;
                            }
                            break;
                        case 61:
                            this.state = 68;
                            // The file name is the output name plus the frame number padded to
                            // five digits: frame 42 of walk is walk00042.jpg.
                            cc.saveBitmapFile(parent.getActivityBA(),
                                    (B4XViewWrapper.B4XBitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper.B4XBitmapWrapper(), (Bitmap) _im.getObject()),
                                    _outputfolder, _outfilename + Common.NumberFormat2(parent._frameno, 5, 0, 0, false) + ".jpg");
                            break;
                        case 63:
                            this.state = 64;
                            break;
                        case 64:
                            this.state = 67;
                            // A false return from writeFrame ends the whole pair with code 2,
                            // which compositeAllInFolder passes on.
                            if (!parent._videoencoder.writeFrame(_im)) {
                                this.state = 66;
                            }
                            break;
                        case 66:
                            this.state = 67;
                            cc.logError(parent.getActivityBA(), "Error: mediaCodecWriteBitmap1 failed");
                            Common.ReturnFromResumableSub(this, 2);
                            return;
                        case 67:
                            this.state = 68;
                            break;
                        case 68:
                            this.state = 71;
                            break;
                        case 70:
                            this.state = 71;
                            this.catchState = 0;
                            cc.logError(parent.getActivityBA(),
                                    "Error 25272:" + BA.ObjectToString(Common.LastException(parent.getActivityBA())));
                            break;
                        case 71:
                            this.state = 72;
                            this.catchState = 0;
                            break;
                        case 72:
                            this.state = 73;
                            // Advances even when the frame was already on disk or its writing
                            // failed with a logged error.
                            parent._frameno++;
                            break;
                        case 73:
                            this.state = 74;
                            _astep = 0;
                            _percent = 0;
                            break;
                        case 74:
                            this.state = 101;
                            // Reached both after the first frame and when it was skipped; if _im1
                            // was not rendered yet, it is rendered now exactly as above.
                            if (!_im1.IsInitialized()) {
                                this.state = 76;
                            }
                            break;
                        case 76:
                            this.state = 77;
                            break;
                        case 77:
                            this.state = 100;
                            if (!ccz.isCornersMissing(parent.getActivityBA(), _image1.corners)) {
                                this.state = 79;
                            } else {
                                this.state = 99;
                            }
                            break;
                        case 79:
                            this.state = 80;
                            break;
                        case 80:
                            this.state = 85;
                            if (starter.projectStatus.CropFill.equals("zoom") || starter.projectStatus.CropFill.equals("prev_image")) {
                                this.state = 82;
                            } else {
                                this.state = 84;
                            }
                            break;
                        case 82:
                            this.state = 85;
                            _zscale = _image1.zoomToFitCrop;
                            break;
                        case 84:
                            this.state = 85;
                            _zscale = 1.0F;
                            break;
                        case 85:
                            this.state = 86;
                            _im1 = ccz._renderpreview(parent.getActivityBA(),
                                    ccz._loadscaledbitmap(parent.getActivityBA(), _image1.DirAndFilename,
                                            starter.projectStatus.reqReduceScale, _dummy, true),
                                    _image1.theFixParas.rotationPoint, _image1.theFixParas.scale, _image1.theFixParas.angle,
                                    _image1.theFixParas.newPoint, _targetres, 1.0F, _backgroundimage, _zscale, true);
                            break;
                        case 86:
                            this.state = 97;
                            if (starter.projectStatus.CropFill.equals("bleed_edges")) {
                                this.state = 88;
                            } else {
                                this.state = 96;
                            }
                            break;
                        case 88:
                            this.state = 89;
                            Common.WaitFor("complete", ba, this, starter._bitmaphelper._expandedgelinear5(_im1, _image1.corners,
                                    starter.projectStatus.crop, starter.projectStatus.backgroundColour, parent._starterout, "", ""));
                            this.state = 275;
                            return;
                        case 89:
                            this.state = 94;
                            if (starter.cancelled) {
                                this.state = 91;
                            }
                            break;
                        case 91:
                            this.state = 94;
                            Common.ReturnFromResumableSub(this, 0);
                            return;
                        case 94:
                            this.state = 97;
                            break;
                        case 96:
                            this.state = 97;
                            break;
                        case 97:
                            this.state = 100;
                            break;
                        case 99:
                            this.state = 100;
                            _im1 = ccz._renderpreview(parent.getActivityBA(),
                                    ccz._loadscaledbitmap(parent.getActivityBA(), _image1.DirAndFilename,
                                            starter.projectStatus.reqReduceScale, _dummy, true),
                                    _image1.theFixParas.rotationPoint, _image1.theFixParas.scale, _image1.theFixParas.angle,
                                    _image1.theFixParas.newPoint, _targetres, 1.0F,
                                    (CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), (Bitmap) Common.Null),
                                    1.0F, true);
                            break;
                        case 100:
                            this.state = 101;
                            _im.InitializeMutable(_im1.getWidth(), _im1.getHeight());
                            break;
                        case 101:
                            this.state = 138;
                            // The second image is rendered once, before any blend; a null second
                            // image skips this, and the steps then repeat the first image.
                            if (_image2 != null) {
                                this.state = 103;
                            }
                            break;
                        case 103:
                            this.state = 104;
                            break;
                        case 104:
                            this.state = 137;
                            if (!_im2.IsInitialized()) {
                                this.state = 106;
                            }
                            break;
                        case 106:
                            this.state = 107;
                            break;
                        case 107:
                            this.state = 136;
                            if (!ccz.isCornersMissing(parent.getActivityBA(), _image2.corners)) {
                                this.state = 109;
                            } else {
                                this.state = 131;
                            }
                            break;
                        case 109:
                            this.state = 110;
                            break;
                        case 110:
                            this.state = 115;
                            if (starter.projectStatus.CropFill.equals("zoom") || starter.projectStatus.CropFill.equals("prev_image")) {
                                this.state = 112;
                            } else {
                                this.state = 114;
                            }
                            break;
                        case 112:
                            this.state = 115;
                            _zscale = _image2.zoomToFitCrop;
                            break;
                        case 114:
                            this.state = 115;
                            _zscale = 1.0F;
                            break;
                        case 115:
                            this.state = 116;
                            _im2 = ccz._renderpreview(parent.getActivityBA(),
                                    ccz._loadscaledbitmap(parent.getActivityBA(), _image2.DirAndFilename,
                                            starter.projectStatus.reqReduceScale, _dummy, true),
                                    _image2.theFixParas.rotationPoint, _image2.theFixParas.scale, _image2.theFixParas.angle,
                                    _image2.theFixParas.newPoint, _targetres, 1.0F, _backgroundimage, _zscale, true);
                            break;
                        case 116:
                            this.state = 129;
                            // In the prev_image fill the rendered second image is saved as
                            // prev.jpg, and the next pair's composite can load it, blurred, as its
                            // background.
                            if (starter.projectStatus.CropFill.equals("prev_image")) {
                                this.state = 118;
                            } else if (starter.projectStatus.CropFill.equals("bleed_edges")) {
                                this.state = 120;
                            } else {
                                this.state = 128;
                            }
                            break;
                        case 118:
                            this.state = 129;
                            cc.saveBitmapFile(parent.getActivityBA(),
                                    (B4XViewWrapper.B4XBitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper.B4XBitmapWrapper(), (Bitmap) _im2.getObject()),
                                    starter._rootdir + "/" + starter.projectStatus.nameL, "prev.jpg");
                            break;
                        case 120:
                            this.state = 121;
                            Common.WaitFor("complete", ba, this, starter._bitmaphelper._expandedgelinear5(_im2, _image2.corners,
                                    starter.projectStatus.crop, starter.projectStatus.backgroundColour, parent._starterout, "", ""));
                            this.state = 276;
                            return;
                        case 121:
                            this.state = 126;
                            if (starter.cancelled) {
                                this.state = 123;
                            }
                            break;
                        case 123:
                            this.state = 126;
                            Common.ReturnFromResumableSub(this, 0);
                            return;
                        case 126:
                            this.state = 129;
                            break;
                        case 128:
                            this.state = 129;
                            break;
                        case 129:
                            this.state = 136;
                            break;
                        case 131:
                            this.state = 132;
                            _im2 = ccz._renderpreview(parent.getActivityBA(),
                                    ccz._loadscaledbitmap(parent.getActivityBA(), _image2.DirAndFilename,
                                            starter.projectStatus.reqReduceScale, _dummy, true),
                                    _image2.theFixParas.rotationPoint, _image2.theFixParas.scale, _image2.theFixParas.angle,
                                    _image2.theFixParas.newPoint, _targetres, 1.0F,
                                    (CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), (Bitmap) Common.Null),
                                    1.0F, true);
                            break;
                        case 132:
                            this.state = 135;
                            // Without corners the second image is saved as lastfull.jpg instead,
                            // which the next pair prefers over prev.jpg.
                            if (starter.projectStatus.CropFill.equals("prev_image")) {
                                this.state = 134;
                            }
                            break;
                        case 134:
                            this.state = 135;
                            cc.saveBitmapFile(parent.getActivityBA(),
                                    (B4XViewWrapper.B4XBitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper.B4XBitmapWrapper(), (Bitmap) _im2.getObject()),
                                    starter._rootdir + "/" + starter.projectStatus.nameL, "lastfull.jpg");
                            break;
                        case 135:
                            this.state = 136;
                            break;
                        case 136:
                            this.state = 137;
                            break;
                        case 137:
                            this.state = 138;
                            break;
                        case 138:
                            // loop over the intermediate steps 1 .. nosteps - 1
                            this.state = 201;
                            // nosteps 5 gives steps 1 to 4, four intermediate frames; nosteps 1 or
                            // less skips the loop. With the first frame written and the last not,
                            // as compositeAllInFolder asks, a pair yields exactly nosteps frames.
                            this.step110 = 1;
                            this.limit110 = _nosteps - 1;
                            _astep = 1;
                            this.state = 277;
                            break;
                        case 140:
                            this.state = 141;
                            break;
                        case 141:
                            this.state = 167;
                            if (_image2 != null) {
                                this.state = 143;
                            } else {
                                this.state = 166;
                            }
                            break;
                        case 143:
                            this.state = 144;
                            break;
                        case 144:
                            this.state = 147;
                            // Checked before each blend; a reading under 50 ends the pair with
                            // code 6 before any further frame is made.
                            if (cc.availableMemory(parent.getActivityBA()) < 50) {
                                this.state = 146;
                            }
                            break;
                        case 146:
                            this.state = 147;
                            Common.ReturnFromResumableSub(this, 6);
                            return;
                        case 147:
                            this.state = 164;
                            if (_filter == null) {
                                this.state = 149;
                            } else {
                                this.state = 157;
                            }
                            break;
                        case 149:
                            this.state = 150;
                            break;
                        case 150:
                            this.state = 155;
                            this.catchState = 154;
                            this.state = 152;
                            break;
                        case 152:
                            this.state = 155;
                            this.catchState = 154;
                            // Without a filter the second image's weight grows linearly: with
                            // nosteps 4, step 1 gives 0.25 and step 3 gives 0.75.
                            _im = cc.blendBitmaps(parent.getActivityBA(), _im1, _im2,
                                    (float) (_astep / (double) _nosteps), starter.projectStatus.backgroundColour);
                            break;
                        case 154:
                            this.state = 155;
                            this.catchState = 0;
                            cc.logError(parent.getActivityBA(),
                                    "Error 22172:" + BA.ObjectToString(Common.LastException(parent.getActivityBA())));
                            break;
                        case 155:
                            this.state = 164;
                            this.catchState = 0;
                            break;
                        case 157:
                            this.state = 158;
                            break;
                        case 158:
                            this.state = 163;
                            this.catchState = 162;
                            this.state = 160;
                            break;
                        case 160:
                            this.state = 163;
                            this.catchState = 162;
                            // With a filter the second image's weight is 1 minus filter[step]:
                            // with nosteps 4, step 1 gives about 0.146 and step 2 gives 0.5.
                            _im = cc.blendBitmaps(parent.getActivityBA(), _im1, _im2,
                                    (float) (1.0 - (double) _filter[_astep]), starter.projectStatus.backgroundColour);
                            break;
                        case 162:
                            this.state = 163;
                            this.catchState = 0;
                            cc.logError(parent.getActivityBA(),
                                    "Error 36272:" + BA.ObjectToString(Common.LastException(parent.getActivityBA())));
                            break;
                        case 163:
                            this.state = 164;
                            this.catchState = 0;
                            break;
                        case 164:
                            this.state = 167;
                            break;
                        case 166:
                            this.state = 167;
                            // Without a second image every step repeats the first image; this is
                            // how the pause holds are made.
                            _im = _im1;
                            break;
                        case 167:
                            this.state = 170;
                            if (_im != null && starter.showPreview) {
                                this.state = 169;
                            }
                            break;
                        case 169:
                            this.state = 170;
                            // main's previewFrame receives the frame before any number is drawn on
                            // it.
                            Common.CallSubNew2(ba, main.getObject(), "previewFrame", _im);
                            break;
                        case 170:
                            this.state = 179;
                            if (starter.projectStatus.showNumber) {
                                this.state = 172;
                            }
                            break;
                        case 172:
                            this.state = 173;
                            break;
                        case 173:
                            // first half of the steps shows the first image's number, second half the second's
                            this.state = 178;
                            // With nosteps 5, steps 1 and 2 (below 2.5) show the first image's
                            // number and steps 3 and 4 the second's; a missing image draws none.
                            if (_image1 != null && _astep < _nosteps / 2.0) {
                                this.state = 175;
                            } else if (_image2 != null && _astep >= _nosteps / 2.0) {
                                this.state = 177;
                            }
                            break;
                        case 175:
                            this.state = 178;
                            // Drawn on a copy, so _im1 and _im2 stay unmarked for the following
                            // steps.
                            _im = parent._drawstepnumber(_im, _image1.userOrderPos);
                            break;
                        case 177:
                            this.state = 178;
                            _im = parent._drawstepnumber(_im, _image2.userOrderPos);
                            break;
                        case 178:
                            this.state = 179;
                            break;
                        case 179:
                            this.state = 188;
                            if (starter._useffmpeg) {
                                this.state = 181;
                            } else {
                                this.state = 183;
                            }
                            break;
                        case 181:
                            this.state = 188;
                            cc.saveBitmapFile(parent.getActivityBA(),
                                    (B4XViewWrapper.B4XBitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper.B4XBitmapWrapper(), (Bitmap) _im.getObject()),
                                    _outputfolder, _outfilename + Common.NumberFormat2(parent._frameno, 5, 0, 0, false) + ".jpg");
                            break;
                        case 183:
                            this.state = 184;
                            break;
                        case 184:
                            this.state = 187;
                            // As for the first frame, a refused frame ends the pair with code 2.
                            if (!parent._videoencoder.writeFrame(_im)) {
                                this.state = 186;
                            }
                            break;
                        case 186:
                            this.state = 187;
                            cc.logError(parent.getActivityBA(), "Error: mediaCodecWriteBitmap2 failed");
                            Common.ReturnFromResumableSub(this, 2);
                            return;
                        case 187:
                            this.state = 188;
                            break;
                        case 188:
                            // The percentage uses _frameno before it advances: frame 30 of 120
                            // gives 25.
                            this.state = 189;
                            // progress in percent of all frames
                            _percent = (int) (parent._frameno * 100 / (double) parent._totalframes);
                            // Sleep(0) lets the message loop run so progress and preview can show;
                            // the sub resumes at state 279 and then 189.
                            Common.Sleep(parent.getActivityBA(), this, 0);
                            this.state = 279;
                            return;
                        case 189:
                            this.state = 194;
                            if (starter._useffmpeg) {
                                this.state = 191;
                            } else {
                                this.state = 193;
                            }
                            break;
                        case 191:
                            this.state = 194;
                            ccz._reportprogress(parent.getActivityBA(), "Generating intermediates...", _percent);
                            break;
                        case 193:
                            this.state = 194;
                            ccz._reportprogress(parent.getActivityBA(),
                                    starter.translator._getresourcestring("creating_video"), _percent);
                            break;
                        case 194:
                            this.state = 195;
                            // Advances once per intermediate frame, whether saved as a file or
                            // sent to the encoder.
                            parent._frameno++;
                            break;
                        case 195:
                            this.state = 200;
                            // A cancel leaves the step loop at once, and state 201 then skips the
                            // last frame.
                            if (starter.cancelled) {
                                this.state = 197;
                            }
                            break;
                        case 197:
                            this.state = 200;
                            // leave the step loop
                            this.state = 201;
                            break;
                        case 200:
                            this.state = 278;
                            break;
                        case 201:
                            this.state = 273;
                            // compositeAllInFolder passes false here, so a pair's last image
                            // appears as the next pair's first frame.
                            if (_writelastimage && !starter.cancelled) {
                                this.state = 203;
                            }
                            break;
                        case 203:
                            this.state = 204;
                            break;
                        case 204:
                            this.state = 272;
                            // As for the first frame, a file already on disk under this number is
                            // not rewritten, but the number is still used up at state 272.
                            if (Common.Not(File.Exists(_outputfolder,
                                    _outfilename + Common.NumberFormat2(parent._frameno, 5, 0, 0, false) + ".jpg"))) {
                                this.state = 206;
                            }
                            break;
                        case 206:
                            this.state = 207;
                            break;
                        case 207:
                            this.state = 271;
                            if (_image2 != null) {
                                this.state = 209;
                            } else {
                                // Without a second image the last frame is the current _im.
                                this.state = 257;
                            }
                            break;
                        case 209:
                            this.state = 210;
                            break;
                        case 210:
                            this.state = 243;
                            // _im2 normally exists from before the loop; it is rendered here the
                            // same way only if it does not.
                            if (!_im2.IsInitialized()) {
                                this.state = 212;
                            }
                            break;
                        case 212:
                            this.state = 213;
                            break;
                        case 213:
                            this.state = 242;
                            if (!ccz.isCornersMissing(parent.getActivityBA(), _image2.corners)) {
                                this.state = 215;
                            } else {
                                this.state = 237;
                            }
                            break;
                        case 215:
                            this.state = 216;
                            break;
                        case 216:
                            this.state = 221;
                            if (starter.projectStatus.CropFill.equals("zoom") || starter.projectStatus.CropFill.equals("prev_image")) {
                                this.state = 218;
                            } else {
                                this.state = 220;
                            }
                            break;
                        case 218:
                            this.state = 221;
                            _zscale = _image2.zoomToFitCrop;
                            break;
                        case 220:
                            this.state = 221;
                            _zscale = 1.0F;
                            break;
                        case 221:
                            this.state = 222;
                            _im2 = ccz._renderpreview(parent.getActivityBA(),
                                    ccz._loadscaledbitmap(parent.getActivityBA(), _image2.DirAndFilename,
                                            starter.projectStatus.reqReduceScale, _dummy, true),
                                    _image2.theFixParas.rotationPoint, _image2.theFixParas.scale, _image2.theFixParas.angle,
                                    _image2.theFixParas.newPoint, _targetres, 1.0F, _backgroundimage, _zscale, true);
                            break;
                        case 222:
                            this.state = 235;
                            if (starter.projectStatus.CropFill.equals("prev_image")) {
                                this.state = 224;
                            } else if (starter.projectStatus.CropFill.equals("bleed_edges")) {
                                this.state = 226;
                            } else {
                                this.state = 234;
                            }
                            break;
                        case 224:
                            this.state = 235;
                            cc.saveBitmapFile(parent.getActivityBA(),
                                    (B4XViewWrapper.B4XBitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper.B4XBitmapWrapper(), (Bitmap) _im2.getObject()),
                                    starter._rootdir + "/" + starter.projectStatus.nameL, "prev.jpg");
                            break;
                        case 226:
                            this.state = 227;
                            Common.WaitFor("complete", ba, this, starter._bitmaphelper._expandedgelinear5(_im2, _image2.corners,
                                    starter.projectStatus.crop, starter.projectStatus.backgroundColour, parent._starterout, "", ""));
                            this.state = 280;
                            return;
                        case 227:
                            this.state = 232;
                            if (starter.cancelled) {
                                this.state = 229;
                            }
                            break;
                        case 229:
                            this.state = 232;
                            Common.ReturnFromResumableSub(this, 0);
                            return;
                        case 232:
                            this.state = 235;
                            break;
                        case 234:
                            this.state = 235;
                            break;
                        case 235:
                            this.state = 242;
                            break;
                        case 237:
                            this.state = 238;
                            _im2 = ccz._renderpreview(parent.getActivityBA(),
                                    ccz._loadscaledbitmap(parent.getActivityBA(), _image2.DirAndFilename,
                                            starter.projectStatus.reqReduceScale, _dummy, true),
                                    _image2.theFixParas.rotationPoint, _image2.theFixParas.scale, _image2.theFixParas.angle,
                                    _image2.theFixParas.newPoint, _targetres, 1.0F,
                                    (CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), (Bitmap) Common.Null),
                                    1.0F, true);
                            break;
                        case 238:
                            this.state = 241;
                            if (starter.projectStatus.CropFill.equals("prev_image")) {
                                this.state = 240;
                            }
                            break;
                        case 240:
                            this.state = 241;
                            cc.saveBitmapFile(parent.getActivityBA(),
                                    (B4XViewWrapper.B4XBitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper.B4XBitmapWrapper(), (Bitmap) _im2.getObject()),
                                    starter._rootdir + "/" + starter.projectStatus.nameL, "lastfull.jpg");
                            break;
                        case 241:
                            this.state = 242;
                            break;
                        case 242:
                            this.state = 243;
                            break;
                        case 243:
                            this.state = 246;
                            if (starter.projectStatus.showNumber) {
                                this.state = 245;
                            }
                            break;
                        case 245:
                            this.state = 246;
                            // The number is drawn onto a copy of _im2, which is written as the
                            // last frame.
                            _im2 = parent._drawstepnumber(_im2, _image2.userOrderPos);
                            break;
                        case 246:
                            this.state = 255;
                            if (starter._useffmpeg) {
                                this.state = 248;
                            } else {
                                this.state = 250;
                            }
                            break;
                        case 248:
                            this.state = 255;
                            cc.saveBitmapFile(parent.getActivityBA(),
                                    (B4XViewWrapper.B4XBitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper.B4XBitmapWrapper(), (Bitmap) _im2.getObject()),
                                    _outputfolder, _outfilename + Common.NumberFormat2(parent._frameno, 5, 0, 0, false) + ".jpg");
                            break;
                        case 250:
                            this.state = 251;
                            break;
                        case 251:
                            this.state = 254;
                            // The last frame is _im2, possibly its numbered copy; a false return
                            // ends the pair with code 2.
                            if (!parent._videoencoder.writeFrame(_im2)) {
                                this.state = 253;
                            }
                            break;
                        case 253:
                            this.state = 254;
                            cc.logError(parent.getActivityBA(), "Error: mediaCodecWriteBitmap3 failed");
                            Common.ReturnFromResumableSub(this, 2);
                            return;
                        case 254:
                            this.state = 255;
                            break;
                        case 255:
                            this.state = 271;
                            break;
                        case 257:
                            this.state = 258;
                            break;
                        case 258:
                            this.state = 261;
                            if (starter.projectStatus.showNumber) {
                                this.state = 260;
                            }
                            break;
                        case 260:
                            this.state = 261;
                            // The first image's position is drawn when numbers are shown.
                            _im = parent._drawstepnumber(_im, _image1.userOrderPos);
                            break;
                        case 261:
                            this.state = 270;
                            if (starter._useffmpeg) {
                                this.state = 263;
                            } else {
                                this.state = 265;
                            }
                            break;
                        case 263:
                            this.state = 270;
                            cc.saveBitmapFile(parent.getActivityBA(),
                                    (B4XViewWrapper.B4XBitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper.B4XBitmapWrapper(), (Bitmap) _im.getObject()),
                                    _outputfolder, _outfilename + Common.NumberFormat2(parent._frameno, 5, 0, 0, false) + ".jpg");
                            break;
                        case 265:
                            this.state = 266;
                            break;
                        case 266:
                            this.state = 269;
                            if (!parent._videoencoder.writeFrame(_im)) {
                                this.state = 268;
                            }
                            break;
                        case 268:
                            this.state = 269;
                            cc.logError(parent.getActivityBA(), "Error: mediaCodecWriteBitmap4 failed");
                            Common.ReturnFromResumableSub(this, 2);
                            return;
                        case 269:
                            this.state = 270;
                            break;
                        case 270:
                            this.state = 271;
                            break;
                        case 271:
                            this.state = 272;
                            break;
                        case 272:
                            this.state = 273;
                            parent._frameno++;
                            break;
                        case 273:
                            // Normal end with code 0; state -1 only returns null should the sub be
                            // resumed again.
                            this.state = -1;
                            Common.ReturnFromResumableSub(this, 0);
                            return;
                        case 274:
                            // resumed after expandEdgeLinear completed
                            this.state = 41;
                            // The edge-extended first image, the value the helper completed with,
                            // replaces the rendered one.
                            _im1 = (CanvasWrapper.BitmapWrapper) result[0];
                            break;
                        case 275:
                            this.state = 89;
                            _im1 = (CanvasWrapper.BitmapWrapper) result[0];
                            break;
                        case 276:
                            this.state = 121;
                            // The edge-extended second image replaces the one rendered before the
                            // loop.
                            _im2 = (CanvasWrapper.BitmapWrapper) result[0];
                            break;
                        case 277:
                            this.state = 201;
                            // The step is always 1 here, so this reads as astep at most nosteps
                            // minus 1.
                            if ((this.step110 > 0 && _astep <= this.limit110)
                                    || (this.step110 < 0 && _astep >= this.limit110)) {
                                this.state = 140;
                            }
                            break;
                        case 278:
                            this.state = 277;
                            _astep += this.step110;
                            break;
                        case 279:
                            // resumed after Sleep
                            this.state = 189;
                            break;
                        case 280:
                            this.state = 227;
                            _im2 = (CanvasWrapper.BitmapWrapper) result[0];
                            break;
                        default:
                            break;
                    }
                } catch (Exception e) {
                    // With no catch target set the exception ends the sub; otherwise it is stored
                    // as the last exception and the matching logging state runs next.
                    if (this.catchState == 0) {
                        throw e;
                    }
                    this.state = this.catchState;
                    ba.setLastException(e);
                }
            }
        }
    }

    /**
     * Composites every pair of consecutive images into intermediate frames and encodes them into a video.
     * Returns 0 on success, or a non-zero code when it stops early.
     */
    public static class ResumableSub_compositeAllInFolder extends BA.ResumableSub {
        /**
         * Bounds of the four loops: the short-period scan, the beat frame sum, the black frames
         * and the pair loop, each stepping by 1.
         */
        int limit10;
        int limit100;
        int limit52;
        int limit80;
        int step10;
        int step100;
        int step52;
        int step80;
        /**
         * Blend filter handed to each compositepair; it starts empty, is made once from _nosteps
         * when frames are not distributed, and per pair when frames are distributed or beats are
         * used.
         */
        float[] _filter = null;
        /**
         * Free heap in MB, measured before each pair.
         */
        long _memleft = 0L;
        long _subticks2 = 0L;
        /**
         * Steps for each pair, indexed by the pair's first image; null from ccz.calcNumSteps means
         * there are fewer than two images.
         */
        int[] _numsteps = null;
        /**
         * Set once any pair would last under half a second.
         */
        boolean _shortperiods = false;
        int _j = 0;
        String[] _options = null;
        boolean _timerenabled = false;
        /**
         * The dialog's answer, compared with DialogResponse.NEGATIVE.
         */
        int _docontinue = 0;
        starter._imagemeta _animagemeta1 = null;
        starter._imagemeta _animagemeta2 = null;
        Reflection _r = null;
        int _jj = 0;
        int _i = 0;
        bitmapfunctions._point _pt = null;
        CanvasWrapper.BitmapWrapper _im = null;
        int _result = 0;
        /**
         * projectNo of the sub-project the pair loop is currently in.
         */
        int _subproj = 0;
        imagemanipulation parent;
        String _foldertoprocess;
        int _nosteps;

        /**
         * Only stores the arguments; the work starts in resume.
         */
        public ResumableSub_compositeAllInFolder(imagemanipulation parent, String foldertoprocess, int nosteps) {
            this.parent = parent;
            _foldertoprocess = foldertoprocess;
            _nosteps = nosteps;
        }

        /**
         * Each case sets the next state and continues; waits and Sleep save the state and return,
         * and the awaited value arrives in os[0]. No exception is caught here, so one thrown by
         * any step ends the whole sub.
         */
        @Override
        public void resume(BA ba, Object[] os) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        Common.ReturnFromResumableSub(this, null);
                        return;
                    case 0:
                        state = 1;
                        _filter = new float[0];
                        _memleft = 0L;
                        _subticks2 = 0L;
                        _numsteps = new int[0];
                        continue;
                    case 1:
                        state = 27;
                        // With distributed frames, no processed image and no beats the run ends
                        // with code 3.
                        if (starter.projectStatus.distributeFrames) {
                            if (ccz.countProcessedImages(parent.getActivityBA()) < 1) {
                                if (!starter.projectStatus.useBeats) {
                                    state = 3;
                                    continue;
                                }
                            }
                        }
                        state = 5;
                        continue;
                    case 3:
                        state = 27;
                        // Code 3 also ends the run when calcNumSteps finds fewer than two images.
                        Common.ReturnFromResumableSub(this, 3);
                        return;
                    case 5:
                        state = 6;
                        // The total step count is spread over the pairs: 5 images at 10 steps pass
                        // 40, and the result holds each pair's share.
                        _numsteps = ccz.calcNumSteps(parent.getActivityBA(),
                                (starter._imagelist2.getSize() - 1) * _nosteps);
                        _shortperiods = false;
                        if (_numsteps == null) {
                            ccz._showmessage(parent.getActivityBA(), "A video needs at least two images.", true);
                            state = 3;
                        }
                        continue;
                    case 6:
                        state = 13;
                        this.step10 = 1;
                        // Scans every pair's step count in order.
                        limit10 = _numsteps.length - 1;
                        _j = 0;
                        state = 146;
                        continue;
                    case 8:
                        state = 9;
                        continue;
                    case 9:
                        // Example: 12 steps at 30 FPS last 0.4 s, under half a second, so the pair
                        // counts as short.
                        state = 12;
                        // a period shorter than half a second
                        if ((double) _numsteps[_j] / (double) starter.projectStatus.FPS < 0.5) {
                            state = 11;
                        }
                        continue;
                    case 11:
                        state = 12;
                        _shortperiods = true;
                        // The first short pair ends the scan, since one is enough for the warning.
                        state = 13;
                        continue;
                    case 12:
                        state = 147;
                        continue;
                    case 13:
                        state = 26;
                        // The warning is asked only when beats are not used.
                        if (_shortperiods) {
                            if (!starter.projectStatus.useBeats) {
                                state = 15;
                            }
                        }
                        continue;
                    case 15:
                        state = 16;
                        // Four dialog strings: title, positive choice, an empty middle choice and
                        // the negative choice.
                        Arrays.fill(_options = new String[4], "");
                        _options[0] = "Warning";
                        _options[1] = "Yes";
                        _options[2] = "";
                        _options[3] = "No";
                        // The UI timer is paused while the question is shown and set back as it
                        // was at state 21.
                        _timerenabled = starter.uitimer.getEnabled();
                        starter.uitimer.setEnabled(false);
                        continue;
                    case 16:
                        state = 21;
                        if (starter.projectStatus.distributeFrames) {
                            state = 18;
                            continue;
                        }
                        state = 20;
                        continue;
                    case 18:
                        state = 21;
                        // The question's text depends on whether frames are distributed; the
                        // answer arrives at state 148 or 149 as an Integer.
                        Common.WaitFor("complete", ba, this,
                                Common.CallSubNew3(ba, main.getObject(), "displayAsyncQueryMsg",
                                        starter.translator._getresourcestring("short_period_warning"),
                                        _options));
                        state = 148;
                        return;
                    case 20:
                        state = 21;
                        Common.WaitFor("complete", ba, this,
                                Common.CallSubNew3(ba, main.getObject(), "displayAsyncQueryMsg",
                                        starter.translator._getresourcestring("short_period_warning2"),
                                        _options));
                        state = 149;
                        return;
                    case 21:
                        state = 22;
                        starter.uitimer.setEnabled(_timerenabled);
                        continue;
                    case 22:
                        state = 25;
                        // A NEGATIVE answer ends the run with code 4 before any frame is made.
                        if (_docontinue == DialogResponse.NEGATIVE) {
                            state = 24;
                        }
                        continue;
                    case 24:
                        state = 25;
                        Common.ReturnFromResumableSub(this, 4);
                        return;
                    case 25:
                        state = 26;
                        continue;
                    case 26:
                        state = 27;
                        continue;
                    case 27:
                        state = 32;
                        if (starter._useffmpeg) {
                            state = 29;
                            continue;
                        }
                        state = 31;
                        continue;
                    case 29:
                        state = 32;
                        cc._logmessage(parent.getActivityBA(),
                                "Start ffmpeg encoding at: " + DateTime.Time(DateTime.getNow()));
                        ccz._reportprogress(parent.getActivityBA(), "Generating intermediates...", 0);
                        continue;
                    case 31:
                        state = 32;
                        ccz._reportprogress(parent.getActivityBA(),
                                starter.translator._getresourcestring("creating_video"), 0);
                        continue;
                    case 32:
                        state = 33;
                        starter._lastprogress = -1.0F;
                        continue;
                    case 33:
                        state = 36;
                        if (!starter.projectStatus.distributeFrames) {
                            state = 35;
                        }
                        continue;
                    case 35:
                        state = 36;
                        // Made once here from _nosteps when frames are not distributed; it is
                        // remade per pair only when frames are distributed or beats are used.
                        _filter = parent._makefilter(_nosteps);
                        continue;
                    case 36:
                        state = 37;
                        _animagemeta1 = new starter._imagemeta();
                        _animagemeta2 = new starter._imagemeta();
                        // Frame numbering restarts at 0 for the whole video, and every
                        // compositepair call below continues it.
                        parent._frameno = 0;
                        _r = new Reflection();
                        // The Java Runtime object, queried for maxMemory and totalMemory before
                        // each pair.
                        _r.Target = _r.RunStaticMethod("java.lang.Runtime", "getRuntime",
                                (Object[]) Common.Null, (String[]) Common.Null);
                        continue;
                    case 37:
                        state = 46;
                        if (starter.projectStatus.useBeats) {
                            state = 39;
                            continue;
                        }
                        state = 45;
                        continue;
                    case 39:
                        // Example: at 30 FPS with the first beat at 1500 ms, 45 frames come before
                        // the beat; each pair's step count is then added.
                        state = 40;
                        // frames before the first beat (beat times are in milliseconds)
                        parent._totalframes = (int) ((double) starter.projectStatus.FPS
                                * BA.ObjectToNumber(starter._beatpositions.Get(0)) / 1000.0);
                        _jj = 0;
                        continue;
                    case 40:
                        state = 43;
                        this.step52 = 1;
                        limit52 = _numsteps.length - 1;
                        _jj = 0;
                        state = 150;
                        continue;
                    case 42:
                        state = 151;
                        // Adds each pair's steps in turn to the frames before the first beat.
                        parent._totalframes += _numsteps[_jj];
                        continue;
                    case 43:
                        state = 46;
                        continue;
                    case 45:
                        state = 46;
                        // Without beats every pair has _nosteps frames: 5 images at 10 steps give
                        // 40.
                        parent._totalframes = (starter._imagelist2.getSize() - 1) * _nosteps;
                        continue;
                    case 46:
                        state = 49;
                        // Kept at least 1 so composite's progress percentage stays finite; the log
                        // entry marks that the count came out below 1.
                        if (parent._totalframes < 1) {
                            state = 48;
                        }
                        continue;
                    case 48:
                        state = 49;
                        parent._totalframes = 1;
                        cc._logmessage(parent.getActivityBA(), "error: 2966");
                        continue;
                    case 49:
                        state = 50;
                        _i = 0;
                        continue;
                    case 50:
                        state = 69;
                        // Frame size, encoder and black frames are set up only when the encoder is
                        // used; with ffmpeg the run skips to state 69.
                        if (!starter._useffmpeg) {
                            state = 52;
                        }
                        continue;
                    case 52:
                        {
                            state = 53;
                            // The frames are the target crop at the size renderPreview draws it.
                            CanvasWrapper.RectWrapper crop = starter.projectStatus.targetCrop;
                            // The longer crop side is scaled to maxOutputDimension and the other
                            // keeps the ratio: an 800 by 600 crop with a maximum of 1920 gives a
                            // factor of 2.4 and a 1920 by 1440 frame.
                            float rscaled = (float) (starter.projectStatus.maxOutputDimension / Common.Max(crop.getWidth(), crop.getHeight()));
                            parent._outputsize = cc.makePoint(parent.getActivityBA(), (int) Common.Round(crop.getWidth() * rscaled),
                                    (int) Common.Round(crop.getHeight() * rscaled));
                            continue;
                        }
                    case 53:
                        state = 56;
                        // A zero width ends the run with code 1 before the encoder starts.
                        if (parent._outputsize.x == 0) {
                            state = 55;
                        }
                        continue;
                    case 55:
                        state = 56;
                        cc._logmessage(parent.getActivityBA(), "Error:9382");
                        Common.ReturnFromResumableSub(this, 1);
                        return;
                    case 56:
                        state = 57;
                        // A forced aspect keeps the frames unrotated in a letterboxed video.
                        parent._videoencoder.scaleMode = starter.projectStatus.forceAspect ? 1 : 0;
                        continue;
                    case 57:
                        {
                            state = 60;
                            String videoPath = File.Combine(starter._outputfolder, starter.projectStatus.nameL);
                            // bps is in millions of bits per second, so 8 gives 8,000,000. If the
                            // encoder cannot start, the run ends with code 2.
                            boolean initialised = parent._videoencoder.startEncoding(videoPath,
                                    parent._outputsize, starter._videoinitflag, true,
                                    starter._encodersettings, (int) (starter.projectStatus.bps * 1000000),
                                    starter.projectStatus.FPS);
                            if (!initialised) {
                                state = 59;
                            }
                            continue;
                        }
                    case 59:
                        state = 60;
                        cc._logmessage(parent.getActivityBA(), "Error: Couldn't find encoder codec");
                        Common.ReturnFromResumableSub(this, 2);
                        return;
                    case 60:
                        state = 61;
                        // The size the encoder reports is what the status text shows and what the
                        // black frames use.
                        _pt = parent._videoencoder.getBitmapSize();
                        starter._videosizetext = " (" + BA.NumberToString(_pt.x) + "x"
                                + BA.NumberToString(_pt.y) + ")";
                        cc._logmessage(parent.getActivityBA(),
                                "Creating video: " + starter._outputfolder + "/" + starter.projectStatus.nameL
                                        + starter.videoExtension + " at:" + DateTime.Time(DateTime.getNow()));
                        continue;
                    case 61:
                        state = 68;
                        // blankAtStart counts black frames written before the first image; they
                        // are counted neither in _totalframes nor in _frameno.
                        if (starter.projectStatus.blankAtStart != 0) {
                            state = 63;
                        }
                        continue;
                    case 63:
                        {
                            state = 64;
                            _im = new CanvasWrapper.BitmapWrapper();
                            // black frame of the video's size
                            _im = (CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(),
                                    (Bitmap) cc._createbitmap(parent.getActivityBA(), parent._videoencoder.getBitmapSize().x,
                                            parent._videoencoder.getBitmapSize().y, Colors.Black).getObject());
                            // One black bitmap serves every blank frame.
                            continue;
                        }
                    case 64:
                        state = 67;
                        this.step80 = 1;
                        // Example: blankAtStart 3 runs _i from 0 to 2, three black frames.
                        limit80 = starter.projectStatus.blankAtStart - 1;
                        _i = 0;
                        state = 152;
                        continue;
                    case 66:
                        state = 153;
                        parent._videoencoder.writeFrame(_im);
                        continue;
                    case 67:
                        state = 68;
                        continue;
                    case 68:
                        state = 69;
                        continue;
                    case 69:
                        state = 72;
                        // An older .srt file under the project's name in the output folder is
                        // removed before the new video is made.
                        if (File.Exists(starter._outputfolder, starter.projectStatus.nameL + ".srt")) {
                            state = 71;
                        }
                        continue;
                    case 71:
                        state = 72;
                        File.Delete(starter._outputfolder, starter.projectStatus.nameL + ".srt");
                        continue;
                    case 72:
                        state = 75;
                        if (starter.projectStatus.pauses) {
                            state = 74;
                        }
                        continue;
                    case 74:
                        state = 75;
                        // two seconds of pause
                        parent._totalframes += starter.projectStatus.FPS * 2;
                        // A pause is a hold of FPS frames on the first and on the last image, so
                        // at 30 FPS the total grows by 60.
                        continue;
                    case 75:
                        state = 82;
                        if (starter.projectStatus.pauses) {
                            state = 77;
                        }
                        continue;
                    case 77:
                        state = 78;
                        _animagemeta1 = (starter._imagemeta) starter._imagelist2.Get(0);
                        // A hold: the first image with no second image and FPS steps, written as
                        // its first frame; a non-zero code ends the run with that code.
                        Common.WaitFor("complete", ba, this,
                                parent._compositepair(_animagemeta1, (starter._imagemeta) Common.Null,
                                        _foldertoprocess, starter.projectStatus.nameL, starter.projectStatus.FPS,
                                        true, false, _filter));
                        state = 154;
                        return;
                    case 78:
                        state = 81;
                        if (_result != 0) {
                            state = 80;
                        }
                        continue;
                    case 80:
                        state = 81;
                        Common.ReturnFromResumableSub(this, _result);
                        return;
                    case 81:
                        state = 82;
                        continue;
                    case 82:
                        state = 127;
                        // After a cancel the pairs and the ending hold are skipped, and the
                        // encoder is still finished at state 127.
                        if (!starter.cancelled) {
                            state = 84;
                        }
                        continue;
                    case 84:
                        state = 85;
                        _subproj = 0;
                        continue;
                    case 85:
                        state = 115;
                        this.step100 = 1;
                        // Pairs run from (0, 1) to (size minus 2, size minus 1).
                        limit100 = starter._imagelist2.getSize() - 2;
                        _i = 0;
                        state = 155;
                        continue;
                    case 87:
                        state = 88;
                        _animagemeta1 = (starter._imagemeta) starter._imagelist2.Get(_i);
                        _animagemeta2 = (starter._imagemeta) starter._imagelist2.Get(_i + 1);
                        continue;
                    case 88:
                        state = 91;
                        // _subproj starts at 0, so a change is seen when the second image belongs
                        // to another sub-project.
                        if (_animagemeta2.projectNo != _subproj) {
                            state = 90;
                        }
                        continue;
                    case 90:
                        // skip over the first image of a new sub-project
                        state = 91;
                        // Example: A and B in sub-project 0, C and D in sub-project 1. At _i 1 the
                        // pair B to C becomes B to D, since only the second image moves on, and it
                        // uses the step count at index 2.
                        _subproj = _animagemeta2.projectNo;
                        _i++;
                        // If the new sub-project's first image is the last image, the pair loop
                        // ends here.
                        if (_i > limit100) {
                            // the new sub-project has no second image
                            state = 115;
                            continue;
                        }
                        _animagemeta2 = (starter._imagemeta) starter._imagelist2.Get(_i + 1);
                        continue;
                    case 91:
                        state = 92;
                        // remaining heap in MB
                        _memleft = (long) ((BA.ObjectToNumber(_r.RunMethod("maxMemory"))
                                - BA.ObjectToNumber(_r.RunMethod("totalMemory"))) / 1.048576E06);
                        // The divisor is the bytes in one MB: 256 MB allowed and 200 MB in use
                        // leave 56.
                        continue;
                    case 92:
                        state = 95;
                        // Low memory or storage only warns; the run goes on.
                        if (_memleft < 30L) {
                            state = 94;
                        }
                        continue;
                    case 94:
                        state = 95;
                        ccz._showmessage(parent.getActivityBA(),
                                "Memory is running low. If Zoetic crashes please reduce image size and re-try.",
                                true);
                        cc._logmessage(parent.getActivityBA(), "WARNING 2821: memory is running low");
                        continue;
                    case 95:
                        state = 98;
                        // less than 50 MB of storage left
                        if (cc._getfreespace(parent.getActivityBA(), starter._storagedir) < 52428800L) {
                            state = 97;
                        }
                        continue;
                    case 97:
                        state = 98;
                        ccz._showmessage(parent.getActivityBA(),
                                "Storage space is running low. If Zoetic crashes please reduce image size and re-try, or delete some other files.",
                                true);
                        cc._logmessage(parent.getActivityBA(), "WARNING 2822: storage is running low");
                        continue;
                    case 98:
                        state = 109;
                        // A pair given zero steps writes no frames, not even its first image.
                        if (_numsteps[_i] > 0) {
                            state = 100;
                        }
                        continue;
                    case 100:
                        state = 101;
                        continue;
                    case 101:
                        state = 104;
                        if (!starter.projectStatus.distributeFrames) {
                            // Without distributed frames or beats the shared filter is kept and
                            // the run goes straight to state 104.
                            if (!starter.projectStatus.useBeats) {
                                continue;
                            }
                        }
                        state = 103;
                        continue;
                    case 103:
                        state = 104;
                        // A filter of exactly this pair's step count, so composite's length check
                        // keeps it.
                        _filter = parent._makefilter(_numsteps[_i]);
                        continue;
                    case 104:
                        state = 105;
                        Common.WaitFor("complete", ba, this,
                                parent._compositepair(_animagemeta1, _animagemeta2, _foldertoprocess,
                                        starter.projectStatus.nameL, _numsteps[_i], true, false, _filter));
                        state = 157;
                        return;
                    case 105:
                        state = 108;
                        // A non-zero code ends the run with it unless the run was cancelled; a
                        // cancel leaves the loop at state 109 instead.
                        if (_result != 0) {
                            if (!starter.cancelled) {
                                state = 107;
                            }
                        }
                        continue;
                    case 107:
                        state = 108;
                        Common.ReturnFromResumableSub(this, _result);
                        return;
                    case 108:
                        state = 109;
                        continue;
                    case 109:
                        state = 114;
                        if (starter.cancelled) {
                            state = 111;
                        }
                        continue;
                    case 111:
                        state = 114;
                        state = 115;
                        continue;
                    case 114:
                        state = 156;
                        continue;
                    case 115:
                        state = 126;
                        if (!starter.cancelled) {
                            state = 117;
                        }
                        continue;
                    case 117:
                        state = 118;
                        continue;
                    case 118:
                        state = 125;
                        if (starter.projectStatus.pauses) {
                            state = 120;
                        }
                        continue;
                    case 120:
                        state = 121;
                        // The ending hold uses the last image in the list, with the same FPS steps
                        // as the starting hold.
                        _animagemeta2 = (starter._imagemeta) starter._imagelist2.Get(starter._imagelist2.getSize() - 1);
                        Common.WaitFor("complete", ba, this,
                                parent._compositepair(_animagemeta2, (starter._imagemeta) Common.Null,
                                        _foldertoprocess, starter.projectStatus.nameL, starter.projectStatus.FPS,
                                        true, false, _filter));
                        state = 158;
                        return;
                    case 121:
                        state = 124;
                        // A non-zero code from the ending hold ends the run with that code at
                        // once.
                        if (_result != 0) {
                            state = 123;
                        }
                        continue;
                    case 123:
                        state = 124;
                        Common.ReturnFromResumableSub(this, _result);
                        return;
                    case 124:
                        state = 125;
                        continue;
                    case 125:
                        state = 126;
                        continue;
                    case 126:
                        state = 127;
                        continue;
                    case 127:
                        state = 136;
                        if (!starter._useffmpeg) {
                            state = 129;
                        }
                        continue;
                    case 129:
                        state = 130;
                        continue;
                    case 130:
                        {
                            state = 135;
                            // A failure to finish is only logged; the run still ends with 0.
                            boolean ended = parent._videoencoder.finishEncoding();
                            if (!ended) {
                                state = 132;
                                continue;
                            }
                            state = 134;
                            continue;
                        }
                    case 132:
                        state = 135;
                        cc._logmessage(parent.getActivityBA(), "Error: mediaCodecEndEncoding failed");
                        continue;
                    case 134:
                        state = 135;
                        cc._logmessage(parent.getActivityBA(),
                                "Finished creating video at: " + DateTime.Time(DateTime.getNow()));
                        continue;
                    case 135:
                        state = 136;
                        continue;
                    case 136:
                        state = 145;
                        if (!starter.cancelled) {
                            state = 138;
                        }
                        continue;
                    case 138:
                        state = 139;
                        continue;
                    case 139:
                        state = 144;
                        // With ffmpeg, main's assembleFrames builds the video from the numbered
                        // files; otherwise the encoder has already been finished.
                        if (starter._useffmpeg) {
                            state = 141;
                            continue;
                        }
                        state = 143;
                        continue;
                    case 141:
                        state = 144;
                        ccz._reportprogress(parent.getActivityBA(), "Generating intermediates...", 100);
                        // main's ffmpeg turns the numbered frames into the video
                        Common.CallSubNew2(ba, main.getObject(), "assembleFrames", starter.projectStatus.nameL);
                        continue;
                    case 143:
                        state = 144;
                        ccz._reportprogress(parent.getActivityBA(),
                                starter.translator._getresourcestring("creating_video"), 100);
                        continue;
                    case 144:
                        state = 145;
                        // Sleep(0) lets the final progress show before the sub completes with 0,
                        // which it also does after a cancel.
                        Common.Sleep(parent.getActivityBA(), this, 0);
                        state = 159;
                        return;
                    case 145:
                        state = -1;
                        Common.ReturnFromResumableSub(this, 0);
                        return;
                    case 146:
                        {
                            state = 13;
                            int step10 = this.step10;
                            // Same loop test as the others; the step is always 1.
                            if (step10 > 0 && _j <= limit10 || step10 < 0 && _j >= limit10) {
                                state = 8;
                            }
                            continue;
                        }
                    case 147:
                        state = 146;
                        _j += this.step10;
                        continue;
                    case 148:
                        state = 21;
                        // The dialog's answer arrives in os[0].
                        _docontinue = (Integer) os[0];
                        continue;
                    case 149:
                        state = 21;
                        _docontinue = (Integer) os[0];
                        continue;
                    case 150:
                        {
                            state = 43;
                            int step52 = this.step52;
                            if (step52 > 0 && _jj <= limit52 || step52 < 0 && _jj >= limit52) {
                                state = 42;
                            }
                            continue;
                        }
                    case 151:
                        state = 150;
                        _jj += this.step52;
                        continue;
                    case 152:
                        {
                            state = 67;
                            int step80 = this.step80;
                            if (step80 > 0 && _i <= limit80 || step80 < 0 && _i >= limit80) {
                                state = 66;
                            }
                            continue;
                        }
                    case 153:
                        state = 152;
                        _i += this.step80;
                        continue;
                    case 154:
                        state = 78;
                        // compositepair's result code for the starting hold.
                        _result = (Integer) os[0];
                        continue;
                    case 155:
                        {
                            state = 115;
                            int step100 = this.step100;
                            if (step100 > 0 && _i <= limit100 || step100 < 0 && _i >= limit100) {
                                state = 87;
                            }
                            continue;
                        }
                    case 156:
                        state = 155;
                        _i += this.step100;
                        continue;
                    case 157:
                        state = 105;
                        _result = (Integer) os[0];
                        continue;
                    case 158:
                        state = 121;
                        _result = (Integer) os[0];
                        continue;
                    case 159:
                        state = 145;
                        continue;
                    default:
                        continue;
                }
            }
        }
    }

    /**
     * Holds processAllImages' locals across its Sleep calls; resume describes the order of work
     * and the result.
     */
    public static class ResumableSub_processAllImages extends BA.ResumableSub {
        int limit10;
        int limit51;
        int limit68;
        int step10;
        int step51;
        int step68;
        /**
         * 0 for the simulated pass, 1 for the real one.
         */
        int _pass = 0;
        int _i = 0;
        starter._imagemeta _animagemeta = null;
        bitmapfunctions._point _sizecur = null;
        float _dist = 0.0F;
        BitmapPlus _abitmapplus = null;
        Map _dimensions = null;
        int _maxdimension = 0;
        int _w = 0;
        int _h = 0;
        int _maximagepos = 0;
        int _lastimageno = 0;
        float _globalscale = 0.0F;
        /**
         * Always 2: one simulated pass and one real pass.
         */
        int _nopasses = 0;
        /**
         * The target crop's corners in base pixels, rebuilt for each image in state 19.
         */
        bitmapfunctions._pointf[] _targetmarks = null;
        /**
         * Position in processing order; _i is the image index it maps to.
         */
        int _p = 0;
        /**
         * Index of the target image in starter.imageList.
         */
        int _ptarget = 0;
        /**
         * True only at position 0, the target, the one call allowed to set the shared landing
         * point and crop.
         */
        boolean _subtarget = false;
        int _previmageprojno = 0;
        starter._imagemeta _previmage = null;
        getpathfromcontentresultasync._dirandfilename _adirfn = null;
        boolean _res = false;
        bitmapfunctions._pointf _cropsize = null;
        float _f = 0.0F;
        imagemanipulation parent;
        boolean _justsinglecomp;
        boolean _justaligningimages;

        public ResumableSub_processAllImages(imagemanipulation parent, boolean justSingleComp,
                boolean justAligningImages) {
            this.parent = parent;
            _justsinglecomp = justSingleComp;
            _justaligningimages = justAligningImages;
        }

        /**
         * Aligns starter's images on the target image: one simulated pass records every image's
         * scale and angle, then the real pass transforms them, the target first because the others
         * are placed relative to it. Unless only aligning, each image also gets the corners and
         * the zoom the frames are filled with. Completes with true when every marked image was
         * aligned (an image not marked is skipped); false when there were none, the target or a
         * marked image has no usable points, the run was cancelled or an error was logged.
         */
        @Override
        public void resume(BA ba, Object[] os) throws Exception {
            while (true) {
                try {
                    switch (state) {
                        case -1:
                            Common.ReturnFromResumableSub(this, null);
                            return;
                        case 0:
                            state = 1;
                            // Any exception thrown inside these steps is logged at state 30 and
                            // the sub completes with false.
                            this.catchState = 30;
                            _res = true;
                            // An empty list gives -1 here, and state 2 ends the run with false.
                            _lastimageno = starter.imageList.getSize() - 1;
                            _abitmapplus = new BitmapPlus();
                            _maxdimension = 0;
                            _maximagepos = 0;
                            continue;
                        case 1:
                            state = 3;
                            if (_lastimageno < 0) {
                                state = 2;
                            }
                            continue;
                        case 2:
                            state = -1;
                            cc._logmessage(parent.getActivityBA(), "Error: no images to align");
                            Common.ReturnFromResumableSub(this, false);
                            return;
                        case 3:
                            state = 6;
                            // Without a target image the first image serves.
                            _ptarget = ccz.findImageIndex(parent.getActivityBA(), starter.projectStatus.targetImage);
                            // Any negative index counts as not found.
                            if (_ptarget < 0) {
                                _ptarget = 0;
                            }
                            // Fresh zero-filled arrays, one entry per image; images outside a
                            // single-comp run keep 0.
                            parent.scales = new float[_lastimageno + 1];
                            parent.angles = new float[_lastimageno + 1];
                            this.step10 = 1;
                            limit10 = _lastimageno;
                            _i = 0;
                            state = 40;
                            continue;
                        case 5:
                            state = 41;
                            // The dimensions are read without loading the image.
                            _animagemeta = parent._getimagemeta(_i);
                            _dimensions = _abitmapplus.GetImageDimensions(_animagemeta.DirAndFilename.Dir + "/"
                                    + _animagemeta.DirAndFilename.Filename);
                            _w = (int) BA.ObjectToNumber(_dimensions.Get((Object) "Width"));
                            _h = (int) BA.ObjectToNumber(_dimensions.Get((Object) "Height"));
                            // Tracks the largest side of any image and where it is: 3000 by 4000
                            // followed by 5000 by 2000 leaves 5000 at position 1.
                            if (Common.Max(_w, _h) > _maxdimension) {
                                _maxdimension = (int) Common.Max(_w, _h);
                                _maximagepos = _i;
                            }
                            continue;
                        case 6:
                            {
                                state = 7;
                                // Unless a reduce scale was asked for, images are loaded reduced so
                                // that the largest is no bigger than a frame.
                                if (starter.projectStatus.reqReduceScale < 1) {
                                    // Example: a largest side of 4000 px with a 1920 px maximum
                                    // gives about 2.083; a largest side of 1500 px gives 1, so
                                    // images are never enlarged.
                                    starter.projectStatus.reqReduceScale = (float) Common.Max(1,
                                            _maxdimension / (double) starter.projectStatus.maxOutputDimension);
                                }
                                cc._logmessage(parent.getActivityBA(), "Largest image: " + BA.NumberToString(_maximagepos)
                                        + " (" + BA.NumberToString(_maxdimension) + " px), reduce scale "
                                        + BA.NumberToString(starter.projectStatus.reqReduceScale));
                                // The base size is the target's at that scale, and renderPreview takes
                                // the default point as the same size.
                                bitmapfunctions._point[] _size = {new bitmapfunctions._point()};
                                // Loaded only to learn the target's size at the reduce scale.
                                _adirfn = parent._getimagemeta(_ptarget).DirAndFilename;
                                ccz._loadscaledbitmap(parent.getActivityBA(), _adirfn, starter.projectStatus.reqReduceScale,
                                        _size, false);
                                _sizecur = _size[0];
                                // starter._baseimagesize refers to the same point object, while
                                // the default point only copies its numbers.
                                starter._baseimagesize = _sizecur;
                                starter._defaultpoint.x = _sizecur.x;
                                starter._defaultpoint.y = _sizecur.y;
                                continue;
                            }
                        case 7:
                            state = 17;
                            _nopasses = 2;
                            // renderPreview draws each image at its own scale, so the global scale
                            // stays 1.
                            _globalscale = 1.0F;
                            this.step51 = 1;
                            limit51 = _nopasses - 1;
                            _pass = 0;
                            state = 50;
                            continue;
                        case 9:
                            state = 10;
                            // Both boxes only grow, so the real pass starts them afresh.
                            if (_pass == _nopasses - 1) {
                                // Null resets each box to its empty state before the real pass
                                // grows it.
                                parent._expandglobalbox((bitmapfunctions._rectf) Common.Null);
                                parent._expandcompbox((bitmapfunctions._rectf) Common.Null);
                            }
                            continue;
                        case 10:
                            state = 51;
                            this.step68 = 1;
                            // Position 0 is the target; a single comp needs it alone.
                            limit68 = _justsinglecomp ? 0 : _lastimageno;
                            _p = 0;
                            state = 60;
                            continue;
                        case 11:
                            state = 12;
                            _subtarget = _p == 0;
                            // Position 0 is the target; positions up to the target step back one
                            // to fill its gap. With the target at index 2 of 4 images, positions 0
                            // to 3 map to 2, 0, 1, 3, so every index comes once.
                            _i = _subtarget ? _ptarget : (_p <= _ptarget ? _p - 1 : _p);
                            _animagemeta = parent._getimagemeta(_i);
                            continue;
                        case 12:
                            state = 15;
                            // Pass 0 simulates every image with mode 0 to fill scales and angles;
                            // pass 1 checks that entry before transforming.
                            if (_pass == 0) {
                                state = 13;
                            } else if (Float.isNaN(parent.scales[_i]) || Float.isInfinite(parent.scales[_i])
                                    || parent.scales[_i] <= 0) {
                                // unmarked, or the distance points coincide
                                state = 14;
                            }
                            continue;
                        case 13:
                            state = 18;
                            // Simulation stores only scale and angle, so the flags after simulate
                            // play no part here.
                            parent._processimage(_i, _ptarget, true, false, starter.projectStatus.reqReduceScale,
                                    _globalscale, 0, false, false, starter.imageList);
                            continue;
                        case 14:
                            state = 18;
                            cc._logmessage(parent.getActivityBA(), "Error: no usable points, not aligned: "
                                    + _animagemeta.DirAndFilename.Filename);
                            // An image not marked is left out of the video; every other image is
                            // placed relative to the target.
                            if (_animagemeta.allMarked) {
                                // allMarked false means the image was not marked and is left out
                                // without failing the run.
                                _res = false;
                            }
                            // With the target unusable there is no landing point or target crop
                            // for the others, so the run stops at state 16.
                            if (_subtarget) {
                                state = 16;
                            }
                            continue;
                        case 15:
                            state = 18;
                            // Mode 2 aligns only; mode 3 also maps the crop marks. _allowtouchxy
                            // is true only for the target, so it sets the landing point and target
                            // crop every later image uses; once false, the result stays false.
                            _res = parent._processimage(_i, _ptarget, false, false, starter.projectStatus.reqReduceScale,
                                    _globalscale, _justaligningimages ? 2 : 3, _subtarget, false, starter.imageList) && _res;
                            // Unless only aligning, state 19 computes corners and crop zoom from
                            // what was just stored.
                            if (!_justaligningimages) {
                                state = 19;
                            }
                            continue;
                        case 16:
                            state = -1;
                            this.catchState = 0;
                            ccz._showmessage(parent.getActivityBA(), "The target image has no usable points, so no image was aligned.", true);
                            Common.ReturnFromResumableSub(this, false);
                            return;
                        case 17:
                            state = -1;
                            this.catchState = 0;
                            ccz._reportprogress(parent.getActivityBA(), "Aligning images...", 100);
                            Common.ReturnFromResumableSub(this, _res);
                            return;
                        case 18:
                            state = 62;
                            ccz._reportprogress(parent.getActivityBA(), "Aligning images...",
                                    (int) ((_pass * (limit68 + 1) + _p + 1) * 100 / (double) (_nopasses * (limit68 + 1))));
                            // Sleep(0) gives the message loop a turn between images.
                            Common.Sleep(parent.getActivityBA(), this, 0);
                            return;
                        case 19:
                            {
                                state = 18;
                                // As renderPreview draws the image: its corners in base pixels
                                // (clockwise from top-left), and how far the background copy must be
                                // enlarged about the rotation point to cover every corner of the
                                // target crop.
                                bitmapfunctions._point[] _size = {new bitmapfunctions._point()};
                                // Loaded to learn this image's reduced size.
                                ccz._loadscaledbitmap(parent.getActivityBA(), _animagemeta.DirAndFilename,
                                        starter.projectStatus.reqReduceScale, _size, false);
                                _sizecur = _size[0];
                                bitmapfunctions._pointf _pivot = _animagemeta.theFixParas.rotationPoint;
                                bitmapfunctions._pointf _scale = _animagemeta.theFixParas.scale;
                                // The stored angle is in degrees; dividing by 57.2958 gives
                                // radians.
                                double _cos = Common.Cos(_animagemeta.theFixParas.angle / 57.2958);
                                double _sin = Common.Sin(_animagemeta.theFixParas.angle / 57.2958);
                                // where the rotation point lands
                                float _nx = _animagemeta.theFixParas.newPoint.x * starter._defaultpoint.x / (float) _sizecur.x;
                                // The landing point is rescaled from image pixels to base pixels:
                                // x 50 on a 500-wide image with a 1000-wide base gives 100.
                                float _ny = _animagemeta.theFixParas.newPoint.y * starter._defaultpoint.y / (float) _sizecur.y;
                                _animagemeta.corners = new bitmapfunctions._pointf[4];
                                _targetmarks = new bitmapfunctions._pointf[4];
                                _f = 1.0F;
                                for (int _k = 0; _k < 4; _k++) {
                                    // Corner k: 0 top-left, 1 top-right, 2 bottom-right, 3
                                    // bottom-left.
                                    boolean _right = _k == 1 || _k == 2;
                                    boolean _bottom = _k >= 2;
                                    float _dx = ((_right ? _sizecur.x : 0) - _pivot.x) * _scale.x;
                                    float _dy = ((_bottom ? _sizecur.y : 0) - _pivot.y) * _scale.y;
                                    // Each corner's offset from the pivot is scaled, turned by the
                                    // angle and moved to the landing point: x = dx·cos + dy·sin +
                                    // nx and y = dy·cos − dx·sin + ny.
                                    _animagemeta.corners[_k] = cc._makepointf(parent.getActivityBA(),
                                            (float) (_dx * _cos + _dy * _sin + _nx), (float) (_dy * _cos - _dx * _sin + _ny));
                                    // The matching corner of the target crop, in the same
                                    // clockwise order.
                                    _targetmarks[_k] = cc._makepointf(parent.getActivityBA(),
                                            _right ? starter.projectStatus.targetCrop.getRight() : starter.projectStatus.targetCrop.getLeft(),
                                            _bottom ? starter.projectStatus.targetCrop.getBottom() : starter.projectStatus.targetCrop.getTop());
                                    // the crop corner taken back into the image, from the rotation point
                                    float _mx = (float) (((_targetmarks[_k].x - _nx) * _cos - (_targetmarks[_k].y - _ny) * _sin) / _scale.x);
                                    // The inverse of the corner transform: subtract the landing
                                    // point, turn back and divide by the scale.
                                    float _my = (float) (((_targetmarks[_k].x - _nx) * _sin + (_targetmarks[_k].y - _ny) * _cos) / _scale.y);
                                    // Ratio of how far the crop corner lies from the pivot to how
                                    // far the image reaches on that side; above 1 the corner is
                                    // outside the image. With the pivot at x 100 of a 400-wide
                                    // image, mx 450 gives 1.5 and mx -150 gives 1.5 too. _f starts
                                    // at 1, so the zoom never shrinks the image.
                                    _f = (float) Common.Max(_f, _mx > 0 ? _mx / (_sizecur.x - _pivot.x) : -_mx / _pivot.x);
                                    _f = (float) Common.Max(_f, _my > 0 ? _my / (_sizecur.y - _pivot.y) : -_my / _pivot.y);
                                }
                                // Stored for composite, which renders with it in the zoom and
                                // prev_image fills.
                                _animagemeta.zoomToFitCrop = _f;
                                continue;
                            }
                        case 30:
                            state = -1;
                            this.catchState = 0;
                            cc.logError(parent.getActivityBA(), "Error aligning images: "
                                    + BA.ObjectToString(Common.LastException(parent.getActivityBA())));
                            Common.ReturnFromResumableSub(this, false);
                            return;
                        case 40:
                            {
                                state = 6;
                                int step10 = this.step10;
                                if (step10 > 0 && _i <= limit10 || step10 < 0 && _i >= limit10) {
                                    state = 5;
                                }
                                continue;
                            }
                        case 41:
                            state = 40;
                            _i += this.step10;
                            continue;
                        case 50:
                            {
                                state = 17;
                                int step51 = this.step51;
                                if (step51 > 0 && _pass <= limit51 || step51 < 0 && _pass >= limit51) {
                                    state = 9;
                                }
                                continue;
                            }
                        case 51:
                            state = 50;
                            _pass += this.step51;
                            continue;
                        case 60:
                            {
                                state = 51;
                                int step68 = this.step68;
                                if (step68 > 0 && _p <= limit68 || step68 < 0 && _p >= limit68) {
                                    state = 11;
                                }
                                continue;
                            }
                        case 61:
                            state = 60;
                            _p += this.step68;
                            continue;
                        case 62:
                            // resumed after Sleep
                            state = 61;
                            // A cancel ends both loops.
                            if (starter.cancelled) {
                                // A cancel makes the overall result false.
                                _res = false;
                                state = 17;
                            }
                            continue;
                        default:
                            continue;
                    }
                } catch (Exception e) {
                    if (this.catchState == 0) {
                        throw e;
                    }
                    // Exceptions with catch target 30 are logged there; with no target set they
                    // end the sub.
                    this.state = this.catchState;
                    ba.setLastException(e);
                }
            }
        }
    }
}
