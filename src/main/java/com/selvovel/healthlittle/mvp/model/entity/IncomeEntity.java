/*
 * Income response whose data holds totals for three income kinds plus three record lists.
 */
package com.selvovel.healthlittle.mvp.model.entity;

import java.util.List;

public class IncomeEntity {

    public int code;
    public DataBean data;

    public class DataBean {

        /**
         * Totals such as lb_income are strings, while the matching _today figures are ints, so
         * each needs its own handling.
         */
        public int lb_people;
        public String lb_income;
        public int lb_income_today;
        public String private_wait;
        public String private_income;
        public int private_income_today;
        public String single_wait;
        public String single_income;
        public int single_income_today;

        public List<ListBean> list;
        public List<SingleIncomeListBean> single_income_list;

        public List<PrivateIncomeListBean> private_income_list;

        /**
         * Has the same fields as PrivateIncomeListBean in a different order. Gson matches by name,
         * so the order has no effect.
         */
        public class SingleIncomeListBean {
            public String id;
            public String money;
            public String inquiry_id;
            public String create_time;
            public String name;
        }

        public class PrivateIncomeListBean {
            public String id;
            public String inquiry_id;
            public String money;
            public String create_time;
            public String name;
        }

        /**
         * Uses createtime without an underscore and has no inquiry_id, unlike the other two record
         * types.
         */
        public class ListBean {
            public String id;
            public String name;
            public String createtime;
            public String money;
        }
    }
}
