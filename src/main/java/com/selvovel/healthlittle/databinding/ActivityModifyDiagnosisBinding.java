/*
 * Holds typed references to the views of the activity_modify_diagnosis layout: a LinearLayout
 * root, an EditText, a TextView, a ShapeTextView and a TitleBarLayout. Both inflate methods end in
 * bind, which can also be given an already inflated root; bind finds the four child views by ID in
 * declaration order and builds the binding only when every one exists, otherwise it throws naming
 * the first missing ID.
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

import com.hjq.shape.view.ShapeTextView;
import com.selvovel.healthlittle.R;
import com.selvovel.healthlittle.widget.titlebar.TitleBarLayout;

public final class ActivityModifyDiagnosisBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText et;

  @NonNull
  public final TextView num;

  /**
   * Found under R.id.save and typed as ShapeTextView, while num under R.id.num is a plain
   * TextView.
   */
  @NonNull
  public final ShapeTextView save;

  @NonNull
  public final TitleBarLayout titleBar;

  private ActivityModifyDiagnosisBinding(@NonNull LinearLayout rootView, @NonNull EditText et,
      @NonNull TextView num, @NonNull ShapeTextView save, @NonNull TitleBarLayout titleBar) {
    this.rootView = rootView;
    this.et = et;
    this.num = num;
    this.save = save;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityModifyDiagnosisBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityModifyDiagnosisBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root layout params suited to the parent
    // while the attach happens below; attachToParent true requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.activity_modify_diagnosis, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityModifyDiagnosisBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      // id is set before each search so that a miss leaves it naming the view just tried; with et
      // and num found but save absent, the throw reports R.id.save and title_bar is not searched.
      id = R.id.et;
      EditText et = ViewBindings.findChildViewById(rootView, id);
      if (et == null) {
        break missingId;
      }

      id = R.id.num;
      TextView num = ViewBindings.findChildViewById(rootView, id);
      if (num == null) {
        break missingId;
      }

      id = R.id.save;
      ShapeTextView save = ViewBindings.findChildViewById(rootView, id);
      if (save == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBarLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // Reached only when all four views were found; rootView must be a LinearLayout or the cast
      // throws a ClassCastException.
      return new ActivityModifyDiagnosisBinding((LinearLayout) rootView, et, num, save, titleBar);
    }
    // getResourceName gives the ID in package:type/entry form so the message names the missing
    // view, for example ending in id/save.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
