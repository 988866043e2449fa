/*
 * Binds the eight child views of the message_adapter_item_content layout to public final fields of
 * one object. Calls flow from inflate to bind to the private constructor; bind can also be used
 * alone on an already inflated RelativeLayout root. Apart from the root, the object holds only
 * these view references, set once in the constructor.
 */
package com.selvovel.healthlittle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selvovel.healthlittle.R;

public final class MessageAdapterItemContentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView chatTimeTv;

  @NonNull
  public final ImageView leftUserIconView;

  @NonNull
  public final ProgressBar messageSendingPb;

  @NonNull
  public final ImageView messageStatusIv;

  @NonNull
  public final FrameLayout msgContentFl;

  @NonNull
  public final LinearLayout msgContentLl;

  @NonNull
  public final ImageView rightUserIconView;

  @NonNull
  public final TextView userNameTv;

  /**
   * Reached only from bind, so every argument has already passed a null check.
   */
  private MessageAdapterItemContentBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView chatTimeTv, @NonNull ImageView leftUserIconView,
      @NonNull ProgressBar messageSendingPb, @NonNull ImageView messageStatusIv,
      @NonNull FrameLayout msgContentFl, @NonNull LinearLayout msgContentLl,
      @NonNull ImageView rightUserIconView, @NonNull TextView userNameTv) {
    this.rootView = rootView;
    this.chatTimeTv = chatTimeTv;
    this.leftUserIconView = leftUserIconView;
    this.messageSendingPb = messageSendingPb;
    this.messageStatusIv = messageStatusIv;
    this.msgContentFl = msgContentFl;
    this.msgContentLl = msgContentLl;
    this.rightUserIconView = rightUserIconView;
    this.userNameTv = userNameTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageAdapterItemContentBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent, so nothing is attached and no
    // container-based layout params are made.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageAdapterItemContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach; addView does that below only when attachToParent is
    // true, and bind then works on the same root in either case.
    View root = inflater.inflate(R.layout.message_adapter_item_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageAdapterItemContentBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its resource name.
    int id;
    // Each break leaves this block with id set to the lookup that failed, skipping the return.
    missingId: {
      id = R.id.chat_time_tv;
      // The lookup covers views below rootView only; a null here means the id is absent from that
      // subtree.
      TextView chatTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (chatTimeTv == null) {
        break missingId;
      }

      id = R.id.left_user_icon_view;
      ImageView leftUserIconView = ViewBindings.findChildViewById(rootView, id);
      if (leftUserIconView == null) {
        break missingId;
      }

      id = R.id.message_sending_pb;
      ProgressBar messageSendingPb = ViewBindings.findChildViewById(rootView, id);
      if (messageSendingPb == null) {
        break missingId;
      }

      id = R.id.message_status_iv;
      ImageView messageStatusIv = ViewBindings.findChildViewById(rootView, id);
      if (messageStatusIv == null) {
        break missingId;
      }

      id = R.id.msg_content_fl;
      FrameLayout msgContentFl = ViewBindings.findChildViewById(rootView, id);
      if (msgContentFl == null) {
        break missingId;
      }

      id = R.id.msg_content_ll;
      LinearLayout msgContentLl = ViewBindings.findChildViewById(rootView, id);
      if (msgContentLl == null) {
        break missingId;
      }

      id = R.id.right_user_icon_view;
      ImageView rightUserIconView = ViewBindings.findChildViewById(rootView, id);
      if (rightUserIconView == null) {
        break missingId;
      }

      id = R.id.user_name_tv;
      TextView userNameTv = ViewBindings.findChildViewById(rootView, id);
      if (userNameTv == null) {
        break missingId;
      }

      // The RelativeLayout cast assumes the layout's root type and is reached only once all eight
      // views were found.
      return new MessageAdapterItemContentBinding((RelativeLayout) rootView, chatTimeTv,
          leftUserIconView, messageSendingPb, messageStatusIv, msgContentFl, msgContentLl,
          rightUserIconView, userNameTv);
    }
    // Only the first absent id is reported: if both message_status_iv and user_name_tv are
    // missing, the message names message_status_iv, because it is checked earlier.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
