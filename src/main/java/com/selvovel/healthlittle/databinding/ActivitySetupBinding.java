/*
 * Binds the views of the activity_setup layout to typed final fields. The inflate overloads build
 * the tree from R.layout.activity_setup and pass its root to bind. bind looks up eighteen required
 * child ids in a fixed order. It either builds an instance holding all of them or throws, naming
 * the first id it could not find. Each bind call does its own lookups and nothing is shared
 * between instances.
 */
package com.selvovel.healthlittle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selvovel.healthlittle.R;
import com.selvovel.healthlittle.widget.titlebar.TitleBarLayout;

/**
@see  androidx.viewbinding.ViewBinding
 */
  public final class ActivitySetupBinding implements ViewBinding {
  /**
   * Holds the view passed to bind, which is cast to LinearLayout only after every child lookup has
   * succeeded, so a root of another type fails there with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field is filled from the child whose id has the matching resource name, bt_finish
   * here. It is non-null on any instance because bind throws before constructing when a lookup
   * returns null.
   */
  @NonNull
  public final TextView btFinish;

  @NonNull
  public final RelativeLayout modifyPhone;

  @NonNull
  public final RelativeLayout rlWhitout;

  @NonNull
  public final RelativeLayout rlWhitoutSet;

  /**
   * Declared as the platform Switch; if the view with id sw is of another class, the assignment
   * inside bind fails with ClassCastException rather than the missing-view exception.
   */
  @NonNull
  public final Switch sw;

  /**
   * tab1 through tab9 are nine independent fields, each checked and bound from its own id; there
   * is no array or list over them.
   */
  @NonNull
  public final RelativeLayout tab1;

  @NonNull
  public final RelativeLayout tab2;

  @NonNull
  public final RelativeLayout tab3;

  @NonNull
  public final RelativeLayout tab4;

  @NonNull
  public final RelativeLayout tab5;

  @NonNull
  public final RelativeLayout tab6;

  @NonNull
  public final RelativeLayout tab7;

  @NonNull
  public final RelativeLayout tab8;

  @NonNull
  public final RelativeLayout tab9;

  @NonNull
  public final TitleBarLayout titleBar;

  @NonNull
  public final TextView tvCache;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvType;

  /**
   * Private, so bind is the only path to an instance, and every argument has already passed its
   * null check.
   */
  private ActivitySetupBinding(@NonNull LinearLayout rootView, @NonNull TextView btFinish,
      @NonNull RelativeLayout modifyPhone, @NonNull RelativeLayout rlWhitout,
      @NonNull RelativeLayout rlWhitoutSet, @NonNull Switch sw, @NonNull RelativeLayout tab1,
      @NonNull RelativeLayout tab2, @NonNull RelativeLayout tab3, @NonNull RelativeLayout tab4,
      @NonNull RelativeLayout tab5, @NonNull RelativeLayout tab6, @NonNull RelativeLayout tab7,
      @NonNull RelativeLayout tab8, @NonNull RelativeLayout tab9, @NonNull TitleBarLayout titleBar,
      @NonNull TextView tvCache, @NonNull TextView tvPhone, @NonNull TextView tvType) {
    this.rootView = rootView;
    this.btFinish = btFinish;
    this.modifyPhone = modifyPhone;
    this.rlWhitout = rlWhitout;
    this.rlWhitoutSet = rlWhitoutSet;
    this.sw = sw;
    this.tab1 = tab1;
    this.tab2 = tab2;
    this.tab3 = tab3;
    this.tab4 = tab4;
    this.tab5 = tab5;
    this.tab6 = tab6;
    this.tab7 = tab7;
    this.tab8 = tab8;
    this.tab9 = tab9;
    this.titleBar = titleBar;
    this.tvCache = tvCache;
    this.tvPhone = tvPhone;
    this.tvType = tvType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching; with no parent the inflater has no LayoutParams
   * to create, so layout attributes on the XML root are not applied.
   */
  @NonNull
  public static ActivitySetupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySetupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false here, so the parent only supplies LayoutParams. When attachToParent is
    // true the root is added afterwards with addView, and bind runs in both cases.
    View root = inflater.inflate(R.layout.activity_setup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * findChildViewById searches the descendants of rootView, not rootView itself, so every id below
   * must belong to a view somewhere under the root.
   */
  @NonNull
  public static ActivitySetupBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // id is assigned before each lookup so that whichever null check breaks out leaves that id
    // set. If several views are missing, only the first in this order is reported.
    missingId: {
      id = R.id.bt_finish;
      TextView btFinish = ViewBindings.findChildViewById(rootView, id);
      if (btFinish == null) {
        break missingId;
      }

      id = R.id.modify_phone;
      RelativeLayout modifyPhone = ViewBindings.findChildViewById(rootView, id);
      if (modifyPhone == null) {
        break missingId;
      }

      id = R.id.rl_whitout;
      RelativeLayout rlWhitout = ViewBindings.findChildViewById(rootView, id);
      if (rlWhitout == null) {
        break missingId;
      }

      id = R.id.rl_whitoutSet;
      RelativeLayout rlWhitoutSet = ViewBindings.findChildViewById(rootView, id);
      if (rlWhitoutSet == null) {
        break missingId;
      }

      id = R.id.sw;
      Switch sw = ViewBindings.findChildViewById(rootView, id);
      if (sw == null) {
        break missingId;
      }

      id = R.id.tab1;
      RelativeLayout tab1 = ViewBindings.findChildViewById(rootView, id);
      if (tab1 == null) {
        break missingId;
      }

      id = R.id.tab2;
      RelativeLayout tab2 = ViewBindings.findChildViewById(rootView, id);
      if (tab2 == null) {
        break missingId;
      }

      id = R.id.tab3;
      RelativeLayout tab3 = ViewBindings.findChildViewById(rootView, id);
      if (tab3 == null) {
        break missingId;
      }

      id = R.id.tab4;
      RelativeLayout tab4 = ViewBindings.findChildViewById(rootView, id);
      if (tab4 == null) {
        break missingId;
      }

      id = R.id.tab5;
      RelativeLayout tab5 = ViewBindings.findChildViewById(rootView, id);
      if (tab5 == null) {
        break missingId;
      }

      id = R.id.tab6;
      RelativeLayout tab6 = ViewBindings.findChildViewById(rootView, id);
      if (tab6 == null) {
        break missingId;
      }

      id = R.id.tab7;
      RelativeLayout tab7 = ViewBindings.findChildViewById(rootView, id);
      if (tab7 == null) {
        break missingId;
      }

      id = R.id.tab8;
      RelativeLayout tab8 = ViewBindings.findChildViewById(rootView, id);
      if (tab8 == null) {
        break missingId;
      }

      id = R.id.tab9;
      RelativeLayout tab9 = ViewBindings.findChildViewById(rootView, id);
      if (tab9 == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBarLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_cache;
      TextView tvCache = ViewBindings.findChildViewById(rootView, id);
      if (tvCache == null) {
        break missingId;
      }

      id = R.id.tv_phone;
      TextView tvPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.tv_type;
      TextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      // Reached only after all eighteen lookups returned a view; this cast is the one place the
      // root's type is checked.
      return new ActivitySetupBinding((LinearLayout) rootView, btFinish, modifyPhone, rlWhitout,
          rlWhitoutSet, sw, tab1, tab2, tab3, tab4, tab5, tab6, tab7, tab8, tab9, titleBar, tvCache,
          tvPhone, tvType);
    }
    // getResourceName turns the numeric id into its full name in package:type/entry form, for
    // example com.selvovel.healthlittle:id/tv_type, so the message names the view rather than a
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout lacking any required id therefore fails when bind is called, not later when one of
    // the fields is first used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
