/*
 * Binds the drug_prescriptions layout, a LinearLayout root with one ImageView and seven TextViews,
 * to public final fields. The two inflate overloads inflate the layout and delegate to bind. bind
 * resolves the eight children in a fixed order and either returns a fully populated instance or
 * throws. Every field of an existing instance therefore refers to a view that was found.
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

/**
 * Holds only references. The views stay part of the hierarchy returned by getRoot, and the binding
 * never changes them itself.
 */
public final class DrugPrescriptionsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView img;

  @NonNull
  public final TextView listCheck;

  @NonNull
  public final TextView listCotent;

  @NonNull
  public final TextView listDesc;

  @NonNull
  public final TextView listModifies;

  @NonNull
  public final TextView listTitle;

  @NonNull
  public final TextView realState;

  @NonNull
  public final TextView title;

  private DrugPrescriptionsBinding(@NonNull LinearLayout rootView, @NonNull ImageView img,
      @NonNull TextView listCheck, @NonNull TextView listCotent, @NonNull TextView listDesc,
      @NonNull TextView listModifies, @NonNull TextView listTitle, @NonNull TextView realState,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.img = img;
    this.listCheck = listCheck;
    this.listCotent = listCotent;
    this.listDesc = listDesc;
    this.listModifies = listModifies;
    this.listTitle = listTitle;
    this.realState = realState;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DrugPrescriptionsBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent. The root then gets no layout params from a
    // parent, and the caller must add it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DrugPrescriptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false and calling addView afterwards keeps bind working on the
    // layout's own root. With attach set to true, inflate would return the parent instead.
    View root = inflater.inflate(R.layout.drug_prescriptions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DrugPrescriptionsBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, so when a search returns null and the block is left
    // early, id names that view. The order is img, list_check, list_cotent, list_desc,
    // list_modifies, list_title, real_state, title, and the first absent id is the one reported.
    missingId: {
      id = R.id.img;
      ImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.list_check;
      TextView listCheck = ViewBindings.findChildViewById(rootView, id);
      if (listCheck == null) {
        break missingId;
      }

      id = R.id.list_cotent;
      TextView listCotent = ViewBindings.findChildViewById(rootView, id);
      if (listCotent == null) {
        break missingId;
      }

      id = R.id.list_desc;
      TextView listDesc = ViewBindings.findChildViewById(rootView, id);
      if (listDesc == null) {
        break missingId;
      }

      id = R.id.list_modifies;
      TextView listModifies = ViewBindings.findChildViewById(rootView, id);
      if (listModifies == null) {
        break missingId;
      }

      id = R.id.list_title;
      TextView listTitle = ViewBindings.findChildViewById(rootView, id);
      if (listTitle == null) {
        break missingId;
      }

      id = R.id.real_state;
      TextView realState = ViewBindings.findChildViewById(rootView, id);
      if (realState == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout. Any other root type throws
      // ClassCastException here after all eight lookups succeed.
      return new DrugPrescriptionsBinding((LinearLayout) rootView, img, listCheck, listCotent,
          listDesc, listModifies, listTitle, realState, title);
    }
    // getResourceName returns the full package:type/entry name, so a missing real_state gives a
    // message ending in id/real_state. The NullPointerException stops binding before any instance
    // exists.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
