/*
 * Inflates activity_without_unbind or binds to an existing root, keeping final references to six
 * children of its LinearLayout root: three TextViews, two RelativeLayouts and a TitleBarLayout.
 * The inflate overloads feed bind, which resolves each id in sequence and builds the binding only
 * when all six are found, otherwise throwing with the first missing id's name.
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
import com.selvovel.healthlittle.widget.titlebar.TitleBarLayout;

public final class ActivityWithoutUnbindBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView chage;

  @NonNull
  public final RelativeLayout rlCard;

  @NonNull
  public final RelativeLayout rlWx;

  @NonNull
  public final TitleBarLayout titleBar;

  @NonNull
  public final TextView tvCard;

  @NonNull
  public final TextView wxName;

  /**
   * Arguments are assigned one-to-one to fields; three share the TextView type, so their order in
   * the call from bind is what keeps chage, tvCard and wxName from being swapped.
   */
  private ActivityWithoutUnbindBinding(@NonNull LinearLayout rootView, @NonNull TextView chage,
      @NonNull RelativeLayout rlCard, @NonNull RelativeLayout rlWx,
      @NonNull TitleBarLayout titleBar, @NonNull TextView tvCard, @NonNull TextView wxName) {
    this.rootView = rootView;
    this.chage = chage;
    this.rlCard = rlCard;
    this.rlWx = rlWx;
    this.titleBar = titleBar;
    this.tvCard = tvCard;
    this.wxName = wxName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWithoutUnbindBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWithoutUnbindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the result is always the layout root; a supplied parent only
    // contributes LayoutParams unless attachToParent asks for addView.
    View root = inflater.inflate(R.layout.activity_without_unbind, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWithoutUnbindBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is then reported in the exception.
    int id;
    // Checks run chage, rl_card, rl_wx, title_bar, tv_card, wx_name; if rl_wx is the first absent,
    // id stays R.id.rl_wx and the three later lookups never run.
    missingId: {
      id = R.id.chage;
      TextView chage = ViewBindings.findChildViewById(rootView, id);
      if (chage == null) {
        break missingId;
      }

      id = R.id.rl_card;
      RelativeLayout rlCard = ViewBindings.findChildViewById(rootView, id);
      if (rlCard == null) {
        break missingId;
      }

      id = R.id.rl_wx;
      RelativeLayout rlWx = ViewBindings.findChildViewById(rootView, id);
      if (rlWx == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBarLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_card;
      TextView tvCard = ViewBindings.findChildViewById(rootView, id);
      if (tvCard == null) {
        break missingId;
      }

      id = R.id.wx_name;
      TextView wxName = ViewBindings.findChildViewById(rootView, id);
      if (wxName == null) {
        break missingId;
      }

      // The root cast assumes a LinearLayout top element; other root types fail with
      // ClassCastException.
      return new ActivityWithoutUnbindBinding((LinearLayout) rootView, chage, rlCard, rlWx,
          titleBar, tvCard, wxName);
    }
    // Only the break exits land here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
