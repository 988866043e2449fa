/*
 * Lists service items, each DataBean an id, name, description and int status.
 */
package com.selvovel.healthlittle.entity;

import java.util.List;

/**
 * @Description  服务圈实体类
 */
public class ServiceItemEntity extends BaseEntity {

    /**
     * data : [{"id":"1","name":"随访","describe":"随访描述","status":1},{"id":"2","name":"qita","describe":"qitahaahahahahah","status":1},{"id":"3","name":"咨询","describe":"咨询描述","status":1}]
     */

    public List<DataBean> data;

    public class DataBean {
        /**
         * id : 1
         * name : 随访
         * describe : 随访描述
         * status : 1
         */

        public String id;
        public String name;
        public String describe;
        /**
         * status is the only int; every item in the sample has status 1.
         */
        public int status;
    }
}
