/*
 * Binds activity_add_income: a LinearLayout root with two EditTexts, a RecyclerView, two
 * RelativeLayout rows and several TextViews and LinearLayouts, plus a TitleBarLayout. The inflate
 * overloads create the tree and pass it to bind. bind resolves thirteen ids in a fixed order and
 * stops at the first missing one with a NullPointerException naming it. When all are found, the
 * private constructor stores them in final public fields that stay fixed for the binding's
 * lifetime.
 */
package com.selvovel.healthlittle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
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

public final class ActivityAddIncomeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText adress;

  @NonNull
  public final LinearLayout llShow;

  @NonNull
  public final EditText name;

  @NonNull
  public final RecyclerView rc;

  @NonNull
  public final RelativeLayout rlType;

  @NonNull
  public final RelativeLayout rlUnm;

  @NonNull
  public final TextView submit;

  @NonNull
  public final TextView tab1;

  @NonNull
  public final TextView tab2;

  @NonNull
  public final TextView title;

  @NonNull
  public final TitleBarLayout titleBar;

  @NonNull
  public final TextView type;

  @NonNull
  public final TextView unm;

  /**
   * Only bind calls this, after every lookup succeeded, so no argument is null.
   */
  private ActivityAddIncomeBinding(@NonNull LinearLayout rootView, @NonNull EditText adress,
      @NonNull LinearLayout llShow, @NonNull EditText name, @NonNull RecyclerView rc,
      @NonNull RelativeLayout rlType, @NonNull RelativeLayout rlUnm, @NonNull TextView submit,
      @NonNull TextView tab1, @NonNull TextView tab2, @NonNull TextView title,
      @NonNull TitleBarLayout titleBar, @NonNull TextView type, @NonNull TextView unm) {
    this.rootView = rootView;
    this.adress = adress;
    this.llShow = llShow;
    this.name = name;
    this.rc = rc;
    this.rlType = rlType;
    this.rlUnm = rlUnm;
    this.submit = submit;
    this.tab1 = tab1;
    this.tab2 = tab2;
    this.title = title;
    this.titleBar = titleBar;
    this.type = type;
    this.unm = unm;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddIncomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching, then adds the root to parent only if asked, so parent may be null
   * only when attachToParent is false.
   */
  @NonNull
  public static ActivityAddIncomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_add_income, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddIncomeBinding bind(@NonNull View rootView) {
    // Carries the current lookup's id out of the labeled block. For example, if type is the first
    // missing view, the first eleven lookups succeed, id equals R.id.type at the break, and unm is
    // never checked.
    int id;
    missingId: {
      id = R.id.adress;
      EditText adress = ViewBindings.findChildViewById(rootView, id);
      if (adress == null) {
        break missingId;
      }

      id = R.id.ll_show;
      LinearLayout llShow = ViewBindings.findChildViewById(rootView, id);
      if (llShow == null) {
        break missingId;
      }

      id = R.id.name;
      EditText name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.rc;
      RecyclerView rc = ViewBindings.findChildViewById(rootView, id);
      if (rc == null) {
        break missingId;
      }

      id = R.id.rl_type;
      RelativeLayout rlType = ViewBindings.findChildViewById(rootView, id);
      if (rlType == null) {
        break missingId;
      }

      id = R.id.rl_unm;
      RelativeLayout rlUnm = ViewBindings.findChildViewById(rootView, id);
      if (rlUnm == null) {
        break missingId;
      }

      id = R.id.submit;
      TextView submit = ViewBindings.findChildViewById(rootView, id);
      if (submit == null) {
        break missingId;
      }

      id = R.id.tab1;
      TextView tab1 = ViewBindings.findChildViewById(rootView, id);
      if (tab1 == null) {
        break missingId;
      }

      id = R.id.tab2;
      TextView tab2 = ViewBindings.findChildViewById(rootView, id);
      if (tab2 == null) {
        break missingId;
      }

      // title and title_bar are distinct ids: this one binds a TextView, while the next binds the
      // TitleBarLayout.
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBarLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.type;
      TextView type = ViewBindings.findChildViewById(rootView, id);
      if (type == null) {
        break missingId;
      }

      id = R.id.unm;
      TextView unm = ViewBindings.findChildViewById(rootView, id);
      if (unm == null) {
        break missingId;
      }

      // Several arguments share a type, such as the five TextViews, so their order must match the
      // constructor exactly; a swap would compile but bind the wrong views. The root cast to
      // LinearLayout throws ClassCastException for any other root type.
      return new ActivityAddIncomeBinding((LinearLayout) rootView, adress, llShow, name, rc, rlType,
          rlUnm, submit, tab1, tab2, title, titleBar, type, unm);
    }
    // Gives the message a readable id, such as "com.selvovel.healthlittle:id/unm", instead of the
    // raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here means none of the views is bound, so a caller never sees a partly filled
    // binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
