/*
 * Binds the sector_item layout. bind looks up six children by ID in a fixed order and exposes the
 * LinearLayout root twice, as rootView and as content. inflate creates the tree and calls bind.
 * The first missing child stops the lookup and raises a NullPointerException naming it, so a
 * constructed binding always holds every reference.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selvovel.healthlittle.R;

public final class SectorItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView agency;

  /**
   * Same object as the root view: bind sets it from the cast rootView instead of searching by ID,
   * so there is no missing-ID check for it.
   */
  @NonNull
  public final LinearLayout content;

  @NonNull
  public final ImageView imgSetor;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final RelativeLayout setor;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTime;

  private SectorItemBinding(@NonNull LinearLayout rootView, @NonNull TextView agency,
      @NonNull LinearLayout content, @NonNull ImageView imgSetor, @NonNull ImageView ivAvatar,
      @NonNull RelativeLayout setor, @NonNull TextView tvName, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.agency = agency;
    this.content = content;
    this.imgSetor = imgSetor;
    this.ivAvatar = ivAvatar;
    this.setor = setor;
    this.tvName = tvName;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SectorItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SectorItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching; a true attachToParent adds the root afterwards and therefore
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.sector_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SectorItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.agency;
      TextView agency = ViewBindings.findChildViewById(rootView, id);
      if (agency == null) {
        break missingId;
      }

      // No lookup here: content is the root itself, so this step cannot fail on a missing ID. It
      // fails only with ClassCastException when the root is not a LinearLayout.
      LinearLayout content = (LinearLayout) rootView;

      // Example: if agency is found but img_setor is absent, id is R.id.img_setor at the break and
      // the message names it. content was already taken from the root before that.
      id = R.id.img_setor;
      ImageView imgSetor = ViewBindings.findChildViewById(rootView, id);
      if (imgSetor == null) {
        break missingId;
      }

      id = R.id.ivAvatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.setor;
      RelativeLayout setor = ViewBindings.findChildViewById(rootView, id);
      if (setor == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      return new SectorItemBinding((LinearLayout) rootView, agency, content, imgSetor, ivAvatar,
          setor, tvName, tvTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
