/*
 * Binds the message_service_buy_phone_edit layout to typed references for its LinearLayout root
 * and six TextViews. inflate creates the tree and passes it to bind. bind checks each child id in
 * turn and either constructs the binding or throws NullPointerException naming the first id that
 * was absent.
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

public final class MessageServiceBuyPhoneEditBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView formerExpectationTime;

  @NonNull
  public final TextView modify;

  @NonNull
  public final TextView newExpectationTime;

  @NonNull
  public final TextView serviceContent;

  @NonNull
  public final TextView submit;

  @NonNull
  public final TextView type;

  /**
   * Private, so bind is the only route in, and it calls this only once all six views are in hand.
   */
  private MessageServiceBuyPhoneEditBinding(@NonNull LinearLayout rootView,
      @NonNull TextView formerExpectationTime, @NonNull TextView modify,
      @NonNull TextView newExpectationTime, @NonNull TextView serviceContent,
      @NonNull TextView submit, @NonNull TextView type) {
    this.rootView = rootView;
    this.formerExpectationTime = formerExpectationTime;
    this.modify = modify;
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
  public static MessageServiceBuyPhoneEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageServiceBuyPhoneEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false gives the root matching LayoutParams. The
    // addView below runs only on request and needs a non-null parent.
    View root = inflater.inflate(R.layout.message_service_buy_phone_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageServiceBuyPhoneEditBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // The ids are checked alphabetically, starting with former_expectation_time. If both that id
      // and type are missing, only former_expectation_time appears in the error.
      id = R.id.former_expectation_time;
      TextView formerExpectationTime = ViewBindings.findChildViewById(rootView, id);
      if (formerExpectationTime == null) {
        break missingId;
      }

      id = R.id.modify;
      TextView modify = ViewBindings.findChildViewById(rootView, id);
      if (modify == null) {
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

      // The root cast throws ClassCastException when the tree's top view is not a LinearLayout,
      // and it runs only after every child lookup passed.
      return new MessageServiceBuyPhoneEditBinding((LinearLayout) rootView, formerExpectationTime,
          modify, newExpectationTime, serviceContent, submit, type);
    }
    // The numeric id left from the failing step is converted to its resource name so the message
    // is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
