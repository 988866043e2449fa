/*
 * Binds the message_service_buy_phone_ok layout to typed references for its LinearLayout root and
 * nine children: eight TextViews and one nested LinearLayout. Either inflate overload builds the
 * tree and hands it to bind. bind resolves every child by id, alphabetically by id name, and on
 * the first miss throws with that id's resource name instead of returning a partial binding.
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

public final class MessageServiceBuyPhoneOkBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView contentTag;

  @NonNull
  public final TextView expectationTime;

  @NonNull
  public final TextView expectationTimeTag;

  /**
   * A nested container, typed as LinearLayout, so the lookup in bind fails with ClassCastException
   * if the layout declares ll_content as another view class.
   */
  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final TextView serviceContent;

  @NonNull
  public final TextView submit;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView type;

  @NonNull
  public final TextView typeTag;

  /**
   * Nine child references plus the root. The argument order matches the field order, and bind
   * passes them in that same order.
   */
  private MessageServiceBuyPhoneOkBinding(@NonNull LinearLayout rootView,
      @NonNull TextView contentTag, @NonNull TextView expectationTime,
      @NonNull TextView expectationTimeTag, @NonNull LinearLayout llContent,
      @NonNull TextView serviceContent, @NonNull TextView submit, @NonNull TextView title,
      @NonNull TextView type, @NonNull TextView typeTag) {
    this.rootView = rootView;
    this.contentTag = contentTag;
    this.expectationTime = expectationTime;
    this.expectationTimeTag = expectationTimeTag;
    this.llContent = llContent;
    this.serviceContent = serviceContent;
    this.submit = submit;
    this.title = title;
    this.type = type;
    this.typeTag = typeTag;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageServiceBuyPhoneOkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageServiceBuyPhoneOkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to derive LayoutParams. The explicit addView below attaches the
    // view, and only when attachToParent is true, in which case parent must not be null.
    View root = inflater.inflate(R.layout.message_service_buy_phone_ok, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageServiceBuyPhoneOkBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Checks run from content_tag through type_tag. If expectation_time_tag and title are both
      // missing, the message names expectation_time_tag because it comes first.
      id = R.id.content_tag;
      // findChildViewById searches below rootView, not rootView itself, so an id placed on the
      // root would count as missing.
      TextView contentTag = ViewBindings.findChildViewById(rootView, id);
      if (contentTag == null) {
        break missingId;
      }

      id = R.id.expectation_time;
      TextView expectationTime = ViewBindings.findChildViewById(rootView, id);
      if (expectationTime == null) {
        break missingId;
      }

      id = R.id.expectation_time_tag;
      TextView expectationTimeTag = ViewBindings.findChildViewById(rootView, id);
      if (expectationTimeTag == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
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

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.type;
      TextView type = ViewBindings.findChildViewById(rootView, id);
      if (type == null) {
        break missingId;
      }

      id = R.id.type_tag;
      TextView typeTag = ViewBindings.findChildViewById(rootView, id);
      if (typeTag == null) {
        break missingId;
      }

      // The binding is built only once all nine lookups returned non-null. The root cast throws
      // ClassCastException if the top view is not a LinearLayout.
      return new MessageServiceBuyPhoneOkBinding((LinearLayout) rootView, contentTag,
          expectationTime, expectationTimeTag, llContent, serviceContent, submit, title, type,
          typeTag);
    }
    // getResourceName maps the id from the failed lookup to its full resource name for the error
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
