/*
 * Binds the activity_old_gauge_code layout: inflate inflates it, attaches it to a parent on
 * request and calls bind. bind finds an ImageView, a ShapeTextView and a TitleBarLayout by id
 * under the LinearLayout root and stores them through the private constructor. A missing view ends
 * bind with a NullPointerException carrying the resource name of its id.
 */
package com.selvovel.healthlittle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.view.ShapeTextView;
import com.selvovel.healthlittle.R;
import com.selvovel.healthlittle.widget.titlebar.TitleBarLayout;

public final class ActivityOldGaugeCodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivOld;

  @NonNull
  public final ShapeTextView save;

  @NonNull
  public final TitleBarLayout titleBar;

  private ActivityOldGaugeCodeBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivOld,
      @NonNull ShapeTextView save, @NonNull TitleBarLayout titleBar) {
    this.rootView = rootView;
    this.ivOld = ivOld;
    this.save = save;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent with false, the one combination that never reaches parent.addView.
   */
  @NonNull
  public static ActivityOldGaugeCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOldGaugeCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_old_gauge_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOldGaugeCodeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Lookups run iv_old, save, title_bar in that order; when the block is left by break, id holds
    // whichever one failed first.
    missingId: {
      id = R.id.iv_old;
      ImageView ivOld = ViewBindings.findChildViewById(rootView, id);
      if (ivOld == null) {
        break missingId;
      }

      id = R.id.save;
      ShapeTextView save = ViewBindings.findChildViewById(rootView, id);
      if (save == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBarLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // Reached only when all three lookups succeeded; the cast requires the layout's outermost
      // view to be a LinearLayout.
      return new ActivityOldGaugeCodeBinding((LinearLayout) rootView, ivOld, save, titleBar);
    }
    // Converts the numeric id to its readable resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
