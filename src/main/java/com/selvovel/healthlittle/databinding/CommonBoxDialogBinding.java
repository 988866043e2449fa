/*
 * Gives typed access to seven views of common_box_dialog under a RelativeLayout root: a View
 * called center, the TextViews etContent, left, right and tvTitle, and the RelativeLayouts rlLeft
 * and rlRight. Both inflate methods inflate the layout, optionally add it to the parent by hand,
 * and call bind. bind looks each id up in field order and stops at the first missing one, throwing
 * a NullPointerException with that id's resource name. Because of this, a binding that bind
 * returns has all seven references set.
 */
package com.selvovel.healthlittle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selvovel.healthlittle.R$id;
import com.selvovel.healthlittle.R$layout;

public final class CommonBoxDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as View, so the layout may use any view class for center without breaking bind.
   */
  @NonNull
  public final View center;

  @NonNull
  public final TextView etContent;

  @NonNull
  public final TextView left;

  @NonNull
  public final TextView right;

  /**
   * rlLeft and rlRight are stored separately from the left and right TextViews, and each is found
   * by its own id.
   */
  @NonNull
  public final RelativeLayout rlLeft;

  @NonNull
  public final RelativeLayout rlRight;

  @NonNull
  public final TextView tvTitle;

  private CommonBoxDialogBinding(@NonNull RelativeLayout rootView, @NonNull View center,
      @NonNull TextView etContent, @NonNull TextView left, @NonNull TextView right,
      @NonNull RelativeLayout rlLeft, @NonNull RelativeLayout rlRight, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.center = center;
    this.etContent = etContent;
    this.left = left;
    this.right = right;
    this.rlLeft = rlLeft;
    this.rlRight = rlRight;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonBoxDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonBoxDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent must be non-null, since it receives addView right after
    // inflating.
    View root = inflater.inflate(R$layout.common_box_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonBoxDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The first lookup to return null ends the block, leaving id set to that view's id for the
      // message below.
      id = R$id.center;
      // No cast here, so only absence can fail this lookup; the later lookups also fail with
      // ClassCastException on a wrong view class.
      View center = ViewBindings.findChildViewById(rootView, id);
      if (center == null) {
        break missingId;
      }

      id = R$id.et_content;
      TextView etContent = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (etContent == null) {
        break missingId;
      }

      id = R$id.left;
      TextView left = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (left == null) {
        break missingId;
      }

      id = R$id.right;
      TextView right = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (right == null) {
        break missingId;
      }

      id = R$id.rl_left;
      RelativeLayout rlLeft = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlLeft == null) {
        break missingId;
      }

      id = R$id.rl_right;
      RelativeLayout rlRight = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlRight == null) {
        break missingId;
      }

      id = R$id.tv_title;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all seven views were found; the root cast needs rootView to be a
      // RelativeLayout.
      return new CommonBoxDialogBinding((RelativeLayout) rootView, center, etContent, left, right,
          rlLeft, rlRight, tvTitle);
    }
    // Reports just the first missing id, e.g. tv_title when it is the only view absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
