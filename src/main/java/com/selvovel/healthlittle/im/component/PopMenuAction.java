/*
 * Holds one pop-up menu entry: a display name plus an icon resource id, both changeable through
 * setters after construction.
 */
package com.selvovel.healthlittle.im.component;

import android.graphics.Bitmap;

/**
 * 弹出菜单的条目数据
 */
public class PopMenuAction {
  private String name;
  private Bitmap icon;
  private int    iconResId;

  public PopMenuAction(String name, int iconResId) {
    this.name = name;
    this.iconResId = iconResId;
  }

  public String getActionName() {
    return name;
  }

  public void setActionName(String name) {
    this.name = name;
  }

  public int getIconResId() {
    return iconResId;
  }

  public void setIconResId(int iconResId) {
    this.iconResId = iconResId;
  }
}
