/*
 * Carries an integer type tag plus up to three strings, set by whichever constructor is called;
 * only type and context have getters, and context1 and context2 are read through the public
 * fields.
 */
package com.selvovel.healthlittle.entity.event;

/**
 * Generic event payload. context1 and context2 stay null unless one of the longer constructors is
 * used.
 */
public class CommonEntity {
        public int type;
        public String context;
        public String context1;
        public String context2;

        public CommonEntity(int type, String context) {
                this.type = type;
                this.context = context;
        }

        public String getContext() {
                return context;
        }
        public int getType() {
                return type;
        }

        /**
         * Each constructor assigns its fields directly instead of chaining, so any new field must
         * be set in all three.
         */
        public CommonEntity(int type, String context, String context1) {
                this.type = type;
                this.context = context;
                this.context1 = context1;
        }

        public CommonEntity(int type, String context, String context1,String context2) {
                this.type = type;
                this.context = context;
                this.context1 = context1;
                this.context2 = context2;
        }
}
