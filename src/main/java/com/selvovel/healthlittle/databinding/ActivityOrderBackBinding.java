/*
 * Holds typed references to the required child views of activity_order_back, under a LinearLayout
 * root. bind resolves the ids in declaration order and either returns a complete instance or
 * throws, naming the first id it could not find. The inflate overloads only inflate the layout
 * detached and pass the result to bind.
 */
package com.selvovel.healthlittle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selvovel.healthlittle.R;
import com.selvovel.healthlittle.widget.titlebar.TitleBarLayout;

/**
 * Typed view references for R.layout.activity_order_back (the decline-reason screen).
 */
public final class ActivityOrderBackBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText et;

  @NonNull
  public final LinearLayout ll;

  @NonNull
  public final RecyclerView rc;

  @NonNull
  public final TextView sub;

  @NonNull
  public final TitleBarLayout titleBar;

  /**
   * Only bind calls this constructor, and only once every view is non-null.
   */
  private ActivityOrderBackBinding(@NonNull LinearLayout rootView, @NonNull EditText et,
      @NonNull LinearLayout ll, @NonNull RecyclerView rc, @NonNull TextView sub,
      @NonNull TitleBarLayout titleBar) {
    this.rootView = rootView;
    this.et = et;
    this.ll = ll;
    this.rc = rc;
    this.sub = sub;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOrderBackBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOrderBackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_order_back, parent, false);
    if (attachToParent) {
      // parent is dereferenced whenever attachToParent is true, so that case requires a non-null
      // parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOrderBackBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order is et, ll, rc, sub, title_bar; the first missing one ends the block and is
    // reported.
    missingId: {
      id = R.id.et;
      EditText et = ViewBindings.findChildViewById(rootView, id);
      if (et == null) {
        break missingId;
      }

      id = R.id.ll;
      LinearLayout ll = ViewBindings.findChildViewById(rootView, id);
      if (ll == null) {
        break missingId;
      }

      id = R.id.rc;
      RecyclerView rc = ViewBindings.findChildViewById(rootView, id);
      if (rc == null) {
        break missingId;
      }

      id = R.id.sub;
      TextView sub = ViewBindings.findChildViewById(rootView, id);
      if (sub == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBarLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // Reached only when all five lookups succeed; the root must be a LinearLayout for the cast.
      return new ActivityOrderBackBinding((LinearLayout) rootView, et, ll, rc, sub, titleBar);
    }
    // The id left from the failed lookup is resolved to its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
