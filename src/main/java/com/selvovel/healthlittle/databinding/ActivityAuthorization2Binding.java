/*
 * Gives typed access to the ten required views of the activity_authorization2 layout, which has a
 * LinearLayout root. The flow is the same for both inflate overloads. The layout is inflated
 * detached, optionally added to a parent, and handed to bind. bind fetches each ID in the order
 * the fields are declared and stops at the first one that returns null. Only a complete set
 * reaches the private constructor, so a binding object never exists with a null field. The failure
 * path converts the remembered ID into its resource name for the thrown message.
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

public final class ActivityAuthorization2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView autoRecyclerview;

  @NonNull
  public final TextView head;

  @NonNull
  public final ImageView ivState;

  @NonNull
  public final RelativeLayout rlFinish;

  @NonNull
  public final RelativeLayout rlState;

  @NonNull
  public final TextView tvAutoMoney;

  @NonNull
  public final TextView tvAutoSource;

  @NonNull
  public final TextView tvAutoTime;

  @NonNull
  public final TextView tvRight;

  @NonNull
  public final TextView tvRole;

  /**
   * Reached only from bind with ten non-null views, stored as public final fields that never
   * change afterward.
   */
  private ActivityAuthorization2Binding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView autoRecyclerview, @NonNull TextView head, @NonNull ImageView ivState,
      @NonNull RelativeLayout rlFinish, @NonNull RelativeLayout rlState,
      @NonNull TextView tvAutoMoney, @NonNull TextView tvAutoSource, @NonNull TextView tvAutoTime,
      @NonNull TextView tvRight, @NonNull TextView tvRole) {
    this.rootView = rootView;
    this.autoRecyclerview = autoRecyclerview;
    this.head = head;
    this.ivState = ivState;
    this.rlFinish = rlFinish;
    this.rlState = rlState;
    this.tvAutoMoney = tvAutoMoney;
    this.tvAutoSource = tvAutoSource;
    this.tvAutoTime = tvAutoTime;
    this.tvRight = tvRight;
    this.tvRole = tvRole;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAuthorization2Binding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the returned root has no parent and no parent-derived
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAuthorization2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate returns the layout's root because attaching is off, so bind gets the view that holds
    // the IDs. Adding it to parent afterwards needs a non-null parent whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.activity_authorization2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAuthorization2Binding bind(@NonNull View rootView) {
    int id;
    // Steps run from auto_recyclerview through tv_role; a null at any step breaks out with id
    // still set to that step's ID, so IDs later in the order are never checked on failure.
    missingId: {
      id = R.id.auto_recyclerview;
      RecyclerView autoRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (autoRecyclerview == null) {
        break missingId;
      }

      id = R.id.head;
      TextView head = ViewBindings.findChildViewById(rootView, id);
      if (head == null) {
        break missingId;
      }

      id = R.id.iv_state;
      ImageView ivState = ViewBindings.findChildViewById(rootView, id);
      if (ivState == null) {
        break missingId;
      }

      id = R.id.rl_finish;
      RelativeLayout rlFinish = ViewBindings.findChildViewById(rootView, id);
      if (rlFinish == null) {
        break missingId;
      }

      id = R.id.rl_state;
      RelativeLayout rlState = ViewBindings.findChildViewById(rootView, id);
      if (rlState == null) {
        break missingId;
      }

      id = R.id.tv_auto_money;
      TextView tvAutoMoney = ViewBindings.findChildViewById(rootView, id);
      if (tvAutoMoney == null) {
        break missingId;
      }

      id = R.id.tv_auto_source;
      TextView tvAutoSource = ViewBindings.findChildViewById(rootView, id);
      if (tvAutoSource == null) {
        break missingId;
      }

      id = R.id.tv_auto_time;
      TextView tvAutoTime = ViewBindings.findChildViewById(rootView, id);
      if (tvAutoTime == null) {
        break missingId;
      }

      id = R.id.tv_right;
      TextView tvRight = ViewBindings.findChildViewById(rootView, id);
      if (tvRight == null) {
        break missingId;
      }

      id = R.id.tv_role;
      TextView tvRole = ViewBindings.findChildViewById(rootView, id);
      if (tvRole == null) {
        break missingId;
      }

      // All ten lookups succeeded; the cast requires the root to be a LinearLayout or it throws
      // ClassCastException.
      return new ActivityAuthorization2Binding((LinearLayout) rootView, autoRecyclerview, head,
          ivState, rlFinish, rlState, tvAutoMoney, tvAutoSource, tvAutoTime, tvRight, tvRole);
    }
    // getResourceName yields a name like "...:id/tv_role", which is appended to the message, so a
    // missing view is identified by its layout ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
