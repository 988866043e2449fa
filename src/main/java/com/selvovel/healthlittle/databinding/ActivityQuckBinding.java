/*
 * Puts the nine views of the activity_quck layout into typed fields: four text views, two relative
 * layouts, two UiSwitch views and a title bar. Either inflate overload builds the root and passes
 * it to bind, and bind also accepts a root that was inflated elsewhere. bind fetches each view
 * below the root in field order and throws a NullPointerException naming the first id it cannot
 * find, so every instance has all nine fields set.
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

public final class ActivityQuckBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView count;

  @NonNull
  public final TextView price;

  @NonNull
  public final RelativeLayout rlCount;

  @NonNull
  public final RelativeLayout rlPrice;

  @NonNull
  public final UiSwitch sw1;

  @NonNull
  public final UiSwitch sw2;

  /**
   * A separate TextView found by its own id, sw2_name; nothing in this class links it to sw2.
   */
  @NonNull
  public final TextView sw2Name;

  @NonNull
  public final TitleBarLayout titleBar;

  @NonNull
  public final TextView unit;

  /**
   * Private; only bind calls it, after every lookup has succeeded.
   */
  private ActivityQuckBinding(@NonNull LinearLayout rootView, @NonNull TextView count,
      @NonNull TextView price, @NonNull RelativeLayout rlCount, @NonNull RelativeLayout rlPrice,
      @NonNull UiSwitch sw1, @NonNull UiSwitch sw2, @NonNull TextView sw2Name,
      @NonNull TitleBarLayout titleBar, @NonNull TextView unit) {
    this.rootView = rootView;
    this.count = count;
    this.price = price;
    this.rlCount = rlCount;
    this.rlPrice = rlPrice;
    this.sw1 = sw1;
    this.sw2 = sw2;
    this.sw2Name = sw2Name;
    this.titleBar = titleBar;
    this.unit = unit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityQuckBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root comes back detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityQuckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when present, only supplies layout params while the layout is inflated; the flag
    // below decides whether the root is attached.
    View root = inflater.inflate(R.layout.activity_quck, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true, and then parent must be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityQuckBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so the missing view can be named in the exception.
    int id;
    // A null lookup breaks out of this block to the throw, with id holding the view that was not
    // found.
    missingId: {
      id = R.id.count;
      TextView count = ViewBindings.findChildViewById(rootView, id);
      if (count == null) {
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

      id = R.id.rl_price;
      RelativeLayout rlPrice = ViewBindings.findChildViewById(rootView, id);
      if (rlPrice == null) {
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

      // sw2_name is an id separate from sw2, and the layout must contain both.
      id = R.id.sw2_name;
      TextView sw2Name = ViewBindings.findChildViewById(rootView, id);
      if (sw2Name == null) {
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

      // The cast requires the layout root to be a LinearLayout, or it throws ClassCastException.
      return new ActivityQuckBinding((LinearLayout) rootView, count, price, rlCount, rlPrice, sw1,
          sw2, sw2Name, titleBar, unit);
    }
    // Example: with price missing, count is found, id becomes R.id.price, and the message ends in
    // id/price.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
