/*
 * Binds the dialog_home_activites layout: a LinearLayout root with an ImageView under R.id.img and
 * a RelativeLayout under R.id.rl_bg. bind looks up those two children in order and reuses the root
 * itself as llBackground, so only those two ids can appear in the missing-view exception.
 */
package com.selvovel.healthlittle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selvovel.healthlittle.R;

public final class DialogHomeActivitesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView img;

  /**
   * Holds the same object getRoot returns; changes made through either reference affect one view.
   */
  @NonNull
  public final LinearLayout llBackground;

  @NonNull
  public final RelativeLayout rlBg;

  private DialogHomeActivitesBinding(@NonNull LinearLayout rootView, @NonNull ImageView img,
      @NonNull LinearLayout llBackground, @NonNull RelativeLayout rlBg) {
    this.rootView = rootView;
    this.img = img;
    this.llBackground = llBackground;
    this.rlBg = rlBg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogHomeActivitesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogHomeActivitesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_home_activites, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogHomeActivitesBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.img;
      ImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      // The root layout doubles as the background container.
      LinearLayout llBackground = (LinearLayout) rootView;

      // No lookup happens for llBackground, so if img is present but rl_bg is missing, the message
      // names rl_bg, never a background id.
      id = R.id.rl_bg;
      RelativeLayout rlBg = ViewBindings.findChildViewById(rootView, id);
      if (rlBg == null) {
        break missingId;
      }

      // rootView is cast twice, once for llBackground and once here; if it is not a LinearLayout
      // the first cast has already thrown ClassCastException.
      return new DialogHomeActivitesBinding((LinearLayout) rootView, img, llBackground, rlBg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
