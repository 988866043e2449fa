/*
 * Binds the testtt layout's root FrameLayout and its three required child views to final fields,
 * so callers reach them without repeated lookups. Both inflate overloads end in bind, which looks
 * each child up by id in a fixed order. It then either builds the binding or throws, naming the
 * first id it could not find. An instance holds nothing beyond these view references, and getRoot
 * hands back the root.
 */
package com.selvovel.healthlittle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selvovel.healthlittle.R$id;
import com.selvovel.healthlittle.R$layout;

public final class TestttBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout videoContainer;

  @NonNull
  public final ImageView videoFullScreenClose;

  @NonNull
  public final FrameLayout videoFullScreenContainer;

  private TestttBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout videoContainer,
      @NonNull ImageView videoFullScreenClose, @NonNull FrameLayout videoFullScreenContainer) {
    this.rootView = rootView;
    this.videoContainer = videoContainer;
    this.videoFullScreenClose = videoFullScreenClose;
    this.videoFullScreenContainer = videoFullScreenContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TestttBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TestttBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates without attaching so that bind always receives the layout's own root rather than
    // the parent. When attachToParent is true the view is added afterwards, and parent must then
    // be non-null or addView fails.
    View root = inflater.inflate(R$layout.testtt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TestttBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // Each lookup stores its id in id before testing the result, so a break always leaves the id
    // of the view that was missing.
    missingId: {
      id = R$id.video_container;
      FrameLayout videoContainer = ViewBindings.findChildViewById(rootView, id);
      if (videoContainer == null) {
        break missingId;
      }

      id = R$id.videoFullScreen_close;
      ImageView videoFullScreenClose = ViewBindings.findChildViewById(rootView, id);
      if (videoFullScreenClose == null) {
        break missingId;
      }

      id = R$id.videoFullScreen_container;
      FrameLayout videoFullScreenContainer = ViewBindings.findChildViewById(rootView, id);
      if (videoFullScreenContainer == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a FrameLayout; a root of any other type throws
      // ClassCastException here.
      return new TestttBinding((FrameLayout) rootView, videoContainer, videoFullScreenClose,
          videoFullScreenContainer);
    }
    // Reached only through a break; getResourceName turns the int id into its full resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
