/*
 * Binds fourteen views of the item_medicine layout, a mix of ImageViews, TextViews and one nested
 * LinearLayout, to final fields under a LinearLayout root. Layout creation through either inflate
 * overload ends in bind, which is also the entry point for an already inflated view; it resolves
 * each id in field order and, only after all fourteen are non-null, builds the binding through the
 * private constructor. The first id that resolves to null stops the search and is turned into a
 * NullPointerException carrying its resource name.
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

public final class ItemMedicineBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView img;

  /**
   * Holds the TextView found under is_gone, not a boolean.
   */
  @NonNull
  public final TextView isGone;

  @NonNull
  public final TextView isadd;

  @NonNull
  public final ImageView ivTag;

  /**
   * Looked up under iv_tag0 and typed as TextView, unlike ivTag, which is an ImageView.
   */
  @NonNull
  public final TextView ivTag0;

  @NonNull
  public final LinearLayout llTag;

  @NonNull
  public final TextView noadd;

  @NonNull
  public final TextView operation;

  @NonNull
  public final TextView stock;

  @NonNull
  public final TextView tag3;

  @NonNull
  public final TextView tvOrg;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvType;

  /**
   * Parameter order must match the argument order in bind; several parameters share the TextView
   * type, so a swap would still compile and put views in the wrong fields.
   */
  private ItemMedicineBinding(@NonNull LinearLayout rootView, @NonNull ImageView img,
      @NonNull TextView isGone, @NonNull TextView isadd, @NonNull ImageView ivTag,
      @NonNull TextView ivTag0, @NonNull LinearLayout llTag, @NonNull TextView noadd,
      @NonNull TextView operation, @NonNull TextView stock, @NonNull TextView tag3,
      @NonNull TextView tvOrg, @NonNull TextView tvPrice, @NonNull TextView tvTitle,
      @NonNull TextView tvType) {
    this.rootView = rootView;
    this.img = img;
    this.isGone = isGone;
    this.isadd = isadd;
    this.ivTag = ivTag;
    this.ivTag0 = ivTag0;
    this.llTag = llTag;
    this.noadd = noadd;
    this.operation = operation;
    this.stock = stock;
    this.tag3 = tag3;
    this.tvOrg = tvOrg;
    this.tvPrice = tvPrice;
    this.tvTitle = tvTitle;
    this.tvType = tvType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMedicineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMedicineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the inflated root because attaching is not delegated to the inflater; a non-null
    // parent only lends layout params, and a true attachToParent needs a non-null parent for
    // addView.
    View root = inflater.inflate(R.layout.item_medicine, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMedicineBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the first missing one can be reported.
    int id;
    missingId: {
      ImageView img = ViewBindings.findChildViewById(rootView, id = R.id.img);
      if (img == null) {
        break missingId;
      }

      TextView isGone = ViewBindings.findChildViewById(rootView, id = R.id.is_gone);
      if (isGone == null) {
        break missingId;
      }

      TextView isadd = ViewBindings.findChildViewById(rootView, id = R.id.isadd);
      if (isadd == null) {
        break missingId;
      }

      ImageView ivTag = ViewBindings.findChildViewById(rootView, id = R.id.iv_tag);
      if (ivTag == null) {
        break missingId;
      }

      TextView ivTag0 = ViewBindings.findChildViewById(rootView, id = R.id.iv_tag0);
      if (ivTag0 == null) {
        break missingId;
      }

      LinearLayout llTag = ViewBindings.findChildViewById(rootView, id = R.id.ll_tag);
      if (llTag == null) {
        break missingId;
      }

      TextView noadd = ViewBindings.findChildViewById(rootView, id = R.id.noadd);
      if (noadd == null) {
        break missingId;
      }

      TextView operation = ViewBindings.findChildViewById(rootView, id = R.id.operation);
      if (operation == null) {
        break missingId;
      }

      TextView stock = ViewBindings.findChildViewById(rootView, id = R.id.stock);
      if (stock == null) {
        break missingId;
      }

      TextView tag3 = ViewBindings.findChildViewById(rootView, id = R.id.tag3);
      if (tag3 == null) {
        break missingId;
      }

      TextView tvOrg = ViewBindings.findChildViewById(rootView, id = R.id.tv_org);
      if (tvOrg == null) {
        break missingId;
      }

      TextView tvPrice = ViewBindings.findChildViewById(rootView, id = R.id.tv_price);
      if (tvPrice == null) {
        break missingId;
      }

      TextView tvTitle = ViewBindings.findChildViewById(rootView, id = R.id.tv_title);
      if (tvTitle == null) {
        break missingId;
      }

      TextView tvType = ViewBindings.findChildViewById(rootView, id = R.id.tv_type);
      if (tvType == null) {
        break missingId;
      }

      // Cast last: the root's LinearLayout type is checked only once every child lookup has
      // succeeded.
      return new ItemMedicineBinding((LinearLayout) rootView, img, isGone, isadd, ivTag, ivTag0,
          llTag, noadd, operation, stock, tag3, tvOrg, tvPrice, tvTitle, tvType);
    }
    // Example: with img, is_gone and isadd present but iv_tag absent, id was last set to
    // R.id.iv_tag, so the exception reports iv_tag even if later ids such as tv_price are also
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
