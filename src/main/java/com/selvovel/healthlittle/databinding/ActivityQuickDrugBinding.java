/*
 * Binds the views of the activity_quick_drug layout to typed fields so callers reach each view
 * without their own findViewById calls. Either inflate overload builds the view tree and passes
 * its root to bind. bind looks up fourteen child views by ID in a fixed order and throws a
 * NullPointerException naming the first one absent. On success the private constructor stores the
 * root and every child in final fields, so an instance never changes and always refers to one view
 * tree.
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

/**
 * All fields are final and the constructor is private, so bind is the one way to get an instance,
 * and every instance has passed the full set of ID checks.
 */
public final class ActivityQuickDrugBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imPrescriptions;

  @NonNull
  public final ImageView imProducts;

  @NonNull
  public final LinearLayout llPrescriptionsLayout;

  @NonNull
  public final LinearLayout llProductsLayout;

  @NonNull
  public final LinearLayout llSelectPrescriptions;

  @NonNull
  public final LinearLayout llSelectProducts;

  @NonNull
  public final RelativeLayout rlFinish;

  /**
   * Declared as LinearLayout, and the assignment in bind carries that type check, so the view with
   * this ID must be a LinearLayout or subclass or bind throws ClassCastException.
   */
  @NonNull
  public final LinearLayout rlPrescriptionsType1;

  @NonNull
  public final LinearLayout rlPrescriptionsType2;

  @NonNull
  public final LinearLayout rlPrescriptionsType3;

  @NonNull
  public final LinearLayout rlProductsType1;

  @NonNull
  public final LinearLayout rlProductsType2;

  @NonNull
  public final TextView tvPrescriptions;

  @NonNull
  public final TextView tvProducts;

  private ActivityQuickDrugBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imPrescriptions, @NonNull ImageView imProducts,
      @NonNull LinearLayout llPrescriptionsLayout, @NonNull LinearLayout llProductsLayout,
      @NonNull LinearLayout llSelectPrescriptions, @NonNull LinearLayout llSelectProducts,
      @NonNull RelativeLayout rlFinish, @NonNull LinearLayout rlPrescriptionsType1,
      @NonNull LinearLayout rlPrescriptionsType2, @NonNull LinearLayout rlPrescriptionsType3,
      @NonNull LinearLayout rlProductsType1, @NonNull LinearLayout rlProductsType2,
      @NonNull TextView tvPrescriptions, @NonNull TextView tvProducts) {
    this.rootView = rootView;
    this.imPrescriptions = imPrescriptions;
    this.imProducts = imProducts;
    this.llPrescriptionsLayout = llPrescriptionsLayout;
    this.llProductsLayout = llProductsLayout;
    this.llSelectPrescriptions = llSelectPrescriptions;
    this.llSelectProducts = llSelectProducts;
    this.rlFinish = rlFinish;
    this.rlPrescriptionsType1 = rlPrescriptionsType1;
    this.rlPrescriptionsType2 = rlPrescriptionsType2;
    this.rlPrescriptionsType3 = rlPrescriptionsType3;
    this.rlProductsType1 = rlProductsType1;
    this.rlProductsType2 = rlProductsType2;
    this.tvPrescriptions = tvPrescriptions;
    this.tvProducts = tvProducts;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the root gets no layout params from a container and is attached to
   * nothing.
   */
  @NonNull
  public static ActivityQuickDrugBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityQuickDrugBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, even when a parent is given, so the parent only
    // supplies layout params. Attaching is done by hand below so that inflate returns the layout
    // root rather than the parent bind would then search.
    View root = inflater.inflate(R.layout.activity_quick_drug, parent, false);
    // When attachToParent is true, parent must be non-null, otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityQuickDrugBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the ID that was not found.
    int id;
    // Each break leaves this block with id still set to the lookup that failed; only a full pass
    // reaches the return inside.
    missingId: {
      // Lookups run in this order, so when several views are absent the error names the earliest,
      // e.g. with both im_products and tv_products gone it reports im_products.
      id = R.id.im_prescriptions;
      ImageView imPrescriptions = ViewBindings.findChildViewById(rootView, id);
      if (imPrescriptions == null) {
        break missingId;
      }

      id = R.id.im_products;
      ImageView imProducts = ViewBindings.findChildViewById(rootView, id);
      if (imProducts == null) {
        break missingId;
      }

      id = R.id.ll_prescriptions_layout;
      LinearLayout llPrescriptionsLayout = ViewBindings.findChildViewById(rootView, id);
      if (llPrescriptionsLayout == null) {
        break missingId;
      }

      id = R.id.ll_products_layout;
      LinearLayout llProductsLayout = ViewBindings.findChildViewById(rootView, id);
      if (llProductsLayout == null) {
        break missingId;
      }

      id = R.id.ll_select_prescriptions;
      LinearLayout llSelectPrescriptions = ViewBindings.findChildViewById(rootView, id);
      if (llSelectPrescriptions == null) {
        break missingId;
      }

      id = R.id.ll_select_products;
      LinearLayout llSelectProducts = ViewBindings.findChildViewById(rootView, id);
      if (llSelectProducts == null) {
        break missingId;
      }

      id = R.id.rl_finish;
      RelativeLayout rlFinish = ViewBindings.findChildViewById(rootView, id);
      if (rlFinish == null) {
        break missingId;
      }

      id = R.id.rl_prescriptions_type1;
      LinearLayout rlPrescriptionsType1 = ViewBindings.findChildViewById(rootView, id);
      if (rlPrescriptionsType1 == null) {
        break missingId;
      }

      id = R.id.rl_prescriptions_type2;
      LinearLayout rlPrescriptionsType2 = ViewBindings.findChildViewById(rootView, id);
      if (rlPrescriptionsType2 == null) {
        break missingId;
      }

      id = R.id.rl_prescriptions_type3;
      LinearLayout rlPrescriptionsType3 = ViewBindings.findChildViewById(rootView, id);
      if (rlPrescriptionsType3 == null) {
        break missingId;
      }

      id = R.id.rl_products_type1;
      LinearLayout rlProductsType1 = ViewBindings.findChildViewById(rootView, id);
      if (rlProductsType1 == null) {
        break missingId;
      }

      id = R.id.rl_products_type2;
      LinearLayout rlProductsType2 = ViewBindings.findChildViewById(rootView, id);
      if (rlProductsType2 == null) {
        break missingId;
      }

      id = R.id.tv_prescriptions;
      TextView tvPrescriptions = ViewBindings.findChildViewById(rootView, id);
      if (tvPrescriptions == null) {
        break missingId;
      }

      id = R.id.tv_products;
      TextView tvProducts = ViewBindings.findChildViewById(rootView, id);
      if (tvProducts == null) {
        break missingId;
      }

      // The cast runs only after all fourteen lookups succeed; a root that is not a LinearLayout
      // throws ClassCastException here.
      return new ActivityQuickDrugBinding((LinearLayout) rootView, imPrescriptions, imProducts,
          llPrescriptionsLayout, llProductsLayout, llSelectPrescriptions, llSelectProducts,
          rlFinish, rlPrescriptionsType1, rlPrescriptionsType2, rlPrescriptionsType3,
          rlProductsType1, rlProductsType2, tvPrescriptions, tvProducts);
    }
    // Turns the integer ID into its full resource name, of the form package:id/entry, e.g. ending
    // in id/rl_finish when that view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning a partly bound object, since every field is declared non-null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
