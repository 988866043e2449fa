/*
 * Exposes the nine views of the item_manage layout as final fields: eight TextViews, including
 * btn0 and btn1, and the FrameLayout tvt. Both inflate overloads create the layout and route its
 * root into bind, which looks up each id in declaration order, fails fast with a
 * NullPointerException naming the first missing id, and otherwise passes the root, cast to
 * LinearLayout, with all nine views to the private constructor.
 */
package com.selvovel.healthlittle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selvovel.healthlittle.R;

public final class ItemManageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btn0;

  @NonNull
  public final TextView btn1;

  @NonNull
  public final TextView realState;

  @NonNull
  public final TextView tv1Name;

  @NonNull
  public final TextView tv1State;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tv3;

  @NonNull
  public final TextView tv4;

  /**
   * The only non-TextView child here; bind assigns its lookup to a FrameLayout.
   */
  @NonNull
  public final FrameLayout tvt;

  /**
   * Private so that instances come only from bind, after every field has been found non-null.
   */
  private ItemManageBinding(@NonNull LinearLayout rootView, @NonNull TextView btn0,
      @NonNull TextView btn1, @NonNull TextView realState, @NonNull TextView tv1Name,
      @NonNull TextView tv1State, @NonNull TextView tv2, @NonNull TextView tv3,
      @NonNull TextView tv4, @NonNull FrameLayout tvt) {
    this.rootView = rootView;
    this.btn0 = btn0;
    this.btn1 = btn1;
    this.realState = realState;
    this.tv1Name = tv1Name;
    this.tv1State = tv1State;
    this.tv2 = tv2;
    this.tv3 = tv3;
    this.tv4 = tv4;
    this.tvt = tvt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): no layout params from a parent and no attachment.
   */
  @NonNull
  public static ItemManageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument stays false so the inflater returns this layout's root, which bind
    // expects; a supplied parent still shapes its layout params, and attachment happens only in
    // the next step, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.item_manage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemManageBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the first missing one can be reported.
    int id;
    missingId: {
      TextView btn0 = ViewBindings.findChildViewById(rootView, id = R.id.btn0);
      if (btn0 == null) {
        break missingId;
      }

      TextView btn1 = ViewBindings.findChildViewById(rootView, id = R.id.btn1);
      if (btn1 == null) {
        break missingId;
      }

      TextView realState = ViewBindings.findChildViewById(rootView, id = R.id.real_state);
      if (realState == null) {
        break missingId;
      }

      TextView tv1Name = ViewBindings.findChildViewById(rootView, id = R.id.tv1_name);
      if (tv1Name == null) {
        break missingId;
      }

      TextView tv1State = ViewBindings.findChildViewById(rootView, id = R.id.tv1_state);
      if (tv1State == null) {
        break missingId;
      }

      TextView tv2 = ViewBindings.findChildViewById(rootView, id = R.id.tv2);
      if (tv2 == null) {
        break missingId;
      }

      TextView tv3 = ViewBindings.findChildViewById(rootView, id = R.id.tv3);
      if (tv3 == null) {
        break missingId;
      }

      TextView tv4 = ViewBindings.findChildViewById(rootView, id = R.id.tv4);
      if (tv4 == null) {
        break missingId;
      }

      FrameLayout tvt = ViewBindings.findChildViewById(rootView, id = R.id.tvt);
      if (tvt == null) {
        break missingId;
      }

      return new ItemManageBinding((LinearLayout) rootView, btn0, btn1, realState, tv1Name,
          tv1State, tv2, tv3, tv4, tvt);
    }
    // Example: if tv3 and tvt are both missing, the checks pass through tv2, stop at tv3 with id
    // set to R.id.tv3, and the message reports tv3 only.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
