/*
 * Pins DateUtils with fixed inputs: month strings between server and screen forms, star-sign
 * edges, play-time text, and the time-ago wording built from the current clock.
 */
package com.selvolio.yushi.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * The date rules that the grade, wishes, summary, campus and player screens rest on.
 */
public class DateUtilsTest {

    @Test
    public void monthsConvertBetweenTheServerAndTheScreenForms() {
        assertEquals("2026年03月", DateUtils.changeFormat("2026-03"));
        assertEquals("2026-03", DateUtils.timeFormat("2026年03月"));
    }

    @Test
    public void starSignsChangeOnTheirFirstDay() {
        // Each pair is the last day of one sign and the first of the next, so an off-by-one edge
        // fails one of them.
        assertEquals("双鱼座", DateUtils.getStarSeat(DateUtils.formatDate("2010-03-20", "yyyy-MM-dd")));
        assertEquals("白羊座", DateUtils.getStarSeat(DateUtils.formatDate("2010-03-21", "yyyy-MM-dd")));
        assertEquals("摩羯座", DateUtils.getStarSeat(DateUtils.formatDate("2010-01-19", "yyyy-MM-dd")));
        assertEquals("水瓶座", DateUtils.getStarSeat(DateUtils.formatDate("2010-01-20", "yyyy-MM-dd")));
    }

    @Test
    public void playTimesShowHoursOnlyWhenThereAreAny() {
        // 65000 ms is 65 s, 1 min 5 s, shown padded as 01:05; 3723000 ms is 1 h 2 min 3 s, with
        // the hour unpadded.
        assertEquals("01:05", DateUtils.stringForTime(65000));
        assertEquals("1:02:03", DateUtils.stringForTime(3723000));
    }

    @Test
    public void postTimesReadAsTimeAgo() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        long now = System.currentTimeMillis();
        // Each stamp sits one second past the whole unit, so the count is past the boundary rather
        // than on it.
        assertEquals("5分钟前", DateUtils.getInterval(format.format(new Date(now - 5 * 60000 - 1000))));
        assertEquals("45分钟前", DateUtils.getInterval(format.format(new Date(now - 45 * 60000 - 1000))));
        assertEquals("3小时前", DateUtils.getInterval(format.format(new Date(now - 3 * 3600000 - 1000))));
    }
}
