/*
 * Binds the alert_float_video_layout: a LinearLayout root holding two TXCloudVideoView views and a
 * RelativeLayout with the id small_size_preview. inflate forwards the new root to bind. bind finds
 * the three children in order and throws, naming the first absent id, so a holder exists only when
 * all three views were found.
 */
package com.selvovel.healthlittle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selvovel.healthlittle.R$id;
import com.selvovel.healthlittle.R$layout;
import com.tencent.rtmp.ui.TXCloudVideoView;

public final class AlertFloatVideoLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * max and min share the TXCloudVideoView type and differ only by id. bind looks up max first, so
   * a layout lacking both reports max.
   */
  @NonNull
  public final TXCloudVideoView max;

  @NonNull
  public final TXCloudVideoView min;

  @NonNull
  public final RelativeLayout smallSizePreview;

  private AlertFloatVideoLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TXCloudVideoView max, @NonNull TXCloudVideoView min,
      @NonNull RelativeLayout smallSizePreview) {
    this.rootView = rootView;
    this.max = max;
    this.min = min;
    this.smallSizePreview = smallSizePreview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlertFloatVideoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlertFloatVideoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind gets the layout's own root; attaching is done by hand
    // afterwards. A true attachToParent with a null parent throws at addView.
    View root = inflater.inflate(R$layout.alert_float_video_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlertFloatVideoLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R$id.max;
      TXCloudVideoView max = ViewBindings.findChildViewById(rootView, id);
      if (max == null) {
        break missingId;
      }

      id = R$id.min;
      TXCloudVideoView min = ViewBindings.findChildViewById(rootView, id);
      if (min == null) {
        break missingId;
      }

      id = R$id.small_size_preview;
      RelativeLayout smallSizePreview = ViewBindings.findChildViewById(rootView, id);
      if (smallSizePreview == null) {
        break missingId;
      }

      // All three lookups have succeeded here. The cast requires the root to be a LinearLayout,
      // and any other type throws ClassCastException.
      return new AlertFloatVideoLayoutBinding((LinearLayout) rootView, max, min, smallSizePreview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
