/*
 * Binds message_service_time_edit, whose root LinearLayout holds ten TextViews: five value views
 * and five companion views whose ids end in _tag. bind looks each id up under the root in
 * alphabetical order, stops at the first absence and throws a NullPointerException naming it, so
 * no half-filled instance can exist. The inflate overloads only inflate the layout, optionally
 * attach it to a parent and hand the root to bind. All three entry points therefore share the same
 * checks.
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

public final class MessageServiceTimeEditBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView formerExpectationTime;

  @NonNull
  public final TextView formerExpectationTimeTag;

  @NonNull
  public final TextView newExpectationTime;

  @NonNull
  public final TextView newExpectationTimeTag;

  @NonNull
  public final TextView serviceContent;

  @NonNull
  public final TextView serviceContentTag;

  @NonNull
  public final TextView submit;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView type;

  @NonNull
  public final TextView typeTag;

  /**
   * Eleven arguments in field order; since all are views and ten share one type, a swapped pair
   * would still compile, so bind must pass them in exactly this order.
   */
  private MessageServiceTimeEditBinding(@NonNull LinearLayout rootView,
      @NonNull TextView formerExpectationTime, @NonNull TextView formerExpectationTimeTag,
      @NonNull TextView newExpectationTime, @NonNull TextView newExpectationTimeTag,
      @NonNull TextView serviceContent, @NonNull TextView serviceContentTag,
      @NonNull TextView submit, @NonNull TextView title, @NonNull TextView type,
      @NonNull TextView typeTag) {
    this.rootView = rootView;
    this.formerExpectationTime = formerExpectationTime;
    this.formerExpectationTimeTag = formerExpectationTimeTag;
    this.newExpectationTime = newExpectationTime;
    this.newExpectationTimeTag = newExpectationTimeTag;
    this.serviceContent = serviceContent;
    this.serviceContentTag = serviceContentTag;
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
  public static MessageServiceTimeEditBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the root is left detached and without parent-derived
    // layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageServiceTimeEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach even when asked; attaching through addView keeps the new
    // root as the value passed to bind rather than the parent. Calling with attachToParent true
    // and a null parent fails with NullPointerException on addView.
    View root = inflater.inflate(R.layout.message_service_time_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageServiceTimeEditBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookup order follows the field order, so with former_expectation_time present but
      // former_expectation_time_tag missing, the block is left at the second check and id holds
      // R.id.former_expectation_time_tag.
      id = R.id.former_expectation_time;
      TextView formerExpectationTime = ViewBindings.findChildViewById(rootView, id);
      if (formerExpectationTime == null) {
        break missingId;
      }

      id = R.id.former_expectation_time_tag;
      TextView formerExpectationTimeTag = ViewBindings.findChildViewById(rootView, id);
      if (formerExpectationTimeTag == null) {
        break missingId;
      }

      id = R.id.new_expectation_time;
      TextView newExpectationTime = ViewBindings.findChildViewById(rootView, id);
      if (newExpectationTime == null) {
        break missingId;
      }

      id = R.id.new_expectation_time_tag;
      TextView newExpectationTimeTag = ViewBindings.findChildViewById(rootView, id);
      if (newExpectationTimeTag == null) {
        break missingId;
      }

      id = R.id.service_content;
      TextView serviceContent = ViewBindings.findChildViewById(rootView, id);
      if (serviceContent == null) {
        break missingId;
      }

      id = R.id.service_content_tag;
      TextView serviceContentTag = ViewBindings.findChildViewById(rootView, id);
      if (serviceContentTag == null) {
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

      // Only reached when all ten lookups returned views; the root must be a LinearLayout for the
      // cast to pass.
      return new MessageServiceTimeEditBinding((LinearLayout) rootView, formerExpectationTime,
          formerExpectationTimeTag, newExpectationTime, newExpectationTimeTag, serviceContent,
          serviceContentTag, submit, title, type, typeTag);
    }
    // Turns the numeric id into a readable name such as
    // "com.selvovel.healthlittle:id/new_expectation_time_tag".
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is unchecked, so callers are not forced to catch it, and a mismatch
    // between layout and binding shows up at the first bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
