/*
 * Holds typed references to the views of the activity_sector_user layout so callers do not repeat
 * view lookups. A caller either uses inflate, which builds the view tree and hands its root to
 * bind, or calls bind on a tree it already has. bind resolves eleven child views in a fixed order
 * and builds the holder only when every one is found. Otherwise it throws, naming the first id
 * that was missing. getRoot returns the top-level LinearLayout.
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

public final class ActivitySectorUserBinding implements ViewBinding {
  /**
   * The root passed to bind is kept private and exposed through getRoot. bind casts it to
   * LinearLayout, so a root of any other type fails there with ClassCastException after all
   * lookups have passed.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout del;

  @NonNull
  public final EditText etSearch;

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
   * Reached only from bind after every lookup succeeded, so each argument is non-null. The final
   * fields keep those same references for the holder's lifetime.
   */
  private ActivitySectorUserBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout del,
      @NonNull EditText etSearch, @NonNull ImageView im, @NonNull RecyclerView initRc,
      @NonNull RelativeLayout isempty, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull RelativeLayout rlFinish, @NonNull RelativeLayout rlSearch, @NonNull TextView sumit,
      @NonNull TextView tvNull, @NonNull TextView tvRight) {
    this.rootView = rootView;
    this.del = del;
    this.etSearch = etSearch;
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
  public static ActivitySectorUserBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySectorUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params for the root, but attaching is
    // always false here. Attaching is done by hand below, so bind receives the layout's own root
    // rather than the parent. If attachToParent is true and parent is null, the addView call
    // throws NullPointerException.
    View root = inflater.inflate(R$layout.activity_sector_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySectorUserBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so when the labeled block is left early it still holds the id
    // of the first view that was not found.
    int id;
    missingId: {
      id = R$id.del;
      // Lookups run in declared order and stop at the first miss. If del is found but et_search is
      // absent, id stays at R$id.et_search, the remaining nine lookups never run, and the message
      // below names et_search.
      RelativeLayout del = ViewBindings.findChildViewById(rootView, id);
      if (del == null) {
        break missingId;
      }

      id = R$id.et_search;
      EditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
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
      RelativeLayout isempty = ViewBindings.findChildViewById(rootView, id);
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

      id = R$id.sumit;
      TextView sumit = ViewBindings.findChildViewById(rootView, id);
      if (sumit == null) {
        break missingId;
      }

      id = R$id.tv_null;
      TextView tvNull = ViewBindings.findChildViewById(rootView, id);
      if (tvNull == null) {
        break missingId;
      }

      id = R$id.tv_right;
      TextView tvRight = ViewBindings.findChildViewById(rootView, id);
      if (tvRight == null) {
        break missingId;
      }

      return new ActivitySectorUserBinding((LinearLayout) rootView, del, etSearch, im, initRc,
          isempty, refreshLayout, rlFinish, rlSearch, sumit, tvNull, tvRight);
    }
    // Reached only through a break. The numeric id is turned into its resource name so the
    // exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
