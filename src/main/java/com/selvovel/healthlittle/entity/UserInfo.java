/*
 * Holds login identity fields as strings. A new instance has only token set, to empty, and the
 * others null. refreshData copies all six fields from another instance, testTokenData sets a token
 * with -1 markers, clearData empties all six, and tojSONString builds a JSON-style string from
 * them.
 */
package com.selvovel.healthlittle.entity;

public class UserInfo {



    public String account_number;
    public String unionid;
    public String phone;
    public String token;
    public String sign;
    public String unitid;

    public UserInfo(){
        // Only token is initialized, so the other five fields stay null until refreshData or
        // clearData runs.
        token ="";
    }



    public void refreshData(UserInfo userInfo) {
        // Copies all six fields from the argument. A null argument throws NullPointerException.
        unionid = userInfo.unionid;
        phone = userInfo.phone;
        token = userInfo.token;
        sign =userInfo.sign;
        unitid =userInfo.unitid;
        account_number =userInfo.account_number;
    }
    public void testTokenData(String token) {
        // Sets only token, sign and account_number. unionid, phone and unitid keep their current
        // values.
        this.token = token;
        sign = "-1";
        account_number = "-1";
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void clearData() {
        // Sets every field to an empty string rather than null, so tojSONString after this gives
        // empty quoted values.
        unionid = "";
        phone ="";
        token ="";
        sign ="";
        unitid ="";
        account_number ="";

    }
    public String tojSONString() {
        // Concatenates values as they are, with no escaping. A null field appears as the text null
        // inside quotes: a fresh instance gives "unionid":"null" but "token":"".
        return "{\"unionid\":\""+unionid+"\","+
                "\"phone\":\""+phone+"\","+
                "\"token\":\""+token+"\","+
                "\"sign\":\""+sign+"\","+
                "\"unitid\":\""+unitid+"\","+
                "\"account_number\":\""+account_number+"\"}";
    }
}
