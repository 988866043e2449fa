/*
 * Binds the dialog_hospital_service_set layout, with a RelativeLayout root, to seven typed child
 * views: two text views, two images and three RelativeLayouts. inflate builds the tree from the
 * layout resource and always finishes by calling bind. bind looks up the children in a fixed order
 * and aborts on the first missing one with a NullPointerException naming its id. All seven fields
 * are children found by id; none is the root itself.
 */
package com.selvovel.healthlittle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selvovel.healthlittle.R;

public final class DialogHospitalServiceSetBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView btnPos;

  /**
   * Containers such as del, tab1 and tab2 are typed as RelativeLayout, so the layout must declare
   * them with that exact class or a subclass.
   */
  @NonNull
  public final RelativeLayout del;

  @NonNull
  public final ImageView im1;

  @NonNull
  public final ImageView im2;

  @NonNull
  public final RelativeLayout tab1;

  @NonNull
  public final RelativeLayout tab2;

  @NonNull
  public final TextView title;

  private DialogHospitalServiceSetBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView btnPos, @NonNull RelativeLayout del, @NonNull ImageView im1,
      @NonNull ImageView im2, @NonNull RelativeLayout tab1, @NonNull RelativeLayout tab2,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.btnPos = btnPos;
    this.del = del;
    this.im1 = im1;
    this.im2 = im2;
    this.tab1 = tab1;
    this.tab2 = tab2;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogHospitalServiceSetBinding inflate(@NonNull LayoutInflater inflater) {
    // This is the common dialog entry point: no parent, nothing attached, and the root left
    // without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogHospitalServiceSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching keeps layout params correct; addView runs only
    // when asked and needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_hospital_service_set, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogHospitalServiceSetBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.btn_pos;
      TextView btnPos = ViewBindings.findChildViewById(rootView, id);
      if (btnPos == null) {
        break missingId;
      }

      // findChildViewById is generic and the result is assigned to RelativeLayout; a view with
      // this id of another type would fail with ClassCastException at this assignment rather than
      // with the missing-view error.
      id = R.id.del;
      RelativeLayout del = ViewBindings.findChildViewById(rootView, id);
      if (del == null) {
        break missingId;
      }

      id = R.id.im1;
      ImageView im1 = ViewBindings.findChildViewById(rootView, id);
      if (im1 == null) {
        break missingId;
      }

      id = R.id.im2;
      ImageView im2 = ViewBindings.findChildViewById(rootView, id);
      if (im2 == null) {
        break missingId;
      }

      id = R.id.tab1;
      RelativeLayout tab1 = ViewBindings.findChildViewById(rootView, id);
      if (tab1 == null) {
        break missingId;
      }

      id = R.id.tab2;
      RelativeLayout tab2 = ViewBindings.findChildViewById(rootView, id);
      if (tab2 == null) {
        break missingId;
      }

      // title is checked last, so its absence is reported only when the six earlier lookups all
      // succeeded.
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Every child is known to be non-null here, which is what the NonNull annotations on the
      // fields promise.
      return new DialogHospitalServiceSetBinding((RelativeLayout) rootView, btnPos, del, im1, im2,
          tab1, tab2, title);
    }
    // id is the last id assigned before the break, such as R.id.im2 when only im2 is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
