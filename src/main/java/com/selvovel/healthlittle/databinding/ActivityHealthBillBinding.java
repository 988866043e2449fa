/*
 * Binds activity_health_bill, holding four child views: a RecyclerView named bill, a
 * RelativeLayout named empty, a SmartRefreshLayout and a title bar. Use inflate to create the
 * layout and bind it in one step, or use bind on a root already inflated. Either way, all four
 * views must be present, or bind throws before any binding exists.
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

public final class ActivityHealthBillBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView bill;

  @NonNull
  public final RelativeLayout empty;

  /**
   * SmartRefreshLayout comes from the SmartRefreshLayout library. The lookup succeeds only if the
   * view under refreshLayout is of that class or a subclass.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TitleBarLayout titleBar;

  private ActivityHealthBillBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView bill,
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
  public static ActivityHealthBillBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null. The root is added only after inflation,
   * so bind still receives the layout's own root rather than parent.
   */
  @NonNull
  public static ActivityHealthBillBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_health_bill, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHealthBillBinding bind(@NonNull View rootView) {
    int id;
    // The lookup order (bill, empty, refreshLayout, title_bar) decides which id is reported when
    // more than one is absent.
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

      return new ActivityHealthBillBinding((LinearLayout) rootView, bill, empty, refreshLayout,
          titleBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
