/*
 * Binds the activity_comment_info layout by resolving thirteen child views under a LinearLayout
 * root and holding them in final public fields. The inflate overloads inflate
 * R.layout.activity_comment_info and pass the root to bind. bind checks each id in turn and either
 * constructs the binding or throws for the first absent view. The field types, such as EditText,
 * ImageView and ShapeTextView, are enforced when each lookup result is assigned.
 */
package com.selvovel.healthlittle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.view.ShapeTextView;
import com.selvovel.healthlittle.R;
import com.selvovel.healthlittle.widget.bar.SimpleTopBar;

public final class ActivityCommentInfoBinding implements ViewBinding {
  /**
   * Kept private; callers reach it only through getRoot, typed as LinearLayout to match the cast
   * in bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SimpleTopBar bar;

  @NonNull
  public final EditText etL;

  @NonNull
  public final EditText etName;

  @NonNull
  public final ImageView rbMan;

  @NonNull
  public final ImageView rbWumam;

  @NonNull
  public final RelativeLayout rlBirthday;

  @NonNull
  public final RelativeLayout rlL;

  @NonNull
  public final RelativeLayout rlMan;

  @NonNull
  public final RelativeLayout rlWo;

  @NonNull
  public final TextView tvBirthday;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final ShapeTextView tvStart;

  @NonNull
  public final TextView tvX;

  /**
   * Only bind calls this, after every argument has been found, so no field is ever null.
   */
  private ActivityCommentInfoBinding(@NonNull LinearLayout rootView, @NonNull SimpleTopBar bar,
      @NonNull EditText etL, @NonNull EditText etName, @NonNull ImageView rbMan,
      @NonNull ImageView rbWumam, @NonNull RelativeLayout rlBirthday, @NonNull RelativeLayout rlL,
      @NonNull RelativeLayout rlMan, @NonNull RelativeLayout rlWo, @NonNull TextView tvBirthday,
      @NonNull TextView tvName, @NonNull ShapeTextView tvStart, @NonNull TextView tvX) {
    this.rootView = rootView;
    this.bar = bar;
    this.etL = etL;
    this.etName = etName;
    this.rbMan = rbMan;
    this.rbWumam = rbWumam;
    this.rlBirthday = rlBirthday;
    this.rlL = rlL;
    this.rlMan = rlMan;
    this.rlWo = rlWo;
    this.tvBirthday = tvBirthday;
    this.tvName = tvName;
    this.tvStart = tvStart;
    this.tvX = tvX;
  }

  /**
   * Returns the exact root passed to bind, whether it came from inflate or from an existing tree.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with a null parent and no attaching, so the root gets no
   * layout params from a parent.
   */
  @NonNull
  public static ActivityCommentInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCommentInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout's root, which bind needs.
    // Attaching, when requested, is done by addView and requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_comment_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCommentInfoBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing child view; id then holds its resource id.
    int id;
    missingId: {
      // Lookups run top to bottom. For example, if et_name is missing, id is left at R.id.et_name
      // when the block is exited, and rb_man onward are never searched.
      id = R.id.bar;
      SimpleTopBar bar = ViewBindings.findChildViewById(rootView, id);
      if (bar == null) {
        break missingId;
      }

      id = R.id.et_l;
      EditText etL = ViewBindings.findChildViewById(rootView, id);
      if (etL == null) {
        break missingId;
      }

      id = R.id.et_name;
      EditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.rb_man;
      ImageView rbMan = ViewBindings.findChildViewById(rootView, id);
      if (rbMan == null) {
        break missingId;
      }

      id = R.id.rb_wumam;
      ImageView rbWumam = ViewBindings.findChildViewById(rootView, id);
      if (rbWumam == null) {
        break missingId;
      }

      id = R.id.rl_birthday;
      RelativeLayout rlBirthday = ViewBindings.findChildViewById(rootView, id);
      if (rlBirthday == null) {
        break missingId;
      }

      id = R.id.rl_l;
      RelativeLayout rlL = ViewBindings.findChildViewById(rootView, id);
      if (rlL == null) {
        break missingId;
      }

      id = R.id.rl_man;
      RelativeLayout rlMan = ViewBindings.findChildViewById(rootView, id);
      if (rlMan == null) {
        break missingId;
      }

      id = R.id.rl_wo;
      RelativeLayout rlWo = ViewBindings.findChildViewById(rootView, id);
      if (rlWo == null) {
        break missingId;
      }

      id = R.id.tv_birthday;
      TextView tvBirthday = ViewBindings.findChildViewById(rootView, id);
      if (tvBirthday == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The lookup result is assigned to a ShapeTextView. A view of another class under tv_start
      // therefore fails with a ClassCastException here, not with the missing-view error.
      id = R.id.tv_start;
      ShapeTextView tvStart = ViewBindings.findChildViewById(rootView, id);
      if (tvStart == null) {
        break missingId;
      }

      id = R.id.tv_x;
      TextView tvX = ViewBindings.findChildViewById(rootView, id);
      if (tvX == null) {
        break missingId;
      }

      // Reached only after all thirteen lookups succeed. Only now is rootView cast to
      // LinearLayout.
      return new ActivityCommentInfoBinding((LinearLayout) rootView, bar, etL, etName, rbMan,
          rbWumam, rlBirthday, rlL, rlMan, rlWo, tvBirthday, tvName, tvStart, tvX);
    }
    // Turns the id left in id into its package:type/entry name for the message. An id with no
    // resource name makes getResourceName throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
