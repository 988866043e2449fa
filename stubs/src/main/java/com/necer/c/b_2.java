// Stand-in for NCalendar's painter (com.necer.ncalendar, not served by any registry here; the app calls it by its shipped name "com.necer.c.b_2").
package com.necer.c;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Keeps the per-date marks the app hands over; the stand-in's CalendarView draws none of them. */
public class b_2 {
    private final List<String> dates = new ArrayList<>();
    private final Map<String, String> texts = new HashMap<>();
    private final Map<String, Integer> colors = new HashMap<>();

    public void U(List<String> list) {
        dates.clear();
        if (list != null) {
            dates.addAll(list);
        }
    }

    public void q(Map<String, String> map) {
        texts.clear();
        if (map != null) {
            texts.putAll(map);
        }
    }

    public void r(Map<String, Integer> map) {
        colors.clear();
        if (map != null) {
            colors.putAll(map);
        }
    }

    public List<String> getDates() {
        return dates;
    }
}
