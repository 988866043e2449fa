/*
 * Pairs a count and a drug value, both held as strings.
 */
package com.selvovel.healthlittle.entity;

public class SelectHealthEntity {

    public String count;
    public String drug;
}
