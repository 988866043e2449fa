/*
 * Gives typed access to the views of the activity_check layout, so callers read final fields
 * instead of looking views up themselves. Both inflate overloads end in bind. bind looks up
 * thirteen child views in the order the fields are declared, then either builds the instance
 * through the private constructor or throws on the first id it cannot find. Each field is set once
 * in the constructor, so a binding always points at the tree it was bound to.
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
import com.selvovel.healthlittle.widget.titlebar.TitleBarLayout;

public final class ActivityCheckBinding implements ViewBinding {
  /**
   * Top view of the bound tree. bind casts it to LinearLayout, so the layout's top element must be
   * that type or bind ends in a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout adressNo;

  @NonNull
  public final RelativeLayout adressYes;

  @NonNull
  public final RelativeLayout check1;

  @NonNull
  public final RelativeLayout check2;

  @NonNull
  public final RelativeLayout check3;

  @NonNull
  public final TextView checkSelect1;

  @NonNull
  public final TextView checkSelect2;

  @NonNull
  public final TextView checkSelect3;

  @NonNull
  public final View line;

  @NonNull
  public final TextView namePhone;

  @NonNull
  public final TextView submit;

  @NonNull
  public final TitleBarLayout titleBar;

  @NonNull
  public final TextView tvAdress;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null
   * before calling it.
   */
  private ActivityCheckBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout adressNo,
      @NonNull RelativeLayout adressYes, @NonNull RelativeLayout check1,
      @NonNull RelativeLayout check2, @NonNull RelativeLayout check3,
      @NonNull TextView checkSelect1, @NonNull TextView checkSelect2,
      @NonNull TextView checkSelect3, @NonNull View line, @NonNull TextView namePhone,
      @NonNull TextView submit, @NonNull TitleBarLayout titleBar, @NonNull TextView tvAdress) {
    this.rootView = rootView;
    this.adressNo = adressNo;
    this.adressYes = adressYes;
    this.check1 = check1;
    this.check2 = check2;
    this.check3 = check3;
    this.checkSelect1 = checkSelect1;
    this.checkSelect2 = checkSelect2;
    this.checkSelect3 = checkSelect3;
    this.line = line;
    this.namePhone = namePhone;
    this.submit = submit;
    this.titleBar = titleBar;
    this.tvAdress = tvAdress;
  }

  /**
   * Returns the very view bind received, so changes made through it show up in the same tree the
   * public fields point into.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent the inflater cannot build layout params for the root, so the root's own
   * layout_ attributes are dropped and nothing is attached.
   */
  @NonNull
  public static ActivityCheckBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so the inflater returns the layout's
    // own root rather than parent, while parent still supplies the layout params. When
    // attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.activity_check, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the fresh root in both cases, so a layout that lacks any expected id fails
    // right here rather than later at a field access.
    return bind(root);
  }

  @NonNull
  public static ActivityCheckBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing child view; id then holds its resource id.
    int id;
    missingId: {
      // Example: if adress_no is found but adress_yes is absent, the block is left with id equal
      // to R.id.adress_yes, and the eleven later ids are never checked.
      id = R.id.adress_no;
      RelativeLayout adressNo = ViewBindings.findChildViewById(rootView, id);
      if (adressNo == null) {
        break missingId;
      }

      id = R.id.adress_yes;
      RelativeLayout adressYes = ViewBindings.findChildViewById(rootView, id);
      if (adressYes == null) {
        break missingId;
      }

      id = R.id.check1;
      RelativeLayout check1 = ViewBindings.findChildViewById(rootView, id);
      if (check1 == null) {
        break missingId;
      }

      id = R.id.check2;
      RelativeLayout check2 = ViewBindings.findChildViewById(rootView, id);
      if (check2 == null) {
        break missingId;
      }

      id = R.id.check3;
      RelativeLayout check3 = ViewBindings.findChildViewById(rootView, id);
      if (check3 == null) {
        break missingId;
      }

      id = R.id.check_select1;
      TextView checkSelect1 = ViewBindings.findChildViewById(rootView, id);
      if (checkSelect1 == null) {
        break missingId;
      }

      id = R.id.check_select2;
      TextView checkSelect2 = ViewBindings.findChildViewById(rootView, id);
      if (checkSelect2 == null) {
        break missingId;
      }

      id = R.id.check_select3;
      TextView checkSelect3 = ViewBindings.findChildViewById(rootView, id);
      if (checkSelect3 == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.name_phone;
      TextView namePhone = ViewBindings.findChildViewById(rootView, id);
      if (namePhone == null) {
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

      id = R.id.tv_adress;
      TextView tvAdress = ViewBindings.findChildViewById(rootView, id);
      if (tvAdress == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups returned views. The cast on rootView happens only
      // now, after every child check has passed.
      return new ActivityCheckBinding((LinearLayout) rootView, adressNo, adressYes, check1, check2,
          check3, checkSelect1, checkSelect2, checkSelect3, line, namePhone, submit, titleBar,
          tvAdress);
    }
    // getResourceName gives the package:type/entry form, so the message reads like "Missing
    // required view with ID: <package>:id/adress_yes". If the id has no name, it throws
    // Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
