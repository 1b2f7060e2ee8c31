/*
 * Provides string helpers: slicing (Left, Right, Mid, SetLength), key=value splitting, wildcard
 * and character-class matching, an edit distance with transpositions and a fuzzy filter built on
 * it, tokenizing with nested delimited sections, character translation and readable byte sizes.
 * The class has no fields, so each call depends only on its arguments. Several methods build on
 * others: SetLength uses Right, Left and StringOfChar, BestLevenshtein uses LevenshteinDistance,
 * Compare recurses and calls matchCharClass, SizeToStr formats through formatScaled, and the list
 * variants delegate to TokenList2.
 */
package beldevel;

import java.io.Closeable;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class MF_String {

    /**
     * Rounds to a whole number when isInt, otherwise to two decimals by rounding value*100 and
     * formatting with %.2f, so the decimal separator follows the default locale; then appends
     * suffix, null meaning none. Example: 1.234 with " KB" gives round(123.4)=123, then 1.23, then
     * "1.23 KB".
     */
    private static String formatScaled(double value, boolean isInt, String suffix) {
        String text;

        if (isInt) {
            Long rounded = Math.round(value);
            text = rounded.toString();
        }
        else {
            double roundedValue = (double) Math.round(value * 100.0);
            text = String.format("%.2f", new Double(roundedValue / 100.0));
        }

        if (text == null) {
            if (suffix != null) {
                return suffix;
            }
            return "";
        }

        if (suffix == null) {
            suffix = "";
        }

        return text.concat(suffix);
    }

    /**
     * Tests ch against a bracketed class; S must begin with '[' at index 0 and contain a closing
     * ']', otherwise charAt runs past the end and throws. A '~' right after '[' negates the
     * result, a backslash makes the next character literal, and "x-y" is an inclusive range.
     * Examples: "[a-c]" with 'b' finds 'a' <= 'b' <= 'c' and returns true; "[~0-9]" with '5' finds
     * the range, then negation turns it to false.
     */
    private static boolean matchCharClass(String S, char ch) {
        int startIndex;
        boolean inClass = false;
        boolean negate = false;

        if (S.charAt(1) == '~') {
            startIndex = 2;
            negate = true;
        } else {
            startIndex = 1;
        }

        /* test characters inside class */
        int i;
        // Stops at the first hit, so the rest of the class is not scanned.
        for (i = startIndex; !inClass && S.charAt(i) != ']'; i++) {
            /* skip the escaping backslash */
            if (S.charAt(i) == '\\') {
                i++;
            }

            /* whether in a range */
            if (S.charAt(i + 1) == '-') {
                int rangeStart = i;
                int rangeEnd = i + 2;

                /* skip the escaping backslash before the range end */
                if (S.charAt(i + 2) == '\\') {
                    rangeEnd++;
                }

                /* is the character in the range ? */
                if (S.charAt(rangeStart) <= ch && ch <= S.charAt(rangeEnd)) {
                    inClass = true;
                }
                // Puts i on the range end; the loop's increment then moves past it.
                i = rangeEnd; /* skip  last char of range */
            } else if (S.charAt(i) == ch) {  /* compare char itself */
                inClass = true;
            }
        }

        if (negate) {
            inClass = !inClass;
        }

        return inClass;
    }

    /**
     * When S1 is exactly "", returns S2 as is, even if null; otherwise builds S1 + S3 + S2 with
     * each null read as "", so S3 acts as a separator added only after a non-empty S1. Examples:
     * ("a", "b", ",") gives "a,b"; ("", "b", ",") gives "b"; (null, "b", ",") gives ",b".
     */
    public String Append(String S1, String S2, String S3) {
        String result = "";

        if (S1 == null ? false : S1.equals("")) {
            result = S2;
        } else {
            if (S3 == null) {
                S3 = "";
            }

            if (S1 == null) {
                result = S3;
            } else {
                result = S1.concat(S3);
            }

            if (S2 == null) {
                S2 = "";
            }

            result = result.concat(S2);
        }

        return result;
    }

    /**
     * Keeps each string of SL whose similarity 1 - distance / longer length is at least
     * minPercentage, in list order and with duplicates kept. With ignoreCase the lowercased form
     * is what gets added. Example: "kitten" against "sitting" has distance 3 and longer length 7,
     * so similarity is about 0.571 and it is kept for any minPercentage up to that. A null SL
     * gives an empty list; non-String elements throw ClassCastException.
     */
    public List BestLevenshtein(String S, List SL, double minPercentage, boolean ignoreCase) {
        List results = new ArrayList();
        String candidate = null;
        String source = null;

        if (ignoreCase) {
            source = S.toLowerCase();
        }
        else {
            source = S;
        }

        if (SL == null) {
        }
        else {
            Iterator it = SL.iterator();

            if (it == null) {
            }
            else {
                try {
                    while (it.hasNext()) {
                        String stringB = (String) it.next();
                        if (ignoreCase) {
                            candidate = stringB.toLowerCase();
                        }
                        else {
                            candidate = stringB;
                        }

                        // Case folding is already done on both sides, so the distance is computed
                        // case-sensitively.
                        int distance = LevenshteinDistance(source, candidate, false);

                        int maxLength = Math.max(source.length(), candidate.length());

                        // a NaN ratio (both strings empty) is accepted
                        if (!((1.0 - (((double) distance) / (double) maxLength)) < minPercentage)) {
                            results.add(candidate);
                        }
                    }
                }
                finally {
                    // Closes the iterator when it is Closeable, even if the loop throws; an
                    // IOException from close is rethrown unchecked through sneakyThrow.
                    if (it instanceof Closeable) {
                        try {
                            ((Closeable) it).close();
                        }
                        catch (IOException e) {
                            throw sneakyThrow(e);
                        }
                    }
                }
            }
        }

        return results;
    }

    /**
     * Matches str against pattern from left to right. In wildcard mode '?' takes one character,
     * '+' takes one and then behaves like '*', '*' takes any run, "[...]" is a class checked by
     * matchCharClass and '\' makes the next pattern character literal; otherwise only '?' and '*'
     * are special. cnt_ccset counts open wildcards: once one is pending, the next literal or class
     * is searched for in str and the rest is matched by recursive calls whose answer is final.
     * Example: "hello.txt" with "*.txt" jumps to the '.' at position 5, and Compare(".txt",
     * ".txt") returns true.
     */
    public boolean Compare(String str, String pattern, boolean ignoreCase, boolean isWildCard) {
        int str_len = str.length();
        int pattern_len = pattern.length();
        int pos_pt = 0; // current position in pattern
        int lim_pt = 0; // current position in str
        int cnt_ccset = 0; // count of pending wildcards
        boolean match = true;

        // Both sides are lowercased once here, so the recursive calls pass ignoreCase as false.
        if (ignoreCase) {
            str = str.toLowerCase();
            pattern = pattern.toLowerCase();
        }

        // Runs until either side is used up; the checks after the loop decide what the remainder
        // means.
        while (match && pos_pt < pattern_len && lim_pt < str_len) {
            char c = pattern.charAt(pos_pt);
            if (isWildCard) {
                if (c == '?' /* single char */) {
                    if (lim_pt < str_len) {
                        pos_pt++;
                        lim_pt++;
                    }
                    else {
                        match = false;
                    }

                    continue;
                }
                else if (pattern.charAt(pos_pt) == '+') /* one or more chars */ {
                    if (lim_pt < str_len) {
                        pos_pt++;
                        lim_pt++;

                        cnt_ccset++;
                    }
                    else {
                        match = false;
                    }

                    continue;
                }
                else if (pattern.charAt(pos_pt) == '*') /* any string */ {
                    pos_pt++;
                    cnt_ccset++;

                    continue;
                }
                else if (pattern.charAt(pos_pt) == '[') /* character sets */ {
                    // After a wildcard, retries the rest of the pattern, starting at the class, at
                    // each position from here on. The recursive result is final.
                    if (cnt_ccset > 0) {
                        boolean skip = false;
                        // Tries the rest of the pattern, starting at the class, on each suffix of
                        // str from lim_pt up to the last character; failing on all of them means
                        // no match.
                        while (!skip && !Compare(str.substring(lim_pt), pattern.substring(pos_pt), false, true)) {
                            if (++lim_pt >= str_len) {
                                skip = true;
                            }
                        }

                        if (skip) {
                            return false;
                        }
                        else {
                            return true;
                        }
                    }
                    else {
                        // Without a pending wildcard the class must match the current character;
                        // pos_pt then walks to the closing ']', stepping over escaped characters
                        // so an escaped ']' does not end the class, and the increment below moves
                        // past it.
                        if (matchCharClass(pattern.substring(pos_pt), str.charAt(lim_pt))) {
                            lim_pt++;

                            while (pattern.charAt(pos_pt) != ']') {
                                if (pattern.charAt(pos_pt) == '\\') {
                                    pos_pt++;
                                }

                                pos_pt++;
                            }
                        }
                        else {
                            return false;
                        }
                    }

                    pos_pt++;

                    continue;
                }
                else if (pattern.charAt(pos_pt) == '\\') /* escaped character */ {
                    // Steps onto the escaped character so the code below compares it literally,
                    // even if it is '?', '*', '+' or '['.
                    pos_pt++;
                }

                if (cnt_ccset > 0) {
                    // Jumps to the first place in str holding the literal; if there is none the
                    // match fails at once, otherwise each suffix from there is tried recursively,
                    // as for a class.
                    while (lim_pt < str_len && pattern.charAt(pos_pt) != str.charAt(lim_pt)) {
                        lim_pt++;
                    }

                    if (lim_pt >= str_len) {
                        return false;
                    }
                    else {
                        boolean skip = false;
                        while (!skip && !Compare(str.substring(lim_pt), pattern.substring(pos_pt), false, true)) {
                            if (++lim_pt >= str_len) {
                                skip = true;
                            }
                        }

                        if (skip) {
                            return false;
                        }
                        else {
                            return true;
                        }
                    }
                }
                else if (pattern.charAt(pos_pt) != str.charAt(lim_pt)) {
                    return false;
                }
            } // end of isWildCard
            else {
                if (c == '?' /* single char */) {
                    if (lim_pt < str_len) {
                        pos_pt++;
                        lim_pt++;
                    }
                    else {
                        match = false;
                    }

                    continue;
                }
                else if (pattern.charAt(pos_pt) == '*') {
                    pos_pt++;
                    cnt_ccset++;

                    continue;
                }
                else {
                    if (cnt_ccset > 0) {
                        while (lim_pt < str_len && pattern.charAt(pos_pt) != str.charAt(lim_pt)) {
                            lim_pt++;
                        }

                        if (lim_pt >= str_len) {
                            return false;
                        }
                        else {
                            boolean skip = false;
                            // Same recursive search as in wildcard mode, keeping the recursion in
                            // non-wildcard mode.
                            while (!skip && !Compare(str.substring(lim_pt), pattern.substring(pos_pt), false, false)) {
                                if (++lim_pt >= str_len) {
                                    skip = true;
                                }
                            }

                            if (skip) {
                                return false;
                            }
                            else {
                                return true;
                            }
                        }
                    }
                    else if (pattern.charAt(pos_pt) != str.charAt(lim_pt)) {
                        return false;
                    }
                }
            }

            pos_pt++;
            lim_pt++;
        }

        // A pending wildcard absorbs whatever is left of str, leaving lim_pt at str_len.
        while (lim_pt < str_len && cnt_ccset > 0) {
            lim_pt++;
        }

        // Trailing '*' may match nothing, so "abc" matches "abc*" and "" matches "*".
        while (pos_pt < pattern_len && pattern.charAt(pos_pt) == '*') {
            pos_pt++;
        }

        // Both sides must be fully consumed; a pattern "?" against "" stays at pos_pt 0 and fails
        // here.
        if (match && (pos_pt < pattern_len || lim_pt < str_len)) {
            match = false;
        }

        return match;
    }

    /**
     * Returns true at the first character Character.isDigit accepts, which covers Unicode digits
     * beyond '0'-'9'; null or empty input gives false.
     */
    public boolean ContainsNumber(String name) {
        boolean result = false;
        if (name == null ? false : name.length() > 0) {
            char[] ca = name.toCharArray();
            if (!(ca == null)) {
                for (int i = 0; i < ca.length; i++) {
                    char c = ca[i];
                    if (Character.isDigit(c)) {
                        result = true;
                        break;
                    }
                }
            }
        }

        return result;
    }

    /**
     * Returns the text before the first '=', or all of S when there is none; "a=b=c" gives "a". S
     * must not be null.
     */
    public String Key(String S) {
        int pos = S.indexOf("=");
        return pos < 0 ? S : S.substring(0, pos);
    }

    /**
     * Same split at the first occurrence of delim; an empty delim is found at index 0 and gives
     * "".
     */
    public String Key2(String S, String delim) {
        int pos = S.indexOf(delim);
        return pos < 0 ? S : S.substring(0, pos);
    }

    /**
     * Returns the first idx characters, clamped to S's length; idx of zero or less, or an empty S,
     * gives "".
     */
    public String Left(String S, int idx) {
        String result = "";
        if (S.length() == 0 ? true : idx <= 0) {
            return result;
        }
        else {
            if (idx >= S.length()) {
                result = S;
            }
            else {
                result = S.substring(0, idx);
            }

            return result;
        }
    }

    /**
     * Computes the optimal string alignment distance: insertions, deletions and substitutions cost
     * one, and swapping two neighbouring characters also counts as one step. dist is a (leftN+1)
     * by (rightN+1) table stored row by row, where dist[i * width + j] is the distance between the
     * first i characters of left and the first j of right. Example: "ab" against "ba" fills the
     * last cell with 2 from the plain steps, then the transposition check finds dist[0] + 1 = 1
     * and returns 1.
     */
    public int LevenshteinDistance(String lhs, String rhs, boolean ignoreCase) {
        // An empty side costs one insertion per character of the other, so the table is skipped.
        if (lhs.length() == 0) {
            return rhs.length();
        }
        else if (rhs.length() == 0) {
            return lhs.length();
        }
        else {
            String left = null;
            String right = null;

            if (ignoreCase) {
                left = lhs.toLowerCase();
                right = rhs.toLowerCase();
            }
            else {
                left = lhs;
                right = rhs;
            }

            char[] leftA = left.toCharArray();
            char[] rightA = right.toCharArray();

            int leftN = leftA.length;
            int rightN = rightA.length;

            int width = rightN + 1; // length of one row
            int[] dist = new int[(leftN + 1) * width]; // 0th row plus 0th column
            // Column 0 and row 0 hold the cost of turning a prefix into the empty string.
            for (int i = 0; i < leftN + 1; i++) {
                dist[i * width] = i;
            }
            for (int i = 0; i < rightN + 1; i++) {
                dist[i] = i;
            }

            for (int i = 1; i < leftN + 1; i++) {
                for (int j = 1; j < rightN + 1; j++) {
                    // diff is 0 for equal characters and 1 otherwise, the substitution cost.
                    int diff = (leftA[i - 1] == rightA[j - 1] ? 1 : 0) ^ 1;
                    dist[i * width + j] = Math.min(dist[(i - 1) * width + j] + 1, Math.min(dist[i * width + (j - 1)] + 1,
                        dist[(i - 1) * width + (j - 1)] + diff));

                    /* adjacent transposition */
                    if (i > 1 && j > 1 && leftA[i - 1] == rightA[j - 2] && leftA[i - 2] == rightA[j - 1]) {
                        // Takes the cell two rows and two columns back plus diff when the last two
                        // characters appear swapped.
                        dist[i * width + j] = Math.min(dist[i * width + j], dist[(i - 2) * width + (j - 2)] + diff);
                    }
                }
            }

            return dist[leftN * width + rightN];
        }
    }

    /**
     * Returns up to cnt characters from index idx; an empty S, an idx outside S or a cnt of zero
     * or less gives "", and an end past S is clamped. Examples: ("abcdef", 2, 3) gives "cde";
     * ("abcdef", 4, 10) gives "ef".
     */
    public String Mid(String S, int idx, int cnt) {
        String result = "";
        if (S.length() == 0 ? true : (idx < 0 ? true : idx >= S.length()) == true ? true : cnt <= 0) {
            return result;
        }
        else {
            // If cnt + idx overflows int, end turns negative, skips the clamp and substring
            // throws.
            int end = cnt + idx;
            if (end >= S.length()) {
                return S.substring(idx);
            }
            else {
                result = S.substring(idx, end);
                return result;
            }
        }
    }

    public String Reverse(String S) {
        // StringBuilder.reverse keeps each surrogate pair in order, so characters outside the
        // Basic Multilingual Plane survive reversal.
        return new StringBuilder(S).reverse().toString();
    }

    /**
     * Returns the last cnt characters, clamped to S's length; cnt of zero or less or an empty S
     * gives "". Example: ("abcdef", 2) gives "ef".
     */
    public String Right(String S, int cnt) {
        String result = "";
        if (S.length() == 0 ? true : cnt <= 0) {
            return result;
        }
        else {
            if (cnt >= S.length()) {
                result = S;
            }
            else {
                result = S.substring(S.length() - cnt);
            }

            return result;
        }
    }

    /**
     * Truncates or pads S to exactly newLen characters; a newLen of zero or less gives "" and an
     * equal length returns S itself. keepEnd keeps the tail when cutting and pads on the left when
     * growing; otherwise it keeps the head and pads on the right. A '\0' pad becomes a space.
     * Example: ("42", 5, true, '0') puts three '0's before S and gives "00042".
     */
    public String SetLength(String S, int newLen, boolean keepEnd, char defaultCh) {
        String retval = "";
        if (newLen <= 0) {
            return retval;
        }
        else {
            int subLen = S.length();
            if (newLen == subLen) {
                return S;
            }
            else {
                if (newLen < subLen) {
                    if (keepEnd) {
                        retval = Right(S, newLen);
                    }
                    else {
                        retval = Left(S, newLen);
                    }

                    return retval;
                }
                else if (defaultCh == '\0') {
                    defaultCh = ' ';
                }

                // counterVar is the number of pad characters, always positive here since shorter
                // and equal lengths returned above.
                int counterVar = newLen - subLen;

                if (keepEnd) {
                    retval = StringOfChar(defaultCh, counterVar);
                    if (retval == null) {
                        if (S == null) {
                            return "";
                        }
                        else {
                            retval = S;
                            return retval;
                        }
                    }

                    if (S == null) {
                        S = "";
                    }

                    retval = retval.concat(S);
                }
                else if (S == null) {
                    retval = StringOfChar(defaultCh, counterVar);
                    if (retval == null) {
                        retval = "";
                    }
                }
                else {
                    String temp = StringOfChar(defaultCh, counterVar);
                    if (temp == null) {
                        temp = "";
                    }

                    retval = S.concat(temp);
                }

                return retval;
            }
        }
    }

    /**
     * Picks the largest unit among bytes, KB, MB, GB and TB (factors of 1024) whose value reaches
     * groupValue: 0.8 normally, 1 when groupTB. groupTB also selects whole numbers, otherwise two
     * decimals via formatScaled. Examples: 900 without groupTB gives 900/1024 = 0.879, which
     * reaches 0.8, so "0.88 KB"; with groupTB it stays below 1 and gives "900 Bytes". Exactly 1
     * gives "1 Byte"; 0 and negative sizes stay in bytes.
     */
    public String SizeToStr(long bytes, boolean groupTB) {
        final String[] units = new String[5];

        units[1] = " Bytes";
        units[2] = " KB";
        units[3] = " MB";
        units[4] = " GB";

        String retval;
        long theFileSize = bytes;
        // gb is computed up front because tb derives from it.
        double gb = (double) theFileSize / 1024 / 1024 / 1024;
        double tb = gb / 1024;
        double groupValue = .8;
        if (groupTB) {
            groupValue = 1;
        }

        if (theFileSize == 1) {
            retval = "1 Byte";
        }
        else if (!(((double) theFileSize / 1024 >= groupValue))) {
            retval = Long.toString(theFileSize).concat(units[1]);
        }
        else {
            double kb = (double) theFileSize / 1024;
            double mb = kb / 1024;

            if (!(mb >= groupValue)) {
                retval = formatScaled(kb, groupTB, units[2]);
            }
            else if (!(gb >= groupValue)) {
                retval = formatScaled(mb, groupTB, units[3]);
            }
            else if (!(tb >= groupValue)) {
                retval = formatScaled(gb, groupTB, units[4]);
            }
            else {
                retval = formatScaled(tb, groupTB, " TB");
            }
        }

        return retval;
    }

    /**
     * Builds a string of len copies of c, with '\0' replaced by a space; len 0 gives "" and a
     * negative len throws NegativeArraySizeException.
     */
    public String StringOfChar(char c, int len) {
        if (c == '\0') {
            c = ' ';
        }

        char[] buf = new char[len];
        for (int i = 0; i < len - 1 + 1; i++) {
            buf[i] = c;
        }

        return new String(buf);
    }

    public List TokenList(String input, String separators, boolean repeatSeparator, boolean ignoreFirst, boolean ignoreLast) {
        // Plain tokenizing: no delimited sections, delimiters retained.
        return TokenList2(input, separators, "", "", repeatSeparator, ignoreFirst, ignoreLast, true);
    }

    /**
     * Splits input at any character of separators. A character of startStopDelimiters opens a
     * section that ends at the character with the same index in endStopDelimiters; separators
     * inside a section stay in the token, and the same opener nests by raising depth while other
     * openers inside are plain text. repeatSeparator stops runs of separators from yielding empty
     * tokens, ignoreFirst skips a separator at index 0, ignoreLast drops an empty final token and
     * retainDelimiters keeps section characters. Example: x,"a,b",y with ',' and quote delimiters
     * gives x, "a,b" with its quotes, y.
     */
    public List TokenList2(String input, String separators, String startStopDelimiters, String endStopDelimiters, boolean repeatSeparator, boolean ignoreFirst, boolean ignoreLast, boolean retainDelimiters) {
        List tokenList = new ArrayList();
        boolean isStartStop = false; // true when this character opens a delimited section
        boolean isStop = false; // true when this character closes the outermost delimited section
        char prevCh = '\0';
        StringBuilder S = new StringBuilder();
        String sep = separators; // token separator symbols
        int width = input.length();

        // lastStopIndex carries the previous character's stopIndex, naming the open section's
        // delimiter pair, or -1 at depth 0.
        int lastStopIndex = -1;
        if (width - 1 >= 0) {
            int counter = 0;
            int depth = 0; // nesting level of delimited sections
            do {
                int stopIndex;
                isStartStop = false;
                isStop = false;
                // Checked before openers so a pair with the same opening and closing character,
                // such as quotes, can close; endStopDelimiters must have a character at every
                // index used in startStopDelimiters.
                if (depth > 0 && input.charAt(counter) == endStopDelimiters.charAt(lastStopIndex)) {
                    depth--;
                    if (depth == 0) {
                        isStop = true;
                        lastStopIndex = -1;
                    }
                    stopIndex = lastStopIndex;
                }
                else {
                    stopIndex = startStopDelimiters.indexOf(input.substring(counter, counter + 1));
                    // An opener counts only at depth 0 or when it repeats the open section's own
                    // opener.
                    if (stopIndex >= 0 && (depth == 0 || lastStopIndex == stopIndex)) {
                        if (depth == 0) {
                            isStartStop = true;
                        }

                        depth++;
                    }
                    else {
                        stopIndex = lastStopIndex;
                    }
                }

                if (sep.indexOf(input.substring(counter, counter + 1)) >= 0) {
                    // A separator that also opens a section still splits; otherwise inside a
                    // section it becomes text.
                    if (depth == 0 || isStartStop) {
                        if (counter == 0 ? !ignoreFirst : true) {
                            // prevCh holds the last separator that produced or skipped a token and
                            // is reset to '\0' by any other character, so only consecutive runs
                            // are collapsed.
                            if (repeatSeparator && prevCh != '\0') {
                                /* repeated separator: no empty token */
                                if (isStartStop ? retainDelimiters : false) {
                                    S.append(input.charAt(counter));
                                }
                            }
                            else {
                                // A separator that closes the section is kept in the token it
                                // ends.
                                if (isStop ? retainDelimiters : false) {
                                    S.append(input.charAt(counter));
                                }

                                String token = S.toString();
                                tokenList.add(token);

                                S.setLength(0);

                                // A separator that opens a section starts the next token, if
                                // delimiters are retained.
                                if (isStartStop ? retainDelimiters : false) {
                                    S.append(input.charAt(counter));
                                }

                                prevCh = input.charAt(counter);
                            }
                        }
                        else {
                            // The ignored leading separator still counts as previous, so with
                            // repeatSeparator a whole run at the start is skipped.
                            prevCh = input.charAt(counter);
                        }
                    }
                    else {
                        S.append(input.charAt(counter));
                        prevCh = '\0';
                    }
                }
                else {
                    // Section opening or closing characters are appended only when
                    // retainDelimiters is set; all other characters always are.
                    if ((isStartStop ? true : isStop) == true ? retainDelimiters : true) {
                        S.append(input.charAt(counter));
                    }

                    prevCh = '\0';
                }

                counter++;
                // Leaves the loop before updating lastStopIndex, which the last character no
                // longer needs.
                if (counter == width) {
                    break;
                }
                lastStopIndex = stopIndex;
            } while (true);
        }

        // The final token is added unless it is empty and ignoreLast is set, so an empty input
        // gives [""] or, with ignoreLast, an empty list.
        if (S.length() > 0 ? false : ignoreLast) {
        }
        else {
            tokenList.add(S.toString());
        }

        return tokenList;
    }

    public List TokenListList(List inputList, String separators, boolean repeatSeparator, boolean ignoreFirst, boolean ignoreLast) {
        // Tokenizes each string like TokenList, with no delimited sections and delimiters
        // retained.
        return TokenListList2(inputList, separators, "", "", repeatSeparator, ignoreFirst, ignoreLast, true);
    }

    /**
     * Returns one token list per input string, in order; a null inputList gives an empty list and
     * non-String elements throw ClassCastException. The iterator is closed as in BestLevenshtein.
     */
    public List TokenListList2(List inputList, String separators, String startStopDelimiters, String endStopDelimiters, boolean repeatSeparator, boolean ignoreFirst, boolean ignoreLast, boolean retainDelimiters) {
        List outputList = new ArrayList();

        if (inputList == null) {
        }
        else {
            Iterator it = inputList.iterator();

            if (it == null) {
            }
            else {
                try {
                    while (it.hasNext()) {
                        String inputString = (String) it.next();
                        outputList.add(TokenList2(inputString, separators, startStopDelimiters, endStopDelimiters, repeatSeparator, ignoreFirst, ignoreLast, retainDelimiters));
                    }
                }
                finally {
                    if (it instanceof Closeable) {
                        try {
                            ((Closeable) it).close();
                        }
                        catch (IOException e) {
                            throw sneakyThrow(e);
                        }
                    }
                }
            }
        }

        return outputList;
    }

    /**
     * Maps each character of S found in MatchChars at index k to ReplChars[k]; when k is past
     * ReplChars, it becomes delChar, or is deleted when delChar is '\0'. With ignoreCase, matching
     * uses a lowercased copy while untouched characters keep their case. An empty MatchChars
     * uppercases S when delChar is '\0' and otherwise fills every position with delChar. Example:
     * ("a-b_c", "+", "-_", '\0', false) turns '-' into '+' and deletes '_', giving "a+bc".
     */
    public String Translate(String S, String ReplChars, String MatchChars, char delChar, boolean ignoreCase) {
        int sublen = S.length();
        if (sublen == 0) {
            return "";
        }
        char[] chArrA = S.toCharArray(); // resulting characters
        char[] chArrB; // characters used for matching

        if (ignoreCase) {
            chArrB = S.toLowerCase().toCharArray();
        }
        else {
            chArrB = S.toCharArray();
        }

        if (MatchChars.length() == 0) {
            if (delChar == '\0') {
                return S.toUpperCase();
            }

            for (int i = 0; i < sublen; i++) {
                chArrA[i] = delChar;
            }
            return new String(chArrA);
        }

        String matchStringT;
        if (ignoreCase) {
            matchStringT = MatchChars.toLowerCase();
        }
        else {
            matchStringT = MatchChars;
        }
        int replen = ReplChars.length();
        boolean isfound = false;

        int i = 0;
        while (i < sublen) {
            // indexOf takes the first occurrence, so a character listed twice in MatchChars uses
            // its first position.
            int matchNdx = matchStringT.indexOf(Character.toString(chArrB[i]));
            if (matchNdx < 0) {
                i++;
                continue;
            }

            isfound = true;
            if (matchNdx >= replen) {
                if (delChar == '\0') {
                    /* delete the character and check the same position again */
                    for (int cnt = i; cnt < sublen - 1; cnt++) {
                        chArrA[cnt] = chArrA[cnt + 1];
                        chArrB[cnt] = chArrB[cnt + 1];
                    }

                    sublen--;
                    if (sublen == 0) {
                        return "";
                    }
                    continue;
                }

                chArrA[i] = delChar;
            }
            else {
                chArrA[i] = ReplChars.charAt(matchNdx);
            }

            i++;
        }

        if (isfound) {
            return new String(chArrA).substring(0, sublen);
        }

        // With no match the original S is returned unchanged.
        return S;
    }

    /**
     * Returns the text after the first '=', or "" when there is none; "a=b=c" gives "b=c".
     */
    public String Value(String S) {
        int pos = S.indexOf("=");
        String retval = "";
        if (pos >= 0) {
            retval = S.substring(pos + "=".length());
        }
        return retval;
    }

    /**
     * Same as Value with any delimiter; an empty delim matches at 0 and returns all of S.
     */
    public String Value2(String S, String delim) {
        int pos = S.indexOf(delim);
        String retval = "";
        if (pos >= 0) {
            retval = S.substring(pos + delim.length());
        }
        return retval;
    }

    /* rethrows a checked exception without declaring it */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original exception is thrown unchanged;
        // the RuntimeException return type only lets callers write throw, and nothing is ever
        // returned.
        throw (T) thrown;
    }

}
