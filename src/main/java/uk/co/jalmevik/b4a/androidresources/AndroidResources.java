/*
 * Looks up framework and app resources by name for B4A code. Each single lookup turns a name into
 * an ID with getIdentifier, which returns 0 when nothing matches, and then either returns null or
 * loads the value. Framework lookups use Resources.getSystem() under package "android", and app
 * lookups use the app context's resources under BA.packageName. The batch methods fill the
 * caller's Map in place, and the name lists come from reflecting over the fields of the generated
 * R classes.
 */
package uk.co.jalmevik.b4a.androidresources;

import android.R;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.streams.File;

import java.lang.reflect.Field;

@BA.ShortName("AndroidResources")
@BA.Version(1.6f)
@BA.Author("Example Author")
public class AndroidResources {

	/**
	 * ID 0 is the not-found signal, so an unknown name yields null rather than a lookup exception.
	 */
	public static Drawable GetAndroidDrawable(String name) {
		int resId = Resources.getSystem().getIdentifier(name, "drawable", "android");
		return resId == 0 ? null : Resources.getSystem().getDrawable(resId);
	}

	/**
	 * Every key must be a String. Its value is replaced by the drawable when the name resolves and
	 * left as it was otherwise, so keys can be seeded with defaults. Putting an existing key keeps
	 * the size fixed, which keeps the index loop valid.
	 */
	public static Map GetAndroidDrawables(Map list) {
		Resources resources = Resources.getSystem();
		for(int i = 0; i < list.getSize(); i++) {
			String name = (String)list.GetKeyAt(i);
			int id = resources.getIdentifier(name, "drawable", "android");
			if (id != 0) {
				list.Put(name, resources.getDrawable(id));
			}
		}
		return list;
	}

	public static List GetAndroidDrawableNames() {
		List ret = new List();
		ret.Initialize();
		// Each public static field of android.R.drawable is one resource, so its field name can be
		// passed to GetAndroidDrawable.
		Field[] fl = R.drawable.class.getFields();
		for (Field f : fl) {
			try {
				ret.Add(f.getName());
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return ret;
	}
	
	public static String GetAndroidString(String name) {
		int resId = Resources.getSystem().getIdentifier(name, "string", "android");
		return resId == 0 ? null : Resources.getSystem().getString(resId);
	}
	
	/**
	 * Same in-place fill as GetAndroidDrawables, with strings in place of drawables.
	 */
	public static Map GetAndroidStrings(Map list) {
		Resources resources = Resources.getSystem();
		for(int i = 0; i < list.getSize(); i++) {
			String name = (String)list.GetKeyAt(i);
			int id = resources.getIdentifier(name, "string", "android");
			if (id != 0) {
				list.Put(name, resources.getString(id));
			}
		}
		return list;
	}

	public static List GetAndroidStringNames() {
		List ret = new List();
		ret.Initialize();
		Field[] fl = R.string.class.getFields();
		for (Field f : fl) {
			try {
				ret.Add(f.getName());
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return ret;
	}
	
	/**
	 * Searches under BA.packageName, so plain names resolve against the app's own resources.
	 */
	public static Drawable GetApplicationDrawable(String name) {
		int resId = BA.applicationContext.getResources().getIdentifier(name, "drawable", BA.packageName);
		return resId == 0 ? null : BA.applicationContext.getResources().getDrawable(resId);
	}

	public static Map GetApplicationDrawables(Map list) {
		Resources resources = BA.applicationContext.getResources();
		String packageName = BA.packageName;
		for(int i = 0; i < list.getSize(); i++) {
			String name = (String)list.GetKeyAt(i);
			int id = resources.getIdentifier(name, "drawable", packageName);
			if (id != 0) {
				list.Put(name, resources.getDrawable(id));
			}
		}
		return list;
	}

	/**
	 * When the name doesn't resolve, the wrapper comes back with no stream set; otherwise it holds
	 * an open raw stream that the caller must close.
	 */
	public static File.InputStreamWrapper GetApplicationRawResource(String name) {
		File.InputStreamWrapper is = new File.InputStreamWrapper();
		int resId = BA.applicationContext.getResources().getIdentifier(name, "raw", BA.packageName);
		if(resId != 0){
			is.setObject(BA.applicationContext.getResources().openRawResource(resId));
		}
		return is;
	}
	
	public static List GetApplicationResourceNames(String resourceType) {
		Class rClass = null;
		List ret = new List();
		try {
			// For example, resourceType "drawable" loads the nested class pkg.R$drawable, whose
			// field names are the resource names. If that class isn't found, the error is logged
			// and the List is returned without Initialize having been called.
			rClass = Class.forName(BA.packageName+".R$"+resourceType);
			ret.Initialize();
			Field[] fl = rClass.getFields();
			for (Field f : fl) {
				try {
					ret.Add(f.getName());
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
			BA.LogError(e.getMessage());
		}

		return ret;
	}

	public static String GetApplicationString(String name) {
		int resId = BA.applicationContext.getResources().getIdentifier(name, "string", BA.packageName);
		return resId == 0 ? null : BA.applicationContext.getResources().getString(resId);
	}
	
	public static Map GetApplicationStrings(Map list) {
		Resources resources = BA.applicationContext.getResources();
		String packageName = BA.packageName;
		for(int i = 0; i < list.getSize(); i++) {
			String name = (String)list.GetKeyAt(i);
			int id = resources.getIdentifier(name, "string", packageName);
			if (id != 0) {
				list.Put(name, resources.getString(id));
			}
		}
		return list;
	}

}
