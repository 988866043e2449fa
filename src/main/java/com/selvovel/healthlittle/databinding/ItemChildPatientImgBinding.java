/*
 * Inflates or wraps the item_child_patient_img layout, whose root is itself the only bound view,
 * an ImageView. bind does no id lookups, so it cannot fail for a missing child.
 */
package com.selvovel.healthlittle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.selvovel.healthlittle.R;

public final class ItemChildPatientImgBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  @NonNull
  public final ImageView im;

  private ItemChildPatientImgBinding(@NonNull ImageView rootView, @NonNull ImageView im) {
    this.rootView = rootView;
    this.im = im;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChildPatientImgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChildPatientImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_child_patient_img, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChildPatientImgBinding bind(@NonNull View rootView) {
    // This explicit check gives a NullPointerException with the message rootView instead of
    // failing later at the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // im and rootView refer to the same ImageView, so getRoot and im return one object. A root
    // that is not an ImageView throws ClassCastException here.
    ImageView im = (ImageView) rootView;
    return new ItemChildPatientImgBinding((ImageView)rootView, im);
  }
}
