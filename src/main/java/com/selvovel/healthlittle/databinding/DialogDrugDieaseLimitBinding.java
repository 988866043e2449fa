/*
 * Binds the dialog_drug_diease_limit layout: a RelativeLayout root holding a TextView btnPos, two
 * RelativeLayouts del and top, a RecyclerView rc and a TextView title. Both inflate overloads end
 * in bind, which resolves the five children in a fixed order and throws on the first one missing.
 * Callers then use the final fields, such as rc for its list, and getRoot without further lookups.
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

public final class DialogDrugDieaseLimitBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView btnPos;

  @NonNull
  public final RelativeLayout del;

  /**
   * Only the view is bound here; its adapter and layout manager must be set by the caller.
   */
  @NonNull
  public final RecyclerView rc;

  @NonNull
  public final TextView title;

  @NonNull
  public final RelativeLayout top;

  /**
   * Private, so instances come only from bind, which passes views it has already checked for null.
   */
  private DialogDrugDieaseLimitBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView btnPos, @NonNull RelativeLayout del, @NonNull RecyclerView rc,
      @NonNull TextView title, @NonNull RelativeLayout top) {
    this.rootView = rootView;
    this.btnPos = btnPos;
    this.del = del;
    this.rc = rc;
    this.title = title;
    this.top = top;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDrugDieaseLimitBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent, leaving placement of the root to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDrugDieaseLimitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params; attachToParent true with a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.dialog_drug_diease_limit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDrugDieaseLimitBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.btn_pos;
      TextView btnPos = ViewBindings.findChildViewById(rootView, id);
      if (btnPos == null) {
        break missingId;
      }

      id = R.id.del;
      // The result is assigned as RelativeLayout, so a view with id del of another type throws
      // ClassCastException here.
      RelativeLayout del = ViewBindings.findChildViewById(rootView, id);
      if (del == null) {
        break missingId;
      }

      id = R.id.rc;
      RecyclerView rc = ViewBindings.findChildViewById(rootView, id);
      if (rc == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.top;
      RelativeLayout top = ViewBindings.findChildViewById(rootView, id);
      if (top == null) {
        break missingId;
      }

      // The root cast happens only after all five lookups succeeded; a root of another type throws
      // ClassCastException.
      return new DialogDrugDieaseLimitBinding((RelativeLayout) rootView, btnPos, del, rc, title,
          top);
    }
    // id still holds the id that failed; with del and top both absent, del is named because it is
    // checked earlier.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
