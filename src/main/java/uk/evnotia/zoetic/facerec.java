/*
 * Wraps a faceasync2 detector so a bitmap can be scanned for faces and the results read back by
 * index. _initialize builds and configures the detector. _scanface2 saves the caller, event and
 * parameter, passes the current scale to the detector and waits for its "complete" result. Results
 * from that wait, or from _faceasyncscanned_event, go through _face_result, which refills _srclist
 * and then raises the saved event on the caller. The getters read the face entries in _srclist as
 * maps keyed by name or by the detector's landmark id, so they reflect the latest result.
 */
package uk.evnotia.zoetic;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;

import b4a.example.bitmapfunctions;
import b4a.example.faceasync2;

import java.lang.reflect.Method;
import java.util.HashMap;

public class facerec extends B4AClass.ImplB4AClass implements BA.SubDelegator{

    /**
     * Sub lookup table shared by every instance; only the first instance to initialize fills it,
     * and later instances reuse it.
     */
    private static HashMap<String, Method> htSubs;
    
    public Common __c = null;
    public Map _landmarkmap = null;
    /**
     * Callback event name, target and parameter saved by _scanface2 and read when Face_Result
     * finishes; until a scan sets them they keep the defaults from _class_globals.
     */
    public String _event = "";
    public Object _caller = null;
    public String _para = "";
    /**
     * Handed to the detector at the start of each scan; _initialize sets it to 1.
     */
    public float _c_scale = 0f;
    /**
     * Face entries of the latest result, each a java.util.Map, rebuilt on every result.
     */
    public List _srclist = null;
    public faceasync2 _facedetector = null;

    private void innerInitialize(BA _ba) throws Exception {
        if (this.ba == null) {
            this.ba = new BA(_ba, this, htSubs, "uk.evnotia.zoetic.facerec");
            if (htSubs == null) {
                this.ba.loadHtSubs(getClass());
                htSubs = this.ba.htSubs;
            }
        }
        // Both branches run _class_globals, which must happen before _initialize touches
        // _landmarkmap or _facedetector, since those objects are created there.
        if (BA.isShellModeRuntimeCheck(this.ba)) {
            getClass().getMethod("_class_globals", facerec.class).invoke(this, new Object[]{null});
            return;
        }
        this.ba.raiseEvent2(null, true, "class_globals", false);
    }

/**
 * Value record for one face; landmarks starts with length 0, so the loop in Initialize that fills
 * it runs zero times.
 */
public static class _facemap{
public boolean IsInitialized;
public bitmapfunctions._pointf position;
public bitmapfunctions._pointf size;
public float eulerY;
public float eulerX;
public float eulerZ;
public int Id;
public float leftEyeOpenProbability;
public float rightEyeOpenProbability;
public float smilingProbability;
public int Index;
public Map theMap;
public bitmapfunctions._pointf[] landmarks;
public boolean isNull;
public void Initialize() {
IsInitialized = true;
position = new bitmapfunctions._pointf();
size = new bitmapfunctions._pointf();
eulerY = 0f;
eulerX = 0f;
eulerZ = 0f;
Id = 0;
leftEyeOpenProbability = 0f;
rightEyeOpenProbability = 0f;
smilingProbability = 0f;
Index = 0;
theMap = new Map();
landmarks = new bitmapfunctions._pointf[(int) (0)];
{
int count = landmarks.length;
for (int i = 0;i < count;i++) {
landmarks[i] = new bitmapfunctions._pointf();
}
}
isNull = false;
}
@Override
 public String toString() {
 return BA.TypeToString(this, false);}}
public bitmapfunctions._pointf  _getlandmarkpoint(int _index,String _landmarkname) throws Exception{
Map _amapface = null;
Object _apoint = null;
// An index at or past the face count, for example 2 when there are two faces, takes the -1, -1
// path instead of reading the list.
if (_index>=_srclist.getSize()) { 
if (true) return cc._makepointf(getActivityBA(), -1f, -1f);};
_amapface = new Map();
_amapface.setObject((java.util.Map)(_srclist.Get(_index)));
// Face maps key landmarks by the detector's id, so the name is translated through the detector
// first.
_apoint = _amapface.Get((Object)(_facedetector._getlandmarkidbyname(_landmarkname)));
if (true) return cc._topointf(getActivityBA(), _apoint);
return new bitmapfunctions._pointf();
}
public List  _getlandmarknames() throws Exception{
List _lst = null;
BA.IterableList _keys = null;
int _size = 0;
_lst = new List();
_lst.Initialize();
_keys = _landmarkmap.Keys();
_size = _keys.getSize();
for (int _i = 0;_i < _size;_i++) {
_lst.Add(_keys.Get(_i));
}
// Ascending sort, so with the two entries put by _initialize the result is LEFT_EYE, RIGHT_EYE.
_lst.Sort(true);
if (true) return _lst;
return null;
}
public float  _getfacefloat(int _index,String _landmarkname) throws Exception{
Map _amapface = null;
_amapface = new Map();
_amapface.setObject((java.util.Map)(_srclist.Get(_index)));
// Reads the value stored in the face map under the given name and narrows it to float.
if (true) return (float) (BA.ObjectToNumber(_amapface.Get((Object)(_landmarkname))));
return 0f;
}
public bitmapfunctions._pointf  _getfacepoint(int _index,String _landmarkname) throws Exception{
Map _amapface = null;
Object _apoint = null;
_amapface = new Map();
_amapface.setObject((java.util.Map)(_srclist.Get(_index)));
_apoint = _amapface.Get((Object)(_landmarkname));
if (true) return cc._topointf(getActivityBA(), _apoint);
return new bitmapfunctions._pointf();
}
public float  _getscale() throws Exception{
if (true) return _c_scale;
return 0f;
}
public String  _initialize(BA _ba) throws Exception{
innerInitialize(_ba);
_landmarkmap.Initialize();
_landmarkmap.Clear();
_c_scale = (float) (1);
// Detector options are set before _createdetector, the same order _configuredetector uses; here
// landmark type is 1 and the other options are 0.
_facedetector._initialize(this.ba);
_facedetector._setaccuratemode((int) (0));
_facedetector._setclassificationtype((int) (0));
_facedetector._setlandmarktype((int) (1));
_facedetector._createdetector();
// landmark name -> the detector's id, as the face maps key them
_landmarkmap.Put((Object)("LEFT_EYE"),(Object)(_facedetector._getlandmarkidbyname("LEFT_EYE")));
_landmarkmap.Put((Object)("RIGHT_EYE"),(Object)(_facedetector._getlandmarkidbyname("RIGHT_EYE")));
return "";
}
public boolean  _isoperational() throws Exception{
if (true) return (_facedetector._isoperational());
return false;
}
public int  _getfacecount() throws Exception{
if (true) return _srclist.getSize();
return 0;
}
public String  _class_globals() throws Exception{
_landmarkmap = new Map();
_event = "";
_caller = new Object();
_para = "";
_c_scale = 0f;
_srclist = new List();
_facedetector = new faceasync2();
return "";
}
public void  _complete(List _face_results) throws Exception{
}
public void  _face_result(final List _scanresults) throws Exception{
ResumableSub_Face_Result rsub = new ResumableSub_Face_Result(this,_scanresults);
rsub.resume(ba, null);
}
// Copies the scan results into _srclist, yields once, then notifies the caller.
public static class ResumableSub_Face_Result extends BA.ResumableSub {
public ResumableSub_Face_Result(facerec parent,List _scanresults) {
this.parent = parent;
this._scanresults = _scanresults;
}
facerec parent;
List _scanresults;
BA.IterableList faces;
int faceIndex;
int faceCount;
Object _aface = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;
case 0:
this.state = 1;
// Reinitializing drops the previous result's faces, so indexes refer only to this result.
parent._srclist.Initialize();
if (true) break;

case 1:
this.state = 4;
faces = _scanresults;
faceIndex = 0;
faceCount = faces.getSize();
this.state = 5;
if (true) break;

case 3:
this.state = 6;
parent._srclist.Add(_aface);
 if (true) break;

case 4:
this.state = -1;
// Sleep(0) hands control back and resumes at state 7 on a later pass, so the caller is notified
// after the current code has finished rather than inside it.
Common.Sleep(parent.getActivityBA(),this,(int) (0));
this.state = 7;
return;

case 5:
this.state = 4;
if (faceIndex < faceCount) {
this.state = 3;
_aface = faces.Get(faceIndex);
}
if (true) break;

case 6:
this.state = 5;
faceIndex++;
if (true) break;

case 7:
this.state = -1;
// Only the saved parameter travels with the event; the caller must read the faces through the
// getters.
Common.CallSubDelayed2(ba,parent._caller,parent._event,parent._para);
 if (true) break;

            }
        }
    }
}
/**
 * Handler for the detector's scan event; it sends the list through the same path that _scanface2
 * uses.
 */
public String  _faceasyncscanned_event(List _scanresults) throws Exception{
_face_result(_scanresults);
return "";
}
public void  _scanface2(final CanvasWrapper.BitmapWrapper _bmp,final Object _thecaller,final String _event,final String _thepara) throws Exception{
ResumableSub_scanFace2 rsub = new ResumableSub_scanFace2(this,_bmp,_thecaller,_event,_thepara);
rsub.resume(ba, null);
}
// Stores the callback target, starts the scan and waits for the "complete" event.
public static class ResumableSub_scanFace2 extends BA.ResumableSub {
public ResumableSub_scanFace2(facerec parent,CanvasWrapper.BitmapWrapper _bmp,Object _thecaller,String _event,String _thepara) {
this.parent = parent;
this._bmp = _bmp;
this._thecaller = _thecaller;
this._event = _event;
this._thepara = _thepara;
}
facerec parent;
CanvasWrapper.BitmapWrapper _bmp;
Object _thecaller;
String _event;
String _thepara;
List _result = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;
case 0:
this.state = -1;
parent._event = _event;
parent._caller = _thecaller;
parent._para = _thepara;
// A _setscale call therefore takes effect on the next scan, not on one already running.
parent._facedetector._setscale(parent._c_scale);
// Suspends until the detector raises "complete"; its first argument, the face list, arrives in
// result[0] at state 1.
Common.WaitFor("complete", ba, this, parent._facedetector._scanbitmapwait(_bmp));
this.state = 1;
return;

case 1:
this.state = -1;
this._result = (List) result[0];
parent._face_result(_result);
 if (true) break;

            }
        }
    }
}
public String  _cancelfacescan() throws Exception{
_facedetector._cancelface();
return "";
}
public String  _setscale(float _scaletoset) throws Exception{
_c_scale = _scaletoset;
return "";
}
public String  _configuredetector(int _accuratemode,int _classificationtype,int _landmarktype) throws Exception{
_facedetector._setaccuratemode(_accuratemode);
_facedetector._setclassificationtype(_classificationtype);
_facedetector._setlandmarktype(_landmarktype);
_facedetector._createdetector();
return "";
}
public boolean  _wascancelled() throws Exception{
// Before the detector is initialized there is no scan to report, so this answers false.
if (_facedetector.IsInitialized()) { 
if (true) return _facedetector._wascancelled();};
return false;
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
// Records the sender, then reports that no sub is handled by name here.
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
