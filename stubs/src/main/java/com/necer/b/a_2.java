// Stand-in for NCalendar's date-change listener (com.necer.ncalendar, not served by any registry here; the app calls it by its shipped name "com.necer.b.a_2").
package com.necer.b;

import com.necer.entity.NDate;

public interface a_2 {
    /** The selected date changed; isClick is true when the user picked it. */
    void a(NDate nDate, boolean isClick);

    /** Never called by the stand-in (its calendar has no folded state). */
    void X(boolean b);
}
