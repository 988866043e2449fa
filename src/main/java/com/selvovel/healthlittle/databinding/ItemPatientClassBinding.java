/*
 * Gives typed access to six children of the item_patient_class layout, whose top element is a
 * LinearLayout. inflate builds the tree and passes its root to bind. bind looks each child up by
 * id in turn and throws, naming the first absent id, before any binding is built.
 */
package com.selvovel.healthlittle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selvovel.healthlittle.R;

public final class ItemPatientClassBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btn2;

  @NonNull
  public final HorizontalScrollView hv;

  @NonNull
  public final View line;

  @NonNull
  public final TextView num;

  /**
   * This field is a child RelativeLayout found by R.id.root, not the view returned by getRoot; the
   * two are different objects.
   */
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final TextView tv;

  private ItemPatientClassBinding(@NonNull LinearLayout rootView, @NonNull TextView btn2,
      @NonNull HorizontalScrollView hv, @NonNull View line, @NonNull TextView num,
      @NonNull RelativeLayout root, @NonNull TextView tv) {
    this.rootView = rootView;
    this.btn2 = btn2;
    this.hv = hv;
    this.line = line;
    this.num = num;
    this.root = root;
    this.tv = tv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPatientClassBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPatientClassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so bind receives the inflated LinearLayout and
    // not the parent; parent only supplies layout params here.
    View root = inflater.inflate(R.layout.item_patient_class, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, since addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPatientClassBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.btn2;
      TextView btn2 = ViewBindings.findChildViewById(rootView, id);
      if (btn2 == null) {
        break missingId;
      }

      id = R.id.hv;
      HorizontalScrollView hv = ViewBindings.findChildViewById(rootView, id);
      if (hv == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.num;
      TextView num = ViewBindings.findChildViewById(rootView, id);
      if (num == null) {
        break missingId;
      }

      id = R.id.root;
      RelativeLayout root = ViewBindings.findChildViewById(rootView, id);
      if (root == null) {
        break missingId;
      }

      id = R.id.tv;
      TextView tv = ViewBindings.findChildViewById(rootView, id);
      if (tv == null) {
        break missingId;
      }

      // Reached only after all six lookups returned a view; the cast requires the layout's top
      // element to be a LinearLayout, otherwise ClassCastException.
      return new ItemPatientClassBinding((LinearLayout) rootView, btn2, hv, line, num, root, tv);
    }
    // id still holds the value set just before the failed lookup, so the message names that view
    // and not the last one in the list.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
