// Stands in for the B4A Reflection library: calls methods of Target or of a named class by Java
// reflection, and routes a view's clicks to a sub.
package anywheresoftware.b4a.agraham.reflection;

import android.view.View;

import anywheresoftware.b4a.BA;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Map;

public class Reflection {
    private static final Map<String, Class<?>> PRIMITIVES = Map.of("int", int.class, "long", long.class,
            "float", float.class, "double", double.class, "boolean", boolean.class, "byte", byte.class,
            "short", short.class, "char", char.class);

    public Object Target;

    /** A click on Target (a View) raises subName on ba with the view as its argument. */
    public void SetOnClickListener(final BA ba, final String subName) {
        ((View) Target).setOnClickListener(v -> ba.raiseEvent(v, subName, v));
    }

    /** Calls Target's method that takes no arguments. */
    public Object RunMethod(String method) throws Exception {
        return invoke(find(Target.getClass(), method), Target, new Object[0]);
    }

    /** Calls a static method of className; types names each parameter's class ("int", "java.lang.String"...). */
    public Object RunStaticMethod(String className, String method, Object[] args, String[] types) throws Exception {
        Class<?>[] parameterTypes = new Class<?>[types == null ? 0 : types.length];
        for (int i = 0; i < parameterTypes.length; i++)
            parameterTypes[i] = PRIMITIVES.containsKey(types[i]) ? PRIMITIVES.get(types[i]) : Class.forName(types[i]);
        return invoke(find(Class.forName(className), method, parameterTypes), null, args == null ? new Object[0] : args);
    }

    private static Method find(Class<?> type, String name, Class<?>... parameterTypes) throws NoSuchMethodException {
        try {
            return type.getMethod(name, parameterTypes);
        } catch (NoSuchMethodException e) {
            for (Class<?> c = type; c != null; c = c.getSuperclass()) {
                try {
                    Method m = c.getDeclaredMethod(name, parameterTypes);
                    m.setAccessible(true);
                    return m;
                } catch (NoSuchMethodException ignored) {
                    // look in the superclass
                }
            }
            throw e;
        }
    }

    private static Object invoke(Method m, Object target, Object[] args) throws Exception {
        try {
            return m.invoke(target, args);
        } catch (InvocationTargetException e) {
            throw e.getCause() instanceof Exception ? (Exception) e.getCause() : e;
        }
    }
}
