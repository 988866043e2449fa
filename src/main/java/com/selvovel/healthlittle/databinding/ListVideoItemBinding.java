/*
 * Binds the views of the list_video_item layout: a list_item_btn image view and a
 * list_item_container FrameLayout under a RelativeLayout root. The inflate overloads produce the
 * root view and pass it to bind. bind resolves both children and returns a binding only when both
 * exist. A missing child makes it throw a NullPointerException carrying the resource name of that
 * id.
 */
package com.selvovel.healthlittle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selvovel.healthlittle.R;

public final class ListVideoItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView listItemBtn;

  @NonNull
  public final FrameLayout listItemContainer;

  /**
   * Called only by bind once both children were found.
   */
  private ListVideoItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView listItemBtn,
      @NonNull FrameLayout listItemContainer) {
    this.rootView = rootView;
    this.listItemBtn = listItemBtn;
    this.listItemContainer = listItemContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListVideoItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so nothing is attached and no LayoutParams come from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListVideoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Keeps attachToRoot false so inflate returns the layout root; the optional add happens below
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.list_video_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListVideoItemBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.list_item_btn;
      ImageView listItemBtn = ViewBindings.findChildViewById(rootView, id);
      if (listItemBtn == null) {
        break missingId;
      }

      // Reached only when list_item_btn was found, so a missing container is reported on its own.
      id = R.id.list_item_container;
      FrameLayout listItemContainer = ViewBindings.findChildViewById(rootView, id);
      if (listItemContainer == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a RelativeLayout.
      return new ListVideoItemBinding((RelativeLayout) rootView, listItemBtn, listItemContainer);
    }
    // e.g. "com.selvovel.healthlittle:id/list_item_btn" when the button is absent, whether or not
    // the container exists.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
