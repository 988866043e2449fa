/*
 * Binds the message_service_buy_video layout to typed references for its LinearLayout root and
 * seven TextViews, with the same field names and lookup order as MessageServiceBuyPhoneBinding.
 * inflate builds the tree from this layout and passes it to bind. bind resolves each child by id
 * and either constructs the binding or throws naming the first missing id.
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

public final class MessageServiceBuyVideoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView duration;

  @NonNull
  public final TextView expectationTime;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView serviceContent;

  @NonNull
  public final TextView submit;

  /**
   * The name is kept as tvv, exactly as the layout id.
   */
  @NonNull
  public final TextView tvv;

  @NonNull
  public final TextView type;

  private MessageServiceBuyVideoBinding(@NonNull LinearLayout rootView,
      @NonNull TextView duration, @NonNull TextView expectationTime, @NonNull TextView name,
      @NonNull TextView serviceContent, @NonNull TextView submit, @NonNull TextView tvv,
      @NonNull TextView type) {
    this.rootView = rootView;
    this.duration = duration;
    this.expectationTime = expectationTime;
    this.name = name;
    this.serviceContent = serviceContent;
    this.submit = submit;
    this.tvv = tvv;
    this.type = type;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageServiceBuyVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageServiceBuyVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed without attaching so the inflater can set suitable LayoutParams. The
    // view is added below only on request, and that needs a non-null parent.
    View root = inflater.inflate(R.layout.message_service_buy_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageServiceBuyVideoBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // The ids are checked alphabetically from duration to type, so if name and submit are both
      // missing, only name is reported.
      id = R.id.duration;
      // A view found under this id but not of class TextView fails with ClassCastException here
      // rather than being reported as missing.
      TextView duration = ViewBindings.findChildViewById(rootView, id);
      if (duration == null) {
        break missingId;
      }

      id = R.id.expectation_time;
      TextView expectationTime = ViewBindings.findChildViewById(rootView, id);
      if (expectationTime == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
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

      id = R.id.tvv;
      TextView tvv = ViewBindings.findChildViewById(rootView, id);
      if (tvv == null) {
        break missingId;
      }

      id = R.id.type;
      TextView type = ViewBindings.findChildViewById(rootView, id);
      if (type == null) {
        break missingId;
      }

      // The cast to LinearLayout happens last, after every child was found, and throws
      // ClassCastException for any other root type.
      return new MessageServiceBuyVideoBinding((LinearLayout) rootView, duration, expectationTime,
          name, serviceContent, submit, tvv, type);
    }
    // The id holds the value from the failing step, and getResourceName turns that number into its
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
