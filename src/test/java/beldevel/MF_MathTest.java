/*
 * Checks MF_Math's absolute and relative tolerance comparisons, its clamping, its range mapping
 * and its rounding.
 */
package beldevel;

import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MF_MathTest {
    private final MF_Math mm = new MF_Math();

    @Test
    public void toleranceCompare() {
        // With absolute tolerance 0.1, 1 and 1.05 compare equal, while 1 and 2 give -1.
        assertEquals(0, mm.CompareFloat(1, 1.05, 0.1, false));
        assertEquals(-1, mm.CompareFloat(1, 2, 0.1, false));
        assertTrue(mm.EqualsInt(100, 104, 5, true));
    }

    @Test
    public void relativeToleranceWithNegativeValues() {
        assertTrue(mm.EqualsFloat(-1, -1, 0.1, true));
        assertEquals(0, mm.CompareFloat(-1, -1.05, 0.1, true));
        assertEquals(1, mm.CompareFloat(-1, -2, 0.1, true));
        // Relative tolerance goes by magnitude: 5% of 100 is 5, so -104 is within it and -110 is
        // not, and the larger value -100 then compares as 1.
        assertTrue(mm.EqualsInt(-100, -104, 5, true));
        assertEquals(0, mm.CompareInt(-100, -104, 5, true));
        assertEquals(1, mm.CompareInt(-100, -110, 5, true));
        assertFalse(mm.EqualsFloat(-1, -2, 0.1, true));
    }

    @Test
    public void clampMapRound() {
        assertEquals(0.0, mm.ConstrainFloat(Double.NaN, 0, 1), 0);
        assertEquals(1.0, mm.ConstrainFloat(2, 0, 1), 0);
        assertEquals(0, mm.ConstrainInt(-5, 0, 10));
        assertEquals(10, mm.ConstrainInt(11, 0, 10));
        assertEquals(50, mm.MapInt(5, 0, 10, 0, 100));
        // The output range may run downward: 13 is 30% of the way through 10..20, and 30% of the
        // way from 100 toward 0 is 70.
        assertEquals(70, mm.MapInt(13, 10, 20, 100, 0));
        assertEquals(15.0, mm.MapFloat(0.5, 0, 1, 10, 20), 1e-9);
        assertEquals(6.35, mm.RoundTo(6.3456, 2), 1e-9);
        // -2.5 rounds to -2, toward positive infinity; a negative place count rounds to a whole
        // number here.
        assertEquals(-2.0, mm.RoundTo(-2.5, 0), 0);
        assertEquals(1.0, mm.RoundTo(1.23, -3), 0);
    }
}
