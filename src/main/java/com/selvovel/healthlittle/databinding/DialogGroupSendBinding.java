/*
 * Binds the dialog_group_send layout so that its six text views and its RelativeLayout root are
 * reached through typed fields. Callers use one of the inflate overloads or call bind on an
 * existing tree. bind searches the children in declaration order, bot, cancel, then tab1 to tab4,
 * and stops at the first missing id, throwing with its resource name. llBackground is filled from
 * the root itself rather than by a search, so it and getRoot refer to one view.
 */
package com.selvovel.healthlittle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selvovel.healthlittle.R;

public final class DialogGroupSendBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView bot;

  @NonNull
  public final TextView cancel;

  /**
   * llBackground is the same object as rootView and is exposed publicly, whereas rootView is
   * reachable only via getRoot.
   */
  @NonNull
  public final RelativeLayout llBackground;

  @NonNull
  public final TextView tab1;

  @NonNull
  public final TextView tab2;

  @NonNull
  public final TextView tab3;

  @NonNull
  public final TextView tab4;

  private DialogGroupSendBinding(@NonNull RelativeLayout rootView, @NonNull TextView bot,
      @NonNull TextView cancel, @NonNull RelativeLayout llBackground, @NonNull TextView tab1,
      @NonNull TextView tab2, @NonNull TextView tab3, @NonNull TextView tab4) {
    this.rootView = rootView;
    this.bot = bot;
    this.cancel = cancel;
    this.llBackground = llBackground;
    this.tab1 = tab1;
    this.tab2 = tab2;
    this.tab3 = tab3;
    this.tab4 = tab4;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGroupSendBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no container-specific layout params for the root, which suits a dialog
    // that sets its own content view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGroupSendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached and attached manually only when requested; with attachToParent
    // true the parent must be non-null, or addView throws.
    View root = inflater.inflate(R.layout.dialog_group_send, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGroupSendBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.bot;
      TextView bot = ViewBindings.findChildViewById(rootView, id);
      if (bot == null) {
        break missingId;
      }

      id = R.id.cancel;
      TextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      // There is no lookup here and no break path, because the root is already known to exist;
      // only the cast can fail.
      RelativeLayout llBackground = (RelativeLayout) rootView;

      // The four tab lookups run in order, so if tab2 and tab4 are both missing, only tab2 appears
      // in the error.
      id = R.id.tab1;
      TextView tab1 = ViewBindings.findChildViewById(rootView, id);
      if (tab1 == null) {
        break missingId;
      }

      id = R.id.tab2;
      TextView tab2 = ViewBindings.findChildViewById(rootView, id);
      if (tab2 == null) {
        break missingId;
      }

      id = R.id.tab3;
      TextView tab3 = ViewBindings.findChildViewById(rootView, id);
      if (tab3 == null) {
        break missingId;
      }

      id = R.id.tab4;
      TextView tab4 = ViewBindings.findChildViewById(rootView, id);
      if (tab4 == null) {
        break missingId;
      }

      // The root is cast again here, giving the same object that llBackground already holds.
      return new DialogGroupSendBinding((RelativeLayout) rootView, bot, cancel, llBackground, tab1,
          tab2, tab3, tab4);
    }
    // A partial tree never becomes a binding: every path out of the block that does not return
    // arrives here and throws.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
