/*
 * Wraps the dialog_outmoney layout in a holder of typed view references. Both inflate overloads
 * build the view tree without letting the inflater attach it, then pass the root to bind, so every
 * path ends in bind. bind looks up three children by id, in a fixed order, and casts the root to
 * RelativeLayout. If a child is missing, it throws NullPointerException naming the first id it
 * could not find.
 */
package com.selvovel.healthlittle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selvovel.healthlittle.R;

public final class DialogOutmoneyBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivTag;

  @NonNull
  public final TextView tvColse;

  @NonNull
  public final TextView tvTag;

  private DialogOutmoneyBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivTag,
      @NonNull TextView tvColse, @NonNull TextView tvTag) {
    this.rootView = rootView;
    this.ivTag = ivTag;
    this.tvColse = tvColse;
    this.tvTag = tvTag;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogOutmoneyBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with false means the inflated root gets no layout params from a parent and is
    // not added to any view group.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogOutmoneyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root itself; attaching is done by hand below. When
    // attachToParent is true, parent must be non-null, since addView is called on it.
    View root = inflater.inflate(R.layout.dialog_outmoney, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogOutmoneyBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names that view.
    int id;
    missingId: {
      id = R.id.iv_tag;
      // The checks run from top to bottom and stop at the first gap, so when several views are
      // absent only the earliest one is reported.
      ImageView ivTag = ViewBindings.findChildViewById(rootView, id);
      if (ivTag == null) {
        break missingId;
      }

      id = R.id.tv_colse;
      TextView tvColse = ViewBindings.findChildViewById(rootView, id);
      if (tvColse == null) {
        break missingId;
      }

      id = R.id.tv_tag;
      TextView tvTag = ViewBindings.findChildViewById(rootView, id);
      if (tvTag == null) {
        break missingId;
      }

      return new DialogOutmoneyBinding((RelativeLayout) rootView, ivTag, tvColse, tvTag);
    }
    // getResourceName turns the numeric id into its package:type/entry form, so the message names
    // the missing view, such as an absent tv_tag.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
