/*
 * Builds year, month and, in YEAR_MONTH_DAY mode, day NumberPicker columns in a WheelPicker
 * dialog, limited by a start and an end date. selectedYear, selectedMonth and selectedDay hold
 * real values. Each wheel's value is an offset from its column's first entry, so the listeners add
 * startYear, firstMonth() or firstDay() back. fillMonths clamps the month and calls fillDays, so a
 * change refills every column after it. The range and the selection should be set before the first
 * show, because makeCenterView reads them once.
 */
package com.selvovel.library.picker.picker;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.Calendar;

/**
 * Year / month (/ day) wheels within a range; the listener gets the values as unpadded strings.
 */
public class DatePicker extends WheelPicker {
    public static final int YEAR_MONTH_DAY = 0;
    public static final int YEAR_MONTH = 1;

    private final int mode;
    /**
     * Appended to each number on the wheels, so 2024 shows as "2024年". setLabel turns null into
     * "".
     */
    private String yearLabel = "年";
    private String monthLabel = "月";
    private String dayLabel = "日";
    private int startYear = 2000, startMonth = 1, startDay = 1;
    private int endYear = 2050, endMonth = 12, endDay = 31;
    /**
     * Start as today's date. Months are 1-based here.
     */
    private int selectedYear, selectedMonth, selectedDay;
    private boolean resetWhileWheel = true;
    private NumberPicker yearWheel, monthWheel, dayWheel;
    private OnDatePickListener onDatePickListener;

    public DatePicker(Activity activity) {
        this(activity, YEAR_MONTH_DAY);
    }

    public DatePicker(Activity activity, int mode) {
        super(activity);
        this.mode = mode;
        Calendar now = Calendar.getInstance();
        selectedYear = now.get(Calendar.YEAR);
        // Calendar.MONTH counts from 0, so 1 is added.
        selectedMonth = now.get(Calendar.MONTH) + 1;
        selectedDay = now.get(Calendar.DAY_OF_MONTH);
    }

    public void setLabel(String year, String month, String day) {
        yearLabel = year == null ? "" : year;
        monthLabel = month == null ? "" : month;
        dayLabel = day == null ? "" : day;
    }

    public void setRangeStart(int year, int month, int day) {
        startYear = year;
        startMonth = month;
        startDay = day;
    }

    public void setRangeEnd(int year, int month, int day) {
        endYear = year;
        endMonth = month;
        endDay = day;
    }

    /**
     * The day is left as it was, and fillDays clamps it later.
     */
    public void setSelectedItem(int year, int month) {
        selectedYear = year;
        selectedMonth = month;
    }

    public void setSelectedItem(int year, int month, int day) {
        selectedYear = year;
        selectedMonth = month;
        selectedDay = day;
    }

    /**
     * Whether turning the year wheel puts month and day back to their first entries.
     */
    public void setResetWhileWheel(boolean resetWhileWheel) {
        this.resetWhileWheel = resetWhileWheel;
    }

    public void setOnDatePickListener(OnDatePickListener listener) {
        this.onDatePickListener = listener;
    }

    @Override
    protected View makeCenterView() {
        // Forces the year into the range. 1999 with a 2000–2050 range becomes 2000.
        selectedYear = Math.max(startYear, Math.min(endYear, selectedYear));
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        yearWheel = makeWheel();
        monthWheel = makeWheel();
        dayWheel = makeWheel();
        layout.addView(yearWheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        layout.addView(monthWheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        // In YEAR_MONTH mode the day wheel is still built and filled but never added to the
        // layout.
        if (mode == YEAR_MONTH_DAY) {
            layout.addView(dayWheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        }
        setWheelValues(yearWheel, range(startYear, endYear, yearLabel));
        // Wheel offset from startYear. 2024 in a range starting at 2000 gives 24.
        yearWheel.setValue(selectedYear - startYear);
        fillMonths();
        yearWheel.setOnValueChangedListener((picker, oldVal, newVal) -> {
            selectedYear = startYear + newVal;
            if (resetWhileWheel) {
                // When reset is off, the old month and day are kept and only clamped by fillMonths
                // and fillDays to the new year's range.
                selectedMonth = firstMonth();
                selectedDay = firstDay();
            }
            fillMonths();
        });
        monthWheel.setOnValueChangedListener((picker, oldVal, newVal) -> {
            // In the start year with startMonth 5, wheel value 2 means month 7.
            selectedMonth = firstMonth() + newVal;
            if (resetWhileWheel) selectedDay = firstDay();
            fillDays();
        });
        dayWheel.setOnValueChangedListener((picker, oldVal, newVal) -> selectedDay = firstDay() + newVal);
        return layout;
    }

    private int firstMonth() {
        // Only the start year begins at startMonth. Every other year starts at 1.
        return selectedYear == startYear ? startMonth : 1;
    }

    private int lastMonth() {
        return selectedYear == endYear ? endMonth : 12;
    }

    /**
     * startDay applies only in the start year and start month.
     */
    private int firstDay() {
        return selectedYear == startYear && selectedMonth == startMonth ? startDay : 1;
    }

    /**
     * clear() keeps leftover time fields out of the date. getActualMaximum then gives the month's
     * length, for example 29 for February 2024. In the end year and month it is capped at endDay.
     */
    private int lastDay() {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(selectedYear, selectedMonth - 1, 1);
        int max = c.getActualMaximum(Calendar.DAY_OF_MONTH);
        return selectedYear == endYear && selectedMonth == endMonth ? Math.min(endDay, max) : max;
    }

    private void fillMonths() {
        // last is never below first, so the column always has at least one entry.
        int first = firstMonth(), last = Math.max(firstMonth(), lastMonth());
        // Clamps the month into the column. Month 12 with a range ending June 2050 becomes 6 in
        // 2050.
        selectedMonth = Math.max(first, Math.min(last, selectedMonth));
        setWheelValues(monthWheel, range(first, last, monthLabel));
        monthWheel.setValue(selectedMonth - first);
        fillDays();
    }

    private void fillDays() {
        int first = firstDay(), last = Math.max(firstDay(), lastDay());
        // Clamps the day. Day 31 becomes 30 after switching to April.
        selectedDay = Math.max(first, Math.min(last, selectedDay));
        setWheelValues(dayWheel, range(first, last, dayLabel));
        dayWheel.setValue(selectedDay - first);
    }

    private static String[] range(int from, int to, String label) {
        // A reversed range gives an empty array, not a negative size.
        int size = Math.max(0, to - from + 1);
        String[] values = new String[size];
        for (int i = 0; i < size; i++) {
            values[i] = (from + i) + label;
        }
        return values;
    }

    @Override
    protected void onSubmit() {
        // The year-month-day listener is checked first. A listener of neither sub-interface
        // receives nothing.
        if (onDatePickListener instanceof OnYearMonthDayPickListener) {
            ((OnYearMonthDayPickListener) onDatePickListener).onDatePicked(
                    String.valueOf(selectedYear), String.valueOf(selectedMonth), String.valueOf(selectedDay));
        } else if (onDatePickListener instanceof OnYearMonthPickListener) {
            ((OnYearMonthPickListener) onDatePickListener).onDatePicked(
                    String.valueOf(selectedYear), String.valueOf(selectedMonth));
        }
    }

    /**
     * Base type for setOnDatePickListener. Pass one of the two sub-interfaces below.
     */
    public interface OnDatePickListener {
    }

    public interface OnYearMonthPickListener extends OnDatePickListener {
        void onDatePicked(String year, String month);
    }

    public interface OnYearMonthDayPickListener extends OnDatePickListener {
        void onDatePicked(String year, String month, String day);
    }
}
