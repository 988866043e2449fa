/*
 * Binds a layout whose RelativeLayout root holds a RecyclerView and, for each of the txt and video
 * sides, a RelativeLayout, a tv_ TextView and a line_ TextView. The root itself is also exposed as
 * the public field activityRecyclerView2, so that field and getRoot return the same object. The
 * inflate methods pass the inflated root to bind, which casts the root first and then finds the
 * seven children in a fixed order. The binding is constructed only when every child is present;
 * the first missing one is reported by resource name in a NullPointerException.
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

public final class ActivityRecyclerView2Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * bind sets this to rootView itself rather than to a looked-up child, so it is the same object
   * getRoot returns.
   */
  @NonNull
  public final RelativeLayout activityRecyclerView2;

  /**
   * The view with R.id.line_txt must be a TextView; any other type makes the implicit cast at
   * lookup throw ClassCastException.
   */
  @NonNull
  public final TextView lineTxt;

  @NonNull
  public final TextView lineVideo;

  @NonNull
  public final RecyclerView listItemRecycler;

  @NonNull
  public final RelativeLayout rlTxt;

  @NonNull
  public final RelativeLayout rlVideo;

  @NonNull
  public final TextView tvTxt;

  @NonNull
  public final TextView tvVideo;

  private ActivityRecyclerView2Binding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout activityRecyclerView2, @NonNull TextView lineTxt,
      @NonNull TextView lineVideo, @NonNull RecyclerView listItemRecycler,
      @NonNull RelativeLayout rlTxt, @NonNull RelativeLayout rlVideo, @NonNull TextView tvTxt,
      @NonNull TextView tvVideo) {
    this.rootView = rootView;
    this.activityRecyclerView2 = activityRecyclerView2;
    this.lineTxt = lineTxt;
    this.lineVideo = lineVideo;
    this.listItemRecycler = listItemRecycler;
    this.rlTxt = rlTxt;
    this.rlVideo = rlVideo;
    this.tvTxt = tvTxt;
    this.tvVideo = tvVideo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRecyclerView2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRecyclerView2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params; attaching is done below, and parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_recycler_view2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRecyclerView2Binding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block so its resource name can be reported.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not a RelativeLayout throws
      // ClassCastException at once; that exception leaves the method, so the code after the block
      // never reads an unassigned id.
      RelativeLayout activityRecyclerView2 = (RelativeLayout) rootView;
      // Lookup order is line_txt, line_video, list_item_recycler, rl_txt, rl_video, tv_txt,
      // tv_video; with rl_video absent, four lookups succeed and id holds R.id.rl_video when the
      // block exits.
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

      id = R.id.list_item_recycler;
      RecyclerView listItemRecycler = ViewBindings.findChildViewById(rootView, id);
      if (listItemRecycler == null) {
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

      // Reached only after all seven lookups succeed; the root is passed twice, once as rootView
      // and once as activityRecyclerView2.
      return new ActivityRecyclerView2Binding((RelativeLayout) rootView, activityRecyclerView2,
          lineTxt, lineVideo, listItemRecycler, rlTxt, rlVideo, tvTxt, tvVideo);
    }
    // Converts the failing ID to its package:type/entry resource name so the exception message
    // says which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
