/*
 * Item holding a src string, an int time, an ext string, a boolean bf and an is_type string, built
 * through a four-argument constructor and read through getters for all five fields.
 */
package com.selvovel.healthlittle.mvp.model.entity;

public class SrcVoideBean {
    public String src;
    public int time;
    public String is_type;
    public String ext;
    public boolean bf;

    public SrcVoideBean(String src, int time, String ext, boolean bf) {
        this.src = src;
        this.time = time;
        this.ext = ext;
        this.bf = bf;
        this.is_type = is_type;
    }

    public String getSrc() {
        return src;
    }

    public int getTime() {
        return time;
    }

    public String getExt() {
        return ext;
    }

    public boolean isBf() {
        return bf;
    }

    public String getIs_type() {
        return is_type;
    }

}
