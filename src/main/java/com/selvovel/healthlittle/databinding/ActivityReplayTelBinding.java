/*
 * Binds the activity_replay_tel layout under a RelativeLayout root. It exposes five required
 * children: a RelativeLayout, a plain View, a RecyclerView, a TitleBarLayout from this app's
 * widget package and a StandardGSYVideoPlayer. inflate creates the tree and passes it to bind.
 * bind looks up each child in turn and either builds the binding or throws, naming the first ID it
 * could not find.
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

public final class ActivityReplayTelBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout isempty;

  /**
   * Typed as plain View, so any view class under R.id.rl satisfies the lookup, and callers get
   * only View methods unless they cast.
   */
  @NonNull
  public final View rl;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final TitleBarLayout titleBar;

  /**
   * The video player view itself. Its playback state is managed by whoever uses this field, not by
   * the binding.
   */
  @NonNull
  public final StandardGSYVideoPlayer videoPlayer;

  /**
   * Private; bind is the only caller and passes already-checked views.
   */
  private ActivityReplayTelBinding(@NonNull RelativeLayout rootView,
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
  public static ActivityReplayTelBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attaching, giving a root the caller places itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReplayTelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; the root is added afterwards if attachToParent
    // is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_replay_tel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReplayTelBinding bind(@NonNull View rootView) {
    // The first missing view breaks out to the exception below.
    int id;
    // id holds the ID being looked up. If isempty and rl exist but rv does not, the break leaves
    // id equal to R.id.rv, and that name goes into the message.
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

      // The cast requires a RelativeLayout root.
      return new ActivityReplayTelBinding((RelativeLayout) rootView, isempty, rl, rv, titleBar,
          videoPlayer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
