/*
 * Gives typed access to the views of the activity_group_send_sector_scale layout. Both inflate
 * overloads build the layout and pass its root to bind. bind looks up eight views by id in order
 * and either wraps them with the root in a new binding or throws naming the first missing id.
 * Fields are final and set once in the private constructor.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selvovel.healthlittle.R;

public final class ActivityGroupSendSectorScaleBinding implements ViewBinding {
  /**
   * Declared as LinearLayout, matching the cast in bind; reached from outside only through
   * getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView head;

  @NonNull
  public final ImageView imState;

  @NonNull
  public final LinearLayout llShowState;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final RelativeLayout rlFinish;

  @NonNull
  public final TextView tvMoney;

  @NonNull
  public final TextView tvRight;

  @NonNull
  public final TextView tvSubmit;

  /**
   * Private, so instances come only from bind after all eight lookups succeed.
   */
  private ActivityGroupSendSectorScaleBinding(@NonNull LinearLayout rootView,
      @NonNull TextView head, @NonNull ImageView imState, @NonNull LinearLayout llShowState,
      @NonNull RecyclerView recyclerview, @NonNull RelativeLayout rlFinish,
      @NonNull TextView tvMoney, @NonNull TextView tvRight, @NonNull TextView tvSubmit) {
    this.rootView = rootView;
    this.head = head;
    this.imState = imState;
    this.llShowState = llShowState;
    this.recyclerview = recyclerview;
    this.rlFinish = rlFinish;
    this.tvMoney = tvMoney;
    this.tvRight = tvRight;
    this.tvSubmit = tvSubmit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGroupSendSectorScaleBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach: the result is a detached root without layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGroupSendSectorScaleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the inflater returns this layout's root rather than the parent; a true
    // attachToParent then adds it with addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_group_send_sector_scale, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGroupSendSectorScaleBinding bind(@NonNull View rootView) {
    // Leaves the labeled block with the id of the first view that is not found.
    int id;
    missingId: {
      // Order matters for the error: with head and tv_submit both missing, the message names head
      // because it is looked up first.
      id = R.id.head;
      TextView head = ViewBindings.findChildViewById(rootView, id);
      if (head == null) {
        break missingId;
      }

      id = R.id.im_state;
      ImageView imState = ViewBindings.findChildViewById(rootView, id);
      if (imState == null) {
        break missingId;
      }

      id = R.id.ll_show_state;
      LinearLayout llShowState = ViewBindings.findChildViewById(rootView, id);
      if (llShowState == null) {
        break missingId;
      }

      id = R.id.recyclerview;
      RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
      if (recyclerview == null) {
        break missingId;
      }

      id = R.id.rl_finish;
      RelativeLayout rlFinish = ViewBindings.findChildViewById(rootView, id);
      if (rlFinish == null) {
        break missingId;
      }

      id = R.id.tv_money;
      TextView tvMoney = ViewBindings.findChildViewById(rootView, id);
      if (tvMoney == null) {
        break missingId;
      }

      id = R.id.tv_right;
      TextView tvRight = ViewBindings.findChildViewById(rootView, id);
      if (tvRight == null) {
        break missingId;
      }

      id = R.id.tv_submit;
      TextView tvSubmit = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmit == null) {
        break missingId;
      }

      // All eight views were found; the cast still requires the root to be a LinearLayout,
      // otherwise ClassCastException is thrown.
      return new ActivityGroupSendSectorScaleBinding((LinearLayout) rootView, head, imState,
          llShowState, recyclerview, rlFinish, tvMoney, tvRight, tvSubmit);
    }
    // Only a break gets here, with id holding the failed lookup; getResourceName supplies its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
