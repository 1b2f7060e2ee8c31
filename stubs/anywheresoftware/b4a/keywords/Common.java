// Stands in for the B4A runtime: Common, the keywords every module calls (calling subs by name, resumable subs,
// dialogs, toasts, math, conversions). A component is a class instance, a module Class or a module name.
package anywheresoftware.b4a.keywords;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.util.DisplayMetrics;
import android.util.Log;
import android.widget.Toast;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.DialogResponse;
import anywheresoftware.b4a.keywords.constants.Gravity;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;
import anywheresoftware.b4a.objects.B4AException;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.streams.File;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

public class Common {
    public static final boolean True = true;
    public static final boolean False = false;
    public static final Object Null = null;
    public static final String CRLF = "\n";
    public static Colors Colors;
    public static Gravity Gravity;
    public static DialogResponse DialogResponse;
    public static TypefaceWrapper Typeface;
    public static File File;
    public static Regex Regex;
    public static DateTime DateTime;

    private static final HashMap<Class<?>, BA> moduleBAs = new HashMap<Class<?>, BA>();
    private static ProgressDialog progressDialog;

    /** The BA of a component: a class instance, a BA, a module Class or a module name; null when there is none. */
    public static BA componentBA(Object component) {
        if (component instanceof B4AClass)
            return ((B4AClass) component).getBA();
        if (component instanceof BA)
            return (BA) component;
        Class<?> module;
        try {
            if (component instanceof Class)
                module = (Class<?>) component;
            else if (component instanceof String)
                module = Class.forName(BA.packageName + "." + ((String) component).toLowerCase());
            else
                return null;
        } catch (ClassNotFoundException e) {
            return null;
        }
        try {
            BA running = (BA) module.getField("processBA").get(null);
            if (running != null)
                return running;
        } catch (NoSuchFieldException | IllegalAccessException e) {
            // a code module: its subs are reached through a BA of its own
        }
        synchronized (moduleBAs) {
            BA ba = moduleBAs.get(module);
            if (ba == null || ba.context != BA.applicationContext)
                moduleBAs.put(module, ba = new BA(BA.applicationContext, module));
            return ba;
        }
    }

    private static Object callSub(BA ba, Object component, String sub, Object... args) {
        BA target = componentBA(component);
        if (target == null)
            return null;
        return target.raiseEvent2(ba == null ? null : ba.target, true, sub, false, args);
    }

    public static Object CallSubNew(BA ba, Object component, String sub) {
        // Unlike B4A's CallSub, which does nothing when the target activity is not running, this
        // stub still raises the sub: when the module's processBA is null, componentBA makes a BA
        // of its own for it.
        return callSub(ba, component, sub);
    }

    public static Object CallSubNew2(BA ba, Object component, String sub, Object arg1) {
        return callSub(ba, component, sub, arg1);
    }

    public static Object CallSubNew3(BA ba, Object component, String sub, Object arg1, Object arg2) {
        return callSub(ba, component, sub, arg1, arg2);
    }

    public static void CallSubDelayed(final BA ba, final Object component, final String sub) {
        // This stub only posts callSub to the handler and never starts the component. B4A's
        // CallSubDelayed first starts a paused activity or a stopped service.
        BA.handler.post(() -> callSub(ba, component, sub));
    }

    public static void CallSubDelayed2(final BA ba, final Object component, final Object sub, final Object arg1) {
        BA.handler.post(() -> callSub(ba, component, String.valueOf(sub), arg1));
    }

    public static void CallSubDelayed3(final BA ba, final Object component, final Object sub, final Object arg1, final Object arg2) {
        BA.handler.post(() -> callSub(ba, component, String.valueOf(sub), arg1, arg2));
    }

    public static boolean SubExists(BA ba, Object component, String sub) {
        BA target = componentBA(component);
        return target != null && target.subExists(sub);
    }

    /** True unless the component is a class instance or a module whose activity or service is running and not paused. */
    public static boolean IsPaused(BA ba, Object component) {
        if (component instanceof B4AClass)
            return false;
        BA target = componentBA(component);
        return target == null || target.paused;
    }

    public static Object Sender(BA ba) {
        return BA.senderHolder.get();
    }

    public static void Sleep(final BA ba, final BA.ResumableSub rs, int milliseconds) {
        BA.handler.postDelayed(() -> rs.resumeNow(ba, null), Math.max(0, milliseconds));
    }

    /** Parks rs on ba until ba raises the event from the awaited resumable sub, which raises "complete" with its
     *  return value once it completes: rs resumes with it, and no sub of that name is called. */
    public static void WaitFor(String event, final BA ba, final BA.ResumableSub rs, Object sender) {
        final BA.ResumableSub awaited = sender instanceof ResumableSubWrapper ? ((ResumableSubWrapper) sender).getObjectOrNull()
                : sender instanceof BA.ResumableSub ? (BA.ResumableSub) sender : null;
        if (awaited == null) {
            BA.handler.post(() -> rs.resumeNow(ba, new Object[] {sender}));
        } else {
            ba.waitingFor.put(Arrays.asList(event.toLowerCase(), awaited), rs);
            awaited.whenComplete(() -> ba.raiseEvent(awaited, "complete", awaited.returnValue));
        }
    }

    public static void ReturnFromResumableSub(BA.ResumableSub rs, Object value) {
        rs.complete(value);
    }

    public static class ResumableSubWrapper extends AbsObjectWrapper<BA.ResumableSub> {
    }

    public static B4AException LastException(BA ba) {
        B4AException e = new B4AException();
        e.setObject(ba.getLastException());
        return e;
    }

    private static DisplayMetrics metrics() {
        return BA.applicationContext.getResources().getDisplayMetrics();
    }

    public static int DipToCurrent(int length) {
        return (int) (length * metrics().density);
    }

    public static LayoutValues GetDeviceLayoutValues(BA ba) {
        return new LayoutValues(ba != null && ba.activity != null ? ba.activity : BA.applicationContext);
    }

    public static int Abs(int n) {
        return Math.abs(n);
    }

    public static double Abs(double n) {
        return Math.abs(n);
    }

    public static double Min(double a, double b) {
        return Math.min(a, b);
    }

    public static double Max(double a, double b) {
        return Math.max(a, b);
    }

    public static double Sin(double radians) {
        return Math.sin(radians);
    }

    public static double Cos(double radians) {
        return Math.cos(radians);
    }

    public static double Sqrt(double value) {
        return Math.sqrt(value);
    }

    public static long Round(double number) {
        return Math.round(number);
    }

    public static boolean Not(boolean value) {
        return !value;
    }

    public static boolean IsNumber(String text) {
        try {
            Double.parseDouble(text);
            return true;
        } catch (NumberFormatException | NullPointerException e) {
            return false;
        }
    }

    public static String GetType(Object o) {
        return o == null ? "null" : o.getClass().getName();
    }

    public static String NumberFormat2(double number, int minimumIntegers, int maximumFractions, int minimumFractions, boolean groupingUsed) {
        DecimalFormat format = new DecimalFormat();
        format.setMinimumIntegerDigits(minimumIntegers);
        format.setMaximumFractionDigits(maximumFractions);
        format.setMinimumFractionDigits(minimumFractions);
        format.setGroupingUsed(groupingUsed);
        return format.format(number);
    }

    public static List ArrayToList(Object[] array) {
        List list = new List();
        // This stub copies the array into a growable ArrayList. B4A wraps the array itself in a
        // fixed-size list, where adding or removing items throws.
        list.setObject(new ArrayList<Object>(Arrays.asList(array)));
        return list;
    }

    public static Map createMap(Object[] keysAndValues) {
        Map map = new Map();
        map.Initialize();
        for (int i = 0; i + 1 < keysAndValues.length; i += 2)
            map.Put(keysAndValues[i], keysAndValues[i + 1]);
        return map;
    }

    public static CanvasWrapper.BitmapWrapper LoadBitmap(String dir, String fileName) throws Exception {
        CanvasWrapper.BitmapWrapper bitmap = new CanvasWrapper.BitmapWrapper();
        bitmap.Initialize(dir, fileName);
        return bitmap;
    }

    public static CanvasWrapper.BitmapWrapper LoadBitmapResize(String dir, String fileName, int width, int height, boolean keepAspectRatio) throws Exception {
        CanvasWrapper.BitmapWrapper bitmap = new CanvasWrapper.BitmapWrapper();
        bitmap.InitializeResize(dir, fileName, width, height, keepAspectRatio);
        return bitmap;
    }

    public static void LogImpl(String id, String message, int color) {
        // The id and color are ignored, and each message is logged at info level under the tag
        // B4A. B4A uses the color when it shows the line in its IDE logs.
        Log.i("B4A", message);
    }

    public static void ToastMessageShow(CharSequence message, boolean longDuration) {
        Toast.makeText(BA.applicationContext, message, longDuration ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
    }

    private static Context context(BA ba) {
        if (ba != null && ba.activityBA != null && ba.activityBA.activity != null)
            return ba.activityBA.activity;
        return ba != null && ba.context != null ? ba.context : BA.applicationContext;
    }

    /** Starts an Intent, or the activity of a module given as its Class. */
    public static void StartActivity(BA ba, Object activity) {
        Context context = context(ba);
        Intent intent;
        if (activity instanceof Intent)
            intent = (Intent) activity;
        else
            intent = new Intent(context, (Class<?>) activity);
        if (!(context instanceof Activity))
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void ProgressDialogShow2(BA ba, CharSequence text, boolean cancelable) {
        ProgressDialogHide();
        Context context = context(ba);
        if (!(context instanceof Activity))
            return;
        progressDialog = ProgressDialog.show(context, "", text, true, cancelable);
    }

    public static void ProgressDialogHide() {
        if (progressDialog != null)
            progressDialog.dismiss();
        progressDialog = null;
    }
}
