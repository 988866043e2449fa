/*
 * Wraps the patient invitation layout so its outer LinearLayout and 26 child views can be reached
 * as typed fields without repeated lookups. Callers get an instance either from one of the inflate
 * methods, which inflate the layout and hand the root to bind, or by calling bind directly on a
 * view tree they already hold. bind resolves every child ID in a fixed order and calls the
 * constructor only once all of them are found, so every public field is non-null on any instance
 * that exists. A missing child, or a root of another type, ends the call with an exception instead
 * of producing a partial binding.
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

/**
 * Holds references only; every field is final, so the same view objects stay bound for the whole
 * life of an instance.
 */
public final class ActivityPatientInvitationBinding implements ViewBinding {
  /**
   * The inflated or supplied root, kept private and exposed through getRoot; bind casts it to
   * LinearLayout, so the layout's outermost element must be one.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field is filled by bind from the child with the matching R.id entry, for example
   * dcorNum from R.id.dcor_num.
   */
  @NonNull
  public final TextView dcorNum;

  @NonNull
  public final TextView dcorTips;

  /**
   * The only EditText among the children; if the view with R.id.et_phone is of another type, the
   * implicit cast at its lookup throws ClassCastException.
   */
  @NonNull
  public final EditText etPhone;

  @NonNull
  public final TextView head;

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
  public final RelativeLayout rlFinish;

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
  public final TextView tvRight;

  @NonNull
  public final TextView tvWorkUnit;

  @NonNull
  public final TextView tvWx;

  @NonNull
  public final TextView tvtag;

  @NonNull
  public final TextView wxMsg;

  /**
   * Private, so bind is the only way to create an instance, and it calls this only after all 26
   * lookups have succeeded.
   */
  private ActivityPatientInvitationBinding(@NonNull LinearLayout rootView, @NonNull TextView dcorNum,
      @NonNull TextView dcorTips, @NonNull EditText etPhone, @NonNull TextView head,
      @NonNull ImageView imPhone, @NonNull ImageView imWx, @NonNull ImageView ivImg,
      @NonNull ImageView ivZxing, @NonNull LinearLayout llPhone, @NonNull LinearLayout llPhoneLayout,
      @NonNull LinearLayout llText, @NonNull LinearLayout llWx, @NonNull LinearLayout llWxLayout,
      @NonNull TextView phoneMsg, @NonNull RelativeLayout rlFinish, @NonNull RelativeLayout rlZxing,
      @NonNull RelativeLayout saveAl, @NonNull TextView send, @NonNull TextView tvName,
      @NonNull TextView tvPhone, @NonNull TextView tvPosition, @NonNull TextView tvRight,
      @NonNull TextView tvWorkUnit, @NonNull TextView tvWx, @NonNull TextView tvtag,
      @NonNull TextView wxMsg) {
    this.rootView = rootView;
    this.dcorNum = dcorNum;
    this.dcorTips = dcorTips;
    this.etPhone = etPhone;
    this.head = head;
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
    this.rlFinish = rlFinish;
    this.rlZxing = rlZxing;
    this.saveAl = saveAl;
    this.send = send;
    this.tvName = tvName;
    this.tvPhone = tvPhone;
    this.tvPosition = tvPosition;
    this.tvRight = tvRight;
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
  public static ActivityPatientInvitationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPatientInvitationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while attachToRoot is false lets the inflater build layout params for the
    // root from that parent, yet returns the layout root itself rather than the parent, which is
    // what bind needs.
    View root = inflater.inflate(R.layout.activity_patient_invitation, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPatientInvitationBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block so its resource name can be reported.
    int id;
    // id is set before each lookup, so after a break it names exactly the view that was not found;
    // only the first missing view in this order is reported, even if later ones are also absent.
    missingId: {
      id = R.id.dcor_num;
      // findChildViewById returns null when no descendant of rootView has the ID, and each null
      // check jumps past the constructor to the throw below.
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

      id = R.id.head;
      TextView head = ViewBindings.findChildViewById(rootView, id);
      if (head == null) {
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

      id = R.id.rl_finish;
      RelativeLayout rlFinish = ViewBindings.findChildViewById(rootView, id);
      if (rlFinish == null) {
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

      // Example: if the layout lacks tv_name, the 18 lookups above succeed, id becomes
      // R.id.tv_name, the check below breaks out, and the message ends with that view's resource
      // name.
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

      id = R.id.tv_right;
      TextView tvRight = ViewBindings.findChildViewById(rootView, id);
      if (tvRight == null) {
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

      // Reached only when all 26 lookups returned views; the cast happens after them, so a root
      // that is not a LinearLayout fails here with ClassCastException.
      return new ActivityPatientInvitationBinding((LinearLayout) rootView, dcorNum, dcorTips,
          etPhone, head, imPhone, imWx, ivImg, ivZxing, llPhone, llPhoneLayout, llText, llWx,
          llWxLayout, phoneMsg, rlFinish, rlZxing, saveAl, send, tvName, tvPhone, tvPosition,
          tvRight, tvWorkUnit, tvWx, tvtag, wxMsg);
    }
    // getResourceName turns the numeric ID into its package:type/entry form for the message, and
    // throws Resources.NotFoundException if the ID is not present in the resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
