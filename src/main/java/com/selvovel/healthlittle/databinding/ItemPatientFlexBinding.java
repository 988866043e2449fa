/*
 * Wraps the item_patient_flex layout, whose only view is a ShapeTextView that is both the root and
 * the tv field. inflate builds it and hands it to bind, which does no id lookups.
 */
package com.selvovel.healthlittle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.hjq.shape.view.ShapeTextView;
import com.selvovel.healthlittle.R;

public final class ItemPatientFlexBinding implements ViewBinding {
  @NonNull
  private final ShapeTextView rootView;

  @NonNull
  public final ShapeTextView tv;

  private ItemPatientFlexBinding(@NonNull ShapeTextView rootView, @NonNull ShapeTextView tv) {
    this.rootView = rootView;
    this.tv = tv;
  }

  @Override
  @NonNull
  public ShapeTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPatientFlexBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPatientFlexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_patient_flex, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPatientFlexBinding bind(@NonNull View rootView) {
    // With no child lookups there is no missing-id path, so the only checks are this null test and
    // the cast below. The cast throws ClassCastException if the root is not a ShapeTextView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    ShapeTextView tv = (ShapeTextView) rootView;

    // rootView and tv are the same object, so getRoot() and tv always return one view.
    return new ItemPatientFlexBinding((ShapeTextView) rootView, tv);
  }
}
