/*
 * Binds the activity_live_cloud layout, whose root is a LinearLayout, to nine typed children:
 * three TextViews tab1 to tab3, two plain Views l1 and l2, a RelativeLayout, a RecyclerView, a
 * SmartRefreshLayout and a TitleBarLayout. Both inflate overloads end in bind. bind checks each id
 * in order and constructs a holder of final references only when every lookup succeeds. If any
 * lookup fails, it throws with the full name of the first id it could not find.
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
import com.selvovel.healthlittle.widget.titlebar.TitleBarLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityLiveCloudBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout isempty;

  /**
   * l1 and l2 are typed as plain View, so any widget class under those ids passes the lookup, and
   * callers get only View methods without a cast.
   */
  @NonNull
  public final View l1;

  @NonNull
  public final View l2;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * Here tab1 is a TextView, while the ling_bei binding types the same R.id.tab1 as a
   * LinearLayout. The id is shared, and the view class comes from each layout.
   */
  @NonNull
  public final TextView tab1;

  @NonNull
  public final TextView tab2;

  @NonNull
  public final TextView tab3;

  @NonNull
  public final TitleBarLayout titleBar;

  /**
   * Private, so every instance comes from bind with all nine children already checked for null; it
   * only stores them.
   */
  private ActivityLiveCloudBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout isempty, @NonNull View l1, @NonNull View l2,
      @NonNull RecyclerView recycler, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull TextView tab1, @NonNull TextView tab2, @NonNull TextView tab3,
      @NonNull TitleBarLayout titleBar) {
    this.rootView = rootView;
    this.isempty = isempty;
    this.l1 = l1;
    this.l2 = l2;
    this.recycler = recycler;
    this.refreshLayout = refreshLayout;
    this.tab1 = tab1;
    this.tab2 = tab2;
    this.tab3 = tab3;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLiveCloudBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLiveCloudBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, is used only for layout params, because attachment is always left to
    // the addView call below.
    View root = inflater.inflate(R.layout.activity_live_cloud, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLiveCloudBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // If l2 were absent, isempty and l1 are found, the third lookup returns null, and the
      // exception names R.id.l2 by its full resource name.
      id = R.id.isempty;
      RelativeLayout isempty = ViewBindings.findChildViewById(rootView, id);
      if (isempty == null) {
        break missingId;
      }

      id = R.id.l1;
      View l1 = ViewBindings.findChildViewById(rootView, id);
      if (l1 == null) {
        break missingId;
      }

      id = R.id.l2;
      View l2 = ViewBindings.findChildViewById(rootView, id);
      if (l2 == null) {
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
      TextView tab1 = ViewBindings.findChildViewById(rootView, id);
      if (tab1 == null) {
        break missingId;
      }

      id = R.id.tab2;
      TextView tab2 = ViewBindings.findChildViewById(rootView, id);
      if (tab2 == null) {
        break missingId;
      }

      id = R.id.tab3;
      TextView tab3 = ViewBindings.findChildViewById(rootView, id);
      if (tab3 == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBarLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // Runs only when all nine lookups succeeded; a root that is not a LinearLayout makes this
      // cast throw ClassCastException.
      return new ActivityLiveCloudBinding((LinearLayout) rootView, isempty, l1, l2, recycler,
          refreshLayout, tab1, tab2, tab3, titleBar);
    }
    // Reached only through a break, so id always holds a real resource id from R, and
    // getResourceName can turn it into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
