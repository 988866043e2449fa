/*
 * Response wrapper grouping scales by category. Each category has a name and a list of MeasureBean
 * entries with an id, a name, times, a synopsis, type codes and a price. Each entry also has flag
 * and isDialog booleans that start false and a keyword string that starts empty.
 */
package com.selvovel.healthlittle.entity;

import java.util.List;

public class Defaultscale extends BaseEntity {


    public List<DataBean> data;

    public class DataBean {
        public String category_name;
        public List<MeasureBean> measure;

        public class MeasureBean {
            public String Common;
            /**
             * 传的measure_id
             */
            public String measure_id;

            //圈出来的字会显示成红色
            public String keyword = "";
            public String info;
            /**
             * 是否长按了
             */
            public boolean flag = false;
            /**
             * 标题
             */
            public String measure_name;
            /**
             * 测量时间
             */
            public String test_time;
            /**
             * 类目名字
             */
            public String category_name;
            /**
             * 测量说明
             */
            public String synopsis;
            /**
             * 0 医生推荐 1 患者推荐 3,模板建议7,报告解读 99 , 联合处方建议
             * 2 量表推荐   9 续方推荐
             */
            public String type;
            public int measure_type;//1出药量表推荐  3建议量表
            /**
             * Held as an int, so a fractional price cannot be stored here.
             */
            public int price;//价格
            //弹出框建议 点取钱的时候弹出
            public boolean isDialog = false;
            public String time;
        }
    }
}
