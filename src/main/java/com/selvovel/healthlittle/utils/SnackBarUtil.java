/*
 * Shows one app-wide notice at the top, built from a Snackbar whose own styling is stripped and
 * replaced by an inflated custom view. Tapping it dismisses the bar and opens MessageChatActivity
 * through AppManager. The static field holds the current bar, so each new call dismisses the old
 * one first.
 */
package com.selvovel.healthlittle.utils;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.snackbar.Snackbar;
import com.selvovel.healthlittle.R;
import com.selvovel.healthlittle.app.config.AppManager;
import com.selvovel.healthlittle.ui.conversation.c2c.MessageChatActivity;

/**
 * snackbar 工具类
 */

public class SnackBarUtil {

    public static Snackbar snackbar;

    public static Snackbar showSnackBar(Activity activity,View view, String msg, boolean isLong) {
        if (snackbar != null) {
            snackbar.dismiss();
        }
        // The text is empty because the message goes in the custom view, and setDuration(4000)
        // then replaces the length picked from isLong.
        snackbar = Snackbar.make(view, "", isLong ? Snackbar.LENGTH_LONG : Snackbar.LENGTH_INDEFINITE);
        snackbar.setDuration(4000);
        //---设置显示 ---
        Snackbar.SnackbarLayout sLayout = (Snackbar.SnackbarLayout) snackbar.getView();
        sLayout.setPadding(0, 0, 0, 0);
        sLayout.setElevation(0);
        sLayout.setBackgroundColor(Color.TRANSPARENT);
        //获取Snackbar的布局参数
        ViewGroup.LayoutParams lpParent = sLayout.getLayoutParams();
        //更改Snackabr的布局参数
        FrameLayout.LayoutParams lpFra = new FrameLayout.LayoutParams(lpParent.width, lpParent.height);
        // Gravity TOP moves the bar to the top edge of its parent.
        lpFra.gravity = Gravity.TOP;
        sLayout.setLayoutParams(lpFra);

        View snackView = LayoutInflater.from(activity).inflate(R.layout.layout_snackbar_view, null);
        ((TextView) snackView.findViewById(R.id.textView)).setText(msg);
        LinearLayout root = snackView.findViewById(R.id.root);
        root.setOnClickListener(v-> {
            // The click dismisses whichever bar the static field holds at the time of the click.
            snackbar.dismiss();
            AppManager.sAppManager.startActivity(MessageChatActivity.class);
        });

        //添加View到SnackBar的布局中
        sLayout.addView(snackView);
        snackbar.show();
        return snackbar;
    }

}
