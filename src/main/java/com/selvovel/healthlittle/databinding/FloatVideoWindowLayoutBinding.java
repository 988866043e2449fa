/*
 * Wraps float_video_window_layout, a LinearLayout root that holds a TXCloudVideoView. inflate
 * builds the tree without the inflater attaching it, adds it to the parent only on request, and
 * passes the root to bind. bind looks up the video view by id and reuses the root as
 * smallSizeFrameLayout. If the video view is missing, bind throws NullPointerException with its
 * resource name.
 */
package com.selvovel.healthlittle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selvovel.healthlittle.R;
import com.tencent.rtmp.ui.TXCloudVideoView;

public final class FloatVideoWindowLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TXCloudVideoView floatVideoview;

  /**
   * The same object as rootView; bind takes it from the root rather than from a child lookup.
   */
  @NonNull
  public final LinearLayout smallSizeFrameLayout;

  private FloatVideoWindowLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TXCloudVideoView floatVideoview, @NonNull LinearLayout smallSizeFrameLayout) {
    this.rootView = rootView;
    this.floatVideoview = floatVideoview;
    this.smallSizeFrameLayout = smallSizeFrameLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FloatVideoWindowLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FloatVideoWindowLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must not be null, because addView is called on it
    // directly.
    View root = inflater.inflate(R.layout.float_video_window_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FloatVideoWindowLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block when the view is missing; id then names that view.
    int id;
    missingId: {
      id = R.id.float_videoview;
      // This is the only id checked, so it is the only name the exception below can report; a view
      // with this id of another type would throw ClassCastException instead.
      TXCloudVideoView floatVideoview = ViewBindings.findChildViewById(rootView, id);
      if (floatVideoview == null) {
        break missingId;
      }

      // Casting the root here means a root of any other type throws ClassCastException, which is
      // not a missing-id error.
      LinearLayout smallSizeFrameLayout = (LinearLayout) rootView;

      return new FloatVideoWindowLayoutBinding((LinearLayout) rootView, floatVideoview,
          smallSizeFrameLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
