/*
 * Holds version data with install and update fields, and several per-store pass flags. isPass
 * combines five of those flags.
 */
package com.selvovel.healthlittle.entity;

public class Version {

    public int server_version;
    /**
     * action_type and updateType default to 1000, and is_required to -1.
     */
    public int action_type = 1000;
    public String update_note;/**描述*/
    public int updateType = 1000;
    public String app_link;
    /**
     * Starts empty, not null.
     */
    public String client_version = "";/**客户端版本号*/
    public int is_required = -1;

    public int isPassHuawei = 0;

    public int isPassXiaomi = 0;

    public int isPassMeizu = 0;

    public int isPassVivo = 0;

    public int isPassOppo = 0;

    public int isPassHonor = 0;

    public int isPassSamsung = 0;


    /**
     * 判断是否是被各大市场审核通过
     */
    public boolean isPass() {
        // Returns true when any of the Huawei, Xiaomi, Meizu, Oppo or Vivo flags is exactly 1. For
        // example, Vivo 1 with the rest 0 gives true, while all 0, the default, gives false, and a
        // value of 2 counts as not passed.
        if (isPassHuawei == 1 || isPassXiaomi == 1
                || isPassMeizu == 1
                || isPassOppo == 1
                || isPassVivo == 1) {
            return true;
        } else {
            return false;
        }
    }

}
