/*
 * Holds typed references into the activity_agency layout. inflate creates the views and passes the
 * root to bind, which checks nine required children in declaration order and stops at the first
 * one missing. On success the private constructor stores them with the LinearLayout root. Fields
 * are final and set once, so a binding never changes which views it points to.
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

public final class ActivityAgencyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout del;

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

  /**
   * Only bind calls this constructor, after every lookup has returned a non-null view, which is
   * what backs the NonNull annotations on the fields.
   */
  private ActivityAgencyBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout del,
      @NonNull EditText etSearch, @NonNull TextView head, @NonNull ImageView im,
      @NonNull RecyclerView initRc, @NonNull LinearLayout isempty,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RelativeLayout rlFinish,
      @NonNull RelativeLayout rlSearch) {
    this.rootView = rootView;
    this.del = del;
    this.etSearch = etSearch;
    this.head = head;
    this.im = im;
    this.initRc = initRc;
    this.isempty = isempty;
    this.refreshLayout = refreshLayout;
    this.rlFinish = rlFinish;
    this.rlSearch = rlSearch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAgencyBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached inflate, with a null parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAgencyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only for layout params. Attaching is done by the
    // explicit addView so that bind always receives the inflated root itself.
    View root = inflater.inflate(R.layout.activity_agency, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAgencyBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // On a null lookup the code breaks to the throw below with id naming the missing view. For
    // example, if et_search is absent, the del check has already passed and head is never
    // searched.
    missingId: {
      id = R.id.del;
      RelativeLayout del = ViewBindings.findChildViewById(rootView, id);
      if (del == null) {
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

      // Reached only when all nine lookups succeed; the unchecked cast needs the layout's root to
      // be a LinearLayout.
      return new ActivityAgencyBinding((LinearLayout) rootView, del, etSearch, head, im, initRc,
          isempty, refreshLayout, rlFinish, rlSearch);
    }
    // The resource name, not the raw integer, goes into the NullPointerException message so the
    // missing view can be identified from the stack trace.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
