/*
 * Wraps the drug_prescription_refused layout, whose LinearLayout root holds one ImageView and five
 * TextViews, and exposes those six views as final fields. Both inflate overloads end in bind. bind
 * looks up each child by id and builds the instance only after all six are found, so no field of a
 * created binding is null. A missing child ends in an exception that names its resource id.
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
 * The constructor is private, so instances come only from bind. Callers read the public fields or
 * hand getRoot to a container.
 */
public final class DrugPrescriptionRefusedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView img;

  @NonNull
  public final TextView listCotent;

  @NonNull
  public final TextView listDesc;

  @NonNull
  public final TextView listTitle;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvWork;

  private DrugPrescriptionRefusedBinding(@NonNull LinearLayout rootView, @NonNull ImageView img,
      @NonNull TextView listCotent, @NonNull TextView listDesc, @NonNull TextView listTitle,
      @NonNull TextView title, @NonNull TextView tvWork) {
    this.rootView = rootView;
    this.img = img;
    this.listCotent = listCotent;
    this.listDesc = listDesc;
    this.listTitle = listTitle;
    this.title = title;
    this.tvWork = tvWork;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DrugPrescriptionRefusedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DrugPrescriptionRefusedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false lets the inflater create layout params for that parent without
    // attaching the view. Attaching happens below, so attachToParent set to true needs a non-null
    // parent, or addView throws.
    View root = inflater.inflate(R.layout.drug_prescription_refused, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DrugPrescriptionRefusedBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error path while id still
    // holds the id that failed. Lookups run in field order, so if both img and tv_work are absent
    // the message names img.
    missingId: {
      id = R.id.img;
      ImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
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

      id = R.id.list_title;
      TextView listTitle = ViewBindings.findChildViewById(rootView, id);
      if (listTitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_work;
      TextView tvWork = ViewBindings.findChildViewById(rootView, id);
      if (tvWork == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view passed in is not a LinearLayout, even when
      // every child was found.
      return new DrugPrescriptionRefusedBinding((LinearLayout) rootView, img, listCotent, listDesc,
          listTitle, title, tvWork);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
