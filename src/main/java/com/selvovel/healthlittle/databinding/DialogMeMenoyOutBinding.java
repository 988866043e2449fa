/*
 * Binds the dialog_me_menoy_out layout, which has a RelativeLayout root holding four
 * RelativeLayout children, four image views and three text views, plus llBackground as the root
 * itself. Both inflate overloads end in bind. bind resolves eleven IDs in a fixed order and builds
 * the instance only if every one is found; otherwise it throws, naming the first absent ID. All
 * fields are final and set once, so the binding stays tied to a single inflated tree.
 */
package com.selvovel.healthlittle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selvovel.healthlittle.R;

public final class DialogMeMenoyOutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Declared as a RelativeLayout, not a text view, so the view with ID cancel must be a
   * RelativeLayout for the typed lookup to succeed.
   */
  @NonNull
  public final RelativeLayout cancel;

  @NonNull
  public final ImageView cardRightShow;

  @NonNull
  public final ImageView imWx;

  @NonNull
  public final ImageView imgBank;

  /**
   * This is the same RelativeLayout as rootView, obtained without an ID lookup.
   */
  @NonNull
  public final RelativeLayout llBackground;

  @NonNull
  public final RelativeLayout rlAdd;

  @NonNull
  public final RelativeLayout rlCardRightShow;

  @NonNull
  public final RelativeLayout rlWxRightShow;

  @NonNull
  public final TextView submit;

  @NonNull
  public final TextView tvBank;

  @NonNull
  public final TextView tvWx;

  @NonNull
  public final ImageView wxRightShow;

  /**
   * The argument order here must match the call at the end of bind. Many parameters share a type,
   * so a swap would still compile.
   */
  private DialogMeMenoyOutBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout cancel, @NonNull ImageView cardRightShow, @NonNull ImageView imWx,
      @NonNull ImageView imgBank, @NonNull RelativeLayout llBackground,
      @NonNull RelativeLayout rlAdd, @NonNull RelativeLayout rlCardRightShow,
      @NonNull RelativeLayout rlWxRightShow, @NonNull TextView submit, @NonNull TextView tvBank,
      @NonNull TextView tvWx, @NonNull ImageView wxRightShow) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.cardRightShow = cardRightShow;
    this.imWx = imWx;
    this.imgBank = imgBank;
    this.llBackground = llBackground;
    this.rlAdd = rlAdd;
    this.rlCardRightShow = rlCardRightShow;
    this.rlWxRightShow = rlWxRightShow;
    this.submit = submit;
    this.tvBank = tvBank;
    this.tvWx = tvWx;
    this.wxRightShow = wxRightShow;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMeMenoyOutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation is done with the attach flag false, so parent only shapes the layout parameters. If
   * attachToParent is true, addView is then called, which requires parent to be non-null.
   */
  @NonNull
  public static DialogMeMenoyOutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_me_menoy_out, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMeMenoyOutBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its ID.
    int id;
    // Lookups run cancel, card_right_show, im_wx, img_bank, rl_add, rl_card_right_show,
    // rl_wx_right_show, submit, tv_bank, tv_wx, wx_right_show. If the layout lacks both im_wx and
    // tv_bank, id holds R.id.im_wx at the break, so only im_wx is named.
    missingId: {
      id = R.id.cancel;
      RelativeLayout cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.card_right_show;
      ImageView cardRightShow = ViewBindings.findChildViewById(rootView, id);
      if (cardRightShow == null) {
        break missingId;
      }

      id = R.id.im_wx;
      ImageView imWx = ViewBindings.findChildViewById(rootView, id);
      if (imWx == null) {
        break missingId;
      }

      id = R.id.img_bank;
      ImageView imgBank = ViewBindings.findChildViewById(rootView, id);
      if (imgBank == null) {
        break missingId;
      }

      // Setting llBackground leaves id at R.id.img_bank. That is harmless because the next step
      // overwrites id before any lookup can fail.
      RelativeLayout llBackground = (RelativeLayout) rootView;

      id = R.id.rl_add;
      RelativeLayout rlAdd = ViewBindings.findChildViewById(rootView, id);
      if (rlAdd == null) {
        break missingId;
      }

      id = R.id.rl_card_right_show;
      RelativeLayout rlCardRightShow = ViewBindings.findChildViewById(rootView, id);
      if (rlCardRightShow == null) {
        break missingId;
      }

      id = R.id.rl_wx_right_show;
      RelativeLayout rlWxRightShow = ViewBindings.findChildViewById(rootView, id);
      if (rlWxRightShow == null) {
        break missingId;
      }

      id = R.id.submit;
      TextView submit = ViewBindings.findChildViewById(rootView, id);
      if (submit == null) {
        break missingId;
      }

      id = R.id.tv_bank;
      TextView tvBank = ViewBindings.findChildViewById(rootView, id);
      if (tvBank == null) {
        break missingId;
      }

      id = R.id.tv_wx;
      TextView tvWx = ViewBindings.findChildViewById(rootView, id);
      if (tvWx == null) {
        break missingId;
      }

      id = R.id.wx_right_show;
      ImageView wxRightShow = ViewBindings.findChildViewById(rootView, id);
      if (wxRightShow == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order, and the root must be a RelativeLayout
      // for the cast.
      return new DialogMeMenoyOutBinding((RelativeLayout) rootView, cancel, cardRightShow, imWx,
          imgBank, llBackground, rlAdd, rlCardRightShow, rlWxRightShow, submit, tvBank, tvWx,
          wxRightShow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
