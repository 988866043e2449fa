/*
 * Gives typed access to the views of the create_top_layout layout: inflate builds the view tree
 * and passes its root to bind, which looks up each required child by id in a fixed order and hands
 * them all to the private constructor. The object only holds final references that are set once.
 * If any child id is absent, or a found view has a different class than its field, bind throws
 * instead of returning a partly filled binding.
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
import com.selvovel.healthlittle.widget.LabelsView;

/**
 * Fields are not refreshed after bind, so a view removed or replaced in the tree later is still
 * the one referenced here.
 */
public final class CreateTopLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView close;

  @NonNull
  public final TextView closeContent;

  @NonNull
  public final RelativeLayout descClose;

  @NonNull
  public final LinearLayout descRoot;

  @NonNull
  public final RelativeLayout descShow;

  @NonNull
  public final ImageView es1;

  @NonNull
  public final ImageView es2;

  @NonNull
  public final ImageView es3;

  /**
   * bind takes this from the view under R.id.labs, so that view must be a LabelsView or a
   * subclass, otherwise the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final LabelsView labs;

  @NonNull
  public final LinearLayout llNoEdit;

  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final LinearLayout llTt;

  @NonNull
  public final LinearLayout llYesEdit;

  @NonNull
  public final RelativeLayout rl1;

  @NonNull
  public final RelativeLayout rl2;

  @NonNull
  public final RelativeLayout rl3;

  @NonNull
  public final TextView show;

  @NonNull
  public final TextView showContent;

  @NonNull
  public final TextView title1;

  @NonNull
  public final TextView title2;

  @NonNull
  public final TextView title3;

  @NonNull
  public final TextView title4;

  @NonNull
  public final TextView title5;

  @NonNull
  public final TextView titles;

  @NonNull
  public final TextView tv11;

  @NonNull
  public final TextView tvv2;

  @NonNull
  public final TextView tvv3;

  @NonNull
  public final TextView tvvvv;

  /**
   * Many parameters share the TextView type, so the compiler cannot catch a swapped argument; the
   * order here must match the call at the end of bind.
   */
  private CreateTopLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView close,
      @NonNull TextView closeContent, @NonNull RelativeLayout descClose,
      @NonNull LinearLayout descRoot, @NonNull RelativeLayout descShow, @NonNull ImageView es1,
      @NonNull ImageView es2, @NonNull ImageView es3, @NonNull LabelsView labs,
      @NonNull LinearLayout llNoEdit, @NonNull LinearLayout llRoot, @NonNull LinearLayout llTt,
      @NonNull LinearLayout llYesEdit, @NonNull RelativeLayout rl1, @NonNull RelativeLayout rl2,
      @NonNull RelativeLayout rl3, @NonNull TextView show, @NonNull TextView showContent,
      @NonNull TextView title1, @NonNull TextView title2, @NonNull TextView title3,
      @NonNull TextView title4, @NonNull TextView title5, @NonNull TextView titles,
      @NonNull TextView tv11, @NonNull TextView tvv2, @NonNull TextView tvv3,
      @NonNull TextView tvvvv) {
    this.rootView = rootView;
    this.close = close;
    this.closeContent = closeContent;
    this.descClose = descClose;
    this.descRoot = descRoot;
    this.descShow = descShow;
    this.es1 = es1;
    this.es2 = es2;
    this.es3 = es3;
    this.labs = labs;
    this.llNoEdit = llNoEdit;
    this.llRoot = llRoot;
    this.llTt = llTt;
    this.llYesEdit = llYesEdit;
    this.rl1 = rl1;
    this.rl2 = rl2;
    this.rl3 = rl3;
    this.show = show;
    this.showContent = showContent;
    this.title1 = title1;
    this.title2 = title2;
    this.title3 = title3;
    this.title4 = title4;
    this.title5 = title5;
    this.titles = titles;
    this.tv11 = tv11;
    this.tvv2 = tvv2;
    this.tvv3 = tvv3;
    this.tvvvv = tvvvv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // The covariant return type lets callers use the root as a LinearLayout without casting.
    return rootView;
  }

  /**
   * Passes no parent, so layout attributes on the XML root are not resolved against any container
   * and the view is not attached; the caller adds getRoot() wherever needed.
   */
  @NonNull
  public static CreateTopLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CreateTopLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so the inflater can build the root's layout parameters; attaching
    // is always false here and is done by addView below.
    View root = inflater.inflate(R.layout.create_top_layout, parent, false);
    // attachToParent true requires a non-null parent, since addView is then called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so if a child is missing the root is already in parent when the
    // exception propagates.
    return bind(root);
  }

  /**
   * Works on any tree that contains these ids, not only one built by inflate; rootView must be a
   * LinearLayout for the final cast.
   */
  @NonNull
  public static CreateTopLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Only the earliest missing id is reported: with close present but close_content and tvvvv
    // both absent, the block exits at the second check with id set to R.id.close_content.
    missingId: {
      id = R.id.close;
      // findChildViewById searches below rootView; its generic result is cast to TextView on
      // assignment, so a view of another class under this id throws ClassCastException before the
      // null check.
      TextView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.close_content;
      TextView closeContent = ViewBindings.findChildViewById(rootView, id);
      if (closeContent == null) {
        break missingId;
      }

      id = R.id.desc_close;
      RelativeLayout descClose = ViewBindings.findChildViewById(rootView, id);
      if (descClose == null) {
        break missingId;
      }

      id = R.id.desc_root;
      LinearLayout descRoot = ViewBindings.findChildViewById(rootView, id);
      if (descRoot == null) {
        break missingId;
      }

      id = R.id.desc_show;
      RelativeLayout descShow = ViewBindings.findChildViewById(rootView, id);
      if (descShow == null) {
        break missingId;
      }

      id = R.id.es1;
      ImageView es1 = ViewBindings.findChildViewById(rootView, id);
      if (es1 == null) {
        break missingId;
      }

      id = R.id.es2;
      ImageView es2 = ViewBindings.findChildViewById(rootView, id);
      if (es2 == null) {
        break missingId;
      }

      id = R.id.es3;
      ImageView es3 = ViewBindings.findChildViewById(rootView, id);
      if (es3 == null) {
        break missingId;
      }

      id = R.id.labs;
      LabelsView labs = ViewBindings.findChildViewById(rootView, id);
      if (labs == null) {
        break missingId;
      }

      id = R.id.ll_no_edit;
      LinearLayout llNoEdit = ViewBindings.findChildViewById(rootView, id);
      if (llNoEdit == null) {
        break missingId;
      }

      // Looked up among the children of rootView, so llRoot is a different view from the one
      // getRoot returns.
      id = R.id.ll_root;
      LinearLayout llRoot = ViewBindings.findChildViewById(rootView, id);
      if (llRoot == null) {
        break missingId;
      }

      id = R.id.ll_tt;
      LinearLayout llTt = ViewBindings.findChildViewById(rootView, id);
      if (llTt == null) {
        break missingId;
      }

      id = R.id.ll_yes_edit;
      LinearLayout llYesEdit = ViewBindings.findChildViewById(rootView, id);
      if (llYesEdit == null) {
        break missingId;
      }

      id = R.id.rl1;
      RelativeLayout rl1 = ViewBindings.findChildViewById(rootView, id);
      if (rl1 == null) {
        break missingId;
      }

      id = R.id.rl2;
      RelativeLayout rl2 = ViewBindings.findChildViewById(rootView, id);
      if (rl2 == null) {
        break missingId;
      }

      id = R.id.rl3;
      RelativeLayout rl3 = ViewBindings.findChildViewById(rootView, id);
      if (rl3 == null) {
        break missingId;
      }

      id = R.id.show;
      TextView show = ViewBindings.findChildViewById(rootView, id);
      if (show == null) {
        break missingId;
      }

      id = R.id.show_content;
      TextView showContent = ViewBindings.findChildViewById(rootView, id);
      if (showContent == null) {
        break missingId;
      }

      id = R.id.title1;
      TextView title1 = ViewBindings.findChildViewById(rootView, id);
      if (title1 == null) {
        break missingId;
      }

      id = R.id.title2;
      TextView title2 = ViewBindings.findChildViewById(rootView, id);
      if (title2 == null) {
        break missingId;
      }

      id = R.id.title3;
      TextView title3 = ViewBindings.findChildViewById(rootView, id);
      if (title3 == null) {
        break missingId;
      }

      id = R.id.title4;
      TextView title4 = ViewBindings.findChildViewById(rootView, id);
      if (title4 == null) {
        break missingId;
      }

      id = R.id.title5;
      TextView title5 = ViewBindings.findChildViewById(rootView, id);
      if (title5 == null) {
        break missingId;
      }

      id = R.id.titles;
      TextView titles = ViewBindings.findChildViewById(rootView, id);
      if (titles == null) {
        break missingId;
      }

      id = R.id.tv11;
      TextView tv11 = ViewBindings.findChildViewById(rootView, id);
      if (tv11 == null) {
        break missingId;
      }

      id = R.id.tvv2;
      TextView tvv2 = ViewBindings.findChildViewById(rootView, id);
      if (tvv2 == null) {
        break missingId;
      }

      id = R.id.tvv3;
      TextView tvv3 = ViewBindings.findChildViewById(rootView, id);
      if (tvv3 == null) {
        break missingId;
      }

      id = R.id.tvvvv;
      TextView tvvvv = ViewBindings.findChildViewById(rootView, id);
      if (tvvvv == null) {
        break missingId;
      }

      // Reached only after all 28 lookups succeed; the cast throws ClassCastException if the
      // layout root is not a LinearLayout.
      return new CreateTopLayoutBinding((LinearLayout) rootView, close, closeContent, descClose,
          descRoot, descShow, es1, es2, es3, labs, llNoEdit, llRoot, llTt, llYesEdit, rl1, rl2, rl3,
          show, showContent, title1, title2, title3, title4, title5, titles, tv11, tvv2, tvv3,
          tvvvv);
    }
    // getResourceName yields the package:type/entry form, e.g.
    // com.selvovel.healthlittle:id/close_content, so the message names the exact id that was not
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    // Nothing here catches it, so callers never receive a binding with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
