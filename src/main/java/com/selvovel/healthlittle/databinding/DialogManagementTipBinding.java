/*
 * Binds the dialog_management_tip layout under a RelativeLayout root, exposing a text view btnPos,
 * an editable text field content, an image view del and a title text. inflate builds the tree and
 * calls bind. bind finds the four children in the order btn_pos, content, del, title and passes
 * them to the private constructor only when all are present.
 */
package com.selvovel.healthlittle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selvovel.healthlittle.R;

public final class DialogManagementTipBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView btnPos;

  /**
   * Declared as EditText, so the view with ID content must be an EditText or a subclass; a view of
   * another type fails with ClassCastException when the lookup result is assigned.
   */
  @NonNull
  public final EditText content;

  @NonNull
  public final ImageView del;

  @NonNull
  public final TextView title;

  private DialogManagementTipBinding(@NonNull RelativeLayout rootView, @NonNull TextView btnPos,
      @NonNull EditText content, @NonNull ImageView del, @NonNull TextView title) {
    this.rootView = rootView;
    this.btnPos = btnPos;
    this.content = content;
    this.del = del;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogManagementTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is used for layout parameters during inflation even though attaching is deferred.
   * attachToParent true requires a non-null parent.
   */
  @NonNull
  public static DialogManagementTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_management_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogManagementTipBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its ID.
    int id;
    missingId: {
      id = R.id.btn_pos;
      TextView btnPos = ViewBindings.findChildViewById(rootView, id);
      if (btnPos == null) {
        break missingId;
      }

      id = R.id.content;
      EditText content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.del;
      ImageView del = ViewBindings.findChildViewById(rootView, id);
      if (del == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout, so any other root type fails here even after all four
      // lookups succeed.
      return new DialogManagementTipBinding((RelativeLayout) rootView, btnPos, content, del, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
