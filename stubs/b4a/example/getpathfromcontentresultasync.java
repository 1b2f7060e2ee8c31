// Stands in for the GetPathFromContentResultAsync library class (b4a.example): copies a picked file:// or
// content:// item, on a background thread, to a local file (in the folder the caller names, else the app's
// cache) and completes with its _dirandfilename, or Null when the type is not allowed or the copy fails.
package b4a.example;

import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class getpathfromcontentresultasync extends B4AClass.ImplB4AClass implements BA.SubDelegator {

    public static class _dirandfilename {
        public boolean IsInitialized;
        public String Dir;
        public String Filename;

        public void Initialize() {
            IsInitialized = true;
            Dir = "";
            Filename = "";
        }

        @Override
        public String toString() {
            return BA.TypeToString(this, false);
        }
    }

    /** ext: an extension (no dot) the copy's name must end with, or ""; path: the folder for the copy. */
    public static class _extandpath {
        public boolean IsInitialized;
        public String ext;
        public String path;

        public void Initialize() {
            IsInitialized = true;
            ext = "";
            path = "";
        }

        @Override
        public String toString() {
            return BA.TypeToString(this, false);
        }
    }

    public String _initialize(BA _ba) {
        if (ba == null)
            ba = new BA(_ba, this, null, "b4a.example.getpathfromcontentresultasync");
        return "";
    }

    /**
     * allowedExt is "" (any) or a list such as ".jpg .png" checked against the item's own extension when
     * extAndPath.ext is empty.
     */
    public Common.ResumableSubWrapper _getpfcra(final String uri, final _extandpath extAndPath, final String allowedExt) {
        final BA.ResumableSub rs = new BA.ResumableSub() {
            @Override
            public void resume(BA ba, Object[] result) {
            }
        };
        new Thread(() -> {
            final _dirandfilename df = copy(uri, extAndPath, allowedExt);
            BA.handler.post(() -> Common.ReturnFromResumableSub(rs, df));
        }).start();
        return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rs);
    }

    private _dirandfilename copy(String uri, _extandpath extAndPath, String allowedExt) {
        try {
            Uri u = Uri.parse(uri);
            boolean isFile = "file".equals(u.getScheme()) || u.getScheme() == null;
            String name = isFile ? new java.io.File(u.getPath()).getName() : displayName(u);
            name = name.replace('/', '_');
            String ext = extAndPath.ext == null ? "" : extAndPath.ext;
            if (ext.length() > 0) {
                if (!name.toLowerCase().endsWith("." + ext.toLowerCase()))
                    name = name + "." + ext;
            } else if (allowedExt != null && allowedExt.length() > 0) {
                int dot = name.lastIndexOf('.');
                String own = dot < 0 ? "" : name.substring(dot + 1).toLowerCase();
                if (!(allowedExt + " ").contains("." + own + " "))
                    return null;
            }
            String dir = extAndPath.path == null || extAndPath.path.length() == 0
                    ? BA.applicationContext.getCacheDir().toString() : extAndPath.path;
            new java.io.File(dir).mkdirs();
            try (InputStream in = isFile ? new FileInputStream(u.getPath()) : BA.applicationContext.getContentResolver().openInputStream(u);
                 OutputStream out = new FileOutputStream(new java.io.File(dir, name))) {
                if (in == null)
                    throw new java.io.FileNotFoundException(uri);
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) > 0)
                    out.write(buffer, 0, n);
            }
            _dirandfilename df = new _dirandfilename();
            df.Initialize();
            df.Dir = dir;
            df.Filename = name;
            return df;
        } catch (Exception e) {
            if (ba != null)
                ba.setLastException(e);
            BA.LogError("getPFCRA " + uri + ": " + e);
            return null;
        }
    }

    /** The provider's display name of the item, else the last segment of its path. */
    private static String displayName(Uri u) {
        try (Cursor c = BA.applicationContext.getContentResolver().query(u, new String[] {OpenableColumns.DISPLAY_NAME}, null, null, null)) {
            if (c != null && c.moveToFirst() && c.getString(0) != null)
                return c.getString(0);
        } catch (RuntimeException e) {
            // no provider row: the path names the item
        }
        String last = u.getLastPathSegment();
        return last == null ? "item" : last;
    }

    @Override
    public Object callSub(String method, Object sender, Object[] args) {
        return BA.SubDelegator.SubNotFound;
    }
}
