/*
 * Binds the dialog_diagnosis_merger layout: a RelativeLayout root with three TextViews tab1, tab2
 * and tab3. Both inflate overloads end in bind, which casts the root first and then resolves the
 * three tabs in order, throwing on the first one missing. llBackground is the root itself, so it
 * and getRoot refer to the same view.
 */
package com.selvovel.healthlittle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selvovel.healthlittle.R;

public final class DialogDiagnosisMergerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Not a child lookup: bind assigns the root cast to RelativeLayout, so this equals rootView.
   */
  @NonNull
  public final RelativeLayout llBackground;

  @NonNull
  public final TextView tab1;

  @NonNull
  public final TextView tab2;

  @NonNull
  public final TextView tab3;

  private DialogDiagnosisMergerBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout llBackground, @NonNull TextView tab1, @NonNull TextView tab2,
      @NonNull TextView tab3) {
    this.rootView = rootView;
    this.llBackground = llBackground;
    this.tab1 = tab1;
    this.tab2 = tab2;
    this.tab3 = tab3;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDiagnosisMergerBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attach, leaving placement of the root to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDiagnosisMergerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies layout params at inflation; attaching is done by addView
    // below and needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_diagnosis_merger, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDiagnosisMergerBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // This cast runs before any id is assigned, so a root that is not a RelativeLayout throws
      // ClassCastException rather than the missing-view error.
      RelativeLayout llBackground = (RelativeLayout) rootView;

      id = R.id.tab1;
      TextView tab1 = ViewBindings.findChildViewById(rootView, id);
      if (tab1 == null) {
        break missingId;
      }

      id = R.id.tab2;
      TextView tab2 = ViewBindings.findChildViewById(rootView, id);
      if (tab2 == null) {
        break missingId;
      }

      id = R.id.tab3;
      TextView tab3 = ViewBindings.findChildViewById(rootView, id);
      if (tab3 == null) {
        break missingId;
      }

      // Reached only when tab1, tab2 and tab3 were all found.
      return new DialogDiagnosisMergerBinding((RelativeLayout) rootView, llBackground, tab1, tab2,
          tab3);
    }
    // id holds the tab id that failed; with tab2 and tab3 both absent, tab2 is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
