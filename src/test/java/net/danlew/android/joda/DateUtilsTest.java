/*
 * Tests the DateUtils wrappers that format Joda instants, partials and durations through the
 * Android platform, against a frozen clock. Before each test both default zones are set to UTC and
 * the Joda and Android clocks are pinned to NOW, so every expected string is fixed; after each
 * test only the Joda clock is released. The expected times contain the narrow no-break space and
 * the thin spaces around range dashes that the platform formatter emits.
 */
package net.danlew.android.joda;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.SystemClock;

import org.joda.time.DateTime;
import org.joda.time.DateTimeUtils;
import org.joda.time.DateTimeZone;
import org.joda.time.Days;
import org.joda.time.Duration;
import org.joda.time.LocalDate;
import org.joda.time.LocalDateTime;
import org.joda.time.LocalTime;
import org.joda.time.Weeks;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
public class DateUtilsTest {
    private static final int YEAR = 2024;
    /**
     * NOW is 15 March 2024 at 15:00 UTC; every relative case below counts from it.
     */
    private static final DateTime NOW = new DateTime(YEAR, 3, 15, 15, 0, DateTimeZone.UTC);

    private Context context;

    @Before
    public void fixClock() {
        // Both the java.util and Joda defaults are set, since platform formatting reads one and
        // Joda's local fields the other; with a host zone other than UTC the printed wall times
        // would shift.
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
        DateTimeZone.setDefault(DateTimeZone.UTC);
        DateTimeUtils.setCurrentMillisFixed(NOW.getMillis());
        // The platform formatter reads the current year from the Android clock.
        SystemClock.setCurrentTimeMillis(NOW.getMillis());
        context = RuntimeEnvironment.getApplication();
    }

    @After
    public void freeClock() {
        DateTimeUtils.setCurrentMillisSystem();
    }

    @Test
    public void relativeTimeSpanReadsThePluralResources() {
        assertEquals("5 minutes ago", DateUtils.getRelativeTimeSpanString(context, NOW.minusMinutes(5)).toString());
    }

    @Test
    public void relativeTimeSpanPicksTheLargestUnitUnderAWeek() {
        assertEquals("30 seconds ago", DateUtils.getRelativeTimeSpanString(context, NOW.minusSeconds(30)).toString());
        assertEquals("1 second ago", DateUtils.getRelativeTimeSpanString(context, NOW.minusSeconds(1)).toString());
        // 89 minutes ahead falls to the hour unit and its count is truncated: 89 / 60 gives 1
        // hour, not 89 minutes.
        assertEquals("in 1 hour", DateUtils.getRelativeTimeSpanString(context, NOW.plusMinutes(89)).toString());
        assertEquals("in 3 days", DateUtils.getRelativeTimeSpanString(context, NOW.plusDays(3)).toString());
        assertEquals("in 45 seconds", DateUtils.getRelativeTimeSpanString(context, NOW.plusSeconds(45)).toString());
        assertEquals("in 2 minutes", DateUtils.getRelativeTimeSpanString(context, NOW.plusMinutes(2)).toString());
        assertEquals("4 hours ago", DateUtils.getRelativeTimeSpanString(context, NOW.minusHours(4)).toString());
        assertEquals("2 days ago", DateUtils.getRelativeTimeSpanString(context, NOW.minusDays(2)).toString());
        // An equal instant counts as past.
        assertEquals("0 seconds ago", DateUtils.getRelativeTimeSpanString(context, NOW).toString());
    }

    @Test
    public void relativeTimeSpanAbbreviatesWithEitherFlag() {
        // Abbreviation applies only where the unit has a short form: hours, minutes and seconds
        // do, days keep their full word below.
        assertEquals("2 hrs. ago", DateUtils.getRelativeTimeSpanString(context, NOW.minusHours(2),
                DateUtils.FORMAT_ABBREV_RELATIVE).toString());
        assertEquals("in 10 mins.", DateUtils.getRelativeTimeSpanString(context, NOW.plusMinutes(10),
                DateUtils.FORMAT_ABBREV_ALL).toString());
        assertEquals("in 5 secs.", DateUtils.getRelativeTimeSpanString(context, NOW.plusSeconds(5),
                DateUtils.FORMAT_ABBREV_RELATIVE).toString());
        assertEquals("3 days ago", DateUtils.getRelativeTimeSpanString(context, NOW.minusDays(3),
                DateUtils.FORMAT_ABBREV_RELATIVE).toString());
    }

    @Test
    public void relativeTimeSpanOfAWeekOrMoreIsADate() {
        // Exactly seven days back reaches the week limit, so the date of 8 March with its year
        // replaces a relative phrase.
        assertEquals("Mar 8, " + YEAR, DateUtils.getRelativeTimeSpanString(context, NOW.minusWeeks(1)).toString());
    }

    @Test
    public void relativeTimeSpanOfAPartialFillsTheRestFromNow() {
        // The partial 17:00 takes today's date from NOW, giving 17:00 on 15 March, two hours
        // ahead.
        assertEquals("in 2 hours", DateUtils.getRelativeTimeSpanString(context, new LocalTime(17, 0)).toString());
    }

    @Test
    public void prepositionDependsOnTheDay() {
        // Same day gives the time with at; another day this year gives month and day with on;
        // another year gives a numeric date; false drops the preposition.
        assertEquals("at 3:00\u202fPM", DateUtils.getRelativeTimeSpanString(context, NOW, true).toString());
        assertEquals("on Mar 10", DateUtils.getRelativeTimeSpanString(context, NOW.minusDays(5), true).toString());
        assertEquals("on 3/10/" + (YEAR - 2), DateUtils.getRelativeTimeSpanString(context, NOW.minusYears(2).minusDays(5), true).toString());
        assertEquals("Mar 10", DateUtils.getRelativeTimeSpanString(context, NOW.minusDays(5), false).toString());
    }

    @Test
    public void relativeDateTimeJoinsTwoClauses() {
        // Three days back is under the one-week resolution, so the first clause stays relative
        // before the time.
        assertEquals("3 days ago, 3:00\u202fPM",
                DateUtils.getRelativeDateTimeString(context, NOW.minusDays(3), Weeks.ONE, 0).toString());
        // Without a resolution the transition is one day.
        assertEquals("Mar 12, 3:00\u202fPM",
                DateUtils.getRelativeDateTimeString(context, NOW.minusDays(3), null, 0).toString());
        // A resolution over a week is clamped to a week.
        assertEquals("Mar 5, 3:00\u202fPM",
                DateUtils.getRelativeDateTimeString(context, NOW.minusDays(10), Days.days(30), 0).toString());
        // A LocalDateTime at 17:00 today is within a day, so the clause is relative: in 2 hours.
        assertEquals("in 2 hours, 5:00\u202fPM",
                DateUtils.getRelativeDateTimeString(context, new LocalDateTime(YEAR, 3, 15, 17, 0), null, 0).toString());
    }

    @Test
    public void relativeDateTimeNeedsAPartialWithATime() {
        // A LocalDate carries no time of day, so it cannot give the time clause.
        assertThrows(IllegalArgumentException.class,
                () -> DateUtils.getRelativeDateTimeString(context, new LocalDate(YEAR, 3, 15), null, 0));
    }

    @Test
    public void formatsDatesAndRanges() {
        int flags = DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_YEAR;
        assertEquals("March 15, " + YEAR, DateUtils.formatDateTime(context, new LocalDate(YEAR, 3, 15), flags));
        // The instant's own wall-clock fields are printed, whatever its zone.
        assertEquals("3:00\u202fPM", DateUtils.formatDateTime(context,
                new DateTime(2024, 3, 15, 15, 0, DateTimeZone.forOffsetHours(2)), DateUtils.FORMAT_SHOW_TIME));
        // The end of a range is inclusive.
        assertEquals("March 15\u2009–\u200916, " + YEAR, DateUtils.formatDateRange(context,
                new LocalDate(YEAR, 3, 15), new LocalDate(YEAR, 3, 16), flags));
        // Both ends fall in the afternoon, so PM is printed once after the end.
        assertEquals("3:00\u2009–\u20095:00\u202fPM", DateUtils.formatDateRange(context,
                NOW, NOW.plusHours(2), DateUtils.FORMAT_SHOW_TIME));
    }

    @Test
    public void formatsElapsedTimeInWholeSeconds() {
        // 3,725,900 ms drops its 900 ms to 3725 s, which is 1 h, 2 min and 5 s; rounding would
        // have given 1:02:06.
        assertEquals("1:02:05", DateUtils.formatElapsedTime(Duration.millis(3725_900)));
        assertEquals("00:59", DateUtils.formatElapsedTime(Duration.standardSeconds(59)));
    }

    @Test
    public void isTodayComparesCalendarDays() {
        assertTrue(DateUtils.isToday(new LocalDate(YEAR, 3, 15)));
        // 01:00 on the same date still counts, since only the calendar day is compared.
        assertTrue(DateUtils.isToday(new LocalDateTime(YEAR, 3, 15, 1, 0)));
        assertFalse(DateUtils.isToday(new LocalDate(YEAR, 3, 14)));
        assertTrue(DateUtils.isToday(NOW.withTimeAtStartOfDay()));
        assertFalse(DateUtils.isToday(NOW.plusDays(1)));
    }

    @Test
    public void isTodayNeedsAFullDate() {
        // A LocalTime has no date, so there is no day to compare.
        assertThrows(IllegalArgumentException.class, () -> DateUtils.isToday(new LocalTime(10, 0)));
    }

    @Test
    public void durationShowsOnlyTheLargestUnit() {
        // 119 minutes is 1.98 hours, shown truncated as 1 hr with no leftover minutes.
        assertEquals("1 hr", DateUtils.formatDuration(context, Duration.standardMinutes(119)).toString());
        assertEquals("40 mins", DateUtils.formatDuration(context, Duration.standardMinutes(40)).toString());
        // 90 seconds is 1.5 minutes, likewise truncated to 1 min.
        assertEquals("1 min", DateUtils.formatDuration(context, Duration.standardSeconds(90)).toString());
        assertEquals("0 secs", DateUtils.formatDuration(context, Duration.ZERO).toString());
    }
}
