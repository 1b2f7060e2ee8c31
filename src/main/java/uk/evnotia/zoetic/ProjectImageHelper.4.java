package uk.evnotia.zoetic;

import android.graphics.Bitmap;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.Regex;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.streams.File;

import b4a.example.bitmapfunctions;
import b4a.example.getpathfromcontentresultasync;

import java.util.Arrays;

public class ProjectImageHelper {
    private static ProjectImageHelper mostCurrent = new ProjectImageHelper();

    public static int findImageIndex(BA ba, getpathfromcontentresultasync._dirandfilename dirandfilename) throws Exception {
        uk.evnotia.zoetic.starter._imagemeta _imagemeta2 = null;
        // A null argument or an empty Filename returns -1 without searching.
        if (dirandfilename == null) {
            return -1;
        }
        if (dirandfilename.Filename.equals("")) {
            return -1;
        }
        _imagemeta2 = new uk.evnotia.zoetic.starter._imagemeta();
        int limit4 = starter.imageList.getSize() - 1;
        for (int i = 0; i <= limit4; i++) {
            _imagemeta2 = (uk.evnotia.zoetic.starter._imagemeta) starter.imageList.Get(i);
            // Dir and Filename must both match exactly, case included, and the first match wins.
            if (_imagemeta2.DirAndFilename.Dir.equals(dirandfilename.Dir) && _imagemeta2.DirAndFilename.Filename.equals(dirandfilename.Filename)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Same matching as findImageIndex, but over a caller-supplied list.
     */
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
            if (_imagemeta2.DirAndFilename.Dir.equals(dirandfilename.Dir) && _imagemeta2.DirAndFilename.Filename.equals(dirandfilename.Filename)) {
                return i;
            }
        }
        return -1;
    }

    public static String signalProgressDone(BA ba) throws Exception {
        // The upload flag is cleared whether or not Main is notified.
        starter._uploaddone = false;
        BA target = ba.processBA == null ? ba : ba.processBA;
        // finishProgress is queued only while Main is not paused, and is not run inline. Otherwise
        // no call is made here.
        if (Common.Not(Common.IsPaused(target, main.getObject()))) {
            target = ba.processBA != null ? ba.processBA : ba;
            Common.CallSubDelayed(target, main.getObject(), "finishProgress");
        }
        return "";
    }

    /**
     * This reads starter.imageList2, whereas getImageMeta reads starter.imageList, so one index
     * can refer to different entries.
     */
    public static starter._imagemeta getCachedImageMeta(BA ba, int index) throws Exception {
        return (uk.evnotia.zoetic.starter._imagemeta) starter.imageList2.Get(index);
    }

    public static starter._imagemeta getImageMeta(BA ba, int index) throws Exception {
        return (uk.evnotia.zoetic.starter._imagemeta) starter.imageList.Get(index);
    }

    public static String findBackgroundFile(BA ba, String _path) throws Exception {
        getpathfromcontentresultasync._dirandfilename _localdirandfilename = new getpathfromcontentresultasync._dirandfilename();
        String _fun = "";
        _localdirandfilename.Initialize();
        File fileVar = Common.File;
        File fileVar2 = Common.File;
        BA.IterableList _files = File.ListFiles(File.Combine(starter._rootdir, _path));
        int limit3 = _files.getSize();
        for (int i = 0; i < limit3; i++) {
            _fun = BA.ObjectToString(_files.Get(i));
            // The prefix test is case-sensitive. The first match in listing order is returned, as
            // a bare file name.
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
        _ret = project;
        File fileVar = Common.File;
        // The project file is <project in lower case>.prj in the root folder. Without it, project
        // is returned unchanged.
        if (Common.Not(File.Exists(starter._rootdir, project.toLowerCase() + ".prj"))) {
            return _ret;
        }
        _tr = new File.TextReaderWrapper();
        File fileVar2 = Common.File;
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
            Arrays.fill(new String[0], "");
            Regex regex = Common.Regex;
            // Only lines that split into exactly two parts count, so a value containing "=" is
            // passed over and reading continues.
            _parts = Regex.Split("=", _ln);
            // The key is matched regardless of case.
            if (_parts.length == 2 && _parts[0].toLowerCase().equals("friendlyname")) {
                _ret = _parts[1];
                break;
            } else {
                _ln = _tr.ReadLine();
            }
        }
        _tr.Close();
        // The friendly name may differ from project only in letter case. For project "garden",
        // "friendlyname=Garden" returns "Garden", while "friendlyname=Yard" is logged and "garden"
        // is returned.
        if (!_ret.toLowerCase().equals(project)) {
            utils.logError(ba, "Error:Bad friendlyname: " + _ret + ":" + project);
            _ret = project;
        }
        return _ret;
    }

    public static CanvasWrapper.BitmapWrapper getThumbnail(BA ba, String dirE, String fileE) throws Exception {
        CanvasWrapper.BitmapWrapper ib = null;
        B4XViewWrapper.B4XBitmapWrapper _localb4xbmp = null;
        File fileVar = Common.File;
        // A missing source is logged and gives a wrapper around a null bitmap rather than an
        // exception.
        if (!File.Exists(dirE, fileE)) {
            utils.logError(ba, "Error: 9462");
            return (CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), (Bitmap) Common.Null);
        }
        ib = new CanvasWrapper.BitmapWrapper();
        File fileVar2 = Common.File;
        File fileVar3 = Common.File;
        // The thumbs subfolder is created on first use so the save below has a target.
        if (!File.Exists(File.Combine(dirE, "thumbs"), "")) {
            File fileVar4 = Common.File;
            File.MakeDir(dirE, "thumbs");
        }
        File fileVar5 = Common.File;
        File fileVar6 = Common.File;
        // A thumbnail has the same file name under dirE/thumbs. Once it exists it is loaded as is,
        // and the source is not resized again.
        if (File.Exists(File.Combine(dirE, "thumbs"), fileE)) {
            File fileVar7 = Common.File;
            ib.Initialize(File.Combine(dirE, "thumbs"), fileE);
        } else {
            // No cached thumbnail yet: resize the image and save the result.
            ib.InitializeResize(dirE, fileE, starter._thumbsize, starter._thumbsize, true);
            // The resized bitmap fits within a _thumbsize square with its aspect ratio kept. It is
            // both saved to the cache and returned.
            _localb4xbmp = (B4XViewWrapper.B4XBitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper.B4XBitmapWrapper(), (Bitmap) ib.getObject());
            File fileVar8 = Common.File;
            utils.saveThumbnail(ba, _localb4xbmp, File.Combine(dirE, "thumbs"), fileE);
        }
        return ib;
    }

    // Searches forward from startat, wrapping around to the start of the list.
    public static int findNextUnmarked(BA ba, int startat, boolean[] found, boolean skipNoneImages) throws Exception {
        int _findnextunmarked = 0;
        int _j = 0;
        uk.evnotia.zoetic.starter._imagemeta _imagemeta2 = new uk.evnotia.zoetic.starter._imagemeta();
        // found[0] is an out-parameter that is true only when an unmarked entry was reached. The
        // wrap pass covers 0 up to startat, so startat itself is checked last. With 5 entries and
        // startat 2, the order is 3, 4, 0, 1, 2.
        _j = startat + 1;
        found[0] = false;
        _findnextunmarked = -1;
        int i = _j;
        while (i < starter.imageList.getSize() && Common.Not(found[0])) {
            _imagemeta2 = (uk.evnotia.zoetic.starter._imagemeta) starter.imageList.Get(i);
            if (skipNoneImages) {
                // With skipNoneImages, the fallback is the first visited entry with useImage. A
                // match also needs useImage unless starter._includenoneimages is set.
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
        // When nothing matched, the fallback is returned. It is -1 if no entry qualified, for
        // example on an empty list.
        if (!found[0]) {
            return _findnextunmarked;
        }
        // i is advanced once past the match before the loop test stops, hence i - 1.
        return i - 1;
    }

    // Searches backward from startat, wrapping around to the end of the list.
    public static int findPreviousUnmarked(BA ba, int startat, boolean[] found, boolean skipNoneImages) throws Exception {
        int _findpreviousunmarked = 0;
        int _j = 0;
        uk.evnotia.zoetic.starter._imagemeta _imagemeta2 = new uk.evnotia.zoetic.starter._imagemeta();
        // Same contract as findNextUnmarked, in reverse. With 5 entries and startat 2, the order
        // is 1, 0, 4, 3, 2.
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
            // i > _j stops at startat, so startat is checked last.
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
        // i is moved one past the match before the loop test stops, hence i + 1.
        return i + 1;
    }

    public static int getNoneIndex(BA ba, boolean currentNone, boolean allNone) throws Exception {
        int _getnoneindex = 0;
        _getnoneindex = -1;
        return _getnoneindex;
    }

    public static String nextProjectName(BA ba, String location, String old) throws Exception {
        String _nextprojectname = "";
        String _last = "";
        String _new = "";
        // Only the last character is examined, so old must not be empty. "walk3" gives "walk4",
        // "walk9" gives "walk10", and "walk" gives "".
        _last = old.substring(old.length() - 1);
        if (Common.IsNumber(_last)) {
            _new = BA.NumberToString((int) Double.parseDouble(_last) + 1);
            _nextprojectname = old.substring(0, old.length() - 1) + _new.trim();
            File fileVar = Common.File;
            // A name is returned only when its .prj file already exists in location. Otherwise the
            // result is "".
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
        // loadPoints only when the image is not listed.
        _i = findImageIndex(ba, dirandfilename);
        if (_i == -1) {
            return loadPoints(ba, dirandfilename.Dir, dirandfilename.Filename);
        }
        starter._imagemeta _imagemeta2 = (uk.evnotia.zoetic.starter._imagemeta) starter.imageList.Get(_i);
        return _imagemeta2.points;
    }

    public static getpathfromcontentresultasync._dirandfilename getThumbnailLocation(BA ba, getpathfromcontentresultasync._dirandfilename dirandfilename) throws Exception {
        getpathfromcontentresultasync._dirandfilename _result = new getpathfromcontentresultasync._dirandfilename();
        File fileVar = Common.File;
        // This builds the path only and does not check that the file exists. It follows the
        // dirE/thumbs/fileE layout used by getThumbnail.
        _result.Dir = File.Combine(dirandfilename.Dir, "thumbs");
        _result.Filename = dirandfilename.Filename;
        return _result;
    }

    public static CanvasWrapper.BitmapWrapper getBackgroundThumb(BA ba, String project) throws Exception {
        CanvasWrapper.BitmapWrapper _getbackgroundthumb = null;
        _getbackgroundthumb = new CanvasWrapper.BitmapWrapper();
        File fileVar = Common.File;
        // The project folder name is lowercased. A missing thumb.jpg falls back to the bundled
        // error icon.
        if (File.Exists(starter._rootdir + "/" + project.toLowerCase(), "thumb.jpg")) {
            _getbackgroundthumb.Initialize(starter._rootdir + "/" + project.toLowerCase(), "thumb.jpg");
        } else {
            File fileVar2 = Common.File;
            _getbackgroundthumb.Initialize(File.getDirAssets(), "error-icon-25251.png");
        }
        return _getbackgroundthumb;
    }
}
