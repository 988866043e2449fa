/*
 * Wraps the activity_service_qrcode_record layout in a holder with one typed field per required
 * view. Either inflate overload builds the view tree, may attach it to a parent, and passes its
 * root to bind; bind can also be called directly on a tree inflated elsewhere. bind looks up each
 * id in a fixed order. It either returns a holder with every field set or throws a
 * NullPointerException naming the first id it could not find, so a caller never gets a partly
 * filled holder.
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
import com.selvovel.healthlittle.widget.titlebar.TitleBarLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * All view fields are final and non-null, and an instance exists only when bind has found every
 * view.
 */
public final class ActivityServiceQrcodeRecordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout empty;

  @NonNull
  public final RecyclerView rc;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TitleBarLayout titleBar;

  private ActivityServiceQrcodeRecordBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout empty, @NonNull RecyclerView rc, @NonNull RecyclerView recyclerview,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull TitleBarLayout titleBar) {
    this.rootView = rootView;
    this.empty = empty;
    this.rc = rc;
    this.recyclerview = recyclerview;
    this.refreshLayout = refreshLayout;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityServiceQrcodeRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityServiceQrcodeRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets the inflater take layout params from parent
    // while still returning the layout's own root, which is what bind needs.
    View root = inflater.inflate(R.layout.activity_service_qrcode_record, parent, false);
    // parent must be non-null here, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityServiceQrcodeRecordBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup, so a break leaves it holding the first absent id; for example,
    // if recyclerview is missing, the message names recyclerview even when views after it are also
    // missing.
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

      id = R.id.recyclerview;
      RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
      if (recyclerview == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBarLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // rootView must be the LinearLayout at the layout's root, or this cast throws
      // ClassCastException.
      return new ActivityServiceQrcodeRecordBinding((LinearLayout) rootView, empty, rc, recyclerview,
          refreshLayout, titleBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
