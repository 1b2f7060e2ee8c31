/*
 * Wraps java.util.Locale as a B4A object. Static constants and factories hand out wrapped JDK
 * locales, and instances get their locale from a constructor or one of the Initialize methods.
 * Every instance getter delegates to the wrapped locale. SetDefault changes the process-wide
 * default that GetDefault and the no-argument display methods read.
 */
package uk.co.jalmevik.b4a.util;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

@BA.ShortName("Locale")
public class Locale extends AbsObjectWrapper<java.util.Locale> {

	/**
	 * Each constant is one shared wrapper, created when the class loads.
	 */
	public final static Locale CHINA = new Locale(java.util.Locale.CHINA);
	public final static Locale CHINESE = new Locale(java.util.Locale.CHINESE);
	public final static Locale ENGLISH = new Locale(java.util.Locale.ENGLISH);
	public final static Locale JAPAN = new Locale(java.util.Locale.JAPAN);
	public final static Locale JAPANESE = new Locale(java.util.Locale.JAPANESE);
	public final static Locale KOREAN = new Locale(java.util.Locale.KOREAN);

	/**
	 * Wraps every JDK locale into a new array of the same length and order.
	 */
	public static Locale[] GetAvailableLocales(){
		java.util.Locale[] ret = java.util.Locale.getAvailableLocales();
		Locale[] result = new Locale[ret.length];
		for(int i=0;i<result.length;i++){
			result[i] = new Locale(ret[i]);
		}
		return result;
	}
	
	public static Locale GetDefault(){
		Locale ret = new Locale(java.util.Locale.getDefault());
		return ret;
	}
	

	public static String[] GetISOCountries(){
		return java.util.Locale.getISOCountries();
	}
	
	public static String[] GetISOLanguages(){
		return java.util.Locale.getISOLanguages();
	}
	
	/**
	 * Takes a plain java.util.Locale, not this wrapper, and affects every later default-based call
	 * in the process.
	 */
	public static void SetDefault(java.util.Locale locale){
		java.util.Locale.setDefault(locale);
	}
	
	public Locale(){
		
	}
	public Locale(java.util.Locale locale){
		setObject(locale);
	}

	public String GetCountry() { return getObject().getCountry(); }
	
	public String GetDisplayCountry(){
		return getObject().getDisplayCountry();
	}

	/**
	 * Names this locale's country in the language of inLocale; for JAPAN with ENGLISH that is
	 * "Japan".
	 */
	public String GetDisplayCountry1(java.util.Locale inLocale){
		return getObject().getDisplayCountry(inLocale);
	}
	
	public String GetDisplayLanguage(){
		return getObject().getDisplayLanguage();
	}
	
	public String GetDisplayLanguage2(java.util.Locale inLocale){
		return getObject().getDisplayLanguage(inLocale);
	}
	
	public String GetDisplayName(){
		return getObject().getDisplayName();
	}
	
	public String GetDisplayName2(java.util.Locale inLocale){
		return getObject().getDisplayName(inLocale);
	}
	
	public String GetDisplayVariant(){
		return getObject().getDisplayVariant();
	}
	
	public String GetDisplayVariant(java.util.Locale inLocale){
		return getObject().getDisplayVariant(inLocale);
	}
	
	/**
	 * Returns a three-letter abbreviation for this locale's country.
	 */
	public String GetISO3Country(){ return getObject().getISO3Country(); }

	/**
	 * Returns a three-letter abbreviation for this locale's language.
	 */
	public String GetISO3Language(){ return getObject().getISO3Language(); }

	public String GetLanguage() { return getObject().getLanguage(); }

	public String GetVariant() { return getObject().getVariant(); }

	public void Initialize(String languageCode){
		setObject(new java.util.Locale(languageCode));
	}

	/**
	 * The JDK constructor normalises case, so Initialize2("EN", "gb") gives GetLanguage "en" and
	 * GetCountry "GB".
	 */
	public void Initialize2(String language, String country){
		setObject(new java.util.Locale(language, country));
	}

	public void Initialize3(String language, String country, String variant){
		setObject(new java.util.Locale(language, country, variant));
	}
	
	
}
