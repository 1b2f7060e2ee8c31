// Stands in for the B4A runtime: the base of every wrapper, holding the wrapped object.
package anywheresoftware.b4a;

/**
 * Holds one wrapped object, set by ConvertToWrapper; getObject throws while it is unset, and
 * equals, hashCode and toString go by that object.
 */
public abstract class AbsObjectWrapper<T> implements ObjectWrapper<T> {
    private T object;

    public static ObjectWrapper ConvertToWrapper(ObjectWrapper wrapper, Object object) {
        wrapper.setObject(object);
        return wrapper;
    }

    public T getObject() {
        if (object == null)
            throw new RuntimeException("Object should first be initialized (" + getClass().getSimpleName() + ").");
        return object;
    }

    public T getObjectOrNull() {
        return object;
    }

    public void setObject(T object) {
        this.object = object;
    }

    public boolean IsInitialized() {
        return object != null;
    }

    @Override
    public boolean equals(Object other) {
        if (other instanceof ObjectWrapper)
            other = ((ObjectWrapper) other).getObject();
        return object == null ? other == null : object.equals(other);
    }

    @Override
    public int hashCode() {
        return object == null ? 0 : object.hashCode();
    }

    @Override
    public String toString() {
        return String.valueOf(object);
    }
}
