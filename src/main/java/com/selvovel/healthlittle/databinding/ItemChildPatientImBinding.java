/*
 * Inflates or wraps the item_child_patient_im layout: a RelativeLayout root holding an image view
 * im and a RelativeLayout del. bind looks up del then im, and throws naming the first one it
 * cannot find.
 */
package com.selvovel.healthlittle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selvovel.healthlittle.R;

public final class ItemChildPatientImBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout del;

  @NonNull
  public final ImageView im;

  private ItemChildPatientImBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout del,
      @NonNull ImageView im) {
    this.rootView = rootView;
    this.del = del;
    this.im = im;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChildPatientImBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching; the caller adds the view itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChildPatientImBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_child_patient_im, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChildPatientImBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // del is checked first, so a layout lacking both views reports del.
      id = R.id.del;
      RelativeLayout del = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (del == null) {
        break missingId;
      }

      id = R.id.im;
      ImageView im = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (im == null) {
        break missingId;
      }

      // Both root and del are RelativeLayouts. The root is cast, not searched, and a different
      // root type throws ClassCastException.
      return new ItemChildPatientImBinding((RelativeLayout) rootView, del, im);
    }
    // Holds the id from the failed step, converted to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
