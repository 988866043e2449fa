/*
 * Response listing push settings, each a name, a key and an isOpen integer.
 */
package com.selvovel.healthlittle.entity;

import java.util.List;

public class PushSetEnety extends BaseEntity {

    public List<DataBean> data;

    public class DataBean {
        public String name;
        public int isOpen;
        public String key;
    }
}
