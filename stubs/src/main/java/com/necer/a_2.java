// Stand-in for NCalendar's log helper (com.necer.ncalendar, not served by any registry here; the app calls it by its shipped name "com.necer.a_2").
package com.necer;

import android.util.Log;

public final class a_2 {
    private a_2() {
    }

    public static void d(String message) {
        Log.d("NCalendar", String.valueOf(message));
    }
}
