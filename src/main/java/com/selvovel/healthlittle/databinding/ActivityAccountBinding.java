/*
 * Binds the activity_account layout: a LinearLayout root with a TextView field named sumbit and a
 * TitleBarLayout. inflate builds the tree and passes it to bind. bind resolves both ids, sumbit
 * first, and throws with the resource name of whichever one is missing.
 */
package com.selvovel.healthlittle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selvovel.healthlittle.R;
import com.selvovel.healthlittle.widget.titlebar.TitleBarLayout;

public final class ActivityAccountBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView sumbit;

  @NonNull
  public final TitleBarLayout titleBar;

  private ActivityAccountBinding(@NonNull LinearLayout rootView, @NonNull TextView sumbit,
      @NonNull TitleBarLayout titleBar) {
    this.rootView = rootView;
    this.sumbit = sumbit;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Attaching is done here with addView rather than by the inflater, so one bind call serves both
   * cases. A null parent with attachToParent true fails at addView.
   */
  @NonNull
  public static ActivityAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAccountBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.sumbit;
      TextView sumbit = ViewBindings.findChildViewById(rootView, id);
      if (sumbit == null) {
        break missingId;
      }

      // Checked only after sumbit was found, so if both are missing the message names sumbit.
      id = R.id.title_bar;
      TitleBarLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // The root is cast to LinearLayout; a different root type throws ClassCastException.
      return new ActivityAccountBinding((LinearLayout) rootView, sumbit, titleBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
