/*
 * Binds the activity_short_words layout. The inflate overloads build the tree from
 * R.layout.activity_short_words and pass its root to bind. bind looks up four required children
 * (empty, rc, submit and title_bar) in that order and either builds an instance or throws, naming
 * the first missing id.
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
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

/**
@see  androidx.viewbinding.ViewBinding
 */
  public final class ActivityShortWordsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout empty;

  /**
   * Typed as SwipeRecyclerView from the com.yanzhenjie.recyclerview library, so the view with id
   * rc must be that class or a subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final SwipeRecyclerView rc;

  @NonNull
  public final TextView submit;

  @NonNull
  public final TitleBarLayout titleBar;

  private ActivityShortWordsBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout empty,
      @NonNull SwipeRecyclerView rc, @NonNull TextView submit, @NonNull TitleBarLayout titleBar) {
    this.rootView = rootView;
    this.empty = empty;
    this.rc = rc;
    this.submit = submit;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShortWordsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShortWordsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached; the parent, when given, only supplies LayoutParams, and addView
    // attaches the root afterwards if attachToParent is true.
    View root = inflater.inflate(R.layout.activity_short_words, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShortWordsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // id is set before every lookup so the break carries the id of the failing view to the
    // exception below; later views are not looked up once one fails.
    missingId: {
      id = R.id.empty;
      RelativeLayout empty = ViewBindings.findChildViewById(rootView, id);
      if (empty == null) {
        break missingId;
      }

      id = R.id.rc;
      SwipeRecyclerView rc = ViewBindings.findChildViewById(rootView, id);
      if (rc == null) {
        break missingId;
      }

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

      // The root is cast to LinearLayout only here, after all four lookups succeed.
      return new ActivityShortWordsBinding((LinearLayout) rootView, empty, rc, submit, titleBar);
    }
    // The id is rendered as package:type/entry, such as com.selvovel.healthlittle:id/rc, for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
