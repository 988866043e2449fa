/*
 * Binds the dialog_new_share layout. inflate creates the tree under a RelativeLayout root, and
 * bind resolves the three LinearLayout children hide, session and timeline before storing them
 * through the private constructor. A binding exists only when all three are found; otherwise bind
 * throws with the resource name of the first absent one.
 */
package com.selvovel.healthlittle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selvovel.healthlittle.R;

public final class DialogNewShareBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout hide;

  @NonNull
  public final LinearLayout session;

  @NonNull
  public final LinearLayout timeline;

  private DialogNewShareBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout hide,
      @NonNull LinearLayout session, @NonNull LinearLayout timeline) {
    this.rootView = rootView;
    this.hide = hide;
    this.session = session;
    this.timeline = timeline;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNewShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNewShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is deferred, so the inflater only uses parent for layout params. With
    // attachToParent true, the caller must pass a non-null parent.
    View root = inflater.inflate(R.layout.dialog_new_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNewShareBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is then reported.
    int id;
    // Lookups run in field order hide, session, timeline. id holds the one being tried, so the
    // exception below names the earliest missing view.
    missingId: {
      id = R.id.hide;
      LinearLayout hide = ViewBindings.findChildViewById(rootView, id);
      if (hide == null) {
        break missingId;
      }

      id = R.id.session;
      LinearLayout session = ViewBindings.findChildViewById(rootView, id);
      if (session == null) {
        break missingId;
      }

      id = R.id.timeline;
      LinearLayout timeline = ViewBindings.findChildViewById(rootView, id);
      if (timeline == null) {
        break missingId;
      }

      return new DialogNewShareBinding((RelativeLayout) rootView, hide, session, timeline);
    }
    // getResourceName gives the full package:type/entry name, so a missing session view reports a
    // name ending in id/session.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
