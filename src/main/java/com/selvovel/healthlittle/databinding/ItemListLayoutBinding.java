/*
 * Binds the five TextViews of the item_list_layout layout to final fields of one binding object.
 * The inflate overloads create the layout and pass its root to bind, which looks each view up by
 * id in a fixed order and either builds the binding or throws a NullPointerException naming the
 * first missing id; the root is cast to LinearLayout.
 */
package com.selvovel.healthlittle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selvovel.healthlittle.R;

public final class ItemListLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView norms;

  @NonNull
  public final TextView num;

  @NonNull
  public final TextView remarks;

  @NonNull
  public final TextView usage;

  private ItemListLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView name,
      @NonNull TextView norms, @NonNull TextView num, @NonNull TextView remarks,
      @NonNull TextView usage) {
    this.rootView = rootView;
    this.name = name;
    this.norms = norms;
    this.num = num;
    this.remarks = remarks;
    this.usage = usage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the layout root itself, which bind needs; a given
    // parent only supplies layout params here, and attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.item_list_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemListLayoutBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the first missing one can be reported.
    int id;
    missingId: {
      // Each lookup assigns id inside the call, so when a check breaks out, id already names the
      // view that was null.
      TextView name = ViewBindings.findChildViewById(rootView, id = R.id.name);
      if (name == null) {
        break missingId;
      }

      TextView norms = ViewBindings.findChildViewById(rootView, id = R.id.norms);
      if (norms == null) {
        break missingId;
      }

      TextView num = ViewBindings.findChildViewById(rootView, id = R.id.num);
      if (num == null) {
        break missingId;
      }

      TextView remarks = ViewBindings.findChildViewById(rootView, id = R.id.remarks);
      if (remarks == null) {
        break missingId;
      }

      TextView usage = ViewBindings.findChildViewById(rootView, id = R.id.usage);
      if (usage == null) {
        break missingId;
      }

      // The root cast happens only after all five views are found, so a missing view is reported
      // before a non-LinearLayout root would throw ClassCastException.
      return new ItemListLayoutBinding((LinearLayout) rootView, name, norms, num, remarks, usage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
