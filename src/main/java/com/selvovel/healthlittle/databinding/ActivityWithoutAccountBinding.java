/*
 * Inflates the activity_without_account layout or binds to an existing root from it, and keeps
 * final references to twenty views under its LinearLayout root: five EditTexts, six TextViews,
 * four ImageViews, four RelativeLayouts and a TitleBarLayout. Both inflate overloads hand the root
 * to bind, which checks the twenty ids one after another and calls the private constructor only
 * after the last succeeds. A layout edit that drops or renames any of these ids makes bind throw
 * at runtime instead of returning a partial binding.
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
 * Final class with a private constructor; the static bind is the single factory, and getRoot
 * narrows the ViewBinding return type to LinearLayout.
 */
public final class ActivityWithoutAccountBinding implements ViewBinding {
  /**
   * Never null once constructed, because bind passes its own non-null root straight through after
   * the cast.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The binding holds view references only; text typed into these EditText fields is read from the
   * views, not cached here.
   */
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
  public final TextView sumbit;

  @NonNull
  public final EditText tel;

  @NonNull
  public final TextView tip;

  @NonNull
  public final TitleBarLayout titleBar;

  @NonNull
  public final TextView wxState;

  /**
   * Takes twenty-one arguments in the same order as the fields; bind passes them positionally, so
   * reordering parameters here without updating the call in bind would silently swap same-typed
   * views such as the five EditTexts.
   */
  private ActivityWithoutAccountBinding(@NonNull LinearLayout rootView, @NonNull EditText account,
      @NonNull RelativeLayout btn1, @NonNull RelativeLayout btn2, @NonNull EditText cid,
      @NonNull EditText code, @NonNull TextView end, @NonNull TextView gowx, @NonNull ImageView iv1,
      @NonNull ImageView iv2, @NonNull RelativeLayout l1, @NonNull RelativeLayout l2,
      @NonNull EditText name, @NonNull TextView sendcode, @NonNull ImageView state1,
      @NonNull ImageView state2, @NonNull TextView sumbit, @NonNull EditText tel,
      @NonNull TextView tip, @NonNull TitleBarLayout titleBar, @NonNull TextView wxState) {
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
    this.sumbit = sumbit;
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
  public static ActivityWithoutAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, so the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWithoutAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching even when a parent is given, so the returned View is always the
    // layout root; the parent, if any, only shapes its LayoutParams.
    View root = inflater.inflate(R.layout.activity_without_account, parent, false);
    // Requires a non-null parent when true, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWithoutAccountBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is then reported in the exception.
    int id;
    // Twenty sequential lookups; a failure at, for example, the sixth (end) leaves id set to
    // R.id.end and skips the fourteen remaining checks, so later missing ids go unreported.
    missingId: {
      id = R.id.account;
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

      id = R.id.sumbit;
      TextView sumbit = ViewBindings.findChildViewById(rootView, id);
      if (sumbit == null) {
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

      // Reached only when all twenty lookups returned non-null; the cast to LinearLayout still
      // fails for a root of any other type.
      return new ActivityWithoutAccountBinding((LinearLayout) rootView, account, btn1, btn2, cid,
          code, end, gowx, iv1, iv2, l1, l2, name, sendcode, state1, state2, sumbit, tel, tip,
          titleBar, wxState);
    }
    // getResourceName gives the package:type/entry form of the id, which is appended to the
    // message of the thrown NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
