/*
 * Gives typed access to the two children of the activity_chat_service_record layout, a
 * RecyclerView and a TitleBarLayout, under a LinearLayout root. Callers either inflate the layout,
 * which then calls bind, or bind an existing view. Both paths reach the private constructor only
 * when both children are found.
 */
package com.selvovel.healthlittle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selvovel.healthlittle.R;
import com.selvovel.healthlittle.widget.titlebar.TitleBarLayout;

public final class ActivityChatServiceRecordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView chatServicerecord;

  @NonNull
  public final TitleBarLayout titleBar;

  private ActivityChatServiceRecordBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView chatServicerecord, @NonNull TitleBarLayout titleBar) {
    this.rootView = rootView;
    this.chatServicerecord = chatServicerecord;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChatServiceRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChatServiceRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and attaching by hand keeps the returned root equal to the inflated view,
    // which bind needs as the root to search and cast.
    View root = inflater.inflate(R.layout.activity_chat_service_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChatServiceRecordBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // With only two lookups, id ends as chat_servicerecord or title_bar when the block is left by
    // break.
    missingId: {
      id = R.id.chat_servicerecord;
      RecyclerView chatServicerecord = ViewBindings.findChildViewById(rootView, id);
      if (chatServicerecord == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBarLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      return new ActivityChatServiceRecordBinding((LinearLayout) rootView, chatServicerecord,
          titleBar);
    }
    // Thrown as NullPointerException, so a layout missing either view fails at bind time rather
    // than on later use of a field.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
