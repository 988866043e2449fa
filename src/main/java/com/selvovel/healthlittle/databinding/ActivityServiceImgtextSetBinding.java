/*
 * Binds the activity_service_imgtext_set layout to fifteen typed child-view fields plus its root
 * LinearLayout. A caller either inflates through one of the inflate overloads, which ends in bind,
 * or calls bind directly on a root it already has. bind fetches each child by id in a fixed
 * sequence and gives up at the first one it cannot find. It then reports that id's resource name
 * in a NullPointerException instead of returning a partly filled binding. Because of this check, a
 * binding that does exist has a non-null view in every field.
 */
package com.selvovel.healthlittle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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

public final class ActivityServiceImgtextSetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView etPrice1;

  @NonNull
  public final TextView etPrice2;

  @NonNull
  public final TextView etPrice3;

  @NonNull
  public final TextView etUnm1;

  @NonNull
  public final TextView etUnm2;

  @NonNull
  public final ImageView iv;

  @NonNull
  public final RelativeLayout rlLong;

  @NonNull
  public final RelativeLayout rlType;

  @NonNull
  public final TextView serviceDuration;

  @NonNull
  public final UiSwitch sw1;

  @NonNull
  public final UiSwitch sw2;

  @NonNull
  public final UiSwitch sw3;

  @NonNull
  public final UiSwitch sws;

  @NonNull
  public final TitleBarLayout titleBar;

  @NonNull
  public final TextView type;

  /**
   * Only bind calls this, after every lookup has returned a view, so no field here can be null.
   */
  private ActivityServiceImgtextSetBinding(@NonNull LinearLayout rootView,
      @NonNull TextView etPrice1, @NonNull TextView etPrice2, @NonNull TextView etPrice3,
      @NonNull TextView etUnm1, @NonNull TextView etUnm2, @NonNull ImageView iv,
      @NonNull RelativeLayout rlLong, @NonNull RelativeLayout rlType,
      @NonNull TextView serviceDuration, @NonNull UiSwitch sw1, @NonNull UiSwitch sw2,
      @NonNull UiSwitch sw3, @NonNull UiSwitch sws, @NonNull TitleBarLayout titleBar,
      @NonNull TextView type) {
    this.rootView = rootView;
    this.etPrice1 = etPrice1;
    this.etPrice2 = etPrice2;
    this.etPrice3 = etPrice3;
    this.etUnm1 = etUnm1;
    this.etUnm2 = etUnm2;
    this.iv = iv;
    this.rlLong = rlLong;
    this.rlType = rlType;
    this.serviceDuration = serviceDuration;
    this.sw1 = sw1;
    this.sw2 = sw2;
    this.sw3 = sw3;
    this.sws = sws;
    this.titleBar = titleBar;
    this.type = type;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityServiceImgtextSetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityServiceImgtextSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false for attachment makes the inflater return the layout root itself. The parent,
    // when given, is still used to create the root's layout params.
    View root = inflater.inflate(R.layout.activity_service_imgtext_set, parent, false);
    if (attachToParent) {
      // Manual attachment follows inflation so that the value passed to bind is the layout root,
      // not the parent container.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityServiceImgtextSetBinding bind(@NonNull View rootView) {
    // Updated before every lookup, so the failure path after the block knows which id was not
    // found.
    int id;
    // A labeled block instead of nested ifs: any null lookup breaks out to the throw, and only a
    // complete pass reaches the return inside it.
    missingId: {
      id = R.id.et_price1;
      // findChildViewById is generic, so its result is cast to the declared type on assignment; a
      // view with this id but an unrelated class would throw ClassCastException rather than return
      // null.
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

      // The only ImageView in this binding; the checks before it must all pass for this lookup to
      // run, so an earlier missing view is the one reported.
      id = R.id.iv;
      ImageView iv = ViewBindings.findChildViewById(rootView, id);
      if (iv == null) {
        break missingId;
      }

      id = R.id.rl_long;
      RelativeLayout rlLong = ViewBindings.findChildViewById(rootView, id);
      if (rlLong == null) {
        break missingId;
      }

      id = R.id.rl_type;
      RelativeLayout rlType = ViewBindings.findChildViewById(rootView, id);
      if (rlType == null) {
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

      id = R.id.sws;
      UiSwitch sws = ViewBindings.findChildViewById(rootView, id);
      if (sws == null) {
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

      // All fifteen views were found, so the constructor gets non-null values; rootView must be a
      // LinearLayout or the cast fails.
      return new ActivityServiceImgtextSetBinding((LinearLayout) rootView, etPrice1, etPrice2,
          etPrice3, etUnm1, etUnm2, iv, rlLong, rlType, serviceDuration, sw1, sw2, sw3, sws,
          titleBar, type);
    }
    // Resolves the last attempted id to its resource name, of the form package:id/entry; for
    // example, if sw2 is absent the message ends in id/sw2.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
