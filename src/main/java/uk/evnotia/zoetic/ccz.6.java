package uk.evnotia.zoetic;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4a.objects.collections.List;

import b4a.example.bitmapfunctions;

public class ccz
{
	private static ccz mostCurrent = new ccz();
	public static String _sortmetadata(BA ba, boolean p1, boolean p2) throws Exception {
		// The split sort runs only when more than one image is dated and date order is on.
		// Otherwise the whole list is sorted by addedOrderPos.
		if (starter.projectStatus.numDated>1 && starter.projectStatus.orderByDate) { 
			List _datedmeta = new List();
			List _undatedmeta = new List();
			_datedmeta.Initialize();
			_undatedmeta.Initialize();
			starter._imagemeta _im = new starter._imagemeta();
			{
				final int step8 = 1;
				final int limit8 = (int) (starter.imageList.getSize()-1);
				int _n1 = (int) (0) ;
				for (;_n1 <= limit8 ;_n1 = _n1 + step8 ) {
					_im = (starter._imagemeta)(starter.imageList.Get(_n1));
					if (_im.dated) { 
						_datedmeta.Add((Object)(_im));}
					else {
						_undatedmeta.Add((Object)(_im));};
				}
			};
			// p1 sets the direction for both groups. Dated images sort by dateTicks and undated
			// ones by addedOrderPos.
			_datedmeta.SortType("dateTicks",p1);
			_undatedmeta.SortType("addedOrderPos",p1);
			// The list is rebuilt from the two groups, so each image appears exactly once.
			starter.imageList.Clear();
			// p2 puts the undated images before the dated ones
			if (p2) { 
				starter.imageList.AddAll(_undatedmeta);
				starter.imageList.AddAll(_datedmeta);}
			else {
				starter.imageList.AddAll(_datedmeta);
				starter.imageList.AddAll(_undatedmeta);};
		}else 
		{
			starter.imageList.SortType("addedOrderPos",p1);
		};
		return "";
	}
	public static String _firstword(BA ba, String p1) throws Exception {
		String _res = "";
		int _n = 0;
		_res = "";
		_n = 0;
		// A line break takes priority over a space, so "a b" followed by a line break and "c"
		// gives "a b". With neither present, the result is "" and an error is logged.
		_n = p1.indexOf(Common.CRLF);
		if (_n!=-1) { 
			_res = p1.substring((int) (0),_n);
		}else {
			_n = p1.indexOf(" ");
			if (_n!=-1) { 
				_res = p1.substring((int) (0),_n);
			}else {
				cc._logmessage(ba,"Error: 528291");
			};
		};
		if (true) return _res;
		return "";
	}
	public static String _showmessage(BA ba, String p1, boolean p2) throws Exception {
		Common.ToastMessageShow(BA.ObjectToCharSequence(p1),p2);
		starter.pendingFiles.Add((Object)(p1));
		// Only the oldest entry is dropped per call, so the list holds at most thumbQuality
		// messages once it is full.
		if (starter.pendingFiles.getSize()>starter.thumbQuality) { 
			starter.pendingFiles.RemoveAt((int) (0));};
		return "";
	}
	public static String _rotatepoints(BA ba, bitmapfunctions._pointf[] _points, bitmapfunctions._pointf _centre, bitmapfunctions._pointf _divisor, float _angle, bitmapfunctions._pointf _pivot, bitmapfunctions._pointf _offset, float _scale) throws Exception {
		// degrees to radians
		float _radians = (float) (_angle/(double)57.2958);
		final int limit = _points.length-1;
		for (int _i = 0; _i <= limit; _i++) {
			// The points are changed in place, and the offset is added before the pivot is
			// subtracted.
			_points[_i].x += _offset.x;
			_points[_i].y += _offset.y;
			float _px = (float) ((_points[_i].x-(_pivot.x*_scale-starter.rect.left*_scale))/(double)_divisor.x);
			float _py = (float) ((_points[_i].y-(_pivot.y*_scale-starter.rect.bottom*_scale))/(double)_divisor.y);
			// rotate the point back by the angle, then move it onto the centre
			double _a = -_radians;
			// With angle 90, a is -π/2, so (px,py) = (1,0) becomes (0,1).
			float _rx = (float) ((Common.Cos(_a)*_px+Common.Sin(_a)*_py)
					/(Common.Cos(_a)*Common.Cos(_a)+Common.Sin(_a)*Common.Sin(_a)));
			float _ry = (float) ((_py*Common.Cos(_a)-_px*Common.Sin(_a))
					/(Common.Cos(_a)*Common.Cos(_a)+Common.Sin(_a)*Common.Sin(_a)));
			// A zero scale or divisor gives infinity or NaN here, not an exception.
			_points[_i].x = (float) (_rx/(double)_scale+_centre.x);
			_points[_i].y = (float) (_ry/(double)_scale+_centre.y);
		}
		return "";
	}
	public static String _rotatepointsscaled(BA ba, bitmapfunctions._pointf[] _points, bitmapfunctions._pointf _centre, bitmapfunctions._pointf _divisor, float _angle, bitmapfunctions._pointf _pivot, bitmapfunctions._pointf _offset, float _scale, bitmapfunctions._point _ppoint) throws Exception {
		bitmapfunctions._pointf _mpoint = new bitmapfunctions._pointf();
		_mpoint.Initialize();
		_mpoint.x = (float) (starter.touchDownX/(double)_ppoint.x);
		_mpoint.y = (float) (starter.touchDownX/(double)_ppoint.y);
		bitmapfunctions._pointf _factor = cc._createpointf(ba,1.0f,1.0f);
		// degrees to radians
		float _radians = (float) (_angle/(double)57.2958);
		final int limit = _points.length-1;
		for (int _i = 0; _i <= limit; _i++) {
			_points[_i].x += _offset.x;
			_points[_i].y += _offset.y;
			float _px = (float) ((_points[_i].x-(_pivot.x*_scale*_factor.x-starter.rect.left*_scale))/(double)_divisor.x);
			float _py = (float) ((_points[_i].y-(_pivot.y*_scale*_factor.y-starter.rect.bottom*_scale))/(double)_divisor.y);
			// rotate the point back by the angle, then move it onto the centre
			double _a = -_radians;
			float _rx = (float) ((Common.Cos(_a)*_px+Common.Sin(_a)*_py)
					/(Common.Cos(_a)*Common.Cos(_a)+Common.Sin(_a)*Common.Sin(_a)));
			float _ry = (float) ((_py*Common.Cos(_a)-_px*Common.Sin(_a))
					/(Common.Cos(_a)*Common.Cos(_a)+Common.Sin(_a)*Common.Sin(_a)));
			_points[_i].x = (float) (_rx/(double)_scale+_centre.x);
			_points[_i].y = (float) (_ry/(double)_scale+_centre.y);
		}
		return "";
	}
	public static String _reportprogress(BA ba, String _a, int _b) throws Exception{
		starter.authToken = _a;
		starter.uploadProgress = _b;
		starter.uitimer.setEnabled(false);
		// skip the update if another one was sent less than 500 ms ago
		if (DateTime.getNow()-starter.uploadStartMs<500L && starter.uploadDone) { 
			if (true) return "";
		};
		starter.uploadStartMs = DateTime.getNow();
		starter.uploadDone = true;
		if (Common.Not(Common.IsPaused(ba.processBA == null ? ba : ba.processBA, main.getObject()))) { 
			Common.CallSubDelayed3(ba.processBA != null ? ba.processBA : ba, main.getObject(), "updateProgress", _a, _b);};
		return "";
	}
	public static boolean  _openplaystore(BA ba) throws Exception{
		IntentWrapper _i = null;
		_i = new IntentWrapper();
		try {
			_i.Initialize("android.intent.action.VIEW","market://details?id=com.example.zoeticpro");
			Common.StartActivity(ba.processBA == null ? ba : ba.processBA,_i.getObject());
			if (true) return true;
		} 
       catch (Exception e6) {
			(ba.processBA == null ? ba : ba.processBA).setLastException(e6);
			cc._logmessage(ba,"Warning: couldn't open zoeticpro intent");
			if (true) return false;
		}
;
		return false;
	}
	public static boolean  _hasmatch(BA ba, String _s1, String _s2) throws Exception{
		// Only _s2 is lowercased. A non-empty result from _findmatch counts as a match.
		if (true) return ( !(cc._findmatch(ba,_s1,_s2.toLowerCase()).equals("")));
		return false;
	}
	public static int  _getdefaultint(BA ba, String _value) throws Exception{
		// This returns 0 whatever _value holds.
		if (true) return (int) (0);
		return 0;
	}
}
