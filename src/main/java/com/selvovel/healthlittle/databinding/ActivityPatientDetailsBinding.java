/*
 * Connects the activity_patient_details layout to typed, non-null view fields so callers reach its
 * views without repeated ID lookups. Both inflate overloads inflate the layout and pass the root
 * to bind. bind finds thirty required child views by ID beneath that root and hands them, with the
 * root, to the private constructor. Fields are assigned once there, so a binding stays tied to the
 * single view tree it was built from. If any required view is absent, bind throws instead of
 * returning a partial binding.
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
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.hjq.shape.view.ShapeTextView;
import com.selvovel.healthlittle.R;
import com.selvovel.healthlittle.widget.list.CommonRecycler;
import com.selvovel.healthlittle.widget.list.FlexboxRecycler;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityPatientDetailsBinding implements ViewBinding {
  /**
   * Root of the inflated layout. bind casts whatever view it is given to LinearLayout, so a layout
   * with a different root type fails there with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Callers need no null checks on these public fields, because bind constructs the object only
   * after every lookup has found a view.
   */
  @NonNull
  public final ShapeTextView addCase;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final NestedScrollView empty;

  @NonNull
  public final RelativeLayout finish;

  @NonNull
  public final FlexboxRecycler flexs;

  @NonNull
  public final LinearLayout im;

  @NonNull
  public final ImageView img;

  @NonNull
  public final TextView l1;

  @NonNull
  public final TextView l2;

  @NonNull
  public final TextView l3;

  @NonNull
  public final TextView l4;

  @NonNull
  public final TextView l5;

  @NonNull
  public final TextView name;

  @NonNull
  public final RelativeLayout r1;

  @NonNull
  public final RelativeLayout r2;

  @NonNull
  public final RelativeLayout r3;

  @NonNull
  public final RelativeLayout r4;

  @NonNull
  public final RelativeLayout r5;

  @NonNull
  public final CommonRecycler rv;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final TextView t1;

  @NonNull
  public final TextView t2;

  @NonNull
  public final TextView t3;

  @NonNull
  public final TextView t4;

  @NonNull
  public final TextView t5;

  @NonNull
  public final LinearLayout tel;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final View v1;

  @NonNull
  public final View xy;

  /**
   * Private, so bind is the only path that creates an instance; it just stores views that bind has
   * already checked.
   */
  private ActivityPatientDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull ShapeTextView addCase, @NonNull AppBarLayout appbar, @NonNull NestedScrollView empty,
      @NonNull RelativeLayout finish, @NonNull FlexboxRecycler flexs, @NonNull LinearLayout im,
      @NonNull ImageView img, @NonNull TextView l1, @NonNull TextView l2, @NonNull TextView l3,
      @NonNull TextView l4, @NonNull TextView l5, @NonNull TextView name,
      @NonNull RelativeLayout r1, @NonNull RelativeLayout r2, @NonNull RelativeLayout r3,
      @NonNull RelativeLayout r4, @NonNull RelativeLayout r5, @NonNull CommonRecycler rv,
      @NonNull SmartRefreshLayout smartRefreshLayout, @NonNull TextView t1, @NonNull TextView t2,
      @NonNull TextView t3, @NonNull TextView t4, @NonNull TextView t5, @NonNull LinearLayout tel,
      @NonNull TextView tv1, @NonNull TextView tv2, @NonNull View v1, @NonNull View xy) {
    this.rootView = rootView;
    this.addCase = addCase;
    this.appbar = appbar;
    this.empty = empty;
    this.finish = finish;
    this.flexs = flexs;
    this.im = im;
    this.img = img;
    this.l1 = l1;
    this.l2 = l2;
    this.l3 = l3;
    this.l4 = l4;
    this.l5 = l5;
    this.name = name;
    this.r1 = r1;
    this.r2 = r2;
    this.r3 = r3;
    this.r4 = r4;
    this.r5 = r5;
    this.rv = rv;
    this.smartRefreshLayout = smartRefreshLayout;
    this.t1 = t1;
    this.t2 = t2;
    this.t3 = t3;
    this.t4 = t4;
    this.t5 = t5;
    this.tel = tel;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.v1 = v1;
    this.xy = xy;
  }

  /**
   * Returns the same view that was passed to bind, for callers such as setContentView that need
   * the whole tree.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the root's layout_ attributes in the XML
   * have no parent to build LayoutParams from and are ignored.
   */
  @NonNull
  public static ActivityPatientDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPatientDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. The inflater then returns the layout's own root rather
    // than parent, which bind needs, while a non-null parent still supplies LayoutParams for that
    // root.
    View root = inflater.inflate(R.layout.activity_patient_details, parent, false);
    // Attaching is done by hand afterwards, so passing true with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on an already inflated tree and inflates nothing itself; lookups search beneath
   * rootView.
   */
  @NonNull
  public static ActivityPatientDetailsBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; on the first miss, id holds the missing view's ID.
    int id;
    // A break on any miss leaves this labeled block, skips the return at its end and falls through
    // to the exception, so bind never yields a binding with a null field.
    missingId: {
      // Lookups run in field order and stop at the first miss, so only one missing ID is reported.
      // If add_case and appbar are found but empty is not, id is R.id.empty when the block exits.
      id = R.id.add_case;
      // The result is cast to the local's type, so a view that has this ID but another class
      // throws ClassCastException here instead of producing null.
      ShapeTextView addCase = ViewBindings.findChildViewById(rootView, id);
      if (addCase == null) {
        break missingId;
      }

      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.empty;
      NestedScrollView empty = ViewBindings.findChildViewById(rootView, id);
      if (empty == null) {
        break missingId;
      }

      id = R.id.finish;
      RelativeLayout finish = ViewBindings.findChildViewById(rootView, id);
      if (finish == null) {
        break missingId;
      }

      id = R.id.flexs;
      FlexboxRecycler flexs = ViewBindings.findChildViewById(rootView, id);
      if (flexs == null) {
        break missingId;
      }

      id = R.id.im;
      LinearLayout im = ViewBindings.findChildViewById(rootView, id);
      if (im == null) {
        break missingId;
      }

      id = R.id.img;
      ImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.l1;
      TextView l1 = ViewBindings.findChildViewById(rootView, id);
      if (l1 == null) {
        break missingId;
      }

      id = R.id.l2;
      TextView l2 = ViewBindings.findChildViewById(rootView, id);
      if (l2 == null) {
        break missingId;
      }

      id = R.id.l3;
      TextView l3 = ViewBindings.findChildViewById(rootView, id);
      if (l3 == null) {
        break missingId;
      }

      id = R.id.l4;
      TextView l4 = ViewBindings.findChildViewById(rootView, id);
      if (l4 == null) {
        break missingId;
      }

      id = R.id.l5;
      TextView l5 = ViewBindings.findChildViewById(rootView, id);
      if (l5 == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.r1;
      RelativeLayout r1 = ViewBindings.findChildViewById(rootView, id);
      if (r1 == null) {
        break missingId;
      }

      id = R.id.r2;
      RelativeLayout r2 = ViewBindings.findChildViewById(rootView, id);
      if (r2 == null) {
        break missingId;
      }

      id = R.id.r3;
      RelativeLayout r3 = ViewBindings.findChildViewById(rootView, id);
      if (r3 == null) {
        break missingId;
      }

      id = R.id.r4;
      RelativeLayout r4 = ViewBindings.findChildViewById(rootView, id);
      if (r4 == null) {
        break missingId;
      }

      id = R.id.r5;
      RelativeLayout r5 = ViewBindings.findChildViewById(rootView, id);
      if (r5 == null) {
        break missingId;
      }

      id = R.id.rv;
      CommonRecycler rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      // This ID keeps its camelCase spelling, while add_case above maps to the field addCase;
      // field names follow the ID converted to camelCase.
      id = R.id.smartRefreshLayout;
      SmartRefreshLayout smartRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (smartRefreshLayout == null) {
        break missingId;
      }

      id = R.id.t1;
      TextView t1 = ViewBindings.findChildViewById(rootView, id);
      if (t1 == null) {
        break missingId;
      }

      id = R.id.t2;
      TextView t2 = ViewBindings.findChildViewById(rootView, id);
      if (t2 == null) {
        break missingId;
      }

      id = R.id.t3;
      TextView t3 = ViewBindings.findChildViewById(rootView, id);
      if (t3 == null) {
        break missingId;
      }

      id = R.id.t4;
      TextView t4 = ViewBindings.findChildViewById(rootView, id);
      if (t4 == null) {
        break missingId;
      }

      id = R.id.t5;
      TextView t5 = ViewBindings.findChildViewById(rootView, id);
      if (t5 == null) {
        break missingId;
      }

      id = R.id.tel;
      LinearLayout tel = ViewBindings.findChildViewById(rootView, id);
      if (tel == null) {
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

      id = R.id.v1;
      View v1 = ViewBindings.findChildViewById(rootView, id);
      if (v1 == null) {
        break missingId;
      }

      // Final lookup; if it succeeds, id is never read and the block returns below.
      id = R.id.xy;
      View xy = ViewBindings.findChildViewById(rootView, id);
      if (xy == null) {
        break missingId;
      }

      // Reached only when all lookups succeed. Arguments must follow the constructor's parameter
      // order. Many share a type, such as the TextViews and RelativeLayouts, so a swapped pair
      // would still compile but bind the wrong views.
      return new ActivityPatientDetailsBinding((LinearLayout) rootView, addCase, appbar, empty,
          finish, flexs, im, img, l1, l2, l3, l4, l5, name, r1, r2, r3, r4, r5, rv,
          smartRefreshLayout, t1, t2, t3, t4, t5, tel, tv1, tv2, v1, xy);
    }
    // getResourceName yields the ID in package:type/entry form, so the message names the exact
    // layout entry that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown at bind or inflate time rather than at some later field access, which keeps the
    // @NonNull promise on every field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
