/*
 * Provides typed access to the nineteen required views of the activity_new_remote layout. inflate
 * builds the view tree and hands its root to bind. bind resolves every id in alphabetical order of
 * the names and stops at the first one absent. Only when all are found does the private
 * constructor store them beside a RelativeLayout root. The public fields are final and set once,
 * so code using the binding can read any of them without null checks.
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

public final class ActivityNewRemoteBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView endTime1;

  @NonNull
  public final TextView endTime2;

  @NonNull
  public final TextView num;

  @NonNull
  public final RecyclerView rc;

  @NonNull
  public final RelativeLayout rlPrice;

  @NonNull
  public final RelativeLayout rlSetTime1;

  /**
   * Declared as LinearLayout, unlike rlSetTime1, so the view under rl_set_time2 must be a
   * LinearLayout.
   */
  @NonNull
  public final LinearLayout rlSetTime2;

  @NonNull
  public final RelativeLayout rlTime;

  @NonNull
  public final RelativeLayout rlType;

  @NonNull
  public final TextView send;

  @NonNull
  public final LinearLayout show;

  @NonNull
  public final TextView startTime1;

  @NonNull
  public final TextView startTime2;

  @NonNull
  public final TextView tag;

  @NonNull
  public final TextView tag1;

  @NonNull
  public final TitleBarLayout titleBar;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvType;

  /**
   * Only bind calls this. Most arguments are TextView or RelativeLayout, so they must be passed in
   * exactly this positional order; a swap between two of the same type would compile and bind the
   * wrong view to a field.
   */
  private ActivityNewRemoteBinding(@NonNull RelativeLayout rootView, @NonNull TextView endTime1,
      @NonNull TextView endTime2, @NonNull TextView num, @NonNull RecyclerView rc,
      @NonNull RelativeLayout rlPrice, @NonNull RelativeLayout rlSetTime1,
      @NonNull LinearLayout rlSetTime2, @NonNull RelativeLayout rlTime,
      @NonNull RelativeLayout rlType, @NonNull TextView send, @NonNull LinearLayout show,
      @NonNull TextView startTime1, @NonNull TextView startTime2, @NonNull TextView tag,
      @NonNull TextView tag1, @NonNull TitleBarLayout titleBar, @NonNull TextView tvPrice,
      @NonNull TextView tvTime, @NonNull TextView tvType) {
    this.rootView = rootView;
    this.endTime1 = endTime1;
    this.endTime2 = endTime2;
    this.num = num;
    this.rc = rc;
    this.rlPrice = rlPrice;
    this.rlSetTime1 = rlSetTime1;
    this.rlSetTime2 = rlSetTime2;
    this.rlTime = rlTime;
    this.rlType = rlType;
    this.send = send;
    this.show = show;
    this.startTime1 = startTime1;
    this.startTime2 = startTime2;
    this.tag = tag;
    this.tag1 = tag1;
    this.titleBar = titleBar;
    this.tvPrice = tvPrice;
    this.tvTime = tvTime;
    this.tvType = tvType;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNewRemoteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewRemoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters during inflation; the view is added afterwards only
    // on request. A null parent with attachToParent true makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.activity_new_remote, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNewRemoteBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one leaves the block
    // with its id, which is reported in the exception below.
    int id;
    missingId: {
      id = R.id.end_time1;
      // Each lookup's result is cast to its declared type, so a view of a different class under
      // the id throws ClassCastException instead of reaching the null check.
      TextView endTime1 = ViewBindings.findChildViewById(rootView, id);
      if (endTime1 == null) {
        break missingId;
      }

      id = R.id.end_time2;
      TextView endTime2 = ViewBindings.findChildViewById(rootView, id);
      if (endTime2 == null) {
        break missingId;
      }

      id = R.id.num;
      TextView num = ViewBindings.findChildViewById(rootView, id);
      if (num == null) {
        break missingId;
      }

      id = R.id.rc;
      RecyclerView rc = ViewBindings.findChildViewById(rootView, id);
      if (rc == null) {
        break missingId;
      }

      id = R.id.rl_price;
      RelativeLayout rlPrice = ViewBindings.findChildViewById(rootView, id);
      if (rlPrice == null) {
        break missingId;
      }

      id = R.id.rl_set_time1;
      RelativeLayout rlSetTime1 = ViewBindings.findChildViewById(rootView, id);
      if (rlSetTime1 == null) {
        break missingId;
      }

      // This lookup assigns to a LinearLayout, so a RelativeLayout under rl_set_time2 would fail
      // the cast here.
      id = R.id.rl_set_time2;
      LinearLayout rlSetTime2 = ViewBindings.findChildViewById(rootView, id);
      if (rlSetTime2 == null) {
        break missingId;
      }

      id = R.id.rl_time;
      RelativeLayout rlTime = ViewBindings.findChildViewById(rootView, id);
      if (rlTime == null) {
        break missingId;
      }

      id = R.id.rl_type;
      RelativeLayout rlType = ViewBindings.findChildViewById(rootView, id);
      if (rlType == null) {
        break missingId;
      }

      id = R.id.send;
      TextView send = ViewBindings.findChildViewById(rootView, id);
      if (send == null) {
        break missingId;
      }

      // Also cast to LinearLayout; the other layout containers found here are RelativeLayout.
      id = R.id.show;
      LinearLayout show = ViewBindings.findChildViewById(rootView, id);
      if (show == null) {
        break missingId;
      }

      id = R.id.start_time1;
      TextView startTime1 = ViewBindings.findChildViewById(rootView, id);
      if (startTime1 == null) {
        break missingId;
      }

      id = R.id.start_time2;
      TextView startTime2 = ViewBindings.findChildViewById(rootView, id);
      if (startTime2 == null) {
        break missingId;
      }

      id = R.id.tag;
      TextView tag = ViewBindings.findChildViewById(rootView, id);
      if (tag == null) {
        break missingId;
      }

      id = R.id.tag1;
      TextView tag1 = ViewBindings.findChildViewById(rootView, id);
      if (tag1 == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBarLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_type;
      TextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      // Reached only after all nineteen lookups succeed; the cast then requires the root itself to
      // be a RelativeLayout, or ClassCastException is thrown.
      return new ActivityNewRemoteBinding((RelativeLayout) rootView, endTime1, endTime2, num, rc,
          rlPrice, rlSetTime1, rlSetTime2, rlTime, rlType, send, show, startTime1, startTime2, tag,
          tag1, titleBar, tvPrice, tvTime, tvType);
    }
    // Only the first missing id is named. For example, "com.selvovel.healthlittle:id/end_time1" is
    // named when the very first lookup fails, and later views are not checked.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here stops the activity from getting a binding in which any of the nineteen fields
    // would be null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
