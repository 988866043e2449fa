/*
 * Builds typed references to the views of the activity_identity_card_expired layout, whose root
 * must be a LinearLayout. Either inflate overload parses the layout and hands the root to bind.
 * bind looks up each required child id in a fixed order and fails on the first one missing, so any
 * instance it returns has every field set. The instance keeps no other state; callers read the
 * public view fields directly and use getRoot for the whole hierarchy.
 */
package com.selvovel.healthlittle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selvovel.healthlittle.R;
import com.selvovel.healthlittle.widget.titlebar.TitleBarLayout;

/**
 * A view binding class for the layout file {@code activity_identity_card_expired.xml}.
 * <p>
 * The class provides direct view references for the root view and all views with IDs.
 * </p>
 */
public final class ActivityIdentityCardExpiredBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; it is the same view passed to bind, cast to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText account;

  @NonNull
  public final RelativeLayout btn1;

  @NonNull
  public final RelativeLayout btn2;

  @NonNull
  public final EditText cid;

  @NonNull
  public final EditText code;

  @NonNull
  public final TextView end;

  @NonNull
  public final TextView gowx;

  @NonNull
  public final ImageView iv1;

  @NonNull
  public final ImageView iv2;

  @NonNull
  public final RelativeLayout l1;

  @NonNull
  public final RelativeLayout l2;

  @NonNull
  public final EditText name;

  @NonNull
  public final TextView sendcode;

  @NonNull
  public final ImageView state1;

  @NonNull
  public final ImageView state2;

  @NonNull
  public final TextView submit;

  @NonNull
  public final EditText tel;

  @NonNull
  public final TextView tip;

  /**
   * Looked up under the resource id title_bar; other field names follow their layout ids, with
   * snake_case ids such as wx_state becoming camelCase.
   */
  @NonNull
  public final TitleBarLayout titleBar;

  @NonNull
  public final TextView wxState;

  /**
   * Private, so bind is the only way to build an instance, and it calls this only after all twenty
   * lookups returned non-null views.
   */
  private ActivityIdentityCardExpiredBinding(@NonNull LinearLayout rootView,
      @NonNull EditText account, @NonNull RelativeLayout btn1, @NonNull RelativeLayout btn2,
      @NonNull EditText cid, @NonNull EditText code, @NonNull TextView end,
      @NonNull TextView gowx, @NonNull ImageView iv1, @NonNull ImageView iv2,
      @NonNull RelativeLayout l1, @NonNull RelativeLayout l2, @NonNull EditText name,
      @NonNull TextView sendcode, @NonNull ImageView state1, @NonNull ImageView state2,
      @NonNull TextView submit, @NonNull EditText tel, @NonNull TextView tip,
      @NonNull TitleBarLayout titleBar, @NonNull TextView wxState) {
    this.rootView = rootView;
    this.account = account;
    this.btn1 = btn1;
    this.btn2 = btn2;
    this.cid = cid;
    this.code = code;
    this.end = end;
    this.gowx = gowx;
    this.iv1 = iv1;
    this.iv2 = iv2;
    this.l1 = l1;
    this.l2 = l2;
    this.name = name;
    this.sendcode = sendcode;
    this.state1 = state1;
    this.state2 = state2;
    this.submit = submit;
    this.tel = tel;
    this.tip = tip;
    this.titleBar = titleBar;
    this.wxState = wxState;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityIdentityCardExpiredBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the inflated root is created detached and without
    // parent-derived layout parameters.
    return inflate(inflater, null, false);
  }

  /**
   * Inflates a new instance of {@link ActivityIdentityCardExpiredBinding} from the provided
   * {@link LayoutInflater}, optionally adding it to a parent view.
   *
   * @param inflater The {@link LayoutInflater} used to inflate the layout file.
   * @param parent   The parent view to add the layout to, or null if not needed.
   * @param attachToParent Whether to add the inflated view to its parent.
   *
   * @return A new instance of {@link ActivityIdentityCardExpiredBinding}.
   */
  @NonNull
  public static ActivityIdentityCardExpiredBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false even when a parent is given, so the parent only
    // supplies layout parameters here; attaching, if asked for, happens in the next step.
    View root = inflater.inflate(R.layout.activity_identity_card_expired, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, since addView is called on it
      // directly.
      parent.addView(root);
    }
    // Binding runs after any attach, so a missing view throws only after the root has already been
    // added to the parent.
    return bind(root);
  }

  /**
   * Binds an existing {@link View} hierarchy to create a new instance of
   * {@link ActivityIdentityCardExpiredBinding}.
   *
   * @param rootView The root {@link View} of the layout.
   *
   * @return A new instance of {@link ActivityIdentityCardExpiredBinding}.
   */
  @NonNull
  public static ActivityIdentityCardExpiredBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the failure message can name the missing view.
    int id;
    // Any failed lookup leaves this labeled block, skips the return at its end and falls through
    // to the throw. Lookups run in this order, so when several views are missing only the first is
    // reported; for example, with account present and btn1 absent, id holds R.id.btn1 at the
    // break.
    missingId: {
      id = R.id.account;
      // ViewBindings.findChildViewById searches the views beneath rootView, and the result is cast
      // to the type of the local it is assigned to.
      EditText account = ViewBindings.findChildViewById(rootView, id);
      if (account == null) {
        break missingId;
      }

      id = R.id.btn1;
      RelativeLayout btn1 = ViewBindings.findChildViewById(rootView, id);
      if (btn1 == null) {
        break missingId;
      }

      id = R.id.btn2;
      RelativeLayout btn2 = ViewBindings.findChildViewById(rootView, id);
      if (btn2 == null) {
        break missingId;
      }

      id = R.id.cid;
      EditText cid = ViewBindings.findChildViewById(rootView, id);
      if (cid == null) {
        break missingId;
      }

      id = R.id.code;
      EditText code = ViewBindings.findChildViewById(rootView, id);
      if (code == null) {
        break missingId;
      }

      id = R.id.end;
      TextView end = ViewBindings.findChildViewById(rootView, id);
      if (end == null) {
        break missingId;
      }

      id = R.id.gowx;
      TextView gowx = ViewBindings.findChildViewById(rootView, id);
      if (gowx == null) {
        break missingId;
      }

      id = R.id.iv1;
      ImageView iv1 = ViewBindings.findChildViewById(rootView, id);
      if (iv1 == null) {
        break missingId;
      }

      id = R.id.iv2;
      ImageView iv2 = ViewBindings.findChildViewById(rootView, id);
      if (iv2 == null) {
        break missingId;
      }

      id = R.id.l1;
      RelativeLayout l1 = ViewBindings.findChildViewById(rootView, id);
      if (l1 == null) {
        break missingId;
      }

      id = R.id.l2;
      RelativeLayout l2 = ViewBindings.findChildViewById(rootView, id);
      if (l2 == null) {
        break missingId;
      }

      id = R.id.name;
      EditText name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.sendcode;
      TextView sendcode = ViewBindings.findChildViewById(rootView, id);
      if (sendcode == null) {
        break missingId;
      }

      id = R.id.state1;
      ImageView state1 = ViewBindings.findChildViewById(rootView, id);
      if (state1 == null) {
        break missingId;
      }

      id = R.id.state2;
      ImageView state2 = ViewBindings.findChildViewById(rootView, id);
      if (state2 == null) {
        break missingId;
      }

      id = R.id.submit;
      TextView submit = ViewBindings.findChildViewById(rootView, id);
      if (submit == null) {
        break missingId;
      }

      id = R.id.tel;
      EditText tel = ViewBindings.findChildViewById(rootView, id);
      if (tel == null) {
        break missingId;
      }

      id = R.id.tip;
      TextView tip = ViewBindings.findChildViewById(rootView, id);
      if (tip == null) {
        break missingId;
      }

      // The custom title bar widget is required just like the platform widgets; if it is absent,
      // binding fails as for any other missing view.
      id = R.id.title_bar;
      TitleBarLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.wx_state;
      TextView wxState = ViewBindings.findChildViewById(rootView, id);
      if (wxState == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the cast throws ClassCastException if the root
      // passed to bind is not a LinearLayout.
      return new ActivityIdentityCardExpiredBinding((LinearLayout) rootView, account, btn1, btn2,
          cid, code, end, gowx, iv1, iv2, l1, l2, name, sendcode, state1, state2, submit, tel, tip,
          titleBar, wxState);
    }
    // getResourceName returns the full resource name of the id recorded at the failing step, in
    // package:type/entry form, which makes the message readable.
    String missingId = rootView.getResources().getResourceName(id);
    // Reports a missing view by throwing NullPointerException instead of returning null, so the
    // public inflate and bind methods never return null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
