// Stands in for the Archiver library (flm.b4a.archiver.ArchiverForB4A): zip archives through java.util.zip.
// AsyncUnZip extracts on a background thread and raises <EventName>_UnZipProgression(count, entryName) after
// each entry and <EventName>_UnZipDone(success, count) at the end, on the main looper.
package flm.b4a.archiver;

import anywheresoftware.b4a.BA;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class ArchiverForB4A {

    /** The number of entries (files and folders); throws when the file is not a readable zip. */
    public int NumberOfZipEntries(String dir, String fileName) throws IOException {
        try (ZipFile zip = new ZipFile(new File(dir, fileName))) {
            return zip.size();
        }
    }

    /** Extracts every entry under destDir, keeping the archive's folders; count is the number of entries done. */
    public void AsyncUnZip(final BA ba, final String dir, final String fileName, final String destDir, final String eventName) {
        new Thread(() -> {
            int count = 0;
            boolean success = false;
            try (ZipFile zip = new ZipFile(new File(dir, fileName))) {
                byte[] buffer = new byte[8192];
                for (Enumeration<? extends ZipEntry> en = zip.entries(); en.hasMoreElements(); ) {
                    ZipEntry e = en.nextElement();
                    File target = new File(destDir, e.getName());
                    if (e.isDirectory()) {
                        target.mkdirs();
                    } else {
                        target.getParentFile().mkdirs();
                        try (InputStream in = zip.getInputStream(e); OutputStream out = new FileOutputStream(target)) {
                            int n;
                            while ((n = in.read(buffer)) > 0)
                                out.write(buffer, 0, n);
                        }
                    }
                    final int done = ++count;
                    final String name = e.getName();
                    BA.handler.post(() -> ba.raiseEvent(this, eventName + "_UnZipProgression", done, name));
                }
                success = true;
            } catch (IOException e) {
                ba.setLastException(e);
            }
            final boolean ok = success;
            final int total = count;
            BA.handler.post(() -> ba.raiseEvent(this, eventName + "_UnZipDone", ok, total));
        }).start();
    }
}
