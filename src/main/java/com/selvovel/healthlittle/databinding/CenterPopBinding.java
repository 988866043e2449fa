/*
 * Wraps the center_pop layout so callers reach its RelativeLayout and SearchLabelsView through
 * typed fields instead of repeated id lookups. Either inflate method builds the view tree and
 * hands its root to bind, which resolves both children and fails fast if one is absent. bind can
 * also be called alone on a tree that was inflated elsewhere.
 */
package com.selvovel.healthlittle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selvovel.healthlittle.R;
import com.selvovel.healthlittle.widget.SearchLabelsView;

public final class CenterPopBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout btn;

  @NonNull
  public final SearchLabelsView labs;

  private CenterPopBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout btn,
      @NonNull SearchLabelsView labs) {
    this.rootView = rootView;
    this.btn = btn;
    this.labs = labs;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CenterPopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CenterPopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing attach to false lets the root get layout params suited to
    // parent without adding it yet. When attachToParent is true, parent must be non-null or
    // addView throws.
    View root = inflater.inflate(R.layout.center_pop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CenterPopBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Each id is stored before its lookup so that, after a break, id names the view that was not
      // found.
      id = R.id.btn;
      RelativeLayout btn = ViewBindings.findChildViewById(rootView, id);
      if (btn == null) {
        break missingId;
      }

      id = R.id.labs;
      SearchLabelsView labs = ViewBindings.findChildViewById(rootView, id);
      if (labs == null) {
        break missingId;
      }

      return new CenterPopBinding((LinearLayout) rootView, btn, labs);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
