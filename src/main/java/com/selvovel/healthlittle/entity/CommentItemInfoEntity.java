/*
 * Adds to BaseEntity a data payload whose Bean carries an integer list.
 */
package com.selvovel.healthlittle.entity;

import java.util.List;

public class CommentItemInfoEntity extends BaseEntity {

    public Bean data;

    public class Bean {
        public List<Integer> measure_id_t;
    }

}
