/*
 * Binds activity_health, holding eleven child views. These are two RecyclerViews (rcList and tab),
 * three RelativeLayouts (finish, isempty and llBottomLayout), four TextViews (head, tvRight,
 * tvTotalPrice and tvActionSumbit), a plain View named line and the LinearLayout
 * llTotalPriceLayout. inflate produces the layout and passes its root to bind. bind resolves each
 * id in declaration order and either returns a fully populated binding or throws for the first id
 * it could not find.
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

public final class ActivityHealthBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout finish;

  @NonNull
  public final TextView head;

  @NonNull
  public final RelativeLayout isempty;

  @NonNull
  public final View line;

  /**
   * This field is a RelativeLayout, while the field of the same name in
   * ActivityGroupSendSelectHealthBinding is a LinearLayout. Code shared between the two screens
   * cannot assume one type.
   */
  @NonNull
  public final RelativeLayout llBottomLayout;

  @NonNull
  public final LinearLayout llTotalPriceLayout;

  @NonNull
  public final RecyclerView rcList;

  @NonNull
  public final RecyclerView tab;

  @NonNull
  public final TextView tvActionSumbit;

  @NonNull
  public final TextView tvRight;

  @NonNull
  public final TextView tvTotalPrice;

  /**
   * Arguments follow field order, and bind passes them in the same order. Adding a view means
   * updating the fields, this signature and the call in bind together.
   */
  private ActivityHealthBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout finish, @NonNull TextView head, @NonNull RelativeLayout isempty,
      @NonNull View line, @NonNull RelativeLayout llBottomLayout,
      @NonNull LinearLayout llTotalPriceLayout, @NonNull RecyclerView rcList,
      @NonNull RecyclerView tab, @NonNull TextView tvActionSumbit, @NonNull TextView tvRight,
      @NonNull TextView tvTotalPrice) {
    this.rootView = rootView;
    this.finish = finish;
    this.head = head;
    this.isempty = isempty;
    this.line = line;
    this.llBottomLayout = llBottomLayout;
    this.llTotalPriceLayout = llTotalPriceLayout;
    this.rcList = rcList;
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
  public static ActivityHealthBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflating against parent without attaching lets the inflater take the root's layout parameters
   * from parent. Attaching afterwards keeps the returned root the layout's own LinearLayout.
   */
  @NonNull
  public static ActivityHealthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_health, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHealthBinding bind(@NonNull View rootView) {
    int id;
    // If, for instance, head is present but isempty is not, the block breaks with id equal to
    // R.id.isempty and the remaining eight lookups are skipped.
    missingId: {
      id = R.id.finish;
      RelativeLayout finish = ViewBindings.findChildViewById(rootView, id);
      if (finish == null) {
        break missingId;
      }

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

      return new ActivityHealthBinding((LinearLayout) rootView, finish, head, isempty, line,
          llBottomLayout, llTotalPriceLayout, rcList, tab, tvActionSumbit, tvRight, tvTotalPrice);
    }
    // A NullPointerException is thrown here rather than returning null, so callers of inflate or
    // bind never receive a partial binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
