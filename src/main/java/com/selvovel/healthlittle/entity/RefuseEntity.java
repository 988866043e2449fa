/*
 * Carries a refused item's template data: an id, a type that starts as "0", a quick id, a
 * diagnosis and prescription lines.
 */
package com.selvovel.healthlittle.entity;

import java.util.List;

/**
 * 拒绝传递的实体类
 */
public class RefuseEntity extends BaseEntity{

    /**
     * data : {"id":"2","type":"1","quickid":"1","diagnosis":"测试4","prescription":["1|1|1|1","2|2|2|2","3|3|3|3"]}
     */

    public Bean data;

    public class Bean {
        public String id;
        public String type = "0";//判断什么模板
        public String quickid;  //诊断模板id
        public String diagnosis;
        /**
         * Each line packs four values separated by |, as in 1|1|1|1 in the sample; splitting is
         * left to the reader.
         */
        public List<String> prescription;
        public String temple = "";//传过来的诊断名称
    }
}
