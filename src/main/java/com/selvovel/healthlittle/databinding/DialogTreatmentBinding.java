/*
 * Gives typed access to the dialog_treatment layout: seven tab TextViews, six LinearLayouts, bot
 * and cancel TextViews, and the RelativeLayout root, which is also llBackground. Both inflate
 * overloads delegate to bind. bind resolves fifteen children by id in declaration order and builds
 * the binding only if none is missing, so callers can use any field without null checks. On the
 * first absent child it throws NullPointerException naming that id.
 */
package com.selvovel.healthlittle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selvovel.healthlittle.R;

public final class DialogTreatmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView bot;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final LinearLayout ll2;

  @NonNull
  public final LinearLayout ll3;

  @NonNull
  public final LinearLayout ll4;

  @NonNull
  public final LinearLayout ll5;

  @NonNull
  public final LinearLayout ll6;

  @NonNull
  public final LinearLayout ll7;

  /**
   * Refers to the same RelativeLayout as rootView, not to a separate child.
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

  @NonNull
  public final TextView tab5;

  @NonNull
  public final TextView tab6;

  @NonNull
  public final TextView tab7;

  /**
   * Private; bind is the only caller, and it passes the root twice, as rootView and as
   * llBackground.
   */
  private DialogTreatmentBinding(@NonNull RelativeLayout rootView, @NonNull TextView bot,
      @NonNull TextView cancel, @NonNull LinearLayout ll2, @NonNull LinearLayout ll3,
      @NonNull LinearLayout ll4, @NonNull LinearLayout ll5, @NonNull LinearLayout ll6,
      @NonNull LinearLayout ll7, @NonNull RelativeLayout llBackground, @NonNull TextView tab1,
      @NonNull TextView tab2, @NonNull TextView tab3, @NonNull TextView tab4,
      @NonNull TextView tab5, @NonNull TextView tab6, @NonNull TextView tab7) {
    this.rootView = rootView;
    this.bot = bot;
    this.cancel = cancel;
    this.ll2 = ll2;
    this.ll3 = ll3;
    this.ll4 = ll4;
    this.ll5 = ll5;
    this.ll6 = ll6;
    this.ll7 = ll7;
    this.llBackground = llBackground;
    this.tab1 = tab1;
    this.tab2 = tab2;
    this.tab3 = tab3;
    this.tab4 = tab4;
    this.tab5 = tab5;
    this.tab6 = tab6;
    this.tab7 = tab7;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTreatmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached and without parent-derived layout params; the caller places it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTreatmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Supplying parent lets the inflater build layout params for the root, and false defers
    // attaching to the addView below.
    View root = inflater.inflate(R.layout.dialog_treatment, parent, false);
    // Attaching needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTreatmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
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

      id = R.id.ll2;
      LinearLayout ll2 = ViewBindings.findChildViewById(rootView, id);
      if (ll2 == null) {
        break missingId;
      }

      id = R.id.ll3;
      LinearLayout ll3 = ViewBindings.findChildViewById(rootView, id);
      if (ll3 == null) {
        break missingId;
      }

      id = R.id.ll4;
      LinearLayout ll4 = ViewBindings.findChildViewById(rootView, id);
      if (ll4 == null) {
        break missingId;
      }

      id = R.id.ll5;
      LinearLayout ll5 = ViewBindings.findChildViewById(rootView, id);
      if (ll5 == null) {
        break missingId;
      }

      id = R.id.ll6;
      LinearLayout ll6 = ViewBindings.findChildViewById(rootView, id);
      if (ll6 == null) {
        break missingId;
      }

      id = R.id.ll7;
      LinearLayout ll7 = ViewBindings.findChildViewById(rootView, id);
      if (ll7 == null) {
        break missingId;
      }

      // The root is cast and stored as llBackground after the ll7 lookup and before the tab
      // lookups. A root that is not a RelativeLayout throws ClassCastException at this point, and
      // tab1 to tab7 are never searched.
      RelativeLayout llBackground = (RelativeLayout) rootView;

      id = R.id.tab1;
      // The seven tab lookups run in numeric order, so when several tabs are absent the
      // lowest-numbered one is reported.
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

      id = R.id.tab5;
      TextView tab5 = ViewBindings.findChildViewById(rootView, id);
      if (tab5 == null) {
        break missingId;
      }

      id = R.id.tab6;
      TextView tab6 = ViewBindings.findChildViewById(rootView, id);
      if (tab6 == null) {
        break missingId;
      }

      id = R.id.tab7;
      TextView tab7 = ViewBindings.findChildViewById(rootView, id);
      if (tab7 == null) {
        break missingId;
      }

      // Reached only after all fifteen children were found and the root cast succeeded.
      return new DialogTreatmentBinding((RelativeLayout) rootView, bot, cancel, ll2, ll3, ll4, ll5,
          ll6, ll7, llBackground, tab1, tab2, tab3, tab4, tab5, tab6, tab7);
    }
    // Example: if ll5 is absent, id holds R.id.ll5 when the block is left. The ll6, ll7 and tab
    // lookups never run and the message names ll5.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
