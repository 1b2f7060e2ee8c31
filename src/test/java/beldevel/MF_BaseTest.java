/*
 * Checks that GetDeviceID returns the same ID on repeated calls, and a new one once the __id file
 * in the internal dir is deleted.
 */
package beldevel;

import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import anywheresoftware.b4a.objects.streams.File;

@RunWith(RobolectricTestRunner.class)
public class MF_BaseTest {
    @Test
    public void deviceIdStaysUntilItsFileGoes() throws Exception {
        MF_Base base = new MF_Base();
        String id = base.GetDeviceID();
        assertEquals(id, base.GetDeviceID());
        File.Delete(File.getDirInternal(), "__id");
        assertNotEquals(id, base.GetDeviceID());
    }
}
