package com.selvovel.healthlittle.entity.common;

import com.selvovel.healthlittle.entity.BaseEntity;

/**
 * Response of small switches and checks: whether to show something, or where to go next.
 */
public class Common extends BaseEntity {
    public DataBean data;

    public static class DataBean {
        /** 1 shows the entry, any other value hides it. */
        public int is_show;
        /** Page of the face check that withdrawals may ask for. */
        public String domain;
    }
}
