// Stands in for the B4A runtime: BA, the link between a module, activity, service or class instance and
// Android. Each holds its subs by lower-cased name (htSubs) and raises them by name.
package anywheresoftware.b4a;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;

public class BA {
    public static Application applicationContext;
    public static String packageName;
    public static final ThreadLocal<Object> senderHolder = new ThreadLocal<Object>();
    public static final Handler handler = new Handler(Looper.getMainLooper());

    /** The instance whose subs are raised; null for a static code module, activity or service. */
    public final Object target;
    public final String className;
    public HashMap<String, Method> htSubs;
    /** The BA of the module or activity that created this one (itself for a module). */
    public BA processBA;
    /** The BA of the activity in which this one works, or null. */
    public BA activityBA;
    public Context context;
    public Activity activity;
    public boolean paused = true;
    private Exception lastException;
    /** The resumable subs parked by Wait For on an event of this BA, by the event (lower-cased) and its sender. */
    public final HashMap<java.util.List<Object>, ResumableSub> waitingFor = new HashMap<java.util.List<Object>, ResumableSub>();

    @Retention(RetentionPolicy.RUNTIME) @Target(ElementType.TYPE)
    public @interface ShortName { String value(); }

    @Retention(RetentionPolicy.RUNTIME) @Target(ElementType.TYPE)
    public @interface Version { float value(); }

    @Retention(RetentionPolicy.RUNTIME) @Target(ElementType.TYPE)
    public @interface Author { String value(); }

    /** A class instance: works in the module or activity of the BA that created it. */
    public BA(BA parent, Object target, HashMap<String, Method> htSubs, String className) {
        this.target = target;
        this.className = className;
        this.htSubs = htSubs;
        if (parent != null) {
            this.processBA = parent.processBA != null ? parent.processBA : parent;
            this.activityBA = parent.activityBA != null ? parent.activityBA : (parent.activity != null ? parent : null);
            this.context = parent.context;
        } else {
            this.context = applicationContext;
        }
    }

    /** A module, activity or service: its static subs. */
    public BA(Context context, Class<?> module) {
        this.target = null;
        this.className = module.getName();
        this.context = context;
        this.processBA = this;
        if (context instanceof Activity) {
            this.activity = (Activity) context;
            this.activityBA = this;
        }
        loadHtSubs(module);
    }

    public void loadHtSubs(Class<?> type) {
        htSubs = new HashMap<String, Method>();
        for (Method m : type.getDeclaredMethods()) {
            if (m.getName().startsWith("_") && Modifier.isPublic(m.getModifiers()))
                htSubs.put(m.getName().substring(1).toLowerCase(), m);
        }
    }

    public static boolean isShellModeRuntimeCheck(BA ba) {
        return false;
    }

    public boolean subExists(String sub) {
        return htSubs != null && htSubs.containsKey(sub.toLowerCase());
    }

    public Object raiseEvent(Object sender, String event, Object... params) {
        return raiseEvent2(sender, false, event, false, params);
    }

    /** Resumes the resumable sub that waits for the event from this sender, else calls the sub named event
     *  (lower-cased, without its leading underscore), or returns null when there is none. */
    public Object raiseEvent2(Object sender, boolean allowDuringPause, String event, boolean throwErrorIfMissing, Object... params) {
        ResumableSub waiting = waitingFor.remove(java.util.Arrays.asList(event.toLowerCase(), sender));
        if (waiting != null) {
            waiting.resumeNow(this, params);
            return null;
        }
        Method m = htSubs == null ? null : htSubs.get(event.toLowerCase());
        if (m == null) {
            if (throwErrorIfMissing)
                throw new RuntimeException("Sub " + event + " was not found.");
            return null;
        }
        Object previous = senderHolder.get();
        senderHolder.set(sender);
        try {
            return m.invoke(Modifier.isStatic(m.getModifiers()) ? null : target, params);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            throw cause instanceof RuntimeException ? (RuntimeException) cause : new RuntimeException(cause);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        } finally {
            senderHolder.set(previous);
        }
    }

    public void raiseEventFromDifferentThread(final Object sender, final String event, final Object... params) {
        handler.post(() -> raiseEvent(sender, event, params));
    }

    public void setLastException(Exception e) {
        lastException = e;
        if (e != null)
            Log.w("B4A", className + ": " + e, e);
    }

    public Exception getLastException() {
        return processBA != null && processBA != this && lastException == null ? processBA.lastException : lastException;
    }

    public static void LogError(String message) {
        Log.e("B4A", String.valueOf(message));
    }

    public interface IterableList {
        Object Get(int index);
        int getSize();
    }

    public interface SubDelegator {
        Object SubNotFound = new Object();
        Object callSub(String method, Object sender, Object[] args) throws Exception;
    }

    /** A B4A resumable sub: resume runs it from its state until it sleeps, waits or returns. */
    public abstract static class ResumableSub {
        public int state;
        public int catchState;
        public boolean completed;
        public Object returnValue;
        final ArrayList<Runnable> waiting = new ArrayList<Runnable>();

        public abstract void resume(BA ba, Object[] result) throws Exception;

        /** Runs resume now, turning a checked exception into an unchecked one. */
        public void resumeNow(BA ba, Object[] result) {
            try {
                resume(ba, result);
            } catch (RuntimeException e) {
                throw e;
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }

        public void complete(Object value) {
            completed = true;
            returnValue = value;
            for (Runnable r : new ArrayList<Runnable>(waiting))
                handler.post(r);
            waiting.clear();
        }

        public void whenComplete(Runnable r) {
            if (completed)
                handler.post(r);
            else
                waiting.add(r);
        }
    }

    public static String NumberToString(double value) {
        if (value == Math.floor(value) && !Double.isInfinite(value) && Math.abs(value) < 1e15)
            return String.valueOf((long) value);
        return String.valueOf(value);
    }

    public static String NumberToString(float value) {
        return NumberToString((double) value);
    }

    public static String NumberToString(int value) {
        return String.valueOf(value);
    }

    public static String NumberToString(long value) {
        return String.valueOf(value);
    }

    public static String ObjectToString(Object o) {
        if (o instanceof Double || o instanceof Float)
            return NumberToString(((Number) o).doubleValue());
        return String.valueOf(o);
    }

    public static CharSequence ObjectToCharSequence(Object o) {
        if (o instanceof CharSequence)
            return (CharSequence) o;
        return ObjectToString(o);
    }

    public static double ObjectToNumber(Object o) {
        if (o instanceof Number)
            return ((Number) o).doubleValue();
        if (o instanceof Character)
            return (Character) o;
        if (o instanceof Boolean)
            throw new NumberFormatException("Boolean is not a number");
        return Double.parseDouble(String.valueOf(o).trim());
    }

    public static long ObjectToLongNumber(Object o) {
        if (o instanceof Number)
            return ((Number) o).longValue();
        return (long) ObjectToNumber(o);
    }

    public static boolean ObjectToBoolean(Object o) {
        if (o instanceof Boolean)
            return (Boolean) o;
        return Boolean.parseBoolean(String.valueOf(o));
    }

    /** B4A's Select Case: the index of the first case equal to the value, or -1. */
    public static int switchObjectToInt(Object value, Object... cases) {
        for (int i = 0; i < cases.length; i++) {
            if (value instanceof Number && cases[i] instanceof Number) {
                if (((Number) value).doubleValue() == ((Number) cases[i]).doubleValue())
                    return i;
            } else if (value != null && value.equals(cases[i])) {
                return i;
            }
        }
        return -1;
    }

    public static boolean fastSubCompare(String s1, String s2) {
        return s1.equalsIgnoreCase(s2);
    }

    public static <T extends Enum<T>> T getEnumFromString(Class<T> type, String name) {
        return Enum.valueOf(type, name);
    }

    /** A Type's fields as B4A prints them: [name=value, ...]. */
    public static String TypeToString(Object o, boolean isClass) {
        StringBuilder sb = new StringBuilder("[");
        for (java.lang.reflect.Field f : o.getClass().getDeclaredFields()) {
            if (Modifier.isStatic(f.getModifiers()))
                continue;
            try {
                f.setAccessible(true);
                if (sb.length() > 1)
                    sb.append(", ");
                sb.append(f.getName().startsWith("_") ? f.getName().substring(1) : f.getName()).append('=').append(f.get(o));
            } catch (IllegalAccessException e) {
                throw new RuntimeException(e);
            }
        }
        return sb.append(']').toString();
    }

    private final HashMap<Integer, IOnActivityResult> resultListeners = new HashMap<Integer, IOnActivityResult>();
    private static int nextRequestCode = 1;

    /** Starts the intent from this BA's activity; its result goes to listener.ResultArrived once the
     *  activity hands it to onActivityResult. */
    public void startActivityForResult(IOnActivityResult listener, android.content.Intent intent) {
        Activity host = activity != null ? activity : activityBA != null ? activityBA.activity : null;
        if (host == null)
            throw new IllegalStateException(className + " has no activity to start " + intent);
        int requestCode = nextRequestCode;
        nextRequestCode = nextRequestCode % 0xffff + 1;
        resultListeners.put(requestCode, listener);
        host.startActivityForResult(intent, requestCode);
    }

    /** Called by the activity's onActivityResult; true when a listener took the result. */
    public boolean onActivityResult(int requestCode, int resultCode, android.content.Intent intent) {
        IOnActivityResult listener = resultListeners.remove(requestCode);
        if (listener == null)
            return false;
        listener.ResultArrived(resultCode, intent);
        return true;
    }
}
