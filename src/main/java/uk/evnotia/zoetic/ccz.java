package uk.evnotia.zoetic;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.streams.File;

import b4a.example.bitmapfunctions;

import com.AB.ABExtDrawing.ABExtDrawing;
import com.salvadorjhai.widgets.JSTouchImageView;

public class ccz
{
	private static ccz mostCurrent = new ccz();
	
	public starter starterModule = null;
	public cc fileUtils = null;

	/**
	 * Switches to the given project (lower-cased), recreating its folder entry
	 * and replacing the project file with a backup copy.
	 * @param ba
	 * @return always an empty string
	 * @throws Exception 
	 */
	public static String reopenProject(final BA ba, String projectName, boolean preSetChecked) throws Exception
	{
		// Lower-casing first means the comparison, the folder and the .prj names all use the same
		// case.
		projectName = projectName.toLowerCase();
		
		
		try
		{
			// When the name is already the current project, the name is cleared and the update
			// option is re-initialised before reopening.
			if (projectName.equals(starter.projectStatus.nameL))
			{
				applyProjectName(ba, "", preSetChecked);
				
				final BA processBA = ba.processBA != null ? ba.processBA : ba;
				Common.CallSubNew2(processBA, starter.getObject(), "initProjectUpdateOption", 
									preSetChecked);
			}
				
			
			openProject(ba, projectName);
			
			cc.createFolder(ba, starter.rootDir + "/" + projectName, true);
		
			// Remove the old project file, then write the backup copy
			if (File.Exists(starter.rootDir, projectName + ".prj") == true)
				File.Delete(starter.rootDir, projectName + ".prj");
			cc.copyFile(ba, starter.rootDir, projectName + ".prj.bak");
		}
		catch (Exception e)
		{
			(ba.processBA != null ? ba.processBA : ba).setLastException(e);
			cc.writeLog(ba, "ERROR:3829 " + BA.ObjectToString(Common.LastException(ba)));
		}
		return "";
	}


	public static boolean containsProjectFolder(final BA ba, String prjFolder) throws Exception
	{
		// Scan the output folder for video files and check whether any of them
		// refers to the given project folder
		
		List l;
		try
		{
			// A missing output folder and any listing failure both report false rather than
			// throwing.
			if (File.Exists(starter.outputFolder, "") == false)
			{
				return false;
			}
			
			l = new List();
			l = File.ListFiles(starter.outputFolder);
				
		}
		catch (Exception e)
		{
			(ba.processBA != null ? ba.processBA : ba).setLastException(e);
			mostCurrent.fileUtils.writeLog(ba, "Error:videoManagerFolder=" + starter.outputFolder);
			mostCurrent.fileUtils.writeLog(ba, "Error 25262: " + BA.ObjectToString(Common.LastException(ba)));
			return false;
		}
			

		if (l.IsInitialized() == false)
		{
			mostCurrent.fileUtils.writeLog(ba, "Error: 35371");
			return false;
		}
		
		if (l.getSize() > 0)
		{
			// Files are scanned in ascending order, and the first matching entry ends the search.
			l.Sort(true);
			int numFiles = l.getSize();
			
			for (int i = 0; i < numFiles; i++)
			{
				String fn = BA.ObjectToString(l.Get(i));
				String ext = cc.getFileExtension(ba, fn);
				
				// Extension matching is case-sensitive, so "MP4" is skipped.
				if (File.IsDirectory(starter.outputFolder, fn) == false &&
					(ext.equals("mp4") || 
					 ext.equals("3gp") ||
					 ext.equals("avi") ||
					 ext.equals("webm")))
				{
					// Get the base filename without the part after the first underscore
					int t = fn.indexOf("_");
					if (t != -1)
					{
						String base = fn.substring(0, t);
						fn = base + "." + cc.getFileExtension(ba, fn);
					}
					
					// Read the folder name from the video file
					String pf = cc.readFileText(ba, fn);
					pf = pf.trim();
					if (pf.equals("") == false)
					{
						// A name counts only if it is an existing directory under rootDir. The
						// match against prjFolder is exact and case-sensitive.
						if (File.IsDirectory(starter.rootDir, pf) == true)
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
	 * @param e
	 * @param jsImg
	 * @throws Exception
	 */
	public static void displayBitmap(final BA ba, CanvasWrapper.BitmapWrapper bp, final PanelWrapper e, final JSTouchImageView jsImg) throws Exception
	{
		// Runs on processBA when one exists, the same BA choice used elsewhere in this class.
		new ResumableSub_displayBitmap(null,ba,bp,e,jsImg).resume(ba.processBA != null ? ba.processBA : ba, null);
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
		
		// This is an exact float compare against the -1 marker, so any other negative x is still
		// drawn.
		if (tp.x == -1.0F)
			return "";
		
		abDraw.Initialize();
		abDraw.SetAntiAlias(true);
		abDraw.SetColor(starter.highlightColor);
		abDraw.SetStrokeWidth(penSizeWPx);
		
		// Only values above 3 are remapped. A negative shape matches no case, so no symbol is
		// drawn, but the annotation still is.
		if (shape > 3)
		{
			mostCurrent.fileUtils.writeLog(ba, "Error: unknown shape. Using 0");
			shape = 0;
		}
		
		switch (shape) {
		case 0:
			// Cross with corner ticks
			canvas.drawLine(mb, tp.x - delta.x, tp.y - delta.y, tp.x + delta.x, tp.y + delta.y, abDraw);
			canvas.drawLine(mb, tp.x + delta.x, tp.y - delta.y, tp.x - delta.x, tp.y + delta.y, abDraw);
			// Each corner tick runs annotationSize inward from a corner. For example, delta
			// (10,10) and annotationSize 4 give a tick from (x-10,y-10) to (x-6,y-10).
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
			// tp is the caller's object and is shifted in place for the white pass. The later
			// subtraction restores it, so the two must stay paired.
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
			// Same in-place shift as shape 2; it is undone after the white lines.
			tp.x = tp.x + 1.0F;
			canvas.drawLine(mb, tp.x - delta.x, tp.y - delta.y, tp.x + delta.x, tp.y + delta.y, abDraw);
			canvas.drawLine(mb, tp.x + delta.x, tp.y - delta.y, tp.x - delta.x, tp.y + delta.y, abDraw);
			tp.x = tp.x - 1.0F;
			break;
		}
		
		if (annotation.equals("") == false)
		{
			// Text size and offset scale with the larger bitmap side. For example, a 1000-pixel
			// side at a DipToCurrent scale of 1 gives text size 100, drawn about 83 px right of
			// and above tp.
			double maxSide = (float) Common.Max(mb.getBitmap().getWidth(), mb.getBitmap().getHeight());
			abDraw.SetTextSize((float) (maxSide / Common.DipToCurrent(10)));
			// In shapes 2 and 3 the paint is still white here, so the annotation is drawn in
			// white. Other shapes draw it in the highlight colour.
			canvas.drawText(mb, annotation, (float) (tp.x + maxSide / Common.DipToCurrent(12)), (float) (tp.y - maxSide / Common.DipToCurrent(12)), abDraw);
		}
		// Always returns an empty string, whether or not anything was drawn.
		return "";
	}
}
