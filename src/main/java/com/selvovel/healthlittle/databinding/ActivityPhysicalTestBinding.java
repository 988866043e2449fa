/*
 * Holds typed references to the views of the activity_physical_test layout: a search field with
 * its container and a delete area, a tab bar of eleven numbered tab labels plus a name label, a
 * RecyclerView, a title bar, a bottom area with a next-step text view, and several images and a
 * divider. Both inflate overloads build the layout and pass it to bind. bind checks every one of
 * the 24 child ids in a fixed order and throws on the first one that is missing. Any binding it
 * returns therefore has all fields set, and callers can use them without null checks.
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

public final class ActivityPhysicalTestBinding implements ViewBinding {
  /**
   * The root view the layout was bound from; getRoot returns it.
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
  public final LinearLayout llTab;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final RelativeLayout rlSearch;

  @NonNull
  public final TitleBarLayout titleBar;

  @NonNull
  public final LinearLayout tvCakanbg;

  @NonNull
  public final TextView tvNextStep;

  /**
   * The numbered tab labels are separate fields with no array or list behind them, so code that
   * treats the tabs uniformly has to reference each one by name.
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

  /**
   * Separate from the eleven numbered tabs and checked after them in bind.
   */
  @NonNull
  public final TextView tvTabName;

  @NonNull
  public final View vLine;

  /**
   * Private, so instances come only from bind, and only after every lookup has succeeded.
   */
  private ActivityPhysicalTestBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout bottom, @NonNull RelativeLayout del, @NonNull EditText etSearch,
      @NonNull ImageView im, @NonNull ImageView imPresentationDg, @NonNull LinearLayout llTab,
      @NonNull RecyclerView recyclerview, @NonNull RelativeLayout rlSearch,
      @NonNull TitleBarLayout titleBar, @NonNull LinearLayout tvCakanbg,
      @NonNull TextView tvNextStep, @NonNull TextView tvTab01, @NonNull TextView tvTab02,
      @NonNull TextView tvTab03, @NonNull TextView tvTab04, @NonNull TextView tvTab05,
      @NonNull TextView tvTab06, @NonNull TextView tvTab07, @NonNull TextView tvTab08,
      @NonNull TextView tvTab09, @NonNull TextView tvTab10, @NonNull TextView tvTab11,
      @NonNull TextView tvTabName, @NonNull View vLine) {
    this.rootView = rootView;
    this.bottom = bottom;
    this.del = del;
    this.etSearch = etSearch;
    this.im = im;
    this.imPresentationDg = imPresentationDg;
    this.llTab = llTab;
    this.recyclerview = recyclerview;
    this.rlSearch = rlSearch;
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
    this.tvTabName = tvTabName;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPhysicalTestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPhysicalTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach set to false so the parent only supplies layout parameters; the attach
    // step below runs only when requested.
    View root = inflater.inflate(R.layout.activity_physical_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // All lookups happen in bind, whether the view came from inflate or was passed in directly.
    return bind(root);
  }

  @NonNull
  public static ActivityPhysicalTestBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The checks run in the order written, and each sets id before its lookup. The block exits at
    // the first null, so id names the first missing view in that order. Views after it are never
    // looked up. For example, if tv_tab03 were absent, the message would name tv_tab03 even if
    // later tabs were missing too.
    missingId: {
      // Lookups are limited to this root's subtree, so views with the same id elsewhere in the
      // window are not found.
      id = R.id.bottom;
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

      id = R.id.title_bar;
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

      id = R.id.tv_tab_name;
      TextView tvTabName = ViewBindings.findChildViewById(rootView, id);
      if (tvTabName == null) {
        break missingId;
      }

      id = R.id.v_line;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      // Reached only when all 24 lookups returned a view. The cast requires the layout's root to
      // be a LinearLayout.
      return new ActivityPhysicalTestBinding((LinearLayout) rootView, bottom, del, etSearch, im,
          imPresentationDg, llTab, recyclerview, rlSearch, titleBar, tvCakanbg, tvNextStep, tvTab01,
          tvTab02, tvTab03, tvTab04, tvTab05, tvTab06, tvTab07, tvTab08, tvTab09, tvTab10, tvTab11,
          tvTabName, vLine);
    }
    // Turns the numeric id left by the failed step into its resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
