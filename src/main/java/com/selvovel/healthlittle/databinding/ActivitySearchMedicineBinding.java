/*
 * Wraps the activity_search_medicine layout so callers reach its twelve id-bearing views through
 * typed final fields instead of repeated lookups. The inflate overloads build the view tree and
 * hand its root to bind; callers that already hold an inflated tree can call bind directly. bind
 * finds each view by id and stops at the first one that is absent. Only when all twelve are found
 * does it call the private constructor, which just stores the references.
 */
package com.selvovel.healthlittle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selvovel.healthlittle.R;
import com.selvovel.healthlittle.widget.SearchLabelsView;
import com.selvovel.healthlittle.widget.titlebar.TitleBarLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivitySearchMedicineBinding implements ViewBinding {
  /**
   * Root of the bound tree: the same object bind received, typed as LinearLayout because bind
   * casts it to that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout del;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final RelativeLayout historyDel;

  @NonNull
  public final LinearLayout historyLl;

  @NonNull
  public final ImageView im;

  @NonNull
  public final SearchLabelsView labs;

  @NonNull
  public final TextView phone;

  @NonNull
  public final RecyclerView rc;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RelativeLayout rlSearch;

  @NonNull
  public final LinearLayout show;

  @NonNull
  public final TitleBarLayout titleBar;

  private ActivitySearchMedicineBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout del, @NonNull EditText etSearch, @NonNull RelativeLayout historyDel,
      @NonNull LinearLayout historyLl, @NonNull ImageView im, @NonNull SearchLabelsView labs,
      @NonNull TextView phone, @NonNull RecyclerView rc, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull RelativeLayout rlSearch, @NonNull LinearLayout show,
      @NonNull TitleBarLayout titleBar) {
    this.rootView = rootView;
    this.del = del;
    this.etSearch = etSearch;
    this.historyDel = historyDel;
    this.historyLl = historyLl;
    this.im = im;
    this.labs = labs;
    this.phone = phone;
    this.rc = rc;
    this.refreshLayout = refreshLayout;
    this.rlSearch = rlSearch;
    this.show = show;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns LinearLayout rather than View, which ViewBinding permits, so callers need no cast.
    return rootView;
  }

  @NonNull
  public static ActivitySearchMedicineBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the layout's root gets no LayoutParams from a container, and nothing is
    // attached; the caller must place getRoot() somewhere itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchMedicineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so the call returns the layout's own
    // root rather than parent; parent, when given, only supplies LayoutParams for the root.
    View root = inflater.inflate(R.layout.activity_search_medicine, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, and then parent must be non-null; the
      // one-argument overload passes false and never gets here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchMedicineBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each step assigns id before searching, so after a break id still holds the lookup that
    // failed. For example, if rc and show were both absent, the search stops at rc, the message
    // names rc, and show is never looked up.
    missingId: {
      id = R.id.del;
      // ViewBindings.findChildViewById searches below rootView, not rootView itself, and returns
      // null when nothing matches.
      RelativeLayout del = ViewBindings.findChildViewById(rootView, id);
      if (del == null) {
        break missingId;
      }

      id = R.id.et_search;
      EditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.history_del;
      RelativeLayout historyDel = ViewBindings.findChildViewById(rootView, id);
      if (historyDel == null) {
        break missingId;
      }

      id = R.id.history_ll;
      LinearLayout historyLl = ViewBindings.findChildViewById(rootView, id);
      if (historyLl == null) {
        break missingId;
      }

      id = R.id.im;
      ImageView im = ViewBindings.findChildViewById(rootView, id);
      if (im == null) {
        break missingId;
      }

      id = R.id.labs;
      SearchLabelsView labs = ViewBindings.findChildViewById(rootView, id);
      if (labs == null) {
        break missingId;
      }

      id = R.id.phone;
      TextView phone = ViewBindings.findChildViewById(rootView, id);
      if (phone == null) {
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

      id = R.id.rl_search;
      RelativeLayout rlSearch = ViewBindings.findChildViewById(rootView, id);
      if (rlSearch == null) {
        break missingId;
      }

      id = R.id.show;
      LinearLayout show = ViewBindings.findChildViewById(rootView, id);
      if (show == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBarLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; a root of another type with every
      // id present throws ClassCastException here instead of returning.
      return new ActivitySearchMedicineBinding((LinearLayout) rootView, del, etSearch, historyDel,
          historyLl, im, labs, phone, rc, refreshLayout, rlSearch, show, titleBar);
    }
    // getResourceName turns the integer id into its package:type/entry name so the message says
    // which view was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
