/*
 * Builds a full-width popup below an anchor view, sized to fill the visible window under it, shows
 * it at once and returns it so the caller can dismiss it later.
 */
package com.selvovel.healthlittle.utils;

import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * 弹窗
 */

public class PopWindowUtil {

  public static PopupWindow popupWindow(View view,View anchor){
    Rect frame = new Rect();
    anchor.getWindowVisibleDisplayFrame(frame);
    int[] location = new int[2];
    anchor.getLocationOnScreen(location);
    // Height example: a frame bottom of 2000, an anchor top of 300 and an anchor height of 100
    // give 1600.
    PopupWindow popupWindow = new PopupWindow(view,
      ViewGroup.LayoutParams.MATCH_PARENT,
      frame.bottom-location[1]-anchor.getHeight());
    //点击窗口外消失
    popupWindow.setOutsideTouchable(true);
    popupWindow.setFocusable(true);
    popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    popupWindow.showAsDropDown(anchor);
    return popupWindow;
  }


}
