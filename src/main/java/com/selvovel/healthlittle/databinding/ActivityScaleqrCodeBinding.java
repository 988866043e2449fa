/*
 * Binds the activity_scaleqr_code layout to typed fields for fourteen required child views:
 * TextViews, an ImageView, three RelativeLayouts and an inner LinearLayout. Both inflate overloads
 * produce the root view and pass it to bind. bind resolves every view by ID and calls the private
 * constructor only when all fourteen are present. If any lookup fails, bind throws a
 * NullPointerException naming the first ID that was not found, so a returned instance never has a
 * null field. The root itself must be a LinearLayout.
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

public final class ActivityScaleqrCodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Like every public field here, this is final and set once by the constructor from a view that
   * bind has already found.
   */
  @NonNull
  public final TextView head;

  @NonNull
  public final ImageView ivCode;

  @NonNull
  public final TextView order;

  @NonNull
  public final TextView pushimg;

  @NonNull
  public final RelativeLayout rlFinish;

  @NonNull
  public final RelativeLayout rlSave;

  @NonNull
  public final RelativeLayout rlShare;

  /**
   * A LinearLayout found below the root, separate from rootView.
   */
  @NonNull
  public final LinearLayout saveLayout;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tv3;

  @NonNull
  public final TextView tv4;

  @NonNull
  public final TextView tv5;

  @NonNull
  public final TextView tvNum;

  /**
   * Private, with fourteen view arguments in the same order bind looks them up. Callers get
   * instances only through bind or inflate.
   */
  private ActivityScaleqrCodeBinding(@NonNull LinearLayout rootView, @NonNull TextView head,
      @NonNull ImageView ivCode, @NonNull TextView order, @NonNull TextView pushimg,
      @NonNull RelativeLayout rlFinish, @NonNull RelativeLayout rlSave,
      @NonNull RelativeLayout rlShare, @NonNull LinearLayout saveLayout, @NonNull TextView tv1,
      @NonNull TextView tv2, @NonNull TextView tv3, @NonNull TextView tv4, @NonNull TextView tv5,
      @NonNull TextView tvNum) {
    this.rootView = rootView;
    this.head = head;
    this.ivCode = ivCode;
    this.order = order;
    this.pushimg = pushimg;
    this.rlFinish = rlFinish;
    this.rlSave = rlSave;
    this.rlShare = rlShare;
    this.saveLayout = saveLayout;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tv3 = tv3;
    this.tv4 = tv4;
    this.tv5 = tv5;
    this.tvNum = tvNum;
  }

  /**
   * Returns the LinearLayout that bind received, not one of the child views.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityScaleqrCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout parameters are not resolved against any
    // container and the view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScaleqrCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the return value is the inflated root, not parent. Passing
    // true would hand parent to bind, which would then search parent's children. The parent, when
    // given, is used only for layout params here.
    View root = inflater.inflate(R.layout.activity_scaleqr_code, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent has to be non-null; otherwise this line throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Performs fourteen lookups in a fixed order: head, iv_code, order, pushimg, rl_finish, rl_save,
   * rl_share, save_layout, tv_1 through tv_5, then tv_num. Each lookup overwrites id before it
   * runs. For example, if both rl_save and tv_3 are absent, the loop breaks at rl_save, and
   * rl_save is the only one reported.
   */
  @NonNull
  public static ActivityScaleqrCodeBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view; id then holds its resource ID.
    int id;
    missingId: {
      id = R.id.head;
      TextView head = ViewBindings.findChildViewById(rootView, id);
      if (head == null) {
        break missingId;
      }

      id = R.id.iv_code;
      ImageView ivCode = ViewBindings.findChildViewById(rootView, id);
      if (ivCode == null) {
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

      id = R.id.rl_finish;
      RelativeLayout rlFinish = ViewBindings.findChildViewById(rootView, id);
      if (rlFinish == null) {
        break missingId;
      }

      id = R.id.rl_save;
      RelativeLayout rlSave = ViewBindings.findChildViewById(rootView, id);
      if (rlSave == null) {
        break missingId;
      }

      id = R.id.rl_share;
      RelativeLayout rlShare = ViewBindings.findChildViewById(rootView, id);
      if (rlShare == null) {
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

      id = R.id.tv_2;
      TextView tv2 = ViewBindings.findChildViewById(rootView, id);
      if (tv2 == null) {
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

      id = R.id.tv_num;
      TextView tvNum = ViewBindings.findChildViewById(rootView, id);
      if (tvNum == null) {
        break missingId;
      }

      // The cast needs the layout root to be a LinearLayout; any other type throws
      // ClassCastException here instead of the missing-view error.
      return new ActivityScaleqrCodeBinding((LinearLayout) rootView, head, ivCode, order, pushimg,
          rlFinish, rlSave, rlShare, saveLayout, tv1, tv2, tv3, tv4, tv5, tvNum);
    }
    // Only reached through a break. getResourceName converts the numeric ID into its
    // package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
