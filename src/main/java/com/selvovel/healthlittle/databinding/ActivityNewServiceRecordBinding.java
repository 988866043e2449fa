/*
 * Binds the activity_new_service_record layout, a LinearLayout root holding a CommonRecycler and a
 * TitleBarLayout, to typed final fields. inflate builds the tree and calls bind, which finds both
 * children by id and passes them to the private constructor; if either is missing, bind throws a
 * NullPointerException naming its id and no binding is made.
 */
package com.selvovel.healthlittle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selvovel.healthlittle.R;
import com.selvovel.healthlittle.widget.list.CommonRecycler;
import com.selvovel.healthlittle.widget.titlebar.TitleBarLayout;

public final class ActivityNewServiceRecordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CommonRecycler rv;

  @NonNull
  public final TitleBarLayout titleBar;

  private ActivityNewServiceRecordBinding(@NonNull LinearLayout rootView,
      @NonNull CommonRecycler rv, @NonNull TitleBarLayout titleBar) {
    this.rootView = rootView;
    this.rv = rv;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNewServiceRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewServiceRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the call returns the layout's root, not parent; the attach, if
    // requested, follows and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_new_service_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNewServiceRecordBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // rv is checked before title_bar, so when both are absent the error names rv.
      id = R.id.rv;
      CommonRecycler rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBarLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's outermost view is not a LinearLayout.
      return new ActivityNewServiceRecordBinding((LinearLayout) rootView, rv, titleBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
