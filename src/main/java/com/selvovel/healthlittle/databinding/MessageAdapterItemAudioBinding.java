/*
 * Exposes the views of the message_adapter_item_audio layout as typed final fields, so a caller
 * can reach them without repeated lookups. Both inflate overloads end in bind, which finds each
 * child by id and only then calls the private constructor. An instance therefore exists only when
 * all twelve child views were found. bind can also be called on a view inflated elsewhere, as long
 * as it is a RelativeLayout that holds those ids.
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

public final class MessageAdapterItemAudioBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView asr;

  @NonNull
  public final LinearLayout audioContentLl;

  @NonNull
  public final ImageView audioPlayIv;

  @NonNull
  public final TextView audioTimeTv;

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
   * The constructor is private, so instances come only from bind, after each argument was found to
   * be non-null.
   */
  private MessageAdapterItemAudioBinding(@NonNull RelativeLayout rootView, @NonNull TextView asr,
      @NonNull LinearLayout audioContentLl, @NonNull ImageView audioPlayIv,
      @NonNull TextView audioTimeTv, @NonNull TextView chatTimeTv,
      @NonNull ImageView leftUserIconView, @NonNull ProgressBar messageSendingPb,
      @NonNull ImageView messageStatusIv, @NonNull FrameLayout msgContentFl,
      @NonNull LinearLayout msgContentLl, @NonNull ImageView rightUserIconView,
      @NonNull TextView userNameTv) {
    this.rootView = rootView;
    this.asr = asr;
    this.audioContentLl = audioContentLl;
    this.audioPlayIv = audioPlayIv;
    this.audioTimeTv = audioTimeTv;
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
  public static MessageAdapterItemAudioBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container from which to build layout params, so the
    // root's own layout_width and layout_height attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageAdapterItemAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build matching layout params without attaching
    // the view. Attaching is then done by addView only when asked, and bind runs after it either
    // way.
    View root = inflater.inflate(R.layout.message_adapter_item_audio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageAdapterItemAudioBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its resource name.
    int id;
    // The labeled block lets each failed lookup jump past the return to the throw below, with id
    // still holding the id that was not found.
    missingId: {
      id = R.id.asr;
      // findChildViewById searches below rootView, not rootView itself, and returns null when
      // nothing matches.
      TextView asr = ViewBindings.findChildViewById(rootView, id);
      if (asr == null) {
        break missingId;
      }

      id = R.id.audio_content_ll;
      LinearLayout audioContentLl = ViewBindings.findChildViewById(rootView, id);
      if (audioContentLl == null) {
        break missingId;
      }

      id = R.id.audio_play_iv;
      ImageView audioPlayIv = ViewBindings.findChildViewById(rootView, id);
      if (audioPlayIv == null) {
        break missingId;
      }

      id = R.id.audio_time_tv;
      TextView audioTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (audioTimeTv == null) {
        break missingId;
      }

      id = R.id.chat_time_tv;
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

      // The cast assumes the layout's root is a RelativeLayout; it runs only after every lookup
      // has succeeded.
      return new MessageAdapterItemAudioBinding((RelativeLayout) rootView, asr, audioContentLl,
          audioPlayIv, audioTimeTv, chatTimeTv, leftUserIconView, messageSendingPb, messageStatusIv,
          msgContentFl, msgContentLl, rightUserIconView, userNameTv);
    }
    // This point is reached only through a break. getResourceName gives the package:type/entry
    // form, so a missing audio_play_iv yields "Missing required view with ID:
    // <package>:id/audio_play_iv".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
