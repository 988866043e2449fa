/*
 * Gives typed access to the five required children of the message_adapter_system layout under its
 * LinearLayout root. inflate creates the views and forwards the root to bind, which searches each
 * id in turn. bind throws a NullPointerException naming the first absent view; otherwise it builds
 * the binding through the private constructor.
 */
package com.selvovel.healthlittle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selvovel.healthlittle.R;

public final class MessageAdapterSystemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView buyContent;

  @NonNull
  public final TextView buyTime;

  @NonNull
  public final TextView name;

  @NonNull
  public final LinearLayout rl;

  @NonNull
  public final TextView time;

  /**
   * Only bind calls this, after every lookup has returned a view, so all fields are non-null.
   */
  private MessageAdapterSystemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView buyContent, @NonNull TextView buyTime, @NonNull TextView name,
      @NonNull LinearLayout rl, @NonNull TextView time) {
    this.rootView = rootView;
    this.buyContent = buyContent;
    this.buyTime = buyTime;
    this.name = name;
    this.rl = rl;
    this.time = time;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageAdapterSystemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageAdapterSystemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, the root is added to parent before bind checks the children, so
    // a view missing a child is already in parent when the exception is thrown.
    View root = inflater.inflate(R.layout.message_adapter_system, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageAdapterSystemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The search order is buy_content, buy_time, name, rl, time. For example, if name and time are
    // both missing, the exception names only name, because the break happens there and time is
    // never searched.
    missingId: {
      id = R.id.buy_content;
      TextView buyContent = ViewBindings.findChildViewById(rootView, id);
      if (buyContent == null) {
        break missingId;
      }

      id = R.id.buy_time;
      TextView buyTime = ViewBindings.findChildViewById(rootView, id);
      if (buyTime == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.rl;
      LinearLayout rl = ViewBindings.findChildViewById(rootView, id);
      if (rl == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; any other root type throws ClassCastException.
      return new MessageAdapterSystemBinding((LinearLayout) rootView, buyContent, buyTime, name, rl,
          time);
    }
    // id holds whichever lookup failed, and getResourceName gives its full resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
