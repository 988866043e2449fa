/*
 * Carries the details of a consultation-service message sent in chat as one DataBean of string
 * fields. Unlike most entities beside it, the class does not extend BaseEntity, so it has no
 * inherited response fields.
 */
package com.selvovel.healthlittle.entity;

/**
 * @Description 聊天发送咨询服务信息实体类
 */
public class ChatServiceEntity {

        /**
         * The payload is held under the name app, not data as in the sibling entities.
         */
        public DataBean app;


    public class DataBean {


        /**
         * relationlog_id : 51162
         * former_expectation_time : 02-03 14:00-14:20
         * new_expectation_time :
         * expectation_time : 02-03 14:00-14:20
         * former_expectation_timestamp : 1580713200,1580714400
         * new_expectation_timestamp :
         * expectation_timestamp : 1580713200,1580714400
         * source : other
         * service_content : 随访
         * service_duration :
         * inquiry_id : 25
         * counsel_type : 1
         * bodyType : 1
         * desc : 服务项目: 随访	    图文咨询时长: 满20小时
         */

        public String relationlog_id;
        public String former_expectation_time;
        /**
         * The new_ values are empty in the sample, while former_ and the unprefixed ones hold the
         * same time range.
         */
        public String new_expectation_time;
        public String expectation_time;
        /**
         * Held as one string; in the sample two numbers are joined by a comma, so readers must
         * split it themselves.
         */
        public String former_expectation_timestamp;
        public String new_expectation_timestamp;
        public String expectation_timestamp;
        public String groupid;
        public String source;
        public String service_content;
        public String service_duration;
        public String inquiry_id;
        public String counsel_type;
        public String bodyType;
        public String patient_name;
        public String consultant_unionid;
        public String patient_unionid;
        public String desc;
    }
}
