package com.selvovel.healthlittle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selvovel.healthlittle.R;
import com.selvovel.healthlittle.widget.titlebar.TitleBarLayout;

public final class ActivityServiceBackBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText et;

  @NonNull
  public final ImageView iv1;

  @NonNull
  public final LinearLayout left;

  /**
   * line1 and line2 are typed as plain View, so any view class carrying those ids satisfies the
   * lookup.
   */
  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  @NonNull
  public final LinearLayout ll;

  @NonNull
  public final RecyclerView rc;

  @NonNull
  public final TextView reason;

  /**
   * Held as a NestedScrollView; bind assigns whatever view has this id to that type, so the layout
   * must declare it with that class or a subclass.
   */
  @NonNull
  public final NestedScrollView right;

  @NonNull
  public final RelativeLayout rl1;

  @NonNull
  public final TextView submit;

  @NonNull
  public final RelativeLayout tab1;

  @NonNull
  public final RelativeLayout tab2;

  @NonNull
  public final TitleBarLayout titleBar;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  /**
   * The constructor is private, so instances exist only after bind has confirmed all sixteen views
   * are non-null; it only assigns fields.
   */
  private ActivityServiceBackBinding(@NonNull LinearLayout rootView, @NonNull EditText et,
      @NonNull ImageView iv1, @NonNull LinearLayout left, @NonNull View line1, @NonNull View line2,
      @NonNull LinearLayout ll, @NonNull RecyclerView rc, @NonNull TextView reason,
      @NonNull NestedScrollView right, @NonNull RelativeLayout rl1, @NonNull TextView submit,
      @NonNull RelativeLayout tab1, @NonNull RelativeLayout tab2, @NonNull TitleBarLayout titleBar,
      @NonNull TextView tv1, @NonNull TextView tv2) {
    this.rootView = rootView;
    this.et = et;
    this.iv1 = iv1;
    this.left = left;
    this.line1 = line1;
    this.line2 = line2;
    this.ll = ll;
    this.rc = rc;
    this.reason = reason;
    this.right = right;
    this.rl1 = rl1;
    this.submit = submit;
    this.tab1 = tab1;
    this.tab2 = tab2;
    this.titleBar = titleBar;
    this.tv1 = tv1;
    this.tv2 = tv2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Gives back the root bind received, typed as LinearLayout so callers need no cast.
    return rootView;
  }

  @NonNull
  public static ActivityServiceBackBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent nothing is attached and the root gets no LayoutParams from a container;
    // the caller must attach getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityServiceBackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the layout's own root rather than parent, which is
    // what bind expects.
    View root = inflater.inflate(R.layout.activity_service_back, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true, and parent must then be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityServiceBackBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Lookups go et, iv1, left, line1, line2, ll, rc, reason, right, rl1, submit, tab1, tab2,
    // title_bar, tv1, tv2, and id is set before each one. The first null breaks out with id naming
    // that view, so later ids are never searched. For example, if tab2 and tv1 are both absent,
    // the error names tab2 and tv1 goes unreported.
    missingId: {
      id = R.id.et;
      // findChildViewById searches the views below rootView, not rootView itself, and yields null
      // when no view has the id.
      EditText et = ViewBindings.findChildViewById(rootView, id);
      if (et == null) {
        break missingId;
      }

      id = R.id.iv1;
      ImageView iv1 = ViewBindings.findChildViewById(rootView, id);
      if (iv1 == null) {
        break missingId;
      }

      id = R.id.left;
      LinearLayout left = ViewBindings.findChildViewById(rootView, id);
      if (left == null) {
        break missingId;
      }

      id = R.id.line1;
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.line2;
      View line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.ll;
      LinearLayout ll = ViewBindings.findChildViewById(rootView, id);
      if (ll == null) {
        break missingId;
      }

      id = R.id.rc;
      RecyclerView rc = ViewBindings.findChildViewById(rootView, id);
      if (rc == null) {
        break missingId;
      }

      id = R.id.reason;
      TextView reason = ViewBindings.findChildViewById(rootView, id);
      if (reason == null) {
        break missingId;
      }

      id = R.id.right;
      // The lookup's result is assigned directly to a NestedScrollView, so a view of an unrelated
      // class with this id would not bind.
      NestedScrollView right = ViewBindings.findChildViewById(rootView, id);
      if (right == null) {
        break missingId;
      }

      id = R.id.rl1;
      RelativeLayout rl1 = ViewBindings.findChildViewById(rootView, id);
      if (rl1 == null) {
        break missingId;
      }

      id = R.id.submit;
      TextView submit = ViewBindings.findChildViewById(rootView, id);
      if (submit == null) {
        break missingId;
      }

      id = R.id.tab1;
      RelativeLayout tab1 = ViewBindings.findChildViewById(rootView, id);
      if (tab1 == null) {
        break missingId;
      }

      id = R.id.tab2;
      RelativeLayout tab2 = ViewBindings.findChildViewById(rootView, id);
      if (tab2 == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBarLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv1;
      TextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv2;
      TextView tv2 = ViewBindings.findChildViewById(rootView, id);
      if (tv2 == null) {
        break missingId;
      }

      // Casts rootView, so a root that is not a LinearLayout throws ClassCastException even though
      // every child view was found.
      return new ActivityServiceBackBinding((LinearLayout) rootView, et, iv1, left, line1, line2, ll,
          rc, reason, right, rl1, submit, tab1, tab2, titleBar, tv1, tv2);
    }
    // Maps the integer id to its package:type/entry resource name so the message identifies which
    // view was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
