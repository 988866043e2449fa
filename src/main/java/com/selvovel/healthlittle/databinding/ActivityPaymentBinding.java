/*
 * Holds typed references to the views of the activity_payment layout: a LinearLayout root with
 * fourteen required children, including an EditText, two ImageViews, four RelativeLayouts and five
 * TextViews. Inflation goes through one of the inflate overloads, which creates the tree and hands
 * its root to bind. bind resolves each child by id and fills the final fields through the private
 * constructor. A tree that is already inflated can be passed straight to bind instead. Nothing in
 * the binding changes after construction, so callers read and change the views themselves, not the
 * binding.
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

public final class ActivityPaymentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etPrice;

  @NonNull
  public final ImageView imShow01;

  @NonNull
  public final ImageView imShow02;

  @NonNull
  public final RelativeLayout rlAllowed;

  @NonNull
  public final RelativeLayout rlShow01;

  @NonNull
  public final RelativeLayout rlShow02;

  @NonNull
  public final RelativeLayout rlUnm;

  @NonNull
  public final LinearLayout tag;

  @NonNull
  public final TitleBarLayout titleBar;

  @NonNull
  public final TextView tvAllowed;

  @NonNull
  public final TextView tvBalance;

  @NonNull
  public final TextView tvSubmit;

  @NonNull
  public final TextView tvTag;

  @NonNull
  public final TextView tvUnm;

  /**
   * Private, so an instance exists only after bind has found all fourteen views. Every field is
   * therefore non-null for the binding's whole life.
   */
  private ActivityPaymentBinding(@NonNull LinearLayout rootView, @NonNull EditText etPrice,
      @NonNull ImageView imShow01, @NonNull ImageView imShow02, @NonNull RelativeLayout rlAllowed,
      @NonNull RelativeLayout rlShow01, @NonNull RelativeLayout rlShow02,
      @NonNull RelativeLayout rlUnm, @NonNull LinearLayout tag, @NonNull TitleBarLayout titleBar,
      @NonNull TextView tvAllowed, @NonNull TextView tvBalance, @NonNull TextView tvSubmit,
      @NonNull TextView tvTag, @NonNull TextView tvUnm) {
    this.rootView = rootView;
    this.etPrice = etPrice;
    this.imShow01 = imShow01;
    this.imShow02 = imShow02;
    this.rlAllowed = rlAllowed;
    this.rlShow01 = rlShow01;
    this.rlShow02 = rlShow02;
    this.rlUnm = rlUnm;
    this.tag = tag;
    this.titleBar = titleBar;
    this.tvAllowed = tvAllowed;
    this.tvBalance = tvBalance;
    this.tvSubmit = tvSubmit;
    this.tvTag = tvTag;
    this.tvUnm = tvUnm;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Satisfies ViewBinding. The root is returned with its narrower LinearLayout type, so callers
    // need no cast.
    return rootView;
  }

  @NonNull
  public static ActivityPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a container. The root is detached and has no layout parameters from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lets the inflater build matching layout parameters, but attaching is always left
    // to addView below. That call requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_payment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPaymentBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    // The lookups follow field order, from et_price to tv_unm, and the first null one breaks out
    // of the block. For example, if both rl_show02 and tv_tag are missing, rl_show02 is checked
    // sooner, so its name is reported and tv_tag is never searched.
    missingId: {
      id = R.id.et_price;
      EditText etPrice = ViewBindings.findChildViewById(rootView, id);
      if (etPrice == null) {
        break missingId;
      }

      id = R.id.im_show01;
      ImageView imShow01 = ViewBindings.findChildViewById(rootView, id);
      if (imShow01 == null) {
        break missingId;
      }

      id = R.id.im_show02;
      ImageView imShow02 = ViewBindings.findChildViewById(rootView, id);
      if (imShow02 == null) {
        break missingId;
      }

      id = R.id.rl_allowed;
      RelativeLayout rlAllowed = ViewBindings.findChildViewById(rootView, id);
      if (rlAllowed == null) {
        break missingId;
      }

      id = R.id.rl_show01;
      RelativeLayout rlShow01 = ViewBindings.findChildViewById(rootView, id);
      if (rlShow01 == null) {
        break missingId;
      }

      id = R.id.rl_show02;
      RelativeLayout rlShow02 = ViewBindings.findChildViewById(rootView, id);
      if (rlShow02 == null) {
        break missingId;
      }

      id = R.id.rl_unm;
      RelativeLayout rlUnm = ViewBindings.findChildViewById(rootView, id);
      if (rlUnm == null) {
        break missingId;
      }

      id = R.id.tag;
      LinearLayout tag = ViewBindings.findChildViewById(rootView, id);
      if (tag == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBarLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_allowed;
      TextView tvAllowed = ViewBindings.findChildViewById(rootView, id);
      if (tvAllowed == null) {
        break missingId;
      }

      id = R.id.tv_balance;
      TextView tvBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvBalance == null) {
        break missingId;
      }

      id = R.id.tv_submit;
      TextView tvSubmit = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmit == null) {
        break missingId;
      }

      id = R.id.tv_tag;
      TextView tvTag = ViewBindings.findChildViewById(rootView, id);
      if (tvTag == null) {
        break missingId;
      }

      id = R.id.tv_unm;
      TextView tvUnm = ViewBindings.findChildViewById(rootView, id);
      if (tvUnm == null) {
        break missingId;
      }

      // Reached only if all fourteen lookups succeed. The unchecked cast throws ClassCastException
      // when the root is not a LinearLayout.
      return new ActivityPaymentBinding((LinearLayout) rootView, etPrice, imShow01, imShow02,
          rlAllowed, rlShow01, rlShow02, rlUnm, tag, titleBar, tvAllowed, tvBalance, tvSubmit,
          tvTag, tvUnm);
    }
    // id still holds the resource whose lookup failed. getResourceName turns it into a readable
    // name, so the NullPointerException message points to the exact view to restore in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
