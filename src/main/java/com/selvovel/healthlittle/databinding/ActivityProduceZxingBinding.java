/*
 * Holds eighteen views of the activity_produce_zxing layout in typed public fields: eleven text
 * views, three image views, three relative layouts and a nested linear layout. Each inflate method
 * ends in bind, and bind can also be called on a root that was inflated elsewhere. bind searches
 * below the root for each id in the order the fields are declared. It returns a binding only when
 * every view is found, and otherwise throws a NullPointerException naming the first id it could
 * not find.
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

public final class ActivityProduceZxingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView head;

  @NonNull
  public final ImageView im1;

  @NonNull
  public final ImageView im2;

  @NonNull
  public final ImageView ivCode;

  @NonNull
  public final TextView num;

  @NonNull
  public final TextView order;

  @NonNull
  public final TextView push;

  @NonNull
  public final RelativeLayout rl1;

  @NonNull
  public final RelativeLayout rl2;

  @NonNull
  public final RelativeLayout rlFinish;

  /**
   * Found by a search below the root, so it never refers to the root view itself.
   */
  @NonNull
  public final LinearLayout saveLayout;

  /**
   * Holds the view whose id is tv_1, not the view whose id is tv1; that view is in tv11.
   */
  @NonNull
  public final TextView tv1;

  /**
   * Holds the view whose id is tv1; keep it apart from tv1, which holds the view with id tv_1.
   */
  @NonNull
  public final TextView tv11;

  /**
   * Holds the view with id tv_2, while the view with id tv2 goes to tv21.
   */
  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tv21;

  @NonNull
  public final TextView tv3;

  @NonNull
  public final TextView tv4;

  @NonNull
  public final TextView tv5;

  /**
   * Private; bind calls it only after all eighteen lookups have succeeded.
   */
  private ActivityProduceZxingBinding(@NonNull LinearLayout rootView, @NonNull TextView head,
      @NonNull ImageView im1, @NonNull ImageView im2, @NonNull ImageView ivCode,
      @NonNull TextView num, @NonNull TextView order, @NonNull TextView push,
      @NonNull RelativeLayout rl1, @NonNull RelativeLayout rl2, @NonNull RelativeLayout rlFinish,
      @NonNull LinearLayout saveLayout, @NonNull TextView tv1, @NonNull TextView tv11,
      @NonNull TextView tv2, @NonNull TextView tv21, @NonNull TextView tv3, @NonNull TextView tv4,
      @NonNull TextView tv5) {
    this.rootView = rootView;
    this.head = head;
    this.im1 = im1;
    this.im2 = im2;
    this.ivCode = ivCode;
    this.num = num;
    this.order = order;
    this.push = push;
    this.rl1 = rl1;
    this.rl2 = rl2;
    this.rlFinish = rlFinish;
    this.saveLayout = saveLayout;
    this.tv1 = tv1;
    this.tv11 = tv11;
    this.tv2 = tv2;
    this.tv21 = tv21;
    this.tv3 = tv3;
    this.tv4 = tv4;
    this.tv5 = tv5;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityProduceZxingBinding inflate(@NonNull LayoutInflater inflater) {
    // Behaves like the three-argument form with a null parent and no attaching, so the returned
    // root has no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProduceZxingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A parent, when one is given, only supplies layout params during inflation; attaching happens
    // separately below, so the flag alone decides it.
    View root = inflater.inflate(R.layout.activity_produce_zxing, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true, and that case needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProduceZxingBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so the missing view can be named in the exception.
    int id;
    // A break from any lookup skips the constructor call and falls through to the throw, with id
    // still holding the id that was not found.
    missingId: {
      id = R.id.head;
      TextView head = ViewBindings.findChildViewById(rootView, id);
      if (head == null) {
        break missingId;
      }

      id = R.id.im1;
      ImageView im1 = ViewBindings.findChildViewById(rootView, id);
      if (im1 == null) {
        break missingId;
      }

      id = R.id.im2;
      ImageView im2 = ViewBindings.findChildViewById(rootView, id);
      if (im2 == null) {
        break missingId;
      }

      id = R.id.iv_code;
      ImageView ivCode = ViewBindings.findChildViewById(rootView, id);
      if (ivCode == null) {
        break missingId;
      }

      id = R.id.num;
      TextView num = ViewBindings.findChildViewById(rootView, id);
      if (num == null) {
        break missingId;
      }

      id = R.id.order;
      TextView order = ViewBindings.findChildViewById(rootView, id);
      if (order == null) {
        break missingId;
      }

      id = R.id.push;
      TextView push = ViewBindings.findChildViewById(rootView, id);
      if (push == null) {
        break missingId;
      }

      id = R.id.rl1;
      RelativeLayout rl1 = ViewBindings.findChildViewById(rootView, id);
      if (rl1 == null) {
        break missingId;
      }

      id = R.id.rl2;
      RelativeLayout rl2 = ViewBindings.findChildViewById(rootView, id);
      if (rl2 == null) {
        break missingId;
      }

      id = R.id.rl_finish;
      RelativeLayout rlFinish = ViewBindings.findChildViewById(rootView, id);
      if (rlFinish == null) {
        break missingId;
      }

      id = R.id.save_layout;
      LinearLayout saveLayout = ViewBindings.findChildViewById(rootView, id);
      if (saveLayout == null) {
        break missingId;
      }

      id = R.id.tv_1;
      TextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      // R.id.tv1 and R.id.tv_1 are separate ids despite their similar names, and the layout must
      // contain both.
      id = R.id.tv1;
      TextView tv11 = ViewBindings.findChildViewById(rootView, id);
      if (tv11 == null) {
        break missingId;
      }

      id = R.id.tv_2;
      TextView tv2 = ViewBindings.findChildViewById(rootView, id);
      if (tv2 == null) {
        break missingId;
      }

      id = R.id.tv2;
      TextView tv21 = ViewBindings.findChildViewById(rootView, id);
      if (tv21 == null) {
        break missingId;
      }

      id = R.id.tv_3;
      TextView tv3 = ViewBindings.findChildViewById(rootView, id);
      if (tv3 == null) {
        break missingId;
      }

      id = R.id.tv_4;
      TextView tv4 = ViewBindings.findChildViewById(rootView, id);
      if (tv4 == null) {
        break missingId;
      }

      id = R.id.tv_5;
      TextView tv5 = ViewBindings.findChildViewById(rootView, id);
      if (tv5 == null) {
        break missingId;
      }

      // Requires the layout root to be a LinearLayout; any other root class fails here with
      // ClassCastException.
      return new ActivityProduceZxingBinding((LinearLayout) rootView, head, im1, im2, ivCode, num,
          order, push, rl1, rl2, rlFinish, saveLayout, tv1, tv11, tv2, tv21, tv3, tv4, tv5);
    }
    // Example: if only rl_finish is missing, the nine earlier lookups succeed, the tenth breaks
    // with id = R.id.rl_finish, and the message ends in id/rl_finish; saveLayout and the later
    // views are not searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
