package com.selvovel.healthlittle.entity.event;

public class Event {
        /**
         * Static but not final, so these code values can be reassigned.
         */
        public static int MAIN_ENEVT_CODE = 1000;
        public static int MAIN_ENEVT_UNREAD_CODE = 1001;
        public static int MAIN_REVOKED_CODE = 1002;
        public static int MAIN_REVOKED_RE_CODE = 1003;
        public static int MAIN_WORKS_CODE = 1004;
        public static int MAIN_LIVE_CODE = 1005;
        public int code;
        /**
         * Text that goes with the code, e.g. the revoked message's text or sequence; null otherwise.
         */
        public String data;
        public Event(int code) {this.code = code;}
        public Event(int code, String data) {
                this.code = code;
                this.data = data;
        }
        public int getCode() {
                return code;
        }
}
