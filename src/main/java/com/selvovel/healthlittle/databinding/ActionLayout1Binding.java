/*
 * Holds typed references to the views of the action_layout1 layout, whose root is a
 * ShapeLinearLayout, so callers reach them without repeated lookups. Either inflate overload
 * builds the view tree and hands its root to bind. bind looks up the nine required children by id
 * in a fixed order and passes them to the private constructor. It stops at the first id it cannot
 * find and reports that id. On success every public field is set once and never changes.
 */
package com.selvovel.healthlittle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.layout.ShapeLinearLayout;
import com.selvovel.healthlittle.R;

public final class ActionLayout1Binding implements ViewBinding {
  @NonNull
  private final ShapeLinearLayout rootView;

  @NonNull
  public final LinearLayout all;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final TextView desc;

  @NonNull
  public final LinearLayout empty;

  @NonNull
  public final TextView info;

  @NonNull
  public final RecyclerView rc;

  @NonNull
  public final TextView tab1;

  @NonNull
  public final TextView tab2;

  @NonNull
  public final TextView title;

  private ActionLayout1Binding(@NonNull ShapeLinearLayout rootView, @NonNull LinearLayout all,
      @NonNull LinearLayout content, @NonNull TextView desc, @NonNull LinearLayout empty,
      @NonNull TextView info, @NonNull RecyclerView rc, @NonNull TextView tab1,
      @NonNull TextView tab2, @NonNull TextView title) {
    this.rootView = rootView;
    this.all = all;
    this.content = content;
    this.desc = desc;
    this.empty = empty;
    this.info = info;
    this.rc = rc;
    this.tab1 = tab1;
    this.tab2 = tab2;
    this.title = title;
  }

  @Override
  @NonNull
  public ShapeLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActionLayout1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToParent false so that parent only supplies layout params, then adds the
   * view itself when asked. parent must therefore be non-null whenever attachToParent is true, or
   * addView fails with a NullPointerException.
   */
  @NonNull
  public static ActionLayout1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.action_layout1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActionLayout1Binding bind(@NonNull View rootView) {
    // id is declared outside the labeled block so that after a break it still holds the id of the
    // lookup that failed. For example, if rc is absent, the lookups for all through info succeed
    // and id equals R.id.rc when control leaves the block.
    int id;
    missingId: {
      id = R.id.all;
      LinearLayout all = ViewBindings.findChildViewById(rootView, id);
      if (all == null) {
        break missingId;
      }

      id = R.id.content;
      LinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.desc;
      TextView desc = ViewBindings.findChildViewById(rootView, id);
      if (desc == null) {
        break missingId;
      }

      id = R.id.empty;
      LinearLayout empty = ViewBindings.findChildViewById(rootView, id);
      if (empty == null) {
        break missingId;
      }

      id = R.id.info;
      TextView info = ViewBindings.findChildViewById(rootView, id);
      if (info == null) {
        break missingId;
      }

      id = R.id.rc;
      RecyclerView rc = ViewBindings.findChildViewById(rootView, id);
      if (rc == null) {
        break missingId;
      }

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

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast assumes the root is the ShapeLinearLayout from the layout; binding any other root
      // type throws ClassCastException here.
      return new ActionLayout1Binding((ShapeLinearLayout) rootView, all, content, desc, empty, info,
          rc, tab1, tab2, title);
    }
    // Turns the numeric id into its full resource name for the message, for example
    // "com.selvovel.healthlittle:id/rc".
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view fails the whole bind with an exception instead of yielding a binding with
    // null fields, which is what lets every field be marked @NonNull.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
