/*
 * Binds the message_adapter_item_text layout to typed references, so a caller gets each of its
 * seventeen required child views without doing its own lookups. A caller can inflate the layout,
 * which hands the new root to bind, or call bind directly on a view that already holds this
 * layout. bind finds every child by id and stops at the first one that is absent. If all are
 * found, it passes them to the private constructor, and the resulting object only holds these
 * views.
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

public final class MessageAdapterItemTextBinding implements ViewBinding {
  /**
   * Root of the layout; kept private and reached only through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView chatTimeTv;

  @NonNull
  public final LinearLayout em;

  @NonNull
  public final ImageView leftUserIconView;

  @NonNull
  public final ProgressBar messageSendingPb;

  @NonNull
  public final ImageView messageStatusIv;

  @NonNull
  public final TextView msgBodyTv;

  @NonNull
  public final FrameLayout msgContentFl;

  @NonNull
  public final LinearLayout msgContentLl;

  @NonNull
  public final ImageView rightUserIconView;

  @NonNull
  public final TextView tt1;

  @NonNull
  public final LinearLayout tt2;

  @NonNull
  public final ImageView tt2Image;

  @NonNull
  public final TextView tt2Name;

  @NonNull
  public final LinearLayout tt3;

  @NonNull
  public final TextView tt3Duration;

  @NonNull
  public final TextView tt3Name;

  @NonNull
  public final TextView userNameTv;

  /**
   * Private, so instances come only from bind, which calls this only after every lookup has
   * returned a view; all fields are therefore non-null for the object's lifetime.
   */
  private MessageAdapterItemTextBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView chatTimeTv, @NonNull LinearLayout em, @NonNull ImageView leftUserIconView,
      @NonNull ProgressBar messageSendingPb, @NonNull ImageView messageStatusIv,
      @NonNull TextView msgBodyTv, @NonNull FrameLayout msgContentFl,
      @NonNull LinearLayout msgContentLl, @NonNull ImageView rightUserIconView, @NonNull TextView tt1,
      @NonNull LinearLayout tt2, @NonNull ImageView tt2Image, @NonNull TextView tt2Name,
      @NonNull LinearLayout tt3, @NonNull TextView tt3Duration, @NonNull TextView tt3Name,
      @NonNull TextView userNameTv) {
    this.rootView = rootView;
    this.chatTimeTv = chatTimeTv;
    this.em = em;
    this.leftUserIconView = leftUserIconView;
    this.messageSendingPb = messageSendingPb;
    this.messageStatusIv = messageStatusIv;
    this.msgBodyTv = msgBodyTv;
    this.msgContentFl = msgContentFl;
    this.msgContentLl = msgContentLl;
    this.rightUserIconView = rightUserIconView;
    this.tt1 = tt1;
    this.tt2 = tt2;
    this.tt2Image = tt2Image;
    this.tt2Name = tt2Name;
    this.tt3 = tt3;
    this.tt3Duration = tt3Duration;
    this.tt3Name = tt3Name;
    this.userNameTv = userNameTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageAdapterItemTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageAdapterItemTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout attributes are read against it. Attaching is
    // done by the addView call below, so attachToParent set to true with a null parent throws
    // NullPointerException there.
    View root = inflater.inflate(R.layout.message_adapter_item_text, parent, false);
    // The root is added before bind checks its children, so if bind then throws, the incomplete
    // view is already inside parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageAdapterItemTextBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // This block cannot finish normally: it either returns or is left by break, so the code after
    // it runs only when a view is missing.
    missingId: {
      id = R.id.chat_time_tv;
      TextView chatTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (chatTimeTv == null) {
        break missingId;
      }

      id = R.id.em;
      LinearLayout em = ViewBindings.findChildViewById(rootView, id);
      if (em == null) {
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

      id = R.id.msg_body_tv;
      TextView msgBodyTv = ViewBindings.findChildViewById(rootView, id);
      if (msgBodyTv == null) {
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

      id = R.id.tt1;
      TextView tt1 = ViewBindings.findChildViewById(rootView, id);
      if (tt1 == null) {
        break missingId;
      }

      id = R.id.tt2;
      LinearLayout tt2 = ViewBindings.findChildViewById(rootView, id);
      if (tt2 == null) {
        break missingId;
      }

      id = R.id.tt2_image;
      ImageView tt2Image = ViewBindings.findChildViewById(rootView, id);
      if (tt2Image == null) {
        break missingId;
      }

      id = R.id.tt2_name;
      TextView tt2Name = ViewBindings.findChildViewById(rootView, id);
      if (tt2Name == null) {
        break missingId;
      }

      id = R.id.tt3;
      LinearLayout tt3 = ViewBindings.findChildViewById(rootView, id);
      if (tt3 == null) {
        break missingId;
      }

      id = R.id.tt3_duration;
      TextView tt3Duration = ViewBindings.findChildViewById(rootView, id);
      if (tt3Duration == null) {
        break missingId;
      }

      id = R.id.tt3_name;
      TextView tt3Name = ViewBindings.findChildViewById(rootView, id);
      if (tt3Name == null) {
        break missingId;
      }

      id = R.id.user_name_tv;
      TextView userNameTv = ViewBindings.findChildViewById(rootView, id);
      if (userNameTv == null) {
        break missingId;
      }

      // The cast assumes the layout root is a RelativeLayout; any other root type fails here with
      // ClassCastException.
      return new MessageAdapterItemTextBinding((RelativeLayout) rootView, chatTimeTv, em,
          leftUserIconView, messageSendingPb, messageStatusIv, msgBodyTv, msgContentFl,
          msgContentLl, rightUserIconView, tt1, tt2, tt2Image, tt2Name, tt3, tt3Duration, tt3Name,
          userNameTv);
    }
    // id still holds the lookup that failed, and getResourceName turns that number into its full
    // package:type/entry name for a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
