/*
 * Wraps the c2c_fragment layout, whose root must be a RelativeLayout, and exposes its one required
 * child, a MessageLayout found by R$id.chat_message_layout. Both inflate methods create the view
 * and hand it to bind, which alone checks the child and builds the binding.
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

import com.selvovel.healthlittle.R$id;
import com.selvovel.healthlittle.R$layout;
import com.selvovel.healthlittle.im.group.MessageLayout;

public final class C2cFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MessageLayout chatMessageLayout;

  private C2cFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull MessageLayout chatMessageLayout) {
    this.rootView = rootView;
    this.chatMessageLayout = chatMessageLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static C2cFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static C2cFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching the view; when attachToParent is true the root is
    // added by hand, so parent must then be non-null.
    View root = inflater.inflate(R$layout.c2c_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static C2cFragmentBinding bind(@NonNull View rootView) {
    int id;
    // With a single required view, the block either returns the binding or falls through to the
    // exception naming chat_message_layout.
    missingId: {
      id = R$id.chat_message_layout;
      MessageLayout chatMessageLayout = (MessageLayout) ViewBindings.findChildViewById(rootView, id);
      if (chatMessageLayout == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a RelativeLayout.
      return new C2cFragmentBinding((RelativeLayout) rootView, chatMessageLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
