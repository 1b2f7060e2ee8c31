/*
 * Checks the Locale wrapper, built by Initialize2 from the codes DE and de, against its two-letter
 * and three-letter codes and its country name shown in English.
 */
package uk.co.jalmevik.b4a.util;

import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LocaleTest {
    @Test
    public void codesAndNames() {
        Locale l = new Locale();
        l.Initialize2("DE", "de");
        assertEquals("de", l.GetLanguage());
        assertEquals("DE", l.GetCountry());
        assertEquals("deu", l.GetISO3Language());
        assertEquals("DEU", l.GetISO3Country());
        assertEquals("Germany", l.GetDisplayCountry1(java.util.Locale.ENGLISH));
    }
}
