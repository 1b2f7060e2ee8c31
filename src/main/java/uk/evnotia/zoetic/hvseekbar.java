/*
 * Implements a seek bar that runs either horizontally or vertically, built from three stacked
 * panels on a parent view: a base panel for the background color, a draw panel whose canvas holds
 * the track, the progress line and a label used as the cursor, and a transparent top panel that
 * takes touches. Callers run Initialize, may then set colors, cursor shape and range, and must
 * call InitPanels to lay out and draw. Each touch, and each SetBounds call after layout, goes
 * through DrawTrack. DrawTrack redraws the lines, moves the cursor, turns the pixel distance into
 * a value and raises <eventname>_ValueChanged on the callback.
 */
package uk.evnotia.zoetic;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

public class hvseekbar extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Sub lookup table, filled by reflection on the first instance's initialization and shared by
     * all later instances of the class.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    /**
     * Builds this instance's BA only once, but reruns class_globals on every call, so a second
     * Initialize resets every field.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "uk.evnotia.zoetic.hvseekbar");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        // In shell mode class_globals is invoked by reflection; otherwise it is raised through the
        // BA as an event.
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", uk.evnotia.zoetic.hvseekbar.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public anywheresoftware.b4a.keywords.Common __c = null;
public Object _callback = null;
public anywheresoftware.b4a.objects.ActivityWrapper _activity = null;
public anywheresoftware.b4a.objects.PanelWrapper _panelbase = null;
public anywheresoftware.b4a.objects.PanelWrapper _paneldraw = null;
public anywheresoftware.b4a.objects.PanelWrapper _paneltouch = null;
public String _eventname = "";
public anywheresoftware.b4a.objects.LabelWrapper _cursor = null;
public int _linewidth = 0;
public int _cornerradius = 0;
/**
 * Holds the string from Orientation_HORIZONTAL or Orientation_VERTICAL; every check compares
 * against HORIZONTAL, so any other string lays out vertically.
 */
public String _orientation = "";
/**
 * Pixel length of the progress line along the track; only the one matching the orientation becomes
 * nonzero, and DrawTrack takes the larger to compute the value.
 */
public int _progressx = 0;
public int _progressy = 0;
public anywheresoftware.b4a.objects.drawable.CanvasWrapper _canvas = null;
public int _linecolor = 0;
public int _progresscolor = 0;
public int _cursorcolor = 0;
public int _pressedcolor = 0;
public int _maxvalue = 0;
public int _minvalue = 0;
public int _startvalue = 0;
public int _cursortop = 0;
public int _cursorleft = 0;
public int _cursorwidth = 0;
public int _cursorheight = 0;
/**
 * Set by SetParams, SetCursorShape and SetBounds so that InitDefaults keeps those choices instead
 * of overwriting them.
 */
public boolean _colorsset = false;
public boolean _shapeset = false;
public boolean _boundsset = false;
/**
 * Track ends in draw-panel pixels; horizontal runs left to right, vertical runs from the bottom
 * (_starty) up to the top (_endy).
 */
public int _startx = 0;
public int _starty = 0;
public int _endx = 0;
public int _endy = 0;
public int _tracklength = 0;
public int _basecolor = 0;
public int _value = 0;
public anywheresoftware.b4a.objects.drawable.ColorDrawable _normaldrawable = null;
public anywheresoftware.b4a.objects.drawable.ColorDrawable _presseddrawable = null;
/**
 * Recolors the live base panel only; _basecolor, which InitPanels applies, is not updated.
 */
public String  _setbasecolor(int _itemcolor) throws Exception{
_panelbase.setColor(_itemcolor);
return "";
}
/**
 * Runs on every Initialize, replacing each wrapper with a fresh uninitialized one.
 */
public String  _class_globals() throws Exception{
_callback = new Object();
_activity = new anywheresoftware.b4a.objects.ActivityWrapper();
_panelbase = new anywheresoftware.b4a.objects.PanelWrapper();
_paneldraw = new anywheresoftware.b4a.objects.PanelWrapper();
_paneltouch = new anywheresoftware.b4a.objects.PanelWrapper();
_eventname = "";
_cursor = new anywheresoftware.b4a.objects.LabelWrapper();
_linewidth = 0;
_cornerradius = 0;
_orientation = "";
_progressx = 0;
_progressy = 0;
_canvas = new anywheresoftware.b4a.objects.drawable.CanvasWrapper();
_linecolor = 0;
_progresscolor = 0;
_cursorcolor = 0;
_pressedcolor = 0;
_maxvalue = 0;
_minvalue = 0;
_startvalue = 0;
_cursortop = 0;
_cursorleft = 0;
_cursorwidth = 0;
_cursorheight = 0;
_colorsset = false;
_shapeset = false;
_boundsset = false;
_startx = 0;
_starty = 0;
_endx = 0;
_endy = 0;
_tracklength = 0;
_basecolor = 0;
_value = 0;
_normaldrawable = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_presseddrawable = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
return "";
}
public String  _cursortype_rectangle() throws Exception{
return "RECTANGLE";
}
public String  _cursortype_rounded() throws Exception{
return "ROUNDED";
}
/**
 * Called by InitPanels before any geometry is computed. With the defaults a 20dip square cursor
 * gets a corner radius of 10dip, half its side, and the track line is 3dip wide.
 */
public String  _initdefaults() throws Exception{
int _size = 0;
// Cursor geometry, unless set by SetCursorShape
if (anywheresoftware.b4a.keywords.Common.Not(_shapeset)) { 
_size = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20));
_cursorwidth = _size;
_cursorheight = _size;
_cornerradius = (int) (_size/(double)2);
_linewidth = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (3));
};
// Colors, unless set by SetParams
if (anywheresoftware.b4a.keywords.Common.Not(_colorsset)) { 
_linecolor = anywheresoftware.b4a.keywords.constants.Colors.Gray;
_progresscolor = anywheresoftware.b4a.keywords.constants.Colors.Cyan;
_cursorcolor = anywheresoftware.b4a.keywords.constants.Colors.Cyan;
_pressedcolor = _linecolor;
_basecolor = anywheresoftware.b4a.keywords.constants.Colors.Transparent;
};
// Range, unless set by SetBounds
if (anywheresoftware.b4a.keywords.Common.Not(_boundsset)) { 
_minvalue = (int) (0);
_maxvalue = (int) (100);
_startvalue = (int) (0);
};
return "";
}
/**
 * Only stores references; nothing is shown until InitPanels. The parent is wrapped as an
 * ActivityWrapper so InitPanels can add the three panels to it.
 */
public String  _initialize(anywheresoftware.b4a.BA _ba,Object _callback_p,Object _parent,String _eventname_p) throws Exception{
innerInitialize(_ba);
_callback = _callback_p;
_activity = (anywheresoftware.b4a.objects.ActivityWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ActivityWrapper(), (anywheresoftware.b4a.BALayout)(_parent));
_eventname = _eventname_p;
return "";
}
public String  _orientation_horizontal() throws Exception{
return "HORIZONTAL";
}
public String  _orientation_vertical() throws Exception{
return "VERTICAL";
}
/**
 * Touch handler of the top panel, matched by its event name panelTouch. Action 0 (down) shows the
 * pressed color and 1 (up) restores the normal one; moves only reposition. Returning true keeps
 * the following move and up events coming to this panel.
 */
public boolean  _paneltouch_touch(int _action,float _x,float _y) throws Exception{
int _cursor_x = 0;
int _cursor_y = 0;
switch (anywheresoftware.b4a.BA.switchObjectToInt(_action,0,1)) {
case 0: {
_cursor.setBackground(_presseddrawable.getObject());
 break; }
case 1: {
_cursor.setBackground(_normaldrawable.getObject());
 break; }
}
;
_cursor_x = (int) (_x);
_cursor_y = (int) (_y);
// Keep the cursor between the ends of the track
if (_x<_startx) { 
_cursor_x = _startx;};
if (_x>_endx) { 
_cursor_x = _endx;};
if (_y<_endy) { 
_cursor_y = _endy;};
if (_y>_starty) { 
_cursor_y = _starty;};
// Y is passed as distance from the bottom edge; in vertical mode DrawTrack subtracts it from the
// height again, so the clamped y comes back unchanged. Horizontal mode ignores y.
_drawtrack(_cursor_x,(int) (_paneldraw.getHeight()-_cursor_y));
return anywheresoftware.b4a.keywords.Common.True;
}
public String  _setparams(int _linecolor_p,int _progresscolor_p,int _cursorcolor_p,int _pressedcolor_p,int _basecolor_p) throws Exception{
_linecolor = _linecolor_p;
_progresscolor = _progresscolor_p;
_cursorcolor = _cursorcolor_p;
_basecolor = _basecolor_p;
_pressedcolor = _pressedcolor_p;
_colorsset = anywheresoftware.b4a.keywords.Common.True;
return "";
}
/**
 * Called before InitPanels, the range only sets the start position; called after, the track and
 * cursor are redrawn at the new start value and ValueChanged is raised.
 */
public String  _setbounds(int _lr_min,int _lr_max,int _start) throws Exception{
_minvalue = _lr_min;
_maxvalue = _lr_max;
_startvalue = _start;
_boundsset = anywheresoftware.b4a.keywords.Common.True;
// Before _initpanels there is nothing to draw on; _initpanels draws the start value itself.
if (_paneldraw.IsInitialized()) {
_setvalueinternal(_start);
}
return "";
}
/**
 * Takes x as a pixel column and y as distance from the bottom edge. The full track is drawn first
 * so it paints over the earlier progress line before the new one is drawn.
 */
public String  _drawtrack(int _x,int _y) throws Exception{
int _ypos = 0;
if (_orientation.equals(_orientation_horizontal())) { 
_ypos = _starty;
_progressx = (int) (_x-_startx);
_progressy = (int) (0);
 }else {
_x = _startx;
_ypos = (int) (_paneldraw.getHeight()-_y);
_progressx = (int) (0);
_progressy = (int) (_starty-_ypos);
 };
_canvas.DrawLine((float) (_startx),(float) (_starty),(float) (_endx),(float) (_endy),_linecolor,(float) (_linewidth));
_canvas.DrawLine((float) (_startx),(float) (_starty),(float) (_x),(float) (_ypos),_progresscolor,(float) (_linewidth));
// Centers the cursor label on the track point.
_cursor.SetLayout((int) (_x-_cursorwidth/(double)2),(int) (_ypos-_cursorheight/(double)2),_cursorwidth,_cursorheight);
_paneldraw.Invalidate();
// Map the pixel distance along the track back to the value range
_value = (int) (_minvalue+anywheresoftware.b4a.keywords.Common.Max(_progressx,_progressy)/(double)_tracklength*(_maxvalue-_minvalue));
// The event is raised only if the callback has a sub named after the event name; otherwise a log
// message is written, and the value is stored either way.
if (anywheresoftware.b4a.keywords.Common.SubExists(ba,_callback,_eventname+"_ValueChanged")) { 
anywheresoftware.b4a.keywords.Common.CallSubNew2(ba,_callback,_eventname+"_ValueChanged",(Object)(_value));
 }else {
uk.evnotia.zoetic.cc._logmessage(ba,"hvseekbar Not found: "+_eventname+"_ValueChanged");
 };
return "";
}
/**
 * Inverse of the mapping in DrawTrack: range 0 to 100 on a 180 px track turns value 25 into 45 px.
 * Needs _maxvalue to differ from _minvalue and InitPanels to have run, since it draws on the
 * canvas.
 */
public String  _setvalueinternal(int _value2) throws Exception{
int _length = 0;
_length = (int) (_tracklength*(_value2-_minvalue)/(double)(_maxvalue-_minvalue));
if (_orientation.equals(_orientation_horizontal())) { 
_drawtrack((int) (_length+_startx),(int) (0));
 }else {
// Y is built so that DrawTrack's height minus y lands at _starty minus length, that is, length
// pixels above the bottom end.
_drawtrack((int) (0),(int) (_length+_paneldraw.getHeight()-_starty));
 };
return "";
}
/**
 * Rounded gives a corner radius of half the shorter side, otherwise a fifth: 20 by 30 gives 10 or
 * 4. The stroke width sets the track line width, not a cursor outline.
 */
public String  _setcursorshape(String _shape,int _width,int _height,int _strokewidth) throws Exception{
_cursorheight = _height;
_cursorwidth = _width;
_linewidth = _strokewidth;
if (_shape.equals(_cursortype_rounded())) { 
_cornerradius = (int) (anywheresoftware.b4a.keywords.Common.Min(_cursorheight,_cursorwidth)*0.5);
 }else {
_cornerradius = (int) (anywheresoftware.b4a.keywords.Common.Min(_cursorheight,_cursorwidth)*0.2);
 };
_shapeset = anywheresoftware.b4a.keywords.Common.True;
return "";
}
/**
 * Must follow Initialize. Range, colors or shape set earlier survive because InitDefaults only
 * fills what was not set.
 */
public String  _initpanels(int _left,int _top,int _width,int _height,String _orient) throws Exception{
int _offsetx = 0;
int _offsety = 0;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper _r = null;
_orientation = _orient;
_initdefaults();
if (_orientation.equals(_orientation_horizontal())) { 
// A cursor taller than the bar is shrunk to the bar height; the track is inset by half the cursor
// width at each end so the cursor never overhangs.
if (_height<_cursorheight) { 
_cursorheight = _height;};
_startx = (int) (_cursorwidth/(double)2);
_starty = (int) (_height/(double)2);
_endx = (int) (_width-_cursorwidth/(double)2);
_endy = _starty;
_tracklength = (int) (_endx-_startx);
// Cursor offset along the track for the start value
_offsetx = (int) ((_endx-_startx)*(_startvalue-_minvalue)/(double)(_maxvalue-_minvalue));
_cursortop = (int) ((_height-_cursorheight)/(double)2);
_offsety = (int) (0);
 }else{
// Same as horizontal with the axes swapped: the cursor is narrowed to the bar width and the track
// is inset by half the cursor height at top and bottom.
if (_width<_cursorwidth) { 
_cursorwidth = _width;};
_startx = (int) (_width/(double)2);
_starty = (int) (_height-_cursorheight/(double)2);
_endx = _startx;
_endy = (int) (_cursorheight/(double)2);
_tracklength = (int) (_starty-_endy);
// Cursor offset along the track for the start value
_offsety = (int) ((_starty-_endy)*(_startvalue-_minvalue)/(double)(_maxvalue-_minvalue));
// Places the cursor's center at the start point: at the minimum value, _offsety 0 puts its top at
// _height minus _cursorheight, so its center sits half a cursor above the bottom.
_cursortop = (int) (_height-_offsety-_cursorheight);
_offsetx = (int) (0);
 };
// Event names tie the panels to subs such as panelTouch_Touch.
_panelbase.Initialize(ba,"panelBase");
_paneldraw.Initialize(ba,"panelDraw");
_paneltouch.Initialize(ba,"panelTouch");
// All three panels share the same bounds; the rising elevations keep the touch panel on top so
// touches reach it, while the draw panel shows beneath.
_activity.AddView(_panelbase.getObject(),_left,_top,_width,_height);
_activity.AddView(_paneldraw.getObject(),_left,_top,_width,_height);
_activity.AddView(_paneltouch.getObject(),_left,_top,_width,_height);
_panelbase.setElevation((float) (0));
_paneldraw.setElevation((float) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2))));
_paneltouch.setElevation((float) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (4))));
_panelbase.setColor(_basecolor);
_paneldraw.setColor(anywheresoftware.b4a.keywords.constants.Colors.Transparent);
_paneltouch.setColor(anywheresoftware.b4a.keywords.constants.Colors.Transparent);
// Both cursor backgrounds share the corner radius and differ only in color.
_normaldrawable.Initialize(_cursorcolor,_cornerradius);
_presseddrawable.Initialize(_pressedcolor,_cornerradius);
_cursor.Initialize(ba,"cursor");
_cursor.setBackground(_normaldrawable.getObject());
_cursorleft = (int) (_startx+_offsetx-_cursorwidth/(double)2);
_canvas.Initialize(_paneldraw.getObject());
_r = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper();
_r.Initialize((int) (0),(int) (0),_panelbase.getWidth(),_panelbase.getHeight());
_canvas.DrawLine((float) (_startx),(float) (_starty),(float) (_endx),(float) (_endy),_linecolor,(float) (_linewidth));
// Draws the initial progress from the start end to the start-value offset; in vertical mode the
// offset is subtracted because the track runs upward.
_canvas.DrawLine((float) (_startx),(float) (_starty),(float) (_startx+_offsetx),(float) (_starty-_offsety),_progresscolor,(float) (_linewidth));
_paneldraw.AddView(_cursor.getObject(),_cursorleft,_cursortop,_cursorwidth,_cursorheight);
// Sets the value directly, so no ValueChanged event is raised for the start value.
_value = _startvalue;
return "";
}
/**
 * Returns the value from the last DrawTrack or from InitPanels, 0 before either.
 */
public int  _getvalue() throws Exception{
return _value;
}
/**
 * Applies to all three panels, including the touch layer.
 */
public String  _setenabledstate(boolean _enabled_p) throws Exception{
_panelbase.setEnabled(_enabled_p);
_paneldraw.setEnabled(_enabled_p);
_paneltouch.setEnabled(_enabled_p);
return "";
}
public String  _setvisiblestate(boolean _visible_p) throws Exception{
_panelbase.setVisible(_visible_p);
_paneldraw.setVisible(_visible_p);
_paneltouch.setVisible(_visible_p);
return "";
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
