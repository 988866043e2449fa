/*
 * Describes a pushed message: type, ID and push flags, with an optional web target and an app
 * target whose EXT data carries program and patient fields.
 */
package com.selvovel.healthlittle.entity;

import com.selvovel.healthlittle.utils.StrUtil;

import java.util.Objects;

public class OfflineMessageContainerBean {

    public int type;
    public String ID;
    /**
     * isPush starts true, while isStatistic starts at 0.
     */
    public boolean isPush = true;
    public int isStatistic = 0;
    public WebEntity web;

    public static class WebEntity{

        //表示是否是需要显示分享
        private String isShare = "false";

        /**
         * Returns false when StrUtil reports isShare empty; otherwise true only for exactly "true"
         * or "1", case-sensitive, so "TRUE" or "yes" give false. With the default "false" it
         * returns false.
         */
        public boolean getIsShare() {
            if (StrUtil.INSTANCE.isEmpty(isShare)){
                return false;
            }else{
                return Objects.equals(isShare, "true") || Objects.equals(isShare, "1");
            }
        }

        public int type;

        //地址
        public String url = "";

        //标题
        public String title = "";

        //分享的内容
        public String content = "";

        //分享的 地址
        public String shareUrl = "";
    }

    /**
     * App is a field named in capitals, typed by the static AppEntity class that follows.
     */
    public AppEntity App;
    public static class AppEntity{
        public String id;

        public int type;

        public EXT data;

    }

    public static class EXT{
        public String userName;

        public String path;

        /**
         * miniprogramType starts at 0 and agency at 1.
         */
        public int miniprogramType =0;

        public int agency = 1;

        public String  unionid;

        public String chatId;
        public String  prescriptionId;
        public String  patientId;
        public String  patientName;

    }
}
