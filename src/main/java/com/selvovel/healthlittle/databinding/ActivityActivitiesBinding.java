/*
 * Wraps the activity_activities layout. inflate builds the view tree and hands it to bind, which
 * finds four required children by ID and keeps them, with the LinearLayout root, in final fields.
 * Both paths end in the private constructor, so every instance holds non-null references fixed at
 * creation.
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

public final class ActivityActivitiesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btSubmit;

  @NonNull
  public final View center;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvMoney;

  private ActivityActivitiesBinding(@NonNull LinearLayout rootView, @NonNull TextView btSubmit,
      @NonNull View center, @NonNull TextView tvCount, @NonNull TextView tvMoney) {
    this.rootView = rootView;
    this.btSubmit = btSubmit;
    this.center = center;
    this.tvCount = tvCount;
    this.tvMoney = tvMoney;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityActivitiesBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no parent-derived layout params and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityActivitiesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses parent only to build layout params, and the add happens below. When
    // attachToParent is true, parent must be non-null for the addView call.
    View root = inflater.inflate(R.layout.activity_activities, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityActivitiesBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // Each failed lookup breaks out of this labeled block with id still set to the view that was
    // not found, skipping the return.
    missingId: {
      id = R.id.bt_submit;
      TextView btSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btSubmit == null) {
        break missingId;
      }

      id = R.id.center;
      View center = ViewBindings.findChildViewById(rootView, id);
      if (center == null) {
        break missingId;
      }

      id = R.id.tv_count;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tv_money;
      TextView tvMoney = ViewBindings.findChildViewById(rootView, id);
      if (tvMoney == null) {
        break missingId;
      }

      // The root is cast without a check, so bind expects the layout's LinearLayout root.
      return new ActivityActivitiesBinding((LinearLayout) rootView, btSubmit, center, tvCount,
          tvMoney);
    }
    // getResourceName gives the package-qualified name, for example one ending in :id/tv_count
    // when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
