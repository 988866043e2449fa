/*
 * Binds the dialog_drug_num_max layout: a RelativeLayout root holding RelativeLayouts del and top
 * and a RecyclerView rc, with no text views bound. Both inflate overloads end in bind, which
 * resolves del, rc and top in that order and throws naming the first one missing.
 */
package com.selvovel.healthlittle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selvovel.healthlittle.R;

public final class DialogDrugNumMaxBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout del;

  /**
   * Only the view is bound; its adapter and layout manager come from the caller.
   */
  @NonNull
  public final RecyclerView rc;

  @NonNull
  public final RelativeLayout top;

  private DialogDrugNumMaxBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout del,
      @NonNull RecyclerView rc, @NonNull RelativeLayout top) {
    this.rootView = rootView;
    this.del = del;
    this.rc = rc;
    this.top = top;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDrugNumMaxBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and no attach, so placing the root is left to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDrugNumMaxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A parent, when passed, only supplies layout params; attachToParent true needs a non-null
    // parent for addView.
    View root = inflater.inflate(R.layout.dialog_drug_num_max, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDrugNumMaxBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.del;
      // Assigned as RelativeLayout, so a view with this id of another type throws
      // ClassCastException rather than reaching the missing-view error.
      RelativeLayout del = ViewBindings.findChildViewById(rootView, id);
      if (del == null) {
        break missingId;
      }

      id = R.id.rc;
      RecyclerView rc = ViewBindings.findChildViewById(rootView, id);
      if (rc == null) {
        break missingId;
      }

      id = R.id.top;
      RelativeLayout top = ViewBindings.findChildViewById(rootView, id);
      if (top == null) {
        break missingId;
      }

      // Each field is non-null here because every failed lookup breaks out of the block first.
      return new DialogDrugNumMaxBinding((RelativeLayout) rootView, del, rc, top);
    }
    // If rc and top are both absent, rc is named because it is checked before top.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
