/*
 * Wraps the views of the dialog_list_notice layout so callers reach its message text, list and two
 * further text views through typed fields instead of ID lookups. Callers either inflate the
 * layout, which then binds it, or pass an already inflated root to bind. bind checks that each
 * required child exists and casts the root to a LinearLayout.
 */
package com.selvovel.healthlittle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selvovel.healthlittle.R;

public final class DialogListNoticeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView msg;

  @NonNull
  public final RecyclerView rc;

  @NonNull
  public final TextView se1;

  @NonNull
  public final TextView se2;

  private DialogListNoticeBinding(@NonNull LinearLayout rootView, @NonNull TextView msg,
      @NonNull RecyclerView rc, @NonNull TextView se1, @NonNull TextView se2) {
    this.rootView = rootView;
    this.msg = msg;
    this.rc = rc;
    this.se1 = se1;
    this.se2 = se2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogListNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation always passes false as the attach flag, so the parent only supplies layout
   * parameters. When attachToParent is true the root is added afterwards, which requires a
   * non-null parent.
   */
  @NonNull
  public static DialogListNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_list_notice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogListNoticeBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its ID.
    int id;
    // The id variable is overwritten before each lookup, so after a break it holds the ID that was
    // not found. If both msg and rc are absent, msg is the one reported because it is checked
    // first.
    missingId: {
      id = R.id.msg;
      TextView msg = ViewBindings.findChildViewById(rootView, id);
      if (msg == null) {
        break missingId;
      }

      id = R.id.rc;
      RecyclerView rc = ViewBindings.findChildViewById(rootView, id);
      if (rc == null) {
        break missingId;
      }

      id = R.id.se1;
      TextView se1 = ViewBindings.findChildViewById(rootView, id);
      if (se1 == null) {
        break missingId;
      }

      id = R.id.se2;
      TextView se2 = ViewBindings.findChildViewById(rootView, id);
      if (se2 == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other root type throws ClassCastException here rather
      // than the missing-view error.
      return new DialogListNoticeBinding((LinearLayout) rootView, msg, rc, se1, se2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
