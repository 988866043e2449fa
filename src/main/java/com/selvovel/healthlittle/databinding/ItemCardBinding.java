/*
 * Inflates or wraps the item_card layout and keeps typed references to its six id-bearing child
 * views under a LinearLayout root. Both inflate overloads end in bind, which resolves every child
 * once by id, so callers read fields instead of searching the tree again. A binding exists only
 * when all six views are found; otherwise bind throws before any instance is built.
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

public final class ItemCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView content;

  @NonNull
  public final TextView money;

  @NonNull
  public final RelativeLayout rlTor;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView title;

  @NonNull
  public final ImageView tor;

  private ItemCardBinding(@NonNull LinearLayout rootView, @NonNull TextView content,
      @NonNull TextView money, @NonNull RelativeLayout rlTor, @NonNull TextView time,
      @NonNull TextView title, @NonNull ImageView tor) {
    this.rootView = rootView;
    this.content = content;
    this.money = money;
    this.rlTor = rlTor;
    this.time = time;
    this.title = title;
    this.tor = tor;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and false: the view is inflated with no parent layout params and left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so the returned view is the layout root, which is what bind
    // needs. Attaching is done by hand below, so passing attachToParent true requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.item_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCardBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so after a break it holds the missing view's id. For
    // example, if content is found but money is absent, id is left at R.id.money and the message
    // names money.
    missingId: {
      id = R.id.content;
      TextView content = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.money;
      TextView money = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (money == null) {
        break missingId;
      }

      id = R.id.rl_tor;
      RelativeLayout rlTor = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlTor == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tor;
      ImageView tor = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (tor == null) {
        break missingId;
      }

      return new ItemCardBinding((LinearLayout) rootView, content, money, rlTor, time, title, tor);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
