/*
 * Binds the item_patient_group_info layout: a HorizontalScrollView root with a RelativeLayout, an
 * ImageView, a LinearLayout and four TextViews found by id below it. inflate creates the tree and
 * passes its root to bind. bind fills each field in a fixed order and throws, naming the first
 * absent id, if any lookup fails. The hv field is the root itself rather than a looked-up child,
 * so hv and getRoot return the same object.
 */
package com.selvovel.healthlittle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selvovel.healthlittle.R;

public final class ItemPatientGroupInfoBinding implements ViewBinding {
  @NonNull
  private final HorizontalScrollView rootView;

  @NonNull
  public final TextView btn2;

  @NonNull
  public final HorizontalScrollView hv;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final LinearLayout llEnd;

  @NonNull
  public final TextView realState;

  /**
   * The RelativeLayout that has R.id.root somewhere below the scroll view; it is distinct from the
   * view getRoot returns.
   */
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tv3;

  private ItemPatientGroupInfoBinding(@NonNull HorizontalScrollView rootView,
      @NonNull TextView btn2, @NonNull HorizontalScrollView hv, @NonNull ImageView ivAvatar,
      @NonNull LinearLayout llEnd, @NonNull TextView realState, @NonNull RelativeLayout root,
      @NonNull TextView tv1, @NonNull TextView tv2, @NonNull TextView tv3) {
    this.rootView = rootView;
    this.btn2 = btn2;
    this.hv = hv;
    this.ivAvatar = ivAvatar;
    this.llEnd = llEnd;
    this.realState = realState;
    this.root = root;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tv3 = tv3;
  }

  @Override
  @NonNull
  public HorizontalScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPatientGroupInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPatientGroupInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated with attachToRoot false, so the returned view is the scroll view itself.
    // parent, when given, only provides layout params, and it must be non-null if attachToParent
    // is true.
    View root = inflater.inflate(R.layout.item_patient_group_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPatientGroupInfoBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.btn2;
      TextView btn2 = ViewBindings.findChildViewById(rootView, id);
      if (btn2 == null) {
        break missingId;
      }

      // findChildViewById searches only below the root, so the root scroll view is taken by
      // casting rootView. id is not updated here, and a root of another class throws
      // ClassCastException at this cast.
      HorizontalScrollView hv = (HorizontalScrollView) rootView;

      id = R.id.ivAvatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ll_end;
      LinearLayout llEnd = ViewBindings.findChildViewById(rootView, id);
      if (llEnd == null) {
        break missingId;
      }

      id = R.id.real_state;
      TextView realState = ViewBindings.findChildViewById(rootView, id);
      if (realState == null) {
        break missingId;
      }

      id = R.id.root;
      RelativeLayout root = ViewBindings.findChildViewById(rootView, id);
      if (root == null) {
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

      id = R.id.tv3;
      TextView tv3 = ViewBindings.findChildViewById(rootView, id);
      if (tv3 == null) {
        break missingId;
      }

      return new ItemPatientGroupInfoBinding((HorizontalScrollView) rootView, btn2, hv, ivAvatar,
          llEnd, realState, root, tv1, tv2, tv3);
    }
    // id holds the value assigned just before the failed lookup; the hv cast never changes it, so
    // a failure after that cast still reports the right view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
