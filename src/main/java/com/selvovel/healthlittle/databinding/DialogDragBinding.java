/*
 * Binds the dialog_drag layout: a LinearLayout root holding the TextViews cl and pos. Both inflate
 * overloads end in bind, which finds cl, takes the root itself as llBackground and then finds pos,
 * throwing on the first missing child. llBackground and getRoot refer to the same view.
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

public final class DialogDragBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cl;

  /**
   * Equal to rootView; bind fills it by casting the root.
   */
  @NonNull
  public final LinearLayout llBackground;

  @NonNull
  public final TextView pos;

  private DialogDragBinding(@NonNull LinearLayout rootView, @NonNull TextView cl,
      @NonNull LinearLayout llBackground, @NonNull TextView pos) {
    this.rootView = rootView;
    this.cl = cl;
    this.llBackground = llBackground;
    this.pos = pos;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDragBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attach: the caller must place the root and it carries no container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDragBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params during inflation; attaching happens via addView and
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_drag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDragBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.cl;
      TextView cl = ViewBindings.findChildViewById(rootView, id);
      if (cl == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, after cl was found but
      // before pos is checked.
      LinearLayout llBackground = (LinearLayout) rootView;

      id = R.id.pos;
      TextView pos = ViewBindings.findChildViewById(rootView, id);
      if (pos == null) {
        break missingId;
      }

      // Every argument is non-null at this point because each failed lookup breaks out before
      // here.
      return new DialogDragBinding((LinearLayout) rootView, cl, llBackground, pos);
    }
    // If cl is absent, cl is reported even when pos is absent too, since cl is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
