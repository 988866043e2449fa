/*
 * Holds typed references to the root and seven child views of the activity_remote layout, so
 * callers use fields instead of looking views up by ID. Both inflate overloads build the view tree
 * and pass it to bind. bind resolves every child ID in a fixed order and builds the instance only
 * once all of them are found. A missing view ends in an exception that names its ID, and the root
 * is cast to LinearLayout, which is the type getRoot returns.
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
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityRemoteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout empty;

  /**
   * Filled from the view with ID R.id.layout; the field name does not match that ID.
   */
  @NonNull
  public final RelativeLayout layout_2;

  @NonNull
  public final TextView newRemote1;

  @NonNull
  public final TextView newRemote2;

  @NonNull
  public final RecyclerView rc;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RelativeLayout rlFinish;

  /**
   * Private, so bind is the only way to get an instance, and every argument has already been
   * checked for null there.
   */
  private ActivityRemoteBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout empty,
      @NonNull RelativeLayout layout_2, @NonNull TextView newRemote1, @NonNull TextView newRemote2,
      @NonNull RecyclerView rc, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull RelativeLayout rlFinish) {
    this.rootView = rootView;
    this.empty = empty;
    this.layout_2 = layout_2;
    this.newRemote1 = newRemote1;
    this.newRemote2 = newRemote2;
    this.rc = rc;
    this.refreshLayout = refreshLayout;
    this.rlFinish = rlFinish;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRemoteBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent and false returns a root that is attached to nothing and has no layout
    // params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRemoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and adding the view afterwards lets the parent supply layout params
    // while the call still returns this layout's root, not the parent. attachToParent true
    // therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_remote, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRemoteBinding bind(@NonNull View rootView) {
    // The first missing view breaks out to the exception below.
    int id;
    // id is set before each lookup, so after a break it holds the ID that was not found. If empty
    // and layout resolve but new_remote1 does not, the message names new_remote1.
    missingId: {
      id = R.id.empty;
      RelativeLayout empty = ViewBindings.findChildViewById(rootView, id);
      if (empty == null) {
        break missingId;
      }

      id = R.id.layout;
      RelativeLayout layout2 = ViewBindings.findChildViewById(rootView, id);
      if (layout2 == null) {
        break missingId;
      }

      id = R.id.new_remote1;
      TextView newRemote1 = ViewBindings.findChildViewById(rootView, id);
      if (newRemote1 == null) {
        break missingId;
      }

      id = R.id.new_remote2;
      TextView newRemote2 = ViewBindings.findChildViewById(rootView, id);
      if (newRemote2 == null) {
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

      id = R.id.rl_finish;
      RelativeLayout rlFinish = ViewBindings.findChildViewById(rootView, id);
      if (rlFinish == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ActivityRemoteBinding((LinearLayout) rootView, empty, layout2, newRemote1,
          newRemote2, rc, refreshLayout, rlFinish);
    }
    // getResourceName turns the numeric ID into its package:type/name form so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
