/*
 * Binds the rlDel, see and title views of the item_log layout under a LinearLayout root. Whether
 * created through an inflate overload or handed an existing view, the root goes through bind,
 * which checks the three ids in field order and either builds the immutable binding or throws a
 * NullPointerException with the first missing id's resource name.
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

import com.selvovel.healthlittle.R;

public final class ItemLogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Held as RelativeLayout; bind assigns the lookup result to this type, so the view with id
   * rl_del must be a RelativeLayout.
   */
  @NonNull
  public final RelativeLayout rlDel;

  @NonNull
  public final RelativeLayout see;

  @NonNull
  public final TextView title;

  private ItemLogBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout rlDel,
      @NonNull RelativeLayout see, @NonNull TextView title) {
    this.rootView = rootView;
    this.rlDel = rlDel;
    this.see = see;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached returns the root itself; when attachToParent is true, parent must be
    // non-null for the addView that follows.
    View root = inflater.inflate(R.layout.item_log, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLogBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the first missing one can be reported.
    int id;
    missingId: {
      RelativeLayout rlDel = ViewBindings.findChildViewById(rootView, id = R.id.rl_del);
      if (rlDel == null) {
        break missingId;
      }

      RelativeLayout see = ViewBindings.findChildViewById(rootView, id = R.id.see);
      if (see == null) {
        break missingId;
      }

      TextView title = ViewBindings.findChildViewById(rootView, id = R.id.title);
      if (title == null) {
        break missingId;
      }

      // Reached only when all three lookups succeed; the root cast to LinearLayout is the last
      // check.
      return new ItemLogBinding((LinearLayout) rootView, rlDel, see, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
