/*
 * Exercises the static AndroidResources lookups against the test app's own resources: one string
 * read by name, the names listed for a resource type, and a map of names filled in place.
 */
package uk.co.jalmevik.b4a.androidresources;

import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import anywheresoftware.b4a.objects.collections.Map;

@RunWith(RobolectricTestRunner.class)
public class AndroidResourcesTest {
    @Test
    public void readsAppStringByName() {
        assertEquals("Zoetic", AndroidResources.GetApplicationString("app_name"));
        assertNull(AndroidResources.GetApplicationString("no_such_name"));
    }

    @Test
    public void fillsStringTableFromNames() {
        assertTrue(AndroidResources.GetApplicationResourceNames("string").IndexOf("app_name") >= 0);
        // An unknown resource type gives a list that is not initialized, rather than an
        // initialized empty one.
        assertFalse(AndroidResources.GetApplicationResourceNames("nosuchtype").IsInitialized());
        Map m = new Map();
        m.Initialize();
        // Values already in the map act as defaults: a name with no matching string still holds
        // MISSING after the call.
        m.Put("app_name", "MISSING");
        m.Put("no_such_name", "MISSING");
        AndroidResources.GetApplicationStrings(m);
        assertEquals("Zoetic", m.Get("app_name"));
        assertEquals("MISSING", m.Get("no_such_name"));
    }
}
