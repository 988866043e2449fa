// Stand-in for NCalendar's NDate (com.necer.ncalendar, not served by any registry here).
package com.necer.entity;

import java.util.Calendar;

/** A day of the calendar; the app reads it through the field name the library shipped with ("aAX"). */
public class NDate {
    public final Day aAX;

    public NDate(int year, int month, int dayOfMonth) {
        aAX = new Day(year, month, dayOfMonth);
    }

    @Override
    public String toString() {
        return String.valueOf(aAX);
    }

    /** A date; EW() is the month 1..12 and EX() the weekday 1 (Monday) .. 7 (Sunday), as the callers read them. */
    public static final class Day {
        private final int year;
        private final int month;
        private final int dayOfMonth;

        Day(int year, int month, int dayOfMonth) {
            this.year = year;
            this.month = month;
            this.dayOfMonth = dayOfMonth;
        }

        public int getYear() {
            return year;
        }

        public int EW() {
            return month;
        }

        public int getDayOfMonth() {
            return dayOfMonth;
        }

        public int EX() {
            Calendar c = Calendar.getInstance();
            c.clear();
            c.set(year, month - 1, dayOfMonth);
            int dow = c.get(Calendar.DAY_OF_WEEK);
            return dow == Calendar.SUNDAY ? 7 : dow - 1;
        }

        @Override
        public String toString() {
            return String.format(java.util.Locale.ROOT, "%04d-%02d-%02d", year, month, dayOfMonth);
        }
    }
}
