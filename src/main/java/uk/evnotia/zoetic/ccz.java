/*
 * Static helpers that read and rewrite project .prj files under starter._rootdir, load and save
 * each image's marker points as .pts files, build thumbnails and poster panels, render transformed
 * bitmaps, map point arrays through rotation, scale and offsets, and split a frame budget across
 * image transitions. All state is shared through starter's static fields, plus isBusy here.
 * openProject fills starter.imageList, which findImageIndex, getImagePoints, _sortmetadata and
 * countProcessedImages then read. countProcessedImages also resets the counters that
 * getStatusReport reports. Long jobs run as resumable state machines that yield with Sleep and
 * report through _reportprogress and signalProgressDone.
 */
package uk.evnotia.zoetic;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.keywords.Regex;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.Gravity;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.drawable.BitmapDrawable;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.streams.File;

import b4a.example.bitmapfunctions;
import b4a.example.dateutils;
import b4a.example.getpathfromcontentresultasync;
import b4a.example3.clvswipe;
import b4a.example3.customlistview;

import com.AB.ABExtDrawing.ABExtDrawing;
import com.icefairy.utils.FastBlurUtil;
import com.salvadorjhai.widgets.JSTouchImageView;

import flm.b4a.bitmapplus.BitmapPlus;

import java.util.Arrays;

/**
 * Every member is static and getObject always throws, so callers use the methods directly on the
 * class and never through an instance.
 */
public class ccz
{
	private static ccz mostCurrent = new ccz();
	
    public static boolean previousOne = false;
	// set while startPopulateList fills the list; a second call returns at once
	public static boolean isBusy = false;
	/**
	 * Reset to false by _process_globals.
	 */
	public static boolean processingFlag = false;

    public static Object getObject() {
		throw new RuntimeException("Code module does not support this method.");
    }

	/**
	 * Switches to the given project (lower-cased), recreating its folder entry
	 * and replacing the project file with a backup copy.
	 * @param ba
	 * @return always an empty string
	 * @throws Exception 
	 */
	public static String reopenProject(final BA ba, String projectName, boolean preSetChecked) throws Exception
	{
		// Lower-casing first makes the comparison with nameL, and the folder and .prj names below,
		// match however the caller spelled the project.
		projectName = projectName.toLowerCase();
		
		
		try
		{
			// When the requested project is already open, its name is cleared first. That empties
			// imagesDir and the target image and, when preSetChecked is true, asks starter for
			// updateProjectStats. Starter's initProjectUpdateOption then receives preSetChecked
			// before openProject reloads everything.
			if (projectName.equals(starter.projectStatus.nameL))
			{
				_assignprojectname(ba, "", preSetChecked);
				
				final BA processBA = ba.processBA != null ? ba.processBA : ba;
				Common.CallSubNew2(processBA, starter.getObject(), "initProjectUpdateOption", 
									preSetChecked);
			}
				
			
			// openProject reloads the crop, target image and image list from the .prj as it is
			// now, before the backup copy below replaces that file, so the state in memory comes
			// from the file that is about to be overwritten.
			openProject(ba, projectName);
			
			cc.createFolder(ba, starter._rootdir + "/" + projectName, true);
		
			// Remove the old project file, then write the backup copy
			if (File.Exists(starter._rootdir, projectName + ".prj") == true)
				File.Delete(starter._rootdir, projectName + ".prj");
			// The old .prj is deleted before the copy. If the .bak file is missing, the copy
			// throws into the catch below, error 3829 is logged and no .prj remains.
			File.Copy(starter._rootdir, projectName + ".prj.bak", starter._rootdir, projectName + ".prj");
		}
		catch (Exception e)
		{
			(ba.processBA != null ? ba.processBA : ba).setLastException(e);
			// Any exception from the steps above becomes the process's last exception and is
			// logged. The method still returns an empty string, so callers cannot tell failure
			// from success.
			cc._logmessage(ba, "ERROR:3829 " + BA.ObjectToString(Common.LastException(ba)));
		}
		return "";
	}


	/**
	 * Opens the project folder <rootDir>/<name>: its .prj gives the friendly name, the crop ("crop=" left,
	 * top, right, bottom in percent; the full image when missing), the target image and, after the
	 * "Images:" line, one image file name a line. Each image goes into starter's image list with its
	 * points (saved in the project folder, as savePoints writes them), dated by its photo's Exif date.
	 */
	public static String openProject(final BA ba, String projectName) throws Exception
	{
		// Lower-casing keeps the folder, .prj and .pts paths below consistent however the caller
		// spelled the name.
		projectName = projectName.toLowerCase();
		// readFriendlyName falls back to the lower-case name, and passing false stops
		// _assignprojectname from asking for updateProjectStats. This must run before
		// _readprojectimage and the loop below, because both copy projectStatus.imagesDir, which
		// it sets to <root>/<name>/images.
		_assignprojectname(ba, readFriendlyName(ba, projectName), false);
		// _readprojectimage returns null in simple mode, when the .prj is missing or when it has
		// no TargetImageFilename line. In those cases the target file name is left empty.
		getpathfromcontentresultasync._dirandfilename target = _readprojectimage(ba, projectName);
		starter.projectStatus.targetImage.Filename = target == null ? "" : target.Filename;
		// The crop is reset before reading, so a project without a crop line gets the full image:
		// left and top keep their Initialize values, and right and bottom become 100 percent.
		starter.projectStatus.crop.Initialize();
		starter.projectStatus.crop.right = 100f;
		starter.projectStatus.crop.bottom = 100f;
		// The list is cleared even when the .prj is missing, so a project without a file opens
		// with no images.
		starter.imageList.Clear();
		if (File.Exists(starter._rootdir, projectName + ".prj"))
		{
			File.TextReaderWrapper tr = new File.TextReaderWrapper();
			tr.Initialize(File.OpenInput(starter._rootdir, projectName + ".prj").getObject());
			// The first line of a .prj is not a setting and is skipped, as readFriendlyName and
			// _readprojectimage also do.
			tr.ReadLine();
			boolean images = false;
			String ln = tr.ReadLine();
			while (ln != null)
			{
				String[] kv = Regex.Split("=", ln);
				// The images flag is tested first, so once the Images: line is seen every
				// non-blank line is taken as a file name, even one containing an equals sign.
				// Blank lines are skipped, and leading or trailing spaces are trimmed.
				if (images && ln.trim().equals("") == false)
				{
					starter._imagemeta im = new starter._imagemeta();
					im.Initialize();
					im.DirAndFilename.Dir = starter.projectStatus.imagesDir;
					im.DirAndFilename.Filename = ln.trim();
					// Points come from the .pts file in the project folder itself, not from the
					// images folder. _loadpoints always returns starter._pointcount entries, with
					// unset ones at (-1, -1).
					im.points = _loadpoints(ba, starter._rootdir + "/" + projectName, im.DirAndFilename.Filename);
					// allMarked needs at least one point and every x above -1. Points (10, 20) and
					// (-1, -1) give false, and a zero point count also gives false.
					im.allMarked = im.points.length > 0;
					for (bitmapfunctions._pointf p : im.points)
						im.allMarked = im.allMarked && p.x > -1;
					readPhotoDate(ba, im);
					// addedOrderPos records the position in file order, which _sortmetadata uses
					// to restore that order; userOrderPos starts with the same value.
					im.addedOrderPos = starter.imageList.getSize();
					im.userOrderPos = im.addedOrderPos;
					starter.imageList.Add(im);
				}
				else if (ln.equals("Images:"))
					images = true;
				else if (images == false && kv.length == 2 && kv[0].toLowerCase().equals("crop"))
				{
					// The crop value needs four comma-separated numbers: crop=10,5,90,95 gives
					// left 10, top 5, right 90 and bottom 95. Fewer values or a non-number throws
					// out of openProject, which has no catch of its own.
					String[] c = Regex.Split(",", kv[1]);
					starter.projectStatus.crop.left = (float) Double.parseDouble(c[0]);
					starter.projectStatus.crop.top = (float) Double.parseDouble(c[1]);
					starter.projectStatus.crop.right = (float) Double.parseDouble(c[2]);
					starter.projectStatus.crop.bottom = (float) Double.parseDouble(c[3]);
				}
				ln = tr.ReadLine();
			}
			tr.Close();
		}
		// Stats are refreshed here only when starter's update option is set.
		if (starter._updateprojectoption)
			Common.CallSubNew(ba.processBA != null ? ba.processBA : ba, starter.getObject(), "updateProjectStats");
		return "";
	}

	public static boolean containsProjectFolder(final BA ba, String prjFolder) throws Exception
	{
		// Scan the output folder for video files and check whether any of them
		// refers to the given project folder
		
		List l;
		try
		{
			// A missing output folder means no video can refer to the project, so false is
			// returned without logging.
			if (File.Exists(starter._outputfolder, "") == false)
			{
				return false;
			}
			
			l = new List();
			l = File.ListFiles(starter._outputfolder);
				
		}
		catch (Exception e)
		{
			(ba.processBA != null ? ba.processBA : ba).setLastException(e);
			cc._logmessage(ba, "Error:videoManagerFolder=" + starter._outputfolder);
			cc._logmessage(ba, "Error 25262: " + BA.ObjectToString(Common.LastException(ba)));
			return false;
		}
			

		// This case is logged separately from the exception path above; either way the answer is
		// false.
		if (l.IsInitialized() == false)
		{
			cc._logmessage(ba, "Error: 35371");
			return false;
		}
		
		if (l.getSize() > 0)
		{
			// Sorting only changes the order in which the files are checked; the result is true as
			// soon as any file matches.
			l.Sort(true);
			int numFiles = l.getSize();
			
			for (int i = 0; i < numFiles; i++)
			{
				String fn = BA.ObjectToString(l.Get(i));
				String ext = cc.getFileExtension(ba, fn);
				
				// Directories and files with other extensions are ignored; the extension must
				// equal one of the four strings exactly.
				if (File.IsDirectory(starter._outputfolder, fn) == false &&
					(ext.equals("mp4") || 
					 ext.equals("3gp") ||
					 ext.equals("avi") ||
					 ext.equals("webm")))
				{
					// Get the base filename without the part after the first underscore
					int t = fn.indexOf("_");
					// Everything from the first underscore up to the extension is dropped, so
					// garden_v2.mp4 is treated as garden.mp4 before its base name is taken. A name
					// without an underscore is used as it is.
					if (t != -1)
					{
						String base = fn.substring(0, t);
						fn = base + "." + cc.getFileExtension(ba, fn);
					}
					
					// A video is named after its project folder
					String pf = cc.getBaseName(ba, fn);
					pf = pf.trim();
					if (pf.equals("") == false)
					{
						// A base name counts only when a folder of that name exists under the
						// root. It must then equal prjFolder exactly; otherwise scanning moves on
						// to the next file.
						if (File.IsDirectory(starter._rootdir, pf) == true)
						{
							if (prjFolder.equals(pf))
								return true;
							else
								continue;
						}
					}
				}
			}
		}
		return false;
	}



	/**
	 * displayBitmap
	 * 
	 * Renders the bitmap onto the panel. Runs as a resumable subroutine.
	 * @param ba
	 * @param bp
	 * @param backPanel
	 * @param jsImg
	 * @throws Exception
	 */
	public static void displayBitmap(final BA ba, CanvasWrapper.BitmapWrapper bp, final PanelWrapper backPanel, final JSTouchImageView jsImg) throws Exception
	{
		// The sub runs up to its first Sleep and then returns, so displayBitmap returns before the
		// bitmap is shown. The display happens when the message loop resumes the sub.
		new ResumableSub_displayBitmap(null,ba,bp,backPanel,jsImg).resume(ba.processBA != null ? ba.processBA : ba, null);
	}
 

	// Draw the shape
	// tp is the centre of the shape; nothing is drawn when tp.x is -1
	// annotation is the text drawn beside the shape (skipped when empty)
	// mb is the canvas to draw on
	// shape of touch symbol to draw (0 to 3; anything above 3 falls back to 0)
	// penSizeWPx is the stroke width
	// delta is the half-size of the symbol in x and y
	// annotationSize is the length of the corner ticks
	public static String drawShapeOnBitmap(final BA ba, bitmapfunctions._pointf tp, String annotation, CanvasWrapper mb, int shape, int penSizeWPx, bitmapfunctions._point delta, int annotationSize) throws Exception
	{
		ABExtDrawing.ABPaint abDraw = new ABExtDrawing.ABPaint();
		ABExtDrawing canvas = new ABExtDrawing();
		
		// The exact value -1 marks an unset point, the same value that _loadpoints and savePoints
		// use, and leaves the canvas untouched.
		if (tp.x == -1.0F)
			return "";
		
		abDraw.Initialize();
		abDraw.SetAntiAlias(true);
		// The colour is read from the shared starter.highlightColor, so callers must set it first;
		// createThumbnail sets it from the project's marker colour.
		abDraw.SetColor(starter.highlightColor);
		abDraw.SetStrokeWidth(penSizeWPx);
		
		// Only values above 3 are corrected. A negative shape matches no case below, so no lines
		// are drawn and only the annotation, if any, appears.
		if (shape > 3)
		{
			cc._logmessage(ba, "Error: unknown shape. Using 0");
			shape = 0;
		}
		
		switch (shape) {
		case 0:
			// Cross with corner ticks
			canvas.drawLine(mb, tp.x - delta.x, tp.y - delta.y, tp.x + delta.x, tp.y + delta.y, abDraw);
			canvas.drawLine(mb, tp.x + delta.x, tp.y - delta.y, tp.x - delta.x, tp.y + delta.y, abDraw);
			// Each corner of the box gets two ticks of length annotationSize, running inward along
			// its edges. With tp (50, 50), delta (10, 10) and annotationSize 5, the top-left ticks
			// run from (40, 40) to (45, 40) and from (40, 40) to (40, 45).
			canvas.drawLine(mb, tp.x - delta.x, tp.y - delta.y, tp.x - delta.x + annotationSize, tp.y - delta.y, abDraw);
			canvas.drawLine(mb, tp.x - delta.x, tp.y - delta.y, tp.x - delta.x, tp.y - delta.y + annotationSize, abDraw);
			canvas.drawLine(mb, tp.x + delta.x, tp.y + delta.y, tp.x + delta.x - annotationSize, tp.y + delta.y, abDraw);
			canvas.drawLine(mb, tp.x + delta.x, tp.y + delta.y, tp.x + delta.x, tp.y + delta.y - annotationSize, abDraw);
			canvas.drawLine(mb, tp.x + delta.x, tp.y - delta.y, tp.x + delta.x - annotationSize, tp.y - delta.y, abDraw);
			canvas.drawLine(mb, tp.x + delta.x, tp.y - delta.y, tp.x + delta.x, tp.y - delta.y + annotationSize, abDraw);
			canvas.drawLine(mb, tp.x - delta.x, tp.y + delta.y, tp.x - delta.x + annotationSize, tp.y + delta.y, abDraw);
			canvas.drawLine(mb, tp.x - delta.x, tp.y + delta.y, tp.x - delta.x, tp.y + delta.y - annotationSize, abDraw);
			break;
		case 1:
			// Plain cross
			canvas.drawLine(mb, tp.x - delta.x, tp.y - delta.y, tp.x + delta.x, tp.y + delta.y, abDraw);
			canvas.drawLine(mb, tp.x + delta.x, tp.y - delta.y, tp.x - delta.x, tp.y + delta.y, abDraw);
			break;
		case 2:
			// Cross with corner ticks, then again in white shifted by one pixel
			canvas.drawLine(mb, tp.x - delta.x, tp.y - delta.y, tp.x + delta.x, tp.y + delta.y, abDraw);
			canvas.drawLine(mb, tp.x - delta.x, tp.y - delta.y, tp.x - delta.x + annotationSize, tp.y - delta.y, abDraw);
			canvas.drawLine(mb, tp.x - delta.x, tp.y - delta.y, tp.x - delta.x, tp.y - delta.y + annotationSize, abDraw);
			canvas.drawLine(mb, tp.x + delta.x, tp.y + delta.y, tp.x + delta.x - annotationSize, tp.y + delta.y, abDraw);
			canvas.drawLine(mb, tp.x + delta.x, tp.y + delta.y, tp.x + delta.x, tp.y + delta.y - annotationSize, abDraw);
			canvas.drawLine(mb, tp.x + delta.x, tp.y - delta.y, tp.x - delta.x, tp.y + delta.y, abDraw);
			canvas.drawLine(mb, tp.x + delta.x, tp.y - delta.y, tp.x + delta.x - annotationSize, tp.y - delta.y, abDraw);
			canvas.drawLine(mb, tp.x + delta.x, tp.y - delta.y, tp.x + delta.x, tp.y - delta.y + annotationSize, abDraw);
			canvas.drawLine(mb, tp.x - delta.x, tp.y + delta.y, tp.x - delta.x + annotationSize, tp.y + delta.y, abDraw);
			canvas.drawLine(mb, tp.x - delta.x, tp.y + delta.y, tp.x - delta.x, tp.y + delta.y - annotationSize, abDraw);
			abDraw.SetColor(Colors.White);
			// tp belongs to the caller. Its x is moved right by one pixel for the white pass and
			// moved back afterwards, so the caller's point and the annotation position below are
			// unchanged.
			tp.x = tp.x + 1.0F;
			canvas.drawLine(mb, tp.x - delta.x, tp.y - delta.y, tp.x + delta.x, tp.y + delta.y, abDraw);
			canvas.drawLine(mb, tp.x - delta.x, tp.y - delta.y, tp.x - delta.x + annotationSize, tp.y - delta.y, abDraw);
			canvas.drawLine(mb, tp.x - delta.x, tp.y - delta.y, tp.x - delta.x, tp.y - delta.y + annotationSize, abDraw);
			canvas.drawLine(mb, tp.x + delta.x, tp.y + delta.y, tp.x + delta.x - annotationSize, tp.y + delta.y, abDraw);
			canvas.drawLine(mb, tp.x + delta.x, tp.y + delta.y, tp.x + delta.x, tp.y + delta.y - annotationSize, abDraw);
			canvas.drawLine(mb, tp.x + delta.x, tp.y - delta.y, tp.x - delta.x, tp.y + delta.y, abDraw);
			canvas.drawLine(mb, tp.x + delta.x, tp.y - delta.y, tp.x + delta.x - annotationSize, tp.y - delta.y, abDraw);
			canvas.drawLine(mb, tp.x + delta.x, tp.y - delta.y, tp.x + delta.x, tp.y - delta.y + annotationSize, abDraw);
			canvas.drawLine(mb, tp.x - delta.x, tp.y + delta.y, tp.x - delta.x + annotationSize, tp.y + delta.y, abDraw);
			canvas.drawLine(mb, tp.x - delta.x, tp.y + delta.y, tp.x - delta.x, tp.y + delta.y - annotationSize, abDraw);
			tp.x = tp.x - 1.0F;
			break;
		case 3:
			// Cross, then again in white shifted by one pixel
			canvas.drawLine(mb, tp.x - delta.x, tp.y - delta.y, tp.x + delta.x, tp.y + delta.y, abDraw);
			canvas.drawLine(mb, tp.x + delta.x, tp.y - delta.y, tp.x - delta.x, tp.y + delta.y, abDraw);
			abDraw.SetColor(Colors.White);
			tp.x = tp.x + 1.0F;
			canvas.drawLine(mb, tp.x - delta.x, tp.y - delta.y, tp.x + delta.x, tp.y + delta.y, abDraw);
			canvas.drawLine(mb, tp.x + delta.x, tp.y - delta.y, tp.x - delta.x, tp.y + delta.y, abDraw);
			tp.x = tp.x - 1.0F;
			break;
		}
		
		if (annotation.equals("") == false)
		{
			// Text size and offset follow the bitmap's longer side. Where DipToCurrent(10) is 10
			// and DipToCurrent(12) is 12, a 1000 by 600 bitmap gives text size 100, drawn about 83
			// pixels right of and above the centre.
			double maxSide = (float) Common.Max(mb.getBitmap().getWidth(), mb.getBitmap().getHeight());
			abDraw.SetTextSize((float) (maxSide / Common.DipToCurrent(10)));
			canvas.drawText(mb, annotation, (float) (tp.x + maxSide / Common.DipToCurrent(12)), (float) (tp.y - maxSide / Common.DipToCurrent(12)), abDraw);
		}
		return "";
	}

    public static String _process_globals() throws Exception {
        processingFlag = false;
        return "";
    }

    // =====================================================================
    // IMAGE VALIDATION
    // =====================================================================

    public static boolean isValidMarkedImage(BA ba, starter._imagemeta im, boolean checkCrop) throws Exception {
        // A marked image is valid unless checkCrop is set, the project only processes full crops,
        // and its corners fail checkCropPoints. Unlike checkImageProcessed, this method changes no
        // counters.
        if (im.allMarked) {
            if (checkCrop) {
                if (starter.projectStatus.onlyProcFullCrop && !checkCropPoints(ba, im.corners)) {
                    return false;
                }
            }
            return true;
        }
        return false;
    }

    /**
     * Each rejected image raises exactly one counter. notCropCount goes up when the image is
     * marked but its corners fail the crop test; notMarkedCount goes up otherwise.
     * countProcessedImages zeroes both before calling this for every image.
     */
    public static boolean checkImageProcessed(BA ba, starter._imagemeta im) throws Exception {
        if (im.allMarked) {
            if (starter.projectStatus.onlyProcFullCrop == false) {
                return true;
            }
            if (checkCropPoints(ba, im.corners)) {
                return true;
            }
            starter.notCropCount = starter.notCropCount + 1;
            return false;
        }
        starter.notMarkedCount = starter.notMarkedCount + 1;
        return false;
    }

    public static String getStatusReport(BA ba) throws Exception {
        // The heading line is always present, even when both counters are zero; each counter adds
        // a line only when it is non-zero.
        String str = starter.translator._getresourcestring("images_not_being_used") + ":\n";
        if (starter.notMarkedCount != 0) {
            str = str + BA.NumberToString(starter.notMarkedCount) + " " + starter.translator._getresourcestring("proc_not_marked") + "\n";
        }
        if (starter.notCropCount != 0) {
            // Only the crop count has singular and plural wording; the not-marked line uses one
            // string for any count.
            if (starter.notCropCount == 1) {
                str = str + BA.NumberToString(starter.notCropCount) + " " + starter.translator._getresourcestring("proc_not_crop") + "\n";
            } else {
                str = str + BA.NumberToString(starter.notCropCount) + " " + starter.translator._getresourcestring("proc_not_crop_plural") + "\n";
            }
        }
        return str;
    }

    // =====================================================================
    // THUMBNAIL CHECKS & CREATION
    // =====================================================================

    public static boolean hasThumbnail(BA ba, String folderName) throws Exception {
        // The folder name is lower-cased to match how project folders are named, and only
        // thumb.jpg counts.
        return File.Exists(starter._rootdir + "/" + folderName.toLowerCase(), "thumb.jpg");
    }

    // =====================================================================
    // SAVE POINTS TO .pts FILE
    // =====================================================================

    public static boolean savePoints(BA ba, bitmapfunctions._pointf[] pts, String currentSection, String imageName) throws Exception {
        boolean status = true;
        // Coordinates are percentages of the image size, so anything outside 0 to 100 is unset by
        // setting x to -1 while y is kept. The caller's array changes in place: (120, 50) becomes
        // (-1, 50) and the method returns false. NaN fails every comparison and is unset as well.
        int nots = pts.length - 1;
        for (int i = 0; i <= nots; i++) {
            if (pts[i].x >= 0 && pts[i].y >= 0 && pts[i].x <= 100 && pts[i].y <= 100) {
                // valid
            } else {
                pts[i].x = -1;
                status = false;
            }
        }

        File.TextWriterWrapper tw = new File.TextWriterWrapper();
        try {
            // The file sits in currentSection, named by cc.replaceExtension with pts, and is
            // opened without appending. If it cannot be opened, the method returns false before
            // writing anything or making a thumbnail.
            tw.Initialize(File.OpenOutput(currentSection, cc.replaceExtension(ba, imageName, "pts"), false).getObject());
        } catch (Exception e) {
            (ba.processBA == null ? ba : ba.processBA).setLastException(e);
            cc.logError(ba, "Error 67999: Fatal Error");
            cc.logError(ba, "Error 67999: Trying to output to: " + currentSection + "," + imageName);
            return false;
        }

        // The format is the point count on the first line, then index,x,y for each point, such as
        // 0,12.5,40. _loadpoints reads this back and rejects a file whose count differs from
        // starter._pointcount.
        tw.WriteLine(BA.NumberToString(pts.length));
        nots = pts.length - 1;
        for (int i = 0; i <= nots; i++) {
            tw.WriteLine(BA.NumberToString(i) + "," + BA.NumberToString(pts[i].x) + "," + BA.NumberToString(pts[i].y));
        }
        tw.Close();

        // The thumbnail's own success is not part of the result, which reports only whether every
        // point was in range.
        createThumbnail(ba, pts, currentSection, imageName);
        return status;
    }

    // =====================================================================
    // THUMBNAIL CREATION
    // =====================================================================

    public static boolean createThumbnail(BA ba, bitmapfunctions._pointf[] pts, String section, String imageName) throws Exception {
        CanvasWrapper.BitmapWrapper bw = new CanvasWrapper.BitmapWrapper();
        // Thumbnails go to <section>/images/thumbs under the image's own file name; the source
        // image is read from <section>/images.
        String thumbsFolderName = File.Combine(File.Combine(section, "images"), "thumbs");
        // The image is decoded resized to fit a thumbSize square with its aspect ratio kept.
        bw.InitializeResize(File.Combine(section, "images"), imageName, starter.thumbSize, starter.thumbSize, true);
        if (File.Exists(thumbsFolderName, "") == false) {
            File.MakeDir(File.Combine(section, "images"), "thumbs");
        }
        CanvasWrapper cw = new CanvasWrapper();
        // The canvas is built on an ImageView sized to the resized image, and the canvas bitmap is
        // what gets saved below.
        ImageViewWrapper imv = new ImageViewWrapper();
        imv.Initialize(ba, "");
        imv.setWidth(bw.getWidth());
        imv.setHeight(bw.getHeight());
        imv.setBitmap(bw.getObject());
        cw.Initialize(imv.getObject());
        // This changes the shared highlight colour and leaves it set after returning, because
        // drawShapeOnBitmap reads it from there.
        starter.highlightColor = starter.projectStatus.markerCol;
        // The marker size is 10% of the shorter side. For a 200x150 thumbnail that gives 15, and
        // the size passed to drawShapeOnBitmap becomes Round(7.5) = 8.
        bitmapfunctions._point mp = cc.makePoint(ba, (int) (Common.Min(bw.getWidth(), bw.getHeight()) * 0.1), (int) (Common.Min(bw.getWidth(), bw.getHeight()) * 0.1));
        bitmapfunctions._pointf pt2 = new bitmapfunctions._pointf();
        int nots = starter._pointcount - 1;
        // The loop runs to starter._pointcount rather than pts.length, so the array must hold at
        // least that many points.
        for (int j = 0; j <= nots; j++) {
            // point coordinates are stored as percentages of the image size
            pt2 = cc._makepointf(ba, (float) (bw.getWidth() * pts[j].x / 100.00), (float) (bw.getHeight() * pts[j].y / 100.00));
            // An unset point has x -1, which becomes a negative pixel x and is skipped; y is not
            // checked.
            if (pt2.x >= 0) {
                // The first point gets shape 0, the box with corner ticks, and every other point
                // gets the plain cross. The pen width is 2 and there is no annotation.
                drawShapeOnBitmap(ba, pt2, "", cw, j == 0 ? 0 : 1, 2, mp, (int) Common.Round(mp.x * 0.5));
            }
        }
        // The result is whatever cc.saveBitmapFile reports for the thumbs folder and the image's
        // name.
        return cc.saveBitmapFile(ba, (B4XViewWrapper.B4XBitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper.B4XBitmapWrapper(), (Bitmap) cw.getBitmap().getObject()), thumbsFolderName, imageName);
    }

    // =====================================================================
    // PROCESS IMAGE THUMBNAIL
    // =====================================================================

    public static boolean processImageThumbnail(BA ba, String currentSection, String imageName) throws Exception {
        starter._imagemeta im = new starter._imagemeta();
        getpathfromcontentresultasync._dirandfilename diafn = new getpathfromcontentresultasync._dirandfilename();
        diafn.Initialize();
        diafn.Dir = File.Combine(currentSection, "images");
        diafn.Filename = imageName;
        // A listed image uses its in-memory points, which can differ from its .pts file, rather
        // than reading the file.
        int im_int = findImageIndex(ba, diafn);
        if (im_int != -1) {
            im = (starter._imagemeta) starter.imageList.Get(im_int);
            return createThumbnail(ba, im.points, currentSection, imageName);
        }

        // Only unlisted images read their points from the .pts file in currentSection.
        bitmapfunctions._pointf[] pts = _loadpoints(ba, currentSection, imageName);
        // This assumes _loadpoints returns at least one point. A first x of -1 means the image has
        // no usable marks.
        if (pts[0].x > -1) {
            return createThumbnail(ba, pts, currentSection, imageName);
        }

        // no marked points: save a plain resized thumbnail
        CanvasWrapper.BitmapWrapper bw = new CanvasWrapper.BitmapWrapper();
        // Without a usable first point, the thumbnail is just the resized image with no markers.
        // It is handed to cc.saveBitmapFile for <section>/images/thumbs under the same name.
        bw.InitializeResize(File.Combine(currentSection, "images"), imageName, starter.thumbSize, starter.thumbSize, true);
        return cc.saveBitmapFile(ba, (B4XViewWrapper.B4XBitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper.B4XBitmapWrapper(), (Bitmap) bw.getObject()), currentSection + "/images/thumbs", imageName);
    }
/**
 * Draws the image onto a square canvas of side starter.renderSize, over the background image or
 * colour. The image is placed with translate, rotate2 and scale2 on the canvas, and each call
 * counts the render in starter._rendercount. Every call builds a new view and canvas.
 */
public static CanvasWrapper.BitmapWrapper  _drawtransformed(BA _ba,CanvasWrapper.BitmapWrapper _image,bitmapfunctions._pointf _pivot,bitmapfunctions._pointf _scale,float _rotation,bitmapfunctions._pointf _translate,bitmapfunctions._pointf _pre_scale,float _zoomfactor,CanvasWrapper.BitmapWrapper _background_image) throws Exception{
ABExtDrawing _drawing = null;
ABExtDrawing.ABPaint _paint = null;
ABExtDrawing.ABMatrix _matrix = null;
CanvasWrapper _c = null;
ImageViewWrapper _iv = null;
CanvasWrapper.RectWrapper _r = null;
_drawing = new ABExtDrawing();
_paint = new ABExtDrawing.ABPaint();
_matrix = new ABExtDrawing.ABMatrix();
_c = new CanvasWrapper();
_iv = new ImageViewWrapper();
_r = new CanvasWrapper.RectWrapper();
_iv.Initialize(_ba,"");
// The canvas is square, with both sides taken from renderSize.
_iv.setWidth(starter.renderSize);
_iv.setHeight(starter.renderSize);
_c.Initialize((android.view.View)(_iv.getObject()));
_c.setAntiAlias(true);
// The rectangle covers the whole canvas and is the target for the background.
_r.Initialize((int) (0),(int) (0),_iv.getWidth(),_iv.getHeight());
// use the background image if there is one, else fill with the project's background colour
if ((_background_image!= null) && _background_image.IsInitialized()) { 
// A null source rect stretches the whole background bitmap over r.
_c.DrawBitmap((android.graphics.Bitmap)(_background_image.getObject()),(android.graphics.Rect)(anywheresoftware.b4a.keywords.Common.Null),(android.graphics.Rect)(_r.getObject()));
 }else {
// The fill uses the background colour as stored, including its alpha.
_c.DrawRect((_r.getObject()),starter.projectStatus.backgroundColour,true,(float) (1));
 };
// The canvas matrix starts from a new identity matrix. translate, rotate2 and scale2 then act on
// the canvas, and the bitmap is drawn with that same matrix object.
_matrix.Initialize();
_drawing.SetMatrix(_c,_matrix);
// The x offset is translate.x times zoom, minus pivot.x, minus the selection's left edge times
// zoom, minus pre_scale.x. With translate.x 100, zoom 2, pivot.x 50, left 10 and pre_scale.x 5,
// the offset is 200 - 50 - 20 - 5 = 125. The y offset uses selectionRect.bottom rather than top.
_drawing.translate(_c,(float) ((_translate.x*_zoomfactor-_pivot.x)-starter.selectionRect.left*_zoomfactor-_pre_scale.x),(float) ((_translate.y*_zoomfactor-_pivot.y)-starter.selectionRect.bottom*_zoomfactor-_pre_scale.y));
// The rotation is negated and turns about the pivot, as does the zoomed scale below.
_drawing.rotate2(_c,(float) (-_rotation),_pivot.x,_pivot.y);
_drawing.scale2(_c,(float) (_scale.x*_zoomfactor),(float) (_scale.y*_zoomfactor),_pivot.x,_pivot.y);
_paint.Initialize();
_drawing.drawBitmap4(_c,(android.graphics.Bitmap)(_image.getObject()),_matrix,_paint);
starter._rendercount++;
return _c.getBitmap();
}
/**
 * Renders a preview sized to the project's target crop, scaled so that its longer side equals
 * maxOutputDimension. The background is the background image if there is one, otherwise the
 * background colour when not zoomed, or a blurred, enlarged copy of the image when zoomed. The
 * image is then drawn on top, blurred first when magnified more than five times. With _isthreaded,
 * the result is also posted to main's previewFrame.
 */
public static CanvasWrapper.BitmapWrapper  _renderpreview(BA _ba,CanvasWrapper.BitmapWrapper _image,bitmapfunctions._pointf _pivot,bitmapfunctions._pointf _scale,float _rotation,bitmapfunctions._pointf _translate,bitmapfunctions._point _pre_scale,float _grid_factor,CanvasWrapper.BitmapWrapper _background_image,float _zoomfactor,boolean _isthreaded) throws Exception{
ABExtDrawing _drawing = null;
ABExtDrawing.ABPaint _paint = null;
ABExtDrawing.ABMatrix _matrix = null;
CanvasWrapper _c = null;
ImageViewWrapper _iv = null;
bitmapfunctions._pointf _crop = null;
CanvasWrapper.RectWrapper _r = null;
float _rscaled = 0f;
int[] _bgcolours = null;
float _factor = 0f;
FastBlurUtil _f = null;
CanvasWrapper.BitmapWrapper _drawimage = null;
_drawing = new ABExtDrawing();
_paint = new ABExtDrawing.ABPaint();
_matrix = new ABExtDrawing.ABMatrix();
_c = new CanvasWrapper();
_iv = new ImageViewWrapper();
_crop = new bitmapfunctions._pointf();
_r = new CanvasWrapper.RectWrapper();
_crop.x = (float) ((starter.projectStatus.targetCrop.getRight())-(starter.projectStatus.targetCrop.getLeft()));
_crop.y = (float) ((starter.projectStatus.targetCrop.getBottom())-(starter.projectStatus.targetCrop.getTop()));
// scale so that the larger side of the crop fits the maximum output dimension
_rscaled = (float) ((starter.projectStatus.maxOutputDimension)/anywheresoftware.b4a.keywords.Common.Max(_crop.x,_crop.y));
// A scale below 1 means the crop is larger than the output limit, and such renders are counted. A
// 4000 by 3000 crop with a limit of 2000 gives 0.5 and a 2000 by 1500 canvas.
if (_rscaled<1) { 
starter._scaledrendercount++;};
_iv.Initialize(_ba,"");
_iv.setWidth((int) (anywheresoftware.b4a.keywords.Common.Round(_crop.x*_rscaled)));
_iv.setHeight((int) (anywheresoftware.b4a.keywords.Common.Round(_crop.y*_rscaled)));
_c.Initialize((android.view.View)(_iv.getObject()));
_c.setAntiAlias(true);
_r.Initialize((int) (0),(int) (0),_iv.getWidth(),_iv.getHeight());
if ((_background_image!= null) && _background_image.IsInitialized()) { 
_c.DrawBitmap((android.graphics.Bitmap)(_background_image.getObject()),(android.graphics.Rect)(anywheresoftware.b4a.keywords.Common.Null),(android.graphics.Rect)(_r.getObject()));
 }else if(_zoomfactor==1){ 
// background colour with its alpha weighted by the grid factor
_bgcolours = cc.getARGB(_ba,starter.projectStatus.backgroundColour);
// The alpha is multiplied by the grid factor and truncated, so alpha 255 with factor 0.5 gives
// 127; red, green and blue stay as stored.
_c.DrawRect((_r.getObject()),anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (_bgcolours[(int) (0)]*_grid_factor),_bgcolours[(int) (1)],_bgcolours[(int) (2)],_bgcolours[(int) (3)]),true,(float) (1));
 };
_paint.Initialize();
// when zoomed, draw an enlarged and blurred copy of the image as background
if (_zoomfactor!=1) { 
// The zoomed underlay uses the same placement as the main pass below, but its scale is also
// multiplied by the zoom factor.
_matrix.Initialize();
_drawing.SetMatrix(_c,_matrix);
// The x offset is translate.x times the render scale times pre_scale.x, divided by the image
// width, minus pivot.x and minus the crop's left edge times the render scale. Unlike
// _drawtransformed, the y offset uses the crop's top edge.
_drawing.translate(_c,(float) ((_translate.x*_rscaled*_pre_scale.x)/(double)_image.getWidth()-_pivot.x-(starter.projectStatus.targetCrop.getLeft()*_rscaled)),(float) ((_translate.y*_rscaled*_pre_scale.y)/(double)_image.getHeight()-_pivot.y-(starter.projectStatus.targetCrop.getTop()*_rscaled)));
_drawing.rotate2(_c,(float) (-_rotation),_pivot.x,_pivot.y);
_drawing.scale2(_c,(float) (_scale.x*_rscaled*_zoomfactor),(float) (_scale.y*_rscaled*_zoomfactor),_pivot.x,_pivot.y);
_drawing.drawBitmap4(_c,(android.graphics.Bitmap)(_image.getObject()),_matrix,_paint);
_matrix.Initialize();
_drawing.SetMatrix(_c,_matrix);
_drawing.scale2(_c,(float) (1),(float) (1),_pivot.x,_pivot.y);
// The whole canvas, now holding the enlarged image, is blurred and drawn back over itself with an
// identity matrix, so the sharp image drawn next sits on a blurred copy.
_drawing.drawBitmap4(_c,_drawing.Blur(_c.getBitmap().getObject(),(float) (15),(int) (1)),_matrix,_paint);
 };
_matrix.Initialize();
_drawing.SetMatrix(_c,_matrix);
_drawing.translate(_c,(float) ((_translate.x*_rscaled*_pre_scale.x)/(double)_image.getWidth()-_pivot.x-(starter.projectStatus.targetCrop.getLeft()*_rscaled)),(float) ((_translate.y*_rscaled*_pre_scale.y)/(double)_image.getHeight()-_pivot.y-(starter.projectStatus.targetCrop.getTop()*_rscaled)));
_drawing.rotate2(_c,(float) (-_rotation),_pivot.x,_pivot.y);
_drawing.scale2(_c,(float) (_scale.x*_rscaled),(float) (_scale.y*_rscaled),_pivot.x,_pivot.y);
// The factor is the larger of the canvas-to-image width and height ratios. A 2000-pixel-wide
// canvas and a 300-pixel-wide image give about 6.7, which is above 5, so the blurred source is
// used.
_factor = (float) (anywheresoftware.b4a.keywords.Common.Max(_c.getBitmap().getWidth()/(double)_image.getWidth(),_c.getBitmap().getHeight()/(double)_image.getHeight()));
// soften the source when it is magnified by more than 5x
if (_factor>5) { 
_f = new FastBlurUtil();
_drawimage = (CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(),FastBlurUtil.doBlur((android.graphics.Bitmap)(_image.getObject()),(int) (1),false));
 }else {
_drawimage = _image;
 };
_drawing.drawBitmap4(_c,(android.graphics.Bitmap)(_drawimage.getObject()),_matrix,_paint);
// When run from a thread, the frame is sent to main's previewFrame as well as being returned.
if (_isthreaded) { 
anywheresoftware.b4a.keywords.Common.CallSubNew2((_ba.processBA != null ? _ba.processBA : _ba),main.getObject(),"previewFrame",_c.getBitmap());
 };
return _c.getBitmap();
}
	
	// Renders the bitmap into a square image of the selection's output size
	public static CanvasWrapper.BitmapWrapper renderScaledBitmap(BA ba, CanvasWrapper.BitmapWrapper bw, 
			bitmapfunctions._pointf pivotPoint, bitmapfunctions._pointf endScale, float endRot, bitmapfunctions._pointf endOffset, bitmapfunctions._pointf positionOffsets, float renderTolerance) throws Exception {
		
		ABExtDrawing.ABMatrix matrix1 = new ABExtDrawing.ABMatrix();
		CanvasWrapper cw = new CanvasWrapper();
		ABExtDrawing.ABPaint paint1 = new ABExtDrawing.ABPaint();
		ABExtDrawing ab1 = new ABExtDrawing();
		ImageViewWrapper iw1 = new ImageViewWrapper();
		bitmapfunctions._pointf crop = new bitmapfunctions._pointf();
		CanvasWrapper.RectWrapper rect1 = new CanvasWrapper.RectWrapper();
		
		float renderFactor = 1f;
		
		// Find the rectangle that includes all of the handles
		crop.x = starter.selectionRect.right - starter.selectionRect.left;
		crop.y = starter.selectionRect.bottom - starter.selectionRect.top;
		
		// Find the optimum size for the temp ImageView
		renderFactor = (float)((double)starter.renderSize / Common.Max(crop.x, crop.y));	
		
		// The output is a square of side starter.renderSize, and renderFactor fits the larger
		// selection side to it. A side of 1000 and a 400 x 250 selection give a factor of 2.5.
		iw1.Initialize(ba, "");
		iw1.setWidth(starter.renderSize);
		iw1.setHeight(starter.renderSize);
		
		cw.Initialize(iw1.getObject());
		cw.setAntiAlias(true);
		
		// Fill with background colour
		rect1.Initialize(0, 0, iw1.getWidth(), iw1.getHeight());
		int[] colourArray1 = cc.getARGB(ba, starter.projectStatus.backgroundColour);
		// Alpha is forced to 255, so this render always has an opaque background whatever alpha
		// the stored colour has.
		int color1 = Colors.ARGB(255, colourArray1[1], colourArray1[2], colourArray1[3]);
		cw.DrawRect(rect1.getObject(), color1, true, 1f);

		// The x offset is endOffset.x times renderFactor times renderSize, divided by the bitmap
		// width, minus pivot.x, the selection's left edge times renderFactor, and
		// positionOffsets.x. With endOffset.x 100, factor 2.5, renderSize 1000, width 500, pivot.x
		// 200, left 20 and offset 10, it is 500 - 200 - 50 - 10 = 240. The y offset uses
		// selectionRect.bottom.
		matrix1.Initialize();
		ab1.SetMatrix(cw, matrix1);
		
		// Translate: scaled offset relative to the image size, minus pivot, selection origin and fixed offsets
		ab1.translate(cw,
			(float)((double)(endOffset.x * renderFactor * starter.renderSize) / (double)bw.getWidth() - (double)pivotPoint.x - (double)(starter.selectionRect.left * renderFactor) - (double)positionOffsets.x),
			(float)((double)(endOffset.y * renderFactor * starter.renderSize) / (double)bw.getHeight() - (double)pivotPoint.y - (double)(starter.selectionRect.bottom * renderFactor) - (double)positionOffsets.y));
		
		// Rotate
		ab1.rotate2(cw, -endRot, pivotPoint.x, pivotPoint.y);
		
		// Scale
		ab1.scale2(cw, endScale.x * renderFactor, endScale.y * renderFactor, pivotPoint.x, pivotPoint.y);

		paint1.Initialize();
		// The bitmap is drawn with a plain paint, so the image is fully opaque.
		ab1.drawBitmap4(cw,  bw.getObject(), matrix1, paint1);
		
		return cw.getBitmap();
	}
	
	// Renders to a bitmap sized to the target crop, interpolating the transform by startOffsetFactor
	public static CanvasWrapper.BitmapWrapper renderCroppedBitmap(BA ba, CanvasWrapper.BitmapWrapper bw, 
			bitmapfunctions._pointf pivotPoint, bitmapfunctions._pointf endScale, float endRot, bitmapfunctions._pointf endOffset, bitmapfunctions._pointf positionOffsets,
			float startRot, bitmapfunctions._point startOffset, float startOffsetFactor, float startImageZoom, float renderTolerance,
			float endImageZoom, CanvasWrapper.BitmapWrapper backgroundImage) throws Exception {
					
		ABExtDrawing ab1 = new ABExtDrawing();
		ABExtDrawing.ABPaint paint1 = new ABExtDrawing.ABPaint();
		ABExtDrawing.ABMatrix matrix1 = new ABExtDrawing.ABMatrix();
		CanvasWrapper cw = new CanvasWrapper();
		ImageViewWrapper iw1 = new ImageViewWrapper();
		bitmapfunctions._pointf crop = new bitmapfunctions._pointf();
		CanvasWrapper.RectWrapper rect1 = new CanvasWrapper.RectWrapper();
		bitmapfunctions._pointf targetScale = new bitmapfunctions._pointf();
	    bitmapfunctions._pointf startZoomOffset = new bitmapfunctions._pointf();
	    float targetRot = 0f;
	    
		// Interpolate scale, offset and rotation by startOffsetFactor
		float inverseFactor = 1f - startOffsetFactor;
		float baseScale = endImageZoom * inverseFactor;
		// At factor 0 the scale is endImageZoom, the offset is positionOffsets and the angle is
		// startRot. At factor 1 they are endScale, endOffset and endRot. With factor 0.25,
		// endImageZoom 1 and endScale.x 2, the x scale is 0.75 + 0.5 = 1.25.
		targetScale.x = baseScale + endScale.x * startOffsetFactor;
		targetScale.y = baseScale + endScale.y * startOffsetFactor;
		startZoomOffset.x = positionOffsets.x * inverseFactor + endOffset.x * startOffsetFactor;
		startZoomOffset.y = positionOffsets.y * inverseFactor + endOffset.y * startOffsetFactor;
		targetRot = startRot * inverseFactor + endRot * startOffsetFactor;
		
		float renderFactor = 1f;
					
		// Size of the target crop
		crop.x = starter.projectStatus.targetCrop.getRight() - starter.projectStatus.targetCrop.getLeft();
		crop.y = starter.projectStatus.targetCrop.getBottom() - starter.projectStatus.targetCrop.getTop();
		
		// Find the optimum size for the temp ImageView
		renderFactor = (float)(starter.projectStatus.maxOutputDimension / Common.Max(crop.x, crop.y));	
		
		// Increment frame zoom counter if required
		if (renderFactor < 1f) {
			// This counts frames whose crop is larger than the output limit; _mapptstocropr raises
			// the same counter.
			starter._framezoomcount++;
		}
		
		iw1.Initialize(ba, "");

		// The canvas size is the crop times renderFactor, rounded. An 80 by 60 crop with a limit
		// of 1000 gives factor 12.5 and a 1000 by 750 canvas.
		iw1.setWidth((int)Common.Round(crop.x * renderFactor));
		iw1.setHeight((int)Common.Round(crop.y * renderFactor));

		cw.Initialize(iw1.getObject());
		cw.setAntiAlias(true);
		
		// Fill with background image or colour
		rect1.Initialize(0, 0, iw1.getWidth(), iw1.getHeight());
		if (backgroundImage != null && backgroundImage.IsInitialized()) {
			cw.DrawBitmap(backgroundImage.getObject(), (Rect) Common.Null, rect1.getObject());
		} else {
			int[] colourArray1 = cc.getARGB(ba, starter.projectStatus.backgroundColour);
			// The fill's alpha comes from startImageZoom: 1 gives an opaque fill and 0.5 gives
			// alpha 127, so the background can be partly transparent.
			cw.DrawRect(rect1.getObject(), Colors.ARGB((int)((double)startImageZoom * 255.0), colourArray1[1], colourArray1[2], colourArray1[3]), true, 1f);

		}
		
		matrix1.Initialize();
		// The translation below multiplies the blended offset by startOffset, where
		// renderScaledBitmap uses renderSize, and subtracts the crop's left and top edges times
		// renderFactor.
		ab1.SetMatrix(cw, matrix1);
				
		// Translate: scaled offset relative to the image size, minus pivot and crop origin
		ab1.translate(cw,  
			(float)((double)(startZoomOffset.x * renderFactor * startOffset.x) / (double)bw.getWidth() - 
			(double)pivotPoint.x - 
			(double)(starter.projectStatus.targetCrop.getLeft() * renderFactor)),
			(float)((double)(startZoomOffset.y * renderFactor * startOffset.y) / (double)bw.getHeight() - 
			(double)pivotPoint.y - 
			(double)(starter.projectStatus.targetCrop.getTop() * renderFactor)));
		
		// Rotate
		ab1.rotate2(cw, -targetRot, pivotPoint.x, pivotPoint.y);
				
		// Scale
		ab1.scale2(cw, targetScale.x * renderFactor, targetScale.y * renderFactor, pivotPoint.x, pivotPoint.y);

		paint1.Initialize();
		// renderTolerance sets the image's opacity: 1 draws it opaque, and 0.4 gives alpha 102
		// over the background.
		paint1.SetAlpha((int)((double)renderTolerance * 255.0));
		ab1.drawBitmap4(cw,  bw.getObject(), matrix1, paint1);
		
		return cw.getBitmap();
	}
	
	// Transforms the points in place by rotation, scale and offsets around the pivot point
	public static String transformPoints(BA ba, bitmapfunctions._pointf[] points, bitmapfunctions._pointf pivotPoint, bitmapfunctions._pointf selectionScaleFactors, float selectionRot, bitmapfunctions._pointf selectionOffset, bitmapfunctions._pointf fixedOffset, float zoom) throws Exception {
		
		double sin1 = 0;
		double cos1 = 0;;
		bitmapfunctions._pointf temp = new bitmapfunctions._pointf();
		bitmapfunctions._pointf cumTransPoint = new bitmapfunctions._pointf();
		int np = 0;
		int i = 0;
		
		// Set up
		temp.Initialize();
		cumTransPoint.Initialize();
		
		// Setup rotation values (degrees to radians)
		sin1 = Common.Sin(-(float)((double)selectionRot / 57.2958));
		// Angles are in degrees. Dividing by 57.2958 converts them to radians with the sign
		// flipped, and sine and cosine are computed once for all points.
		cos1 = Common.Cos(-(float)((double)selectionRot / 57.2958));
		np = points.length - 1;
		
		// Perform translation on all points relative to pivot point
		for (i = 0; i <= np; i++) {
			
			// Establish relative position of point
			temp.x = (points[i].x - pivotPoint.x) * zoom;
			// Worked example: point (110, 50), pivot (100, 50) and zoom 2 give temp (20, 0). At 90
			// degrees sin1 is -1 and cos1 is 0, so with scale (1, 1) the rotated point is (0,
			// -20). The zoomed selection offset is then added, and the zoomed selection left and
			// bottom edges and fixedOffset are subtracted.
			temp.y = (points[i].y - pivotPoint.y) * zoom;
			// Perform rotation
			cumTransPoint.x = (float)((double)(temp.x * cos1 - temp.y * sin1) * selectionScaleFactors.x);
			cumTransPoint.y = (float)((double)(temp.y * cos1 + temp.x * sin1) * selectionScaleFactors.y);
			
			// Convert from canvas-relative coords to selection-relative coords
			points[i].x = (cumTransPoint.x + (selectionOffset.x * zoom)) - (starter.selectionRect.left * zoom) - fixedOffset.x;
			// Points are overwritten in place, and the y origin is the selection's bottom edge,
			// not its top.
			points[i].y = (cumTransPoint.y + (selectionOffset.y * zoom)) - (starter.selectionRect.bottom * zoom) - fixedOffset.y;
			
		}
		
		return "";
	}
	
	// Transforms the points in place like transformPoints, with an extra image zoom on the scale
	public static String transformPointsScaled(BA ba, bitmapfunctions._pointf[] points, bitmapfunctions._pointf pivotPoint, bitmapfunctions._pointf selectionScaleFactors, float selectionRot, bitmapfunctions._pointf selectionOffset, bitmapfunctions._pointf fixedOffset, float zoom, float imgZoom) throws Exception {
		
		double sin1 = 0;
		double cos1 = 0;;
		bitmapfunctions._pointf temp = new bitmapfunctions._pointf();
		bitmapfunctions._pointf cumTransPoint = new bitmapfunctions._pointf();
		int np = 0;
		int i = 0;
		
		// Set up
		temp.Initialize();
		cumTransPoint.Initialize();
		
		// Setup rotation values (degrees to radians)
		sin1 = Common.Sin(-(float)((double)selectionRot / 57.2958));
		cos1 = Common.Cos(-(float)((double)selectionRot / 57.2958));
		np = points.length - 1;
		
		// Perform translation on all points relative to pivot point
		for (i = 0; i <= np; i++) {
			
			// Establish relative position of point
			temp.x = (points[i].x - pivotPoint.x) * zoom;
			temp.y = (points[i].y - pivotPoint.y) * zoom;
			// Perform rotation
			cumTransPoint.x = (float)((double)(temp.x * cos1 - temp.y * sin1) * (double)(selectionScaleFactors.x * imgZoom));
			// This works as in transformPoints, except that the scale factors are multiplied by
			// imgZoom. With a selection scale of 2 and imgZoom 1.5, the rotated offset is
			// stretched three times.
			cumTransPoint.y = (float)((double)(temp.y * cos1 + temp.x * sin1) * (double)(selectionScaleFactors.y * imgZoom));
			
			// Convert from canvas-relative coords to selection-relative coords
			points[i].x = (cumTransPoint.x + (selectionOffset.x * zoom)) - (starter.selectionRect.left * zoom) - fixedOffset.x;
			// The caller's array is changed in place, as in transformPoints.
			points[i].y = (cumTransPoint.y + (selectionOffset.y * zoom)) - (starter.selectionRect.bottom * zoom) - fixedOffset.y;
			
		}
		
		return "";
	}
	
    // Maps points into the output crop: scales them so the crop fits the maximum output
    // dimension, rotates them around the origin and shifts them relative to the crop.
    public static String _mapptstocropr(BA ba, bitmapfunctions._pointf[] _pts, bitmapfunctions._pointf _origin,
            bitmapfunctions._pointf _scale, float _angle, bitmapfunctions._pointf _center,
            bitmapfunctions._point _reference, bitmapfunctions._point _size) throws Exception {
        bitmapfunctions._pointf _cropsize = new bitmapfunctions._pointf();
        _cropsize.x = starter.projectStatus.targetCrop.getRight() - starter.projectStatus.targetCrop.getLeft();
        _cropsize.y = starter.projectStatus.targetCrop.getBottom() - starter.projectStatus.targetCrop.getTop();
        double _maxdim = starter.projectStatus.maxOutputDimension;
        // _s fits the crop's longer side to maxOutputDimension; a 400 by 300 crop with a limit of
        // 2000 gives 5.
        float _s = (float) (_maxdim / Common.Max(_cropsize.x, _cropsize.y));
        // This raises the same frame zoom counter as renderCroppedBitmap when the crop exceeds the
        // output limit.
        if (_s < 1.0F) {
            starter._framezoomcount++;
        }
        bitmapfunctions._pointf _xy = new bitmapfunctions._pointf();
        bitmapfunctions._pointf _cxy = new bitmapfunctions._pointf();
        _xy.Initialize();
        _cxy.Initialize();
        // Degrees are converted to radians with the sign flipped, matching the other point
        // mappers.
        double _rad = -(float) (_angle / 57.2958);
        double _sina = Common.Sin(_rad);
        double _cosa = Common.Cos(_rad);
        int _limit = _pts.length - 1;
        for (int _i = 0; _i <= _limit; _i++) {
            _xy.x = (_pts[_i].x - _origin.x) * _s;
            _xy.y = (_pts[_i].y - _origin.y) * _s;
            _cxy.x = (float) (_scale.x * (_xy.x * _cosa - _xy.y * _sina));
            _cxy.y = (float) (_scale.y * (_xy.y * _cosa + _xy.x * _sina));
            // The new x is the rotated point plus center.x times _s times reference.x over size.x,
            // minus the crop's left edge times _s. With center.x 50, _s 2, reference.x 400, size.x
            // 800 and crop left 10, the shift is 50 - 20 = 30.
            _pts[_i].x = (float) (_cxy.x + (double) (_center.x * _s * _reference.x) / (double) _size.x
                    - starter.projectStatus.targetCrop.getLeft() * _s);
            // The y value uses the crop's top edge in the same way.
            _pts[_i].y = (float) (_cxy.y + (double) (_center.y * _s * _reference.y) / (double) _size.y
                    - starter.projectStatus.targetCrop.getTop() * _s);
        }
        return "";
    }

    // Maps points onto the workspace: zooms them around the origin, rotates and scales them,
    // then shifts them by the centre, the workspace bounds and the given offset.
    public static String _maptoworkspace(BA ba, bitmapfunctions._pointf[] _pts, bitmapfunctions._pointf _origin,
            bitmapfunctions._pointf _scale, float _angle, bitmapfunctions._pointf _center,
            bitmapfunctions._pointf _offset, float _zoom, bitmapfunctions._point _size) throws Exception {
        bitmapfunctions._pointf _xy = new bitmapfunctions._pointf();
        bitmapfunctions._pointf _cxy = new bitmapfunctions._pointf();
        bitmapfunctions._pointf _unit = new bitmapfunctions._pointf();
        _unit.Initialize();
        // This gives workspace units per pixel of the given size: a workspace size of 1000 and
        // size.x 500 give 2.
        _unit.x = (float) ((double) starter._workspacesize / (double) _size.x);
        _unit.y = (float) ((double) starter._workspacesize / (double) _size.y);
        _xy.Initialize();
        _cxy.Initialize();
        double _rad = -(float) (_angle / 57.2958);
        double _sin = Common.Sin(_rad);
        double _cos = Common.Cos(_rad);
        int _limit = _pts.length - 1;
        for (int _i = 0; _i <= _limit; _i++) {
            _xy.x = (_pts[_i].x - _origin.x) * _zoom;
            _xy.y = (_pts[_i].y - _origin.y) * _zoom;
            _cxy.x = (float) ((_xy.x * _cos - _xy.y * _sin) * _scale.x);
            _cxy.y = (float) ((_xy.y * _cos + _xy.x * _sin) * _scale.y);
            // The new x is the rotated point plus center.x times zoom times the unit, minus the
            // workspace rect's left edge times zoom and the offset. The y value uses the rect's
            // bottom edge.
            _pts[_i].x = _cxy.x + _center.x * _zoom * _unit.x - starter._workspacerect.left * _zoom - _offset.x;
            _pts[_i].y = _cxy.y + _center.y * _zoom * _unit.y - starter._workspacerect.bottom * _zoom - _offset.y;
        }
        return "";
    }

    public static String _scrolltoname(BA ba, customlistview _customlistview1, String _innames) throws Exception {
        PanelWrapper _p = new PanelWrapper();
        LabelWrapper _l = new LabelWrapper();
        String _wn = "";
        int _limit = _customlistview1._getsize() - 1;
        for (int _i = 0; _i <= _limit; _i++) {
            _p = (PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(),
                    (ViewGroup) _customlistview1._getpanel(_i).getObject());
            // Index 2 is the title label in panels built by buildPosterPanel, which adds the
            // background canvas view, the image view and then the label.
            _l = (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(),
                    (TextView) _p.GetView(2).getObject());
            // Titles have the form "name (size)", or name, newline, then (size), so cutting one
            // character before the bracket drops the space or newline. "clip.mp4 (3 MB)" gives
            // clip.mp4. A name that itself contains a bracket is cut at its first bracket.
            int _bracket = _l.getText().indexOf("(");
            if (_bracket != -1) {
                // the name ends one character before the bracketed suffix
                _wn = _l.getText().substring(0, _bracket - 1).trim();
            } else {
                _wn = _l.getText().trim();
            }
            // The comparison is exact and case-sensitive, and only the first match is used.
            if ((_wn).equals(_innames)) {
                // The list scrolls only when the item is outside the visible range, so an item
                // already on screen does not move.
                if (_i < _customlistview1._getfirstvisibleindex() || _i > _customlistview1._getlastvisibleindex()) {
                    _customlistview1._scrolltoitem(_i);
                }
                return "";
            }
        }
        return "";
    }

    public static String _setactivitybackground(BA ba, ConcreteViewWrapper _v) throws Exception {
        ABExtDrawing _draw = new ABExtDrawing();
        BitmapDrawable _bd = new BitmapDrawable();
        CanvasWrapper.BitmapWrapper _abmp = new CanvasWrapper.BitmapWrapper();
        CanvasWrapper.BitmapWrapper _bmpr = null;
        getpathfromcontentresultasync._dirandfilename _bg = null;
        // Without a project status or a name, the view is left as it is.
        if (starter.projectStatus == null) {
            return "";
        }
        if (starter.projectStatus.nameL == null) {
            return "";
        }
        if ((starter.projectStatus.nameL).equals("") == false) {
            // The open project's thumb.jpg is preferred. The list background asset is the
            // fallback, and it is also used when no project is open.
            _bg = _getthumblocation(ba, starter.projectStatus.nameL);
            if (File.Exists(_bg.Dir, _bg.Filename)) {
                // The bitmap is loaded already resized to the view with its aspect ratio kept,
                // then blurred with radius 4.
                _abmp = (CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(),
                        _draw.Blur(Common.LoadBitmapResize(_bg.Dir, _bg.Filename, _v.getWidth(), _v.getHeight(), true).getObject(),
                        4.0F, 1));
            } else {
                try {
                    _abmp = (CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(),
                            _draw.Blur(Common.LoadBitmapResize(File.getDirAssets(), starter._listbackground, _v.getWidth(),
                            _v.getHeight(), true).getObject(), 4.0F, 1));
                } catch (Exception e16) {
                    (ba.processBA == null ? ba : ba.processBA).setLastException(e16);
                    cc.logError(ba, "Error: " + BA.NumberToString(5261));
                }
            }
        } else {
            try {
                _abmp = (CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(),
                        _draw.Blur(Common.LoadBitmapResize(File.getDirAssets(), starter._listbackground, _v.getWidth(),
                        _v.getHeight(), true).getObject(), 4.0F, 1));
            } catch (Exception e21) {
                (ba.processBA == null ? ba : ba.processBA).setLastException(e21);
                cc.logError(ba, "Error: " + BA.NumberToString(52629) + " " + Common.LastException(ba).getMessage());
            }
        }
        // If every load failed, the bitmap stays uninitialized and the background is not changed.
        if (_abmp.IsInitialized()) {
            // The blurred bitmap goes through cc._resizebitmap with the view's width and height
            // before becoming a BitmapDrawable background.
            _bmpr = (CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(),
                    (Bitmap) cc._resizebitmap(ba,
                    (B4XViewWrapper.B4XBitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper.B4XBitmapWrapper(),
                    (Bitmap) _abmp.getObject()), _v.getWidth(), _v.getHeight()).getObject());
            _bd.Initialize(_bmpr.getObject());
            _v.setBackground(_bd.getObject());
        }
        return "";
    }

    public static String _setprojectname(BA ba, String _name) throws Exception {
        // Passing true means that clearing the name also refreshes the project stats.
        _assignprojectname(ba, _name, true);
        return "";
    }

    public static String _assignprojectname(BA ba, String _name, boolean _updatestats) throws Exception {
        // Both the name as given and a lower-case copy are kept; the lower-case copy is the one
        // used to build paths.
        starter.projectStatus.name = _name;
        starter.projectStatus.nameL = _name.toLowerCase();
        // An empty name clears the images folder and the target image, and only this branch
        // honours _updatestats.
        if ((_name).equals("")) {
            starter.projectStatus.imagesDir = "";
            starter.projectStatus.targetImage.Dir = "";
            starter.projectStatus.targetImage.Filename = "";
            if (_updatestats) {
                BA _target = ba.processBA != null ? ba.processBA : ba;
                Common.CallSubNew(_target, starter.getObject(), "updateProjectStats");
            }
        } else {
            starter._projectstatus _status = starter.projectStatus;
            // A non-empty name sets imagesDir to <root>/<lower name>/images and points the target
            // image's folder there, keeping the target's file name.
            _status.imagesDir = starter._rootdir + "/" + starter.projectStatus.nameL + "/images";
            getpathfromcontentresultasync._dirandfilename _targetimage = starter.projectStatus.targetImage;
            _targetimage.Dir = starter.projectStatus.imagesDir;
        }
        return "";
    }
	public static String _sortmetadata(BA ba, boolean _ascending, boolean _undatedfirst) throws Exception {
		// Grouping by date needs ordering by date and more than one dated image; otherwise the
		// whole list is sorted by addedOrderPos alone.
		if (starter.projectStatus.numDated>1 && starter.projectStatus.orderByDate) { 
			List _datedmeta = new List();
			List _undatedmeta = new List();
			_datedmeta.Initialize();
			_undatedmeta.Initialize();
			starter._imagemeta _im = new starter._imagemeta();
			{
				final int step8 = 1;
				final int limit8 = (int) (starter.imageList.getSize()-1);
				int _n1 = (int) (0) ;
				for (;_n1 <= limit8 ;_n1 = _n1 + step8 ) {
					// Each image goes into exactly one group, chosen by its dated flag.
					_im = (starter._imagemeta)(starter.imageList.Get(_n1));
					if (_im.dated) { 
						_datedmeta.Add((Object)(_im));}
					else {
						_undatedmeta.Add((Object)(_im));};
				}
			};
			// _ascending sets the direction for both groups. Dated images sort by dateTicks and undated
			// ones by addedOrderPos.
			_datedmeta.SortType("dateTicks",_ascending);
			_undatedmeta.SortType("addedOrderPos",_ascending);
			// Example with orderByDate on and two dated images: undated A, dated B at tick 5 and
			// dated C at tick 2, sorted ascending with undated last, give C, B, A.
			starter.imageList.Clear();
			// _undatedfirst puts the undated images before the dated ones
			if (_undatedfirst) { 
				starter.imageList.AddAll(_undatedmeta);
				starter.imageList.AddAll(_datedmeta);}
			else {
				starter.imageList.AddAll(_datedmeta);
				starter.imageList.AddAll(_undatedmeta);};
		}else 
		{
			starter.imageList.SortType("addedOrderPos",_ascending);
		};
		return "";
	}
	public static String _firstword(BA ba, String _text) throws Exception {
		String _res = "";
		int _n = 0;
		_res = "";
		_n = 0;
		// A line break (Common.CRLF) wins over a space wherever they are, so "a b", newline, "c"
		// returns "a b", because the line break is searched for first.
		_n = _text.indexOf(Common.CRLF);
		if (_n!=-1) { 
			_res = _text.substring((int) (0),_n);
		}else {
			_n = _text.indexOf(" ");
			if (_n!=-1) { 
				_res = _text.substring((int) (0),_n);
			}else {
				// With neither separator the result stays empty and an error is logged, so a
				// single word returns an empty string.
				cc._logmessage(ba,"Error: 528291");
			};
		};
		if (true) return _res;
		return "";
	}
	public static String _showmessage(BA ba, String _message, boolean _longduration) throws Exception {
		Common.ToastMessageShow(BA.ObjectToCharSequence(_message),_longduration);
		// Every message shown is also kept in starter.recentMessages.
		starter.recentMessages.Add((Object)(_message));
		// Only the oldest entry is dropped per call, so the list holds at most maxRecentMessages
		// messages once it is full.
		if (starter.recentMessages.getSize()>starter.maxRecentMessages) { 
			starter.recentMessages.RemoveAt((int) (0));};
		return "";
	}
	public static String _rotatepoints(BA ba, bitmapfunctions._pointf[] _points, bitmapfunctions._pointf _centre, bitmapfunctions._pointf _divisor, float _angle, bitmapfunctions._pointf _pivot, bitmapfunctions._pointf _offset, float _scale) throws Exception {
		// degrees to radians
		float _radians = (float) (_angle/(double)57.2958);
		final int limit = _points.length-1;
		for (int _i = 0; _i <= limit; _i++) {
			// The offset is added to the caller's points in place before mapping, so it stays in
			// the array.
			_points[_i].x += _offset.x;
			_points[_i].y += _offset.y;
			// The pivot term is the pivot times scale minus the selection's left edge times scale;
			// y uses the selection's bottom edge.
			float _px = (float) ((_points[_i].x-(_pivot.x*_scale-starter.selectionRect.left*_scale))/(double)_divisor.x);
			float _py = (float) ((_points[_i].y-(_pivot.y*_scale-starter.selectionRect.bottom*_scale))/(double)_divisor.y);
			// rotate the point back by the angle, then move it onto the centre
			double _a = -_radians;
			// The divisor, cos squared plus sin squared, is 1, so this is a plain rotation.
			// Example with angle 0, scale 2, pivot (100, 50), left 10, bottom 20, divisor (1, 1),
			// centre (100, 50) and zero offset: point (60, 40) gives (-120, -20), then (-60, -10)
			// after halving, and (40, 40) after adding the centre.
			float _rx = (float) ((Common.Cos(_a)*_px+Common.Sin(_a)*_py)
					/(Common.Cos(_a)*Common.Cos(_a)+Common.Sin(_a)*Common.Sin(_a)));
			float _ry = (float) ((_py*Common.Cos(_a)-_px*Common.Sin(_a))
					/(Common.Cos(_a)*Common.Cos(_a)+Common.Sin(_a)*Common.Sin(_a)));
			// Dividing by the scale, then adding the centre, returns the point to unscaled
			// coordinates around the centre.
			_points[_i].x = (float) (_rx/(double)_scale+_centre.x);
			_points[_i].y = (float) (_ry/(double)_scale+_centre.y);
		}
		return "";
	}
	public static String _rotatepointsscaled(BA ba, bitmapfunctions._pointf[] _points, bitmapfunctions._pointf _centre, bitmapfunctions._pointf _divisor, float _angle, bitmapfunctions._pointf _pivot, bitmapfunctions._pointf _offset, float _scale, bitmapfunctions._point _ppoint) throws Exception {
		bitmapfunctions._pointf _mpoint = new bitmapfunctions._pointf();
		_mpoint.Initialize();
		_mpoint.x = (float) (starter.renderSize/(double)_ppoint.x);
		_mpoint.y = (float) (starter.renderSize/(double)_ppoint.y);
		// With _factor fixed at (1, 1), the pivot term below equals the one in _rotatepoints.
		bitmapfunctions._pointf _factor = cc._makepointf(ba,1.0f,1.0f);
		// degrees to radians
		float _radians = (float) (_angle/(double)57.2958);
		final int limit = _points.length-1;
		for (int _i = 0; _i <= limit; _i++) {
			_points[_i].x += _offset.x;
			_points[_i].y += _offset.y;
			float _px = (float) ((_points[_i].x-(_pivot.x*_scale*_factor.x-starter.selectionRect.left*_scale))/(double)_divisor.x);
			float _py = (float) ((_points[_i].y-(_pivot.y*_scale*_factor.y-starter.selectionRect.bottom*_scale))/(double)_divisor.y);
			// rotate the point back by the angle, then move it onto the centre
			double _a = -_radians;
			float _rx = (float) ((Common.Cos(_a)*_px+Common.Sin(_a)*_py)
					/(Common.Cos(_a)*Common.Cos(_a)+Common.Sin(_a)*Common.Sin(_a)));
			float _ry = (float) ((_py*Common.Cos(_a)-_px*Common.Sin(_a))
					/(Common.Cos(_a)*Common.Cos(_a)+Common.Sin(_a)*Common.Sin(_a)));
			_points[_i].x = (float) (_rx/(double)_scale+_centre.x);
			_points[_i].y = (float) (_ry/(double)_scale+_centre.y);
		}
		return "";
	}
	public static String _reportprogress(BA ba, String _message, int _percent) throws Exception{
		starter.progressMessage = _message;
		starter.progressValue = _percent;
		// The values are stored and the timer is stopped on every call, even when no update is
		// sent.
		starter.uitimer.setEnabled(false);
		// skip the update if another one was sent less than 500 ms ago
		if (DateTime.getNow()-starter.progressSentMs<500L && starter.progressShowing) { 
			if (true) return "";
		};
		// Throttle example: while progress is showing, a call at 1000 ms sends, a call at 1300 ms
		// is skipped, and a call at 1600 ms sends again.
		starter.progressSentMs = DateTime.getNow();
		starter.progressShowing = true;
		// The send time and the showing flag are updated even when main is paused and nothing is
		// posted.
		if (Common.Not(Common.IsPaused(ba.processBA == null ? ba : ba.processBA, main.getObject()))) { 
			// The call is delayed, so main handles updateProgress after the current code finishes.
			Common.CallSubDelayed3(ba.processBA != null ? ba.processBA : ba, main.getObject(), "updateProgress", _message, _percent);};
		return "";
	}
	public static boolean  _openplaystore(BA ba) throws Exception{
		IntentWrapper _i = null;
		_i = new IntentWrapper();
		// Returns true when the view intent starts and false when StartActivity throws, in which
		// case the failure is logged as a warning.
		try {
			_i.Initialize("android.intent.action.VIEW","market://details?id=com.example.zoeticpro");
			Common.StartActivity(ba.processBA == null ? ba : ba.processBA,_i.getObject());
			if (true) return true;
		} 
       catch (Exception e6) {
			(ba.processBA == null ? ba : ba.processBA).setLastException(e6);
			cc._logmessage(ba,"Warning: couldn't open zoeticpro intent");
			if (true) return false;
		}
;
		return false;
	}
	public static boolean  _hasmatch(BA ba, String _s1, String _s2) throws Exception{
		// Only _s2 is lower-cased before the search, and any non-empty result from cc._findmatch
		// counts as a match.
		if (true) return ( !(cc._findmatch(ba,_s1,_s2.toLowerCase()).equals("")));
		return false;
	}
	public static int  _getdefaultint(BA ba, String _value) throws Exception{
		// Always returns 0; _value is not read.
		if (true) return (int) (0);
		return 0;
	}

	/**
	 * Maps the points to modify from the reference frame onto the image:
	 * scales by the ratio of the two distances, rotates by the difference
	 * of the two angles and moves them relative to the centre point.
	 */
	public static String _processimage(BA ba, starter._imagemeta _im, List _list, bitmapfunctions._pointf[] _referencepoints, bitmapfunctions._pointf[] _pointstomodify, float _scale) throws Exception{
		bitmapfunctions._pointf _centre = new bitmapfunctions._pointf();
		bitmapfunctions._point[] _pw_ph = new bitmapfunctions._point[1];
		(_pw_ph[0] = new bitmapfunctions._point()).Initialize();
		// With doinitialize false, no bitmap is decoded. Only the image's size divided by _scale,
		// truncated, is written into _pw_ph, and that size becomes the shift applied to the image
		// points below.
		_loadscaledbitmap(ba, _im.DirAndFilename, _scale, _pw_ph, false);
		bitmapfunctions._point _offset = new bitmapfunctions._point();
		_offset.x = _pw_ph[0].x;
		_offset.y = _pw_ph[0].y;
		// This is the image's own centre point object; the shifted copy made further down is the
		// one used.
		bitmapfunctions._pointf _imagecentre = _im.points[starter._centreindex];
		_centre.x = _referencepoints[starter._centreindex].x;
		_centre.y = _referencepoints[starter._centreindex].y;
		bitmapfunctions._pointf _imagescalestart = cc._subtractpoint(ba, _im.points[starter._scalestartindex], _offset);
		float _imagedistance = cc._finddistancebetween(ba, _imagescalestart, cc._subtractpoint(ba, _im.points[starter._scaleendindex], _offset));
		bitmapfunctions._pointf _refscalestart = cc._subtractpoint(ba, _referencepoints[starter._scalestartindex], starter._referenceoffset);
		double _referencedistance = cc._finddistancebetween(ba, _refscalestart, cc._subtractpoint(ba, _referencepoints[starter._scaleendindex], starter._referenceoffset));
		// Example: a reference distance of 200 and an image distance of 100 give a scale factor of
		// 2. Two image points at the same place give a distance of 0 and an infinite factor.
		float _scalefactor = (float) (_referencedistance / (double) _imagedistance);
		bitmapfunctions._pointf _refanglestart = cc._subtractpoint(ba, _referencepoints[starter._anglestartindex], starter._referenceoffset);
		float _referenceangle = cc._findanglebetween(ba, _refanglestart, cc._subtractpoint(ba, _referencepoints[starter._angleendindex], starter._referenceoffset));
		bitmapfunctions._pointf _imageanglestart = cc._subtractpoint(ba, _im.points[starter._anglestartindex], _offset);
		float _imageangle = cc._findanglebetween(ba, _imageanglestart, cc._subtractpoint(ba, _im.points[starter._angleendindex], _offset));
		// Only the first two points go through cc._subtractpoint here and cc._addpoint afterwards,
		// so the array needs at least two entries.
		_pointstomodify[0] = cc._subtractpoint(ba, _pointstomodify[0], _offset);
		_pointstomodify[1] = cc._subtractpoint(ba, _pointstomodify[1], _offset);
		bitmapfunctions._pointf _origin = cc._subtractpoint(ba, _imagecentre, _offset);
		bitmapfunctions._pointf _scalexy = cc._makepointf(ba, _scalefactor, _scalefactor);
		// This is the reference angle minus the image angle. For example, 0.5 minus 0.2 gives 0.3,
		// which is passed on multiplied by 57.2958.
		double _angledifference = _referenceangle - _imageangle;
		// radians to degrees
		cc._transformpoints(ba, _pointstomodify, _origin, _scalexy, (float) (_angledifference * 57.2958), cc._subtractpoint(ba, _centre, _offset));
		_pointstomodify[0] = cc._addpoint(ba, _pointstomodify[0], _offset);
		_pointstomodify[1] = cc._addpoint(ba, _pointstomodify[1], _offset);
		return "";
	}

	public static boolean  _is_image_supported(BA ba, String _ext) throws Exception{
		String _lowerext = _ext.toLowerCase();
		// The check ignores case, and an empty extension also counts as supported.
		return _lowerext.equals("jpg") || _lowerext.equals("bmp") || _lowerext.equals("gif") || _lowerext.equals("jpeg") || _lowerext.equals("png") || _lowerext.equals("");
	}

    public static String offsetPoints(BA ba, bitmapfunctions._pointf[] _ppf, bitmapfunctions._pointf _basef) throws Exception{
int _i = 0;
{
final int step982 = 1;
final int limit982 = (int) (_ppf.length-1);
for (_i = (int) (0) ;(step982 > 0 && _i <= limit982) || (step982 < 0 && _i >= limit982);_i = ((int)(0 + _i + step982)) ) {
// Each point is moved in place by minus _basef.
_ppf[_i].x = _ppf[_i].x-_basef.x;
_ppf[_i].y = _ppf[_i].y-_basef.y;
 }
};
return "";
}
/**
 * Returns one frame count per gap between consecutive images in starter._imagelist2. The counts
 * come from beat positions, from a fixed number of intermediates, or from the time between image
 * dates, scaled so that the total is _totalframes.
 */
public static int[] calcNumSteps(BA ba, int _totalframes) throws Exception{
double _totalticks = 0;
starter._imagemeta _first = null;
starter._imagemeta _second = null;
boolean _firstdatefound = false;
boolean _lastdatefound = false;
int _currproj = 0;
long _firstdate = 0L;
long _lastdate = 0L;
long _sinceticks = 0L;
int _i = 0;
int[] _tmpres = null;
int _avgstepi = 0;
int _calctotal = 0;
float _avgstep = 0f;
int[] _map = null;
int _stepadj = 0;
starter._imagemeta _from = null;
starter._imagemeta _to = null;
_totalticks = 0;
_first = new starter._imagemeta();
_second = new starter._imagemeta();
// at least two images are needed to build any transition
if (starter._imagelist2.getSize()<2) { 
// Fewer than two images leave no gap, so null is returned after logging.
cc.logError(ba,"Error: calcNumSteps num images too small");
return (int[])(Common.Null);
 };
// n images give n - 1 gaps, so the array has one slot per gap.
_tmpres = new int[(int) (starter._imagelist2.getSize()-1)];
// Beat mode needs at least two beat positions. It returns early, ignoring distributeFrames and
// _totalframes.
if (starter.projectStatus.useBeats && starter._beatpositions.IsInitialized() && starter._beatpositions.getSize()>1) { 
_avgstepi = (int) (1);
_calctotal = (int) (0);
_avgstep = 0f;
// Beat positions are in milliseconds. At 25 FPS with beats at 400, 1200 and 2000 ms, the first
// beat is frame 10, and the first two steps are 30 - 10 = 20 and 50 - 30 = 20.
_calctotal = (int) (starter.projectStatus.FPS*BA.ObjectToNumber(starter._beatpositions.Get((int) (0)))/(double)1000);
{
final int step1037 = 1;
final int limit1037 = (int) (starter._imagelist2.getSize()-2);
for (_i = (int) (0) ;(step1037 > 0 && _i <= limit1037) || (step1037 < 0 && _i >= limit1037);_i = ((int)(0 + _i + step1037)) ) {
// past the last beat the earlier step lengths are repeated
if (_avgstepi>starter._beatpositions.getSize()-1) { 
// Past the last beat, earlier steps are reused by index; with three beats, the third and fourth
// steps copy steps 0 and 1.
_tmpres[_i] = _tmpres[(int) (_avgstepi%starter._beatpositions.getSize())];
 }else {
_tmpres[_i] = (int) ((starter.projectStatus.FPS*BA.ObjectToNumber(starter._beatpositions.Get(_avgstepi))/(double)1000)-_calctotal);
 };
_calctotal = (int) (_calctotal+_tmpres[_i]);
_avgstepi = (int) (_avgstepi+1);
 }
};
return _tmpres;
 };
// Without distribution, every gap gets the same projectStatus.Intermediates.
if (starter.projectStatus.distributeFrames==Common.False) { 
{
final int step1055 = 1;
final int limit1055 = (int) (starter._imagelist2.getSize()-2);
for (_i = (int) (0) ;(step1055 > 0 && _i <= limit1055) || (step1055 < 0 && _i >= limit1055);_i = ((int)(0 + _i + step1055)) ) {
_tmpres[_i] = starter.projectStatus.Intermediates;
 }
};
 }else {
_firstdatefound = Common.False;
_lastdatefound = Common.False;
_currproj = (int) (0);
_firstdate = 0L;
_lastdate = 0L;
_sinceticks = 0L;
{
final int step1059 = 1;
final int limit1059 = (int) (starter._imagelist2.getSize()-2);
for (_i = (int) (0) ;(step1059 > 0 && _i <= limit1059) || (step1059 < 0 && _i >= limit1059);_i = ((int)(0 + _i + step1059)) ) {
// This first pass only finds the first and last dates to use; the slot values are filled by the
// second pass.
_first = (starter._imagemeta)(starter._imagelist2.Get(_i));
_second = (starter._imagemeta)(starter._imagelist2.Get((int) (_i+1)));
// at a project boundary the next image is skipped
if (_second.projectNo!=_currproj) { 
_currproj = _second.projectNo;
// No image follows the skipped one, so the scan ends here.
if (_i+2>starter._imagelist2.getSize()-1) break;
_second = (starter._imagemeta)(starter._imagelist2.Get((int) (_i+2)));
_i = (int) (_i+1);
 };
// The first date comes from the first pair, and the last date from the last pair reached.
if (_firstdatefound==Common.False) { 
_firstdate = _first.dateTicks;
_firstdatefound = Common.True;
 };
_lastdate = _second.dateTicks;
_lastdatefound = Common.True;
 }
};
// If no pair was examined there are no dates, so null is returned.
if (_firstdatefound==Common.False || _lastdatefound==Common.False) { 
cc.logError(ba,"Error: calcNumSeeps first and last");
return (int[])(Common.Null);
 };
_totalticks = secondsBetween(ba,_firstdate,_lastdate);
_avgstep = 0f;
// This is seconds per frame: a 100-second span over 50 frames gives 2, so a 30-second gap gets 15
// frames.
_avgstep = (float) (Common.Abs(_totalticks/(double)_totalframes));
_calctotal = (int) (0);
_currproj = (int) (0);
{
final int step1072 = 1;
final int limit1072 = (int) (starter._imagelist2.getSize()-2);
for (_i = (int) (0) ;(step1072 > 0 && _i <= limit1072) || (step1072 < 0 && _i >= limit1072);_i = ((int)(0 + _i + step1072)) ) {
_from = (starter._imagemeta)(starter._imagelist2.Get(_i));
_to = (starter._imagemeta)(starter._imagelist2.Get((int) (_i+1)));
// When the next image starts a different project number, it is skipped. The pair becomes images i
// and i + 2, and the index moves on by one, so slot i keeps 0 frames and slot i + 1 measures from
// image i to image i + 2.
if (_to.projectNo!=_currproj) { 
_currproj = _to.projectNo;
if (_i+2>starter._imagelist2.getSize()-1) break;
_to = (starter._imagemeta)(starter._imagelist2.Get((int) (_i+2)));
_i = (int) (_i+1);
 };
_sinceticks = secondsBetween(ba,_from.dateTicks,_to.dateTicks);
// Counts are rounded to whole frames, so their sum can differ from _totalframes.
_tmpres[_i] = (int) (Common.Round(Common.Abs(_sinceticks/(double)_avgstep)));
_calctotal = (int) (_calctotal+_tmpres[_i]);
 }
};
// spread the rounding difference over the steps one frame at a time
if (_calctotal!=_totalframes) { 
_map = cc._buildindexmap(ba,_tmpres,Common.False);
// Each of the first |difference| positions in the index map gets one frame less when the total is
// over, or one more when it is under. A total of 52 against 50 takes one frame from each of two
// gaps named by the map.
_stepadj = (int) (_calctotal-_totalframes);
// A difference larger than the map allows is only logged, and the counts are returned unadjusted.
if (Common.Abs(_stepadj)>_map.length-1) { 
cc.logError(ba,"ERROR: totalsteps-totalFrames too large");
 }else {
{
final int step1087 = 1;
final int limit1087 = (int) (Common.Abs(_stepadj)-1);
for (_i = (int) (0) ;(step1087 > 0 && _i <= limit1087) || (step1087 < 0 && _i >= limit1087);_i = ((int)(0 + _i + step1087)) ) {
if (_calctotal>_totalframes) { 
_tmpres[_map[_i]] = (int) (_tmpres[_map[_i]]-1);
 }else {
_tmpres[_map[_i]] = (int) (_tmpres[_map[_i]]+1);
 };
 }
};
 };
 };
 };
return _tmpres;
}
/**
 * Rewrites <root>/<lower _newname>.prj so that its FriendlyName is _newname. An existing
 * FriendlyName line is replaced, and when none comes before Images:, one is inserted just above
 * that line. Returns false when the file is missing. The text goes to a .tmp file first.
 */
public static boolean  renameProject(BA ba, String _newname) throws Exception{
File.TextReaderWrapper _t1 = null;
File.TextWriterWrapper _t2 = null;
String _s = "";
String[] _v = null;
boolean _basedone = false;
if (Common.Not(Common.File.Exists(starter._rootdir,_newname.toLowerCase()+".prj"))) { 
return Common.False;
 };
_t1 = new File.TextReaderWrapper();
_t2 = new File.TextWriterWrapper();
_s = "";
_v = new String[(int) (0)];
Arrays.fill(_v,"");
_basedone = false;
// the project is rewritten into a .tmp file which then replaces the .prj file
_t1.Initialize((java.io.InputStream)(Common.File.OpenInput(starter._rootdir,_newname.toLowerCase()+".prj").getObject()));
_t2.Initialize((java.io.OutputStream)(Common.File.OpenOutput(starter._rootdir,_newname.toLowerCase()+".tmp",Common.False).getObject()));
// The first line is copied unchanged.
_t2.WriteLine(_t1.ReadLine());
_s = _t1.ReadLine();
while (_s!= null) {
// The line is inserted only once, and only if no FriendlyName line appeared earlier.
if (_s.equals("Images:") && _basedone==Common.False) { 
_t2.WriteLine("FriendlyName="+_newname);
_basedone = Common.True;
 };
_v = Common.Regex.Split("=",_s);
// Only lines with exactly one equals sign are treated as key=value; others, including Images: and
// image names, are copied as they are.
if (_v.length==2) { 
// Any FriendlyName line, before or after Images:, is replaced; the key is matched ignoring case.
if (_v[(int) (0)].toLowerCase().equals("friendlyname")) { 
_t2.WriteLine("FriendlyName="+_newname);
_basedone = Common.True;
 }else {
// other key=value lines are copied unchanged
_t2.WriteLine(_s);
 };
 }else {
_t2.WriteLine(_s);
 };
_s = _t1.ReadLine();
 }
;
_t2.Close();
_t1.Close();
// The original is deleted only after the .tmp file is complete and closed. cc._movefile then gets
// the .tmp and .prj paths.
Common.File.Delete(starter._rootdir,_newname.toLowerCase()+".prj");
cc._movefile(ba,Common.File.Combine(starter._rootdir,_newname.toLowerCase()+".tmp"),Common.File.Combine(starter._rootdir,_newname.toLowerCase()+".prj"));
return Common.True;
}
public static boolean  endsWithUtcMarker(BA ba, String _startstring) throws Exception{
// True only when the string ends with Z followed by a closing bracket.
return _startstring.endsWith("Z)");
}
/**
 * Reports how starter._imagelist2 is ordered by date. It returns 1 when each compared pair runs
 * oldest to newest and 2 when newest to oldest. It returns 0 when the direction changes or the
 * first pair has equal dates. It returns -2 for fewer than two images, when frames are not
 * distributed, or when the first pair lacks a date. A later undated pair gives -8432. Project
 * boundaries skip an image as in calcNumSteps.
 */
public static int  getDateSortOrder(BA ba) throws Exception{
starter._imagemeta _first = null;
starter._imagemeta _second = null;
int _res = 0;
int _i = 0;
int _currentproject = 0;
// returns -2 when not distributing frames or when dates are missing
_first = new starter._imagemeta();
_second = new starter._imagemeta();
if (starter._imagelist2.getSize()<2) { 
return (int) (-2);};
if (starter.projectStatus.distributeFrames==Common.True) { 
_res = (int) (-2);
_currentproject = (int) (0);
{
final int step459 = 1;
final int limit459 = (int) (starter._imagelist2.getSize()-2);
for (_i = (int) (0) ;(step459 > 0 && _i <= limit459) || (step459 < 0 && _i >= limit459);_i = ((int)(0 + _i + step459)) ) {
_first = (starter._imagemeta)(starter._imagelist2.Get(_i));
_second = (starter._imagemeta)(starter._imagelist2.Get((int) (_i+1)));
if (_second.projectNo!=_currentproject) { 
_currentproject = _second.projectNo;
if (_i+2>starter._imagelist2.getSize()-1) break;
_second = (starter._imagemeta)(starter._imagelist2.Get((int) (_i+2)));
_i = (int) (_i+1);
 };
// The first pair sets the direction, and later pairs must follow it. Dates 1, 3, 2 give 1 from the
// first pair and then 0.
if (_res==-2) { 
if (Common.Not(_first.dated) || Common.Not(_second.dated)) { 
return (int) (-2);}
else {
if (_first.dateTicks<_second.dateTicks) { 
// oldest is first
_res = (int) (1);
 }else if(_first.dateTicks>_second.dateTicks) { 
// newest is first
_res = (int) (2);
 }else {
// unsorted
return (int) (0);
 };};
 }else {
if (Common.Not(_first.dated) || Common.Not(_second.dated)) { 
return (int) (-8432);}
else {
// Later pairs with equal dates pass both tests and leave the result unchanged.
if (_first.dateTicks<_second.dateTicks && _res!=1) { 
return (int) (0);};
if (_first.dateTicks>_second.dateTicks && _res!=2) { 
return (int) (0);};};
 };
 }
};
return _res;
 }else {
// distributing off, order does not matter
return (int) (-2);
 }
}
public static String  processDelmeMarker(BA ba, Object _caller, String _folder) throws Exception{
// A delme marker left in the folder, such as one from an interrupted deleteFolder run, starts a
// new deletion of the folder's files. The deletion runs as a resumable sub, and this method
// returns without waiting for it.
if (Common.File.Exists(_folder,"delme")) { 
startDeleteFolder(ba,_caller,_folder);
 };
return "";
}
public static String  hideViews(BA ba, PanelWrapper _backpanel, JSTouchImageView _touchview) throws Exception{
_touchview.setVisible(Common.False);
_backpanel.setVisible(Common.False);
return "";
}

    /**
     * Builds a list cell. It contains a canvas view drawn with a translucent white rounded
     * rectangle and a black or green border, an image view for the artwork, and a title label
     * reading "title (subtitle)", sized and centred under the image. populateList passes isvideo
     * as blackBorder and its text background option as showMargins.
     */
    public static PanelWrapper buildPosterPanel(BA ba, String title, getpathfromcontentresultasync._dirandfilename artworkPath,
                                                 String subtitle, int panelWidth, int panelHeight,
                                                 boolean blackBorder, boolean showThumbnail, boolean multiLine, boolean showMargins) throws Exception {
        PanelWrapper panel = new PanelWrapper();
        ImageViewWrapper imageView = new ImageViewWrapper();
        ImageViewWrapper thumbView = new ImageViewWrapper();
        CanvasWrapper.RectWrapper cropRect = new CanvasWrapper.RectWrapper();
        CanvasWrapper thumbCanvas = new CanvasWrapper();
        LabelWrapper placeHolderLabel = new LabelWrapper();

        // Initialize views/wrappers
        imageView.Initialize(ba, "");
        placeHolderLabel.Initialize(ba, "");
        thumbView.Initialize(ba, "");

        // Set up the panel
        panel.Initialize(ba, "p");
        // The panel animates to its size over 500 ms.
        panel.SetLayoutAnimated(500, 0, 0, panelWidth, panelHeight);
        panel.AddView((View) thumbView.getObject(), 0, 0, panelWidth, panelHeight);

        // Build the canvas for drawing
        thumbCanvas.Initialize((View) thumbView.getObject());
        cropRect.Initialize(0, 0, panelWidth, panelHeight);
        // The canvas is first cleared to fully transparent.
        thumbCanvas.DrawRect((Rect) cropRect.getObject(), Colors.ARGB(0, 0, 0, 0), true, 1.0F);
        // The rectangle is given as left, top, right, bottom. A 300 by 200 panel gives (5, 5) to
        // (290, 190), which is 285 by 185.
        cropRect.Initialize(5, 5, panelWidth - 10, panelHeight - 10);
        cc.drawRoundedRect(ba, (ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View) thumbView.getObject()),
                thumbCanvas, cropRect, 20.0F, Colors.ARGB(128, 255, 255, 255), "FILL", 1.0F);
        // border: black or green
        if (blackBorder) {
            cc.drawRoundedRect(ba, (ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View) thumbView.getObject()),
                    thumbCanvas, cropRect, 20.0F, Colors.Black, "STROKE", 4.0F);
        } else {
            cc.drawRoundedRect(ba, (ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View) thumbView.getObject()),
                    thumbCanvas, cropRect, 20.0F, Colors.Green, "STROKE", 4.0F);
        }

        panel.AddView((View) imageView.getObject(), 0, 0, 100, 100);

        // add the title label
        panel.AddView((View) placeHolderLabel.getObject(), 0, 0, 50, 20);
        if (multiLine) {
            placeHolderLabel.setSingleLine(false);
            // The closing bracket is added below for both forms, so title clip.mp4 with subtitle 3
            // MB reads "clip.mp4 (3 MB)"; _scrolltoname relies on this form.
            placeHolderLabel.setText(BA.ObjectToCharSequence(title + "\n(" + subtitle));
        } else {
            placeHolderLabel.setSingleLine(true);
            placeHolderLabel.setText(BA.ObjectToCharSequence(title + " (" + subtitle));
        }
        placeHolderLabel.setText(BA.ObjectToCharSequence(placeHolderLabel.getText() + ")"));
        if (showMargins) {
            placeHolderLabel.setPadding(new int[]{5, 0, 5, 0});
        }
        // A wide temporary width lets the height and the text width be measured without wrapping.
        placeHolderLabel.setWidth(Common.DipToCurrent(500));
        float titleBarHeight = cc._measureheight(ba, placeHolderLabel);
        float titleWidth = cc._measuretextwidth(ba, placeHolderLabel.getText(), (TypefaceWrapper) AbsObjectWrapper.ConvertToWrapper(new TypefaceWrapper(), placeHolderLabel.getTypeface()), (int) placeHolderLabel.getTextSize());
        placeHolderLabel.setHeight((int) titleBarHeight);
        if (showMargins) {
            placeHolderLabel.setWidth((int) (titleWidth + Common.DipToCurrent(5)));
        } else {
            placeHolderLabel.setWidth((int) titleWidth);
        }
        // When the label is wider or taller than the inset rectangle less 6 dip, it is narrowed to
        // the rectangle's width less 12 dip and given the text size from cc.fitTextSize.
        if (placeHolderLabel.getWidth() > cropRect.getWidth() - Common.DipToCurrent(6) || placeHolderLabel.getHeight() > cropRect.getHeight() - Common.DipToCurrent(6)) {
            placeHolderLabel.setWidth(cropRect.getWidth() - Common.DipToCurrent(12));
            placeHolderLabel.setTextSize(cc.fitTextSize(ba, placeHolderLabel, (int) placeHolderLabel.getTextSize(), false));
        }
        // The label is centred within the rectangle, with 5 added for the rectangle's own left
        // inset.
        placeHolderLabel.setLeft((int) ((cropRect.getWidth() - placeHolderLabel.getWidth()) / 2d + 5.));
        if (showMargins) {
            placeHolderLabel.setColor(Colors.ARGB(255, 200, 200, 200));
        }
        placeHolderLabel.setTextColor(Colors.Black);
        placeHolderLabel.setGravity(Gravity.CENTER);

        imageView.setLeft(cropRect.getLeft() + Common.DipToCurrent(2));
        imageView.setTop(Common.DipToCurrent(6));
        // The image takes the rectangle's height minus the label's height and 10 dip; the label is
        // then placed 1 dip below it.
        imageView.setHeight(cropRect.getHeight() - placeHolderLabel.getHeight() - Common.DipToCurrent(10));
        imageView.setWidth(cropRect.getWidth() - Common.DipToCurrent(4));
        imageView.setGravity(Gravity.TOP);

        placeHolderLabel.setTop(imageView.getTop() + imageView.getHeight() + Common.DipToCurrent(1));
        imageView.SetLayout(imageView.getLeft(), imageView.getTop(), imageView.getWidth(), imageView.getHeight());
        placeHolderLabel.SetLayout(placeHolderLabel.getLeft(), placeHolderLabel.getTop(), placeHolderLabel.getWidth(), placeHolderLabel.getHeight());
        placeHolderLabel.BringToFront();

        cc.loadThumbnail(ba, imageView, artworkPath, 500);
        return panel;
    }

    public static boolean isRectOutOfBounds(BA ba, bitmapfunctions._rectf rect) throws Exception {
        // True for the exact full image (0, 0, 100, 100) and whenever left or right lies outside 0
        // to 100; top and bottom are not range-checked. (10, 10, 90, 90) gives false, and a left
        // of -1 gives true.
        if (rect.left == 0.0f && rect.right == 100.0f && rect.bottom == 100.0f && rect.top == 0.0f ||
            rect.left < 0.0f || rect.left > 100.0f || rect.right < 0.0f || rect.right > 100.0f) {
            return true;
        }
        return false;
    }

    public static String deleteThumbnails(BA ba, String projectPath) throws Exception {
        // Passes the thumbs folder under the project's images folder to cc._deletefolder.
        cc._deletefolder(ba, File.Combine(File.Combine(projectPath, "images"), "thumbs"), false);
        return "";
    }

    public static boolean removeCropFromProject(BA ba, String projectId) throws Exception {
        // With no .prj there is nothing to change, so the result is false.
        if (Common.Not(File.Exists(starter._rootdir, projectId.toLowerCase() + ".prj")) == true) return false;
        File.TextReaderWrapper reader = new File.TextReaderWrapper();
        File.TextWriterWrapper writer = new File.TextWriterWrapper();
        reader.Initialize(File.OpenInput(starter._rootdir, projectId.toLowerCase() + ".prj").getObject());
        writer.Initialize(File.OpenOutput(starter._rootdir, projectId.toLowerCase() + ".tmp", false).getObject());
        // This uses the same copy-through rewrite as renameProject. The first line is copied as
        // is, then every line except key=value lines whose key is crop, ignoring case, including
        // any after Images:.
        writer.WriteLine(reader.ReadLine());
        String[] sep;
        String[] line = new String[0];
        Arrays.fill(line, "");
        String s = reader.ReadLine();
        while (s != null) {
            sep = new String[0];
            Arrays.fill(sep, "");
            sep = Regex.Split("=", s);
            if (sep.length == 2) {
                if (sep[0].toLowerCase().equals("crop") == false) {
                    writer.WriteLine(s);
                }
            } else {
                writer.WriteLine(s);
            }
            s = reader.ReadLine();
        }
        writer.Close();
        reader.Close();
        // With the crop line gone, openProject falls back to the full-image crop.
        File.Delete(starter._rootdir, projectId.toLowerCase() + ".prj");
        cc._movefile(ba, File.Combine(starter._rootdir, projectId.toLowerCase() + ".tmp"), File.Combine(starter._rootdir, projectId.toLowerCase() + ".prj"));
        return true;
    }

    public static String copyFixedFile(BA ba, getpathfromcontentresultasync._dirandfilename filePaths) throws Exception {
        // The source is the open project's fixed folder. The file keeps its name and is copied
        // into filePaths.Dir; otherwise error 5454 is shown.
        if (File.Exists(starter._rootdir + "/" + starter.projectStatus.nameL + "/fixed", filePaths.Filename) == true) {
            File.Copy(starter._rootdir + "/" + starter.projectStatus.nameL + "/fixed", filePaths.Filename, filePaths.Dir, filePaths.Filename);
        } else {
            cc.showError(ba, "ERROR:5454");
        }
        return "";
    }

    public static Common.ResumableSubWrapper startDeleteFolder(BA ba, Object caller, String dir) throws Exception {
        // The wrapper lets a caller wait for completion; the sub itself runs until its first Sleep
        // before this returns.
        ResumableSub_deleteFolder sub = new ResumableSub_deleteFolder(null, ba, caller, dir);
        sub.resume(ba.processBA != null ? ba.processBA : ba, null);
        return (Common.ResumableSubWrapper) (AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), sub));
    }

    public static String deletePtsFile(BA ba, String path, String filename) throws Exception {
        // The file name comes from cc.replaceExtension with pts, and nothing happens when that
        // file is absent.
        String ptsFilename = cc.replaceExtension(ba, filename, "pts");
        if (File.Exists(path, ptsFilename)) {
            File.Delete(path, ptsFilename);
        }
        return "";
    }

    public static Common.ResumableSubWrapper startDeleteOrphanedFiles(BA ba, Object caller, String dir, String ext, Map keepMap, int startPerc, int endPerc) throws Exception {
        // keepMap keys take the form <lower imagesDir>/<lower base name>, and progress is reported
        // between startPerc and endPerc.
        ResumableSub_deleteOrphanedFilesFolder sub = new ResumableSub_deleteOrphanedFilesFolder(null, ba, caller, dir, ext, keepMap, startPerc, endPerc);
        sub.resume(ba.processBA != null ? ba.processBA : ba, null);
        return (Common.ResumableSubWrapper) (AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), sub));
    }

    public static String deleteOrphanedPosters(BA ba) throws Exception {
        // A missing archive folder means nothing to do.
        if (File.Exists(starter.archiveFolder, "") == false) return "";
        BA.IterableList fList = File.ListFiles(starter.archiveFolder);
        for (int i = 0; i < fList.getSize(); i++) {
            String fName = BA.ObjectToString(fList.Get(i));
            // Only files whose name contains _poster and ends in .jpg, with that exact case, are
            // deleted.
            if (fName.indexOf("_poster") != -1 && (fName.endsWith(".jpg") == true)) {
                File.Delete(starter.archiveFolder, fName);
            }
        }
        return "";
    }

    public static String clearThumbnails(BA ba, String filePath) throws Exception {
        // This only reopens the project named by filePath, with preSetChecked true.
        reopenProject(ba, filePath, true);
        return "";
    }

    public static int findImageIndex(BA ba, getpathfromcontentresultasync._dirandfilename dirandfilename) throws Exception {
        uk.evnotia.zoetic.starter._imagemeta _imagemeta2 = null;
        if (dirandfilename == null) {
            return -1;
        }
        // A null entry or an empty file name never matches.
        if (dirandfilename.Filename.equals("")) {
            return -1;
        }
        _imagemeta2 = new uk.evnotia.zoetic.starter._imagemeta();
        int limit4 = starter.imageList.getSize() - 1;
        for (int i = 0; i <= limit4; i++) {
            _imagemeta2 = (uk.evnotia.zoetic.starter._imagemeta) starter.imageList.Get(i);
            // Both folder and file name must match exactly, including case, and the first match
            // wins.
            if (_imagemeta2.DirAndFilename.Dir.equals(dirandfilename.Dir) && _imagemeta2.DirAndFilename.Filename.equals(dirandfilename.Filename)) {
                return i;
            }
        }
        return -1;
    }

    public static int findImageIndexIn(BA ba, getpathfromcontentresultasync._dirandfilename dirandfilename, List list) throws Exception {
        uk.evnotia.zoetic.starter._imagemeta _imagemeta2 = null;
        if (dirandfilename == null) {
            return -1;
        }
        if (dirandfilename.Filename.equals("")) {
            return -1;
        }
        _imagemeta2 = new uk.evnotia.zoetic.starter._imagemeta();
        int limit6 = list.getSize() - 1;
        for (int i = 0; i <= limit6; i++) {
            _imagemeta2 = (uk.evnotia.zoetic.starter._imagemeta) list.Get(i);
            // The matching is the same as in findImageIndex, but over the given list instead of
            // starter.imageList.
            if (_imagemeta2.DirAndFilename.Dir.equals(dirandfilename.Dir) && _imagemeta2.DirAndFilename.Filename.equals(dirandfilename.Filename)) {
                return i;
            }
        }
        return -1;
    }

    public static String signalProgressDone(BA ba) throws Exception {
        // The progress flag is cleared whether or not Main is notified.
        starter.progressShowing = false;
        BA target = ba.processBA == null ? ba : ba.processBA;
        // finishProgress is posted only when main is not paused.
        if (Common.Not(Common.IsPaused(target, main.getObject()))) {
            target = ba.processBA != null ? ba.processBA : ba;
            Common.CallSubDelayed(target, main.getObject(), "finishProgress");
        }
        return "";
    }

    /**
     * This reads starter._imagelist2, whereas getImageMeta reads starter.imageList, so one index
     * can refer to different entries.
     */
    public static starter._imagemeta getCachedImageMeta(BA ba, int index) throws Exception {
        return (uk.evnotia.zoetic.starter._imagemeta) starter._imagelist2.Get(index);
    }

    public static starter._imagemeta getImageMeta(BA ba, int index) throws Exception {
        return (uk.evnotia.zoetic.starter._imagemeta) starter.imageList.Get(index);
    }

    public static String findBackgroundFile(BA ba, String _path) throws Exception {
        getpathfromcontentresultasync._dirandfilename _localdirandfilename = new getpathfromcontentresultasync._dirandfilename();
        String _fun = "";
        _localdirandfilename.Initialize();
        BA.IterableList _files = File.ListFiles(File.Combine(starter._rootdir, _path));
        int limit3 = _files.getSize();
        for (int i = 0; i < limit3; i++) {
            _fun = BA.ObjectToString(_files.Get(i));
            // The first name starting with "background." in listing order is returned, whatever
            // its extension; an empty string means none was found.
            if (_fun.startsWith("background.")) {
                return _fun;
            }
        }
        return "";
    }

    public static String readFriendlyName(BA ba, String project) throws Exception {
        File.TextReaderWrapper _tr = null;
        String _ln = "";
        String[] _parts = null;
        String _ret = "";
        // The project name is the fallback whenever no FriendlyName is found.
        _ret = project;
        if (Common.Not(File.Exists(starter._rootdir, project.toLowerCase() + ".prj"))) {
            return _ret;
        }
        _tr = new File.TextReaderWrapper();
        _tr.Initialize(File.OpenInput(starter._rootdir, project.toLowerCase() + ".prj").getObject());
        // The first line of the project file is skipped.
        _ln = _tr.ReadLine();
        _ln = "";
        String[] strArr = new String[0];
        Arrays.fill(strArr, "");
        _parts = strArr;
        _ln = _tr.ReadLine();
        // Header lines run up to "Images:" or the end of the file.
        while (true) {
            if (_ln == null || _ln.equals("Images:")) {
                break;
            }
            _parts = Regex.Split("=", _ln);
            // The first FriendlyName line with exactly one equals sign ends the search; its key is
            // matched ignoring case.
            if (_parts.length == 2 && _parts[0].toLowerCase().equals("friendlyname")) {
                _ret = _parts[1];
                break;
            } else {
                _ln = _tr.ReadLine();
            }
        }
        _tr.Close();
        // A friendly name may only differ from the project name in letter case. Project garden
        // with FriendlyName=Garden gives Garden, while FriendlyName=Roses is logged and garden is
        // returned.
        if (!_ret.toLowerCase().equals(project.toLowerCase())) {
            cc.logError(ba, "Error:Bad friendlyname: " + _ret + ":" + project);
            _ret = project;
        }
        return _ret;
    }

    public static CanvasWrapper.BitmapWrapper getThumbnail(BA ba, String dirE, String fileE) throws Exception {
        CanvasWrapper.BitmapWrapper ib = null;
        B4XViewWrapper.B4XBitmapWrapper _localb4xbmp = null;
        // A missing source image is logged, and a wrapper around a null bitmap is returned.
        if (!File.Exists(dirE, fileE)) {
            cc.logError(ba, "Error: 9462");
            return (CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), (Bitmap) Common.Null);
        }
        ib = new CanvasWrapper.BitmapWrapper();
        // The thumbs folder is created beside the image when it is missing.
        if (!File.Exists(File.Combine(dirE, "thumbs"), "")) {
            File.MakeDir(dirE, "thumbs");
        }
        // A cached thumbnail is used as it is, even if the source image has changed since it was
        // made.
        if (File.Exists(File.Combine(dirE, "thumbs"), fileE)) {
            ib.Initialize(File.Combine(dirE, "thumbs"), fileE);
        } else {
            // No cached thumbnail yet: resize the image and save the result.
            ib.InitializeResize(dirE, fileE, starter.thumbSize, starter.thumbSize, true);
            _localb4xbmp = (B4XViewWrapper.B4XBitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper.B4XBitmapWrapper(), (Bitmap) ib.getObject());
            // The new thumbnail is handed to cc.saveBitmapFile in the thumbs folder, where the
            // check above looks on the next call.
            cc.saveBitmapFile(ba, _localb4xbmp, File.Combine(dirE, "thumbs"), fileE);
        }
        return ib;
    }

    // Searches forward from startat, wrapping around to the start of the list.
    public static int findNextUnmarked(BA ba, int startat, boolean[] found, boolean skipNoneImages) throws Exception {
        int _findnextunmarked = 0;
        int _j = 0;
        uk.evnotia.zoetic.starter._imagemeta _imagemeta2 = new uk.evnotia.zoetic.starter._imagemeta();
        // The search starts after startat, and found[0] tells the caller whether an unmarked image
        // was found.
        _j = startat + 1;
        found[0] = false;
        _findnextunmarked = -1;
        int i = _j;
        while (i < starter.imageList.getSize() && Common.Not(found[0])) {
            _imagemeta2 = (uk.evnotia.zoetic.starter._imagemeta) starter.imageList.Get(i);
            // With skipNoneImages, an unmarked image counts only if it is used or none-images are
            // included, and the fallback result is the first used image seen.
            if (skipNoneImages) {
                if (_findnextunmarked == -1 && _imagemeta2.useImage) {
                    _findnextunmarked = i;
                }
                found[0] = Common.Not(_imagemeta2.allMarked) && (_imagemeta2.useImage || starter._includenoneimages);
            } else {
                if (_findnextunmarked == -1) {
                    _findnextunmarked = i;
                }
                found[0] = Common.Not(_imagemeta2.allMarked);
            }
            i += 1;
        }
        if (Common.Not(found[0])) {
            // The wrap-around covers index 0 up to and including startat, so startat is checked
            // last.
            for (i = 0; i < _j && Common.Not(found[0]); i += 1) {
                _imagemeta2 = (uk.evnotia.zoetic.starter._imagemeta) starter.imageList.Get(i);
                if (skipNoneImages) {
                    if (_findnextunmarked == -1 && _imagemeta2.useImage) {
                        _findnextunmarked = i;
                    }
                    found[0] = Common.Not(_imagemeta2.allMarked) && (_imagemeta2.useImage || starter._includenoneimages);
                } else {
                    if (_findnextunmarked == -1) {
                        _findnextunmarked = i;
                    }
                    found[0] = Common.Not(_imagemeta2.allMarked);
                }
            }
        }
        if (!found[0]) {
            // When nothing unmarked is found, the first eligible image seen in search order is
            // returned, or -1 if there is none.
            return _findnextunmarked;
        }
        // i has already moved one past the hit. With five images, startat 2 and only image 0
        // unmarked, images 3 and 4 are checked, then 0 is found and returned.
        return i - 1;
    }

    // Searches backward from startat, wrapping around to the end of the list.
    public static int findPreviousUnmarked(BA ba, int startat, boolean[] found, boolean skipNoneImages) throws Exception {
        int _findpreviousunmarked = 0;
        int _j = 0;
        uk.evnotia.zoetic.starter._imagemeta _imagemeta2 = new uk.evnotia.zoetic.starter._imagemeta();
        // The search starts before startat, and found[0] reports success as in findNextUnmarked.
        _j = startat - 1;
        found[0] = false;
        _findpreviousunmarked = -1;
        int i = _j;
        while (i >= 0 && Common.Not(found[0])) {
            _imagemeta2 = (uk.evnotia.zoetic.starter._imagemeta) starter.imageList.Get(i);
            if (skipNoneImages) {
                if (_findpreviousunmarked == -1 && _imagemeta2.useImage) {
                    _findpreviousunmarked = i;
                }
                found[0] = Common.Not(_imagemeta2.allMarked) && (_imagemeta2.useImage || starter._includenoneimages);
            } else {
                if (_findpreviousunmarked == -1) {
                    _findpreviousunmarked = i;
                }
                found[0] = Common.Not(_imagemeta2.allMarked);
            }
            i += -1;
        }
        if (Common.Not(found[0])) {
            i = starter.imageList.getSize() - 1;
            // Wrapping runs from the last index down to startat, so startat is checked last.
            while (i > _j && Common.Not(found[0])) {
                _imagemeta2 = (uk.evnotia.zoetic.starter._imagemeta) starter.imageList.Get(i);
                if (skipNoneImages) {
                    if (_findpreviousunmarked == -1 && _imagemeta2.useImage) {
                        _findpreviousunmarked = i;
                    }
                    found[0] = Common.Not(_imagemeta2.allMarked) && (_imagemeta2.useImage || starter._includenoneimages);
                } else {
                    if (_findpreviousunmarked == -1) {
                        _findpreviousunmarked = i;
                    }
                    found[0] = Common.Not(_imagemeta2.allMarked);
                }
                i += -1;
            }
        }
        if (!found[0]) {
            return _findpreviousunmarked;
        }
        // i has moved one below the hit, so i + 1 is the unmarked image.
        return i + 1;
    }

    public static int getNoneIndex(BA ba, boolean currentNone, boolean allNone) throws Exception {
        int _getnoneindex = 0;
        // Always -1; neither flag is read.
        _getnoneindex = -1;
        return _getnoneindex;
    }

    public static String nextProjectName(BA ba, String location, String old) throws Exception {
        String _nextprojectname = "";
        String _last = "";
        String _new = "";
        // Only the last character is checked and replaced: trip3 gives trip4, and trip9 gives
        // trip10. The new name is returned only when that .prj exists in location; otherwise, or
        // when the last character is not a number, the result is empty. An empty old name throws.
        _last = old.substring(old.length() - 1);
        if (Common.IsNumber(_last)) {
            _new = BA.NumberToString((int) Double.parseDouble(_last) + 1);
            _nextprojectname = old.substring(0, old.length() - 1) + _new.trim();
            if (File.Exists(location, _nextprojectname + ".prj")) {
                return _nextprojectname;
            } else {
                _nextprojectname = "";
            }
        }
        return _nextprojectname;
    }

    public static bitmapfunctions._pointf[] getImagePoints(BA ba, getpathfromcontentresultasync._dirandfilename dirandfilename) throws Exception {
        starter._imagemeta _thismeta = null;
        int _i = 0;
        _thismeta = new starter._imagemeta();
        // In-memory points from starter.imageList take precedence. Files are read through
        // _loadpoints only when the image is not listed.
        _i = findImageIndex(ba, dirandfilename);
        if (_i == -1) {
            return _loadpoints(ba, dirandfilename.Dir, dirandfilename.Filename);
        }
        starter._imagemeta _imagemeta2 = (uk.evnotia.zoetic.starter._imagemeta) starter.imageList.Get(_i);
        // The entry's own array is returned, so changes to it change the list entry.
        return _imagemeta2.points;
    }

    public static getpathfromcontentresultasync._dirandfilename getThumbnailLocation(BA ba, getpathfromcontentresultasync._dirandfilename dirandfilename) throws Exception {
        getpathfromcontentresultasync._dirandfilename _result = new getpathfromcontentresultasync._dirandfilename();
        // Builds <Dir>/thumbs with the same file name; the file's existence is not checked.
        _result.Dir = File.Combine(dirandfilename.Dir, "thumbs");
        _result.Filename = dirandfilename.Filename;
        return _result;
    }

    public static CanvasWrapper.BitmapWrapper getBackgroundThumb(BA ba, String project) throws Exception {
        CanvasWrapper.BitmapWrapper _getbackgroundthumb = null;
        _getbackgroundthumb = new CanvasWrapper.BitmapWrapper();
        // A missing thumb.jpg gives the error icon from assets instead.
        if (File.Exists(starter._rootdir + "/" + project.toLowerCase(), "thumb.jpg")) {
            _getbackgroundthumb.Initialize(starter._rootdir + "/" + project.toLowerCase(), "thumb.jpg");
        } else {
            _getbackgroundthumb.Initialize(File.getDirAssets(), "error-icon-25251.png");
        }
        return _getbackgroundthumb;
    }

/**
 * Returns the path of a project's thumb.jpg under <root>/<lower folder> without checking that it
 * exists. _setactivitybackground and the list population use it.
 */
public static getpathfromcontentresultasync._dirandfilename  _getthumblocation(BA _ba,String _thisfolder) throws Exception{
getpathfromcontentresultasync._dirandfilename _dir = new getpathfromcontentresultasync._dirandfilename();
_dir.Dir = starter._rootdir + "/" + _thisfolder.toLowerCase();
_dir.Filename = "thumb.jpg";
return _dir;
}

public static int  _getclampsamplesize(BA _ba,int _nominalsize) throws Exception{
double _result;
// Larger values from cc._getimagesize raise the cap. A value of 250 with a nominal 3000 gives
// 2000; below 100 the cap is 1000, and from 400 up it is 4000.
int _imagesize = cc._getimagesize(_ba);
if (_imagesize<100) {
_result = Common.Min(1000,_nominalsize);
 }else if(_imagesize<400) {
_result = Common.Min(2000,_nominalsize);
 }else {
_result = Common.Min(4000,_nominalsize);
 }
return (int) (_result);
}

public static getpathfromcontentresultasync._dirandfilename  _readprojectimage(BA _ba,String _projectname) throws Exception{
// Simple mode has no target image, so the result is null.
if (starter._simplemode) return (getpathfromcontentresultasync._dirandfilename)(Common.Null);
getpathfromcontentresultasync._dirandfilename _imageparts = new getpathfromcontentresultasync._dirandfilename();
_imageparts.Initialize();
if (Common.Not(File.Exists(starter._rootdir,_projectname.toLowerCase()+".prj"))) {
return (getpathfromcontentresultasync._dirandfilename)(Common.Null);
 }
File.TextReaderWrapper _xr = new File.TextReaderWrapper();
_xr.Initialize(File.OpenInput(starter._rootdir,_projectname.toLowerCase()+".prj").getObject());
// the first line is skipped; the settings follow until the "Images:" line
_xr.ReadLine();
String[] _parts = new String[0];
Arrays.fill(_parts,"");
String _x = _xr.ReadLine();
while (_x!= null && _x.equals("Images:") == false) {
_parts = Regex.Split("=",_x);
// The first TargetImageFilename line before Images: wins; its key is matched ignoring case.
if (_parts.length==2 && _parts[0].toLowerCase().equals("targetimagefilename")) {
_imageparts.Filename = _parts[1];
break;
 }
_x = _xr.ReadLine();
 }
_xr.Close();
// The folder is taken from the current imagesDir, so the project's name must already be assigned,
// as openProject does first.
_imageparts.Dir = starter.projectStatus.imagesDir;
// Without the key, an error is logged and null is returned.
if (_imageparts.Filename.equals("")) {
cc._logmessage(_ba,"Error 4541 "+_projectname);
return (getpathfromcontentresultasync._dirandfilename)(Common.Null);
 }
return _imageparts;
}

public static String  _initviews(BA _ba,ActivityWrapper _activity,PanelWrapper _backpanel1,JSTouchImageView _touchview1) throws Exception{
// The event names route each view's events to handlers with those prefixes.
_touchview1.Initialize(_ba,"atouchImageView");
_touchview1.SetMaxZoom(20.0F);
// Both views fill the activity. The back panel is added second, so it starts above the touch view.
// Both begin hidden, and displayBitmap brings them forward.
_activity.AddView(_touchview1.getObject(),0,0,_activity.getWidth(),_activity.getHeight());
_backpanel1.Initialize(_ba,"backPanel");
_activity.AddView(_backpanel1.getObject(),0,0,_activity.getWidth(),_activity.getHeight());
_touchview1.setVisible(false);
_backpanel1.setColor(Colors.Transparent);
_backpanel1.RemoveAllViews();
_backpanel1.setVisible(false);
return "";
}

public static bitmapfunctions._pointf[]  _loadpoints(BA _ba,String _location,String _filename) throws Exception{
File.TextReaderWrapper _xr = new File.TextReaderWrapper();
// The result always has starter._pointcount entries, whatever the file holds.
int _count = starter._pointcount;
bitmapfunctions._pointf[] _p = new bitmapfunctions._pointf[_count];
int _i = 0;
for (int i0 = 0;i0 < _count;i0++) {
_p[i0] = new bitmapfunctions._pointf();
}
String _ptsfilename = cc.replaceExtension(_ba,_filename,"pts");
// Every point starts unset, so a missing .pts file returns all points at (-1, -1) without logging.
for (int i0 = 0;i0 <= _count-1;i0++) {
_p[i0].x = -1.0F;
_p[i0].y = -1.0F;
}
if (File.Exists(_location,_ptsfilename)) {
_xr.Initialize(File.OpenInput(_location,_ptsfilename).getObject());
// the first line holds the number of points
String _x = _xr.ReadLine();
if (_x!= null) {
double _parsed;
try {
// The first line must parse as a number. Otherwise the file is handed to cc._deletefile and all
// points are returned unset.
_parsed = Double.parseDouble(_x);
 }
       catch (Exception e) {
(_ba.processBA == null ? _ba : _ba.processBA).setLastException(e);
cc._logmessage(_ba,"Error: could not load noPoints from pts file: "+BA.ObjectToString(Common.LastException(_ba)));
cc._deletefile(_ba,_location,_ptsfilename);
int _limit = starter._pointcount-1;
for (;_i <= _limit;_i++) {
_p[_i].x = -1.0F;
_p[_i].y = -1.0F;
 }
_xr.Close();
return _p;
 }
int _nopoints = (int) _parsed;
// A count different from starter._pointcount is logged, the file is handed to cc._deletefile, and
// all points are returned unset.
if (_nopoints==starter._pointcount) {
int _limit = _nopoints-1;
for (;_i <= _limit;_i++) {
_x = _xr.ReadLine();
// A missing line is treated as empty, which gives one token and leaves the point unset.
String[] _tkns = Regex.Split(",",_x==null ? "" : _x);
// A point is kept only if there are exactly three tokens and both coordinates are non-negative
// numbers; the first token is ignored. For example, "3,12.5,40" gives (12.5, 40). Any other line,
// or a missing one, marks the point unset by setting x to -1, and y stays -1 from the earlier reset.
if (_tkns.length==3 && Common.IsNumber(_tkns[1]) && Common.IsNumber(_tkns[2]) && Double.parseDouble(_tkns[1])>=0.0 && Double.parseDouble(_tkns[2])>=0.0) {
_p[_i].x = (float) Double.parseDouble(_tkns[1]);
_p[_i].y = (float) Double.parseDouble(_tkns[2]);
 }else {
_p[_i].x = -1.0F;
 }
 }
 }else {
cc._logmessage(_ba,"Warning: 72511 - wrong number of points in pts file");
cc._deletefile(_ba,_location,_ptsfilename);
int _limit = starter._pointcount-1;
for (;_i <= _limit;_i++) {
_p[_i].x = -1.0F;
_p[_i].y = -1.0F;
 }
 }
 }else {
// An empty file is logged but kept, and all points stay unset.
cc._logmessage(_ba,"ERROR: 72512");
 }
_xr.Close();
 }
return _p;
}

public static CanvasWrapper.BitmapWrapper  _loadscaledbitmap(BA _ba,getpathfromcontentresultasync._dirandfilename _imageparts,float _scale,bitmapfunctions._point[] _screensize,boolean _doinitialize) throws Exception{
CanvasWrapper.BitmapWrapper _rbmp = new CanvasWrapper.BitmapWrapper();
BitmapPlus _bmpplus = new BitmapPlus();
Map _dimensions = new Map();
int _intwidth;
int _intheight;
// An empty folder is replaced, in the caller's object, by the project's images folder.
if (_imageparts.Dir == null || _imageparts.Dir.equals("")) {
_imageparts.Dir = starter.projectStatus.imagesDir;
 }
try {
// The dimensions are read without decoding the bitmap, so callers that only need sizes pass
// _doinitialize false.
_dimensions = _bmpplus.GetImageDimensions(_imageparts.Dir+"/"+_imageparts.Filename);
_intwidth = (int) BA.ObjectToNumber(_dimensions.Get("Width"));
_intheight = (int) BA.ObjectToNumber(_dimensions.Get("Height"));
 }
       catch (Exception e) {
(_ba.processBA == null ? _ba : _ba.processBA).setLastException(e);
// On failure, the error is logged, _screensize is left as it was, and a wrapper around null is
// returned.
cc._logmessage(_ba,"Error 27188:"+_imageparts.Dir+"/"+_imageparts.Filename+":"+BA.ObjectToString(Common.LastException(_ba)));
return (CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(),(Bitmap) Common.Null);
 }
// truncated to whole pixels
_screensize[0].x = (int) (_intwidth/(double)_scale);
// Example: a 4000 by 3000 image at scale 2.5 gives 1600 by 1200.
_screensize[0].y = (int) (_intheight/(double)_scale);
// With _doinitialize false, the returned wrapper is left uninitialized and only the sizes are
// output.
if (_scale!=1) {
if (_doinitialize) {
_rbmp.InitializeResize(_imageparts.Dir,_imageparts.Filename,_screensize[0].x,_screensize[0].y,true);
 }
 }else if (_doinitialize) {
_rbmp.Initialize(_imageparts.Dir,_imageparts.Filename);
 }
// The first image loaded while _defaultpoint.x is 0 sets it to that image's full size.
if (starter._defaultpoint.x==0) {
starter._defaultpoint.x = _intwidth;
starter._defaultpoint.y = _intheight;
 }
return _rbmp;
}

public static Common.ResumableSubWrapper  _makedummyfile(BA _ba,Object _maincallee,String _location,String _targetfilename,int _numfiles) throws Exception{
// The sub below writes one test file plus numbered copies, reports progress, and signals
// completion.
ResumableSub_makeTestFiles rsub = new ResumableSub_makeTestFiles(null,_ba,_maincallee,_location,_targetfilename,_numfiles);
rsub.resume(_ba.processBA == null ? _ba : _ba.processBA, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(),rsub);
}

public static boolean  _openmarketrating(BA _ba) throws Exception{
IntentWrapper _intent = new IntentWrapper();
try {
_intent.Initialize("android.intent.action.VIEW","market://details?id=com.example.app");
Common.StartActivity(_ba.processBA == null ? _ba : _ba.processBA,_intent.getObject());
return true;
 }
       catch (Exception e) {
(_ba.processBA == null ? _ba : _ba.processBA).setLastException(e);
cc._logmessage(_ba,"Warning: couldn't open maketRating intent");
return false;
 }
}

public static String  _markfordeletion(BA _ba,String _folder) throws Exception{
// writes a "delme" marker file into an existing folder, unless one is already there
if (File.Exists(_folder,"")) {
// deleteFolder writes this marker before deleting and removes it last, so a folder that still
// holds it was not fully emptied.
if (Common.Not(File.Exists(_folder,"delme"))) {
File.WriteString(_folder,"delme","delme");
 }
 }
return "";
}

public static String  _markprojectfordeletion(BA _ba,String _projectname) throws Exception{
// writes a "delme" marker file into the project folder and copies it into its existing subfolders
String _projectdir = starter._rootdir+"/"+_projectname.toLowerCase();
// Nothing is written when the project folder is missing. Each subfolder gets a copy only if it
// exists, and composites only inside an existing fixed folder.
if (File.Exists(_projectdir,"")) {
File.WriteString(_projectdir,"delme","delme");
if (File.Exists(_projectdir+"/fixed","")) {
File.Copy(_projectdir,"delme",_projectdir+"/fixed","delme");
if (File.Exists(_projectdir+"/fixed/composites","")) {
File.Copy(_projectdir,"delme",_projectdir+"/fixed/composites","delme");
 }
 }
if (File.Exists(_projectdir+"/images","")) {
File.Copy(_projectdir,"delme",_projectdir+"/images","delme");
 }
if (File.Exists(_projectdir+"/tempimages","")) {
File.Copy(_projectdir,"delme",_projectdir+"/tempimages","delme");
 }
 }
return "";
}
// Returns true when all four crop corners lie inside the quad given by the points (offset by the global box);
// a missing point array is reported and treated as valid.
public static boolean checkCropPoints(BA ba,bitmapfunctions._pointf[] points) throws Exception{
if (points==null) {
cc.showError(ba,"Error 7583");
return true;
}
bitmapfunctions._point[] p = new bitmapfunctions._point[4];
{
final int step7 = 1;
final int limit7 = (int) ((3 +1 - 1.0)/1);
for (int index7 = 0;(step7 > 0 && index7 <= limit7) || (step7 < 0 && index7 >= limit7) ;index7 = ((int)(0 + index7 + step7  * 1))){
p[index7] = new bitmapfunctions._point();
}
}
;
{
for(int i = 0;i <= 3;i++){
// Points are shifted by a tenth of the global box's left and bottom edges and truncated, so (12.7,
// 30.2) with left 50 and bottom 20 becomes (17, 32). Only the first four points are used, so the
// array must hold at least four.
p[i].x = (int) (points[i].x + (starter.projectStatus.compGlobalBox.left/ (double) 10));
p[i].y = (int) (points[i].y + (starter.projectStatus.compGlobalBox.bottom/ (double) 10));
}
};
// The points form a quad in the order 0, 3, 2, 1, and each crop corner is truncated to whole
// numbers. Any corner for which cc.isPointInQuad returns false makes the result false.
if (cc.isPointInQuad(ba,p[0],p[3],p[2],p[1],cc.makePoint(ba,(int) (starter.projectStatus.crop.left),(int) (starter.projectStatus.crop.top)))==false || cc.isPointInQuad(ba,p[0],p[3],p[2],p[1],cc.makePoint(ba,(int) (starter.projectStatus.crop.left),(int) (starter.projectStatus.crop.bottom)))==false || cc.isPointInQuad(ba,p[0],p[3],p[2],p[1],cc.makePoint(ba,(int) (starter.projectStatus.crop.right),(int) (starter.projectStatus.crop.bottom)))==false || cc.isPointInQuad(ba,p[0],p[3],p[2],p[1],cc.makePoint(ba,(int) (starter.projectStatus.crop.right),(int) (starter.projectStatus.crop.top)))==false) {
return false;
}
else {
return true;
}
}
public static String showNoVideosLabel(BA ba,LabelWrapper label,Object parent) throws Exception{
label.setColor(Common.Colors.LightGray);
label.setTextColor(Common.Colors.Black);
label.setSingleLine(false);
label.setGravity(Common.Gravity.CENTER);
label.setText(BA.ObjectToCharSequence(starter.translator._getresourcestring("no_videos")));
// The label starts 20 pixels wider than its measured text.
label.setWidth((int) (cc._measuretextwidth(ba, label.getText(), (TypefaceWrapper) AbsObjectWrapper.ConvertToWrapper(new TypefaceWrapper(), label.getTypeface()), (int) label.getTextSize())+20.0F));
// Centre the label horizontally in the parent, a third of the way down
if (Common.GetType(parent).equals("anywheresoftware.b4a.BALayout")) {
PanelWrapper _panel = new PanelWrapper();
_panel = (PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), (ViewGroup)(parent));
// Inside a panel, a label wider than the panel less 10 dip is cut to the panel width less 30 dip;
// for other views, the cut is to the width less 10 dip.
if (label.getWidth()>_panel.getWidth() - Common.DipToCurrent(10)) {
label.setWidth((int) (_panel.getWidth()-Common.DipToCurrent(30)));
}
label.setLeft((int) (_panel.getWidth()/ (double) 2-label.getWidth()/ (double) 2));
label.setTop((int) (_panel.getHeight()/ (double) 3));
}else {
ConcreteViewWrapper _view = new ConcreteViewWrapper();
_view = (ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View)(parent));
if (label.getWidth()>_view.getWidth() - Common.DipToCurrent(10))
label.setWidth((int) (_view.getWidth()-Common.DipToCurrent(10)));
label.setLeft((int) (_view.getWidth()/ (double) 2-label.getWidth()/ (double) 2));
label.setTop((int) (_view.getHeight()/ (double) 3));
}
// The height is measured after the width is final, so wrapped text gets its full height.
label.setHeight(cc._measureheight(ba,label));
label.setVisible(true);
label.BringToFront();
return "";
}
public static int getPointCount(BA ba) throws Exception{
if (starter.imageList.IsInitialized() && starter.imageList.getSize()>0) {
// The count is taken from the first image only; an empty or uninitialized list gives 0.
return ((starter._imagemeta) starter.imageList.Get((int)(0))).points.length;
}else {
return 0;
}
}
public static int countProcessedImages(BA ba) throws Exception{
int count = 0;
starter._imagemeta im = new starter._imagemeta();
// The two counters that checkImageProcessed raises are reset to zero on every call.
starter.notCropCount = (int) (0);
starter.notMarkedCount = (int) (0);
{
final int step4 = 1;
final int limit4 = (int) (starter.imageList.getSize()-1);
for (int index4 = (int) (0);(step4 > 0 && index4 <= limit4) || (step4 < 0 && index4 >= limit4) ;index4 = ((int)(0 + index4 + step4 * 1))) {
im = (starter._imagemeta) starter.imageList.Get((int) (index4));
// getStatusReport reads the counters left by this pass.
if (checkImageProcessed(ba,im)) {
count = (int) (count+1);
};
}
};
return count;
}
public static String getArchiveFolder(BA ba,int offset) throws Exception{
// offset is not read.
return starter.archiveFolder;
}
public static long secondsBetween(BA ba,long earlier,long later) throws Exception{
dateutils._period p = null;
// dateutils splits the gap into days, hours, minutes and seconds.
p = dateutils._periodbetweenindays(ba,earlier,later);
// One day, 2 hours, 3 minutes and 4 seconds give 86400 + 7200 + 180 + 4 = 93784 seconds.
return p.Days*24L*60L*60L+p.Hours*60*60+p.Minutes*60+p.Seconds;
}
public static String playVideo(BA ba,String dir,String filename) throws Exception{
if (starter.useExternalPlayer) {
IntentWrapper intent = new IntentWrapper();
intent.Initialize("android.intent.action.VIEW",BA.ObjectToString(cc.joinPath(ba,dir,filename)));
intent.SetType("video/*");
// Grants the receiving player read access to the URI
intent.setFlags((int) (1));
Common.StartActivity(ba.processBA!=null?ba.processBA:ba,intent.getObject());
}else {
// The internal player reads dir and filename from the shared playerFile, so these must be set
// before the activity starts.
starter.playerFile.Initialize();
starter.playerFile.Dir = dir;
starter.playerFile.Filename = filename;
Common.StartActivity(ba.processBA!=null?ba.processBA:ba,player.getObject());
};
return "";
}
/**
 * Returns a wrapper so a caller can wait for the list to finish. A call made while a population is
 * running returns true at once without touching the list.
 */
public static Common.ResumableSubWrapper startPopulateList(BA ba,Object callback,Object host,customlistview clv,List filesProject,LabelWrapper lblNoVideos,clvswipe swipe,ImageViewWrapper ivInvisible,int cellHeight,getpathfromcontentresultasync._dirandfilename viewing,boolean textMultiline,boolean textBackground) throws Exception{
ResumableSub_populateList rsub = new ResumableSub_populateList(null,ba,callback,host,clv,filesProject,lblNoVideos,swipe,ivInvisible,cellHeight,viewing,textMultiline,textBackground);
rsub.resume(ba.processBA!=null?ba.processBA:ba, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}

	// ============================================================================================
	// POPULATE LIST
	// Fills the list view with a poster panel for each project file and attaches swipe actions.
	// Returns at once when a population is already running (isBusy guard).
	// ============================================================================================
    public static class ResumableSub_populateList extends BA.ResumableSub {
        public ResumableSub_populateList(ccz parent, BA _ba, Object _callback, Object _host, b4a.example3.customlistview _clv, anywheresoftware.b4a.objects.collections.List _filesproject, anywheresoftware.b4a.objects.LabelWrapper _lblnovideos, clvswipe _swipe, anywheresoftware.b4a.objects.ImageViewWrapper _ivinvisible, int _cellheight, getpathfromcontentresultasync._dirandfilename _viewing, boolean _textmultiline, boolean _textbackground) {
            this.parent = parent;
            this._ba = _ba;
            this._callback = _callback;
            this._host = _host;
            this._clv = _clv;
            this._filesproject = _filesproject;
            this._lblnovideos = _lblnovideos;
            this._swipe = _swipe;
            this._ivinvisible = _ivinvisible;
            this._cellheight = _cellheight;
            this._viewing = _viewing;
            this._textmultiline = _textmultiline;
            this._textbackground = _textbackground;
        }
        ccz parent;
        BA _ba;
        Object _callback;
        Object _host;
        b4a.example3.customlistview _clv;
        anywheresoftware.b4a.objects.collections.List _filesproject;
        anywheresoftware.b4a.objects.LabelWrapper _lblnovideos;
        clvswipe _swipe;
        anywheresoftware.b4a.objects.ImageViewWrapper _ivinvisible;
        int _cellheight;
        getpathfromcontentresultasync._dirandfilename _viewing;
        boolean _textmultiline;
        boolean _textbackground;

        B4XViewWrapper.XUI _xui = null;
        String _ext = "";
        long _size = 0L;
        boolean _isvideo = false;
        boolean _iszoeticfolder = false;
        starter._dirfilenameproject _dfp = null;
        anywheresoftware.b4a.objects.PanelWrapper _pnl = null;
        getpathfromcontentresultasync._dirandfilename _adf = null;
        /**
         * The loop state is kept in fields so that it survives each Sleep.
         */
        anywheresoftware.b4a.BA.IterableList group22;
        int index22;
        int groupLen22;

		@Override
		public void resume(BA ba, Object[] result) throws Exception {
			// Each case runs one step and sets the next state. continue goes straight on, while a
			// return after Sleep suspends until the framework calls resume again. Cases without
			// continue fall through into the next case.
			while (true) {
				switch (state) {
					case -1:
						Common.ReturnFromResumableSub(this, null);
						return;
					case 0:
						state = 1;
						continue;
					case 1:
						state = 6;
						// A second population while one is running returns true at once; isBusy is
						// cleared only when state 87 is reached.
						if (ccz.isBusy) {
							state = 3;
						} else {
							state = 5;
						}
						continue;
					case 3:
						state = 6;
						Common.ReturnFromResumableSub(this, true);
						return;
					case 5:
						state = 6;
						ccz.isBusy = true;
						continue;
					case 6:
						state = 9;
						if (this._swipe != null) {
							state = 8;
						}
						continue;
					case 8:
						state = 9;
						// The swipe helper is set up on every run with the callback and the event
						// name Swipe, and given three actions with their colours.
						this._swipe._initialize(this._ba, this._clv, this._callback, "Swipe");
						this._swipe.swipeGap = Common.DipToCurrent(2);
						this._swipe.swipeBackColor = Colors.ARGB(0, 0, 0, 0);
						this._xui = new B4XViewWrapper.XUI();
						this._swipe.swipeActions = Common.createMap(new Object[]{starter.translator._getresourcestring("delete"), Colors.Red, starter.translator._getresourcestring("share"), Colors.Green, starter.translator._getresourcestring("to_icloud"), Colors.Blue});
						continue;
					case 9:
						this.state = 10;
						// The fields are reset and the list and its label cleared before each run;
						// this case falls through into the next.
						this._ext = "";
						this._size = 0L;
						this._clv._clear();
						this._clv._sv.getScrollViewInnerPanel().setColor(Colors.ARGB(0, 0, 0, 0));
						this._lblnovideos.setVisible(false);
						this._isvideo = false;
						this._iszoeticfolder = false;
					case 10:
						this.state = 84;
						// An uninitialized file list shows error 7251 and skips to the end.
						if (this._filesproject.IsInitialized()) {
							this.state = 12;
						} else {
							this.state = 83;
						}
						continue;
					case 12:
						this.state = 13;
						continue;
					case 13:
						this.state = 81;
						// An empty list shows the no-videos label straight away.
						if (this._filesproject.getSize() > 0) {
							this.state = 15;
						} else {
							this.state = 80;
						}
						continue;
					case 15:
						this.state = 16;
						this._clv._asview().setVisible(true);
						this._lblnovideos.setVisible(false);
						continue;
					case 16:
						{
							this.state = 75;
							// Each entry is a starter._dirfilenameproject holding the file and the
							// project it belongs to.
							BA.IterableList group22 = this._filesproject;
							this.group22 = group22;
							this.index22 = 0;
							this.groupLen22 = group22.getSize();
							this.state = 88;
							continue;
						}
					case 18:
						this.state = 19;
						this._ext = cc.getFileExtension(this._ba, this._dfp.DF.Filename);
						// Sleeping 0 ms for each file returns to the message loop, so the screen
						// keeps updating during a long list; state 90 then resumes at state 19.
						Common.Sleep(this._ba, this, 0);
						this.state = 90;
						return;
					case 19:
						this.state = 74;
						// Folders and files of other types are skipped. jpg files are posters, and
						// the four video extensions are videos.
						if (File.IsDirectory(this._dfp.DF.Dir, this._dfp.DF.Filename)) {
							this.state = 21;
						} else if (this._ext.equals("mp4") || this._ext.equals("3gp") || this._ext.equals("avi") || this._ext.equals("webm") || this._ext.equals("jpg")) {
							this.state = 23;
						} else {
							this.state = 73;
						}
						continue;
					case 21:
						this.state = 74;
						continue;
					case 23:
						this.state = 24;
						continue;
					case 24:
						this.state = 29;
						if (this._ext.equals("jpg")) {
							this.state = 26;
						} else {
							this.state = 28;
						}
						continue;
					case 26:
						this.state = 29;
						this._size = File.Size(this._dfp.DF.Dir, this._dfp.DF.Filename);
						this._isvideo = false;
						continue;
					case 28:
						this.state = 29;
						this._size = File.Size(this._dfp.DF.Dir, this._dfp.DF.Filename);
						this._isvideo = true;
					case 29:
						this.state = 30;
						// Whether the file's folder ends in Zoetic is passed to buildPosterPanel
						// as its showThumbnail flag.
						this._iszoeticfolder = this._dfp.DF.Dir.endsWith("Zoetic");
						this._pnl = new PanelWrapper();
						continue;
					case 30:
						this.state = 71;
						// An entry is listed only when its project is named and a folder of that
						// name exists under the root.
						if (this._dfp.project.equals("") == false) {
							if (File.IsDirectory(starter._rootdir, this._dfp.project)) {
								this.state = 32;
							} else {
								this.state = 70;
							}
						} else {
							this.state = 70;
						}
						continue;
					case 32:
						this.state = 33;
						continue;
					case 33:
						this.state = 36;
						if (this._ivinvisible != null && this._ivinvisible.IsInitialized()) {
							this.state = 35;
						}
						continue;
					case 35:
						this.state = 36;
						this._ivinvisible.setBitmap((Bitmap) Common.Null);
					case 36:
						this.state = 53;
						if (this._isvideo) {
							this.state = 38;
						} else {
							this.state = 48;
						}
						continue;
					case 38:
						this.state = 39;
						// Videos show their project's thumb.jpg.
						this._adf = ccz._getthumblocation(this._ba, this._dfp.project);
						continue;
					case 39:
						this.state = 46;
						if (File.Exists(this._adf.Dir, this._adf.Filename) == false) {
							this.state = 41;
						}
						continue;
					case 41:
						this.state = 42;
						// The target image name is cleared while starter builds the thumbnail (from
						// the listed project's .prj), then put back for the open project. The location
						// is then read again, because the first lookup found no file.
						String _target = starter.projectStatus.targetImage.Filename;
						starter.projectStatus.targetImage.Filename = "";
						Common.CallSubNew3(this._ba.processBA == null ? this._ba : this._ba.processBA, starter.getObject(), "createProjectThumbNailIfNecessary", this._dfp.project, Common.Null);
						starter.projectStatus.targetImage.Filename = _target;
						this._adf = ccz._getthumblocation(this._ba, this._dfp.project);
						continue;
					case 42:
						this.state = 45;
						if (File.Exists(this._adf.Dir, this._adf.Filename) == false) {
							this.state = 44;
						}
						continue;
					case 44:
						this.state = 45;
						// When there is still no thumbnail, the error icon from assets is shown.
						this._adf.Dir = File.getDirAssets();
						this._adf.Filename = "error-icon-25251.png";
					case 45:
						this.state = 46;
					case 46:
						this.state = 53;
						continue;
					case 48:
						this.state = 49;
						// Posters ask starter for their thumbnail location, which may come back
						// null.
						this._adf = (getpathfromcontentresultasync._dirandfilename) Common.CallSubNew3(this._ba.processBA == null ? this._ba : this._ba.processBA, starter.getObject(), "createPosterThumbnail", this._dfp.DF, false);
						continue;
					case 49:
						this.state = 52;
						if (this._adf == null) {
							this.state = 51;
						}
						continue;
					case 51:
						this.state = 52;
						// no thumbnail came back: fall back to the error icon
						this._adf = new getpathfromcontentresultasync._dirandfilename();
						this._adf.Initialize();
						this._adf.Dir = File.getDirAssets();
						this._adf.Filename = "error-icon-25251.png";
					case 52:
						this.state = 53;
					case 53:
						this.state = 56;
						if (this._ivinvisible != null && this._ivinvisible.IsInitialized()) {
							this.state = 55;
						}
						continue;
					case 55:
						this.state = 56;
						// The thumbnail location is also passed to cc.loadThumbnail for the hidden
						// image view, when one is given.
						cc.loadThumbnail(this._ba, this._ivinvisible, this._adf, 500);
					case 56:
						this.state = 57;
						// The subtitle is the formatted file size. Videos get a black border and
						// posters a green one, and the tag records the panel's index in the list.
						this._pnl = ccz.buildPosterPanel(this._ba, this._dfp.DF.Filename, this._adf, cc.formatSize(this._ba, this._size), this._clv._asview().getWidth(), this._cellheight, this._isvideo, this._iszoeticfolder, this._textmultiline, this._textbackground);
						this._pnl.setTag(this._clv._getsize());
						continue;
					case 57:
						this.state = 68;
						if (this._swipe != null) {
							this.state = 59;
						} else {
							this.state = 67;
						}
						continue;
					case 59:
						this.state = 60;
						continue;
					case 60:
						this.state = 65;
						if (this._isvideo) {
							this.state = 62;
						} else {
							this.state = 64;
						}
						continue;
					case 62:
						this.state = 65;
						// Videos and posters get the same delete and share swipe actions.
						this._clv._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), this._pnl.getObject()), this._swipe.createSwipeCell("", Common.ArrayToList(new Object[]{this._swipe.createSwipeAction(59506, 40, "", 20, Colors.Red, Colors.Black, Colors.ARGB(255, 242, 204, 204), "delete")}), false, Common.ArrayToList(new Object[]{this._swipe.createSwipeAction(59405, 30, "", 20, Colors.Green, Colors.Black, Colors.ARGB(255, 51, 255, 153), "share")}), false));
						continue;
					case 64:
						this.state = 65;
						this._clv._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), this._pnl.getObject()), this._swipe.createSwipeCell("", Common.ArrayToList(new Object[]{this._swipe.createSwipeAction(59506, 40, "", 20, Colors.Red, Colors.Black, Colors.ARGB(255, 242, 204, 204), "delete")}), false, Common.ArrayToList(new Object[]{this._swipe.createSwipeAction(59405, 30, "", 20, Colors.Green, Colors.Black, Colors.ARGB(255, 51, 255, 153), "share")}), false));
					case 65:
						this.state = 68;
						continue;
					case 67:
						this.state = 68;
						// Without a swipe helper, cc.createFileItem supplies the item value.
						this._clv._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), this._pnl.getObject()), cc.createFileItem(this._ba, this._dfp.DF.Filename));
					case 68:
						this.state = 71;
						continue;
					case 70:
						this.state = 71;
					case 71:
						this.state = 74;
						continue;
					case 73:
						this.state = 74;
					case 74:
						this.state = 89;
						continue;
					case 75:
						this.state = 78;
						// If every file was skipped, the no-videos label is shown.
						if (this._clv._getsize() == 0) {
							this.state = 77;
						}
						continue;
					case 77:
						this.state = 78;
						ccz.showNoVideosLabel(this._ba, this._lblnovideos, this._host);
					case 78:
						this.state = 81;
						continue;
					case 80:
						this.state = 81;
						ccz.showNoVideosLabel(this._ba, this._lblnovideos, this._host);
					case 81:
						this.state = 84;
						continue;
					case 83:
						this.state = 84;
						cc.showError(this._ba, "ERROR: 7251");
					case 84:
						this.state = 87;
						// When a file was being viewed, the list scrolls to it by file name.
						if (this._viewing != null && !this._viewing.Filename.equals("")) {
							this.state = 86;
						}
						continue;
					case 86:
						this.state = 87;
						ccz._scrolltoname(this._ba, this._clv, this._viewing.Filename);
					case 87:
						this.state = -1;
						// The guard is released before returning true.
						ccz.isBusy = false;
						Common.ReturnFromResumableSub(this, true);
						return;
					case 88:
						this.state = 75;
						if (this.index22 < this.groupLen22) {
							this.state = 18;
							this._dfp = (starter._dirfilenameproject) group22.Get(index22);
						}
						continue;
					case 89:
						this.state = 88;
						this.index22++;
						continue;
					case 90:
						this.state = 19;
						continue;
					default:
						continue;
				}
			}
		}
    }

    /**
     * Shows a bitmap in the touch image view over a translucent back panel, shrinking it first
     * when it is too large.
     */
    public static class ResumableSub_displayBitmap extends BA.ResumableSub {
        public ResumableSub_displayBitmap(ccz parent, BA _ba, anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmp, anywheresoftware.b4a.objects.PanelWrapper _backpanel, com.salvadorjhai.widgets.JSTouchImageView _atouchimageview) {
            this.parent = parent;
            this._ba = _ba;
            this._bmp = _bmp;
            this._backpanel = _backpanel;
            this._atouchimageview = _atouchimageview;
        }
        ccz parent;
        BA _ba;
        anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmp;
        anywheresoftware.b4a.objects.PanelWrapper _backpanel;
        com.salvadorjhai.widgets.JSTouchImageView _atouchimageview;


        @Override
        public void resume(BA ba, Object[] result) throws Exception{

            while (true) {
                switch (state) {
                    case -1:
return;

                    case 0:
//C00
state = 1;
// Yielding first lets the caller finish before the views change.
Common.Sleep(_ba,this,0);
this.state = 5;
return;

case 5:
//C05
state = 1;
if (true) break;

case 1:
//C01
state = 4;
// Bitmaps above this size are shrunk before they are shown
if (cc.getBitmapSize(_ba,_bmp) > 100000000L) { 
state = 3;
;}
if (true) break;

case 3:
//C03
state = 4;
// When cc.getBitmapSize reports more than 100000000, a toast is shown and the sub waits 500 ms so
// that the toast can appear before the resize.
_showmessage(_ba,starter.translator._getresourcestring("large_image"),false);
Common.Sleep(_ba,this,500);
this.state = 6;
return;
case 6:
//C06
state = 4;
// The bitmap is resized to the same 100000000 limit, and a second, longer message is shown.
_bmp = cc.resizeBitmap(_ba,_bmp,100000000L);
_showmessage(_ba,starter.translator._getresourcestring("resize_to_display"),true);
if (true) break;

case 4:
//C04
state = -1;
// The back panel is made translucent grey and brought forward, then the image view is brought
// above it.
_backpanel.setColor(Common.Colors.ARGB(200,200,200,200));
_backpanel.setVisible(true);
_backpanel.BringToFront();
_atouchimageview.setVisible(true);
_atouchimageview.SetImageBitmap(_bmp.getObject());
_atouchimageview.BringToFront();
_atouchimageview.Invalidate();
if (true) break;

            }
        }
    }
    }

    /**
     * Writes a file containing "test" and makes numbered copies of it in the same folder,
     * reporting progress.
     */
    public static class ResumableSub_makeTestFiles extends BA.ResumableSub {
        public ResumableSub_makeTestFiles(ccz parent, BA _ba, Object _thecaller, String _folder, String _testname, int _num) {
            this.parent = parent;
            this._ba = _ba;
            this._thecaller = _thecaller;
            this._folder = _folder;
            this._testname = _testname;
            this._num = _num;
        }
        ccz parent;
        BA _ba;
        Object _thecaller;
        String _folder;
        String _testname;
        int _num;

        int limit5;
        int step5;
        int _i = 0;
        String _testnamenoext = "";
        String _testext = "";
        int _percent = 0;

        @Override
        public void resume(BA ba, Object[] result) throws Exception{

            while (true) {
                switch (state) {
                    case -1:
Common.ReturnFromResumableSub(this,null);
return;

                    case 0:
//C00
state = 1;
File.WriteString(_folder,_testname,"test");
_i = 0;
_testnamenoext = "";
_testext = "";
_percent = 0;
_testnamenoext = cc.getBaseName(_ba,_testname);
_testext = "."+cc.getFileExtension(_ba,_testname);
if (true) break;

case 1:
//C01
state = 8;
step5 = 1;
// The loop runs from 0 to _num - 2, so _num - 1 copies are made; _num 3 makes copies numbered 0
// and 1.
limit5 = _num-2;
_i = 0 ;
state = 9;
if (true) break;

case 3:
//C03
state = 4;
File.Copy(_folder,_testname,_folder,_testnamenoext+BA.NumberToString(_i)+_testext);
if (true) break;

case 4:
//C04
state = 7;
// Progress is reported, and the sub yields, on every tenth copy, starting with the first.
if (_i%10==0) { 
state = 6;
;}
if (true) break;

case 6:
//C06
state = 7;
_percent = (int) (100*_i/(double)(_num-2));
_reportprogress(_ba,"Preparing folder",_percent);
Common.Sleep(_ba,this,0);
this.state = 11;
return;
case 11:
//C11
state = 7;
;
if (true) break;

case 7:
//C07
state = 10;
;
if (true) break;

case 8:
//C08
state = -1;
// signalProgressDone clears the progress flag and tells main when main is not paused.
signalProgressDone(_ba);
Common.ReturnFromResumableSub(this,true);
return;

case 9:
//C09
state = 8;
if ((step5 > 0 && _i <= limit5) || (step5 < 0 && _i >= limit5)) { 
state = 3;
}if (true) break;

case 10:
//C10
state = 9;
_i = _i + step5 ;
if (true) break;

            }
        }
    }
    }

    /**
     * Deletes the files in a folder. A delme marker is written first and removed last, so an
     * interrupted run can be detected later by processDelmeMarker.
     */
    public static class ResumableSub_deleteFolder extends BA.ResumableSub {
        public ResumableSub_deleteFolder(ccz parent, BA _ba, Object _thecaller, String _folder) {
            this.parent = parent;
            this._ba = _ba;
            this._thecaller = _thecaller;
            this._folder = _folder;
        }
        ccz parent;
        BA _ba;
        Object _thecaller;
        String _folder;

        int _cnt = 0;
        int _percent = 0;
        anywheresoftware.b4a.objects.collections.List _lst = null;
        String _f = "";
        anywheresoftware.b4a.BA.IterableList group5;
        int index5;
        int groupLen5;

        @Override
        public void resume(BA ba, Object[] result) throws Exception{

            while (true) {
                switch (state) {
                    case -1:
Common.ReturnFromResumableSub(this,null);
return;

                    case 0:
//C00
state = 1;
if (true) break;

case 1:
//C01
state = 20;
// A missing folder goes straight to signalling completion.
if (File.Exists(_folder,"")) { 
state = 3;
;}
if (true) break;

case 3:
//C03
state = 4;
_markfordeletion(_ba,_folder);
_cnt = 0;
_percent = 0;
_lst = new anywheresoftware.b4a.objects.collections.List();
// The listing is taken after the marker is written, so it includes delme, which the loop skips.
_lst = File.ListFiles(_folder);
if (true) break;

case 4:
//C04
state = 19;
{
group5 = _lst;
index5 = 0;
groupLen5 = group5.getSize();
state = 21;
}
if (true) break;

case 6:
//C06
state = 7;
if (true) break;

case 7:
//C07
state = 18;
// the marker file is removed only after all other files
if (_f.equals("delme")==false) { 
state = 9;
}if (true) break;

case 9:
//C09
state = 10;
File.Delete(_folder,_f);
_cnt = _cnt+1;
if (true) break;

case 10:
//C10
state = 17;
// Every tenth deletion reports progress as a share of all listed names and yields.
if (_cnt%10==0) { 
state = 12;
}if (true) break;

case 12:
//C12
state = 13;
_percent = (int) (100*_cnt/(double)_lst.getSize());
_reportprogress(_ba,"Preparing folder...",_percent);
Common.Sleep(_ba,this,0);
this.state = 23;
return;
case 23:
//C23
state = 13;
;
if (true) break;

case 13:
//C13
state = 16;
// Cancelling stops the loop, signals completion and returns true; the marker stays in the folder.
if (starter.cancelled) { 
state = 15;
;}
if (true) break;

case 15:
//C15
state = 16;
signalProgressDone(_ba);
Common.ReturnFromResumableSub(this,true);
return;

case 16:
//C16
state = 17;
;
if (true) break;

case 17:
//C17
state = 18;
;
if (true) break;

case 18:
//C18
state = 22;
;
if (true) break;

case 19:
//C19
state = 20;
// The marker is removed only after the loop completes.
File.Delete(_folder,"delme");
if (true) break;

case 20:
//C20
state = -1;
signalProgressDone(_ba);
Common.ReturnFromResumableSub(this,true);
return;

case 21:
//C21
state = 19;
if (index5 < groupLen5) {
state = 6;
_f = BA.ObjectToString(group5.Get(index5));}
if (true) break;

case 22:
//C22
state = 21;
index5++;
if (true) break;

            }
        }
    }
    }

    /**
     * Deletes the files in a folder whose base name is not a key of the keep map, optionally only
     * files with a given extension.
     */
    public static class ResumableSub_deleteOrphanedFilesFolder extends BA.ResumableSub {
        public ResumableSub_deleteOrphanedFilesFolder(ccz parent, BA _ba, Object _thecaller, String _folder, String _ext, anywheresoftware.b4a.objects.collections.Map _thelist, int _startperc, int _endperc) {
            this.parent = parent;
            this._ba = _ba;
            this._thecaller = _thecaller;
            this._folder = _folder;
            this._ext = _ext;
            this._thelist = _thelist;
            this._startperc = _startperc;
            this._endperc = _endperc;
        }
        ccz parent;
        BA _ba;
        Object _thecaller;
        String _folder;
        String _ext;
        anywheresoftware.b4a.objects.collections.Map _thelist;
        int _startperc;
        int _endperc;

        getpathfromcontentresultasync._dirandfilename _adf = null;
        int _cnt = 0;
        int _percent = 0;
        anywheresoftware.b4a.objects.collections.List _lst = null;
        String _f = "";
        anywheresoftware.b4a.BA.IterableList group6;
        int index6;
        int groupLen6;

        @Override
        public void resume(BA ba, Object[] result) throws Exception{

            while (true) {
                switch (state) {
                    case -1:
Common.ReturnFromResumableSub(this,null);
return;

                    case 0:
//C00
state = 1;
_adf = new getpathfromcontentresultasync._dirandfilename();
_cnt = 0;
_percent = 0;
_adf.Initialize();
// Keys are built from the project's images folder whatever _folder is, so the map must use that
// folder.
_adf.Dir = starter.projectStatus.imagesDir;
if (true) break;

case 1:
//C01
state = 6;
// A path that is not a folder returns false.
if (File.IsDirectory(_folder,"")==false) { 
state = 3;
;}
if (true) break;

case 3:
//C03
state = 6;
Common.ReturnFromResumableSub(this,false);
return;

case 6:
//C06
state = 7;
_lst = new anywheresoftware.b4a.objects.collections.List();
_lst = File.ListFiles(_folder);
if (true) break;

case 7:
//C07
state = 32;
{
group6 = _lst;
index6 = 0;
groupLen6 = group6.getSize();
state = 33;
}
if (true) break;

case 9:
//C09
state = 10;
// The sub yields for every listed name.
Common.Sleep(_ba,this,0);
this.state = 35;
return;
case 35:
//C35
state = 10;
;
if (true) break;

case 10:
//C10
state = 15;
// Cancelling ends the loop and returns true.
if (starter.cancelled) { 
state = 12;
;}
if (true) break;

case 12:
//C12
state = 15;
state = 32;
if (true) break;

case 15:
//C15
state = 16;
;
if (true) break;

case 16:
//C16
state = 31;
// Subfolders are not examined.
if (File.IsDirectory(_folder,_f)==false) { 
state = 18;
;}
if (true) break;

case 18:
//C18
state = 19;
;
if (true) break;

case 19:
//C19
state = 30;
// only files with the requested extension are checked, or all when none is given
if (_ext.equals("") || _f.toLowerCase().endsWith("."+_ext)) { 
state = 21;
;}
if (true) break;

case 21:
//C21
state = 22;
// The extension test lower-cases the file name, so _ext must be lower case without the dot; pts
// matches IMG1.PTS.
_adf.Filename = cc.getBaseName(_ba,_f);
if (true) break;

case 22:
//C22
state = 25;
// With no map, every matching file counts as orphaned and is handed to cc._deletefile; keys are
// compared in lower case.
if (_thelist==null || _thelist.ContainsKey(_adf.Dir.toLowerCase()+"/"+_adf.Filename.toLowerCase())==false) { 
state = 24;
;}if (true) break;

case 24:
//C24
state = 25;
cc._logmessage(_ba,"Warning:orphan found: "+_adf.Filename);
cc._deletefile(_ba,_folder,_f);
if (true) break;

case 25:
//C25
state = 26;
;
// _cnt counts only the files that were checked.
_cnt = _cnt+1;
if (true) break;

case 26:
//C26
state = 29;
if (_cnt%10==0) { 
state = 28;
;}
if (true) break;

case 28:
//C28
state = 29;
// The percent runs from _startperc to _endperc over all listed names: 50 checked of 200, with 20
// and 60, gives 20 + 40 × 50 / 200 = 30.
_percent = (int) (_startperc+((_endperc-_startperc)*_cnt/(double)_lst.getSize()));
_reportprogress(_ba,"Del orphans...",_percent);
Common.Sleep(_ba,this,0);
this.state = 36;
return;
case 36:
//C36
state = 29;
;
if (true) break;

case 29:
//C29
state = 30;
;
if (true) break;

case 30:
//C30
state = 31;
;
if (true) break;

case 31:
//C31
state = 34;
;
if (true) break;

case 32:
//C32
state = -1;
Common.ReturnFromResumableSub(this,true);
return;

case 33:
//C33
state = 32;
if (index6 < groupLen6) {
state = 9;
_f = BA.ObjectToString(group6.Get(index6));}
if (true) break;

case 34:
//C34
state = 33;
index6++;
if (true) break;

            }
        }
    }
    }

    /** Dates the image by its photo's Exif date (exif._getexifdatetime); dated only when the photo has one. */
    public static String readPhotoDate(BA ba, starter._imagemeta im) throws Exception {
        exif ex = new exif();
        ex._initialize(ba);
        boolean[] ok = new boolean[1];
        im.dateTicks = ex._getexifdatetime(im.DirAndFilename.Dir, im.DirAndFilename.Filename, ok);
        // dated is true only when the date was read; _sortmetadata and getDateSortOrder test this
        // flag.
        im.dated = ok[0];
        return "";
    }
    /** True when the image has no corners from an alignment run (null or fewer than four). */
    public static boolean isCornersMissing(BA ba, bitmapfunctions._pointf[] corners) throws Exception {
        return corners == null || corners.length < 4;
    }
}
