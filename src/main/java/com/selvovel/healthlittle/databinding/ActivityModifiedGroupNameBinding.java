/*
 * Holds typed references to the views of the activity_modified_group_name layout: a LinearLayout
 * root, an ImageView, an EditText and a TitleBarLayout. Both inflate methods end in bind, which
 * also accepts an already inflated root; bind finds the three child views by ID and builds the
 * binding only when all three exist, otherwise it throws naming the first missing ID.
 */
package com.selvovel.healthlittle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selvovel.healthlittle.R;
import com.selvovel.healthlittle.widget.titlebar.TitleBarLayout;

public final class ActivityModifiedGroupNameBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView clear;

  @NonNull
  public final EditText et;

  @NonNull
  public final TitleBarLayout titleBar;

  private ActivityModifiedGroupNameBinding(@NonNull LinearLayout rootView, @NonNull ImageView clear,
      @NonNull EditText et, @NonNull TitleBarLayout titleBar) {
    this.rootView = rootView;
    this.clear = clear;
    this.et = et;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityModifiedGroupNameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityModifiedGroupNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root layout params suited to the parent
    // while attaching is done by the next step; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_modified_group_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityModifiedGroupNameBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      // Lookups run in the order clear, et, title_bar; if clear is present but et is not, the
      // block is left with id equal to R.id.et and title_bar is never searched.
      id = R.id.clear;
      ImageView clear = ViewBindings.findChildViewById(rootView, id);
      if (clear == null) {
        break missingId;
      }

      id = R.id.et;
      EditText et = ViewBindings.findChildViewById(rootView, id);
      if (et == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBarLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // The cast requires rootView to be a LinearLayout and throws a ClassCastException otherwise.
      return new ActivityModifiedGroupNameBinding((LinearLayout) rootView, clear, et, titleBar);
    }
    // getResourceName turns the numeric ID into its package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
