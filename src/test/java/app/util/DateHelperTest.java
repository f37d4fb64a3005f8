/*
 * Checks that server timestamps in three textual formats parse to the same UTC instant. It also
 * checks that empty or unreadable text yields the caller's default, and how day numbers get their
 * English ordinal suffix.
 */
package app.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** How the app reads the server's dates and writes day ordinals. */
@RunWith(RobolectricTestRunner.class)
public class DateHelperTest {

    /**
     * The instant that every accepted format below must produce, in milliseconds since the epoch.
     */
    private static final long NOON_UTC_2024_03_05 = 1709640000000L;

    @Test
    public void serverTimestampsInEachFormatGiveTheSameInstant() {
        assertEquals(NOON_UTC_2024_03_05, DateHelper.parseGmtDateOrDefault("2024-03-05 12:00:00", -1));
        // The offset is honoured: 17:30 at +05:30 is 12:00 UTC.
        assertEquals(NOON_UTC_2024_03_05, DateHelper.parseGmtDateOrDefault("2024-03-05T17:30:00+0530", -1));
        assertEquals(NOON_UTC_2024_03_05, DateHelper.parseGmtDateOrDefault("Tue, 05 Mar 2024 12:00:00 +0000", -1));
    }

    @Test
    public void aMissingOrUnreadableDateGivesTheDefault() {
        // The default passed in is returned for empty text and for text matching no format.
        assertEquals(-1, DateHelper.parseGmtDateOrDefault("", -1));
        assertEquals(-1, DateHelper.parseGmtDateOrDefault("next tuesday", -1));
    }

    @Test
    public void ordinalsTakeTheTeensException() {
        // 12 takes th even though it ends in 2, while 22 and 23 take nd and rd.
        assertEquals("1st", DateHelper.formatOrdinal(1));
        assertEquals("12th", DateHelper.formatOrdinal(12));
        assertEquals("22nd", DateHelper.formatOrdinal(22));
        assertEquals("23rd", DateHelper.formatOrdinal(23));
    }
}
