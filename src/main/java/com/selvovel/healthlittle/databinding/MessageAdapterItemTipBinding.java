/*
 * Holds typed references to the four required children of the message_adapter_item_tip layout,
 * under a RelativeLayout root. inflate creates the view tree and hands its root to bind, which
 * checks each id in turn and reports the first one missing. bind can also wrap a view that already
 * holds this layout.
 */
package com.selvovel.healthlittle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selvovel.healthlittle.R;

public final class MessageAdapterItemTipBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView chatTimeTv;

  @NonNull
  public final TextView copy;

  @NonNull
  public final TextView msgBodyTv;

  @NonNull
  public final FrameLayout msgContentFl;

  /**
   * Reached only from bind after all four lookups succeed, so no field is ever null.
   */
  private MessageAdapterItemTipBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView chatTimeTv, @NonNull TextView copy, @NonNull TextView msgBodyTv,
      @NonNull FrameLayout msgContentFl) {
    this.rootView = rootView;
    this.chatTimeTv = chatTimeTv;
    this.copy = copy;
    this.msgBodyTv = msgBodyTv;
    this.msgContentFl = msgContentFl;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageAdapterItemTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageAdapterItemTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the addView below, which needs a non-null parent when attachToParent is
    // true and runs before bind has checked any child.
    View root = inflater.inflate(R.layout.message_adapter_item_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageAdapterItemTipBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The checks run chat_time_tv, copy, msg_body_tv, msg_content_fl. If copy is missing, id holds
    // R.id.copy at the break and the message names it, while the last two views are never
    // searched.
    missingId: {
      id = R.id.chat_time_tv;
      TextView chatTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (chatTimeTv == null) {
        break missingId;
      }

      id = R.id.copy;
      TextView copy = ViewBindings.findChildViewById(rootView, id);
      if (copy == null) {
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

      // Casting fails with ClassCastException if the given view is not a RelativeLayout.
      return new MessageAdapterItemTipBinding((RelativeLayout) rootView, chatTimeTv, copy,
          msgBodyTv, msgContentFl);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
