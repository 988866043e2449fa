/*
 * Holds the seven views of the dialog_send_treatment_list layout: cancel and send TextViews, a
 * centre label, two plain View markers, a RelativeLayout and a second label. They come from a
 * LinearLayout root. Either inflate overload delegates to bind, which finds each child by id in
 * order and throws on the first one absent. An instance therefore only exists with every field
 * set.
 */
package com.selvovel.healthlittle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selvovel.healthlittle.R;

public final class DialogSendTreatmentListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cancle;

  @NonNull
  public final TextView center;

  /**
   * Typed as plain View, so only generic View operations apply to it without a cast.
   */
  @NonNull
  public final View end;

  @NonNull
  public final View left;

  @NonNull
  public final RelativeLayout rl1;

  @NonNull
  public final TextView send;

  @NonNull
  public final TextView tv2;

  /**
   * Reachable only from bind, after every child has been found non-null.
   */
  private DialogSendTreatmentListBinding(@NonNull LinearLayout rootView, @NonNull TextView cancle,
      @NonNull TextView center, @NonNull View end, @NonNull View left,
      @NonNull RelativeLayout rl1, @NonNull TextView send, @NonNull TextView tv2) {
    this.rootView = rootView;
    this.cancle = cancle;
    this.center = center;
    this.end = end;
    this.left = left;
    this.rl1 = rl1;
    this.send = send;
    this.tv2 = tv2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSendTreatmentListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSendTreatmentListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only to derive the root's layout params; attaching happens below,
    // and only if requested.
    View root = inflater.inflate(R.layout.dialog_send_treatment_list, parent, false);
    // A true attachToParent with a null parent fails on addView, so callers that attach must pass
    // a container.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSendTreatmentListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.cancle;
      TextView cancle = ViewBindings.findChildViewById(rootView, id);
      if (cancle == null) {
        break missingId;
      }

      id = R.id.center;
      TextView center = ViewBindings.findChildViewById(rootView, id);
      if (center == null) {
        break missingId;
      }

      id = R.id.end;
      View end = ViewBindings.findChildViewById(rootView, id);
      if (end == null) {
        break missingId;
      }

      id = R.id.left;
      View left = ViewBindings.findChildViewById(rootView, id);
      if (left == null) {
        break missingId;
      }

      id = R.id.rl1;
      RelativeLayout rl1 = ViewBindings.findChildViewById(rootView, id);
      if (rl1 == null) {
        break missingId;
      }

      id = R.id.send;
      TextView send = ViewBindings.findChildViewById(rootView, id);
      if (send == null) {
        break missingId;
      }

      id = R.id.tv2;
      TextView tv2 = ViewBindings.findChildViewById(rootView, id);
      if (tv2 == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only here, after all lookups. A root of another type
      // throws ClassCastException once every child has been found.
      return new DialogSendTreatmentListBinding((LinearLayout) rootView, cancle, center, end, left,
          rl1, send, tv2);
    }
    // Example: if end is absent, id holds R.id.end, the left, rl1, send and tv2 lookups are
    // skipped, and the message names the end id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
