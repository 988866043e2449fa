/*
 * Binds the sing_item layout: a LinearLayout root containing a RelativeLayout with ID root, plus
 * an image view and three text views. inflate builds the tree and delegates to bind. bind looks
 * the five children up in order, throws a NullPointerException naming the first absent one, and
 * otherwise creates the binding.
 */
package com.selvovel.healthlittle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selvovel.healthlittle.R;

public final class SingItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Child found by R.id.root, not the layout's top view. getRoot returns rootView, the
   * LinearLayout, so the two must not be confused.
   */
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final ImageView singImage;

  @NonNull
  public final TextView singName;

  @NonNull
  public final TextView singState;

  @NonNull
  public final TextView singTime;

  private SingItemBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout root,
      @NonNull ImageView singImage, @NonNull TextView singName, @NonNull TextView singState,
      @NonNull TextView singTime) {
    this.rootView = rootView;
    this.root = root;
    this.singImage = singImage;
    this.singName = singName;
    this.singState = singState;
    this.singTime = singTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SingItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SingItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given only for layout params. Attaching happens through addView below when
    // requested, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.sing_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SingItemBinding bind(@NonNull View rootView) {
    int id;
    // Example: with root and sing_image present and sing_name missing, id is R.id.sing_name at the
    // break. sing_state and sing_time are never searched, and the exception names sing_name.
    missingId: {
      id = R.id.root;
      RelativeLayout root = ViewBindings.findChildViewById(rootView, id);
      if (root == null) {
        break missingId;
      }

      id = R.id.sing_image;
      ImageView singImage = ViewBindings.findChildViewById(rootView, id);
      if (singImage == null) {
        break missingId;
      }

      id = R.id.sing_name;
      TextView singName = ViewBindings.findChildViewById(rootView, id);
      if (singName == null) {
        break missingId;
      }

      id = R.id.sing_state;
      TextView singState = ViewBindings.findChildViewById(rootView, id);
      if (singState == null) {
        break missingId;
      }

      id = R.id.sing_time;
      TextView singTime = ViewBindings.findChildViewById(rootView, id);
      if (singTime == null) {
        break missingId;
      }

      return new SingItemBinding((LinearLayout) rootView, root, singImage, singName, singState,
          singTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
