package com.selvovel.healthlittle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selvovel.healthlittle.R;
import com.selvovel.healthlittle.widget.titlebar.TitleBarLayout;

/**
 * A view binding class for the layout file {@code activity_im_scale_pay.xml}.
 * <p>
 * The class provides direct view references for the root view and all views with IDs.
 * </p>
 */
public final class ActivityImScalePayBinding implements ViewBinding {
  /**
   * The root has no id check. bind's cast to LinearLayout is the only thing tying this field's
   * type to the layout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etPayPrice;

  @NonNull
  public final RelativeLayout fir;

  @NonNull
  public final ImageView imPay;

  @NonNull
  public final ImageView imUnpay;

  @NonNull
  public final RelativeLayout rlAllowed;

  @NonNull
  public final RelativeLayout rlPay;

  @NonNull
  public final RelativeLayout rlUnpay;

  @NonNull
  public final TitleBarLayout titleBar;

  @NonNull
  public final TextView ttt;

  @NonNull
  public final TextView tvAllowed;

  @NonNull
  public final TextView tvSubmit;

  @NonNull
  public final TextView tvTips;

  /**
   * Called solely by bind after every required view was found, which keeps all fields non-null.
   */
  private ActivityImScalePayBinding(@NonNull LinearLayout rootView, @NonNull EditText etPayPrice,
      @NonNull RelativeLayout fir, @NonNull ImageView imPay, @NonNull ImageView imUnpay,
      @NonNull RelativeLayout rlAllowed, @NonNull RelativeLayout rlPay,
      @NonNull RelativeLayout rlUnpay, @NonNull TitleBarLayout titleBar, @NonNull TextView ttt,
      @NonNull TextView tvAllowed, @NonNull TextView tvSubmit, @NonNull TextView tvTips) {
    this.rootView = rootView;
    this.etPayPrice = etPayPrice;
    this.fir = fir;
    this.imPay = imPay;
    this.imUnpay = imUnpay;
    this.rlAllowed = rlAllowed;
    this.rlPay = rlPay;
    this.rlUnpay = rlUnpay;
    this.titleBar = titleBar;
    this.ttt = ttt;
    this.tvAllowed = tvAllowed;
    this.tvSubmit = tvSubmit;
    this.tvTips = tvTips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityImScalePayBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is supplied, so the root is returned unattached and without parent-resolved layout
    // params.
    return inflate(inflater, null, false);
  }

  /**
   * Inflates a new instance of {@link ActivityImScalePayBinding} from the provided
   * {@link LayoutInflater}, optionally adding it to a parent view.
   *
   * @param inflater The {@link LayoutInflater} used to inflate the layout file.
   * @param parent   The parent view to add the layout to, or null if not needed.
   * @param attachToParent Whether to add the inflated view to its parent.
   *
   * @return A new instance of {@link ActivityImScalePayBinding}.
   */
  @NonNull
  public static ActivityImScalePayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value as the inflated root; passing true would return parent.
    // Attaching happens in the next step.
    View root = inflater.inflate(R.layout.activity_im_scale_pay, parent, false);
    // attachToParent true requires a non-null parent, otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds an existing {@link View} hierarchy to create a new instance of
   * {@link ActivityImScalePayBinding}.
   *
   * @param rootView The root {@link View} of the layout.
   *
   * @return A new instance of {@link ActivityImScalePayBinding}.
   */
  @NonNull
  public static ActivityImScalePayBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the failure message can name the missing view.
    int id;
    // Each failed lookup breaks here with id still set. The constructor is skipped and the
    // exception below names that id. Lookups are checked in this order, so only the first missing
    // view in this sequence is reported.
    missingId: {
      id = R.id.et_pay_price;
      EditText etPayPrice = ViewBindings.findChildViewById(rootView, id);
      if (etPayPrice == null) {
        break missingId;
      }

      id = R.id.fir;
      RelativeLayout fir = ViewBindings.findChildViewById(rootView, id);
      if (fir == null) {
        break missingId;
      }

      id = R.id.im_pay;
      ImageView imPay = ViewBindings.findChildViewById(rootView, id);
      if (imPay == null) {
        break missingId;
      }

      id = R.id.im_unpay;
      ImageView imUnpay = ViewBindings.findChildViewById(rootView, id);
      if (imUnpay == null) {
        break missingId;
      }

      id = R.id.rl_allowed;
      RelativeLayout rlAllowed = ViewBindings.findChildViewById(rootView, id);
      if (rlAllowed == null) {
        break missingId;
      }

      id = R.id.rl_pay;
      RelativeLayout rlPay = ViewBindings.findChildViewById(rootView, id);
      if (rlPay == null) {
        break missingId;
      }

      id = R.id.rl_unpay;
      RelativeLayout rlUnpay = ViewBindings.findChildViewById(rootView, id);
      if (rlUnpay == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBarLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.ttt;
      TextView ttt = ViewBindings.findChildViewById(rootView, id);
      if (ttt == null) {
        break missingId;
      }

      id = R.id.tv_allowed;
      TextView tvAllowed = ViewBindings.findChildViewById(rootView, id);
      if (tvAllowed == null) {
        break missingId;
      }

      id = R.id.tv_submit;
      TextView tvSubmit = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmit == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      // Throws ClassCastException if the root passed to bind is not a LinearLayout.
      return new ActivityImScalePayBinding((LinearLayout) rootView, etPayPrice, fir, imPay, imUnpay,
          rlAllowed, rlPay, rlUnpay, titleBar, ttt, tvAllowed, tvSubmit, tvTips);
    }
    // This resolves the id to its resource name so the NullPointerException message identifies the
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
