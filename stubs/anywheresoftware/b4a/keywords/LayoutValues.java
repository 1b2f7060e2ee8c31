// Stands in for the B4A runtime: LayoutValues, the size and scale of the display.
package anywheresoftware.b4a.keywords;

import android.content.Context;
import android.util.DisplayMetrics;

public class LayoutValues {
    public int Width;
    public int Height;
    /** Pixels per dip (1 at 160 dpi). */
    public float Scale;

    /** The values of the display that context shows on. */
    public LayoutValues(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        Width = metrics.widthPixels;
        Height = metrics.heightPixels;
        Scale = metrics.density;
    }

    /** The diagonal in inches, taking Scale as dpi / 160. */
    public double getApproximateScreenSize() {
        return Math.sqrt((double) Width * Width + (double) Height * Height) / (160 * Scale);
    }
}
