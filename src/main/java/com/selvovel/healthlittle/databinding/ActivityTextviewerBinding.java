/*
 * Binds the activity_textviewer layout, whose root LinearLayout is exposed both through getRoot
 * and as the field ll, along with one required child TextView, tv. The inflate overloads build the
 * tree and pass its root to bind.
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

/**
@see  androidx.viewbinding.ViewBinding
 */
  public final class ActivityTextviewerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Refers to the same object as rootView.
   */
  @NonNull
  public final LinearLayout ll;

  @NonNull
  public final TextView tv;

  private ActivityTextviewerBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout ll,
      @NonNull TextView tv) {
    this.rootView = rootView;
    this.ll = ll;
    this.tv = tv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTextviewerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTextviewerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_textviewer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * findChildViewById only searches below the root, so the root is taken by a cast instead. That
   * cast runs before tv is looked up, so a root of another type throws ClassCastException without
   * reaching the missing-view check.
   */
  @NonNull
  public static ActivityTextviewerBinding bind(@NonNull View rootView) {
    // The root view itself is bound as "ll".
    LinearLayout ll = (LinearLayout) rootView;

    int id;
    missingId: {
      id = R.id.tv;
      TextView tv = ViewBindings.findChildViewById(rootView, id);
      if (tv == null) {
        break missingId;
      }

      return new ActivityTextviewerBinding((LinearLayout) rootView, ll, tv);
    }
    // The only break comes from the tv check, so this message always names the tv id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
