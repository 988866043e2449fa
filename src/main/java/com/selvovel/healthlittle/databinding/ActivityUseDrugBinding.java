/*
 * Binds the activity_use_drug layout's LinearLayout root and fourteen views under it to typed
 * final fields. The fields are set once, in a private constructor that only bind calls. Both
 * inflate overloads inflate the layout detached and end in bind; a caller can also call bind
 * directly on a root it inflated itself. bind looks the views up one at a time in a fixed order
 * and throws as soon as one is absent, so a built binding never holds a null field.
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
import com.selvovel.healthlittle.widget.titlebar.TitleBarLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityUseDrugBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout empty;

  @NonNull
  public final TextView l1;

  @NonNull
  public final TextView l2;

  @NonNull
  public final TextView l3;

  @NonNull
  public final RelativeLayout r1;

  @NonNull
  public final RelativeLayout r2;

  @NonNull
  public final RelativeLayout r3;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TextView t1;

  @NonNull
  public final TextView t2;

  @NonNull
  public final TextView t3;

  @NonNull
  public final TitleBarLayout titleBar;

  @NonNull
  public final TextView unread1;

  /**
   * Only bind reaches this constructor, and the arguments are matched by position. Seven of them
   * are TextViews, so swapping two of those would still compile but would put the wrong view in a
   * field.
   */
  private ActivityUseDrugBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout empty,
      @NonNull TextView l1, @NonNull TextView l2, @NonNull TextView l3, @NonNull RelativeLayout r1,
      @NonNull RelativeLayout r2, @NonNull RelativeLayout r3, @NonNull RecyclerView recyclerview,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull TextView t1, @NonNull TextView t2,
      @NonNull TextView t3, @NonNull TitleBarLayout titleBar, @NonNull TextView unread1) {
    this.rootView = rootView;
    this.empty = empty;
    this.l1 = l1;
    this.l2 = l2;
    this.l3 = l3;
    this.r1 = r1;
    this.r2 = r2;
    this.r3 = r3;
    this.recyclerview = recyclerview;
    this.refreshLayout = refreshLayout;
    this.t1 = t1;
    this.t2 = t2;
    this.t3 = t3;
    this.titleBar = titleBar;
    this.unread1 = unread1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUseDrugBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the inflater builds no layout params for the root, so the root's layout_
    // size attributes from the XML are not applied until it is added to a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUseDrugBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params to the inflater; attaching is done by addView below.
    // That call needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_use_drug, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUseDrugBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is assigned before every lookup, so when a null result breaks out of this block, id names
    // the view that was missing. For example, if l2 and t3 were both absent, the block would exit
    // at l2 with id equal to R.id.l2, and only l2 would appear in the message.
    missingId: {
      id = R.id.empty;
      RelativeLayout empty = ViewBindings.findChildViewById(rootView, id);
      if (empty == null) {
        break missingId;
      }

      id = R.id.l1;
      // The generic result is cast to the local's declared type. A view under this id that is not
      // a TextView throws ClassCastException here instead of breaking out to the missing-view
      // message.
      TextView l1 = ViewBindings.findChildViewById(rootView, id);
      if (l1 == null) {
        break missingId;
      }

      id = R.id.l2;
      TextView l2 = ViewBindings.findChildViewById(rootView, id);
      if (l2 == null) {
        break missingId;
      }

      id = R.id.l3;
      TextView l3 = ViewBindings.findChildViewById(rootView, id);
      if (l3 == null) {
        break missingId;
      }

      id = R.id.r1;
      RelativeLayout r1 = ViewBindings.findChildViewById(rootView, id);
      if (r1 == null) {
        break missingId;
      }

      id = R.id.r2;
      RelativeLayout r2 = ViewBindings.findChildViewById(rootView, id);
      if (r2 == null) {
        break missingId;
      }

      id = R.id.r3;
      RelativeLayout r3 = ViewBindings.findChildViewById(rootView, id);
      if (r3 == null) {
        break missingId;
      }

      id = R.id.recyclerview;
      RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
      if (recyclerview == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      // A view under this id must be a SmartRefreshLayout or a subclass of it; any other class
      // fails the cast.
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.t1;
      TextView t1 = ViewBindings.findChildViewById(rootView, id);
      if (t1 == null) {
        break missingId;
      }

      id = R.id.t2;
      TextView t2 = ViewBindings.findChildViewById(rootView, id);
      if (t2 == null) {
        break missingId;
      }

      id = R.id.t3;
      TextView t3 = ViewBindings.findChildViewById(rootView, id);
      if (t3 == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBarLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.unread1;
      TextView unread1 = ViewBindings.findChildViewById(rootView, id);
      if (unread1 == null) {
        break missingId;
      }

      // The root passed to bind must itself be a LinearLayout, or this cast throws
      // ClassCastException.
      return new ActivityUseDrugBinding((LinearLayout) rootView, empty, l1, l2, l3, r1, r2, r3,
          recyclerview, refreshLayout, t1, t2, t3, titleBar, unread1);
    }
    // id still holds the id whose lookup failed. getResourceName turns it into the
    // package:id/entry form, so a missing unread1 yields a message ending in id/unread1.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
