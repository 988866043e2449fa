/*
 * Gives typed access to the nine child views of the activity_can_modified_group_info layout, which
 * has a LinearLayout root. The children are TextViews, a RelativeLayout, two LinearLayouts, a
 * RecyclerView, a SmartRefreshLayout and a SearchLayout. The inflate overloads create the tree and
 * pass it to bind. bind resolves each child by id in a fixed order and either returns one
 * immutable binding or throws, naming the first id it could not find.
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

public final class ActivityCanModifiedGroupInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView add;

  @NonNull
  public final RelativeLayout empty;

  @NonNull
  public final LinearLayout finish;

  @NonNull
  public final LinearLayout modify;

  @NonNull
  public final RecyclerView rc;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final SearchLayout sl;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvNull;

  /**
   * Private and only reached from bind, so each of the ten references is known to be non-null when
   * stored.
   */
  private ActivityCanModifiedGroupInfoBinding(@NonNull LinearLayout rootView, @NonNull TextView add,
      @NonNull RelativeLayout empty, @NonNull LinearLayout finish, @NonNull LinearLayout modify,
      @NonNull RecyclerView rc, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull SearchLayout sl, @NonNull TextView title, @NonNull TextView tvNull) {
    this.rootView = rootView;
    this.add = add;
    this.empty = empty;
    this.finish = finish;
    this.modify = modify;
    this.rc = rc;
    this.refreshLayout = refreshLayout;
    this.sl = sl;
    this.title = title;
    this.tvNull = tvNull;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCanModifiedGroupInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach; the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCanModifiedGroupInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflated root, not the parent, is handed to bind. A non-null
    // parent still provides layout params. If attachToParent is true and parent is null, addView
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_can_modified_group_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCanModifiedGroupInfoBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one ends in the exception below.
    int id;
    missingId: {
      id = R.id.add;
      TextView add = ViewBindings.findChildViewById(rootView, id);
      if (add == null) {
        break missingId;
      }

      id = R.id.empty;
      RelativeLayout empty = ViewBindings.findChildViewById(rootView, id);
      if (empty == null) {
        break missingId;
      }

      id = R.id.finish;
      // finish and modify are looked up as LinearLayouts; a view with either id of another type
      // fails here with ClassCastException.
      LinearLayout finish = ViewBindings.findChildViewById(rootView, id);
      if (finish == null) {
        break missingId;
      }

      id = R.id.modify;
      LinearLayout modify = ViewBindings.findChildViewById(rootView, id);
      if (modify == null) {
        break missingId;
      }

      id = R.id.rc;
      RecyclerView rc = ViewBindings.findChildViewById(rootView, id);
      if (rc == null) {
        break missingId;
      }

      // Unlike the snake_case ids in this block, this id is in camel case, so it must match the
      // layout's spelling exactly.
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

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_null;
      TextView tvNull = ViewBindings.findChildViewById(rootView, id);
      if (tvNull == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only once every child has been found, so a missing child
      // is reported before any wrong root type.
      return new ActivityCanModifiedGroupInfoBinding((LinearLayout) rootView, add, empty, finish,
          modify, rc, refreshLayout, sl, title, tvNull);
    }
    // Because id is reassigned before each lookup, it holds the id that failed. For example, if
    // empty and title are both missing, empty comes second in the order and is named, and title is
    // never tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
