/*
 * Binds the activity_trtc layout, whose root is a RelativeLayout, to typed references for its
 * twenty-one required children. Both inflate overloads build the tree from R.layout.activity_trtc
 * and then call bind. bind fetches each child by id in a fixed order and constructs the binding
 * only when none is missing. Two of the children are TXCloudVideoView instances, each with its own
 * ImageView field, maxViewBg and minViewBg. Callers then use getRoot and the public final fields
 * instead of repeated lookups.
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
import com.tencent.rtmp.ui.TXCloudVideoView;

/**
 * The constructor is private, so bind is the only way to obtain an instance. Every field is final
 * and set there exactly once.
 */
public final class ActivityTrtcBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView answer;

  @NonNull
  public final LinearLayout back;

  @NonNull
  public final ImageView bg1;

  @NonNull
  public final ImageView bg2;

  /**
   * Several controls come as separate fields with shared prefixes, such as cameraIv, cameraLl and
   * cameraTv, or mikeIv, mikeLl and mikeTv. Each is looked up on its own by a distinct id.
   */
  @NonNull
  public final ImageView cameraIv;

  @NonNull
  public final LinearLayout cameraLl;

  @NonNull
  public final LinearLayout cameraSwitchLl;

  @NonNull
  public final TextView cameraTv;

  @NonNull
  public final ImageView cancel;

  /**
   * maxView and minView are both TXCloudVideoView. They differ only by their ids, maxView and
   * minView, which bind looks up separately.
   */
  @NonNull
  public final TXCloudVideoView maxView;

  @NonNull
  public final ImageView maxViewBg;

  @NonNull
  public final ImageView mikeIv;

  @NonNull
  public final LinearLayout mikeLl;

  @NonNull
  public final TextView mikeTv;

  @NonNull
  public final TXCloudVideoView minView;

  @NonNull
  public final ImageView minViewBg;

  @NonNull
  public final LinearLayout patient;

  @NonNull
  public final ImageView patientImage;

  @NonNull
  public final TextView patientName;

  @NonNull
  public final ImageView reject;

  @NonNull
  public final TextView waitTime;

  /**
   * Called only from bind once all twenty-one lookups have succeeded. Many parameters are
   * ImageView or LinearLayout, so the argument order in bind must match this list; a swap would
   * still compile.
   */
  private ActivityTrtcBinding(@NonNull RelativeLayout rootView, @NonNull ImageView answer,
      @NonNull LinearLayout back, @NonNull ImageView bg1, @NonNull ImageView bg2,
      @NonNull ImageView cameraIv, @NonNull LinearLayout cameraLl,
      @NonNull LinearLayout cameraSwitchLl, @NonNull TextView cameraTv, @NonNull ImageView cancel,
      @NonNull TXCloudVideoView maxView, @NonNull ImageView maxViewBg, @NonNull ImageView mikeIv,
      @NonNull LinearLayout mikeLl, @NonNull TextView mikeTv, @NonNull TXCloudVideoView minView,
      @NonNull ImageView minViewBg, @NonNull LinearLayout patient,
      @NonNull ImageView patientImage, @NonNull TextView patientName, @NonNull ImageView reject,
      @NonNull TextView waitTime) {
    this.rootView = rootView;
    this.answer = answer;
    this.back = back;
    this.bg1 = bg1;
    this.bg2 = bg2;
    this.cameraIv = cameraIv;
    this.cameraLl = cameraLl;
    this.cameraSwitchLl = cameraSwitchLl;
    this.cameraTv = cameraTv;
    this.cancel = cancel;
    this.maxView = maxView;
    this.maxViewBg = maxViewBg;
    this.mikeIv = mikeIv;
    this.mikeLl = mikeLl;
    this.mikeTv = mikeTv;
    this.minView = minView;
    this.minViewBg = minViewBg;
    this.patient = patient;
    this.patientImage = patientImage;
    this.patientName = patientName;
    this.reject = reject;
    this.waitTime = waitTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the RelativeLayout that bind received.
    return rootView;
  }

  @NonNull
  public static ActivityTrtcBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, so the caller places getRoot() into a
    // hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTrtcBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attach set to false gives the root layout params from parent
    // without adding it. The explicit addView below does the attaching.
    View root = inflater.inflate(R.layout.activity_trtc, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must not be null, because addView is called on it
      // without a check.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTrtcBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id left in "id" for the error message.
    int id;
    missingId: {
      id = R.id.answer;
      ImageView answer = ViewBindings.findChildViewById(rootView, id);
      if (answer == null) {
        break missingId;
      }

      id = R.id.back;
      LinearLayout back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.bg1;
      ImageView bg1 = ViewBindings.findChildViewById(rootView, id);
      if (bg1 == null) {
        break missingId;
      }

      id = R.id.bg2;
      ImageView bg2 = ViewBindings.findChildViewById(rootView, id);
      if (bg2 == null) {
        break missingId;
      }

      id = R.id.camera_iv;
      ImageView cameraIv = ViewBindings.findChildViewById(rootView, id);
      if (cameraIv == null) {
        break missingId;
      }

      id = R.id.camera_ll;
      LinearLayout cameraLl = ViewBindings.findChildViewById(rootView, id);
      if (cameraLl == null) {
        break missingId;
      }

      id = R.id.camera_switch_ll;
      LinearLayout cameraSwitchLl = ViewBindings.findChildViewById(rootView, id);
      if (cameraSwitchLl == null) {
        break missingId;
      }

      id = R.id.camera_tv;
      TextView cameraTv = ViewBindings.findChildViewById(rootView, id);
      if (cameraTv == null) {
        break missingId;
      }

      id = R.id.cancel;
      ImageView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.maxView;
      // The generic lookup is cast on assignment, so a view with id maxView that is not a
      // TXCloudVideoView throws ClassCastException here, not the missing-view error. The same
      // holds for minView below.
      TXCloudVideoView maxView = ViewBindings.findChildViewById(rootView, id);
      if (maxView == null) {
        break missingId;
      }

      id = R.id.maxViewBg;
      ImageView maxViewBg = ViewBindings.findChildViewById(rootView, id);
      if (maxViewBg == null) {
        break missingId;
      }

      id = R.id.mike_iv;
      ImageView mikeIv = ViewBindings.findChildViewById(rootView, id);
      if (mikeIv == null) {
        break missingId;
      }

      id = R.id.mike_ll;
      LinearLayout mikeLl = ViewBindings.findChildViewById(rootView, id);
      if (mikeLl == null) {
        break missingId;
      }

      id = R.id.mike_tv;
      TextView mikeTv = ViewBindings.findChildViewById(rootView, id);
      if (mikeTv == null) {
        break missingId;
      }

      id = R.id.minView;
      TXCloudVideoView minView = ViewBindings.findChildViewById(rootView, id);
      if (minView == null) {
        break missingId;
      }

      id = R.id.minViewBg;
      ImageView minViewBg = ViewBindings.findChildViewById(rootView, id);
      if (minViewBg == null) {
        break missingId;
      }

      id = R.id.patient;
      LinearLayout patient = ViewBindings.findChildViewById(rootView, id);
      if (patient == null) {
        break missingId;
      }

      id = R.id.patient_image;
      ImageView patientImage = ViewBindings.findChildViewById(rootView, id);
      if (patientImage == null) {
        break missingId;
      }

      id = R.id.patient_name;
      TextView patientName = ViewBindings.findChildViewById(rootView, id);
      if (patientName == null) {
        break missingId;
      }

      id = R.id.reject;
      ImageView reject = ViewBindings.findChildViewById(rootView, id);
      if (reject == null) {
        break missingId;
      }

      id = R.id.wait_time;
      TextView waitTime = ViewBindings.findChildViewById(rootView, id);
      if (waitTime == null) {
        break missingId;
      }

      // The root cast happens only after every child was found. A root that is not a
      // RelativeLayout fails here with ClassCastException.
      return new ActivityTrtcBinding((RelativeLayout) rootView, answer, back, bg1, bg2, cameraIv,
          cameraLl, cameraSwitchLl, cameraTv, cancel, maxView, maxViewBg, mikeIv, mikeLl, mikeTv,
          minView, minViewBg, patient, patientImage, patientName, reject, waitTime);
    }
    // Reached only through a break with id still set to the failed lookup. For example, a layout
    // without wait_time reports a name ending in id/wait_time, because that lookup is last and
    // every earlier one passed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
