/*
 * Implements a numeric up/down stepper: a transparent panel holds a rounded value label between
 * two round buttons whose plus and minus images are drawn on bitmaps. The caller first runs
 * initialize, which sets up the BA, resets every field through class_globals, and stores the
 * callback module and event prefix. It then builds the views with createview, in code, or
 * designercreateview, from designer properties. The Bp and Bn click handlers move _value by one
 * step, or ten on a long click, within [_minimum, _maximum] and refresh the label. They then call
 * the module's eventname_ChangeValue or eventname_OutOfRange sub if it exists.
 */
package uk.evnotia.zoetic;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

public class updown extends B4AClass.ImplB4AClass implements BA.SubDelegator{
/**
 * Static cache of this class's subs, shared by all instances: it is filled by reflection on the
 * first initialize and passed to every later BA.
 */
private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    /**
     * Creates the BA for this instance only once, then always runs class_globals, which replaces
     * _mbase and _valuelabel with new wrappers, so the views must be built after this.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "uk.evnotia.zoetic.updown");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        // In shell mode class_globals is invoked by reflection; otherwise it is raised as an event
        // through the BA.
        if (BA.isShellModeRuntimeCheck(ba))
			this.getClass().getMethod("_class_globals", uk.evnotia.zoetic.updown.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Prefix of the callback sub names; combined with _ChangeValue or _OutOfRange and looked up on
 * _tag.
 */
public String _eventname = "";
/**
 * Module that receives the callbacks, set by initialize.
 */
public Object _tag = null;
public anywheresoftware.b4a.objects.PanelWrapper _mbase = null;
public int _colorcode = 0;
public anywheresoftware.b4a.objects.LabelWrapper _valuelabel = null;
/**
 * Current value; the handlers and setvalue keep it in range, but a designer Value property is
 * stored unclamped.
 */
public float _value = 0f;
public float _minimum = 0f;
public float _maximum = 0f;
/**
 * Amount one click moves the value; a long click moves ten times this, and updatevaluelabel uses
 * it to pick integer or decimal display.
 */
public float _stepincremental = 0f;
public float _initialvalue = 0f;
public Object _modulesource = null;
/**
 * Builds the control in code: it adds mBase to the parent at the given bounds, resets the range to
 * 1..10 with value 1 and step 1, and lays out the label and both buttons.
 */
public String _createview(anywheresoftware.b4a.objects.ActivityWrapper _parent,int _x,int _y,int _width,int _height) throws Exception{
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bw = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bc = null;
anywheresoftware.b4a.objects.ButtonWrapper _bp = null;
anywheresoftware.b4a.objects.ButtonWrapper _bn = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper _canvw = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper _cavc = null;
double _offset = 0;
double _offs = 0;
int _wh = 0;
double _margin = 0;
int _marginy = 0;
float _radius = 0f;
int _diameter = 0;
_mbase.Initialize(ba,"mBase");
_parent.AddView((android.view.View)(_mbase.getObject()),_x,_y,_width,_height);
_bw = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_bc = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_bp = new anywheresoftware.b4a.objects.ButtonWrapper();
_bn = new anywheresoftware.b4a.objects.ButtonWrapper();
_canvw = new anywheresoftware.b4a.objects.drawable.CanvasWrapper();
_cavc = new anywheresoftware.b4a.objects.drawable.CanvasWrapper();
// _offs (6dip) is the stroke width of circle outlines and half the sign thickness; _offset (16dip)
// insets the sign lines from the bitmap edges.
_offs = anywheresoftware.b4a.keywords.Common.DipToCurrent(6);
_offset = anywheresoftware.b4a.keywords.Common.DipToCurrent(16);
_mbase.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
_minimum = (float) (1);
_maximum = (float) (10);
_value = (float) (1);
_stepincremental = (float) (1);
// Button size: full height, or width / 3.5 if the panel is too narrow
if ((_mbase.getWidth()/(double)3.5)>_mbase.getHeight()) { 
// Example: a 350x60 panel gives 350/3.5 = 100 > 60, so buttons are 60 high; a 140x60 panel gives
// 40, so wh = 40 and the margin is (60-40)/2 = 10.
_wh = _mbase.getHeight();
 }else {
_wh = (int) (_mbase.getWidth()/(double)3.5);
 };
_margin = (_mbase.getHeight()-_wh)/(double)2;
_marginy = (int) (_margin);
// The outline is centred on the radius, so subtracting half the stroke keeps it inside the bitmap:
// wh=60, offs=6 gives radius 57 and outer edge 60.
_radius = (float) (_wh-_offs/(double)2);
// Images are drawn at twice the button size and scaled down by the button to wh.
_diameter = (int) (_wh*2);
// Minus button image
_bw.InitializeMutable(_diameter,_diameter);
_canvw.Initialize2((android.graphics.Bitmap)(_bw.getObject()));
// Filled grey disc first, then the dark outline over it; drawn the other way round, the fill would
// cover the outline.
_canvw.DrawCircle((float) (_wh),(float) (_wh),_radius,anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (188),(int) (185),(int) (185)),anywheresoftware.b4a.keywords.Common.True,(float) (_offs));
_canvw.DrawCircle((float) (_wh),(float) (_wh),_radius,anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (60),(int) (60),(int) (60)),anywheresoftware.b4a.keywords.Common.False,(float) (_offs));
// Horizontal bar across the vertical centre, from _offset to _diameter-_offset, 2*_offs thick.
_canvw.DrawLine((float) (_offset),(float) (_wh),(float) (_diameter-_offset),(float) (_wh),anywheresoftware.b4a.keywords.Common.Colors.Black,(float) (_offs*2));
_bn.Initialize(ba,"Bn");
_bn.SetBackgroundImageNew((android.graphics.Bitmap)(_canvw.getBitmap().getObject()));
// Plus button image
_bc.InitializeMutable(_diameter,_diameter);
_cavc.Initialize2((android.graphics.Bitmap)(_bc.getObject()));
_cavc.DrawCircle((float) (_wh),(float) (_wh),_radius,anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (188),(int) (185),(int) (185)),anywheresoftware.b4a.keywords.Common.True,(float) (_offs));
_cavc.DrawCircle((float) (_wh),(float) (_wh),_radius,anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (60),(int) (60),(int) (60)),anywheresoftware.b4a.keywords.Common.False,(float) (_offs));
_cavc.DrawLine((float) (_offset),(float) (_wh),(float) (_diameter-_offset),(float) (_wh),anywheresoftware.b4a.keywords.Common.Colors.Black,(float) (_offs*2));
// Vertical bar through the centre turns the horizontal bar into a plus sign.
_cavc.DrawLine((float) (_wh),(float) (_offset),(float) (_wh),(float) (_diameter-_offset),anywheresoftware.b4a.keywords.Common.Colors.Black,(float) (_offs*2));
_bp.Initialize(ba,"Bp");
_bp.SetBackgroundImageNew((android.graphics.Bitmap)(_cavc.getBitmap().getObject()));
_valuelabel.Initialize(ba,"");
_valuelabel.setText(BA.ObjectToCharSequence(_value));
_valuelabel.setBackground((android.graphics.drawable.Drawable)(_createdrawable(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (188),(int) (185),(int) (185))).getObject()));
_valuelabel.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_valuelabel.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
// Font size scales with button height, e.g. wh=60 at a density where 2dip is 2px gives 30.
_valuelabel.setTextSize((float) (_wh/(double)anywheresoftware.b4a.keywords.Common.DipToCurrent(2)));
// The label fills the gap between the buttons: x = wh, width = panel width - 2*wh.
_mbase.AddView((android.view.View)(_valuelabel.getObject()),_wh,_marginy,(int) (_mbase.getWidth()-_diameter),_wh);
// The plus button sits at the left edge and the minus button (next line) at the right edge, both
// vertically centred by _marginy.
_mbase.AddView((android.view.View)(_bp.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent(0),_marginy,_wh,_wh);
_mbase.AddView((android.view.View)(_bn.getObject()),(int) (_mbase.getWidth()-_wh),_marginy,_wh,_wh);
return "";
}
public String  _bn_click() throws Exception{
// When setenabledstate(false) has disabled the panel, clicks change nothing and raise no callback.
if (_mbase.getEnabled()==anywheresoftware.b4a.keywords.Common.False) { 
if (true) return "";};
// A step is taken only if the result stays at or above _minimum; otherwise the value is left as is
// and OutOfRange is reported.
if (_value-_stepincremental>=_minimum) { 
// Round to one decimal place
_value = (float) (((int) ((_value-_stepincremental)*10+0.5))/(double)10);
_updatevaluelabel();
// The callback gets no arguments; the module reads the value itself.
if (anywheresoftware.b4a.keywords.Common.SubExists(ba,_tag,_eventname+"_ChangeValue")) { 
anywheresoftware.b4a.keywords.Common.CallSubNew(ba,_tag,_eventname+"_ChangeValue");};
 }else {
if (anywheresoftware.b4a.keywords.Common.SubExists(ba,_tag,_eventname+"_OutOfRange")) { 
anywheresoftware.b4a.keywords.Common.CallSubNew(ba,_tag,_eventname+"_OutOfRange");};
 };
return "";
}
public String  _bn_longclick() throws Exception{
if (_mbase.getEnabled()==anywheresoftware.b4a.keywords.Common.False) { 
if (true) return "";};
// Ten steps at once; if that would pass _minimum while the value is still above it, the value
// snaps to _minimum (min 1, step 1, value 5 gives 1), and only a value already at _minimum reports
// OutOfRange.
if (_value-(_stepincremental*10)>=_minimum) { 
_value = (float) (((int) ((_value-_stepincremental*10)*10+0.5))/(double)10);
_updatevaluelabel();
if (anywheresoftware.b4a.keywords.Common.SubExists(ba,_tag,_eventname+"_ChangeValue")) { 
anywheresoftware.b4a.keywords.Common.CallSubNew(ba,_tag,_eventname+"_ChangeValue");};
 }else if(_value > _minimum) { 
_value = _minimum;
_updatevaluelabel();
if (anywheresoftware.b4a.keywords.Common.SubExists(ba,_tag,_eventname+"_ChangeValue")) { 
anywheresoftware.b4a.keywords.Common.CallSubNew(ba,_tag,_eventname+"_ChangeValue");};
 }else {
if (anywheresoftware.b4a.keywords.Common.SubExists(ba,_tag,_eventname+"_OutOfRange")) { 
anywheresoftware.b4a.keywords.Common.CallSubNew(ba,_tag,_eventname+"_OutOfRange");};
 };
return "";
}
public String  _bp_click() throws Exception{
if (_mbase.getEnabled()==anywheresoftware.b4a.keywords.Common.False) { 
if (true) return "";};
// Mirror of _bn_click toward _maximum, with the same rounding and callbacks.
if (_value+_stepincremental<=_maximum) { 
_value = (float) (((int) ((_value+_stepincremental)*10+0.5))/(double)10);
_updatevaluelabel();
if (anywheresoftware.b4a.keywords.Common.SubExists(ba,_tag,_eventname+"_ChangeValue")) { 
anywheresoftware.b4a.keywords.Common.CallSubNew(ba,_tag,_eventname+"_ChangeValue");};
 }else {
if (anywheresoftware.b4a.keywords.Common.SubExists(ba,_tag,_eventname+"_OutOfRange")) { 
anywheresoftware.b4a.keywords.Common.CallSubNew(ba,_tag,_eventname+"_OutOfRange");};
 };
return "";
}
public String  _bp_longclick() throws Exception{
if (_mbase.getEnabled()==anywheresoftware.b4a.keywords.Common.False) { 
if (true) return "";};
// Mirror of _bn_longclick: ten steps up, snapping to _maximum when the full jump would pass it.
if (_value+(_stepincremental*10)<=_maximum) { 
_value = (float) (((int) ((_value+_stepincremental*10)*10+0.5))/(double)10);
_updatevaluelabel();
if (anywheresoftware.b4a.keywords.Common.SubExists(ba,_tag,_eventname+"_ChangeValue")) { 
anywheresoftware.b4a.keywords.Common.CallSubNew(ba,_tag,_eventname+"_ChangeValue");};
 }else if(_value < _maximum) { 
_value = _maximum;
_updatevaluelabel();
if (anywheresoftware.b4a.keywords.Common.SubExists(ba,_tag,_eventname+"_ChangeValue")) { 
anywheresoftware.b4a.keywords.Common.CallSubNew(ba,_tag,_eventname+"_ChangeValue");};
 }else {
if (anywheresoftware.b4a.keywords.Common.SubExists(ba,_tag,_eventname+"_OutOfRange")) { 
anywheresoftware.b4a.keywords.Common.CallSubNew(ba,_tag,_eventname+"_OutOfRange");};
 };
return "";
}
/**
 * Resets every field to its default and creates new, uninitialized wrappers; run by
 * innerInitialize before any view is built.
 */
public String  _class_globals() throws Exception{
_eventname = "";
_tag = new Object();
_mbase = new anywheresoftware.b4a.objects.PanelWrapper();
_colorcode = (int) (0xfff0f8ff);
_valuelabel = new anywheresoftware.b4a.objects.LabelWrapper();
_value = 0f;
_minimum = 0f;
_maximum = 0f;
_stepincremental = 0f;
_initialvalue = 0f;
_modulesource = new Object();
return "";
}
/**
 * Returns a solid drawable of the given colour with 20dip rounded corners, used as the label
 * background.
 */
public anywheresoftware.b4a.objects.drawable.ColorDrawable  _createdrawable(int _color) throws Exception{
anywheresoftware.b4a.objects.drawable.ColorDrawable _cd = null;
_cd = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_cd.Initialize(_color,anywheresoftware.b4a.keywords.Common.DipToCurrent(20));
return _cd;
}
/**
 * Builds the control inside the designer's base panel, which becomes mBase and is not re-added. It
 * reads Min, Max, Value and StepIncremental from the property map, defaulting to 1, 10, 1 and 1,
 * then lays out the views exactly as createview does.
 */
public String  _designercreateview(anywheresoftware.b4a.objects.PanelWrapper _base,anywheresoftware.b4a.objects.LabelWrapper _lbl,anywheresoftware.b4a.objects.collections.Map _props) throws Exception{
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bw = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bc = null;
anywheresoftware.b4a.objects.ButtonWrapper _bp = null;
anywheresoftware.b4a.objects.ButtonWrapper _bn = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper _canvw = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper _cavc = null;
double _offset = 0;
double _offs = 0;
int _wh = 0;
double _margin = 0;
int _marginy = 0;
float _radius = 0f;
int _diameter = 0;
_bw = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_bc = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_bp = new anywheresoftware.b4a.objects.ButtonWrapper();
_bn = new anywheresoftware.b4a.objects.ButtonWrapper();
_canvw = new anywheresoftware.b4a.objects.drawable.CanvasWrapper();
_cavc = new anywheresoftware.b4a.objects.drawable.CanvasWrapper();
_offs = anywheresoftware.b4a.keywords.Common.DipToCurrent(6);
_offset = anywheresoftware.b4a.keywords.Common.DipToCurrent(16);
// _mbase must point at the designer panel so that the enabled checks in the handlers and getmbase
// use it.
_mbase = _base;
_base.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
// Designer properties, with defaults when missing
if (_props.ContainsKey((Object)("Min"))) { 
_minimum = (float) (BA.ObjectToNumber(_props.Get((Object)("Min"))));}
else {
_minimum = (float) (1);
 };
if (_props.ContainsKey((Object)("Max"))) { 
_maximum = (float) (BA.ObjectToNumber(_props.Get((Object)("Max"))));}
else {
_maximum = (float) (10);
 };
if (_props.ContainsKey((Object)("Value"))) { 
_value = (float) (BA.ObjectToNumber(_props.Get((Object)("Value"))));}
else {
_value = (float) (1);
 };
if (_props.ContainsKey((Object)("StepIncremental"))) { 
_stepincremental = (float) (BA.ObjectToNumber(_props.Get((Object)("StepIncremental"))));}
else {
_stepincremental = (float) (1);
 };
// Button size: full height, or width / 3.5 if the panel is too narrow
if ((_base.getWidth()/(double)3.5)>_base.getHeight()) { 
_wh = _base.getHeight();
 }else {
_wh = (int) (_base.getWidth()/(double)3.5);
 };
_margin = (_base.getHeight()-_wh)/(double)2;
_marginy = (int) (_margin);
_radius = (float) (_wh-_offs/(double)2);
_diameter = (int) (_wh*2);
// Minus button image
_bw.InitializeMutable(_diameter,_diameter);
_canvw.Initialize2((android.graphics.Bitmap)(_bw.getObject()));
_canvw.DrawCircle((float) (_wh),(float) (_wh),_radius,anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (188),(int) (185),(int) (185)),anywheresoftware.b4a.keywords.Common.True,(float) (_offs));
_canvw.DrawCircle((float) (_wh),(float) (_wh),_radius,anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (60),(int) (60),(int) (60)),anywheresoftware.b4a.keywords.Common.False,(float) (_offs));
_canvw.DrawLine((float) (_offset),(float) (_wh),(float) (_diameter-_offset),(float) (_wh),anywheresoftware.b4a.keywords.Common.Colors.Black,(float) (_offs*2));
_bn.Initialize(ba,"Bn");
_bn.SetBackgroundImageNew((android.graphics.Bitmap)(_canvw.getBitmap().getObject()));
// Plus button image
_bc.InitializeMutable(_diameter,_diameter);
_cavc.Initialize2((android.graphics.Bitmap)(_bc.getObject()));
_cavc.DrawCircle((float) (_wh),(float) (_wh),_radius,anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (188),(int) (185),(int) (185)),anywheresoftware.b4a.keywords.Common.True,(float) (_offs));
_cavc.DrawCircle((float) (_wh),(float) (_wh),_radius,anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (60),(int) (60),(int) (60)),anywheresoftware.b4a.keywords.Common.False,(float) (_offs));
_cavc.DrawLine((float) (_offset),(float) (_wh),(float) (_diameter-_offset),(float) (_wh),anywheresoftware.b4a.keywords.Common.Colors.Black,(float) (_offs*2));
_cavc.DrawLine((float) (_wh),(float) (_offset),(float) (_wh),(float) (_diameter-_offset),anywheresoftware.b4a.keywords.Common.Colors.Black,(float) (_offs*2));
_bp.Initialize(ba,"Bp");
_bp.SetBackgroundImageNew((android.graphics.Bitmap)(_cavc.getBitmap().getObject()));
_valuelabel.Initialize(ba,"");
_valuelabel.setText(BA.ObjectToCharSequence(_value));
_valuelabel.setBackground((android.graphics.drawable.Drawable)(_createdrawable(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (188),(int) (185),(int) (185))).getObject()));
_valuelabel.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_valuelabel.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
_valuelabel.setTextSize((float) (_wh/(double)anywheresoftware.b4a.keywords.Common.DipToCurrent(2)));
_base.AddView((android.view.View)(_valuelabel.getObject()),_wh,_marginy,(int) (_base.getWidth()-_diameter),_wh);
_base.AddView((android.view.View)(_bp.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent(0),_marginy,_wh,_wh);
_base.AddView((android.view.View)(_bn.getObject()),(int) (_base.getWidth()-_wh),_marginy,_wh,_wh);
return "";
}
public anywheresoftware.b4a.objects.PanelWrapper  _getmbase() throws Exception{
return _mbase;
}
/**
 * Rounds on read without changing _value, e.g. 2.349*10 + 0.5 = 23.99, truncated to 23, gives 2.3.
 */
public float  _getroundedvalue() throws Exception{
// Value rounded to one decimal place
return (float) (((int) (_value*10+0.5))/(double)10);
}
/**
 * Must be called before either createview method; _eventname and _tag are assigned after
 * innerInitialize because its class_globals would reset them.
 */
public String  _initialize(anywheresoftware.b4a.BA _ba,Object _module,String _eventname) throws Exception{
innerInitialize(_ba);
this._eventname = _eventname;
_tag = _module;
return "";
}
/**
 * Enables or disables the panel that the click handlers check, and shows the label darker grey
 * when disabled.
 */
public String  _setenabledstate(boolean _val) throws Exception{
_mbase.setEnabled(_val);
if (_val==anywheresoftware.b4a.keywords.Common.True) { 
_valuelabel.setBackground((android.graphics.drawable.Drawable)(_createdrawable(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (188),(int) (185),(int) (185))).getObject()));
 }else {
_valuelabel.setBackground((android.graphics.drawable.Drawable)(_createdrawable(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (100),(int) (100),(int) (100))).getObject()));
 };
return "";
}
/**
 * Clamps and shows the value without rounding and without raising ChangeValue, e.g. with range
 * 1..10, setvalue(12) stores 10.
 */
public String  _setvalue(float _val) throws Exception{
// Clamp to [minimum, maximum]
if (_val>_maximum) { 
_val = _maximum;};
if (_val<_minimum) { 
_val = _minimum;};
_value = _val;
_updatevaluelabel();
return "";
}
/**
 * With a step of at least 1 the value is truncated for display (3.7 shows 3); smaller steps show
 * the float as is (2.5).
 */
public String  _updatevaluelabel() throws Exception{
// Whole-number steps show an integer, fractional steps show the float
if (_stepincremental>=1) { 
_valuelabel.setText(BA.ObjectToCharSequence((int) (_value)));
 }else {
_valuelabel.setText(BA.ObjectToCharSequence(_value));
 };
return "";
}
/**
 * Records the sender and returns SubNotFound for every sub name, so this method runs no sub
 * itself.
 */
@Override
public Object callSub(String _sub, Object _sender, Object[] _args) throws Exception {
BA.senderHolder.set(_sender);
return BA.SubDelegator.SubNotFound;
}
}
