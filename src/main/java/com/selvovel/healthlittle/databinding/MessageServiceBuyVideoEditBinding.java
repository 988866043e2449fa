/*
 * Wraps the message_service_buy_video_edit layout so callers reach its root LinearLayout and five
 * TextViews through final fields instead of repeated lookups. Both inflate overloads end in bind,
 * which resolves every child by id once and either returns a fully populated instance or throws.
 * As a result, a constructed object never holds a null view.
 */
package com.selvovel.healthlittle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selvovel.healthlittle.R;

public final class MessageServiceBuyVideoEditBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView formerExpectationTime;

  @NonNull
  public final TextView newExpectationTime;

  @NonNull
  public final TextView serviceContent;

  @NonNull
  public final TextView submit;

  @NonNull
  public final TextView type;

  /**
   * Private so that bind is the only way in; it stores the views exactly as bind found them.
   */
  private MessageServiceBuyVideoEditBinding(@NonNull LinearLayout rootView,
      @NonNull TextView formerExpectationTime, @NonNull TextView newExpectationTime,
      @NonNull TextView serviceContent, @NonNull TextView submit, @NonNull TextView type) {
    this.rootView = rootView;
    this.formerExpectationTime = formerExpectationTime;
    this.newExpectationTime = newExpectationTime;
    this.serviceContent = serviceContent;
    this.submit = submit;
    this.type = type;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageServiceBuyVideoEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageServiceBuyVideoEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed so the root's layout parameters come from it, but attaching is always false
    // here and done by addView below, so the result is the new root and never the parent. With
    // attachToParent true, parent must be non-null, since addView is called on it directly.
    View root = inflater.inflate(R.layout.message_service_buy_video_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageServiceBuyVideoEditBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The ids are checked in this fixed order, so when both submit and type are absent the
      // exception names submit, the earlier of the two.
      id = R.id.former_expectation_time;
      TextView formerExpectationTime = ViewBindings.findChildViewById(rootView, id);
      if (formerExpectationTime == null) {
        break missingId;
      }

      id = R.id.new_expectation_time;
      TextView newExpectationTime = ViewBindings.findChildViewById(rootView, id);
      if (newExpectationTime == null) {
        break missingId;
      }

      id = R.id.service_content;
      TextView serviceContent = ViewBindings.findChildViewById(rootView, id);
      if (serviceContent == null) {
        break missingId;
      }

      id = R.id.submit;
      TextView submit = ViewBindings.findChildViewById(rootView, id);
      if (submit == null) {
        break missingId;
      }

      id = R.id.type;
      TextView type = ViewBindings.findChildViewById(rootView, id);
      if (type == null) {
        break missingId;
      }

      // The cast needs the layout's top element to be a LinearLayout; any other root type fails
      // with ClassCastException after all five lookups succeed.
      return new MessageServiceBuyVideoEditBinding((LinearLayout) rootView, formerExpectationTime,
          newExpectationTime, serviceContent, submit, type);
    }
    // getResourceName gives the full form, e.g. "com.selvovel.healthlittle:id/submit".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
