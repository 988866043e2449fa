/*
 * Maps the twelve required views of the activity_authorization layout, under a LinearLayout root,
 * onto public final fields. inflate parses the layout without attaching it, adds it to a parent
 * only on request, and calls bind on the root. bind resolves the IDs one after another, from
 * auto_recyclerview through tv_auto_time. It constructs the binding only if none is missing and
 * otherwise throws a NullPointerException naming the first absent ID. Afterwards the fields are
 * read directly and getRoot supplies the root for display.
 */
package com.selvovel.healthlittle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selvovel.healthlittle.R;
import com.selvovel.healthlittle.widget.titlebar.TitleBarLayout;

public final class ActivityAuthorizationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView autoRecyclerview;

  @NonNull
  public final ImageView ivState;

  @NonNull
  public final TextView moneys;

  @NonNull
  public final RelativeLayout rlCode;

  @NonNull
  public final RelativeLayout rlState;

  @NonNull
  public final TextView secondTag;

  @NonNull
  public final TitleBarLayout titleBar;

  @NonNull
  public final TextView trinhTag;

  @NonNull
  public final TextView tvAction;

  @NonNull
  public final TextView tvAutoMoney;

  @NonNull
  public final TextView tvAutoSource;

  @NonNull
  public final TextView tvAutoTime;

  /**
   * Private and called only from bind, so each of the twelve views is known to be non-null when
   * stored.
   */
  private ActivityAuthorizationBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView autoRecyclerview, @NonNull ImageView ivState, @NonNull TextView moneys,
      @NonNull RelativeLayout rlCode, @NonNull RelativeLayout rlState,
      @NonNull TextView secondTag, @NonNull TitleBarLayout titleBar,
      @NonNull TextView trinhTag, @NonNull TextView tvAction, @NonNull TextView tvAutoMoney,
      @NonNull TextView tvAutoSource, @NonNull TextView tvAutoTime) {
    this.rootView = rootView;
    this.autoRecyclerview = autoRecyclerview;
    this.ivState = ivState;
    this.moneys = moneys;
    this.rlCode = rlCode;
    this.rlState = rlState;
    this.secondTag = secondTag;
    this.titleBar = titleBar;
    this.trinhTag = trinhTag;
    this.tvAction = tvAction;
    this.tvAutoMoney = tvAutoMoney;
    this.tvAutoSource = tvAutoSource;
    this.tvAutoTime = tvAutoTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAuthorizationBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut that inflates with no parent and leaves the result detached for the caller to
    // place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAuthorizationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate's return value as the layout root rather than parent; parent
    // still supplies layout params. The manual addView needs a non-null parent when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.activity_authorization, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAuthorizationBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so on a break it names the view that was missing; e.g.
    // when all views up to rl_state are found but second_tag is absent, the message reports
    // second_tag.
    missingId: {
      id = R.id.auto_recyclerview;
      RecyclerView autoRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (autoRecyclerview == null) {
        break missingId;
      }

      id = R.id.iv_state;
      ImageView ivState = ViewBindings.findChildViewById(rootView, id);
      if (ivState == null) {
        break missingId;
      }

      id = R.id.moneys;
      TextView moneys = ViewBindings.findChildViewById(rootView, id);
      if (moneys == null) {
        break missingId;
      }

      id = R.id.rl_code;
      RelativeLayout rlCode = ViewBindings.findChildViewById(rootView, id);
      if (rlCode == null) {
        break missingId;
      }

      id = R.id.rl_state;
      RelativeLayout rlState = ViewBindings.findChildViewById(rootView, id);
      if (rlState == null) {
        break missingId;
      }

      id = R.id.second_tag;
      TextView secondTag = ViewBindings.findChildViewById(rootView, id);
      if (secondTag == null) {
        break missingId;
      }

      // If a view with this ID exists but is not a TitleBarLayout, the assignment throws
      // ClassCastException instead of taking the missing-view path; the same holds for every typed
      // lookup here.
      id = R.id.title_bar;
      TitleBarLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.trinh_tag;
      TextView trinhTag = ViewBindings.findChildViewById(rootView, id);
      if (trinhTag == null) {
        break missingId;
      }

      id = R.id.tv_action;
      TextView tvAction = ViewBindings.findChildViewById(rootView, id);
      if (tvAction == null) {
        break missingId;
      }

      id = R.id.tv_auto_money;
      TextView tvAutoMoney = ViewBindings.findChildViewById(rootView, id);
      if (tvAutoMoney == null) {
        break missingId;
      }

      id = R.id.tv_auto_source;
      TextView tvAutoSource = ViewBindings.findChildViewById(rootView, id);
      if (tvAutoSource == null) {
        break missingId;
      }

      id = R.id.tv_auto_time;
      TextView tvAutoTime = ViewBindings.findChildViewById(rootView, id);
      if (tvAutoTime == null) {
        break missingId;
      }

      // Only reached when all twelve views resolved; the cast of rootView is the last check.
      return new ActivityAuthorizationBinding((LinearLayout) rootView, autoRecyclerview, ivState,
          moneys, rlCode, rlState, secondTag, titleBar, trinhTag, tvAction, tvAutoMoney,
          tvAutoSource, tvAutoTime);
    }
    // Converts the recorded ID to its package:id/entry name so the exception names the layout ID
    // that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
