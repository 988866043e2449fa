/*
 * Lists hospitals as id and name pairs; the outer and inner classes are both Serializable so the
 * list can be put in a Bundle or Intent extra.
 */
package com.selvovel.healthlittle.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 医院列表实体类
 */
public class HospitalEntity extends BaseEntity  implements Serializable {

    public List<DataBean> data;

    public static class DataBean implements Serializable {
        /**
         * id : 2
         */

        public String id;
        public String name;
        /**
         * Local selection flag, false until set.
         */
        public boolean isClick = false;

    }
}
