package uk.evnotia.zoetic;
import android.graphics.Rect;
import android.view.View;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.Regex;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.Gravity;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.streams.File;

import b4a.example.bitmapfunctions;
import b4a.example.getpathfromcontentresultasync;

import java.util.Arrays;

public class ProjectImageHelper {
    private static ProjectImageHelper mostCurrent = new ProjectImageHelper();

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
        panel.SetLayoutAnimated(500, 0, 0, panelWidth, panelHeight);
        // The thumbnail view is added first so the card it draws sits behind the image and label.
        panel.AddView((View) thumbView.getObject(), 0, 0, panelWidth, panelHeight);

        // Build the canvas for drawing
        thumbCanvas.Initialize((View) thumbView.getObject());
        // The first rect covers the whole panel and clears it to transparent; the second is an
        // inset rounded card reused for all layout below.
        cropRect.Initialize(0, 0, panelWidth, panelHeight);
        thumbCanvas.DrawRect((Rect) cropRect.getObject(), Colors.ARGB(0, 0, 0, 0), true, 1.0F);
        // Initialize takes right and bottom, not width and height, so a 200 px wide panel gives a
        // rect spanning 5..190, width 185.
        cropRect.Initialize(5, 5, panelWidth - 10, panelHeight - 10);
        utils.drawRoundedRect(ba, (ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View) thumbView.getObject()),
                thumbCanvas, cropRect, 20.0F, Colors.ARGB(128, 255, 255, 255), "FILL", 1.0F);
        // border: black or green
        if (blackBorder) {
            utils.drawRoundedRect(ba, (ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View) thumbView.getObject()),
                    thumbCanvas, cropRect, 20.0F, Colors.Black, "STROKE", 4.0F);
        } else {
            utils.drawRoundedRect(ba, (ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View) thumbView.getObject()),
                    thumbCanvas, cropRect, 20.0F, Colors.Green, "STROKE", 4.0F);
        }

        panel.AddView((View) imageView.getObject(), 0, 0, 100, 100);

        // add the title label
        panel.AddView((View) placeHolderLabel.getObject(), 0, 0, 50, 20);
        if (multiLine) {
            placeHolderLabel.setSingleLine(false);
            placeHolderLabel.setText(BA.ObjectToCharSequence(title + "\n(" + subtitle));
        } else {
            placeHolderLabel.setSingleLine(true);
            placeHolderLabel.setText(BA.ObjectToCharSequence(title + " (" + subtitle));
        }
        // The closing bracket is appended once here so both branches end with ")".
        placeHolderLabel.setText(BA.ObjectToCharSequence(placeHolderLabel.getText() + ")"));
        if (showMargins) {
            placeHolderLabel.setPadding(new int[]{5, 0, 5, 0});
        }
        placeHolderLabel.setWidth(Common.DipToCurrent(500));
        float titleBarHeight = utils.measureTextHeight(ba, placeHolderLabel);
        float titleWidth = utils.measureTextWidth(ba, placeHolderLabel);
        placeHolderLabel.setHeight((int) titleBarHeight);
        if (showMargins) {
            placeHolderLabel.setWidth((int) (titleWidth + Common.DipToCurrent(5)));
        } else {
            placeHolderLabel.setWidth((int) titleWidth);
        }
        // If the label doesn't fit the card less 6 dip in either direction, it is narrowed to card
        // width less 12 dip and its text size refitted.
        if (placeHolderLabel.getWidth() > cropRect.getWidth() - Common.DipToCurrent(6) || placeHolderLabel.getHeight() > cropRect.getHeight() - Common.DipToCurrent(6)) {
            placeHolderLabel.setWidth(cropRect.getWidth() - Common.DipToCurrent(12));
            placeHolderLabel.setTextSize(utils.fitTextSize(ba, placeHolderLabel, (int) placeHolderLabel.getTextSize(), false));
        }
        // Centres the label in the card, offset by the 5 px inset: card width 185, label 100 gives
        // left 47.
        placeHolderLabel.setLeft((int) ((cropRect.getWidth() - placeHolderLabel.getWidth()) / 2d + 5.));
        if (showMargins) {
            placeHolderLabel.setColor(Colors.ARGB(255, 200, 200, 200));
        }
        placeHolderLabel.setTextColor(Colors.Black);
        placeHolderLabel.setGravity(Gravity.CENTER);

        imageView.setLeft(cropRect.getLeft() + Common.DipToCurrent(2));
        imageView.setTop(Common.DipToCurrent(6));
        // Label height must be final before this, since the image takes the card height less the
        // label and 10 dip.
        imageView.setHeight(cropRect.getHeight() - placeHolderLabel.getHeight() - Common.DipToCurrent(10));
        imageView.setWidth(cropRect.getWidth() - Common.DipToCurrent(4));
        imageView.setGravity(Gravity.TOP);

        // The label sits 1 dip below the image, so the image must be sized first.
        placeHolderLabel.setTop(imageView.getTop() + imageView.getHeight() + Common.DipToCurrent(1));
        imageView.SetLayout(imageView.getLeft(), imageView.getTop(), imageView.getWidth(), imageView.getHeight());
        placeHolderLabel.SetLayout(placeHolderLabel.getLeft(), placeHolderLabel.getTop(), placeHolderLabel.getWidth(), placeHolderLabel.getHeight());
        // Keeps the label drawn above the image where they overlap.
        placeHolderLabel.BringToFront();

        utils.loadPosterImage(ba, imageView, artworkPath, 500);
        return panel;
    }

    public static boolean isRectOutOfBounds(BA ba, bitmapfunctions._rectf rect) throws Exception {
        // Returns true for the exact full frame (0, 0, 100, 100) as well as when left or right
        // falls outside 0..100; top and bottom are checked only as part of that full-frame match.
        if (rect.left == 0.0f && rect.right == 100.0f && rect.bottom == 100.0f && rect.top == 0.0f ||
            rect.left < 0.0f || rect.left > 100.0f || rect.right < 0.0f || rect.right > 100.0f) {
            return true;
        }
        return false;
    }

    public static String deleteThumbnails(BA ba, String projectPath) throws Exception {
        utils.deleteDirectory(ba, File.Combine(File.Combine(projectPath, "images"), "thumbs"), false);
        return "";
    }

    public static boolean removeCropFromProject(BA ba, String projectId) throws Exception {
        // Returns false without creating a temp file when the .prj is missing; file names are
        // always lowercased.
        if (Common.Not(File.Exists(starter.rootDir, projectId.toLowerCase() + ".prj")) == true) return false;
        File.TextReaderWrapper reader = new File.TextReaderWrapper();
        File.TextWriterWrapper writer = new File.TextWriterWrapper();
        reader.Initialize(File.OpenInput(starter.rootDir, projectId.toLowerCase() + ".prj").getObject());
        writer.Initialize(File.OpenOutput(starter.rootDir, projectId.toLowerCase() + ".tmp", false).getObject());
        writer.WriteLine(reader.ReadLine());
        String[] sep;
        String[] line = new String[0];
        Arrays.fill(line, "");
        // The first line was copied through unchanged above, so it is never filtered even if it
        // starts with "crop=".
        String s = reader.ReadLine();
        while (s != null) {
            sep = new String[0];
            Arrays.fill(sep, "");
            sep = Regex.Split("=", s);
            // Only lines splitting into exactly two parts with the key "crop" (any case) are
            // dropped; lines with no "=" or more than one are kept as they are.
            if (sep.length == 2) {
                if (sep[0].toLowerCase().equals("crop") == false) {
                    writer.WriteLine(s);
                }
            } else {
                writer.WriteLine(s);
            }
            s = reader.ReadLine();
        }
        // The temp file must be closed before the .prj is deleted and the temp renamed over it.
        writer.Close();
        reader.Close();
        File.Delete(starter.rootDir, projectId.toLowerCase() + ".prj");
        utils.renameFile(ba, File.Combine(starter.rootDir, projectId.toLowerCase() + ".tmp"), File.Combine(starter.rootDir, projectId.toLowerCase() + ".prj"));
        return true;
    }

    public static String copyFixedFile(BA ba, getpathfromcontentresultasync._dirandfilename filePaths) throws Exception {
        if (File.Exists(starter.rootDir + "/" + starter.projectStatus.nameL + "/fixed", filePaths.Filename) == true) {
            utils.copyFile(ba, starter.rootDir + "/" + starter.projectStatus.nameL + "/fixed", filePaths.Filename);
        } else {
            utils.showError(ba, "ERROR:5454");
        }
        return "";
    }

    public static Common.ResumableSubWrapper startDeleteFolder(BA ba, Object caller, String dir) throws Exception {
        ResumableSub_deleteFolder sub = new ResumableSub_deleteFolder(null, ba, caller, dir);
        // Starts the sub on processBA when there is one; the caller can wait on the returned
        // wrapper.
        sub.resume(ba.processBA != null ? ba.processBA : ba, null);
        return (Common.ResumableSubWrapper) (AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), sub));
    }

    public static String deletePtsFile(BA ba, String path, String filename) throws Exception {
        String ptsFilename = utils.replaceExtension(ba, filename, "pts");
        // A missing .pts file is left as a no-op.
        if (File.Exists(path, ptsFilename)) {
            File.Delete(path, ptsFilename);
        }
        return "";
    }

    public static Common.ResumableSubWrapper startDeleteOrphanedFiles(BA ba, Object caller, String dir, String dirFilter, Map keepMap, int delDays, int minFileSize) throws Exception {
        ResumableSub_deleteOrphanedFilesFolder sub = new ResumableSub_deleteOrphanedFilesFolder(null, ba, caller, dir, dirFilter, keepMap, delDays, minFileSize);
        sub.resume(ba.processBA != null ? ba.processBA : ba, null);
        return (Common.ResumableSubWrapper) (AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), sub));
    }

    public static String deleteOrphanedPosters(BA ba) throws Exception {
        // Returns "" without listing when the archive folder is absent.
        if (File.Exists(starter.archiveFolder, "") == false) return "";
        new List();
        BA.IterableList fList = File.ListFiles(starter.archiveFolder);
        for (int i = 0; i < fList.getSize(); i++) {
            String fName = BA.ObjectToString(fList.Get(i));
            // Deletes every ".jpg" whose name contains "_poster"; both checks are case-sensitive.
            if (fName.indexOf("_poster") != -1 && (fName.endsWith(".jpg") == true)) {
                File.Delete(starter.archiveFolder, fName);
            }
        }
        return "";
    }

    public static String clearThumbnails(BA ba, String filePath) throws Exception {
        reopenProject(ba, filePath, true);
        return "";
    }
}
