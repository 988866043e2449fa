/*
 * Binds the dialog_list_diagnosis layout to two text views, a RelativeLayout and a RecyclerView
 * under a RelativeLayout root. inflate creates the view tree and always hands it to bind. bind
 * resolves add, close, empty and rc in order and throws on the first one that is missing. Because
 * every field is filled once and is final, a binding stays tied to the single tree it was built
 * from.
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

public final class DialogListDiagnosisBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView add;

  @NonNull
  public final TextView close;

  /**
   * empty is a child container found by id, separate from the root; nothing here controls whether
   * it is shown.
   */
  @NonNull
  public final RelativeLayout empty;

  @NonNull
  public final RecyclerView rc;

  private DialogListDiagnosisBinding(@NonNull RelativeLayout rootView, @NonNull TextView add,
      @NonNull TextView close, @NonNull RelativeLayout empty, @NonNull RecyclerView rc) {
    this.rootView = rootView;
    this.add = add;
    this.close = close;
    this.empty = empty;
    this.rc = rc;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogListDiagnosisBinding inflate(@NonNull LayoutInflater inflater) {
    // This uses no parent and no attaching, leaving the root without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogListDiagnosisBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; the root is added to it below when attachToParent is
    // true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_list_diagnosis, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogListDiagnosisBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // The order here decides the error message: when add is present but close is absent, only
      // close is named.
      id = R.id.add;
      TextView add = ViewBindings.findChildViewById(rootView, id);
      if (add == null) {
        break missingId;
      }

      id = R.id.close;
      TextView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.empty;
      RelativeLayout empty = ViewBindings.findChildViewById(rootView, id);
      if (empty == null) {
        break missingId;
      }

      // RecyclerView comes from AndroidX, so the layout must declare this id with that class or a
      // subclass.
      id = R.id.rc;
      RecyclerView rc = ViewBindings.findChildViewById(rootView, id);
      if (rc == null) {
        break missingId;
      }

      // This cast is the only place the root type is checked, so a non-RelativeLayout root throws
      // ClassCastException here after all four lookups succeed.
      return new DialogListDiagnosisBinding((RelativeLayout) rootView, add, close, empty, rc);
    }
    // The failed id is turned into its resource name so the NullPointerException text identifies
    // the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
