/*
 * Binds the activity_card layout, whose root is a RelativeLayout rather than the LinearLayout used
 * by similar layouts. It resolves thirteen children: TextViews, LinearLayouts, six ImageViews
 * numbered iv01 to iv06, a plain View and a TitleBarLayout. Both inflate overloads build the tree
 * and end in bind. bind checks every child in a fixed order and returns one binding whose fields
 * stay fixed for its lifetime.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selvovel.healthlittle.R;
import com.selvovel.healthlittle.widget.titlebar.TitleBarLayout;

public final class ActivityCardBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView authFinish;

  @NonNull
  public final LinearLayout dectorShow;

  @NonNull
  public final ImageView iv01;

  @NonNull
  public final ImageView iv02;

  @NonNull
  public final ImageView iv03;

  @NonNull
  public final ImageView iv04;

  @NonNull
  public final ImageView iv05;

  @NonNull
  public final ImageView iv06;

  /**
   * Typed as plain View, so any kind of view carrying this id satisfies the lookup.
   */
  @NonNull
  public final View line;

  @NonNull
  public final LinearLayout rl1;

  @NonNull
  public final LinearLayout rl2;

  @NonNull
  public final TitleBarLayout titleBar;

  @NonNull
  public final TextView tvType;

  /**
   * Private, with thirteen non-null children plus the root; bind is the only place that supplies
   * them, and only after every lookup has succeeded.
   */
  private ActivityCardBinding(@NonNull RelativeLayout rootView, @NonNull TextView authFinish,
      @NonNull LinearLayout dectorShow, @NonNull ImageView iv01, @NonNull ImageView iv02,
      @NonNull ImageView iv03, @NonNull ImageView iv04, @NonNull ImageView iv05,
      @NonNull ImageView iv06, @NonNull View line, @NonNull LinearLayout rl1,
      @NonNull LinearLayout rl2, @NonNull TitleBarLayout titleBar, @NonNull TextView tvType) {
    this.rootView = rootView;
    this.authFinish = authFinish;
    this.dectorShow = dectorShow;
    this.iv01 = iv01;
    this.iv02 = iv02;
    this.iv03 = iv03;
    this.iv04 = iv04;
    this.iv05 = iv05;
    this.iv06 = iv06;
    this.line = line;
    this.rl1 = rl1;
    this.rl2 = rl2;
    this.titleBar = titleBar;
    this.tvType = tvType;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the RelativeLayout root, matching the cast in bind; callers pass this to
    // setContentView or add it to a parent.
    return rootView;
  }

  @NonNull
  public static ActivityCardBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is inflated without a container and comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params because attachToRoot is false; the real attach happens
    // by addView below. A true attachToParent with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCardBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one ends in the exception below.
    int id;
    missingId: {
      id = R.id.auth_finish;
      TextView authFinish = ViewBindings.findChildViewById(rootView, id);
      if (authFinish == null) {
        break missingId;
      }

      id = R.id.dector_show;
      LinearLayout dectorShow = ViewBindings.findChildViewById(rootView, id);
      if (dectorShow == null) {
        break missingId;
      }

      // The six ImageViews are checked in numeric order, so if iv03 is the only one absent, iv01
      // and iv02 succeed and the search stops at iv03.
      id = R.id.iv01;
      ImageView iv01 = ViewBindings.findChildViewById(rootView, id);
      if (iv01 == null) {
        break missingId;
      }

      id = R.id.iv02;
      ImageView iv02 = ViewBindings.findChildViewById(rootView, id);
      if (iv02 == null) {
        break missingId;
      }

      id = R.id.iv03;
      ImageView iv03 = ViewBindings.findChildViewById(rootView, id);
      if (iv03 == null) {
        break missingId;
      }

      id = R.id.iv04;
      ImageView iv04 = ViewBindings.findChildViewById(rootView, id);
      if (iv04 == null) {
        break missingId;
      }

      id = R.id.iv05;
      ImageView iv05 = ViewBindings.findChildViewById(rootView, id);
      if (iv05 == null) {
        break missingId;
      }

      id = R.id.iv06;
      ImageView iv06 = ViewBindings.findChildViewById(rootView, id);
      if (iv06 == null) {
        break missingId;
      }

      // Any view type passes here because the variable is a View; the other lookups also depend on
      // their declared types matching the layout.
      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.rl1;
      LinearLayout rl1 = ViewBindings.findChildViewById(rootView, id);
      if (rl1 == null) {
        break missingId;
      }

      id = R.id.rl2;
      LinearLayout rl2 = ViewBindings.findChildViewById(rootView, id);
      if (rl2 == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBarLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_type;
      TextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      // The cast to RelativeLayout comes after all thirteen lookups succeed; a root of another
      // type throws ClassCastException at this point.
      return new ActivityCardBinding((RelativeLayout) rootView, authFinish, dectorShow, iv01, iv02,
          iv03, iv04, iv05, iv06, line, rl1, rl2, titleBar, tvType);
    }
    // id holds the last id assigned, which is the lookup that failed. For example, with rl1 and
    // tv_type both missing, the message names rl1, because tv_type is never reached.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
