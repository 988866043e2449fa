/*
 * Wraps the view tree of R.layout.activity_wuliu and exposes its TitleBarLayout and WebView as
 * final typed fields. Either inflate overload builds the tree and passes its root to bind, which
 * resolves both children by id and constructs the binding only when both exist. A failed lookup
 * throws before any instance is created, so a returned binding never holds a null field.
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

public final class ActivityWuliuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TitleBarLayout titleBar;

  @NonNull
  public final WebView webview;

  /**
   * Private, so instances come only from bind, which has already checked both views for null.
   */
  private ActivityWuliuBinding(@NonNull LinearLayout rootView, @NonNull TitleBarLayout titleBar,
      @NonNull WebView webview) {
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
  public static ActivityWuliuBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the inflated root is not attached to any view group.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWuliuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with false even when attaching, so the parent only supplies layout params. The
    // addView below does the attaching, and it needs a non-null parent whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.activity_wuliu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWuliuBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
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

      // The cast requires the layout's root to be a LinearLayout; any other root class throws
      // ClassCastException here.
      return new ActivityWuliuBinding((LinearLayout) rootView, titleBar, webview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
