/*
 * Binds the activity_treatment_list layout to sixteen typed fields. The inflate overloads build
 * the tree from R.layout.activity_treatment_list and pass its root to bind. bind looks up each
 * required child in field order and either constructs an instance with all of them or throws,
 * naming the first id it could not find. Fields are final and set only by the private constructor,
 * so an instance never holds a null view.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selvovel.healthlittle.R;
import com.selvovel.healthlittle.widget.titlebar.TitleBarLayout;

/**
@see  androidx.viewbinding.ViewBinding
 */
  public final class ActivityTreatmentListBinding implements ViewBinding {
  /**
   * The root passed to bind, cast to LinearLayout only after every child lookup succeeds.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView desc1;

  @NonNull
  public final TextView desc2;

  /**
   * The only EditText bound here; every other text-bearing field is a plain TextView.
   */
  @NonNull
  public final EditText et1;

  /**
   * Both LinearLayout fields are found below the root, so neither can be rootView itself.
   */
  @NonNull
  public final LinearLayout llBottomLayout;

  @NonNull
  public final LinearLayout llServer1;

  @NonNull
  public final TextView money;

  @NonNull
  public final RelativeLayout rl1;

  @NonNull
  public final RelativeLayout rl3;

  @NonNull
  public final TextView send;

  @NonNull
  public final TextView text1;

  @NonNull
  public final TextView text2;

  @NonNull
  public final TextView text3;

  @NonNull
  public final TextView text4;

  /**
   * The app's own TitleBarLayout, checked like the platform views; if the title_bar view is a
   * different class, the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final TitleBarLayout titleBar;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  /**
   * Many parameters share the type TextView, so a swapped argument in the call from bind would
   * still compile and silently bind the wrong view to a field.
   */
  private ActivityTreatmentListBinding(@NonNull LinearLayout rootView, @NonNull TextView desc1,
      @NonNull TextView desc2, @NonNull EditText et1, @NonNull LinearLayout llBottomLayout,
      @NonNull LinearLayout llServer1, @NonNull TextView money, @NonNull RelativeLayout rl1,
      @NonNull RelativeLayout rl3, @NonNull TextView send, @NonNull TextView text1,
      @NonNull TextView text2, @NonNull TextView text3, @NonNull TextView text4,
      @NonNull TitleBarLayout titleBar, @NonNull TextView tv1, @NonNull TextView tv2) {
    this.rootView = rootView;
    this.desc1 = desc1;
    this.desc2 = desc2;
    this.et1 = et1;
    this.llBottomLayout = llBottomLayout;
    this.llServer1 = llServer1;
    this.money = money;
    this.rl1 = rl1;
    this.rl3 = rl3;
    this.send = send;
    this.text1 = text1;
    this.text2 = text2;
    this.text3 = text3;
    this.text4 = text4;
    this.titleBar = titleBar;
    this.tv1 = tv1;
    this.tv2 = tv2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTreatmentListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent, so layout attributes on the XML root are not turned into
    // LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTreatmentListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never left to the inflater; addView adds the root to parent afterwards only
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_treatment_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * findChildViewById searches rootView's descendants but not rootView itself, so all sixteen ids
   * must belong to views under the root.
   */
  @NonNull
  public static ActivityTreatmentListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Setting id before each lookup lets the break carry the failing id out. Once one lookup fails
    // the remaining ids are not checked, so only the first missing one in this order is reported.
    missingId: {
      id = R.id.desc1;
      TextView desc1 = ViewBindings.findChildViewById(rootView, id);
      if (desc1 == null) {
        break missingId;
      }

      id = R.id.desc2;
      TextView desc2 = ViewBindings.findChildViewById(rootView, id);
      if (desc2 == null) {
        break missingId;
      }

      id = R.id.et1;
      EditText et1 = ViewBindings.findChildViewById(rootView, id);
      if (et1 == null) {
        break missingId;
      }

      id = R.id.ll_bottom_layout;
      LinearLayout llBottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (llBottomLayout == null) {
        break missingId;
      }

      id = R.id.ll_server1;
      LinearLayout llServer1 = ViewBindings.findChildViewById(rootView, id);
      if (llServer1 == null) {
        break missingId;
      }

      id = R.id.money;
      TextView money = ViewBindings.findChildViewById(rootView, id);
      if (money == null) {
        break missingId;
      }

      id = R.id.rl1;
      RelativeLayout rl1 = ViewBindings.findChildViewById(rootView, id);
      if (rl1 == null) {
        break missingId;
      }

      id = R.id.rl3;
      RelativeLayout rl3 = ViewBindings.findChildViewById(rootView, id);
      if (rl3 == null) {
        break missingId;
      }

      id = R.id.send;
      TextView send = ViewBindings.findChildViewById(rootView, id);
      if (send == null) {
        break missingId;
      }

      id = R.id.text1;
      TextView text1 = ViewBindings.findChildViewById(rootView, id);
      if (text1 == null) {
        break missingId;
      }

      id = R.id.text2;
      TextView text2 = ViewBindings.findChildViewById(rootView, id);
      if (text2 == null) {
        break missingId;
      }

      id = R.id.text3;
      TextView text3 = ViewBindings.findChildViewById(rootView, id);
      if (text3 == null) {
        break missingId;
      }

      id = R.id.text4;
      TextView text4 = ViewBindings.findChildViewById(rootView, id);
      if (text4 == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBarLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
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

      // Reached only when all sixteen lookups returned a view.
      return new ActivityTreatmentListBinding((LinearLayout) rootView, desc1, desc2, et1,
          llBottomLayout, llServer1, money, rl1, rl3, send, text1, text2, text3, text4, titleBar,
          tv1, tv2);
    }
    // getResourceName renders the id as package:type/entry, for example
    // com.selvovel.healthlittle:id/tv2, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout lacking any of these views therefore fails at bind time rather than when a field is
    // first used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
