/*
 * Binds the activity_commonproblem layout: a LinearLayout root with a title bar and a WebView,
 * held in final fields. Both inflate overloads inflate the layout and call bind. bind resolves
 * title_bar, then webview, and either constructs the binding or throws, naming the first id it
 * could not find.
 */
package com.selvovel.healthlittle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selvovel.healthlittle.R;
import com.selvovel.healthlittle.widget.titlebar.TitleBarLayout;

public final class ActivityCommonproblemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TitleBarLayout titleBar;

  @NonNull
  public final WebView webview;

  private ActivityCommonproblemBinding(@NonNull LinearLayout rootView,
      @NonNull TitleBarLayout titleBar, @NonNull WebView webview) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.webview = webview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCommonproblemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCommonproblemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflater returns the layout root and parent is used only for
    // layout params. addView then attaches the root when requested, and parent must be non-null in
    // that case.
    View root = inflater.inflate(R.layout.activity_commonproblem, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCommonproblemBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing child view; id then holds its resource id.
    int id;
    missingId: {
      id = R.id.title_bar;
      TitleBarLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // The id here is webview. Reached only after title_bar resolved, so when both are absent
      // only title_bar is reported.
      id = R.id.webview;
      WebView webview = ViewBindings.findChildViewById(rootView, id);
      if (webview == null) {
        break missingId;
      }

      // Built only when both views exist; rootView is cast to LinearLayout at this point.
      return new ActivityCommonproblemBinding((LinearLayout) rootView, titleBar, webview);
    }
    // Formats the missing id as package:type/entry for the exception text.
    // Resources.NotFoundException results instead if the id has no name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
