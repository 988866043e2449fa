/*
 * Binds activity_add_adress: under a LinearLayout root it holds three EditText fields, two
 * TextViews, a plain View named line, a RelativeLayout named rlCity and a TitleBarLayout. The
 * inflate overloads build the tree and hand it to bind. bind checks the eight ids in alphabetical
 * field order and builds the binding only when all are present. Otherwise it throws, naming the
 * first id that was not found.
 */
package com.selvovel.healthlittle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selvovel.healthlittle.R;
import com.selvovel.healthlittle.widget.titlebar.TitleBarLayout;

public final class ActivityAddAdressBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText adress;

  @NonNull
  public final TextView city;

  /**
   * Declared as plain View, so callers get no widget-specific methods on it without a cast.
   */
  @NonNull
  public final View line;

  @NonNull
  public final EditText name;

  @NonNull
  public final EditText phone;

  @NonNull
  public final RelativeLayout rlCity;

  @NonNull
  public final TextView submit;

  @NonNull
  public final TitleBarLayout titleBar;

  private ActivityAddAdressBinding(@NonNull LinearLayout rootView, @NonNull EditText adress,
      @NonNull TextView city, @NonNull View line, @NonNull EditText name, @NonNull EditText phone,
      @NonNull RelativeLayout rlCity, @NonNull TextView submit, @NonNull TitleBarLayout titleBar) {
    this.rootView = rootView;
    this.adress = adress;
    this.city = city;
    this.line = line;
    this.name = name;
    this.phone = phone;
    this.rlCity = rlCity;
    this.submit = submit;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddAdressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddAdressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_add_adress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddAdressBinding bind(@NonNull View rootView) {
    // After a failed lookup id still holds that lookup's id. For example, with only phone missing,
    // adress, city, line and name are found, id is R.id.phone at the break, and the last three ids
    // are never tried.
    int id;
    missingId: {
      id = R.id.adress;
      EditText adress = ViewBindings.findChildViewById(rootView, id);
      if (adress == null) {
        break missingId;
      }

      id = R.id.city;
      TextView city = ViewBindings.findChildViewById(rootView, id);
      if (city == null) {
        break missingId;
      }

      // Looked up as View, so any element type carrying this id satisfies the check.
      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.name;
      EditText name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.phone;
      EditText phone = ViewBindings.findChildViewById(rootView, id);
      if (phone == null) {
        break missingId;
      }

      id = R.id.rl_city;
      RelativeLayout rlCity = ViewBindings.findChildViewById(rootView, id);
      if (rlCity == null) {
        break missingId;
      }

      id = R.id.submit;
      TextView submit = ViewBindings.findChildViewById(rootView, id);
      if (submit == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBarLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // Argument order must match the constructor; several arguments share a type, such as the
      // three EditTexts, so a swap would still compile.
      return new ActivityAddAdressBinding((LinearLayout) rootView, adress, city, line, name, phone,
          rlCity, submit, titleBar);
    }
    // Uses the root's resources so the message shows the package-qualified id name rather than the
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
