/*
 * Binds the views of the activity_picture_role layout to typed fields. The inflate methods build
 * the view tree and pass its root to bind, and bind can also be called on a tree inflated
 * elsewhere. bind looks up eleven required ids in a fixed order. It either returns an instance
 * holding all of them or throws naming the first id it could not find.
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

/**
 * The only constructor is private and is called only from bind, so every field of an existing
 * instance is non-null.
 */
public final class ActivityPictureRoleBinding implements ViewBinding {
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
  public final RelativeLayout rlLong;

  @NonNull
  public final TextView serviceDuration;

  @NonNull
  public final UiSwitch sw1;

  @NonNull
  public final UiSwitch sw2;

  @NonNull
  public final UiSwitch sw3;

  @NonNull
  public final TitleBarLayout titleBar;

  private ActivityPictureRoleBinding(@NonNull LinearLayout rootView, @NonNull TextView etPrice1,
      @NonNull TextView etPrice2, @NonNull TextView etPrice3, @NonNull TextView etUnm1,
      @NonNull TextView etUnm2, @NonNull RelativeLayout rlLong, @NonNull TextView serviceDuration,
      @NonNull UiSwitch sw1, @NonNull UiSwitch sw2, @NonNull UiSwitch sw3,
      @NonNull TitleBarLayout titleBar) {
    this.rootView = rootView;
    this.etPrice1 = etPrice1;
    this.etPrice2 = etPrice2;
    this.etPrice3 = etPrice3;
    this.etUnm1 = etUnm1;
    this.etUnm2 = etUnm2;
    this.rlLong = rlLong;
    this.serviceDuration = serviceDuration;
    this.sw1 = sw1;
    this.sw2 = sw2;
    this.sw3 = sw3;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPictureRoleBinding inflate(@NonNull LayoutInflater inflater) {
    // The tree has no parent, so the root gets no layout params from a container, and the caller
    // places getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPictureRoleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root, which bind needs; with true it
    // would return the parent instead. The parent, if given, still supplies layout params.
    View root = inflater.inflate(R.layout.activity_picture_role, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent, since addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPictureRoleBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The id is stored before each lookup, so a break leaves it on the view just missed. Example:
    // if et_price1 and et_price2 are found but et_price3 is not, the break runs with id equal to
    // R.id.et_price3, and et_unm1 and the later ids are never checked.
    missingId: {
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

      id = R.id.title_bar;
      TitleBarLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      return new ActivityPictureRoleBinding((LinearLayout) rootView, etPrice1, etPrice2, etPrice3,
          etUnm1, etUnm2, rlLong, serviceDuration, sw1, sw2, sw3, titleBar);
    }
    // getResourceName gives the full name, such as com.selvovel.healthlittle:id/et_price3, so the
    // message shows a readable name instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
