/*
 * Exposes a LinearLayout root together with six children of four types: TextViews, a RecyclerView,
 * an ImageView and an ExpandableTextView. bind resolves each child by id under the root and throws
 * on the first one missing, so every field of a built instance is non-null. Both inflate overloads
 * delegate to bind. The binding only locates the RecyclerView and does not configure it in any
 * way.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selvovel.healthlittle.R;
import com.selvovel.healthlittle.widget.ExpandableTextView;

public final class PatientItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView del;

  /**
   * Found but not configured here; an adapter and a layout manager have to be set on it before it
   * shows any items.
   */
  @NonNull
  public final RecyclerView imageRecyclerview;

  @NonNull
  public final ImageView ivHead;

  @NonNull
  public final ExpandableTextView patientMassge;

  @NonNull
  public final TextView patientTime;

  @NonNull
  public final TextView tvName;

  private PatientItemBinding(@NonNull LinearLayout rootView, @NonNull TextView del,
      @NonNull RecyclerView imageRecyclerview, @NonNull ImageView ivHead,
      @NonNull ExpandableTextView patientMassge, @NonNull TextView patientTime,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.del = del;
    this.imageRecyclerview = imageRecyclerview;
    this.ivHead = ivHead;
    this.patientMassge = patientMassge;
    this.patientTime = patientTime;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PatientItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PatientItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater; it is done by addView below, so bind always
    // receives the item root itself.
    View root = inflater.inflate(R.layout.patient_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PatientItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.del;
      TextView del = ViewBindings.findChildViewById(rootView, id);
      if (del == null) {
        break missingId;
      }

      // The typed lookup also checks the type: a view under this id that is not a RecyclerView
      // fails with ClassCastException at this assignment rather than returning null.
      id = R.id.image_Recyclerview;
      RecyclerView imageRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (imageRecyclerview == null) {
        break missingId;
      }

      id = R.id.iv_head;
      ImageView ivHead = ViewBindings.findChildViewById(rootView, id);
      if (ivHead == null) {
        break missingId;
      }

      // The assignment casts to ExpandableTextView, so the view declared under patient_massge must
      // be of that type or binding fails here.
      id = R.id.patient_massge;
      ExpandableTextView patientMassge = ViewBindings.findChildViewById(rootView, id);
      if (patientMassge == null) {
        break missingId;
      }

      id = R.id.patient_time;
      TextView patientTime = ViewBindings.findChildViewById(rootView, id);
      if (patientTime == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The six children go in field order; the root is cast last, after every child was found.
      return new PatientItemBinding((LinearLayout) rootView, del, imageRecyclerview, ivHead,
          patientMassge, patientTime, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
