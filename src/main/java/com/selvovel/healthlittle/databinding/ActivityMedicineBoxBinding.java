/*
 * Holds typed references to the views of the activity_medicine_box layout: a LinearLayout root
 * plus seventeen child views, namely eight TextViews, six RelativeLayouts, two ImageViews and one
 * RecyclerView. Both inflate methods end in bind, which can also be called directly on an already
 * inflated root. bind resolves every child by ID in the order the fields are declared and builds
 * the binding only when all seventeen exist; the first missing one stops the lookups and becomes
 * the subject of the thrown exception. The fields are final, so each binding stays tied to the
 * view tree it was built from.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selvovel.healthlittle.R;

public final class ActivityMedicineBoxBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each field takes its ID in snake case, e.g. allMedicine from R.id.all_medicine and ivIsempty
   * from R.id.iv_isempty; add1 and add2 use their names as they stand.
   */
  @NonNull
  public final TextView add1;

  @NonNull
  public final TextView add2;

  @NonNull
  public final TextView all;

  @NonNull
  public final RelativeLayout allMedicine;

  @NonNull
  public final RelativeLayout dataView;

  @NonNull
  public final TextView head;

  @NonNull
  public final ImageView imu;

  @NonNull
  public final ImageView ivIsempty;

  @NonNull
  public final TextView lineLeft;

  /**
   * Found under R.id.list; the binding only locates this RecyclerView and sets no adapter on it.
   */
  @NonNull
  public final RecyclerView list;

  @NonNull
  public final RelativeLayout rlFinish;

  @NonNull
  public final RelativeLayout rlLeft;

  @NonNull
  public final RelativeLayout rlSearch;

  @NonNull
  public final RelativeLayout rlTt;

  @NonNull
  public final TextView searchHint;

  @NonNull
  public final TextView tvLeft;

  @NonNull
  public final TextView tvRight;

  /**
   * Private, so instances come only from bind after every one of its seventeen lookups succeeded.
   */
  private ActivityMedicineBoxBinding(@NonNull LinearLayout rootView, @NonNull TextView add1,
      @NonNull TextView add2, @NonNull TextView all, @NonNull RelativeLayout allMedicine,
      @NonNull RelativeLayout dataView, @NonNull TextView head, @NonNull ImageView imu,
      @NonNull ImageView ivIsempty, @NonNull TextView lineLeft, @NonNull RecyclerView list,
      @NonNull RelativeLayout rlFinish, @NonNull RelativeLayout rlLeft,
      @NonNull RelativeLayout rlSearch, @NonNull RelativeLayout rlTt, @NonNull TextView searchHint,
      @NonNull TextView tvLeft, @NonNull TextView tvRight) {
    this.rootView = rootView;
    this.add1 = add1;
    this.add2 = add2;
    this.all = all;
    this.allMedicine = allMedicine;
    this.dataView = dataView;
    this.head = head;
    this.imu = imu;
    this.ivIsempty = ivIsempty;
    this.lineLeft = lineLeft;
    this.list = list;
    this.rlFinish = rlFinish;
    this.rlLeft = rlLeft;
    this.rlSearch = rlSearch;
    this.rlTt = rlTt;
    this.searchHint = searchHint;
    this.tvLeft = tvLeft;
    this.tvRight = tvRight;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the LinearLayout that bind cast from its argument, the view a caller shows or adds
    // to a container.
    return rootView;
  }

  @NonNull
  public static ActivityMedicineBoxBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is neither attached nor given layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMedicineBoxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater derive suitable layout params for
    // the root while leaving the attach to the next step.
    View root = inflater.inflate(R.layout.activity_medicine_box, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMedicineBoxBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      // id is set before each search so that, on a miss, it still holds the ID just tried. For
      // example, with add1 present and add2 absent, the block is left with id equal to R.id.add2
      // and the remaining fifteen lookups are skipped.
      id = R.id.add1;
      TextView add1 = ViewBindings.findChildViewById(rootView, id);
      if (add1 == null) {
        break missingId;
      }

      id = R.id.add2;
      TextView add2 = ViewBindings.findChildViewById(rootView, id);
      if (add2 == null) {
        break missingId;
      }

      id = R.id.all;
      TextView all = ViewBindings.findChildViewById(rootView, id);
      if (all == null) {
        break missingId;
      }

      id = R.id.all_medicine;
      RelativeLayout allMedicine = ViewBindings.findChildViewById(rootView, id);
      if (allMedicine == null) {
        break missingId;
      }

      id = R.id.data_view;
      RelativeLayout dataView = ViewBindings.findChildViewById(rootView, id);
      if (dataView == null) {
        break missingId;
      }

      id = R.id.head;
      TextView head = ViewBindings.findChildViewById(rootView, id);
      if (head == null) {
        break missingId;
      }

      id = R.id.imu;
      ImageView imu = ViewBindings.findChildViewById(rootView, id);
      if (imu == null) {
        break missingId;
      }

      id = R.id.iv_isempty;
      ImageView ivIsempty = ViewBindings.findChildViewById(rootView, id);
      if (ivIsempty == null) {
        break missingId;
      }

      id = R.id.line_left;
      TextView lineLeft = ViewBindings.findChildViewById(rootView, id);
      if (lineLeft == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.rl_finish;
      RelativeLayout rlFinish = ViewBindings.findChildViewById(rootView, id);
      if (rlFinish == null) {
        break missingId;
      }

      id = R.id.rl_left;
      RelativeLayout rlLeft = ViewBindings.findChildViewById(rootView, id);
      if (rlLeft == null) {
        break missingId;
      }

      id = R.id.rl_search;
      RelativeLayout rlSearch = ViewBindings.findChildViewById(rootView, id);
      if (rlSearch == null) {
        break missingId;
      }

      id = R.id.rl_tt;
      RelativeLayout rlTt = ViewBindings.findChildViewById(rootView, id);
      if (rlTt == null) {
        break missingId;
      }

      id = R.id.search_hint;
      TextView searchHint = ViewBindings.findChildViewById(rootView, id);
      if (searchHint == null) {
        break missingId;
      }

      id = R.id.tv_left;
      TextView tvLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvLeft == null) {
        break missingId;
      }

      id = R.id.tv_right;
      TextView tvRight = ViewBindings.findChildViewById(rootView, id);
      if (tvRight == null) {
        break missingId;
      }

      // Reached only when all seventeen views were found; rootView must be a LinearLayout or this
      // cast throws a ClassCastException.
      return new ActivityMedicineBoxBinding((LinearLayout) rootView, add1, add2, all, allMedicine,
          dataView, head, imu, ivIsempty, lineLeft, list, rlFinish, rlLeft, rlSearch, rlTt,
          searchHint, tvLeft, tvRight);
    }
    // getResourceName gives the ID in package:type/entry form, so the message ends, for example,
    // in id/tv_right rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
