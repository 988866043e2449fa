/*
 * Binds the dialog_single layout, a title, an EditText for content and cancel and OK labels, to
 * four final fields under a RelativeLayout root. inflate creates the view tree and passes it to
 * bind. bind checks each child in order and throws NullPointerException naming the first missing
 * id.
 */
package com.selvovel.healthlittle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selvovel.healthlittle.R;

public final class DialogSingleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The input field; read its text from here when tvOk is handled.
   */
  @NonNull
  public final EditText etContent;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvCancle;

  @NonNull
  public final TextView tvOk;

  /**
   * Only bind calls this, so every argument is known non-null.
   */
  private DialogSingleBinding(@NonNull RelativeLayout rootView, @NonNull EditText etContent,
      @NonNull TextView title, @NonNull TextView tvCancle, @NonNull TextView tvOk) {
    this.rootView = rootView;
    this.etContent = etContent;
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
  public static DialogSingleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSingleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params; adding the root to it is done separately
    // below.
    View root = inflater.inflate(R.layout.dialog_single, parent, false);
    // parent must not be null when this is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSingleBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.et_content;
      EditText etContent = ViewBindings.findChildViewById(rootView, id);
      if (etContent == null) {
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

      // The cast needs a RelativeLayout root; any other root type throws ClassCastException after
      // all four lookups succeed.
      return new DialogSingleBinding((RelativeLayout) rootView, etContent, title, tvCancle, tvOk);
    }
    // Example: a layout lacking tv_ok exits the block with id equal to R.id.tv_ok, so the message
    // names tv_ok.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
