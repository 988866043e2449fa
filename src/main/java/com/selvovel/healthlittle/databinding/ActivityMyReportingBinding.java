/*
 * Binds the views of the activity_my_reporting layout: inflate produces the tree and bind resolves
 * thirteen required views. These are et, sub, five tab containers each followed by its image, and
 * titleBar. Each id must exist before the private constructor stores the views beside a
 * LinearLayout root. A single missing id aborts bind with an exception, so partial bindings never
 * reach callers.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selvovel.healthlittle.R;
import com.selvovel.healthlittle.widget.titlebar.TitleBarLayout;

public final class ActivityMyReportingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText et;

  @NonNull
  public final TextView sub;

  /**
   * Each tabN container is paired with a tabNImg image field of the same number.
   */
  @NonNull
  public final RelativeLayout tab1;

  @NonNull
  public final ImageView tab1Img;

  @NonNull
  public final RelativeLayout tab2;

  @NonNull
  public final ImageView tab2Img;

  @NonNull
  public final RelativeLayout tab3;

  @NonNull
  public final ImageView tab3Img;

  @NonNull
  public final RelativeLayout tab4;

  @NonNull
  public final ImageView tab4Img;

  @NonNull
  public final RelativeLayout tab5;

  @NonNull
  public final ImageView tab5Img;

  @NonNull
  public final TitleBarLayout titleBar;

  /**
   * Only bind calls this; the tab arguments alternate container then image, and swapping two of
   * the same type would still compile.
   */
  private ActivityMyReportingBinding(@NonNull LinearLayout rootView, @NonNull EditText et,
      @NonNull TextView sub, @NonNull RelativeLayout tab1, @NonNull ImageView tab1Img,
      @NonNull RelativeLayout tab2, @NonNull ImageView tab2Img, @NonNull RelativeLayout tab3,
      @NonNull ImageView tab3Img, @NonNull RelativeLayout tab4, @NonNull ImageView tab4Img,
      @NonNull RelativeLayout tab5, @NonNull ImageView tab5Img, @NonNull TitleBarLayout titleBar) {
    this.rootView = rootView;
    this.et = et;
    this.sub = sub;
    this.tab1 = tab1;
    this.tab1Img = tab1Img;
    this.tab2 = tab2;
    this.tab2Img = tab2Img;
    this.tab3 = tab3;
    this.tab3Img = tab3Img;
    this.tab4 = tab4;
    this.tab4Img = tab4Img;
    this.tab5 = tab5;
    this.tab5Img = tab5Img;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyReportingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyReportingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps parent only as a source of layout parameters. A null
    // parent combined with attachToParent true makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.activity_my_reporting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyReportingBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one leaves the block
    // with its id, which is reported in the exception below.
    int id;
    missingId: {
      id = R.id.et;
      // The result is cast to EditText on assignment, so a view of another class under this id
      // throws ClassCastException.
      EditText et = ViewBindings.findChildViewById(rootView, id);
      if (et == null) {
        break missingId;
      }

      id = R.id.sub;
      TextView sub = ViewBindings.findChildViewById(rootView, id);
      if (sub == null) {
        break missingId;
      }

      // Ids are resolved in alphabetical order of their names, which puts each tabN just before
      // its tabN_img.
      id = R.id.tab1;
      RelativeLayout tab1 = ViewBindings.findChildViewById(rootView, id);
      if (tab1 == null) {
        break missingId;
      }

      id = R.id.tab1_img;
      ImageView tab1Img = ViewBindings.findChildViewById(rootView, id);
      if (tab1Img == null) {
        break missingId;
      }

      id = R.id.tab2;
      RelativeLayout tab2 = ViewBindings.findChildViewById(rootView, id);
      if (tab2 == null) {
        break missingId;
      }

      id = R.id.tab2_img;
      ImageView tab2Img = ViewBindings.findChildViewById(rootView, id);
      if (tab2Img == null) {
        break missingId;
      }

      id = R.id.tab3;
      RelativeLayout tab3 = ViewBindings.findChildViewById(rootView, id);
      if (tab3 == null) {
        break missingId;
      }

      id = R.id.tab3_img;
      ImageView tab3Img = ViewBindings.findChildViewById(rootView, id);
      if (tab3Img == null) {
        break missingId;
      }

      id = R.id.tab4;
      RelativeLayout tab4 = ViewBindings.findChildViewById(rootView, id);
      if (tab4 == null) {
        break missingId;
      }

      id = R.id.tab4_img;
      ImageView tab4Img = ViewBindings.findChildViewById(rootView, id);
      if (tab4Img == null) {
        break missingId;
      }

      id = R.id.tab5;
      RelativeLayout tab5 = ViewBindings.findChildViewById(rootView, id);
      if (tab5 == null) {
        break missingId;
      }

      id = R.id.tab5_img;
      ImageView tab5Img = ViewBindings.findChildViewById(rootView, id);
      if (tab5Img == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBarLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeed; the root must itself be a LinearLayout for
      // this cast.
      return new ActivityMyReportingBinding((LinearLayout) rootView, et, sub, tab1, tab1Img, tab2,
          tab2Img, tab3, tab3Img, tab4, tab4Img, tab5, tab5Img, titleBar);
    }
    // Only the first missing id is named. For example, "com.selvovel.healthlittle:id/et" is named
    // when the very first lookup fails, and later views go unchecked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
