/*
 * Holds typed references to the views of the bottom_navigation layout, so callers can use them
 * without repeated id lookups. A caller either inflates the layout through one of the two inflate
 * methods, both of which end in bind, or passes an already inflated view straight to bind. bind
 * resolves sixteen child views by id and only then builds the binding, so an instance it returns
 * never holds a null view. If a view is missing, bind throws a NullPointerException naming the
 * first id it could not find. getRoot returns the LinearLayout that bind received.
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

import com.selvovel.healthlittle.R$id;
import com.selvovel.healthlittle.R$layout;

/**
 * Every field is final and set once in the private constructor, so an instance can only come from
 * bind, called directly or through inflate.
 */
public final class BottomNavigationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The next fifteen fields form five groups, one per stem (Contact, Home, My, Session, Study),
   * each with an ImageView, a RelativeLayout and a TextView, filled from the id of the same name.
   */
  @NonNull
  public final ImageView mContactIv;

  @NonNull
  public final RelativeLayout mContactRl;

  @NonNull
  public final TextView mContactTv;

  @NonNull
  public final ImageView mHomeIv;

  @NonNull
  public final RelativeLayout mHomeRl;

  @NonNull
  public final TextView mHomeTv;

  @NonNull
  public final ImageView mMyIv;

  @NonNull
  public final RelativeLayout mMyRl;

  @NonNull
  public final TextView mMyTv;

  @NonNull
  public final ImageView mSessionIv;

  @NonNull
  public final RelativeLayout mSessionRl;

  @NonNull
  public final TextView mSessionTv;

  @NonNull
  public final ImageView mStudyIv;

  @NonNull
  public final RelativeLayout mStudyRl;

  @NonNull
  public final TextView mStudyTv;

  /**
   * unread is the only TextView outside the five groups, and bind looks it up last.
   */
  @NonNull
  public final TextView unread;

  /**
   * Private because bind has already checked every argument for null before calling it.
   */
  private BottomNavigationBinding(@NonNull LinearLayout rootView, @NonNull ImageView mContactIv,
      @NonNull RelativeLayout mContactRl, @NonNull TextView mContactTv,
      @NonNull ImageView mHomeIv, @NonNull RelativeLayout mHomeRl, @NonNull TextView mHomeTv,
      @NonNull ImageView mMyIv, @NonNull RelativeLayout mMyRl, @NonNull TextView mMyTv,
      @NonNull ImageView mSessionIv, @NonNull RelativeLayout mSessionRl,
      @NonNull TextView mSessionTv, @NonNull ImageView mStudyIv, @NonNull RelativeLayout mStudyRl,
      @NonNull TextView mStudyTv, @NonNull TextView unread) {
    this.rootView = rootView;
    this.mContactIv = mContactIv;
    this.mContactRl = mContactRl;
    this.mContactTv = mContactTv;
    this.mHomeIv = mHomeIv;
    this.mHomeRl = mHomeRl;
    this.mHomeTv = mHomeTv;
    this.mMyIv = mMyIv;
    this.mMyRl = mMyRl;
    this.mMyTv = mMyTv;
    this.mSessionIv = mSessionIv;
    this.mSessionRl = mSessionRl;
    this.mSessionTv = mSessionTv;
    this.mStudyIv = mStudyIv;
    this.mStudyRl = mStudyRl;
    this.mStudyTv = mStudyTv;
    this.unread = unread;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent, the inflater applies no container layout params to the root, and nothing
   * is attached.
   */
  @NonNull
  public static BottomNavigationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomNavigationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false so the inflater returns the layout's own root rather than
    // parent; parent only supplies layout params here. Attaching is done by hand below, which
    // needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R$layout.bottom_navigation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Inflated views and views passed in from elsewhere go through the same bind, so the id checks
    // run in both cases.
    return bind(root);
  }

  @NonNull
  public static BottomNavigationBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the id whose
    // lookup just failed.
    int id;
    // Lookups run in field order, and the first null leaves the block at once, so later ids go
    // unchecked and only one missing view is reported. A view that has the right id but a
    // different class makes its cast throw ClassCastException instead.
    missingId: {
      id = R$id.mContactIv;
      ImageView mContactIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (mContactIv == null) {
        break missingId;
      }

      id = R$id.mContactRl;
      RelativeLayout mContactRl = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (mContactRl == null) {
        break missingId;
      }

      id = R$id.mContactTv;
      TextView mContactTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (mContactTv == null) {
        break missingId;
      }

      id = R$id.mHomeIv;
      ImageView mHomeIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (mHomeIv == null) {
        break missingId;
      }

      id = R$id.mHomeRl;
      RelativeLayout mHomeRl = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (mHomeRl == null) {
        break missingId;
      }

      id = R$id.mHomeTv;
      TextView mHomeTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (mHomeTv == null) {
        break missingId;
      }

      id = R$id.mMyIv;
      ImageView mMyIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (mMyIv == null) {
        break missingId;
      }

      id = R$id.mMyRl;
      RelativeLayout mMyRl = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (mMyRl == null) {
        break missingId;
      }

      id = R$id.mMyTv;
      TextView mMyTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (mMyTv == null) {
        break missingId;
      }

      id = R$id.mSessionIv;
      ImageView mSessionIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (mSessionIv == null) {
        break missingId;
      }

      id = R$id.mSessionRl;
      RelativeLayout mSessionRl = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (mSessionRl == null) {
        break missingId;
      }

      id = R$id.mSessionTv;
      TextView mSessionTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (mSessionTv == null) {
        break missingId;
      }

      id = R$id.mStudyIv;
      ImageView mStudyIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (mStudyIv == null) {
        break missingId;
      }

      id = R$id.mStudyRl;
      RelativeLayout mStudyRl = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (mStudyRl == null) {
        break missingId;
      }

      id = R$id.mStudyTv;
      TextView mStudyTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (mStudyTv == null) {
        break missingId;
      }

      id = R$id.unread;
      TextView unread = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (unread == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups succeeded; the cast needs rootView to be a
      // LinearLayout and throws ClassCastException otherwise.
      return new BottomNavigationBinding((LinearLayout) rootView, mContactIv, mContactRl, mContactTv,
          mHomeIv, mHomeRl, mHomeTv, mMyIv, mMyRl, mMyTv, mSessionIv, mSessionRl, mSessionTv,
          mStudyIv, mStudyRl, mStudyTv, unread);
    }
    // Turns the numeric id into its full resource name; for example, a failed unread lookup yields
    // a message ending in a name of the form package:id/unread.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
