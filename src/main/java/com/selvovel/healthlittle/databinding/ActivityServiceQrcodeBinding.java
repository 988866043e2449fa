/*
 * Binds the activity_service_qrcode layout's root LinearLayout and nine named children to final
 * fields. Both inflate overloads inflate that layout and pass its root to bind. bind resolves each
 * child by id in a fixed order. It stops at the first missing one and throws a
 * NullPointerException naming it. When every id resolves, the private constructor stores the
 * views, so a binding never holds a null field.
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

public final class ActivityServiceQrcodeBinding implements ViewBinding {
  /**
   * Top view of the layout; getRoot returns it unchanged.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView head;

  @NonNull
  public final ImageView ivCode;

  @NonNull
  public final TextView pushimg;

  @NonNull
  public final RelativeLayout rlFinish;

  @NonNull
  public final RelativeLayout rlSave;

  @NonNull
  public final RelativeLayout rlShare;

  @NonNull
  public final LinearLayout saveLayout;

  @NonNull
  public final TextView serviceDesc;

  @NonNull
  public final TextView tv1;

  /**
   * Callable only from bind, after each of the nine views has been found.
   */
  private ActivityServiceQrcodeBinding(@NonNull LinearLayout rootView, @NonNull TextView head,
      @NonNull ImageView ivCode, @NonNull TextView pushimg, @NonNull RelativeLayout rlFinish,
      @NonNull RelativeLayout rlSave, @NonNull RelativeLayout rlShare,
      @NonNull LinearLayout saveLayout, @NonNull TextView serviceDesc, @NonNull TextView tv1) {
    this.rootView = rootView;
    this.head = head;
    this.ivCode = ivCode;
    this.pushimg = pushimg;
    this.rlFinish = rlFinish;
    this.rlSave = rlSave;
    this.rlShare = rlShare;
    this.saveLayout = saveLayout;
    this.serviceDesc = serviceDesc;
    this.tv1 = tv1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the root, under which all nine bound views sit.
    return rootView;
  }

  @NonNull
  public static ActivityServiceQrcodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityServiceQrcodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so it returns the layout's root even when attachToParent is
    // true; a given parent still supplies layout params.
    View root = inflater.inflate(R.layout.activity_service_qrcode, parent, false);
    if (attachToParent) {
      // Adding after inflation means bind receives the layout root rather than the parent
      // container.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityServiceQrcodeBinding bind(@NonNull View rootView) {
    // Remembers the id currently being resolved so that the error after the block can name it.
    int id;
    // A failed check breaks straight to the throw below; the earliest missing id in this order is
    // the one reported.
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

      id = R.id.service_desc;
      TextView serviceDesc = ViewBindings.findChildViewById(rootView, id);
      if (serviceDesc == null) {
        break missingId;
      }

      id = R.id.tv_1;
      // The field is named tv1, but the view it holds is found under R.id.tv_1.
      TextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      // All nine views were found; rootView must be a LinearLayout or this cast throws
      // ClassCastException.
      return new ActivityServiceQrcodeBinding((LinearLayout) rootView, head, ivCode, pushimg,
          rlFinish, rlSave, rlShare, saveLayout, serviceDesc, tv1);
    }
    // getResourceName yields a name of the form package:id/entry, so a missing rl_save view
    // produces a message ending in id/rl_save.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
