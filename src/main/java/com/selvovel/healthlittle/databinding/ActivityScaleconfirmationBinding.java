/*
 * Binds the activity_scaleconfirmation layout to typed fields for six required child views: an
 * ImageView, an inner LinearLayout, a RecyclerView, a TitleBarLayout and two TextViews. inflate
 * creates the view tree, optionally attaches it to a parent, and hands the root to bind. bind
 * resolves each view by ID and builds the binding through the private constructor only after all
 * six are found. Otherwise it throws a NullPointerException that carries the resource name of the
 * first missing ID.
 */
package com.selvovel.healthlittle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selvovel.healthlittle.R;
import com.selvovel.healthlittle.widget.titlebar.TitleBarLayout;

public final class ActivityScaleconfirmationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imState;

  /**
   * A LinearLayout found inside the root; it is a separate view from rootView, even though both
   * have the same type.
   */
  @NonNull
  public final LinearLayout llShowState;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final TitleBarLayout titleBar;

  @NonNull
  public final TextView tvMoney;

  @NonNull
  public final TextView tvSubmit;

  /**
   * Only bind calls this, after confirming that all six views exist, so none of the final fields
   * is ever null.
   */
  private ActivityScaleconfirmationBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imState, @NonNull LinearLayout llShowState,
      @NonNull RecyclerView recyclerview, @NonNull TitleBarLayout titleBar,
      @NonNull TextView tvMoney, @NonNull TextView tvSubmit) {
    this.rootView = rootView;
    this.imState = imState;
    this.llShowState = llShowState;
    this.recyclerview = recyclerview;
    this.titleBar = titleBar;
    this.tvMoney = tvMoney;
    this.tvSubmit = tvSubmit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityScaleconfirmationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent: layout params are not resolved against a container and the root is
    // not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScaleconfirmationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the call returns the inflated root. Attaching, when asked
    // for, is done by hand just below.
    View root = inflater.inflate(R.layout.activity_scaleconfirmation, parent, false);
    if (attachToParent) {
      // A null parent here with attachToParent true throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * IDs are checked in this order: im_state, ll_show_state, recyclerview, title_bar, tv_money,
   * tv_submit. Only the first absent one is reported.
   */
  @NonNull
  public static ActivityScaleconfirmationBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view; id then holds its resource ID.
    int id;
    missingId: {
      id = R.id.im_state;
      ImageView imState = ViewBindings.findChildViewById(rootView, id);
      if (imState == null) {
        break missingId;
      }

      id = R.id.ll_show_state;
      LinearLayout llShowState = ViewBindings.findChildViewById(rootView, id);
      if (llShowState == null) {
        break missingId;
      }

      id = R.id.recyclerview;
      RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
      if (recyclerview == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBarLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_money;
      TextView tvMoney = ViewBindings.findChildViewById(rootView, id);
      if (tvMoney == null) {
        break missingId;
      }

      id = R.id.tv_submit;
      TextView tvSubmit = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmit == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the layout's root view is not a LinearLayout.
      return new ActivityScaleconfirmationBinding((LinearLayout) rootView, imState, llShowState,
          recyclerview, titleBar, tvMoney, tvSubmit);
    }
    // Reached only through a break; id still holds the ID whose lookup returned null, and it is
    // turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
