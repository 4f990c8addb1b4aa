/*
 * Checks AdConfig's line parsing by joining all eight parsed fields, in constructor order, into
 * one comma-separated string and comparing it with the expected text.
 */
package com.hd.sunrise.wallpapers.sun.wallpaper;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class AdConfigTest {

    /**
     * The fallback fields are 0 and "", so a rejected line joins to six zeros followed by two
     * empty fields.
     */
    static String fields(String line) {
        AdConfig config = new AdConfig(line);
        return config.dailySignLimit + "," + config.phuket + "," + config.dailyUnpaidLimit + "," + config.skipCount + "," + config.interval + ","
                + config.threshold + "," + config.adType + "," + config.adUnitId;
    }

    @Test
    public void parsesFieldsWithoutSpacesFloorsEveryNthAndLowerCasesTheNetwork() {
        // Spaces inside a field are removed as well, so "A B" becomes "ab" and "x y" becomes "xy",
        // while the interval of 0 is raised to 1.
        assertEquals("1,2,3,4,1,6,ab,xy", fields("1, 2, 3, 4, 0, 6, A B, x y"));
        assertEquals("20,1,3,0,2,100,admob,ca-app-pub-1/2", fields("20,1,3,0,2,100,AdMob,ca-app-pub-1/2"));
    }

    @Test
    public void malformedLinesFallBackToZerosAndEmptyStrings() {
        String none = "0,0,0,0,0,0,,";
        assertEquals(none, fields(""));
        assertEquals(none, fields("1, 2, 3, 4, 5, 6, admob"));
        assertEquals(none, fields("1, x, 3, 4, 5, 6, admob, id"));
        assertEquals(none, fields("1, 2, 3, , 5, 6, admob, id"));
        assertEquals(none, fields("1, 2, 3, x, 5, 6, admob, id"));
        assertEquals(none, fields("1, 2, 3, 4, x, 6, admob, id"));
        assertEquals(none, fields("1, 2, 3, 4, 5, , admob, id"));
        // This value is too large for a long, so isNumeric fails on the first field and every
        // field takes the fallback value.
        assertEquals(none, fields("99999999999999999999, 2, 3, 4, 5, 6, admob, id"));
    }
}
