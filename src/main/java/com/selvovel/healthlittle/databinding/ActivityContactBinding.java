/*
 * Binds the activity_contact layout to twelve typed child views under a LinearLayout root. inflate
 * builds the tree, optionally adds it to a parent, then calls bind. bind looks up each child in
 * turn and builds the instance only after all twelve are found; otherwise it throws, naming the
 * first missing one. The resulting fields are final and non-null for the life of the binding.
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

public final class ActivityContactBinding implements ViewBinding {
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
  public final RelativeLayout isempty;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RelativeLayout rlFinish;

  @NonNull
  public final RelativeLayout rlSearch;

  @NonNull
  public final TextView sumit;

  @NonNull
  public final TextView tvNull;

  @NonNull
  public final TextView tvRight;

  /**
   * Private so that instances come only from bind, which has already checked every argument
   * against null.
   */
  private ActivityContactBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout del,
      @NonNull EditText etSearch, @NonNull TextView head, @NonNull ImageView im,
      @NonNull RecyclerView initRc, @NonNull RelativeLayout isempty,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RelativeLayout rlFinish,
      @NonNull RelativeLayout rlSearch, @NonNull TextView sumit, @NonNull TextView tvNull,
      @NonNull TextView tvRight) {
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
    this.sumit = sumit;
    this.tvNull = tvNull;
    this.tvRight = tvRight;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityContactBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached; the caller decides where to place getRoot().
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater receives parent but attachToParent false, so the returned View is the layout
    // root. A true flag adds it afterwards and then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_contact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityContactBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // Lookups follow field order, and the break statements share one exit. id at that point says
    // which check failed, for example R.id.sumit when the first nine were found but sumit was not.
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
      // The lookup result is assigned to a RelativeLayout, so a view with this ID of another type
      // raises ClassCastException here rather than reaching the throw below.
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

      id = R.id.rl_search;
      RelativeLayout rlSearch = ViewBindings.findChildViewById(rootView, id);
      if (rlSearch == null) {
        break missingId;
      }

      id = R.id.sumit;
      TextView sumit = ViewBindings.findChildViewById(rootView, id);
      if (sumit == null) {
        break missingId;
      }

      id = R.id.tv_null;
      TextView tvNull = ViewBindings.findChildViewById(rootView, id);
      if (tvNull == null) {
        break missingId;
      }

      id = R.id.tv_right;
      TextView tvRight = ViewBindings.findChildViewById(rootView, id);
      if (tvRight == null) {
        break missingId;
      }

      // All twelve views were found, so the only remaining failure is the cast of the root to
      // LinearLayout.
      return new ActivityContactBinding((LinearLayout) rootView, del, etSearch, head, im, initRc,
          isempty, refreshLayout, rlFinish, rlSearch, sumit, tvNull, tvRight);
    }
    // The resource name comes from the root's Resources, and concat appends it to the fixed
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
