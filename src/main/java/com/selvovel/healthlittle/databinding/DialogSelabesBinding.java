/*
 * Binds the views of the dialog_selabes layout (a search EditText, a SmartRefreshLayout, a
 * RecyclerView, an empty-state TextView and several RelativeLayouts) to typed final fields. Both
 * inflate overloads end in bind, and bind can also take a root that is already inflated. bind
 * looks up each required child by id in a fixed order and stops at the first one absent, so every
 * binding it builds holds all its views non-null. The root RelativeLayout is exposed both through
 * getRoot() and as llBackground.
 */
package com.selvovel.healthlittle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selvovel.healthlittle.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class DialogSelabesBinding implements ViewBinding {
  /**
   * The same object as llBackground; getRoot() hands it back for the dialog's content view.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout alEt;

  @NonNull
  public final RelativeLayout delCancle;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final RelativeLayout llBackground;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RelativeLayout rlCancle;

  @NonNull
  public final RecyclerView rlList;

  @NonNull
  public final TextView tvEmpty;

  /**
   * Private, so instances come only from bind, which has already null-checked every argument.
   */
  private DialogSelabesBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout alEt,
      @NonNull RelativeLayout delCancle, @NonNull EditText etSearch,
      @NonNull RelativeLayout llBackground, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull RelativeLayout rlCancle, @NonNull RecyclerView rlList, @NonNull TextView tvEmpty) {
    this.rootView = rootView;
    this.alEt = alEt;
    this.delCancle = delCancle;
    this.etSearch = etSearch;
    this.llBackground = llBackground;
    this.refreshLayout = refreshLayout;
    this.rlCancle = rlCancle;
    this.rlList = rlList;
    this.tvEmpty = tvEmpty;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSelabesBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSelabesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build the root's layout params from it, and false keeps the
    // root unattached. Attaching is left to the explicit addView below.
    View root = inflater.inflate(R.layout.dialog_selabes, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSelabesBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.al_et;
      RelativeLayout alEt = ViewBindings.findChildViewById(rootView, id);
      if (alEt == null) {
        break missingId;
      }

      id = R.id.del_cancle;
      RelativeLayout delCancle = ViewBindings.findChildViewById(rootView, id);
      if (delCancle == null) {
        break missingId;
      }

      id = R.id.et_search;
      EditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      // llBackground is the root itself, so it is cast rather than searched for among the
      // children. A root that is not a RelativeLayout throws ClassCastException here, before the
      // remaining lookups run.
      RelativeLayout llBackground = (RelativeLayout) rootView;

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rl_cancle;
      RelativeLayout rlCancle = ViewBindings.findChildViewById(rootView, id);
      if (rlCancle == null) {
        break missingId;
      }

      id = R.id.rl_list;
      RecyclerView rlList = ViewBindings.findChildViewById(rootView, id);
      if (rlList == null) {
        break missingId;
      }

      id = R.id.tv_empty;
      TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      return new DialogSelabesBinding((RelativeLayout) rootView, alEt, delCancle, etSearch,
          llBackground, refreshLayout, rlCancle, rlList, tvEmpty);
    }
    // Example: if et_search is absent, id still holds R.id.et_search when the block is left. The
    // message then names it in full resource form (package:id/et_search), and the refreshLayout,
    // rl_cancle, rl_list and tv_empty lookups never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
