/*
 * Wraps the activity_cenrer_web layout, whose LinearLayout root is itself one of the exposed
 * views, alongside a title TextView and two RelativeLayouts. Both inflate overloads create the
 * tree and pass it to bind. bind casts the root first, then resolves the three children in order.
 * It returns an immutable binding, or throws naming the first child it could not find.
 */
package com.selvovel.healthlittle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selvovel.healthlittle.R;

public final class ActivityCenrerWebBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout activityCenrerWeb;

  @NonNull
  public final TextView centerTitle;

  @NonNull
  public final RelativeLayout rlFinish;

  @NonNull
  public final RelativeLayout rlShare;

  /**
   * rootView and activityCenrerWeb receive the same object from bind, so either reference reaches
   * the root.
   */
  private ActivityCenrerWebBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout activityCenrerWeb, @NonNull TextView centerTitle,
      @NonNull RelativeLayout rlFinish, @NonNull RelativeLayout rlShare) {
    this.rootView = rootView;
    this.activityCenrerWeb = activityCenrerWeb;
    this.centerTitle = centerTitle;
    this.rlFinish = rlFinish;
    this.rlShare = rlShare;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCenrerWebBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCenrerWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that bind gets the layout's own root; attaching is a separate
    // addView. If attachToParent is true and parent is null, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_cenrer_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCenrerWebBinding bind(@NonNull View rootView) {
    // The root layout itself is also exposed as activityCenrerWeb.
    LinearLayout activityCenrerWeb = (LinearLayout) rootView;

    // findChildViewById searches the root's children, so only the three children are looked up
    // here.
    int id;
    missingId: {
      id = R.id.center_title;
      TextView centerTitle = ViewBindings.findChildViewById(rootView, id);
      if (centerTitle == null) {
        break missingId;
      }

      id = R.id.rl_finish;
      RelativeLayout rlFinish = ViewBindings.findChildViewById(rootView, id);
      if (rlFinish == null) {
        break missingId;
      }

      id = R.id.rl_share;
      RelativeLayout rlShare = ViewBindings.findChildViewById(rootView, id);
      if (rlShare == null) {
        break missingId;
      }

      // The same root is passed twice: once as the binding's root and once as the
      // activityCenrerWeb field.
      return new ActivityCenrerWebBinding(activityCenrerWeb, activityCenrerWeb,
          centerTitle, rlFinish, rlShare);
    }
    // Because the root is cast before any lookup, a root of the wrong type throws
    // ClassCastException before a missing child can be reported. Otherwise id names the first
    // missing child; with rl_finish and rl_share both absent, rl_finish is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
