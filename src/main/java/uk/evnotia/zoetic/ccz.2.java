package uk.evnotia.zoetic;

import android.graphics.Bitmap;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.streams.File;

import b4a.example.bitmapfunctions;
import b4a.example.getpathfromcontentresultasync;

public class ccz {

    private static ccz mostCurrent = new ccz();

    public static String _process_globals() throws Exception {
        processingFlag = false;
        return "";
    }

    // =====================================================================
    // IMAGE VALIDATION
    // =====================================================================

    public static boolean isValidMarkedImage(BA ba, starter._imagemeta im, boolean checkCrop) throws Exception {
        if (im.allMarked) {
            if (checkCrop) {
                if (mostCurrent.starterRef.projectStatus.onlyProcFullCrop && !isFullCrop(ba, im.corners)) {
                    return false;
                }
            }
            return true;
        }
        return false;
    }

    /**
     * Each call that returns false increments a counter, so calling this twice for one image
     * counts it twice. isValidMarkedImage makes the same check without counting.
     */
    public static boolean checkImageProcessed(BA ba, starter._imagemeta im) throws Exception {
        if (im.allMarked) {
            if (mostCurrent.starterRef.projectStatus.onlyProcFullCrop == false) {
                return true;
            }
            if (isFullCrop(ba, im.corners)) {
                return true;
            }
            mostCurrent.starterRef.notCropCount = mostCurrent.starterRef.notCropCount + 1;
            return false;
        }
        mostCurrent.starterRef.notMarkedCount = mostCurrent.starterRef.notMarkedCount + 1;
        return false;
    }

    /**
     * This reads the counters that checkImageProcessed builds up and never resets them. Only the
     * crop count has a plural form.
     */
    public static String getStatusReport(BA ba) throws Exception {
        String str = mostCurrent.starterRef.translator.translate("images_not_being_used") + ":\n";
        if (mostCurrent.starterRef.notMarkedCount != 0) {
            str = str + BA.NumberToString(mostCurrent.starterRef.notMarkedCount) + " " + mostCurrent.starterRef.translator.translate("proc_not_marked") + "\n";
        }
        if (mostCurrent.starterRef.notCropCount != 0) {
            if (mostCurrent.starterRef.notCropCount == 1) {
                str = str + BA.NumberToString(mostCurrent.starterRef.notCropCount) + " " + mostCurrent.starterRef.translator.translate("proc_not_crop") + "\n";
            } else {
                str = str + BA.NumberToString(mostCurrent.starterRef.notCropCount) + " " + mostCurrent.starterRef.translator.translate("proc_not_crop_plural") + "\n";
            }
        }
        return str;
    }

    // =====================================================================
    // THUMBNAIL CHECKS & CREATION
    // =====================================================================

    public static boolean hasThumbnail(BA ba, String folderName) throws Exception {
        // The folder name is lowercased before the lookup.
        return File.Exists(mostCurrent.starterRef.rootDir + "/" + folderName.toLowerCase(), "thumb.jpg");
    }

    // =====================================================================
    // SAVE POINTS TO .pts FILE
    // =====================================================================

    public static boolean savePoints(BA ba, bitmapfunctions._pointf[] pts, String currentSection, String imageName) throws Exception {
        boolean status = true;
        int nots = pts.length - 1;
        for (int i = 0; i <= nots; i++) {
            // Coordinates are percentages of the image size, so only 0 to 100 inclusive counts as
            // valid on each axis.
            if (pts[i].x >= 0 && pts[i].y >= 0 && pts[i].x <= 100 && pts[i].y <= 100) {
                // valid
            } else {
                // This changes the caller's array. An x of -1 marks the point as unset, and it is
                // still written to the file and then skipped when drawing.
                pts[i].x = -1;
                status = false;
            }
        }

        File.TextWriterWrapper tw = new File.TextWriterWrapper();
        // If the output cannot be opened, the method returns before writing anything and before
        // creating a thumbnail.
        try {
            tw.Initialize(File.OpenOutput(currentSection, cc.buildFilePath(ba, imageName, "pts"), false).getObject());
        } catch (Exception e) {
            (ba.processBA == null ? ba : ba.processBA).setLastException(e);
            cc.logError(ba, "Error 67999: Fatal Error");
            cc.logError(ba, "Error 67999: Trying to output to: " + currentSection + "," + imageName);
            return false;
        }

        // The file format is a count line, then one "index,x,y" line per point in array order.
        tw.WriteLine(BA.NumberToString(pts.length));
        nots = pts.length - 1;
        for (int i = 0; i <= nots; i++) {
            tw.WriteLine(BA.NumberToString(i) + "," + BA.NumberToString(pts[i].x) + "," + BA.NumberToString(pts[i].y));
        }
        tw.Close();

        // The thumbnail result is ignored. The return value reflects only the range check.
        createThumbnail(ba, pts, currentSection, imageName);
        return status;
    }

    // =====================================================================
    // THUMBNAIL CREATION
    // =====================================================================

    public static boolean createThumbnail(BA ba, bitmapfunctions._pointf[] pts, String section, String imageName) throws Exception {
        CanvasWrapper.BitmapWrapper bw = new CanvasWrapper.BitmapWrapper();
        String thumbsFolderName = File.Combine(File.Combine(section, "images"), "thumbs");
        // The image is scaled to fit within thumbSize on both sides, keeping its aspect ratio.
        bw.InitializeResize(File.Combine(section, "images"), imageName, mostCurrent.starterRef.thumbSize, mostCurrent.starterRef.thumbSize, true);
        // The thumbs folder is created on first use, before the thumbnail is saved.
        if (File.Exists(thumbsFolderName, "") == false) {
            File.MakeDir(File.Combine(section, "images"), "thumbs");
        }
        CanvasWrapper cw = new CanvasWrapper();
        ImageViewWrapper imv = new ImageViewWrapper();
        imv.Initialize(ba, "");
        imv.setWidth(bw.getWidth());
        imv.setHeight(bw.getHeight());
        imv.setBitmap(bw.getObject());
        cw.Initialize(imv.getObject());
        // This overwrites the shared highlight colour with the project's marker colour, and the
        // change remains after the method returns.
        mostCurrent.starterRef.highlightColor = mostCurrent.starterRef.projectStatus.markerCol;
        // The marker size is 10% of the shorter side. For a 200x150 thumbnail that gives 15, and
        // the size passed to drawShape becomes Round(7.5) = 8.
        bitmapfunctions._point mp = cc.createPoint(ba, (int) (Common.Min(bw.getWidth(), bw.getHeight()) * 0.1), (int) (Common.Min(bw.getWidth(), bw.getHeight()) * 0.1));
        bitmapfunctions._pointf pt2 = new bitmapfunctions._pointf();
        // This reads the first pointCount entries of pts, so the array must hold at least that
        // many.
        int nots = mostCurrent.starterRef.pointCount - 1;
        for (int j = 0; j <= nots; j++) {
            // point coordinates are stored as percentages of the image size
            pt2 = cc.createPointF(ba, (float) (bw.getWidth() * pts[j].x / 100.00), (float) (bw.getHeight() * pts[j].y / 100.00));
            // A point marked with x = -1 maps to a negative pixel x and is not drawn.
            if (pt2.x >= 0) {
                drawShape(ba, pt2, "", cw, j, 2, mp, (int) Common.Round(mp.x * 0.5));
            }
        }
        return cc.saveThumbnail(ba, (B4XViewWrapper.B4XBitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper.B4XBitmapWrapper(), (Bitmap) cw.getBitmap().getObject()), thumbsFolderName, imageName);
    }

    // =====================================================================
    // PROCESS IMAGE THUMBNAIL
    // =====================================================================

    public static boolean processImageThumbnail(BA ba, String currentSection, String imageName) throws Exception {
        starter._imagemeta im = new starter._imagemeta();
        getpathfromcontentresultasync._dirandfilename diafn = new getpathfromcontentresultasync._dirandfilename();
        diafn.Initialize();
        diafn.Dir = currentSection;
        diafn.Filename = imageName;
        // Points already held in imageList take precedence over the .pts file.
        int im_int = findImageIndex(ba, diafn);
        if (im_int != -1) {
            im = (starter._imagemeta) mostCurrent.starterRef.imageList.Get(im_int);
            return createThumbnail(ba, im.points, currentSection, imageName);
        }

        bitmapfunctions._pointf[] pts = loadPoints(ba, currentSection, imageName);
        // This assumes loadPoints returns at least one point. A first x of -1 means the image has
        // no usable marks.
        if (pts[0].x > -1) {
            return createThumbnail(ba, pts, currentSection, imageName);
        }

        // no marked points: save a plain resized thumbnail
        CanvasWrapper.BitmapWrapper bw = new CanvasWrapper.BitmapWrapper();
        bw.InitializeResize(File.Combine(currentSection, "images"), imageName, mostCurrent.starterRef.thumbSize, mostCurrent.starterRef.thumbSize, true);
        return cc.saveThumbnail(ba, (B4XViewWrapper.B4XBitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper.B4XBitmapWrapper(), (Bitmap) bw.getObject()), currentSection + "/images/thumbs", imageName);
    }
}
