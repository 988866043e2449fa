/*
 * Gives typed access to five views of card_dialog_layout under a LinearLayout root: the TextViews
 * canle, content, etName and sumbit, and the EditText etId. Both inflate methods inflate the
 * layout without letting the inflater attach it, optionally add it to the parent, and then call
 * bind. bind checks the ids in field order and throws on the first one it cannot find, so a
 * returned binding has every view set.
 */
package com.selvovel.healthlittle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selvovel.healthlittle.R$id;
import com.selvovel.healthlittle.R$layout;

public final class CardDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView canle;

  @NonNull
  public final TextView content;

  /**
   * etId is the only EditText; etName, despite its prefix, is looked up and stored as a plain
   * TextView.
   */
  @NonNull
  public final EditText etId;

  @NonNull
  public final TextView etName;

  @NonNull
  public final TextView sumbit;

  private CardDialogLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView canle,
      @NonNull TextView content, @NonNull EditText etId, @NonNull TextView etName,
      @NonNull TextView sumbit) {
    this.rootView = rootView;
    this.canle = canle;
    this.content = content;
    this.etId = etId;
    this.etName = etName;
    this.sumbit = sumbit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by hand after inflating, so attachToParent true with a null parent fails
    // at addView.
    View root = inflater.inflate(R$layout.card_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardDialogLayoutBinding bind(@NonNull View rootView) {
    int id;
    // After a break, id holds the failed lookup's id; for example, if et_id is absent, the message
    // names et_id, and et_name and sumbit are never checked.
    missingId: {
      id = R$id.canle;
      TextView canle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (canle == null) {
        break missingId;
      }

      id = R$id.content;
      TextView content = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R$id.et_id;
      // A view with this id that is not an EditText throws ClassCastException here rather than the
      // missing-view exception.
      EditText etId = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (etId == null) {
        break missingId;
      }

      id = R$id.et_name;
      TextView etName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      id = R$id.sumbit;
      TextView sumbit = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (sumbit == null) {
        break missingId;
      }

      // Reached only after all five lookups returned non-null; the root cast throws if rootView is
      // not a LinearLayout.
      return new CardDialogLayoutBinding((LinearLayout) rootView, canle, content, etId, etName,
          sumbit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
