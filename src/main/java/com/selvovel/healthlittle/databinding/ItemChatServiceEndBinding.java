/*
 * Inflates or wraps the item_chat_service_end layout and exposes its image, line and text children
 * as fields over a LinearLayout root. inflate feeds into bind, which checks the three ids in order
 * and either builds the binding or throws, naming the first one absent.
 */
package com.selvovel.healthlittle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selvovel.healthlittle.R;

public final class ItemChatServiceEndBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView iv;

  /**
   * Typed as plain View, so the layout element with id line can be any view class; no cast is
   * applied to it.
   */
  @NonNull
  public final View line;

  @NonNull
  public final TextView tv;

  private ItemChatServiceEndBinding(@NonNull LinearLayout rootView, @NonNull ImageView iv,
      @NonNull View line, @NonNull TextView tv) {
    this.rootView = rootView;
    this.iv = iv;
    this.line = line;
    this.tv = tv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatServiceEndBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatServiceEndBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false so the layout's own root is returned for bind; addView then
    // attaches it when asked.
    View root = inflater.inflate(R.layout.item_chat_service_end, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatServiceEndBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv;
      ImageView iv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (iv == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.tv;
      TextView tv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tv == null) {
        break missingId;
      }

      return new ItemChatServiceEndBinding((LinearLayout) rootView, iv, line, tv);
    }
    // getResourceName converts the stored int id to its resource name, of the form
    // package:id/entry, for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
