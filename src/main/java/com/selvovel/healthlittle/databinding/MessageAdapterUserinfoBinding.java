/*
 * Binds the message_adapter_userinfo layout, a LinearLayout root with seven required children: six
 * TextViews and the FrameLayout llPregnancy. Callers either inflate the layout or pass an existing
 * view to bind, and both paths end in bind. bind resolves every id in a fixed sequence and builds
 * the object only when all seven are found. Otherwise it throws a NullPointerException that names
 * the missing id.
 */
package com.selvovel.healthlittle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selvovel.healthlittle.R;

public final class MessageAdapterUserinfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView allergic;

  @NonNull
  public final TextView info;

  @NonNull
  public final TextView kidney;

  @NonNull
  public final FrameLayout llPregnancy;

  @NonNull
  public final TextView medical;

  @NonNull
  public final TextView pregnancy;

  @NonNull
  public final TextView realState;

  /**
   * Private, so every instance comes from bind, which ensures none of the seven references is
   * null.
   */
  private MessageAdapterUserinfoBinding(@NonNull LinearLayout rootView, @NonNull TextView allergic,
      @NonNull TextView info, @NonNull TextView kidney, @NonNull FrameLayout llPregnancy,
      @NonNull TextView medical, @NonNull TextView pregnancy, @NonNull TextView realState) {
    this.rootView = rootView;
    this.allergic = allergic;
    this.info = info;
    this.kidney = kidney;
    this.llPregnancy = llPregnancy;
    this.medical = medical;
    this.pregnancy = pregnancy;
    this.realState = realState;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so root layout attributes that depend on a parent are not applied.
   */
  @NonNull
  public static MessageAdapterUserinfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageAdapterUserinfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, the root is added to parent before bind runs, so if bind then
    // throws, the incomplete view already sits in parent; a null parent with attachToParent true
    // throws at addView.
    View root = inflater.inflate(R.layout.message_adapter_userinfo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageAdapterUserinfoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The search order is allergic, info, kidney, ll_pregnancy, medical, pregnancy, real_state,
    // and each null result breaks out with id still naming that view. For example, a layout
    // lacking ll_pregnancy passes the first three checks and then reports ll_pregnancy, without
    // searching the last three.
    missingId: {
      id = R.id.allergic;
      TextView allergic = ViewBindings.findChildViewById(rootView, id);
      if (allergic == null) {
        break missingId;
      }

      id = R.id.info;
      TextView info = ViewBindings.findChildViewById(rootView, id);
      if (info == null) {
        break missingId;
      }

      id = R.id.kidney;
      TextView kidney = ViewBindings.findChildViewById(rootView, id);
      if (kidney == null) {
        break missingId;
      }

      id = R.id.ll_pregnancy;
      FrameLayout llPregnancy = ViewBindings.findChildViewById(rootView, id);
      if (llPregnancy == null) {
        break missingId;
      }

      id = R.id.medical;
      TextView medical = ViewBindings.findChildViewById(rootView, id);
      if (medical == null) {
        break missingId;
      }

      id = R.id.pregnancy;
      TextView pregnancy = ViewBindings.findChildViewById(rootView, id);
      if (pregnancy == null) {
        break missingId;
      }

      id = R.id.real_state;
      TextView realState = ViewBindings.findChildViewById(rootView, id);
      if (realState == null) {
        break missingId;
      }

      // A ClassCastException results if the root is not a LinearLayout.
      return new MessageAdapterUserinfoBinding((LinearLayout) rootView, allergic, info, kidney,
          llPregnancy, medical, pregnancy, realState);
    }
    // Reached only through break, so id is the first missing view, converted to its full resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
