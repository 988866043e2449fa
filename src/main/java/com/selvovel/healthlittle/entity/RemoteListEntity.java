/*
 * Holds a page of remote meeting-room bookings. DataBean carries paging values and a total as
 * strings, then a list of rooms, and each room lists its booked services. The three levels are
 * non-static inner classes, so a Bean is bound to a ListBean, which is bound to a DataBean.
 */
package com.selvovel.healthlittle.entity;

import java.util.List;

public class RemoteListEntity extends BaseEntity {

    public DataBean data;

    public class DataBean  {
        /**
         * Paging values are strings, so they must be parsed before any page arithmetic.
         */
        public String pagesize;
        public String page;
        /**
         * room_id  会议室ID
         * all_num  预约总占用时长
         * yiyue_num 已约时长
         * room_time 会议时间
         */
        public String total;
        public List<ListBean> list;

        public class ListBean  {
            public String room_id;
            /**更换删除*/
            public boolean can_del;
            /**
             * Both durations are strings here, while a service's counsel duration is an int, so
             * comparing them needs a conversion.
             */
            public String all_num;
            public String yiyue_num;
            public String room_time;
           public List<Bean> service_list;
            public class Bean  {
                /**
                 * inquiry_id 会议ID  room_id会议室ID  counsel会议时长  server_id预约点单ID name专家姓名 time_day_str会议日期
                 *time_str 会议时间段
                 */
                public int counsel;
                public String inquiry_id;
                public String server_id;
                public String age;
                public String sex;
                public String name;
                /**
                 * This is a String even though the listed codes are numbers, so compare it with
                 * string values such as "1".
                 */
                public String counsel_type;//1–远程会诊,2–病例讨论,3–主刀医生
                public String time_day_str;
                public String time_str;//会议时间段  11:00~12:00
                /**
                 * As an int it defaults to 0 when unset, and 0 is none of the listed states.
                 */
                public int inquiry_status; //会议状态 1—进行中,2—准备中,4—已取消（未开始时取消显示）,5—已结束
            }
        }
    }
}
