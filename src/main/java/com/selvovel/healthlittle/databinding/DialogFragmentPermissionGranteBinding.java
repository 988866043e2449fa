/*
 * Binds the dialog_fragment_permission_grante layout, whose root is a LinearLayout, to four final
 * fields that are looked up once. inflate builds the view tree and hands it to bind. bind checks
 * bt_btn1, bt_btn2, ce and content in that order, and the first one that is absent ends the block
 * and turns into a NullPointerException naming that id. Unlike some sibling bindings, none of the
 * fields aliases the root; the root is reachable only through getRoot.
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

public final class DialogFragmentPermissionGranteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btBtn1;

  @NonNull
  public final TextView btBtn2;

  /**
   * This is declared only as View, so callers must cast it themselves to use any subtype
   * behaviour.
   */
  @NonNull
  public final View ce;

  @NonNull
  public final TextView content;

  private DialogFragmentPermissionGranteBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btBtn1, @NonNull TextView btBtn2, @NonNull View ce,
      @NonNull TextView content) {
    this.rootView = rootView;
    this.btBtn1 = btBtn1;
    this.btBtn2 = btBtn2;
    this.ce = ce;
    this.content = content;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentPermissionGranteBinding inflate(@NonNull LayoutInflater inflater) {
    // This delegates with a null parent and no attaching, so the caller decides later where the
    // root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentPermissionGranteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed here even when attaching is wanted; addView below does the attaching, and it
    // fails with a NullPointerException if parent is null.
    View root = inflater.inflate(R.layout.dialog_fragment_permission_grante, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentPermissionGranteBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.bt_btn1;
      TextView btBtn1 = ViewBindings.findChildViewById(rootView, id);
      if (btBtn1 == null) {
        break missingId;
      }

      id = R.id.bt_btn2;
      TextView btBtn2 = ViewBindings.findChildViewById(rootView, id);
      if (btBtn2 == null) {
        break missingId;
      }

      // This lookup asks only for a View, so any view type carrying this id satisfies it.
      id = R.id.ce;
      View ce = ViewBindings.findChildViewById(rootView, id);
      if (ce == null) {
        break missingId;
      }

      id = R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      // The cast assumes a LinearLayout root; any other root type throws ClassCastException here
      // instead of the missing-view exception.
      return new DialogFragmentPermissionGranteBinding((LinearLayout) rootView, btBtn1, btBtn2, ce,
          content);
    }
    // id holds the id whose lookup returned null; for example, a layout without content reports
    // content even though the three earlier lookups succeeded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
