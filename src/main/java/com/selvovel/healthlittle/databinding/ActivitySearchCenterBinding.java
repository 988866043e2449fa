/*
 * Binds the activity_search_center layout to typed fields for five required child views: a
 * RelativeLayout, a RecyclerView, a SmartRefreshLayout, a SearchLayout and a TitleBarLayout. The
 * inflate overloads create the view tree and pass its root to bind. bind looks up each view by ID
 * and returns a new binding only if all five were found. Otherwise it throws, naming the first ID
 * that was missing.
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

public final class ActivitySearchCenterBinding implements ViewBinding {
  /**
   * Private root view; callers reach it through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout empty;

  @NonNull
  public final RecyclerView rc;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final SearchLayout sl;

  @NonNull
  public final TitleBarLayout titleBar;

  /**
   * Private, so that instances come only from bind, after each view has been found.
   */
  private ActivitySearchCenterBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout empty,
      @NonNull RecyclerView rc, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull SearchLayout sl, @NonNull TitleBarLayout titleBar) {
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
  public static ActivitySearchCenterBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so no layout params are resolved against a container and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the inflated root itself, which bind needs. Attaching, if requested,
    // is done on the next lines.
    View root = inflater.inflate(R.layout.activity_search_center, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks empty, rc, refreshLayout, sl and title_bar in that order. When several are absent, the
   * first in this order is the one reported.
   */
  @NonNull
  public static ActivitySearchCenterBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view; id then holds its resource ID.
    int id;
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

      // The cast requires the layout's root to be a LinearLayout; any other type throws
      // ClassCastException.
      return new ActivitySearchCenterBinding((LinearLayout) rootView, empty, rc, refreshLayout, sl,
          titleBar);
    }
    // Reached only after a failed lookup. The numeric ID is resolved to its resource name, so the
    // exception names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
