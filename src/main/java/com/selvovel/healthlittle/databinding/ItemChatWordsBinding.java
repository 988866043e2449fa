/*
 * Inflates or wraps the item_chat_words layout: a LinearLayout root with a top view and a txt text
 * view. bind casts the root and looks up the two children by id, throwing with the missing id's
 * name if either is absent.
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

public final class ItemChatWordsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the same object as rootView: bind casts the passed root itself into this field rather
   * than searching for it.
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final View top;

  @NonNull
  public final TextView txt;

  private ItemChatWordsBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout root,
      @NonNull View top, @NonNull TextView txt) {
    this.rootView = rootView;
    this.root = root;
    this.top = top;
    this.txt = txt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatWordsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatWordsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_chat_words, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatWordsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // No lookup and no change to id here. The cast throws ClassCastException if the root is not
      // a LinearLayout, before any child is searched.
      LinearLayout root = (LinearLayout) rootView;

      id = R.id.top;
      // Left uncast, so any view type with id top is accepted.
      View top = ViewBindings.findChildViewById(rootView, id);
      if (top == null) {
        break missingId;
      }

      id = R.id.txt;
      TextView txt = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txt == null) {
        break missingId;
      }

      return new ItemChatWordsBinding((LinearLayout) rootView, root, top, txt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
