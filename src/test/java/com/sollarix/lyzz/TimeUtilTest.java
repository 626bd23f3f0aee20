/*
 * Pins down TimeUtil's time rules using fixed and current clock times. getPlannedTriggerTime moves
 * a trigger that falls in a quiet interval to the interval's end. time2milliSecond and
 * weekDayToMilliSecond give the next future moment at a clock time, either daily or on a numbered
 * weekday.
 */
package com.sollarix.lyzz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.veltevio.jni.notification.NotificationConfig;
import com.veltevio.jni.notification.TimeUtil;

import java.util.Calendar;

import org.junit.Test;

/** The time rules that the local notifications rest on. */
public class TimeUtilTest {

    /**
     * A local time on a fixed day of one month; clear() zeroes seconds and milliseconds, so
     * results compare exactly.
     */
    private static long at(int day, int hour, int minute) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(2026, Calendar.DECEMBER, day, hour, minute);
        return calendar.getTimeInMillis();
    }

    /**
     * Because results depend on when the test runs, only these facts are fixed: the time lies
     * after now and no further than within ahead, and its local hour and minute match.
     */
    private static void assertNextAfterNow(long time, long within, int hour, int minute) {
        long now = System.currentTimeMillis();
        assertTrue(time > now && time <= now + within);
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        assertEquals(hour * 60 + minute, calendar.get(Calendar.HOUR_OF_DAY) * 60 + calendar.get(Calendar.MINUTE));
    }

    @Test
    public void aTriggerInTheQuietIntervalMovesToItsEnd() {
        int eightHours = 8 * 3600;
        // A 22:00 start with 28,800 seconds gives a window that ends at 06:00 the next day. 23:10
        // and 02:30 move to 06:00, 06:00 itself yields 06:00, and 12:00 lies outside the window.
        assertEquals(at(17, 6, 0), TimeUtil.getPlannedTriggerTime(at(16, 23, 10), "22:00", eightHours));
        assertEquals(at(17, 6, 0), TimeUtil.getPlannedTriggerTime(at(17, 2, 30), "22:00", eightHours));
        assertEquals(at(17, 6, 0), TimeUtil.getPlannedTriggerTime(at(17, 6, 0), "22:00", eightHours));
        assertEquals(at(17, 12, 0), TimeUtil.getPlannedTriggerTime(at(17, 12, 0), "22:00", eightHours));
        // A null start or a zero length leaves the trigger unchanged.
        assertEquals(at(17, 2, 30), TimeUtil.getPlannedTriggerTime(at(17, 2, 30), null, 0));
        assertEquals(at(17, 2, 30), TimeUtil.getPlannedTriggerTime(at(17, 2, 30), "22:00", 0));
    }

    @Test
    public void clockTimesComeNextOnTheirDayOrWeekday() {
        long day = 24 * 3600 * 1000L;
        assertNextAfterNow(TimeUtil.time2milliSecond("07:45", NotificationConfig.IntervalTriggerType.kIntervalDay), day, 7, 45);
        int[] days = { Calendar.MONDAY, Calendar.TUESDAY, Calendar.WEDNESDAY, Calendar.THURSDAY, Calendar.FRIDAY,
                Calendar.SATURDAY, Calendar.SUNDAY };
        // Weekday numbers run from 1 for Monday to 7 for Sunday, as the days array maps them.
        for (int weekDay = 1; weekDay <= 7; weekDay++) {
            long time = TimeUtil.weekDayToMilliSecond("09:15", "" + weekDay);
            assertNextAfterNow(time, 7 * day, 9, 15);
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(time);
            assertEquals(days[weekDay - 1], calendar.get(Calendar.DAY_OF_WEEK));
        }
    }
}
