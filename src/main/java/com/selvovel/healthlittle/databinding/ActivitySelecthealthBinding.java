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

public final class ActivitySelecthealthBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView head;

  /**
   * Declared as plain View, so the layout may use any view class for this id and bind will still
   * accept it.
   */
  @NonNull
  public final View line;

  @NonNull
  public final LinearLayout llBottomLayout;

  @NonNull
  public final LinearLayout llTotalPriceLayout;

  @NonNull
  public final RecyclerView rcList;

  @NonNull
  public final RelativeLayout rlFinish;

  @NonNull
  public final TextView tvActionSumbit;

  @NonNull
  public final TextView tvRight;

  @NonNull
  public final TextView tvTotalPrice;

  /**
   * Stores references only; it is reachable solely through bind, which guarantees that no argument
   * is null.
   */
  private ActivitySelecthealthBinding(@NonNull LinearLayout rootView, @NonNull TextView head,
      @NonNull View line, @NonNull LinearLayout llBottomLayout,
      @NonNull LinearLayout llTotalPriceLayout, @NonNull RecyclerView rcList,
      @NonNull RelativeLayout rlFinish, @NonNull TextView tvActionSumbit,
      @NonNull TextView tvRight, @NonNull TextView tvTotalPrice) {
    this.rootView = rootView;
    this.head = head;
    this.line = line;
    this.llBottomLayout = llBottomLayout;
    this.llTotalPriceLayout = llTotalPriceLayout;
    this.rcList = rcList;
    this.rlFinish = rlFinish;
    this.tvActionSumbit = tvActionSumbit;
    this.tvRight = tvRight;
    this.tvTotalPrice = tvTotalPrice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // The returned root is the object bind was given, now typed as a LinearLayout.
    return rootView;
  }

  @NonNull
  public static ActivitySelecthealthBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience path with no parent: nothing is attached, and the root's layout_* attributes get
    // no parent to produce LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelecthealthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root proper LayoutParams while keeping the
    // return value the layout root, which bind needs.
    View root = inflater.inflate(R.layout.activity_selecthealth, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent fails here, so that combination requires a real
      // container.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelecthealthBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Checks follow the order head, line, ll_bottom_layout, ll_total_price_layout, rc_list,
    // rl_finish, tv_action_sumbit, tv_right, tv_total_price. Because id is updated before each
    // search, a break leaves it on the first absent view; for example, a layout lacking rc_list
    // and tv_right reports only rc_list.
    missingId: {
      id = R.id.head;
      TextView head = ViewBindings.findChildViewById(rootView, id);
      if (head == null) {
        break missingId;
      }

      id = R.id.line;
      // Typed as View, so the lookup succeeds for any view class with this id.
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.ll_bottom_layout;
      LinearLayout llBottomLayout = ViewBindings.findChildViewById(rootView, id);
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

      // Casting rootView assumes the layout root is a LinearLayout; any other root class throws
      // ClassCastException here.
      return new ActivitySelecthealthBinding((LinearLayout) rootView, head, line, llBottomLayout,
          llTotalPriceLayout, rcList, rlFinish, tvActionSumbit, tvRight, tvTotalPrice);
    }
    // getResourceName maps the numeric id back to its package:type/entry name, so the failure
    // message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
