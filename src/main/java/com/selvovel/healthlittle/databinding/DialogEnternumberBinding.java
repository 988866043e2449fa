/*
 * Wraps the dialog_enternumber layout so callers reach its edit field and three text views through
 * typed final fields instead of repeated lookups. An instance can only come from inflate or bind,
 * because the constructor is private. Both inflate overloads end in bind, which looks up each
 * required child by id in a fixed order and throws as soon as one is absent. The root
 * RelativeLayout is exposed twice, by getRoot and by llBackground, and both hold the same object.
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

public final class DialogEnternumberBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText etContent;

  @NonNull
  public final RelativeLayout llBackground;

  @NonNull
  public final TextView tvCancle;

  @NonNull
  public final TextView tvOk;

  @NonNull
  public final TextView tvTag;

  private DialogEnternumberBinding(@NonNull RelativeLayout rootView, @NonNull EditText etContent,
      @NonNull RelativeLayout llBackground, @NonNull TextView tvCancle, @NonNull TextView tvOk,
      @NonNull TextView tvTag) {
    this.rootView = rootView;
    this.etContent = etContent;
    // llBackground receives the same root view that rootView does, so anything changed through
    // llBackground changes the root that getRoot returns.
    this.llBackground = llBackground;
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
  public static DialogEnternumberBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater cannot build layout params for the root, so layout
    // attributes on the root element have no container to resolve against until the view is added
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEnternumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the root get layout params for that container while staying detached; it
    // is attached only when asked. If attachToParent is true and parent is null, parent.addView
    // throws a NullPointerException.
    View root = inflater.inflate(R.layout.dialog_enternumber, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEnternumberBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.et_content;
      EditText etContent = ViewBindings.findChildViewById(rootView, id);
      if (etContent == null) {
        break missingId;
      }

      // The root itself becomes llBackground instead of being searched for, and this cast throws
      // ClassCastException if the layout's root is not a RelativeLayout.
      RelativeLayout llBackground = (RelativeLayout) rootView;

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

      return new DialogEnternumberBinding((RelativeLayout) rootView, etContent, llBackground,
          tvCancle, tvOk, tvTag);
    }
    // This is reached only through a break, with id still holding the id that failed. For example,
    // if et_content is found but tv_cancle is not, the message names tv_cancle and the later ids
    // are never tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
