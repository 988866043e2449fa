/*
 * Gives typed access to the views of the item_live layout through one immutable binding object.
 * Callers either inflate the layout with one of the two inflate overloads or pass an existing root
 * to bind; both paths end in bind, which checks eight required children in a fixed order and
 * either constructs the binding or throws a NullPointerException carrying the resource name of the
 * first one missing.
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

public final class ItemLiveBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Not a child: bind stores the cast root here, so item and getRoot refer to the same
   * LinearLayout.
   */
  @NonNull
  public final LinearLayout item;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ImageView ivTag;

  @NonNull
  public final ImageView liveUnred;

  @NonNull
  public final LinearLayout llTag;

  @NonNull
  public final RelativeLayout rlBg;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvUnred;

  private ItemLiveBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout item,
      @NonNull ImageView ivIcon, @NonNull ImageView ivTag, @NonNull ImageView liveUnred,
      @NonNull LinearLayout llTag, @NonNull RelativeLayout rlBg, @NonNull TextView time,
      @NonNull TextView title, @NonNull TextView tvUnred) {
    this.rootView = rootView;
    this.item = item;
    this.ivIcon = ivIcon;
    this.ivTag = ivTag;
    this.liveUnred = liveUnred;
    this.llTag = llTag;
    this.rlBg = rlBg;
    this.time = time;
    this.title = title;
    this.tvUnred = tvUnred;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for a detached inflate; the caller adds the returned root to a hierarchy itself if
   * needed.
   */
  @NonNull
  public static ItemLiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded, so the inflater returns the layout root instead of the
    // parent; with a parent given, that root still receives matching layout params before the
    // optional addView.
    View root = inflater.inflate(R.layout.item_live, parent, false);
    // Relies on parent being non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLiveBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the first missing one can be reported.
    int id;
    missingId: {
      // This cast runs first, so a root of another type fails with ClassCastException before any
      // id check.
      LinearLayout item = (LinearLayout) rootView;

      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.iv_tag;
      ImageView ivTag = ViewBindings.findChildViewById(rootView, id);
      if (ivTag == null) {
        break missingId;
      }

      id = R.id.live_unred;
      ImageView liveUnred = ViewBindings.findChildViewById(rootView, id);
      if (liveUnred == null) {
        break missingId;
      }

      id = R.id.ll_tag;
      LinearLayout llTag = ViewBindings.findChildViewById(rootView, id);
      if (llTag == null) {
        break missingId;
      }

      id = R.id.rl_bg;
      RelativeLayout rlBg = ViewBindings.findChildViewById(rootView, id);
      if (rlBg == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_unred;
      TextView tvUnred = ViewBindings.findChildViewById(rootView, id);
      if (tvUnred == null) {
        break missingId;
      }

      return new ItemLiveBinding((LinearLayout) rootView, item, ivIcon, ivTag, liveUnred, llTag,
          rlBg, time, title, tvUnred);
    }
    // Reached only through a break. Example: with every view present except rl_bg, the chain of
    // checks stops at rl_bg, id equals R.id.rl_bg, and the message names that id rather than later
    // absent views such as title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
