/*
 * A Robolectric test that starts the main activity on a 360x640 dp xhdpi screen, runs the work it
 * has posted, draws the window into a PNG, and prints the visible texts in view-tree order. At
 * xhdpi one dp is two pixels, so the screenshot comes out 720 by 1280.
 */
package uk.evnotia.zoetic;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.FileOutputStream;
import java.util.ArrayList;

/** The start command: runs main with Robolectric as the host, writes target/screenshot.png and says what it shows. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class Start {
    @Test
    public void start() throws Exception {
        main activity = Robolectric.buildActivity(main.class).setup().get();
        // Runs the tasks already queued on the main looper, so that work the activity posted
        // during setup shows up in both the drawing and the text list.
        ShadowLooper.idleMainLooper();
        View root = activity.getWindow().getDecorView();
        Bitmap shot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(shot));
        // The path is relative to the working directory, and the target folder has to exist
        // already, because FileOutputStream does not create folders.
        try (FileOutputStream out = new FileOutputStream("target/screenshot.png")) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ArrayList<String> texts = new ArrayList<>();
        collectTexts(root, texts);
        // Each text stays a single item in the joined line, because collectTexts has already
        // turned newlines into spaces.
        System.out.println("Screen (target/screenshot.png) shows: " + String.join(" | ", texts));
    }

    /**
     * Walks the tree depth first in child order. A view that is INVISIBLE or GONE is dropped along
     * with its whole subtree, even where a child is marked VISIBLE itself.
     */
    private static void collectTexts(View view, ArrayList<String> texts) {
        if (view.getVisibility() != View.VISIBLE)
            return;
        // Any TextView subclass counts, buttons included. Empty texts are left out.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0)
            texts.add(((TextView) view).getText().toString().replace('\n', ' '));
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
    }
}
