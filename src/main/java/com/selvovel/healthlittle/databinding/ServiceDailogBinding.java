/*
 * Binds the service_dailog layout: under a RelativeLayout root, bind finds two ShapeTextView views
 * from the com.hjq.shape package and two plain TextViews, checking their ids in field order. The
 * first one missing stops bind with a NullPointerException carrying that id's resource name, so a
 * built instance always holds all four views.
 */
package com.selvovel.healthlittle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.view.ShapeTextView;
import com.selvovel.healthlittle.R;

public final class ServiceDailogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Declared as ShapeTextView, so the layout must use that class for bt_btn1. A plain TextView
   * there would fail the lookup's cast.
   */
  @NonNull
  public final ShapeTextView btBtn1;

  @NonNull
  public final ShapeTextView btBtn2;

  @NonNull
  public final TextView tvPu;

  @NonNull
  public final TextView tvSecer;

  private ServiceDailogBinding(@NonNull RelativeLayout rootView, @NonNull ShapeTextView btBtn1,
      @NonNull ShapeTextView btBtn2, @NonNull TextView tvPu, @NonNull TextView tvSecer) {
    this.rootView = rootView;
    this.btBtn1 = btBtn1;
    this.btBtn2 = btBtn2;
    this.tvPu = tvPu;
    this.tvSecer = tvSecer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ServiceDailogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ServiceDailogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, then calls addView on parent when attachToParent is true. Parent
    // must therefore be non-null in that case.
    View root = inflater.inflate(R.layout.service_dailog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ServiceDailogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.bt_btn1;
      ShapeTextView btBtn1 = ViewBindings.findChildViewById(rootView, id);
      if (btBtn1 == null) {
        break missingId;
      }

      id = R.id.bt_btn2;
      ShapeTextView btBtn2 = ViewBindings.findChildViewById(rootView, id);
      if (btBtn2 == null) {
        break missingId;
      }

      id = R.id.tv_pu;
      TextView tvPu = ViewBindings.findChildViewById(rootView, id);
      if (tvPu == null) {
        break missingId;
      }

      id = R.id.tv_secer;
      TextView tvSecer = ViewBindings.findChildViewById(rootView, id);
      if (tvSecer == null) {
        break missingId;
      }

      // Constructed only after all four lookups succeed. A root of another class fails the
      // RelativeLayout cast here.
      return new ServiceDailogBinding((RelativeLayout) rootView, btBtn1, btBtn2, tvPu, tvSecer);
    }
    // For example, with bt_btn2 absent the exception reads "Missing required view with ID:
    // com.selvovel.healthlittle:id/bt_btn2".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
