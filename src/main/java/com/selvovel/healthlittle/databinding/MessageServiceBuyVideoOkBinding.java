/*
 * Exposes a LinearLayout root and eight TextViews as final fields. An instance is created only
 * through bind, either directly on an existing view or via one of the inflate overloads. bind
 * refuses to build an instance unless all eight ids are found, so every public field is non-null
 * once an object exists. The fields are written only in the constructor, so one instance stays
 * tied to one view tree.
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

public final class MessageServiceBuyVideoOkBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView contentTag;

  @NonNull
  public final TextView expectationTime;

  @NonNull
  public final TextView expectationTimeTag;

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
   * Takes the views in the same order as the fields; bind is the only caller and must keep that
   * order, since all eight share one type and a swap would still compile.
   */
  private MessageServiceBuyVideoOkBinding(@NonNull LinearLayout rootView,
      @NonNull TextView contentTag, @NonNull TextView expectationTime,
      @NonNull TextView expectationTimeTag, @NonNull TextView serviceContent,
      @NonNull TextView submit, @NonNull TextView title, @NonNull TextView type,
      @NonNull TextView typeTag) {
    this.rootView = rootView;
    this.contentTag = contentTag;
    this.expectationTime = expectationTime;
    this.expectationTimeTag = expectationTimeTag;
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
  public static MessageServiceBuyVideoOkBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent: the root takes no layout parameters from a container and stays
    // detached until the caller places it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageServiceBuyVideoOkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach; attachment is done by addView so that bind always
    // receives the new root.
    View root = inflater.inflate(R.layout.message_service_buy_video_ok, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageServiceBuyVideoOkBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Eight lookups run one after another and the first null stops the rest, so a layout missing
      // both content_tag and type_tag reports only content_tag.
      id = R.id.content_tag;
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

      // Reached only when all eight lookups succeeded; the cast still needs the root to be a
      // LinearLayout.
      return new MessageServiceBuyVideoOkBinding((LinearLayout) rootView, contentTag,
          expectationTime, expectationTimeTag, serviceContent, submit, title, type, typeTag);
    }
    // For a missing type_tag this reads "com.selvovel.healthlittle:id/type_tag".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
