// Stands in for the B4A runtime: List over java.util.ArrayList.
package anywheresoftware.b4a.objects.collections;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class List extends AbsObjectWrapper<java.util.List<Object>> implements BA.IterableList {

    public void Initialize() {
        setObject(new ArrayList<Object>());
    }

    public void Add(Object item) {
        getObject().add(item);
    }

    public void AddAll(List other) {
        getObject().addAll(other.getObject());
    }

    public void InsertAt(int index, Object item) {
        getObject().add(index, item);
    }

    public void RemoveAt(int index) {
        getObject().remove(index);
    }

    public Object Get(int index) {
        return getObject().get(index);
    }

    public int getSize() {
        return getObject().size();
    }

    public int IndexOf(Object item) {
        return getObject().indexOf(item);
    }

    public void Clear() {
        getObject().clear();
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public void Sort(boolean ascending) {
        Comparator c = (a, b) -> ((Comparable) a).compareTo(b);
        Collections.sort((java.util.List) getObject(), ascending ? c : c.reversed());
    }

    /** Sorts objects of a Type by one of their fields (name without the leading underscore). */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void SortType(String fieldName, boolean ascending) {
        Comparator<Object> c = (a, b) -> {
            try {
                Field f = field(a.getClass(), fieldName);
                return ((Comparable) f.get(a)).compareTo(f.get(b));
            } catch (IllegalAccessException e) {
                throw new RuntimeException(e);
            }
        };
        Collections.sort(getObject(), ascending ? c : c.reversed());
    }

    private static Field field(Class<?> type, String name) {
        for (Field f : type.getFields())
            if (f.getName().equalsIgnoreCase(name) || f.getName().equalsIgnoreCase("_" + name))
                return f;
        throw new RuntimeException("Field not found: " + name);
    }
}
