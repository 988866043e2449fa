/*
 * Binds the activity_chat_history layout, whose root is a RelativeLayout, to four typed child
 * references, including the app's own MessageLayout and TitleBarLayout views. inflate produces the
 * tree and delegates to bind. bind locates the children in order and either builds the instance or
 * throws for the first one not found.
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

import com.selvovel.healthlittle.R;
import com.selvovel.healthlittle.im.group.MessageLayout;
import com.selvovel.healthlittle.widget.titlebar.TitleBarLayout;

public final class ActivityChatHistoryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MessageLayout chatMessageLayout;

  @NonNull
  public final RelativeLayout isempty;

  @NonNull
  public final View line;

  @NonNull
  public final TitleBarLayout titleBar;

  private ActivityChatHistoryBinding(@NonNull RelativeLayout rootView,
      @NonNull MessageLayout chatMessageLayout, @NonNull RelativeLayout isempty,
      @NonNull View line, @NonNull TitleBarLayout titleBar) {
    this.rootView = rootView;
    this.chatMessageLayout = chatMessageLayout;
    this.isempty = isempty;
    this.line = line;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChatHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChatHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached regardless of the flag. When attachToParent is true the root is added to
    // parent before binding, so parent must then be non-null.
    View root = inflater.inflate(R.layout.activity_chat_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChatHistoryBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // The four lookups run in the order chat_message_layout, isempty, line, title_bar. If both
    // line and title_bar are missing, only line is reported.
    missingId: {
      id = R.id.chat_message_layout;
      MessageLayout chatMessageLayout = ViewBindings.findChildViewById(rootView, id);
      if (chatMessageLayout == null) {
        break missingId;
      }

      id = R.id.isempty;
      RelativeLayout isempty = ViewBindings.findChildViewById(rootView, id);
      if (isempty == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBarLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // The cast to RelativeLayout matches the declared type of rootView and getRoot.
      return new ActivityChatHistoryBinding((RelativeLayout) rootView, chatMessageLayout, isempty,
          line, titleBar);
    }
    // The message is built with concat from the package-qualified resource name, looked up on the
    // root's Resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
