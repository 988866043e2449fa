// Stand-in for NCalendar's Miui10Calendar (com.necer.ncalendar, not served by any registry here): a FrameLayout around android.widget.CalendarView.
package com.necer.calendar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CalendarView;
import android.widget.FrameLayout;

import com.necer.b.a_2;
import com.necer.b.c;
import com.necer.c.b_2;
import com.necer.entity.NDate;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * A month calendar: picking a day reports it to the change listener with isClick true; setting the
 * listener reports the selected day (today at first) once with isClick false. aB(start, end)
 * limits the days that can be picked ("yyyy-MM-dd").
 */
public class Miui10Calendar extends FrameLayout {
    private final CalendarView calendarView;
    private final b_2 painter = new b_2();
    private a_2 onCalendarChangedListener;
    private c onClickDisableDateListener;

    public Miui10Calendar(Context context) {
        this(context, null);
    }

    public Miui10Calendar(Context context, AttributeSet attrs) {
        super(context, attrs);
        calendarView = new CalendarView(context);
        addView(calendarView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        calendarView.setOnDateChangeListener((view, year, month, dayOfMonth) -> {
            if (onCalendarChangedListener != null) {
                onCalendarChangedListener.a(new NDate(year, month + 1, dayOfMonth), true);
            }
        });
    }

    /** Limits the days that can be picked to start..end, both "yyyy-MM-dd". */
    public void aB(String start, String end) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT);
        try {
            calendarView.setMinDate(format.parse(start).getTime());
            calendarView.setMaxDate(format.parse(end).getTime());
        } catch (ParseException e) {
            throw new IllegalArgumentException("date interval " + start + " .. " + end, e);
        }
    }

    public b_2 getCalendarPainter() {
        return painter;
    }

    public void setOnCalendarChangedListener(a_2 listener) {
        onCalendarChangedListener = listener;
        post(() -> {
            if (onCalendarChangedListener == listener) {
                Calendar selected = Calendar.getInstance();
                selected.setTimeInMillis(calendarView.getDate());
                listener.a(new NDate(selected.get(Calendar.YEAR), selected.get(Calendar.MONTH) + 1,
                        selected.get(Calendar.DAY_OF_MONTH)), false);
            }
        });
    }

    public void setOnClickDisableDateListener(c listener) {
        onClickDisableDateListener = listener;
    }

    /** Redraws after the painter's marks changed. */
    public void xt() {
        invalidate();
    }
}
