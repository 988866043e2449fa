/*
 * Holds typed references to the views of the activity_one_key_continuation layout, whose root is a
 * LinearLayout. bind looks up each of seven required child ids in a fixed order and builds the
 * instance only when all are found. The inflate overloads inflate the layout and hand the result
 * to bind. Callers reach the root through getRoot and the children through the public final
 * fields.
 */
package com.selvovel.healthlittle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.selvovel.healthlittle.R;

/**
 * Typed references to the views of activity_one_key_continuation (XuFangActivity).
 */
public final class ActivityOneKeyContinuationBinding implements ViewBinding {
  /**
   * Private and reachable only through getRoot, which narrows the return type to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout empty;

  @NonNull
  public final RecyclerView rcList;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RelativeLayout rlFinish;

  @NonNull
  public final TextView submit;

  @NonNull
  public final TextView tag;

  @NonNull
  public final TextView tvRight;

  /**
   * Private, so instances come only from bind, after every view has been found.
   */
  private ActivityOneKeyContinuationBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout empty, @NonNull RecyclerView rcList,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RelativeLayout rlFinish,
      @NonNull TextView submit, @NonNull TextView tag, @NonNull TextView tvRight) {
    this.rootView = rootView;
    this.empty = empty;
    this.rcList = rcList;
    this.refreshLayout = refreshLayout;
    this.rlFinish = rlFinish;
    this.submit = submit;
    this.tag = tag;
    this.tvRight = tvRight;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOneKeyContinuationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOneKeyContinuationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the layout's own root is returned; the parent only
    // supplies layout parameters.
    View root = inflater.inflate(R.layout.activity_one_key_continuation, parent, false);
    if (attachToParent) {
      // Passing attachToParent true with a null parent throws a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOneKeyContinuationBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so after a break it names the first view that was not found.
    int id;
    missingId: {
      id = R.id.empty;
      // findChildViewById searches below the root for the view with this id.
      LinearLayout empty = ViewBindings.findChildViewById(rootView, id);
      if (empty == null) {
        break missingId;
      }

      id = R.id.rc_list;
      RecyclerView rcList = ViewBindings.findChildViewById(rootView, id);
      if (rcList == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rl_finish;
      RelativeLayout rlFinish = ViewBindings.findChildViewById(rootView, id);
      if (rlFinish == null) {
        break missingId;
      }

      id = R.id.submit;
      TextView submit = ViewBindings.findChildViewById(rootView, id);
      if (submit == null) {
        break missingId;
      }

      id = R.id.tag;
      TextView tag = ViewBindings.findChildViewById(rootView, id);
      if (tag == null) {
        break missingId;
      }

      id = R.id.tv_right;
      TextView tvRight = ViewBindings.findChildViewById(rootView, id);
      if (tvRight == null) {
        break missingId;
      }

      // Casts the root, so bind throws ClassCastException when given a root that is not a
      // LinearLayout.
      return new ActivityOneKeyContinuationBinding((LinearLayout) rootView, empty, rcList,
          refreshLayout, rlFinish, submit, tag, tvRight);
    }
    // getResourceName turns the numeric id into its full resource name, package:id/entry, for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
