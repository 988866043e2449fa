/*
 * Binds the floating video layout, whose root is a RelativeLayout, to its single required
 * TXCloudVideoView. The inflate overloads delegate to bind, which finds that view by id. If the
 * view is found, bind wraps it with the root; if not, it throws a NullPointerException that names
 * the missing id.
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

import com.selvovel.healthlittle.R$id;
import com.selvovel.healthlittle.R$layout;
import com.tencent.rtmp.ui.TXCloudVideoView;

public final class VideocallViewFloatingDefaultBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TXCloudVideoView selfView;

  private VideocallViewFloatingDefaultBinding(@NonNull RelativeLayout rootView,
      @NonNull TXCloudVideoView selfView) {
    this.rootView = rootView;
    this.selfView = selfView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideocallViewFloatingDefaultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideocallViewFloatingDefaultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false so the returned view is the layout root; the manual
    // addView afterwards needs a non-null parent.
    View root = inflater.inflate(R$layout.videocall_view_floating_default, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideocallViewFloatingDefaultBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R$id.self_view;
      // findChildViewById is generic, so the result is typed by the assignment target as the video
      // view class.
      TXCloudVideoView selfView = ViewBindings.findChildViewById(rootView, id);
      if (selfView == null) {
        break missingId;
      }

      // The cast holds only if rootView is a RelativeLayout; bind called with a root of another
      // type fails here.
      return new VideocallViewFloatingDefaultBinding((RelativeLayout) rootView, selfView);
    }
    // id is always the self_view id at this point, since that is the only lookup that can break
    // out.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
