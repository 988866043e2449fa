/*
 * Binds the tab and tvSingle TextViews of the item_live_my layout, whose root is a RelativeLayout.
 * The inflate overloads create the layout and call bind, which finds both views by id, returning
 * the binding or throwing a NullPointerException naming the first missing id.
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

import com.selvovel.healthlittle.R;

public final class ItemLiveMyBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tab;

  @NonNull
  public final TextView tvSingle;

  private ItemLiveMyBinding(@NonNull RelativeLayout rootView, @NonNull TextView tab,
      @NonNull TextView tvSingle) {
    this.rootView = rootView;
    this.tab = tab;
    this.tvSingle = tvSingle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLiveMyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLiveMyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps the inflated root as the return value; attaching happens afterwards and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.item_live_my, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLiveMyBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the first missing one can be reported.
    int id;
    missingId: {
      TextView tab = ViewBindings.findChildViewById(rootView, id = R.id.tab);
      if (tab == null) {
        break missingId;
      }

      TextView tvSingle = ViewBindings.findChildViewById(rootView, id = R.id.tv_single);
      if (tvSingle == null) {
        break missingId;
      }

      return new ItemLiveMyBinding((RelativeLayout) rootView, tab, tvSingle);
    }
    // For example, a layout lacking tab reports tab even if tv_single is also missing, since tab
    // is checked first and id is not reassigned after the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
