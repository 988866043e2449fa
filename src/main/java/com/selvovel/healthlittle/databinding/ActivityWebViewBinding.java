/*
 * Binds the activity_web_view layout, whose root is a RelativeLayout rather than a LinearLayout,
 * to final references for seven views: five RelativeLayouts, a TextView and an AdvancedWebView.
 * Inflation through either inflate overload ends in bind, which looks each view up by id in a
 * fixed sequence and constructs the binding only when every lookup succeeds, throwing with the
 * first missing id's resource name otherwise.
 */
package com.selvovel.healthlittle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selvovel.healthlittle.R;
import com.selvovel.healthlittle.widget.liveweb.AdvancedWebView;

public final class ActivityWebViewBinding implements ViewBinding {
  /**
   * Typed as RelativeLayout to match the layout's top element; getRoot returns this same type,
   * narrower than the View declared by ViewBinding.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout bar;

  @NonNull
  public final TextView centerTitle;

  @NonNull
  public final RelativeLayout nonVideoLayout;

  @NonNull
  public final RelativeLayout rlFinish;

  @NonNull
  public final RelativeLayout rlShare;

  @NonNull
  public final RelativeLayout videoLayout;

  @NonNull
  public final AdvancedWebView webView;

  private ActivityWebViewBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout bar,
      @NonNull TextView centerTitle, @NonNull RelativeLayout nonVideoLayout,
      @NonNull RelativeLayout rlFinish, @NonNull RelativeLayout rlShare,
      @NonNull RelativeLayout videoLayout, @NonNull AdvancedWebView webView) {
    this.rootView = rootView;
    this.bar = bar;
    this.centerTitle = centerTitle;
    this.nonVideoLayout = nonVideoLayout;
    this.rlFinish = rlFinish;
    this.rlShare = rlShare;
    this.videoLayout = videoLayout;
    this.webView = webView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the inflated root as the return value while still letting a
    // non-null parent produce its LayoutParams; attaching follows only on request.
    View root = inflater.inflate(R.layout.activity_web_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebViewBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is then reported in the exception.
    int id;
    // Seven lookups run in the order bar, center_title, nonVideoLayout, rl_finish, rl_share,
    // videoLayout, webView; if, say, videoLayout and webView are both absent, id is left at
    // videoLayout when the block is broken.
    missingId: {
      id = R.id.bar;
      RelativeLayout bar = ViewBindings.findChildViewById(rootView, id);
      if (bar == null) {
        break missingId;
      }

      id = R.id.center_title;
      TextView centerTitle = ViewBindings.findChildViewById(rootView, id);
      if (centerTitle == null) {
        break missingId;
      }

      id = R.id.nonVideoLayout;
      RelativeLayout nonVideoLayout = ViewBindings.findChildViewById(rootView, id);
      if (nonVideoLayout == null) {
        break missingId;
      }

      id = R.id.rl_finish;
      RelativeLayout rlFinish = ViewBindings.findChildViewById(rootView, id);
      if (rlFinish == null) {
        break missingId;
      }

      id = R.id.rl_share;
      RelativeLayout rlShare = ViewBindings.findChildViewById(rootView, id);
      if (rlShare == null) {
        break missingId;
      }

      id = R.id.videoLayout;
      RelativeLayout videoLayout = ViewBindings.findChildViewById(rootView, id);
      if (videoLayout == null) {
        break missingId;
      }

      id = R.id.webView;
      AdvancedWebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // Casting to RelativeLayout means binding a view of any other type throws
      // ClassCastException, even when all seven children were found.
      return new ActivityWebViewBinding((RelativeLayout) rootView, bar, centerTitle, nonVideoLayout,
          rlFinish, rlShare, videoLayout, webView);
    }
    // Only the break paths arrive here; a successful run returns inside the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
