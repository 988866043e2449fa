/*
 * Binds the twenty required child views of the activity_doctor_record layout to typed public
 * fields, with a LinearLayout as the root. Both inflate overloads inflate the layout and pass its
 * root to bind, which looks up each view in a fixed order and calls the private constructor only
 * when all of them are present, so every field of a returned instance is non-null. A missing view
 * ends binding with a NullPointerException naming that view's resource, and no partly filled
 * binding is ever returned.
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
import com.selvovel.healthlittle.widget.SearchLayout;
import com.selvovel.healthlittle.widget.titlebar.TitleBarLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Instances are immutable, since every field is final, and they come only from bind because the
 * constructor is private.
 */
public final class ActivityDoctorRecordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout empty;

  @NonNull
  public final TextView line1;

  @NonNull
  public final TextView line2;

  @NonNull
  public final TextView line3;

  @NonNull
  public final TextView line4;

  /**
   * Filled from R.id.ll_sl; like titleBar from R.id.title_bar, the field name drops the underscore
   * and capitalises the following letter.
   */
  @NonNull
  public final LinearLayout llSl;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final LinearLayout select;

  @NonNull
  public final SearchLayout sl;

  @NonNull
  public final TextView state;

  @NonNull
  public final RelativeLayout tab1;

  @NonNull
  public final RelativeLayout tab2;

  @NonNull
  public final RelativeLayout tab3;

  @NonNull
  public final RelativeLayout tab4;

  @NonNull
  public final TextView title1;

  @NonNull
  public final TextView title2;

  @NonNull
  public final TextView title3;

  @NonNull
  public final TextView title4;

  @NonNull
  public final TitleBarLayout titleBar;

  /**
   * Stores its arguments without checking them; the non-null guarantee rests on bind having tested
   * each view first.
   */
  private ActivityDoctorRecordBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout empty, @NonNull TextView line1, @NonNull TextView line2,
      @NonNull TextView line3, @NonNull TextView line4, @NonNull LinearLayout llSl,
      @NonNull RecyclerView recyclerview, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull LinearLayout select, @NonNull SearchLayout sl, @NonNull TextView state,
      @NonNull RelativeLayout tab1, @NonNull RelativeLayout tab2, @NonNull RelativeLayout tab3,
      @NonNull RelativeLayout tab4, @NonNull TextView title1, @NonNull TextView title2,
      @NonNull TextView title3, @NonNull TextView title4, @NonNull TitleBarLayout titleBar) {
    this.rootView = rootView;
    this.empty = empty;
    this.line1 = line1;
    this.line2 = line2;
    this.line3 = line3;
    this.line4 = line4;
    this.llSl = llSl;
    this.recyclerview = recyclerview;
    this.refreshLayout = refreshLayout;
    this.select = select;
    this.sl = sl;
    this.state = state;
    this.tab1 = tab1;
    this.tab2 = tab2;
    this.tab3 = tab3;
    this.tab4 = tab4;
    this.title1 = title1;
    this.title2 = title2;
    this.title3 = title3;
    this.title4 = title4;
    this.titleBar = titleBar;
  }

  /**
   * Narrows the View return of ViewBinding.getRoot to LinearLayout, so callers get LinearLayout
   * methods without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root receives no layout params from a container and stays detached until
   * the caller adds it somewhere.
   */
  @NonNull
  public static ActivityDoctorRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null because addView is called on it; when it
   * is false, parent may be null and only supplies layout params.
   */
  @NonNull
  public static ActivityDoctorRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed even when attaching so that inflate returns the layout's own root rather
    // than parent, and bind needs that root.
    View root = inflater.inflate(R.layout.activity_doctor_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any root view that holds these ids, not only one from inflate; rootView must also be
   * a LinearLayout, or the cast at construction throws ClassCastException.
   */
  @NonNull
  public static ActivityDoctorRecordBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      // id is set before every lookup so that a break leaves it holding the id that failed; for
      // example, if empty and line1 to line4 are found but R.id.ll_sl is absent, id equals
      // R.id.ll_sl when control reaches the message code.
      id = R.id.empty;
      RelativeLayout empty = ViewBindings.findChildViewById(rootView, id);
      if (empty == null) {
        break missingId;
      }

      // Only the first absent view in this sequence is reported, so fixing one missing id can
      // reveal the next one on the following run.
      id = R.id.line1;
      TextView line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.line2;
      TextView line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.line3;
      TextView line3 = ViewBindings.findChildViewById(rootView, id);
      if (line3 == null) {
        break missingId;
      }

      id = R.id.line4;
      TextView line4 = ViewBindings.findChildViewById(rootView, id);
      if (line4 == null) {
        break missingId;
      }

      id = R.id.ll_sl;
      LinearLayout llSl = ViewBindings.findChildViewById(rootView, id);
      if (llSl == null) {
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

      id = R.id.select;
      LinearLayout select = ViewBindings.findChildViewById(rootView, id);
      if (select == null) {
        break missingId;
      }

      id = R.id.sl;
      SearchLayout sl = ViewBindings.findChildViewById(rootView, id);
      if (sl == null) {
        break missingId;
      }

      id = R.id.state;
      TextView state = ViewBindings.findChildViewById(rootView, id);
      if (state == null) {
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

      id = R.id.title1;
      TextView title1 = ViewBindings.findChildViewById(rootView, id);
      if (title1 == null) {
        break missingId;
      }

      id = R.id.title2;
      TextView title2 = ViewBindings.findChildViewById(rootView, id);
      if (title2 == null) {
        break missingId;
      }

      id = R.id.title3;
      TextView title3 = ViewBindings.findChildViewById(rootView, id);
      if (title3 == null) {
        break missingId;
      }

      id = R.id.title4;
      TextView title4 = ViewBindings.findChildViewById(rootView, id);
      if (title4 == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBarLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // Reached only when all twenty lookups returned non-null; the argument order matches the
      // constructor's parameters, which pair each view with its field.
      return new ActivityDoctorRecordBinding((LinearLayout) rootView, empty, line1, line2, line3,
          line4, llSl, recyclerview, refreshLayout, select, sl, state, tab1, tab2, tab3, tab4,
          title1, title2, title3, title4, titleBar);
    }
    // Converts the numeric id into its full resource name for the message; the local variable can
    // share the label's name because labels and variables live in separate namespaces.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
