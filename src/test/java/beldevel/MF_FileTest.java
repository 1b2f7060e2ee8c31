/*
 * Builds a pics folder under ApplicationPath holding a.jpg, b.JPG, c.txt and sub/d.jpg, then
 * checks MF_File's wildcard listing, recursive listing, find, exists, rename and path-splitting
 * helpers.
 */
package beldevel;

import static org.junit.Assert.*;

import java.io.File;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MF_FileTest {
    private final MF_File mf = new MF_File();

    private File folder() throws Exception {
        File dir = new File(mf.ApplicationPath(), "pics");
        new File(dir, "sub").mkdirs();
        for (String n : new String[] {"a.jpg", "b.JPG", "c.txt", "sub/d.jpg"})
            assertTrue(new File(dir, n).createNewFile());
        return dir;
    }

    @Test
    public void listsFilesByPattern() throws Exception {
        String dir = folder().getPath();
        // Only a.jpg and b.JPG come back, as bare names: b.JPG matches *.jpg here and sub/d.jpg is
        // not reached.
        List names = mf.ListFiles(dir, "*.jpg", true, true);
        Collections.sort(names);
        assertEquals(Arrays.asList("a.jpg", "b.JPG"), names);
    }

    @Test
    public void recursionFindExistsRename() throws Exception {
        String dir = folder().getPath();
        // This call returns canonical full paths, descends into sub and leaves out b.JPG, so *.jpg
        // matches case-sensitively here.
        List deep = mf.ListFiles2(dir, "*.jpg", false, true, true, true, false);
        Collections.sort(deep);
        assertEquals(Arrays.asList(new File(dir, "a.jpg").getCanonicalPath(),
            new File(dir, "sub/d.jpg").getCanonicalPath()), deep);
        assertEquals(Arrays.asList(new File(dir, "sub").getCanonicalPath()),
            mf.ListFiles2(dir, "s*", false, true, true, false, true));
        assertEquals("c.txt", mf.Find(dir, "c*", false, true));
        assertFalse(mf.Exists(dir, "*.png", false, true));
        assertTrue(mf.Rename(dir, "c.txt", dir, "e.txt"));
        // The rename fails because b.JPG already exists.
        assertFalse(mf.Rename(dir, "a.jpg", dir, "b.JPG"));
    }

    @Test
    public void pathParts() {
        assertEquals("/a", mf.FileDir("/a/b.txt"));
        assertEquals("b.txt", mf.FileName("/a/b.txt"));
        assertEquals("", mf.FileName("/a/"));
        assertEquals(".txt", mf.FileExt("a/b.txt"));
        // The dot in the folder name a.v1 is not taken as an extension.
        assertEquals("", mf.FileExt("a.v1/b"));
        assertEquals("docs/a.md", mf.ChangeExt("docs/a.txt", "md"));
        // ChangeExt takes the extension with or without its dot, and an empty one removes it.
        assertEquals("docs/a.md", mf.ChangeExt("docs/a", ".md"));
        assertEquals("docs/a", mf.ChangeExt("docs/a.txt", ""));
        assertEquals("foo/bar", mf.MakePath("foo", "bar"));
        assertEquals("foo/bar", mf.MakePath("foo/", "bar"));
        assertEquals("bar", mf.MakePath("", "bar"));
    }
}
