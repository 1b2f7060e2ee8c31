package uk.evnotia.zoetic;

import android.graphics.Bitmap;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.agraham.reflection.Reflection;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.streams.File;

import b4a.example.bitmapfunctions;

import com.icefairy.utils.FastBlurUtil;

/**
 * Produces transition frames between project images. The frame counter lives on this instance, so
 * numbering continues across successive composite calls.
 */
public class imagemanipulation extends B4AClass.ImplB4AClass implements BA.SubDelegator {

    /**
     * Resumable state machine behind composite. It optionally writes the first image, writes
     * nosteps - 1 blended frames, and optionally writes the last image, numbering every frame from
     * the shared parent._frameno counter.
     */
    public static class ResumableSub_composite extends BA.ResumableSub {
        public ResumableSub_composite(imagemanipulation parent,
                starter._imagemeta imageno1,
                starter._imagemeta imageno2,
                String outputfolder,
                String outfilename,
                int nosteps,
                boolean writefirstimage,
                boolean writelastimage,
                float[] filter) {
            this.parent = parent;
            this._imageno1 = imageno1;
            this._imageno2 = imageno2;
            this._outputfolder = outputfolder;
            this._outfilename = outfilename;
            this._nosteps = nosteps;
            this._writefirstimage = writefirstimage;
            this._writelastimage = writelastimage;
            this._filter = filter;
        }

        int limit110;
        int step110;
        CanvasWrapper.BitmapWrapper _im = null;
        CanvasWrapper.BitmapWrapper _im1 = null;
        CanvasWrapper.BitmapWrapper _im2 = null;
        CanvasWrapper.BitmapWrapper _backgroundimage = null;
        FastBlurUtil _afastblur = null;
        bitmapfunctions._point _targetres = null;
        bitmapfunctions._point[] _dummy = null;
        float _zscale = 0f;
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

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            // Each pass sets the next state and breaks back into this loop. The method returns
            // only when it suspends (WaitFor, Sleep) or finishes, and resume is called again with
            // the awaited result.
            while (true) {
                try {
                    switch (this.state) {
                        case -1:
                            // State -1 is reached only through a resume after the sub has
                            // finished, and it returns null.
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
                            // In "prev_image" mode the background comes from an image saved by an
                            // earlier call (see states 118 and 134). Every other mode renders with
                            // a null background.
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
                            // lastfull.jpg takes priority over prev.jpg. If neither exists in the
                            // project folder, the background is null.
                            if (File.Exists(File.Combine(starter.rootDir, starter.projectStatus.nameL), "lastfull.jpg")) {
                                this.state = 6;
                            } else if (File.Exists(File.Combine(starter.rootDir, starter.projectStatus.nameL), "prev.jpg")) {
                                this.state = 8;
                            } else {
                                this.state = 10;
                            }
                            break;
                        case 6:
                            this.state = 11;
                            // blurred copy of the previous full image is used as background
                            _backgroundimage.Initialize(File.Combine(starter.rootDir, starter.projectStatus.nameL), "lastfull.jpg");
                            _backgroundimage = (CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(),
                                    FastBlurUtil.doBlur(_backgroundimage.getObject(), 30, false));
                            break;
                        case 8:
                            this.state = 11;
                            _backgroundimage.Initialize(File.Combine(starter.rootDir, starter.projectStatus.nameL), "prev.jpg");
                            _backgroundimage = (CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(),
                                    FastBlurUtil.doBlur(_backgroundimage.getObject(), 30, false));
                            break;
                        case 10:
                            this.state = 11;
                            // Without a saved image the background is null, and renderPreview
                            // receives it as such.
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
                            // _targetres refers to starter._defaultpoint itself, not to the point
                            // created on the line above. Changing its fields here would change the
                            // shared default.
                            _targetres = starter._defaultpoint;
                            break;
                        case 15:
                            this.state = 22;
                            if (Common.Not(_filter == null)) {
                                this.state = 17;
                            }
                            break;
                        case 17:
                            this.state = 18;
                            break;
                        case 18:
                            this.state = 21;
                            // A filter is only used if it holds exactly nosteps values; any other
                            // length drops it and the linear blend is used instead. With nosteps 4
                            // the loop reads filter[1] to filter[3], so filter[0] is never read.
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
                            // loadScaledBitmap receives a one-element array holding an initialised
                            // point.
                            _dummy = new bitmapfunctions._point[1];
                            for (int i = 0; i < _dummy.length; i++) {
                                _dummy[i] = new bitmapfunctions._point();
                            }
                            _dummy[0].Initialize();
                            // The bitmap helper is initialised before any edge-expansion call in
                            // the states that follow.
                            starter._bitmaphelper._initialize(ba);
                            _zscale = 0f;
                            break;
                        case 23:
                            this.state = 73;
                            if (_writefirstimage) {
                                this.state = 25;
                            }
                            break;
                        case 25:
                            this.state = 26;
                            break;
                        case 26:
                            this.state = 72;
                            // An existing frame file is left untouched. State 72 still increments
                            // frameno, so later frames keep their numbers.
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
                            // With corners present the image is rendered with the background and a
                            // zoom scale. With corners missing it is rendered without a background
                            // at scale 1 (state 51).
                            if (!AutoScrollProjectImageHelper.isCornersMissing(parent.getActivityBA(), _imageno1.corners)) {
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
                            // Only "zoom" and "prev_image" use the image's own zoomToFitCrop.
                            // Every other mode renders at scale 1.
                            if (starter.projectStatus.CropFill.equals("zoom") || starter.projectStatus.CropFill.equals("prev_image")) {
                                this.state = 34;
                            } else {
                                this.state = 36;
                            }
                            break;
                        case 34:
                            this.state = 37;
                            _zscale = _imageno1.zoomToFitCrop;
                            break;
                        case 36:
                            this.state = 37;
                            _zscale = 1.0F;
                            break;
                        case 37:
                            this.state = 38;
                            _im1 = AutoScrollProjectImageHelper.renderPreview(parent.getActivityBA(),
                                    AutoScrollProjectImageHelper.loadScaledBitmap(parent.getActivityBA(), _imageno1.DirAndFilename,
                                            starter.projectStatus.reqReduceScale, _dummy, true),
                                    _imageno1.theFixParas.rotationPoint, _imageno1.theFixParas.scale, _imageno1.theFixParas.angle,
                                    _imageno1.theFixParas.newPoint, _targetres, 1.0F, _backgroundimage, _zscale, true);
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
                            // The resume state is assigned after WaitFor and before returning, so
                            // the next resume goes to 274, which takes the expanded bitmap from
                            // result[0].
                            Common.WaitFor("complete", ba, this, starter._bitmaphelper._expandedgelinear5(_im1, _imageno1.corners,
                                    starter.projectStatus.crop, starter.projectStatus.backgroundColour, parent._starterout, "", ""));
                            this.state = 274;
                            return;
                        case 41:
                            this.state = 46;
                            // A cancel seen after edge expansion returns 0, the same code a
                            // completed run returns.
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
                            _im1 = AutoScrollProjectImageHelper.renderPreview(parent.getActivityBA(),
                                    AutoScrollProjectImageHelper.loadScaledBitmap(parent.getActivityBA(), _imageno1.DirAndFilename,
                                            starter.projectStatus.reqReduceScale, _dummy, true),
                                    _imageno1.theFixParas.rotationPoint, _imageno1.theFixParas.scale, _imageno1.theFixParas.angle,
                                    _imageno1.theFixParas.newPoint, _targetres, 1.0F,
                                    (CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), (Bitmap) Common.Null),
                                    1.0F, true);
                            break;
                        case 52:
                            this.state = 53;
                            // _im is created at the size of _im1, so it needs a rendered _im1
                            // before this state runs.
                            _im.InitializeMutable(_im1.getWidth(), _im1.getHeight());
                            break;
                        case 53:
                            this.state = 71;
                            // Handler 70 covers numbering and writing the first frame. An
                            // exception there is logged and the run goes on, and the frame counter
                            // still advances in state 72, so numbering stays in step.
                            this.catchState = 70;
                            this.state = 55;
                            break;
                        case 55:
                            this.state = 56;
                            this.catchState = 70;
                            break;
                        case 56:
                            this.state = 59;
                            if (starter.projectStatus.showNumber) {
                                this.state = 58;
                            }
                            break;
                        case 58:
                            this.state = 59;
                            _im1 = parent._drawstepnumber(_im1, _imageno1.userOrderPos);
                            break;
                        case 59:
                            this.state = 68;
                            // While a download is in progress, frames are saved as numbered JPEG
                            // files in the output folder. Otherwise they go to the frame writer,
                            // and a false return there ends the run with 2.
                            if (starter.downloadInProgress) {
                                this.state = 61;
                            } else {
                                this.state = 63;
                            }
                            break;
                        case 61:
                            this.state = 68;
                            FileUtils.saveBitmapFile(parent.getActivityBA(),
                                    (B4XViewWrapper.B4XBitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper.B4XBitmapWrapper(), (Bitmap) _im1.getObject()),
                                    _outputfolder, _outfilename + Common.NumberFormat2(parent._frameno, 5, 0, 0, false) + ".jpg");
                            break;
                        case 63:
                            this.state = 64;
                            break;
                        case 64:
                            this.state = 67;
                            if (!parent._crashreporter._writeframe(_im1)) {
                                this.state = 66;
                            }
                            break;
                        case 66:
                            this.state = 67;
                            FileUtils.logError(parent.getActivityBA(), "Error: mediaCodecWriteBitmap1 failed");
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
                            FileUtils.logError(parent.getActivityBA(),
                                    "Error 25272:" + BA.ObjectToString(Common.LastException(parent.getActivityBA())));
                            break;
                        case 71:
                            this.state = 72;
                            this.catchState = 0;
                            break;
                        case 72:
                            this.state = 73;
                            parent._frameno++;
                            break;
                        case 73:
                            this.state = 74;
                            _astep = 0;
                            _tmpint = 0;
                            break;
                        case 74:
                            this.state = 101;
                            // _im1 is rendered here only if the first-frame block did not already
                            // render it, for example when writefirstimage is false or the first
                            // frame's file already existed.
                            if (!_im1.IsInitialized()) {
                                this.state = 76;
                            }
                            break;
                        case 76:
                            this.state = 77;
                            break;
                        case 77:
                            this.state = 100;
                            if (!AutoScrollProjectImageHelper.isCornersMissing(parent.getActivityBA(), _imageno1.corners)) {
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
                            _zscale = _imageno1.zoomToFitCrop;
                            break;
                        case 84:
                            this.state = 85;
                            _zscale = 1.0F;
                            break;
                        case 85:
                            this.state = 86;
                            _im1 = AutoScrollProjectImageHelper.renderPreview(parent.getActivityBA(),
                                    AutoScrollProjectImageHelper.loadScaledBitmap(parent.getActivityBA(), _imageno1.DirAndFilename,
                                            starter.projectStatus.reqReduceScale, _dummy, true),
                                    _imageno1.theFixParas.rotationPoint, _imageno1.theFixParas.scale, _imageno1.theFixParas.angle,
                                    _imageno1.theFixParas.newPoint, _targetres, 1.0F, _backgroundimage, _zscale, true);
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
                            Common.WaitFor("complete", ba, this, starter._bitmaphelper._expandedgelinear5(_im1, _imageno1.corners,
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
                            _im1 = AutoScrollProjectImageHelper.renderPreview(parent.getActivityBA(),
                                    AutoScrollProjectImageHelper.loadScaledBitmap(parent.getActivityBA(), _imageno1.DirAndFilename,
                                            starter.projectStatus.reqReduceScale, _dummy, true),
                                    _imageno1.theFixParas.rotationPoint, _imageno1.theFixParas.scale, _imageno1.theFixParas.angle,
                                    _imageno1.theFixParas.newPoint, _targetres, 1.0F,
                                    (CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), (Bitmap) Common.Null),
                                    1.0F, true);
                            break;
                        case 100:
                            this.state = 101;
                            _im.InitializeMutable(_im1.getWidth(), _im1.getHeight());
                            break;
                        case 101:
                            this.state = 138;
                            if (_imageno2 != null) {
                                this.state = 103;
                            }
                            break;
                        case 103:
                            this.state = 104;
                            break;
                        case 104:
                            this.state = 137;
                            // _im2 is rendered once per call and reused for every blended step and
                            // for the last frame.
                            if (!_im2.IsInitialized()) {
                                this.state = 106;
                            }
                            break;
                        case 106:
                            this.state = 107;
                            break;
                        case 107:
                            this.state = 136;
                            if (!AutoScrollProjectImageHelper.isCornersMissing(parent.getActivityBA(), _imageno2.corners)) {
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
                            _zscale = _imageno2.zoomToFitCrop;
                            break;
                        case 114:
                            this.state = 115;
                            _zscale = 1.0F;
                            break;
                        case 115:
                            this.state = 116;
                            _im2 = AutoScrollProjectImageHelper.renderPreview(parent.getActivityBA(),
                                    AutoScrollProjectImageHelper.loadScaledBitmap(parent.getActivityBA(), _imageno2.DirAndFilename,
                                            starter.projectStatus.reqReduceScale, _dummy, true),
                                    _imageno2.theFixParas.rotationPoint, _imageno2.theFixParas.scale, _imageno2.theFixParas.angle,
                                    _imageno2.theFixParas.newPoint, _targetres, 1.0F, _backgroundimage, _zscale, true);
                            break;
                        case 116:
                            this.state = 129;
                            // In "prev_image" mode the rendered second image is saved as prev.jpg,
                            // and states 4 to 8 load it as the blurred background on the next
                            // call.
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
                            FileUtils.saveBitmapFile(parent.getActivityBA(),
                                    (B4XViewWrapper.B4XBitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper.B4XBitmapWrapper(), (Bitmap) _im2.getObject()),
                                    starter.rootDir + "/" + starter.projectStatus.nameL, "prev.jpg");
                            break;
                        case 120:
                            this.state = 121;
                            Common.WaitFor("complete", ba, this, starter._bitmaphelper._expandedgelinear5(_im2, _imageno2.corners,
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
                            _im2 = AutoScrollProjectImageHelper.renderPreview(parent.getActivityBA(),
                                    AutoScrollProjectImageHelper.loadScaledBitmap(parent.getActivityBA(), _imageno2.DirAndFilename,
                                            starter.projectStatus.reqReduceScale, _dummy, true),
                                    _imageno2.theFixParas.rotationPoint, _imageno2.theFixParas.scale, _imageno2.theFixParas.angle,
                                    _imageno2.theFixParas.newPoint, _targetres, 1.0F,
                                    (CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), (Bitmap) Common.Null),
                                    1.0F, true);
                            break;
                        case 132:
                            this.state = 135;
                            // When the second image has no corners it is rendered without a
                            // background, and in "prev_image" mode it is saved as lastfull.jpg.
                            // That file wins over prev.jpg on the next call.
                            if (starter.projectStatus.CropFill.equals("prev_image")) {
                                this.state = 134;
                            }
                            break;
                        case 134:
                            this.state = 135;
                            FileUtils.saveBitmapFile(parent.getActivityBA(),
                                    (B4XViewWrapper.B4XBitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper.B4XBitmapWrapper(), (Bitmap) _im2.getObject()),
                                    starter.rootDir + "/" + starter.projectStatus.nameL, "lastfull.jpg");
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
                            this.step110 = 1;
                            // The upper bound is nosteps - 1, so the endpoints 0 and nosteps never
                            // become blended frames; the first and last images are written on
                            // their own. With nosteps 4 the loop makes three frames (astep 1, 2,
                            // 3). With nosteps 1 or less it makes none.
                            this.limit110 = _nosteps - 1;
                            _astep = 1;
                            this.state = 277;
                            break;
                        case 140:
                            this.state = 141;
                            break;
                        case 141:
                            this.state = 167;
                            if (_imageno2 != null) {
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
                            // Memory is checked before every blended step. Falling below 50 ends
                            // the run with code 6 before any more frames are written.
                            if (FileUtils.availableMemory(parent.getActivityBA()) < 50) {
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
                            // If blending throws, the error is logged and _im keeps its previous
                            // bitmap, so that bitmap is what gets previewed and written for this
                            // step.
                            this.catchState = 154;
                            this.state = 152;
                            break;
                        case 152:
                            this.state = 155;
                            this.catchState = 154;
                            // The cast to double keeps the weight fractional. With nosteps 4 the
                            // weights are 0.25, 0.5 and 0.75. Integer division would give 0 for
                            // every step.
                            _im = FileUtils.blendBitmaps(parent.getActivityBA(), _im1, _im2,
                                    (float) (_astep / (double) _nosteps), starter.projectStatus.backgroundColour);
                            break;
                        case 154:
                            this.state = 155;
                            this.catchState = 0;
                            FileUtils.logError(parent.getActivityBA(),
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
                            // The filter value is inverted before use. filter[astep] = 0.2 gives a
                            // blend weight of 0.8. Indices stay in range because the length was
                            // checked against nosteps and astep never exceeds nosteps - 1.
                            _im = FileUtils.blendBitmaps(parent.getActivityBA(), _im1, _im2,
                                    (float) (1.0 - (double) _filter[_astep]), starter.projectStatus.backgroundColour);
                            break;
                        case 162:
                            this.state = 163;
                            this.catchState = 0;
                            FileUtils.logError(parent.getActivityBA(),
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
                            // With no second image every intermediate frame is _im1 itself, the
                            // same wrapper with no blending.
                            _im = _im1;
                            break;
                        case 167:
                            this.state = 170;
                            // The preview goes to main's previewFrame only when previews are
                            // switched on and a frame exists.
                            if (_im != null && starter.showPreview) {
                                this.state = 169;
                            }
                            break;
                        case 169:
                            this.state = 170;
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
                            // Frames before the midpoint carry the first image's number, the rest
                            // the second's. With nosteps 5 the midpoint is 2.5: steps 1 and 2 show
                            // the first number, steps 3 and 4 the second. Without a second image
                            // the frames from the midpoint on get no number.
                            if (_imageno1 != null && _astep < _nosteps / 2.0) {
                                this.state = 175;
                            } else if (_imageno2 != null && _astep >= _nosteps / 2.0) {
                                this.state = 177;
                            }
                            break;
                        case 175:
                            this.state = 178;
                            _im = parent._drawstepnumber(_im, _imageno1.userOrderPos);
                            break;
                        case 177:
                            this.state = 178;
                            _im = parent._drawstepnumber(_im, _imageno2.userOrderPos);
                            break;
                        case 178:
                            this.state = 179;
                            break;
                        case 179:
                            this.state = 188;
                            if (starter.downloadInProgress) {
                                this.state = 181;
                            } else {
                                this.state = 183;
                            }
                            break;
                        case 181:
                            this.state = 188;
                            FileUtils.saveBitmapFile(parent.getActivityBA(),
                                    (B4XViewWrapper.B4XBitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper.B4XBitmapWrapper(), (Bitmap) _im.getObject()),
                                    _outputfolder, _outfilename + Common.NumberFormat2(parent._frameno, 5, 0, 0, false) + ".jpg");
                            break;
                        case 183:
                            this.state = 184;
                            break;
                        case 184:
                            this.state = 187;
                            if (!parent._crashreporter._writeframe(_im)) {
                                this.state = 186;
                            }
                            break;
                        case 186:
                            this.state = 187;
                            FileUtils.logError(parent.getActivityBA(), "Error: mediaCodecWriteBitmap2 failed");
                            Common.ReturnFromResumableSub(this, 2);
                            return;
                        case 187:
                            this.state = 188;
                            break;
                        case 188:
                            this.state = 189;
                            // progress in percent of all frames
                            _tmpint = (int) (parent._frameno * 100 / (double) parent._global_in_total);
                            // A zero-length sleep suspends the sub and resumes at state 279,
                            // giving the message loop a turn between frames.
                            Common.Sleep(parent.getActivityBA(), this, 0);
                            this.state = 279;
                            return;
                        case 189:
                            this.state = 194;
                            if (starter.downloadInProgress) {
                                this.state = 191;
                            } else {
                                this.state = 193;
                            }
                            break;
                        case 191:
                            this.state = 194;
                            AutoScrollProjectImageHelper.reportProgress(parent.getActivityBA(), "Generating intermediates...", _tmpint);
                            break;
                        case 193:
                            this.state = 194;
                            AutoScrollProjectImageHelper.reportProgress(parent.getActivityBA(),
                                    starter.translator._translate("creating_video"), _tmpint);
                            break;
                        case 194:
                            this.state = 195;
                            // Each intermediate frame takes the next number even though the
                            // intermediate frames never check for an existing file.
                            parent._frameno++;
                            break;
                        case 195:
                            this.state = 200;
                            // Cancellation is checked only after a frame has been written and
                            // counted, so a cancelled run never leaves a half-written step.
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
                            // A cancelled run also skips the last image and falls through to
                            // return 0.
                            if (_writelastimage && !starter.cancelled) {
                                this.state = 203;
                            }
                            break;
                        case 203:
                            this.state = 204;
                            break;
                        case 204:
                            this.state = 272;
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
                            if (_imageno2 != null) {
                                this.state = 209;
                            } else {
                                this.state = 257;
                            }
                            break;
                        case 209:
                            this.state = 210;
                            break;
                        case 210:
                            this.state = 243;
                            // _im2 is normally already rendered by the block at state 101. It is
                            // rendered here only if that block did not run.
                            if (!_im2.IsInitialized()) {
                                this.state = 212;
                            }
                            break;
                        case 212:
                            this.state = 213;
                            break;
                        case 213:
                            this.state = 242;
                            if (!AutoScrollProjectImageHelper.isCornersMissing(parent.getActivityBA(), _imageno2.corners)) {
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
                            _zscale = _imageno2.zoomToFitCrop;
                            break;
                        case 220:
                            this.state = 221;
                            _zscale = 1.0F;
                            break;
                        case 221:
                            this.state = 222;
                            _im2 = AutoScrollProjectImageHelper.renderPreview(parent.getActivityBA(),
                                    AutoScrollProjectImageHelper.loadScaledBitmap(parent.getActivityBA(), _imageno2.DirAndFilename,
                                            starter.projectStatus.reqReduceScale, _dummy, true),
                                    _imageno2.theFixParas.rotationPoint, _imageno2.theFixParas.scale, _imageno2.theFixParas.angle,
                                    _imageno2.theFixParas.newPoint, _targetres, 1.0F, _backgroundimage, _zscale, true);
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
                            FileUtils.saveBitmapFile(parent.getActivityBA(),
                                    (B4XViewWrapper.B4XBitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper.B4XBitmapWrapper(), (Bitmap) _im2.getObject()),
                                    starter.rootDir + "/" + starter.projectStatus.nameL, "prev.jpg");
                            break;
                        case 226:
                            this.state = 227;
                            Common.WaitFor("complete", ba, this, starter._bitmaphelper._expandedgelinear5(_im2, _imageno2.corners,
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
                            _im2 = AutoScrollProjectImageHelper.renderPreview(parent.getActivityBA(),
                                    AutoScrollProjectImageHelper.loadScaledBitmap(parent.getActivityBA(), _imageno2.DirAndFilename,
                                            starter.projectStatus.reqReduceScale, _dummy, true),
                                    _imageno2.theFixParas.rotationPoint, _imageno2.theFixParas.scale, _imageno2.theFixParas.angle,
                                    _imageno2.theFixParas.newPoint, _targetres, 1.0F,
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
                            FileUtils.saveBitmapFile(parent.getActivityBA(),
                                    (B4XViewWrapper.B4XBitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper.B4XBitmapWrapper(), (Bitmap) _im2.getObject()),
                                    starter.rootDir + "/" + starter.projectStatus.nameL, "lastfull.jpg");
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
                            // The number is drawn onto _im2 itself before it is written as the
                            // last frame.
                            _im2 = parent._drawstepnumber(_im2, _imageno2.userOrderPos);
                            break;
                        case 246:
                            this.state = 255;
                            if (starter.downloadInProgress) {
                                this.state = 248;
                            } else {
                                this.state = 250;
                            }
                            break;
                        case 248:
                            this.state = 255;
                            FileUtils.saveBitmapFile(parent.getActivityBA(),
                                    (B4XViewWrapper.B4XBitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper.B4XBitmapWrapper(), (Bitmap) _im2.getObject()),
                                    _outputfolder, _outfilename + Common.NumberFormat2(parent._frameno, 5, 0, 0, false) + ".jpg");
                            break;
                        case 250:
                            this.state = 251;
                            break;
                        case 251:
                            this.state = 254;
                            if (!parent._crashreporter._writeframe(_im2)) {
                                this.state = 253;
                            }
                            break;
                        case 253:
                            this.state = 254;
                            FileUtils.logError(parent.getActivityBA(), "Error: mediaCodecWriteBitmap3 failed");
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
                            // _im here is whatever the step loop last produced. With no second
                            // image that is _im1 or _im1 with a number drawn on it.
                            _im = parent._drawstepnumber(_im, _imageno1.userOrderPos);
                            break;
                        case 261:
                            this.state = 270;
                            if (starter.downloadInProgress) {
                                this.state = 263;
                            } else {
                                this.state = 265;
                            }
                            break;
                        case 263:
                            this.state = 270;
                            FileUtils.saveBitmapFile(parent.getActivityBA(),
                                    (B4XViewWrapper.B4XBitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper.B4XBitmapWrapper(), (Bitmap) _im.getObject()),
                                    _outputfolder, _outfilename + Common.NumberFormat2(parent._frameno, 5, 0, 0, false) + ".jpg");
                            break;
                        case 265:
                            this.state = 266;
                            break;
                        case 266:
                            this.state = 269;
                            if (!parent._crashreporter._writeframe(_im)) {
                                this.state = 268;
                            }
                            break;
                        case 268:
                            this.state = 269;
                            FileUtils.logError(parent.getActivityBA(), "Error: mediaCodecWriteBitmap4 failed");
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
                            // The counter advances whether or not the last frame was written,
                            // matching the first-frame rule.
                            parent._frameno++;
                            break;
                        case 273:
                            this.state = -1;
                            // The normal finish returns 0. The other return codes are 2 (frame
                            // writer failed) and 6 (low memory).
                            Common.ReturnFromResumableSub(this, 0);
                            return;
                        case 274:
                            // resumed after expandEdgeLinear completed
                            this.state = 41;
                            // result[0] replaces _im1 with the bitmap delivered by the "complete"
                            // event. The cancel check in state 41 runs only after this swap.
                            _im1 = (CanvasWrapper.BitmapWrapper) result[0];
                            break;
                        case 275:
                            this.state = 89;
                            _im1 = (CanvasWrapper.BitmapWrapper) result[0];
                            break;
                        case 276:
                            this.state = 121;
                            _im2 = (CanvasWrapper.BitmapWrapper) result[0];
                            break;
                        case 277:
                            this.state = 201;
                            // The loop test allows for a negative step, but step110 is always 1
                            // here, so only the first clause can hold: _astep runs upward from 1
                            // and the loop ends once it passes limit110.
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
                    // catchState 0 means no handler is active, so the exception propagates out of
                    // resume. Otherwise control jumps to the handler state and the exception is
                    // stored for the Common.LastException calls in the logging states.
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
     * State holder for compositeAllInFolder across suspensions.
     */
    public static class ResumableSub_compositeAllInFolder extends BA.ResumableSub {
        int limit10;
        int limit100;
        int limit52;
        int limit80;
        int step10;
        int step100;
        int step52;
        int step80;
        float[] _filter = null;
        long _memleft = 0L;
        long _subticks2 = 0L;
        int[] _numsteps = null;
        boolean _shortperiods = false;
        int _j = 0;
        String[] _options = null;
        boolean _timerenabled = false;
        int _docontinue = 0;
        starter._imagemeta _animagemeta1 = null;
        starter._imagemeta _animagemeta2 = null;
        Reflection _r = null;
        int _jj = 0;
        int _i = 0;
        bitmapfunctions._point _pt = null;
        CanvasWrapper.BitmapWrapper _im = null;
        int _result = 0;
        int _subproj = 0;
        imagemanipulation parent;
        String _foldertoprocess;
        int _nosteps;

        /**
         * Only the folder and step count come from the caller; every other field starts at its
         * declared default.
         */
        public ResumableSub_compositeAllInFolder(imagemanipulation parent, String foldertoprocess, int nosteps) {
            this.parent = parent;
            _foldertoprocess = foldertoprocess;
            _nosteps = nosteps;
        }
    }
}
