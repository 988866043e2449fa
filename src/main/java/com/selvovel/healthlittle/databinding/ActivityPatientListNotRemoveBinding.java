/*
 * Holds typed references to the views of the activity_patient_list_not_remove layout, which has a
 * LinearLayout root and five required children. Both inflate overloads build the view tree and
 * pass its root to bind. bind finds each child by id and hands them all to the private
 * constructor. bind can also be called directly on a tree that is already inflated. All fields are
 * final and set once, so each binding describes exactly one tree.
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

public final class ActivityPatientListNotRemoveBinding implements ViewBinding {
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

  private ActivityPatientListNotRemoveBinding(@NonNull LinearLayout rootView,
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
  public static ActivityPatientListNotRemoveBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout parameters from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPatientListNotRemoveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is still given to the inflater so it can build layout parameters for the root,
    // but attaching is done by hand below. When attachToParent is true, parent must be non-null
    // because addView is called on it directly.
    View root = inflater.inflate(R.layout.activity_patient_list_not_remove, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPatientListNotRemoveBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    // The labeled block lets a failed lookup jump straight to the error path while id still holds
    // the failing resource. For example, if rc and sl are both absent, the break after rc fires
    // first and the message names rc.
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

      // Reached only when all five lookups succeed. The cast throws ClassCastException if the
      // given root is not a LinearLayout.
      return new ActivityPatientListNotRemoveBinding((LinearLayout) rootView, empty, rc,
          refreshLayout, sl, titleBar);
    }
    // getResourceName turns the numeric id into its full resource name, so the message shows a
    // readable name instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
