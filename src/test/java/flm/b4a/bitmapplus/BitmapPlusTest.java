/*
 * Checks BitmapPlus.GetImageDimensions under Robolectric with native graphics. A real PNG written
 * to the app's files directory yields its width and height in the returned map. A file of plain
 * text, or a path that does not exist, yields a map with no entries.
 */
package flm.b4a.bitmapplus;

import static org.junit.Assert.*;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.Map;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BitmapPlusTest {
    @Test
    public void readsPngDimensions() throws Exception {
        File f = new File(BA.applicationContext.getFilesDir(), "a.png");
        try (FileOutputStream out = new FileOutputStream(f)) {
            // A 3x2 bitmap is used so that width and height differ, which catches the two keys
            // being swapped.
            Bitmap.createBitmap(3, 2, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Map m = new BitmapPlus().GetImageDimensions(f.getPath());
        assertEquals(3, m.Get("Width"));
        assertEquals(2, m.Get("Height"));
    }

    @Test
    public void unreadableFileGivesEmptyMap() throws Exception {
        File f = new File(BA.applicationContext.getFilesDir(), "a.png");
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write("not an image".getBytes());
        }
        assertEquals(0, new BitmapPlus().GetImageDimensions(f.getPath()).getSize());
        assertEquals(0, new BitmapPlus().GetImageDimensions(f.getPath() + ".none").getSize());
    }
}
