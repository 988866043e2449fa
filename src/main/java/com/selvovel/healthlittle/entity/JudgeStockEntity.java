/*
 * Models a stock-check response with three payloads. data is left untyped. data_k groups a page,
 * an image, order and prescription strings, a quickid and a list of drug strings. data_x lists
 * per-drug rows carrying price, stock, a status code and a message.
 */
package com.selvovel.healthlittle.entity;

import java.util.List;

public class JudgeStockEntity extends BaseEntity {

        /**
         * Declared as Object, so callers must check and cast its runtime type before using it.
         */
        public Object data;
        public Bean data_k;
        public List<DataBean> data_x;

        public static class Bean {
                public QuickImEntity.DataBean.PageBean page;
                public String img;
                public String order;
                public String prescription;
                public String quickid;
                public List<String> drug;

                public static class PageBean {
                        public String userName;
                        public String path;
                        public String title;
                        public String desc;
                        public String image;
                        public int androidminiprogramType;
                }


        }

        /**
         * A non-static inner class, so constructing one directly needs an enclosing
         * JudgeStockEntity.
         */
        public class DataBean {
                public String id;
                public String name;
                public String price;
                public String picture;
                public String stock;
                public int drug_status;
                public String msg;
                public String num;
        }
}
