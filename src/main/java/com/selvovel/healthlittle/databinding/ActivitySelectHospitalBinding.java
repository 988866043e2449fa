/*
 * Wraps the activity_select_hospital layout and exposes two child views as final fields. inflate
 * builds the tree and passes its root to bind. bind looks up both children and throws, naming the
 * first id that is absent. bind can also be called directly on a tree that was already inflated.
 */
package com.selvovel.healthlittle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selvovel.healthlittle.R$id;
import com.selvovel.healthlittle.R$layout;
import com.selvovel.healthlittle.widget.titlebar.TitleBarLayout;

public final class ActivitySelectHospitalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rc;

  @NonNull
  public final TitleBarLayout titleBar;

  private ActivitySelectHospitalBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rc,
      @NonNull TitleBarLayout titleBar) {
    this.rootView = rootView;
    this.rc = rc;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectHospitalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectHospitalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left false so the returned root is the layout's own LinearLayout. A true
    // attachToParent needs a non-null parent for the addView call.
    View root = inflater.inflate(R$layout.activity_select_hospital, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectHospitalBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The title_bar lookup runs only if this one succeeds, so a tree missing both views reports
      // the rc id.
      id = R$id.rc;
      RecyclerView rc = ViewBindings.findChildViewById(rootView, id);
      if (rc == null) {
        break missingId;
      }

      id = R$id.title_bar;
      TitleBarLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // The cast assumes the root is a LinearLayout. Any other root type fails here with
      // ClassCastException after both lookups pass.
      return new ActivitySelectHospitalBinding((LinearLayout) rootView, rc, titleBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
