/*
 * Binds the dialog_real_auth layout, exposing an ImageView cancel and a ShapeTextView go under a
 * RelativeLayout root. inflate builds the tree and defers to bind, which resolves both views by id
 * and throws with the name of the first one not found.
 */
package com.selvovel.healthlittle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.view.ShapeTextView;
import com.selvovel.healthlittle.R;

public final class DialogRealAuthBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView cancel;

  @NonNull
  public final ShapeTextView go;

  private DialogRealAuthBinding(@NonNull RelativeLayout rootView, @NonNull ImageView cancel,
      @NonNull ShapeTextView go) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.go = go;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRealAuthBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRealAuthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_real_auth, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRealAuthBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is then reported.
    int id;
    // cancel is checked before go, so when both are absent the message names cancel.
    missingId: {
      id = R.id.cancel;
      ImageView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.go;
      // The lookup's generic result is cast to ShapeTextView at this assignment, so a view with id
      // go of another class throws ClassCastException instead of the missing-view error.
      ShapeTextView go = ViewBindings.findChildViewById(rootView, id);
      if (go == null) {
        break missingId;
      }

      // Reached only when both lookups succeed, so neither stored field is null.
      return new DialogRealAuthBinding((RelativeLayout) rootView, cancel, go);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
