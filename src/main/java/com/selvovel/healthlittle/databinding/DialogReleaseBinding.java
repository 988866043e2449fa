/*
 * Binds the dialog_release layout under a RelativeLayout root: two EditText inputs (code,
 * etContent), four TextViews (btCode, title, tvCancle, tvOk) and a LinearLayout ll1. inflate
 * builds the tree and defers to bind, which looks up each child by its underscored resource id,
 * such as bt_code or tv_ok, and stores it in the matching camelCase field. The constructor runs
 * only once all seven are found.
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

public final class DialogReleaseBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView btCode;

  @NonNull
  public final EditText code;

  @NonNull
  public final EditText etContent;

  @NonNull
  public final LinearLayout ll1;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvCancle;

  @NonNull
  public final TextView tvOk;

  private DialogReleaseBinding(@NonNull RelativeLayout rootView, @NonNull TextView btCode,
      @NonNull EditText code, @NonNull EditText etContent, @NonNull LinearLayout ll1,
      @NonNull TextView title, @NonNull TextView tvCancle, @NonNull TextView tvOk) {
    this.rootView = rootView;
    this.btCode = btCode;
    this.code = code;
    this.etContent = etContent;
    this.ll1 = ll1;
    this.title = title;
    this.tvCancle = tvCancle;
    this.tvOk = tvOk;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogReleaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogReleaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation uses parent for layout params only. Attachment happens in the next step and needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_release, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogReleaseBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is then reported.
    int id;
    // Each branch records id before its lookup, so the shared exit after the block can name the
    // missing view.
    missingId: {
      // bt_code maps to btCode. The check order follows the field order, so btCode is reported
      // first if several views are missing.
      id = R.id.bt_code;
      TextView btCode = ViewBindings.findChildViewById(rootView, id);
      if (btCode == null) {
        break missingId;
      }

      id = R.id.code;
      // The lookup's generic result is cast to EditText at this assignment, so a view with id code
      // of another class throws ClassCastException rather than the missing-view error.
      EditText code = ViewBindings.findChildViewById(rootView, id);
      if (code == null) {
        break missingId;
      }

      id = R.id.et_content;
      EditText etContent = ViewBindings.findChildViewById(rootView, id);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.ll1;
      LinearLayout ll1 = ViewBindings.findChildViewById(rootView, id);
      if (ll1 == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_cancle;
      TextView tvCancle = ViewBindings.findChildViewById(rootView, id);
      if (tvCancle == null) {
        break missingId;
      }

      id = R.id.tv_ok;
      TextView tvOk = ViewBindings.findChildViewById(rootView, id);
      if (tvOk == null) {
        break missingId;
      }

      // The seven children and the cast RelativeLayout root are passed in field order.
      return new DialogReleaseBinding((RelativeLayout) rootView, btCode, code, etContent, ll1,
          title, tvCancle, tvOk);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
