/*
 * Checks MF_Date's Easter dates, field validation in the encoders, Julian-day conversion and leap
 * years against fixed epoch-millisecond values.
 */
package beldevel;

import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MF_DateTest {
    private static final long DAY = 86400000L;
    private final MF_Date md = new MF_Date();

    @Test
    public void easterSunday() {
        assertEquals(1711843200000L, md.Easter(2024).longValue()); // 31 March 2024
        assertEquals(1745107200000L, md.Easter(2025).longValue()); // 20 April 2025
        assertEquals(956448000000L, md.Easter(2000).longValue()); // 23 April 2000
    }

    @Test
    public void encodeRejectsInvalidFields() {
        // Invalid fields give 0, the same value as the epoch itself; 29 February 2023 fails
        // because 2023 is not a leap year.
        assertEquals(0L, md.EncodeDate(2023, 2, 29).longValue());
        assertEquals(0L, md.EncodeDate(2024, 13, 1).longValue());
        assertEquals(0L, md.EncodeDate(2024, 4, 31).longValue());
        assertEquals(0L, md.EncodeTime(24, 0, 0, 0).longValue());
        assertEquals(0L, md.EncodeDateTime(2024, 1, 1, 0, 60, 0, 0).longValue());
        assertEquals(-DAY, md.EncodeDate(1969, 12, 31).longValue());
        // 1 h 2 min 3 s 4 ms is 3600000 + 120000 + 3000 + 4 = 3723004 ms past the start of the
        // day.
        assertEquals(DAY + 3723004L, md.EncodeDateTime(1970, 1, 2, 1, 2, 3, 4).longValue());
    }

    @Test
    public void julianBothWays() {
        // 108000000 ms is 1.25 days past the epoch, which is Julian day 2440587.5, giving
        // 2440588.75; the extra 500 ms must not show within 1e-9, and FromJulian returns the value
        // without them.
        assertEquals(2440588.75, md.ToJulian(108000500L), 1e-9);
        assertEquals(108000000L, md.FromJulian(2440588.75).longValue());
        assertEquals(2440587.25, md.ToJulian(-21600000L), 1e-9);
        assertEquals(-21600000L, md.FromJulian(2440587.25).longValue());
        assertEquals(0.0, md.ToJulian(null), 0);
    }

    @Test
    public void leapYears() {
        assertTrue(md.IsLeapYear(2000));
        assertTrue(md.IsLeapYear(2024));
        // 1900 is divisible by 100 but not by 400, so it is not a leap year.
        assertFalse(md.IsLeapYear(1900));
        assertFalse(md.IsLeapYear(2023));
        assertEquals(951782400000L, md.EncodeDate(2000, 2, 29).longValue());
    }
}
