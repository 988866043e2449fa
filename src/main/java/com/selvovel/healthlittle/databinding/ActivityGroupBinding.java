/*
 * Binds the five required views of the activity_group layout, including two RecyclerViews and a
 * NestedScrollView, to fields behind a LinearLayout root. The inflate overloads inflate the layout
 * detached and pass the root to bind, which checks create, nv, rc1, rc2 and title_bar in turn.
 * Only when all five are found does it construct the binding; the first absent view produces a
 * NullPointerException naming its resource.
 */
package com.selvovel.healthlittle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selvovel.healthlittle.R;
import com.selvovel.healthlittle.widget.titlebar.TitleBarLayout;

public final class ActivityGroupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView create;

  @NonNull
  public final NestedScrollView nv;

  @NonNull
  public final RecyclerView rc1;

  @NonNull
  public final RecyclerView rc2;

  @NonNull
  public final TitleBarLayout titleBar;

  private ActivityGroupBinding(@NonNull LinearLayout rootView, @NonNull TextView create,
      @NonNull NestedScrollView nv, @NonNull RecyclerView rc1, @NonNull RecyclerView rc2,
      @NonNull TitleBarLayout titleBar) {
    this.rootView = rootView;
    this.create = create;
    this.nv = nv;
    this.rc1 = rc1;
    this.rc2 = rc2;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so no container supplies layout params and the caller decides where
   * the root is added.
   */
  @NonNull
  public static ActivityGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates without attaching; attachToParent only decides whether addView is called
    // afterwards, and that call needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGroupBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.create;
      TextView create = ViewBindings.findChildViewById(rootView, id);
      if (create == null) {
        break missingId;
      }

      id = R.id.nv;
      NestedScrollView nv = ViewBindings.findChildViewById(rootView, id);
      if (nv == null) {
        break missingId;
      }

      id = R.id.rc1;
      RecyclerView rc1 = ViewBindings.findChildViewById(rootView, id);
      if (rc1 == null) {
        break missingId;
      }

      // rc1 and rc2 are separate ids and separate fields; if only R.id.rc2 is absent, the break
      // leaves id at R.id.rc2 and the message names it.
      id = R.id.rc2;
      RecyclerView rc2 = ViewBindings.findChildViewById(rootView, id);
      if (rc2 == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBarLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // The LinearLayout cast runs last, so a root of another type fails with ClassCastException
      // only after all five lookups succeed.
      return new ActivityGroupBinding((LinearLayout) rootView, create, nv, rc1, rc2, titleBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
