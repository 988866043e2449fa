/*
 * Wraps a list of service QR-code records. Each record has an image, a creation time, an int scan
 * status with its display string, and service text fields.
 */
package com.selvovel.healthlittle.entity;

import java.util.List;

public class ServiceQRCodeRecordEntity extends BaseEntity {

    public DataBean data;

    public class DataBean{
        public List<Bean> list;
        public class Bean{
            public String record_id;
            public String qrcode_img;
            public String created_at;
            /** 1已扫描 2未扫描 3已过期 */
            public int status;
            public String status_str;
            public String service_content;
            public String service_title;
            public String service_name;
            public String service_desc;
        }
    }
}
