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

/**
 * A view binding class for the layout file {@code activity_income_set.xml}.
 * <p>
 * The class provides direct view references for the root view and all views with IDs.
 * </p>
 */
public final class ActivityIncomeSetBinding implements ViewBinding {
  /**
   * bind casts the given root to LinearLayout. Any other root type fails with ClassCastException
   * before the constructor runs.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * isempty is required like every other id. bind throws when it is absent, so the field is never
   * null.
   */
  @NonNull
  public final RelativeLayout isempty;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final TextView submit;

  @NonNull
  public final TitleBarLayout titleBar;

  /**
   * Only bind calls this, after all four lookups returned non-null views.
   */
  private ActivityIncomeSetBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout isempty, @NonNull RecyclerView recyclerview,
      @NonNull TextView submit, @NonNull TitleBarLayout titleBar) {
    this.rootView = rootView;
    this.isempty = isempty;
    this.recyclerview = recyclerview;
    this.submit = submit;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityIncomeSetBinding inflate(@NonNull LayoutInflater inflater) {
    // This passes a null parent with no attaching. The returned root has unresolved layout params
    // and must be attached by the caller.
    return inflate(inflater, null, false);
  }

  /**
   * Inflates a new instance of {@link ActivityIncomeSetBinding} from the provided
   * {@link LayoutInflater}, optionally adding it to a parent view.
   *
   * @param inflater The {@link LayoutInflater} used to inflate the layout file.
   * @param parent   The parent view to add the layout to, or null if not needed.
   * @param attachToParent Whether to add the inflated view to its parent.
   *
   * @return A new instance of {@link ActivityIncomeSetBinding}.
   */
  @NonNull
  public static ActivityIncomeSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the layout root instead of parent. Any attaching
    // happens below.
    View root = inflater.inflate(R.layout.activity_income_set, parent, false);
    // true with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds an existing {@link View} hierarchy to create a new instance of
   * {@link ActivityIncomeSetBinding}.
   *
   * @param rootView The root {@link View} of the layout.
   *
   * @return A new instance of {@link ActivityIncomeSetBinding}.
   */
  @NonNull
  public static ActivityIncomeSetBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the failure message can name the missing view.
    int id;
    // A missing view breaks out with id still set, skipping construction and reaching the throw.
    // When several are missing, the first in this order is the one named.
    missingId: {
      id = R.id.isempty;
      RelativeLayout isempty = ViewBindings.findChildViewById(rootView, id);
      if (isempty == null) {
        break missingId;
      }

      id = R.id.recyclerview;
      RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
      if (recyclerview == null) {
        break missingId;
      }

      id = R.id.submit;
      TextView submit = ViewBindings.findChildViewById(rootView, id);
      if (submit == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBarLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      return new ActivityIncomeSetBinding((LinearLayout) rootView, isempty, recyclerview, submit,
          titleBar);
    }
    // This converts the id to its resource name for the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
