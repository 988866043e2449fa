/*
 * Binds the child_bill layout, whose LinearLayout root carries three TextViews. bind finds them by
 * id in a fixed order and fails with a NullPointerException naming the first absent id. The two
 * inflate methods only inflate the layout and delegate to bind.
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

@SuppressWarnings("unused")
public final class ChildBillBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView createtime;

  @NonNull
  public final TextView descrilbe;

  /**
   * This is the same object as the root view, not a child found by id.
   */
  @NonNull
  public final LinearLayout detailsItemR;

  @NonNull
  public final TextView money;

  private ChildBillBinding(@NonNull LinearLayout rootView, @NonNull TextView createtime,
      @NonNull TextView descrilbe, @NonNull LinearLayout detailsItemR, @NonNull TextView money) {
    this.rootView = rootView;
    this.createtime = createtime;
    this.descrilbe = descrilbe;
    this.detailsItemR = detailsItemR;
    this.money = money;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChildBillBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChildBillBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the addView below; passing parent here only lets the inflater size
    // layout params for it. A true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.child_bill, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChildBillBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.createtime;
      TextView createtime = ViewBindings.findChildViewById(rootView, id);
      if (createtime == null) {
        break missingId;
      }

      id = R.id.descrilbe;
      TextView descrilbe = ViewBindings.findChildViewById(rootView, id);
      if (descrilbe == null) {
        break missingId;
      }

      // No lookup happens here: the root itself is taken as this field. It can never be the
      // missing view, and it refers to the same LinearLayout that getRoot returns.
      LinearLayout detailsItemR = (LinearLayout) rootView;

      id = R.id.money;
      TextView money = ViewBindings.findChildViewById(rootView, id);
      if (money == null) {
        break missingId;
      }

      return new ChildBillBinding((LinearLayout) rootView, createtime, descrilbe, detailsItemR,
          money);
    }
    // Reached only through a break. getResourceName turns the last tried id into a
    // package:type/entry string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
