/*
 * Binds the activity_remark layout to eight child views, including a RecyclerView and the app's
 * TitleBarLayout, under a LinearLayout root. inflate builds the tree and passes the root to bind.
 * bind resolves each ID in turn and stops at the first missing one with a NullPointerException
 * carrying its resource name; otherwise it hands all views to the private constructor, which keeps
 * them in final fields.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selvovel.healthlittle.R;
import com.selvovel.healthlittle.widget.titlebar.TitleBarLayout;

public final class ActivityRemarkBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Bound as an ImageView here, while ActivityRecordBinding binds the same R.id.isempty as a
   * RelativeLayout, so the type check in each bind follows its own layout.
   */
  @NonNull
  public final ImageView isempty;

  @NonNull
  public final RelativeLayout itemLeft;

  @NonNull
  public final TextView patientBt;

  /**
   * Must be a RecyclerView or subclass; the assignment in bind throws ClassCastException
   * otherwise.
   */
  @NonNull
  public final RecyclerView patientRecy;

  @NonNull
  public final TextView sessionCenter;

  @NonNull
  public final ImageView sessionIcon;

  @NonNull
  public final TitleBarLayout titleBar;

  @NonNull
  public final TextView tvConut;

  private ActivityRemarkBinding(@NonNull LinearLayout rootView, @NonNull ImageView isempty,
      @NonNull RelativeLayout itemLeft, @NonNull TextView patientBt,
      @NonNull RecyclerView patientRecy, @NonNull TextView sessionCenter,
      @NonNull ImageView sessionIcon, @NonNull TitleBarLayout titleBar, @NonNull TextView tvConut) {
    this.rootView = rootView;
    this.isempty = isempty;
    this.itemLeft = itemLeft;
    this.patientBt = patientBt;
    this.patientRecy = patientRecy;
    this.sessionCenter = sessionCenter;
    this.sessionIcon = sessionIcon;
    this.titleBar = titleBar;
    this.tvConut = tvConut;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRemarkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRemarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout root is returned; the parent, if any, only supplies
    // layout params.
    View root = inflater.inflate(R.layout.activity_remark, parent, false);
    // A true flag needs a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRemarkBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the ID that was not found.
    int id;
    missingId: {
      // First of eight lookups; the order, isempty through tv_conut, decides which ID the error
      // names when several are missing.
      id = R.id.isempty;
      ImageView isempty = ViewBindings.findChildViewById(rootView, id);
      if (isempty == null) {
        break missingId;
      }

      id = R.id.item_left;
      RelativeLayout itemLeft = ViewBindings.findChildViewById(rootView, id);
      if (itemLeft == null) {
        break missingId;
      }

      id = R.id.patient_bt;
      TextView patientBt = ViewBindings.findChildViewById(rootView, id);
      if (patientBt == null) {
        break missingId;
      }

      id = R.id.patient_recy;
      RecyclerView patientRecy = ViewBindings.findChildViewById(rootView, id);
      if (patientRecy == null) {
        break missingId;
      }

      id = R.id.session_center;
      TextView sessionCenter = ViewBindings.findChildViewById(rootView, id);
      if (sessionCenter == null) {
        break missingId;
      }

      id = R.id.session_icon;
      ImageView sessionIcon = ViewBindings.findChildViewById(rootView, id);
      if (sessionIcon == null) {
        break missingId;
      }

      // R.id.title_bar is the same constant used by other bindings; the search is limited to this
      // rootView, so it finds this layout's bar.
      id = R.id.title_bar;
      TitleBarLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_conut;
      TextView tvConut = ViewBindings.findChildViewById(rootView, id);
      if (tvConut == null) {
        break missingId;
      }

      // Reached only when every lookup returned non-null; a root that is not a LinearLayout throws
      // ClassCastException at the cast.
      return new ActivityRemarkBinding((LinearLayout) rootView, isempty, itemLeft, patientBt,
          patientRecy, sessionCenter, sessionIcon, titleBar, tvConut);
    }
    // Converts the failing ID to a name such as package:id/patient_recy, which the exception
    // message then carries.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
