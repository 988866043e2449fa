/*
 * Wraps the activity_my_text layout, which exposes no child views and only its ConstraintLayout
 * root. inflate builds the layout and hands it to bind, which checks for null and casts.
 */
package com.selvovel.healthlittle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.selvovel.healthlittle.R;

public final class ActivityMyTextBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ActivityMyTextBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params at this point. If attachToParent is true, parent must
    // be non-null for addView.
    View root = inflater.inflate(R.layout.activity_my_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyTextBinding bind(@NonNull View rootView) {
    // A null root is rejected with a NullPointerException named rootView before the cast. A root
    // that is not a ConstraintLayout fails at the cast with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ActivityMyTextBinding((ConstraintLayout) rootView);
  }
}
