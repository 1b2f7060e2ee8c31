package uk.evnotia.zoetic;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.streams.File;
import b4a.example.getpathfromcontentresultasync;

public class ProjectImageHelper {
    
	private static ProjectImageHelper mostCurrent = new ProjectImageHelper();

    public starter appStarter = null;
    public FileUtils fileUtils = null;

    /**
     * These fields hold the arguments and loop position across each suspension and resume.
     */
    public static class ResumableSub_populateList extends BA.ResumableSub {
        public ResumableSub_populateList(ProjectImageHelper parent, BA _ba, Object _theme, Object _host, b4a.example3.customlistview _clv, anywheresoftware.b4a.objects.collections.List _filesproject, anywheresoftware.b4a.objects.LabelWrapper _lblnovideos, clvswipe _swipe, anywheresoftware.b4a.objects.ImageViewWrapper _ivinvisible, int _cellheight, getpathfromcontentresultasync._dirandfilename _viewing, boolean _textmultiline, boolean _textbackground) {
            this.parent = parent;
            this._ba = _ba;
            this._theme = _theme;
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
        ProjectImageHelper parent;
        BA _ba;
        Object _theme;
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
        anywheresoftware.b4a.BA.IterableList group22;
        int index22;
        int groupLen22;
    }

    public static class ResumableSub_displayBitmap extends BA.ResumableSub {
        public ResumableSub_displayBitmap(ProjectImageHelper parent, BA _ba, anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmp, anywheresoftware.b4a.objects.PanelWrapper _backpanel, com.salvadorjhai.widgets.JSTouchImageView _atouchimageview) {
            this.parent = parent;
            this._ba = _ba;
            this._bmp = _bmp;
            this._backpanel = _backpanel;
            this._atouchimageview = _atouchimageview;
        }
        ProjectImageHelper parent;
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
// Sleep(0) hands control back to the message loop first, so pending UI work runs before the bitmap
// is checked and shown.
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
if (FileUtils.getBitmapSize(_ba,_bmp) > 100000000L) { 
state = 3;
;}
if (true) break;

case 3:
//C03
state = 4;
showMessage(_ba,starter.translator.translate("large_image"),false);
// The half-second pause lets the "large_image" message appear before the resize runs.
Common.Sleep(_ba,this,500);
this.state = 6;
return;
case 6:
//C06
state = 4;
// The bitmap is shrunk to the same 100000000 limit that triggered the resize.
_bmp = FileUtils.resizeBitmap(_ba,_bmp,100000000L);
showMessage(_ba,starter.translator.translate("resize_to_display"),true);
if (true) break;

case 4:
//C04
state = -1;
// Alpha 200 leaves whatever is behind the panel partly visible.
_backpanel.setColor(Common.Colors.ARGB(200,200,200,200));
_backpanel.setVisible(true);
_backpanel.BringToFront();
_atouchimageview.setVisible(true);
_atouchimageview.SetImageBitmap(_bmp.getObject());
// The image view is brought to front after the panel so that it sits above it.
_atouchimageview.BringToFront();
_atouchimageview.Invalidate();
if (true) break;

            }
        }
    }
    }

    public static class ResumableSub_makeTestFiles extends BA.ResumableSub {
        public ResumableSub_makeTestFiles(ProjectImageHelper parent, BA _ba, Object _thecaller, String _folder, String _testname, int _num) {
            this.parent = parent;
            this._ba = _ba;
            this._thecaller = _thecaller;
            this._folder = _folder;
            this._testname = _testname;
            this._num = _num;
        }
        ProjectImageHelper parent;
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
// Only this source file gets the "test" content, and every copy is numbered from it.
File.WriteString(_folder,_testname,"test");
_i = 0;
_testnamenoext = "";
_testext = "";
_percent = 0;
_testnamenoext = FileUtils.getBaseName(_ba,_testname);
_testext = "."+FileUtils.getExtension(_ba,_testname);
if (true) break;

case 1:
//C01
state = 8;
step5 = 1;
// The loop runs from 0 to num-2 inclusive, which makes num-1 copies plus the source, so num files
// in all. For example, num=12 gives copies 0..10. When num is below 2, no copies are made.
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
if (_i%10==0) { 
state = 6;
;}
if (true) break;

case 6:
//C06
state = 7;
// With num=12, i=10 gives 100*10/10 = 100. With num=2, the only step is 0/0.0, which is NaN and
// casts to 0.
_percent = (int) (100*_i/(double)(_num-2));
showProgress(_ba,"Preparing folder",_percent);
// Sleep(0) lets the progress display repaint between batches of ten copies.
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
hideProgress(_ba);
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

    public static class ResumableSub_deleteFolder extends BA.ResumableSub {
        public ResumableSub_deleteFolder(ProjectImageHelper parent, BA _ba, Object _thecaller, String _folder) {
            this.parent = parent;
            this._ba = _ba;
            this._thecaller = _thecaller;
            this._folder = _folder;
        }
        ProjectImageHelper parent;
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
// A folder that does not exist returns true without any change.
if (File.Exists(_folder,"")) { 
state = 3;
;}
if (true) break;

case 3:
//C03
state = 4;
createDeleteMarker(_ba,_folder);
_cnt = 0;
_percent = 0;
_lst = new anywheresoftware.b4a.objects.collections.List();
// The listing is taken after the marker is made, so it includes the marker and the percentage
// denominator counts it.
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
if (_cnt%10==0) { 
state = 12;
}if (true) break;

case 12:
//C12
state = 13;
// The marker is never counted in _cnt, so with 21 entries the last update at _cnt=20 shows 95, not
// 100.
_percent = (int) (100*_cnt/(double)_lst.getSize());
showProgress(_ba,"Preparing folder...",_percent);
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
// Cancellation is checked only after every tenth deletion. Returning here leaves the marker and
// the undeleted files in place.
if (starter.cancelled) { 
state = 15;
;}
if (true) break;

case 15:
//C15
state = 16;
hideProgress(_ba);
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
// Only the folder's contents are removed, and the folder itself stays.
File.Delete(_folder,"delme");
if (true) break;

case 20:
//C20
state = -1;
hideProgress(_ba);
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

    public static class ResumableSub_deleteOrphanedFilesFolder extends BA.ResumableSub {
        public ResumableSub_deleteOrphanedFilesFolder(ProjectImageHelper parent, BA _ba, Object _thecaller, String _folder, String _ext, anywheresoftware.b4a.objects.collections.Map _thelist, int _startperc, int _endperc) {
            this.parent = parent;
            this._ba = _ba;
            this._thecaller = _thecaller;
            this._folder = _folder;
            this._ext = _ext;
            this._thelist = _thelist;
            this._startperc = _startperc;
            this._endperc = _endperc;
        }
        ProjectImageHelper parent;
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
_adf.Dir = starter.projectStatus.imagesDir;
if (true) break;

case 1:
//C01
state = 6;
if (File.IsDirectory(_folder,"")==false) { 
state = 3;
;}
if (true) break;

case 3:
//C03
state = 6;
// False is returned only when the folder is not a directory. Every other exit, including
// cancellation, returns true.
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
// This yields on every entry, not just every tenth, so cancellation is seen promptly.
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
if (starter.cancelled) { 
state = 12;
;}
if (true) break;

case 12:
//C12
state = 15;
// Cancelling jumps straight to the end, which returns true.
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
// Subdirectories are skipped and not counted.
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
_adf.Filename = FileUtils.getBaseName(_ba,_f);
if (true) break;

case 22:
//C22
state = 25;
// The key always uses projectStatus.imagesDir, whatever _folder is, plus the base name without its
// extension. Files that differ only by extension therefore share a key. A null map deletes every
// checked file.
if (_thelist==null || _thelist.ContainsKey(_adf.Dir.toLowerCase()+"/"+_adf.Filename.toLowerCase())==false) { 
state = 24;
;}if (true) break;

case 24:
//C24
state = 25;
FileUtils.logMessage(_ba,"Warning:orphan found: "+_adf.Filename);
FileUtils.deleteFile(_ba,_folder,_f);
if (true) break;

case 25:
//C25
state = 26;
;
// _cnt counts checked files whether or not they were deleted.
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
// For example, start 50, end 100, 20 checked and 40 listed gives 50+50*20/40 = 75. Skipped entries
// are in the denominator, so endperc may never be reached.
_percent = (int) (_startperc+((_endperc-_startperc)*_cnt/(double)_lst.getSize()));
showProgress(_ba,"Del orphans...",_percent);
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
}
