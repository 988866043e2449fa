/*
 * Binds the popu layout: a LinearLayout root holding a RecyclerView found by ID rcc and a
 * RelativeLayout found by ID rl_up. Both inflate overloads end in bind, which fetches the two
 * children by ID. It throws a NullPointerException naming the first one not found, and otherwise
 * wraps them with the root in a new binding.
 */
package com.selvovel.healthlittle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selvovel.healthlittle.R;

public final class PopuBinding implements ViewBinding {
  /**
   * Returned as is by getRoot. bind casts the incoming view to LinearLayout, so binding a view of
   * another type throws ClassCastException rather than the missing-ID error.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rcc;

  @NonNull
  public final RelativeLayout rlUp;

  private PopuBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rcc,
      @NonNull RelativeLayout rlUp) {
    this.rootView = rootView;
    this.rcc = rcc;
    this.rlUp = rlUp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.popu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopuBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rcc;
      RecyclerView rcc = ViewBindings.findChildViewById(rootView, id);
      if (rcc == null) {
        break missingId;
      }

      id = R.id.rl_up;
      RelativeLayout rlUp = ViewBindings.findChildViewById(rootView, id);
      if (rlUp == null) {
        break missingId;
      }

      return new PopuBinding((LinearLayout) rootView, rcc, rlUp);
    }
    // getResourceName turns the numeric id left by the labeled block into a resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
