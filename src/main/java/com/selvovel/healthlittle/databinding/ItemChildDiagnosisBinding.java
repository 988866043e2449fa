/*
 * Inflates or wraps the item_child_diagnosis layout, whose root is a ShapeLinearLayout, and binds
 * five children: two text views (one an ExpandableTextView), a LinearLayout, and a
 * CommonNoTouchRecycler. bind resolves the ids in the order add1, drug_info, rb, tv1, tv2 and
 * builds the binding only if all are present. The first absent id ends the search and is reported
 * by name.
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

import com.hjq.shape.layout.ShapeLinearLayout;
import com.selvovel.healthlittle.R;
import com.selvovel.healthlittle.widget.ExpandableTextView;
import com.selvovel.healthlittle.widget.list.CommonNoTouchRecycler;

public final class ItemChildDiagnosisBinding implements ViewBinding {
  /**
   * Root type is ShapeLinearLayout, so getRoot returns that subtype and bind's cast requires the
   * layout root to be one.
   */
  @NonNull
  private final ShapeLinearLayout rootView;

  @NonNull
  public final TextView add1;

  @NonNull
  public final LinearLayout drugInfo;

  @NonNull
  public final CommonNoTouchRecycler rb;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final ExpandableTextView tv2;

  private ItemChildDiagnosisBinding(@NonNull ShapeLinearLayout rootView, @NonNull TextView add1,
      @NonNull LinearLayout drugInfo, @NonNull CommonNoTouchRecycler rb, @NonNull TextView tv1,
      @NonNull ExpandableTextView tv2) {
    this.rootView = rootView;
    this.add1 = add1;
    this.drugInfo = drugInfo;
    this.rb = rb;
    this.tv1 = tv1;
    this.tv2 = tv2;
  }

  @Override
  @NonNull
  public ShapeLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChildDiagnosisBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChildDiagnosisBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. Attach is false so bind receives the layout root,
    // and the optional addView that follows needs a non-null parent.
    View root = inflater.inflate(R.layout.item_child_diagnosis, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChildDiagnosisBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.add1;
      TextView add1 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (add1 == null) {
        break missingId;
      }

      id = R.id.drug_info;
      LinearLayout drugInfo = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (drugInfo == null) {
        break missingId;
      }

      id = R.id.rb;
      // The cast to CommonNoTouchRecycler throws ClassCastException if the view with id rb is of
      // another class.
      CommonNoTouchRecycler rb = (CommonNoTouchRecycler) ViewBindings.findChildViewById(rootView, id);
      if (rb == null) {
        break missingId;
      }

      id = R.id.tv1;
      TextView tv1 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv2;
      ExpandableTextView tv2 = (ExpandableTextView) ViewBindings.findChildViewById(rootView, id);
      if (tv2 == null) {
        break missingId;
      }

      return new ItemChildDiagnosisBinding((ShapeLinearLayout) rootView, add1, drugInfo, rb, tv1,
          tv2);
    }
    // getResourceName maps the last assigned id to its full name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
