/*
 * Checks MF_String's wildcard matching, its edit distance with best-match filtering, its
 * quote-aware tokenising and its size formatting.
 */
package beldevel;

import static org.junit.Assert.*;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MF_StringTest {
    private final MF_String ms = new MF_String();

    @Test
    public void wildcardCompareMatchesFileNames() {
        // The third argument true makes the match ignore case.
        assertTrue(ms.Compare("Report.TXT", "*.txt", true, true));
        assertFalse(ms.Compare("report.txt", "*.jpg", false, true));
    }

    @Test
    public void wildcardRules() {
        // In the extended syntax ? is exactly one character, * any run including none, + one or
        // more characters, [0-9] a range, [~...] its negation, and a backslash makes * literal;
        // the whole string must match, so abc does not match ab.
        String[][] yes = {{"abcd", "*?d"}, {"12x", "*[0-9]x"}, {"a.txt", "+.txt"}, {"x", "[~0-9]"},
            {"a*", "a\\*"}, {"abc", "abc*"}, {"abcd", "+?"}};
        String[][] no = {{"d", "*?d"}, {"12y", "*[0-9]x"}, {".txt", "+.txt"}, {"5", "[~0-9]"},
            {"ab", "a\\*"}, {"abc", "ab"}};
        // The pattern serves as the failure message, naming the case that broke.
        for (String[] c : yes) assertTrue(c[1], ms.Compare(c[0], c[1], false, true));
        for (String[] c : no) assertFalse(c[1], ms.Compare(c[0], c[1], false, true));
        // plain mode: only '?' and '*' are special
        assertTrue(ms.Compare("abcd", "*?d", false, false));
        // Plain mode treats the brackets and + as literal characters.
        assertTrue(ms.Compare("[a]+", "[a]+", false, false));
        assertFalse(ms.Compare("a", "[a]", false, false));
    }

    @Test
    public void levenshteinAndBestMatch() {
        assertEquals(3, ms.LevenshteinDistance("kitten", "sitting", false));
        // Swapping two adjacent characters counts as one edit, where plain Levenshtein counts two.
        assertEquals(1, ms.LevenshteinDistance("ab", "ba", false));
        assertEquals(0, ms.LevenshteinDistance("ABC", "abc", true));
        // Results keep the candidates' order rather than sorting by distance: kitchen is 2 edits
        // from kitten and sitting is 3.
        assertEquals(Arrays.asList("sitting", "kitchen"),
            ms.BestLevenshtein("kitten", Arrays.asList("sitting", "kitchen", "dog"), 0.5, false));
        assertEquals(Arrays.asList("kitchen"),
            ms.BestLevenshtein("KITTEN", Arrays.asList("Sitting", "KitcheN"), 0.6, true));
    }

    @Test
    public void tokenisingKeepsQuotedSeparators() {
        String in = "a,\"b,c\",d";
        // The final flag keeps the quote marks on a quoted token; either way, the comma inside it
        // does not split it.
        assertEquals(Arrays.asList("a", "\"b,c\"", "d"), ms.TokenList2(in, ",", "\"", "\"", false, false, false, true));
        assertEquals(Arrays.asList("a", "b,c", "d"), ms.TokenList2(in, ",", "\"", "\"", false, false, false, false));
        assertEquals(Arrays.asList("a", "", "b"), ms.TokenList("a,,b", ",", false, false, false));
        assertEquals(Arrays.asList("a", "b"), ms.TokenList("a,,b", ",", true, false, false));
        assertEquals(Arrays.asList("a"), ms.TokenList(",a,", ",", false, true, true));
    }

    @Test
    public void sizes() {
        assertEquals("1 Byte", ms.SizeToStr(1, false));
        assertEquals("0 Bytes", ms.SizeToStr(0, false));
        // 900 bytes is 900/1024 = 0.879 KB, and the expected text follows the default locale's
        // decimal mark.
        assertEquals(String.format("%.2f KB", 0.88), ms.SizeToStr(900, false));
        assertEquals("900 Bytes", ms.SizeToStr(900, true));
        // With the flag set, 1536 bytes (1.5 KB) rounds to 2 KB, and 1536 << 20 is 1.5 GB, shown
        // as 2 GB.
        assertEquals("2 KB", ms.SizeToStr(1536, true));
        assertEquals("2 GB", ms.SizeToStr(1536L << 20, true));
    }
}
