/*
 * Describes one selectable date: year, month-day and weekday strings, plus a selection flag.
 */
package com.selvovel.healthlittle.entity;

public class TeatmentTimeEntity {

    /*年*/
    public String year;
    /*月日*/
    public String mmDd;
    /*星期几*/
    public String ee;

    /**
     * Starts false and is not among the text fields, so selection is tracked separately from the
     * date.
     */
    public boolean isSelected = false;
}
