/*
 * Binds the tanhao_popwindow layout, whose RelativeLayout root is the only view exposed, both as
 * rootView and as tanhaoLinear; bind does no child lookups.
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

public final class TanhaoPopwindowBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout tanhaoLinear;

  private TanhaoPopwindowBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout tanhaoLinear) {
    this.rootView = rootView;
    this.tanhaoLinear = tanhaoLinear;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TanhaoPopwindowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TanhaoPopwindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.tanhao_popwindow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TanhaoPopwindowBinding bind(@NonNull View rootView) {
    // With no child lookups there is no missing-ID path. A null root is the only case checked
    // here, and a root that is not a RelativeLayout fails at the cast with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // tanhaoLinear is the root itself, so both fields refer to one object.
    RelativeLayout tanhaoLinear = (RelativeLayout) rootView;

    return new TanhaoPopwindowBinding((RelativeLayout) rootView, tanhaoLinear);
  }
}
