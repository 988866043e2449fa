/*
 * An event that holds an int type and a string id.
 */
package com.selvovel.healthlittle.event;

public class DelFriendEntity {
        public int type;
        public String id;

        public DelFriendEntity(int type, String id) {
                this.type = type;
                this.id = id;
        }

        /**
         * Returns the id field; there is no separate context value.
         */
        public String getContext() {
                return id;
        }
        public int getType() {
                return type;
        }

}
