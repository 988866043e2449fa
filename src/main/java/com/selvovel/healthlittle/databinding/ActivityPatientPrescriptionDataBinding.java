/*
 * Holds typed references to the views of the activity_patient_prescription_data layout: a
 * LinearLayout root with eight required children, including two LinearLayouts and two TextViews.
 * Either inflate overload builds the tree from that layout and passes its root to bind. bind
 * resolves every child by id and passes them to the private constructor. Callers can also skip
 * inflation and call bind on a tree they already have. The binding keeps only final references and
 * does no other work, so its views belong to whoever holds the root.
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
import com.selvovel.healthlittle.widget.titlebar.TitleBarLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityPatientPrescriptionDataBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout empty;

  @NonNull
  public final LinearLayout ll1;

  @NonNull
  public final LinearLayout ll2;

  @NonNull
  public final RecyclerView rc;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TitleBarLayout titleBar;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  private ActivityPatientPrescriptionDataBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout empty, @NonNull LinearLayout ll1, @NonNull LinearLayout ll2,
      @NonNull RecyclerView rc, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull TitleBarLayout titleBar, @NonNull TextView tv1, @NonNull TextView tv2) {
    this.rootView = rootView;
    this.empty = empty;
    this.ll1 = ll1;
    this.ll2 = ll2;
    this.rc = rc;
    this.refreshLayout = refreshLayout;
    this.titleBar = titleBar;
    this.tv1 = tv1;
    this.tv2 = tv2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPatientPrescriptionDataBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating without a container. The root is left detached and without parent
    // layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPatientPrescriptionDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is kept from the inflater and applied afterwards with addView. When it is
    // true, parent must not be null, or addView fails.
    View root = inflater.inflate(R.layout.activity_patient_prescription_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPatientPrescriptionDataBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    // Lookups run in field order, from empty through tv2. If several views are missing, the
    // earliest in this order is reported. For example, with ll2 and tv1 both absent, the message
    // names ll2.
    missingId: {
      id = R.id.empty;
      RelativeLayout empty = ViewBindings.findChildViewById(rootView, id);
      if (empty == null) {
        break missingId;
      }

      id = R.id.ll1;
      LinearLayout ll1 = ViewBindings.findChildViewById(rootView, id);
      if (ll1 == null) {
        break missingId;
      }

      id = R.id.ll2;
      LinearLayout ll2 = ViewBindings.findChildViewById(rootView, id);
      if (ll2 == null) {
        break missingId;
      }

      id = R.id.rc;
      RecyclerView rc = ViewBindings.findChildViewById(rootView, id);
      if (rc == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBarLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv1;
      TextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv2;
      TextView tv2 = ViewBindings.findChildViewById(rootView, id);
      if (tv2 == null) {
        break missingId;
      }

      // The root is cast without a check, so binding a tree whose top view is not a LinearLayout
      // throws ClassCastException here.
      return new ActivityPatientPrescriptionDataBinding((LinearLayout) rootView, empty, ll1, ll2,
          rc, refreshLayout, titleBar, tv1, tv2);
    }
    // id still holds the resource whose lookup failed, and getResourceName turns it into a
    // readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
