/*
 * Looks up the app's localized strings and switches their language at run time. _initialize must
 * run first: it builds the locale, resources and map objects through _class_globals, then captures
 * the device default locale and language. _getresourcestring fills _resourcestrings on first use
 * and falls back to returning the requested name. _setlanguage and _setdefaultlocale change the
 * resources' default locale, reinitialize _resources and rebuild the map, so later lookups return
 * text in the new language.
 */
package uk.evnotia.zoetic;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.collections.Map;


import java.lang.reflect.Method;
import java.util.HashMap;

import uk.co.jalmevik.b4a.androidresources.AndroidResources;
import uk.co.jalmevik.b4a.content.res.Resources;
import uk.co.jalmevik.b4a.util.Locale;

public class multilingual extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Static, so the sub table is loaded once and shared by every instance.
     */
    private static HashMap<String, Method> htSubs;
 public Common __c = null;
 public Locale _locale = null;
 public Resources _resources = null;
 public Map _resourcestrings = null;
 public AndroidResources _androidresources = null;
 public String _language = "";

    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "uk.evnotia.zoetic.multilingual");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", uk.evnotia.zoetic.multilingual.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

public String  _class_globals() throws Exception{
_locale = new Locale();
_resources = new Resources();
_resourcestrings = new Map();
_androidresources = new AndroidResources();
_language = "";
return "";
}
public String  _getlanguage() throws Exception{
return _language;
}
public String  _getcountry() throws Exception{
return _locale.GetCountry();
}
public String  _getresourcestring(String _stringname) throws Exception{
Object _value = null;
// load the string table lazily on first use
if (_resourcestrings == null || !_resourcestrings.IsInitialized()) { 
_loadstrings();
if (_resourcestrings == null) { 
Common.LogImpl("793192197","resourceStrings=null after loadStrings",0);
 };
 };
if (!_resourcestrings.IsInitialized()) { 
Common.LogImpl("793192201","resourceStrings.IsInitialized=False",0);
return _stringname;
 };
_value = _resourcestrings.Get((Object)(_stringname));
if (_value == null) { 
// names starting with "-" or a digit are not expected to be resources
if (_stringname.length() > 0 && !_stringname.startsWith("-") && !Common.IsNumber(_stringname.substring(0, 1))) { 
ccz._showmessage(getActivityBA(),"Error: resource string could not be found: "+_stringname,Common.False);
 };
return _stringname;
 };
// "%3" marks a line break in the resource strings
return BA.ObjectToString(_value).replace("%3", "\n");
}
public String  _initialize(BA _ba) throws Exception{
innerInitialize(_ba);
_resources.Initialize(Resources.RESOURCE_SOURCE_APPLICATION);
// The default locale replaces the empty one from _class_globals and is kept in _locale, which
// _getcountry and _setdefaultlocale read later.
_language = (_locale = Locale.GetDefault()).GetLanguage();
return "";
}
public String  _loadstrings() throws Exception{
BA.IterableList _names = null;
int _size = 0;
// Initialize empties the map, so a reload drops entries from the previous language.
_resourcestrings.Initialize();
_names = AndroidResources.GetApplicationResourceNames("string");
_size = _names.getSize();
for (int _i = 0; _i < _size; _i++) {
String _name = BA.ObjectToString(_names.Get(_i));
// Every known name is put in with a placeholder before the map goes to GetApplicationStrings, so
// the map holds each resource name before the strings are read.
_resourcestrings.Put((Object)(_name),(Object)("MISSING"));
 }
// The returned map replaces the field, and later lookups read it.
_resourcestrings = AndroidResources.GetApplicationStrings(_resourcestrings);
return "";
}
public String  _setdefaultlocale() throws Exception{
// _locale holds the device default captured in _initialize, so this reverts to the startup locale
// and its language.
Resources.SetDefaultLocale(_locale.getObject());
_language = _locale.GetLanguage();
_resources.Initialize(Resources.RESOURCE_SOURCE_APPLICATION);
_loadstrings();
return "";
}
public String  _setlanguage(String _newlanguage) throws Exception{
Locale _locale_obj = null;
_locale_obj = new Locale();
_locale_obj.Initialize(_newlanguage);
// For "ko" the predefined Korean locale is used in place of the one built from the code.
if (_newlanguage.equals("ko")) { 
Resources.SetDefaultLocale(Locale.KOREAN.getObject());
 }else {
Resources.SetDefaultLocale(_locale_obj.getObject());
 };
// _locale is left unchanged, so _getcountry still reports the startup country after a language
// switch.
_language = _newlanguage;
_resources.Initialize(Resources.RESOURCE_SOURCE_APPLICATION);
_loadstrings();
return "";
}
@Override
public Object callSub(String method, Object sender, Object[] args) throws Exception {
// Records the sender and then always reports SubNotFound, so no sub of this class is dispatched
// through here.
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
