/*
 * Binds every view of the case-creation layout to a public final field: edit texts, image views,
 * layout containers, text views, a group of ShapeTextViews and a title bar. The two inflate
 * overloads and bind work as a chain: inflate builds the layout, and bind resolves all 33 children
 * in a fixed order before the private constructor stores them. Nothing is built until every lookup
 * succeeds, so no partly filled binding can exist. The first missing id in lookup order ends the
 * search and becomes the subject of the thrown exception.
 */
package com.selvovel.healthlittle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.view.ShapeTextView;
import com.selvovel.healthlittle.R;
import com.selvovel.healthlittle.widget.list.ImageRecycler;
import com.selvovel.healthlittle.widget.titlebar.TitleBarLayout;

public final class ActivityCreateCaseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText e1;

  @NonNull
  public final EditText e2;

  @NonNull
  public final EditText et1;

  @NonNull
  public final EditText et2;

  @NonNull
  public final LinearLayout etl1;

  @NonNull
  public final LinearLayout etl2;

  @NonNull
  public final ImageRecycler im;

  @NonNull
  public final ImageView iv1;

  @NonNull
  public final ImageView iv2;

  /**
   * Typed as a plain View, so only the View API is available on it without a cast.
   */
  @NonNull
  public final View line;

  @NonNull
  public final LinearLayout lll;

  @NonNull
  public final TextView n1;

  @NonNull
  public final TextView n2;

  @NonNull
  public final TextView num1;

  @NonNull
  public final TextView num2;

  /**
   * The field name is the camelCase form of the pre_diagnosis id it is looked up by.
   */
  @NonNull
  public final TextView preDiagnosis;

  @NonNull
  public final LinearLayout rl1;

  @NonNull
  public final LinearLayout rl2;

  @NonNull
  public final ShapeTextView save;

  @NonNull
  public final ShapeTextView st1;

  @NonNull
  public final ShapeTextView st11;

  @NonNull
  public final ShapeTextView st2;

  @NonNull
  public final ShapeTextView st22;

  @NonNull
  public final ShapeTextView st3;

  @NonNull
  public final ShapeTextView st33;

  @NonNull
  public final ShapeTextView st4;

  @NonNull
  public final ShapeTextView st44;

  @NonNull
  public final ShapeTextView st5;

  @NonNull
  public final ShapeTextView st55;

  @NonNull
  public final LinearLayout tab1;

  @NonNull
  public final LinearLayout tab2;

  /**
   * The field name is the camelCase form of the title_bar id it is looked up by.
   */
  @NonNull
  public final TitleBarLayout titleBar;

  @NonNull
  public final TextView titles2;

  /**
   * Private, so bind is the only way to obtain an instance. Parameters arrive in the same order as
   * the lookups in bind, and each one has been checked non-null.
   */
  private ActivityCreateCaseBinding(@NonNull LinearLayout rootView, @NonNull EditText e1,
      @NonNull EditText e2, @NonNull EditText et1, @NonNull EditText et2,
      @NonNull LinearLayout etl1, @NonNull LinearLayout etl2, @NonNull ImageRecycler im,
      @NonNull ImageView iv1, @NonNull ImageView iv2, @NonNull View line,
      @NonNull LinearLayout lll, @NonNull TextView n1, @NonNull TextView n2, @NonNull TextView num1,
      @NonNull TextView num2, @NonNull TextView preDiagnosis, @NonNull LinearLayout rl1,
      @NonNull LinearLayout rl2, @NonNull ShapeTextView save, @NonNull ShapeTextView st1,
      @NonNull ShapeTextView st11, @NonNull ShapeTextView st2, @NonNull ShapeTextView st22,
      @NonNull ShapeTextView st3, @NonNull ShapeTextView st33, @NonNull ShapeTextView st4,
      @NonNull ShapeTextView st44, @NonNull ShapeTextView st5, @NonNull ShapeTextView st55,
      @NonNull LinearLayout tab1, @NonNull LinearLayout tab2, @NonNull TitleBarLayout titleBar,
      @NonNull TextView titles2) {
    this.rootView = rootView;
    this.e1 = e1;
    this.e2 = e2;
    this.et1 = et1;
    this.et2 = et2;
    this.etl1 = etl1;
    this.etl2 = etl2;
    this.im = im;
    this.iv1 = iv1;
    this.iv2 = iv2;
    this.line = line;
    this.lll = lll;
    this.n1 = n1;
    this.n2 = n2;
    this.num1 = num1;
    this.num2 = num2;
    this.preDiagnosis = preDiagnosis;
    this.rl1 = rl1;
    this.rl2 = rl2;
    this.save = save;
    this.st1 = st1;
    this.st11 = st11;
    this.st2 = st2;
    this.st22 = st22;
    this.st3 = st3;
    this.st33 = st33;
    this.st4 = st4;
    this.st44 = st44;
    this.st5 = st5;
    this.st55 = st55;
    this.tab1 = tab1;
    this.tab2 = tab2;
    this.titleBar = titleBar;
    this.titles2 = titles2;
  }

  /**
   * Returns the LinearLayout that bind received as its root.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCreateCaseBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so the root is created without
    // container layout params and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCreateCaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated with attachment off, so a given parent only shapes the layout params.
    // Attaching is done by the addView below, which needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_create_case, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the inflated root whether or not it was attached, so a missing view throws even
    // after the root has been added to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityCreateCaseBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup, so after a break it names exactly the view that was not
    // found.
    int id;
    // Leaving this labeled block early skips construction and goes straight to the error path.
    // Reaching the return means all 33 lookups succeeded.
    missingId: {
      id = R.id.e1;
      // findChildViewById returns null when no view with this id is found, and every null below
      // triggers the same break.
      EditText e1 = ViewBindings.findChildViewById(rootView, id);
      if (e1 == null) {
        break missingId;
      }

      id = R.id.e2;
      EditText e2 = ViewBindings.findChildViewById(rootView, id);
      if (e2 == null) {
        break missingId;
      }

      id = R.id.et1;
      EditText et1 = ViewBindings.findChildViewById(rootView, id);
      if (et1 == null) {
        break missingId;
      }

      id = R.id.et2;
      EditText et2 = ViewBindings.findChildViewById(rootView, id);
      if (et2 == null) {
        break missingId;
      }

      id = R.id.etl1;
      LinearLayout etl1 = ViewBindings.findChildViewById(rootView, id);
      if (etl1 == null) {
        break missingId;
      }

      id = R.id.etl2;
      LinearLayout etl2 = ViewBindings.findChildViewById(rootView, id);
      if (etl2 == null) {
        break missingId;
      }

      id = R.id.im;
      ImageRecycler im = ViewBindings.findChildViewById(rootView, id);
      if (im == null) {
        break missingId;
      }

      id = R.id.iv1;
      ImageView iv1 = ViewBindings.findChildViewById(rootView, id);
      if (iv1 == null) {
        break missingId;
      }

      id = R.id.iv2;
      ImageView iv2 = ViewBindings.findChildViewById(rootView, id);
      if (iv2 == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.lll;
      LinearLayout lll = ViewBindings.findChildViewById(rootView, id);
      if (lll == null) {
        break missingId;
      }

      id = R.id.n1;
      TextView n1 = ViewBindings.findChildViewById(rootView, id);
      if (n1 == null) {
        break missingId;
      }

      id = R.id.n2;
      TextView n2 = ViewBindings.findChildViewById(rootView, id);
      if (n2 == null) {
        break missingId;
      }

      id = R.id.num1;
      TextView num1 = ViewBindings.findChildViewById(rootView, id);
      if (num1 == null) {
        break missingId;
      }

      id = R.id.num2;
      TextView num2 = ViewBindings.findChildViewById(rootView, id);
      if (num2 == null) {
        break missingId;
      }

      // The resource id is pre_diagnosis, while the local variable and field use camelCase.
      id = R.id.pre_diagnosis;
      TextView preDiagnosis = ViewBindings.findChildViewById(rootView, id);
      if (preDiagnosis == null) {
        break missingId;
      }

      id = R.id.rl1;
      LinearLayout rl1 = ViewBindings.findChildViewById(rootView, id);
      if (rl1 == null) {
        break missingId;
      }

      id = R.id.rl2;
      LinearLayout rl2 = ViewBindings.findChildViewById(rootView, id);
      if (rl2 == null) {
        break missingId;
      }

      id = R.id.save;
      ShapeTextView save = ViewBindings.findChildViewById(rootView, id);
      if (save == null) {
        break missingId;
      }

      // The ShapeTextView lookups run in single-then-double order, st1 then st11 and so on, and
      // this order decides which id is reported when several are absent.
      id = R.id.st1;
      ShapeTextView st1 = ViewBindings.findChildViewById(rootView, id);
      if (st1 == null) {
        break missingId;
      }

      id = R.id.st11;
      ShapeTextView st11 = ViewBindings.findChildViewById(rootView, id);
      if (st11 == null) {
        break missingId;
      }

      id = R.id.st2;
      ShapeTextView st2 = ViewBindings.findChildViewById(rootView, id);
      if (st2 == null) {
        break missingId;
      }

      id = R.id.st22;
      ShapeTextView st22 = ViewBindings.findChildViewById(rootView, id);
      if (st22 == null) {
        break missingId;
      }

      id = R.id.st3;
      ShapeTextView st3 = ViewBindings.findChildViewById(rootView, id);
      if (st3 == null) {
        break missingId;
      }

      id = R.id.st33;
      ShapeTextView st33 = ViewBindings.findChildViewById(rootView, id);
      if (st33 == null) {
        break missingId;
      }

      id = R.id.st4;
      ShapeTextView st4 = ViewBindings.findChildViewById(rootView, id);
      if (st4 == null) {
        break missingId;
      }

      id = R.id.st44;
      ShapeTextView st44 = ViewBindings.findChildViewById(rootView, id);
      if (st44 == null) {
        break missingId;
      }

      id = R.id.st5;
      ShapeTextView st5 = ViewBindings.findChildViewById(rootView, id);
      if (st5 == null) {
        break missingId;
      }

      id = R.id.st55;
      ShapeTextView st55 = ViewBindings.findChildViewById(rootView, id);
      if (st55 == null) {
        break missingId;
      }

      id = R.id.tab1;
      LinearLayout tab1 = ViewBindings.findChildViewById(rootView, id);
      if (tab1 == null) {
        break missingId;
      }

      id = R.id.tab2;
      LinearLayout tab2 = ViewBindings.findChildViewById(rootView, id);
      if (tab2 == null) {
        break missingId;
      }

      // The resource id is title_bar, while the field is titleBar.
      id = R.id.title_bar;
      TitleBarLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // This is the last lookup. Because the checks run in order, if both st3 and tab2 are absent,
      // only st3 is reported, and tab2 is never searched.
      id = R.id.titles2;
      TextView titles2 = ViewBindings.findChildViewById(rootView, id);
      if (titles2 == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other root type throws
      // ClassCastException here rather than the missing-view exception.
      return new ActivityCreateCaseBinding((LinearLayout) rootView, e1, e2, et1, et2, etl1, etl2,
          im, iv1, iv2, line, lll, n1, n2, num1, num2, preDiagnosis, rl1, rl2, save, st1, st11,
          st2, st22, st3, st33, st4, st44, st5, st55, tab1, tab2, titleBar, titles2);
    }
    // getResourceName returns the package:type/entry form. For example, a missing e1 produces a
    // message ending in id/e1.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is used for any absent required view, whichever lookup failed.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
