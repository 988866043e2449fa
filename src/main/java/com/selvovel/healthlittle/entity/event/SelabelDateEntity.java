package com.selvovel.healthlittle.entity.event;

import com.selvovel.healthlittle.entity.BaseEntity;

import java.util.List;

public class SelabelDateEntity extends BaseEntity {
    public List<DataBean> data;

    public static class DataBean {

        /**
         * id : 1
         * disease_num : A00
         * disease_name : 霍乱
         * capital_initials : HL
         * full_pinyin : huoluan
         * capital_full_pinyin : Huoluan
         * initials : h
         */

        public String id;
        /**
         * The diagnosis text shown in the search list and picked into the prescription.
         */
        public String name;
        /**
         * Sample values show disease_num as a code like A00, and initials as one lowercase letter.
         */
        public String disease_num;
        public String disease_name;
        public String capital_initials;
        public String full_pinyin;
        public String capital_full_pinyin;
        public String initials;

    }
}
