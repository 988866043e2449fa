/*
 * Gives typed access to the views of the activity_medicare_patients layout: an EditText, an
 * ImageView, a RecyclerView, a SmartRefreshLayout, a TitleBarLayout and several container layouts.
 * An instance comes from inflate, which builds the layout and passes its root to bind, or from
 * calling bind on a view tree that already exists. bind looks up each required child by id in a
 * fixed order and throws on the first one it cannot find, so every public field is non-null once
 * an instance exists.
 */
package com.selvovel.healthlittle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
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

public final class ActivityMedicarePatientsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout del;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final ImageView im;

  @NonNull
  public final RecyclerView initRc;

  @NonNull
  public final LinearLayout isempty;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RelativeLayout rlSearch;

  @NonNull
  public final TitleBarLayout titleBar;

  private ActivityMedicarePatientsBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout del, @NonNull EditText etSearch, @NonNull ImageView im,
      @NonNull RecyclerView initRc, @NonNull LinearLayout isempty,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RelativeLayout rlSearch,
      @NonNull TitleBarLayout titleBar) {
    this.rootView = rootView;
    this.del = del;
    this.etSearch = etSearch;
    this.im = im;
    this.initRc = initRc;
    this.isempty = isempty;
    this.refreshLayout = refreshLayout;
    this.rlSearch = rlSearch;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMedicarePatientsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attaching, the root gets no layout params from a parent, and the
    // caller must add it to the screen itself, for example with setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMedicarePatientsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false lets the parent supply layout params only. When attachToParent
    // is true, parent must be non-null, because addView is then called on it.
    View root = inflater.inflate(R.layout.activity_medicare_patients, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMedicarePatientsBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // A failed lookup breaks out of this labelled block and skips the return. id still holds the
    // id that was being searched for.
    missingId: {
      id = R.id.del;
      RelativeLayout del = ViewBindings.findChildViewById(rootView, id);
      if (del == null) {
        break missingId;
      }

      id = R.id.et_search;
      EditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.im;
      ImageView im = ViewBindings.findChildViewById(rootView, id);
      if (im == null) {
        break missingId;
      }

      id = R.id.init_rc;
      RecyclerView initRc = ViewBindings.findChildViewById(rootView, id);
      if (initRc == null) {
        break missingId;
      }

      id = R.id.isempty;
      LinearLayout isempty = ViewBindings.findChildViewById(rootView, id);
      if (isempty == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rl_search;
      RelativeLayout rlSearch = ViewBindings.findChildViewById(rootView, id);
      if (rlSearch == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBarLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // The cast requires the layout's top view to be a LinearLayout. Any other root type throws
      // ClassCastException here.
      return new ActivityMedicarePatientsBinding((LinearLayout) rootView, del, etSearch, im,
          initRc, isempty, refreshLayout, rlSearch, titleBar);
    }
    // This is reached only after a break. For example, if del is found but et_search is not, id is
    // R.id.et_search and the message ends with the resource name in package:id/et_search form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
