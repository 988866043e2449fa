/*
 * Binds the activity_test_token layout to typed fields. The inflate overloads build the tree from
 * R.layout.activity_test_token and hand its root to bind. bind looks up eight required children in
 * declaration order and either builds an instance or throws, naming the first missing id. The two
 * EditText fields, code and et, are the only input views; the rest are TextViews, two
 * RelativeLayouts and the title bar.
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

/**
@see  androidx.viewbinding.ViewBinding
 */
  public final class ActivityTestTokenBinding implements ViewBinding {
  /**
   * Cast from the view given to bind after all lookups pass; a root that is not a LinearLayout
   * throws ClassCastException there.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btCode;

  @NonNull
  public final EditText code;

  @NonNull
  public final EditText et;

  /**
   * Both RelativeLayout fields are bound independently; bind requires each id to exist and does
   * not look at the views' visibility.
   */
  @NonNull
  public final RelativeLayout llCheckCode;

  @NonNull
  public final RelativeLayout llCheckSuccess;

  @NonNull
  public final TextView sub;

  /**
   * A TextView bound from R.id.tag; as a field it is unrelated to the tag object a View stores
   * through setTag.
   */
  @NonNull
  public final TextView tag;

  @NonNull
  public final TitleBarLayout titleBar;

  /**
   * Private; only bind calls it, after every argument has passed its null check.
   */
  private ActivityTestTokenBinding(@NonNull LinearLayout rootView, @NonNull TextView btCode,
      @NonNull EditText code, @NonNull EditText et, @NonNull RelativeLayout llCheckCode,
      @NonNull RelativeLayout llCheckSuccess, @NonNull TextView sub, @NonNull TextView tag,
      @NonNull TitleBarLayout titleBar) {
    this.rootView = rootView;
    this.btCode = btCode;
    this.code = code;
    this.et = et;
    this.llCheckCode = llCheckCode;
    this.llCheckSuccess = llCheckSuccess;
    this.sub = sub;
    this.tag = tag;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTestTokenBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the XML root's layout attributes are not turned into
    // LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTestTokenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach; the root is added to parent by addView only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_test_token, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTestTokenBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Assigning id before each lookup is what lets the break report which view was missing; once
    // one lookup fails, later views are not looked up.
    missingId: {
      id = R.id.bt_code;
      TextView btCode = ViewBindings.findChildViewById(rootView, id);
      if (btCode == null) {
        break missingId;
      }

      id = R.id.code;
      EditText code = ViewBindings.findChildViewById(rootView, id);
      if (code == null) {
        break missingId;
      }

      id = R.id.et;
      EditText et = ViewBindings.findChildViewById(rootView, id);
      if (et == null) {
        break missingId;
      }

      id = R.id.ll_check_code;
      RelativeLayout llCheckCode = ViewBindings.findChildViewById(rootView, id);
      if (llCheckCode == null) {
        break missingId;
      }

      id = R.id.ll_check_success;
      RelativeLayout llCheckSuccess = ViewBindings.findChildViewById(rootView, id);
      if (llCheckSuccess == null) {
        break missingId;
      }

      id = R.id.sub;
      TextView sub = ViewBindings.findChildViewById(rootView, id);
      if (sub == null) {
        break missingId;
      }

      id = R.id.tag;
      TextView tag = ViewBindings.findChildViewById(rootView, id);
      if (tag == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBarLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      return new ActivityTestTokenBinding((LinearLayout) rootView, btCode, code, et, llCheckCode,
          llCheckSuccess, sub, tag, titleBar);
    }
    // The numeric id is resolved to its package:type/entry name, such as
    // com.selvovel.healthlittle:id/bt_code, for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
