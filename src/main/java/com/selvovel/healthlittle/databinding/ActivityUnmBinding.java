/*
 * Binds the activity_unm layout, whose root is a LinearLayout, to typed references for its
 * seventeen required children. inflate builds the tree from R.layout.activity_unm and passes the
 * root to bind. bind checks each id in turn and builds the binding only when every view is
 * present. Otherwise it throws with the full resource name of the first id it could not find. The
 * finished binding offers getRoot plus one public final field per child.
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
import com.selvovel.healthlittle.widget.titlebar.TitleBarLayout;

/**
 * Only bind can build an instance, because the constructor is private, and all fields are final.
 */
public final class ActivityUnmBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView count;

  @NonNull
  public final LinearLayout llServer2;

  /**
   * rl1, rl2, rl2Unm, rl3, rl3Unm and rlCount are six RelativeLayouts, each found by its own id,
   * such as rl2_unm for rl2Unm.
   */
  @NonNull
  public final RelativeLayout rl1;

  @NonNull
  public final RelativeLayout rl2;

  @NonNull
  public final RelativeLayout rl2Unm;

  @NonNull
  public final RelativeLayout rl3;

  @NonNull
  public final RelativeLayout rl3Unm;

  @NonNull
  public final RelativeLayout rlCount;

  @NonNull
  public final LinearLayout tag;

  @NonNull
  public final TitleBarLayout titleBar;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tv3;

  @NonNull
  public final TextView tvDigit;

  @NonNull
  public final TextView unit;

  @NonNull
  public final TextView unitC;

  @NonNull
  public final TextView unm;

  /**
   * Reached only from bind with all seventeen children non-null. The argument order there must
   * follow this parameter list, since many parameters share a type.
   */
  private ActivityUnmBinding(@NonNull LinearLayout rootView, @NonNull TextView count,
      @NonNull LinearLayout llServer2, @NonNull RelativeLayout rl1, @NonNull RelativeLayout rl2,
      @NonNull RelativeLayout rl2Unm, @NonNull RelativeLayout rl3, @NonNull RelativeLayout rl3Unm,
      @NonNull RelativeLayout rlCount, @NonNull LinearLayout tag, @NonNull TitleBarLayout titleBar,
      @NonNull TextView tv1, @NonNull TextView tv2, @NonNull TextView tv3,
      @NonNull TextView tvDigit, @NonNull TextView unit, @NonNull TextView unitC,
      @NonNull TextView unm) {
    this.rootView = rootView;
    this.count = count;
    this.llServer2 = llServer2;
    this.rl1 = rl1;
    this.rl2 = rl2;
    this.rl2Unm = rl2Unm;
    this.rl3 = rl3;
    this.rl3Unm = rl3Unm;
    this.rlCount = rlCount;
    this.tag = tag;
    this.titleBar = titleBar;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tv3 = tv3;
    this.tvDigit = tvDigit;
    this.unit = unit;
    this.unitC = unitC;
    this.unm = unm;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the LinearLayout that bind received and cast.
    return rootView;
  }

  @NonNull
  public static ActivityUnmBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attaching, leaving placement of getRoot() to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUnmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given to the inflater only to supply layout params; attaching is left to the
    // addView below.
    View root = inflater.inflate(R.layout.activity_unm, parent, false);
    // An attachToParent of true requires a non-null parent, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUnmBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id left in "id" for the error message.
    int id;
    missingId: {
      id = R.id.count;
      TextView count = ViewBindings.findChildViewById(rootView, id);
      if (count == null) {
        break missingId;
      }

      id = R.id.ll_server2;
      LinearLayout llServer2 = ViewBindings.findChildViewById(rootView, id);
      if (llServer2 == null) {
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

      id = R.id.rl2_unm;
      RelativeLayout rl2Unm = ViewBindings.findChildViewById(rootView, id);
      if (rl2Unm == null) {
        break missingId;
      }

      id = R.id.rl3;
      RelativeLayout rl3 = ViewBindings.findChildViewById(rootView, id);
      if (rl3 == null) {
        break missingId;
      }

      id = R.id.rl3_unm;
      RelativeLayout rl3Unm = ViewBindings.findChildViewById(rootView, id);
      if (rl3Unm == null) {
        break missingId;
      }

      id = R.id.rl_count;
      RelativeLayout rlCount = ViewBindings.findChildViewById(rootView, id);
      if (rlCount == null) {
        break missingId;
      }

      id = R.id.tag;
      LinearLayout tag = ViewBindings.findChildViewById(rootView, id);
      if (tag == null) {
        break missingId;
      }

      id = R.id.title_bar;
      // A title_bar view of some other class makes this assignment throw ClassCastException
      // instead of reporting a missing id.
      TitleBarLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv1;
      TextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv2;
      TextView tv2 = ViewBindings.findChildViewById(rootView, id);
      if (tv2 == null) {
        break missingId;
      }

      id = R.id.tv3;
      TextView tv3 = ViewBindings.findChildViewById(rootView, id);
      if (tv3 == null) {
        break missingId;
      }

      id = R.id.tv_digit;
      TextView tvDigit = ViewBindings.findChildViewById(rootView, id);
      if (tvDigit == null) {
        break missingId;
      }

      id = R.id.unit;
      TextView unit = ViewBindings.findChildViewById(rootView, id);
      if (unit == null) {
        break missingId;
      }

      id = R.id.unit_c;
      TextView unitC = ViewBindings.findChildViewById(rootView, id);
      if (unitC == null) {
        break missingId;
      }

      id = R.id.unm;
      TextView unm = ViewBindings.findChildViewById(rootView, id);
      if (unm == null) {
        break missingId;
      }

      // The cast to LinearLayout comes after all lookups. A root of another class throws
      // ClassCastException here even when every child exists.
      return new ActivityUnmBinding((LinearLayout) rootView, count, llServer2, rl1, rl2, rl2Unm,
          rl3, rl3Unm, rlCount, tag, titleBar, tv1, tv2, tv3, tvDigit, unit, unitC, unm);
    }
    // Reached only through a break. For example, a layout whose first absent id is unit_c yields a
    // message ending in id/unit_c.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
