/*
 * Response with a patient's record: identity, contact, history flags and texts, organ flags,
 * disease text and medical images.
 */
package com.selvovel.healthlittle.entity;

import java.util.List;

public class PatientInfoEntity extends BaseEntity{


    public DataBean data;

    public static class DataBean {

      public String id;
        public String name;
        public String phone;
        public String sex;
        /**
         * allergy, past, beiyun, liver and kidney are ints starting at 0; allergy_desc and
         * past_desc hold the matching text.
         */
        public int allergy = 0;
        public int past = 0;
        public String allergy_desc;//过敏史
        public String past_desc;//既往史
        public String card_type_memo;
        public String card;
        public String birthday;
        public int beiyun = 0;//备孕
        public int liver = 0;
        public int kidney = 0;
        public String disease_desc;
        public String  age;
        public String  weight;
        public List<Img> medical_img;

        /**
         * Img is non-static inside the static DataBean, so each Img needs a DataBean instance.
         */
        public class Img{
            public String  image;
            public String  thumb;
        }
    }
}
