/*
 * Binds the activity_live_info layout: its LinearLayout root, exposed both through getRoot and as
 * activityLiveInfo, plus three children looked up by id. The inflate overloads build the tree and
 * delegate to bind. bind checks center_title, rl_finish and rl_share in that order and throws on
 * the first one missing; otherwise it returns a fully populated binding that cannot change.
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

public final class ActivityLiveInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same reference as rootView; bind obtains it by casting the root rather than by an id lookup.
   */
  @NonNull
  public final LinearLayout activityLiveInfo;

  @NonNull
  public final TextView centerTitle;

  @NonNull
  public final RelativeLayout rlFinish;

  @NonNull
  public final RelativeLayout rlShare;

  private ActivityLiveInfoBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout activityLiveInfo, @NonNull TextView centerTitle,
      @NonNull RelativeLayout rlFinish, @NonNull RelativeLayout rlShare) {
    this.rootView = rootView;
    this.activityLiveInfo = activityLiveInfo;
    this.centerTitle = centerTitle;
    this.rlFinish = rlFinish;
    this.rlShare = rlShare;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLiveInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so nothing is attached and the root carries no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLiveInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_live_info, parent, false);
    // A true attachToParent requires parent to be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLiveInfoBinding bind(@NonNull View rootView) {
    // The root view itself is the activityLiveInfo layout.
    LinearLayout activityLiveInfo = (LinearLayout) rootView;

    int id;
    missingId: {
      // If both center_title and rl_share are absent, the exception names center_title, the first
      // id checked.
      id = R.id.center_title;
      TextView centerTitle = ViewBindings.findChildViewById(rootView, id);
      if (centerTitle == null) {
        break missingId;
      }

      id = R.id.rl_finish;
      RelativeLayout rlFinish = ViewBindings.findChildViewById(rootView, id);
      if (rlFinish == null) {
        break missingId;
      }

      id = R.id.rl_share;
      RelativeLayout rlShare = ViewBindings.findChildViewById(rootView, id);
      if (rlShare == null) {
        break missingId;
      }

      return new ActivityLiveInfoBinding((LinearLayout) rootView, activityLiveInfo, centerTitle,
          rlFinish, rlShare);
    }
    // id still holds the last value assigned before the break, which is the id of the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
