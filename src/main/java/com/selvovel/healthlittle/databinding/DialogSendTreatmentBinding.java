/*
 * Maps the dialog_send_treatment layout onto fifteen typed fields: start and end time labels for
 * two rows, a send button, a send count, a no-count label and cancel text. Creation always goes
 * through bind, reached directly or through either inflate overload. bind resolves fourteen
 * children by id in declaration order, then builds the binding only once all are found. A
 * LinearLayout root serves both as getRoot() and as llBackground.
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

public final class DialogSendTreatmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cancle;

  @NonNull
  public final TextView endTime1;

  @NonNull
  public final TextView endTime2;

  @NonNull
  public final LinearLayout llBackground;

  @NonNull
  public final RelativeLayout rl1;

  @NonNull
  public final RelativeLayout rl3;

  @NonNull
  public final RelativeLayout rlTime1;

  /**
   * This field is a LinearLayout while rlTime1 is a RelativeLayout. Field types follow the
   * layout's view classes, not the name prefix.
   */
  @NonNull
  public final LinearLayout rlTime2;

  @NonNull
  public final TextView send;

  @NonNull
  public final TextView sendNum;

  @NonNull
  public final TextView startTime1;

  @NonNull
  public final TextView startTime2;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tvNoNum;

  /**
   * Private, so bind is the only source of instances; every argument has passed its null check
   * there.
   */
  private DialogSendTreatmentBinding(@NonNull LinearLayout rootView, @NonNull TextView cancle,
      @NonNull TextView endTime1, @NonNull TextView endTime2, @NonNull LinearLayout llBackground,
      @NonNull RelativeLayout rl1, @NonNull RelativeLayout rl3, @NonNull RelativeLayout rlTime1,
      @NonNull LinearLayout rlTime2, @NonNull TextView send, @NonNull TextView sendNum,
      @NonNull TextView startTime1, @NonNull TextView startTime2, @NonNull TextView tv1,
      @NonNull TextView tv2, @NonNull TextView tvNoNum) {
    this.rootView = rootView;
    this.cancle = cancle;
    this.endTime1 = endTime1;
    this.endTime2 = endTime2;
    this.llBackground = llBackground;
    this.rl1 = rl1;
    this.rl3 = rl3;
    this.rlTime1 = rlTime1;
    this.rlTime2 = rlTime2;
    this.send = send;
    this.sendNum = sendNum;
    this.startTime1 = startTime1;
    this.startTime2 = startTime2;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tvNoNum = tvNoNum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSendTreatmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Single-argument form: no parent and no attaching, so the caller must place the root itself,
    // for example with a dialog's setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSendTreatmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. The root joins parent through addView below,
    // and only when asked, which requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_send_treatment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSendTreatmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.cancle;
      TextView cancle = ViewBindings.findChildViewById(rootView, id);
      if (cancle == null) {
        break missingId;
      }

      id = R.id.end_time1;
      TextView endTime1 = ViewBindings.findChildViewById(rootView, id);
      if (endTime1 == null) {
        break missingId;
      }

      id = R.id.end_time2;
      TextView endTime2 = ViewBindings.findChildViewById(rootView, id);
      if (endTime2 == null) {
        break missingId;
      }

      // The root LinearLayout doubles as llBackground, so no child lookup is made for it. A
      // non-LinearLayout root fails with ClassCastException at this point, after cancle and both
      // end times were found.
      LinearLayout llBackground = (LinearLayout) rootView;

      id = R.id.rl1;
      RelativeLayout rl1 = ViewBindings.findChildViewById(rootView, id);
      if (rl1 == null) {
        break missingId;
      }

      id = R.id.rl3;
      RelativeLayout rl3 = ViewBindings.findChildViewById(rootView, id);
      if (rl3 == null) {
        break missingId;
      }

      id = R.id.rl_time1;
      RelativeLayout rlTime1 = ViewBindings.findChildViewById(rootView, id);
      if (rlTime1 == null) {
        break missingId;
      }

      id = R.id.rl_time2;
      // findChildViewById returns an unchecked generic result, so a view with this id that is not
      // a LinearLayout throws ClassCastException on this assignment instead of breaking out.
      LinearLayout rlTime2 = ViewBindings.findChildViewById(rootView, id);
      if (rlTime2 == null) {
        break missingId;
      }

      id = R.id.send;
      TextView send = ViewBindings.findChildViewById(rootView, id);
      if (send == null) {
        break missingId;
      }

      id = R.id.send_num;
      TextView sendNum = ViewBindings.findChildViewById(rootView, id);
      if (sendNum == null) {
        break missingId;
      }

      id = R.id.start_time1;
      TextView startTime1 = ViewBindings.findChildViewById(rootView, id);
      if (startTime1 == null) {
        break missingId;
      }

      id = R.id.start_time2;
      TextView startTime2 = ViewBindings.findChildViewById(rootView, id);
      if (startTime2 == null) {
        break missingId;
      }

      id = R.id.tv1;
      TextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv2;
      TextView tv2 = ViewBindings.findChildViewById(rootView, id);
      if (tv2 == null) {
        break missingId;
      }

      id = R.id.tv_no_num;
      TextView tvNoNum = ViewBindings.findChildViewById(rootView, id);
      if (tvNoNum == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeeded.
      return new DialogSendTreatmentBinding((LinearLayout) rootView, cancle, endTime1, endTime2,
          llBackground, rl1, rl3, rlTime1, rlTime2, send, sendNum, startTime1, startTime2, tv1, tv2,
          tvNoNum);
    }
    // Example: with rl_time2 missing, id holds R.id.rl_time2, the send, send_num, start time, tv1,
    // tv2 and tv_no_num lookups are skipped, and the exception message ends in ":id/rl_time2".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
