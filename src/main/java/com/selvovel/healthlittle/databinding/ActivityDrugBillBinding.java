/*
 * Binds the four required views of the activity_drug_bill layout (bill, empty, refreshLayout and
 * titleBar) to fields behind a LinearLayout root. inflate hands the inflated root to bind, which
 * returns a binding only when all four lookups succeed and otherwise throws a NullPointerException
 * naming the first missing id.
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

public final class ActivityDrugBillBinding implements ViewBinding {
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
   * Reached only from bind, after every argument has been found non-null.
   */
  private ActivityDrugBillBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView bill,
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
  public static ActivityDrugBillBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent requires a non-null parent, because parent.addView is then called;
   * inflation itself never attaches, so the returned root is always the layout's own.
   */
  @NonNull
  public static ActivityDrugBillBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_drug_bill, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDrugBillBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Example: if bill and empty are found but no child has R.id.refreshLayout, the break leaves
    // id at R.id.refreshLayout and the message names that resource; title_bar is then never
    // checked.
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

      // The cast succeeds only when the root view is a LinearLayout; any other root throws
      // ClassCastException here, after all the lookups have passed.
      return new ActivityDrugBillBinding((LinearLayout) rootView, bill, empty, refreshLayout,
          titleBar);
    }
    // getResourceName turns the int id into a readable name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
