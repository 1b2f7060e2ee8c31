/*
 * Wraps an existing button and a panel into a rounded button with a halo panel behind it. A click
 * plays one of nine layout animations and then calls a named sub on a target object. _initialize
 * saves the button's layout and hooks the click listener. The setters store colours, margin,
 * duration, orientation, text or bitmap and animation type, and _initgradient then paints both
 * views and sizes the panel around the button. On each click ResumableSub_mb_OnClick animates out,
 * waits _duration through _wait2, animates back and calls _eventname on _target, reading the
 * fields those earlier calls filled.
 */
package uk.evnotia.zoetic;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

public class circlebutton2 extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Shared by every instance: the first instance fills it through loadHtSubs, and later
     * instances pass the loaded map straight to their BA.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    /**
     * Builds this instance's BA only on the first call, but runs class_globals on every call, so
     * calling _initialize again resets every setting made since.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "uk.evnotia.zoetic.circlebutton2");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        if (BA.isShellModeRuntimeCheck(ba))
			   this.getClass().getMethod("_class_globals", uk.evnotia.zoetic.circlebutton2.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.objects.ButtonWrapper _button = null;
public anywheresoftware.b4a.objects.PanelWrapper _panel = null;
/**
 * Reinitialized twice in _initgradient, first with the button colours and then with the shadow
 * colours for the panel.
 */
public anywheresoftware.b4a.objects.drawable.GradientDrawable _gradientdrawable = null;
/**
 * Two-entry arrays sized in _class_globals; _initgradient passes each one whole as the gradient
 * colour list.
 */
public int[] _buttoncolors = null;
public int[] _shadowcolors = null;
/**
 * Milliseconds for each half of a click animation, so the animation out and back takes about twice
 * this; 0 until _setduration is called.
 */
public int _duration = 0;
public String _eventname = "";
public String _orientation = "";
public anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bitmap = null;
public int _margin = 0;
/**
 * Empty by default, which matches none of the nine names, so a click skips straight to calling the
 * target sub.
 */
public String _animationtype = "";
public int _left = 0;
public int _top = 0;
public int _width = 0;
public int _height = 0;
/**
 * Holds the bounds a view is returned to after the panel animations; cases 13 and 15 save the
 * panel's bounds here, case 17 the button's.
 */
public int _animationx = 0;
public int _animationy = 0;
public int _animationwidth = 0;
public int _animationheight = 0;
public String _text = "";
public float _textsize = 0f;
/**
 * The object whose sub CallSubNew runs at the end of every click.
 */
public Object _target = null;
/**
 * Each orientation method returns a GradientDrawable.Orientation constant name, ready for
 * _setorientation.
 */
public String  _bottom_top() throws Exception{
return "BOTTOM_TOP";
}
/**
 * Restores every field to its default; the arrays and wrappers are new objects, so settings from
 * before this call are gone.
 */
public String  _class_globals() throws Exception{
_button = new anywheresoftware.b4a.objects.ButtonWrapper();
_panel = new anywheresoftware.b4a.objects.PanelWrapper();
_gradientdrawable = new anywheresoftware.b4a.objects.drawable.GradientDrawable();
_buttoncolors = new int[2];
_shadowcolors = new int[2];
_duration = 0;
_eventname = "";
_orientation = "TOP_BOTTOM";
_bitmap = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
// Leaves _bitmap wrapping null, so IsInitialized in _initgradient is false until _setbitmap
// supplies one.
_bitmap = (anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper) (anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper(), (android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null)));
// Default gap of 5dip, converted to pixels for the current screen density.
_margin = anywheresoftware.b4a.keywords.Common.DipToCurrent(5);
_animationtype = "";
_left = 0;
_top = 0;
_width = 0;
_height = 0;
_animationx = 0;
_animationy = 0;
_animationwidth = 0;
_animationheight = 0;
_text = "";
_textsize = 0f;
_target = new Object();
return "";
}
public int  _getduration() throws Exception{
return _duration;
}
/**
 * Returns the first of the two _shadowcolors.
 */
public int  _getshadowcolor() throws Exception{
return _shadowcolors[0];
}
/**
 * Each animation-type method returns the exact string the click switch compares against, for
 * passing to _setanimationtype.
 */
public String  _grow_alpha_shadow_and_shrink() throws Exception{
return "GROW_ALPHA_SHADOW_AND_SHRINK";
}
public String  _grow_larger_than_shadow_and_shrink() throws Exception{
return "GROW_LARGER_THAN_SHADOW_AND_SHRINK";
}
public String  _grow_shadow_and_shrink() throws Exception{
return "GROW_SHADOW_AND_SHRINK";
}
public String  _grow_to_shadow_and_shrink() throws Exception{
return "GROW_TO_SHADOW_AND_SHRINK";
}
/**
 * Must run before the setters, because innerInitialize resets all fields through class_globals.
 */
public String  _initialize(anywheresoftware.b4a.BA _ba,Object _t,anywheresoftware.b4a.objects.ButtonWrapper _bt,anywheresoftware.b4a.objects.PanelWrapper _pnl,int _left,int _top,int _width,int _height) throws Exception{
innerInitialize(_ba);
anywheresoftware.b4a.objects.ButtonWrapper _b = null;
anywheresoftware.b4a.agraham.reflection.Reflection _r = null;
_target = _t;
_b = (anywheresoftware.b4a.objects.ButtonWrapper) (anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ButtonWrapper(), (android.widget.Button)(anywheresoftware.b4a.keywords.Common.Null)));
_button = _bt;
_panel = _pnl;
// Sets the button's layout first and then reads it back, so the saved values are the ones the view
// actually holds.
_button.setLeft(_left);
_button.setTop(_top);
_button.setWidth(_width);
_button.setHeight(_height);
// remember the button's original layout so animations can restore it
this._left = _button.getLeft();
this._top = _button.getTop();
this._width = _button.getWidth();
this._height = _button.getHeight();
// Puts the panel behind the button so it shows around the edges as a shadow or halo.
_panel.SendToBack();
_r = new anywheresoftware.b4a.agraham.reflection.Reflection();
_r.Target = (Object)(_button.getObject());
// Routes button clicks through the Reflection library to _mb_onclick, which runs the animation and
// the callback.
_r.SetOnClickListener(ba,"mb_onClick");
_button.Invalidate();
_panel.Invalidate();
return "";
}
/**
 * Only the sub name is kept; the first argument is not used, and the sub is looked up on the
 * _target given to _initialize.
 */
public String  _setclicksub(Object _e,String _s) throws Exception{
_eventname = _s;
return "";
}
public String  _left_right() throws Exception{
return "LEFT_RIGHT";
}
public void  _mb_onclick(Object _e) throws Exception{
// Each click makes its own resumable sub, so a click during a running animation starts a second
// sequence on the same views.
ResumableSub_mb_OnClick rsub = new ResumableSub_mb_OnClick(_e);
rsub.resume(ba, null);
}
public class ResumableSub_mb_OnClick extends BA.ResumableSub {
public ResumableSub_mb_OnClick(Object _e) {
this._e = _e;
}
Object _e;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
// Every path ends in state 19; a type that matches none of the names leaves this value and goes
// straight to the callback.
this.state = 19;
// play the configured click animation, then raise the event on the target
switch (BA.switchObjectToInt(_animationtype,"GROW_TO_SHADOW_AND_SHRINK","SHRINK_TO_ZERO_AND_GROW_RADIALLY","SHRINK_HORIZONTALLY_TO_ZERO_AND_GROW","SHRINK_VERTICALLY_TO_ZERO_AND_GROW","GROW_LARGER_THAN_SHADOW_AND_SHRINK","SHRINK_HALF_AND_GROW","SHRINK_SHADOW_AND_GROW","GROW_SHADOW_AND_SHRINK","GROW_ALPHA_SHADOW_AND_SHRINK")) {
case 0: {
this.state = 1;
 break; }
case 1: {
this.state = 3;
 break; }
case 2: {
this.state = 5;
 break; }
case 3: {
this.state = 7;
 break; }
case 4: {
this.state = 9;
 break; }
case 5: {
this.state = 11;
 break; }
case 6: {
this.state = 13;
 break; }
case 7: {
this.state = 15;
 break; }
case 8: {
this.state = 17;
 break; }
}
break;
case 1:
this.state = 2;
// Grows the button onto the panel's bounds; WaitFor resumes at state 2 once _wait2 has slept
// _duration, and the return hands control back meanwhile.
_button.SetLayoutAnimated(_duration,_panel.getLeft(),_panel.getTop(),_panel.getWidth(),_panel.getHeight());
anywheresoftware.b4a.keywords.Common.WaitFor("complete", ba, this, (Object)(_wait2(_duration)));
return;
case 2:
this.state = 19;
_button.Invalidate();
// The return animation is not awaited, so state 19 runs at once and the target sub is called while
// the button is still moving back.
_button.SetLayoutAnimated(_duration,_left,_top,_width,_height);
_button.Invalidate();
break;
case 3:
this.state = 4;
// Shrinks the button to a 1dip square at the panel centre, e.g. a panel at left 10 with width 100
// gives x = 10 + 50 = 60.
_button.SetLayoutAnimated(_duration,(int) (_panel.getLeft()+_panel.getWidth()/(double)2),(int) (_panel.getTop()+_panel.getHeight()/(double)2),__c.DipToCurrent((int) (1)),__c.DipToCurrent((int) (1)));
anywheresoftware.b4a.keywords.Common.WaitFor("complete", ba, this, (Object)(_wait2(_duration)));
return;
case 4:
this.state = 19;
_button.Invalidate();
_button.SetLayoutAnimated(_duration,_left,_top,_width,_height);
_button.Invalidate();
break;
case 5:
this.state = 6;
// Uses the button's current bounds, not the saved ones: left 0 and width 100 collapse to a 1-pixel
// column at x 50, full height.
_button.SetLayoutAnimated(_duration,(int) (_button.getLeft()+_button.getWidth()/(double)2),_button.getTop(),(int) (1),_button.getHeight());
anywheresoftware.b4a.keywords.Common.WaitFor("complete", ba, this, (Object)(_wait2(_duration)));
return;
case 6:
this.state = 19;
_button.Invalidate();
_button.SetLayoutAnimated(_duration,_left,_top,_width,_height);
_button.Invalidate();
break;
case 7:
this.state = 8;
// The vertical version of the previous case: top 0 and height 80 collapse to a 1-pixel row at y
// 40, full width.
_button.SetLayoutAnimated(_duration,_button.getLeft(),(int) (_button.getTop()+_button.getHeight()/(double)2),_button.getWidth(),(int) (1));
anywheresoftware.b4a.keywords.Common.WaitFor("complete", ba, this, (Object)(_wait2(_duration)));
return;
case 8:
this.state = 19;
_button.Invalidate();
_button.SetLayoutAnimated(_duration,_left,_top,_width,_height);
_button.Invalidate();
break;
case 9:
this.state = 10;
// Grows past the panel by _margin on every side, e.g. panel 0,0,110,110 with margin 5 gives
// -5,-5,120,120.
_button.SetLayoutAnimated(_duration,(int) (_panel.getLeft()-_margin),(int) (_panel.getTop()-_margin),(int) (_panel.getWidth()+_margin*2),(int) (_panel.getHeight()+_margin*2));
anywheresoftware.b4a.keywords.Common.WaitFor("complete", ba, this, (Object)(_wait2(_duration)));
return;
case 10:
this.state = 19;
_button.Invalidate();
_button.SetLayoutAnimated(_duration,_left,_top,_width,_height);
_button.Invalidate();
break;
case 11:
this.state = 12;
// Insets by a quarter on each side, leaving half the size: left 0 and width 100 become left 25,
// width 50.
_button.SetLayoutAnimated(_duration,(int) (_button.getLeft()+_button.getWidth()/(double)4),(int) (_button.getTop()+_button.getHeight()/(double)4),(int) (_button.getWidth()*2/(double)4),(int) (_button.getHeight()*2/(double)4));
anywheresoftware.b4a.keywords.Common.WaitFor("complete", ba, this, (Object)(_wait2(_duration)));
return;
case 12:
this.state = 19;
_button.Invalidate();
_button.SetLayoutAnimated(_duration,_left,_top,_width,_height);
_button.Invalidate();
break;
case 13:
this.state = 14;
// Saves the panel bounds so case 14 can grow the panel back after shrinking it onto the button.
_animationx = _panel.getLeft();
_animationy = _panel.getTop();
_animationwidth = _panel.getWidth();
_animationheight = _panel.getHeight();
_panel.SetLayoutAnimated(_duration,_button.getLeft(),_button.getTop(),_button.getWidth(),_button.getHeight());
anywheresoftware.b4a.keywords.Common.WaitFor("complete", ba, this, (Object)(_wait2(_duration)));
return;
case 14:
this.state = 19;
_panel.Invalidate();
_button.Invalidate();
_panel.SetLayoutAnimated(_duration,_animationx,_animationy,_animationwidth,_animationheight);
_panel.Invalidate();
break;
case 15:
this.state = 16;
_animationx = _panel.getLeft();
_animationy = _panel.getTop();
_animationwidth = _panel.getWidth();
_animationheight = _panel.getHeight();
// Expands the panel by _margin on each side, and case 16 returns it to the bounds saved above.
_panel.SetLayoutAnimated(_duration,(int) (_panel.getLeft()-_margin),(int) (_panel.getTop()-_margin),(int) (_panel.getWidth()+_margin*2),(int) (_panel.getHeight()+_margin*2));
anywheresoftware.b4a.keywords.Common.WaitFor("complete", ba, this, (Object)(_wait2(_duration)));
return;
case 16:
this.state = 19;
_panel.Invalidate();
_button.Invalidate();
_panel.SetLayoutAnimated(_duration,_animationx,_animationy,_animationwidth,_animationheight);
_panel.Invalidate();
break;
case 17:
this.state = 18;
// Saves the button's bounds rather than the panel's, so case 18 brings the panel back to exactly
// the button's size.
_animationx = _button.getLeft();
_animationy = _button.getTop();
_animationwidth = _button.getWidth();
_animationheight = _button.getHeight();
_panel.SetLayoutAnimated(_duration,(int) (_button.getLeft()-_margin),(int) (_button.getTop()-_margin),(int) (_button.getWidth()+_margin*2),(int) (_button.getHeight()+_margin*2));
// ARGB takes alpha, red, green and blue, giving a part-transparent green; case 18 restores only
// the layout, so the colour stays on the panel.
_panel.setColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (80),(int) (0),(int) (255),(int) (0)));
anywheresoftware.b4a.keywords.Common.WaitFor("complete", ba, this, (Object)(_wait2(_duration)));
return;
case 18:
this.state = 19;
_panel.Invalidate();
_button.Invalidate();
_panel.SetLayoutAnimated(_duration,_animationx,_animationy,_animationwidth,_animationheight);
_panel.Invalidate();
_button.Invalidate();
break;
case 19:
// Reached from every branch, and only after the outward animation has completed; the return
// animation may still be running.
this.state = -1;
_panel.Invalidate();
_button.Invalidate();
// Calls the sub named by _eventname on _target, as set by _setclicksub.
anywheresoftware.b4a.keywords.Common.CallSubNew(ba,_target,_eventname);
break;
            }
        }
    }
}
public String  _right_left() throws Exception{
return "RIGHT_LEFT";
}
/**
 * Call after _initialize and the colour, orientation, margin, text or bitmap and animation-type
 * setters, since it reads all of them to draw.
 */
public String  _initgradient() throws Exception{
anywheresoftware.b4a.objects.drawable.CanvasWrapper _cvs = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper _r1 = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper _r2 = null;
// GradientDrawable.Initialize takes the colour array here, so the two values from _setbuttoncolors are
// the button's gradient colours; _orientation must name an Orientation constant exactly, e.g.
// "TOP_BOTTOM".
_gradientdrawable.Initialize(BA.getEnumFromString(android.graphics.drawable.GradientDrawable.Orientation.class,_orientation),_buttoncolors);
// A corner radius equal to the full width is more than half the side, so a square button is drawn
// as a circle.
_gradientdrawable.setCornerRadius((float) (_button.getWidth()));
_button.setBackground((android.graphics.drawable.Drawable)(_gradientdrawable.getObject()));
_cvs = new anywheresoftware.b4a.objects.drawable.CanvasWrapper();
_r1 = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper();
_r2 = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper();
// The canvas draws straight onto the button view, on top of the gradient background set above.
_cvs.Initialize((android.view.View)(_button.getObject()));
_r1.Initialize((int) (0),(int) (0),_button.getWidth(),_button.getHeight());
// centred square for the bitmap, 60dip on each side
_r2.Initialize((int) (_r1.getCenterX()-__c.DipToCurrent((int) (30))),(int) (_r1.getCenterY()-__c.DipToCurrent((int) (30))),(int) (_r1.getCenterX()+__c.DipToCurrent((int) (30))),(int) (_r1.getCenterY()+__c.DipToCurrent((int) (30))));
// Text wins over the bitmap: the bitmap is drawn only when _text is empty and a bitmap was set.
if (!_text.equals("")) { 
_button.setText(BA.ObjectToCharSequence(_text));
 }else if(_bitmap.IsInitialized()) { 
_cvs.DrawBitmap((android.graphics.Bitmap)(_bitmap.getObject()),(android.graphics.Rect)(__c.Null),(android.graphics.Rect)(_r2.getObject()));
 }
// For all types except GROW_ALPHA_SHADOW_AND_SHRINK the panel extends _margin past the button,
// e.g. a 100-wide button at left 20 with margin 5 gives a panel at 15, 110 wide.
if ((_animationtype).equals(_grow_alpha_shadow_and_shrink()) == false) { 
_panel.setLeft((int) (_button.getLeft()-_margin));
_panel.setTop((int) (_button.getTop()-_margin));
_panel.setWidth((int) (_button.getWidth()+(2*_margin)));
_panel.setHeight((int) (_button.getHeight()+(2*_margin)));
 }else {
// For the alpha type the panel sits exactly under the button and is hidden until case 17 grows it
// and colours it.
_panel.setLeft(_button.getLeft());
_panel.setTop(_button.getTop());
_panel.setWidth(_button.getWidth());
_panel.setHeight(_button.getHeight());
 }
// The panel's gradient uses _shadowcolors; _setshadowcolor writes the same value into both entries, so
// the panel gets a single flat colour.
_gradientdrawable.Initialize(BA.getEnumFromString(android.graphics.drawable.GradientDrawable.Orientation.class,_orientation),_shadowcolors);
_gradientdrawable.setCornerRadius((float) (_panel.getWidth()));
_panel.setBackground((android.graphics.drawable.Drawable)(_gradientdrawable.getObject()));
return "";
}
public String  _setbuttoncolors(int _color1,int _color2) throws Exception{
_buttoncolors[0] = _color1;
_buttoncolors[1] = _color2;
return "";
}
/**
 * Fits text _s to button _sb: starts from a size based on _button, narrows it against _sb's
 * height, then keeps the result 10% smaller.
 */
public String  _setbesttextsize(anywheresoftware.b4a.objects.ButtonWrapper _sb,String _s) throws Exception{
anywheresoftware.b4a.objects.StringUtils _st = null;
float _size1 = 0f;
int _h = 0;
_sb.setText(BA.ObjectToCharSequence(_s));
// Starts from the smaller side divided by 15, e.g. a 90x200 button starts at size 6.
if (_button.getHeight()<_button.getWidth()) { 
_sb.setTextSize((float) (_button.getHeight()/(double)15));
 }else {
_sb.setTextSize((float) (_button.getWidth()/(double)15));
 }
_size1 = _sb.getTextSize();
_st = new anywheresoftware.b4a.objects.StringUtils();
_h = _st.MeasureMultilineTextHeight((android.widget.TextView)(_sb.getObject()),BA.ObjectToCharSequence(_s));
// binary search for the text size that fits the button height
while (_size1>0.5 || _h>_sb.getHeight()) {
_size1 = (float) (_size1/(double)2);
_h = _st.MeasureMultilineTextHeight((android.widget.TextView)(_sb.getObject()),BA.ObjectToCharSequence(_s));
if (_h>_sb.getHeight()) { 
_sb.setTextSize((float) (_sb.getTextSize()-_size1));
 }else {
_sb.setTextSize((float) (_sb.getTextSize()+_size1));
 }
 }
// Keeps the final size 10% below the one the search reached, leaving room around the text.
_sb.setTextSize((float) (_sb.getTextSize()*0.9));
if (_sb.getTextSize()<_textsize) { 
// Only lowers _textsize, so the field keeps the smallest size seen across calls.
_textsize = _sb.getTextSize();}
return "";
}
/**
 * Writing the same colour into both entries turns the panel's gradient into one solid colour.
 */
public String  _setshadowcolor(int _color) throws Exception{
_shadowcolors[0] = _color;
_shadowcolors[1] = _color;
return "";
}
public String  _setbitmap(anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _b) throws Exception{
_bitmap = _b;
return "";
}
public String  _setduration(int _i) throws Exception{
_duration = _i;
return "";
}
public String  _setanimationtype(String _s) throws Exception{
_animationtype = _s;
return "";
}
public String  _settext(String _s) throws Exception{
anywheresoftware.b4j.object.JavaObject _jo = null;
_text = _s;
_jo = new anywheresoftware.b4j.object.JavaObject();
_jo = (anywheresoftware.b4j.object.JavaObject) (anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4j.object.JavaObject(), _button.getObject()));
// Sizes the new text; _text itself is put on the button by _initgradient.
_setbesttextsize(_button,_s);
// View.setPadding takes pixels in left, top, right, bottom order, so the text gets 2dip on each
// side and none above or below.
_jo.RunMethod("setPadding",new Object[]{(Object)(__c.DipToCurrent((int) (2))),(Object)(0),(Object)(__c.DipToCurrent((int) (2))),(Object)(0)});
return "";
}
public String  _setorientation(String _s) throws Exception{
_orientation = _s;
return "";
}
public String  _setmargin(int _i) throws Exception{
_margin = _i;
return "";
}
public String  _shrink_half_and_grow() throws Exception{
return "SHRINK_HALF_AND_GROW";
}
public String  _shrink_horizontally_to_zero_and_grow() throws Exception{
return "SHRINK_HORIZONTALLY_TO_ZERO_AND_GROW";
}
public String  _shrink_shadow_and_grow() throws Exception{
return "SHRINK_SHADOW_AND_GROW";
}
public String  _shrink_to_zero_and_grow_radially() throws Exception{
return "SHRINK_TO_ZERO_AND_GROW_RADIALLY";
}
public String  _shrink_vertically_to_zero_and_grow() throws Exception{
return "SHRINK_VERTICALLY_TO_ZERO_AND_GROW";
}
public String  _top_bottom() throws Exception{
return "TOP_BOTTOM";
}
/**
 * Returns to the caller at once; only the inner resumable sub waits, so code after a _wait call is
 * not delayed.
 */
public void  _wait(int _ms) throws Exception{
ResumableSub_Wait _rsub = null;
_rsub = new ResumableSub_Wait(this,_ms);
_rsub.resume(ba, null);
}
public static class ResumableSub_Wait extends BA.ResumableSub {
public ResumableSub_Wait(uk.evnotia.zoetic.circlebutton2 parent,int _ms) {
this.parent = parent;
this._ms = _ms;
}
uk.evnotia.zoetic.circlebutton2 parent;
int _ms;
boolean _dummy = false;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
                return;

            case 0:
this.state = -1;
// resumes once wait2 raises its complete event
anywheresoftware.b4a.keywords.Common.WaitFor("complete", ba, this, (Object)(parent._wait2(_ms)));
this.state = 1;
return;
case 1:
this.state = -1;
// Receives the True that ResumableSub_wait2 returns once its sleep ends.
_dummy = (Boolean) result[0];
break;

            }
        }
    }
}
/**
 * Starts the sleep and returns a wrapper that WaitFor("complete", ...) listens on; it completes
 * with True after _ms milliseconds.
 */
public anywheresoftware.b4a.keywords.Common.ResumableSubWrapper  _wait2(int _ms) throws Exception{
ResumableSub_wait2 _rsub = null;
_rsub = new ResumableSub_wait2(this,_ms);
_rsub.resume(ba, null);
return (anywheresoftware.b4a.keywords.Common.ResumableSubWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.Common.ResumableSubWrapper(), _rsub);
}
public static class ResumableSub_wait2 extends BA.ResumableSub {
public ResumableSub_wait2(uk.evnotia.zoetic.circlebutton2 parent,int _ms) {
this.parent = parent;
this._ms = _ms;
}
uk.evnotia.zoetic.circlebutton2 parent;
int _ms;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,null);
return;

case 0:
this.state = -1;
// _ms is the animation duration in milliseconds, e.g. 150 sleeps for 150 ms.
anywheresoftware.b4a.keywords.Common.Sleep(ba,this,_ms);
this.state = 1;
return;
case 1:
this.state = -1;
// Completes the wrapper with True, which resumes whichever sub was waiting on it.
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,(Object)(anywheresoftware.b4a.keywords.Common.True));
return;

            }
        }
    }
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
// Stores the sender and reports SubNotFound, so this method handles no sub itself.
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
public void  _complete(boolean _data) throws Exception{
}
}
