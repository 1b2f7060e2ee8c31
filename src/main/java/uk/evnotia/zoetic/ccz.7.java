package uk.evnotia.zoetic;

import android.graphics.Bitmap;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.streams.File;
import b4a.example.getpathfromcontentresultasync;
import b4a.example3.customlistview;

public class ccz
{
	private static ccz mostCurrent = new ccz();
	public starter starterRef = null;
	public cc fileUtilsRef = null;

	// ============================================================================================
	// POPULATE LIST
	// Fills the list view with a poster panel for each project file and attaches swipe actions.
	// Returns at once when a population is already running (isBusy guard).
	// ============================================================================================
	public static class ResumableSub_populateList extends BA.ResumableSub {

		BA.IterableList group22;
		int groupLen22;
		int index22;

		BA _ba;
		Object _theme;
		Object _host;
		customlistview _clv;
		List _filesproject;
		LabelWrapper _lblnovideos;
		clvswipe _swipe;
		ImageViewWrapper _ivinvisible;
		getpathfromcontentresultasync._dirandfilename _viewing;
		int _cellheight;
		boolean _textmultiline;
		boolean _textbackground;

		B4XViewWrapper.XUI _xui = null;
		String _ext = "";
		long _size = 0L;
		boolean _isvideo = false;
		boolean _iszoeticfolder = false;

		starter._dirfilenameproject _dfp = null;
		PanelWrapper _pnl = null;
		getpathfromcontentresultasync._dirandfilename _adf = null;

		@Override
		public void resume(BA ba, Object[] result) throws Exception {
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
						// Only one population may run at a time. A second call returns true at
						// once and leaves isBusy set, because the run already in progress still
						// owns it.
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
						this._swipe._initialize(this._ba, this._clv, this._theme, "Swipe");
						this._swipe.swipeGap = Common.DipToCurrent(2);
						this._swipe.swipeBackColor = Colors.ARGB(0, 0, 0, 0);
						this._xui = new B4XViewWrapper.XUI();
						// These map translated action labels to their colours: delete is red,
						// share is green and to_icloud is blue.
						this._swipe.swipeActions = Common.createMap(new Object[]{mostCurrent.starterRef.translator.translate("delete"), Colors.Red, mostCurrent.starterRef.translator.translate("share"), Colors.Green, mostCurrent.starterRef.translator.translate("to_icloud"), Colors.Blue});
						continue;
					case 9:
						this.state = 10;
						// The per-item state is reset once per population. _isvideo and _size are
						// overwritten for each file that reaches the type branch.
						this._ext = "";
						this._size = 0L;
						this._clv._clear();
						this._clv._sv.getScrollViewInnerPanel().setColor(Colors.ARGB(0, 0, 0, 0));
						this._lblnovideos.setVisible(false);
						this._isvideo = false;
						this._iszoeticfolder = false;
					case 10:
						this.state = 84;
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
							BA.IterableList group22 = this._filesproject;
							this.group22 = group22;
							this.index22 = 0;
							this.groupLen22 = group22.getSize();
							this.state = 88;
							continue;
						}
					case 18:
						this.state = 19;
						cc fileUtils18 = mostCurrent.fileUtilsRef;
						this._ext = cc.getFileExtension(this._ba, this._dfp.DF.Filename);
						// Sleep(0) yields to the message loop once per file so the UI stays
						// responsive during long lists. Execution resumes at state 90, which
						// continues with the type check.
						Common.Sleep(this._ba, this, 0);
						this.state = 90;
						return;
					case 19:
						this.state = 74;
						File file19 = Common.File;
						// Directories and any extension other than mp4, 3gp, avi, webm or jpg get
						// no panel. The checks use exact, case-sensitive equals on the value from
						// getFileExtension.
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
						File filesize26 = Common.File;
						// For a jpg the size is read from the same filename inside rootDir/Poster,
						// not from the file's own directory.
						this._size = File.Size(File.Combine(mostCurrent.starterRef.rootDir, "Poster"), this._dfp.DF.Filename);
						this._isvideo = false;
						continue;
					case 28:
						this.state = 29;
						File filesize28 = Common.File;
						this._size = File.Size(this._dfp.DF.Dir, this._dfp.DF.Filename);
						this._isvideo = true;
					case 29:
						this.state = 30;
						// The panel builder receives whether the file sits in a folder whose path
						// ends with "Zoetic".
						this._iszoeticfolder = this._dfp.DF.Dir.endsWith("Zoetic");
						this._pnl = new PanelWrapper();
						continue;
					case 30:
						this.state = 71;
						// An item whose project is empty, or whose project folder is missing under
						// rootDir, is skipped without adding a panel.
						if (this._dfp.project.equals("") == false) {
							File file30 = Common.File;
							if (File.IsDirectory(mostCurrent.starterRef.rootDir, this._dfp.project)) {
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
						if (this._ivinvisible.IsInitialized() && this._ivinvisible != null) {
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
						this._adf = ccz.getThumbLocation(this._ba, this._dfp.project);
						continue;
					case 39:
						this.state = 46;
						File file39 = Common.File;
						if (File.Exists(this._adf.Dir, this._adf.Filename) == false) {
							this.state = 41;
						}
						continue;
					case 41:
						this.state = 42;
						// The target image name is cleared before asking starter to build the
						// thumbnail. The location is then read again, because the first lookup
						// found no file.
						mostCurrent.starterRef.projectStatus.targetImage.Filename = "";
						Common.CallSubNew3(this._ba.processBA == null ? this._ba : this._ba.processBA, starter.getObject(), "createProjectThumbNailIfNecessary", this._dfp.project, Common.Null);
						this._adf = ccz.getThumbLocation(this._ba, this._dfp.project);
						continue;
					case 42:
						this.state = 45;
						File file42 = Common.File;
						if (File.Exists(this._adf.Dir, this._adf.Filename) == false) {
							this.state = 44;
						}
						continue;
					case 44:
						this.state = 45;
						// If the thumbnail is still missing after the rebuild attempt, the bundled
						// error icon is shown instead.
						this._adf.Dir = File.getDirAssets();
						this._adf.Filename = "error-icon-25251.png";
					case 45:
						this.state = 46;
					case 46:
						this.state = 53;
						continue;
					case 48:
						this.state = 49;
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
						if (this._ivinvisible.IsInitialized() && this._ivinvisible != null) {
							this.state = 55;
						}
						continue;
					case 55:
						this.state = 56;
						cc fileUtils55 = mostCurrent.fileUtilsRef;
						cc.loadThumbnail(this._ba, this._ivinvisible, this._adf, 500);
					case 56:
						this.state = 57;
						cc fileUtils56 = mostCurrent.fileUtilsRef;
						this._pnl = ccz.buildPosterPanel(this._ba, this._dfp.DF.Filename, this._adf, cc.formatSize(this._ba, this._size), this._clv._asview().getWidth(), this._cellheight, this._isvideo, this._iszoeticfolder, this._textmultiline, this._textbackground);
						// The tag is the panel's zero-based position in the list, taken before the
						// add. For example, the third panel added gets tag 2.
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
						// Without a swipe helper, each panel is added with a plain item built from
						// its filename.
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
						// The list can still be empty after the loop if every entry was a
						// directory, had another extension or lacked its project folder. In that
						// case the no-videos label is applied as for an empty input.
						if (this._clv._getsize() == 0) {
							this.state = 77;
						}
						continue;
					case 77:
						this.state = 78;
						ccz.applyNoVideosLabel(this._ba, this._lblnovideos, this._host);
					case 78:
						this.state = 81;
						continue;
					case 80:
						this.state = 81;
						ccz.applyNoVideosLabel(this._ba, this._lblnovideos, this._host);
					case 81:
						this.state = 84;
						continue;
					case 83:
						this.state = 84;
						cc fileUtils83 = mostCurrent.fileUtilsRef;
						// An uninitialised file list shows this error. The sub still continues to
						// the scroll-to-name step and clears the busy flag.
						cc.showError(this._ba, "ERROR: 7251");
					case 84:
						this.state = 87;
						// The scroll runs whatever the list held, and only when a non-empty
						// filename is being viewed.
						if (this._viewing != null && !this._viewing.Filename.equals("")) {
							this.state = 86;
						}
						continue;
					case 86:
						this.state = 87;
						ccz.scrollListToName(this._ba, this._clv, this._viewing.Filename);
					case 87:
						this.state = -1;
						// Every path through the sub, including an uninitialised or empty list,
						// ends here. So this is where the busy flag is released.
						ccz.isBusy = false;
						Common.ReturnFromResumableSub(this, true);
						return;
					case 88:
						this.state = 75;
						// This loop walks the snapshot taken in state 16, using an index and a
						// cached length. Each item path rejoins at state 74, then state 89
						// advances the index.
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
}
