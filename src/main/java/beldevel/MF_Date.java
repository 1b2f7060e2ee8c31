package beldevel;

public class MF_Date {

    // returns number of days in the given month
    private static int daysInMonth(int Month,boolean Leap) {
        // Month is 1-based. Values outside 1..12 give 0, and Leap only affects February.
        switch(Month) {
            case 1: return 31;
            case 2:
                if (Leap) return 29;
                return 28;
            case 3: return 31;
            case 4: return 30;
            case 5: return 31;
            case 6: return 30;
            case 7: return 31;
            case 8: return 31;
            case 9: return 30;
            case 10: return 31;
            case 11: return 30;
            case 12: return 31;
            default: return 0;
        }
    }

    /*
        Returns the date of Easter Sunday for the given year.
    */
    public Long Easter(int Year) {
        int A, B, C, D, E, F, G, II, M, N;

        // Integer division truncates throughout. M is the month (3 or 4) and N the day. For 2024,
        // A=10, E=4 and II=3, so M=3 and N=31: Easter falls on 31 March.
        A = Year % 19;
        B = Year/100;
        C = Year/400;
        D = Year/4;
        E = (B - C - ((8*B + 13)/25) + (19*A) + 15) % 30;
        F = E/28;
        G = E - F*(1-(29/(E+1))*(((21-A)/11)*F));
        II = G - ((Year + D + G + 2 - B + C) % 7);
        M = (II+40)/44 + 3;
        N = II+28-(31*(M/4));
        // The result is midnight of that day as milliseconds from 1970-01-01, with no time zone
        // applied.
        return EncodeDate(Year,M,N);
    }

    /*
        Returns a Java long object, which contains the encoded date.
        Returns 0 if any parameter is invalid.
    */
    public Long EncodeDate(int Year, int Month, int Day) {
        long M; int I;
        // Invalid input returns 0, the same value as a valid 1 January 1970.
        Long millis = new Long(0);

        // The target year's leap status sets February's length, both for the day check and for the
        // month sum below.
        boolean leapYear = IsLeapYear(Year);

        if (Month <= 0) return millis;
        if (Month > 12) return millis;

        if (Day <= 0) return millis;
        if (Day > daysInMonth(Month,leapYear)) return millis;

        // From 1970 on, the whole years before Year are added. For earlier dates, the years
        // Year..1969 are subtracted, giving a negative value. Example: 1969-12-31 is -365 + 334 +
        // 30 = -1 day, or -86400000.
        if (Year >= 1970) {
            for (I=1970; I <= Year-1; I++) {
                millis +=
                    ((IsLeapYear(I))
                    ?
                    366
                    :
                    365
                    )
                    *
                    86400000L;
            }
        }
        else {
            for (I=1970-1; I >= Year; I--) {
                millis -=
                    ((IsLeapYear(I))
                    ?
                    366
                    :
                    365
                    )
                    *
                    86400000L;
            }
        }

        // Example: 1971-03-01 is 365 + 31 + 28 + 0 = 424 days, or 36633600000.
        for (I=1; I <= Month-1; I++) {
            M = daysInMonth(I,leapYear);
            millis += M * 86400000L;
        }

        // Day is 1-based, so the first of a month adds nothing.
        M = Day-1; // 0..30 correction
        millis += M * 86400000L;

        return millis;
    }

    /*
       Returns a Java long object, which contains the encoded date/time.
       Returns 0 if any parameter is invalid.
   */
    public Long EncodeDateTime(int Year, int Month, int Day,int Hour,int Minute,int Second,int Msecond) {
        // Uses the same date encoding as EncodeDate, plus the time of day. Any invalid field
        // returns 0.
        long M; int I;
        Long millis = new Long(0);

        boolean leapYear = IsLeapYear(Year);

        if (Month <= 0) return millis;
        if (Month > 12) return millis;

        if (Day <= 0) return millis;
        if (Day > daysInMonth(Month,leapYear)) return millis;

        // Time
        if (Hour < 0 || Hour > 23) return millis;
        if (Minute < 0 || Minute > 59) return millis;
        if (Second < 0 || Second > 59) return millis;
        if (Msecond < 0) return millis;
        if (Msecond > 999) return millis;

        if (Year >= 1970) {
            for (I=1970; I <= Year-1; I++) {
                millis +=
                    ((IsLeapYear(I))
                            ?
                            366
                            :
                            365
                    )
                            *
                            86400000L;
            }
        }
        else {
            for (I=1970-1; I >= Year; I--) {
                millis -=
                    ((IsLeapYear(I))
                            ?
                            366
                            :
                            365
                    )
                            *
                            86400000L;
            }
        }

        for (I=1; I <= Month-1; I++) {
            M = daysInMonth(I,leapYear);
            millis += M * 86400000L;
        }

        M = Day-1; // 0..30 correction
        millis += M * 86400000L;

        // add time
        Long ms= EncodeTime(Hour,Minute,Second,Msecond);
        if (ms != null) {
            long x = millis + ms;
            return new Long(x);
        }
        else return null;
    }

    /*
        Returns a Java long object, which contains the encoded time.
        Returns 0 if any parameter is invalid.
    */
    public Long EncodeTime(int Hour, int Minute,int Second,int Msecond) {
        // Example: 01:02:03.004 gives 3600000 + 120000 + 3000 + 4 = 3723004.
        long millis = 0;

        // Any field out of range returns 0, the same value as a valid midnight.
        if (Hour < 0 || Hour > 23) return new Long(0);
        if (Minute < 0 || Minute > 59) return new Long(0);
        if (Second < 0 || Second > 59) return new Long(0);
        if (Msecond < 0) return new Long(0);
        if (Msecond > 999) return new Long(0);

        // encode time
        millis = (Hour * 60L * 60L*1000L) + (Minute * 60L* 1000L) + (Second * 1000L) + Msecond;

        return new Long(millis);
    }

    /*
        Returns a Java long Object which contains the decoded date/time data.
    */
    public Long FromJulian(double JD) {
        // Math.round(x - 0.5) rounds down, so dates before 1970 get a negative day count and a
        // fraction in 0..1. Example: JD 2440588.75 gives days=1 and a fraction of 0.25, so
        // 86400000 + 21600000 = 108000000.
        long days,ms;
        Double restMs;

        // whole days since 1970-01-01 (julian date 2440587.5)
        days = Math.round((JD - 2440587.5) - 0.5);

        // remaining fraction of the day, converted to milliseconds
        restMs = (JD - 2440587.5) - days;
        restMs = Double.valueOf(86400000.0 * restMs);
        ms = Math.round(restMs.doubleValue());

        long millis = (days * 86400000L) + ms;

        return new Long(millis);
    }

    /*
        Returns if the given Year is a leap year or not.
    */
    public boolean IsLeapYear(int Year) {
        // Gregorian rule: 1900 is not a leap year, 2000 is.
        if (Year % 4 == 0) {
            if (Year % 100 != 0) return true;
            if (Year % 400 == 0) return true;
        }
        return false;
    }

    /*
        Returns the julian date value of the given time value.
        Returns 0 if the given time value is null.
    */
    public double ToJulian(Long Time) {
        // Null returns 0.0. Milliseconds below a whole second are dropped, so 108000500 and
        // 108000000 both give 2440588.75.
        Long days,sec;
        Double julianDate,restMs;

        // whole days since 1970-01-01
        if (Time != null)
            days = new Long(Time / 86400000L);
        else
            days = null;

        // take time out of the value
        if (Time != null)
            Time = Time % 86400000L;

        // calc seconds from ms
        if (Time != null)
            sec = Time / 1000L;
        else
            sec = null;

        // adjust date to make it a julian value
        if (days != null)
            julianDate = Double.valueOf(new Double(days.longValue()) + 2440587.5);
        else
            julianDate = null;

        // adjust time within days to make it a julian value
        if (julianDate != null) {

            if (sec != null)
                restMs = Double.valueOf(new Double(sec.longValue()) / 86400.0);
            else
                restMs = null;
            if (restMs != null)
                julianDate = Double.valueOf(julianDate.doubleValue() + restMs.doubleValue());
            else
                julianDate = null;
        }

        if (julianDate != null)
            return julianDate.doubleValue();
        else
            return 0.0;
    }
}
