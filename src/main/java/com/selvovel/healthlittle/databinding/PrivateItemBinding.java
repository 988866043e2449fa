/*
 * Binds the private_item layout, a LinearLayout root with one image view and three text views.
 * inflate builds the tree and passes it to bind. bind resolves the four children in a fixed order,
 * stops at the first one missing and throws. Only when all four exist does it construct the
 * binding, whose public final fields keep these references for callers.
 */
package com.selvovel.healthlittle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selvovel.healthlittle.R;

public final class PrivateItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView privateImage;

  @NonNull
  public final TextView privateName;

  @NonNull
  public final TextView privateState;

  @NonNull
  public final TextView privateTime;

  private PrivateItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView privateImage,
      @NonNull TextView privateName, @NonNull TextView privateState,
      @NonNull TextView privateTime) {
    this.rootView = rootView;
    this.privateImage = privateImage;
    this.privateName = privateName;
    this.privateState = privateState;
    this.privateTime = privateTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrivateItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrivateItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with parent but not attached, so parent-derived layout params apply. When
    // attachToParent is true the root is added manually, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.private_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrivateItemBinding bind(@NonNull View rootView) {
    int id;
    // Example: if private_image and private_name are found but private_state is absent, id is
    // R.id.private_state at the break. private_time is never searched, and the thrown message
    // names private_state.
    missingId: {
      id = R.id.private_image;
      ImageView privateImage = ViewBindings.findChildViewById(rootView, id);
      if (privateImage == null) {
        break missingId;
      }

      id = R.id.private_name;
      TextView privateName = ViewBindings.findChildViewById(rootView, id);
      if (privateName == null) {
        break missingId;
      }

      id = R.id.private_state;
      TextView privateState = ViewBindings.findChildViewById(rootView, id);
      if (privateState == null) {
        break missingId;
      }

      id = R.id.private_time;
      TextView privateTime = ViewBindings.findChildViewById(rootView, id);
      if (privateTime == null) {
        break missingId;
      }

      return new PrivateItemBinding((LinearLayout) rootView, privateImage, privateName,
          privateState, privateTime);
    }
    // getResourceName gives the full form, for example "com.selvovel.healthlittle:id/private_time".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
