/*
 * Binds activity_group_text1_send to six typed child views: an EditText, an ImageView, three
 * TextViews and a TitleBarLayout. inflate creates the layout and delegates to bind. bind finds
 * each view by id and throws at the first one that is missing; otherwise it returns a binding
 * whose fields stay fixed for its lifetime.
 */
package com.selvovel.healthlittle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selvovel.healthlittle.R;
import com.selvovel.healthlittle.widget.titlebar.TitleBarLayout;

public final class ActivityGroupText1SendBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText et;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView num;

  @NonNull
  public final TextView submit;

  @NonNull
  public final TextView tag1;

  @NonNull
  public final TitleBarLayout titleBar;

  private ActivityGroupText1SendBinding(@NonNull LinearLayout rootView, @NonNull EditText et,
      @NonNull ImageView image, @NonNull TextView num, @NonNull TextView submit,
      @NonNull TextView tag1, @NonNull TitleBarLayout titleBar) {
    this.rootView = rootView;
    this.et = et;
    this.image = image;
    this.num = num;
    this.submit = submit;
    this.tag1 = tag1;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGroupText1SendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false; otherwise parent.addView is called on
   * it.
   */
  @NonNull
  public static ActivityGroupText1SendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_group_text1_send, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGroupText1SendBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up. It is declared outside the block so the error path
    // after the block can still read it.
    int id;
    missingId: {
      id = R.id.et;
      EditText et = ViewBindings.findChildViewById(rootView, id);
      if (et == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.num;
      TextView num = ViewBindings.findChildViewById(rootView, id);
      if (num == null) {
        break missingId;
      }

      id = R.id.submit;
      TextView submit = ViewBindings.findChildViewById(rootView, id);
      if (submit == null) {
        break missingId;
      }

      id = R.id.tag1;
      TextView tag1 = ViewBindings.findChildViewById(rootView, id);
      if (tag1 == null) {
        break missingId;
      }

      id = R.id.title_bar;
      // The lookup matches only the id. The generic result is cast to TitleBarLayout on
      // assignment, so a view of another class under title_bar fails with ClassCastException.
      TitleBarLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout, since getRoot returns that type.
      return new ActivityGroupText1SendBinding((LinearLayout) rootView, et, image, num, submit,
          tag1, titleBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
