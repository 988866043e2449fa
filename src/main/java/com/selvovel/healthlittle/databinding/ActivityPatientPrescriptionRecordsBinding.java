/*
 * Binds the prescription records layout, a LinearLayout root holding six required children, among
 * them a RecyclerView, a SmartRefreshLayout and a RelativeLayout named isempty. The inflate
 * methods inflate the layout and pass its root to bind. bind looks up each child by ID in order
 * and constructs the binding only when all six are found; otherwise it throws with the missing
 * view's resource name. Fields are final and set once, so an existing instance always holds
 * non-null references.
 */
package com.selvovel.healthlittle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selvovel.healthlittle.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityPatientPrescriptionRecordsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView head;

  /**
   * Must exist in the layout whatever its visibility; bind checks only that the view is present.
   */
  @NonNull
  public final RelativeLayout isempty;

  @NonNull
  public final RecyclerView recyclerview;

  /**
   * The view with R.id.refreshLayout must be a SmartRefreshLayout or a subclass, or the implicit
   * cast at its lookup throws ClassCastException.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RelativeLayout rlFinish;

  @NonNull
  public final TextView tvRight;

  private ActivityPatientPrescriptionRecordsBinding(@NonNull LinearLayout rootView,
      @NonNull TextView head, @NonNull RelativeLayout isempty, @NonNull RecyclerView recyclerview,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RelativeLayout rlFinish,
      @NonNull TextView tvRight) {
    this.rootView = rootView;
    this.head = head;
    this.isempty = isempty;
    this.recyclerview = recyclerview;
    this.refreshLayout = refreshLayout;
    this.rlFinish = rlFinish;
    this.tvRight = tvRight;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPatientPrescriptionRecordsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPatientPrescriptionRecordsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching happens below, so bind gets the
    // layout root, and parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_patient_prescription_records, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPatientPrescriptionRecordsBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block so its resource name can be reported.
    int id;
    // Lookups run head, isempty, recyclerview, refreshLayout, rl_finish, tv_right; if recyclerview
    // is absent, the first two succeed and id holds R.id.recyclerview when the block exits.
    missingId: {
      id = R.id.head;
      TextView head = ViewBindings.findChildViewById(rootView, id);
      if (head == null) {
        break missingId;
      }

      id = R.id.isempty;
      RelativeLayout isempty = ViewBindings.findChildViewById(rootView, id);
      if (isempty == null) {
        break missingId;
      }

      id = R.id.recyclerview;
      RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
      if (recyclerview == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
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

      // The root cast comes after all six lookups, so a root that is not a LinearLayout fails here
      // with ClassCastException.
      return new ActivityPatientPrescriptionRecordsBinding((LinearLayout) rootView, head, isempty,
          recyclerview, refreshLayout, rlFinish, tvRight);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
