/*
 * An immutable event that carries one code string, set in the constructor and read through
 * getWXCode.
 */
package com.selvovel.healthlittle.entity.event;

public class WXLoginEvent {

        private String WXCode;

        public WXLoginEvent(String WXCode) {
                this.WXCode = WXCode;
        }

        public String getWXCode() {
                return WXCode;
        }
}
