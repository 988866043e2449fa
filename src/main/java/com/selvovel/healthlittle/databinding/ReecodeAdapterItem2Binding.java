/*
 * Binds the reecode_adapter_item2 layout to typed view references. inflate builds the view tree
 * and passes its root to bind, which looks up fifteen child views by id in a fixed order and hands
 * them, with the root, to the private constructor. Every field is final and non-null, so any
 * instance that gets built holds all of its views. A missing id makes bind throw a
 * NullPointerException naming that id rather than return a partial object. The layout root must be
 * a LinearLayout.
 */
package com.selvovel.healthlittle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selvovel.healthlittle.R;

public final class ReecodeAdapterItem2Binding implements ViewBinding {
  /**
   * Root of the inflated tree. It is kept private and exposed only through getRoot, typed as the
   * LinearLayout that bind casts to.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * ReecodeAdapterItemBinding has no view with this id. It is also the first id that bind checks
   * here.
   */
  @NonNull
  public final TextView agency;

  @NonNull
  public final ImageView imRecodeD1;

  @NonNull
  public final ImageView imRecodeD2;

  @NonNull
  public final ImageView imRecodeD3;

  @NonNull
  public final ImageView imRecodeJiantou;

  @NonNull
  public final TextView moneys;

  @NonNull
  public final TextView tvRecodeMoney;

  @NonNull
  public final TextView tvRecodeO;

  @NonNull
  public final TextView tvRecodeT;

  @NonNull
  public final TextView tvRecodeTime;

  @NonNull
  public final TextView tvRecodeTt;

  @NonNull
  public final TextView tvRecodeZffs;

  @NonNull
  public final TextView tvRecodeZfrs;

  @NonNull
  public final TextView tvRecordSize;

  @NonNull
  public final TextView type;

  /**
   * Private, so instances come only from bind, after each view has been found and null-checked.
   */
  private ReecodeAdapterItem2Binding(@NonNull LinearLayout rootView, @NonNull TextView agency,
      @NonNull ImageView imRecodeD1, @NonNull ImageView imRecodeD2, @NonNull ImageView imRecodeD3,
      @NonNull ImageView imRecodeJiantou, @NonNull TextView moneys,
      @NonNull TextView tvRecodeMoney, @NonNull TextView tvRecodeO, @NonNull TextView tvRecodeT,
      @NonNull TextView tvRecodeTime, @NonNull TextView tvRecodeTt, @NonNull TextView tvRecodeZffs,
      @NonNull TextView tvRecodeZfrs, @NonNull TextView tvRecordSize, @NonNull TextView type) {
    this.rootView = rootView;
    this.agency = agency;
    this.imRecodeD1 = imRecodeD1;
    this.imRecodeD2 = imRecodeD2;
    this.imRecodeD3 = imRecodeD3;
    this.imRecodeJiantou = imRecodeJiantou;
    this.moneys = moneys;
    this.tvRecodeMoney = tvRecodeMoney;
    this.tvRecodeO = tvRecodeO;
    this.tvRecodeT = tvRecodeT;
    this.tvRecodeTime = tvRecodeTime;
    this.tvRecodeTt = tvRecodeTt;
    this.tvRecodeZffs = tvRecodeZffs;
    this.tvRecodeZfrs = tvRecodeZfrs;
    this.tvRecordSize = tvRecordSize;
    this.type = type;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReecodeAdapterItem2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReecodeAdapterItem2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.reecode_adapter_item2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReecodeAdapterItem2Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.agency;
      TextView agency = ViewBindings.findChildViewById(rootView, id);
      if (agency == null) {
        break missingId;
      }

      id = R.id.im_recode_d1;
      ImageView imRecodeD1 = ViewBindings.findChildViewById(rootView, id);
      if (imRecodeD1 == null) {
        break missingId;
      }

      id = R.id.im_recode_d2;
      ImageView imRecodeD2 = ViewBindings.findChildViewById(rootView, id);
      if (imRecodeD2 == null) {
        break missingId;
      }

      id = R.id.im_recode_d3;
      ImageView imRecodeD3 = ViewBindings.findChildViewById(rootView, id);
      if (imRecodeD3 == null) {
        break missingId;
      }

      id = R.id.im_recode_jiantou;
      ImageView imRecodeJiantou = ViewBindings.findChildViewById(rootView, id);
      if (imRecodeJiantou == null) {
        break missingId;
      }

      id = R.id.moneys;
      TextView moneys = ViewBindings.findChildViewById(rootView, id);
      if (moneys == null) {
        break missingId;
      }

      id = R.id.tv_recode_money;
      TextView tvRecodeMoney = ViewBindings.findChildViewById(rootView, id);
      if (tvRecodeMoney == null) {
        break missingId;
      }

      id = R.id.tv_recode_o;
      TextView tvRecodeO = ViewBindings.findChildViewById(rootView, id);
      if (tvRecodeO == null) {
        break missingId;
      }

      id = R.id.tv_recode_t;
      TextView tvRecodeT = ViewBindings.findChildViewById(rootView, id);
      if (tvRecodeT == null) {
        break missingId;
      }

      id = R.id.tv_recode_time;
      TextView tvRecodeTime = ViewBindings.findChildViewById(rootView, id);
      if (tvRecodeTime == null) {
        break missingId;
      }

      id = R.id.tv_recode_tt;
      TextView tvRecodeTt = ViewBindings.findChildViewById(rootView, id);
      if (tvRecodeTt == null) {
        break missingId;
      }

      id = R.id.tv_recode_zffs;
      TextView tvRecodeZffs = ViewBindings.findChildViewById(rootView, id);
      if (tvRecodeZffs == null) {
        break missingId;
      }

      id = R.id.tv_recode_zfrs;
      TextView tvRecodeZfrs = ViewBindings.findChildViewById(rootView, id);
      if (tvRecodeZfrs == null) {
        break missingId;
      }

      id = R.id.tv_record_size;
      TextView tvRecordSize = ViewBindings.findChildViewById(rootView, id);
      if (tvRecordSize == null) {
        break missingId;
      }

      id = R.id.type;
      TextView type = ViewBindings.findChildViewById(rootView, id);
      if (type == null) {
        break missingId;
      }

      // The cast runs only after all fifteen lookups succeed, so a root of another class fails
      // with ClassCastException at this point.
      return new ReecodeAdapterItem2Binding((LinearLayout) rootView, agency, imRecodeD1, imRecodeD2,
          imRecodeD3, imRecodeJiantou, moneys, tvRecodeMoney, tvRecodeO, tvRecodeT, tvRecodeTime,
          tvRecodeTt, tvRecodeZffs, tvRecodeZfrs, tvRecordSize, type);
    }
    // Turns the numeric id into its full resource name. For example, with agency absent the
    // message reads "Missing required view with ID: com.selvovel.healthlittle:id/agency".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
