/*
 * Binds dialog_check_treatment to typed fields. Both inflate overloads end in bind, which looks up
 * cancle, off, tv1, tv2 and tv3 in that order under the given root. The private constructor stores
 * them with the root. The first absent view aborts with a NullPointerException carrying its
 * resource name, so a returned binding always has all five views.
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

import com.selvovel.healthlittle.R;

/**
 * Typed references for dialog_check_treatment: the schedule shown (tv1 service, tv2 start, tv3 end), the confirm button off and the cancel button cancle.
 */
public final class DialogCheckTreatmentBinding implements ViewBinding {
  /**
   * The view handed to bind, cast to LinearLayout; getRoot returns it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cancle;

  @NonNull
  public final TextView off;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tv3;

  /**
   * Reached only from bind after every lookup has succeeded.
   */
  private DialogCheckTreatmentBinding(@NonNull LinearLayout rootView, @NonNull TextView cancle, @NonNull TextView off, @NonNull TextView tv1, @NonNull TextView tv2, @NonNull TextView tv3) {
    this.rootView = rootView;
    this.cancle = cancle;
    this.off = off;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tv3 = tv3;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCheckTreatmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCheckTreatmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the layout root itself. When attachToParent is true, it
    // is added to parent by hand, and parent must then be non-null.
    View root = inflater.inflate(R.layout.dialog_check_treatment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCheckTreatmentBinding bind(@NonNull View rootView) {
    // Set before each lookup so that, after a break, it names the view that was not found.
    int id;
    missingId: {
      id = R.id.cancle;
      TextView cancle = ViewBindings.findChildViewById(rootView, id);
      if (cancle == null) {
        break missingId;
      }

      id = R.id.off;
      TextView off = ViewBindings.findChildViewById(rootView, id);
      if (off == null) {
        break missingId;
      }

      id = R.id.tv1;
      TextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv2;
      TextView tv2 = ViewBindings.findChildViewById(rootView, id);
      if (tv2 == null) {
        break missingId;
      }

      id = R.id.tv3;
      TextView tv3 = ViewBindings.findChildViewById(rootView, id);
      if (tv3 == null) {
        break missingId;
      }

      return new DialogCheckTreatmentBinding((LinearLayout) rootView, cancle, off, tv1, tv2, tv3);
    }
    // getResourceName gives the full name, so a missing off view reports its package-qualified id
    // entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

