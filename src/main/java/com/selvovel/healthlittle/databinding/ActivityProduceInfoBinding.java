/*
 * Gives callers typed access to the title bar and eight text views of the activity_produce_info
 * layout, so they need no id lookups. Both inflate methods end in bind, and bind can also take a
 * root that was inflated elsewhere. bind searches below the root for each view in field order. It
 * builds the instance only when all nine are found; otherwise it throws a NullPointerException
 * that names the first view it did not find.
 */
package com.selvovel.healthlittle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selvovel.healthlittle.R;
import com.selvovel.healthlittle.widget.titlebar.TitleBarLayout;

public final class ActivityProduceInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TitleBarLayout titleBar;

  @NonNull
  public final TextView tvList;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvOpenTime;

  @NonNull
  public final TextView tvPlayTime;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvRole;

  @NonNull
  public final TextView tvStats;

  @NonNull
  public final TextView tvUnmber;

  /**
   * Private, so a binding exists only after bind has found every argument.
   */
  private ActivityProduceInfoBinding(@NonNull LinearLayout rootView,
      @NonNull TitleBarLayout titleBar, @NonNull TextView tvList, @NonNull TextView tvName,
      @NonNull TextView tvOpenTime, @NonNull TextView tvPlayTime, @NonNull TextView tvPrice,
      @NonNull TextView tvRole, @NonNull TextView tvStats, @NonNull TextView tvUnmber) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.tvList = tvList;
    this.tvName = tvName;
    this.tvOpenTime = tvOpenTime;
    this.tvPlayTime = tvPlayTime;
    this.tvPrice = tvPrice;
    this.tvRole = tvRole;
    this.tvStats = tvStats;
    this.tvUnmber = tvUnmber;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityProduceInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProduceInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the inflater build the root's layout params
    // from that parent, while the check below decides whether to attach.
    View root = inflater.inflate(R.layout.activity_produce_info, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, so parent must then be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProduceInfoBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so the missing view can be named in the exception.
    int id;
    // Any failed lookup breaks out of this block and skips the return, so control reaches the
    // lines after the block only with id holding the first missing view's id.
    missingId: {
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

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_open_time;
      TextView tvOpenTime = ViewBindings.findChildViewById(rootView, id);
      if (tvOpenTime == null) {
        break missingId;
      }

      id = R.id.tv_play_time;
      TextView tvPlayTime = ViewBindings.findChildViewById(rootView, id);
      if (tvPlayTime == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_role;
      TextView tvRole = ViewBindings.findChildViewById(rootView, id);
      if (tvRole == null) {
        break missingId;
      }

      id = R.id.tv_stats;
      TextView tvStats = ViewBindings.findChildViewById(rootView, id);
      if (tvStats == null) {
        break missingId;
      }

      id = R.id.tv_unmber;
      TextView tvUnmber = ViewBindings.findChildViewById(rootView, id);
      if (tvUnmber == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other root class fails here with ClassCastException
      // instead of the missing-view error.
      return new ActivityProduceInfoBinding((LinearLayout) rootView, titleBar, tvList, tvName,
          tvOpenTime, tvPlayTime, tvPrice, tvRole, tvStats, tvUnmber);
    }
    // Example: if tv_name is absent, titleBar and tvList are found, id becomes R.id.tv_name, the
    // break lands here and the message ends in id/tv_name; tvOpenTime and the later views are
    // never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
