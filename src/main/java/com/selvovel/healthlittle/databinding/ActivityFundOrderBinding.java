/*
 * Binds the five required views of the activity_fund_order layout (et, ll, rc, sub and titleBar)
 * to typed fields behind a LinearLayout root. Both inflate overloads end in bind, which looks the
 * views up in that order and constructs the binding only when none is missing. The first missing
 * one produces a NullPointerException whose message carries its resource name.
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

public final class ActivityFundOrderBinding implements ViewBinding {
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
   * Private, so bind is the only way to obtain an instance and each stored view has been checked
   * first.
   */
  private ActivityFundOrderBinding(@NonNull LinearLayout rootView, @NonNull EditText et,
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
  public static ActivityFundOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, a non-null parent is required for addView; with false, the root
   * is returned unattached.
   */
  @NonNull
  public static ActivityFundOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_fund_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFundOrderBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Lookups stop at the first null: if et is found but ll is not, id is R.id.ll at the break,
      // and rc, sub and title_bar are never searched.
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

      return new ActivityFundOrderBinding((LinearLayout) rootView, et, ll, rc, sub, titleBar);
    }
    // Reached only through a break, so id is always the id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
