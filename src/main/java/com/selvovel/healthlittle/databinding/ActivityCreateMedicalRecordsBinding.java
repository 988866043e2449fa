/*
 * Binds the medical-record creation layout's submit view, title bar and four tv fields to typed
 * references. inflate creates the layout and passes its root to bind. bind looks up the six ids in
 * a fixed order and stores them through the private constructor only once all are present. If any
 * is absent, bind throws an exception naming that id instead of returning a partial binding.
 */
package com.selvovel.healthlittle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selvovel.healthlittle.R;
import com.selvovel.healthlittle.widget.titlebar.TitleBarLayout;

public final class ActivityCreateMedicalRecordsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView submit;

  @NonNull
  public final TitleBarLayout titleBar;

  @NonNull
  public final EditText tv1;

  @NonNull
  public final EditText tv2;

  /**
   * Typed TextView while tv1, tv2 and tv4 are EditText, so callers must not expect the EditText
   * type on this field.
   */
  @NonNull
  public final TextView tv3;

  @NonNull
  public final EditText tv4;

  /**
   * Private, so bind is the only source of instances, and every argument has been checked non-null
   * there.
   */
  private ActivityCreateMedicalRecordsBinding(@NonNull LinearLayout rootView,
      @NonNull TextView submit, @NonNull TitleBarLayout titleBar, @NonNull EditText tv1,
      @NonNull EditText tv2, @NonNull TextView tv3, @NonNull EditText tv4) {
    this.rootView = rootView;
    this.submit = submit;
    this.titleBar = titleBar;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tv3 = tv3;
    this.tv4 = tv4;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCreateMedicalRecordsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, so the root gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCreateMedicalRecordsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; a given parent only supplies layout params, and the addView
    // below needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_create_medical_records, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCreateMedicalRecordsBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block, leaving id set to the view that was not found.
    // The order here decides which id is reported when several are missing.
    missingId: {
      id = R.id.submit;
      TextView submit = ViewBindings.findChildViewById(rootView, id);
      if (submit == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBarLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv1;
      EditText tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv2;
      EditText tv2 = ViewBindings.findChildViewById(rootView, id);
      if (tv2 == null) {
        break missingId;
      }

      id = R.id.tv3;
      // This lookup expects a TextView, matching the field type, unlike the EditText lookups
      // around it.
      TextView tv3 = ViewBindings.findChildViewById(rootView, id);
      if (tv3 == null) {
        break missingId;
      }

      id = R.id.tv4;
      EditText tv4 = ViewBindings.findChildViewById(rootView, id);
      if (tv4 == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; another root type throws
      // ClassCastException.
      return new ActivityCreateMedicalRecordsBinding((LinearLayout) rootView, submit, titleBar, tv1,
          tv2, tv3, tv4);
    }
    // getResourceName yields the package:type/entry form. For example, a missing submit view
    // produces a message ending in id/submit.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
