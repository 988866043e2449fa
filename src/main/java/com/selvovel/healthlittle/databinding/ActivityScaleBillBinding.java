/*
 * Binds the activity_scale_bill layout to typed fields for a RecyclerView, a RelativeLayout, a
 * SmartRefreshLayout and a TitleBarLayout. The view set and the control flow match the reward-bill
 * binding. inflate builds the view tree and passes its root to bind, and bind returns an instance
 * only when all four IDs resolve; otherwise it throws and names the missing ID.
 */
package com.selvovel.healthlittle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selvovel.healthlittle.R;
import com.selvovel.healthlittle.widget.titlebar.TitleBarLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityScaleBillBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView bill;

  @NonNull
  public final RelativeLayout empty;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TitleBarLayout titleBar;

  /**
   * Private; bind is the only caller, so no field can hold a missing view.
   */
  private ActivityScaleBillBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView bill,
      @NonNull RelativeLayout empty, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull TitleBarLayout titleBar) {
    this.rootView = rootView;
    this.bill = bill;
    this.empty = empty;
    this.refreshLayout = refreshLayout;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityScaleBillBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): there is no parent to take layout params from
    // and nothing to attach to.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScaleBillBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed on purpose. With true the inflater would return parent instead of the new
    // root, and bind would then search the wrong view.
    View root = inflater.inflate(R.layout.activity_scale_bill, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent; a null one fails here with
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookup order is bill, empty, refreshLayout, title_bar. When more than one is absent, the
   * exception reports the earliest in this list.
   */
  @NonNull
  public static ActivityScaleBillBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view; id then holds its resource ID.
    int id;
    missingId: {
      id = R.id.bill;
      RecyclerView bill = ViewBindings.findChildViewById(rootView, id);
      if (bill == null) {
        break missingId;
      }

      id = R.id.empty;
      RelativeLayout empty = ViewBindings.findChildViewById(rootView, id);
      if (empty == null) {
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

      // The root must be a LinearLayout, or the cast throws ClassCastException.
      return new ActivityScaleBillBinding((LinearLayout) rootView, bill, empty, refreshLayout,
          titleBar);
    }
    // Converts the stored numeric ID into its resource name, so the error can say which view is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
