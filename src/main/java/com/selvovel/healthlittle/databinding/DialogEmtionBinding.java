/*
 * Binds the dialog_emtion layout: a RelativeLayout root holding a ShapeTextView create,
 * RelativeLayouts del and empty, a CommonRecycler rv and a SmartRefreshLayout. Both inflate
 * overloads end in bind, which resolves these five children in a fixed order and throws on the
 * first one missing. The fields are final, so the same view objects are used for the binding's
 * whole life.
 */
package com.selvovel.healthlittle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.view.ShapeTextView;
import com.selvovel.healthlittle.R;
import com.selvovel.healthlittle.widget.list.CommonRecycler;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class DialogEmtionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Declared as ShapeTextView, so a view with this id of another type throws ClassCastException in
   * bind.
   */
  @NonNull
  public final ShapeTextView create;

  @NonNull
  public final RelativeLayout del;

  @NonNull
  public final RelativeLayout empty;

  /**
   * Declared as CommonRecycler; bind throws ClassCastException if the view with id rv is of
   * another type.
   */
  @NonNull
  public final CommonRecycler rv;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  private DialogEmtionBinding(@NonNull RelativeLayout rootView, @NonNull ShapeTextView create,
      @NonNull RelativeLayout del, @NonNull RelativeLayout empty, @NonNull CommonRecycler rv,
      @NonNull SmartRefreshLayout smartRefreshLayout) {
    this.rootView = rootView;
    this.create = create;
    this.del = del;
    this.empty = empty;
    this.rv = rv;
    this.smartRefreshLayout = smartRefreshLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEmtionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent, so the root carries no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEmtionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params during inflation; attaching is done separately by
    // addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_emtion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEmtionBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.create;
      ShapeTextView create = ViewBindings.findChildViewById(rootView, id);
      if (create == null) {
        break missingId;
      }

      id = R.id.del;
      RelativeLayout del = ViewBindings.findChildViewById(rootView, id);
      if (del == null) {
        break missingId;
      }

      id = R.id.empty;
      RelativeLayout empty = ViewBindings.findChildViewById(rootView, id);
      if (empty == null) {
        break missingId;
      }

      id = R.id.rv;
      // Checked before smartRefreshLayout, so if both are absent the error names rv.
      CommonRecycler rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.smartRefreshLayout;
      SmartRefreshLayout smartRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (smartRefreshLayout == null) {
        break missingId;
      }

      // The root is cast only after all five lookups succeeded; a root that is not a
      // RelativeLayout throws ClassCastException here.
      return new DialogEmtionBinding((RelativeLayout) rootView, create, del, empty, rv,
          smartRefreshLayout);
    }
    // id holds the id that failed, so the message names exactly one missing view even when several
    // are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
