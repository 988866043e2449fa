/*
 * Binds the views of the item_ling_bei layout so callers reach them as typed final fields instead
 * of repeated id lookups. Either inflate overload creates the layout and hands its root to bind,
 * which finds each required child by id, builds the binding through the private constructor, and
 * throws a NullPointerException naming the first id it cannot find. The root must be a
 * LinearLayout, and the same view is exposed both through getRoot and through the item field.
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

public final class ItemLingBeiBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView: bind casts the root itself rather than looking up a child.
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

  private ItemLingBeiBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout item,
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
   * Inflates with no parent, so the root gets no parent-derived layout params and is not attached.
   */
  @NonNull
  public static ItemLingBeiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLingBeiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the inflated root rather than the parent, while a
    // non-null parent still supplies layout params; attaching is done separately below and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_ling_bei, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLingBeiBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the first missing one can be reported.
    int id;
    missingId: {
      // Throws ClassCastException if the layout root is not a LinearLayout, before any id is
      // checked.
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

      return new ItemLingBeiBinding((LinearLayout) rootView, item, ivIcon, ivTag, liveUnred, llTag,
          rlBg, time, title, tvUnred);
    }
    // Example: if iv_icon and iv_tag are found but live_unred is not, id still holds
    // R.id.live_unred here, so the message ends with its resource name in package:id/live_unred
    // form. Lookups run in field order, so only the first missing view is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
