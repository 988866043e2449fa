/*
 * Binds the dialog_diagnosis_syz_info layout: a RelativeLayout root holding a ShapeTextView close
 * and a TextView tvContent. Both inflate overloads end in bind, which finds close, takes the root
 * as llBackground and then finds tvContent, throwing on the first missing child. llBackground and
 * getRoot return the same object.
 */
package com.selvovel.healthlittle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.view.ShapeTextView;
import com.selvovel.healthlittle.R;

public final class DialogDiagnosisSyzInfoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Declared as ShapeTextView, so a view with this id of another type makes bind throw
   * ClassCastException when the lookup result is assigned.
   */
  @NonNull
  public final ShapeTextView close;

  @NonNull
  public final RelativeLayout llBackground;

  @NonNull
  public final TextView tvContent;

  private DialogDiagnosisSyzInfoBinding(@NonNull RelativeLayout rootView,
      @NonNull ShapeTextView close, @NonNull RelativeLayout llBackground,
      @NonNull TextView tvContent) {
    this.rootView = rootView;
    this.close = close;
    this.llBackground = llBackground;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDiagnosisSyzInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the root has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDiagnosisSyzInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Given a parent, the inflater only uses it for layout params; addView below attaches it and
    // needs parent to be non-null.
    View root = inflater.inflate(R.layout.dialog_diagnosis_syz_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDiagnosisSyzInfoBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.close;
      ShapeTextView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      // Taken by casting the root, not by search, so this step can never be reported as a missing
      // id.
      RelativeLayout llBackground = (RelativeLayout) rootView;

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      // Only reached once close and tvContent were both found.
      return new DialogDiagnosisSyzInfoBinding((RelativeLayout) rootView, close, llBackground,
          tvContent);
    }
    // If close is absent, close is reported and tv_content is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
