package com.selvovel.healthlittle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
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
 * A view binding class for the layout file {@code activity_im_scale.xml}.
 * <p>
 * The class provides direct view references for the root view and all views with IDs.
 * </p>
 */
public final class ActivityImScaleBinding implements ViewBinding {
  /**
   * bind casts the given root to LinearLayout. Changing the layout's top element type breaks bind
   * with ClassCastException, not with the missing-view message.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout del;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final ImageView im;

  @NonNull
  public final LinearLayout llSee;

  @NonNull
  public final LinearLayout llTab;

  @NonNull
  public final TextView next;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final RelativeLayout rlSearch;

  @NonNull
  public final ImageView see;

  @NonNull
  public final RecyclerView tab;

  @NonNull
  public final TitleBarLayout titleBar;

  @NonNull
  public final TextView tvTabName;

  /**
   * This is reached only from bind once all twelve lookups succeed, so no field is ever null.
   */
  private ActivityImScaleBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout del,
      @NonNull EditText etSearch, @NonNull ImageView im, @NonNull LinearLayout llSee,
      @NonNull LinearLayout llTab, @NonNull TextView next, @NonNull RecyclerView recyclerview,
      @NonNull RelativeLayout rlSearch, @NonNull ImageView see, @NonNull RecyclerView tab,
      @NonNull TitleBarLayout titleBar, @NonNull TextView tvTabName) {
    this.rootView = rootView;
    this.del = del;
    this.etSearch = etSearch;
    this.im = im;
    this.llSee = llSee;
    this.llTab = llTab;
    this.next = next;
    this.recyclerview = recyclerview;
    this.rlSearch = rlSearch;
    this.see = see;
    this.tab = tab;
    this.titleBar = titleBar;
    this.tvTabName = tvTabName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityImScaleBinding inflate(@NonNull LayoutInflater inflater) {
    // The parent is null and attach is false. The root's layout params stay unresolved, and the
    // caller must attach the root.
    return inflate(inflater, null, false);
  }

  /**
   * Inflates a new instance of {@link ActivityImScaleBinding} from the provided
   * {@link LayoutInflater}, optionally adding it to a parent view.
   *
   * @param inflater The {@link LayoutInflater} used to inflate the layout file.
   * @param parent   The parent view to add the layout to, or null if not needed.
   * @param attachToParent Whether to add the inflated view to its parent.
   *
   * @return A new instance of {@link ActivityImScaleBinding}.
   */
  @NonNull
  public static ActivityImScaleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is false here so the inflater returns the layout root rather than parent.
    // Attachment is handled just below.
    View root = inflater.inflate(R.layout.activity_im_scale, parent, false);
    // A true flag with a null parent fails with NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds an existing {@link View} hierarchy to create a new instance of
   * {@link ActivityImScaleBinding}.
   *
   * @param rootView The root {@link View} of the layout.
   *
   * @return A new instance of {@link ActivityImScaleBinding}.
   */
  @NonNull
  public static ActivityImScaleBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the failure message can name the missing view.
    int id;
    // Any null lookup leaves this block with id set to that lookup, and the code after the block
    // throws. The check order decides which id is named when more than one view is absent. llSee
    // and llTab are child views found by id and are separate from the LinearLayout root.
    missingId: {
      id = R.id.del;
      RelativeLayout del = ViewBindings.findChildViewById(rootView, id);
      if (del == null) {
        break missingId;
      }

      id = R.id.et_search;
      EditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.im;
      ImageView im = ViewBindings.findChildViewById(rootView, id);
      if (im == null) {
        break missingId;
      }

      id = R.id.ll_see;
      LinearLayout llSee = ViewBindings.findChildViewById(rootView, id);
      if (llSee == null) {
        break missingId;
      }

      id = R.id.ll_tab;
      LinearLayout llTab = ViewBindings.findChildViewById(rootView, id);
      if (llTab == null) {
        break missingId;
      }

      id = R.id.next;
      TextView next = ViewBindings.findChildViewById(rootView, id);
      if (next == null) {
        break missingId;
      }

      id = R.id.recyclerview;
      RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
      if (recyclerview == null) {
        break missingId;
      }

      id = R.id.rl_search;
      RelativeLayout rlSearch = ViewBindings.findChildViewById(rootView, id);
      if (rlSearch == null) {
        break missingId;
      }

      id = R.id.see;
      ImageView see = ViewBindings.findChildViewById(rootView, id);
      if (see == null) {
        break missingId;
      }

      id = R.id.tab;
      RecyclerView tab = ViewBindings.findChildViewById(rootView, id);
      if (tab == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBarLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_tab_name;
      TextView tvTabName = ViewBindings.findChildViewById(rootView, id);
      if (tvTabName == null) {
        break missingId;
      }

      return new ActivityImScaleBinding((LinearLayout) rootView, del, etSearch, im, llSee, llTab,
          next, recyclerview, rlSearch, see, tab, titleBar, tvTabName);
    }
    // The message carries the full resource name, for example package:id/et_search, rather than
    // the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
