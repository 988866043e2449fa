/*
 * Wraps R.layout.auto_item, a LinearLayout root with two TextViews, autoMoney and autoName.
 * inflate builds the tree and hands it to bind, which requires both children and throws with the
 * name of the first missing one.
 */
package com.selvovel.healthlittle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selvovel.healthlittle.R;

public final class AutoItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView autoMoney;

  @NonNull
  public final TextView autoName;

  /**
   * Only bind calls this, with both views already checked. They share a type, so swapping them in
   * the call would compile but mix up the two texts.
   */
  private AutoItemBinding(@NonNull LinearLayout rootView, @NonNull TextView autoMoney,
      @NonNull TextView autoName) {
    this.rootView = rootView;
    this.autoMoney = autoMoney;
    this.autoName = autoName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AutoItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, leaving the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AutoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A parent passed here only provides layout params during inflation; attaching is the separate
    // addView step, which needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.auto_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AutoItemBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      // auto_money is checked before auto_name, so when both are absent the message names
      // auto_money.
      id = R.id.auto_money;
      TextView autoMoney = ViewBindings.findChildViewById(rootView, id);
      if (autoMoney == null) {
        break missingId;
      }

      id = R.id.auto_name;
      TextView autoName = ViewBindings.findChildViewById(rootView, id);
      if (autoName == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so the layout must use that class at its top level or a
      // ClassCastException is thrown.
      return new AutoItemBinding((LinearLayout) rootView, autoMoney, autoName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
