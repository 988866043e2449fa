/*
 * Binds the activity_info layout to ten typed view fields plus its LinearLayout root. Inflating
 * goes through inflate, which always delegates to bind. bind resolves the children one by one in
 * declaration order and constructs the object only after every lookup returns a view. A failed
 * lookup ends the search at that point and turns the id into a NullPointerException carrying the
 * resource name.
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

import com.selvovel.healthlittle.R$id;
import com.selvovel.healthlittle.R$layout;

public final class ActivityInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dcBegood;

  @NonNull
  public final ImageView dcImage;

  @NonNull
  public final TextView dcName;

  @NonNull
  public final TextView dcOccupation;

  @NonNull
  public final TextView dcWork;

  @NonNull
  public final TextView head;

  @NonNull
  public final LinearLayout nameLayout;

  @NonNull
  public final TextView profile;

  @NonNull
  public final RelativeLayout rlFinish;

  @NonNull
  public final TextView tvRight;

  /**
   * Private, so every instance comes from bind, which has already checked that each argument is
   * non-null.
   */
  private ActivityInfoBinding(@NonNull LinearLayout rootView, @NonNull TextView dcBegood,
      @NonNull ImageView dcImage, @NonNull TextView dcName, @NonNull TextView dcOccupation,
      @NonNull TextView dcWork, @NonNull TextView head, @NonNull LinearLayout nameLayout,
      @NonNull TextView profile, @NonNull RelativeLayout rlFinish, @NonNull TextView tvRight) {
    this.rootView = rootView;
    this.dcBegood = dcBegood;
    this.dcImage = dcImage;
    this.dcName = dcName;
    this.dcOccupation = dcOccupation;
    this.dcWork = dcWork;
    this.head = head;
    this.nameLayout = nameLayout;
    this.profile = profile;
    this.rlFinish = rlFinish;
    this.tvRight = tvRight;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload that behaves the same as the three-argument form called with a null
    // parent and false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument stays false even when attachToParent is true; attaching happens
    // afterwards through addView, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R$layout.activity_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind performs all the child lookups on the freshly inflated tree, so inflate can throw the
    // same missing-view exception as bind.
    return bind(root);
  }

  @NonNull
  public static ActivityInfoBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // Every lookup is relative to rootView; findChildViewById searches its descendants, so a view
    // with the same id elsewhere in the window is not picked up.
    missingId: {
      id = R$id.dc_begood;
      TextView dcBegood = ViewBindings.findChildViewById(rootView, id);
      if (dcBegood == null) {
        break missingId;
      }

      id = R$id.dc_image;
      ImageView dcImage = ViewBindings.findChildViewById(rootView, id);
      if (dcImage == null) {
        break missingId;
      }

      id = R$id.dc_name;
      TextView dcName = ViewBindings.findChildViewById(rootView, id);
      if (dcName == null) {
        break missingId;
      }

      id = R$id.dc_occupation;
      TextView dcOccupation = ViewBindings.findChildViewById(rootView, id);
      if (dcOccupation == null) {
        break missingId;
      }

      id = R$id.dc_work;
      TextView dcWork = ViewBindings.findChildViewById(rootView, id);
      if (dcWork == null) {
        break missingId;
      }

      id = R$id.head;
      TextView head = ViewBindings.findChildViewById(rootView, id);
      if (head == null) {
        break missingId;
      }

      id = R$id.name_layout;
      LinearLayout nameLayout = ViewBindings.findChildViewById(rootView, id);
      if (nameLayout == null) {
        break missingId;
      }

      id = R$id.profile;
      TextView profile = ViewBindings.findChildViewById(rootView, id);
      if (profile == null) {
        break missingId;
      }

      id = R$id.rl_finish;
      RelativeLayout rlFinish = ViewBindings.findChildViewById(rootView, id);
      if (rlFinish == null) {
        break missingId;
      }

      id = R$id.tv_right;
      TextView tvRight = ViewBindings.findChildViewById(rootView, id);
      if (tvRight == null) {
        break missingId;
      }

      // The cast to LinearLayout means bind also rejects, with a ClassCastException, any root that
      // is not a LinearLayout.
      return new ActivityInfoBinding((LinearLayout) rootView, dcBegood, dcImage, dcName,
          dcOccupation, dcWork, head, nameLayout, profile, rlFinish, tvRight);
    }
    // getResourceName turns the numeric id into its package:type/entry form, so the message points
    // at the layout element to fix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
