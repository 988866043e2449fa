/*
 * Response wrapper listing services with an id and a name, an is_open state defaulting to 0, and
 * an icon type defaulting to -1.
 */
package com.selvovel.healthlittle.entity;

import java.util.List;

public class CreateServiceQRCodeEntity extends BaseEntity {
    public List<DataBean> data;

    public static class DataBean {
        /**
         * 服务id
         */
        public String service_id;
        /**
         * 打开状态
         */
        public int is_open = 0;
        /**
         * 服务名称
         */
        public String name;
        /**
         * 右边的小图标类型
         */
        public int icon = -1;
    }
}
