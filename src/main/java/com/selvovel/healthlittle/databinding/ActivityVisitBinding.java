/*
 * Inflates the activity_visit layout, or wraps a view already inflated from it, and holds typed
 * references to ten of its child views plus the LinearLayout root. The two inflate methods funnel
 * into bind, which looks up every child by resource id in a fixed order and calls the private
 * constructor only when all are found; otherwise it throws with the name of the first id that was
 * absent. All references are final, so a binding reflects the view tree as it was at bind time.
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

public final class ActivityVisitBinding implements ViewBinding {
  /**
   * Held privately and exposed only through getRoot, typed as the layout's top-level LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView count;

  @NonNull
  public final LinearLayout llServer2;

  @NonNull
  public final TextView price;

  @NonNull
  public final RelativeLayout rlCount;

  @NonNull
  public final RelativeLayout rlLong;

  @NonNull
  public final RelativeLayout rlPrice;

  @NonNull
  public final TextView serviceDuration;

  @NonNull
  public final UiSwitch sw;

  @NonNull
  public final TitleBarLayout titleBar;

  @NonNull
  public final TextView unit;

  /**
   * Private so that instances come only from bind, after every lookup has succeeded; each argument
   * is therefore non-null.
   */
  private ActivityVisitBinding(@NonNull LinearLayout rootView, @NonNull TextView count,
      @NonNull LinearLayout llServer2, @NonNull TextView price, @NonNull RelativeLayout rlCount,
      @NonNull RelativeLayout rlLong, @NonNull RelativeLayout rlPrice,
      @NonNull TextView serviceDuration, @NonNull UiSwitch sw, @NonNull TitleBarLayout titleBar,
      @NonNull TextView unit) {
    this.rootView = rootView;
    this.count = count;
    this.llServer2 = llServer2;
    this.price = price;
    this.rlCount = rlCount;
    this.rlLong = rlLong;
    this.rlPrice = rlPrice;
    this.serviceDuration = serviceDuration;
    this.sw = sw;
    this.titleBar = titleBar;
    this.unit = unit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVisitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflating with attachToRoot false lets the parent supply layout params without adding the
   * view, and the view is added by hand only when attachToParent is true, so the binding's root is
   * always the inflated view rather than the parent; parent must be non-null when attachToParent
   * is true, since addView is called on it.
   */
  @NonNull
  public static ActivityVisitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_visit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVisitBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is then reported in the exception.
    int id;
    missingId: {
      id = R.id.count;
      TextView count = ViewBindings.findChildViewById(rootView, id);
      if (count == null) {
        break missingId;
      }

      id = R.id.ll_server2;
      LinearLayout llServer2 = ViewBindings.findChildViewById(rootView, id);
      if (llServer2 == null) {
        break missingId;
      }

      id = R.id.price;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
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

      id = R.id.rl_price;
      RelativeLayout rlPrice = ViewBindings.findChildViewById(rootView, id);
      if (rlPrice == null) {
        break missingId;
      }

      id = R.id.service_duration;
      TextView serviceDuration = ViewBindings.findChildViewById(rootView, id);
      if (serviceDuration == null) {
        break missingId;
      }

      id = R.id.sw;
      UiSwitch sw = ViewBindings.findChildViewById(rootView, id);
      if (sw == null) {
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

      // The cast assumes the layout's root element is a LinearLayout; a root of another type fails
      // here with ClassCastException.
      return new ActivityVisitBinding((LinearLayout) rootView, count, llServer2, price, rlCount,
          rlLong, rlPrice, serviceDuration, sw, titleBar, unit);
    }
    // Reached only via break, so id holds the first id whose lookup returned null; for example, if
    // both price and unit are absent, the price lookup breaks first and only its
    // package:type/entry name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
