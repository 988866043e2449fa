/*
 * Gives typed access to eleven child views of the activity_outpatient_clinic layout. It has the
 * same field names, types and lookup order as the activity_other binding. inflate creates the view
 * tree and passes its root to bind, and bind can also wrap an existing tree. bind requires every
 * listed id to be present and throws naming the first absent one, so a returned instance never
 * holds a null field.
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

public final class ActivityOutpatientClinicBinding implements ViewBinding {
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

  private ActivityOutpatientClinicBinding(@NonNull LinearLayout rootView,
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
  public static ActivityOutpatientClinicBinding inflate(@NonNull LayoutInflater inflater) {
    // This convenience overload gives no parent and does not attach. The returned root has no
    // parent layout params until the caller places it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOutpatientClinicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, and parent is used only for layout params. When
    // attachToParent is true, parent must not be null, because addView is then called on it.
    View root = inflater.inflate(R.layout.activity_outpatient_clinic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOutpatientClinicBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Each missing child breaks out of this labelled block, skipping construction. The id of that
    // child stays in id for the error below.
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

      // The cast needs the layout's top view to be a LinearLayout. Any other root type throws
      // ClassCastException.
      return new ActivityOutpatientClinicBinding((LinearLayout) rootView, del, enterUsers, etSearch,
          head, im, initRc, isempty, refreshLayout, rlFinish, rlSearch, tvRight);
    }
    // Reached only through a break. For example, if del, enter_users and et_search are found but
    // head is not, id is R.id.head and the thrown message ends with its package:id/head resource
    // name. Views later in the order are not checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
