/*
 * Binds the activity_record layout to nine typed child views plus its LinearLayout root. inflate
 * creates the tree and defers to bind, which resolves each ID in turn with
 * ViewBindings.findChildViewById and stops at the first null. That ID is turned into its resource
 * name for the exception message; otherwise all views are passed to the private constructor and
 * held in final fields.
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

public final class ActivityRecordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Bound as a RelativeLayout here; the same R.id.isempty is bound as an ImageView in
   * ActivityRemarkBinding, so each layout must use the class its own binding expects.
   */
  @NonNull
  public final RelativeLayout isempty;

  @NonNull
  public final TextView lineLeft;

  @NonNull
  public final TextView lineRgiht;

  /**
   * Bound as RecyclerView, so the view with this ID must be that class or a subclass or bind
   * throws ClassCastException.
   */
  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final RelativeLayout rlLeft;

  @NonNull
  public final RelativeLayout rlRgiht;

  @NonNull
  public final TitleBarLayout titleBar;

  @NonNull
  public final TextView tvLeft;

  @NonNull
  public final TextView tvRgiht;

  private ActivityRecordBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout isempty,
      @NonNull TextView lineLeft, @NonNull TextView lineRgiht, @NonNull RecyclerView recyclerview,
      @NonNull RelativeLayout rlLeft, @NonNull RelativeLayout rlRgiht,
      @NonNull TitleBarLayout titleBar, @NonNull TextView tvLeft, @NonNull TextView tvRgiht) {
    this.rootView = rootView;
    this.isempty = isempty;
    this.lineLeft = lineLeft;
    this.lineRgiht = lineRgiht;
    this.recyclerview = recyclerview;
    this.rlLeft = rlLeft;
    this.rlRgiht = rlRgiht;
    this.titleBar = titleBar;
    this.tvLeft = tvLeft;
    this.tvRgiht = tvRgiht;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so this returns the layout root; with a parent given, the parent only
    // supplies layout params.
    View root = inflater.inflate(R.layout.activity_record, parent, false);
    // Attaching by hand needs a non-null parent; a null one makes addView throw
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRecordBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the ID that was not found.
    int id;
    missingId: {
      // Order of lookups decides which ID is reported when several are missing: isempty first,
      // tv_rgiht last.
      id = R.id.isempty;
      RelativeLayout isempty = ViewBindings.findChildViewById(rootView, id);
      if (isempty == null) {
        break missingId;
      }

      id = R.id.line_left;
      TextView lineLeft = ViewBindings.findChildViewById(rootView, id);
      if (lineLeft == null) {
        break missingId;
      }

      id = R.id.line_rgiht;
      TextView lineRgiht = ViewBindings.findChildViewById(rootView, id);
      if (lineRgiht == null) {
        break missingId;
      }

      id = R.id.recyclerview;
      RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
      if (recyclerview == null) {
        break missingId;
      }

      id = R.id.rl_left;
      RelativeLayout rlLeft = ViewBindings.findChildViewById(rootView, id);
      if (rlLeft == null) {
        break missingId;
      }

      id = R.id.rl_rgiht;
      RelativeLayout rlRgiht = ViewBindings.findChildViewById(rootView, id);
      if (rlRgiht == null) {
        break missingId;
      }

      // R.id.title_bar is one constant shared with other layouts; the lookup still finds the right
      // view because it only searches under this rootView.
      id = R.id.title_bar;
      TitleBarLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_left;
      TextView tvLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvLeft == null) {
        break missingId;
      }

      id = R.id.tv_rgiht;
      TextView tvRgiht = ViewBindings.findChildViewById(rootView, id);
      if (tvRgiht == null) {
        break missingId;
      }

      // Runs only when all nine lookups returned non-null; the root cast throws ClassCastException
      // if the top-level view is not a LinearLayout.
      return new ActivityRecordBinding((LinearLayout) rootView, isempty, lineLeft, lineRgiht,
          recyclerview, rlLeft, rlRgiht, titleBar, tvLeft, tvRgiht);
    }
    // Maps the last assigned id to a name such as package:id/tv_left when tv_left was the one not
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
