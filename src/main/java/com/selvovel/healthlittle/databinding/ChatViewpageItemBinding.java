/*
 * Binds the chat_viewpage_item layout: a LinearLayout root holding eight MenuLayout children.
 * Callers either inflate the layout through one of the two inflate methods or pass an already
 * inflated view to bind, and both paths end in bind. bind looks up every child by id once and
 * keeps the results in final fields, so later access needs no further searching. A view lacking
 * any of the eight ids makes bind throw instead of returning a partly filled object.
 */
package com.selvovel.healthlittle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selvovel.healthlittle.R;
import com.selvovel.healthlittle.ui.conversation.group.view.MenuLayout;

@SuppressWarnings("unused")
public final class ChatViewpageItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MenuLayout item1;

  @NonNull
  public final MenuLayout item2;

  @NonNull
  public final MenuLayout item3;

  @NonNull
  public final MenuLayout item4;

  @NonNull
  public final MenuLayout item5;

  @NonNull
  public final MenuLayout item6;

  @NonNull
  public final MenuLayout item7;

  @NonNull
  public final MenuLayout item8;

  private ChatViewpageItemBinding(@NonNull LinearLayout rootView,
      @NonNull MenuLayout item1, @NonNull MenuLayout item2, @NonNull MenuLayout item3,
      @NonNull MenuLayout item4, @NonNull MenuLayout item5, @NonNull MenuLayout item6,
      @NonNull MenuLayout item7, @NonNull MenuLayout item8) {
    this.rootView = rootView;
    this.item1 = item1;
    this.item2 = item2;
    this.item3 = item3;
    this.item4 = item4;
    this.item5 = item5;
    this.item6 = item6;
    this.item7 = item7;
    this.item8 = item8;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatViewpageItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatViewpageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params that fit it. Attaching is
    // done by hand below, so one code path serves both cases.
    View root = inflater.inflate(R.layout.chat_viewpage_item, parent, false);
    // A true flag requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatViewpageItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Lookups run in field order and stop at the first absent view. If item3 is missing, id still
    // holds R.id.item3 when the block is left, items 4 to 8 are never searched, and the message
    // names item3.
    missingId: {
      id = R.id.item1;
      MenuLayout item1 = ViewBindings.findChildViewById(rootView, id);
      if (item1 == null) {
        break missingId;
      }

      id = R.id.item2;
      MenuLayout item2 = ViewBindings.findChildViewById(rootView, id);
      if (item2 == null) {
        break missingId;
      }

      id = R.id.item3;
      MenuLayout item3 = ViewBindings.findChildViewById(rootView, id);
      if (item3 == null) {
        break missingId;
      }

      id = R.id.item4;
      MenuLayout item4 = ViewBindings.findChildViewById(rootView, id);
      if (item4 == null) {
        break missingId;
      }

      id = R.id.item5;
      MenuLayout item5 = ViewBindings.findChildViewById(rootView, id);
      if (item5 == null) {
        break missingId;
      }

      id = R.id.item6;
      MenuLayout item6 = ViewBindings.findChildViewById(rootView, id);
      if (item6 == null) {
        break missingId;
      }

      id = R.id.item7;
      MenuLayout item7 = ViewBindings.findChildViewById(rootView, id);
      if (item7 == null) {
        break missingId;
      }

      id = R.id.item8;
      MenuLayout item8 = ViewBindings.findChildViewById(rootView, id);
      if (item8 == null) {
        break missingId;
      }

      // The cast needs the inflated root to be a LinearLayout; a root of another type fails with
      // ClassCastException.
      return new ChatViewpageItemBinding((LinearLayout) rootView, item1, item2, item3, item4, item5,
          item6, item7, item8);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
