/*
 * Binds the activity_verify layout's LinearLayout root and six views under it to typed final
 * fields: a VerifyEditText, a TitleBarLayout and four TextViews. Both inflate overloads inflate
 * the layout detached and pass the root to bind; a caller can also call bind on a root inflated
 * elsewhere. bind finds each view by id in a fixed order and throws at the first one missing, so
 * each field of a built binding is non-null.
 */
package com.selvovel.healthlittle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selvovel.healthlittle.R;
import com.selvovel.healthlittle.widget.titlebar.TitleBarLayout;
import com.selvovel.healthlittle.widget.verifyedittext.VerifyEditText;

public final class ActivityVerifyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final VerifyEditText etCode;

  @NonNull
  public final TitleBarLayout titleBar;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvSendcode;

  @NonNull
  public final TextView tvSubmit;

  @NonNull
  public final TextView tvTime;

  private ActivityVerifyBinding(@NonNull LinearLayout rootView, @NonNull VerifyEditText etCode,
      @NonNull TitleBarLayout titleBar, @NonNull TextView tvPhone, @NonNull TextView tvSendcode,
      @NonNull TextView tvSubmit, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.etCode = etCode;
    this.titleBar = titleBar;
    this.tvPhone = tvPhone;
    this.tvSendcode = tvSendcode;
    this.tvSubmit = tvSubmit;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVerifyBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the inflated root without layout params, so its layout_ size attributes
    // from the XML are not applied until it is added to a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVerifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params here; attaching is done by addView below,
    // and that requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_verify, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVerifyBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup, so a null result that breaks out leaves id naming the missing
    // view. If tv_phone and tv_time were both absent, only tv_phone would be reported, because it
    // is checked first.
    missingId: {
      id = R.id.et_code;
      // The view under et_code must be a VerifyEditText or a subclass of it; another class fails
      // the cast here with ClassCastException.
      VerifyEditText etCode = ViewBindings.findChildViewById(rootView, id);
      if (etCode == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBarLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_phone;
      TextView tvPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.tv_sendcode;
      TextView tvSendcode = ViewBindings.findChildViewById(rootView, id);
      if (tvSendcode == null) {
        break missingId;
      }

      id = R.id.tv_submit;
      TextView tvSubmit = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmit == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new ActivityVerifyBinding((LinearLayout) rootView, etCode, titleBar, tvPhone,
          tvSendcode, tvSubmit, tvTime);
    }
    // getResourceName turns the failed id into its package:id/entry name, so a missing tv_submit
    // produces a message ending in id/tv_submit.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
