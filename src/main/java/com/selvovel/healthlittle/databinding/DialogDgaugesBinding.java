/*
 * Binds the dialog_dgauges layout, a RelativeLayout root with two TextViews, ok and ok1. The
 * inflate overloads build the tree and pass its root to bind, which finds both children or throws
 * naming the first one missing.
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

public final class DialogDgaugesBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView ok;

  @NonNull
  public final TextView ok1;

  private DialogDgaugesBinding(@NonNull RelativeLayout rootView, @NonNull TextView ok,
      @NonNull TextView ok1) {
    this.rootView = rootView;
    this.ok = ok;
    this.ok1 = ok1;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDgaugesBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching; the result's root has no container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDgaugesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent is required when attachToParent is true, since addView is called on it.
    View root = inflater.inflate(R.layout.dialog_dgauges, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDgaugesBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // The labelled block exits early on a failed lookup; falling out of it always leads to the
    // throw below.
    missingId: {
      id = R.id.ok;
      TextView ok = ViewBindings.findChildViewById(rootView, id);
      if (ok == null) {
        break missingId;
      }

      id = R.id.ok1;
      TextView ok1 = ViewBindings.findChildViewById(rootView, id);
      if (ok1 == null) {
        break missingId;
      }

      // The root cast happens only here, after both lookups, so a root of another type throws
      // ClassCastException.
      return new DialogDgaugesBinding((RelativeLayout) rootView, ok, ok1);
    }
    // If ok is absent the message names ok even when ok1 is also absent, because ok is checked
    // first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
