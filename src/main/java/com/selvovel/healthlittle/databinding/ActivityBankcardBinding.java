/*
 * Binds the six required views of the activity_bankcard layout, which has a LinearLayout root, to
 * typed fields. Among them are three EditTexts, a Button and a TitleBarLayout. inflate creates the
 * view tree and defers to bind. bind resolves each ID in declaration order and either builds the
 * binding or throws, naming the first missing ID. Callers read input and attach listeners through
 * the fields and place getRoot on screen.
 */
package com.selvovel.healthlittle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selvovel.healthlittle.R;
import com.selvovel.healthlittle.widget.titlebar.TitleBarLayout;

public final class ActivityBankcardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etCode;

  @NonNull
  public final EditText etNumber;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final Button sendCode;

  @NonNull
  public final TitleBarLayout titleBar;

  @NonNull
  public final TextView tvBind;

  /**
   * Only bind calls this, after each of the six views has been checked for null.
   */
  private ActivityBankcardBinding(@NonNull LinearLayout rootView, @NonNull EditText etCode,
      @NonNull EditText etNumber, @NonNull EditText etPhone, @NonNull Button sendCode,
      @NonNull TitleBarLayout titleBar, @NonNull TextView tvBind) {
    this.rootView = rootView;
    this.etCode = etCode;
    this.etNumber = etNumber;
    this.etPhone = etPhone;
    this.sendCode = sendCode;
    this.titleBar = titleBar;
    this.tvBind = tvBind;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBankcardBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching; the detached root suits setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBankcardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attaching off, inflate returns the layout root that bind searches. Attaching is then
    // done explicitly, so attachToParent true with a null parent cannot succeed.
    View root = inflater.inflate(R.layout.activity_bankcard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBankcardBinding bind(@NonNull View rootView) {
    int id;
    // Lookups go et_code, et_number, et_phone, send_code, title_bar, tv_bind; a null stops the
    // sequence and leaves id on that ID for the error below.
    missingId: {
      id = R.id.et_code;
      EditText etCode = ViewBindings.findChildViewById(rootView, id);
      if (etCode == null) {
        break missingId;
      }

      id = R.id.et_number;
      EditText etNumber = ViewBindings.findChildViewById(rootView, id);
      if (etNumber == null) {
        break missingId;
      }

      id = R.id.et_phone;
      EditText etPhone = ViewBindings.findChildViewById(rootView, id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.send_code;
      Button sendCode = ViewBindings.findChildViewById(rootView, id);
      if (sendCode == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBarLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_bind;
      TextView tvBind = ViewBindings.findChildViewById(rootView, id);
      if (tvBind == null) {
        break missingId;
      }

      // Every view was found; a root of a type other than LinearLayout fails this cast with
      // ClassCastException.
      return new ActivityBankcardBinding((LinearLayout) rootView, etCode, etNumber, etPhone, sendCode,
          titleBar, tvBind);
    }
    // The resource name, e.g. one ending in "id/send_code", makes the exception identify which
    // required view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
