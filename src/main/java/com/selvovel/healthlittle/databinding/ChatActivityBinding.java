/*
 * Gives typed access to the views of the chat_activity layout, including the TitleBarLayout,
 * MessageLayout, InputLayout and a group of TextView, ImageView and container views. Both inflate
 * overloads build the tree from that layout and pass its root to bind. bind looks up every
 * required descendant once and stores it in a final field. After construction the binding only
 * holds references, so these view objects are shared with any other code that holds the same tree.
 * A missing id is reported as a NullPointerException that names the resource.
 */
package com.selvovel.healthlittle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selvovel.healthlittle.R;
import com.selvovel.healthlittle.ui.conversation.group.view.InputLayout;
import com.selvovel.healthlittle.ui.conversation.group.view.MessageLayout;
import com.selvovel.healthlittle.widget.titlebar.TitleBarLayout;

public final class ChatActivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout bottom;

  @NonNull
  public final InputLayout chatInputLayout;

  @NonNull
  public final MessageLayout chatMessageLayout;

  @NonNull
  public final TextView desc;

  @NonNull
  public final TextView descTv1;

  @NonNull
  public final TextView descTv2;

  @NonNull
  public final ImageView faceurl;

  /**
   * Not a child lookup: bind assigns the root itself here, so this field and getRoot return the
   * same RelativeLayout.
   */
  @NonNull
  public final RelativeLayout imLayout;

  @NonNull
  public final LinearLayout llCont;

  @NonNull
  public final LinearLayout llDesc;

  @NonNull
  public final LinearLayout llSr;

  @NonNull
  public final TextView msgTv;

  @NonNull
  public final TextView num;

  @NonNull
  public final ImageView recordingIcon;

  @NonNull
  public final TextView recordingTime;

  @NonNull
  public final TextView recordingTips;

  @NonNull
  public final TextView role;

  @NonNull
  public final RelativeLayout serverLayout;

  @NonNull
  public final RelativeLayout serverState;

  @NonNull
  public final TextView serverTime;

  @NonNull
  public final TextView serverType;

  @NonNull
  public final TitleBarLayout titleBar;

  @NonNull
  public final LinearLayout top;

  @NonNull
  public final RelativeLayout voiceRecordingView;

  private ChatActivityBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout bottom,
      @NonNull InputLayout chatInputLayout, @NonNull MessageLayout chatMessageLayout,
      @NonNull TextView desc, @NonNull TextView descTv1, @NonNull TextView descTv2,
      @NonNull ImageView faceurl, @NonNull RelativeLayout imLayout, @NonNull LinearLayout llCont,
      @NonNull LinearLayout llDesc, @NonNull LinearLayout llSr, @NonNull TextView msgTv,
      @NonNull TextView num, @NonNull ImageView recordingIcon, @NonNull TextView recordingTime,
      @NonNull TextView recordingTips, @NonNull TextView role,
      @NonNull RelativeLayout serverLayout, @NonNull RelativeLayout serverState,
      @NonNull TextView serverTime, @NonNull TextView serverType, @NonNull TitleBarLayout titleBar,
      @NonNull LinearLayout top, @NonNull RelativeLayout voiceRecordingView) {
    this.rootView = rootView;
    this.bottom = bottom;
    this.chatInputLayout = chatInputLayout;
    this.chatMessageLayout = chatMessageLayout;
    this.desc = desc;
    this.descTv1 = descTv1;
    this.descTv2 = descTv2;
    this.faceurl = faceurl;
    this.imLayout = imLayout;
    this.llCont = llCont;
    this.llDesc = llDesc;
    this.llSr = llSr;
    this.msgTv = msgTv;
    this.num = num;
    this.recordingIcon = recordingIcon;
    this.recordingTime = recordingTime;
    this.recordingTips = recordingTips;
    this.role = role;
    this.serverLayout = serverLayout;
    this.serverState = serverState;
    this.serverTime = serverTime;
    this.serverType = serverType;
    this.titleBar = titleBar;
    this.top = top;
    this.voiceRecordingView = voiceRecordingView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout params are not resolved against any
    // container until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument stays false even when attaching, and the view is added by addView below
    // instead. With true, inflate would return parent rather than the layout's own root, and bind
    // needs the layout's root.
    View root = inflater.inflate(R.layout.chat_activity, parent, false);
    // With attachToParent true, a null parent makes addView throw, so the single-argument overload
    // always passes false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatActivityBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block lets any failed lookup jump straight to the error path below and skip
    // construction. Falling off the end of the block cannot happen, because the block's last
    // statement returns.
    missingId: {
      // id is updated before every lookup, so when a break happens it still holds the id that
      // failed. For example, a layout without a bottom view leaves R.id.bottom here, and the
      // message ends with that resource's name.
      id = R.id.bottom;
      // findChildViewById searches the descendants of rootView and skips rootView itself, which is
      // why the root is handled separately further down.
      FrameLayout bottom = ViewBindings.findChildViewById(rootView, id);
      if (bottom == null) {
        break missingId;
      }

      id = R.id.chat_input_layout;
      InputLayout chatInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (chatInputLayout == null) {
        break missingId;
      }

      id = R.id.chat_message_layout;
      MessageLayout chatMessageLayout = ViewBindings.findChildViewById(rootView, id);
      if (chatMessageLayout == null) {
        break missingId;
      }

      id = R.id.desc;
      TextView desc = ViewBindings.findChildViewById(rootView, id);
      if (desc == null) {
        break missingId;
      }

      id = R.id.desc_tv1;
      TextView descTv1 = ViewBindings.findChildViewById(rootView, id);
      if (descTv1 == null) {
        break missingId;
      }

      id = R.id.desc_tv2;
      TextView descTv2 = ViewBindings.findChildViewById(rootView, id);
      if (descTv2 == null) {
        break missingId;
      }

      id = R.id.faceurl;
      ImageView faceurl = ViewBindings.findChildViewById(rootView, id);
      if (faceurl == null) {
        break missingId;
      }

      // The root is used directly rather than looked up, since a child search would never match
      // it. The cast throws ClassCastException if the layout's root is not a RelativeLayout.
      RelativeLayout imLayout = (RelativeLayout) rootView;

      id = R.id.ll_cont;
      LinearLayout llCont = ViewBindings.findChildViewById(rootView, id);
      if (llCont == null) {
        break missingId;
      }

      id = R.id.ll_desc;
      LinearLayout llDesc = ViewBindings.findChildViewById(rootView, id);
      if (llDesc == null) {
        break missingId;
      }

      id = R.id.ll_sr;
      LinearLayout llSr = ViewBindings.findChildViewById(rootView, id);
      if (llSr == null) {
        break missingId;
      }

      id = R.id.msg_tv;
      TextView msgTv = ViewBindings.findChildViewById(rootView, id);
      if (msgTv == null) {
        break missingId;
      }

      id = R.id.num;
      TextView num = ViewBindings.findChildViewById(rootView, id);
      if (num == null) {
        break missingId;
      }

      id = R.id.recording_icon;
      ImageView recordingIcon = ViewBindings.findChildViewById(rootView, id);
      if (recordingIcon == null) {
        break missingId;
      }

      id = R.id.recording_time;
      TextView recordingTime = ViewBindings.findChildViewById(rootView, id);
      if (recordingTime == null) {
        break missingId;
      }

      id = R.id.recording_tips;
      TextView recordingTips = ViewBindings.findChildViewById(rootView, id);
      if (recordingTips == null) {
        break missingId;
      }

      id = R.id.role;
      TextView role = ViewBindings.findChildViewById(rootView, id);
      if (role == null) {
        break missingId;
      }

      id = R.id.server_layout;
      RelativeLayout serverLayout = ViewBindings.findChildViewById(rootView, id);
      if (serverLayout == null) {
        break missingId;
      }

      id = R.id.server_state;
      RelativeLayout serverState = ViewBindings.findChildViewById(rootView, id);
      if (serverState == null) {
        break missingId;
      }

      id = R.id.server_time;
      TextView serverTime = ViewBindings.findChildViewById(rootView, id);
      if (serverTime == null) {
        break missingId;
      }

      id = R.id.server_type;
      TextView serverType = ViewBindings.findChildViewById(rootView, id);
      if (serverType == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBarLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.top;
      LinearLayout top = ViewBindings.findChildViewById(rootView, id);
      if (top == null) {
        break missingId;
      }

      id = R.id.voice_recording_view;
      RelativeLayout voiceRecordingView = ViewBindings.findChildViewById(rootView, id);
      if (voiceRecordingView == null) {
        break missingId;
      }

      // Lookups run in field order, so only the first missing view in that order is reported, even
      // if several are absent.
      return new ChatActivityBinding((RelativeLayout) rootView, bottom, chatInputLayout,
          chatMessageLayout, desc, descTv1, descTv2, faceurl, imLayout, llCont, llDesc, llSr, msgTv,
          num, recordingIcon, recordingTime, recordingTips, role, serverLayout, serverState,
          serverTime, serverType, titleBar, top, voiceRecordingView);
    }
    // getResourceName turns the numeric id into its package:type/entry form, so the message names
    // the view rather than a number. It throws Resources.NotFoundException if the id is unknown to
    // these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
