/*
 * Response whose data is an ArrayList of strings.
 */
package com.selvovel.healthlittle.entity;

import java.util.ArrayList;

public class LogImage extends BaseEntity{

    public ArrayList<String> data;
}
