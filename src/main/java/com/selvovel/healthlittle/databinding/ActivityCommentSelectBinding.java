/*
 * Binds the activity_comment_select layout: nine child views under a LinearLayout root become
 * final public fields of matching types. Each inflate overload inflates the layout and delegates
 * to bind. bind looks up the ids in declaration order, stops at the first one missing, and reports
 * it by resource name. Only when every view is present does it call the private constructor.
 */
package com.selvovel.healthlittle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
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

public final class ActivityCommentSelectBinding implements ViewBinding {
  /**
   * The bound tree's top view, exposed through getRoot. bind requires it to be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SimpleTopBar bar;

  @NonNull
  public final ShapeTextView center;

  @NonNull
  public final TextView left;

  @NonNull
  public final RelativeLayout progress;

  @NonNull
  public final TextView rght;

  @NonNull
  public final RecyclerView rl;

  @NonNull
  public final RelativeLayout rlBo;

  @NonNull
  public final TextView rvTag;

  @NonNull
  public final TextView rvTitle;

  /**
   * Private, so the only way to obtain an instance is bind, which guarantees that none of the nine
   * arguments is null.
   */
  private ActivityCommentSelectBinding(@NonNull LinearLayout rootView, @NonNull SimpleTopBar bar,
      @NonNull ShapeTextView center, @NonNull TextView left, @NonNull RelativeLayout progress,
      @NonNull TextView rght, @NonNull RecyclerView rl, @NonNull RelativeLayout rlBo,
      @NonNull TextView rvTag, @NonNull TextView rvTitle) {
    this.rootView = rootView;
    this.bar = bar;
    this.center = center;
    this.left = left;
    this.progress = progress;
    this.rght = rght;
    this.rl = rl;
    this.rlBo = rlBo;
    this.rvTag = rvTag;
    this.rvTitle = rvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCommentSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCommentSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attachToRoot false, so the returned view is its root and parent
    // only supplies layout params. addView runs only when attachToParent is true, and it needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_comment_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCommentSelectBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing child view; id then holds its resource id.
    int id;
    missingId: {
      id = R.id.bar;
      SimpleTopBar bar = ViewBindings.findChildViewById(rootView, id);
      if (bar == null) {
        break missingId;
      }

      // center is typed ShapeTextView, so a plain TextView with this id would pass the null check
      // but fail the assignment with a ClassCastException.
      id = R.id.center;
      ShapeTextView center = ViewBindings.findChildViewById(rootView, id);
      if (center == null) {
        break missingId;
      }

      id = R.id.left;
      TextView left = ViewBindings.findChildViewById(rootView, id);
      if (left == null) {
        break missingId;
      }

      // Example of ordering: if both progress and rv_tag were absent, the error would name
      // progress, because the block is exited before rv_tag is searched.
      id = R.id.progress;
      RelativeLayout progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.rght;
      TextView rght = ViewBindings.findChildViewById(rootView, id);
      if (rght == null) {
        break missingId;
      }

      id = R.id.rl;
      RecyclerView rl = ViewBindings.findChildViewById(rootView, id);
      if (rl == null) {
        break missingId;
      }

      id = R.id.rl_bo;
      RelativeLayout rlBo = ViewBindings.findChildViewById(rootView, id);
      if (rlBo == null) {
        break missingId;
      }

      id = R.id.rv_tag;
      TextView rvTag = ViewBindings.findChildViewById(rootView, id);
      if (rvTag == null) {
        break missingId;
      }

      id = R.id.rv_title;
      TextView rvTitle = ViewBindings.findChildViewById(rootView, id);
      if (rvTitle == null) {
        break missingId;
      }

      // Reached only when every lookup returned a view. The cast of rootView to LinearLayout
      // happens last.
      return new ActivityCommentSelectBinding((LinearLayout) rootView, bar, center, left, progress,
          rght, rl, rlBo, rvTag, rvTitle);
    }
    // getResourceName formats the id as package:type/entry for the message. It throws
    // Resources.NotFoundException if the id has no name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
