/*
 * Gives typed access to the 24 child views of the activity_invite_patient layout, whose root is a
 * LinearLayout. Either inflate overload reads the layout and passes its root to bind. bind looks
 * up each child by resource id in a fixed order and hands all of them to the private constructor.
 * The resulting object holds only final references and never changes; callers reach the root
 * through getRoot and the children through the public fields. bind stops at the first id it cannot
 * find and throws, so no instance ever holds a missing view.
 */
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

public final class ActivityInvitePatientBinding implements ViewBinding {
  /**
   * Holds the same view that bind received, cast to LinearLayout; it is kept private and exposed
   * only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field below holds one child that bind found under the root. None can be null,
   * because bind throws instead of constructing an instance with a missing view.
   */
  @NonNull
  public final TextView dcorNum;

  @NonNull
  public final TextView dcorTips;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final RelativeLayout finish;

  @NonNull
  public final ImageView imPhone;

  @NonNull
  public final ImageView imWx;

  @NonNull
  public final ImageView ivImg;

  @NonNull
  public final ImageView ivZxing;

  @NonNull
  public final LinearLayout llPhone;

  @NonNull
  public final LinearLayout llPhoneLayout;

  @NonNull
  public final LinearLayout llText;

  @NonNull
  public final LinearLayout llWx;

  @NonNull
  public final LinearLayout llWxLayout;

  @NonNull
  public final TextView phoneMsg;

  @NonNull
  public final RelativeLayout rlZxing;

  @NonNull
  public final RelativeLayout saveAl;

  @NonNull
  public final TextView send;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvPosition;

  @NonNull
  public final TextView tvWorkUnit;

  @NonNull
  public final TextView tvWx;

  @NonNull
  public final TextView tvtag;

  @NonNull
  public final TextView wxMsg;

  /**
   * Private, so every instance comes from bind, which has already checked each argument for null;
   * the constructor only stores references and does no lookups.
   */
  private ActivityInvitePatientBinding(@NonNull LinearLayout rootView, @NonNull TextView dcorNum,
      @NonNull TextView dcorTips, @NonNull EditText etPhone, @NonNull RelativeLayout finish,
      @NonNull ImageView imPhone, @NonNull ImageView imWx, @NonNull ImageView ivImg,
      @NonNull ImageView ivZxing, @NonNull LinearLayout llPhone, @NonNull LinearLayout llPhoneLayout,
      @NonNull LinearLayout llText, @NonNull LinearLayout llWx, @NonNull LinearLayout llWxLayout,
      @NonNull TextView phoneMsg, @NonNull RelativeLayout rlZxing, @NonNull RelativeLayout saveAl,
      @NonNull TextView send, @NonNull TextView tvName, @NonNull TextView tvPhone,
      @NonNull TextView tvPosition, @NonNull TextView tvWorkUnit, @NonNull TextView tvWx,
      @NonNull TextView tvtag, @NonNull TextView wxMsg) {
    this.rootView = rootView;
    this.dcorNum = dcorNum;
    this.dcorTips = dcorTips;
    this.etPhone = etPhone;
    this.finish = finish;
    this.imPhone = imPhone;
    this.imWx = imWx;
    this.ivImg = ivImg;
    this.ivZxing = ivZxing;
    this.llPhone = llPhone;
    this.llPhoneLayout = llPhoneLayout;
    this.llText = llText;
    this.llWx = llWx;
    this.llWxLayout = llWxLayout;
    this.phoneMsg = phoneMsg;
    this.rlZxing = rlZxing;
    this.saveAl = saveAl;
    this.send = send;
    this.tvName = tvName;
    this.tvPhone = tvPhone;
    this.tvPosition = tvPosition;
    this.tvWorkUnit = tvWorkUnit;
    this.tvWx = tvWx;
    this.tvtag = tvtag;
    this.wxMsg = wxMsg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInvitePatientBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes parent to the inflater only so the root's layout attributes become layout params for
   * that parent. The inflater is always told not to attach; attaching, if asked for, is done here
   * with addView, and then bind runs on the root.
   */
  @NonNull
  public static ActivityInvitePatientBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_invite_patient, parent, false);
    // When attachToParent is true, parent must be non-null; otherwise addView is called on null
    // and throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also works on a view inflated elsewhere, as long as it is a LinearLayout and all 24 ids can be
   * found under it. Lookups run in declaration order, and each result is checked before the next
   * lookup starts.
   */
  @NonNull
  public static ActivityInvitePatientBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Each step stores the id before looking it up, so after a break the variable names the view
      // that was missing. For example, if only tv_position were absent, the 19 earlier lookups
      // succeed, and id equals R.id.tv_position when the block is left.
      id = R.id.dcor_num;
      TextView dcorNum = ViewBindings.findChildViewById(rootView, id);
      if (dcorNum == null) {
        break missingId;
      }

      id = R.id.dcor_tips;
      TextView dcorTips = ViewBindings.findChildViewById(rootView, id);
      if (dcorTips == null) {
        break missingId;
      }

      id = R.id.et_phone;
      EditText etPhone = ViewBindings.findChildViewById(rootView, id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.finish;
      RelativeLayout finish = ViewBindings.findChildViewById(rootView, id);
      if (finish == null) {
        break missingId;
      }

      id = R.id.im_phone;
      ImageView imPhone = ViewBindings.findChildViewById(rootView, id);
      if (imPhone == null) {
        break missingId;
      }

      id = R.id.im_wx;
      ImageView imWx = ViewBindings.findChildViewById(rootView, id);
      if (imWx == null) {
        break missingId;
      }

      id = R.id.iv_img;
      ImageView ivImg = ViewBindings.findChildViewById(rootView, id);
      if (ivImg == null) {
        break missingId;
      }

      id = R.id.iv_zxing;
      ImageView ivZxing = ViewBindings.findChildViewById(rootView, id);
      if (ivZxing == null) {
        break missingId;
      }

      id = R.id.ll_phone;
      LinearLayout llPhone = ViewBindings.findChildViewById(rootView, id);
      if (llPhone == null) {
        break missingId;
      }

      id = R.id.ll_phone_layout;
      LinearLayout llPhoneLayout = ViewBindings.findChildViewById(rootView, id);
      if (llPhoneLayout == null) {
        break missingId;
      }

      id = R.id.ll_text;
      LinearLayout llText = ViewBindings.findChildViewById(rootView, id);
      if (llText == null) {
        break missingId;
      }

      id = R.id.ll_wx;
      LinearLayout llWx = ViewBindings.findChildViewById(rootView, id);
      if (llWx == null) {
        break missingId;
      }

      id = R.id.ll_wx_layout;
      LinearLayout llWxLayout = ViewBindings.findChildViewById(rootView, id);
      if (llWxLayout == null) {
        break missingId;
      }

      id = R.id.phone_msg;
      TextView phoneMsg = ViewBindings.findChildViewById(rootView, id);
      if (phoneMsg == null) {
        break missingId;
      }

      id = R.id.rl_zxing;
      RelativeLayout rlZxing = ViewBindings.findChildViewById(rootView, id);
      if (rlZxing == null) {
        break missingId;
      }

      id = R.id.save_al;
      RelativeLayout saveAl = ViewBindings.findChildViewById(rootView, id);
      if (saveAl == null) {
        break missingId;
      }

      id = R.id.send;
      TextView send = ViewBindings.findChildViewById(rootView, id);
      if (send == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_phone;
      TextView tvPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.tv_position;
      TextView tvPosition = ViewBindings.findChildViewById(rootView, id);
      if (tvPosition == null) {
        break missingId;
      }

      id = R.id.tv_work_unit;
      TextView tvWorkUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvWorkUnit == null) {
        break missingId;
      }

      id = R.id.tv_wx;
      TextView tvWx = ViewBindings.findChildViewById(rootView, id);
      if (tvWx == null) {
        break missingId;
      }

      id = R.id.tvtag;
      TextView tvtag = ViewBindings.findChildViewById(rootView, id);
      if (tvtag == null) {
        break missingId;
      }

      id = R.id.wx_msg;
      TextView wxMsg = ViewBindings.findChildViewById(rootView, id);
      if (wxMsg == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The cast still throws ClassCastException if the
      // root passed to bind is not a LinearLayout, even though all children were found.
      return new ActivityInvitePatientBinding((LinearLayout) rootView, dcorNum, dcorTips, etPhone,
          finish, imPhone, imWx, ivImg, ivZxing, llPhone, llPhoneLayout, llText, llWx, llWxLayout,
          phoneMsg, rlZxing, saveAl, send, tvName, tvPhone, tvPosition, tvWorkUnit, tvWx, tvtag,
          wxMsg);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full name of the
    // form package:type/entry, and the message carries that name, so the error says which view the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
