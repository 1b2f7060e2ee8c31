// Stands in for the AHLocale library (de.amberhome.locale): the device's locale through java.util.Locale.
package de.amberhome.locale;

import anywheresoftware.b4a.AbsObjectWrapper;

import java.util.Locale;

public class AHLocale extends AbsObjectWrapper<Locale> {

    /** The device's current locale. */
    public void Initialize() {
        setObject(Locale.getDefault());
    }

    /** The country code, e.g. "US", or "" when the locale has none. */
    public String getCountry() {
        return getObject().getCountry();
    }
}
