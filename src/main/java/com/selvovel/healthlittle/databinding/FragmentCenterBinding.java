/*
 * Gives typed access to 17 views inside the fragment_center layout under a LinearLayout root:
 * seven TextViews, seven RelativeLayouts, two RecyclerViews and a SmartRefreshLayout. inflate
 * builds the layout, optionally adds it to a parent, and hands the root to bind, which finds each
 * child by id in a fixed order. The private constructor runs only when all 17 are found, so a
 * binding instance never carries a null field. The first absent id aborts binding with an
 * exception that names it.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selvovel.healthlittle.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentCenterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView go;

  @NonNull
  public final RelativeLayout isempty;

  @NonNull
  public final TextView lineLive;

  @NonNull
  public final TextView lineTxt;

  @NonNull
  public final TextView lineVideo;

  @NonNull
  public final RelativeLayout lingbei;

  /**
   * recycler and tablayout share the RecyclerView type. If the two ids were swapped in the layout,
   * binding would still succeed, and only the ids tell the fields apart.
   */
  @NonNull
  public final RecyclerView recycler;

  /**
   * Declared as SmartRefreshLayout, so the view with id refreshLayout must be that class or a
   * subclass. A different widget type there fails with a ClassCastException at the matching
   * assignment in bind, not as a missing view.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RelativeLayout rlAll;

  @NonNull
  public final RelativeLayout rlCalss;

  @NonNull
  public final RelativeLayout rlLive;

  @NonNull
  public final RelativeLayout rlTxt;

  @NonNull
  public final RelativeLayout rlVideo;

  @NonNull
  public final RecyclerView tablayout;

  @NonNull
  public final TextView tvLive;

  @NonNull
  public final TextView tvTxt;

  @NonNull
  public final TextView tvVideo;

  /**
   * Stores references without checking them, which is why bind verifies each view before calling
   * this.
   */
  private FragmentCenterBinding(@NonNull LinearLayout rootView, @NonNull TextView go,
      @NonNull RelativeLayout isempty, @NonNull TextView lineLive, @NonNull TextView lineTxt,
      @NonNull TextView lineVideo, @NonNull RelativeLayout lingbei, @NonNull RecyclerView recycler,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RelativeLayout rlAll,
      @NonNull RelativeLayout rlCalss, @NonNull RelativeLayout rlLive, @NonNull RelativeLayout rlTxt,
      @NonNull RelativeLayout rlVideo, @NonNull RecyclerView tablayout, @NonNull TextView tvLive,
      @NonNull TextView tvTxt, @NonNull TextView tvVideo) {
    this.rootView = rootView;
    this.go = go;
    this.isempty = isempty;
    this.lineLive = lineLive;
    this.lineTxt = lineTxt;
    this.lineVideo = lineVideo;
    this.lingbei = lingbei;
    this.recycler = recycler;
    this.refreshLayout = refreshLayout;
    this.rlAll = rlAll;
    this.rlCalss = rlCalss;
    this.rlLive = rlLive;
    this.rlTxt = rlTxt;
    this.rlVideo = rlVideo;
    this.tablayout = tablayout;
    this.tvLive = tvLive;
    this.tvTxt = tvTxt;
    this.tvVideo = tvVideo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same LinearLayout that was passed to bind, so it is the view to attach or set as
    // a fragment's content.
    return rootView;
  }

  @NonNull
  public static FragmentCenterBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the new root unattached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is kept false so that bind receives the layout's root rather than the parent. When
    // attachToParent is true the parent is added to afterwards and must be non-null.
    View root = inflater.inflate(R.layout.fragment_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCenterBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup first stores its id in id and then leaves this block on null, so the code after
    // the block always knows which view was missing. Order matters for the report: if both go and
    // tv_video are absent, go is named.
    missingId: {
      id = R.id.go;
      TextView go = ViewBindings.findChildViewById(rootView, id);
      if (go == null) {
        break missingId;
      }

      id = R.id.isempty;
      RelativeLayout isempty = ViewBindings.findChildViewById(rootView, id);
      if (isempty == null) {
        break missingId;
      }

      id = R.id.line_live;
      TextView lineLive = ViewBindings.findChildViewById(rootView, id);
      if (lineLive == null) {
        break missingId;
      }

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

      id = R.id.lingbei;
      RelativeLayout lingbei = ViewBindings.findChildViewById(rootView, id);
      if (lingbei == null) {
        break missingId;
      }

      id = R.id.recycler;
      // findChildViewById searches the descendants of rootView, so a view whose id matches only
      // the root itself is not found here.
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rl_all;
      RelativeLayout rlAll = ViewBindings.findChildViewById(rootView, id);
      if (rlAll == null) {
        break missingId;
      }

      id = R.id.rl_calss;
      RelativeLayout rlCalss = ViewBindings.findChildViewById(rootView, id);
      if (rlCalss == null) {
        break missingId;
      }

      id = R.id.rl_live;
      RelativeLayout rlLive = ViewBindings.findChildViewById(rootView, id);
      if (rlLive == null) {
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

      id = R.id.tablayout;
      RecyclerView tablayout = ViewBindings.findChildViewById(rootView, id);
      if (tablayout == null) {
        break missingId;
      }

      id = R.id.tv_live;
      TextView tvLive = ViewBindings.findChildViewById(rootView, id);
      if (tvLive == null) {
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

      // The root is cast only after every child is found. A non-LinearLayout root therefore
      // surfaces as a ClassCastException rather than as the missing-view error.
      return new FragmentCenterBinding((LinearLayout) rootView, go, isempty, lineLive, lineTxt,
          lineVideo, lingbei, recycler, refreshLayout, rlAll, rlCalss, rlLive, rlTxt, rlVideo,
          tablayout, tvLive, tvTxt, tvVideo);
    }
    // Turns the numeric id into its full resource name, for example one ending in id/rl_calss, so
    // the NullPointerException message points at the layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
