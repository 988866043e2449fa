/*
 * Inflates or wraps the item_comment_topic layout and binds four children of its LinearLayout
 * root: two text views, name and state, and two untyped views, b and t. bind checks b, name,
 * state, t in that order and throws naming the first id it cannot find.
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

public final class ItemCommentTopicBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Kept as a plain View, as is t, so no class is required for these ids.
   */
  @NonNull
  public final View b;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView state;

  @NonNull
  public final View t;

  private ItemCommentTopicBinding(@NonNull LinearLayout rootView, @NonNull View b,
      @NonNull TextView name, @NonNull TextView state, @NonNull View t) {
    this.rootView = rootView;
    this.b = b;
    this.name = name;
    this.state = state;
    this.t = t;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCommentTopicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCommentTopicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false so the layout's root, not the parent, comes back for bind. The attach step
    // is done after inflation only when requested.
    View root = inflater.inflate(R.layout.item_comment_topic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCommentTopicBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.b;
      View b = ViewBindings.findChildViewById(rootView, id);
      if (b == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.state;
      TextView state = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (state == null) {
        break missingId;
      }

      id = R.id.t;
      // Last check; reaching the return means all four lookups succeeded.
      View t = ViewBindings.findChildViewById(rootView, id);
      if (t == null) {
        break missingId;
      }

      return new ItemCommentTopicBinding((LinearLayout) rootView, b, name, state, t);
    }
    // Only reached via break, with id naming the view that was null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
