/*
 * Shows a message box as a dark panel laid over a caller-supplied activity, with up to three text
 * buttons, and hands the chosen DialogResponse back through a resumable sub. _msgboxrot builds a
 * ResumableSub_msgboxRot and starts it; the state machine sizes and fills the panel, adds it to
 * the activity, then polls every 100 ms until a click handler sets _result or _onbackpressed sets
 * _backpressed. While it waits, the loop applies rotation changes made through _setrotation and
 * front requests made through _requestbringtofront. All coordination goes through the instance
 * fields _result, _backpressed, _rotation, _bringfront and _isshowing. _initialize must run first,
 * because it creates the ba that _msgboxrot passes on.
 */
package uk.evnotia.zoetic;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

public class msgbox2asyncrot extends B4AClass.ImplB4AClass implements BA.SubDelegator {

	/**
	 * Static cache of this class's sub methods, shared by every instance and filled only by the
	 * first instance that initializes.
	 */
	private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    /**
     * Creates the BA only on the first call for an instance, then always re-runs class_globals, so
     * calling it again resets all dialog fields. In shell mode it calls the method by reflection;
     * otherwise it raises the event.
     */
    private void innerInitialize(final anywheresoftware.b4a.BA _ba) throws Exception {
		if (ba == null) {
			ba = new anywheresoftware.b4a.BA(_ba, this, htSubs, "uk.evnotia.zoetic.msgbox2asyncrot");
			if (htSubs == null) {
				ba.loadHtSubs(this.getClass());
				htSubs = ba.htSubs;
			}
		}
		if (anywheresoftware.b4a.BA.isShellModeRuntimeCheck(ba)) {
			this.getClass().getMethod("_class_globals", uk.evnotia.zoetic.msgbox2asyncrot.class).invoke(this, new Object[] {null});
		} else {
			ba.raiseEvent2(null, true, "class_globals", false);
		}
	}

public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Zero means no answer yet, and the wait loop keeps polling while it stays zero.
 */
public int _result = 0;
public anywheresoftware.b4a.objects.ActivityWrapper _activity = null;
public boolean _isshowing = false;
public boolean _backpressed = false;
/**
 * Rotation wanted for the panel, passed to setRotation; the wait loop compares it with the panel's
 * rotation on each tick.
 */
public int _rotation = 0;
/**
 * One-shot request; the wait loop clears it after bringing the panel to the front.
 */
public boolean _bringfront = false;
/**
 * Only sets the flag, so the panel moves to the front on the next poll tick, up to 100 ms later.
 */
public String  _requestbringtofront() throws Exception{
_bringfront = anywheresoftware.b4a.keywords.Common.True;
return "";
}
public String  _cancel_click() throws Exception{
_result = anywheresoftware.b4a.keywords.Common.DialogResponse.CANCEL;
return "";
}
/**
 * Ends the wait on the next tick, and the state machine then turns this into a CANCEL result.
 */
public String  _onbackpressed() throws Exception{
_backpressed = anywheresoftware.b4a.keywords.Common.True;
return "";
}
public String  _class_globals() throws Exception{
_result = 0;
_activity = new anywheresoftware.b4a.objects.ActivityWrapper();
_isshowing = false;
_backpressed = false;
_rotation = (int) (0);
_bringfront = false;
return "";
}
public boolean  _getisshowing() throws Exception{
return _isshowing;
}
public String  _initialize(anywheresoftware.b4a.BA _ba) throws Exception{
innerInitialize(_ba);
return "";
}
/**
 * An empty label string leaves that button out. The first resume runs synchronously up to the
 * first Sleep, so the panel is already on screen when the wrapper is returned.
 */
public Common.ResumableSubWrapper  _msgboxrot(anywheresoftware.b4a.objects.ActivityWrapper _act,String _message,String _title,String _lblpositive,String _lblnegative,String _lblcancel,int _rot) throws Exception{
ResumableSub_msgboxRot rsub = new ResumableSub_msgboxRot(this,_act,_message,_title,_lblpositive,_lblnegative,_lblcancel,_rot);
rsub.resume(ba, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
/**
 * Each case is one step of the sub. The state field picks the next case, and returning from resume
 * suspends the sub until Sleep calls resume again.
 */
public static class ResumableSub_msgboxRot extends BA.ResumableSub {
public ResumableSub_msgboxRot(uk.evnotia.zoetic.msgbox2asyncrot parent,anywheresoftware.b4a.objects.ActivityWrapper _act,String _message,String _title,String _lblpositive,String _lblnegative,String _lblcancel,int _rot) {
this.parent = parent;
this._act = _act;
this._message = _message;
this._title = _title;
this._lblpositive = _lblpositive;
this._lblnegative = _lblnegative;
this._lblcancel = _lblcancel;
this._rot = _rot;
}
uk.evnotia.zoetic.msgbox2asyncrot parent;
anywheresoftware.b4a.objects.ActivityWrapper _act;
String _message;
String _title;
String _lblpositive;
String _lblnegative;
String _lblcancel;
int _rot;
anywheresoftware.b4a.objects.B4XViewWrapper.XUI _xui = null;
anywheresoftware.b4a.objects.B4XViewWrapper _pnl = null;
anywheresoftware.b4a.objects.LabelWrapper _lbltitle = null;
anywheresoftware.b4a.objects.LabelWrapper _lblmsg = null;
int _pnlwidth = 0;
int _pnlheight = 0;
int _btnwidth = 0;
int _btnheight = 0;
anywheresoftware.b4a.objects.LabelWrapper _lblpos = null;
anywheresoftware.b4a.objects.LabelWrapper _lblneg = null;
anywheresoftware.b4a.objects.LabelWrapper _lblcancel_native = null;
float _physicalsizescale = 0f;
anywheresoftware.b4a.keywords.LayoutValues _lv = null;
float _screensize = 0f;
int _cnt = 0;
int _p = 0;
int _btntop = 0;

@Override
public void resume(anywheresoftware.b4a.BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this, null);
return;

case 0:
this.state = 1;
_xui = new anywheresoftware.b4a.objects.B4XViewWrapper.XUI();
_pnl = new anywheresoftware.b4a.objects.B4XViewWrapper();
_lbltitle = new anywheresoftware.b4a.objects.LabelWrapper();
_lblmsg = new anywheresoftware.b4a.objects.LabelWrapper();
_pnlwidth = 0;
_pnlheight = 0;
_btnwidth = 0;
_btnheight = 0;
_lblpos = new anywheresoftware.b4a.objects.LabelWrapper();
_lblneg = new anywheresoftware.b4a.objects.LabelWrapper();
_lblcancel_native = new anywheresoftware.b4a.objects.LabelWrapper();
_physicalsizescale = 0f;
_lv = anywheresoftware.b4a.keywords.Common.GetDeviceLayoutValues(ba);
_screensize = (float) (0);
_screensize = (float) (_lv.getApproximateScreenSize());
if (true) break;

case 1:
// fall back to a 5 inch screen when the size is unknown
this.state = 6;
if (_screensize<1) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 6;
_screensize = (float) (5);
 if (true) break;

case 6:
this.state = 7;
// The scale shrinks the panel on larger screens: a 10 inch screen gives 5/10 = 0.5 and a 5 inch
// screen gives 1.
_physicalsizescale = (float) (5/(double)_screensize);
// _cnt starts at 1, so n visible buttons make n+1 equal gaps. _p is the 1-based slot of the next
// button to be placed.
_cnt = (int) (1);
_p = (int) (1);
parent._isshowing = anywheresoftware.b4a.keywords.Common.True;
parent._rotation = _rot;
// Clear any result or back press from an earlier dialog so the wait loop below doesn't end at once.
parent._result = 0;
parent._backpressed = anywheresoftware.b4a.keywords.Common.False;
if (true) break;

case 7:
// count the buttons so they can be spread evenly
this.state = 10;
if (_lblpositive.equals("") == false) { 
this.state = 9;
}if (true) break;

case 9:
this.state = 10;
_cnt = (int) (_cnt+1);
 if (true) break;

case 10:
this.state = 13;
if (_lblnegative.equals("") == false) { 
this.state = 12;
}if (true) break;

case 12:
this.state = 13;
_cnt = (int) (_cnt+1);
 if (true) break;

case 13:
this.state = 16;
if (_lblcancel.equals("") == false) { 
this.state = 15;
}if (true) break;

case 15:
this.state = 16;
_cnt = (int) (_cnt+1);
 if (true) break;

case 16:
this.state = 17;
// Example: a 1080x1920 activity at scale 1 gives a width of 1080*0.8 = 864 and a height of
// 864*1080/1920 = 486, so the panel keeps the screen's short-to-long ratio.
_pnlwidth = (int) (anywheresoftware.b4a.keywords.Common.Min(_act.getHeight(),_act.getWidth())*0.8*_physicalsizescale);
_pnlheight = (int) (_pnlwidth*anywheresoftware.b4a.keywords.Common.Min(_act.getHeight(),_act.getWidth())/anywheresoftware.b4a.keywords.Common.Max(_act.getHeight(),_act.getWidth())*_physicalsizescale);
// The button width is a fifth of the panel, so 864 gives 172.
_btnwidth = (int) (_pnlwidth/(double)5);
_btnheight = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20));
_lbltitle.Initialize(ba,"");
_lbltitle.setPadding(new int[]{anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5))});
_lblmsg.Initialize(ba,"");
_lblmsg.setPadding(new int[]{anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5))});
if (true) break;

case 17:
this.state = 20;
// The test is on the activity's shorter side in pixels. The title and buttons are set 2 larger
// than the message afterwards, so they shrink along with it.
if (anywheresoftware.b4a.keywords.Common.Min(_act.getWidth(),_act.getHeight())<600) { 
this.state = 19;
}if (true) break;

case 19:
this.state = 20;
_lblmsg.setTextSize((float) (_lblmsg.getTextSize()-2));
 if (true) break;

case 20:
this.state = 21;
_lbltitle.setText(BA.ObjectToCharSequence(_title));
_lbltitle.setTextSize((float) (_lblmsg.getTextSize()+2));
_lbltitle.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_lbltitle.setColor(anywheresoftware.b4a.keywords.Common.Colors.DarkGray);
_lblmsg.setText(BA.ObjectToCharSequence(_message));
_lblmsg.setColor(anywheresoftware.b4a.keywords.Common.Colors.DarkGray);
_lblmsg.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_lblpos.Initialize(ba,"positive");
_lblpos.setText(BA.ObjectToCharSequence(_lblpositive));
_lblpos.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Cyan);
_lblpos.setTextSize(_lbltitle.getTextSize());
_lblpos.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL);
_lblneg.Initialize(ba,"negative");
_lblneg.setText(BA.ObjectToCharSequence(_lblnegative));
_lblneg.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Cyan);
_lblneg.setTextSize(_lbltitle.getTextSize());
_lblneg.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL);
_lblcancel_native.Initialize(ba,"cancel");
_lblcancel_native.setText(BA.ObjectToCharSequence(_lblcancel));
_lblcancel_native.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Cyan);
_lblcancel_native.setTextSize(_lbltitle.getTextSize());
_lblcancel_native.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL);
_pnl = _xui.CreatePanel(ba,"msg");
_pnl.setColor(anywheresoftware.b4a.keywords.Common.Colors.DarkGray);
_pnl.AddView((android.view.View)(_lbltitle.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),(int) (_pnlwidth-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (35)));
// The message label sits below the 35 dip title and takes half of the height left under it.
_pnl.AddView((android.view.View)(_lblmsg.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (35)),(int) (_pnlwidth-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20))),(int) ((_pnlheight-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (35)))/(double)2));
_btntop = (int) (0);
// The buttons sit 10 dip above the bottom edge of the panel.
_btntop = (int) (_pnlheight-_btnheight-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)));
if (true) break;

case 21:
this.state = 24;
if (_lblpositive.equals("") == false) { 
this.state = 23;
}if (true) break;

case 23:
this.state = 24;
// The button's centre is at pnlwidth*p/cnt. Example: with two buttons cnt is 3 and the width is
// 864, so the centres are at 288 and 576 and the first left edge is 288-86 = 202. The order is
// always positive, negative, cancel.
_pnl.AddView((android.view.View)(_lblpos.getObject()),(int) ((_pnlwidth*_p)/(double)_cnt-(_btnwidth/(double)2)),_btntop,_btnwidth,_btnheight);
_p = (int) (_p+1);
 if (true) break;

case 24:
this.state = 27;
if (_lblnegative.equals("") == false) { 
this.state = 26;
}if (true) break;

case 26:
this.state = 27;
_pnl.AddView((android.view.View)(_lblneg.getObject()),(int) ((_pnlwidth*_p)/(double)_cnt-(_btnwidth/(double)2)),_btntop,_btnwidth,_btnheight);
_p = (int) (_p+1);
 if (true) break;

case 27:
this.state = 30;
if (_lblcancel.equals("") == false) { 
this.state = 29;
}if (true) break;

case 29:
this.state = 30;
_pnl.AddView((android.view.View)(_lblcancel_native.getObject()),(int) ((_pnlwidth*_p)/(double)_cnt-(_btnwidth/(double)2)),_btntop,_btnwidth,_btnheight);
_p = (int) (_p+1);
 if (true) break;

case 30:
this.state = 31;
// Centres the panel in the activity. The rotation is applied after it is added.
_act.AddView((android.view.View)(_pnl.getObject()),(int) ((_act.getWidth()-_pnlwidth)/(double)2),(int) ((_act.getHeight()-_pnlheight)/(double)2),_pnlwidth,_pnlheight);
_pnl.setRotation((float) (_rot));
_pnl.BringToFront();
if (true) break;

case 31:
// wait until a button is clicked or back is pressed
this.state = 41;
// Falls through to state 41 once a button sets _result or back is pressed.
if (parent._result==0 && parent._backpressed==anywheresoftware.b4a.keywords.Common.False) {
this.state = 33;
}
if (true) break;

case 33:
this.state = 34;
// Sleep schedules a later resume, and the state is set to 47 before returning so that the wait
// continues at state 34.
anywheresoftware.b4a.keywords.Common.Sleep(ba,this,(int) (100));
this.state = 47;
return;

case 47:
this.state = 34;
if (true) break;

case 34:
this.state = 37;
// Compares the int field with the float rotation of the panel, so any change made by _setrotation
// during the wait is applied on the next tick.
if (parent._rotation!=_pnl.getRotation()) { 
this.state = 36;
}if (true) break;

case 36:
this.state = 37;
_pnl.setRotation((float) (parent._rotation));
_pnl.BringToFront();
 if (true) break;

case 37:
this.state = 40;
if (parent._bringfront) { 
this.state = 39;
}if (true) break;

case 39:
this.state = 40;
_pnl.BringToFront();
parent._bringfront = anywheresoftware.b4a.keywords.Common.False;
 if (true) break;

case 40:
this.state = 31;
 if (true) break;

case 41:
this.state = 46;
// A back press always yields CANCEL, even if a click set another result in the same interval.
if (parent._backpressed) { 
this.state = 43;
}if (true) break;

case 43:
this.state = 46;
parent._result = anywheresoftware.b4a.keywords.Common.DialogResponse.CANCEL;
 if (true) break;

case 46:
this.state = -1;
// Removes the panel and clears _isshowing before the result is delivered, so a caller that reacts
// to the result sees the dialog as gone.
_pnl.RemoveViewFromParent();
parent._isshowing = anywheresoftware.b4a.keywords.Common.False;
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this, parent._result);
return;

            }
        }
    }
}
public String  _negative_click() throws Exception{
_result = anywheresoftware.b4a.keywords.Common.DialogResponse.NEGATIVE;
return "";
}
public String  _positive_click() throws Exception{
_result = anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE;
return "";
}
/**
 * Only stores the value; a dialog that is showing picks it up within one poll tick.
 */
public String  _setrotation(int _rot) throws Exception{
_rotation = _rot;
return "";
}
@Override
public Object callSub(String method, Object sender, Object[] args) throws Exception {
// Stores the sender and reports every sub name as not found.
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
