/*
 * Holds an inquiry id, name and content; content starts empty, not null.
 */
package com.selvovel.healthlittle.entity;

public class EndServiceNew {
    public String inquiry_id;
    public String inquiry_name;
    public String inquiry_content = "";
}
