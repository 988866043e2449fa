/*
 * Holds one popup menu action as a display name and an icon resource ID.
 */
package com.selvovel.healthlittle.im.popup;

public class PopModel {
    public String actionName;
    public int iconResId;


    public PopModel(String actionName, int iconResId) {
        this.actionName = actionName;
        this.iconResId = iconResId;
    }
}
