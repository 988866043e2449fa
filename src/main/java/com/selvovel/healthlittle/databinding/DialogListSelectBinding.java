/*
 * Binds the dialog_list_select layout: a RelativeLayout root with a ShapeTextView and a
 * RecyclerView, which bind finds by ID. The root itself is exposed a second time as llBackground.
 * Both inflate overloads end in bind, so every path applies the same checks.
 */
package com.selvovel.healthlittle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.view.ShapeTextView;
import com.selvovel.healthlittle.R;

public final class DialogListSelectBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ShapeTextView cancel;

  /**
   * This is the same object as the root returned by getRoot; it is not looked up by ID.
   */
  @NonNull
  public final RelativeLayout llBackground;

  @NonNull
  public final RecyclerView sr;

  private DialogListSelectBinding(@NonNull RelativeLayout rootView, @NonNull ShapeTextView cancel,
      @NonNull RelativeLayout llBackground, @NonNull RecyclerView sr) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.llBackground = llBackground;
    this.sr = sr;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogListSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, parent must be non-null. Inflation itself never attaches, so the
   * later addView is the only attach step.
   */
  @NonNull
  public static DialogListSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_list_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogListSelectBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its ID.
    int id;
    missingId: {
      id = R.id.cancel;
      ShapeTextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      // The root view is used directly for llBackground, so no lookup or missing-ID check happens
      // for it. A root of another type throws ClassCastException here.
      RelativeLayout llBackground = (RelativeLayout) rootView;

      id = R.id.sr;
      RecyclerView sr = ViewBindings.findChildViewById(rootView, id);
      if (sr == null) {
        break missingId;
      }

      return new DialogListSelectBinding((RelativeLayout) rootView, cancel, llBackground, sr);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
