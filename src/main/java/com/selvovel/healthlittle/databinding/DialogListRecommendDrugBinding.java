/*
 * Binds the dialog_list_recommend_drug layout, whose RelativeLayout root holds three
 * LinearLayouts, a name text and two RecyclerViews, to final fields. Either inflate path ends in
 * bind, which looks up all six children in declaration order and builds an instance only when
 * every one is found. Fields are set once in the private constructor, so a binding always points
 * at the views of one inflated tree.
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

public final class DialogListRecommendDrugBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout cancel;

  @NonNull
  public final LinearLayout close;

  @NonNull
  public final LinearLayout llTab;

  @NonNull
  public final TextView name;

  @NonNull
  public final RecyclerView rc;

  @NonNull
  public final RecyclerView tab;

  /**
   * The constructor is private, so bind is the only place that creates instances, and it does so
   * only after every lookup has succeeded.
   */
  private DialogListRecommendDrugBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout cancel, @NonNull LinearLayout close, @NonNull LinearLayout llTab,
      @NonNull TextView name, @NonNull RecyclerView rc, @NonNull RecyclerView tab) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.close = close;
    this.llTab = llTab;
    this.name = name;
    this.rc = rc;
    this.tab = tab;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogListRecommendDrugBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is inflated against parent without attaching, so layout parameters derived from the
   * parent still apply. A true attachToParent with a null parent fails at addView.
   */
  @NonNull
  public static DialogListRecommendDrugBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_list_recommend_drug, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogListRecommendDrugBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its ID.
    int id;
    // Lookups run in the order cancel, close, ll_tab, name, rc, tab. With a layout lacking both
    // name and tab, id is left at R.id.name, and that name is the one reported.
    missingId: {
      id = R.id.cancel;
      LinearLayout cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.close;
      LinearLayout close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.ll_tab;
      LinearLayout llTab = ViewBindings.findChildViewById(rootView, id);
      if (llTab == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.rc;
      RecyclerView rc = ViewBindings.findChildViewById(rootView, id);
      if (rc == null) {
        break missingId;
      }

      id = R.id.tab;
      RecyclerView tab = ViewBindings.findChildViewById(rootView, id);
      if (tab == null) {
        break missingId;
      }

      return new DialogListRecommendDrugBinding((RelativeLayout) rootView, cancel, close, llTab,
          name, rc, tab);
    }
    // getResourceName turns the numeric ID into its package:type/entry string, for example one
    // ending in id/rc, for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
