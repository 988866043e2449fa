/*
 * Response wrapper whose data describes one created service record: titles, description, content,
 * a status code with its display string, creation time, record id and a QR-code image.
 */
package com.selvovel.healthlittle.entity;

public class AppCodeServiceCreate extends BaseEntity {
    public DataBean data;

    public class DataBean {
        public String service_title;
        public String service_name;
        public String service_desc;
        public String service_content;
        public String status_str;
        public String created_at;
        public int status;
        public String record_id;
        public String qrcode_img;
    }
}
