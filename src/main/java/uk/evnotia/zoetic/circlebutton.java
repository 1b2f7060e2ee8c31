/*
 * Builds a round button with a gradient fill and a shadow panel behind it. The caller supplies
 * both views, and a click plays one of nine layout animations and then calls a sub in Main named
 * by tag. _initialize places the button, records its starting bounds and routes clicks to
 * _mb_onclick. The setters fill the colour, direction, margin, caption, bitmap, duration and
 * animation fields, which _initgradient then reads to paint both views. A click runs as a
 * resumable sub: it starts an animation, suspends until _waitms raises complete after duration ms,
 * animates back, then calls the sub. All steps share these fields, so the setters should run
 * before _initgradient and before any click.
 */
package uk.evnotia.zoetic;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.Colors;


public class circlebutton extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Map from sub name to reflected method, shared by every instance; the first instance to
     * initialize fills it and later ones reuse it.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    /**
     * Creates the BA only while ba is null, but always reruns class_globals afterwards, so every
     * call resets all fields to their defaults.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "uk.evnotia.zoetic.circlebutton");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        if (BA.isShellModeRuntimeCheck(ba))
			this.getClass().getMethod("_class_globals", uk.evnotia.zoetic.circlebutton.class).invoke(this, new Object[] {null});
		else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 /**
  * Keyword helper used for DipToCurrent, WaitFor, Sleep and CallSubNew.
  */
 public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.objects.ButtonWrapper button = null;
public anywheresoftware.b4a.objects.PanelWrapper panel = null;
public anywheresoftware.b4a.objects.drawable.GradientDrawable gradient = null;
/**
 * Two gradient colours for the button, written by _setbuttoncolors at indexes 0 and 1.
 */
public int[] buttonColors = null;
/**
 * Two gradient colours for the shadow panel; _setshadowcolor writes the same value to both, so the
 * shadow is one flat colour.
 */
public int[] shadowColors = null;
/**
 * Milliseconds for each half of a click animation and for the wait between the halves, so a click
 * takes about twice this before tag's sub runs.
 */
public int duration = 0;
public String tag = "";
public String direction = "";
public anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper bitmap = null;
/**
 * Pixels the shadow panel extends past the button on each side, and the extra growth used by two
 * of the animations.
 */
public int margin = 0;
public String animationType = "";
/**
 * Button bounds captured in _initialize; each button-moving animation returns the button to these.
 */
public int originalLeft = 0;
public int originalTop = 0;
public int originalWidth = 0;
public int originalHeight = 0;
/**
 * Scratch bounds reused by each panel animation: the panel's bounds in two variants, the button's
 * bounds in the alpha variant.
 */
public int restoreLeft = 0;
public int restoreTop = 0;
public int restoreWidth = 0;
public int restoreHeight = 0;
public String caption = "";
/**
 * _filltext only ever lowers this, and only when its final text size is smaller.
 */
public float minTextSize = 0f;
/**
 * Returns a GradientDrawable.Orientation name for _setdirection; _left_right, _right_left and
 * _top_bottom work the same way.
 */
public String  _bottom_top() throws Exception{
return "BOTTOM_TOP";
}
/**
 * Resets every field; both colour arrays become two zeros, and direction defaults to TOP_BOTTOM.
 */
public String  _class_globals() throws Exception{
button = new anywheresoftware.b4a.objects.ButtonWrapper();
panel = new anywheresoftware.b4a.objects.PanelWrapper();
gradient = new anywheresoftware.b4a.objects.drawable.GradientDrawable();
buttonColors = new int[(int) (2)];
;
shadowColors = new int[(int) (2)];
;
duration = (int) (0);
tag = "";
direction = "TOP_BOTTOM";
bitmap = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
// Wraps a null bitmap, so bitmap.IsInitialized() stays false until _setbitmap supplies one.
bitmap = (anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper) (anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper(), (android.graphics.Bitmap)(__c.Null)));
// Default margin of 5 dip, for example 10 px on a screen with density 2.
margin = __c.DipToCurrent((int) (5));
animationType = "";
originalLeft = (int) (0);
originalTop = (int) (0);
originalWidth = (int) (0);
originalHeight = (int) (0);
restoreLeft = (int) (0);
restoreTop = (int) (0);
restoreWidth = (int) (0);
restoreHeight = (int) (0);
caption = "";
minTextSize = 0f;
return "";
}
public int  _getduration() throws Exception{
if (true) return duration;
return 0;
}
/**
 * Reads only index 0; after _setshadowcolor both entries hold this value.
 */
public int  _getshadowcolor() throws Exception{
if (true) return shadowColors[(int) (0)];
return 0;
}
/**
 * Animation names for _setanimationtype; each string must equal one listed in the click state
 * machine's switch, or the click skips animating.
 */
public String  _grow_alpha_shadow_and_shrink() throws Exception{
if (true) return "GROW_ALPHA_SHADOW_AND_SHRINK";
return "";
}
public String  _grow_larger_than_shadow_and_shrink() throws Exception{
if (true) return "GROW_LARGER_THAN_SHADOW_AND_SHRINK";
return "";
}
public String  _grow_shadow_and_shrink() throws Exception{
if (true) return "GROW_SHADOW_AND_SHRINK";
return "";
}
public String  _grow_to_shadow_and_shrink() throws Exception{
if (true) return "GROW_TO_SHADOW_AND_SHRINK";
return "";
}
/**
 * innerInitialize must run first because it resets the fields; the original bounds are read back
 * after the setters, so they hold the values just applied.
 */
public String  _initialize(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.ButtonWrapper _b,anywheresoftware.b4a.objects.PanelWrapper _p,int _left,int _top,int _width,int _height) throws Exception{
innerInitialize(_ba);
anywheresoftware.b4a.objects.ButtonWrapper _work = null;
anywheresoftware.b4a.agraham.reflection.Reflection _r = null;
_work = new anywheresoftware.b4a.objects.ButtonWrapper();
_work = (anywheresoftware.b4a.objects.ButtonWrapper) (anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ButtonWrapper(), (android.widget.Button)(__c.Null)));
button = _b;
panel = _p;
button.setLeft(_left);
button.setTop(_top);
button.setWidth(_width);
button.setHeight(_height);
// remember the original button bounds so the animations can restore them
originalLeft = button.getLeft();
originalTop = button.getTop();
originalWidth = button.getWidth();
originalHeight = button.getHeight();
// Puts the panel behind the other views so the shadow is drawn under the button.
panel.SendToBack();
// Attaches the click listener through Reflection so that clicks arrive at _mb_onclick under the
// event name mb_onClick.
_r = new anywheresoftware.b4a.agraham.reflection.Reflection();
_r.Target = (Object)(button.getObject());
_r.SetOnClickListener(ba,"mb_onClick");
button.Invalidate();
panel.Invalidate();
return "";
}
/**
 * Stores the sub name called in Main after each click's animation.
 */
public String  _settag(Object _parent,String _s) throws Exception{
tag = _s;
return "";
}
public String  _left_right() throws Exception{
if (true) return "LEFT_RIGHT";
return "";
}
// Plays the configured animation, then calls the sub named by tag in Main
public void  _mb_onclick(Object _ev) throws Exception{
// Each click gets a fresh state object starting in state 0; resume runs it until the first WaitFor
// suspends it.
ResumableSub_mb_OnClick rsub = new ResumableSub_mb_OnClick(_ev);
rsub.resume(ba, null);
}
/**
 * Odd states start the first half of an animation and suspend; the following even state resumes
 * after the wait and animates back; state 19 finishes.
 */
public class ResumableSub_mb_OnClick extends BA.ResumableSub {
public ResumableSub_mb_OnClick(Object _ev) {
this._ev = _ev;
}
Object _ev;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
// Default target: when animationType matches no name, the click skips animating and goes straight
// to calling tag's sub.
this.state = 19;
// Yields the index of the matching name, for example SHRINK_HALF_AND_GROW gives 5, which leads to
// state 11.
switch (BA.switchObjectToInt(animationType,"GROW_TO_SHADOW_AND_SHRINK","SHRINK_TO_ZERO_AND_GROW_RADIALLY","SHRINK_HORIZONTALLY_TO_ZERO_AND_GROW","SHRINK_VERTICALLY_TO_ZERO_AND_GROW","GROW_LARGER_THAN_SHADOW_AND_SHRINK","SHRINK_HALF_AND_GROW","SHRINK_SHADOW_AND_GROW","GROW_SHADOW_AND_SHRINK","GROW_ALPHA_SHADOW_AND_SHRINK")) {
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
// Grows the button to cover the shadow panel's bounds.
button.SetLayoutAnimated(duration,panel.getLeft(),panel.getTop(),panel.getWidth(),panel.getHeight());
// Suspends here; the sub resumes in state 2 when _waitms raises complete after duration ms, and
// the return hands control back.
__c.WaitFor("complete", ba, this, (Object)(_waitms(duration)));
return;
case 2:
this.state = 19;
button.Invalidate();
button.SetLayoutAnimated(duration,originalLeft,originalTop,originalWidth,originalHeight);
button.Invalidate();
break;
case 3:
this.state = 4;
// Collapses to a 1 dip square at the panel's centre, for example a panel at left 20 and width 110
// gives left 75.
button.SetLayoutAnimated(duration,(int) (panel.getLeft()+panel.getWidth()/(double)2),(int) (panel.getTop()+panel.getHeight()/(double)2),__c.DipToCurrent((int) (1)),__c.DipToCurrent((int) (1)));
__c.WaitFor("complete", ba, this, (Object)(_waitms(duration)));
return;
case 4:
this.state = 19;
button.Invalidate();
button.SetLayoutAnimated(duration,originalLeft,originalTop,originalWidth,originalHeight);
button.Invalidate();
break;
case 5:
this.state = 6;
// Squeezes to width 1 at the horizontal centre with the height kept, for example left 40 and width
// 100 gives left 90.
button.SetLayoutAnimated(duration,(int) (button.getLeft()+button.getWidth()/(double)2),button.getTop(),(int) (1),button.getHeight());
__c.WaitFor("complete", ba, this, (Object)(_waitms(duration)));
return;
case 6:
this.state = 19;
button.Invalidate();
button.SetLayoutAnimated(duration,originalLeft,originalTop,originalWidth,originalHeight);
button.Invalidate();
break;
case 7:
this.state = 8;
// Squeezes to height 1 at the vertical centre with the width kept.
button.SetLayoutAnimated(duration,button.getLeft(),(int) (button.getTop()+button.getHeight()/(double)2),button.getWidth(),(int) (1));
__c.WaitFor("complete", ba, this, (Object)(_waitms(duration)));
return;
case 8:
this.state = 19;
button.Invalidate();
button.SetLayoutAnimated(duration,originalLeft,originalTop,originalWidth,originalHeight);
button.Invalidate();
break;
case 9:
this.state = 10;
// Oversizes by margin on every side, e.g. margin 10 on a 100 px panel at left 20 gives left
// 10, width 120.
button.SetLayoutAnimated(duration,(int) (panel.getLeft()-margin),(int) (panel.getTop()-margin),(int) (panel.getWidth()+margin*2),(int) (panel.getHeight()+margin*2));
__c.WaitFor("complete", ba, this, (Object)(_waitms(duration)));
return;
case 10:
this.state = 19;
button.Invalidate();
button.SetLayoutAnimated(duration,originalLeft,originalTop,originalWidth,originalHeight);
button.Invalidate();
break;
case 11:
this.state = 12;
// Halves the size about the centre: left 40 and width 100 becomes left 65 and width 50.
button.SetLayoutAnimated(duration,(int) (button.getLeft()+button.getWidth()/(double)4),(int) (button.getTop()+button.getHeight()/(double)4),(int) (button.getWidth()*2/(double)4),(int) (button.getHeight()*2/(double)4));
__c.WaitFor("complete", ba, this, (Object)(_waitms(duration)));
return;
case 12:
this.state = 19;
button.Invalidate();
button.SetLayoutAnimated(duration,originalLeft,originalTop,originalWidth,originalHeight);
button.Invalidate();
break;
case 13:
this.state = 14;
// The restore fields hold the panel's bounds here so the panel can be put back after
// animating.
restoreLeft = (int) (panel.getLeft());
restoreTop = (int) (panel.getTop());
restoreWidth = (int) (panel.getWidth());
restoreHeight = (int) (panel.getHeight());
// Shrinks the shadow panel onto the button's bounds, hiding the margin ring.
panel.SetLayoutAnimated(duration,button.getLeft(),button.getTop(),button.getWidth(),button.getHeight());
__c.WaitFor("complete", ba, this, (Object)(_waitms(duration)));
return;
case 14:
this.state = 19;
panel.Invalidate();
button.Invalidate();
panel.SetLayoutAnimated(duration,restoreLeft,restoreTop,restoreWidth,restoreHeight);
panel.Invalidate();
break;
case 15:
this.state = 16;
restoreLeft = (int) (panel.getLeft());
restoreTop = (int) (panel.getTop());
restoreWidth = (int) (panel.getWidth());
restoreHeight = (int) (panel.getHeight());
// Grows the panel by a further margin on each side, for example a 120 px panel with margin 10
// becomes 140 px.
panel.SetLayoutAnimated(duration,(int) (panel.getLeft()-margin),(int) (panel.getTop()-margin),(int) (panel.getWidth()+margin*2),(int) (panel.getHeight()+margin*2));
__c.WaitFor("complete", ba, this, (Object)(_waitms(duration)));
return;
case 16:
this.state = 19;
panel.Invalidate();
button.Invalidate();
panel.SetLayoutAnimated(duration,restoreLeft,restoreTop,restoreWidth,restoreHeight);
panel.Invalidate();
break;
case 17:
this.state = 18;
// Here the restore fields hold the button's bounds, so the panel ends directly under the button,
// matching the alpha layout from _initgradient.
restoreLeft = (int) (button.getLeft());
restoreTop = (int) (button.getTop());
restoreWidth = (int) (button.getWidth());
restoreHeight = (int) (button.getHeight());
panel.SetLayoutAnimated(duration,(int) (button.getLeft()-margin),(int) (button.getTop()-margin),(int) (button.getWidth()+margin*2),(int) (button.getHeight()+margin*2));
// Gives the panel a translucent green at alpha 80 out of 255; nothing in this sub sets the colour
// back.
panel.setColor(Colors.ARGB((int) (80),(int) (0),(int) (255),(int) (0)));
__c.WaitFor("complete", ba, this, (Object)(_waitms(duration)));
return;
case 18:
this.state = 19;
panel.Invalidate();
button.Invalidate();
panel.SetLayoutAnimated(duration,restoreLeft,restoreTop,restoreWidth,restoreHeight);
panel.Invalidate();
button.Invalidate();
break;
case 19:
// Sets state -1 so the loop's next pass returns and the state object finishes.
this.state = -1;
;
panel.Invalidate();
button.Invalidate();
// tag must name a sub in Main; it runs once the animation has played.
__c.CallSubNew(ba,"Main",tag);
break;
            }
        }
    }
}
public String  _right_left() throws Exception{
if (true) return "RIGHT_LEFT";
return "";
}
// Applies the gradients to the button and its shadow panel and draws the caption or bitmap
public String  _initgradient() throws Exception{
anywheresoftware.b4a.objects.drawable.CanvasWrapper _c = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper _dest = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper _source = null;
// buttonColors supplies the button gradient's colours; direction must name a
// GradientDrawable.Orientation constant, e.g. "TOP_BOTTOM".
gradient.Initialize(BA.getEnumFromString(android.graphics.drawable.GradientDrawable.Orientation.class,direction),buttonColors);
// For a square button, a radius equal to the full width is more than half of each side, so the
// rounded corners meet in a circle.
gradient.setCornerRadius((float) (button.getWidth()));
button.setBackground((android.graphics.drawable.Drawable)(gradient.getObject()));
_c = new anywheresoftware.b4a.objects.drawable.CanvasWrapper();
// The canvas draws directly onto the button view.
_c.Initialize((android.view.View)(button.getObject()));
_dest = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper();
_source = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper();
_source.Initialize((int) (0),(int) (0),button.getWidth(),button.getHeight());
// A 60 dip square centred in the button; a 200 px button at density 1 gives 70,70 to 130,130.
_dest.Initialize((int) (_source.getCenterX()-__c.DipToCurrent((int) (30))),(int) (_source.getCenterY()-__c.DipToCurrent((int) (30))),(int) (_source.getCenterX()+__c.DipToCurrent((int) (30))),(int) (_source.getCenterY()+__c.DipToCurrent((int) (30))));
// A caption takes precedence; the bitmap is drawn only when the caption is empty and a bitmap was set.
if ((caption).equals("") == false) { 
button.setText(BA.ObjectToCharSequence(caption));
 }else if(bitmap.IsInitialized()) {
// A null source rectangle draws the whole bitmap, scaled into dest.
_c.DrawBitmap((android.graphics.Bitmap)(bitmap.getObject()),(android.graphics.Rect)(__c.Null),(android.graphics.Rect)(_dest.getObject()));
 };
// The alpha variant keeps the shadow exactly under the button; all others extend it by
// margin on each side.
if ((animationType).equals("GROW_ALPHA_SHADOW_AND_SHRINK") == false) { 
// For example, a button at left 50 and width 100 with margin 10 gives a panel at left 40 and width
// 120.
panel.setLeft((int) (button.getLeft()-margin));
panel.setTop((int) (button.getTop()-margin));
panel.setWidth((int) (button.getWidth()+margin*2));
panel.setHeight((int) (button.getHeight()+margin*2));
 }else {
panel.setLeft(button.getLeft());
panel.setTop(button.getTop());
panel.setWidth(button.getWidth());
panel.setHeight(button.getHeight());
 };
// The shadow panel's gradient takes its colours from shadowColors.
gradient.Initialize(BA.getEnumFromString(android.graphics.drawable.GradientDrawable.Orientation.class,direction),shadowColors);
// Applies the same circle rounding to the panel, based on the panel's own width.
gradient.setCornerRadius((float) (panel.getWidth()));
panel.setBackground((android.graphics.drawable.Drawable)(gradient.getObject()));
return "";
}
/**
 * color1 and color2 are the start and end colours along the chosen direction.
 */
public String  _setbuttoncolors(int _color1,int _color2) throws Exception{
buttonColors[(int) (0)] = _color1;
buttonColors[(int) (1)] = _color2;
return "";
}
// Sizes the text so it fits the button height
public String  _filltext(anywheresoftware.b4a.objects.ButtonWrapper _btn,String _text) throws Exception{
float _textsize = 0f;
anywheresoftware.b4a.objects.StringUtils _s = null;
int _h = 0;
_btn.setText(BA.ObjectToCharSequence(_text));
// Starts from the smaller side divided by 15, for example a 300 by 450 button starts at size 20.
if (button.getHeight()<button.getWidth()) { 
_btn.setTextSize((float) (button.getHeight()/(double)15));
 }else {
_btn.setTextSize((float) (button.getWidth()/(double)15));
 };
_textsize = _btn.getTextSize();
_s = new anywheresoftware.b4a.objects.StringUtils();
_h = _s.MeasureMultilineTextHeight((android.widget.TextView)(_btn.getObject()),BA.ObjectToCharSequence(_text));
// A bisection: each pass halves the step, then shrinks the text by it when the measured height
// exceeds the button and grows it otherwise. Starting from 20 the steps are 10, 5, 2.5 and so on;
// the loop keeps going while the step is over 0.5 or the text is too tall.
while (_textsize>0.5 || _h>_btn.getHeight()) {
_textsize = (float) (_textsize/(double)2);
_h = _s.MeasureMultilineTextHeight((android.widget.TextView)(_btn.getObject()),BA.ObjectToCharSequence(_text));
if (_h>_btn.getHeight()) { 
_btn.setTextSize((float) (_btn.getTextSize()-_textsize));
 }else {
_btn.setTextSize((float) (_btn.getTextSize()+_textsize));
 };
 }
;
// Trims the found size by 10 percent, so the text sits slightly inside the button.
_btn.setTextSize((float) (0.9*_btn.getTextSize()));
if (_btn.getTextSize()<minTextSize) { 
minTextSize = _btn.getTextSize();};
return "";
}
/**
 * Writes both gradient entries, so the shadow gradient has no visible change in colour.
 */
public String  _setshadowcolor(int _color) throws Exception{
shadowColors[(int) (0)] = _color;
shadowColors[(int) (1)] = _color;
return "";
}
/**
 * Used by _initgradient only when caption is empty.
 */
public String  _setbitmap(anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _b) throws Exception{
bitmap = _b;
return "";
}
public String  _setduration(int _d) throws Exception{
duration = _d;
return "";
}
/**
 * Should be one of the animation name constants; any other value makes a click skip straight to
 * tag's sub.
 */
public String  _setanimationtype(String _at) throws Exception{
animationType = _at;
return "";
}
public String  _setcaption(String _s) throws Exception{
anywheresoftware.b4j.object.JavaObject _jo = null;
caption = _s;
_jo = new anywheresoftware.b4j.object.JavaObject();
_jo = (anywheresoftware.b4j.object.JavaObject)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4j.object.JavaObject(), button.getObject()));
// Sizes the new caption; _initgradient puts it on the button.
_filltext(button,_s);
// Pads 2 dip on the left and right and nothing on the top and bottom.
_jo.RunMethod("setPadding",new Object[]{(Object)(__c.DipToCurrent((int) (2))),(Object)(0),(Object)(__c.DipToCurrent((int) (2))),(Object)(0)});
return "";
}
public String  _setdirection(String _d) throws Exception{
direction = _d;
return "";
}
/**
 * Taken as pixels exactly as given, with no dip conversion, unlike the default.
 */
public String  _setmargin(int _r) throws Exception{
margin = _r;
return "";
}
public String  _shrink_half_and_grow() throws Exception{
if (true) return "SHRINK_HALF_AND_GROW";
return "";
}
public String  _shrink_horizontally_to_zero_and_grow() throws Exception{
if (true) return "SHRINK_HORIZONTALLY_TO_ZERO_AND_GROW";
return "";
}
public String  _shrink_shadow_and_grow() throws Exception{
if (true) return "SHRINK_SHADOW_AND_GROW";
return "";
}
public String  _shrink_to_zero_and_grow_radially() throws Exception{
if (true) return "SHRINK_TO_ZERO_AND_GROW_RADIALLY";
return "";
}
public String  _shrink_vertically_to_zero_and_grow() throws Exception{
if (true) return "SHRINK_VERTICALLY_TO_ZERO_AND_GROW";
return "";
}
public String  _top_bottom() throws Exception{
if (true) return "TOP_BOTTOM";
return "";
}
/**
 * Returns to its caller as soon as the wait starts, because resume hands back control at the first
 * WaitFor.
 */
public void  _sleep(int _ms) throws Exception{
ResumableSub_Wait rsub = new ResumableSub_Wait(this,_ms);
rsub.resume(ba, null);
}
/**
 * Waits on _waitms; the result it receives lands in _dummy.
 */
public static class ResumableSub_Wait extends BA.ResumableSub {
public ResumableSub_Wait(uk.evnotia.zoetic.circlebutton parent,int _ms) {
this.parent = parent;
this._ms = _ms;
}
uk.evnotia.zoetic.circlebutton parent;
int _ms;
boolean _dummy = false;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
// waits for _waitms to finish and raise "complete"
parent.__c.WaitFor("complete", ba, this, (Object)(parent._waitms(_ms)));
this.state = 2;
return;
case 2:
this.state = 1;
_dummy = (Boolean) result[0];
;
 if (true) break;

case 1:
this.state = -1;
;
if (true) break;
            }
        }
    }
}
/**
 * Runs the wait sub until Sleep suspends it and returns its wrapper at once, so WaitFor can
 * register for complete before the time runs out.
 */
public Common.ResumableSubWrapper  _waitms(int _ms) throws Exception{
ResumableSub_wait2 rsub = new ResumableSub_wait2(this,_ms);
rsub.resume(ba, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
/**
 * After the sleep it finishes through ReturnFromResumableSub, which ends any WaitFor on its
 * wrapper.
 */
public static class ResumableSub_wait2 extends BA.ResumableSub {
public ResumableSub_wait2(uk.evnotia.zoetic.circlebutton parent,int _ms) {
this.parent = parent;
this._ms = _ms;
}
uk.evnotia.zoetic.circlebutton parent;
int _ms;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
parent.__c.ReturnFromResumableSub(this,null);
return;

case 0:
this.state = 1;
// _ms is the animation duration in milliseconds, e.g. 150 sleeps 150 ms.
parent.__c.Sleep(ba,this,(int) (_ms));
this.state = 2;
return;
case 2:
this.state = 1;
;
if (true) {
// Returns True as the result that the waiting sub receives.
parent.__c.ReturnFromResumableSub(this,parent.__c.True);return;};
 if (true) break;

case 1:
this.state = -1;
;
if (true) break;
            }
        }
    }
}
/**
 * Records the sender, then reports SubNotFound for every name, so no sub is run from here.
 */
@Override
public Object callSub(String method, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
/**
 * Empty handler whose name and single boolean parameter match the complete event.
 */
public void  _complete(boolean _dummy) throws Exception{
}
}
