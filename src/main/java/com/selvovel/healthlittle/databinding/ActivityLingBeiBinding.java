/*
 * Binds the activity_ling_bei layout, with a LinearLayout root, to ten typed children: one
 * ImageView, three TextViews, two LinearLayouts, a RelativeLayout, a RecyclerView, a
 * SmartRefreshLayout and a TitleBarLayout. bind walks the ids in a fixed order and checks each
 * lookup before the next. It then either passes all ten children to the private constructor or
 * throws with the name of the first id it cannot find. inflate reads the layout, optionally adds
 * it to a parent, and ends in bind, so both entry points apply the same checks.
 */
package com.selvovel.healthlittle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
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

public final class ActivityLingBeiBinding implements ViewBinding {
  /**
   * Holds the view that bind received; getRoot returns it typed as LinearLayout, so callers need
   * no cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView bg;

  @NonNull
  public final TextView center;

  @NonNull
  public final RelativeLayout empty;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * tab1 and tab2 are LinearLayouts, while tab1Tv and tab2Tv are separate TextViews found by their
   * own ids; bind requires all four.
   */
  @NonNull
  public final LinearLayout tab1;

  @NonNull
  public final TextView tab1Tv;

  @NonNull
  public final LinearLayout tab2;

  @NonNull
  public final TextView tab2Tv;

  @NonNull
  public final TitleBarLayout titleBar;

  /**
   * Private, so instances come only from bind, after every argument has been checked for null; it
   * stores references and nothing else.
   */
  private ActivityLingBeiBinding(@NonNull LinearLayout rootView, @NonNull ImageView bg,
      @NonNull TextView center, @NonNull RelativeLayout empty, @NonNull RecyclerView recycler,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull LinearLayout tab1,
      @NonNull TextView tab1Tv, @NonNull LinearLayout tab2, @NonNull TextView tab2Tv,
      @NonNull TitleBarLayout titleBar) {
    this.rootView = rootView;
    this.bg = bg;
    this.center = center;
    this.empty = empty;
    this.recycler = recycler;
    this.refreshLayout = refreshLayout;
    this.tab1 = tab1;
    this.tab1Tv = tab1Tv;
    this.tab2 = tab2;
    this.tab2Tv = tab2Tv;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLingBeiBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root element's layout attributes are not turned into layout params
    // and the result is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLingBeiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_ling_bei, parent, false);
    // A true flag with a null parent makes addView throw a NullPointerException; the inflater
    // itself was told not to attach.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLingBeiBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // If tab2_tv were the only absent id, eight lookups succeed, the ninth returns null, and the
      // break leaves id equal to R.id.tab2_tv; title_bar is then never searched.
      id = R.id.bg;
      ImageView bg = ViewBindings.findChildViewById(rootView, id);
      if (bg == null) {
        break missingId;
      }

      id = R.id.center;
      TextView center = ViewBindings.findChildViewById(rootView, id);
      if (center == null) {
        break missingId;
      }

      id = R.id.empty;
      RelativeLayout empty = ViewBindings.findChildViewById(rootView, id);
      if (empty == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.tab1;
      LinearLayout tab1 = ViewBindings.findChildViewById(rootView, id);
      if (tab1 == null) {
        break missingId;
      }

      id = R.id.tab1_tv;
      TextView tab1Tv = ViewBindings.findChildViewById(rootView, id);
      if (tab1Tv == null) {
        break missingId;
      }

      id = R.id.tab2;
      LinearLayout tab2 = ViewBindings.findChildViewById(rootView, id);
      if (tab2 == null) {
        break missingId;
      }

      id = R.id.tab2_tv;
      TextView tab2Tv = ViewBindings.findChildViewById(rootView, id);
      if (tab2Tv == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBarLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // Reached only after all ten lookups returned non-null; the cast throws ClassCastException
      // if bind was given a root that is not a LinearLayout.
      return new ActivityLingBeiBinding((LinearLayout) rootView, bg, center, empty, recycler,
          refreshLayout, tab1, tab1Tv, tab2, tab2Tv, titleBar);
    }
    // Converts the id left by the break into its full package:type/entry name, so the message
    // identifies the missing view and not just a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
