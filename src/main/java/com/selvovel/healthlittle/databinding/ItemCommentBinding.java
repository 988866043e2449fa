/*
 * Inflates or wraps the item_comment layout and binds the five children of a LinearLayout root:
 * text views desc, name and time, an ImageView im and a ShapeTextView num. bind looks them up in
 * the order desc, im, name, num, time and returns a binding only when all exist.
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

import com.hjq.shape.view.ShapeTextView;
import com.selvovel.healthlittle.R;

public final class ItemCommentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView desc;

  @NonNull
  public final ImageView im;

  @NonNull
  public final TextView name;

  /**
   * Declared as ShapeTextView, so bind's cast rejects a plain TextView with id num via
   * ClassCastException.
   */
  @NonNull
  public final ShapeTextView num;

  @NonNull
  public final TextView time;

  private ItemCommentBinding(@NonNull LinearLayout rootView, @NonNull TextView desc,
      @NonNull ImageView im, @NonNull TextView name, @NonNull ShapeTextView num,
      @NonNull TextView time) {
    this.rootView = rootView;
    this.desc = desc;
    this.im = im;
    this.name = name;
    this.num = num;
    this.time = time;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCommentBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with no parent, so the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCommentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Setting id before each lookup means a break always leaves the id of the view just found
      // missing; e.g. desc present and im absent reports im.
      id = R.id.desc;
      TextView desc = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (desc == null) {
        break missingId;
      }

      id = R.id.im;
      ImageView im = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (im == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.num;
      ShapeTextView num = (ShapeTextView) ViewBindings.findChildViewById(rootView, id);
      if (num == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      return new ItemCommentBinding((LinearLayout) rootView, desc, im, name, num, time);
    }
    // The message joins a fixed prefix with the resource name, such as package:id/time when time
    // is the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
