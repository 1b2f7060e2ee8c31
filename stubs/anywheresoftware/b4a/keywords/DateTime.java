// Stands in for the B4A runtime: DateTime, ticks (milliseconds since 1970) and their text forms in the
// default time zone.
package anywheresoftware.b4a.keywords;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DateTime {
    private static SimpleDateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy");
    private static final SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm:ss");

    public static long getNow() {
        return System.currentTimeMillis();
    }

    /** The pattern (SimpleDateFormat's) that DateParse reads. */
    public static void setDateFormat(String pattern) {
        dateFormat = new SimpleDateFormat(pattern);
    }

    public static long DateParse(String date) throws ParseException {
        return dateFormat.parse(date).getTime();
    }

    public static String Time(long ticks) {
        return timeFormat.format(new Date(ticks));
    }

    public static final long TicksPerHour = 3600000L;

    /** The pattern that DateParse reads now. */
    public static String getDateFormat() {
        return dateFormat.toPattern();
    }

    /** The default time zone's offset from UTC at that moment, in hours. */
    public static double GetTimeZoneOffsetAt(long ticks) {
        return java.util.TimeZone.getDefault().getOffset(ticks) / (double) TicksPerHour;
    }
}
