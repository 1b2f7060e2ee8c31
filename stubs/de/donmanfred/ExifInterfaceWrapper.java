// Stands in for the ExifInterface library wrapper (de.donmanfred): reads a JPEG's Exif tags through
// android.media.ExifInterface.
package de.donmanfred;

import android.media.ExifInterface;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.Map;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

public class ExifInterfaceWrapper extends AbsObjectWrapper<ExifInterface> {

    public void Initialize(BA ba, String eventName, String path) throws IOException {
        setObject(new ExifInterface(path));
    }

    /** The tag's value as text, or null when the file has no such tag. */
    public String getAttribute(String tag) {
        return getObject().getAttribute(tag);
    }

    /** Every tag ExifInterface knows that the file has: tag name -> value. */
    public Map GetAllAttributes() throws IllegalAccessException {
        Map m = new Map();
        m.Initialize();
        for (Field f : ExifInterface.class.getFields()) {
            if (Modifier.isStatic(f.getModifiers()) && f.getType() == String.class && f.getName().startsWith("TAG_")) {
                String tag = (String) f.get(null), value = getObject().getAttribute(tag);
                if (value != null)
                    m.Put(tag, value);
            }
        }
        return m;
    }
}
