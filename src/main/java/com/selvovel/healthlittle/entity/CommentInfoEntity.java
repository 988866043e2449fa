/*
 * Response wrapper holding a person's name, birthday, sex, profession and an integer cultural
 * field.
 */
package com.selvovel.healthlittle.entity;

public class CommentInfoEntity extends BaseEntity {
    public InfoBean data;

    public static class InfoBean {
        public String name;
        /**
         * 出生年月
         */
        public String birthday;
        public String sex;
        public String profession;
        public int cultural;
    }
}
