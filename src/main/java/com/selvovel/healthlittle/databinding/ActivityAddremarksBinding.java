/*
 * Holds typed references to the five required views of the activity_addremarks layout under a
 * LinearLayout root. inflate parses the layout and optionally attaches it to a parent, then defers
 * to bind. bind resolves each ID in turn and either constructs the binding or throws a
 * NullPointerException that names the first ID it could not find.
 */
package com.selvovel.healthlittle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selvovel.healthlittle.R;
import com.selvovel.healthlittle.widget.titlebar.TitleBarLayout;

public final class ActivityAddremarksBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView addImage;

  @NonNull
  public final TextView btAddImg;

  @NonNull
  public final EditText edAdd;

  @NonNull
  public final RecyclerView rc;

  @NonNull
  public final TitleBarLayout titleBar;

  /**
   * Only bind calls this, and only after checking that each view is non-null.
   */
  private ActivityAddremarksBinding(@NonNull LinearLayout rootView, @NonNull ImageView addImage,
      @NonNull TextView btAddImg, @NonNull EditText edAdd, @NonNull RecyclerView rc,
      @NonNull TitleBarLayout titleBar) {
    this.rootView = rootView;
    this.addImage = addImage;
    this.btAddImg = btAddImg;
    this.edAdd = edAdd;
    this.rc = rc;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddremarksBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is left detached and the caller must attach it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddremarksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate is told not to attach, so it returns the layout root itself; the root is added to
    // parent only when asked, which requires parent to be non-null in that case.
    View root = inflater.inflate(R.layout.activity_addremarks, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddremarksBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in field order (add_image, bt_add_img, ed_add, rc, title_bar), and id keeps
    // the last one tried, so the failure message reports the earliest gap.
    missingId: {
      id = R.id.add_image;
      ImageView addImage = ViewBindings.findChildViewById(rootView, id);
      if (addImage == null) {
        break missingId;
      }

      id = R.id.bt_add_img;
      TextView btAddImg = ViewBindings.findChildViewById(rootView, id);
      if (btAddImg == null) {
        break missingId;
      }

      id = R.id.ed_add;
      EditText edAdd = ViewBindings.findChildViewById(rootView, id);
      if (edAdd == null) {
        break missingId;
      }

      id = R.id.rc;
      RecyclerView rc = ViewBindings.findChildViewById(rootView, id);
      if (rc == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBarLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // All five views were found; a root that is not a LinearLayout fails here with
      // ClassCastException.
      return new ActivityAddremarksBinding((LinearLayout) rootView, addImage, btAddImg, edAdd, rc,
          titleBar);
    }
    // Turns the numeric ID into a readable name such as "...:id/ed_add" for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
