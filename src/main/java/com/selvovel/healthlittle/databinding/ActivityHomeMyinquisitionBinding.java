/*
 * Maps the activity_home_myinquisition layout to six typed children, among them a RecyclerView and
 * a SmartRefreshLayout, under a LinearLayout root. inflate creates the views and passes them to
 * bind, which resolves the IDs in order and throws for the first absent one. Otherwise the private
 * constructor fixes all references in final fields.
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

public final class ActivityHomeMyinquisitionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView head;

  @NonNull
  public final RecyclerView inquisitonRecycler;

  @NonNull
  public final RelativeLayout isempty;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RelativeLayout rlFinish;

  @NonNull
  public final TextView tvRight;

  /**
   * Receives views already checked by bind; the order of parameters matches the order of the
   * lookups.
   */
  private ActivityHomeMyinquisitionBinding(@NonNull LinearLayout rootView, @NonNull TextView head,
      @NonNull RecyclerView inquisitonRecycler, @NonNull RelativeLayout isempty,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RelativeLayout rlFinish,
      @NonNull TextView tvRight) {
    this.rootView = rootView;
    this.head = head;
    this.inquisitonRecycler = inquisitonRecycler;
    this.isempty = isempty;
    this.refreshLayout = refreshLayout;
    this.rlFinish = rlFinish;
    this.tvRight = tvRight;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHomeMyinquisitionBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, returning a binding whose root has no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHomeMyinquisitionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false so the returned View is the layout root that bind searches. If
    // attachToParent is true it is then added to parent, which must be non-null for that call.
    View root = inflater.inflate(R.layout.activity_home_myinquisition, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHomeMyinquisitionBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // A break leaves this labeled block early, skipping the constructor call. id then holds the ID
    // that came back null, such as R.id.refreshLayout if head, the recycler and isempty were found
    // but the refresh layout was not.
    missingId: {
      id = R.id.head;
      TextView head = ViewBindings.findChildViewById(rootView, id);
      if (head == null) {
        break missingId;
      }

      id = R.id.inquisiton_recycler;
      RecyclerView inquisitonRecycler = ViewBindings.findChildViewById(rootView, id);
      if (inquisitonRecycler == null) {
        break missingId;
      }

      id = R.id.isempty;
      RelativeLayout isempty = ViewBindings.findChildViewById(rootView, id);
      if (isempty == null) {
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

      id = R.id.tv_right;
      TextView tvRight = ViewBindings.findChildViewById(rootView, id);
      if (tvRight == null) {
        break missingId;
      }

      // Reached only after all six lookups returned views; rootView is cast to LinearLayout
      // without a check.
      return new ActivityHomeMyinquisitionBinding((LinearLayout) rootView, head, inquisitonRecycler,
          isempty, refreshLayout, rlFinish, tvRight);
    }
    // The error message carries the resource name of the failing ID so the absent view can be told
    // apart.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
