/*
 * Holds typed references to the views of the activity_medicine_list layout: a LinearLayout root,
 * two RecyclerViews, a SmartRefreshLayout, two RelativeLayouts, an ImageView and a TitleBarLayout.
 * Both inflate methods end in bind, which can also be called on an already inflated root; bind
 * finds all seven child views by ID before the private constructor runs, or throws naming the
 * first ID it could not find.
 */
package com.selvovel.healthlittle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selvovel.healthlittle.R;
import com.selvovel.healthlittle.widget.titlebar.TitleBarLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityMedicineListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imu;

  @NonNull
  public final RelativeLayout isempty;

  @NonNull
  public final RecyclerView rc;

  /**
   * Found under R.id.refreshLayout, the one ID here in camel case, so the field name matches the
   * ID unchanged.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RelativeLayout rlSearch;

  /**
   * A second RecyclerView, looked up under its own R.id.tab and separate from rc.
   */
  @NonNull
  public final RecyclerView tab;

  @NonNull
  public final TitleBarLayout titleBar;

  private ActivityMedicineListBinding(@NonNull LinearLayout rootView, @NonNull ImageView imu,
      @NonNull RelativeLayout isempty, @NonNull RecyclerView rc,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RelativeLayout rlSearch,
      @NonNull RecyclerView tab, @NonNull TitleBarLayout titleBar) {
    this.rootView = rootView;
    this.imu = imu;
    this.isempty = isempty;
    this.rc = rc;
    this.refreshLayout = refreshLayout;
    this.rlSearch = rlSearch;
    this.tab = tab;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMedicineListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the root unattached and without layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMedicineListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root layout params matching the parent
    // while the attach is done below; attachToParent true needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.activity_medicine_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMedicineListBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      // id is set before each search, so on a miss it still names the view just tried; with imu
      // found and isempty absent, the throw reports R.id.isempty.
      id = R.id.imu;
      ImageView imu = ViewBindings.findChildViewById(rootView, id);
      if (imu == null) {
        break missingId;
      }

      id = R.id.isempty;
      RelativeLayout isempty = ViewBindings.findChildViewById(rootView, id);
      if (isempty == null) {
        break missingId;
      }

      id = R.id.rc;
      RecyclerView rc = ViewBindings.findChildViewById(rootView, id);
      if (rc == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rl_search;
      RelativeLayout rlSearch = ViewBindings.findChildViewById(rootView, id);
      if (rlSearch == null) {
        break missingId;
      }

      id = R.id.tab;
      RecyclerView tab = ViewBindings.findChildViewById(rootView, id);
      if (tab == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBarLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // Reached only when all seven views were found; the cast throws a ClassCastException if
      // rootView is not a LinearLayout.
      return new ActivityMedicineListBinding((LinearLayout) rootView, imu, isempty, rc,
          refreshLayout, rlSearch, tab, titleBar);
    }
    // getResourceName gives the ID in package:type/entry form so the message names the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
