/*
 * Binds the activity_comment_topic layout, whose root is a RelativeLayout, exposing six child
 * views as final public fields. inflate inflates the layout and always delegates to bind. bind
 * resolves bar, desc, name, next, recyclerview and tip in that order, and either returns a
 * complete binding or throws, naming the first absent id.
 */
package com.selvovel.healthlittle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.view.ShapeTextView;
import com.selvovel.healthlittle.R;
import com.selvovel.healthlittle.widget.bar.SimpleTopBar;

public final class ActivityCommentTopicBinding implements ViewBinding {
  /**
   * Typed RelativeLayout, and bind casts to that type, so the layout's top element must be a
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SimpleTopBar bar;

  @NonNull
  public final TextView desc;

  @NonNull
  public final TextView name;

  @NonNull
  public final ShapeTextView next;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final ShapeTextView tip;

  private ActivityCommentTopicBinding(@NonNull RelativeLayout rootView, @NonNull SimpleTopBar bar,
      @NonNull TextView desc, @NonNull TextView name, @NonNull ShapeTextView next,
      @NonNull RecyclerView recyclerview, @NonNull ShapeTextView tip) {
    this.rootView = rootView;
    this.bar = bar;
    this.desc = desc;
    this.name = name;
    this.next = next;
    this.recyclerview = recyclerview;
    this.tip = tip;
  }

  /**
   * The return type narrows ViewBinding's View to RelativeLayout, so callers get the concrete root
   * without casting.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCommentTopicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCommentTopicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout root that bind expects. When
    // attachToParent is true, the root is added explicitly, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.activity_comment_topic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCommentTopicBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing child view; id then holds its resource id.
    int id;
    missingId: {
      id = R.id.bar;
      SimpleTopBar bar = ViewBindings.findChildViewById(rootView, id);
      if (bar == null) {
        break missingId;
      }

      id = R.id.desc;
      TextView desc = ViewBindings.findChildViewById(rootView, id);
      if (desc == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // Both next and tip are assigned to ShapeTextView, so a view of another class under either
      // id throws ClassCastException rather than the missing-view error.
      id = R.id.next;
      ShapeTextView next = ViewBindings.findChildViewById(rootView, id);
      if (next == null) {
        break missingId;
      }

      id = R.id.recyclerview;
      RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
      if (recyclerview == null) {
        break missingId;
      }

      id = R.id.tip;
      ShapeTextView tip = ViewBindings.findChildViewById(rootView, id);
      if (tip == null) {
        break missingId;
      }

      // The RelativeLayout cast runs only after all six children were found, so a wrongly typed
      // root surfaces only on a complete tree.
      return new ActivityCommentTopicBinding((RelativeLayout) rootView, bar, desc, name, next,
          recyclerview, tip);
    }
    // Only the first missing id is named, in package:type/entry form; the ids after it were never
    // looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
