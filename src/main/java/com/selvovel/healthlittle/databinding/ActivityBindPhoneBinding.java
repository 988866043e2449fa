/*
 * Binds the activity_bind_phone layout, exposing two TextViews, an EditText and a TitleBarLayout
 * under a LinearLayout root. The inflate overloads build the tree and defer to bind. bind can also
 * wrap a tree inflated elsewhere, as long as that tree holds all four ids below its root.
 */
package com.selvovel.healthlittle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selvovel.healthlittle.R;
import com.selvovel.healthlittle.widget.titlebar.TitleBarLayout;

public final class ActivityBindPhoneBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnSendcode;

  @NonNull
  public final EditText edLogin;

  @NonNull
  public final TitleBarLayout titleBar;

  @NonNull
  public final TextView tvPhoneShow;

  /**
   * Only bind calls this, after every lookup has succeeded, so no field is ever null.
   */
  private ActivityBindPhoneBinding(@NonNull LinearLayout rootView, @NonNull TextView btnSendcode,
      @NonNull EditText edLogin, @NonNull TitleBarLayout titleBar,
      @NonNull TextView tvPhoneShow) {
    this.rootView = rootView;
    this.btnSendcode = btnSendcode;
    this.edLogin = edLogin;
    this.titleBar = titleBar;
    this.tvPhoneShow = tvPhoneShow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBindPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for a detached root with no parent container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBindPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used here only for layout params, and the view is added in the step below. A
    // null parent is fine unless attachToParent is true, in which case addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_bind_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBindPhoneBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one ends in the exception below.
    int id;
    missingId: {
      id = R.id.btn_sendcode;
      TextView btnSendcode = ViewBindings.findChildViewById(rootView, id);
      if (btnSendcode == null) {
        break missingId;
      }

      id = R.id.ed_login;
      EditText edLogin = ViewBindings.findChildViewById(rootView, id);
      if (edLogin == null) {
        break missingId;
      }

      id = R.id.title_bar;
      // The result is assigned to a TitleBarLayout, so a view with this id of another type fails
      // with ClassCastException rather than a null check.
      TitleBarLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_phone_show;
      TextView tvPhoneShow = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneShow == null) {
        break missingId;
      }

      return new ActivityBindPhoneBinding((LinearLayout) rootView, btnSendcode, edLogin, titleBar,
          tvPhoneShow);
    }
    // Reached only through a break, with id set to the child whose lookup just failed. For
    // example, a missing ed_login stops the search before title_bar is tried, so ed_login is
    // named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
