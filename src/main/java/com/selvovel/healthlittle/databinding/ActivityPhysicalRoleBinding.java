/*
 * Holds typed references to the views of the activity_physical_role layout: a LinearLayout root
 * with ten required children, among them a UiSwitch, a TitleBarLayout, three RelativeLayouts and
 * four TextViews. Each inflate overload builds the tree and forwards its root to bind. bind finds
 * every child by id and gives the complete set to the private constructor. bind may also be called
 * on its own for a tree that is already inflated. The binding is immutable and keeps no state
 * beyond these view references.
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

public final class ActivityPhysicalRoleBinding implements ViewBinding {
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

  private ActivityPhysicalRoleBinding(@NonNull LinearLayout rootView, @NonNull TextView count,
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
    // Returned as a LinearLayout, matching the cast made in bind.
    return rootView;
  }

  @NonNull
  public static ActivityPhysicalRoleBinding inflate(@NonNull LayoutInflater inflater) {
    // No container is given, so the root is left unattached and without parent layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPhysicalRoleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters during inflation. Attaching happens through
    // addView below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_physical_role, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPhysicalRoleBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    // On the first null lookup the block is left with id set to that view's resource, and the
    // views after it are not searched. For example, if sw is missing, count through
    // service_duration have already passed, the break fires at sw, and title_bar and unit are
    // skipped.
    missingId: {
      id = R.id.count;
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

      // Only runs once all ten children are found. Casting the root throws ClassCastException if
      // it is not a LinearLayout.
      return new ActivityPhysicalRoleBinding((LinearLayout) rootView, count, llServer1, price,
          rlCount, rlLong, rlPrice, serviceDuration, sw, titleBar, unit);
    }
    // Resolves the failing id to its resource name, so the thrown message names the missing view
    // instead of giving a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
