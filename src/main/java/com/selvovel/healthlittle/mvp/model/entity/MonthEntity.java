/*
 * Response whose data list holds entries that each carry a list of month strings.
 */
package com.selvovel.healthlittle.mvp.model.entity;

import java.util.List;

public class MonthEntity {

    public int code;
    public String msg;
    public List<DataBean> data;

    public class DataBean {
        public List<String> months;
    }
}
