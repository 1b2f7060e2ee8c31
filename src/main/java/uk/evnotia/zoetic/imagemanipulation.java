package uk.evnotia.zoetic;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;

import b4a.example.bitmapfunctions;

/**
 * Maps one image onto the base image by matching two tracked point pairs: the distance pair gives
 * the scale and the angle pair gives the rotation. In simulate mode only the scale and angle are
 * recorded. Otherwise the image corners are transformed and a bounding box is set.
 */
public class imagemanipulation extends B4AClass.ImplB4AClass implements BA.SubDelegator {
    /**
     * Indexed by image index. Both arrays must be allocated, with room for every image, before a
     * simulate call.
     */
    public float[] scales = null;
    public float[] angles = null;

    public String _processimage(int _imgindex, List _images, bitmapfunctions._pointf[] _basepoints, boolean _simulate,
            boolean _resetradius, float _samplescale, float gScale, int _mode, boolean _allowtouchxy,
            boolean _nocrop) throws Exception {
        new CanvasWrapper.BitmapWrapper();
        new bitmapfunctions._pointf();
        bitmapfunctions._pointf _newpoint = new bitmapfunctions._pointf();
        new starter._imagemeta();
        bitmapfunctions._point[] _imagesizeresult = {new bitmapfunctions._point()};
        // Throws if the index is out of range for the list.
        starter._imagemeta _theimage = (starter._imagemeta) _images.Get(_imgindex);
        _imagesizeresult[0].Initialize();
        // The one-element array receives the measured size.
        ccz._getimagesize(getActivityBA(), _theimage.DirAndFilename, _samplescale, _imagesizeresult, false);
        bitmapfunctions._point _imagesize = new bitmapfunctions._point();
        _imagesize.x = _imagesizeresult[0].x;
        _imagesize.y = _imagesizeresult[0].y;
        bitmapfunctions._pointf _rotationpoint = _theimage.points[starter._rotationpointtrackerindex];
        _newpoint.x = _basepoints[starter._rotationpointtrackerindex].x;
        _newpoint.y = _basepoints[starter._rotationpointtrackerindex].y;
        float _sourcedistance = cc._finddistancebetween(getActivityBA(),
                cc._toimagecoords(getActivityBA(),
                _theimage.points[starter._startdistanceindex], _imagesize),
                cc._toimagecoords(getActivityBA(),
                _theimage.points[starter._enddistanceindex], _imagesize));
        double _targetdistance = cc._finddistancebetween(getActivityBA(),
                cc._toimagecoords(getActivityBA(),
                _basepoints[starter._startdistanceindex], starter._baseimagesize),
                cc._toimagecoords(getActivityBA(),
                _basepoints[starter._enddistanceindex], starter._baseimagesize));
        // Scale factor between the base image and this image
        float _sf = (float) (_targetdistance / (double) _sourcedistance);
        float _targetangle = cc._findanglebetween(getActivityBA(),
                cc._toimagecoords(getActivityBA(),
                _basepoints[starter._startangleindex], starter._baseimagesize),
                cc._toimagecoords(getActivityBA(),
                _basepoints[starter._endangleindex], starter._baseimagesize));
        float _sourceangle = cc._findanglebetween(getActivityBA(),
                cc._toimagecoords(getActivityBA(),
                _theimage.points[starter._startangleindex], _imagesize),
                cc._toimagecoords(getActivityBA(),
                _theimage.points[starter._endangleindex], _imagesize));
        if (_simulate) {
            scales[_imgindex] = _sf;
            // Radians to degrees
            angles[_imgindex] = (float) ((_targetangle - _sourceangle) * 57.2958);
        } else {
            // Indices 0 to 3 hold the corners of a 0–100 square, clockwise from top-left, before
            // conversion to image coordinates. Index 4 holds the rotation point.
            bitmapfunctions._pointf[] _corners = new bitmapfunctions._pointf[5];
            for (int j = 0; j < 5; j++) {
                _corners[j] = new bitmapfunctions._pointf();
            }
            // Any mode other than 1, 2 or 3 transforms nothing outside simulate mode.
            if (_mode == 1) {
                _corners[0].x = 0.0F;
                _corners[0].y = 0.0F;
                _corners[1].x = 100.0F;
                _corners[1].y = 0.0F;
                _corners[2].x = 100.0F;
                _corners[2].y = 100.0F;
                _corners[3].x = 0.0F;
                _corners[3].y = 100.0F;
                _corners[4] = _rotationpoint;
                _corners[0] = cc._toimagecoords(getActivityBA(), _corners[0], _imagesize);
                _corners[1] = cc._toimagecoords(getActivityBA(), _corners[1], _imagesize);
                _corners[2] = cc._toimagecoords(getActivityBA(), _corners[2], _imagesize);
                _corners[3] = cc._toimagecoords(getActivityBA(), _corners[3], _imagesize);
                _corners[4] = cc._toimagecoords(getActivityBA(), _corners[4], _imagesize);
                BA activityBA = getActivityBA();
                bitmapfunctions._pointf _rotationcentre = cc._toimagecoords(getActivityBA(),
                        _rotationpoint, _imagesize);
                bitmapfunctions._pointf _scalepoint = cc._makepointf(getActivityBA(), _sf, _sf);
                cc._transformpoints(activityBA, _corners, _rotationcentre, _scalepoint,
                        (float) ((_targetangle - _sourceangle) * 57.2958),
                        cc._toimagecoords(getActivityBA(), _newpoint, _imagesize));
                // The stored scale is the length of the transformed top edge.
                _theimage.scale = cc._finddistancebetween(getActivityBA(), _corners[0], _corners[1]);
                new bitmapfunctions._pointf();
                // Setting the target before the subtraction makes the offset zero. This image's
                // transformed rotation point then becomes the reference that later images are
                // shifted onto.
                if (_allowtouchxy) {
                    starter._videoparams.targetTransformedRotPt = cc._makepointf(getActivityBA(),
                            _corners[4].x, _corners[4].y);
                }
                bitmapfunctions._pointf _offset = _subtractpointf(_corners[4],
                        starter._videoparams.targetTransformedRotPt);
                ccz._offsetallpoints(getActivityBA(), _corners, _offset);
                _setboundingbox(_calculateboundingbox(_corners[0], _corners[1], _corners[2], _corners[3], 1.0F));
            } else if (_mode == 2 || _mode == 3) {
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
                new bitmapfunctions._pointf();
                bitmapfunctions._pointf _zerooffset = cc._makepointf(getActivityBA(), 0.0F, 0.0F);
                BA activityBA = getActivityBA();
                bitmapfunctions._pointf _rotationcentre = cc._toimagecoords(getActivityBA(),
                        _rotationpoint, _imagesize);
                bitmapfunctions._pointf _scalepoint = cc._makepointf(getActivityBA(), _sf, _sf);
                bitmapfunctions._pointf _movedpoint = cc._toimagecoords(getActivityBA(), _newpoint, _imagesize);
                float _angle = (float) ((_targetangle - _sourceangle) * 57.2958);
                ccz._fixtransformpoints(activityBA, _fixcorners, _rotationcentre, _scalepoint, _angle, _movedpoint,
                        _zerooffset, gScale);
                // The same reference rule as mode 1. Here the offset is taken after a pass with a
                // zero offset, so it captures only the shift needed to align the rotation points.
                if (_allowtouchxy) {
                    starter._videoparams.targetTransformedRotPt = cc._makepointf(getActivityBA(),
                            _fixcorners[4].x, _fixcorners[4].y);
                }
                bitmapfunctions._pointf _offset = _subtractpointf(_fixcorners[4],
                        starter._videoparams.targetTransformedRotPt);
                ccz._offsetallpoints(getActivityBA(), _fixcorners, _offset);
                // Keep the transform so it can be replayed later
                _theimage.theFixParas.rotationPoint = cc._toimagecoords(getActivityBA(), _rotationpoint, _imagesize);
                _theimage.theFixParas.scale = cc._makepointf(getActivityBA(), _sf, _sf);
                _theimage.theFixParas.angle = _angle;
                _theimage.theFixParas.newPoint = cc._toimagecoords(getActivityBA(), _newpoint, _imagesize);
                _theimage.theFixParas.offset = _offset;
                _theimage.theFixParas.gScale = gScale;
                // The first pass above already moved these points. They are rebuilt from scratch
                // so the stored parameters are applied once, and the bounding box comes from the
                // same path that replays the transform later.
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
                ccz._fixtransformpoints(getActivityBA(), _fixcorners,
                        _theimage.theFixParas.rotationPoint, _theimage.theFixParas.scale,
                        _theimage.theFixParas.angle, _theimage.theFixParas.newPoint, _theimage.theFixParas.offset,
                        _theimage.theFixParas.gScale);
                _setfixboundingbox(_calculateboundingbox(_fixcorners[0], _fixcorners[1], _fixcorners[2], _fixcorners[3], 1.0F));
            }
            // Mode 3 also runs the mode 2 branch first. It depends on theFixParas.offset having
            // been set there.
            if (_mode == 3) {
                // For example, a crop percent of 50 gives 0.5.
                float _cropscale = (float) (starter._cropscalepercent / 100.0);
                // The crop is initialised only once. The flag is set afterwards so that later
                // images skip the call.
                if (!starter._videoparams.cropVideo) {
                    Common.CallSubNew2(ba, starter.getObject(), "initCrop", true);
                    starter._videoparams.cropVideo = true;
                }
                // Only marks 0 to 3 are filled from the crop rectangle. Mark 4 keeps its default
                // point.
                bitmapfunctions._pointf[] _marks = new bitmapfunctions._pointf[5];
                for (int j = 0; j < 5; j++) {
                    _marks[j] = new bitmapfunctions._pointf();
                }
                _theimage.theFixParas.marks = _marks;
                _theimage.theFixParas.marks[0] = cc._makepointf(getActivityBA(),
                        starter._videoparams.crop.left * _cropscale, starter._videoparams.crop.top * _cropscale);
                _theimage.theFixParas.marks[1] = cc._makepointf(getActivityBA(),
                        starter._videoparams.crop.right * _cropscale, starter._videoparams.crop.top * _cropscale);
                _theimage.theFixParas.marks[2] = cc._makepointf(getActivityBA(),
                        starter._videoparams.crop.right * _cropscale, starter._videoparams.crop.bottom * _cropscale);
                _theimage.theFixParas.marks[3] = cc._makepointf(getActivityBA(),
                        starter._videoparams.crop.left * _cropscale, starter._videoparams.crop.bottom * _cropscale);
                BA activityBA = getActivityBA();
                // This is the same array that is stored on the image, not a separate copy.
                bitmapfunctions._pointf[] marks = _theimage.theFixParas.marks;
                bitmapfunctions._pointf _rotationcentre = cc._toimagecoords(getActivityBA(),
                        _rotationpoint, _imagesize);
                bitmapfunctions._pointf _scalepoint = cc._makepointf(getActivityBA(), _sf, _sf);
                ccz._fixtransformmarks(activityBA, marks, _rotationcentre, _scalepoint,
                        (float) ((_targetangle - _sourceangle) * 57.2958),
                        cc._toimagecoords(getActivityBA(), _newpoint, _imagesize),
                        _theimage.theFixParas.offset, gScale);
                if (_allowtouchxy) {
                    // Marks 0 and 2 are the top-left and bottom-right corners. The casts truncate
                    // toward zero, so 12.9 becomes 12.
                    starter._videoparams.targetCrop.Initialize((int) _theimage.theFixParas.marks[0].x,
                            (int) _theimage.theFixParas.marks[0].y, (int) _theimage.theFixParas.marks[2].x,
                            (int) _theimage.theFixParas.marks[2].y);
                }
            }
        }
        // The result is always an empty string. The work is done through the side effects on the
        // image, the arrays and the video parameters.
        return "";
    }
}
