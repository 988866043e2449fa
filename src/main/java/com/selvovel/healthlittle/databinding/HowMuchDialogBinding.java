/*
 * Binds the how_much_dialog layout: inflate expands it and optionally adds it to a parent, and
 * bind looks up two required children, cancle then rc, before calling the private constructor. If
 * either is absent, bind throws a NullPointerException naming the first missing resource, so each
 * instance holds non-null references.
 */
package com.selvovel.healthlittle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selvovel.healthlittle.R;

/**
 * A view binding for layout/how_much_dialog.xml.
 */
public final class HowMuchDialogBinding implements ViewBinding {
  /**
   * The bound root cast to RelativeLayout; bind throws ClassCastException if the root is another
   * type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView cancle;

  @NonNull
  public final RecyclerView rc;

  private HowMuchDialogBinding(@NonNull RelativeLayout rootView, @NonNull TextView cancle,
      @NonNull RecyclerView rc) {
    this.rootView = rootView;
    this.cancle = cancle;
    this.rc = rc;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HowMuchDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HowMuchDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params, while attaching happens only below and then needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.how_much_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HowMuchDialogBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's id.
    int id;
    missingId: {
      id = R.id.cancle;
      TextView cancle = ViewBindings.findChildViewById(rootView, id);
      if (cancle == null) {
        break missingId;
      }

      id = R.id.rc;
      RecyclerView rc = ViewBindings.findChildViewById(rootView, id);
      if (rc == null) {
        break missingId;
      }

      return new HowMuchDialogBinding((RelativeLayout) rootView, cancle, rc);
    }
    // Example: if cancle is found but rc is absent, id is left at R.id.rc, so the message names
    // the rc resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
