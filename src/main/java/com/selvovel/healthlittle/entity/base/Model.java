package com.selvovel.healthlittle.entity.base;

import com.selvovel.healthlittle.entity.BaseEntity;

/**
 * Response that only carries the id of what was created.
 */
public class Model extends BaseEntity {
    public DataBean data;

    public static class DataBean {
        public String id;
    }
}
