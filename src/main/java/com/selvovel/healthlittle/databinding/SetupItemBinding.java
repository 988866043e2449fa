/*
 * Binds the setup_item layout, whose RelativeLayout root doubles as itemRootView and contains one
 * text view with the ID itemTitle. inflate creates the tree and calls bind, which throws a
 * NullPointerException naming itemTitle when it is absent.
 */
package com.selvovel.healthlittle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selvovel.healthlittle.R;

public final class SetupItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same object as the root view, taken from the cast rootView in bind rather than found by ID.
   */
  @NonNull
  public final RelativeLayout itemRootView;

  @NonNull
  public final TextView itemTitle;

  private SetupItemBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout itemRootView, @NonNull TextView itemTitle) {
    this.rootView = rootView;
    this.itemRootView = itemRootView;
    this.itemTitle = itemTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SetupItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SetupItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params during inflation; attaching is done by addView below and
    // then needs a non-null parent.
    View root = inflater.inflate(R.layout.setup_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SetupItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Taken from the root before id is set. The only break below comes after id =
      // R.id.itemTitle, so id is always assigned when the block is left.
      RelativeLayout itemRootView = (RelativeLayout) rootView;

      id = R.id.itemTitle;
      TextView itemTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemTitle == null) {
        break missingId;
      }

      return new SetupItemBinding((RelativeLayout) rootView, itemRootView, itemTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
