/*
 * Gives direct access to the views of the activity_service_record layout: a TextView named head,
 * rl_finish, seven rl_tab containers and tv_right. Views come either from inflate, which builds
 * the tree and forwards its root to bind, or from bind called on an existing tree. bind resolves
 * the ten children one by one and constructs the holder only when all of them are present.
 * Otherwise it throws, naming the first missing id.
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

public final class ActivityServiceRecordBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot. bind casts the incoming root to LinearLayout, so the
   * layout's top element must be of that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView head;

  @NonNull
  public final RelativeLayout rlFinish;

  /**
   * rlTab1 through rlTab7 are separate fields rather than an array. Each is found by its own id in
   * bind, and any single one missing makes the whole bind fail.
   */
  @NonNull
  public final RelativeLayout rlTab1;

  @NonNull
  public final RelativeLayout rlTab2;

  @NonNull
  public final RelativeLayout rlTab3;

  @NonNull
  public final RelativeLayout rlTab4;

  @NonNull
  public final RelativeLayout rlTab5;

  @NonNull
  public final RelativeLayout rlTab6;

  @NonNull
  public final RelativeLayout rlTab7;

  @NonNull
  public final TextView tvRight;

  private ActivityServiceRecordBinding(@NonNull LinearLayout rootView, @NonNull TextView head,
      @NonNull RelativeLayout rlFinish, @NonNull RelativeLayout rlTab1,
      @NonNull RelativeLayout rlTab2, @NonNull RelativeLayout rlTab3, @NonNull RelativeLayout rlTab4,
      @NonNull RelativeLayout rlTab5, @NonNull RelativeLayout rlTab6, @NonNull RelativeLayout rlTab7,
      @NonNull TextView tvRight) {
    this.rootView = rootView;
    this.head = head;
    this.rlFinish = rlFinish;
    this.rlTab1 = rlTab1;
    this.rlTab2 = rlTab2;
    this.rlTab3 = rlTab3;
    this.rlTab4 = rlTab4;
    this.rlTab5 = rlTab5;
    this.rlTab6 = rlTab6;
    this.rlTab7 = rlTab7;
    this.tvRight = tvRight;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityServiceRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityServiceRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached so bind always gets the layout's own root; attaching happens
    // by hand afterwards. A true attachToParent with a null parent throws NullPointerException at
    // addView.
    View root = inflater.inflate(R$layout.activity_service_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityServiceRecordBinding bind(@NonNull View rootView) {
    // Assigned before every lookup, so after a break it names the view whose lookup returned null.
    int id;
    missingId: {
      id = R$id.head;
      TextView head = ViewBindings.findChildViewById(rootView, id);
      if (head == null) {
        break missingId;
      }

      id = R$id.rl_finish;
      RelativeLayout rlFinish = ViewBindings.findChildViewById(rootView, id);
      if (rlFinish == null) {
        break missingId;
      }

      // Example: if rl_tab1 to rl_tab3 exist but rl_tab4 is absent, id holds R$id.rl_tab4 at the
      // break. rl_tab5 onward are never searched, and the exception message names rl_tab4.
      id = R$id.rl_tab1;
      RelativeLayout rlTab1 = ViewBindings.findChildViewById(rootView, id);
      if (rlTab1 == null) {
        break missingId;
      }

      id = R$id.rl_tab2;
      RelativeLayout rlTab2 = ViewBindings.findChildViewById(rootView, id);
      if (rlTab2 == null) {
        break missingId;
      }

      id = R$id.rl_tab3;
      RelativeLayout rlTab3 = ViewBindings.findChildViewById(rootView, id);
      if (rlTab3 == null) {
        break missingId;
      }

      id = R$id.rl_tab4;
      RelativeLayout rlTab4 = ViewBindings.findChildViewById(rootView, id);
      if (rlTab4 == null) {
        break missingId;
      }

      id = R$id.rl_tab5;
      RelativeLayout rlTab5 = ViewBindings.findChildViewById(rootView, id);
      if (rlTab5 == null) {
        break missingId;
      }

      id = R$id.rl_tab6;
      RelativeLayout rlTab6 = ViewBindings.findChildViewById(rootView, id);
      if (rlTab6 == null) {
        break missingId;
      }

      id = R$id.rl_tab7;
      RelativeLayout rlTab7 = ViewBindings.findChildViewById(rootView, id);
      if (rlTab7 == null) {
        break missingId;
      }

      id = R$id.tv_right;
      TextView tvRight = ViewBindings.findChildViewById(rootView, id);
      if (tvRight == null) {
        break missingId;
      }

      return new ActivityServiceRecordBinding((LinearLayout) rootView, head, rlFinish, rlTab1,
          rlTab2, rlTab3, rlTab4, rlTab5, rlTab6, rlTab7, tvRight);
    }
    // The id is converted to its resource name so the error identifies the missing view by name
    // instead of by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
