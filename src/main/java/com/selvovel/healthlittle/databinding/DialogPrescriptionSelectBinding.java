/*
 * Binds the dialog_prescription_select layout, whose RelativeLayout root is also exposed as
 * llBackground, together with three TextView tabs. inflate builds the tree and hands it to bind,
 * which looks up tab1 to tab3 in order and fails fast on the first absent one. The instance keeps
 * the root and tab references for the caller.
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

import com.selvovel.healthlittle.R;

public final class DialogPrescriptionSelectBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * This is the same object as rootView, because bind takes it from the root itself rather than
   * looking it up as a child.
   */
  @NonNull
  public final RelativeLayout llBackground;

  @NonNull
  public final TextView tab1;

  @NonNull
  public final TextView tab2;

  @NonNull
  public final TextView tab3;

  private DialogPrescriptionSelectBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout llBackground, @NonNull TextView tab1, @NonNull TextView tab2,
      @NonNull TextView tab3) {
    this.rootView = rootView;
    this.llBackground = llBackground;
    this.tab1 = tab1;
    this.tab2 = tab2;
    this.tab3 = tab3;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPrescriptionSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPrescriptionSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_prescription_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPrescriptionSelectBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is then reported.
    int id;
    missingId: {
      // No lookup is needed because the root carries this id. The cast throws ClassCastException
      // if the root isn't a RelativeLayout, before any tab is searched.
      RelativeLayout llBackground = (RelativeLayout) rootView;

      id = R.id.tab1;
      TextView tab1 = ViewBindings.findChildViewById(rootView, id);
      if (tab1 == null) {
        break missingId;
      }

      id = R.id.tab2;
      TextView tab2 = ViewBindings.findChildViewById(rootView, id);
      if (tab2 == null) {
        break missingId;
      }

      id = R.id.tab3;
      TextView tab3 = ViewBindings.findChildViewById(rootView, id);
      if (tab3 == null) {
        break missingId;
      }

      return new DialogPrescriptionSelectBinding((RelativeLayout) rootView, llBackground, tab1,
          tab2, tab3);
    }
    // Reached only through a break, with id still holding the tab that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
