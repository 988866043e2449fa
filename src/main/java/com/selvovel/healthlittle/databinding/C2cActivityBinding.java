/*
 * Binds R.layout.c2c_activity to typed references: a MessLayout under chat_message_layout and
 * three RelativeLayouts named isempty, left and right. inflate builds the tree and passes its root
 * to bind. bind resolves the four ids in order and returns a binding only when all are found,
 * otherwise it throws naming the first missing id. The fields are final, so the references stay
 * fixed for the binding's lifetime.
 */
package com.selvovel.healthlittle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selvovel.healthlittle.R;
import com.selvovel.healthlittle.ui.conversation.c2c.holder.MessLayout;

public final class C2cActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as MessLayout, so the view under chat_message_layout must be of that class or the
   * generic lookup's cast in bind throws ClassCastException.
   */
  @NonNull
  public final MessLayout chatMessageLayout;

  @NonNull
  public final RelativeLayout isempty;

  @NonNull
  public final RelativeLayout left;

  @NonNull
  public final RelativeLayout right;

  /**
   * Private; bind calls it once all four lookups have succeeded. isempty, left and right share a
   * type, so their argument order must match that call.
   */
  private C2cActivityBinding(@NonNull LinearLayout rootView,
      @NonNull MessLayout chatMessageLayout, @NonNull RelativeLayout isempty,
      @NonNull RelativeLayout left, @NonNull RelativeLayout right) {
    this.rootView = rootView;
    this.chatMessageLayout = chatMessageLayout;
    this.isempty = isempty;
    this.left = left;
    this.right = right;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static C2cActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, so the root is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static C2cActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and then attaches by addView when asked, which requires a non-null
    // parent in that case.
    View root = inflater.inflate(R.layout.c2c_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static C2cActivityBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      // The first lookup, so a missing chat_message_layout is reported even when left or right are
      // also absent.
      id = R.id.chat_message_layout;
      MessLayout chatMessageLayout = ViewBindings.findChildViewById(rootView, id);
      if (chatMessageLayout == null) {
        break missingId;
      }

      id = R.id.isempty;
      RelativeLayout isempty = ViewBindings.findChildViewById(rootView, id);
      if (isempty == null) {
        break missingId;
      }

      id = R.id.left;
      RelativeLayout left = ViewBindings.findChildViewById(rootView, id);
      if (left == null) {
        break missingId;
      }

      id = R.id.right;
      RelativeLayout right = ViewBindings.findChildViewById(rootView, id);
      if (right == null) {
        break missingId;
      }

      // Reached only with all four views present. The cast requires the layout's root to be a
      // LinearLayout.
      return new C2cActivityBinding((LinearLayout) rootView, chatMessageLayout, isempty, left,
          right);
    }
    // Converts the id of the failed lookup into its resource name for the exception message, so no
    // binding with a null field is returned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
