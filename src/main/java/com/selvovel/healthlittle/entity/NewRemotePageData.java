/*
 * Holds two time points, each as hour and minute ints plus yyyyMMdd, MMddE, Md and t strings, with
 * a day flag, type, price and l.
 */
package com.selvovel.healthlittle.entity;

public class NewRemotePageData {
    public int currentHh1 = 0;
    public int currentMm1 = 0;

    public int currentHh2 = 0;
    public int currentMm2 = 0;

    public String yyyyMMdd1 = "";
    public String MMddE1 = "";
    public String Md1 = "";
    public String t1 = "";

    public String yyyyMMdd2 = "";
    public String MMddE2 = "";
    public String Md2 = "";
    public String t2 = "";

    /**
     * isDay is a boxed Boolean starting false; the hour, minute and date fields start at 0 or
     * empty.
     */
    public Boolean isDay = false;
    public String type;
    public String price;//价格
    public String  l;
}
