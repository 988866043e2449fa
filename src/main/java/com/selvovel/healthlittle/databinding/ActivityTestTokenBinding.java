package com.selvovel.healthlittle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.selvovel.healthlittle.widget.titlebar.TitleBarLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selvovel.healthlittle.R;

/**
 * Typed references for activity_test_token: the SMS check (code, bt_code) shown until it passes, then the token field et with its submit button sub, under the title bar.
 */
public final class ActivityTestTokenBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btCode;

  @NonNull
  public final EditText code;

  @NonNull
  public final EditText et;

  @NonNull
  public final LinearLayout llCheckCode;

  @NonNull
  public final LinearLayout llCheckSuccess;

  @NonNull
  public final TextView sub;

  @NonNull
  public final TitleBarLayout titleBar;

  private ActivityTestTokenBinding(@NonNull LinearLayout rootView, @NonNull TextView btCode, @NonNull EditText code, @NonNull EditText et, @NonNull LinearLayout llCheckCode, @NonNull LinearLayout llCheckSuccess, @NonNull TextView sub, @NonNull TitleBarLayout titleBar) {
    this.rootView = rootView;
    this.btCode = btCode;
    this.code = code;
    this.et = et;
    this.llCheckCode = llCheckCode;
    this.llCheckSuccess = llCheckSuccess;
    this.sub = sub;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTestTokenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTestTokenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_test_token, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTestTokenBinding bind(@NonNull View rootView) {
    int id;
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
      LinearLayout llCheckCode = ViewBindings.findChildViewById(rootView, id);
      if (llCheckCode == null) {
        break missingId;
      }

      id = R.id.ll_check_success;
      LinearLayout llCheckSuccess = ViewBindings.findChildViewById(rootView, id);
      if (llCheckSuccess == null) {
        break missingId;
      }

      id = R.id.sub;
      TextView sub = ViewBindings.findChildViewById(rootView, id);
      if (sub == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBarLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      return new ActivityTestTokenBinding((LinearLayout) rootView, btCode, code, et, llCheckCode, llCheckSuccess, sub, titleBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

