/*
 * Binds the dialog_activity layout, whose RelativeLayout root must contain five children found by
 * id: content, title, tv_cancle, tv_money and tv_ok. inflate builds the tree and delegates to
 * bind, which checks each child before the private constructor stores them, so a binding either
 * has every field set or is never created.
 */
package com.selvovel.healthlittle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selvovel.healthlittle.R;

public final class DialogActivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView content;

  @NonNull
  public final LinearLayout title;

  /**
   * Bound as a RelativeLayout here, while DialogCancleBinding binds the same R.id.tv_cancle as a
   * TextView; ids are shared across the app, so each binding's field type comes from its own
   * layout.
   */
  @NonNull
  public final RelativeLayout tvCancle;

  @NonNull
  public final TextView tvMoney;

  @NonNull
  public final TextView tvOk;

  private DialogActivityBinding(@NonNull RelativeLayout rootView, @NonNull TextView content,
      @NonNull LinearLayout title, @NonNull RelativeLayout tvCancle, @NonNull TextView tvMoney,
      @NonNull TextView tvOk) {
    this.rootView = rootView;
    this.content = content;
    this.title = title;
    this.tvCancle = tvCancle;
    this.tvMoney = tvMoney;
    this.tvOk = tvOk;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false makes the inflater return the layout root rather than
    // parent, which is what bind needs.
    View root = inflater.inflate(R.layout.dialog_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogActivityBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups run as content, title, tv_cancle, tv_money, tv_ok; if both title and tv_ok are
    // missing, the exception names title.
    missingId: {
      id = R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.title;
      LinearLayout title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_cancle;
      RelativeLayout tvCancle = ViewBindings.findChildViewById(rootView, id);
      if (tvCancle == null) {
        break missingId;
      }

      id = R.id.tv_money;
      TextView tvMoney = ViewBindings.findChildViewById(rootView, id);
      if (tvMoney == null) {
        break missingId;
      }

      id = R.id.tv_ok;
      TextView tvOk = ViewBindings.findChildViewById(rootView, id);
      if (tvOk == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, unlike CreateTopLayoutBinding whose root is a
      // LinearLayout; the cast fails otherwise.
      return new DialogActivityBinding((RelativeLayout) rootView, content, title, tvCancle,
          tvMoney, tvOk);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
