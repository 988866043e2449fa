/*
 * Binds the four required views of the activity_editor_words layout to typed fields behind a
 * LinearLayout root. Views are looked up in the order et, num, tag1, title_bar, and a binding is
 * built only when all four exist; otherwise bind throws a NullPointerException carrying the
 * resource name of the first missing id.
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

public final class ActivityEditorWordsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText et;

  @NonNull
  public final TextView num;

  @NonNull
  public final TextView tag1;

  @NonNull
  public final TitleBarLayout titleBar;

  private ActivityEditorWordsBinding(@NonNull LinearLayout rootView, @NonNull EditText et,
      @NonNull TextView num, @NonNull TextView tag1, @NonNull TitleBarLayout titleBar) {
    this.rootView = rootView;
    this.et = et;
    this.num = num;
    this.tag1 = tag1;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the root is created detached and without layout params from
   * any container.
   */
  @NonNull
  public static ActivityEditorWordsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditorWordsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the returned view is the layout's root, which bind
    // requires; attaching is done separately below when asked.
    View root = inflater.inflate(R.layout.activity_editor_words, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditorWordsBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.et;
      EditText et = ViewBindings.findChildViewById(rootView, id);
      if (et == null) {
        break missingId;
      }

      // Reached only if et was found; if num is absent, id already holds R.id.num, so the error
      // names that id and not et.
      id = R.id.num;
      TextView num = ViewBindings.findChildViewById(rootView, id);
      if (num == null) {
        break missingId;
      }

      id = R.id.tag1;
      TextView tag1 = ViewBindings.findChildViewById(rootView, id);
      if (tag1 == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBarLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // Every argument here has passed its null check, and that is what makes the @NonNull fields
      // hold.
      return new ActivityEditorWordsBinding((LinearLayout) rootView, et, num, tag1, titleBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
