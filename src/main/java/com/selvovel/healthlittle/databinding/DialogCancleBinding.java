/*
 * Binds the dialog_cancle layout: a RelativeLayout root with four required TextView children under
 * et_content, tv_cancle, tv_ok and tv_tag. inflate creates the tree and calls bind, which finds
 * each child in that order and throws on the first one absent, so fields are either all set or no
 * binding exists.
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

public final class DialogCancleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView etContent;

  @NonNull
  public final TextView tvCancle;

  @NonNull
  public final TextView tvOk;

  @NonNull
  public final TextView tvTag;

  /**
   * Four TextView parameters in a row: the compiler accepts any order, so the argument order in
   * bind is what ties each field to its id.
   */
  private DialogCancleBinding(@NonNull RelativeLayout rootView, @NonNull TextView etContent,
      @NonNull TextView tvCancle, @NonNull TextView tvOk, @NonNull TextView tvTag) {
    this.rootView = rootView;
    this.etContent = etContent;
    this.tvCancle = tvCancle;
    this.tvOk = tvOk;
    this.tvTag = tvTag;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCancleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCancleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false even when attaching, so the addView below performs the
    // attach and the inflater returns the layout root rather than parent.
    View root = inflater.inflate(R.layout.dialog_cancle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCancleBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The order et_content, tv_cancle, tv_ok, tv_tag decides which id is reported: with only
    // tv_tag missing, the first three lookups succeed and the message names tv_tag.
    missingId: {
      id = R.id.et_content;
      TextView etContent = ViewBindings.findChildViewById(rootView, id);
      if (etContent == null) {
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

      id = R.id.tv_tag;
      TextView tvTag = ViewBindings.findChildViewById(rootView, id);
      if (tvTag == null) {
        break missingId;
      }

      return new DialogCancleBinding((RelativeLayout) rootView, etContent, tvCancle, tvOk, tvTag);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
