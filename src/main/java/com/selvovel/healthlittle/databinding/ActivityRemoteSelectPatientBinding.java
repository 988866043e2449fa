/*
 * Binds the activity_remote_select_patient layout. It keeps its LinearLayout root and eight
 * required children: two RelativeLayouts, a RecyclerView, a SmartRefreshLayout, a SearchLayout
 * from this app's widget package and three TextViews. Either inflate overload creates the tree and
 * hands it to bind. bind looks up each child ID in turn and constructs the object only when all
 * eight exist, otherwise it throws with the name of the first missing ID. After construction the
 * fields are final and never null, so callers can use them without checks.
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

public final class ActivityRemoteSelectPatientBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot as the LinearLayout it was cast to.
   */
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

  /**
   * Typed as the app's own SearchLayout, so the view under R.id.sl must be that class or a
   * subclass.
   */
  @NonNull
  public final SearchLayout sl;

  @NonNull
  public final TextView submit;

  @NonNull
  public final TextView tvNull;

  /**
   * Only bind calls this, after every lookup has succeeded.
   */
  private ActivityRemoteSelectPatientBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout empty, @NonNull RelativeLayout finish, @NonNull RecyclerView rc,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull TextView right, @NonNull SearchLayout sl,
      @NonNull TextView submit, @NonNull TextView tvNull) {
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
  public static ActivityRemoteSelectPatientBinding inflate(@NonNull LayoutInflater inflater) {
    // Short form with no parent; the returned root is detached and the caller attaches it, for
    // example through setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRemoteSelectPatientBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params here; attaching happens in the next step so
    // that the inflater returns this layout's root.
    View root = inflater.inflate(R.layout.activity_remote_select_patient, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRemoteSelectPatientBinding bind(@NonNull View rootView) {
    // The first missing view breaks out to the exception below.
    int id;
    // Lookups run in alphabetical order of ID name, and id always holds the ID being tried. If
    // both sl and tv_null are absent, the loop stops at sl and the message names sl.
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

      // The cast assumes the layout's top element is a LinearLayout.
      return new ActivityRemoteSelectPatientBinding((LinearLayout) rootView, empty, finish, rc,
          refreshLayout, right, sl, submit, tvNull);
    }
    // Reached only through a break, when id holds the first unresolved ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
