/*
 * An event that carries only an integer code.
 */
package com.selvovel.healthlittle.event;

public class Event {
        /**
         * Public static values that callers can pass to the constructor as code; they are not
         * final.
         */
        public static int MAIN_ENEVT_CODE = 1000;
        public static int MAIN_ENEVT_UNREAD_CODE = 1001;
        public int code;
        public Event(int code) {this.code = code;}
        public int getCode() {
                return code;
        }
}
