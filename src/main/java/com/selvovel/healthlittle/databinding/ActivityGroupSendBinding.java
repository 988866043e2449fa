/*
 * Binds the six required views of the activity_group_send layout to typed fields behind a
 * LinearLayout root. inflate inflates without attaching, optionally adds the root to a parent,
 * then calls bind, which looks up im_send, isempty, recyclerview, refreshLayout, title_bar and
 * wx_send in that order. A binding is returned only when all six are found; the first missing one
 * ends bind with a NullPointerException naming its resource.
 */
package com.selvovel.healthlittle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selvovel.healthlittle.R;
import com.selvovel.healthlittle.widget.titlebar.TitleBarLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityGroupSendBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Filled from R.id.im_send; like wxSend from R.id.wx_send, the field name drops the underscore
   * and capitalises the next letter, while isempty keeps its all-lowercase id.
   */
  @NonNull
  public final RelativeLayout imSend;

  @NonNull
  public final RelativeLayout isempty;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TitleBarLayout titleBar;

  @NonNull
  public final RelativeLayout wxSend;

  /**
   * Stores the six views as given; bind is its only caller and has already checked each one.
   */
  private ActivityGroupSendBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout imSend, @NonNull RelativeLayout isempty,
      @NonNull RecyclerView recyclerview, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull TitleBarLayout titleBar, @NonNull RelativeLayout wxSend) {
    this.rootView = rootView;
    this.imSend = imSend;
    this.isempty = isempty;
    this.recyclerview = recyclerview;
    this.refreshLayout = refreshLayout;
    this.titleBar = titleBar;
    this.wxSend = wxSend;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGroupSendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true, because it then receives addView;
   * otherwise it may be null.
   */
  @NonNull
  public static ActivityGroupSendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_group_send, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGroupSendBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.im_send;
      RelativeLayout imSend = ViewBindings.findChildViewById(rootView, id);
      if (imSend == null) {
        break missingId;
      }

      id = R.id.isempty;
      RelativeLayout isempty = ViewBindings.findChildViewById(rootView, id);
      if (isempty == null) {
        break missingId;
      }

      id = R.id.recyclerview;
      RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
      if (recyclerview == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBarLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // wx_send is checked last, so a layout missing it passes every earlier lookup and only then
      // breaks with id equal to R.id.wx_send.
      id = R.id.wx_send;
      RelativeLayout wxSend = ViewBindings.findChildViewById(rootView, id);
      if (wxSend == null) {
        break missingId;
      }

      return new ActivityGroupSendBinding((LinearLayout) rootView, imSend, isempty, recyclerview,
          refreshLayout, titleBar, wxSend);
    }
    // id still holds the value set just before the failing lookup, and getResourceName turns it
    // into the text of the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
