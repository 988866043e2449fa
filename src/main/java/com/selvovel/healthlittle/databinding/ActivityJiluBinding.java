/*
 * Gives typed, final access to fifteen views of the activity_jilu layout under a LinearLayout
 * root. Callers either inflate the layout here or pass an existing root to bind. Both routes end
 * in bind, which fetches each child by id in a fixed order and builds the object only when all
 * fifteen are present. The fields never change afterwards, so a binding stays tied to the one view
 * tree it was built from. At the first absent view, bind throws and names that view's resource.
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

import com.selvovel.healthlittle.R$id;
import com.selvovel.healthlittle.R$layout;

public final class ActivityJiluBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView backTime;

  @NonNull
  public final TextView btTim;

  /**
   * end and start are LinearLayout containers, unlike the TextView fields, so the layout elements
   * with those ids must be LinearLayouts.
   */
  @NonNull
  public final LinearLayout end;

  @NonNull
  public final TextView head;

  @NonNull
  public final TextView jiluMoney;

  @NonNull
  public final TextView jiluOverTime;

  @NonNull
  public final TextView jiluStartTime;

  @NonNull
  public final TextView jiluTime;

  @NonNull
  public final TextView orderTime;

  @NonNull
  public final RelativeLayout rlFinish;

  @NonNull
  public final LinearLayout start;

  @NonNull
  public final TextView tvOrder;

  @NonNull
  public final TextView tvRight;

  @NonNull
  public final TextView tvServer;

  @NonNull
  public final TextView tvUsr;

  /**
   * Arguments must arrive in exactly this order because bind passes them by position; since most
   * are TextView, swapping two would still compile yet wire the wrong views.
   */
  private ActivityJiluBinding(@NonNull LinearLayout rootView, @NonNull TextView backTime,
      @NonNull TextView btTim, @NonNull LinearLayout end, @NonNull TextView head,
      @NonNull TextView jiluMoney, @NonNull TextView jiluOverTime, @NonNull TextView jiluStartTime,
      @NonNull TextView jiluTime, @NonNull TextView orderTime, @NonNull RelativeLayout rlFinish,
      @NonNull LinearLayout start, @NonNull TextView tvOrder, @NonNull TextView tvRight,
      @NonNull TextView tvServer, @NonNull TextView tvUsr) {
    this.rootView = rootView;
    this.backTime = backTime;
    this.btTim = btTim;
    this.end = end;
    this.head = head;
    this.jiluMoney = jiluMoney;
    this.jiluOverTime = jiluOverTime;
    this.jiluStartTime = jiluStartTime;
    this.jiluTime = jiluTime;
    this.orderTime = orderTime;
    this.rlFinish = rlFinish;
    this.start = start;
    this.tvOrder = tvOrder;
    this.tvRight = tvRight;
    this.tvServer = tvServer;
    this.tvUsr = tvUsr;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same root that was inflated or passed to bind.
    return rootView;
  }

  @NonNull
  public static ActivityJiluBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root unattached and without layout params taken from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityJiluBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build the root's layout params for
    // that parent while leaving the addView to the check below.
    View root = inflater.inflate(R$layout.activity_jilu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityJiluBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Lookups run in the same order as the constructor's parameters; the order only decides
      // which id the exception reports when several views are absent.
      id = R$id.back_time;
      TextView backTime = ViewBindings.findChildViewById(rootView, id);
      if (backTime == null) {
        break missingId;
      }

      id = R$id.bt_tim;
      TextView btTim = ViewBindings.findChildViewById(rootView, id);
      if (btTim == null) {
        break missingId;
      }

      id = R$id.end;
      LinearLayout end = ViewBindings.findChildViewById(rootView, id);
      if (end == null) {
        break missingId;
      }

      id = R$id.head;
      TextView head = ViewBindings.findChildViewById(rootView, id);
      if (head == null) {
        break missingId;
      }

      id = R$id.jilu_money;
      TextView jiluMoney = ViewBindings.findChildViewById(rootView, id);
      if (jiluMoney == null) {
        break missingId;
      }

      id = R$id.jilu_over_time;
      TextView jiluOverTime = ViewBindings.findChildViewById(rootView, id);
      if (jiluOverTime == null) {
        break missingId;
      }

      id = R$id.jilu_start_time;
      TextView jiluStartTime = ViewBindings.findChildViewById(rootView, id);
      if (jiluStartTime == null) {
        break missingId;
      }

      id = R$id.jilu_time;
      TextView jiluTime = ViewBindings.findChildViewById(rootView, id);
      if (jiluTime == null) {
        break missingId;
      }

      id = R$id.order_time;
      TextView orderTime = ViewBindings.findChildViewById(rootView, id);
      if (orderTime == null) {
        break missingId;
      }

      id = R$id.rl_finish;
      RelativeLayout rlFinish = ViewBindings.findChildViewById(rootView, id);
      if (rlFinish == null) {
        break missingId;
      }

      id = R$id.start;
      LinearLayout start = ViewBindings.findChildViewById(rootView, id);
      if (start == null) {
        break missingId;
      }

      id = R$id.tv_order;
      TextView tvOrder = ViewBindings.findChildViewById(rootView, id);
      if (tvOrder == null) {
        break missingId;
      }

      id = R$id.tv_right;
      TextView tvRight = ViewBindings.findChildViewById(rootView, id);
      if (tvRight == null) {
        break missingId;
      }

      id = R$id.tv_server;
      TextView tvServer = ViewBindings.findChildViewById(rootView, id);
      if (tvServer == null) {
        break missingId;
      }

      id = R$id.tv_usr;
      TextView tvUsr = ViewBindings.findChildViewById(rootView, id);
      if (tvUsr == null) {
        break missingId;
      }

      // Reaching this line means all fifteen locals are non-null, which is what lets every field
      // be @NonNull.
      return new ActivityJiluBinding((LinearLayout) rootView, backTime, btTim, end, head, jiluMoney,
          jiluOverTime, jiluStartTime, jiluTime, orderTime, rlFinish, start, tvOrder, tvRight,
          tvServer, tvUsr);
    }
    // For example, if jilu_money and tv_usr were both absent, control leaves the block at the
    // jilu_money check, so only jilu_money appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
