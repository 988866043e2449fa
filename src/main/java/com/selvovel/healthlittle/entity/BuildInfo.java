/*
 * Holds device and app build details, with placeholder defaults, and renders them in toString as a
 * JSON object string.
 */
package com.selvovel.healthlittle.entity;

public class BuildInfo {

    public String pinPai = "未知";//品牌

    public String jiXingBianMa = "未知";//机型编号

    public String jiTongBanBen = "";//Build.VERSION.RELEASE   系统版本

    public int AppBanBen = 0;//app版本  VERSION_CODE

    public String APPBianHao = "";//APP编号  VERSION_NAME

    public String bingMuSanShu = "未知";


    /**
     * Builds the JSON by hand. Every value except AppBanBen is wrapped in quotes, and AppBanBen is
     * written as a bare number. With the defaults the output reads
     * {"pinPai":"未知",...,"AppBanBen":0,...}. A null string field is appended as the text null
     * inside quotes.
     */
    @Override
    public String toString() {
        StringBuilder json = new StringBuilder();
        json.append("{");
        json.append("\"pinPai\":");
        json.append("\"").append(pinPai).append("\",");
        json.append("\"jiXingBianMa\":");
        json.append("\"").append(jiXingBianMa).append("\",");
        json.append("\"jiTongBanBen\":");
        json.append("\"").append(jiTongBanBen).append("\",");
        json.append("\"AppBanBen\":");
        json.append(AppBanBen).append(",");
        json.append("\"APPBianHao\":");
        json.append("\"").append(APPBianHao).append("\",");
        json.append("\"bingMuSanShu\":");
        json.append("\"").append(bingMuSanShu).append("\"");
        json.append("}");
        return json.toString();
    }
}
