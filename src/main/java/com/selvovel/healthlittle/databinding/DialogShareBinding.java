/*
 * Wraps the dialog_share layout in a holder of typed references: two text views, two
 * RelativeLayout children and the background container. inflate and bind follow the same path as
 * the other bindings, with the inflated root always passed to bind. The background container is
 * the root view itself, so it needs no lookup and cannot be reported missing. Children are
 * resolved in order, and the first absent id is named in a NullPointerException.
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

public final class DialogShareBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView bot;

  @NonNull
  public final TextView canle;

  /**
   * Refers to the same object as rootView, so changes made through llBackground and through
   * getRoot() act on one view.
   */
  @NonNull
  public final RelativeLayout llBackground;

  @NonNull
  public final RelativeLayout session;

  @NonNull
  public final RelativeLayout timeline;

  private DialogShareBinding(@NonNull RelativeLayout rootView, @NonNull TextView bot,
      @NonNull TextView canle, @NonNull RelativeLayout llBackground,
      @NonNull RelativeLayout session, @NonNull RelativeLayout timeline) {
    this.rootView = rootView;
    this.bot = bot;
    this.canle = canle;
    this.llBackground = llBackground;
    this.session = session;
    this.timeline = timeline;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout's root carries the id llBackground, which is why bind reuses the root below
    // instead of searching for it.
    View root = inflater.inflate(R.layout.dialog_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogShareBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names that view.
    int id;
    missingId: {
      id = R.id.bot;
      TextView bot = ViewBindings.findChildViewById(rootView, id);
      if (bot == null) {
        break missingId;
      }

      id = R.id.canle;
      TextView canle = ViewBindings.findChildViewById(rootView, id);
      if (canle == null) {
        break missingId;
      }

      // No id check is needed because the root is the view itself; id keeps the previous value,
      // but no break follows this line.
      RelativeLayout llBackground = (RelativeLayout) rootView;

      id = R.id.session;
      // session and timeline are found as children of the root by id, and each must be a
      // RelativeLayout or the assignment throws ClassCastException.
      RelativeLayout session = ViewBindings.findChildViewById(rootView, id);
      if (session == null) {
        break missingId;
      }

      id = R.id.timeline;
      RelativeLayout timeline = ViewBindings.findChildViewById(rootView, id);
      if (timeline == null) {
        break missingId;
      }

      return new DialogShareBinding((RelativeLayout) rootView, bot, canle, llBackground, session,
          timeline);
    }
    // id names the first lookup that came back null, for example R.id.session when bot and canle
    // were both present.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
