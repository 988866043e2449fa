package com.selvovel.healthlittle.entity;

import java.util.List;

/**
 * Settings for a new clinic-time entry: the allowed range of visits, and the doctor's weekly
 * (fixed_time) or dated (temporary_time) clinic times.
 */
public class IncomeDataEntity extends BaseEntity {
    public DataBean data;

    public static class DataBean {
        public int min_visits;
        public int max_visits;
        public List<Bean1> fixed_time;
        public List<Bean1> temporary_time;
    }

    /**
     * One clinic day: time is a weekday label ("周一") or a date; time_slot packs the periods
     * (0 AM, 1 PM, 2 AM+PM, 3 evening, 4 AM+evening, 5 PM+evening, 6 all three).
     */
    public static class Bean1 {
        public String time;
        public int time_slot;
    }
}
