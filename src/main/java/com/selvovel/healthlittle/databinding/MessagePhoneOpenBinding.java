/*
 * Wraps the message_phone_open layout, whose root is a LinearLayout with no child fields, so
 * binding only checks and casts the root.
 */
package com.selvovel.healthlittle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.selvovel.healthlittle.R;

public final class MessagePhoneOpenBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private MessagePhoneOpenBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessagePhoneOpenBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given parent-specific LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessagePhoneOpenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.message_phone_open, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessagePhoneOpenBinding bind(@NonNull View rootView) {
    // This explicit check stands in for the per-child lookups that other bindings use. A null root
    // fails here with the message "rootView" rather than at the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new MessagePhoneOpenBinding((LinearLayout) rootView);
  }
}
