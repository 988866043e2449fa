/*
 * Binds the dialog_re_open layout: four TextViews (bot, cancel, tab1, tab2) plus the
 * RelativeLayout root, which is stored twice, as rootView and as llBackground. inflate builds the
 * tree and passes it to bind, and all of bind's lookups must succeed before the private
 * constructor runs. Callers then get typed access to each view without further id searches.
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

public final class DialogReOpenBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView bot;

  @NonNull
  public final TextView cancel;

  /**
   * Refers to the root view, not a child; bind assigns it by casting rootView.
   */
  @NonNull
  public final RelativeLayout llBackground;

  @NonNull
  public final TextView tab1;

  @NonNull
  public final TextView tab2;

  private DialogReOpenBinding(@NonNull RelativeLayout rootView, @NonNull TextView bot,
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
  public static DialogReOpenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogReOpenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_re_open, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogReOpenBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is then reported.
    int id;
    // The check order is bot, cancel, tab1, tab2. A layout missing both tab1 and tab2 reports
    // tab1, since the first break wins.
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

      // This sits between lookups but touches no id, so a cast failure here throws
      // ClassCastException rather than the missing-view exception.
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

      return new DialogReOpenBinding((RelativeLayout) rootView, bot, cancel, llBackground, tab1,
          tab2);
    }
    // id is definitely assigned here, because every break follows an assignment to it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
