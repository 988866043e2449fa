// Stand-in for NCalendar's disabled-date click listener (com.necer.ncalendar, not served by any registry here; the app calls it by its shipped name "com.necer.b.c").
package com.necer.b;

import com.necer.entity.NDate;

/** Never called by the stand-in: its CalendarView does not let a date outside the interval be picked. */
public interface c {
    void a(NDate nDate);
}
