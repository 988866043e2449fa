/*
 * Binds the common_stock_health_dialog layout, a RelativeLayout root holding a RecyclerView and
 * two TextViews under the ids rc, submit and tv_title. Both inflate variants inflate the layout
 * and pass its root to bind. bind finds each child once, stores it in a final field and throws on
 * the first id it cannot find.
 */
package com.selvovel.healthlittle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selvovel.healthlittle.R;

@SuppressWarnings("unused")
public final class CommonStockHealthDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView rc;

  @NonNull
  public final TextView submit;

  @NonNull
  public final TextView tvTitle;

  private CommonStockHealthDialogBinding(@NonNull RelativeLayout rootView, @NonNull RecyclerView rc,
      @NonNull TextView submit, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.rc = rc;
    this.submit = submit;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonStockHealthDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root has no parent-derived layout params and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonStockHealthDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand below, so a true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.common_stock_health_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonStockHealthDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Order matters only for error reporting. If rc is found but submit is absent, the message
    // names submit and tv_title is not searched.
    missingId: {
      id = R.id.rc;
      RecyclerView rc = ViewBindings.findChildViewById(rootView, id);
      if (rc == null) {
        break missingId;
      }

      id = R.id.submit;
      TextView submit = ViewBindings.findChildViewById(rootView, id);
      if (submit == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout, so a layout whose root is another type fails here.
      return new CommonStockHealthDialogBinding((RelativeLayout) rootView, rc, submit, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
