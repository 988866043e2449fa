/*
 * Binds phts_scal_item: a LinearLayout root with two TextViews, an ImageView and a nested
 * LinearLayout, all four required by bind. The inflate overloads build the tree and pass its root
 * to bind. bind either returns a complete instance or throws naming the first missing id, so
 * callers never see a null field.
 */
package com.selvovel.healthlittle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selvovel.healthlittle.R;

public final class PhtsScalItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView price;

  /**
   * A LinearLayout inside the root; views nested in it are still found by bind, since each lookup
   * searches within every child of the root.
   */
  @NonNull
  public final LinearLayout right;

  @NonNull
  public final ImageView scaleImShow;

  @NonNull
  public final TextView scaleTv;

  private PhtsScalItemBinding(@NonNull LinearLayout rootView, @NonNull TextView price,
      @NonNull LinearLayout right, @NonNull ImageView scaleImShow, @NonNull TextView scaleTv) {
    this.rootView = rootView;
    this.price = price;
    this.right = right;
    this.scaleImShow = scaleImShow;
    this.scaleTv = scaleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PhtsScalItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PhtsScalItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout parameters here; attachment, if requested, happens through
    // addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.phts_scal_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PhtsScalItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Four lookups in the order price, right, scale_im_show, scale_tv; with price missing, id
      // stays at R.id.price and none of the others are tried.
      id = R.id.price;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.right;
      LinearLayout right = ViewBindings.findChildViewById(rootView, id);
      if (right == null) {
        break missingId;
      }

      id = R.id.scale_im_show;
      ImageView scaleImShow = ViewBindings.findChildViewById(rootView, id);
      if (scaleImShow == null) {
        break missingId;
      }

      id = R.id.scale_tv;
      TextView scaleTv = ViewBindings.findChildViewById(rootView, id);
      if (scaleTv == null) {
        break missingId;
      }

      // Returned only after all four views are found; the root must be a LinearLayout for the
      // cast.
      return new PhtsScalItemBinding((LinearLayout) rootView, price, right, scaleImShow, scaleTv);
    }
    // Produces a name like "com.selvovel.healthlittle:id/scale_tv" for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
