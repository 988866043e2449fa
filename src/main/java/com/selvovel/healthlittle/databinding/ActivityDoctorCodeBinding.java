/*
 * Gives typed access to the views of the activity_doctor_code layout through final public fields.
 * inflate builds the view tree from R.layout.activity_doctor_code and hands its root to bind,
 * which is the only caller of the private constructor. bind resolves each required child ID in
 * alphabetical order of ID name. It either returns a binding with every field set or throws,
 * naming the first ID it could not find. getRoot returns the same tree the fields point into, so
 * the binding belongs to that one tree.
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

import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeTextView;
import com.selvovel.healthlittle.R;

/**
 * Every field is final and assigned once in the constructor, so a binding stays tied to the one
 * inflated tree it was built from.
 */
public final class ActivityDoctorCodeBinding implements ViewBinding {
  /**
   * Private, unlike the child fields; callers reach it through getRoot, typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView codeName;

  @NonNull
  public final TextView count;

  /**
   * Bound as a LinearLayout, so here it is a container rather than a text or image view.
   */
  @NonNull
  public final LinearLayout finish;

  @NonNull
  public final ImageView head2;

  @NonNull
  public final ImageView ivImg;

  @NonNull
  public final ImageView ivZxing;

  @NonNull
  public final TextView name2;

  /**
   * ShapeTextView comes from the com.hjq.shape library, so the element with ID num1 must be that
   * class or a subclass, otherwise the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final ShapeTextView num1;

  @NonNull
  public final TextView pageTitle;

  @NonNull
  public final ImageView pageTitleLeftIcon;

  @NonNull
  public final TextView position2;

  @NonNull
  public final TextView refresh1;

  @NonNull
  public final TextView refresh2;

  @NonNull
  public final TextView rightGroup;

  /**
   * Typed as LinearLayout while rlZxing and rlZxingTwo are RelativeLayout, so code that sets
   * LayoutParams on their children must use the class matching each container.
   */
  @NonNull
  public final LinearLayout rlCount;

  @NonNull
  public final RelativeLayout rlZxing;

  @NonNull
  public final RelativeLayout rlZxingTwo;

  /**
   * save is a RelativeLayout while save1 and save2 are LinearLayouts; the three are separate views
   * with distinct IDs.
   */
  @NonNull
  public final RelativeLayout save;

  @NonNull
  public final LinearLayout save1;

  @NonNull
  public final LinearLayout save2;

  @NonNull
  public final RelativeLayout share;

  /**
   * Both tab containers use the library's ShapeLinearLayout, so replacing them with a plain
   * LinearLayout in the layout makes bind throw ClassCastException.
   */
  @NonNull
  public final ShapeLinearLayout tab1;

  @NonNull
  public final ShapeLinearLayout tab2;

  @NonNull
  public final ImageView tabIv1;

  @NonNull
  public final ImageView tabIv2;

  @NonNull
  public final LinearLayout tabRoot;

  @NonNull
  public final TextView tabTv1;

  @NonNull
  public final TextView tabTv2;

  @NonNull
  public final ShapeTextView tag;

  @NonNull
  public final TextView tips1;

  @NonNull
  public final TextView tips2;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPosition;

  @NonNull
  public final TextView tvWorkUnit;

  @NonNull
  public final TextView unit2;

  @NonNull
  public final ImageView zxing2;

  /**
   * Only bind calls this, with views already checked for null. Many parameters share a type, so
   * the argument order must match bind's call exactly; a swap would compile and bind the wrong
   * views.
   */
  private ActivityDoctorCodeBinding(@NonNull LinearLayout rootView, @NonNull TextView codeName,
      @NonNull TextView count, @NonNull LinearLayout finish, @NonNull ImageView head2,
      @NonNull ImageView ivImg, @NonNull ImageView ivZxing, @NonNull TextView name2,
      @NonNull ShapeTextView num1, @NonNull TextView pageTitle, @NonNull ImageView pageTitleLeftIcon,
      @NonNull TextView position2, @NonNull TextView refresh1, @NonNull TextView refresh2,
      @NonNull TextView rightGroup, @NonNull LinearLayout rlCount, @NonNull RelativeLayout rlZxing,
      @NonNull RelativeLayout rlZxingTwo, @NonNull RelativeLayout save, @NonNull LinearLayout save1,
      @NonNull LinearLayout save2, @NonNull RelativeLayout share, @NonNull ShapeLinearLayout tab1,
      @NonNull ShapeLinearLayout tab2, @NonNull ImageView tabIv1, @NonNull ImageView tabIv2,
      @NonNull LinearLayout tabRoot, @NonNull TextView tabTv1, @NonNull TextView tabTv2,
      @NonNull ShapeTextView tag, @NonNull TextView tips1, @NonNull TextView tips2,
      @NonNull TextView tvName, @NonNull TextView tvPosition, @NonNull TextView tvWorkUnit,
      @NonNull TextView unit2, @NonNull ImageView zxing2) {
    this.rootView = rootView;
    this.codeName = codeName;
    this.count = count;
    this.finish = finish;
    this.head2 = head2;
    this.ivImg = ivImg;
    this.ivZxing = ivZxing;
    this.name2 = name2;
    this.num1 = num1;
    this.pageTitle = pageTitle;
    this.pageTitleLeftIcon = pageTitleLeftIcon;
    this.position2 = position2;
    this.refresh1 = refresh1;
    this.refresh2 = refresh2;
    this.rightGroup = rightGroup;
    this.rlCount = rlCount;
    this.rlZxing = rlZxing;
    this.rlZxingTwo = rlZxingTwo;
    this.save = save;
    this.save1 = save1;
    this.save2 = save2;
    this.share = share;
    this.tab1 = tab1;
    this.tab2 = tab2;
    this.tabIv1 = tabIv1;
    this.tabIv2 = tabIv2;
    this.tabRoot = tabRoot;
    this.tabTv1 = tabTv1;
    this.tabTv2 = tabTv2;
    this.tag = tag;
    this.tips1 = tips1;
    this.tips2 = tips2;
    this.tvName = tvName;
    this.tvPosition = tvPosition;
    this.tvWorkUnit = tvWorkUnit;
    this.unit2 = unit2;
    this.zxing2 = zxing2;
  }

  /**
   * Returns the object bind received; no lookup or cast runs on each call.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): the result is detached, and the caller attaches it,
   * for example with setContentView(binding.getRoot()).
   */
  @NonNull
  public static ActivityDoctorCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true with a null parent fails at addView with NullPointerException, after
   * inflation has already run.
   */
  @NonNull
  public static ActivityDoctorCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes LayoutInflater return the layout's own root. Passing true would
    // return parent instead, and bind would then search and cast the wrong view.
    View root = inflater.inflate(R.layout.activity_doctor_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // If bind throws here after attachToParent was true, the inflated tree stays attached to
    // parent.
    return bind(root);
  }

  @NonNull
  public static ActivityDoctorCodeBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one ends the block
    // and its ID is reported.
    int id;
    // Every break targets this label, so control leaves the block with id still set to the ID that
    // was being tried.
    missingId: {
      id = R.id.code_name;
      // The search covers rootView's descendants by ID; null ends binding at once without checking
      // the remaining IDs. With both count and tag absent, the break happens at count because it
      // sorts before tag, so only count is reported.
      TextView codeName = ViewBindings.findChildViewById(rootView, id);
      if (codeName == null) {
        break missingId;
      }

      id = R.id.count;
      TextView count = ViewBindings.findChildViewById(rootView, id);
      if (count == null) {
        break missingId;
      }

      id = R.id.finish;
      LinearLayout finish = ViewBindings.findChildViewById(rootView, id);
      if (finish == null) {
        break missingId;
      }

      id = R.id.head2;
      ImageView head2 = ViewBindings.findChildViewById(rootView, id);
      if (head2 == null) {
        break missingId;
      }

      id = R.id.iv_img;
      ImageView ivImg = ViewBindings.findChildViewById(rootView, id);
      if (ivImg == null) {
        break missingId;
      }

      id = R.id.iv_zxing;
      ImageView ivZxing = ViewBindings.findChildViewById(rootView, id);
      if (ivZxing == null) {
        break missingId;
      }

      id = R.id.name2;
      TextView name2 = ViewBindings.findChildViewById(rootView, id);
      if (name2 == null) {
        break missingId;
      }

      id = R.id.num1;
      ShapeTextView num1 = ViewBindings.findChildViewById(rootView, id);
      if (num1 == null) {
        break missingId;
      }

      id = R.id.page_title;
      TextView pageTitle = ViewBindings.findChildViewById(rootView, id);
      if (pageTitle == null) {
        break missingId;
      }

      id = R.id.page_title_left_icon;
      ImageView pageTitleLeftIcon = ViewBindings.findChildViewById(rootView, id);
      if (pageTitleLeftIcon == null) {
        break missingId;
      }

      id = R.id.position2;
      TextView position2 = ViewBindings.findChildViewById(rootView, id);
      if (position2 == null) {
        break missingId;
      }

      id = R.id.refresh1;
      TextView refresh1 = ViewBindings.findChildViewById(rootView, id);
      if (refresh1 == null) {
        break missingId;
      }

      id = R.id.refresh2;
      TextView refresh2 = ViewBindings.findChildViewById(rootView, id);
      if (refresh2 == null) {
        break missingId;
      }

      id = R.id.right_group;
      TextView rightGroup = ViewBindings.findChildViewById(rootView, id);
      if (rightGroup == null) {
        break missingId;
      }

      id = R.id.rl_count;
      LinearLayout rlCount = ViewBindings.findChildViewById(rootView, id);
      if (rlCount == null) {
        break missingId;
      }

      id = R.id.rl_zxing;
      RelativeLayout rlZxing = ViewBindings.findChildViewById(rootView, id);
      if (rlZxing == null) {
        break missingId;
      }

      id = R.id.rl_zxing_two;
      RelativeLayout rlZxingTwo = ViewBindings.findChildViewById(rootView, id);
      if (rlZxingTwo == null) {
        break missingId;
      }

      id = R.id.save;
      RelativeLayout save = ViewBindings.findChildViewById(rootView, id);
      if (save == null) {
        break missingId;
      }

      id = R.id.save1;
      LinearLayout save1 = ViewBindings.findChildViewById(rootView, id);
      if (save1 == null) {
        break missingId;
      }

      id = R.id.save2;
      LinearLayout save2 = ViewBindings.findChildViewById(rootView, id);
      if (save2 == null) {
        break missingId;
      }

      id = R.id.share;
      RelativeLayout share = ViewBindings.findChildViewById(rootView, id);
      if (share == null) {
        break missingId;
      }

      id = R.id.tab1;
      ShapeLinearLayout tab1 = ViewBindings.findChildViewById(rootView, id);
      if (tab1 == null) {
        break missingId;
      }

      id = R.id.tab2;
      ShapeLinearLayout tab2 = ViewBindings.findChildViewById(rootView, id);
      if (tab2 == null) {
        break missingId;
      }

      id = R.id.tab_iv1;
      ImageView tabIv1 = ViewBindings.findChildViewById(rootView, id);
      if (tabIv1 == null) {
        break missingId;
      }

      id = R.id.tab_iv2;
      ImageView tabIv2 = ViewBindings.findChildViewById(rootView, id);
      if (tabIv2 == null) {
        break missingId;
      }

      id = R.id.tab_root;
      LinearLayout tabRoot = ViewBindings.findChildViewById(rootView, id);
      if (tabRoot == null) {
        break missingId;
      }

      id = R.id.tab_tv1;
      TextView tabTv1 = ViewBindings.findChildViewById(rootView, id);
      if (tabTv1 == null) {
        break missingId;
      }

      id = R.id.tab_tv2;
      TextView tabTv2 = ViewBindings.findChildViewById(rootView, id);
      if (tabTv2 == null) {
        break missingId;
      }

      id = R.id.tag;
      ShapeTextView tag = ViewBindings.findChildViewById(rootView, id);
      if (tag == null) {
        break missingId;
      }

      id = R.id.tips1;
      TextView tips1 = ViewBindings.findChildViewById(rootView, id);
      if (tips1 == null) {
        break missingId;
      }

      id = R.id.tips2;
      TextView tips2 = ViewBindings.findChildViewById(rootView, id);
      if (tips2 == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_position;
      TextView tvPosition = ViewBindings.findChildViewById(rootView, id);
      if (tvPosition == null) {
        break missingId;
      }

      id = R.id.tv_work_unit;
      TextView tvWorkUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvWorkUnit == null) {
        break missingId;
      }

      id = R.id.unit2;
      TextView unit2 = ViewBindings.findChildViewById(rootView, id);
      if (unit2 == null) {
        break missingId;
      }

      id = R.id.zxing2;
      ImageView zxing2 = ViewBindings.findChildViewById(rootView, id);
      if (zxing2 == null) {
        break missingId;
      }

      // Every local is non-null here. The cast of rootView to LinearLayout comes last, so a root
      // of another class throws ClassCastException only after all child IDs were found.
      return new ActivityDoctorCodeBinding((LinearLayout) rootView, codeName, count, finish, head2,
          ivImg, ivZxing, name2, num1, pageTitle, pageTitleLeftIcon, position2, refresh1, refresh2,
          rightGroup, rlCount, rlZxing, rlZxingTwo, save, save1, save2, share, tab1, tab2, tabIv1,
          tabIv2, tabRoot, tabTv1, tabTv2, tag, tips1, tips2, tvName, tvPosition, tvWorkUnit, unit2,
          zxing2);
    }
    // getResourceName turns the integer ID back into its package:id/name string, so the message
    // names the layout ID rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is thrown rather than returned, so no binding object exists for a layout that
    // lacks any required ID.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
