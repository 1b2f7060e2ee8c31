package uk.evnotia.zoetic;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;

import b4a.example.bitmapfunctions;
import b4a.example.dateutils;
import b4a.example.tempcode;

public class ProjectImageHelper {
	private static ProjectImageHelper mostCurrent = new ProjectImageHelper();
    public static boolean previousOne = false;
    public Common __c = null;
    public tempcode tempCode = null;
    public dateutils dateUtils = null;
    public main_2 main2 = null;
    public starter starterModule = null;
    public mediamanager mediaManager = null;
    public imagesorter imageSorter = null;
    public settings settingsModule = null;
    public setmask setMask = null;
    public animatesettings animateSettings = null;
    public cameranorotate cameraNoRotate = null;
    public cc ccModule = null;
    public getproject getProject = null;
    public help helpModule = null;
    public markeractivity markerActivity = null;
    public messagesandlog messagesAndLog = null;
    public player playerModule = null;
    public postersettings posterSettings = null;
    public synctobeats syncToBeats = null;
    public hmsmessagingservice hmsMessagingService = null;
    public httputils2service httpUtils2Service = null;
    public xuiviewsutils xuiViewsUtils = null;
    public b4xcollections b4xCollections = null;

    public static Object getObject() {
		throw new RuntimeException("Code module does not support this method.");
    }

	/**
	 * Maps the points to modify from the reference frame onto the image:
	 * scales by the ratio of the two distances, rotates by the difference
	 * of the two angles and moves them relative to the centre point.
	 */
	public static String _processimage(BA ba, starter._imagemeta _im, List _list, bitmapfunctions._pointf[] _referencepoints, bitmapfunctions._pointf[] _pointstomodify, float _scale) throws Exception{
		new CanvasWrapper.BitmapWrapper();
		new bitmapfunctions._pointf();
		bitmapfunctions._pointf _centre = new bitmapfunctions._pointf();
		bitmapfunctions._point[] _pw_ph = new bitmapfunctions._point[1];
		(_pw_ph[0] = new bitmapfunctions._point()).Initialize();
		// _pw_ph is a one-element array so the call can write the point back; that point becomes
		// the offset used for all image coordinates below.
		_loadscaledbitmap(ba, _im.DirAndFilename, _scale, _pw_ph, false);
		bitmapfunctions._point _offset = new bitmapfunctions._point();
		_offset.x = _pw_ph[0].x;
		_offset.y = _pw_ph[0].y;
		bitmapfunctions._pointf _imagecentre = _im.points[starter._centreindex];
		_centre.x = _referencepoints[starter._centreindex].x;
		_centre.y = _referencepoints[starter._centreindex].y;
		bitmapfunctions._pointf _imagescalestart = cc._subtractpoint(ba, _im.points[starter._scalestartindex], _offset);
		float _imagedistance = cc._distance(ba, _imagescalestart, cc._subtractpoint(ba, _im.points[starter._scaleendindex], _offset));
		bitmapfunctions._pointf _refscalestart = cc._subtractpoint(ba, _referencepoints[starter._scalestartindex], starter._referenceoffset);
		double _referencedistance = cc._distance(ba, _refscalestart, cc._subtractpoint(ba, _referencepoints[starter._scaleendindex], starter._referenceoffset));
		// With a reference distance of 200 and an image distance of 100 the factor is 2. If the
		// two image scale points coincide, the division yields Infinity, or NaN if the reference
		// distance is also zero.
		float _scalefactor = (float) (_referencedistance / (double) _imagedistance);
		bitmapfunctions._pointf _refanglestart = cc._subtractpoint(ba, _referencepoints[starter._anglestartindex], starter._referenceoffset);
		float _referenceangle = cc._angle(ba, _refanglestart, cc._subtractpoint(ba, _referencepoints[starter._angleendindex], starter._referenceoffset));
		bitmapfunctions._pointf _imageanglestart = cc._subtractpoint(ba, _im.points[starter._anglestartindex], _offset);
		float _imageangle = cc._angle(ba, _imageanglestart, cc._subtractpoint(ba, _im.points[starter._angleendindex], _offset));
		// Only indexes 0 and 1 are moved, so the array needs at least two points. The caller's
		// array is changed in place.
		_pointstomodify[0] = cc._subtractpoint(ba, _pointstomodify[0], _offset);
		_pointstomodify[1] = cc._subtractpoint(ba, _pointstomodify[1], _offset);
		bitmapfunctions._pointf _origin = cc._subtractpoint(ba, _imagecentre, _offset);
		bitmapfunctions._pointf _scalexy = cc._newpointf(ba, _scalefactor, _scalefactor);
		// With a reference angle of 1.0 and an image angle of 0.5, the difference of 0.5 is passed
		// on as about 28.65 degrees.
		double _angledifference = _referenceangle - _imageangle;
		// radians to degrees
		cc._transformpoints(ba, _pointstomodify, _origin, _scalexy, (float) (_angledifference * 57.2958), cc._subtractpoint(ba, _centre, _offset));
		// Undo the earlier shift so the results are back in the caller's coordinates.
		_pointstomodify[0] = cc._addpoint(ba, _pointstomodify[0], _offset);
		_pointstomodify[1] = cc._addpoint(ba, _pointstomodify[1], _offset);
		// Always empty; the result is in _pointstomodify.
		return "";
	}

	public static boolean  _is_image_supported(BA ba, String _ext) throws Exception{
		String _lowerext = _ext.toLowerCase();
		// Matching ignores case, and an empty extension counts as supported. A null _ext throws.
		return _lowerext.equals("jpg") || _lowerext.equals("bmp") || _lowerext.equals("gif") || _lowerext.equals("jpeg") || _lowerext.equals("png") || _lowerext.equals("");
	}
}
