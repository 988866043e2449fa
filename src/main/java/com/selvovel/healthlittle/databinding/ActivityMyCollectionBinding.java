/*
 * Holds typed references to the views of the activity_my_collection layout so callers can reach
 * them without looking each one up again. Either inflate overload builds the view tree and hands
 * its root to bind. bind looks up ten required views by id and passes them, with the root, to the
 * private constructor. A binding exists only when every lookup succeeds, so each public field is
 * filled once and never null.
 */
package com.selvovel.healthlittle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selvovel.healthlittle.R;
import com.selvovel.healthlittle.widget.titlebar.TitleBarLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityMyCollectionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout isempty;

  @NonNull
  public final TextView lineTxt;

  @NonNull
  public final TextView lineVideo;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RelativeLayout rlTxt;

  @NonNull
  public final RelativeLayout rlVideo;

  @NonNull
  public final TitleBarLayout titleBar;

  @NonNull
  public final TextView tvTxt;

  @NonNull
  public final TextView tvVideo;

  /**
   * Private, so instances come only from bind, which has already checked every argument. Several
   * arguments share a type, so a swapped pair in the call would still compile.
   */
  private ActivityMyCollectionBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout isempty, @NonNull TextView lineTxt, @NonNull TextView lineVideo,
      @NonNull RecyclerView recyclerview, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull RelativeLayout rlTxt, @NonNull RelativeLayout rlVideo,
      @NonNull TitleBarLayout titleBar, @NonNull TextView tvTxt, @NonNull TextView tvVideo) {
    this.rootView = rootView;
    this.isempty = isempty;
    this.lineTxt = lineTxt;
    this.lineVideo = lineVideo;
    this.recyclerview = recyclerview;
    this.refreshLayout = refreshLayout;
    this.rlTxt = rlTxt;
    this.rlVideo = rlVideo;
    this.titleBar = titleBar;
    this.tvTxt = tvTxt;
    this.tvVideo = tvVideo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent and no attaching, so the caller must add getRoot() to a window or view group
   * itself.
   */
  @NonNull
  public static ActivityMyCollectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyCollectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets parent supply layout parameters without adding the
    // view, which is added by hand below only on request. When attachToParent is true, parent must
    // not be null, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_my_collection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyCollectionBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one leaves the block
    // with its id, which is reported in the exception below.
    int id;
    missingId: {
      id = R.id.isempty;
      // The result is cast to the declared type, so a view of another class under this id throws
      // ClassCastException rather than reaching the null check.
      RelativeLayout isempty = ViewBindings.findChildViewById(rootView, id);
      if (isempty == null) {
        break missingId;
      }

      // Lookups follow the alphabetical order of the id names, and that order decides which id a
      // failure reports.
      id = R.id.line_txt;
      TextView lineTxt = ViewBindings.findChildViewById(rootView, id);
      if (lineTxt == null) {
        break missingId;
      }

      id = R.id.line_video;
      TextView lineVideo = ViewBindings.findChildViewById(rootView, id);
      if (lineVideo == null) {
        break missingId;
      }

      id = R.id.recyclerview;
      RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
      if (recyclerview == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rl_txt;
      RelativeLayout rlTxt = ViewBindings.findChildViewById(rootView, id);
      if (rlTxt == null) {
        break missingId;
      }

      id = R.id.rl_video;
      RelativeLayout rlVideo = ViewBindings.findChildViewById(rootView, id);
      if (rlVideo == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBarLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_txt;
      TextView tvTxt = ViewBindings.findChildViewById(rootView, id);
      if (tvTxt == null) {
        break missingId;
      }

      id = R.id.tv_video;
      TextView tvVideo = ViewBindings.findChildViewById(rootView, id);
      if (tvVideo == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeed; the cast needs the root itself to be a
      // RelativeLayout.
      return new ActivityMyCollectionBinding((RelativeLayout) rootView, isempty, lineTxt, lineVideo,
          recyclerview, refreshLayout, rlTxt, rlVideo, titleBar, tvTxt, tvVideo);
    }
    // Only the first missing id in lookup order is named, even if later views are missing too. For
    // example, "com.selvovel.healthlittle:id/isempty" is named when isempty is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
