/*
 * Binds the nineteen required views of the activity_prescription_order layout to public final
 * fields; these are RelativeLayouts, LinearLayouts and TextViews. Callers get an instance from
 * inflate, which builds the tree and calls bind, or from bind on an existing tree. bind walks the
 * ids in a fixed order, stops at the first one that is absent, and throws with its name. Only when
 * all nineteen are found does it build the object.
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

/**
 * The only constructor is private, so an instance implies all nineteen lookups succeeded, and its
 * fields never change afterwards.
 */
public final class ActivityPrescriptionOrderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout finish;

  @NonNull
  public final LinearLayout llMoney;

  /**
   * Declared as a TextView, so the view with id ll_price must be a TextView or a subclass of it.
   */
  @NonNull
  public final TextView llPrice;

  @NonNull
  public final LinearLayout llRc1;

  @NonNull
  public final LinearLayout llResult;

  @NonNull
  public final RelativeLayout reSeeCode;

  @NonNull
  public final RelativeLayout rlReopenPrescription;

  @NonNull
  public final RelativeLayout rlSeeDatils;

  @NonNull
  public final LinearLayout service;

  @NonNull
  public final TextView serviceMoney;

  @NonNull
  public final TextView serviceTv;

  @NonNull
  public final TextView tvFrom;

  @NonNull
  public final TextView tvList;

  @NonNull
  public final TextView tvMoney;

  @NonNull
  public final TextView tvMun;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvResult;

  @NonNull
  public final TextView tvSumint;

  @NonNull
  public final TextView tvTime;

  /**
   * Only stores the references; no views are looked up or changed here.
   */
  private ActivityPrescriptionOrderBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout finish, @NonNull LinearLayout llMoney, @NonNull TextView llPrice,
      @NonNull LinearLayout llRc1, @NonNull LinearLayout llResult,
      @NonNull RelativeLayout reSeeCode, @NonNull RelativeLayout rlReopenPrescription,
      @NonNull RelativeLayout rlSeeDatils, @NonNull LinearLayout service,
      @NonNull TextView serviceMoney, @NonNull TextView serviceTv, @NonNull TextView tvFrom,
      @NonNull TextView tvList, @NonNull TextView tvMoney, @NonNull TextView tvMun,
      @NonNull TextView tvPrice, @NonNull TextView tvResult, @NonNull TextView tvSumint,
      @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.finish = finish;
    this.llMoney = llMoney;
    this.llPrice = llPrice;
    this.llRc1 = llRc1;
    this.llResult = llResult;
    this.reSeeCode = reSeeCode;
    this.rlReopenPrescription = rlReopenPrescription;
    this.rlSeeDatils = rlSeeDatils;
    this.service = service;
    this.serviceMoney = serviceMoney;
    this.serviceTv = serviceTv;
    this.tvFrom = tvFrom;
    this.tvList = tvList;
    this.tvMoney = tvMoney;
    this.tvMun = tvMun;
    this.tvPrice = tvPrice;
    this.tvResult = tvResult;
    this.tvSumint = tvSumint;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPrescriptionOrderBinding inflate(@NonNull LayoutInflater inflater) {
    // Yields a tree with no parent, so the caller must attach getRoot() itself before it is shown.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPrescriptionOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the layout's root, not the parent. That root is what bind
    // searches and what getRoot later returns.
    View root = inflater.inflate(R.layout.activity_prescription_order, parent, false);
    if (attachToParent) {
      // A true flag requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPrescriptionOrderBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each id is assigned before its lookup, so after a break it names the view that was missing.
    // Example: with finish, ll_money and ll_price present but ll_rc1 absent, the break runs with
    // id equal to R.id.ll_rc1, and the fifteen later ids are never looked up.
    missingId: {
      id = R.id.finish;
      // findChildViewById is generic, so the declared type of the local decides the cast. A view
      // with the right id but a different class fails with ClassCastException, not with the
      // missing-view message.
      RelativeLayout finish = ViewBindings.findChildViewById(rootView, id);
      if (finish == null) {
        break missingId;
      }

      id = R.id.ll_money;
      LinearLayout llMoney = ViewBindings.findChildViewById(rootView, id);
      if (llMoney == null) {
        break missingId;
      }

      id = R.id.ll_price;
      TextView llPrice = ViewBindings.findChildViewById(rootView, id);
      if (llPrice == null) {
        break missingId;
      }

      id = R.id.ll_rc1;
      LinearLayout llRc1 = ViewBindings.findChildViewById(rootView, id);
      if (llRc1 == null) {
        break missingId;
      }

      id = R.id.ll_result;
      LinearLayout llResult = ViewBindings.findChildViewById(rootView, id);
      if (llResult == null) {
        break missingId;
      }

      id = R.id.re_see_code;
      RelativeLayout reSeeCode = ViewBindings.findChildViewById(rootView, id);
      if (reSeeCode == null) {
        break missingId;
      }

      id = R.id.rl_reopen_prescription;
      RelativeLayout rlReopenPrescription = ViewBindings.findChildViewById(rootView, id);
      if (rlReopenPrescription == null) {
        break missingId;
      }

      id = R.id.rl_see_datils;
      RelativeLayout rlSeeDatils = ViewBindings.findChildViewById(rootView, id);
      if (rlSeeDatils == null) {
        break missingId;
      }

      id = R.id.service;
      LinearLayout service = ViewBindings.findChildViewById(rootView, id);
      if (service == null) {
        break missingId;
      }

      id = R.id.service_money;
      TextView serviceMoney = ViewBindings.findChildViewById(rootView, id);
      if (serviceMoney == null) {
        break missingId;
      }

      id = R.id.service_tv;
      TextView serviceTv = ViewBindings.findChildViewById(rootView, id);
      if (serviceTv == null) {
        break missingId;
      }

      id = R.id.tv_from;
      TextView tvFrom = ViewBindings.findChildViewById(rootView, id);
      if (tvFrom == null) {
        break missingId;
      }

      id = R.id.tv_list;
      TextView tvList = ViewBindings.findChildViewById(rootView, id);
      if (tvList == null) {
        break missingId;
      }

      id = R.id.tv_money;
      TextView tvMoney = ViewBindings.findChildViewById(rootView, id);
      if (tvMoney == null) {
        break missingId;
      }

      id = R.id.tv_mun;
      TextView tvMun = ViewBindings.findChildViewById(rootView, id);
      if (tvMun == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_result;
      TextView tvResult = ViewBindings.findChildViewById(rootView, id);
      if (tvResult == null) {
        break missingId;
      }

      id = R.id.tv_sumint;
      TextView tvSumint = ViewBindings.findChildViewById(rootView, id);
      if (tvSumint == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // The root cast requires the layout's top element to be a LinearLayout. The argument order
      // must match the constructor's parameter list, since many neighbouring parameters share a
      // type and a swap would still compile.
      return new ActivityPrescriptionOrderBinding((LinearLayout) rootView, finish, llMoney, llPrice,
          llRc1, llResult, reSeeCode, rlReopenPrescription, rlSeeDatils, service, serviceMoney,
          serviceTv, tvFrom, tvList, tvMoney, tvMun, tvPrice, tvResult, tvSumint, tvTime);
    }
    // The full resource name, such as com.selvovel.healthlittle:id/ll_rc1, makes the exception
    // text point at the layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
