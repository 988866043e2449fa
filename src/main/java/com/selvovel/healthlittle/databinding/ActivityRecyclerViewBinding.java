/*
 * Binds a layout whose RelativeLayout root contains a RecyclerView with the ID list_item_recycler.
 * bind casts the root, exposes it both through getRoot and as activityRecyclerView, and looks up
 * the one child, throwing with its resource name if it is missing. The inflate methods inflate the
 * layout and pass the root to bind.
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

import com.selvovel.healthlittle.R;

public final class ActivityRecyclerViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Holds rootView itself, so this field and getRoot return the same object.
   */
  @NonNull
  public final RelativeLayout activityRecyclerView;

  @NonNull
  public final RecyclerView listItemRecycler;

  private ActivityRecyclerViewBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout activityRecyclerView, @NonNull RecyclerView listItemRecycler) {
    this.rootView = rootView;
    this.activityRecyclerView = activityRecyclerView;
    this.listItemRecycler = listItemRecycler;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRecyclerViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRecyclerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching happens below, and parent must be non-null
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_recycler_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRecyclerViewBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block so its resource name can be reported.
    int id;
    missingId: {
      // The cast comes first, so a root that is not a RelativeLayout throws ClassCastException
      // before the lookup runs.
      RelativeLayout activityRecyclerView = (RelativeLayout) rootView;
      id = R.id.list_item_recycler;
      RecyclerView listItemRecycler = ViewBindings.findChildViewById(rootView, id);
      if (listItemRecycler == null) {
        break missingId;
      }

      return new ActivityRecyclerViewBinding((RelativeLayout) rootView, activityRecyclerView,
          listItemRecycler);
    }
    // Only the list_item_recycler lookup can lead here, so the message always ends with that
    // view's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
