package uk.evnotia.zoetic;

import android.graphics.Bitmap;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.agraham.reflection.Reflection;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.DialogResponse;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.streams.File;

import b4a.example.bitmapfunctions;
import b4a.example.getpathfromcontentresultasync;

import flm.b4a.bitmapplus.BitmapPlus;
import java.util.Arrays;

/**
 * Holds the output size, frame counters and video encoder that the compositing routine reads and
 * updates while it runs.
 */
public class imagemanipulation extends B4AClass.ImplB4AClass implements BA.SubDelegator {
    public Common __c = null;
    /**
     * An x of 0 is treated as an unset output size: the encoder path then stops with code 1.
     */
    public bitmapfunctions._point _outputsize = null;
    /**
     * Expected frame count for the whole video; it is recomputed and clamped to at least 1 before
     * any frame is made.
     */
    public int _totalframes = 0;
    public int _framecount = 0;
    public bitmaptovideo _videoencoder = null;
    public main_2 _main_2 = null;
    public starter _starter = null;
    public ccz _ccz = null;
    public cc _cc = null;

    /**
     * Composites every pair of consecutive images into intermediate frames and encodes them into a video.
     * Returns 0 on success, or a non-zero code when it stops early.
     */
    public static class ResumableSub_compositeAllInFolder extends BA.ResumableSub {
        /**
         * Loop bounds, steps and working values are fields rather than locals so that they survive
         * each suspension at a Wait For or Sleep.
         */
        int limit10;
        int limit100;
        int limit52;
        int limit80;
        int step10;
        int step100;
        int step52;
        int step80;
        float[] _filter = null;
        long _memleft = 0L;
        long _subticks2 = 0L;
        int[] _numsteps = null;
        boolean _shortperiods = false;
        int _j = 0;
        String[] _options = null;
        boolean _timerenabled = false;
        int _docontinue = 0;
        starter._imagemeta _animagemeta1 = null;
        starter._imagemeta _animagemeta2 = null;
        Reflection _r = null;
        int _jj = 0;
        int _i = 0;
        bitmapfunctions._point _pt = null;
        CanvasWrapper.BitmapWrapper _im = null;
        int _result = 0;
        int _subproj = 0;
        imagemanipulation parent;
        String _foldertoprocess;
        int _nosteps;

        @Override
        public void resume(BA ba, Object[] os) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        Common.ReturnFromResumableSub(this, null);
                        return;
                    case 0:
                        state = 1;
                        _filter = new float[0];
                        _memleft = 0L;
                        _subticks2 = 0L;
                        _numsteps = new int[0];
                        continue;
                    case 1:
                        state = 27;
                        if (starter._processstatus.distributeFrames) {
                            // Distributing frames needs at least one keyframe unless beats drive
                            // the timing.
                            if (ccz._getkeyframecount(parent.getActivityBA()) < 1) {
                                if (!starter._processstatus.useBeats) {
                                    state = 3;
                                    continue;
                                }
                            }
                        }
                        state = 5;
                        continue;
                    case 3:
                        state = 27;
                        Common.ReturnFromResumableSub(this, 3);
                        return;
                    case 5:
                        state = 6;
                        // Total frames to share out is one transition per consecutive pair, e.g. 5
                        // images at 10 steps gives 4 * 10 = 40.
                        _numsteps = ccz._distributesteps(parent.getActivityBA(),
                                (starter._imagelist.getSize() - 1) * _nosteps);
                        _shortperiods = false;
                        continue;
                    case 6:
                        state = 13;
                        this.step10 = 1;
                        limit10 = _numsteps.length - 1;
                        _j = 0;
                        // Scans every period and stops at the first short one, since a single
                        // short period is enough to warn.
                        state = 146;
                        continue;
                    case 8:
                        state = 9;
                        continue;
                    case 9:
                        state = 12;
                        // a period shorter than half a second
                        if ((double) _numsteps[_j] / (double) starter._processstatus.FPS < 0.5) {
                            state = 11;
                        }
                        continue;
                    case 11:
                        state = 12;
                        _shortperiods = true;
                        state = 13;
                        continue;
                    case 12:
                        state = 147;
                        continue;
                    case 13:
                        state = 26;
                        if (_shortperiods) {
                            if (!starter._processstatus.useBeats) {
                                state = 15;
                            }
                        }
                        continue;
                    case 15:
                        state = 16;
                        // The four entries are passed as one array to the asynchronous query
                        // dialog; the empty third entry leaves that slot blank.
                        Arrays.fill(_options = new String[4], "");
                        _options[0] = "Warning";
                        _options[1] = "Yes";
                        _options[2] = "";
                        _options[3] = "No";
                        // The timer's enabled state is saved here and restored at state 21 after
                        // the answer arrives, whichever message was shown.
                        _timerenabled = starter._timer.getEnabled();
                        starter._timer.setEnabled(false);
                        continue;
                    case 16:
                        state = 21;
                        if (starter._processstatus.distributeFrames) {
                            state = 18;
                            continue;
                        }
                        state = 20;
                        continue;
                    case 18:
                        state = 21;
                        Common.WaitFor("complete", ba, this,
                                Common.CallSubNew3(ba, main_2.getObject(), "displayAsyncQueryMsg",
                                        starter._translations._gettext("short_period_warning"),
                                        _options));
                        state = 148;
                        return;
                    case 20:
                        state = 21;
                        Common.WaitFor("complete", ba, this,
                                Common.CallSubNew3(ba, main_2.getObject(), "displayAsyncQueryMsg",
                                        starter._translations._gettext("short_period_warning2"),
                                        _options));
                        state = 149;
                        return;
                    case 21:
                        state = 22;
                        starter._timer.setEnabled(_timerenabled);
                        continue;
                    case 22:
                        state = 25;
                        // Only an explicit negative answer stops the run; _docontinue is set only
                        // from a dialog answer.
                        if (_docontinue == DialogResponse.NEGATIVE) {
                            state = 24;
                        }
                        continue;
                    case 24:
                        state = 25;
                        Common.ReturnFromResumableSub(this, 4);
                        return;
                    case 25:
                        state = 26;
                        continue;
                    case 26:
                        state = 27;
                        continue;
                    case 27:
                        state = 32;
                        if (starter._useffmpeg) {
                            state = 29;
                            continue;
                        }
                        state = 31;
                        continue;
                    case 29:
                        state = 32;
                        cc._logmessage(parent.getActivityBA(),
                                "Start ffmpeg encoding at: " + DateTime.Time(DateTime.getNow()));
                        ccz._showprogress(parent.getActivityBA(), "Generating intermediates...", 0);
                        continue;
                    case 31:
                        state = 32;
                        ccz._showprogress(parent.getActivityBA(),
                                starter._translations._gettext("creating_video"), 0);
                        continue;
                    case 32:
                        state = 33;
                        starter._lastprogress = -1.0F;
                        continue;
                    case 33:
                        state = 36;
                        if (!starter._processstatus.distributeFrames) {
                            state = 35;
                        }
                        continue;
                    case 35:
                        state = 36;
                        // With a fixed step count one filter serves every pair; when distributing,
                        // a filter is built per pair at state 103 instead.
                        _filter = parent._makefilter(_nosteps);
                        continue;
                    case 36:
                        state = 37;
                        _animagemeta1 = new starter._imagemeta();
                        _animagemeta2 = new starter._imagemeta();
                        parent._framecount = 0;
                        _r = new Reflection();
                        // The Runtime instance is kept for the per-pair memory check at state 91.
                        _r.Target = _r.RunStaticMethod("java.lang.Runtime", "getRuntime",
                                (Object[]) Common.Null, (String[]) Common.Null);
                        continue;
                    case 37:
                        state = 46;
                        if (starter._processstatus.useBeats) {
                            state = 39;
                            continue;
                        }
                        state = 45;
                        continue;
                    case 39:
                        state = 40;
                        // frames before the first beat (beat times are in milliseconds)
                        parent._totalframes = (int) ((double) starter._processstatus.FPS
                                * BA.ObjectToNumber(starter._beattimes.Get(0)) / 1000.0);
                        _jj = 0;
                        continue;
                    case 40:
                        state = 43;
                        this.step52 = 1;
                        limit52 = _numsteps.length - 1;
                        _jj = 0;
                        state = 150;
                        continue;
                    case 42:
                        state = 151;
                        parent._totalframes += _numsteps[_jj];
                        continue;
                    case 43:
                        state = 46;
                        continue;
                    case 45:
                        state = 46;
                        // For example 5 images at 10 steps gives 40 frames.
                        parent._totalframes = (starter._imagelist.getSize() - 1) * _nosteps;
                        continue;
                    case 46:
                        state = 49;
                        // Clamped to 1 and logged, so totalframes is never below 1 after this
                        // point.
                        if (parent._totalframes < 1) {
                            state = 48;
                        }
                        continue;
                    case 48:
                        state = 49;
                        parent._totalframes = 1;
                        cc._logmessage(parent.getActivityBA(), "error: 2966");
                        continue;
                    case 49:
                        state = 50;
                        _i = 0;
                        continue;
                    case 50:
                        state = 69;
                        // Only the built-in encoder is opened here; the ffmpeg path skips
                        // initialisation, blank frames and ending.
                        if (!starter._useffmpeg) {
                            state = 52;
                        }
                        continue;
                    case 52:
                        state = 53;
                        continue;
                    case 53:
                        state = 56;
                        if (parent._outputsize.x == 0) {
                            state = 55;
                        }
                        continue;
                    case 55:
                        state = 56;
                        cc._logmessage(parent.getActivityBA(), "Error:9382");
                        Common.ReturnFromResumableSub(this, 1);
                        return;
                    case 56:
                        state = 57;
                        parent._videoencoder._forceaspect = starter._processstatus.forceAspect;
                        continue;
                    case 57:
                        {
                            state = 60;
                            String videoPath = File.Combine(starter._outputfolder, starter._processstatus.nameL);
                            boolean initialised = parent._videoencoder._initencoder(videoPath,
                                    parent._outputsize, starter._videoinitflag, true,
                                    starter._processstatus.FPS, starter._processstatus.bps * 1000000,
                                    starter._encodersettings);
                            if (!initialised) {
                                state = 59;
                            }
                            continue;
                        }
                    case 59:
                        state = 60;
                        cc._logmessage(parent.getActivityBA(), "Error: Couldn't find encoder codec");
                        Common.ReturnFromResumableSub(this, 2);
                        return;
                    case 60:
                        state = 61;
                        // The size is read back from the encoder because it may differ from
                        // _outputsize, and that size is used for the blank frames.
                        _pt = parent._videoencoder._getsize();
                        starter._videosizetext = " (" + BA.NumberToString(_pt.x) + "x"
                                + BA.NumberToString(_pt.y) + ")";
                        cc._logmessage(parent.getActivityBA(),
                                "Creating video: " + starter._outputfolder + "/" + starter._processstatus.nameL
                                        + starter._videoextension + " at:" + DateTime.Time(DateTime.getNow()));
                        continue;
                    case 61:
                        state = 68;
                        if (starter._processstatus.blankAtStart != 0) {
                            state = 63;
                        }
                        continue;
                    case 63:
                        {
                            state = 64;
                            _im = new CanvasWrapper.BitmapWrapper();
                            CanvasWrapper.BitmapWrapper wrapper = new CanvasWrapper.BitmapWrapper();
                            BA activityBA = parent.getActivityBA();
                            int x = parent._videoencoder._getsize().x;
                            int y = parent._videoencoder._getsize().y;
                            // black frame of the video's size
                            _im = (CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(wrapper,
                                    (Bitmap) cc._createbitmap(activityBA, x, y, Colors.Black).getObject());
                            continue;
                        }
                    case 64:
                        state = 67;
                        this.step80 = 1;
                        // Adds blankAtStart copies of the black frame, e.g. 3 gives indices 0 to
                        // 2.
                        limit80 = starter._processstatus.blankAtStart - 1;
                        _i = 0;
                        state = 152;
                        continue;
                    case 66:
                        state = 153;
                        parent._videoencoder._addframe(_im);
                        continue;
                    case 67:
                        state = 68;
                        continue;
                    case 68:
                        state = 69;
                        continue;
                    case 69:
                        state = 72;
                        // A subtitle file left from an earlier run with the same name is removed
                        // before any frames are composed.
                        if (File.Exists(starter._outputfolder, starter._processstatus.nameL + ".srt")) {
                            state = 71;
                        }
                        continue;
                    case 71:
                        state = 72;
                        File.Delete(starter._outputfolder, starter._processstatus.nameL + ".srt");
                        continue;
                    case 72:
                        state = 75;
                        if (starter._processstatus.pauses) {
                            state = 74;
                        }
                        continue;
                    case 74:
                        state = 75;
                        // two seconds of pause
                        parent._totalframes += starter._processstatus.FPS * 2;
                        continue;
                    case 75:
                        state = 82;
                        if (starter._processstatus.pauses) {
                            state = 77;
                        }
                        continue;
                    case 77:
                        state = 78;
                        _animagemeta1 = (starter._imagemeta) starter._imagelist.Get(0);
                        // A null second image holds the first image alone for FPS frames as the
                        // opening pause.
                        Common.WaitFor("complete", ba, this,
                                parent._compositepair(_animagemeta1, (starter._imagemeta) Common.Null,
                                        _foldertoprocess, starter._cachedir, starter._processstatus.FPS,
                                        true, false, _filter));
                        state = 154;
                        return;
                    case 78:
                        state = 81;
                        if (_result != 0) {
                            state = 80;
                        }
                        continue;
                    case 80:
                        state = 81;
                        Common.ReturnFromResumableSub(this, _result);
                        return;
                    case 81:
                        state = 82;
                        continue;
                    case 82:
                        state = 127;
                        // When processing is already aborted, all pair composition and the end
                        // pause are skipped.
                        if (!starter._abortprocessing) {
                            state = 84;
                        }
                        continue;
                    case 84:
                        state = 85;
                        _subproj = 0;
                        continue;
                    case 85:
                        state = 115;
                        this.step100 = 1;
                        // Pairs run from index 0 to size-2, so each image is paired with the next
                        // one.
                        limit100 = starter._imagelist.getSize() - 2;
                        _i = 0;
                        state = 155;
                        continue;
                    case 87:
                        state = 88;
                        _animagemeta1 = (starter._imagemeta) starter._imagelist.Get(_i);
                        _animagemeta2 = (starter._imagemeta) starter._imagelist.Get(_i + 1);
                        continue;
                    case 88:
                        state = 91;
                        // _subproj starts at 0, so the first switch happens when an image with a
                        // different projectNo comes next.
                        if (_animagemeta2.projectNo != _subproj) {
                            state = 90;
                        }
                        continue;
                    case 90:
                        // skip over the first image of a new sub-project
                        state = 91;
                        _subproj = _animagemeta2.projectNo;
                        // Incrementing _i also advances the loop counter, so the pair becomes
                        // image i with image i+2, and _numsteps is read at the advanced index.
                        _i++;
                        _animagemeta2 = (starter._imagemeta) starter._imagelist.Get(_i + 1);
                        continue;
                    case 91:
                        state = 92;
                        // remaining heap in MB
                        _memleft = (long) ((BA.ObjectToNumber(_r.RunMethod("maxMemory"))
                                - BA.ObjectToNumber(_r.RunMethod("totalMemory"))) / 1.048576E06);
                        continue;
                    case 92:
                        state = 95;
                        // Low memory only warns; composition still goes ahead.
                        if (_memleft < 30L) {
                            state = 94;
                        }
                        continue;
                    case 94:
                        state = 95;
                        ccz._showtoast(parent.getActivityBA(),
                                "Memory is running low. If Zoetic crashes please reduce image size and re-try.",
                                true);
                        cc._logmessage(parent.getActivityBA(), "WARNING 2821: memory is running low");
                        continue;
                    case 95:
                        state = 98;
                        // less than 50 MB of storage left
                        if (cc._getfreespace(parent.getActivityBA(), starter._storagedir) < 52428800L) {
                            state = 97;
                        }
                        continue;
                    case 97:
                        state = 98;
                        ccz._showtoast(parent.getActivityBA(),
                                "Storage space is running low. If Zoetic crashes please reduce image size and re-try, or delete some other files.",
                                true);
                        cc._logmessage(parent.getActivityBA(), "WARNING 2822: storage is running low");
                        continue;
                    case 98:
                        state = 109;
                        // A period with zero steps adds no frames, so the pair is skipped.
                        if (_numsteps[_i] > 0) {
                            state = 100;
                        }
                        continue;
                    case 100:
                        state = 101;
                        continue;
                    case 101:
                        state = 104;
                        // Only distributed or beat timing varies the step count per pair, so only
                        // then is the filter rebuilt.
                        if (!starter._processstatus.distributeFrames) {
                            if (!starter._processstatus.useBeats) {
                                continue;
                            }
                        }
                        state = 103;
                        continue;
                    case 103:
                        state = 104;
                        _filter = parent._makefilter(_numsteps[_i]);
                        continue;
                    case 104:
                        state = 105;
                        Common.WaitFor("complete", ba, this,
                                parent._compositepair(_animagemeta1, _animagemeta2, _foldertoprocess,
                                        starter._cachedir, _numsteps[_i], true, false, _filter));
                        state = 157;
                        return;
                    case 105:
                        state = 108;
                        if (_result != 0) {
                            // A failure while aborting is not returned; the abort check at state
                            // 109 ends the loop instead.
                            if (!starter._abortprocessing) {
                                state = 107;
                            }
                        }
                        continue;
                    case 107:
                        state = 108;
                        Common.ReturnFromResumableSub(this, _result);
                        return;
                    case 108:
                        state = 109;
                        continue;
                    case 109:
                        state = 114;
                        // An abort raised during a pair ends the pair loop early.
                        if (starter._abortprocessing) {
                            state = 111;
                        }
                        continue;
                    case 111:
                        state = 114;
                        state = 115;
                        continue;
                    case 114:
                        state = 156;
                        continue;
                    case 115:
                        state = 126;
                        if (!starter._abortprocessing) {
                            state = 117;
                        }
                        continue;
                    case 117:
                        state = 118;
                        continue;
                    case 118:
                        state = 125;
                        // The closing pause holds the last image using the last filter that was
                        // set.
                        if (starter._processstatus.pauses) {
                            state = 120;
                        }
                        continue;
                    case 120:
                        state = 121;
                        _animagemeta2 = (starter._imagemeta) starter._imagelist.Get(starter._imagelist.getSize() - 1);
                        Common.WaitFor("complete", ba, this,
                                parent._compositepair(_animagemeta2, (starter._imagemeta) Common.Null,
                                        _foldertoprocess, starter._cachedir, starter._processstatus.FPS,
                                        true, false, _filter));
                        state = 158;
                        return;
                    case 121:
                        state = 124;
                        if (_result != 0) {
                            state = 123;
                        }
                        continue;
                    case 123:
                        state = 124;
                        Common.ReturnFromResumableSub(this, _result);
                        return;
                    case 124:
                        state = 125;
                        continue;
                    case 125:
                        state = 126;
                        continue;
                    case 126:
                        state = 127;
                        continue;
                    case 127:
                        state = 136;
                        if (!starter._useffmpeg) {
                            state = 129;
                        }
                        continue;
                    case 129:
                        state = 130;
                        continue;
                    case 130:
                        {
                            state = 135;
                            // A failed end of encoding is only logged, and the run still returns
                            // 0.
                            boolean ended = parent._videoencoder._endencoding();
                            if (!ended) {
                                state = 132;
                                continue;
                            }
                            state = 134;
                            continue;
                        }
                    case 132:
                        state = 135;
                        cc._logmessage(parent.getActivityBA(), "Error: mediaCodecEndEncoding failed");
                        continue;
                    case 134:
                        state = 135;
                        cc._logmessage(parent.getActivityBA(),
                                "Finished creating video at: " + DateTime.Time(DateTime.getNow()));
                        continue;
                    case 135:
                        state = 136;
                        continue;
                    case 136:
                        state = 145;
                        // Progress is only shown as complete when the run was not aborted.
                        if (!starter._abortprocessing) {
                            state = 138;
                        }
                        continue;
                    case 138:
                        state = 139;
                        continue;
                    case 139:
                        state = 144;
                        if (starter._useffmpeg) {
                            state = 141;
                            continue;
                        }
                        state = 143;
                        continue;
                    case 141:
                        state = 144;
                        ccz._showprogress(parent.getActivityBA(), "Generating intermediates...", 100);
                        continue;
                    case 143:
                        state = 144;
                        ccz._showprogress(parent.getActivityBA(),
                                starter._translations._gettext("creating_video"), 100);
                        continue;
                    case 144:
                        state = 145;
                        // Sleep(0) yields once so the 100% progress can be drawn before the result
                        // is returned.
                        Common.Sleep(parent.getActivityBA(), this, 0);
                        state = 159;
                        return;
                    case 145:
                        state = -1;
                        Common.ReturnFromResumableSub(this, 0);
                        return;
                    case 146:
                        {
                            state = 13;
                            int step10 = this.step10;
                            // step10 is always 1, so this is a plain ascending loop over the
                            // _numsteps indices.
                            if (step10 > 0 && _j <= limit10 || step10 < 0 && _j >= limit10) {
                                state = 8;
                            }
                            continue;
                        }
                    case 147:
                        state = 146;
                        _j += this.step10;
                        continue;
                    case 148:
                        state = 21;
                        // The dialog answer arrives as an Integer in os[0].
                        _docontinue = (Integer) os[0];
                        continue;
                    case 149:
                        state = 21;
                        _docontinue = (Integer) os[0];
                        continue;
                    case 150:
                        {
                            state = 43;
                            int step52 = this.step52;
                            if (step52 > 0 && _jj <= limit52 || step52 < 0 && _jj >= limit52) {
                                state = 42;
                            }
                            continue;
                        }
                    case 151:
                        state = 150;
                        _jj += this.step52;
                        continue;
                    case 152:
                        {
                            state = 67;
                            int step80 = this.step80;
                            if (step80 > 0 && _i <= limit80 || step80 < 0 && _i >= limit80) {
                                state = 66;
                            }
                            continue;
                        }
                    case 153:
                        state = 152;
                        _i += this.step80;
                        continue;
                    case 154:
                        state = 78;
                        _result = (Integer) os[0];
                        continue;
                    case 155:
                        {
                            state = 115;
                            int step100 = this.step100;
                            // The same pair loop counter _i is shared with the blank-frame loop,
                            // and is reset to 0 before each loop starts.
                            if (step100 > 0 && _i <= limit100 || step100 < 0 && _i >= limit100) {
                                state = 87;
                            }
                            continue;
                        }
                    case 156:
                        state = 155;
                        _i += this.step100;
                        continue;
                    case 157:
                        state = 105;
                        _result = (Integer) os[0];
                        continue;
                    case 158:
                        state = 121;
                        _result = (Integer) os[0];
                        continue;
                    case 159:
                        state = 145;
                        continue;
                    default:
                        continue;
                }
            }
        }
    }

    /**
     * Per-call state for processing all images; the two flags are fixed when the call starts.
     */
    public static class ResumableSub_processAllImages extends BA.ResumableSub {
        int limit10;
        int limit51;
        int limit68;
        int step10;
        int step51;
        int step68;
        int _pass = 0;
        int _i = 0;
        starter._imagemeta _animagemeta = null;
        bitmapfunctions._point _sizecur = null;
        float _dist = 0.0F;
        BitmapPlus _abitmapplus = null;
        Map _dimensions = null;
        int _maxdimension = 0;
        int _w = 0;
        int _h = 0;
        int _maximagepos = 0;
        int _lastimageno = 0;
        float _globalscale = 0.0F;
        int _nopasses = 0;
        bitmapfunctions._pointf[] _targetmarks = null;
        int _p = 0;
        int _ptarget = 0;
        boolean _subtarget = false;
        int _previmageprojno = 0;
        starter._imagemeta _previmage = null;
        getpathfromcontentresultasync._dirandfilename _adirfn = null;
        boolean _res = false;
        bitmapfunctions._pointf _cropsize = null;
        float _f = 0.0F;
        imagemanipulation parent;
        boolean _justsinglecomp;
        boolean _justaligningimages;

        public ResumableSub_processAllImages(imagemanipulation parent, boolean justSingleComp,
                boolean justAligningImages) {
            this.parent = parent;
            _justsinglecomp = justSingleComp;
            _justaligningimages = justAligningImages;
        }
    }
}
