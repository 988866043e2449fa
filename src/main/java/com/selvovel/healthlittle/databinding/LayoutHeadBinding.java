/*
 * Binds the views of the layout_head layout, a RelativeLayout holding a head text view, an
 * rl_finish RelativeLayout and a tv_right text view. Inflation and binding follow one path:
 * inflate inflates detached, optionally adds the root to the parent, then calls bind. bind looks
 * up head, rl_finish and tv_right in that order and stops at the first that is missing.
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

import com.selvovel.healthlittle.R;

public final class LayoutHeadBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView head;

  @NonNull
  public final RelativeLayout rlFinish;

  @NonNull
  public final TextView tvRight;

  /**
   * Private; bind is the only caller and passes views it has confirmed non-null.
   */
  private LayoutHeadBinding(@NonNull RelativeLayout rootView, @NonNull TextView head,
      @NonNull RelativeLayout rlFinish, @NonNull TextView tvRight) {
    this.rootView = rootView;
    this.head = head;
    this.rlFinish = rlFinish;
    this.tvRight = tvRight;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHeadBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is inflated without a parent and returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the parent build LayoutParams while inflate
    // still returns the layout root for bind.
    View root = inflater.inflate(R.layout.layout_head, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHeadBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      // If head is missing, the exception names head even when the other two are missing as well.
      id = R.id.head;
      TextView head = ViewBindings.findChildViewById(rootView, id);
      if (head == null) {
        break missingId;
      }

      id = R.id.rl_finish;
      RelativeLayout rlFinish = ViewBindings.findChildViewById(rootView, id);
      if (rlFinish == null) {
        break missingId;
      }

      id = R.id.tv_right;
      TextView tvRight = ViewBindings.findChildViewById(rootView, id);
      if (tvRight == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException.
      return new LayoutHeadBinding((RelativeLayout) rootView, head, rlFinish, tvRight);
    }
    // e.g. "com.selvovel.healthlittle:id/rl_finish" when rl_finish is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
