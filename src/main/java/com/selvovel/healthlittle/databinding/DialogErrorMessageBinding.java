/*
 * Gives typed access to the two text views of the dialog_error_message layout, with a
 * RelativeLayout root. Callers create it with inflate, which inflates and then binds, or with bind
 * on a view they already have. bind checks btn first and etContent second, and throws on the first
 * one it cannot find, so a binding that exists always holds both views.
 */
package com.selvovel.healthlittle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selvovel.healthlittle.R;

public final class DialogErrorMessageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView btn;

  @NonNull
  public final TextView etContent;

  /**
   * The constructor is private, so every instance passes the null checks in bind first.
   */
  private DialogErrorMessageBinding(@NonNull RelativeLayout rootView, @NonNull TextView btn,
      @NonNull TextView etContent) {
    this.rootView = rootView;
    this.btn = btn;
    this.etContent = etContent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogErrorMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's own layout attributes are not turned into layout params at
    // inflation time.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogErrorMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled here rather than in the inflater, so the root is added only after
    // inflation succeeds. A true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.dialog_error_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogErrorMessageBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // The lookup order decides which id is reported: if both views are missing, only btn is
      // named.
      id = R.id.btn;
      TextView btn = ViewBindings.findChildViewById(rootView, id);
      if (btn == null) {
        break missingId;
      }

      id = R.id.et_content;
      TextView etContent = ViewBindings.findChildViewById(rootView, id);
      if (etContent == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the inflated root is not a RelativeLayout.
      return new DialogErrorMessageBinding((RelativeLayout) rootView, btn, etContent);
    }
    // getResourceName turns the numeric id into its resource name so the exception text is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
