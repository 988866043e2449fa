/*
 * Gives typed access to the views of the activity_group_send_health layout. Both inflate overloads
 * build that layout and pass its root to bind. bind finds eleven views by id, one after another,
 * and either wraps them with the root in a new binding or throws an exception naming the first id
 * it could not find. All fields are final and set only in the private constructor, so any existing
 * binding holds every one of those views.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selvovel.healthlittle.R;

public final class ActivityGroupSendHealthBinding implements ViewBinding {
  /**
   * Private and typed as LinearLayout, matching the cast in bind; callers reach it only through
   * getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView head;

  @NonNull
  public final RelativeLayout isempty;

  @NonNull
  public final View line;

  @NonNull
  public final RelativeLayout llBottomLayout;

  @NonNull
  public final LinearLayout llTotalPriceLayout;

  @NonNull
  public final RecyclerView rcList;

  @NonNull
  public final RelativeLayout rlFinish;

  @NonNull
  public final RecyclerView tab;

  @NonNull
  public final TextView tvActionSumbit;

  @NonNull
  public final TextView tvRight;

  @NonNull
  public final TextView tvTotalPrice;

  /**
   * Private, so instances come only from bind, after each argument has passed its null check.
   */
  private ActivityGroupSendHealthBinding(@NonNull LinearLayout rootView, @NonNull TextView head,
      @NonNull RelativeLayout isempty, @NonNull View line, @NonNull RelativeLayout llBottomLayout,
      @NonNull LinearLayout llTotalPriceLayout, @NonNull RecyclerView rcList,
      @NonNull RelativeLayout rlFinish, @NonNull RecyclerView tab,
      @NonNull TextView tvActionSumbit, @NonNull TextView tvRight, @NonNull TextView tvTotalPrice) {
    this.rootView = rootView;
    this.head = head;
    this.isempty = isempty;
    this.line = line;
    this.llBottomLayout = llBottomLayout;
    this.llTotalPriceLayout = llTotalPriceLayout;
    this.rcList = rcList;
    this.rlFinish = rlFinish;
    this.tab = tab;
    this.tvActionSumbit = tvActionSumbit;
    this.tvRight = tvRight;
    this.tvTotalPrice = tvTotalPrice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGroupSendHealthBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent with no attach, so the root comes back detached and without layout
    // params from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGroupSendHealthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false here even when a parent is given, because with true the inflater would
    // return the parent instead of this layout's root, which bind needs; the parent is still used
    // for layout params. With attachToParent true, parent has to be non-null since addView is
    // called on it.
    View root = inflater.inflate(R.layout.activity_group_send_health, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGroupSendHealthBinding bind(@NonNull View rootView) {
    // Leaves the labeled block with the id of the first view that is not found.
    int id;
    missingId: {
      // The lookup order decides the error text: with both head and rl_finish absent, the message
      // names head, since it is checked first.
      id = R.id.head;
      TextView head = ViewBindings.findChildViewById(rootView, id);
      if (head == null) {
        break missingId;
      }

      id = R.id.isempty;
      RelativeLayout isempty = ViewBindings.findChildViewById(rootView, id);
      if (isempty == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.ll_bottom_layout;
      RelativeLayout llBottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (llBottomLayout == null) {
        break missingId;
      }

      id = R.id.ll_total_price_layout;
      LinearLayout llTotalPriceLayout = ViewBindings.findChildViewById(rootView, id);
      if (llTotalPriceLayout == null) {
        break missingId;
      }

      id = R.id.rc_list;
      RecyclerView rcList = ViewBindings.findChildViewById(rootView, id);
      if (rcList == null) {
        break missingId;
      }

      id = R.id.rl_finish;
      RelativeLayout rlFinish = ViewBindings.findChildViewById(rootView, id);
      if (rlFinish == null) {
        break missingId;
      }

      id = R.id.tab;
      RecyclerView tab = ViewBindings.findChildViewById(rootView, id);
      if (tab == null) {
        break missingId;
      }

      id = R.id.tv_action_sumbit;
      TextView tvActionSumbit = ViewBindings.findChildViewById(rootView, id);
      if (tvActionSumbit == null) {
        break missingId;
      }

      id = R.id.tv_right;
      TextView tvRight = ViewBindings.findChildViewById(rootView, id);
      if (tvRight == null) {
        break missingId;
      }

      id = R.id.tv_total_price;
      TextView tvTotalPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalPrice == null) {
        break missingId;
      }

      // Runs only when all eleven lookups succeeded; the cast then needs the layout's root to be a
      // LinearLayout, or a ClassCastException is thrown.
      return new ActivityGroupSendHealthBinding((LinearLayout) rootView, head, isempty, line,
          llBottomLayout, llTotalPriceLayout, rcList, rlFinish, tab, tvActionSumbit, tvRight,
          tvTotalPrice);
    }
    // Reached only through a break, so id still holds the failed lookup; getResourceName gives its
    // full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
