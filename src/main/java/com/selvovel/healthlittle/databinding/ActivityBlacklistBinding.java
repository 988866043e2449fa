/*
 * Wraps the activity_blacklist layout so callers get its six child views as typed, non-null fields
 * on one object rooted at a LinearLayout. The children include a RecyclerView, a
 * SmartRefreshLayout and the app's SearchLayout and TitleBarLayout widgets. Both inflate overloads
 * end in bind, which resolves the children in a fixed order and fails on the first one absent. A
 * finished binding never changes, so it stays tied to the tree it was built from.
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
import com.selvovel.healthlittle.widget.SearchLayout;
import com.selvovel.healthlittle.widget.titlebar.TitleBarLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityBlacklistBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout isempty;

  @NonNull
  public final RecyclerView rc;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final SearchLayout sl;

  @NonNull
  public final TitleBarLayout titleBar;

  @NonNull
  public final TextView tvNull;

  /**
   * Takes views that have already been resolved and does no lookups or checks of its own; bind is
   * the only caller.
   */
  private ActivityBlacklistBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout isempty, @NonNull RecyclerView rc,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull SearchLayout sl,
      @NonNull TitleBarLayout titleBar, @NonNull TextView tvNull) {
    this.rootView = rootView;
    this.isempty = isempty;
    this.rc = rc;
    this.refreshLayout = refreshLayout;
    this.sl = sl;
    this.titleBar = titleBar;
    this.tvNull = tvNull;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBlacklistBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent, so the returned root is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBlacklistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that bind always receives the layout's own root rather than
    // the parent. A true attachToParent needs a non-null parent, or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_blacklist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBlacklistBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one ends in the exception below.
    int id;
    missingId: {
      id = R.id.isempty;
      RelativeLayout isempty = ViewBindings.findChildViewById(rootView, id);
      if (isempty == null) {
        break missingId;
      }

      id = R.id.rc;
      RecyclerView rc = ViewBindings.findChildViewById(rootView, id);
      if (rc == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      // This id is written in camel case, unlike the snake_case ids around it; the reference here
      // has to match the id as the layout declares it.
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

      id = R.id.tv_null;
      TextView tvNull = ViewBindings.findChildViewById(rootView, id);
      if (tvNull == null) {
        break missingId;
      }

      // The cast to LinearLayout happens only after all six lookups succeed, so a root of another
      // type throws ClassCastException here.
      return new ActivityBlacklistBinding((LinearLayout) rootView, isempty, rc, refreshLayout, sl,
          titleBar, tvNull);
    }
    // id names the first child found missing in lookup order: with both sl and tv_null absent, sl
    // is reported, because the search stops at the first break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
