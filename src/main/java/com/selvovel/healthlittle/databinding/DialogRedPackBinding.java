/*
 * Binds the dialog_red_pack layout, a RelativeLayout root with fourteen required children: seven
 * TextViews (again, money, descOne to descFive), six layout containers (back, center, close,
 * container, font, top) and the ImageView open. inflate builds the tree and passes it to bind,
 * which resolves each child in alphabetical field order and only then calls the private
 * constructor. llBackground is not a child but the root itself, so rootView and llBackground hold
 * the same object. One missing child makes bind throw rather than return a partly filled binding.
 */
package com.selvovel.healthlittle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selvovel.healthlittle.R;

public final class DialogRedPackBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView again;

  @NonNull
  public final RelativeLayout back;

  @NonNull
  public final LinearLayout center;

  @NonNull
  public final RelativeLayout close;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final TextView descFive;

  @NonNull
  public final TextView descFour;

  @NonNull
  public final TextView descOne;

  @NonNull
  public final TextView descThree;

  @NonNull
  public final TextView descTwo;

  @NonNull
  public final RelativeLayout font;

  /**
   * Same reference as rootView, since bind assigns it from the root rather than from a child
   * lookup.
   */
  @NonNull
  public final RelativeLayout llBackground;

  @NonNull
  public final TextView money;

  @NonNull
  public final ImageView open;

  @NonNull
  public final LinearLayout top;

  /**
   * Sixteen views are stored, and the argument order matches the field order. Adding a view
   * therefore means changing the field list, this signature and the call in bind together.
   */
  private DialogRedPackBinding(@NonNull RelativeLayout rootView, @NonNull TextView again,
      @NonNull RelativeLayout back, @NonNull LinearLayout center, @NonNull RelativeLayout close,
      @NonNull RelativeLayout container, @NonNull TextView descFive, @NonNull TextView descFour,
      @NonNull TextView descOne, @NonNull TextView descThree, @NonNull TextView descTwo,
      @NonNull RelativeLayout font, @NonNull RelativeLayout llBackground, @NonNull TextView money,
      @NonNull ImageView open, @NonNull LinearLayout top) {
    this.rootView = rootView;
    this.again = again;
    this.back = back;
    this.center = center;
    this.close = close;
    this.container = container;
    this.descFive = descFive;
    this.descFour = descFour;
    this.descOne = descOne;
    this.descThree = descThree;
    this.descTwo = descTwo;
    this.font = font;
    this.llBackground = llBackground;
    this.money = money;
    this.open = open;
    this.top = top;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRedPackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRedPackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here parent only supplies layout params. The root is attached separately below when
    // attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_red_pack, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRedPackBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is then reported.
    int id;
    // Fourteen lookups share one exit, and each writes id before searching. A break therefore
    // carries the id of the first missing view: a layout lacking both descTwo and money reports
    // descTwo.
    missingId: {
      id = R.id.again;
      TextView again = ViewBindings.findChildViewById(rootView, id);
      if (again == null) {
        break missingId;
      }

      id = R.id.back;
      RelativeLayout back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.center;
      LinearLayout center = ViewBindings.findChildViewById(rootView, id);
      if (center == null) {
        break missingId;
      }

      id = R.id.close;
      RelativeLayout close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.container;
      RelativeLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.descFive;
      TextView descFive = ViewBindings.findChildViewById(rootView, id);
      if (descFive == null) {
        break missingId;
      }

      id = R.id.descFour;
      TextView descFour = ViewBindings.findChildViewById(rootView, id);
      if (descFour == null) {
        break missingId;
      }

      id = R.id.descOne;
      TextView descOne = ViewBindings.findChildViewById(rootView, id);
      if (descOne == null) {
        break missingId;
      }

      id = R.id.descThree;
      TextView descThree = ViewBindings.findChildViewById(rootView, id);
      if (descThree == null) {
        break missingId;
      }

      id = R.id.descTwo;
      TextView descTwo = ViewBindings.findChildViewById(rootView, id);
      if (descTwo == null) {
        break missingId;
      }

      id = R.id.font;
      RelativeLayout font = ViewBindings.findChildViewById(rootView, id);
      if (font == null) {
        break missingId;
      }

      // The root carries llBackground's id, so it is taken by cast instead of a search. A root
      // that is not a RelativeLayout throws ClassCastException here, after the earlier lookups
      // have succeeded.
      RelativeLayout llBackground = (RelativeLayout) rootView;

      id = R.id.money;
      TextView money = ViewBindings.findChildViewById(rootView, id);
      if (money == null) {
        break missingId;
      }

      id = R.id.open;
      ImageView open = ViewBindings.findChildViewById(rootView, id);
      if (open == null) {
        break missingId;
      }

      id = R.id.top;
      LinearLayout top = ViewBindings.findChildViewById(rootView, id);
      if (top == null) {
        break missingId;
      }

      // All fourteen children were found, so every reference passed here is non-null.
      return new DialogRedPackBinding((RelativeLayout) rootView, again, back, center, close,
          container, descFive, descFour, descOne, descThree, descTwo, font, llBackground, money,
          open, top);
    }
    // Converts the numeric id into its package:type/entry resource name so the message identifies
    // the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
