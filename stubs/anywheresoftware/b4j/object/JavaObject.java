// Stands in for the B4A JavaObject library: calls methods and reads fields of any object or class by
// Java reflection, and turns an interface's calls into subs of a B4A component.
package anywheresoftware.b4j.object;

import android.os.Looper;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class JavaObject extends AbsObjectWrapper<Object> {
    /** Works on the static members of className. */
    public JavaObject InitializeStatic(String className) throws ClassNotFoundException {
        setObject(Class.forName(className));
        return this;
    }

    /** Calls the method of this name that takes args (null for none), public or not, boxing and
     *  widening numbers and turning a string into an enum constant where the parameter needs it. */
    public Object RunMethod(String method, Object[] args) throws Exception {
        Object o = getObject();
        Class<?> type = o instanceof Class ? (Class<?>) o : o.getClass();
        if (args == null)
            args = new Object[0];
        Method best = null;
        int bestScore = -1;
        for (Method m : methods(type)) {
            if (!m.getName().equals(method) || m.getParameterTypes().length != args.length)
                continue;
            int score = score(m.getParameterTypes(), args);
            if (score > bestScore) {
                best = m;
                bestScore = score;
            }
        }
        if (best == null)
            throw new NoSuchMethodException(type.getName() + "." + method + " with " + args.length + " arguments");
        Object[] converted = new Object[args.length];
        for (int i = 0; i < args.length; i++)
            converted[i] = convert(best.getParameterTypes()[i], args[i]);
        try {
            best.setAccessible(true);
        } catch (RuntimeException ignored) {
            // a public member of a closed module stays callable as it is
        }
        try {
            return best.invoke(Modifier.isStatic(best.getModifiers()) ? null : o, converted);
        } catch (InvocationTargetException e) {
            throw e.getCause() instanceof Exception ? (Exception) e.getCause() : e;
        }
    }

    public JavaObject RunMethodJO(String method, Object[] args) throws Exception {
        return wrap(RunMethod(method, args));
    }

    /** Reads the field of this name, public or not (a static one after InitializeStatic). */
    public Object GetField(String field) throws Exception {
        Object o = getObject();
        for (Class<?> c = o instanceof Class ? (Class<?>) o : o.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(field);
                f.setAccessible(true);
                return f.get(Modifier.isStatic(f.getModifiers()) ? null : o);
            } catch (NoSuchFieldException ignored) {
                // look in the superclass
            }
        }
        throw new NoSuchFieldException(field);
    }

    public JavaObject GetFieldJO(String field) throws Exception {
        return wrap(GetField(field));
    }

    /** An object implementing interfaceName whose every call raises eventName_Event(methodName, args)
     *  on ba and returns the sub's result when it fits the method, else defaultReturn. A call from
     *  another thread is raised on the main thread and returns defaultReturn at once. */
    public Object CreateEvent(final BA ba, String interfaceName, String eventName, final Object defaultReturn) throws ClassNotFoundException {
        final Class<?> type = Class.forName(interfaceName);
        final String sub = eventName + "_event";
        return Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, m, args) -> {
            if (m.getDeclaringClass() == Object.class) {
                if (m.getName().equals("equals"))
                    return proxy == args[0];
                return m.getName().equals("hashCode") ? (Object) System.identityHashCode(proxy) : interfaceName + ":" + eventName;
            }
            Object[] params = {m.getName(), args == null ? new Object[0] : args};
            if (Looper.myLooper() != Looper.getMainLooper()) {
                ba.raiseEventFromDifferentThread(proxy, sub, params);
                return defaultReturn;
            }
            Object result = ba.raiseEvent(proxy, sub, params);
            return m.getReturnType() != void.class && boxed(m.getReturnType()).isInstance(result) ? result : defaultReturn;
        });
    }

    private static JavaObject wrap(Object o) {
        JavaObject jo = new JavaObject();
        jo.setObject(o);
        return jo;
    }

    /** The type's methods, its own first, then those it inherits and those of its interfaces. */
    private static List<Method> methods(Class<?> type) {
        ArrayList<Method> all = new ArrayList<Method>();
        for (Class<?> c = type; c != null; c = c.getSuperclass())
            Collections.addAll(all, c.getDeclaredMethods());
        Collections.addAll(all, type.getMethods());
        return all;
    }

    /** How well args fit the parameters: -1 not at all, 2 for each exact or boxed fit, 1 for a conversion. */
    private static int score(Class<?>[] parameters, Object[] args) {
        int score = 0;
        for (int i = 0; i < args.length; i++) {
            Class<?> p = parameters[i];
            Object a = args[i];
            if (a == null ? !p.isPrimitive() : boxed(p).isInstance(a))
                score += 2;
            else if (a instanceof Number && p.isPrimitive() && p != boolean.class && p != char.class || a instanceof String && p.isEnum())
                score += 1;
            else
                return -1;
        }
        return score;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static Object convert(Class<?> p, Object a) {
        if (a instanceof String && p.isEnum())
            return Enum.valueOf((Class) p, (String) a);
        if (!(a instanceof Number) || !p.isPrimitive())
            return a;
        Number n = (Number) a;
        if (p == int.class) return n.intValue();
        if (p == long.class) return n.longValue();
        if (p == float.class) return n.floatValue();
        if (p == double.class) return n.doubleValue();
        if (p == short.class) return n.shortValue();
        if (p == byte.class) return n.byteValue();
        return a;
    }

    private static Class<?> boxed(Class<?> p) {
        if (!p.isPrimitive()) return p;
        if (p == int.class) return Integer.class;
        if (p == long.class) return Long.class;
        if (p == float.class) return Float.class;
        if (p == double.class) return Double.class;
        if (p == boolean.class) return Boolean.class;
        if (p == short.class) return Short.class;
        if (p == byte.class) return Byte.class;
        return p == char.class ? Character.class : Void.class;
    }
}
