// Stands in for the mobile-ffmpeg library's Statistics: one progress report of the ffmpeg program
// ("frame=... fps=... size=... time=... bitrate=... speed=..."), read into its fields.
package com.arthenica.mobileffmpeg;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Statistics {
    private static final Pattern FIELD = Pattern.compile("(\\w+)=\\s*(\\S+)");
    private final LinkedHashMap<String, String> fields = new LinkedHashMap<String, String>();

    Statistics(String line) {
        Matcher m = FIELD.matcher(line);
        while (m.find())
            fields.put(m.group(1), m.group(2));
    }

    /** A progress report starts with the frame count, or with the size when there is no video. */
    static boolean isReport(String line) {
        return line.startsWith("frame=") || line.startsWith("size=");
    }

    @Override
    public String toString() {
        StringBuilder s = new StringBuilder();
        for (Map.Entry<String, String> e : fields.entrySet())
            s.append(s.length() == 0 ? "" : " ").append(e.getKey()).append('=').append(e.getValue());
        return s.toString();
    }
}
