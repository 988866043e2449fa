/*
 * Binds the seven required views of the activity_produce_code_info layout to public final fields:
 * a RelativeLayout, a TitleBarLayout and five TextViews. The inflate methods build the tree and
 * call bind. bind checks the ids in a fixed order and either builds the object or throws naming
 * the first missing id.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selvovel.healthlittle.R;
import com.selvovel.healthlittle.widget.titlebar.TitleBarLayout;

/**
 * Instances come only from bind, so each field points at a view found under the same root.
 */
public final class ActivityProduceCodeInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout rlProduceCode;

  @NonNull
  public final TitleBarLayout titleBar;

  @NonNull
  public final TextView tvList;

  @NonNull
  public final TextView tvMun;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvSumint;

  @NonNull
  public final TextView tvTime;

  private ActivityProduceCodeInfoBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout rlProduceCode, @NonNull TitleBarLayout titleBar,
      @NonNull TextView tvList, @NonNull TextView tvMun, @NonNull TextView tvPrice,
      @NonNull TextView tvSumint, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.rlProduceCode = rlProduceCode;
    this.titleBar = titleBar;
    this.tvList = tvList;
    this.tvMun = tvMun;
    this.tvPrice = tvPrice;
    this.tvSumint = tvSumint;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityProduceCodeInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProduceCodeInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the layout's own root as the result; with true the inflater would return
    // the parent and bind would search the wrong view.
    View root = inflater.inflate(R.layout.activity_produce_code_info, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProduceCodeInfoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Example: if rl_produce_code and title_bar are present but tv_list is not, the break leaves
    // id at R.id.tv_list, and the four ids after it are never checked.
    missingId: {
      id = R.id.rl_produce_code;
      RelativeLayout rlProduceCode = ViewBindings.findChildViewById(rootView, id);
      if (rlProduceCode == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBarLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_list;
      TextView tvList = ViewBindings.findChildViewById(rootView, id);
      if (tvList == null) {
        break missingId;
      }

      id = R.id.tv_mun;
      TextView tvMun = ViewBindings.findChildViewById(rootView, id);
      if (tvMun == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_sumint;
      TextView tvSumint = ViewBindings.findChildViewById(rootView, id);
      if (tvSumint == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // The cast to LinearLayout requires the layout's top element to be one.
      return new ActivityProduceCodeInfoBinding((LinearLayout) rootView, rlProduceCode, titleBar,
          tvList, tvMun, tvPrice, tvSumint, tvTime);
    }
    // Turns the leftover id into its full resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
