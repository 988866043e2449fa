/*
 * Binds the activity_quick_health layout: inflate builds the tree, and bind finds two
 * RelativeLayouts and a TitleBarLayout by ID in order, then keeps them in final fields. A missing
 * ID stops the lookups and raises a NullPointerException carrying that ID's resource name.
 */
package com.selvovel.healthlittle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selvovel.healthlittle.R;
import com.selvovel.healthlittle.widget.titlebar.TitleBarLayout;

public final class ActivityQuickHealthBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout rlProductsType1;

  @NonNull
  public final RelativeLayout rlProductsType2;

  /**
   * Typed as the app's TitleBarLayout, so the view with ID title_bar must be that class or a
   * subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final TitleBarLayout titleBar;

  private ActivityQuickHealthBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout rlProductsType1, @NonNull RelativeLayout rlProductsType2,
      @NonNull TitleBarLayout titleBar) {
    this.rootView = rootView;
    this.rlProductsType1 = rlProductsType1;
    this.rlProductsType2 = rlProductsType2;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityQuickHealthBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityQuickHealthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root; the parent only lends
    // layout params here.
    View root = inflater.inflate(R.layout.activity_quick_health, parent, false);
    // A true flag with a null parent makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityQuickHealthBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the ID that was not found.
    int id;
    missingId: {
      // Checked first, so it is the one reported if several IDs are missing.
      id = R.id.rl_products_type1;
      RelativeLayout rlProductsType1 = ViewBindings.findChildViewById(rootView, id);
      if (rlProductsType1 == null) {
        break missingId;
      }

      id = R.id.rl_products_type2;
      RelativeLayout rlProductsType2 = ViewBindings.findChildViewById(rootView, id);
      if (rlProductsType2 == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBarLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // Root must be a LinearLayout or the cast throws ClassCastException after the lookups pass.
      return new ActivityQuickHealthBinding((LinearLayout) rootView, rlProductsType1,
          rlProductsType2, titleBar);
    }
    // id still holds the failing lookup, since each break skips the remaining assignments.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
