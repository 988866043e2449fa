/*
 * Holds settings for remote service: a price range with a show flag, plus lists of service-date
 * options and diagnosis-type options, each option with a show flag, text and a number.
 */
package com.selvovel.healthlittle.entity;

import java.util.List;

public class RemoteSetEntity extends BaseEntity {

    public DataBean data;

    public class DataBean {
        /**
         * show 0不显示 1显示
         * min 价格最小值
         * max 价格最大值
         */
        public PriceBean service_price;
        public List<ServiceBean> service_date;
        public List<DiagnosisBean> diagnosis_type;

        public class PriceBean {
            public int show;
            public int min;
            public int max;
        }

        public class ServiceBean {
            /**
             * A Boolean wrapper, unlike PriceBean's int show. It can be null, and unboxing a null
             * into a boolean throws NullPointerException.
             */
            public Boolean show;
            public String desc;
            public int num;
        }

        /**
         * Has the same three fields as ServiceBean but is a distinct type, so values of the two
         * cannot be assigned to each other.
         */
        public class DiagnosisBean {
            public Boolean show;
            public String desc;
            public int num;
        }
    }
}
