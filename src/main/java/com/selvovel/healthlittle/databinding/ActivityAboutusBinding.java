/*
 * Gives typed access to the activity_aboutus layout: a LinearLayout root holding a header
 * TextView, a LinearLayout and four RelativeLayout rows. The inflate overloads build the view tree
 * and delegate to bind. bind looks up the six ids in order, stops at the first absent one and
 * throws with its resource name; otherwise it constructs the binding. The fields are final and are
 * set only in the private constructor.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selvovel.healthlittle.R;

public final class ActivityAboutusBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView head;

  @NonNull
  public final LinearLayout html;

  @NonNull
  public final RelativeLayout rlFinish;

  @NonNull
  public final RelativeLayout rlMarket;

  @NonNull
  public final RelativeLayout rlPublicnumber;

  @NonNull
  public final RelativeLayout rlRelease;

  private ActivityAboutusBinding(@NonNull LinearLayout rootView, @NonNull TextView head,
      @NonNull LinearLayout html, @NonNull RelativeLayout rlFinish,
      @NonNull RelativeLayout rlMarket, @NonNull RelativeLayout rlPublicnumber,
      @NonNull RelativeLayout rlRelease) {
    this.rootView = rootView;
    this.head = head;
    this.html = html;
    this.rlFinish = rlFinish;
    this.rlMarket = rlMarket;
    this.rlPublicnumber = rlPublicnumber;
    this.rlRelease = rlRelease;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root's layout_* attributes from the XML are not turned into
   * layout params until the view is added somewhere.
   */
  @NonNull
  public static ActivityAboutusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAboutusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_aboutus, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAboutusBinding bind(@NonNull View rootView) {
    // Holds the id of the most recent lookup, so after a break it names the missing view. For
    // example, if rl_market is missing, id equals R.id.rl_market when the throw runs, and
    // rl_publicnumber and rl_release are never searched.
    int id;
    missingId: {
      id = R.id.head;
      TextView head = ViewBindings.findChildViewById(rootView, id);
      if (head == null) {
        break missingId;
      }

      id = R.id.html;
      LinearLayout html = ViewBindings.findChildViewById(rootView, id);
      if (html == null) {
        break missingId;
      }

      id = R.id.rl_finish;
      RelativeLayout rlFinish = ViewBindings.findChildViewById(rootView, id);
      if (rlFinish == null) {
        break missingId;
      }

      id = R.id.rl_market;
      RelativeLayout rlMarket = ViewBindings.findChildViewById(rootView, id);
      if (rlMarket == null) {
        break missingId;
      }

      id = R.id.rl_publicnumber;
      RelativeLayout rlPublicnumber = ViewBindings.findChildViewById(rootView, id);
      if (rlPublicnumber == null) {
        break missingId;
      }

      id = R.id.rl_release;
      RelativeLayout rlRelease = ViewBindings.findChildViewById(rootView, id);
      if (rlRelease == null) {
        break missingId;
      }

      // Reached only after all six lookups found a view; the cast requires the layout root to be a
      // LinearLayout.
      return new ActivityAboutusBinding((LinearLayout) rootView, head, html, rlFinish, rlMarket,
          rlPublicnumber, rlRelease);
    }
    // Resolves the integer id against the root's resources to build a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
