/*
 * Binds the reecode_adapter_item layout to typed view references. Both inflate overloads end in
 * bind, which finds fourteen child views by id and passes them, with the root, to the private
 * constructor. The set of views matches ReecodeAdapterItem2Binding minus agency, in the same
 * lookup order. A built instance always holds every view, because any absent id stops bind with a
 * NullPointerException that carries the resource name. The root has to be a LinearLayout.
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

public final class ReecodeAdapterItemBinding implements ViewBinding {
  /**
   * Private root, reachable through getRoot. It holds the same object that bind cast to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * First id that bind looks up in this class, since no agency view precedes it.
   */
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
   * Only bind calls this, after each argument has passed its null check, so every field is
   * non-null.
   */
  private ReecodeAdapterItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView imRecodeD1,
      @NonNull ImageView imRecodeD2, @NonNull ImageView imRecodeD3,
      @NonNull ImageView imRecodeJiantou, @NonNull TextView moneys,
      @NonNull TextView tvRecodeMoney, @NonNull TextView tvRecodeO, @NonNull TextView tvRecodeT,
      @NonNull TextView tvRecodeTime, @NonNull TextView tvRecodeTt, @NonNull TextView tvRecodeZffs,
      @NonNull TextView tvRecodeZfrs, @NonNull TextView tvRecordSize, @NonNull TextView type) {
    this.rootView = rootView;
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
  public static ReecodeAdapterItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReecodeAdapterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.reecode_adapter_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReecodeAdapterItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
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

      // Cast to LinearLayout is checked only here, after every child has been found.
      return new ReecodeAdapterItemBinding((LinearLayout) rootView, imRecodeD1, imRecodeD2,
          imRecodeD3, imRecodeJiantou, moneys, tvRecodeMoney, tvRecodeO, tvRecodeT, tvRecodeTime,
          tvRecodeTt, tvRecodeZffs, tvRecodeZfrs, tvRecordSize, type);
    }
    // getResourceName yields the package:type/entry form, for example
    // com.selvovel.healthlittle:id/moneys, which is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
