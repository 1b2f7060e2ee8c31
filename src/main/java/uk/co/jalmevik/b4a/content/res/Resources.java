package uk.co.jalmevik.b4a.content.res;

import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.streams.File;

import java.lang.reflect.Field;
import java.util.Locale;

@BA.ShortName("Resources")
@BA.Version(1.00f)
@BA.Author("Example Author")
public class Resources extends AbsObjectWrapper<android.content.res.Resources> {

	/**
	 * Where lookups happen: APPLICATION uses the app's own resources, SYSTEM uses only the
	 * framework's.
	 */
	public static enum ResourceSource {
		APPLICATION, SYSTEM
	}

	/**
	 * Constant aliases expose the enum values to B4A callers.
	 */
	public static final ResourceSource RESOURCE_SOURCE_APPLICATION = ResourceSource.APPLICATION;	
	public static final ResourceSource RESOURCE_SOURCE_SYSTEM = ResourceSource.SYSTEM;
	
	public static void LIBRARY_DOC() {
		/**
		 * Global access to your app's resources.
		 */
	}

	/**
	 * Returns B4A's Package Name.
	 * 
	 * @return String
	 */
	public static String getPackageName(){
		return BA.packageName;	
	}
	
	/*
	 * LOCALE SPECIFIC FUNCTIONS 
	 */
	
	/**
	 * Sets the Default Locale for the application.
	 *  
	 * @param locale As Object - The Locale to set as default.
	 */
	public static void SetDefaultLocale(Locale locale){
		android.content.res.Resources resources = BA.applicationContext.getResources();
		DisplayMetrics displayMetrics = resources.getDisplayMetrics();
		// A copy of the configuration gets the locale and is applied to the app's resources, so
		// later lookups through them use that language.
		Configuration config = new Configuration(resources.getConfiguration());
		config.locale = locale;
		resources.updateConfiguration(config,displayMetrics);
	}

	/*
	 * RESOURCE SPECIFIC FUNCTIONS
	 */
	
	/**
	 * Returns a List of Resource Names as a List.
	 * 
	 * @param source As ResourceSource - the source of the Resources you want to list the names of.
	 * @param resourceType As String - eg "drawable" or "string", etc.
	 * 
	 * @return List
	 * 
	 * @throws ClassNotFoundException
	 */
	public static List GetResourceNames(ResourceSource source, String resourceType) throws ClassNotFoundException {
		// The class name is built from source and type: SYSTEM with "string" gives
		// android.R$string. An unknown type throws ClassNotFoundException to the caller instead of
		// being logged. A null source throws NullPointerException at the switch.
		Class clazz = null;
		List list = new List();
		switch(source){
			case APPLICATION:
				clazz = Class.forName(BA.packageName+".R$"+resourceType);
				break;
			case SYSTEM:
				clazz = Class.forName("android.R$"+resourceType);
				break;
		}
		list.Initialize();
		// Names come from public fields in no particular order.
		Field[] fl = clazz.getFields();
		for (Field f : fl) {
			list.Add(f.getName());
		}
		return list;
	}
	
	/*
	 * OBJECT WRAPPER FUNCTIONS
	 */
	
	/**
	 * Default Constructor.
	 */	
	public Resources(){
	}

	/**
	 * Constructor.
	 * 
	 * @param resources As Resources - the Resources to generate the Object from.
	 */	
	public Resources(android.content.res.Resources resources){
		setObject(resources);
	}
	
	/**
	 * Supply a Resource ID as an Int to return the Resource as a Boolean.
	 * 
	 * @param Id As Int - the ID of the Resource.
	 * 
	 * @return Boolean
	 */
	public boolean GetBoolean(int Id){
		return getObject().getBoolean(Id);
	}
	
	/**
	 * Supply a Resource ID as an Int to return the Resource as an Integer Color.
	 * 
	 * @param Id As Int - the ID of the Resource.
	 * 
	 * @return int
	 */
	public int GetColor(int Id){
		return getObject().getColor(Id);
	}

	/**
	 * Supply a Resource ID as an Int to return the Resource as a Dimension.
	 * 
	 * @param Id As Int - the ID of the Resource.
	 * 
	 * @return float
	 */
	public float GetDimension(int Id){
		// This is the raw float value. The two methods below turn it into whole pixels.
		return getObject().getDimension(Id);
	}

	/**
	 * Supply a Resource ID as an Int to return the Resource as a Dimension offset by the Display.
	 * 
	 * @param Id As Int - the ID of the Resource.
	 * 
	 * @return int
	 */
	public int GetDimensionPixelOffset(int Id){
		// The value is truncated: 1.5 px gives 1 and 0.3 px gives 0.
		return getObject().getDimensionPixelOffset(Id);
	}

	/**
	 * Supply a Resource ID as an Int to return the Resource as a Dimension based on the Display.
	 * 
	 * @param Id As Int - the ID of the Resource.
	 * 
	 * @return int
	 */
	public int GetDimensionPixelSize(int Id){
		// The value is rounded, and any non-zero value gives at least 1 pixel: 1.5 px gives 2 and
		// 0.3 px gives 1.
		return getObject().getDimensionPixelSize(Id);
	}

	/**
	 * Supply a Resource ID as an Int to return the Resource as a Drawable.
	 * 
	 * @param Id As Int - the ID of the Resource.
	 * 
	 * @return Drawable
	 */
	public Drawable GetDrawable(int Id){
		return getObject().getDrawable(Id);
	}

	/**
	 * Supply a Resource ID, as an Int, and a DPI density as an Int to return the Resource as a Drawable.
	 * 
	 * @param Id As Int - the ID of the resource.
	 * @param density As Int - dpi density.
	 * 
	 * @return Drawable
	 */
	public Drawable GetDrawableForDensity(int Id,int density){
		// density takes a dpi value such as 160, 240 or 320, as in the DisplayMetrics.DENSITY_
		// constants.
		return getObject().getDrawableForDensity(Id, density);
	}

	/**
	 * Supply the name of the Resource, the XML directory it lives in, and it's package name to return it's ID.
	 * 
	 * @param name As String - the name of the Resource.
	 * @param defType As String - Optional default resource type to find, if "type/" is not included in the name.  Can be null to require an explicit type.
	 * @param defPackage As String - Optional default package to find, if "package:" is not included in the name.  Can be null to require an explicit package.
	 * 
	 * @return int
	 */
	public int GetIdentifier(String name,String defType,String defPackage){
		// Returns 0 when nothing matches, so check for 0 before passing the result to any getter.
		return getObject().getIdentifier(name, defType, defPackage);
	}

	/**
	 * Supply a Resource ID as an Int to return the Resource as an Int Array.
	 *
	 * @param Id As Int - the ID of the Resource.
	 * 
	 * @return Array of Int
	 */
	public int[] GetIntArray(int Id){
		return getObject().getIntArray(Id);
	}

	/**
	 * Supply a Resource ID as an Int to return the Resource as an Integer.
	 *
	 * @param Id As Int - the ID of the Resource.
	 * 
	 * @return int
	 */
	public int GetInteger(int Id){
		return getObject().getInteger(Id);
	}

	/**
	 * Supply a Resource ID as an Int, and a Quantity as an Int to return the Resource as a String.
	 * 
	 * @param Id As Int - the ID of the Resource.
	 * @param quantity As int - the Quantity of the Resource.
	 * 
	 * @return String
	 */
	public String GetQuantityString(int Id,int quantity){
		// The plural form is chosen by quantity under the current locale's plural rules.
		return getObject().getQuantityString(Id,quantity);
	}

	/**
	 * Supply a Resource ID as an Int to return the Resource Entry Name.
	 * 
	 * @param resid As int - the ID of the Resource.
	 * 
	 * @return String
	 */
	public String GetResourceEntryName(int resid){
		return getObject().getResourceEntryName(resid);
	}

	/**
	 * Supply a Resource ID as an Int to return the Resource Name.
	 * 
	 * @param Id As int - the ID of the Resource.
	 * 
	 * @return String
	 */
	public String GetResourceName(int Id){
		return getObject().getResourceName(Id);
	}

	/**
	 * Supply a Resource ID as an Int to return the Resource Package Name.
	 * 
	 * @param Id As int - the ID of the Resource.
	 * 
	 * @return String
	 */
	public String GetResourcePackageName(int Id){
		return getObject().getResourcePackageName(Id);
	}

	/**
	 * Supply a Resource ID as an Int to return the Resource Type Name.
	 * 
	 * @param Id As int - the ID of the Resource.
	 * 
	 * @return String
	 */
	public String GetResourceTypeName(int Id){
		return getObject().getResourceTypeName(Id);
	}

	/**
	 * Supply a Resource ID as an Int to return the Resource as a String.
	 * 
	 * @param Id As Int - the ID of the Resource.
	 * 
	 * @return String
	 */
	public String GetString(int Id){
		return getObject().getString(Id);
	}

	/**
	 * Supply a Resource ID as an Int to return the Resource as a String Array.
	 *
	 * @param Id As Int - the ID of the Resource.
	 * 
	 * @return Array of String
	 */
	public String[] GetStringArray(int Id){
		return getObject().getStringArray(Id);
	}

	/**
	 * Generates the Resources object for either the Application or the Device OS, depending on the source passed to the function.
	 * 
	 * @param source As ResourceSource - the source of the Resources you want.
	 */
	public void Initialize(ResourceSource source){
		// SYSTEM gives framework resources only, so app resource IDs will not resolve against it.
		// A null source throws NullPointerException at the switch.
		switch(source){
			case APPLICATION:
				setObject(BA.applicationContext.getResources());
				break;
			case SYSTEM:
				setObject(android.content.res.Resources.getSystem());
				break;
		}
	}

	/**
	 * Supply a Resource ID as an Int to open the Raw Resource as an InputStream.
	 *
	 * @param Id As Int - the ID of the Resource.
	 * 
	 * @return InputStreamWrapper
	 */
	public File.InputStreamWrapper OpenRawResource(int Id){
		File.InputStreamWrapper is = new File.InputStreamWrapper();
		// An unknown Id makes openRawResource throw Resources.NotFoundException, unlike
		// GetApplicationRawResource, which returns an empty wrapper.
		is.setObject(getObject().openRawResource(Id));
		return is;
	}
	
}
