package com.selvovel.healthlittle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selvovel.healthlittle.R;
import com.selvovel.healthlittle.widget.titlebar.TitleBarLayout;

/**
 * A view binding class for the layout file {@code activity_im_scale_select.xml}.
 * <p>
 * The class provides direct view references for the root view and all views with IDs.
 * </p>
 */
public final class ActivityImScaleSelectBinding implements ViewBinding {
  /**
   * bind casts its argument to LinearLayout, so this binding only accepts roots of that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView next;

  @NonNull
  public final RecyclerView rc;

  @NonNull
  public final TitleBarLayout titleBar;

  /**
   * Reached only after next, rc and titleBar were all found, so none is null.
   */
  private ActivityImScaleSelectBinding(@NonNull LinearLayout rootView, @NonNull TextView next,
      @NonNull RecyclerView rc, @NonNull TitleBarLayout titleBar) {
    this.rootView = rootView;
    this.next = next;
    this.rc = rc;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityImScaleSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // This passes a null parent with no attaching; the caller owns attaching the returned root.
    return inflate(inflater, null, false);
  }

  /**
   * Inflates a new instance of {@link ActivityImScaleSelectBinding} from the provided
   * {@link LayoutInflater}, optionally adding it to a parent view.
   *
   * @param inflater The {@link LayoutInflater} used to inflate the layout file.
   * @param parent   The parent view to add the layout to, or null if not needed.
   * @param attachToParent Whether to add the inflated view to its parent.
   *
   * @return A new instance of {@link ActivityImScaleSelectBinding}.
   */
  @NonNull
  public static ActivityImScaleSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false so the inflated root, not parent, is returned. The addView below does the
    // attaching.
    View root = inflater.inflate(R.layout.activity_im_scale_select, parent, false);
    // A null parent combined with true throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds an existing {@link View} hierarchy to create a new instance of
   * {@link ActivityImScaleSelectBinding}.
   *
   * @param rootView The root {@link View} of the layout.
   *
   * @return A new instance of {@link ActivityImScaleSelectBinding}.
   */
  @NonNull
  public static ActivityImScaleSelectBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the failure message can name the missing view.
    int id;
    // A failed lookup exits the block with id naming that view. Only the first absent view in this
    // order is reported.
    missingId: {
      id = R.id.next;
      TextView next = ViewBindings.findChildViewById(rootView, id);
      if (next == null) {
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

      return new ActivityImScaleSelectBinding((LinearLayout) rootView, next, rc, titleBar);
    }
    // The full resource name goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
