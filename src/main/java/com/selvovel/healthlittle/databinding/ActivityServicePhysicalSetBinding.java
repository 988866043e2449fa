/*
 * Binds the activity_service_physical_set layout: it keeps the root LinearLayout and ten named
 * children as final fields. The inflate overloads inflate that layout, optionally add it to a
 * parent and then pass the root to bind. bind checks each required id in turn and throws a
 * NullPointerException carrying the resource name of the first one that is missing. When all ten
 * resolve, it builds the binding, so a caller that holds an instance can use any field without a
 * null check.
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

public final class ActivityServicePhysicalSetBinding implements ViewBinding {
  /**
   * Root view of this layout; getRoot returns exactly this object.
   */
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
   * Reached only from bind, once all ten lookups have produced views, so every stored reference is
   * non-null.
   */
  private ActivityServicePhysicalSetBinding(@NonNull LinearLayout rootView,
      @NonNull TextView count, @NonNull LinearLayout llServer1, @NonNull TextView price,
      @NonNull RelativeLayout rlCount, @NonNull RelativeLayout rlLong,
      @NonNull RelativeLayout rlPrice, @NonNull TextView serviceDuration, @NonNull UiSwitch sw,
      @NonNull TitleBarLayout titleBar, @NonNull TextView unit) {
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
    // Callers put this view on screen or into a container; all bound fields live beneath it.
    return rootView;
  }

  @NonNull
  public static ActivityServicePhysicalSetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityServicePhysicalSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag passed to the inflater is always false so that it returns the layout's root;
    // a non-null parent still shapes the root's layout params.
    View root = inflater.inflate(R.layout.activity_service_physical_set, parent, false);
    if (attachToParent) {
      // Attachment is done here after inflation, which keeps the view handed to bind equal to the
      // layout's top element.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityServicePhysicalSetBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up, so after a failed check it still identifies which view was
    // absent.
    int id;
    // Any break jumps past the return at the end of this block to the throw; the first missing id
    // in this order is the one reported. For example, with rl_count and sw both absent, rl_count
    // is named.
    missingId: {
      id = R.id.count;
      // Searches the descendants of rootView for this id and yields null when none matches;
      // rootView itself is not a candidate.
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

      // Every lookup succeeded at this point; a root that is not a LinearLayout would fail the
      // cast here with ClassCastException.
      return new ActivityServicePhysicalSetBinding((LinearLayout) rootView, count, llServer1, price,
          rlCount, rlLong, rlPrice, serviceDuration, sw, titleBar, unit);
    }
    // Converts the stored numeric id into a readable name such as package:id/unit, so the
    // exception message points to the exact view that is missing from the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
