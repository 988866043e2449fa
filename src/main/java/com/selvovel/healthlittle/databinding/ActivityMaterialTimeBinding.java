/*
 * Holds typed references to the views of the activity_material_time layout: a LinearLayout root,
 * twenty-one ShapeTextView fields found under IDs set1_1 through set7_3, a submit TextView and a
 * TitleBarLayout. A caller either inflates the layout through one of the two inflate methods,
 * which both end in bind, or passes an already inflated root straight to bind. bind looks up every
 * child view by ID before the private constructor runs, so an instance exists only when all
 * twenty-three were found; otherwise it throws and names the first missing ID. All fields are
 * final and set once, so a binding keeps pointing at the views of the root it was built from.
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

import com.hjq.shape.view.ShapeTextView;
import com.selvovel.healthlittle.R;
import com.selvovel.healthlittle.widget.titlebar.TitleBarLayout;

public final class ActivityMaterialTimeBinding implements ViewBinding {
  /**
   * The root given to bind, cast to LinearLayout there; it is reachable from outside only through
   * getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Fields set11 through set73 map digit for digit to IDs set1_1 through set7_3, seven groups of
   * three; for example set52 holds the view found under R.id.set5_2.
   */
  @NonNull
  public final ShapeTextView set11;

  @NonNull
  public final ShapeTextView set12;

  @NonNull
  public final ShapeTextView set13;

  @NonNull
  public final ShapeTextView set21;

  @NonNull
  public final ShapeTextView set22;

  @NonNull
  public final ShapeTextView set23;

  @NonNull
  public final ShapeTextView set31;

  @NonNull
  public final ShapeTextView set32;

  @NonNull
  public final ShapeTextView set33;

  @NonNull
  public final ShapeTextView set41;

  @NonNull
  public final ShapeTextView set42;

  @NonNull
  public final ShapeTextView set43;

  @NonNull
  public final ShapeTextView set51;

  @NonNull
  public final ShapeTextView set52;

  @NonNull
  public final ShapeTextView set53;

  @NonNull
  public final ShapeTextView set61;

  @NonNull
  public final ShapeTextView set62;

  @NonNull
  public final ShapeTextView set63;

  @NonNull
  public final ShapeTextView set71;

  @NonNull
  public final ShapeTextView set72;

  @NonNull
  public final ShapeTextView set73;

  /**
   * Found under R.id.submit and typed as a plain TextView, unlike the twenty-one ShapeTextView
   * fields above it.
   */
  @NonNull
  public final TextView submit;

  @NonNull
  public final TitleBarLayout titleBar;

  /**
   * Private, so instances come only from bind, which has already checked that none of the
   * looked-up views is null before calling it.
   */
  private ActivityMaterialTimeBinding(@NonNull LinearLayout rootView, @NonNull ShapeTextView set11,
      @NonNull ShapeTextView set12, @NonNull ShapeTextView set13, @NonNull ShapeTextView set21,
      @NonNull ShapeTextView set22, @NonNull ShapeTextView set23, @NonNull ShapeTextView set31,
      @NonNull ShapeTextView set32, @NonNull ShapeTextView set33, @NonNull ShapeTextView set41,
      @NonNull ShapeTextView set42, @NonNull ShapeTextView set43, @NonNull ShapeTextView set51,
      @NonNull ShapeTextView set52, @NonNull ShapeTextView set53, @NonNull ShapeTextView set61,
      @NonNull ShapeTextView set62, @NonNull ShapeTextView set63, @NonNull ShapeTextView set71,
      @NonNull ShapeTextView set72, @NonNull ShapeTextView set73, @NonNull TextView submit,
      @NonNull TitleBarLayout titleBar) {
    this.rootView = rootView;
    this.set11 = set11;
    this.set12 = set12;
    this.set13 = set13;
    this.set21 = set21;
    this.set22 = set22;
    this.set23 = set23;
    this.set31 = set31;
    this.set32 = set32;
    this.set33 = set33;
    this.set41 = set41;
    this.set42 = set42;
    this.set43 = set43;
    this.set51 = set51;
    this.set52 = set52;
    this.set53 = set53;
    this.set61 = set61;
    this.set62 = set62;
    this.set63 = set63;
    this.set71 = set71;
    this.set72 = set72;
    this.set73 = set73;
    this.submit = submit;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same LinearLayout that bind cast from its argument; this is the view a caller
    // puts on screen or adds to a container.
    return rootView;
  }

  @NonNull
  public static ActivityMaterialTimeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMaterialTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params for the root
    // that suit the parent's type, while attaching is left to the next step; with a null parent no
    // such params are built.
    View root = inflater.inflate(R.layout.activity_material_time, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // The freshly inflated tree goes through the same checks as any root passed in from outside,
    // so a layout lacking one of the IDs fails here rather than at first use of a field.
    return bind(root);
  }

  @NonNull
  public static ActivityMaterialTimeBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      // Each lookup first stores its ID in id and then searches the descendants of rootView, not
      // rootView itself; if nothing matches, the block is left with that ID still in id. For
      // example, with set1_1 present and set1_2 absent, id holds R.id.set1_2 when control reaches
      // the throw, and no later ID is tried.
      id = R.id.set1_1;
      ShapeTextView set11 = ViewBindings.findChildViewById(rootView, id);
      if (set11 == null) {
        break missingId;
      }

      id = R.id.set1_2;
      ShapeTextView set12 = ViewBindings.findChildViewById(rootView, id);
      if (set12 == null) {
        break missingId;
      }

      id = R.id.set1_3;
      ShapeTextView set13 = ViewBindings.findChildViewById(rootView, id);
      if (set13 == null) {
        break missingId;
      }

      id = R.id.set2_1;
      ShapeTextView set21 = ViewBindings.findChildViewById(rootView, id);
      if (set21 == null) {
        break missingId;
      }

      id = R.id.set2_2;
      ShapeTextView set22 = ViewBindings.findChildViewById(rootView, id);
      if (set22 == null) {
        break missingId;
      }

      id = R.id.set2_3;
      ShapeTextView set23 = ViewBindings.findChildViewById(rootView, id);
      if (set23 == null) {
        break missingId;
      }

      id = R.id.set3_1;
      ShapeTextView set31 = ViewBindings.findChildViewById(rootView, id);
      if (set31 == null) {
        break missingId;
      }

      id = R.id.set3_2;
      ShapeTextView set32 = ViewBindings.findChildViewById(rootView, id);
      if (set32 == null) {
        break missingId;
      }

      id = R.id.set3_3;
      ShapeTextView set33 = ViewBindings.findChildViewById(rootView, id);
      if (set33 == null) {
        break missingId;
      }

      id = R.id.set4_1;
      ShapeTextView set41 = ViewBindings.findChildViewById(rootView, id);
      if (set41 == null) {
        break missingId;
      }

      id = R.id.set4_2;
      ShapeTextView set42 = ViewBindings.findChildViewById(rootView, id);
      if (set42 == null) {
        break missingId;
      }

      id = R.id.set4_3;
      ShapeTextView set43 = ViewBindings.findChildViewById(rootView, id);
      if (set43 == null) {
        break missingId;
      }

      id = R.id.set5_1;
      ShapeTextView set51 = ViewBindings.findChildViewById(rootView, id);
      if (set51 == null) {
        break missingId;
      }

      id = R.id.set5_2;
      ShapeTextView set52 = ViewBindings.findChildViewById(rootView, id);
      if (set52 == null) {
        break missingId;
      }

      id = R.id.set5_3;
      ShapeTextView set53 = ViewBindings.findChildViewById(rootView, id);
      if (set53 == null) {
        break missingId;
      }

      id = R.id.set6_1;
      ShapeTextView set61 = ViewBindings.findChildViewById(rootView, id);
      if (set61 == null) {
        break missingId;
      }

      id = R.id.set6_2;
      ShapeTextView set62 = ViewBindings.findChildViewById(rootView, id);
      if (set62 == null) {
        break missingId;
      }

      id = R.id.set6_3;
      ShapeTextView set63 = ViewBindings.findChildViewById(rootView, id);
      if (set63 == null) {
        break missingId;
      }

      id = R.id.set7_1;
      ShapeTextView set71 = ViewBindings.findChildViewById(rootView, id);
      if (set71 == null) {
        break missingId;
      }

      id = R.id.set7_2;
      ShapeTextView set72 = ViewBindings.findChildViewById(rootView, id);
      if (set72 == null) {
        break missingId;
      }

      id = R.id.set7_3;
      ShapeTextView set73 = ViewBindings.findChildViewById(rootView, id);
      if (set73 == null) {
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

      // Reached only when all twenty-three lookups returned views; the cast requires rootView to
      // be a LinearLayout and throws a ClassCastException otherwise.
      return new ActivityMaterialTimeBinding((LinearLayout) rootView, set11, set12, set13, set21,
          set22, set23, set31, set32, set33, set41, set42, set43, set51, set52, set53, set61,
          set62, set63, set71, set72, set73, submit, titleBar);
    }
    // getResourceName turns the numeric ID into its package:type/entry form, so the message names
    // the missing view readably, ending for example in id/submit.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
