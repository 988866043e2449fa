/*
 * Inflates or wraps the item_child_patient_scale layout, a ShapeLinearLayout root with seven bound
 * children: a ShapeTextView btn, text views name, state, tv1 and tv3, an ImageView patient_scale
 * and a RelativeLayout rl. bind searches these ids in a fixed order and constructs the binding
 * only when every one resolves; the first missing id is the one reported. Casts follow each
 * lookup, so a view with the right id but the wrong class fails with ClassCastException rather
 * than the missing-view exception.
 */
package com.selvovel.healthlittle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeTextView;
import com.selvovel.healthlittle.R;

public final class ItemChildPatientScaleBinding implements ViewBinding {
  @NonNull
  private final ShapeLinearLayout rootView;

  @NonNull
  public final ShapeTextView btn;

  @NonNull
  public final TextView name;

  @NonNull
  public final ImageView patientScale;

  @NonNull
  public final RelativeLayout rl;

  @NonNull
  public final TextView state;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv3;

  /**
   * Only bind calls this, after every argument has passed its null check, so all seven public
   * fields are non-null once the binding exists.
   */
  private ItemChildPatientScaleBinding(@NonNull ShapeLinearLayout rootView,
      @NonNull ShapeTextView btn, @NonNull TextView name, @NonNull ImageView patientScale,
      @NonNull RelativeLayout rl, @NonNull TextView state, @NonNull TextView tv1,
      @NonNull TextView tv3) {
    this.rootView = rootView;
    this.btn = btn;
    this.name = name;
    this.patientScale = patientScale;
    this.rl = rl;
    this.state = state;
    this.tv1 = tv1;
    this.tv3 = tv3;
  }

  @Override
  @NonNull
  public ShapeLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChildPatientScaleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChildPatientScaleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is honored with a separate addView so that bind always receives the layout
    // root; passing true with a null parent fails at that call.
    View root = inflater.inflate(R.layout.item_child_patient_scale, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChildPatientScaleBinding bind(@NonNull View rootView) {
    int id;
    // The checks run in the order btn, name, patient_scale, rl, state, tv1, tv3. With btn and name
    // present but patient_scale absent, id holds R.id.patient_scale when the block is left.
    missingId: {
      id = R.id.btn;
      ShapeTextView btn = (ShapeTextView) ViewBindings.findChildViewById(rootView, id);
      if (btn == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.patient_scale;
      ImageView patientScale = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (patientScale == null) {
        break missingId;
      }

      id = R.id.rl;
      RelativeLayout rl = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rl == null) {
        break missingId;
      }

      id = R.id.state;
      TextView state = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (state == null) {
        break missingId;
      }

      id = R.id.tv1;
      TextView tv1 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv3;
      TextView tv3 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tv3 == null) {
        break missingId;
      }

      return new ItemChildPatientScaleBinding((ShapeLinearLayout) rootView, btn, name, patientScale,
          rl, state, tv1, tv3);
    }
    // Resolves the int id to its resource name so the message identifies the view rather than a
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
