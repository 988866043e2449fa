/*
 * Binds the activity_replay_video layout to five typed fields under a RelativeLayout root: a
 * RelativeLayout, a plain View, a RecyclerView, a TitleBarLayout and a StandardGSYVideoPlayer.
 * inflate builds the tree and calls bind. bind checks each child ID in turn and constructs the
 * binding only when all are present. Otherwise it throws a NullPointerException whose message
 * carries the resource name of the first missing view.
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
import com.selvovel.healthlittle.widget.titlebar.TitleBarLayout;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

public final class ActivityReplayVideoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout isempty;

  /**
   * Declared as View rather than a subclass, so the lookup accepts any view type with ID R.id.rl.
   */
  @NonNull
  public final View rl;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final TitleBarLayout titleBar;

  /**
   * Resolved last in bind, so it is only looked up once the other four views were found.
   */
  @NonNull
  public final StandardGSYVideoPlayer videoPlayer;

  /**
   * Only bind creates instances, after all five lookups succeed.
   */
  private ActivityReplayVideoBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout isempty, @NonNull View rl, @NonNull RecyclerView rv,
      @NonNull TitleBarLayout titleBar, @NonNull StandardGSYVideoPlayer videoPlayer) {
    this.rootView = rootView;
    this.isempty = isempty;
    this.rl = rl;
    this.rv = rv;
    this.titleBar = titleBar;
    this.videoPlayer = videoPlayer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityReplayVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, so the root comes back unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReplayVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the return value is this layout's root. It is attached by hand only
    // when requested, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_replay_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReplayVideoBinding bind(@NonNull View rootView) {
    // The first missing view breaks out to the exception below.
    int id;
    // Each lookup first records its ID in id. For example, a layout without title_bar exits here
    // with id equal to R.id.title_bar, and video_player is never checked.
    missingId: {
      id = R.id.isempty;
      RelativeLayout isempty = ViewBindings.findChildViewById(rootView, id);
      if (isempty == null) {
        break missingId;
      }

      id = R.id.rl;
      View rl = ViewBindings.findChildViewById(rootView, id);
      if (rl == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBarLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.video_player;
      StandardGSYVideoPlayer videoPlayer = ViewBindings.findChildViewById(rootView, id);
      if (videoPlayer == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout; a layout with another root type throws
      // ClassCastException here.
      return new ActivityReplayVideoBinding((RelativeLayout) rootView, isempty, rl, rv, titleBar,
          videoPlayer);
    }
    // Turns the failing ID into its package:type/name form for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
