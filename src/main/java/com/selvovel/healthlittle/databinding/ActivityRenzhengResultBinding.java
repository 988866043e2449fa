/*
 * Binds the activity_renzheng_result layout, whose root is a RelativeLayout. It holds eight
 * required children: a RelativeLayout, a TitleBarLayout from this app's widget package and six
 * TextViews. inflate produces the tree and passes it to bind, which finds each child by ID and
 * throws as soon as one is missing. A returned binding therefore has all fields non-null, and
 * getRoot returns the RelativeLayout so no cast is needed.
 */
package com.selvovel.healthlittle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selvovel.healthlittle.R;
import com.selvovel.healthlittle.widget.titlebar.TitleBarLayout;

public final class ActivityRenzhengResultBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Bound from R.id.Toexamine_over; the field keeps the capital first letter of that ID.
   */
  @NonNull
  public final RelativeLayout ToexamineOver;

  @NonNull
  public final TextView createTime;

  @NonNull
  public final TextView push;

  @NonNull
  public final TextView tel;

  @NonNull
  public final TitleBarLayout titleBar;

  /**
   * Bound from R.id.tv_eeor.
   */
  @NonNull
  public final TextView tvEeor;

  @NonNull
  public final TextView updateTime;

  @NonNull
  public final TextView waitTime;

  /**
   * Reached only from bind once every view has been found.
   */
  private ActivityRenzhengResultBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout ToexamineOver, @NonNull TextView createTime, @NonNull TextView push,
      @NonNull TextView tel, @NonNull TitleBarLayout titleBar, @NonNull TextView tvEeor,
      @NonNull TextView updateTime, @NonNull TextView waitTime) {
    this.rootView = rootView;
    this.ToexamineOver = ToexamineOver;
    this.createTime = createTime;
    this.push = push;
    this.tel = tel;
    this.titleBar = titleBar;
    this.tvEeor = tvEeor;
    this.updateTime = updateTime;
    this.waitTime = waitTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRenzhengResultBinding inflate(@NonNull LayoutInflater inflater) {
    // One-argument form: no parent, nothing attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRenzhengResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns this layout's RelativeLayout root, which bind casts.
    // Attaching is then done by hand when requested, and that requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_renzheng_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRenzhengResultBinding bind(@NonNull View rootView) {
    // The first missing view breaks out to the exception below.
    int id;
    // id tracks the lookup in progress. If Toexamine_over is found but create_time is not, the
    // block exits with id equal to R.id.create_time and the later views are never looked up.
    missingId: {
      id = R.id.Toexamine_over;
      RelativeLayout ToexamineOver = ViewBindings.findChildViewById(rootView, id);
      if (ToexamineOver == null) {
        break missingId;
      }

      id = R.id.create_time;
      TextView createTime = ViewBindings.findChildViewById(rootView, id);
      if (createTime == null) {
        break missingId;
      }

      id = R.id.push;
      TextView push = ViewBindings.findChildViewById(rootView, id);
      if (push == null) {
        break missingId;
      }

      id = R.id.tel;
      TextView tel = ViewBindings.findChildViewById(rootView, id);
      if (tel == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBarLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_eeor;
      TextView tvEeor = ViewBindings.findChildViewById(rootView, id);
      if (tvEeor == null) {
        break missingId;
      }

      id = R.id.update_time;
      TextView updateTime = ViewBindings.findChildViewById(rootView, id);
      if (updateTime == null) {
        break missingId;
      }

      id = R.id.wait_time;
      TextView waitTime = ViewBindings.findChildViewById(rootView, id);
      if (waitTime == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, matching getRoot's return type; another root type
      // throws ClassCastException.
      return new ActivityRenzhengResultBinding((RelativeLayout) rootView, ToexamineOver, createTime,
          push, tel, titleBar, tvEeor, updateTime, waitTime);
    }
    // The exception message carries the resource name of the first missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
