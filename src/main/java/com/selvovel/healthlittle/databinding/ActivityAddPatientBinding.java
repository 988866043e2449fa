/*
 * Binds the views of the activity_add_patient layout to typed final fields so callers can reach
 * them without repeated lookups. Both inflate overloads parse the layout and pass its root to
 * bind. bind looks up eight required views by ID in a fixed order and builds the instance only
 * when every one is found. If any is absent, it throws and names the first absent ID. getRoot
 * returns the LinearLayout root, which is used as activity content or added to a parent.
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

public final class ActivityAddPatientBinding implements ViewBinding {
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

  /**
   * Private, so instances come only from bind, which has already rejected every null argument
   * before calling this.
   */
  private ActivityAddPatientBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout empty,
      @NonNull RelativeLayout finish, @NonNull RecyclerView rc,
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
  public static ActivityAddPatientBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a parent and stays detached; the caller
    // attaches it, for example with setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddPatientBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root rather than parent, which is the
    // view bind needs; parent is still passed so the root gets layout params that suit it.
    // Attaching is done by hand afterwards, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_add_patient, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddPatientBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its ID in id before testing, so a break leaves id at the first view not
    // found; e.g. if empty and finish are found but rc is not, id holds R.id.rc and later lookups
    // are skipped.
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

      // Reached only when all eight lookups returned non-null.
      return new ActivityAddPatientBinding((LinearLayout) rootView, empty, finish, rc, refreshLayout,
          right, sl, submit, tvNull);
    }
    // getResourceName gives the package:id/entry form, so a missing tv_null yields a message
    // ending in "id/tv_null"; the exception stops binding instead of handing out a partly filled
    // object.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
