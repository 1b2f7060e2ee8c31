// Stands in for the DateUtils library module (b4a.example.dateutils): the period between two instants in
// whole calendar days (in the device's time zone, so a day across a daylight-saving change is still one
// day), then hours, minutes and seconds.
package b4a.example;

import anywheresoftware.b4a.BA;

import java.util.Calendar;

public class dateutils {

    public static class _period {
        public boolean IsInitialized;
        public int Days;
        public int Hours;
        public int Minutes;
        public int Seconds;

        public void Initialize() {
            IsInitialized = true;
            Days = Hours = Minutes = Seconds = 0;
        }

        @Override
        public String toString() {
            return BA.TypeToString(this, false);
        }
    }

    /** When end is before start every field is negative. */
    public static _period _periodbetweenindays(BA ba, long start, long end) {
        _period p = new _period();
        p.Initialize();
        int sign = end < start ? -1 : 1;
        long from = Math.min(start, end), to = Math.max(start, end);
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(from);
        int days = (int) ((to - from) / 86400000L);
        c.add(Calendar.DAY_OF_MONTH, days);
        // A daylight-saving change can make the estimate one day off either way.
        while (c.getTimeInMillis() > to) {
            c.add(Calendar.DAY_OF_MONTH, -1);
            days--;
        }
        while (true) {
            c.add(Calendar.DAY_OF_MONTH, 1);
            if (c.getTimeInMillis() > to)
                break;
            days++;
        }
        c.add(Calendar.DAY_OF_MONTH, -1);
        long rest = (to - c.getTimeInMillis()) / 1000L;
        p.Days = sign * days;
        p.Hours = sign * (int) (rest / 3600L);
        p.Minutes = sign * (int) (rest / 60L % 60L);
        p.Seconds = sign * (int) (rest % 60L);
        return p;
    }
}
