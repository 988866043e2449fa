/*
 * Binds the activity_renzheng layout to fifteen typed fields under a LinearLayout root. The
 * children are four EditText inputs, six TextViews, two RelativeLayouts, an ImageView, a
 * RecyclerView and a TitleBarLayout from this app's widget package. inflate creates the view tree
 * and delegates to bind, which resolves each ID in sequence. bind throws a NullPointerException
 * naming the first ID it cannot find, so a returned binding always has every field set. Code that
 * reads the EditText fields gets the live views, so their text reflects whatever is in them at the
 * moment of the call.
 */
package com.selvovel.healthlittle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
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

public final class ActivityRenzhengBinding implements ViewBinding {
  /**
   * Returned by getRoot; other children are reached through the public fields.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView city;

  /**
   * Editable input bound from R.id.goodat; reading it returns the view's current text, not a copy
   * taken at bind time.
   */
  @NonNull
  public final EditText goodat;

  @NonNull
  public final ImageView image;

  @NonNull
  public final EditText name;

  @NonNull
  public final TextView next;

  @NonNull
  public final EditText profile;

  @NonNull
  public final RecyclerView rc;

  @NonNull
  public final RelativeLayout rlCity;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final TextView tagName;

  @NonNull
  public final TextView tagUnit;

  @NonNull
  public final TitleBarLayout titleBar;

  @NonNull
  public final TextView titles;

  @NonNull
  public final TextView tvLeft;

  @NonNull
  public final EditText workUnit;

  /**
   * Private constructor with one argument per field, in the same order bind resolves them.
   */
  private ActivityRenzhengBinding(@NonNull LinearLayout rootView, @NonNull TextView city,
      @NonNull EditText goodat, @NonNull ImageView image, @NonNull EditText name,
      @NonNull TextView next, @NonNull EditText profile, @NonNull RecyclerView rc,
      @NonNull RelativeLayout rlCity, @NonNull RelativeLayout rlTitle, @NonNull TextView tagName,
      @NonNull TextView tagUnit, @NonNull TitleBarLayout titleBar, @NonNull TextView titles,
      @NonNull TextView tvLeft, @NonNull EditText workUnit) {
    this.rootView = rootView;
    this.city = city;
    this.goodat = goodat;
    this.image = image;
    this.name = name;
    this.next = next;
    this.profile = profile;
    this.rc = rc;
    this.rlCity = rlCity;
    this.rlTitle = rlTitle;
    this.tagName = tagName;
    this.tagUnit = tagUnit;
    this.titleBar = titleBar;
    this.titles = titles;
    this.tvLeft = tvLeft;
    this.workUnit = workUnit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRenzhengBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, which suits an activity that passes the root
    // to setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRenzhengBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from adding the view itself. The returned root is then this
    // layout's LinearLayout, which bind needs, and not the parent.
    View root = inflater.inflate(R.layout.activity_renzheng, parent, false);
    // The caller must supply a non-null parent when asking to attach.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRenzhengBinding bind(@NonNull View rootView) {
    // The first missing view breaks out to the exception below.
    int id;
    // The fifteen lookups run in alphabetical order of ID name, from city to work_unit. When
    // several views are missing, the earliest in that order is reported. For example, a layout
    // without both rl_city and titles fails on rl_city. id is reassigned before each lookup so the
    // error path knows which one failed.
    missingId: {
      id = R.id.city;
      TextView city = ViewBindings.findChildViewById(rootView, id);
      if (city == null) {
        break missingId;
      }

      id = R.id.goodat;
      EditText goodat = ViewBindings.findChildViewById(rootView, id);
      if (goodat == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.name;
      EditText name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.next;
      TextView next = ViewBindings.findChildViewById(rootView, id);
      if (next == null) {
        break missingId;
      }

      id = R.id.profile;
      EditText profile = ViewBindings.findChildViewById(rootView, id);
      if (profile == null) {
        break missingId;
      }

      id = R.id.rc;
      RecyclerView rc = ViewBindings.findChildViewById(rootView, id);
      if (rc == null) {
        break missingId;
      }

      id = R.id.rl_city;
      RelativeLayout rlCity = ViewBindings.findChildViewById(rootView, id);
      if (rlCity == null) {
        break missingId;
      }

      id = R.id.rl_title;
      RelativeLayout rlTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlTitle == null) {
        break missingId;
      }

      id = R.id.tag_name;
      TextView tagName = ViewBindings.findChildViewById(rootView, id);
      if (tagName == null) {
        break missingId;
      }

      id = R.id.tag_unit;
      TextView tagUnit = ViewBindings.findChildViewById(rootView, id);
      if (tagUnit == null) {
        break missingId;
      }

      id = R.id.title_bar;
      // Uses the app's TitleBarLayout type, so the view with this ID must be of that class.
      TitleBarLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.titles;
      TextView titles = ViewBindings.findChildViewById(rootView, id);
      if (titles == null) {
        break missingId;
      }

      id = R.id.tv_left;
      TextView tvLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvLeft == null) {
        break missingId;
      }

      id = R.id.work_unit;
      EditText workUnit = ViewBindings.findChildViewById(rootView, id);
      if (workUnit == null) {
        break missingId;
      }

      // All fifteen lookups succeeded; the root cast expects a LinearLayout and fails with
      // ClassCastException otherwise.
      return new ActivityRenzhengBinding((LinearLayout) rootView, city, goodat, image, name, next,
          profile, rc, rlCity, rlTitle, tagName, tagUnit, titleBar, titles, tvLeft, workUnit);
    }
    // Converts the failing numeric ID into a resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
