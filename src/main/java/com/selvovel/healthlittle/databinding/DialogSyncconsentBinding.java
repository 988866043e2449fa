/*
 * Wraps the dialog_syncconsent layout, whose binding needs only its RelativeLayout root and no
 * child views. inflate builds the tree, optionally attaches it by hand, and passes it to bind,
 * which checks for null and casts the root.
 */
package com.selvovel.healthlittle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.selvovel.healthlittle.R;

public final class DialogSyncconsentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private DialogSyncconsentBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSyncconsentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSyncconsentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_syncconsent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSyncconsentBinding bind(@NonNull View rootView) {
    // Since no child lookup follows, nothing else would touch rootView before the cast, and
    // casting null succeeds. Without this check, a null root would be stored silently.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a RelativeLayout throws ClassCastException.
    return new DialogSyncconsentBinding((RelativeLayout) rootView);
  }
}
