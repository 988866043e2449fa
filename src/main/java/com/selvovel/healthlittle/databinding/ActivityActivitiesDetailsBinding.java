/*
 * Binds activity_activities_details: a LinearLayout root with a TitleBarLayout and a WebView. bind
 * looks up title_bar and then webview. If either is missing, it throws a NullPointerException
 * carrying that id's resource name. Otherwise it passes both views to the private constructor,
 * which stores them in final fields.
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

public final class ActivityActivitiesDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TitleBarLayout titleBar;

  @NonNull
  public final WebView webview;

  private ActivityActivitiesDetailsBinding(@NonNull LinearLayout rootView,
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
  public static ActivityActivitiesDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is false, parent is still passed to the inflater so the root gets
   * parent-appropriate layout params without being added.
   */
  @NonNull
  public static ActivityActivitiesDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_activities_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * If both views are absent, the message names title_bar only, because the first failed lookup
   * ends the search.
   */
  @NonNull
  public static ActivityActivitiesDetailsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.title_bar;
      TitleBarLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.webview;
      WebView webview = ViewBindings.findChildViewById(rootView, id);
      if (webview == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a LinearLayout.
      return new ActivityActivitiesDetailsBinding((LinearLayout) rootView, titleBar, webview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException with the id's full resource name, so the failure points to
    // the view that is missing from the layout.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
