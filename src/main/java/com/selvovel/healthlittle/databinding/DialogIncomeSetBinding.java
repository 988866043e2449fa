/*
 * Binds the dialog_income_set layout to four text views plus its RelativeLayout root. The inflate
 * overloads create the tree and pass it to bind. bind resolves bot, cancel, tab1 and tab2 in that
 * order, and throws with the resource name of the first one that is absent. llBackground is simply
 * the root cast to RelativeLayout, so it and getRoot always return the same object.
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

public final class DialogIncomeSetBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView bot;

  @NonNull
  public final TextView cancel;

  /**
   * This is an alias of the root, filled without a lookup, so it can never be the cause of a
   * missing-view exception.
   */
  @NonNull
  public final RelativeLayout llBackground;

  @NonNull
  public final TextView tab1;

  @NonNull
  public final TextView tab2;

  private DialogIncomeSetBinding(@NonNull RelativeLayout rootView, @NonNull TextView bot,
      @NonNull TextView cancel, @NonNull RelativeLayout llBackground, @NonNull TextView tab1,
      @NonNull TextView tab2) {
    this.rootView = rootView;
    this.bot = bot;
    this.cancel = cancel;
    this.llBackground = llBackground;
    this.tab1 = tab1;
    this.tab2 = tab2;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogIncomeSetBinding inflate(@NonNull LayoutInflater inflater) {
    // Callers that pass the root to a dialog use this overload, which inflates with no parent and
    // attaches nothing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogIncomeSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand after inflation; the parent is used only for layout params and
    // must not be null when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_income_set, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogIncomeSetBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // The lookup order fixes which id is reported: with bot and tab2 both missing, the message
      // names bot.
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

      // The cast throws ClassCastException when the layout root is not a RelativeLayout, before
      // tab1 and tab2 are checked.
      RelativeLayout llBackground = (RelativeLayout) rootView;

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

      // llBackground and the first constructor argument are the same object, so rootView and
      // llBackground hold one view.
      return new DialogIncomeSetBinding((RelativeLayout) rootView, bot, cancel, llBackground, tab1,
          tab2);
    }
    // getResourceName gives a readable name such as the package-qualified id name, which then goes
    // into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
