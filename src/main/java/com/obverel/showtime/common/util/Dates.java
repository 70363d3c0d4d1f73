package com.obverel.showtime.common.util;

import android.text.TextUtils;

import com.obverel.juice.manager.LocaleManager;
import com.obverel.juice.model.Item;
import com.obverel.juice.util.Log;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Date helpers: formatting in the app's locale, the dates of an item, and how a date falls
 * relative to today.
 */
public class Dates {

    private static final String TAG = "Dates";

    /**
     * Format of the extra dates of an item (extra1) and of a media (extra), e.g. "241224T2030".
     */
    private static final String EXTRA_DATE_PATTERN = "ddMMyy'T'HHmm";

    /**
     * Extra dates are separated by blanks or semicolons.
     */
    private static final String EXTRA_DATE_SEPARATOR = "[\\s;]+";

    /**
     * Where a date falls relative to today.
     */
    public enum DateType {
        TODAY, YESTERDAY, TOMORROW, DATE
    }

    /**
     * A new formatter in the app's locale. SimpleDateFormat is not thread-safe, so every caller
     * gets its own.
     */
    public static SimpleDateFormat createSimpleDateFormat(String pattern) {
        // Uses the app's locale, not the device's, so month and weekday names follow the app
        // language.
        return new SimpleDateFormat(pattern, LocaleManager.getLocale());
    }

    /**
     * Day of the month with two digits, e.g. "05".
     */
    public static String formatDay(Date date) {
        return format("dd", date);
    }

    /**
     * Short month name, e.g. "Mar".
     */
    public static String formatMonth(Date date) {
        return format("MMM", date);
    }

    /**
     * Day and full month name, e.g. "5 March".
     */
    public static String formatDayAndMonth(Date date) {
        return format("d MMMM", date);
    }

    /**
     * Day of the week, day and full month name, e.g. "Thursday 5 March".
     */
    public static String formatDayOfWeekAndMonth(Date date) {
        return format("EEEE d MMMM", date);
    }

    /**
     * 24-hour time, e.g. "20:30".
     */
    public static String formatHoursAndMinutes(Date date) {
        return format("HH:mm", date);
    }

    /**
     * A duration in milliseconds as minutes and seconds, e.g. 83000 gives "01:23".
     */
    public static String formatMinutesAndSeconds(long millis) {
        // Partial seconds are dropped, e.g. 83999 ms gives 83 seconds.
        long totalSeconds = millis / 1000;
        // Locale.US keeps ASCII digits. Minutes are not capped at 59, e.g. 3723000 ms gives
        // "62:03".
        return String.format(Locale.US, "%02d:%02d", totalSeconds / 60, totalSeconds % 60);
    }

    /**
     * True when both dates fall on the same calendar day; false when either is null.
     */
    public static boolean areOnSameDay(Date date1, Date date2) {
        if (date1 == null || date2 == null) {
            return false;
        }
        Calendar calendar1 = Calendar.getInstance();
        calendar1.setTime(date1);
        Calendar calendar2 = Calendar.getInstance();
        calendar2.setTime(date2);
        // Both year and day of year must match. Day of year alone would match 5 March of two
        // different years.
        return calendar1.get(Calendar.YEAR) == calendar2.get(Calendar.YEAR)
                && calendar1.get(Calendar.DAY_OF_YEAR) == calendar2.get(Calendar.DAY_OF_YEAR);
    }

    /**
     * TODAY, YESTERDAY or TOMORROW for those days, DATE for any other day and for null.
     */
    public static DateType getDateType(Date date) {
        if (date == null) {
            return DateType.DATE;
        }
        Calendar day = Calendar.getInstance();
        if (areOnSameDay(date, day.getTime())) {
            return DateType.TODAY;
        }
        // Steps back one day for yesterday, then forward two for tomorrow. Adding to DAY_OF_YEAR
        // rolls over month and year ends, e.g. from 1 January back to 31 December.
        day.add(Calendar.DAY_OF_YEAR, -1);
        if (areOnSameDay(date, day.getTime())) {
            return DateType.YESTERDAY;
        }
        day.add(Calendar.DAY_OF_YEAR, 2);
        if (areOnSameDay(date, day.getTime())) {
            return DateType.TOMORROW;
        }
        return DateType.DATE;
    }

    /**
     * All dates of the item, its date and the extra dates in extra1, in ascending order.
     */
    public static List<Date> getDatesSorted(Item item) {
        List<Date> dates = new ArrayList<>();
        if (item.getDate() != null) {
            dates.add(item.getDate());
        }
        // extra1 may hold several dates, and they join the main date before one sort. A date given
        // twice stays twice.
        dates.addAll(parseExtraDates(item.getExtra1()));
        Collections.sort(dates);
        return dates;
    }

    /**
     * Parses the extra dates of the string, in ascending order. Tokens that are not dates are
     * logged and skipped.
     */
    public static List<Date> parseExtraDates(String input) {
        List<Date> dates = new ArrayList<>();
        if (TextUtils.isEmpty(input)) {
            return dates;
        }
        // A new formatter on every call, since SimpleDateFormat is not thread-safe. Times are read
        // in the device time zone, and yy puts the year within the 80 years before and the 20
        // after now.
        SimpleDateFormat format = new SimpleDateFormat(EXTRA_DATE_PATTERN, Locale.getDefault());
        // trim keeps leading or trailing blanks from making an empty token. A leading semicolon
        // still yields one, which fails and is logged.
        for (String token : input.trim().split(EXTRA_DATE_SEPARATOR)) {
            try {
                dates.add(format.parse(token));
            } catch (ParseException e) {
                // A bad token is skipped, so one typo does not drop the item's other dates.
                Log.e(TAG, e, "Error parsing extra date: %s", token);
            }
        }
        Collections.sort(dates);
        return dates;
    }

    /**
     * The first of the sorted dates that is not before now, or the last date when all are past.
     */
    public static Date getNextOrLastDate(Calendar now, List<Date> dates) {
        if (dates == null || dates.isEmpty()) {
            return null;
        }
        for (Date date : dates) {
            // Needs ascending dates. A date exactly at now counts as next, not past.
            if (!date.before(now.getTime())) {
                return date;
            }
        }
        // All dates are past, so the most recent one is the last in the list.
        return dates.get(dates.size() - 1);
    }

    /**
     * True when the last of the sorted dates plus the duration in minutes is before now. An empty
     * list is never past.
     */
    public static boolean isPast(List<Date> dates, int durationMinutes, Calendar now) {
        if (dates == null || dates.isEmpty()) {
            return false;
        }
        Calendar end = Calendar.getInstance();
        end.setTime(dates.get(dates.size() - 1));
        // A zero or negative duration leaves the end at the last start.
        if (durationMinutes > 0) {
            end.add(Calendar.MINUTE, durationMinutes);
        }
        // Strictly before, so an event ending exactly now is not yet past. A last date of 20:30
        // with 90 minutes is past only after 22:00.
        return end.getTimeInMillis() < now.getTimeInMillis();
    }

    /**
     * Formats with the pattern; a null date gives an empty string.
     */
    private static String format(String pattern, Date date) {
        return date == null ? "" : createSimpleDateFormat(pattern).format(date);
    }
}
