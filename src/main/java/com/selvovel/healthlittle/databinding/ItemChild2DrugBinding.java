/*
 * Inflates or wraps the item_child2_drug layout and binds three text views, name, norms and num,
 * under a LinearLayout root. inflate delegates to bind, which searches for the ids in that order
 * and stops at the first one missing.
 */
package com.selvovel.healthlittle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selvovel.healthlittle.R;

public final class ItemChild2DrugBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView norms;

  @NonNull
  public final TextView num;

  private ItemChild2DrugBinding(@NonNull LinearLayout rootView, @NonNull TextView name,
      @NonNull TextView norms, @NonNull TextView num) {
    this.rootView = rootView;
    this.name = name;
    this.norms = norms;
    this.num = num;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChild2DrugBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form: inflates detached, with no parent to supply layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChild2DrugBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_child2_drug, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChild2DrugBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each step sets id before its lookup so the throw after the block reports exactly the
      // failing view, e.g. norms when name was found but norms was not.
      id = R.id.name;
      TextView name = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.norms;
      TextView norms = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (norms == null) {
        break missingId;
      }

      id = R.id.num;
      TextView num = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (num == null) {
        break missingId;
      }

      // The root is cast rather than looked up; a non-LinearLayout root throws ClassCastException.
      return new ItemChild2DrugBinding((LinearLayout) rootView, name, norms, num);
    }
    // Only reached through break missingId; a successful run returns from inside the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
