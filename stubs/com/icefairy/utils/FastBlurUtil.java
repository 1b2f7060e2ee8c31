// Stands in for the FastBlurUtil library (com.icefairy.utils): blurs a bitmap with a box blur of the given
// radius, run twice across and twice down (close to a Gaussian).
package com.icefairy.utils;

import android.graphics.Bitmap;

public class FastBlurUtil {

    /** Returns the blurred bitmap: the given one when it is mutable and may be reused, else a copy. */
    public static Bitmap doBlur(Bitmap sentBitmap, int radius, boolean canReuseInBitmap) {
        Bitmap bitmap = canReuseInBitmap && sentBitmap.isMutable() && sentBitmap.getConfig() == Bitmap.Config.ARGB_8888
                ? sentBitmap : sentBitmap.copy(Bitmap.Config.ARGB_8888, true);
        if (radius < 1)
            return bitmap;
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        int[] pix = new int[w * h], tmp = new int[w * h];
        bitmap.getPixels(pix, 0, w, 0, 0, w, h);
        for (int i = 0; i < 2; i++) {
            pass(pix, tmp, w, h, radius);
            pass(tmp, pix, h, w, radius);
        }
        bitmap.setPixels(pix, 0, w, 0, 0, w, h);
        return bitmap;
    }

    /** Averages each row of in (w x h) over 2r+1 pixels (edges repeated) into out, transposed (h x w). */
    private static void pass(int[] in, int[] out, int w, int h, int r) {
        int div = 2 * r + 1;
        for (int y = 0; y < h; y++) {
            int row = y * w, a = 0, red = 0, g = 0, b = 0;
            for (int i = -r; i <= r; i++) {
                int p = in[row + Math.min(Math.max(i, 0), w - 1)];
                a += p >>> 24;
                red += p >> 16 & 255;
                g += p >> 8 & 255;
                b += p & 255;
            }
            for (int x = 0; x < w; x++) {
                out[x * h + y] = a / div << 24 | red / div << 16 | g / div << 8 | b / div;
                int p1 = in[row + Math.min(x + r + 1, w - 1)], p0 = in[row + Math.max(x - r, 0)];
                a += (p1 >>> 24) - (p0 >>> 24);
                red += (p1 >> 16 & 255) - (p0 >> 16 & 255);
                g += (p1 >> 8 & 255) - (p0 >> 8 & 255);
                b += (p1 & 255) - (p0 & 255);
            }
        }
    }
}
