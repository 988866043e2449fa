/*
 * Connects the activity_patient_list_can_remove layout to five typed view fields plus its
 * LinearLayout root. inflate produces the tree and hands it to bind. bind finds each view by ID
 * beneath the root in field order and builds the binding only when all are present, otherwise
 * throwing with the first missing ID.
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
import com.selvovel.healthlittle.widget.SearchLayout;
import com.selvovel.healthlittle.widget.titlebar.TitleBarLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityPatientListCanRemoveBinding implements ViewBinding {
  /**
   * bind casts the given root to LinearLayout, so the layout's root element must be one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout empty;

  /**
   * Plain RecyclerView here, so any RecyclerView subclass in the layout also satisfies the lookup.
   */
  @NonNull
  public final RecyclerView rc;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final SearchLayout sl;

  @NonNull
  public final TitleBarLayout titleBar;

  private ActivityPatientListCanRemoveBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout empty, @NonNull RecyclerView rc,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull SearchLayout sl,
      @NonNull TitleBarLayout titleBar) {
    this.rootView = rootView;
    this.empty = empty;
    this.rc = rc;
    this.refreshLayout = refreshLayout;
    this.sl = sl;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPatientListCanRemoveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPatientListCanRemoveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes the inflater return the layout root rather than parent. Attaching happens just
    // below and needs a non-null parent when requested.
    View root = inflater.inflate(R.layout.activity_patient_list_can_remove, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPatientListCanRemoveBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; on the first miss, id holds the missing view's ID.
    int id;
    // A break on the first null lookup skips the return and leads to the exception. id then holds
    // the ID that failed, for example R.id.sl when empty, rc and refreshLayout were found.
    missingId: {
      id = R.id.empty;
      RelativeLayout empty = ViewBindings.findChildViewById(rootView, id);
      if (empty == null) {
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

      id = R.id.sl;
      SearchLayout sl = ViewBindings.findChildViewById(rootView, id);
      if (sl == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBarLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      return new ActivityPatientListCanRemoveBinding((LinearLayout) rootView, empty, rc,
          refreshLayout, sl, titleBar);
    }
    // getResourceName gives the failed ID in package:type/entry form for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
