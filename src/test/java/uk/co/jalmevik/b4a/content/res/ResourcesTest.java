/*
 * Checks the Resources wrapper two ways: a string reached by first resolving its identifier from
 * name, type and package, and SetDefaultLocale changing the locale held in the application
 * context's configuration.
 */
package uk.co.jalmevik.b4a.content.res;

import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import anywheresoftware.b4a.BA;

@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {
    @Test
    public void readsAppStringThroughIdentifier() {
        Resources r = new Resources();
        r.Initialize(Resources.RESOURCE_SOURCE_APPLICATION);
        assertEquals("Zoetic", r.GetString(r.GetIdentifier("app_name", "string", BA.packageName)));
    }

    @Test
    public void setDefaultLocaleSwitchesAppLanguage() {
        // German has the language code de, so the first configured locale must report de
        // afterwards.
        Resources.SetDefaultLocale(java.util.Locale.GERMAN);
        assertEquals("de", BA.applicationContext.getResources().getConfiguration().getLocales().get(0).getLanguage());
    }
}
