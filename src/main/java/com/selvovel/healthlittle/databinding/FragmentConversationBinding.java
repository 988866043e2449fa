/*
 * Binds the fragment_conversation layout. Under a LinearLayout root it collects ten children: two
 * ShapeTextViews, three RelativeLayouts, two TextViews, an ImageView, a RecyclerView and a
 * SmartRefreshLayout. inflate creates the view tree, optionally attaches it, and passes the root
 * to bind. bind resolves the ten ids in order and builds the binding only when every one is
 * present; otherwise it throws with the name of the first missing id.
 */
package com.selvovel.healthlittle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.view.ShapeTextView;
import com.selvovel.healthlittle.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentConversationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * all and other are ShapeTextView fields, so their ids in the layout must refer to that class or
   * a subclass, or the typed lookup in bind throws ClassCastException.
   */
  @NonNull
  public final ShapeTextView all;

  @NonNull
  public final RelativeLayout empty;

  @NonNull
  public final ImageView im;

  @NonNull
  public final ShapeTextView other;

  @NonNull
  public final RecyclerView rc;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RelativeLayout rlSearch;

  @NonNull
  public final TextView state;

  @NonNull
  public final RelativeLayout systemMsg;

  @NonNull
  public final TextView systemNum;

  /**
   * Only stores the ten views plus the root. Null checks happen in bind before this is reached.
   */
  private FragmentConversationBinding(@NonNull LinearLayout rootView, @NonNull ShapeTextView all,
      @NonNull RelativeLayout empty, @NonNull ImageView im, @NonNull ShapeTextView other,
      @NonNull RecyclerView rc, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull RelativeLayout rlSearch, @NonNull TextView state, @NonNull RelativeLayout systemMsg,
      @NonNull TextView systemNum) {
    this.rootView = rootView;
    this.all = all;
    this.empty = empty;
    this.im = im;
    this.other = other;
    this.rc = rc;
    this.refreshLayout = refreshLayout;
    this.rlSearch = rlSearch;
    this.state = state;
    this.systemMsg = systemMsg;
    this.systemNum = systemNum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the LinearLayout that bind was given, not the parent it may have been added to.
    return rootView;
  }

  @NonNull
  public static FragmentConversationBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching. The caller places the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentConversationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false here so that inflate returns the layout root that bind expects. With
    // attachToParent true, a null parent makes addView throw.
    View root = inflater.inflate(R.layout.fragment_conversation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentConversationBinding bind(@NonNull View rootView) {
    int id;
    // The ids are tried in field order from all to system_num. On the first null, the break skips
    // the remaining lookups, and id still holds the failing id.
    missingId: {
      id = R.id.all;
      ShapeTextView all = ViewBindings.findChildViewById(rootView, id);
      if (all == null) {
        break missingId;
      }

      id = R.id.empty;
      RelativeLayout empty = ViewBindings.findChildViewById(rootView, id);
      if (empty == null) {
        break missingId;
      }

      id = R.id.im;
      ImageView im = ViewBindings.findChildViewById(rootView, id);
      if (im == null) {
        break missingId;
      }

      id = R.id.other;
      ShapeTextView other = ViewBindings.findChildViewById(rootView, id);
      if (other == null) {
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

      id = R.id.rl_search;
      RelativeLayout rlSearch = ViewBindings.findChildViewById(rootView, id);
      if (rlSearch == null) {
        break missingId;
      }

      id = R.id.state;
      TextView state = ViewBindings.findChildViewById(rootView, id);
      if (state == null) {
        break missingId;
      }

      id = R.id.system_msg;
      RelativeLayout systemMsg = ViewBindings.findChildViewById(rootView, id);
      if (systemMsg == null) {
        break missingId;
      }

      id = R.id.system_num;
      TextView systemNum = ViewBindings.findChildViewById(rootView, id);
      if (systemNum == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeed. The cast still throws ClassCastException if
      // rootView is not a LinearLayout.
      return new FragmentConversationBinding((LinearLayout) rootView, all, empty, im, other, rc,
          refreshLayout, rlSearch, state, systemMsg, systemNum);
    }
    // The message carries the full resource name, for example one ending in id/system_num when
    // that is the first view missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
