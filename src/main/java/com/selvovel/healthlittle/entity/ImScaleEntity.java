/*
 * Response listing measure scales by category: data holds a list of categories, each with its
 * measures, plus show and hide flags.
 */
package com.selvovel.healthlittle.entity;

import java.util.List;

public class ImScaleEntity extends BaseEntity{

    public bean data;

    /**
     * The class bean, named in lowercase as written, holds the category list; DataBean and
     * MeasureBean nest inside it.
     */
    public static class bean {
        public List<DataBean> list;
        public int show = 0;
        public boolean hide = false;
        public static class DataBean {

            public String category_name;
            public List<MeasureBean> measure;
            /**
             * isSelected is a boxed Boolean starting false; if it ever holds null, unboxing it
             * throws NullPointerException.
             */
            public Boolean isSelected = false;

            public static class MeasureBean {

                /**
                 * keyword starts empty, and flag and isDialog start false for each measure.
                 */
                public String keyword = "";
                public boolean flag = false;
                public boolean isDialog = false;
                public String category_name;
                public String measure_name;
                public String time;
                public String type;
                public String info;
                public String Common;
                public int measure_type;
                /**
                 * display starts at 0; measure_type is an int while type is a string.
                 */
                public int display = 0;
                /**
                 * price is a double here, while MeasureJ keeps its price as a string.
                 */
                public double price;

                public String measure_id;
                public String test_time;

                public String synopsis;


            }

        }

    }
}
