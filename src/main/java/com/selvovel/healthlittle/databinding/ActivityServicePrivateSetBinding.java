/*
 * Binds the activity_service_private_set layout to eleven typed child fields and its LinearLayout
 * root. The inflate overloads produce the view tree from that layout and always end in bind. bind
 * can also be called alone on a root view that has already been inflated. Lookups proceed id by
 * id. The first id with no matching view stops the sequence and raises a NullPointerException with
 * that id's resource name. Only a root that yields all eleven views becomes a binding, so each
 * public field can be used without checking it for null.
 */
package com.selvovel.healthlittle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selvovel.healthlittle.R;
import com.selvovel.healthlittle.widget.UiSwitch;
import com.selvovel.healthlittle.widget.titlebar.TitleBarLayout;

public final class ActivityServicePrivateSetBinding implements ViewBinding {
  /**
   * The top LinearLayout of the layout, stored as given to bind and exposed through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout al1;

  @NonNull
  public final LinearLayout al12;

  @NonNull
  public final LinearLayout al3;

  @NonNull
  public final LinearLayout al6;

  @NonNull
  public final LinearLayout llServer2;

  @NonNull
  public final UiSwitch sw;

  @NonNull
  public final TitleBarLayout titleBar;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv12;

  @NonNull
  public final TextView tv3;

  @NonNull
  public final TextView tv6;

  /**
   * Private: instances come only from bind, which has already rejected any missing view before
   * calling here.
   */
  private ActivityServicePrivateSetBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout al1, @NonNull LinearLayout al12, @NonNull LinearLayout al3,
      @NonNull LinearLayout al6, @NonNull LinearLayout llServer2, @NonNull UiSwitch sw,
      @NonNull TitleBarLayout titleBar, @NonNull TextView tv1, @NonNull TextView tv12,
      @NonNull TextView tv3, @NonNull TextView tv6) {
    this.rootView = rootView;
    this.al1 = al1;
    this.al12 = al12;
    this.al3 = al3;
    this.al6 = al6;
    this.llServer2 = llServer2;
    this.sw = sw;
    this.titleBar = titleBar;
    this.tv1 = tv1;
    this.tv12 = tv12;
    this.tv3 = tv3;
    this.tv6 = tv6;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the root holding all eleven bound children; place it in the view hierarchy when
    // inflate did not attach it.
    return rootView;
  }

  @NonNull
  public static ActivityServicePrivateSetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityServicePrivateSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false so that the inflater returns the layout root; the parent
    // argument, if non-null, only supplies layout params here.
    View root = inflater.inflate(R.layout.activity_service_private_set, parent, false);
    if (attachToParent) {
      // Adding the root to the parent after inflation keeps the value given to bind the layout's
      // top view, not the parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityServicePrivateSetBinding bind(@NonNull View rootView) {
    // Set to each id just before its lookup, so that after a break it names the view that was not
    // found.
    int id;
    // Breaking from this label skips construction and goes straight to the exception. Checks run
    // top to bottom, so with both al3 and tv6 missing, only al3 is reported.
    missingId: {
      id = R.id.al1;
      // Looks for the id among rootView's descendants and returns null if none has it; a view with
      // the id but of another class fails its cast with ClassCastException.
      LinearLayout al1 = ViewBindings.findChildViewById(rootView, id);
      if (al1 == null) {
        break missingId;
      }

      id = R.id.al12;
      LinearLayout al12 = ViewBindings.findChildViewById(rootView, id);
      if (al12 == null) {
        break missingId;
      }

      id = R.id.al3;
      LinearLayout al3 = ViewBindings.findChildViewById(rootView, id);
      if (al3 == null) {
        break missingId;
      }

      id = R.id.al6;
      LinearLayout al6 = ViewBindings.findChildViewById(rootView, id);
      if (al6 == null) {
        break missingId;
      }

      id = R.id.ll_server2;
      LinearLayout llServer2 = ViewBindings.findChildViewById(rootView, id);
      if (llServer2 == null) {
        break missingId;
      }

      id = R.id.sw;
      UiSwitch sw = ViewBindings.findChildViewById(rootView, id);
      if (sw == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBarLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv1;
      TextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv12;
      TextView tv12 = ViewBindings.findChildViewById(rootView, id);
      if (tv12 == null) {
        break missingId;
      }

      id = R.id.tv3;
      TextView tv3 = ViewBindings.findChildViewById(rootView, id);
      if (tv3 == null) {
        break missingId;
      }

      id = R.id.tv6;
      TextView tv6 = ViewBindings.findChildViewById(rootView, id);
      if (tv6 == null) {
        break missingId;
      }

      // Reached only after all eleven lookups returned views; the cast requires rootView to be a
      // LinearLayout.
      return new ActivityServicePrivateSetBinding((LinearLayout) rootView, al1, al12, al3, al6,
          llServer2, sw, titleBar, tv1, tv12, tv3, tv6);
    }
    // The numeric id becomes a name like package:id/tv12 in the message, which identifies the
    // missing view in the layout resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
