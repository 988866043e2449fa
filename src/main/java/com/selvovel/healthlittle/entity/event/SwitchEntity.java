/*
 * Carries five values set once by the constructor: is_open and p as ints, and id, price and
 * default_duration as strings. Only getters are public.
 */
package com.selvovel.healthlittle.entity.event;

public class SwitchEntity {

    int is_open;
    String id, price;
    int p;
    String default_duration;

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

    /**
     * Values are stored exactly as passed, with no range or null checks.
     */
    public SwitchEntity(int is_open, String id, String price, int p, String default_duration) {
        this.is_open = is_open;
        this.id = id;
        this.price = price;
        this.p = p;
        this.default_duration = default_duration;
    }
}
