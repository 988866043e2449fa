/*
 * Lists QR-code record categories, each with an id, a name and a local selection flag.
 */
package com.selvovel.healthlittle.entity;

import java.util.List;

public class ServiceQRCodeRecordClassEntity extends BaseEntity {

    public List<DataBean> data;

    public class DataBean{
        public String id;
        public String name;
        public boolean selected = false;//判断是否选中，这个字段不做返回,用于UI处理
    }

}
