/*
 * Wraps Android Bitmap and BitmapFactory calls as a stateless B4A library object: reading an image
 * file's size without decoding its pixels, copying pixels, making scaled, cropped, rotated or
 * RGB_565 copies, and freeing a bitmap's memory.
 */
package flm.b4a.bitmapplus;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.Map;

@BA.Version(1.11f)
@BA.ShortName("BitmapPlus")
@BA.Author("Sample Author")
public class BitmapPlus {
    
    public Map GetImageDimensions(String imageFileName){
        Map images = new Map();
        images.Initialize();
        
        BitmapFactory.Options opt = new BitmapFactory.Options();
        // Only the bounds are decoded, so no pixel memory is allocated; a failed decode sets the
        // sizes to -1.
        opt.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(imageFileName, opt);
        
        // On failure the returned map stays empty, so callers should check for the Height key.
        if(opt.outHeight > 0 || opt.outWidth > 0) {
            images.Put("Height", opt.outHeight);
            images.Put("Width", opt.outWidth);
        }
        return images;
    }
    

    public void getPixels(Bitmap bmp, int[] pixels, int offset, int stride,
                int x, int y, int width, int height)
    throws IllegalArgumentException, ArrayIndexOutOfBoundsException {
        bmp.getPixels(pixels, offset, stride, x, y, width, height);
    }

    public Bitmap createScaledBitmap(Bitmap src, int dstWidth, int dstHeight,
            boolean filter) {
        return Bitmap.createScaledBitmap(src, dstWidth, dstHeight, filter);
    }
    
    public Bitmap Crop(Bitmap src, int x, int y, int newWidth, int newHeight) {
        return Bitmap.createBitmap(src, x, y, newWidth, newHeight);
    }
    
    public Bitmap Rotate(Bitmap src, int srcWidth, int srcHeight, int angle, boolean filter) {
        Matrix matrix = new Matrix();
        // Integer division sets the pivot, so a 101x50 image turns around (50, 25).
        matrix.setRotate(angle, srcWidth / 2, srcHeight / 2);
        return Bitmap.createBitmap(src, 0, 0, srcWidth, srcHeight, matrix, filter);
    }
    
    public Bitmap ReduceColors(Bitmap src) {
        // Makes a mutable copy at two bytes per pixel without alpha, leaving the source unchanged.
        return src.copy(Bitmap.Config.RGB_565, true);
    }
    
    
    //recycle bitmap if not in use
    
    public boolean IsRecycled(Bitmap src)
    {
        return src.isRecycled();
    }
    
    public void Recycle(Bitmap src)
    {
        // A recycled bitmap can no longer be drawn or read.
        src.recycle();
    }
    
}
