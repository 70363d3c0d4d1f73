/*
 * Checks the Dates helpers with English as the app's only language. It covers formatting a fixed
 * March 2024 evening and classing days as today, yesterday, tomorrow or other. It also covers
 * same-day tests, merging an item's date with the dates parsed from extra1, and deciding whether
 * an event is past given its duration. setUp fixes the language before each test so that the
 * expected English words hold.
 */
package com.obverel.showtime.common.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.obverel.juice.manager.LocaleManager;
import com.obverel.juice.model.Item;

import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Date formatting in the app's language, and how dates are grouped relative to today.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class DatesTest {

    @Before
    public void setUp() {
        // English is both the only supported language and the default, and the month and weekday
        // names below depend on that.
        LocaleManager.setMultiLanguageSupport(new String[]{"en"}, "en");
    }

    @Test
    public void formatsDatesAndDurationsInTheAppLanguage() {
        Date date = new GregorianCalendar(2024, Calendar.MARCH, 5, 20, 30).getTime();

        // The day is zero-padded to two digits and the month is abbreviated. The long forms spell
        // the month out, and hours use the 24-hour clock.
        assertEquals("05", Dates.formatDay(date));
        assertEquals("Mar", Dates.formatMonth(date));
        assertEquals("5 March", Dates.formatDayAndMonth(date));
        assertEquals("Tuesday 5 March", Dates.formatDayOfWeekAndMonth(date));
        assertEquals("20:30", Dates.formatHoursAndMinutes(date));
        // A null date formats as an empty string instead of throwing.
        assertEquals("", Dates.formatDayAndMonth(null));
        // The argument is in milliseconds: 83000 ms is 83 s, which is 1 minute 23 seconds, so the
        // result is "01:23".
        assertEquals("01:23", Dates.formatMinutesAndSeconds(83000));
    }

    @Test
    public void groupsDatesRelativeToToday() {
        // Uses the real current time. After the steps -1, +2 and +1 the calendar is two days
        // ahead, which falls outside the named days and counts as DATE, as null does.
        Calendar day = Calendar.getInstance();
        assertEquals(Dates.DateType.TODAY, Dates.getDateType(day.getTime()));
        day.add(Calendar.DAY_OF_YEAR, -1);
        assertEquals(Dates.DateType.YESTERDAY, Dates.getDateType(day.getTime()));
        day.add(Calendar.DAY_OF_YEAR, 2);
        assertEquals(Dates.DateType.TOMORROW, Dates.getDateType(day.getTime()));
        day.add(Calendar.DAY_OF_YEAR, 1);
        assertEquals(Dates.DateType.DATE, Dates.getDateType(day.getTime()));
        assertEquals(Dates.DateType.DATE, Dates.getDateType(null));

        Date morning = new GregorianCalendar(2024, Calendar.MARCH, 5, 0, 5).getTime();
        Date night = new GregorianCalendar(2024, Calendar.MARCH, 5, 23, 55).getTime();
        Date nextDay = new GregorianCalendar(2024, Calendar.MARCH, 6, 0, 5).getTime();
        // 00:05 and 23:55 on the same day match, while 23:55 and 00:05 the next day do not, though
        // only ten minutes apart. A null date gives false.
        assertTrue(Dates.areOnSameDay(morning, night));
        assertFalse(Dates.areOnSameDay(night, nextDay));
        assertFalse(Dates.areOnSameDay(morning, null));
    }

    @Test
    public void itemDatesAreTheDateAndTheParsableExtraDatesInOrder() {
        Item item = new Item();
        item.setDate(new GregorianCalendar(2024, Calendar.DECEMBER, 10, 21, 0).getTime());
        // Tokens read as ddMMyy'T'HHmm, so 241224T2030 is 24 December 2024 at 20:30, and tokens
        // that do not parse, such as notADate, are dropped. The result is the item date plus the
        // parsed dates in ascending order, so 1 December comes first although it is written
        // second.
        item.setExtra1("241224T2030; 011224T1800 notADate");

        assertEquals(Arrays.asList(
                new GregorianCalendar(2024, Calendar.DECEMBER, 1, 18, 0).getTime(),
                new GregorianCalendar(2024, Calendar.DECEMBER, 10, 21, 0).getTime(),
                new GregorianCalendar(2024, Calendar.DECEMBER, 24, 20, 30).getTime()),
                Dates.getDatesSorted(item));
    }

    @Test
    public void anEventIsPastOnlyOnceItsLastDatePlusItsDurationIsOver() {
        // Now is 20:00. An event at 19:00 lasting 90 minutes ends at 20:30, so it is not past;
        // lasting 30 minutes it ended at 19:30, so it is past. A later date at 21:00 keeps an
        // event current even with zero duration, and an empty list is not past.
        Calendar now = new GregorianCalendar(2024, Calendar.MARCH, 5, 20, 0);
        Date hourAgo = new GregorianCalendar(2024, Calendar.MARCH, 5, 19, 0).getTime();
        Date inAnHour = new GregorianCalendar(2024, Calendar.MARCH, 5, 21, 0).getTime();
        Date tomorrow = new GregorianCalendar(2024, Calendar.MARCH, 6, 21, 0).getTime();

        assertFalse(Dates.isPast(Arrays.asList(hourAgo), 90, now));
        assertTrue(Dates.isPast(Arrays.asList(hourAgo), 30, now));
        assertFalse(Dates.isPast(Arrays.asList(hourAgo, inAnHour), 0, now));
        assertFalse(Dates.isPast(Arrays.<Date>asList(), 0, now));

        List<Date> dates = Arrays.asList(hourAgo, inAnHour, tomorrow);
        // The result is the first date after now (21:00 today). Once every date is behind, as at
        // midnight on 7 March, the result is the last one, 6 March at 21:00.
        assertEquals(inAnHour, Dates.getNextOrLastDate(now, dates));
        assertEquals(tomorrow, Dates.getNextOrLastDate(new GregorianCalendar(2024, Calendar.MARCH, 7, 0, 0), dates));
    }
}
