/*
 * Holds typed, final references to the views of the activity_health_detials layout, so callers
 * reach them without repeated id lookups. Either inflate overload builds the view tree and hands
 * it to bind. bind finds each required id below the root, casts it to its field type and passes
 * the set to the private constructor. The first id not found stops the search with an exception
 * that names it.
 */
package com.selvovel.healthlittle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selvovel.healthlittle.R;

public final class ActivityHealthDetialsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView addList;

  @NonNull
  public final RelativeLayout finish;

  @NonNull
  public final RelativeLayout share;

  @NonNull
  public final TextView title;

  @NonNull
  public final WebView web;

  /**
   * Private, so instances come only from bind, after every view has been found.
   */
  private ActivityHealthDetialsBinding(@NonNull LinearLayout rootView, @NonNull TextView addList,
      @NonNull RelativeLayout finish, @NonNull RelativeLayout share, @NonNull TextView title,
      @NonNull WebView web) {
    this.rootView = rootView;
    this.addList = addList;
    this.finish = finish;
    this.share = share;
    this.title = title;
    this.web = web;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHealthDetialsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHealthDetialsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater take the parent's layout parameters without
    // attaching. Attaching happens next only when asked, and then parent must be non-null or
    // addView throws.
    View root = inflater.inflate(R.layout.activity_health_detials, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHealthDetialsBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // A view found under this id but of another class fails the typed assignment with a
      // ClassCastException, not the missing-view message.
      id = R.id.add_list;
      TextView addList = ViewBindings.findChildViewById(rootView, id);
      if (addList == null) {
        break missingId;
      }

      id = R.id.finish;
      RelativeLayout finish = ViewBindings.findChildViewById(rootView, id);
      if (finish == null) {
        break missingId;
      }

      id = R.id.share;
      RelativeLayout share = ViewBindings.findChildViewById(rootView, id);
      if (share == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.web;
      WebView web = ViewBindings.findChildViewById(rootView, id);
      if (web == null) {
        break missingId;
      }

      return new ActivityHealthDetialsBinding((LinearLayout) rootView, addList, finish, share,
          title, web);
    }
    // Example: if add_list is present but finish is absent, id still holds R.id.finish, and
    // getResourceName turns it into the qualified name the message reports.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
