/*
 * Ninety seconds apart counts as one whole minute, and swapping the dates gives -1, so the count
 * truncates and keeps the order's sign.
 */
package cn.jalvotia.robber;

import static org.junit.Assert.assertEquals;

import java.util.Calendar;
import java.util.Date;

import org.junit.Test;

public class DateMinuteCounterTest {

    @Test
    public void countsWholeMinutesWithTheSignOfTheOrder() {
        Date start = new Date(1700000000000L);
        Date later = new Date(start.getTime() + 90 * 1000);
        assertEquals(1, DateMinuteCounter.countMinutesBetween(Calendar.MINUTE, start, later));
        assertEquals(-1, DateMinuteCounter.countMinutesBetween(Calendar.MINUTE, later, start));
    }
}
