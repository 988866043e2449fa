/*
 * Binds the activity_invitefriends layout, a RelativeLayout root with four required children, to
 * typed final fields. The inflate overloads read the layout and defer to bind. bind looks up
 * bottom, line, title_bar and tv_share_wx_friend in that order and throws, naming the first id it
 * cannot find; otherwise it builds an instance.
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
import com.selvovel.healthlittle.widget.titlebar.TitleBarLayout;

public final class ActivityInvitefriendsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout bottom;

  /**
   * Declared as plain View, so any view class under the line id satisfies bind.
   */
  @NonNull
  public final View line;

  @NonNull
  public final TitleBarLayout titleBar;

  @NonNull
  public final TextView tvShareWxFriend;

  private ActivityInvitefriendsBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout bottom, @NonNull View line, @NonNull TitleBarLayout titleBar,
      @NonNull TextView tvShareWxFriend) {
    this.rootView = rootView;
    this.bottom = bottom;
    this.line = line;
    this.titleBar = titleBar;
    this.tvShareWxFriend = tvShareWxFriend;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInvitefriendsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInvitefriendsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_invitefriends, parent, false);
    // Requires a non-null parent when true; the inflater never attaches the root itself, because
    // false is always passed to it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInvitefriendsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.bottom;
      RelativeLayout bottom = ViewBindings.findChildViewById(rootView, id);
      if (bottom == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.title_bar;
      // The lookup result is assigned to the app's TitleBarLayout type, so a view of another class
      // under title_bar makes this assignment throw ClassCastException.
      TitleBarLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_share_wx_friend;
      TextView tvShareWxFriend = ViewBindings.findChildViewById(rootView, id);
      if (tvShareWxFriend == null) {
        break missingId;
      }

      // The cast requires the root to be a RelativeLayout; a caller passing a root of another type
      // to bind gets ClassCastException here.
      return new ActivityInvitefriendsBinding((RelativeLayout) rootView, bottom, line, titleBar,
          tvShareWxFriend);
    }
    // For example, with title_bar absent, the first two lookups succeed, id is R.id.title_bar, and
    // the message ends with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
