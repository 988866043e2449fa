/*
 * Gives typed access to eleven child views of the activity_other layout: three TextViews, an
 * EditText, an ImageView, a RecyclerView, a SmartRefreshLayout and several container layouts.
 * inflate builds the layout and forwards its root to bind, and bind can also be called on an
 * existing view tree. bind searches for the children in a fixed order and stops at the first one
 * that is absent. Because of that, a finished instance always has all eleven fields set, and a
 * layout lacking any of these ids can never be bound.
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
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityOtherBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout del;

  @NonNull
  public final TextView enterUsers;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final TextView head;

  @NonNull
  public final ImageView im;

  @NonNull
  public final RecyclerView initRc;

  @NonNull
  public final LinearLayout isempty;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RelativeLayout rlFinish;

  @NonNull
  public final RelativeLayout rlSearch;

  @NonNull
  public final TextView tvRight;

  private ActivityOtherBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout del,
      @NonNull TextView enterUsers, @NonNull EditText etSearch, @NonNull TextView head,
      @NonNull ImageView im, @NonNull RecyclerView initRc, @NonNull LinearLayout isempty,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RelativeLayout rlFinish,
      @NonNull RelativeLayout rlSearch, @NonNull TextView tvRight) {
    this.rootView = rootView;
    this.del = del;
    this.enterUsers = enterUsers;
    this.etSearch = etSearch;
    this.head = head;
    this.im = im;
    this.initRc = initRc;
    this.isempty = isempty;
    this.refreshLayout = refreshLayout;
    this.rlFinish = rlFinish;
    this.rlSearch = rlSearch;
    this.tvRight = tvRight;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOtherBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given and nothing is attached, so the caller decides where the returned root
    // goes, for example through setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOtherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here keeps the inflater from attaching the root, and the parent only supplies
    // layout params. Attaching is done just below, so attachToParent true with a null parent
    // throws on addView.
    View root = inflater.inflate(R.layout.activity_other, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOtherBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Each missing view breaks out of this block before the return. id keeps the id of that view
    // so the message after the block can name it.
    missingId: {
      id = R.id.del;
      RelativeLayout del = ViewBindings.findChildViewById(rootView, id);
      if (del == null) {
        break missingId;
      }

      id = R.id.enter_users;
      TextView enterUsers = ViewBindings.findChildViewById(rootView, id);
      if (enterUsers == null) {
        break missingId;
      }

      id = R.id.et_search;
      EditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.head;
      TextView head = ViewBindings.findChildViewById(rootView, id);
      if (head == null) {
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

      id = R.id.rl_finish;
      RelativeLayout rlFinish = ViewBindings.findChildViewById(rootView, id);
      if (rlFinish == null) {
        break missingId;
      }

      id = R.id.rl_search;
      RelativeLayout rlSearch = ViewBindings.findChildViewById(rootView, id);
      if (rlSearch == null) {
        break missingId;
      }

      id = R.id.tv_right;
      TextView tvRight = ViewBindings.findChildViewById(rootView, id);
      if (tvRight == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a layout whose top view is of any other type throws
      // ClassCastException.
      return new ActivityOtherBinding((LinearLayout) rootView, del, enterUsers, etSearch, head, im,
          initRc, isempty, refreshLayout, rlFinish, rlSearch, tvRight);
    }
    // Only the first missing id in lookup order is reported. For example, if the first ten views
    // exist but tv_right does not, id is R.id.tv_right and the message ends with its
    // package:id/tv_right resource name, even if later views were also missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
