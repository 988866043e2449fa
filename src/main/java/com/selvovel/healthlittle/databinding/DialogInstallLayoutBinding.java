/*
 * Binds the dialog_install_layout layout, whose root is a LinearLayout, to three text views and a
 * NumberProgressBar from the update library package. Callers go through inflate or bind, since the
 * constructor is private. bind resolves btn_cancel, btn_pos, content and np_bar in turn, and
 * throws with the resource name of the first one that is missing. llBackground is the root itself
 * rather than a child, so getRoot and llBackground return the same view.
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
import com.selvovel.library.update.view.NumberProgressBar;

public final class DialogInstallLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnPos;

  @NonNull
  public final TextView content;

  @NonNull
  public final LinearLayout llBackground;

  /**
   * The field's type comes from another package, so the layout must use this exact view class or a
   * subclass for the lookup to bind.
   */
  @NonNull
  public final NumberProgressBar npBar;

  private DialogInstallLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView btnCancel,
      @NonNull TextView btnPos, @NonNull TextView content, @NonNull LinearLayout llBackground,
      @NonNull NumberProgressBar npBar) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnPos = btnPos;
    this.content = content;
    this.llBackground = llBackground;
    this.npBar = npBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogInstallLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root LinearLayout gets no layout params from a container during
    // inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogInstallLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root stays detached during inflation and is added only when attachToParent is true; that
    // path dereferences parent, so a null parent throws.
    View root = inflater.inflate(R.layout.dialog_install_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogInstallLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.btn_cancel;
      TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_pos;
      TextView btnPos = ViewBindings.findChildViewById(rootView, id);
      if (btnPos == null) {
        break missingId;
      }

      id = R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      // The root becomes llBackground without a search, so this step can fail only with
      // ClassCastException if the root is not a LinearLayout.
      LinearLayout llBackground = (LinearLayout) rootView;

      // np_bar is checked after the root alias is taken, so it is the last id that can appear in
      // the error message.
      id = R.id.np_bar;
      NumberProgressBar npBar = ViewBindings.findChildViewById(rootView, id);
      if (npBar == null) {
        break missingId;
      }

      // The same root object is passed twice, once as rootView and once as llBackground.
      return new DialogInstallLayoutBinding((LinearLayout) rootView, btnCancel, btnPos, content,
          llBackground, npBar);
    }
    // As an example, a layout with every child except np_bar reaches this line with id equal to
    // R.id.np_bar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
