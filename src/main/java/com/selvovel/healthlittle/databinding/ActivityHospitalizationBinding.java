/*
 * Holds typed references to the views of the activity_hospitalization layout so callers avoid
 * repeated lookups. Either inflate overload builds the view tree and hands its root to bind. bind
 * looks up each required child by id in a fixed order and passes all of them to the private
 * constructor. The instance cannot change after construction, and each field points into the
 * single tree rooted at getRoot. If any required child is absent, bind stops at the first one and
 * throws with that view's resource name instead of returning a partly filled binding.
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

import com.selvovel.healthlittle.R$id;
import com.selvovel.healthlittle.R$layout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityHospitalizationBinding implements ViewBinding {
  /**
   * The LinearLayout at the top of the inflated tree; bind casts the view it receives to this
   * type, so a root of any other class fails there.
   */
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

  /**
   * The type comes from the SmartRefreshLayout library, so the layout element with this id must be
   * that class or a subclass, or the assignment in bind fails.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RelativeLayout rlFinish;

  @NonNull
  public final RelativeLayout rlSearch;

  @NonNull
  public final TextView tvRight;

  private ActivityHospitalizationBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout del, @NonNull TextView enterUsers, @NonNull EditText etSearch,
      @NonNull TextView head, @NonNull ImageView im, @NonNull RecyclerView initRc,
      @NonNull LinearLayout isempty, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull RelativeLayout rlFinish, @NonNull RelativeLayout rlSearch,
      @NonNull TextView tvRight) {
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
  public static ActivityHospitalizationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHospitalizationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is still passed, with attachToRoot false, so the inflater can build layout params
    // for the root from it; adding the view is done separately below.
    View root = inflater.inflate(R$layout.activity_hospitalization, parent, false);
    // Requires a non-null parent whenever attachToParent is true, since the view is added to it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHospitalizationBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R$id.del;
      RelativeLayout del = ViewBindings.findChildViewById(rootView, id);
      if (del == null) {
        break missingId;
      }

      id = R$id.enter_users;
      TextView enterUsers = ViewBindings.findChildViewById(rootView, id);
      if (enterUsers == null) {
        break missingId;
      }

      id = R$id.et_search;
      EditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R$id.head;
      TextView head = ViewBindings.findChildViewById(rootView, id);
      if (head == null) {
        break missingId;
      }

      id = R$id.im;
      ImageView im = ViewBindings.findChildViewById(rootView, id);
      if (im == null) {
        break missingId;
      }

      id = R$id.init_rc;
      RecyclerView initRc = ViewBindings.findChildViewById(rootView, id);
      if (initRc == null) {
        break missingId;
      }

      id = R$id.isempty;
      LinearLayout isempty = ViewBindings.findChildViewById(rootView, id);
      if (isempty == null) {
        break missingId;
      }

      id = R$id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R$id.rl_finish;
      RelativeLayout rlFinish = ViewBindings.findChildViewById(rootView, id);
      if (rlFinish == null) {
        break missingId;
      }

      id = R$id.rl_search;
      RelativeLayout rlSearch = ViewBindings.findChildViewById(rootView, id);
      if (rlSearch == null) {
        break missingId;
      }

      id = R$id.tv_right;
      TextView tvRight = ViewBindings.findChildViewById(rootView, id);
      if (tvRight == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeed; the root is cast here, so bind also requires
      // rootView to be a LinearLayout.
      return new ActivityHospitalizationBinding((LinearLayout) rootView, del, enterUsers, etSearch,
          head, im, initRc, isempty, refreshLayout, rlFinish, rlSearch, tvRight);
    }
    // Only the first missing id is reported: if both head and tv_right were absent, the head check
    // runs first and the message names head.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
