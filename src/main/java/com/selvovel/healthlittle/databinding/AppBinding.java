/*
 * Wraps the app layout, whose root RelativeLayout has no child views referenced here, so binding
 * only checks and casts the root.
 */
package com.selvovel.healthlittle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.selvovel.healthlittle.R$layout;

public final class AppBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private AppBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attaching is done by hand after inflation, so bind always gets the layout's own root. A true
    // attachToParent requires a non-null parent.
    View root = inflater.inflate(R$layout.app, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppBinding bind(@NonNull View rootView) {
    // With no child lookups that could fail, a null root is the only case rejected with a named
    // NullPointerException. A non-null root of another type fails at the cast with
    // ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new AppBinding((RelativeLayout) rootView);
  }
}
