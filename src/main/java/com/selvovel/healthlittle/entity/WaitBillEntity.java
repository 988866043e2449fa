package com.selvovel.healthlittle.entity;

import java.util.List;

public class WaitBillEntity extends BaseEntity {

    /**
     * type
     * 类型
     * page
     * jump 是否需要跳转、 0无  1电子处方笺 2门急诊处方
     * title
     * 标题
     * jump为1、2 时 有用
     * num
     * 总共未支付数量
     * jump为1、2 时 有用*/
    public List<DataBean> data;

    public static class DataBean{
        public int type;
        public String name;
        public int page;
        public int jump;
        /**
         * num is a string while type, page and jump are ints. Per the note it matters only when
         * jump is 1 or 2.
         */
        public String num;
    }
}
