/*
 * Holds typed references to the views of the activity_physical_next layout: the root LinearLayout,
 * a RecyclerView, a title bar and a bottom text view. Both inflate overloads build the layout and
 * hand it to bind. bind looks up each required child by id and throws if any is missing, so any
 * binding it returns has every field set.
 */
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

public final class ActivityPhysicalNextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView scaleconRecyclerview;

  @NonNull
  public final TitleBarLayout titleBar;

  @NonNull
  public final TextView tvNextStepTwo;

  private ActivityPhysicalNextBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView scaleconRecyclerview, @NonNull TitleBarLayout titleBar,
      @NonNull TextView tvNextStepTwo) {
    this.rootView = rootView;
    this.scaleconRecyclerview = scaleconRecyclerview;
    this.titleBar = titleBar;
    this.tvNextStepTwo = tvNextStepTwo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPhysicalNextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPhysicalNextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach set to false so the parent only supplies layout parameters; attaching
    // is done below only when asked.
    View root = inflater.inflate(R.layout.activity_physical_next, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind does the lookups, so a layout missing a view fails here with the same exception.
    return bind(root);
  }

  @NonNull
  public static ActivityPhysicalNextBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each step stores its id before the lookup, so breaking out leaves id naming the first
    // missing view; for example, if title_bar is absent the loop stops there and the message names
    // that resource.
    missingId: {
      id = R.id.scalecon_recyclerview;
      RecyclerView scaleconRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (scaleconRecyclerview == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBarLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_next_step_two;
      TextView tvNextStepTwo = ViewBindings.findChildViewById(rootView, id);
      if (tvNextStepTwo == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout.
      return new ActivityPhysicalNextBinding((LinearLayout) rootView, scaleconRecyclerview, titleBar,
          tvNextStepTwo);
    }
    // The numeric id is turned into its resource name so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
