/*
 * Binds the details_item layout: a LinearLayout root with three TextViews, an ImageView, two
 * LinearLayouts and a NoTouchRecyclerView, each found by id. Callers inflate the layout through
 * inflate or pass an inflated view to bind. bind resolves the seven children in field order,
 * stores them in final fields and throws a NullPointerException naming the first missing id.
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
import com.selvovel.healthlittle.widget.NoTouchRecyclerView;

@SuppressWarnings("unused")
public final class DetailsItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView createtime;

  @NonNull
  public final TextView descrilbe;

  /**
   * Here this is a child found by the id details_item_r, not the root. ChildBillBinding, by
   * contrast, fills its field of the same name with its root.
   */
  @NonNull
  public final LinearLayout detailsItemR;

  @NonNull
  public final ImageView iv;

  @NonNull
  public final TextView money;

  @NonNull
  public final NoTouchRecyclerView rc;

  @NonNull
  public final LinearLayout show;

  private DetailsItemBinding(@NonNull LinearLayout rootView, @NonNull TextView createtime,
      @NonNull TextView descrilbe, @NonNull LinearLayout detailsItemR, @NonNull ImageView iv,
      @NonNull TextView money, @NonNull NoTouchRecyclerView rc, @NonNull LinearLayout show) {
    this.rootView = rootView;
    this.createtime = createtime;
    this.descrilbe = descrilbe;
    this.detailsItemR = detailsItemR;
    this.iv = iv;
    this.money = money;
    this.rc = rc;
    this.show = show;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DetailsItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent to supply layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DetailsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is only used for layout params. The following addView does the attaching, so
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.details_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DetailsItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // If the first five ids are found but rc is not, the block exits with id set to R.id.rc and
    // the message names rc; show is never searched.
    missingId: {
      id = R.id.createtime;
      TextView createtime = ViewBindings.findChildViewById(rootView, id);
      if (createtime == null) {
        break missingId;
      }

      id = R.id.descrilbe;
      TextView descrilbe = ViewBindings.findChildViewById(rootView, id);
      if (descrilbe == null) {
        break missingId;
      }

      id = R.id.details_item_r;
      LinearLayout detailsItemR = ViewBindings.findChildViewById(rootView, id);
      if (detailsItemR == null) {
        break missingId;
      }

      id = R.id.iv;
      ImageView iv = ViewBindings.findChildViewById(rootView, id);
      if (iv == null) {
        break missingId;
      }

      id = R.id.money;
      TextView money = ViewBindings.findChildViewById(rootView, id);
      if (money == null) {
        break missingId;
      }

      id = R.id.rc;
      NoTouchRecyclerView rc = ViewBindings.findChildViewById(rootView, id);
      if (rc == null) {
        break missingId;
      }

      id = R.id.show;
      LinearLayout show = ViewBindings.findChildViewById(rootView, id);
      if (show == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeed. rootView must also be a LinearLayout for the
      // cast to work.
      return new DetailsItemBinding((LinearLayout) rootView, createtime, descrilbe, detailsItemR,
          iv, money, rc, show);
    }
    // getResourceName gives the package:type/entry form of the failing id for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
