/*
 * Gives typed access to the views of the activity_out_reuslt layout. The inflate overloads build
 * the view tree and hand it to bind, and bind can also be called on a tree that already exists.
 * bind looks up each required child by id in a fixed order and passes them all to the private
 * constructor. The first view it cannot find ends the lookup with a NullPointerException naming
 * that id. The result holds the root and eleven child views and keeps no other state.
 */
package com.selvovel.healthlittle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.selvovel.healthlittle.widget.titlebar.TitleBarLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selvovel.healthlittle.R;

/**
 * Binds the activity_out_reuslt layout: one field for each view with an id.
 */
public final class ActivityOutReusltBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the tree it is given to LinearLayout, so the layout's top
   * element must be one or binding fails with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Every public field is final and set once. bind throws before construction when any lookup
   * fails, so none of them is ever null.
   */
  @NonNull
  public final TitleBarLayout titleBar;

  @NonNull
  public final TextView tvTime1;

  @NonNull
  public final View vVoal2;

  @NonNull
  public final TextView tvTime2;

  @NonNull
  public final View idLines;

  @NonNull
  public final View vVoal3;

  @NonNull
  public final TextView tvTitle3;

  @NonNull
  public final TextView tvContent3;

  @NonNull
  public final TextView tvTime3;

  @NonNull
  public final TextView tvTel;

  @NonNull
  public final TextView btFinish;

  /**
   * Private, so instances come only through bind, which has already checked every argument.
   */
  private ActivityOutReusltBinding(@NonNull LinearLayout rootView, @NonNull TitleBarLayout titleBar, @NonNull TextView tvTime1, @NonNull View vVoal2, @NonNull TextView tvTime2, @NonNull View idLines, @NonNull View vVoal3, @NonNull TextView tvTitle3, @NonNull TextView tvContent3, @NonNull TextView tvTime3, @NonNull TextView tvTel, @NonNull TextView btFinish) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.tvTime1 = tvTime1;
    this.vVoal2 = vVoal2;
    this.tvTime2 = tvTime2;
    this.idLines = idLines;
    this.vVoal3 = vVoal3;
    this.tvTitle3 = tvTitle3;
    this.tvContent3 = tvContent3;
    this.tvTime3 = tvTime3;
    this.tvTel = tvTel;
    this.btFinish = btFinish;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOutReusltBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOutReusltBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false so the returned view is the layout's own root rather than
    // parent. parent still supplies the layout parameters, and the root is added by hand below
    // when asked.
    View root = inflater.inflate(R.layout.activity_out_reuslt, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOutReusltBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the id whose lookup
    // failed.
    int id;
    // Each step breaks out on the first null, so any ids after the missing one are never looked
    // up.
    missingId: {
      id = R.id.title_bar;
      TitleBarLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_time1;
      TextView tvTime1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTime1 == null) {
        break missingId;
      }

      id = R.id.v_voal2;
      View vVoal2 = ViewBindings.findChildViewById(rootView, id);
      if (vVoal2 == null) {
        break missingId;
      }

      id = R.id.tv_time2;
      TextView tvTime2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTime2 == null) {
        break missingId;
      }

      id = R.id.id_lines;
      View idLines = ViewBindings.findChildViewById(rootView, id);
      if (idLines == null) {
        break missingId;
      }

      id = R.id.v_voal3;
      View vVoal3 = ViewBindings.findChildViewById(rootView, id);
      if (vVoal3 == null) {
        break missingId;
      }

      id = R.id.tv_title3;
      TextView tvTitle3 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle3 == null) {
        break missingId;
      }

      id = R.id.tv_content3;
      TextView tvContent3 = ViewBindings.findChildViewById(rootView, id);
      if (tvContent3 == null) {
        break missingId;
      }

      id = R.id.tv_time3;
      TextView tvTime3 = ViewBindings.findChildViewById(rootView, id);
      if (tvTime3 == null) {
        break missingId;
      }

      id = R.id.tv_tel;
      TextView tvTel = ViewBindings.findChildViewById(rootView, id);
      if (tvTel == null) {
        break missingId;
      }

      id = R.id.bt_finish;
      TextView btFinish = ViewBindings.findChildViewById(rootView, id);
      if (btFinish == null) {
        break missingId;
      }

      return new ActivityOutReusltBinding((LinearLayout) rootView, titleBar, tvTime1, vVoal2, tvTime2, idLines, vVoal3, tvTitle3, tvContent3, tvTime3, tvTel, btFinish);
    }
    // Turns the failed id into its full resource name. For example, if tv_tel is absent, id still
    // holds R.id.tv_tel and the message ends with that name in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
