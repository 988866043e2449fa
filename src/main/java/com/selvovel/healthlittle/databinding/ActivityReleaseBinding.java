/*
 * Binds the activity_release layout: three text views, four RelativeLayout tabs each paired with
 * an ImageView, and a tips text view, all under a LinearLayout root. inflate creates the tree and
 * calls bind. bind checks each ID in turn and throws a NullPointerException naming the first
 * absent one, or else stores every view in a final field through the private constructor.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selvovel.healthlittle.R;

public final class ActivityReleaseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView names;

  @NonNull
  public final TextView pageTitle;

  @NonNull
  public final TextView sub;

  /**
   * Each tab container and its image are separate lookups with separate IDs, so a layout may not
   * drop either one; tab1 and tab1_img are both required.
   */
  @NonNull
  public final RelativeLayout tab1;

  /**
   * Typed as ImageView; the view with ID tab1_img must be that class or a subclass, or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final ImageView tab1Img;

  @NonNull
  public final RelativeLayout tab2;

  @NonNull
  public final ImageView tab2Img;

  @NonNull
  public final RelativeLayout tab3;

  @NonNull
  public final ImageView tab3Img;

  @NonNull
  public final RelativeLayout tab4;

  @NonNull
  public final ImageView tab4Img;

  @NonNull
  public final TextView tips;

  private ActivityReleaseBinding(@NonNull LinearLayout rootView, @NonNull TextView names,
      @NonNull TextView pageTitle, @NonNull TextView sub, @NonNull RelativeLayout tab1,
      @NonNull ImageView tab1Img, @NonNull RelativeLayout tab2, @NonNull ImageView tab2Img,
      @NonNull RelativeLayout tab3, @NonNull ImageView tab3Img, @NonNull RelativeLayout tab4,
      @NonNull ImageView tab4Img, @NonNull TextView tips) {
    this.rootView = rootView;
    this.names = names;
    this.pageTitle = pageTitle;
    this.sub = sub;
    this.tab1 = tab1;
    this.tab1Img = tab1Img;
    this.tab2 = tab2;
    this.tab2Img = tab2Img;
    this.tab3 = tab3;
    this.tab3Img = tab3Img;
    this.tab4 = tab4;
    this.tab4Img = tab4Img;
    this.tips = tips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityReleaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReleaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so the return value is the layout root; when a parent is given it only
    // provides layout params.
    View root = inflater.inflate(R.layout.activity_release, parent, false);
    // Requires a non-null parent when true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReleaseBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the ID that was not found.
    int id;
    missingId: {
      // IDs are checked in this order, names through tips, so with both sub and tab3 missing the
      // error reports sub.
      id = R.id.names;
      TextView names = ViewBindings.findChildViewById(rootView, id);
      if (names == null) {
        break missingId;
      }

      id = R.id.page_title;
      TextView pageTitle = ViewBindings.findChildViewById(rootView, id);
      if (pageTitle == null) {
        break missingId;
      }

      id = R.id.sub;
      TextView sub = ViewBindings.findChildViewById(rootView, id);
      if (sub == null) {
        break missingId;
      }

      // Each tab is checked just before its image, e.g. tab2 then tab2_img, so a missing container
      // is reported ahead of its image.
      id = R.id.tab1;
      RelativeLayout tab1 = ViewBindings.findChildViewById(rootView, id);
      if (tab1 == null) {
        break missingId;
      }

      id = R.id.tab1_img;
      ImageView tab1Img = ViewBindings.findChildViewById(rootView, id);
      if (tab1Img == null) {
        break missingId;
      }

      id = R.id.tab2;
      RelativeLayout tab2 = ViewBindings.findChildViewById(rootView, id);
      if (tab2 == null) {
        break missingId;
      }

      id = R.id.tab2_img;
      ImageView tab2Img = ViewBindings.findChildViewById(rootView, id);
      if (tab2Img == null) {
        break missingId;
      }

      id = R.id.tab3;
      RelativeLayout tab3 = ViewBindings.findChildViewById(rootView, id);
      if (tab3 == null) {
        break missingId;
      }

      id = R.id.tab3_img;
      ImageView tab3Img = ViewBindings.findChildViewById(rootView, id);
      if (tab3Img == null) {
        break missingId;
      }

      id = R.id.tab4;
      RelativeLayout tab4 = ViewBindings.findChildViewById(rootView, id);
      if (tab4 == null) {
        break missingId;
      }

      id = R.id.tab4_img;
      ImageView tab4Img = ViewBindings.findChildViewById(rootView, id);
      if (tab4Img == null) {
        break missingId;
      }

      id = R.id.tips;
      TextView tips = ViewBindings.findChildViewById(rootView, id);
      if (tips == null) {
        break missingId;
      }

      // Reached only after all twelve lookups succeed; the cast of the root throws
      // ClassCastException if it is not a LinearLayout.
      return new ActivityReleaseBinding((LinearLayout) rootView, names, pageTitle, sub, tab1,
          tab1Img, tab2, tab2Img, tab3, tab3Img, tab4, tab4Img, tips);
    }
    // id still holds the value from the failed lookup, because break skips every later assignment.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
