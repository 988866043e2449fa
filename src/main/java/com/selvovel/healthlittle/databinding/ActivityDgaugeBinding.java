/*
 * Gives typed, final fields for the views of the activity_dgauge layout. Both inflate overloads
 * build the view tree from R.layout.activity_dgauge and pass its root to bind, which is the only
 * caller of the private constructor. bind looks up each required child ID in alphabetical order of
 * ID name and stops at the first one that is absent. It then either returns a binding with every
 * field set or throws with that ID's name. getRoot returns the same tree the fields point into, so
 * the binding and that tree share the same view objects.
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
import com.selvovel.healthlittle.widget.titlebar.TitleBarLayout;

public final class ActivityDgaugeBinding implements ViewBinding {
  /**
   * Top-level view of the inflated tree; bind casts whatever root it is given to LinearLayout
   * before storing it here.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout bottom;

  @NonNull
  public final RelativeLayout del;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final ImageView im;

  @NonNull
  public final ImageView imPresentationDg;

  @NonNull
  public final ImageView imgTag;

  @NonNull
  public final TextView lianbiaoMoney;

  @NonNull
  public final LinearLayout llTab;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final RelativeLayout rlSearch;

  @NonNull
  public final TextView tips;

  @NonNull
  public final TitleBarLayout titleBar;

  /**
   * Despite its prefix this field is typed as a LinearLayout, so only LinearLayout and View
   * methods apply to it.
   */
  @NonNull
  public final LinearLayout tvCakanbg;

  @NonNull
  public final TextView tvNextStep;

  /**
   * The twelve tvTab fields are bound one by one; nothing here groups them, so code that walks
   * them in order must name each field.
   */
  @NonNull
  public final TextView tvTab01;

  @NonNull
  public final TextView tvTab02;

  @NonNull
  public final TextView tvTab03;

  @NonNull
  public final TextView tvTab04;

  @NonNull
  public final TextView tvTab05;

  @NonNull
  public final TextView tvTab06;

  @NonNull
  public final TextView tvTab07;

  @NonNull
  public final TextView tvTab08;

  @NonNull
  public final TextView tvTab09;

  @NonNull
  public final TextView tvTab10;

  @NonNull
  public final TextView tvTab11;

  @NonNull
  public final TextView tvTab12;

  @NonNull
  public final TextView tvTabName;

  @NonNull
  public final TextView tvTag1;

  /**
   * Typed as a plain View, so an element of any view class with ID v_line satisfies the lookup.
   */
  @NonNull
  public final View vLine;

  /**
   * Many parameters share the TextView type, so the argument order in bind must match this list
   * exactly; a swap would still compile and bind the wrong views.
   */
  private ActivityDgaugeBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout bottom,
      @NonNull RelativeLayout del, @NonNull EditText etSearch, @NonNull ImageView im,
      @NonNull ImageView imPresentationDg, @NonNull ImageView imgTag,
      @NonNull TextView lianbiaoMoney, @NonNull LinearLayout llTab,
      @NonNull RecyclerView recyclerview, @NonNull RelativeLayout rlSearch, @NonNull TextView tips,
      @NonNull TitleBarLayout titleBar, @NonNull LinearLayout tvCakanbg,
      @NonNull TextView tvNextStep, @NonNull TextView tvTab01, @NonNull TextView tvTab02,
      @NonNull TextView tvTab03, @NonNull TextView tvTab04, @NonNull TextView tvTab05,
      @NonNull TextView tvTab06, @NonNull TextView tvTab07, @NonNull TextView tvTab08,
      @NonNull TextView tvTab09, @NonNull TextView tvTab10, @NonNull TextView tvTab11,
      @NonNull TextView tvTab12, @NonNull TextView tvTabName, @NonNull TextView tvTag1,
      @NonNull View vLine) {
    this.rootView = rootView;
    this.bottom = bottom;
    this.del = del;
    this.etSearch = etSearch;
    this.im = im;
    this.imPresentationDg = imPresentationDg;
    this.imgTag = imgTag;
    this.lianbiaoMoney = lianbiaoMoney;
    this.llTab = llTab;
    this.recyclerview = recyclerview;
    this.rlSearch = rlSearch;
    this.tips = tips;
    this.titleBar = titleBar;
    this.tvCakanbg = tvCakanbg;
    this.tvNextStep = tvNextStep;
    this.tvTab01 = tvTab01;
    this.tvTab02 = tvTab02;
    this.tvTab03 = tvTab03;
    this.tvTab04 = tvTab04;
    this.tvTab05 = tvTab05;
    this.tvTab06 = tvTab06;
    this.tvTab07 = tvTab07;
    this.tvTab08 = tvTab08;
    this.tvTab09 = tvTab09;
    this.tvTab10 = tvTab10;
    this.tvTab11 = tvTab11;
    this.tvTab12 = tvTab12;
    this.tvTabName = tvTabName;
    this.tvTag1 = tvTag1;
    this.vLine = vLine;
  }

  /**
   * Returns the object bind received, so showing getRoot() shows exactly the views these fields
   * point at.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, LayoutInflater has nothing to build LayoutParams from, so layout_ attributes
   * on the XML root element are dropped.
   */
  @NonNull
  public static ActivityDgaugeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent set to true needs a non-null parent, because parent is dereferenced directly to
   * add the view.
   */
  @NonNull
  public static ActivityDgaugeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attaching, because LayoutInflater then returns the inflated root
    // itself rather than the parent. The parent is still used to build the root's LayoutParams,
    // and bind needs the layout's own root.
    View root = inflater.inflate(R.layout.activity_dgauge, parent, false);
    // Attaching here, after inflation, keeps root pointing at the layout's top view whichever way
    // the flag is set.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so if a view is missing the exception is thrown with the root
    // already attached to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityDgaugeBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one ends the block
    // and its ID is reported.
    int id;
    // All failed lookups share this one exit: the block ends in a return, so control falls past it
    // only through a break.
    missingId: {
      id = R.id.bottom;
      // findChildViewById is generic, so if the element with this ID has an incompatible class the
      // assignment throws ClassCastException instead of yielding null. Lookups run in alphabetical
      // order of ID name: with et_search and tips both absent, id holds R.id.et_search at the
      // break, and only that name is reported.
      RelativeLayout bottom = ViewBindings.findChildViewById(rootView, id);
      if (bottom == null) {
        break missingId;
      }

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

      id = R.id.im;
      ImageView im = ViewBindings.findChildViewById(rootView, id);
      if (im == null) {
        break missingId;
      }

      id = R.id.im_presentation_dg;
      ImageView imPresentationDg = ViewBindings.findChildViewById(rootView, id);
      if (imPresentationDg == null) {
        break missingId;
      }

      id = R.id.img_tag;
      ImageView imgTag = ViewBindings.findChildViewById(rootView, id);
      if (imgTag == null) {
        break missingId;
      }

      id = R.id.lianbiao_money;
      TextView lianbiaoMoney = ViewBindings.findChildViewById(rootView, id);
      if (lianbiaoMoney == null) {
        break missingId;
      }

      id = R.id.ll_tab;
      LinearLayout llTab = ViewBindings.findChildViewById(rootView, id);
      if (llTab == null) {
        break missingId;
      }

      id = R.id.recyclerview;
      RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
      if (recyclerview == null) {
        break missingId;
      }

      id = R.id.rl_search;
      RelativeLayout rlSearch = ViewBindings.findChildViewById(rootView, id);
      if (rlSearch == null) {
        break missingId;
      }

      id = R.id.tips;
      TextView tips = ViewBindings.findChildViewById(rootView, id);
      if (tips == null) {
        break missingId;
      }

      id = R.id.title_bar;
      // TitleBarLayout is a project class rather than a platform widget, so the element with ID
      // title_bar must be that class or a subclass for this assignment to succeed.
      TitleBarLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_cakanbg;
      LinearLayout tvCakanbg = ViewBindings.findChildViewById(rootView, id);
      if (tvCakanbg == null) {
        break missingId;
      }

      id = R.id.tv_next_step;
      TextView tvNextStep = ViewBindings.findChildViewById(rootView, id);
      if (tvNextStep == null) {
        break missingId;
      }

      id = R.id.tv_tab01;
      TextView tvTab01 = ViewBindings.findChildViewById(rootView, id);
      if (tvTab01 == null) {
        break missingId;
      }

      id = R.id.tv_tab02;
      TextView tvTab02 = ViewBindings.findChildViewById(rootView, id);
      if (tvTab02 == null) {
        break missingId;
      }

      id = R.id.tv_tab03;
      TextView tvTab03 = ViewBindings.findChildViewById(rootView, id);
      if (tvTab03 == null) {
        break missingId;
      }

      id = R.id.tv_tab04;
      TextView tvTab04 = ViewBindings.findChildViewById(rootView, id);
      if (tvTab04 == null) {
        break missingId;
      }

      id = R.id.tv_tab05;
      TextView tvTab05 = ViewBindings.findChildViewById(rootView, id);
      if (tvTab05 == null) {
        break missingId;
      }

      id = R.id.tv_tab06;
      TextView tvTab06 = ViewBindings.findChildViewById(rootView, id);
      if (tvTab06 == null) {
        break missingId;
      }

      id = R.id.tv_tab07;
      TextView tvTab07 = ViewBindings.findChildViewById(rootView, id);
      if (tvTab07 == null) {
        break missingId;
      }

      id = R.id.tv_tab08;
      TextView tvTab08 = ViewBindings.findChildViewById(rootView, id);
      if (tvTab08 == null) {
        break missingId;
      }

      id = R.id.tv_tab09;
      TextView tvTab09 = ViewBindings.findChildViewById(rootView, id);
      if (tvTab09 == null) {
        break missingId;
      }

      id = R.id.tv_tab10;
      TextView tvTab10 = ViewBindings.findChildViewById(rootView, id);
      if (tvTab10 == null) {
        break missingId;
      }

      id = R.id.tv_tab11;
      TextView tvTab11 = ViewBindings.findChildViewById(rootView, id);
      if (tvTab11 == null) {
        break missingId;
      }

      id = R.id.tv_tab12;
      TextView tvTab12 = ViewBindings.findChildViewById(rootView, id);
      if (tvTab12 == null) {
        break missingId;
      }

      id = R.id.tv_tab_name;
      TextView tvTabName = ViewBindings.findChildViewById(rootView, id);
      if (tvTabName == null) {
        break missingId;
      }

      id = R.id.tv_tag1;
      TextView tvTag1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTag1 == null) {
        break missingId;
      }

      id = R.id.v_line;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the cast then requires the root passed to bind
      // to be a LinearLayout, otherwise ClassCastException is thrown here.
      return new ActivityDgaugeBinding((LinearLayout) rootView, bottom, del, etSearch, im,
          imPresentationDg, imgTag, lianbiaoMoney, llTab, recyclerview, rlSearch, tips, titleBar,
          tvCakanbg, tvNextStep, tvTab01, tvTab02, tvTab03, tvTab04, tvTab05, tvTab06, tvTab07,
          tvTab08, tvTab09, tvTab10, tvTab11, tvTab12, tvTabName, tvTag1, vLine);
    }
    // id still holds the ID whose lookup returned null. Its resource name reads like
    // "com.selvovel.healthlittle:id/v_line", which locates the element in the layout file.
    String missingId = rootView.getResources().getResourceName(id);
    // Failure surfaces as a NullPointerException, so callers handling a mismatched layout must
    // catch that type; no binding is built because the constructor never runs.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
