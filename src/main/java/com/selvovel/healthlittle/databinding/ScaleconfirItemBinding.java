/*
 * Binds the scaleconfir_item layout to one ImageView and three TextViews under a LinearLayout
 * root. inflate hands the root to bind, which checks the four ids in field order before calling
 * the private constructor. A missing id raises a NullPointerException naming it, so no instance is
 * built with absent views.
 */
package com.selvovel.healthlittle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selvovel.healthlittle.R;

public final class ScaleconfirItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imScaleconfirOff;

  @NonNull
  public final TextView tvScaleconfir;

  @NonNull
  public final TextView tvScaleconfirMoney;

  @NonNull
  public final TextView tvScaleconfirName;

  /**
   * Private, so bind is the only way in, and it supplies only non-null views.
   */
  private ScaleconfirItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imScaleconfirOff, @NonNull TextView tvScaleconfir,
      @NonNull TextView tvScaleconfirMoney, @NonNull TextView tvScaleconfirName) {
    this.rootView = rootView;
    this.imScaleconfirOff = imScaleconfirOff;
    this.tvScaleconfir = tvScaleconfir;
    this.tvScaleconfirMoney = tvScaleconfirMoney;
    this.tvScaleconfirName = tvScaleconfirName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScaleconfirItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates detached, then adds the root to parent by hand when attachToParent is true. That
   * requires parent to be non-null in that case.
   */
  @NonNull
  public static ScaleconfirItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.scaleconfir_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScaleconfirItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Only the first missing id is reported. If im_scaleconfir_off is absent, the three TextView
    // ids are never looked up.
    missingId: {
      id = R.id.im_scaleconfir_off;
      ImageView imScaleconfirOff = ViewBindings.findChildViewById(rootView, id);
      if (imScaleconfirOff == null) {
        break missingId;
      }

      id = R.id.tv_scaleconfir;
      TextView tvScaleconfir = ViewBindings.findChildViewById(rootView, id);
      if (tvScaleconfir == null) {
        break missingId;
      }

      id = R.id.tv_scaleconfir_money;
      TextView tvScaleconfirMoney = ViewBindings.findChildViewById(rootView, id);
      if (tvScaleconfirMoney == null) {
        break missingId;
      }

      id = R.id.tv_scaleconfir_name;
      TextView tvScaleconfirName = ViewBindings.findChildViewById(rootView, id);
      if (tvScaleconfirName == null) {
        break missingId;
      }

      // Every child has been found here. The root must still be a LinearLayout, or the cast throws
      // ClassCastException.
      return new ScaleconfirItemBinding((LinearLayout) rootView, imScaleconfirOff, tvScaleconfir,
          tvScaleconfirMoney, tvScaleconfirName);
    }
    // The resource name, not the raw integer, goes into the message, so the failing view can be
    // found in the layout file.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
