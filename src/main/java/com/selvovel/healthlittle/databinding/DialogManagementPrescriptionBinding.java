/*
 * Binds the dialog_management_prescription layout into typed fields: a RelativeLayout root, the
 * text views bot, cancel, tab1, tab2 and tab3, and llBackground, which is the root itself. Callers
 * get an instance from inflate, which inflates and then binds, or from bind on an existing root.
 * The fields are final, so an instance stays tied to that one view tree. Its fields and lookup
 * order match DialogManagementTimeBinding; only the inflated layout differs.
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

public final class DialogManagementPrescriptionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView bot;

  @NonNull
  public final TextView cancel;

  /**
   * Refers to the same RelativeLayout as rootView.
   */
  @NonNull
  public final RelativeLayout llBackground;

  @NonNull
  public final TextView tab1;

  @NonNull
  public final TextView tab2;

  @NonNull
  public final TextView tab3;

  private DialogManagementPrescriptionBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView bot, @NonNull TextView cancel, @NonNull RelativeLayout llBackground,
      @NonNull TextView tab1, @NonNull TextView tab2, @NonNull TextView tab3) {
    this.rootView = rootView;
    this.bot = bot;
    this.cancel = cancel;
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
  public static DialogManagementPrescriptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation passes false as the attach flag, so the parent only provides layout parameters.
   * addView then attaches the view when requested, and throws if parent is null.
   */
  @NonNull
  public static DialogManagementPrescriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_management_prescription, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogManagementPrescriptionBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its ID.
    int id;
    // Checks run bot, cancel, tab1, tab2, tab3. The llBackground step sets no id, so if tab1 is
    // missing, the reported name is tab1's and not one left over from cancel.
    missingId: {
      id = R.id.bot;
      TextView bot = ViewBindings.findChildViewById(rootView, id);
      if (bot == null) {
        break missingId;
      }

      id = R.id.cancel;
      TextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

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

      // The root must be a RelativeLayout for this cast to succeed.
      return new DialogManagementPrescriptionBinding((RelativeLayout) rootView, bot, cancel,
          llBackground, tab1, tab2, tab3);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
