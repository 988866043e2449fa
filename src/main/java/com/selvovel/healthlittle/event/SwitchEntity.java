/*
 * An event that holds a switch state together with its id, price, p value and default_duration.
 * All five are set by the constructor and read back through getters.
 */
package com.selvovel.healthlittle.event;

public class SwitchEntity {

        public int is_open;
        public String id;
        public int p;
        public String price;
        public String default_duration;

        /**
         * The parameter order is is_open, id, price, p, default_duration, so price comes before p,
         * unlike the field order. is_open and p are both ints, so swapping them still compiles.
         */
        public SwitchEntity(int is_open, String id, String price,int p,String default_duration) {
                this.is_open = is_open;
                this.id = id;
                this.price = price;
                this.p= p;
                this.default_duration = default_duration;
        }

        public String getDefault_duration() {
                return default_duration;
        }

        public String getId() {
                return id;
        }

        public int getIs_open() {
                return is_open;
        }

        public int getP() {
                return p;
        }

        public String getPrice() {
                return price;
        }
}
