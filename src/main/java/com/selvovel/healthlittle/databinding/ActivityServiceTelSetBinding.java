/*
 * Wraps the activity_service_tel_set layout in a holder with twenty-one typed view fields plus its
 * LinearLayout root. inflate builds the tree, may attach it to a parent, then hands the root to
 * bind. bind resolves the ids one after another in a fixed order, from count through the five
 * et_price, five et_unm and five sw ids to unit. It either returns a holder with every field
 * filled or throws a NullPointerException naming the first absent id. No field is reassigned after
 * construction, so a holder stays tied to the one view tree it was bound to.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selvovel.healthlittle.R;
import com.selvovel.healthlittle.widget.UiSwitch;
import com.selvovel.healthlittle.widget.titlebar.TitleBarLayout;

public final class ActivityServiceTelSetBinding implements ViewBinding {
  /**
   * Private; callers reach it only through getRoot, which returns it as the layout's LinearLayout
   * root.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView count;

  /**
   * etPrice1 through etPrice5 map one to one onto the ids et_price1 through et_price5, and bind
   * resolves them in index order.
   */
  @NonNull
  public final TextView etPrice1;

  @NonNull
  public final TextView etPrice2;

  @NonNull
  public final TextView etPrice3;

  @NonNull
  public final TextView etPrice4;

  @NonNull
  public final TextView etPrice5;

  /**
   * etUnm1 through etUnm5 map onto et_unm1 through et_unm5 and are resolved right after the five
   * price fields.
   */
  @NonNull
  public final TextView etUnm1;

  @NonNull
  public final TextView etUnm2;

  @NonNull
  public final TextView etUnm3;

  @NonNull
  public final TextView etUnm4;

  @NonNull
  public final TextView etUnm5;

  @NonNull
  public final RelativeLayout rlCount;

  @NonNull
  public final RelativeLayout rlLong;

  @NonNull
  public final TextView serviceDuration;

  /**
   * sw1 through sw5 are UiSwitch views found by the ids sw1 through sw5, and bind needs all five
   * to be present.
   */
  @NonNull
  public final UiSwitch sw1;

  @NonNull
  public final UiSwitch sw2;

  @NonNull
  public final UiSwitch sw3;

  @NonNull
  public final UiSwitch sw4;

  @NonNull
  public final UiSwitch sw5;

  @NonNull
  public final TitleBarLayout titleBar;

  @NonNull
  public final TextView unit;

  /**
   * Private, so instances come only from bind, which passes views it has already checked for null;
   * the argument order has to match the call at the end of bind.
   */
  private ActivityServiceTelSetBinding(@NonNull LinearLayout rootView, @NonNull TextView count,
      @NonNull TextView etPrice1, @NonNull TextView etPrice2, @NonNull TextView etPrice3,
      @NonNull TextView etPrice4, @NonNull TextView etPrice5, @NonNull TextView etUnm1,
      @NonNull TextView etUnm2, @NonNull TextView etUnm3, @NonNull TextView etUnm4,
      @NonNull TextView etUnm5, @NonNull RelativeLayout rlCount, @NonNull RelativeLayout rlLong,
      @NonNull TextView serviceDuration, @NonNull UiSwitch sw1, @NonNull UiSwitch sw2,
      @NonNull UiSwitch sw3, @NonNull UiSwitch sw4, @NonNull UiSwitch sw5,
      @NonNull TitleBarLayout titleBar, @NonNull TextView unit) {
    this.rootView = rootView;
    this.count = count;
    this.etPrice1 = etPrice1;
    this.etPrice2 = etPrice2;
    this.etPrice3 = etPrice3;
    this.etPrice4 = etPrice4;
    this.etPrice5 = etPrice5;
    this.etUnm1 = etUnm1;
    this.etUnm2 = etUnm2;
    this.etUnm3 = etUnm3;
    this.etUnm4 = etUnm4;
    this.etUnm5 = etUnm5;
    this.rlCount = rlCount;
    this.rlLong = rlLong;
    this.serviceDuration = serviceDuration;
    this.sw1 = sw1;
    this.sw2 = sw2;
    this.sw3 = sw3;
    this.sw4 = sw4;
    this.sw5 = sw5;
    this.titleBar = titleBar;
    this.unit = unit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityServiceTelSetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityServiceTelSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets the inflater build layout params from parent
    // while returning the layout's own root, which bind needs.
    View root = inflater.inflate(R.layout.activity_service_tel_set, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityServiceTelSetBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup first stores its id, so a break out of this block leaves id set to the first
    // absent view; for example, with both et_unm2 and sw4 absent, the break happens at et_unm2 and
    // only that name is reported.
    missingId: {
      id = R.id.count;
      TextView count = ViewBindings.findChildViewById(rootView, id);
      if (count == null) {
        break missingId;
      }

      id = R.id.et_price1;
      TextView etPrice1 = ViewBindings.findChildViewById(rootView, id);
      if (etPrice1 == null) {
        break missingId;
      }

      id = R.id.et_price2;
      TextView etPrice2 = ViewBindings.findChildViewById(rootView, id);
      if (etPrice2 == null) {
        break missingId;
      }

      id = R.id.et_price3;
      TextView etPrice3 = ViewBindings.findChildViewById(rootView, id);
      if (etPrice3 == null) {
        break missingId;
      }

      id = R.id.et_price4;
      TextView etPrice4 = ViewBindings.findChildViewById(rootView, id);
      if (etPrice4 == null) {
        break missingId;
      }

      id = R.id.et_price5;
      TextView etPrice5 = ViewBindings.findChildViewById(rootView, id);
      if (etPrice5 == null) {
        break missingId;
      }

      id = R.id.et_unm1;
      TextView etUnm1 = ViewBindings.findChildViewById(rootView, id);
      if (etUnm1 == null) {
        break missingId;
      }

      id = R.id.et_unm2;
      TextView etUnm2 = ViewBindings.findChildViewById(rootView, id);
      if (etUnm2 == null) {
        break missingId;
      }

      id = R.id.et_unm3;
      TextView etUnm3 = ViewBindings.findChildViewById(rootView, id);
      if (etUnm3 == null) {
        break missingId;
      }

      id = R.id.et_unm4;
      TextView etUnm4 = ViewBindings.findChildViewById(rootView, id);
      if (etUnm4 == null) {
        break missingId;
      }

      id = R.id.et_unm5;
      TextView etUnm5 = ViewBindings.findChildViewById(rootView, id);
      if (etUnm5 == null) {
        break missingId;
      }

      id = R.id.rl_count;
      RelativeLayout rlCount = ViewBindings.findChildViewById(rootView, id);
      if (rlCount == null) {
        break missingId;
      }

      id = R.id.rl_long;
      RelativeLayout rlLong = ViewBindings.findChildViewById(rootView, id);
      if (rlLong == null) {
        break missingId;
      }

      id = R.id.service_duration;
      TextView serviceDuration = ViewBindings.findChildViewById(rootView, id);
      if (serviceDuration == null) {
        break missingId;
      }

      id = R.id.sw1;
      UiSwitch sw1 = ViewBindings.findChildViewById(rootView, id);
      if (sw1 == null) {
        break missingId;
      }

      id = R.id.sw2;
      UiSwitch sw2 = ViewBindings.findChildViewById(rootView, id);
      if (sw2 == null) {
        break missingId;
      }

      id = R.id.sw3;
      UiSwitch sw3 = ViewBindings.findChildViewById(rootView, id);
      if (sw3 == null) {
        break missingId;
      }

      id = R.id.sw4;
      UiSwitch sw4 = ViewBindings.findChildViewById(rootView, id);
      if (sw4 == null) {
        break missingId;
      }

      id = R.id.sw5;
      UiSwitch sw5 = ViewBindings.findChildViewById(rootView, id);
      if (sw5 == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBarLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.unit;
      TextView unit = ViewBindings.findChildViewById(rootView, id);
      if (unit == null) {
        break missingId;
      }

      // The cast requires rootView to be the LinearLayout at the layout's root; any other type
      // throws ClassCastException.
      return new ActivityServiceTelSetBinding((LinearLayout) rootView, count, etPrice1, etPrice2,
          etPrice3, etPrice4, etPrice5, etUnm1, etUnm2, etUnm3, etUnm4, etUnm5, rlCount, rlLong,
          serviceDuration, sw1, sw2, sw3, sw4, sw5, titleBar, unit);
    }
    // getResourceName turns the numeric id into its full resource name, so the message shows the
    // id's package, type and entry instead of a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
