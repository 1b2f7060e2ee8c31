/*
 * Builds a popup menu of rows over an activity. A translucent full-screen panel holds one rounded
 * panel per item, each with a text label and, when a bitmap is given, an icon button in front of
 * it. _initialize sets up the overlay and measures text heights, then _addlbl or _createitem fill
 * _items. _anchorto or _showat then run _show, which works out the row width, places the rows
 * beside an anchor view or point and animates them in. Touching a row or its icon calls the
 * module's sub named by the event prefix plus "_Click", passing the row's tag and the anchor view,
 * then hides the overlay; a click on the overlay only hides it.
 */
package uk.evnotia.zoetic;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.drawable.ColorDrawable;
import anywheresoftware.b4j.object.JavaObject;

import b4a.example.bitmapfunctions;

import java.lang.reflect.Method;
import java.util.HashMap;

/**
 * Holds menu state shared by every method; _items keeps the row panels in order, and a row's tag
 * is its index at the time it was created. As a SubDelegator, it lets the runtime reach _show by
 * name through callSub.
 */
public class spotlight extends B4AClass.ImplB4AClass implements BA.SubDelegator{
	/**
	 * Sub lookup table, loaded once per class by the first instance's innerInitialize and reused
	 * by each later instance's BA.
	 */
	private static HashMap<String, Method> htSubs;
	public Common __c = null;
	public B4XViewWrapper.XUI _xui = null;
	public anywheresoftware.b4a.objects.ActivityWrapper _activity = null;
	/**
	 * Receiver of the click call, whose sub name is _eventname followed by "_Click".
	 */
	public Object _module = null;
	public String _eventname = "";
	public anywheresoftware.b4a.objects.PanelWrapper _basepanel = null;
	/**
	 * Widest row content in pixels, recomputed by _computemaxitemwidth on each _show.
	 */
	public float _maxitemwidth = 0f;
	/**
	 * Row height in pixels, as passed to _initialize; also the base for icon size, corner radius,
	 * label offset and row spacing.
	 */
	public float _itemsize = 0f;
	public anywheresoftware.b4a.objects.collections.List _items = null;
	public boolean _anchorontop = false;
	public boolean _animatefrompoint = false;
	public boolean _anchoronleft = false;
	public ConcreteViewWrapper _anchorview = null;
	/**
	 * Device layout height minus activity height, subtracted when rows open above the anchor.
	 */
	public float _maxheight = 0f;
	public boolean _autoposition = false;
	public int _labelheight = 0;
	public int _measuredheight = 0;
	public boolean _enabled = false;
	/**
	 * Screen point given to _showat; _getlocationonscreen reads it only while _anchored is true.
	 */
	public bitmapfunctions._point _anchorpoint = null;
	/**
	 * Set by _showat and cleared by the next _show that gets past its early returns.
	 */
	public boolean _anchored = false;
	/**
	 * Reflects only the most recently created item: true when that item got a bitmap.
	 */
	public boolean _hasicons = false;
	public int _paddingx = 0;
	public int _gapa = 0;
	public int _gapb = 0;
	public int _offsety = 0;

/**
 * Creates this instance's BA once, then resets all fields through _class_globals. It must run
 * before _initialize touches _items or _basepanel, which are null until then.
 */
private void innerInitialize(BA _ba) throws Exception{
if (ba == null) {
ba = new BA(_ba, this, htSubs, "uk.evnotia.zoetic.spotlight");
if (htSubs == null) {
ba.loadHtSubs(this.getClass());
htSubs = ba.htSubs;
}
}
// In shell mode the globals sub is called by reflection and the method returns early; otherwise it
// is raised as an event.
if (BA.isShellModeRuntimeCheck(ba)) {
this.getClass().getMethod("_class_globals", spotlight.class).invoke(this, new Object[] {null});
return;
}
ba.raiseEvent2(null, true, "class_globals", false);
}
/**
 * Sets up the overlay over the whole activity and stores the layout options; _leftside and
 * _topside set the opening direction unless _auto lets _show choose from the anchor's position. No
 * item rows are created here.
 */
public String  _initialize(BA ba1,Object _mainpage,String _event,float _itemheight,boolean _leftside,boolean _topside,boolean _fromanchor,ConcreteViewWrapper _theanchorview,anywheresoftware.b4a.objects.ActivityWrapper _act,boolean _auto) throws Exception{
anywheresoftware.b4a.objects.LabelWrapper _tmplbl = null;
anywheresoftware.b4a.objects.ButtonWrapper _tmpbtn = null;
innerInitialize(ba1);
this._module = _mainpage;
_eventname = _event;
// The list and point objects were created by _class_globals but still need Initialize before use.
_items.Initialize();
_anchorpoint.Initialize();
// The event prefix "base" routes clicks on the overlay to _base_click.
_basepanel.Initialize(ba,"base");
// Black at alpha 80 of 255 dims the content underneath; the panel stays hidden until _show.
_basepanel.setColor(B4XViewWrapper.XUI.Color_ARGB((int) (80),(int) (0),(int) (0),(int) (0)));
_basepanel.setVisible(__c.False);
_basepanel.SetElevationAnimated((int) (100),__c.DipToCurrent((int) (5)));
_maxitemwidth = (float) (0);
_itemsize = _itemheight;
_activity = _act;
// The overlay spans the full activity from the origin, so its width equals the activity's, and
// _show clamps rows against it.
_act.AddView((android.view.View)(_basepanel.getObject()),(int) (0),(int) (0),_activity.getWidth(),_activity.getHeight());
_anchoronleft = _leftside;
_anchorontop = _topside;
_animatefrompoint = _fromanchor;
_anchorview = _theanchorview;
_autoposition = _auto;
// Example: a layout height of 1920 and an activity height of 1800 give 120 pixels.
_maxheight = (float) (__c.GetDeviceLayoutValues(ba).Height-_activity.getHeight());
 //Label and button used only to measure the item height
_tmplbl = new LabelWrapper();
_tmplbl.Initialize(ba,"");
_tmplbl.setText(BA.ObjectToCharSequence("hello"));
_tmplbl.setSingleLine(__c.True);
_tmpbtn = new ButtonWrapper();
_enabled = __c.True;
_tmpbtn.Initialize(ba,"");
// _labelheight keeps only the label's measured height plus padding; _measuredheight adds the
// button's height plus padding. Opening to the left subtracts _measuredheight from the x position
// with icons and _labelheight without.
_measuredheight = (_labelheight = cc._measureheight(ba,(ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View) _tmplbl.getObject()))+cc._measurepadding(ba,(ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View) _tmplbl.getObject())))+cc._measureheight(ba,(ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View) _tmpbtn.getObject()))+cc._measurepadding(ba,(ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View) _tmpbtn.getObject()));
return "";
}
/**
 * Creates fresh wrappers and resets values; runs from innerInitialize, so each instance starts
 * from these before _initialize overrides some.
 */
public String  _class_globals() throws Exception{
_xui = new B4XViewWrapper.XUI();
_activity = new anywheresoftware.b4a.objects.ActivityWrapper();
_module = new Object();
_eventname = "";
_basepanel = new anywheresoftware.b4a.objects.PanelWrapper();
_maxitemwidth = 0f;
_itemsize = 0f;
_items = new anywheresoftware.b4a.objects.collections.List();
_anchorontop = false;
_animatefrompoint = false;
_anchoronleft = false;
_anchorview = new ConcreteViewWrapper();
_maxheight = 0f;
_autoposition = false;
_labelheight = (int) (0);
_measuredheight = (int) (0);
_enabled = false;
_anchorpoint = new bitmapfunctions._point();
_anchored = __c.False;
_hasicons = __c.False;
_paddingx = (int) (0);
_gapa = (int) (1);
_gapb = (int) (2);
_offsety = (int) (0);
return "";
}
/**
 * Appends a row: index -1 makes _createitem add it at the end with the current count as its tag. A
 * null or uninitialized bitmap gives a text-only row.
 */
public String  _addlbl(String _text,int _color,int _textsize,CanvasWrapper.BitmapWrapper _bitmap) throws Exception{
_createitem((int) (-1),_text,_color,_textsize,_bitmap);
return "";
}
/**
 * Fires for a click on the overlay panel; it hides the menu without raising the click event.
 */
public String  _base_click() throws Exception{
_hide();
return "";
}
/**
 * Only empties the list; rows already on the overlay remain until the next _show removes all
 * views.
 */
public String  _clearitems() throws Exception{
_items.Clear();
return "";
}
/**
 * Returns a canvas over a new 50dip square bitmap whose drawing is clipped to a circle of radius
 * 25dip centred in it, so later draws land only inside the circle.
 */
public CanvasWrapper  _clipcanvas_create() throws Exception{
CanvasWrapper.BitmapWrapper _bmp = null;
CanvasWrapper _canvas = null;
CanvasWrapper.RectWrapper _r = null;
CanvasWrapper.PathWrapper _path = null;
anywheresoftware.b4j.object.JavaObject _jopath = null;
_bmp = new CanvasWrapper.BitmapWrapper();
_bmp.InitializeMutable(__c.DipToCurrent((int) (50)),__c.DipToCurrent((int) (50)));
_canvas = new CanvasWrapper();
_canvas.Initialize2((android.graphics.Bitmap)(_bmp.getObject()));
_r = new CanvasWrapper.RectWrapper();
_r.Initialize((int) (0),(int) (0),_bmp.getWidth(),_bmp.getHeight());
// Fills the whole bitmap with transparent before the clip is set.
_canvas.DrawRect((android.graphics.Rect)(_r.getObject()),__c.Colors.Transparent,__c.True,(float) (0));
_path = new CanvasWrapper.PathWrapper();
_path.Initialize((float) (0),(float) (0));
_jopath = new anywheresoftware.b4j.object.JavaObject();
_jopath = (anywheresoftware.b4j.object.JavaObject) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4j.object.JavaObject(), _path.getObject());
 //Circular clip area
_jopath.RunMethod("addCircle",new Object[]{(Object)((float) __c.DipToCurrent((int) (25))),(Object)((float) __c.DipToCurrent((int) (25))),(Object)((float) __c.DipToCurrent((int) (25))),(Object)("CW")});
// The clip is applied after the fill, so it affects only later drawing.
_canvas.ClipPath((android.graphics.Path)(_path.getObject()));
return _canvas;
}
/**
 * Fades the overlay out over 300 ms; the row panels stay attached to it until the next _show.
 */
public String  _hide() throws Exception{
if (_basepanel.getVisible()==__c.True) { 
_basepanel.SetVisibleAnimated((int) (300),__c.False);
 };
return "";
}
/**
 * A null source rect draws the whole of _bitmap scaled to fill the canvas's bitmap, so a 200x200
 * image is shrunk into the 50dip square.
 */
public String  _drawc(CanvasWrapper _canvas,CanvasWrapper.BitmapWrapper _bitmap) throws Exception{
CanvasWrapper.RectWrapper _r = null;
_r = new CanvasWrapper.RectWrapper();
_r.Initialize((int) (0),(int) (0),_canvas.getBitmap().getWidth(),_canvas.getBitmap().getHeight());
_canvas.DrawBitmap((android.graphics.Bitmap)(_bitmap.getObject()),(android.graphics.Rect)(__c.Null),(android.graphics.Rect)(_r.getObject()));
return "";
}
/**
 * Assumes all rows share one height. On an empty list it logs and returns 0.
 */
public int  _getitemheight() throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _pnl = null;
if (_items.getSize()==0) { 
cc._logmessage(ba,"Error: getItemHeight Index is wrong.");
return (int) (0);
 };
_pnl = (anywheresoftware.b4a.objects.PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup)(_items.Get((int) (0))));
// The height of item 0.
return _pnl.getHeight();
}
/**
 * Returns [x, y] in screen pixels; View.getLocationOnScreen writes into the array it is given.
 */
public int[]  _getlocationonscreen(ConcreteViewWrapper _view) throws Exception{
anywheresoftware.b4j.object.JavaObject _jo = null;
int[] _location = new int[2];
 //A point given to showAt replaces the view position
if (_anchored) { 
_location[0] = _anchorpoint.x;
_location[1] = _anchorpoint.y;
return _location;
 };
_jo = (anywheresoftware.b4j.object.JavaObject) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4j.object.JavaObject(), _view.getObject());
_jo.RunMethod("getLocationOnScreen",new Object[]{_location});
return _location;
}
/**
 * Row width is the text width measured with the label's typeface and size, plus the button width
 * for icon rows, plus a 2dip border. Example at density 1: 120 text + 38 button + 2 = 160. Keeps
 * the largest value, or 0 for an empty list.
 */
public String  _computemaxitemwidth() throws Exception{
int _i = 0;
anywheresoftware.b4a.objects.PanelWrapper _pnl = null;
anywheresoftware.b4a.objects.ButtonWrapper _btn = null;
anywheresoftware.b4a.objects.LabelWrapper _label = null;
float _w = 0f;
float _borders = 0f;
float _max = 0f;
{
final int step8 = 1;
final int limit8 = (int) (_items.getSize()-1);
for (_i = (int) (0); (step8 > 0 && _i <= limit8) || (step8 < 0 && _i >= limit8); _i = ((int)(0 + _i + step8)) ) {
_pnl = new anywheresoftware.b4a.objects.PanelWrapper();
_pnl.setObject((android.view.ViewGroup)(_items.Get(_i)));
// More than one child means the row was built with an icon: the button is child 0 and the label is
// child 1.
if (_pnl.getNumberOfViews()>1) { 
_btn = new anywheresoftware.b4a.objects.ButtonWrapper();
_btn.setObject((android.widget.Button)(_pnl.GetView((int) (0)).getObject()));
_label = new anywheresoftware.b4a.objects.LabelWrapper();
_label.setObject((android.widget.TextView)(_pnl.GetView((int) (1)).getObject()));
_w = (float) (cc._measuretextwidth(ba,_label.getText(),(TypefaceWrapper) AbsObjectWrapper.ConvertToWrapper(new TypefaceWrapper(), _label.getTypeface()),(int) _label.getTextSize())+_btn.getWidth());
_borders = (float) (__c.DipToCurrent((int) (2)));
 }else {
_label = new anywheresoftware.b4a.objects.LabelWrapper();
_label.setObject((android.widget.TextView)(_pnl.GetView((int) (0)).getObject()));
_w = (float) (cc._measuretextwidth(ba,_label.getText(),(TypefaceWrapper) AbsObjectWrapper.ConvertToWrapper(new TypefaceWrapper(), _label.getTypeface()),(int) _label.getTextSize()));
_borders = (float) (__c.DipToCurrent((int) (2)));
 };
if (_max<_w+_borders) { 
_max = (float) ((_w+_borders));
 };
 }
};
_maxitemwidth = _max;
return "";
}
/**
 * Checks only the upper bound. Logs and returns a wrapper around null when the index is too large
 * or when the row's first child is its label because it has no icon.
 */
public anywheresoftware.b4a.objects.ButtonWrapper  _getitembutton(int _pos) throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _pnl = null;
ConcreteViewWrapper _o = null;
if (_items.getSize()<=_pos) { 
cc._logmessage(ba,"Error: Index is wrong.");
return (anywheresoftware.b4a.objects.ButtonWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ButtonWrapper(), (android.widget.Button)(__c.Null));
 };
_pnl = new anywheresoftware.b4a.objects.PanelWrapper();
_pnl.setObject((android.view.ViewGroup)(_items.Get(_pos)));
_o = _pnl.GetView((int) (0));
if (_o.getObjectOrNull() instanceof android.widget.Button) { 
return (anywheresoftware.b4a.objects.ButtonWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ButtonWrapper(), (android.widget.Button)(_o.getObject()));
 };
cc._logmessage(ba,"Error: No icon was set when Menuitem was intialized.");
return (anywheresoftware.b4a.objects.ButtonWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ButtonWrapper(), (android.widget.Button)(__c.Null));
}
public anywheresoftware.b4a.objects.LabelWrapper  _getitemlabel(int _pos) throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _pnl = null;
anywheresoftware.b4a.objects.LabelWrapper _lbl = null;
if (_items.getSize()<=_pos) { 
cc._logmessage(ba,"Error: Index is wrong.");
return (anywheresoftware.b4a.objects.LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(__c.Null));
 };
_pnl = new anywheresoftware.b4a.objects.PanelWrapper();
_pnl.setObject((android.view.ViewGroup)(_items.Get(_pos)));
 //The label is always the last view of the item
_lbl = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl.setObject((android.widget.TextView)(_pnl.GetView((int) (_pnl.getNumberOfViews()-1)).getObject()));
return _lbl;
}
public anywheresoftware.b4a.objects.PanelWrapper  _getitempanel(int _pos) throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _pnl = null;
if (_items.getSize()<=_pos) { 
cc._logmessage(ba,"Error: Index is wrong.");
return (anywheresoftware.b4a.objects.PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup)(__c.Null));
 };
_pnl = new anywheresoftware.b4a.objects.PanelWrapper();
_pnl.setObject((android.view.ViewGroup)(_items.Get(_pos)));
return _pnl;
}
/**
 * Touch handler for every row panel (event prefix "itempnl"); the sender is the touched panel.
 */
public String  _itempnl_touch(int _action,float _x,float _y) throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _pnl = null;
_pnl = new anywheresoftware.b4a.objects.PanelWrapper();
_pnl.setObject((android.view.ViewGroup)(__c.Sender(ba)));
 //The finger was lifted
if (_action==1) { 
// Passes the row's tag, its index as set in _createitem, together with the current anchor view.
__c.CallSubNew3(ba,_module,_eventname+"_Click",_pnl.getTag(),(Object)(_anchorview));
_hide();
};
return "";
}
/**
 * Returns the live list, so a caller's changes affect the rows shown next.
 */
public anywheresoftware.b4a.objects.collections.List  _getitems() throws Exception{
return _items;
}
/**
 * Builds one row with a rounded white background, a single-line label and an optional icon button.
 * _index -1 appends; any other value replaces the row at _index, which must already exist because
 * RemoveAt runs first.
 */
public String  _createitem(int _index,String _name,int _color,int _textsize,CanvasWrapper.BitmapWrapper _bitmap) throws Exception{
anywheresoftware.b4a.objects.drawable.ColorDrawable _cd = null;
anywheresoftware.b4a.objects.PanelWrapper _pnlitem = null;
anywheresoftware.b4a.objects.LabelWrapper _lbl = null;
anywheresoftware.b4a.objects.ButtonWrapper _btn = null;
_cd = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
// The corner radius is half the row height less 1, giving round ends: an itemsize of 48 gives a
// radius of 23.
_cd.Initialize(__c.Colors.White,(int) ((_itemsize/(double)2)-1));
_pnlitem = new anywheresoftware.b4a.objects.PanelWrapper();
_pnlitem.Initialize(ba,"itempnl");
_pnlitem.setBackground((android.graphics.drawable.Drawable)(_cd.getObject()));
_lbl = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl.Initialize(ba,"itemlbl");
_lbl.setSingleLine(__c.True);
_lbl.setText(BA.ObjectToCharSequence(_name));
_lbl.setTextColor(_color);
_lbl.setGravity(__c.Gravity.CENTER_VERTICAL);
_lbl.setTypeface(__c.Typeface.DEFAULT);
_lbl.setTextSize((float) (_textsize));
_btn = new anywheresoftware.b4a.objects.ButtonWrapper();
_btn.Initialize(ba,"itembtn");
if (_index==-1) { 
// The tag is set before Add, so it equals the position the row will take: with 3 rows, the new
// row's tag is 3.
_btn.setTag((Object)(_items.getSize()));
_pnlitem.setTag((Object)(_items.getSize()));
 }else {
_pnlitem.setTag((Object)(_index));
_btn.setTag((Object)(_index));
 };
_btn.setColor(__c.Colors.Transparent);
if (_bitmap!= null && _bitmap.IsInitialized()) { 
_btn.SetBackgroundImageNew((android.graphics.Bitmap)(_bitmap.getObject()));
_btn.setGravity(__c.Gravity.FILL);
// The icon is inset by 10% on each side: an itemsize of 48 gives left/top 4 and size 38 after int
// truncation. The label starts at itemsize with width 0, and _show sets its real width.
_pnlitem.AddView((android.view.View)(_btn.getObject()),(int) (_itemsize*0.1),(int) (_itemsize*0.1),(int) (_itemsize*0.8),(int) (_itemsize*0.8));
_pnlitem.AddView((android.view.View)(_lbl.getObject()),(int) (_itemsize),(int) (0),(int) (0),(int) (_itemsize));
_hasicons = __c.True;
 }else {
// Without an icon the label starts half a row height in, still at width 0 until _show.
_pnlitem.AddView((android.view.View)(_lbl.getObject()),(int) (_itemsize/(double)2),(int) (0),(int) (0),(int) (_itemsize));
_hasicons = __c.False;
 };
if (_index==-1) { 
_items.Add((Object)(_pnlitem.getObject()));
 }else {
_items.RemoveAt(_index);
_items.InsertAt(_index,(Object)(_pnlitem.getObject()));
 };
return "";
}
/**
 * Click on an icon button raises the same event as touching the row, using the button's tag, which
 * equals the row's tag.
 */
public String  _itembtn_click() throws Exception{
anywheresoftware.b4a.objects.ButtonWrapper _btn = null;
_btn = new anywheresoftware.b4a.objects.ButtonWrapper();
_btn.setObject((android.widget.Button)(__c.Sender(ba)));
__c.CallSubNew3(ba,_module,_eventname+"_Click",_btn.getTag(),(Object)(_anchorview));
_hide();
return "";
}
/**
 * Does nothing when disabled, empty or without an activity, and closes the menu instead when it is
 * open. Otherwise it lays out the rows, with _xpos as the row width and _stepy as the signed
 * distance between row tops.
 */
public String  _show() throws Exception{
int[] _location = null;
float _xpos = 0f;
float _ypos = 0f;
float _xos = 0f;
float _yos = 0f;
float _stepy = 0f;
float _startx = 0f;
int _i = 0;
anywheresoftware.b4a.objects.PanelWrapper _pnli = null;
anywheresoftware.b4a.objects.ButtonWrapper _btn = null;
anywheresoftware.b4a.objects.LabelWrapper _label = null;
if (_enabled==__c.False) { 
return "";};
if (_items.getSize()==0) { 
return "";};
if (_activity== null) { 
return "";};
if (_basepanel.getVisible()==__c.True) { 
_hide();
return "";
 };
// Detaches the rows added by the previous _show, since each row panel is re-added below and
// Android refuses to add a view that still has a parent.
_basepanel.RemoveAllViews();
_basepanel.SetVisibleAnimated((int) (300),__c.True);
_basepanel.BringToFront();
_computemaxitemwidth();
if (_hasicons) { 
// Row width is the widest content + 5dip + half a row: a max of 200 and an itemsize of 48 at
// density 1 give 229.
_xpos = (float) (_maxitemwidth+__c.DipToCurrent((int) (5))+_itemsize/(double)2);
 }else {
_xpos = (float) (_maxitemwidth+__c.DipToCurrent((int) (5))+_itemsize/(double)2);
 };
// 1.2 rows tall: an itemsize of 48 gives 57.6.
_ypos = (float) ((_itemsize+(_itemsize*0.2)));
_location = _getlocationonscreen(_anchorview);
// Anchored point: rows start at the point and are pushed back inside when too close to the right
// or bottom edge.
if (_anchored==__c.True) { 
_anchored = __c.False;
// Example: with a width of 720, x of 600 and xpos of 229, 600+229+5 exceeds 720, so xos becomes
// 486.
if ((_location[(int) (0)]+_xpos+__c.DipToCurrent((int) (5)))>_activity.getWidth()) { 
_xos = (float) (_activity.getWidth()-_xpos-__c.DipToCurrent((int) (5)));
 }else {
_xos = (float) (_location[(int) (0)]);
 };
// Not enough room below: the block ends above the bottom edge, and a negative step stacks the rows
// upward.
if ((_location[(int) (1)]+_ypos+__c.DipToCurrent((int) (5)))>_activity.getHeight()) { 
_yos = (float) (_activity.getHeight()-_ypos-__c.DipToCurrent((int) (5)));
_stepy = (float) ((_itemsize+(_itemsize*0.1))*-1);
 }else {
_yos = (float) (_location[(int) (1)]);
_stepy = (float) ((_itemsize+(_itemsize*0.1)));
 };
// Rows slide in from the left edge.
_startx = 0f;
 }else {
 //Open towards the larger part of the screen
if (_autoposition) { 
// An anchor in the left half sets _anchoronleft and an anchor in the top half sets _anchorontop. Otherwise the
// values given to _initialize are kept.
_anchoronleft = _location[(int) (0)]<_activity.getWidth()/(double)2;
_anchorontop = _location[(int) (1)]<_activity.getHeight()/(double)2;
 };
// Left side: rows start at the anchor's x, and the target x is set one activity width further
// right, then clamped so the row ends 2dip inside the overlay.
if (_anchoronleft==__c.True) { 
_startx = (float) (_location[(int) (0)]);
_xos = (float) (_location[(int) (0)]+_activity.getWidth());
if ((_xos+_xpos)>_basepanel.getWidth()) { 
_xos = (float) (_basepanel.getWidth()-_xpos-__c.DipToCurrent((int) (2)));
 };
 }else {
// Right side: rows start one activity width left of the anchor, and the target x is the anchor x
// minus half the width minus the widest content minus a measured height.
_startx = (float) (_location[(int) (0)]-_activity.getWidth());
if (_hasicons) { 
_xos = (float) ((_location[(int) (0)]-_activity.getWidth()/(double)2-_maxitemwidth)-_measuredheight);
 }else {
_xos = (float) ((_location[(int) (0)]-_activity.getWidth()/(double)2-_maxitemwidth)-_labelheight);
 };
 };
if (_anchorontop==__c.True) { 
// Rows go down from half a screen below the anchor's y. If the last row's top would pass the
// bottom, the block moves up so the rows end at the bottom edge.
_yos = (float) (_location[(int) (1)]+(_activity.getHeight()/(double)2));
_stepy = (float) ((_itemsize+(_itemsize*0.1)));
if (((_items.getSize()-1)*_stepy+_yos)>_activity.getHeight()) { 
_yos = _activity.getHeight()-_items.getSize()*_stepy;
 };
 }else {
_yos = _location[(int) (1)]-_ypos-_maxheight;
_stepy = (float) ((_itemsize+(_itemsize*0.1))*-1);
if ((_items.getSize()*_stepy+_yos)<0) { 
_yos = -_stepy*_items.getSize();
 };
 };
 };
// Final clamps for every case: a negative x becomes 2dip, and a block that reaches too far down is
// moved to end 2dip above the bottom.
if (_xos<0) { 
_xos = (float) (__c.DipToCurrent((int) (2)));};
if (((_items.getSize()*_stepy)+_yos)>_activity.getHeight()) { 
_yos = (float) (_activity.getHeight()-(_items.getSize()*_stepy)-__c.DipToCurrent((int) (2)));
 };
{
final int step70 = 1;
final int limit70 = (int) (_items.getSize()-1);
for (_i = (int) (0); (step70 > 0 && _i <= limit70) || (step70 < 0 && _i >= limit70); _i = ((int)(0 + _i + step70)) ) {
_pnli = new anywheresoftware.b4a.objects.PanelWrapper();
// _anchorontop alone picks the order: when it is false, rows are taken from the end of the list,
// so with an upward step item 0 lands topmost.
if (_anchorontop==__c.True) { 
_pnli.setObject((android.view.ViewGroup)(_items.Get(_i)));
 }else {
_pnli.setObject((android.view.ViewGroup)(_items.Get((int) (_items.getSize()-1-_i))));
 };
// Rows are added at width 0 and animate to width _xpos over 150 ms plus 50 ms per row index, so
// they arrive one after another. From a point, all rows start at _yos and spread to their own
// tops.
if (_animatefrompoint) { 
_basepanel.AddView((android.view.View)(_pnli.getObject()),(int) (_startx),(int) (_yos),(int) (0),(int) (_itemsize));
_pnli.SetLayoutAnimated((int) (_i*50+150),(int) (_xos),(int) (_i*_stepy+_yos),(int) (_xpos),_pnli.getHeight());
 }else {
// Otherwise each row starts at its final top, and only its x and width animate.
_basepanel.AddView((android.view.View)(_pnli.getObject()),(int) (_startx),(int) (_i*_stepy+_yos),(int) (0),(int) (_itemsize));
_pnli.SetLayoutAnimated((int) (_i*50+150),(int) (_xos),_pnli.getTop(),(int) (_xpos),_pnli.getHeight());
 };
 //Has icons
if (_pnli.getNumberOfViews()>1) { 
_btn = new anywheresoftware.b4a.objects.ButtonWrapper();
_btn.setObject((android.widget.Button)(_pnli.GetView((int) (0)).getObject()));
_btn.setWidth(_btn.getWidth());
_label = new anywheresoftware.b4a.objects.LabelWrapper();
_label.setObject((android.widget.TextView)(_pnli.GetView((int) (1)).getObject()));
// The label width leaves room for the button plus 3dip, and its left edge sits 6dip past the
// button's right edge.
_label.setWidth((int) ((_maxitemwidth-_btn.getWidth()-__c.DipToCurrent((int) (3)))));
_label.setLeft(_btn.getLeft()+_btn.getWidth()+__c.DipToCurrent((int) (6)));
 }else {
_label = new anywheresoftware.b4a.objects.LabelWrapper();
_label.setObject((android.widget.TextView)(_pnli.GetView((int) (0)).getObject()));
// A text-only label gets the full widest-content width.
_label.setWidth((int) (_maxitemwidth));
 };
 }
};
return "";
}
/**
 * Ignored when disabled; otherwise records the anchor and runs _show, which closes the menu
 * instead if it is open.
 */
public String  _anchorto(ConcreteViewWrapper _view) throws Exception{
if (_enabled==__c.False) { 
return "";};
_anchorview = _view;
_show();
return "";
}
/**
 * Copies the point's x and y into _anchorpoint, to be used in place of the view's position. If
 * _anchorto returns early, _anchored stays set for the next _show.
 */
public String  _showat(ConcreteViewWrapper _view,bitmapfunctions._point _thepoint) throws Exception{
_anchored = __c.True;
_anchorpoint.x = _thepoint.x;
_anchorpoint.y = _thepoint.y;
_anchorto(_view);
return "";
}
public boolean  _isvisible() throws Exception{
return _basepanel.getVisible();
}
/**
 * Returns a 50dip circular copy of _bmp, whose corners outside the circle keep the transparent
 * fill.
 */
public CanvasWrapper.BitmapWrapper  _renderbitmap(CanvasWrapper.BitmapWrapper _bmp) throws Exception{
CanvasWrapper _holecanvas = null;
_holecanvas = _clipcanvas_create();
_drawc(_holecanvas,_bmp);
return _holecanvas.getBitmap();
}
@Override
public Object callSub(String method, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
if (BA.fastSubCompare(method, "SHOW"))
	return _show();
return BA.SubDelegator.SubNotFound;
}
}
