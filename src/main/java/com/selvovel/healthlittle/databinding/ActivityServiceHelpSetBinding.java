/*
 * Binds the views of the activity_service_help_set layout to typed fields so callers can read them
 * without doing their own id lookups. Either inflate overload inflates the layout, optionally
 * attaches it to a parent, and hands the root to bind. bind looks up ten required children by id
 * in a fixed order. The first lookup that returns null ends the search and throws a
 * NullPointerException naming that id. Only when all ten are found does bind call the private
 * constructor, so every field of a returned binding refers to a view. The root must be a
 * LinearLayout, because bind casts it to one.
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

public final class ActivityServiceHelpSetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView count;

  @NonNull
  public final LinearLayout llServer1;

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
   * Private, so bind is the only way to get an instance, and each argument has already passed a
   * null check there.
   */
  private ActivityServiceHelpSetBinding(@NonNull LinearLayout rootView, @NonNull TextView count,
      @NonNull LinearLayout llServer1, @NonNull TextView price, @NonNull RelativeLayout rlCount,
      @NonNull RelativeLayout rlLong, @NonNull RelativeLayout rlPrice,
      @NonNull TextView serviceDuration, @NonNull UiSwitch sw, @NonNull TitleBarLayout titleBar,
      @NonNull TextView unit) {
    this.rootView = rootView;
    this.count = count;
    this.llServer1 = llServer1;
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
  public static ActivityServiceHelpSetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityServiceHelpSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, even when attachToParent is true, so it returns
    // the layout's own root rather than the parent. Passing parent still lets the root's layout
    // params be built for that parent's type.
    View root = inflater.inflate(R.layout.activity_service_help_set, parent, false);
    if (attachToParent) {
      // Attaching here with addView, after inflation, keeps root equal to the layout's top view,
      // which is what bind expects.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityServiceHelpSetBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it still names the view that was
    // missing.
    int id;
    // Each break leaves this labeled block, skips the constructor and falls through to the error
    // below. Lookups run in this order, so if price and unit are both absent, the message reports
    // price.
    missingId: {
      id = R.id.count;
      // ViewBindings.findChildViewById searches the views beneath rootView, not rootView itself,
      // and returns null when no descendant has the id.
      TextView count = ViewBindings.findChildViewById(rootView, id);
      if (count == null) {
        break missingId;
      }

      id = R.id.ll_server1;
      LinearLayout llServer1 = ViewBindings.findChildViewById(rootView, id);
      if (llServer1 == null) {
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

      // Reached only when all ten lookups succeeded; the cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new ActivityServiceHelpSetBinding((LinearLayout) rootView, count, llServer1, price,
          rlCount, rlLong, rlPrice, serviceDuration, sw, titleBar, unit);
    }
    // getResourceName turns the numeric id into a name of the form package:id/entry, so a missing
    // count view gives a message ending in id/count.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
