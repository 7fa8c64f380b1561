/*
 * Formats Joda Time values as user-facing date, time, elapsed-time and relative-time strings. Most
 * paths turn the value into epoch milliseconds and hand it to Android's platform DateUtils
 * formatters; the relative phrases instead come from pluralized resources in the app's R tables.
 * Partials and instants are normalized by the toMillis overloads, which keep the wall-clock fields
 * and read them as UTC, and every platform date formatter call here adds the FORMAT_UTC bit. The
 * relative-time methods compare the input with the current time after zeroing milliseconds, then
 * pick a seconds, minutes, hours or days bucket, or switch to an absolute date past a week or the
 * caller's threshold. Each Joda call goes through a static helper that logs, checks
 * DexBridge.isSDKEnabled, times the call with StartTimeStats, and otherwise returns null, zero,
 * false or a DexBridge-generated object.
 */
package net.danlew.android.joda;

import android.content.Context;
import android.content.res.Resources;

import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

import org.joda.time.DateTime;
import org.joda.time.DateTimeFieldType;
import org.joda.time.DateTimeZone;
import org.joda.time.Days;
import org.joda.time.Duration;
import org.joda.time.Hours;
import org.joda.time.Interval;
import org.joda.time.LocalDate;
import org.joda.time.Minutes;
import org.joda.time.Period;
import org.joda.time.ReadableDuration;
import org.joda.time.ReadableInstant;
import org.joda.time.ReadableInterval;
import org.joda.time.ReadablePartial;
import org.joda.time.ReadablePeriod;
import org.joda.time.Seconds;
import org.joda.time.Weeks;
import org.joda.time.Years;

/**
 * Joda Time-compatible version of {@link android.text.format.DateUtils}. Also adds a few extra
 * features that complement the methods provided by DateUtils.
 * <br/><br/>
 * <strong>Note:</strong> Due to implementation restrictions, {@link ReadablePartial} objects are
 * assumed to be in UTC time instead of the default time zone.
 */
public class DateUtils {

    /**
     * Start of the Unix epoch in UTC. toMillis(ReadablePartial) uses it to supply every field a
     * partial lacks, so a LocalTime of 10:30 becomes 10:30 on the first day of 1970, read as UTC.
     * It starts null and is assigned only inside the static initializer, so it stays null when the
     * enabled check there fails.
     */
    private static DateTime EPOCH = null;

    static {
        // Init EPOCH
        Logger.d("JodaTimeAndroid|SafeDK: Execution> Lnet/danlew/android/joda/DateUtils;-><clinit>()V");
        // The EPOCH assignment runs only when DexBridge reports the joda-time-android package as
        // enabled. Its cost is recorded under the class-initializer key, between startMeasure and
        // stopMeasure.
        if (DexBridge.isSDKEnabled("net.danlew.android.joda")) {
            StartTimeStats.getInstance().startMeasure("net.danlew.android.joda", "Lnet/danlew/android/joda/DateUtils;-><clinit>()V");
            safedk_DateUtils_clinit_2efbc5e91ca7ff2176a23b45f50a9c01();
            StartTimeStats.getInstance().stopMeasure("Lnet/danlew/android/joda/DateUtils;-><clinit>()V");
        }
    }

    /**
     * The public flag constants are re-exported from android.text.format.DateUtils. Callers can
     * combine them into the flags argument of the format methods here without importing the
     * platform class.
     */
    public static final int FORMAT_SHOW_TIME = android.text.format.DateUtils.FORMAT_SHOW_TIME;
    public static final int FORMAT_SHOW_WEEKDAY = android.text.format.DateUtils.FORMAT_SHOW_WEEKDAY;
    public static final int FORMAT_SHOW_YEAR = android.text.format.DateUtils.FORMAT_SHOW_YEAR;
    public static final int FORMAT_NO_YEAR = android.text.format.DateUtils.FORMAT_NO_YEAR;
    public static final int FORMAT_SHOW_DATE = android.text.format.DateUtils.FORMAT_SHOW_DATE;
    public static final int FORMAT_NO_MONTH_DAY = android.text.format.DateUtils.FORMAT_NO_MONTH_DAY;
    /**
     * Unlike its neighbours, this flag has its own literal rather than a value read from the
     * platform class. The different-year branch of getRelativeTimeSpanString(Context,
     * ReadableInstant, boolean) combines it with SHOW_DATE and SHOW_YEAR.
     */
    public static final int FORMAT_NUMERIC_DATE = 0x20000; // 131072
    public static final int FORMAT_NO_NOON = android.text.format.DateUtils.FORMAT_NO_NOON;
    public static final int FORMAT_NO_MIDNIGHT = android.text.format.DateUtils.FORMAT_NO_MIDNIGHT;
    public static final int FORMAT_ABBREV_TIME = android.text.format.DateUtils.FORMAT_ABBREV_TIME;
    public static final int FORMAT_ABBREV_WEEKDAY = android.text.format.DateUtils.FORMAT_ABBREV_WEEKDAY;
    public static final int FORMAT_ABBREV_MONTH = android.text.format.DateUtils.FORMAT_ABBREV_MONTH;
    /**
     * This bit and FORMAT_ABBREV_ALL are tested together in getRelativeTimeSpanString. Setting
     * either one selects the abbrev plural resources for the seconds, minutes, hours and days
     * phrases.
     */
    public static final int FORMAT_ABBREV_RELATIVE = 0x40000; // 262144
    public static final int FORMAT_ABBREV_ALL = 0x80000; // 524288

    /**
     * Private bit OR'd into the flags of every platform formatDateTime and formatDateRange call in
     * this class. Callers never need to pass it themselves.
     */
    private static final int FORMAT_UTC = 0x2000; // 8192

    // Format routines for ReadablePartial and ReadableInstant

    /**
     * <p>Formats a date or a time range according to the local conventions.</p>
     *
     * <p>Note: Assumes ReadablePartial is actually in UTC time!</p>
     */
    public static String formatDateTime(Context context, ReadablePartial time, int flags) {
        // The partial becomes millis by taking the fields it lacks from EPOCH, so a partial that
        // holds only a time of day is formatted against the first day of 1970. The caller's flags
        // decide which fields are printed.
        return android.text.format.DateUtils.formatDateTime(context, toMillis(time), flags | FORMAT_UTC);
    }

    /**
     * <p>Formats a date or a time range according to the local conventions.</p>
     */
    public static String formatDateTime(Context context, ReadableInstant time, int flags) {
        // Any ReadableInstant is accepted. toMillis keeps its wall-clock fields and discards its
        // zone offset, so an instant at 10:00 in a UTC+2 zone is passed on as the millis of 10:00
        // UTC rather than 08:00 UTC.
        return android.text.format.DateUtils.formatDateTime(context, toMillis(time), flags | FORMAT_UTC);
    }

    /**
     * <p>Formats a date or a time range according to the local conventions.</p>
     *
     * <p>Note: Assumes ReadablePartial is actually in UTC time!</p>
     */
    public static String formatDateRange(Context context, ReadablePartial start, ReadablePartial end, int flags) {
        // Each end is converted separately against EPOCH. Both then share the one-second end
        // adjustment and the UTC flag in the private overload.
        return formatDateRange(context, toMillis(start), toMillis(end), flags);
    }

    /**
     * <p>Formats a date or a time range according to the local conventions.</p>
     */
    public static String formatDateRange(Context context, ReadableInstant start, ReadableInstant end, int flags) {
        // Both ends are normalized with toMillis(ReadableInstant). getRelativeTimeSpanString and
        // getRelativeDateTimeString pass the same instant as start and end to format a single
        // moment.
        return formatDateRange(context, toMillis(start), toMillis(end), flags);
    }

    /**
     * Common sink for both public range overloads and for single-moment formatting in the
     * relative-time methods. It receives millis already shifted to UTC wall-clock values.
     */
    private static String formatDateRange(Context context, long startMillis, long endMillis, int flags) {
        // To ensure that the date range is inclusive, change the end time by 1 second.
        if (endMillis != startMillis) {
            // Only a real range is widened. When start equals end the millis are left as they are,
            // so a single moment is not formatted as a span. For a range from 09:00:00 to
            // 17:00:00, the platform receives 09:00:00 to 17:00:01.
            endMillis += 1000L;
        }

        // FORMAT_UTC is added here rather than by each caller, so every range formatted by this
        // class carries it whatever flags were passed in.
        return android.text.format.DateUtils.formatDateRange(context, startMillis, endMillis, flags | FORMAT_UTC);
    }

    /**
     * The base instant EPOCH uses the UTC zone, so the returned millis are the partial's own
     * fields read as UTC. For example, a LocalDate for some day yields midnight UTC of that day.
     */
    private static long toMillis(ReadablePartial time) {
        DateTime dt = safedk_ReadablePartial_toDateTime_415cc4007d030328297aa169c90a0cf3(time, EPOCH);
        return safedk_DateTime_getMillis_afa2d17c309fe74eda0d85cca52ab532(dt);
    }

    private static long toMillis(ReadableInstant time) {
        DateTime dt;
        // A DateTime is used as it is. Any other instant is first copied into a new DateTime so
        // that withZoneRetainFields is available on it.
        if (time instanceof DateTime) { // Avoid copying DateTime if we can
            dt = (DateTime) time;
        }
        else {
            dt = safedk_DateTime_init_683f25d046ddf70ba3d19945de44ae93(time);
        }

        // withZoneRetainFields keeps year through millisecond and swaps only the zone, so the
        // absolute instant moves by the original offset. For example, 15:00 in a UTC-5 zone
        // becomes 15:00 UTC, five hours earlier in absolute terms.
        DateTime utc = safedk_DateTime_withZoneRetainFields_ba9bda3469fac7df213b76988beb9bcc(dt,
                safedk_getSField_DateTimeZone_UTC_6c7e8b5f79e81b7e75b1b1f1f1b23991());
        return safedk_DateTime_getMillis_afa2d17c309fe74eda0d85cca52ab532(utc);
    }

    // Elapsed time formatting

    /**
     * <p>Formats an elapsed time in the form "MM:SS" or "H:MM:SS" for display
     * on, eg, a timer or stopwatch.</p>
     */
    public static String formatElapsedTime(ReadableDuration elapsedDuration) {
        // Delegates with a null recycle builder. All the conversion happens in the two-argument
        // overload.
        return formatElapsedTime(null, elapsedDuration);
    }

    /**
     * <p>Formats an elapsed time in the form "MM:SS" or "H:MM:SS" for display
     * on, eg, a timer or stopwatch. Will reuse the provided string.</p>
     */
    public static String formatElapsedTime(StringBuilder recycle, ReadableDuration elapsedDuration) {
        // The duration is reduced to whole standard seconds by truncation before formatting. For
        // example, 3725999 ms becomes 3725 s, that is 1 hour, 2 minutes and 5 seconds. The int
        // from getSeconds is widened to the long the platform method takes.
        Duration duration = safedk_ReadableDuration_toDuration_c4352063e08ce18eb98728adcb66150b(elapsedDuration);
        return android.text.format.DateUtils.formatElapsedTime(recycle,
                safedk_Seconds_getSeconds_6857f83505d1ad6a0cc056848160e272(
                        safedk_Duration_toStandardSeconds_402062e65a434c7954ed48a531081489(duration)));
    }

    // General time spans

    /**
     * <p>Returns whether the given ReadablePartial is today.</p>
     *
     * <p>Note: Assumes ReadablePartial is actually in UTC time!</p>
     *
     * @throws IllegalArgumentException if the ReadablePartial isn't one that supports at least
     * day of month, month of year and year
     */
    public static boolean isToday(ReadablePartial time) {
        // All three date fields must be supported for the partial to become a full LocalDate
        // below. A LocalDate or LocalDateTime passes this check; a LocalTime fails it with the
        // IllegalArgumentException.
        if (!safedk_ReadablePartial_isSupported_215036b242715316099860d09d629f20(time,
                safedk_DateTimeFieldType_dayOfMonth_85a339863133830b6ff3cfb6d4757b02()) ||
            !safedk_ReadablePartial_isSupported_215036b242715316099860d09d629f20(time,
                safedk_DateTimeFieldType_monthOfYear_4a520049ce2722bc131b5143a0ceca47()) ||
            !safedk_ReadablePartial_isSupported_215036b242715316099860d09d629f20(time,
                safedk_DateTimeFieldType_year_6cec4e77e57da73d696efc061cfcacaf())) {
                throw new IllegalArgumentException("isToday() must be passed a ReadablePartial that supports " +
                        "day of month, month of year and year.");
        }

        LocalDate compare;

        // A LocalDate is reused directly. Any other partial is converted through the
        // LocalDate(Object) constructor.
        if (time instanceof LocalDate) {
            compare = (LocalDate) time;
        }
        else {
            compare = safedk_LocalDate_init_98c390bf71291db0e4c34bcd6c056d44(time);
        }

        // LocalDate.now() reads the clock in the default time zone. So today is the device's local
        // date, while compare holds the partial's own fields.
        LocalDate today = safedk_LocalDate_now_484b4017708f3ca779f9fe3a5b47fbb4();

        // compareTo returns 0 only when year, month and day all match. Any time of day on the same
        // calendar date therefore counts as today.
        return safedk_LocalDate_compareTo_b6f69c22f9bc721883b7285ca08100eb(today, compare) == 0;
    }

    /**
     * <p>Returns whether the given ReadableInstant is today.</p>
     */
    public static boolean isToday(ReadableInstant time) {
        LocalDate today = safedk_LocalDate_now_484b4017708f3ca779f9fe3a5b47fbb4();
        // The instant's calendar date comes from the LocalDate(Object) constructor and is compared
        // with today's date in the default zone. No field check is needed because an instant
        // always has a full date.
        LocalDate compare = safedk_LocalDate_init_98c390bf71291db0e4c34bcd6c056d44(time);
        return safedk_LocalDate_compareTo_b6f69c22f9bc721883b7285ca08100eb(today, compare) == 0;
    }

    /**
     * <p>Returns a string describing 'time' as a time relative to now.</p>
     * <p>For example, a time corresponding to a date tomorrow would return "in 1 day".</p>
     * <p>The 'time' argument is assumed to be in UTC time!</p>
     * <p>Use {@link #getRelativeDateTimeString} if you would like a full phrase like "in 24 hours
     * at 10:23(am|pm)".</p>
     */
    public static CharSequence getRelativeTimeSpanString(Context context, ReadablePartial time) {
        // Fields the partial lacks are taken from now, so a LocalTime of 09:00 becomes today at
        // 09:00. The resulting DateTime goes to the ReadableInstant overload with its default
        // flags.
        return getRelativeTimeSpanString(context, safedk_ReadablePartial_toDateTime_415cc4007d030328297aa169c90a0cf3(time,
                safedk_DateTime_now_af1c4dd6679dd162659b08427afe6299()));
    }

    /**
     * <p>Returns a string describing 'time' as a time relative to now.</p>
     * <p>For example, a time corresponding to a date tomorrow would return "in 1 day".</p>
     */
    public static CharSequence getRelativeTimeSpanString(Context context, ReadableInstant time) {
        // These flags matter only in the fallback for gaps of a week or more, where they print an
        // abbreviated month, the day and the year. Neither relative-abbreviation bit is set, so
        // the long plural forms are used.
        int flags = FORMAT_SHOW_DATE | FORMAT_SHOW_YEAR | FORMAT_ABBREV_MONTH;
        return getRelativeTimeSpanString(context, time, flags);
    }

    /**
     * <p>Returns a string describing 'time' as a time relative to now.</p>
     * <p>For example, a time corresponding to a date tomorrow would return "in 1 day".</p>
     *
     * <p>The 'time' argument is assumed to be in UTC time!</p>
     * <p>Use {@link #getRelativeDateTimeString} if you would like a full phrase like "in 24 hours
     * at 10:23(am|pm)".</p>
     *
     * @param flags flags to modify the output; FORMAT_ABBREV_RELATIVE or FORMAT_ABBREV_ALL abbreviate it.
     */
    public static CharSequence getRelativeTimeSpanString(Context context, ReadablePartial time, int flags) {
        // Fields are filled from now, as in the two-argument partial overload. The caller's flags
        // are passed on and control both abbreviation and the week-or-more fallback.
        return getRelativeTimeSpanString(context, safedk_ReadablePartial_toDateTime_415cc4007d030328297aa169c90a0cf3(time,
                safedk_DateTime_now_af1c4dd6679dd162659b08427afe6299()), flags);
    }

    /**
     * <p>Returns a string describing 'time' as a time relative to now.</p>
     * <p>For example, a time corresponding to a date tomorrow would return "in 1 day".</p>
     *
     * @param flags flags to modify the output; FORMAT_ABBREV_RELATIVE or FORMAT_ABBREV_ALL abbreviate it.
     */
    public static CharSequence getRelativeTimeSpanString(Context context, ReadableInstant time, int flags) {
        // Either bit is enough. With flags set to FORMAT_ABBREV_ALL alone, the abbrev plural
        // resources are chosen in every bucket.
        boolean abbrevRelative = (flags & (FORMAT_ABBREV_RELATIVE | FORMAT_ABBREV_ALL)) != 0;

        // We set the millis to 0 so we aren't off by a fraction of a second when counting duration
        DateTime nowDate = safedk_DateTime_withMillisOfSecond_794f0bd42ce2d49d1f2322e4563dbc7a(
                safedk_DateTime_now_888a261ffe5eb7f98cff82021b86aecb(
                        safedk_ReadableInstant_getZone_54516d0f20b634a221ef3da96b4771ea(time)), 0);
        // Zeroing timeDate's millis as well keeps both ends on whole seconds. For an input at
        // 10:00:00.900 and now at 10:00:01.100, the gap counts as one second rather than 200 ms,
        // which would read as zero seconds. nowDate uses the input's zone, so both ends are
        // compared in that zone.
        DateTime timeDate = safedk_DateTime_withMillisOfSecond_794f0bd42ce2d49d1f2322e4563dbc7a(
                safedk_DateTime_init_683f25d046ddf70ba3d19945de44ae93(time), 0);

        // Equal moments make past true. A time equal to now, to the second, is described as zero
        // seconds ago rather than in zero seconds.
        boolean past = !safedk_DateTime_isBefore_99d6725f39fabb2f856bc183a6458e00(nowDate, timeDate);

        Interval interval;

        // The interval is always built from the earlier DateTime to the later one, because Joda's
        // Interval rejects an end before its start. The direction is kept separately in past.
        if (past) {
            interval = safedk_Interval_init_f1b3c33cf1291605593976f62799ff9f(timeDate, nowDate);
        }
        else {
            interval = safedk_Interval_init_f1b3c33cf1291605593976f62799ff9f(nowDate, timeDate);
        }

        int resId;
        long count;
        // Buckets are tried from smallest to largest, each testing against one whole unit of the
        // next size. For a gap of 90 minutes, the minute test fails (90), the hour test fails (1),
        // and the day test passes (0), so count becomes 1 hour.
        if (safedk_Minutes_isLessThan_10fd5d4744228ae4db65155accbb9656(
                safedk_Minutes_minutesIn_eb60fe554e4a601d82e780dc3cb9282d(interval),
                safedk_getSField_Minutes_ONE_31a34583765f7f7cd75cdbe9cfe5f902())) {
            // In this bucket count is the number of whole seconds in the interval, 0 through 59.
            count = safedk_Seconds_getSeconds_6857f83505d1ad6a0cc056848160e272(
                    safedk_Seconds_secondsIn_2f3148961d6eba31ba128d2a91045b8b(interval));
            if (past) {
                if (abbrevRelative) {
                    resId = R.plurals.joda_time_android_abbrev_num_seconds_ago;
                }
                else {
                    resId = R.plurals.joda_time_android_num_seconds_ago;
                }
            }
            else {
                if (abbrevRelative) {
                    resId = R.plurals.joda_time_android_abbrev_in_num_seconds;
                }
                else {
                    resId = R.plurals.joda_time_android_in_num_seconds;
                }
            }
        }
        else if (safedk_Hours_isLessThan_7098a899dfd498a55d8b4633438c1d7b(
                safedk_Hours_hoursIn_1d51528255188cfacb5ef29b0453a183(interval),
                safedk_getSField_Hours_ONE_cfca7ca0ac42d88f4f976cf9aa73e284())) {
            // Whole minutes in the interval, at least 1 and below one whole hour.
            count = safedk_Minutes_getMinutes_627cedbce080fe3e2a2f33e56f31aeff(
                    safedk_Minutes_minutesIn_eb60fe554e4a601d82e780dc3cb9282d(interval));
            if (past) {
                if (abbrevRelative) {
                    resId = R.plurals.joda_time_android_abbrev_num_minutes_ago;
                }
                else {
                    resId = R.plurals.joda_time_android_num_minutes_ago;
                }
            }
            else {
                if (abbrevRelative) {
                    resId = R.plurals.joda_time_android_abbrev_in_num_minutes;
                }
                else {
                    resId = R.plurals.joda_time_android_in_num_minutes;
                }
            }
        }
        else if (safedk_Days_isLessThan_da89cb005155a4ed3f44f1e04b83878f(
                safedk_Days_daysIn_ffcc7d31d0835d17ba52113717bbed49(interval),
                safedk_getSField_Days_ONE_a858b92dd4252f049c9ac54acc22b1c4())) {
            // Whole hours in the interval, at least 1, while fewer than one whole day has passed
            // as Joda counts days.
            count = safedk_Hours_getHours_da8343018adbb72a017d40bf5c67c8f6(
                    safedk_Hours_hoursIn_1d51528255188cfacb5ef29b0453a183(interval));
            if (past) {
                if (abbrevRelative) {
                    resId = R.plurals.joda_time_android_abbrev_num_hours_ago;
                }
                else {
                    resId = R.plurals.joda_time_android_num_hours_ago;
                }
            }
            else {
                if (abbrevRelative) {
                    resId = R.plurals.joda_time_android_abbrev_in_num_hours;
                }
                else {
                    resId = R.plurals.joda_time_android_in_num_hours;
                }
            }
        }
        else if (safedk_Weeks_isLessThan_71d63027c94438189064de014a05f3e6(
                safedk_Weeks_weeksIn_56ce136d4ec0bcf6a77f937f14ab53b5(interval),
                safedk_getSField_Weeks_ONE_5aca1078e06d224cfc8b09b512defd96())) {
            // Whole days, 1 through 6, since a whole week or more has already been ruled out.
            count = safedk_Days_getDays_0f2c7169e49869c1d63c6f3f9d6caf49(
                    safedk_Days_daysIn_ffcc7d31d0835d17ba52113717bbed49(interval));
            if (past) {
                if (abbrevRelative) {
                    resId = R.plurals.joda_time_android_abbrev_num_days_ago;
                }
                else {
                    resId = R.plurals.joda_time_android_num_days_ago;
                }
            }
            else {
                if (abbrevRelative) {
                    resId = R.plurals.joda_time_android_abbrev_in_num_days;
                }
                else {
                    resId = R.plurals.joda_time_android_in_num_days;
                }
            }
        }
        else {
            // At a week or more apart, no relative phrase is built. The moment is formatted as an
            // absolute date with the caller's flags, as a range whose start equals its end.
            return formatDateRange(context, time, time, flags);
        }

        Resources res = context.getResources();
        // count selects the locale's plural form for the resource. The cast back to int loses
        // nothing, because every bucket's count came from an int getter.
        String format = res.getQuantityString(resId, (int) count);

        // The chosen pattern is filled with count as a long, using String.format with the default
        // locale.
        return String.format(format, count);
    }

    /**
     * <p>Returns a string describing 'time' as a time relative to now, with a preposition.</p>
     * <p>This method converts 'time' to a string that can be appended to "Updated ", to form a
     * phrase like "Updated 5 minutes ago" or a phrase like "Updated on Jan 15, 2012".</p>
     *
     * <p>You can change the behavior of this method by changing R.string.joda_time_android_preposition_for_time and
     * R.string.joda_time_android_preposition_for_date.</p>
     *
     * <p>The 'time' argument is assumed to be in UTC time!</p>
     */
    public static CharSequence getRelativeTimeSpanString(Context ctx, ReadablePartial time,
                                                         boolean withPreposition) {
        // Fields the partial lacks are taken from now, as in the other partial overloads, before
        // choosing between time wording and date wording.
        return getRelativeTimeSpanString(ctx, safedk_ReadablePartial_toDateTime_415cc4007d030328297aa169c90a0cf3(time,
                safedk_DateTime_now_af1c4dd6679dd162659b08427afe6299()), withPreposition);
    }

    /**
     * <p>Returns a string describing 'time' as a time relative to now, with a preposition.</p>
     * <p>This method converts 'time' to a string that can be appended to "Updated ", to form a
     * phrase like "Updated 5 minutes ago" or a phrase like "Updated on Jan 15, 2012".</p>
     *
     * <p>You can change the behavior of this method by changing R.string.joda_time_android_preposition_for_time and
     * R.string.joda_time_android_preposition_for_date.</p>
     */
    public static CharSequence getRelativeTimeSpanString(Context ctx, ReadableInstant time,
                                                         boolean withPreposition) {
        // Both values are LocalDates, so the same-day and same-year checks compare calendar fields
        // only and ignore the time of day. now comes from the default zone, while timeDate is
        // built from the instant itself.
        LocalDate now = safedk_LocalDate_now_484b4017708f3ca779f9fe3a5b47fbb4();
        LocalDate timeDate = safedk_LocalDate_init_98c390bf71291db0e4c34bcd6c056d44(time);

        int prepositionId;
        String result;

        // A zero day count means the same calendar day, so only the time is printed and the time
        // preposition resource is chosen. Because both dates lack a time part, any other date
        // gives a nonzero count.
        if (safedk_Days_getDays_0f2c7169e49869c1d63c6f3f9d6caf49(
                safedk_Days_daysBetween_8ad5b490ab559605dd18461139eb6c27(now, timeDate)) == 0) {
            // Same day
            int flags = FORMAT_SHOW_TIME;
            result = formatDateRange(ctx, time, time, flags);
            prepositionId = R.string.joda_time_android_preposition_for_time;
        }
        else if (safedk_Years_getYears_60fc5df3dd780c6de22a1e97c69b757e(
                safedk_Years_yearsBetween_42be6369cbb005e20744bf3aa487dde2(now, timeDate)) != 0) {
            // Different year
            int flags = FORMAT_SHOW_DATE | FORMAT_SHOW_YEAR | FORMAT_NUMERIC_DATE;
            // This branch is reached when yearsBetween reports at least one whole year in either
            // direction, and it prints a numeric date with the year. A date two months back that
            // falls in the previous calendar year counts zero whole years, so it takes the next
            // branch instead.
            result = formatDateRange(ctx, time, time, flags);
            prepositionId = R.string.joda_time_android_preposition_for_date;
        }
        else {
            // Remaining case: a different day less than one whole year away, printed as an
            // abbreviated month and day with no year flag.
            int flags = FORMAT_SHOW_DATE | FORMAT_ABBREV_MONTH;
            result = formatDateRange(ctx, time, time, flags);
            prepositionId = R.string.joda_time_android_preposition_for_date;
        }

        if (withPreposition) {
            // The formatted time or date is substituted into the chosen preposition string
            // resource through getString's format arguments. Without withPreposition, the bare
            // string is returned.
            result = ctx.getString(prepositionId, result);
        }

        return result;
    }

    /**
     * <p>Returns a string describing a relative date and time for a partial time.</p>
     *
     * <p>This method expects ReadablePartial objects to correspond to an instant. Expect
     * wrong reference dates/times if you pass a ReadablePartial that represents some kind of
     * interval.</p>
     *
     * <p>The 'time' argument is assumed to be in UTC time!</p>
     *
     * <p>This method is useful when relatively formatting the time of an event that usually
     * happens in the past, but occasionally can happen in the future. This method displays
     * both the time and the date of the event.</p>
     * <p>For example, when 'time' is 3 days before now, this method might return "3 days ago
     * at 1:23 PM". If 'time' is 3 days in the future, it might return "in 3 days at 1:23 PM".</p>
     *
     * @param transitionResolution the elapsed time (period) at which
     *     to stop reporting relative measurements. Durations longer
     *     than this resolution are shown as date and time, others as
     *     a relative time. The resolution is kept between one day and one week.
     */
    public static CharSequence getRelativeDateTimeString(Context context, ReadablePartial time,
                                                         ReadablePeriod transitionResolution, int flags) {

        // Hour and minute are required because the output always includes a time clause. A
        // LocalDate fails this check with IllegalArgumentException.
        if (!safedk_ReadablePartial_isSupported_215036b242715316099860d09d629f20(time,
                safedk_DateTimeFieldType_hourOfDay_f6cc8b7086e81ae7d0d75299fc93a1c2()) ||
            !safedk_ReadablePartial_isSupported_215036b242715316099860d09d629f20(time,
                safedk_DateTimeFieldType_minuteOfHour_e14f53bffa82a26054a3e11865cb9b84())) {

            throw new IllegalArgumentException("getRelativeDateTimeString() must be passed a ReadablePartial " +
                "that supports time, otherwise it makes no sense");

        }

        // Fields the partial lacks, such as the date of a LocalTime, are taken from now before the
        // instant overload runs.
        return getRelativeDateTimeString(context, safedk_ReadablePartial_toDateTime_415cc4007d030328297aa169c90a0cf3(time,
                safedk_DateTime_now_af1c4dd6679dd162659b08427afe6299()), transitionResolution, flags);
    }

    /**
     * <p>Returns a string describing a relative date and time for a full date time.</p>
     *
     * <p>This method is useful when relatively formatting the time of an event that usually
     * happens in the past, but occasionally can happen in the future. This method displays
     * both the time and the date of the event.</p>
     *
     * <p>For example, when 'time' is 3 days before now, this method might return "3 days ago
     * at 1:23 PM". If 'time' is 3 days in the future, it might return "in 3 days at 1:23 PM".</p>
     *
     * @param transitionResolution the elapsed time (period) at which
     *     to stop reporting relative measurements. Durations longer
     *     than this resolution are shown as date and time, others as
     *     a relative time. The resolution is kept between one day and one week.
     */
    public static CharSequence getRelativeDateTimeString(Context context, ReadableInstant time,
                                                         ReadablePeriod transitionResolution, int flags) {
        Resources r = context.getResources();

        // We set the millis to 0 so we aren't off by a fraction of a second when counting duration
        DateTime nowDate = safedk_DateTime_withMillisOfSecond_794f0bd42ce2d49d1f2322e4563dbc7a(
                safedk_DateTime_now_888a261ffe5eb7f98cff82021b86aecb(
                        safedk_ReadableInstant_getZone_54516d0f20b634a221ef3da96b4771ea(time)), 0);
        // As in getRelativeTimeSpanString, both ends drop their milliseconds, so the duration is a
        // whole number of seconds. now is read in the zone of time.
        DateTime timeDate = safedk_DateTime_withMillisOfSecond_794f0bd42ce2d49d1f2322e4563dbc7a(
                safedk_DateTime_init_683f25d046ddf70ba3d19945de44ae93(time), 0);

        // Equal moments count as past, so the transition is then measured as a period ending now.
        boolean past = !safedk_DateTime_isBefore_99d6725f39fabb2f856bc183a6458e00(nowDate, timeDate);

        Duration duration;

        if (past) {
            // The duration always runs from the earlier moment to the later one. It is therefore
            // non-negative and compares with the thresholds below in either direction.
            duration = safedk_Duration_init_2189cc3c320a3ee658cf31cc4886f309(timeDate, nowDate);
        }
        else {
            duration = safedk_Duration_init_2189cc3c320a3ee658cf31cc4886f309(nowDate, timeDate);
        }

        // One day, measured as the day that ends at timeDate. Because days are resolved against
        // that instant's zone, it can be 23 or 25 hours across a daylight-saving change. It serves
        // both as the default threshold and as the lower clamp.
        Duration minDuration = safedk_Period_toDurationTo_f808239b14049d98479efc3fa152b6b8(
                safedk_Days_toPeriod_ff5844227da521fdd196abd159feaeef(
                        safedk_getSField_Days_ONE_a858b92dd4252f049c9ac54acc22b1c4()), timeDate);

        Duration transitionDuration;
        // A null resolution means the one-day minimum is used as the threshold, without clamping.
        if (transitionResolution == null) {
            transitionDuration = minDuration;
        } else {
            if (past) {
                // For a past event the resolution is resolved as the period ending now; for a
                // future event, as the period starting now. Variable-length units therefore take
                // their length from the calendar around the present. For example, a one-month
                // resolution for a past event uses the length of the month that ends now.
                transitionDuration = safedk_Period_toDurationTo_f808239b14049d98479efc3fa152b6b8(
                        safedk_ReadablePeriod_toPeriod_0715260760b186bdafdd714447ce4400(transitionResolution), nowDate);
            } else {
                transitionDuration = safedk_Period_toDurationFrom_5ca2ee7af35d3e5ecd68c1200ef90052(
                        safedk_ReadablePeriod_toPeriod_0715260760b186bdafdd714447ce4400(transitionResolution), nowDate);
            }

            // The one-week upper limit is anchored at timeDate, like the lower limit. A 30-day
            // resolution is clamped down to one week, a one-hour resolution is raised to one day,
            // and values in between are kept.
            Duration maxDuration = safedk_Period_toDurationTo_f808239b14049d98479efc3fa152b6b8(
                    safedk_Weeks_toPeriod_6e0f00ce46b94e3cab8f082def79b82d(
                            safedk_getSField_Weeks_ONE_5aca1078e06d224cfc8b09b512defd96()), timeDate);
            if (safedk_Duration_isLongerThan_c42e8818b609fc474c0b4b43793eed75(transitionDuration, maxDuration)) {
                transitionDuration = maxDuration;
            } else if (safedk_Duration_isShorterThan_4a24171c93c7a9852738901b1762a509(transitionDuration, minDuration)) {
                transitionDuration = minDuration;
            }
        }

        // The time of day is formatted once from the instant's own wall-clock fields and appears
        // in both possible outputs.
        CharSequence timeClause = formatDateRange(context, time, time, FORMAT_SHOW_TIME);

        String result;
        // isLongerThan is strict, so a duration exactly equal to the threshold still gets the
        // relative wording. With the default one-day threshold, an event 30 hours ago gets the
        // date wording and one 5 hours ago gets the relative wording.
        if (safedk_Duration_isLongerThan_c42e8818b609fc474c0b4b43793eed75(duration, transitionDuration)) {
            // The date clause comes from the withPreposition=false overload, so it is a bare time
            // or date string. The date_time resource then joins it with the time clause.
            CharSequence dateClause = getRelativeTimeSpanString(context, time, false);
            result = r.getString(R.string.joda_time_android_date_time, dateClause, timeClause);
        }
        else {
            // The threshold is at most one week, so this branch only passes durations of up to a
            // week to getRelativeTimeSpanString. The caller's flags control abbreviation there.
            CharSequence relativeClause = getRelativeTimeSpanString(context, time, flags);
            result = r.getString(R.string.joda_time_android_relative_time, relativeClause, timeClause);
        }

        return result;
    }

    // Misc formatting

    /**
     * Return a string describing the duration of the time.
     * Examples: 1 hr
     *           40 mins
     * @param readableDuration the duration to describe
     * @return a description of the length of the duration in the largest units of time
     */
    public static CharSequence formatDuration(Context context, ReadableDuration readableDuration) {
        int resId;

        Resources res = context.getResources();

        Duration duration = safedk_ReadableDuration_toDuration_c4352063e08ce18eb98728adcb66150b(readableDuration);

        // getStandardHours divides the millis by the length of an hour and truncates toward zero.
        // So 90 minutes gives 1, and the output reads as one hour with the extra 30 minutes
        // dropped.
        int hourCount = (int) safedk_Duration_getStandardHours_f26636e993b7ff8ffd1ad859ad513168(duration);
        // The first nonzero unit, from hours down, wins, so only one unit ever appears in the
        // result. Each getQuantityString call passes the count twice: once to pick the plural form
        // and once as the format argument.
        if (hourCount != 0) {
            resId = R.plurals.joda_time_android_duration_hours;
            return res.getQuantityString(resId, hourCount, hourCount);
        }

        // Reached only for durations under one hour. For example, 150 seconds gives 2 minutes.
        int minuteCount = (int) safedk_Duration_getStandardMinutes_44ee0be28ad655708c5ccc5ed95e4f33(duration);
        if (minuteCount != 0) {
            resId = R.plurals.joda_time_android_duration_minutes;
            return res.getQuantityString(resId, minuteCount, minuteCount);
        }

        // Under one minute, including a zero duration, the seconds plural is used; an empty
        // duration produces that resource with a count of 0.
        int secondCount = (int) safedk_Duration_getStandardSeconds_128fa28f28a1eb93b89e8a3452ee6b40(duration);
        resId = R.plurals.joda_time_android_duration_seconds;
        return res.getQuantityString(resId, secondCount, secondCount);
    }

    /**
     * Builds EPOCH from millisecond 0 and the UTC zone, each obtained through its helper. It is
     * called only from the static block.
     */
    static void safedk_DateUtils_clinit_2efbc5e91ca7ff2176a23b45f50a9c01() {
        EPOCH = safedk_DateTime_init_9b7235161172b1310514d7ffd330dae9(0L,
                safedk_getSField_DateTimeZone_UTC_6c7e8b5f79e81b7e75b1b1f1f1b23991());
    }
    
    /**
     * Every safedk_ helper below logs its call signature through Logger.d. Only when
     * DexBridge.isSDKEnabled reports org.joda.time enabled does it run the Joda call, between
     * StartTimeStats startMeasure and stopMeasure keyed by that signature. This one returns the
     * day-of-month field type for isToday, or null when the check fails.
     */
    public static DateTimeFieldType safedk_DateTimeFieldType_dayOfMonth_85a339863133830b6ff3cfb6d4757b02() {
        Logger.d("JodaTime|SafeDK: Call> Lorg/joda/time/DateTimeFieldType;->dayOfMonth()Lorg/joda/time/DateTimeFieldType;");
        if (DexBridge.isSDKEnabled("org.joda.time")) {
            StartTimeStats.getInstance().startMeasure("org.joda.time", "Lorg/joda/time/DateTimeFieldType;->dayOfMonth()Lorg/joda/time/DateTimeFieldType;");
            DateTimeFieldType result = DateTimeFieldType.dayOfMonth();
            StartTimeStats.getInstance().stopMeasure("Lorg/joda/time/DateTimeFieldType;->dayOfMonth()Lorg/joda/time/DateTimeFieldType;");
            return result;
        }
        return null;
    }

    
    /**
     * Supplies the hour-of-day field type for the time check in getRelativeDateTimeString, or null
     * when the Joda package is reported disabled.
     */
    public static DateTimeFieldType safedk_DateTimeFieldType_hourOfDay_f6cc8b7086e81ae7d0d75299fc93a1c2() {
        Logger.d("JodaTime|SafeDK: Call> Lorg/joda/time/DateTimeFieldType;->hourOfDay()Lorg/joda/time/DateTimeFieldType;");
        if (DexBridge.isSDKEnabled("org.joda.time")) {
            StartTimeStats.getInstance().startMeasure("org.joda.time", "Lorg/joda/time/DateTimeFieldType;->hourOfDay()Lorg/joda/time/DateTimeFieldType;");
            DateTimeFieldType result = DateTimeFieldType.hourOfDay();
            StartTimeStats.getInstance().stopMeasure("Lorg/joda/time/DateTimeFieldType;->hourOfDay()Lorg/joda/time/DateTimeFieldType;");
            return result;
        }
        return null;
    }

    
    /**
     * Supplies the minute-of-hour field type for the same time check, or null when disabled.
     */
    public static DateTimeFieldType safedk_DateTimeFieldType_minuteOfHour_e14f53bffa82a26054a3e11865cb9b84() {
        Logger.d("JodaTime|SafeDK: Call> Lorg/joda/time/DateTimeFieldType;->minuteOfHour()Lorg/joda/time/DateTimeFieldType;");
        if (DexBridge.isSDKEnabled("org.joda.time")) {
            StartTimeStats.getInstance().startMeasure("org.joda.time", "Lorg/joda/time/DateTimeFieldType;->minuteOfHour()Lorg/joda/time/DateTimeFieldType;");
            DateTimeFieldType result = DateTimeFieldType.minuteOfHour();
            StartTimeStats.getInstance().stopMeasure("Lorg/joda/time/DateTimeFieldType;->minuteOfHour()Lorg/joda/time/DateTimeFieldType;");
            return result;
        }
        return null;
    }

    
    /**
     * Supplies the month-of-year field type for the date check in isToday, or null when disabled.
     */
    public static DateTimeFieldType safedk_DateTimeFieldType_monthOfYear_4a520049ce2722bc131b5143a0ceca47() {
        Logger.d("JodaTime|SafeDK: Call> Lorg/joda/time/DateTimeFieldType;->monthOfYear()Lorg/joda/time/DateTimeFieldType;");
        if (DexBridge.isSDKEnabled("org.joda.time")) {
            StartTimeStats.getInstance().startMeasure("org.joda.time", "Lorg/joda/time/DateTimeFieldType;->monthOfYear()Lorg/joda/time/DateTimeFieldType;");
            DateTimeFieldType result = DateTimeFieldType.monthOfYear();
            StartTimeStats.getInstance().stopMeasure("Lorg/joda/time/DateTimeFieldType;->monthOfYear()Lorg/joda/time/DateTimeFieldType;");
            return result;
        }
        return null;
    }

    
    /**
     * Supplies the year field type for the date check in isToday, or null when disabled.
     */
    public static DateTimeFieldType safedk_DateTimeFieldType_year_6cec4e77e57da73d696efc061cfcacaf() {
        Logger.d("JodaTime|SafeDK: Call> Lorg/joda/time/DateTimeFieldType;->year()Lorg/joda/time/DateTimeFieldType;");
        if (DexBridge.isSDKEnabled("org.joda.time")) {
            StartTimeStats.getInstance().startMeasure("org.joda.time", "Lorg/joda/time/DateTimeFieldType;->year()Lorg/joda/time/DateTimeFieldType;");
            DateTimeFieldType result = DateTimeFieldType.year();
            StartTimeStats.getInstance().stopMeasure("Lorg/joda/time/DateTimeFieldType;->year()Lorg/joda/time/DateTimeFieldType;");
            return result;
        }
        return null;
    }

    
    /**
     * Returns the epoch millis that both toMillis overloads hand to the platform formatters. When
     * disabled it returns 0L, which corresponds to the epoch itself.
     */
    public static long safedk_DateTime_getMillis_afa2d17c309fe74eda0d85cca52ab532(DateTime dateTime) {
        Logger.d("JodaTime|SafeDK: Call> Lorg/joda/time/DateTime;->getMillis()J");
        if (DexBridge.isSDKEnabled("org.joda.time")) {
            StartTimeStats.getInstance().startMeasure("org.joda.time", "Lorg/joda/time/DateTime;->getMillis()J");
            long result = dateTime.getMillis();
            StartTimeStats.getInstance().stopMeasure("Lorg/joda/time/DateTime;->getMillis()J");
            return result;
        }
        return 0L;
    }

    
    /**
     * Copies any instant-like object into a new DateTime, for toMillis and both relative-time
     * methods. Returns null when disabled.
     */
    public static DateTime safedk_DateTime_init_683f25d046ddf70ba3d19945de44ae93(Object instant) {
        Logger.d("JodaTime|SafeDK: Call> Lorg/joda/time/DateTime;-><init>(Ljava/lang/Object;)V");
        if (DexBridge.isSDKEnabled("org.joda.time")) {
            StartTimeStats.getInstance().startMeasure("org.joda.time", "Lorg/joda/time/DateTime;-><init>(Ljava/lang/Object;)V");
            DateTime result = new DateTime(instant);
            StartTimeStats.getInstance().stopMeasure("Lorg/joda/time/DateTime;-><init>(Ljava/lang/Object;)V");
            return result;
        }
        return null;
    }

    
    /**
     * Used only by the static initializer, to build EPOCH from 0 ms in UTC. When disabled it
     * returns null, which leaves EPOCH null.
     */
    public static DateTime safedk_DateTime_init_9b7235161172b1310514d7ffd330dae9(long millis, DateTimeZone dateTimeZone) {
        Logger.d("JodaTime|SafeDK: Call> Lorg/joda/time/DateTime;-><init>(JLorg/joda/time/DateTimeZone;)V");
        if (DexBridge.isSDKEnabled("org.joda.time")) {
            StartTimeStats.getInstance().startMeasure("org.joda.time", "Lorg/joda/time/DateTime;-><init>(JLorg/joda/time/DateTimeZone;)V");
            DateTime result = new DateTime(millis, dateTimeZone);
            StartTimeStats.getInstance().stopMeasure("Lorg/joda/time/DateTime;-><init>(JLorg/joda/time/DateTimeZone;)V");
            return result;
        }
        return null;
    }

    
    /**
     * Decides the past flag in both relative-time methods. When disabled the result is false, so
     * every input then counts as past.
     */
    public static boolean safedk_DateTime_isBefore_99d6725f39fabb2f856bc183a6458e00(DateTime dateTime, ReadableInstant readableInstant) {
        Logger.d("JodaTime|SafeDK: Call> Lorg/joda/time/DateTime;->isBefore(Lorg/joda/time/ReadableInstant;)Z");
        if (DexBridge.isSDKEnabled("org.joda.time")) {
            StartTimeStats.getInstance().startMeasure("org.joda.time", "Lorg/joda/time/DateTime;->isBefore(Lorg/joda/time/ReadableInstant;)Z");
            boolean result = dateTime.isBefore(readableInstant);
            StartTimeStats.getInstance().stopMeasure("Lorg/joda/time/DateTime;->isBefore(Lorg/joda/time/ReadableInstant;)Z");
            return result;
        }
        return false;
    }

    
    /**
     * Current moment in the given zone; both relative-time methods pass the input instant's zone.
     * When disabled, the result comes from DexBridge.generateEmptyObject.
     */
    public static DateTime safedk_DateTime_now_888a261ffe5eb7f98cff82021b86aecb(DateTimeZone dateTimeZone) {
        Logger.d("JodaTime|SafeDK: Call> Lorg/joda/time/DateTime;->now(Lorg/joda/time/DateTimeZone;)Lorg/joda/time/DateTime;");
        if (DexBridge.isSDKEnabled("org.joda.time")) {
            StartTimeStats.getInstance().startMeasure("org.joda.time", "Lorg/joda/time/DateTime;->now(Lorg/joda/time/DateTimeZone;)Lorg/joda/time/DateTime;");
            DateTime result = DateTime.now(dateTimeZone);
            StartTimeStats.getInstance().stopMeasure("Lorg/joda/time/DateTime;->now(Lorg/joda/time/DateTimeZone;)Lorg/joda/time/DateTime;");
            return result;
        }
        return (DateTime) DexBridge.generateEmptyObject("Lorg/joda/time/DateTime;");
    }

    
    /**
     * Current moment in the default zone, used as the base that fills the fields partials lack in
     * the relative-time overloads.
     */
    public static DateTime safedk_DateTime_now_af1c4dd6679dd162659b08427afe6299() {
        Logger.d("JodaTime|SafeDK: Call> Lorg/joda/time/DateTime;->now()Lorg/joda/time/DateTime;");
        if (DexBridge.isSDKEnabled("org.joda.time")) {
            StartTimeStats.getInstance().startMeasure("org.joda.time", "Lorg/joda/time/DateTime;->now()Lorg/joda/time/DateTime;");
            DateTime result = DateTime.now();
            StartTimeStats.getInstance().stopMeasure("Lorg/joda/time/DateTime;->now()Lorg/joda/time/DateTime;");
            return result;
        }
        return (DateTime) DexBridge.generateEmptyObject("Lorg/joda/time/DateTime;");
    }

    
    /**
     * Returns a copy with only the millisecond-of-second field replaced. Called with 0 to put both
     * ends of the relative comparisons on whole seconds.
     */
    public static DateTime safedk_DateTime_withMillisOfSecond_794f0bd42ce2d49d1f2322e4563dbc7a(DateTime dateTime, int millisOfSecond) {
        Logger.d("JodaTime|SafeDK: Call> Lorg/joda/time/DateTime;->withMillisOfSecond(I)Lorg/joda/time/DateTime;");
        if (DexBridge.isSDKEnabled("org.joda.time")) {
            StartTimeStats.getInstance().startMeasure("org.joda.time", "Lorg/joda/time/DateTime;->withMillisOfSecond(I)Lorg/joda/time/DateTime;");
            DateTime result = dateTime.withMillisOfSecond(millisOfSecond);
            StartTimeStats.getInstance().stopMeasure("Lorg/joda/time/DateTime;->withMillisOfSecond(I)Lorg/joda/time/DateTime;");
            return result;
        }
        return (DateTime) DexBridge.generateEmptyObject("Lorg/joda/time/DateTime;");
    }

    
    /**
     * Keeps all local fields and changes only the zone. toMillis(ReadableInstant) calls it with
     * UTC.
     */
    public static DateTime safedk_DateTime_withZoneRetainFields_ba9bda3469fac7df213b76988beb9bcc(DateTime dateTime, DateTimeZone dateTimeZone) {
        Logger.d("JodaTime|SafeDK: Call> Lorg/joda/time/DateTime;->withZoneRetainFields(Lorg/joda/time/DateTimeZone;)Lorg/joda/time/DateTime;");
        if (DexBridge.isSDKEnabled("org.joda.time")) {
            StartTimeStats.getInstance().startMeasure("org.joda.time", "Lorg/joda/time/DateTime;->withZoneRetainFields(Lorg/joda/time/DateTimeZone;)Lorg/joda/time/DateTime;");
            DateTime result = dateTime.withZoneRetainFields(dateTimeZone);
            StartTimeStats.getInstance().stopMeasure("Lorg/joda/time/DateTime;->withZoneRetainFields(Lorg/joda/time/DateTimeZone;)Lorg/joda/time/DateTime;");
            return result;
        }
        return (DateTime) DexBridge.generateEmptyObject("Lorg/joda/time/DateTime;");
    }

    
    /**
     * Reads DateTimeZone.UTC for EPOCH and for toMillis; returns null when disabled.
     */
    public static DateTimeZone safedk_getSField_DateTimeZone_UTC_6c7e8b5f79e81b7e75b1b1f1f1b23991() {
        Logger.d("JodaTime|SafeDK: SField> Lorg/joda/time/DateTimeZone;->UTC:Lorg/joda/time/DateTimeZone;");
        if (DexBridge.isSDKEnabled("org.joda.time")) {
            StartTimeStats.getInstance().startMeasure("org.joda.time", "Lorg/joda/time/DateTimeZone;->UTC:Lorg/joda/time/DateTimeZone;");
            DateTimeZone sField = DateTimeZone.UTC;
            StartTimeStats.getInstance().stopMeasure("Lorg/joda/time/DateTimeZone;->UTC:Lorg/joda/time/DateTimeZone;");
            return sField;
        }
        return null;
    }

    
    /**
     * Whole days from the first partial to the second. The result is negative when the second is
     * earlier; only the zero case matters to its caller.
     */
    public static Days safedk_Days_daysBetween_8ad5b490ab559605dd18461139eb6c27(ReadablePartial readablePartial, ReadablePartial otherPartial) {
        Logger.d("JodaTime|SafeDK: Call> Lorg/joda/time/Days;->daysBetween(Lorg/joda/time/ReadablePartial;Lorg/joda/time/ReadablePartial;)Lorg/joda/time/Days;");
        if (DexBridge.isSDKEnabled("org.joda.time")) {
            StartTimeStats.getInstance().startMeasure("org.joda.time", "Lorg/joda/time/Days;->daysBetween(Lorg/joda/time/ReadablePartial;Lorg/joda/time/ReadablePartial;)Lorg/joda/time/Days;");
            Days result = Days.daysBetween(readablePartial, otherPartial);
            StartTimeStats.getInstance().stopMeasure("Lorg/joda/time/Days;->daysBetween(Lorg/joda/time/ReadablePartial;Lorg/joda/time/ReadablePartial;)Lorg/joda/time/Days;");
            return result;
        }
        return (Days) DexBridge.generateEmptyObject("Lorg/joda/time/Days;");
    }

    
    /**
     * Whole days in the interval, compared with Days.ONE to separate the hours bucket from the
     * days bucket, and read again for the days count.
     */
    public static Days safedk_Days_daysIn_ffcc7d31d0835d17ba52113717bbed49(ReadableInterval readableInterval) {
        Logger.d("JodaTime|SafeDK: Call> Lorg/joda/time/Days;->daysIn(Lorg/joda/time/ReadableInterval;)Lorg/joda/time/Days;");
        if (DexBridge.isSDKEnabled("org.joda.time")) {
            StartTimeStats.getInstance().startMeasure("org.joda.time", "Lorg/joda/time/Days;->daysIn(Lorg/joda/time/ReadableInterval;)Lorg/joda/time/Days;");
            Days result = Days.daysIn(readableInterval);
            StartTimeStats.getInstance().stopMeasure("Lorg/joda/time/Days;->daysIn(Lorg/joda/time/ReadableInterval;)Lorg/joda/time/Days;");
            return result;
        }
        return (Days) DexBridge.generateEmptyObject("Lorg/joda/time/Days;");
    }

    
    /**
     * Unwraps the int day count. The 0 fallback selects the same-day branch in the preposition
     * method.
     */
    public static int safedk_Days_getDays_0f2c7169e49869c1d63c6f3f9d6caf49(Days days) {
        Logger.d("JodaTime|SafeDK: Call> Lorg/joda/time/Days;->getDays()I");
        if (DexBridge.isSDKEnabled("org.joda.time")) {
            StartTimeStats.getInstance().startMeasure("org.joda.time", "Lorg/joda/time/Days;->getDays()I");
            int result = days.getDays();
            StartTimeStats.getInstance().stopMeasure("Lorg/joda/time/Days;->getDays()I");
            return result;
        }
        return 0;
    }

    
    /**
     * Strict comparison of day counts. A false result, including the disabled fallback, moves on
     * past the hours bucket.
     */
    public static boolean safedk_Days_isLessThan_da89cb005155a4ed3f44f1e04b83878f(Days days, Days otherDays) {
        Logger.d("JodaTime|SafeDK: Call> Lorg/joda/time/Days;->isLessThan(Lorg/joda/time/Days;)Z");
        if (DexBridge.isSDKEnabled("org.joda.time")) {
            StartTimeStats.getInstance().startMeasure("org.joda.time", "Lorg/joda/time/Days;->isLessThan(Lorg/joda/time/Days;)Z");
            boolean result = days.isLessThan(otherDays);
            StartTimeStats.getInstance().stopMeasure("Lorg/joda/time/Days;->isLessThan(Lorg/joda/time/Days;)Z");
            return result;
        }
        return false;
    }

    
    /**
     * Converts a Days value into a Period so that one day can be resolved against timeDate as the
     * minimum threshold.
     */
    public static Period safedk_Days_toPeriod_ff5844227da521fdd196abd159feaeef(Days days) {
        Logger.d("JodaTime|SafeDK: Call> Lorg/joda/time/Days;->toPeriod()Lorg/joda/time/Period;");
        if (DexBridge.isSDKEnabled("org.joda.time")) {
            StartTimeStats.getInstance().startMeasure("org.joda.time", "Lorg/joda/time/Days;->toPeriod()Lorg/joda/time/Period;");
            Period result = days.toPeriod();
            StartTimeStats.getInstance().stopMeasure("Lorg/joda/time/Days;->toPeriod()Lorg/joda/time/Period;");
            return result;
        }
        return (Period) DexBridge.generateEmptyObject("Lorg/joda/time/Period;");
    }

    
    /**
     * Reads the constant Days.ONE, the bound for the hours bucket and the source of the one-day
     * minimum.
     */
    public static Days safedk_getSField_Days_ONE_a858b92dd4252f049c9ac54acc22b1c4() {
        Logger.d("JodaTime|SafeDK: SField> Lorg/joda/time/Days;->ONE:Lorg/joda/time/Days;");
        if (DexBridge.isSDKEnabled("org.joda.time")) {
            StartTimeStats.getInstance().startMeasure("org.joda.time", "Lorg/joda/time/Days;->ONE:Lorg/joda/time/Days;");
            Days sField = Days.ONE;
            StartTimeStats.getInstance().stopMeasure("Lorg/joda/time/Days;->ONE:Lorg/joda/time/Days;");
            return sField;
        }
        return (Days) DexBridge.generateEmptyObject("Lorg/joda/time/Days;");
    }

    
    /**
     * Millisecond length from the first instant to the second. Its caller orders the arguments so
     * the result is not negative.
     */
    public static Duration safedk_Duration_init_2189cc3c320a3ee658cf31cc4886f309(ReadableInstant readableInstant, ReadableInstant otherInstant) {
        Logger.d("JodaTime|SafeDK: Call> Lorg/joda/time/Duration;-><init>(Lorg/joda/time/ReadableInstant;Lorg/joda/time/ReadableInstant;)V");
        if (DexBridge.isSDKEnabled("org.joda.time")) {
            StartTimeStats.getInstance().startMeasure("org.joda.time", "Lorg/joda/time/Duration;-><init>(Lorg/joda/time/ReadableInstant;Lorg/joda/time/ReadableInstant;)V");
            Duration result = new Duration(readableInstant, otherInstant);
            StartTimeStats.getInstance().stopMeasure("Lorg/joda/time/Duration;-><init>(Lorg/joda/time/ReadableInstant;Lorg/joda/time/ReadableInstant;)V");
            return result;
        }
        return null;
    }

    
    /**
     * Strict longer-than on lengths. It drives both the one-week clamp and the choice between date
     * wording and relative wording.
     */
    public static boolean safedk_Duration_isLongerThan_c42e8818b609fc474c0b4b43793eed75(Duration duration, ReadableDuration readableDuration) {
        Logger.d("JodaTime|SafeDK: Call> Lorg/joda/time/Duration;->isLongerThan(Lorg/joda/time/ReadableDuration;)Z");
        if (DexBridge.isSDKEnabled("org.joda.time")) {
            StartTimeStats.getInstance().startMeasure("org.joda.time", "Lorg/joda/time/Duration;->isLongerThan(Lorg/joda/time/ReadableDuration;)Z");
            boolean result = duration.isLongerThan(readableDuration);
            StartTimeStats.getInstance().stopMeasure("Lorg/joda/time/Duration;->isLongerThan(Lorg/joda/time/ReadableDuration;)Z");
            return result;
        }
        return false;
    }

    
    /**
     * Strict shorter-than on lengths. It raises a resolution below one day to the one-day minimum.
     */
    public static boolean safedk_Duration_isShorterThan_4a24171c93c7a9852738901b1762a509(Duration duration, ReadableDuration readableDuration) {
        Logger.d("JodaTime|SafeDK: Call> Lorg/joda/time/Duration;->isShorterThan(Lorg/joda/time/ReadableDuration;)Z");
        if (DexBridge.isSDKEnabled("org.joda.time")) {
            StartTimeStats.getInstance().startMeasure("org.joda.time", "Lorg/joda/time/Duration;->isShorterThan(Lorg/joda/time/ReadableDuration;)Z");
            boolean result = duration.isShorterThan(readableDuration);
            StartTimeStats.getInstance().stopMeasure("Lorg/joda/time/Duration;->isShorterThan(Lorg/joda/time/ReadableDuration;)Z");
            return result;
        }
        return false;
    }

    
    /**
     * Whole standard hours in the duration, by truncating division. This is the first unit
     * formatDuration tries; 0L when disabled.
     */
    public static long safedk_Duration_getStandardHours_f26636e993b7ff8ffd1ad859ad513168(Duration duration) {
        Logger.d("JodaTime|SafeDK: Call> Lorg/joda/time/Duration;->getStandardHours()J");
        if (DexBridge.isSDKEnabled("org.joda.time")) {
            StartTimeStats.getInstance().startMeasure("org.joda.time", "Lorg/joda/time/Duration;->getStandardHours()J");
            long result = duration.getStandardHours();
            StartTimeStats.getInstance().stopMeasure("Lorg/joda/time/Duration;->getStandardHours()J");
            return result;
        }
        return 0L;
    }

    
    /**
     * Whole standard minutes in the duration, checked by formatDuration only after hours came out
     * zero.
     */
    public static long safedk_Duration_getStandardMinutes_44ee0be28ad655708c5ccc5ed95e4f33(Duration duration) {
        Logger.d("JodaTime|SafeDK: Call> Lorg/joda/time/Duration;->getStandardMinutes()J");
        if (DexBridge.isSDKEnabled("org.joda.time")) {
            StartTimeStats.getInstance().startMeasure("org.joda.time", "Lorg/joda/time/Duration;->getStandardMinutes()J");
            long result = duration.getStandardMinutes();
            StartTimeStats.getInstance().stopMeasure("Lorg/joda/time/Duration;->getStandardMinutes()J");
            return result;
        }
        return 0L;
    }

    
    /**
     * Whole standard seconds in the duration, the last unit formatDuration uses, including for a
     * zero duration.
     */
    public static long safedk_Duration_getStandardSeconds_128fa28f28a1eb93b89e8a3452ee6b40(Duration duration) {
        Logger.d("JodaTime|SafeDK: Call> Lorg/joda/time/Duration;->getStandardSeconds()J");
        if (DexBridge.isSDKEnabled("org.joda.time")) {
            StartTimeStats.getInstance().startMeasure("org.joda.time", "Lorg/joda/time/Duration;->getStandardSeconds()J");
            long result = duration.getStandardSeconds();
            StartTimeStats.getInstance().stopMeasure("Lorg/joda/time/Duration;->getStandardSeconds()J");
            return result;
        }
        return 0L;
    }

    
    /**
     * Whole seconds as a Seconds value; Joda throws ArithmeticException when the count does not
     * fit an int.
     */
    public static Seconds safedk_Duration_toStandardSeconds_402062e65a434c7954ed48a531081489(Duration duration) {
        Logger.d("JodaTime|SafeDK: Call> Lorg/joda/time/Duration;->toStandardSeconds()Lorg/joda/time/Seconds;");
        if (DexBridge.isSDKEnabled("org.joda.time")) {
            StartTimeStats.getInstance().startMeasure("org.joda.time", "Lorg/joda/time/Duration;->toStandardSeconds()Lorg/joda/time/Seconds;");
            Seconds result = duration.toStandardSeconds();
            StartTimeStats.getInstance().stopMeasure("Lorg/joda/time/Duration;->toStandardSeconds()Lorg/joda/time/Seconds;");
            return result;
        }
        return (Seconds) DexBridge.generateEmptyObject("Lorg/joda/time/Seconds;");
    }

    
    /**
     * Whole hours in the interval. It bounds the minutes bucket and supplies the hours count.
     */
    public static Hours safedk_Hours_hoursIn_1d51528255188cfacb5ef29b0453a183(ReadableInterval readableInterval) {
        Logger.d("JodaTime|SafeDK: Call> Lorg/joda/time/Hours;->hoursIn(Lorg/joda/time/ReadableInterval;)Lorg/joda/time/Hours;");
        if (DexBridge.isSDKEnabled("org.joda.time")) {
            StartTimeStats.getInstance().startMeasure("org.joda.time", "Lorg/joda/time/Hours;->hoursIn(Lorg/joda/time/ReadableInterval;)Lorg/joda/time/Hours;");
            Hours result = Hours.hoursIn(readableInterval);
            StartTimeStats.getInstance().stopMeasure("Lorg/joda/time/Hours;->hoursIn(Lorg/joda/time/ReadableInterval;)Lorg/joda/time/Hours;");
            return result;
        }
        return (Hours) DexBridge.generateEmptyObject("Lorg/joda/time/Hours;");
    }

    
    /**
     * Unwraps the int hour count for the hours bucket; 0 when disabled.
     */
    public static int safedk_Hours_getHours_da8343018adbb72a017d40bf5c67c8f6(Hours hours) {
        Logger.d("JodaTime|SafeDK: Call> Lorg/joda/time/Hours;->getHours()I");
        if (DexBridge.isSDKEnabled("org.joda.time")) {
            StartTimeStats.getInstance().startMeasure("org.joda.time", "Lorg/joda/time/Hours;->getHours()I");
            int result = hours.getHours();
            StartTimeStats.getInstance().stopMeasure("Lorg/joda/time/Hours;->getHours()I");
            return result;
        }
        return 0;
    }

    
    /**
     * Strict comparison against Hours.ONE that selects the minutes bucket.
     */
    public static boolean safedk_Hours_isLessThan_7098a899dfd498a55d8b4633438c1d7b(Hours hours, Hours otherHours) {
        Logger.d("JodaTime|SafeDK: Call> Lorg/joda/time/Hours;->isLessThan(Lorg/joda/time/Hours;)Z");
        if (DexBridge.isSDKEnabled("org.joda.time")) {
            StartTimeStats.getInstance().startMeasure("org.joda.time", "Lorg/joda/time/Hours;->isLessThan(Lorg/joda/time/Hours;)Z");
            boolean result = hours.isLessThan(otherHours);
            StartTimeStats.getInstance().stopMeasure("Lorg/joda/time/Hours;->isLessThan(Lorg/joda/time/Hours;)Z");
            return result;
        }
        return false;
    }

    
    /**
     * Reads the constant Hours.ONE, the bound for the minutes bucket.
     */
    public static Hours safedk_getSField_Hours_ONE_cfca7ca0ac42d88f4f976cf9aa73e284() {
        Logger.d("JodaTime|SafeDK: SField> Lorg/joda/time/Hours;->ONE:Lorg/joda/time/Hours;");
        if (DexBridge.isSDKEnabled("org.joda.time")) {
            StartTimeStats.getInstance().startMeasure("org.joda.time", "Lorg/joda/time/Hours;->ONE:Lorg/joda/time/Hours;");
            Hours sField = Hours.ONE;
            StartTimeStats.getInstance().stopMeasure("Lorg/joda/time/Hours;->ONE:Lorg/joda/time/Hours;");
            return sField;
        }
        return (Hours) DexBridge.generateEmptyObject("Lorg/joda/time/Hours;");
    }

    
    /**
     * Builds the interval used by every bucket test. Joda throws IllegalArgumentException when the
     * end is before the start, which the ordering chosen by past prevents.
     */
    public static Interval safedk_Interval_init_f1b3c33cf1291605593976f62799ff9f(ReadableInstant readableInstant, ReadableInstant otherInstant) {
        Logger.d("JodaTime|SafeDK: Call> Lorg/joda/time/Interval;-><init>(Lorg/joda/time/ReadableInstant;Lorg/joda/time/ReadableInstant;)V");
        if (DexBridge.isSDKEnabled("org.joda.time")) {
            StartTimeStats.getInstance().startMeasure("org.joda.time", "Lorg/joda/time/Interval;-><init>(Lorg/joda/time/ReadableInstant;Lorg/joda/time/ReadableInstant;)V");
            Interval result = new Interval(readableInstant, otherInstant);
            StartTimeStats.getInstance().stopMeasure("Lorg/joda/time/Interval;-><init>(Lorg/joda/time/ReadableInstant;Lorg/joda/time/ReadableInstant;)V");
            return result;
        }
        return null;
    }

    
    /**
     * Ordering of two dates by their fields. The zero fallback, when disabled, makes isToday
     * return true.
     */
    public static int safedk_LocalDate_compareTo_b6f69c22f9bc721883b7285ca08100eb(LocalDate localDate, ReadablePartial readablePartial) {
        Logger.d("JodaTime|SafeDK: Call> Lorg/joda/time/LocalDate;->compareTo(Lorg/joda/time/ReadablePartial;)I");
        if (DexBridge.isSDKEnabled("org.joda.time")) {
            StartTimeStats.getInstance().startMeasure("org.joda.time", "Lorg/joda/time/LocalDate;->compareTo(Lorg/joda/time/ReadablePartial;)I");
            int result = localDate.compareTo(readablePartial);
            StartTimeStats.getInstance().stopMeasure("Lorg/joda/time/LocalDate;->compareTo(Lorg/joda/time/ReadablePartial;)I");
            return result;
        }
        return 0;
    }

    
    /**
     * Builds a LocalDate from an instant or partial object, for isToday and the preposition
     * method; null when disabled.
     */
    public static LocalDate safedk_LocalDate_init_98c390bf71291db0e4c34bcd6c056d44(Object instant) {
        Logger.d("JodaTime|SafeDK: Call> Lorg/joda/time/LocalDate;-><init>(Ljava/lang/Object;)V");
        if (DexBridge.isSDKEnabled("org.joda.time")) {
            StartTimeStats.getInstance().startMeasure("org.joda.time", "Lorg/joda/time/LocalDate;-><init>(Ljava/lang/Object;)V");
            LocalDate result = new LocalDate(instant);
            StartTimeStats.getInstance().stopMeasure("Lorg/joda/time/LocalDate;-><init>(Ljava/lang/Object;)V");
            return result;
        }
        return null;
    }

    
    /**
     * Today's date in the default zone, shared by both isToday overloads and the preposition
     * method.
     */
    public static LocalDate safedk_LocalDate_now_484b4017708f3ca779f9fe3a5b47fbb4() {
        Logger.d("JodaTime|SafeDK: Call> Lorg/joda/time/LocalDate;->now()Lorg/joda/time/LocalDate;");
        if (DexBridge.isSDKEnabled("org.joda.time")) {
            StartTimeStats.getInstance().startMeasure("org.joda.time", "Lorg/joda/time/LocalDate;->now()Lorg/joda/time/LocalDate;");
            LocalDate result = LocalDate.now();
            StartTimeStats.getInstance().stopMeasure("Lorg/joda/time/LocalDate;->now()Lorg/joda/time/LocalDate;");
            return result;
        }
        return (LocalDate) DexBridge.generateEmptyObject("Lorg/joda/time/LocalDate;");
    }

    
    /**
     * Whole minutes in the interval. It bounds the seconds bucket and supplies the minutes count.
     */
    public static Minutes safedk_Minutes_minutesIn_eb60fe554e4a601d82e780dc3cb9282d(ReadableInterval readableInterval) {
        Logger.d("JodaTime|SafeDK: Call> Lorg/joda/time/Minutes;->minutesIn(Lorg/joda/time/ReadableInterval;)Lorg/joda/time/Minutes;");
        if (DexBridge.isSDKEnabled("org.joda.time")) {
            StartTimeStats.getInstance().startMeasure("org.joda.time", "Lorg/joda/time/Minutes;->minutesIn(Lorg/joda/time/ReadableInterval;)Lorg/joda/time/Minutes;");
            Minutes result = Minutes.minutesIn(readableInterval);
            StartTimeStats.getInstance().stopMeasure("Lorg/joda/time/Minutes;->minutesIn(Lorg/joda/time/ReadableInterval;)Lorg/joda/time/Minutes;");
            return result;
        }
        return (Minutes) DexBridge.generateEmptyObject("Lorg/joda/time/Minutes;");
    }

    
    /**
     * Unwraps the int minute count for the minutes bucket.
     */
    public static int safedk_Minutes_getMinutes_627cedbce080fe3e2a2f33e56f31aeff(Minutes minutes) {
        Logger.d("JodaTime|SafeDK: Call> Lorg/joda/time/Minutes;->getMinutes()I");
        if (DexBridge.isSDKEnabled("org.joda.time")) {
            StartTimeStats.getInstance().startMeasure("org.joda.time", "Lorg/joda/time/Minutes;->getMinutes()I");
            int result = minutes.getMinutes();
            StartTimeStats.getInstance().stopMeasure("Lorg/joda/time/Minutes;->getMinutes()I");
            return result;
        }
        return 0;
    }

    
    /**
     * Strict comparison against Minutes.ONE that selects the seconds bucket.
     */
    public static boolean safedk_Minutes_isLessThan_10fd5d4744228ae4db65155accbb9656(Minutes minutes, Minutes otherMinutes) {
        Logger.d("JodaTime|SafeDK: Call> Lorg/joda/time/Minutes;->isLessThan(Lorg/joda/time/Minutes;)Z");
        if (DexBridge.isSDKEnabled("org.joda.time")) {
            StartTimeStats.getInstance().startMeasure("org.joda.time", "Lorg/joda/time/Minutes;->isLessThan(Lorg/joda/time/Minutes;)Z");
            boolean result = minutes.isLessThan(otherMinutes);
            StartTimeStats.getInstance().stopMeasure("Lorg/joda/time/Minutes;->isLessThan(Lorg/joda/time/Minutes;)Z");
            return result;
        }
        return false;
    }

    
    /**
     * Reads the constant Minutes.ONE, the bound for the seconds bucket.
     */
    public static Minutes safedk_getSField_Minutes_ONE_31a34583765f7f7cd75cdbe9cfe5f902() {
        Logger.d("JodaTime|SafeDK: SField> Lorg/joda/time/Minutes;->ONE:Lorg/joda/time/Minutes;");
        if (DexBridge.isSDKEnabled("org.joda.time")) {
            StartTimeStats.getInstance().startMeasure("org.joda.time", "Lorg/joda/time/Minutes;->ONE:Lorg/joda/time/Minutes;");
            Minutes sField = Minutes.ONE;
            StartTimeStats.getInstance().stopMeasure("Lorg/joda/time/Minutes;->ONE:Lorg/joda/time/Minutes;");
            return sField;
        }
        return (Minutes) DexBridge.generateEmptyObject("Lorg/joda/time/Minutes;");
    }

    
    /**
     * Resolves a period as the span starting at the given instant. Used for a future event's
     * transition resolution.
     */
    public static Duration safedk_Period_toDurationFrom_5ca2ee7af35d3e5ecd68c1200ef90052(Period period, ReadableInstant readableInstant) {
        Logger.d("JodaTime|SafeDK: Call> Lorg/joda/time/Period;->toDurationFrom(Lorg/joda/time/ReadableInstant;)Lorg/joda/time/Duration;");
        if (DexBridge.isSDKEnabled("org.joda.time")) {
            StartTimeStats.getInstance().startMeasure("org.joda.time", "Lorg/joda/time/Period;->toDurationFrom(Lorg/joda/time/ReadableInstant;)Lorg/joda/time/Duration;");
            Duration result = period.toDurationFrom(readableInstant);
            StartTimeStats.getInstance().stopMeasure("Lorg/joda/time/Period;->toDurationFrom(Lorg/joda/time/ReadableInstant;)Lorg/joda/time/Duration;");
            return result;
        }
        return (Duration) DexBridge.generateEmptyObject("Lorg/joda/time/Duration;");
    }

    
    /**
     * Resolves a period as the span ending at the given instant. Used for past resolutions and for
     * both the one-day and one-week limits.
     */
    public static Duration safedk_Period_toDurationTo_f808239b14049d98479efc3fa152b6b8(Period period, ReadableInstant readableInstant) {
        Logger.d("JodaTime|SafeDK: Call> Lorg/joda/time/Period;->toDurationTo(Lorg/joda/time/ReadableInstant;)Lorg/joda/time/Duration;");
        if (DexBridge.isSDKEnabled("org.joda.time")) {
            StartTimeStats.getInstance().startMeasure("org.joda.time", "Lorg/joda/time/Period;->toDurationTo(Lorg/joda/time/ReadableInstant;)Lorg/joda/time/Duration;");
            Duration result = period.toDurationTo(readableInstant);
            StartTimeStats.getInstance().stopMeasure("Lorg/joda/time/Period;->toDurationTo(Lorg/joda/time/ReadableInstant;)Lorg/joda/time/Duration;");
            return result;
        }
        return (Duration) DexBridge.generateEmptyObject("Lorg/joda/time/Duration;");
    }

    
    /**
     * Turns any ReadableDuration into a Duration for the elapsed-time and duration formatters.
     */
    public static Duration safedk_ReadableDuration_toDuration_c4352063e08ce18eb98728adcb66150b(ReadableDuration readableDuration) {
        Logger.d("JodaTime|SafeDK: Call> Lorg/joda/time/ReadableDuration;->toDuration()Lorg/joda/time/Duration;");
        if (DexBridge.isSDKEnabled("org.joda.time")) {
            StartTimeStats.getInstance().startMeasure("org.joda.time", "Lorg/joda/time/ReadableDuration;->toDuration()Lorg/joda/time/Duration;");
            Duration result = readableDuration.toDuration();
            StartTimeStats.getInstance().stopMeasure("Lorg/joda/time/ReadableDuration;->toDuration()Lorg/joda/time/Duration;");
            return result;
        }
        return (Duration) DexBridge.generateEmptyObject("Lorg/joda/time/Duration;");
    }

    
    /**
     * Zone of the input instant, so that now is read in the same zone as the value being
     * described.
     */
    public static DateTimeZone safedk_ReadableInstant_getZone_54516d0f20b634a221ef3da96b4771ea(ReadableInstant readableInstant) {
        Logger.d("JodaTime|SafeDK: Call> Lorg/joda/time/ReadableInstant;->getZone()Lorg/joda/time/DateTimeZone;");
        if (DexBridge.isSDKEnabled("org.joda.time")) {
            StartTimeStats.getInstance().startMeasure("org.joda.time", "Lorg/joda/time/ReadableInstant;->getZone()Lorg/joda/time/DateTimeZone;");
            DateTimeZone result = readableInstant.getZone();
            StartTimeStats.getInstance().stopMeasure("Lorg/joda/time/ReadableInstant;->getZone()Lorg/joda/time/DateTimeZone;");
            return result;
        }
        return null;
    }

    
    /**
     * Field-support test behind the argument checks of isToday and getRelativeDateTimeString;
     * false when disabled.
     */
    public static boolean safedk_ReadablePartial_isSupported_215036b242715316099860d09d629f20(ReadablePartial readablePartial, DateTimeFieldType dateTimeFieldType) {
        Logger.d("JodaTime|SafeDK: Call> Lorg/joda/time/ReadablePartial;->isSupported(Lorg/joda/time/DateTimeFieldType;)Z");
        if (DexBridge.isSDKEnabled("org.joda.time")) {
            StartTimeStats.getInstance().startMeasure("org.joda.time", "Lorg/joda/time/ReadablePartial;->isSupported(Lorg/joda/time/DateTimeFieldType;)Z");
            boolean result = readablePartial.isSupported(dateTimeFieldType);
            StartTimeStats.getInstance().stopMeasure("Lorg/joda/time/ReadablePartial;->isSupported(Lorg/joda/time/DateTimeFieldType;)Z");
            return result;
        }
        return false;
    }

    
    /**
     * Combines a partial with a base instant, which supplies the fields the partial lacks; EPOCH
     * and now are the two bases used.
     */
    public static DateTime safedk_ReadablePartial_toDateTime_415cc4007d030328297aa169c90a0cf3(ReadablePartial readablePartial, ReadableInstant readableInstant) {
        Logger.d("JodaTime|SafeDK: Call> Lorg/joda/time/ReadablePartial;->toDateTime(Lorg/joda/time/ReadableInstant;)Lorg/joda/time/DateTime;");
        if (DexBridge.isSDKEnabled("org.joda.time")) {
            StartTimeStats.getInstance().startMeasure("org.joda.time", "Lorg/joda/time/ReadablePartial;->toDateTime(Lorg/joda/time/ReadableInstant;)Lorg/joda/time/DateTime;");
            DateTime result = readablePartial.toDateTime(readableInstant);
            StartTimeStats.getInstance().stopMeasure("Lorg/joda/time/ReadablePartial;->toDateTime(Lorg/joda/time/ReadableInstant;)Lorg/joda/time/DateTime;");
            return result;
        }
        return (DateTime) DexBridge.generateEmptyObject("Lorg/joda/time/DateTime;");
    }

    
    /**
     * Converts the caller's ReadablePeriod to a Period before it is resolved against now.
     */
    public static Period safedk_ReadablePeriod_toPeriod_0715260760b186bdafdd714447ce4400(ReadablePeriod readablePeriod) {
        Logger.d("JodaTime|SafeDK: Call> Lorg/joda/time/ReadablePeriod;->toPeriod()Lorg/joda/time/Period;");
        if (DexBridge.isSDKEnabled("org.joda.time")) {
            StartTimeStats.getInstance().startMeasure("org.joda.time", "Lorg/joda/time/ReadablePeriod;->toPeriod()Lorg/joda/time/Period;");
            Period result = readablePeriod.toPeriod();
            StartTimeStats.getInstance().stopMeasure("Lorg/joda/time/ReadablePeriod;->toPeriod()Lorg/joda/time/Period;");
            return result;
        }
        return (Period) DexBridge.generateEmptyObject("Lorg/joda/time/Period;");
    }

    
    /**
     * Unwraps an int second count, used both for elapsed time and for the seconds bucket.
     */
    public static int safedk_Seconds_getSeconds_6857f83505d1ad6a0cc056848160e272(Seconds seconds) {
        Logger.d("JodaTime|SafeDK: Call> Lorg/joda/time/Seconds;->getSeconds()I");
        if (DexBridge.isSDKEnabled("org.joda.time")) {
            StartTimeStats.getInstance().startMeasure("org.joda.time", "Lorg/joda/time/Seconds;->getSeconds()I");
            int result = seconds.getSeconds();
            StartTimeStats.getInstance().stopMeasure("Lorg/joda/time/Seconds;->getSeconds()I");
            return result;
        }
        return 0;
    }

    
    /**
     * Whole seconds in the interval, the count reported in the seconds bucket.
     */
    public static Seconds safedk_Seconds_secondsIn_2f3148961d6eba31ba128d2a91045b8b(ReadableInterval readableInterval) {
        Logger.d("JodaTime|SafeDK: Call> Lorg/joda/time/Seconds;->secondsIn(Lorg/joda/time/ReadableInterval;)Lorg/joda/time/Seconds;");
        if (DexBridge.isSDKEnabled("org.joda.time")) {
            StartTimeStats.getInstance().startMeasure("org.joda.time", "Lorg/joda/time/Seconds;->secondsIn(Lorg/joda/time/ReadableInterval;)Lorg/joda/time/Seconds;");
            Seconds result = Seconds.secondsIn(readableInterval);
            StartTimeStats.getInstance().stopMeasure("Lorg/joda/time/Seconds;->secondsIn(Lorg/joda/time/ReadableInterval;)Lorg/joda/time/Seconds;");
            return result;
        }
        return (Seconds) DexBridge.generateEmptyObject("Lorg/joda/time/Seconds;");
    }

    
    /**
     * Whole weeks in the interval. It bounds the days bucket; at one week or more the absolute
     * date is used.
     */
    public static Weeks safedk_Weeks_weeksIn_56ce136d4ec0bcf6a77f937f14ab53b5(ReadableInterval readableInterval) {
        Logger.d("JodaTime|SafeDK: Call> Lorg/joda/time/Weeks;->weeksIn(Lorg/joda/time/ReadableInterval;)Lorg/joda/time/Weeks;");
        if (DexBridge.isSDKEnabled("org.joda.time")) {
            StartTimeStats.getInstance().startMeasure("org.joda.time", "Lorg/joda/time/Weeks;->weeksIn(Lorg/joda/time/ReadableInterval;)Lorg/joda/time/Weeks;");
            Weeks result = Weeks.weeksIn(readableInterval);
            StartTimeStats.getInstance().stopMeasure("Lorg/joda/time/Weeks;->weeksIn(Lorg/joda/time/ReadableInterval;)Lorg/joda/time/Weeks;");
            return result;
        }
        return (Weeks) DexBridge.generateEmptyObject("Lorg/joda/time/Weeks;");
    }

    
    /**
     * Strict comparison against Weeks.ONE that selects the days bucket.
     */
    public static boolean safedk_Weeks_isLessThan_71d63027c94438189064de014a05f3e6(Weeks weeks, Weeks otherWeeks) {
        Logger.d("JodaTime|SafeDK: Call> Lorg/joda/time/Weeks;->isLessThan(Lorg/joda/time/Weeks;)Z");
        if (DexBridge.isSDKEnabled("org.joda.time")) {
            StartTimeStats.getInstance().startMeasure("org.joda.time", "Lorg/joda/time/Weeks;->isLessThan(Lorg/joda/time/Weeks;)Z");
            boolean result = weeks.isLessThan(otherWeeks);
            StartTimeStats.getInstance().stopMeasure("Lorg/joda/time/Weeks;->isLessThan(Lorg/joda/time/Weeks;)Z");
            return result;
        }
        return false;
    }

    
    /**
     * Converts one week into a Period so it can be resolved against timeDate as the upper clamp.
     */
    public static Period safedk_Weeks_toPeriod_6e0f00ce46b94e3cab8f082def79b82d(Weeks weeks) {
        Logger.d("JodaTime|SafeDK: Call> Lorg/joda/time/Weeks;->toPeriod()Lorg/joda/time/Period;");
        if (DexBridge.isSDKEnabled("org.joda.time")) {
            StartTimeStats.getInstance().startMeasure("org.joda.time", "Lorg/joda/time/Weeks;->toPeriod()Lorg/joda/time/Period;");
            Period result = weeks.toPeriod();
            StartTimeStats.getInstance().stopMeasure("Lorg/joda/time/Weeks;->toPeriod()Lorg/joda/time/Period;");
            return result;
        }
        return (Period) DexBridge.generateEmptyObject("Lorg/joda/time/Period;");
    }

    
    /**
     * Reads the constant Weeks.ONE, used as the days-bucket bound and as the source of the
     * one-week maximum.
     */
    public static Weeks safedk_getSField_Weeks_ONE_5aca1078e06d224cfc8b09b512defd96() {
        Logger.d("JodaTime|SafeDK: SField> Lorg/joda/time/Weeks;->ONE:Lorg/joda/time/Weeks;");
        if (DexBridge.isSDKEnabled("org.joda.time")) {
            StartTimeStats.getInstance().startMeasure("org.joda.time", "Lorg/joda/time/Weeks;->ONE:Lorg/joda/time/Weeks;");
            Weeks sField = Weeks.ONE;
            StartTimeStats.getInstance().stopMeasure("Lorg/joda/time/Weeks;->ONE:Lorg/joda/time/Weeks;");
            return sField;
        }
        return (Weeks) DexBridge.generateEmptyObject("Lorg/joda/time/Weeks;");
    }

    
    /**
     * Whole years between two dates, negative when the second is earlier. Its caller checks only
     * for a nonzero result.
     */
    public static Years safedk_Years_yearsBetween_42be6369cbb005e20744bf3aa487dde2(ReadablePartial readablePartial, ReadablePartial otherPartial) {
        Logger.d("JodaTime|SafeDK: Call> Lorg/joda/time/Years;->yearsBetween(Lorg/joda/time/ReadablePartial;Lorg/joda/time/ReadablePartial;)Lorg/joda/time/Years;");
        if (DexBridge.isSDKEnabled("org.joda.time")) {
            StartTimeStats.getInstance().startMeasure("org.joda.time", "Lorg/joda/time/Years;->yearsBetween(Lorg/joda/time/ReadablePartial;Lorg/joda/time/ReadablePartial;)Lorg/joda/time/Years;");
            Years result = Years.yearsBetween(readablePartial, otherPartial);
            StartTimeStats.getInstance().stopMeasure("Lorg/joda/time/Years;->yearsBetween(Lorg/joda/time/ReadablePartial;Lorg/joda/time/ReadablePartial;)Lorg/joda/time/Years;");
            return result;
        }
        return (Years) DexBridge.generateEmptyObject("Lorg/joda/time/Years;");
    }

    
    /**
     * Unwraps the int year count. A 0 result, including the disabled fallback, keeps the date in
     * the no-year branch.
     */
    public static int safedk_Years_getYears_60fc5df3dd780c6de22a1e97c69b757e(Years years) {
        Logger.d("JodaTime|SafeDK: Call> Lorg/joda/time/Years;->getYears()I");
        if (DexBridge.isSDKEnabled("org.joda.time")) {
            StartTimeStats.getInstance().startMeasure("org.joda.time", "Lorg/joda/time/Years;->getYears()I");
            int result = years.getYears();
            StartTimeStats.getInstance().stopMeasure("Lorg/joda/time/Years;->getYears()I");
            return result;
        }
        return 0;
    }
}
