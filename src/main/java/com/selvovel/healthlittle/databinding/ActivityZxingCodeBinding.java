/*
 * Binds R.layout.activity_zxing_code to nineteen typed fields: twelve TextViews, three ImageViews,
 * three RelativeLayouts and one inner LinearLayout. Both inflate overloads build the view tree and
 * route its root through bind. bind looks up each id in turn and throws at the first miss, so a
 * returned instance has every field set. getRoot returns the LinearLayout at the top of the tree,
 * and callers use the fields to reach individual views.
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

public final class ActivityZxingCodeBinding implements ViewBinding {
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
  public final TextView pushimg;

  @NonNull
  public final RelativeLayout rl1;

  @NonNull
  public final RelativeLayout rl2;

  @NonNull
  public final RelativeLayout rlFinish;

  /**
   * A LinearLayout inside the tree, distinct from the root that getRoot returns.
   */
  @NonNull
  public final LinearLayout saveLayout;

  @NonNull
  public final TextView ttt;

  /**
   * Bound to R.id.tv_1, while tv11 below is bound to R.id.tv11 with no underscore. The same
   * pattern holds for tv2 and tv22, so the similar names refer to different views.
   */
  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv11;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tv22;

  @NonNull
  public final TextView tv3;

  @NonNull
  public final TextView tv4;

  @NonNull
  public final TextView tv5;

  /**
   * Private and reached only from bind after all nineteen lookups succeed. Twelve parameters are
   * TextViews, so a reordering would compile yet attach text to the wrong views.
   */
  private ActivityZxingCodeBinding(@NonNull LinearLayout rootView, @NonNull TextView head,
      @NonNull ImageView im1, @NonNull ImageView im2, @NonNull ImageView ivCode,
      @NonNull TextView num, @NonNull TextView order, @NonNull TextView pushimg,
      @NonNull RelativeLayout rl1, @NonNull RelativeLayout rl2, @NonNull RelativeLayout rlFinish,
      @NonNull LinearLayout saveLayout, @NonNull TextView ttt, @NonNull TextView tv1,
      @NonNull TextView tv11, @NonNull TextView tv2, @NonNull TextView tv22, @NonNull TextView tv3,
      @NonNull TextView tv4, @NonNull TextView tv5) {
    this.rootView = rootView;
    this.head = head;
    this.im1 = im1;
    this.im2 = im2;
    this.ivCode = ivCode;
    this.num = num;
    this.order = order;
    this.pushimg = pushimg;
    this.rl1 = rl1;
    this.rl2 = rl2;
    this.rlFinish = rlFinish;
    this.saveLayout = saveLayout;
    this.ttt = ttt;
    this.tv1 = tv1;
    this.tv11 = tv11;
    this.tv2 = tv2;
    this.tv22 = tv22;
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
  public static ActivityZxingCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attaching, so the returned root stands alone until the caller places
    // it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityZxingCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false lets it supply layout params without attaching. addView then
    // attaches, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_zxing_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityZxingCodeBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      // Lookups proceed in this order and stop at the first null. If head is missing, the
      // exception names head even when later views are also absent.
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

      id = R.id.pushimg;
      TextView pushimg = ViewBindings.findChildViewById(rootView, id);
      if (pushimg == null) {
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

      id = R.id.ttt;
      TextView ttt = ViewBindings.findChildViewById(rootView, id);
      if (ttt == null) {
        break missingId;
      }

      // Looks up R.id.tv_1 and stores the result in the field tv1; the resource id is what must
      // exist in the layout.
      id = R.id.tv_1;
      TextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv11;
      TextView tv11 = ViewBindings.findChildViewById(rootView, id);
      if (tv11 == null) {
        break missingId;
      }

      id = R.id.tv_2;
      TextView tv2 = ViewBindings.findChildViewById(rootView, id);
      if (tv2 == null) {
        break missingId;
      }

      id = R.id.tv22;
      TextView tv22 = ViewBindings.findChildViewById(rootView, id);
      if (tv22 == null) {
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

      // Reached only with all nineteen views non-null. The cast requires the layout's root to be a
      // LinearLayout.
      return new ActivityZxingCodeBinding((LinearLayout) rootView, head, im1, im2, ivCode, num,
          order, pushimg, rl1, rl2, rlFinish, saveLayout, ttt, tv1, tv11, tv2, tv22, tv3, tv4, tv5);
    }
    // id still holds the constant of the failed lookup, so the message carries its resource name
    // rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
