/*
 * Gives typed access to the eight child views of the activity_change_tel layout, which has a
 * LinearLayout root. The children are a Button, two EditTexts, a TitleBarLayout and four
 * TextViews. The inflate overloads build the tree and hand it to bind. bind resolves each child in
 * a fixed order, casts the root last, and either returns one immutable binding or throws, naming
 * the first id it could not find.
 */
package com.selvovel.healthlittle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selvovel.healthlittle.R;
import com.selvovel.healthlittle.widget.titlebar.TitleBarLayout;

public final class ActivityChangeTelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btCode;

  @NonNull
  public final EditText edLogin;

  @NonNull
  public final EditText etCode;

  @NonNull
  public final TitleBarLayout titleBar;

  @NonNull
  public final TextView tvBindSumit;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvPhoneCode;

  @NonNull
  public final TextView tvPhoneShow;

  /**
   * Private and called only from bind, after every lookup has succeeded, so none of the nine
   * stored references is null.
   */
  private ActivityChangeTelBinding(@NonNull LinearLayout rootView, @NonNull Button btCode,
      @NonNull EditText edLogin, @NonNull EditText etCode, @NonNull TitleBarLayout titleBar,
      @NonNull TextView tvBindSumit, @NonNull TextView tvPhone, @NonNull TextView tvPhoneCode,
      @NonNull TextView tvPhoneShow) {
    this.rootView = rootView;
    this.btCode = btCode;
    this.edLogin = edLogin;
    this.etCode = etCode;
    this.titleBar = titleBar;
    this.tvBindSumit = tvBindSumit;
    this.tvPhone = tvPhone;
    this.tvPhoneCode = tvPhoneCode;
    this.tvPhoneShow = tvPhoneShow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChangeTelBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, leaving the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChangeTelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so the inflated root is what bind receives. A
    // non-null parent still supplies layout params, and the root is added below. A true
    // attachToParent with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_change_tel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChangeTelBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one ends in the exception below.
    int id;
    missingId: {
      id = R.id.bt_code;
      // btCode is looked up as a Button, so the layout must declare this id on a Button or a
      // subclass, or the assignment throws ClassCastException.
      Button btCode = ViewBindings.findChildViewById(rootView, id);
      if (btCode == null) {
        break missingId;
      }

      id = R.id.ed_login;
      EditText edLogin = ViewBindings.findChildViewById(rootView, id);
      if (edLogin == null) {
        break missingId;
      }

      id = R.id.et_code;
      // ed_login and et_code are both EditTexts but are distinct ids, so each must be present on
      // its own.
      EditText etCode = ViewBindings.findChildViewById(rootView, id);
      if (etCode == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBarLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_bind_sumit;
      TextView tvBindSumit = ViewBindings.findChildViewById(rootView, id);
      if (tvBindSumit == null) {
        break missingId;
      }

      id = R.id.tv_phone;
      TextView tvPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.tv_phone_code;
      TextView tvPhoneCode = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneCode == null) {
        break missingId;
      }

      id = R.id.tv_phone_show;
      TextView tvPhoneShow = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneShow == null) {
        break missingId;
      }

      // Casting to LinearLayout only after all eight children are found means a missing child is
      // reported ahead of a wrong root type.
      return new ActivityChangeTelBinding((LinearLayout) rootView, btCode, edLogin, etCode,
          titleBar, tvBindSumit, tvPhone, tvPhoneCode, tvPhoneShow);
    }
    // id is reassigned before each lookup and the block ends at the first failure, so it names
    // that child. For example, if et_code and tv_phone are both missing, et_code is checked first
    // and named, and tv_phone is never tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
