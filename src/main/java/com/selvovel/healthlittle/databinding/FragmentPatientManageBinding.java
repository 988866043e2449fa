/*
 * Binds the fragment_patient_manage layout to typed, final references. inflate expands the layout,
 * optionally adds it to a parent, and hands the root to bind. bind looks up sixty required
 * descendant views by resource id and passes them, with the root, to the private constructor.
 * Because the constructor is private and only bind calls it, every instance holds a non-null
 * reference for each field, set once and never changed. If any lookup returns null, bind stops at
 * that view and throws a NullPointerException naming its resource, so a binding is never built
 * over a partial layout.
 */
package com.selvovel.healthlittle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.HorizontalScrollView;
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
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * A view binding for layout/fragment_patient_manage.xml.
 */
public final class FragmentPatientManageBinding implements ViewBinding {
  /**
   * The object bind received, cast to LinearLayout; getRoot returns it unchanged, so after inflate
   * it is the top view of the inflated layout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * class1 through class8 are eight LinearLayouts found under the ids R.id.class1 to R.id.class8;
   * like every public field here, each is final and non-null once bind succeeds.
   */
  @NonNull
  public final LinearLayout class1;

  @NonNull
  public final LinearLayout class2;

  @NonNull
  public final LinearLayout class3;

  @NonNull
  public final LinearLayout class4;

  @NonNull
  public final LinearLayout class5;

  @NonNull
  public final LinearLayout class6;

  @NonNull
  public final LinearLayout class7;

  @NonNull
  public final LinearLayout class8;

  @NonNull
  public final TextView drugtime;

  @NonNull
  public final RelativeLayout empty;

  @NonNull
  public final HorizontalScrollView hs;

  @NonNull
  public final ImageView imu;

  @NonNull
  public final ImageView ivDrugsee;

  @NonNull
  public final ImageView ivNewsee;

  @NonNull
  public final ImageView ivWv1See;

  @NonNull
  public final ImageView ivWv2See;

  @NonNull
  public final TextView l1;

  @NonNull
  public final TextView l2;

  @NonNull
  public final TextView l3;

  @NonNull
  public final TextView l4;

  /**
   * Declared as plain View, so whatever widget class the layout puts under R.id.line satisfies
   * this lookup.
   */
  @NonNull
  public final View line;

  @NonNull
  public final LinearLayout llDrug;

  @NonNull
  public final LinearLayout llDrugSee;

  @NonNull
  public final LinearLayout llDrugTime;

  @NonNull
  public final LinearLayout llNew;

  @NonNull
  public final LinearLayout llNewSee;

  @NonNull
  public final LinearLayout llNewTime;

  @NonNull
  public final LinearLayout llWv1;

  @NonNull
  public final LinearLayout llWv1See;

  @NonNull
  public final LinearLayout llWv2;

  @NonNull
  public final LinearLayout llWv2See;

  @NonNull
  public final LinearLayout llWv2Time;

  @NonNull
  public final RelativeLayout r1;

  @NonNull
  public final RelativeLayout r2;

  @NonNull
  public final RelativeLayout r3;

  @NonNull
  public final RelativeLayout r4;

  @NonNull
  public final RecyclerView recyclerview;

  /**
   * Typed as the SmartRefreshLayout widget from the com.scwang library; the view with id
   * refreshLayout must be that class or a subclass, otherwise bind fails with a ClassCastException
   * at its lookup rather than with the missing-view error.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RelativeLayout rlSearch;

  @NonNull
  public final TextView t1;

  @NonNull
  public final TextView t2;

  @NonNull
  public final TextView t3;

  @NonNull
  public final TextView t4;

  @NonNull
  public final LinearLayout tab1;

  @NonNull
  public final LinearLayout tab2;

  @NonNull
  public final LinearLayout tab3;

  @NonNull
  public final LinearLayout tab4;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tv3;

  @NonNull
  public final TextView tv4;

  @NonNull
  public final TextView tv5;

  @NonNull
  public final TextView tv6;

  @NonNull
  public final TextView tv7;

  @NonNull
  public final TextView tv8;

  /**
   * wv1 and wv2 are held as WebView instances; this binding only stores them and applies no
   * WebView settings or content.
   */
  @NonNull
  public final WebView wv1;

  @NonNull
  public final WebView wv2;

  @NonNull
  public final TextView wv2Time;

  /**
   * Only bind calls this, passing arguments in the same order as the parameters. Adding or
   * removing a view means changing the field, parameter, assignment, lookup in bind and the final
   * call in bind together, since many neighbouring parameters share a type and a swap would still
   * compile.
   */
  private FragmentPatientManageBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout class1,
      @NonNull LinearLayout class2, @NonNull LinearLayout class3, @NonNull LinearLayout class4,
      @NonNull LinearLayout class5, @NonNull LinearLayout class6, @NonNull LinearLayout class7,
      @NonNull LinearLayout class8, @NonNull TextView drugtime, @NonNull RelativeLayout empty,
      @NonNull HorizontalScrollView hs, @NonNull ImageView imu, @NonNull ImageView ivDrugsee,
      @NonNull ImageView ivNewsee, @NonNull ImageView ivWv1See, @NonNull ImageView ivWv2See,
      @NonNull TextView l1, @NonNull TextView l2, @NonNull TextView l3, @NonNull TextView l4,
      @NonNull View line, @NonNull LinearLayout llDrug, @NonNull LinearLayout llDrugSee,
      @NonNull LinearLayout llDrugTime, @NonNull LinearLayout llNew, @NonNull LinearLayout llNewSee,
      @NonNull LinearLayout llNewTime, @NonNull LinearLayout llWv1, @NonNull LinearLayout llWv1See,
      @NonNull LinearLayout llWv2, @NonNull LinearLayout llWv2See, @NonNull LinearLayout llWv2Time,
      @NonNull RelativeLayout r1, @NonNull RelativeLayout r2, @NonNull RelativeLayout r3,
      @NonNull RelativeLayout r4, @NonNull RecyclerView recyclerview,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RelativeLayout rlSearch, @NonNull TextView t1,
      @NonNull TextView t2, @NonNull TextView t3, @NonNull TextView t4, @NonNull LinearLayout tab1,
      @NonNull LinearLayout tab2, @NonNull LinearLayout tab3, @NonNull LinearLayout tab4,
      @NonNull TextView time, @NonNull TextView title, @NonNull TextView tv1, @NonNull TextView tv2,
      @NonNull TextView tv3, @NonNull TextView tv4, @NonNull TextView tv5, @NonNull TextView tv6,
      @NonNull TextView tv7, @NonNull TextView tv8, @NonNull WebView wv1, @NonNull WebView wv2,
      @NonNull TextView wv2Time) {
    // Plain assignments with no checks; non-null holds only because bind has tested every argument
    // first.
    this.rootView = rootView;
    this.class1 = class1;
    this.class2 = class2;
    this.class3 = class3;
    this.class4 = class4;
    this.class5 = class5;
    this.class6 = class6;
    this.class7 = class7;
    this.class8 = class8;
    this.drugtime = drugtime;
    this.empty = empty;
    this.hs = hs;
    this.imu = imu;
    this.ivDrugsee = ivDrugsee;
    this.ivNewsee = ivNewsee;
    this.ivWv1See = ivWv1See;
    this.ivWv2See = ivWv2See;
    this.l1 = l1;
    this.l2 = l2;
    this.l3 = l3;
    this.l4 = l4;
    this.line = line;
    this.llDrug = llDrug;
    this.llDrugSee = llDrugSee;
    this.llDrugTime = llDrugTime;
    this.llNew = llNew;
    this.llNewSee = llNewSee;
    this.llNewTime = llNewTime;
    this.llWv1 = llWv1;
    this.llWv1See = llWv1See;
    this.llWv2 = llWv2;
    this.llWv2See = llWv2See;
    this.llWv2Time = llWv2Time;
    this.r1 = r1;
    this.r2 = r2;
    this.r3 = r3;
    this.r4 = r4;
    this.recyclerview = recyclerview;
    this.refreshLayout = refreshLayout;
    this.rlSearch = rlSearch;
    this.t1 = t1;
    this.t2 = t2;
    this.t3 = t3;
    this.t4 = t4;
    this.tab1 = tab1;
    this.tab2 = tab2;
    this.tab3 = tab3;
    this.tab4 = tab4;
    this.time = time;
    this.title = title;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tv3 = tv3;
    this.tv4 = tv4;
    this.tv5 = tv5;
    this.tv6 = tv6;
    this.tv7 = tv7;
    this.tv8 = tv8;
    this.wv1 = wv1;
    this.wv2 = wv2;
    this.wv2Time = wv2Time;
  }

  /**
   * Returns the same root held since construction, not a freshly looked-up view.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflate(inflater, null, false): with no parent, the inflater has no parent to
   * build the root's layout params from, and nothing is attached.
   */
  @NonNull
  public static FragmentPatientManageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPatientManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflated root gets layout params suited to it, while false keeps
    // the inflater from attaching it; attaching, if requested, happens in the next step instead.
    View root = inflater.inflate(R.layout.fragment_patient_manage, parent, false);
    // parent must be non-null when attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      // addView with no index places the root after any children the parent already has.
      parent.addView(root);
    }
    // The binding is built from the root whether or not it was attached, so a missing view still
    // throws here.
    return bind(root);
  }

  /**
   * Each id is resolved with ViewBindings.findChildViewById, which searches the views below
   * rootView, in alphabetical order of resource names from class1 to wv2_time. The result is cast
   * to the declared type, so a view of the wrong class throws ClassCastException at that line
   * instead of reaching the missing-id path.
   */
  @NonNull
  public static FragmentPatientManageBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's id.
    int id;
    // Example: if class1 to class8 are found but drugtime is not, the break leaves id equal to
    // R.id.drugtime and the remaining fifty-one lookups are skipped.
    missingId: {
      id = R.id.class1;
      // findChildViewById returns null when no view below the root carries the id; that null is
      // the only condition this block reacts to.
      LinearLayout class1 = ViewBindings.findChildViewById(rootView, id);
      if (class1 == null) {
        break missingId;
      }

      id = R.id.class2;
      LinearLayout class2 = ViewBindings.findChildViewById(rootView, id);
      if (class2 == null) {
        break missingId;
      }

      id = R.id.class3;
      LinearLayout class3 = ViewBindings.findChildViewById(rootView, id);
      if (class3 == null) {
        break missingId;
      }

      id = R.id.class4;
      LinearLayout class4 = ViewBindings.findChildViewById(rootView, id);
      if (class4 == null) {
        break missingId;
      }

      id = R.id.class5;
      LinearLayout class5 = ViewBindings.findChildViewById(rootView, id);
      if (class5 == null) {
        break missingId;
      }

      id = R.id.class6;
      LinearLayout class6 = ViewBindings.findChildViewById(rootView, id);
      if (class6 == null) {
        break missingId;
      }

      id = R.id.class7;
      LinearLayout class7 = ViewBindings.findChildViewById(rootView, id);
      if (class7 == null) {
        break missingId;
      }

      id = R.id.class8;
      LinearLayout class8 = ViewBindings.findChildViewById(rootView, id);
      if (class8 == null) {
        break missingId;
      }

      id = R.id.drugtime;
      TextView drugtime = ViewBindings.findChildViewById(rootView, id);
      if (drugtime == null) {
        break missingId;
      }

      id = R.id.empty;
      RelativeLayout empty = ViewBindings.findChildViewById(rootView, id);
      if (empty == null) {
        break missingId;
      }

      id = R.id.hs;
      HorizontalScrollView hs = ViewBindings.findChildViewById(rootView, id);
      if (hs == null) {
        break missingId;
      }

      id = R.id.imu;
      ImageView imu = ViewBindings.findChildViewById(rootView, id);
      if (imu == null) {
        break missingId;
      }

      id = R.id.iv_drugsee;
      ImageView ivDrugsee = ViewBindings.findChildViewById(rootView, id);
      if (ivDrugsee == null) {
        break missingId;
      }

      id = R.id.iv_newsee;
      ImageView ivNewsee = ViewBindings.findChildViewById(rootView, id);
      if (ivNewsee == null) {
        break missingId;
      }

      id = R.id.iv_wv1_see;
      ImageView ivWv1See = ViewBindings.findChildViewById(rootView, id);
      if (ivWv1See == null) {
        break missingId;
      }

      id = R.id.iv_wv2_see;
      ImageView ivWv2See = ViewBindings.findChildViewById(rootView, id);
      if (ivWv2See == null) {
        break missingId;
      }

      id = R.id.l1;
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

      id = R.id.l4;
      TextView l4 = ViewBindings.findChildViewById(rootView, id);
      if (l4 == null) {
        break missingId;
      }

      id = R.id.line;
      // The generic lookup infers View here, so no narrowing cast happens for this one.
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.ll_drug;
      LinearLayout llDrug = ViewBindings.findChildViewById(rootView, id);
      if (llDrug == null) {
        break missingId;
      }

      id = R.id.ll_drug_see;
      LinearLayout llDrugSee = ViewBindings.findChildViewById(rootView, id);
      if (llDrugSee == null) {
        break missingId;
      }

      id = R.id.ll_drug_time;
      LinearLayout llDrugTime = ViewBindings.findChildViewById(rootView, id);
      if (llDrugTime == null) {
        break missingId;
      }

      id = R.id.ll_new;
      LinearLayout llNew = ViewBindings.findChildViewById(rootView, id);
      if (llNew == null) {
        break missingId;
      }

      id = R.id.ll_new_see;
      LinearLayout llNewSee = ViewBindings.findChildViewById(rootView, id);
      if (llNewSee == null) {
        break missingId;
      }

      id = R.id.ll_new_time;
      LinearLayout llNewTime = ViewBindings.findChildViewById(rootView, id);
      if (llNewTime == null) {
        break missingId;
      }

      id = R.id.ll_wv1;
      LinearLayout llWv1 = ViewBindings.findChildViewById(rootView, id);
      if (llWv1 == null) {
        break missingId;
      }

      id = R.id.ll_wv1_see;
      LinearLayout llWv1See = ViewBindings.findChildViewById(rootView, id);
      if (llWv1See == null) {
        break missingId;
      }

      id = R.id.ll_wv2;
      LinearLayout llWv2 = ViewBindings.findChildViewById(rootView, id);
      if (llWv2 == null) {
        break missingId;
      }

      id = R.id.ll_wv2_see;
      LinearLayout llWv2See = ViewBindings.findChildViewById(rootView, id);
      if (llWv2See == null) {
        break missingId;
      }

      id = R.id.ll_wv2_time;
      LinearLayout llWv2Time = ViewBindings.findChildViewById(rootView, id);
      if (llWv2Time == null) {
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

      id = R.id.r4;
      RelativeLayout r4 = ViewBindings.findChildViewById(rootView, id);
      if (r4 == null) {
        break missingId;
      }

      id = R.id.recyclerview;
      RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
      if (recyclerview == null) {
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

      id = R.id.t4;
      TextView t4 = ViewBindings.findChildViewById(rootView, id);
      if (t4 == null) {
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

      id = R.id.tab3;
      LinearLayout tab3 = ViewBindings.findChildViewById(rootView, id);
      if (tab3 == null) {
        break missingId;
      }

      id = R.id.tab4;
      LinearLayout tab4 = ViewBindings.findChildViewById(rootView, id);
      if (tab4 == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv1;
      TextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv2;
      TextView tv2 = ViewBindings.findChildViewById(rootView, id);
      if (tv2 == null) {
        break missingId;
      }

      id = R.id.tv3;
      TextView tv3 = ViewBindings.findChildViewById(rootView, id);
      if (tv3 == null) {
        break missingId;
      }

      id = R.id.tv4;
      TextView tv4 = ViewBindings.findChildViewById(rootView, id);
      if (tv4 == null) {
        break missingId;
      }

      id = R.id.tv5;
      TextView tv5 = ViewBindings.findChildViewById(rootView, id);
      if (tv5 == null) {
        break missingId;
      }

      id = R.id.tv6;
      TextView tv6 = ViewBindings.findChildViewById(rootView, id);
      if (tv6 == null) {
        break missingId;
      }

      id = R.id.tv7;
      TextView tv7 = ViewBindings.findChildViewById(rootView, id);
      if (tv7 == null) {
        break missingId;
      }

      id = R.id.tv8;
      TextView tv8 = ViewBindings.findChildViewById(rootView, id);
      if (tv8 == null) {
        break missingId;
      }

      id = R.id.wv1;
      WebView wv1 = ViewBindings.findChildViewById(rootView, id);
      if (wv1 == null) {
        break missingId;
      }

      id = R.id.wv2;
      WebView wv2 = ViewBindings.findChildViewById(rootView, id);
      if (wv2 == null) {
        break missingId;
      }

      // Last lookup; once it passes, all sixty children are present.
      id = R.id.wv2_time;
      TextView wv2Time = ViewBindings.findChildViewById(rootView, id);
      if (wv2Time == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after every lookup passes, so a root of another
      // class fails here with ClassCastException, not with the missing-view error.
      return new FragmentPatientManageBinding((LinearLayout) rootView, class1, class2, class3,
          class4, class5, class6, class7, class8, drugtime, empty, hs, imu, ivDrugsee, ivNewsee,
          ivWv1See, ivWv2See, l1, l2, l3, l4, line, llDrug, llDrugSee, llDrugTime, llNew,
          llNewSee, llNewTime, llWv1, llWv1See, llWv2, llWv2See, llWv2Time, r1, r2, r3, r4,
          recyclerview, refreshLayout, rlSearch, t1, t2, t3, t4, tab1, tab2, tab3, tab4, time,
          title, tv1, tv2, tv3, tv4, tv5, tv6, tv7, tv8, wv1, wv2, wv2Time);
    }
    // getResourceName gives the full name in the form package:id/entry, ending in id/drugtime for
    // the example above, so the message points at the layout entry rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing view in lookup order is reported; if drugtime and wv1 are both
    // absent, the message names drugtime alone.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
