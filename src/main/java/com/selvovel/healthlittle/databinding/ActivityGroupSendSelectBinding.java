/*
 * Wraps the inflated activity_group_send_select layout and holds typed references to eight of its
 * child views, each looked up once when the binding is built. Callers get an instance from
 * inflate, which inflates the layout and hands its root to bind, or from bind directly when a view
 * tree already exists. bind checks every required child before calling the private constructor, so
 * a returned binding never holds a null view. getRoot returns the top LinearLayout for use as the
 * screen's content.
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
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityGroupSendSelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout empty;

  @NonNull
  public final RelativeLayout finish;

  @NonNull
  public final RecyclerView rc;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TextView right;

  @NonNull
  public final SearchLayout sl;

  @NonNull
  public final TextView submit;

  @NonNull
  public final TextView tvNull;

  private ActivityGroupSendSelectBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout empty, @NonNull RelativeLayout finish, @NonNull RecyclerView rc,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull TextView right,
      @NonNull SearchLayout sl, @NonNull TextView submit, @NonNull TextView tvNull) {
    this.rootView = rootView;
    this.empty = empty;
    this.finish = finish;
    this.rc = rc;
    this.refreshLayout = refreshLayout;
    this.right = right;
    this.sl = sl;
    this.submit = submit;
    this.tvNull = tvNull;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGroupSendSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is always called with attachToParent false, so bind runs on the layout's own root
   * and not on parent. The root is added to parent afterwards only on request, and that step
   * throws NullPointerException if parent is null.
   */
  @NonNull
  public static ActivityGroupSendSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_group_send_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGroupSendSelectBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, so when the block is left early id holds the first
    // missing view. For example, if empty, finish and rc are found but refreshLayout is not, the
    // message names refreshLayout and the later views are never searched.
    missingId: {
      id = R.id.empty;
      RelativeLayout empty = ViewBindings.findChildViewById(rootView, id);
      if (empty == null) {
        break missingId;
      }

      id = R.id.finish;
      RelativeLayout finish = ViewBindings.findChildViewById(rootView, id);
      if (finish == null) {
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

      id = R.id.right;
      TextView right = ViewBindings.findChildViewById(rootView, id);
      if (right == null) {
        break missingId;
      }

      id = R.id.sl;
      SearchLayout sl = ViewBindings.findChildViewById(rootView, id);
      if (sl == null) {
        break missingId;
      }

      id = R.id.submit;
      TextView submit = ViewBindings.findChildViewById(rootView, id);
      if (submit == null) {
        break missingId;
      }

      id = R.id.tv_null;
      TextView tvNull = ViewBindings.findChildViewById(rootView, id);
      if (tvNull == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout. Any other root type fails here
      // with ClassCastException instead of the missing-view error.
      return new ActivityGroupSendSelectBinding((LinearLayout) rootView, empty, finish, rc,
          refreshLayout, right, sl, submit, tvNull);
    }
    // This is reached only through a break. The numeric id is turned into its resource name so the
    // exception message says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
