/*
 * Binds the activity_group_send_select_health layout, giving typed access to nine named views,
 * among them the RecyclerView rcList, two LinearLayouts and three TextViews. inflate builds the
 * view tree from the layout and passes its root to bind, and bind can also be used alone on a root
 * inflated elsewhere. bind resolves the views in the order its fields are declared. It builds the
 * binding only when all nine are present; otherwise it reports the first absent one.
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

public final class ActivityGroupSendSelectHealthBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView head;

  /**
   * line is typed as a plain View, so a view of any class with that id satisfies the lookup.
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

  private ActivityGroupSendSelectHealthBinding(@NonNull LinearLayout rootView,
      @NonNull TextView head, @NonNull View line, @NonNull LinearLayout llBottomLayout,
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
    return rootView;
  }

  /**
   * With a null parent the inflater cannot build layout parameters for the root, so its layout_
   * attributes are not applied until the caller adds it to a container.
   */
  @NonNull
  public static ActivityGroupSendSelectHealthBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGroupSendSelectHealthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is still passed, with attach set to false, so the root gets layout parameters suited
    // to parent even when it is not added. Adding happens in the next step, and only on request.
    View root = inflater.inflate(R.layout.activity_group_send_select_health, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGroupSendSelectHealthBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block acts as a single exit for every failed lookup. Any null result breaks out
    // to the error code below, and only a complete set of views reaches the return.
    missingId: {
      id = R.id.head;
      TextView head = ViewBindings.findChildViewById(rootView, id);
      if (head == null) {
        break missingId;
      }

      id = R.id.line;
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

      // Views are passed in constructor order. Each is non-null here because every null case has
      // already broken out of the block.
      return new ActivityGroupSendSelectHealthBinding((LinearLayout) rootView, head, line,
          llBottomLayout, llTotalPriceLayout, rcList, rlFinish, tvActionSumbit, tvRight,
          tvTotalPrice);
    }
    // For example, if tv_right is missing, id is R.id.tv_right here, and getResourceName yields
    // its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
