/*
 * Lists service options, each with an id, a name, a flag for whether a sending institution is
 * required, and a local selection flag.
 */
package com.selvovel.healthlittle.entity;

import java.util.List;

public class ServiceSetEntity extends BaseEntity {

    public List<DataBean> data;
    public class DataBean{
        public String id;
        public String name;
        /**
         * 是否需要输入发送机构（1:需要 0:不需要）
         * */
        public String fsjg;
        /**
         * 是否被选中
         * */
        public boolean selected = false;
    }
}
