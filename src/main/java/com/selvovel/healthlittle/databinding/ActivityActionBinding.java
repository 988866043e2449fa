/*
 * Binds activity_action: a LinearLayout root holding a RelativeLayout named isempty, a
 * RecyclerView, a SmartRefreshLayout and a TitleBarLayout. Callers obtain a binding through an
 * inflate overload, or through bind on a view that already exists. bind resolves the ids in the
 * order isempty, recyclerview, refreshLayout, title_bar. It either returns a binding with all four
 * fields set or throws, naming the first missing id.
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

public final class ActivityActionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout isempty;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TitleBarLayout titleBar;

  private ActivityActionBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout isempty,
      @NonNull RecyclerView recyclerview, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull TitleBarLayout titleBar) {
    this.rootView = rootView;
    this.isempty = isempty;
    this.recyclerview = recyclerview;
    this.refreshLayout = refreshLayout;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityActionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Can be called directly on a view inflated elsewhere. It checks only the four ids and the root
   * type, not the rest of the tree.
   */
  @NonNull
  public static ActivityActionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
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

      // This id is camel-case in R.id, unlike title_bar, so it must be spelled the same way here.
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

      // Every argument is non-null at this point, since any null lookup left the block before
      // reaching this line.
      return new ActivityActionBinding((LinearLayout) rootView, isempty, recyclerview, refreshLayout,
          titleBar);
    }
    // Runs only after a break, with id naming the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
