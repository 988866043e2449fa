/*
 * Binds the scaleadapter_item layout. inflate produces a LinearLayout root, and bind looks up five
 * children by id: two TextViews, a LinearLayout, a RelativeLayout and an ImageView. Each lookup
 * must return a view of the declared class. The first absent id ends bind with a
 * NullPointerException carrying its resource name, so a constructed binding always has all five
 * references.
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

public final class ScaleadapterItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView measureName;

  /**
   * A container typed as LinearLayout, so the view with id right in the layout must be of that
   * class.
   */
  @NonNull
  public final LinearLayout right;

  @NonNull
  public final RelativeLayout rlInfo;

  @NonNull
  public final TextView scaleEd;

  @NonNull
  public final ImageView scaleImShow;

  private ScaleadapterItemBinding(@NonNull LinearLayout rootView, @NonNull TextView measureName,
      @NonNull LinearLayout right, @NonNull RelativeLayout rlInfo, @NonNull TextView scaleEd,
      @NonNull ImageView scaleImShow) {
    this.rootView = rootView;
    this.measureName = measureName;
    this.right = right;
    this.rlInfo = rlInfo;
    this.scaleEd = scaleEd;
    this.scaleImShow = scaleImShow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScaleadapterItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A non-null parent is required when attachToParent is true. Otherwise parent only supplies
   * layout params to the inflated root.
   */
  @NonNull
  public static ScaleadapterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.scaleadapter_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScaleadapterItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.measure_name;
      TextView measureName = ViewBindings.findChildViewById(rootView, id);
      if (measureName == null) {
        break missingId;
      }

      id = R.id.right;
      // The lookup's result is cast to the variable's declared type. An id placed on a view of
      // another class therefore fails with ClassCastException, not through the missing-id path.
      LinearLayout right = ViewBindings.findChildViewById(rootView, id);
      if (right == null) {
        break missingId;
      }

      id = R.id.rl_info;
      RelativeLayout rlInfo = ViewBindings.findChildViewById(rootView, id);
      if (rlInfo == null) {
        break missingId;
      }

      id = R.id.scale_ed;
      TextView scaleEd = ViewBindings.findChildViewById(rootView, id);
      if (scaleEd == null) {
        break missingId;
      }

      id = R.id.scale_im_show;
      ImageView scaleImShow = ViewBindings.findChildViewById(rootView, id);
      if (scaleImShow == null) {
        break missingId;
      }

      // All five children are present at this point. Only the root cast to LinearLayout remains
      // unchecked until now.
      return new ScaleadapterItemBinding((LinearLayout) rootView, measureName, right, rlInfo,
          scaleEd, scaleImShow);
    }
    // For example, with scale_ed missing the message ends in
    // com.selvovel.healthlittle:id/scale_ed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
