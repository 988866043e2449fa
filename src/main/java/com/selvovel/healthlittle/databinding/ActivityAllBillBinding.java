/*
 * Binds the seven required child views of the activity_all_bill layout, including a RecyclerView,
 * a SmartRefreshLayout and a TitleBarLayout, to public final fields. inflate builds the view tree
 * from the layout and passes its root to bind. bind checks the children one by one and returns a
 * binding only when all are present; the first missing ID ends the search with a
 * NullPointerException. Callers then use getRoot for the LinearLayout root and the fields for the
 * children.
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

public final class ActivityAllBillBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView bill;

  @NonNull
  public final RelativeLayout isempty;

  @NonNull
  public final TextView itemTime;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RelativeLayout rghit;

  @NonNull
  public final RelativeLayout rlTop;

  @NonNull
  public final TitleBarLayout titleBar;

  /**
   * Every parameter has already passed a null check in bind, so the fields never hold null.
   */
  private ActivityAllBillBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView bill,
      @NonNull RelativeLayout isempty, @NonNull TextView itemTime,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RelativeLayout rghit,
      @NonNull RelativeLayout rlTop, @NonNull TitleBarLayout titleBar) {
    this.rootView = rootView;
    this.bill = bill;
    this.isempty = isempty;
    this.itemTime = itemTime;
    this.refreshLayout = refreshLayout;
    this.rghit = rghit;
    this.rlTop = rlTop;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAllBillBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with a null parent and no attaching, for use with setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAllBillBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag makes inflate return the inflated root rather than parent. The explicit
    // addView that follows attaches it only on request, and a true flag with a null parent cannot
    // be served.
    View root = inflater.inflate(R.layout.activity_all_bill, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAllBillBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup skip straight to the error path; id records which
    // lookup that was, e.g. R.id.rghit when bill, isempty, item_time and refreshLayout were found
    // but rghit was not.
    missingId: {
      id = R.id.bill;
      RecyclerView bill = ViewBindings.findChildViewById(rootView, id);
      if (bill == null) {
        break missingId;
      }

      id = R.id.isempty;
      RelativeLayout isempty = ViewBindings.findChildViewById(rootView, id);
      if (isempty == null) {
        break missingId;
      }

      id = R.id.item_time;
      TextView itemTime = ViewBindings.findChildViewById(rootView, id);
      if (itemTime == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rghit;
      RelativeLayout rghit = ViewBindings.findChildViewById(rootView, id);
      if (rghit == null) {
        break missingId;
      }

      id = R.id.rl_top;
      RelativeLayout rlTop = ViewBindings.findChildViewById(rootView, id);
      if (rlTop == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBarLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // Built only after all seven views were found; this also requires the root to be a
      // LinearLayout.
      return new ActivityAllBillBinding((LinearLayout) rootView, bill, isempty, itemTime,
          refreshLayout, rghit, rlTop, titleBar);
    }
    // The resource name in package:id/entry form makes the message point at the layout ID rather
    // than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
