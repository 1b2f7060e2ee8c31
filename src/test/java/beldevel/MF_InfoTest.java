/*
 * Checks that Region reports the user.country system property.
 */
package beldevel;

import static org.junit.Assert.*;

import org.junit.Test;

public class MF_InfoTest {
    @Test
    public void regionIsTheUsersCountry() {
        String country = System.getProperty("user.country");
        System.setProperty("user.country", "GB");
        try {
            assertEquals("GB", new MF_Info().Region());
        } finally {
            // setProperty rejects a null value, so an absent property is cleared instead, leaving
            // the JVM as it was found.
            if (country == null)
                System.clearProperty("user.country");
            else
                System.setProperty("user.country", country);
        }
    }
}
