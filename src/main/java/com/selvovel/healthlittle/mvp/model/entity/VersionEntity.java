/*
 * Holds a code, a message and a nested DataBean whose fields describe an app update: note, link,
 * type, server version and required flag.
 */
package com.selvovel.healthlittle.mvp.model.entity;

public class VersionEntity {

    public int code;
    public DataBean data;
    public String msg;

    public class DataBean {

        public String id;
        public String update_note;
        public String app_link;
        public int app_type;
        public int server_version;
        public int is_required;//是否需要强制更新
    }
}
