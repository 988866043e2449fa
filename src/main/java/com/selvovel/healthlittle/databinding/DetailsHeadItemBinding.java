/*
 * Binds the details_head_item layout: a LinearLayout root with a RelativeLayout under id rghit and
 * a TextView under id time. The inflate overloads inflate the layout and call bind. bind resolves
 * both children and throws a NullPointerException naming whichever id is checked first without a
 * view.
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

@SuppressWarnings("unused")
public final class DetailsHeadItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout rghit;

  @NonNull
  public final TextView time;

  private DetailsHeadItemBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout rghit,
      @NonNull TextView time) {
    this.rootView = rootView;
    this.rghit = rghit;
    this.time = time;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DetailsHeadItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root stays detached and carries no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DetailsHeadItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Supplying parent only yields fitting layout params. Attaching is done below and needs parent
    // to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.details_head_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DetailsHeadItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // rghit is checked before time, so when both are absent the error names rghit.
    missingId: {
      id = R.id.rghit;
      RelativeLayout rghit = ViewBindings.findChildViewById(rootView, id);
      if (rghit == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout.
      return new DetailsHeadItemBinding((LinearLayout) rootView, rghit, time);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
