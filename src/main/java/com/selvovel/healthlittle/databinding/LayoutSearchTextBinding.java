/*
 * Binds the views of the layout_search_text layout: an imu image view and a search_hint text view
 * inside a RelativeLayout root. That root is also exposed as rlSearch. inflate inflates the layout
 * and hands it to bind, which looks up the two children and throws a NullPointerException naming
 * the first one missing.
 */
package com.selvovel.healthlittle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selvovel.healthlittle.R;

public final class LayoutSearchTextBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imu;

  @NonNull
  public final RelativeLayout rlSearch;

  @NonNull
  public final TextView searchHint;

  /**
   * rlSearch and rootView receive the same object from bind, so rlSearch and getRoot() return the
   * same view.
   */
  private LayoutSearchTextBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imu,
      @NonNull RelativeLayout rlSearch, @NonNull TextView searchHint) {
    this.rootView = rootView;
    this.imu = imu;
    this.rlSearch = rlSearch;
    this.searchHint = searchHint;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSearchTextBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is used, so no LayoutParams come from the root's layout attributes and the view is
    // not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSearchTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout root, not the parent, reaches bind.
    View root = inflater.inflate(R.layout.layout_search_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSearchTextBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      // imu is checked first, so its id is reported when both children are missing.
      id = R.id.imu;
      ImageView imu = ViewBindings.findChildViewById(rootView, id);
      if (imu == null) {
        break missingId;
      }

      // The search layout is the root view itself.
      RelativeLayout rlSearch = (RelativeLayout) rootView;

      // A root that is not a RelativeLayout fails at the cast above with ClassCastException before
      // search_hint is checked.
      id = R.id.search_hint;
      TextView searchHint = ViewBindings.findChildViewById(rootView, id);
      if (searchHint == null) {
        break missingId;
      }

      return new LayoutSearchTextBinding((RelativeLayout) rootView, imu, rlSearch, searchHint);
    }
    // Only imu and search_hint are looked up, so these are the only ids this message can name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
