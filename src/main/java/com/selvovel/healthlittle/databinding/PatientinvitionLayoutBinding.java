/*
 * Binds patientinvition_layout, a LinearLayout root exposing eleven child views of mixed types:
 * TextViews, ImageViews, RelativeLayouts and a nested LinearLayout. bind fetches each by id in
 * alphabetical order and gives up at the first missing one with a NullPointerException naming that
 * id. Otherwise it passes all eleven to the private constructor, which stores them in final
 * fields. The inflate overloads create the view tree and always finish through bind, so an
 * instance exists only for a complete layout.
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

public final class PatientinvitionLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dcorNum;

  @NonNull
  public final TextView dcorTips;

  /**
   * Typed as RelativeLayout here, while the del field of the patient_item binding is a TextView;
   * the same id name resolves to whatever view each layout declares.
   */
  @NonNull
  public final RelativeLayout del;

  @NonNull
  public final ImageView ivImg;

  @NonNull
  public final ImageView ivZxing;

  /**
   * Exposed as a container; views inside it that this binding lists are still found by their own
   * ids, since each lookup searches within every child of the root and not only the direct
   * children.
   */
  @NonNull
  public final LinearLayout llText;

  @NonNull
  public final RelativeLayout rlZxing;

  @NonNull
  public final RelativeLayout saveAl;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPosition;

  @NonNull
  public final TextView tvWorkUnit;

  /**
   * Twelve arguments, several of the same type, so the order must match the field order exactly; a
   * swap between two TextViews or two RelativeLayouts would compile and silently cross the fields.
   */
  private PatientinvitionLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView dcorNum,
      @NonNull TextView dcorTips, @NonNull RelativeLayout del, @NonNull ImageView ivImg,
      @NonNull ImageView ivZxing, @NonNull LinearLayout llText, @NonNull RelativeLayout rlZxing,
      @NonNull RelativeLayout saveAl, @NonNull TextView tvName, @NonNull TextView tvPosition,
      @NonNull TextView tvWorkUnit) {
    this.rootView = rootView;
    this.dcorNum = dcorNum;
    this.dcorTips = dcorTips;
    this.del = del;
    this.ivImg = ivImg;
    this.ivZxing = ivZxing;
    this.llText = llText;
    this.rlZxing = rlZxing;
    this.saveAl = saveAl;
    this.tvName = tvName;
    this.tvPosition = tvPosition;
    this.tvWorkUnit = tvWorkUnit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PatientinvitionLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PatientinvitionLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is never attached by the inflater; when attachToParent is true, addView does it,
    // and parent must then be non-null.
    View root = inflater.inflate(R.layout.patientinvition_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PatientinvitionLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Eleven lookups in alphabetical id order; if dcor_tips and tv_name are both absent, id
      // holds R.id.dcor_tips when the block is left, so only that name is reported and the later
      // ids go unchecked.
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

      id = R.id.del;
      RelativeLayout del = ViewBindings.findChildViewById(rootView, id);
      if (del == null) {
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

      id = R.id.ll_text;
      // With mixed types, each typed lookup also acts as a type check: a view under ll_text that
      // is not a LinearLayout fails with ClassCastException here.
      LinearLayout llText = ViewBindings.findChildViewById(rootView, id);
      if (llText == null) {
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

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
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

      // The root cast runs last, after all eleven children were found, and needs the root to be a
      // LinearLayout.
      return new PatientinvitionLayoutBinding((LinearLayout) rootView, dcorNum, dcorTips, del,
          ivImg, ivZxing, llText, rlZxing, saveAl, tvName, tvPosition, tvWorkUnit);
    }
    // Yields the full name, e.g. "com.selvovel.healthlittle:id/tv_work_unit".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
