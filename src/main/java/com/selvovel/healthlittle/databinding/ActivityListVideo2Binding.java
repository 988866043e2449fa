/*
 * Binds the activity_list_video2 layout, whose LinearLayout root doubles as the activityListVideo
 * field, and its single ListView child. Both inflate overloads hand the new root to bind, which
 * requires the ListView to be present and otherwise throws with its resource name.
 */
package com.selvovel.healthlittle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selvovel.healthlittle.R$id;
import com.selvovel.healthlittle.R$layout;

public final class ActivityListVideo2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Refers to the same object as rootView, so getRoot and this field are interchangeable.
   */
  @NonNull
  public final LinearLayout activityListVideo;

  @NonNull
  public final ListView videoList;

  private ActivityListVideo2Binding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout activityListVideo, @NonNull ListView videoList) {
    this.rootView = rootView;
    this.activityListVideo = activityListVideo;
    this.videoList = videoList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityListVideo2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityListVideo2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching, when requested, needs a non-null parent, because the inflater leaves attaching to
    // the addView below.
    View root = inflater.inflate(R$layout.activity_list_video2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityListVideo2Binding bind(@NonNull View rootView) {
    // The root view itself is the activityListVideo layout.
    LinearLayout activityListVideo = (LinearLayout) rootView;

    // Only videoList needs a lookup, since the other field comes from the cast above.
    int id;
    missingId: {
      id = R$id.video_list;
      ListView videoList = ViewBindings.findChildViewById(rootView, id);
      if (videoList == null) {
        break missingId;
      }

      // rootView is cast again here; the cast above already fails for any root that is not a
      // LinearLayout, so this one always succeeds.
      return new ActivityListVideo2Binding((LinearLayout) rootView, activityListVideo, videoList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
