/*
 * Turns the activity_new_service_details layout into one object that holds typed references to its
 * views. inflate builds the view tree from that layout and hands its root to bind. bind looks up
 * each required child by id under that root and passes them all to the private constructor, which
 * stores them in final fields next to the root that getRoot returns. bind can also be called on
 * its own for a view tree that is already inflated. A missing child stops the lookup with a
 * NullPointerException naming that id, so an instance exists only when every looked-up view was
 * found.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.view.ShapeTextView;
import com.selvovel.healthlittle.R;
import com.selvovel.healthlittle.widget.titlebar.TitleBarLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Every public field is final and set once in the constructor, so callers read views straight from
 * the fields instead of calling findViewById again.
 */
public final class ActivityNewServiceDetailsBinding implements ViewBinding {
  /**
   * Outermost view of the inflated tree; kept private and exposed through getRoot, which narrows
   * the ViewBinding return type to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout bottom;

  @NonNull
  public final TextView btn3;

  @NonNull
  public final TextView copy;

  @NonNull
  public final ShapeTextView description;

  @NonNull
  public final TextView disease;

  @NonNull
  public final TextView expectationTime;

  @NonNull
  public final TextView fund;

  @NonNull
  public final LinearLayout images;

  @NonNull
  public final LinearLayout imagesItem2;

  @NonNull
  public final TextView itemBack;

  @NonNull
  public final TextView itemContent;

  @NonNull
  public final ImageView iv1;

  @NonNull
  public final ImageView iv2;

  @NonNull
  public final ImageView iv3;

  @NonNull
  public final ImageView iv4;

  @NonNull
  public final ImageView iv5;

  @NonNull
  public final ImageView iv6;

  @NonNull
  public final ImageView iv7;

  @NonNull
  public final ImageView iv8;

  @NonNull
  public final ImageView iv9;

  /**
   * Declared as plain View, so a view of any class may carry R.id.line without a cast failure in
   * bind.
   */
  @NonNull
  public final View line;

  @NonNull
  public final LinearLayout ll1;

  @NonNull
  public final LinearLayout llTel;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView nickname;

  @NonNull
  public final TextView ordernumber;

  @NonNull
  public final TextView paytime;

  @NonNull
  public final RecyclerView rc;

  @NonNull
  public final LinearLayout record;

  @NonNull
  public final TextView right;

  @NonNull
  public final RelativeLayout rl2;

  @NonNull
  public final RelativeLayout rlBack;

  @NonNull
  public final RelativeLayout rlExpectationTime;

  @NonNull
  public final RelativeLayout rlItem;

  @NonNull
  public final TextView role;

  /**
   * Separate from the private rootView: this is a RelativeLayout found by R.id.rootv inside the
   * tree, not the tree's outermost view.
   */
  @NonNull
  public final RelativeLayout rootv;

  @NonNull
  public final TextView serviceContent;

  @NonNull
  public final TextView serviceDec;

  @NonNull
  public final TextView serviceState;

  @NonNull
  public final SmartRefreshLayout sr;

  @NonNull
  public final RelativeLayout tab1;

  @NonNull
  public final RelativeLayout tab2;

  @NonNull
  public final RelativeLayout tab3;

  @NonNull
  public final RelativeLayout tab4;

  @NonNull
  public final TitleBarLayout titleBar;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView unDisease;

  /**
   * Private, so instances come only from bind, after every argument has been checked non-null.
   * Arguments of the same type, such as the many TextViews, are matched only by position, so
   * swapping two of them here or in bind's final call would still compile but bind the wrong
   * views.
   */
  private ActivityNewServiceDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bottom, @NonNull TextView btn3, @NonNull TextView copy,
      @NonNull ShapeTextView description, @NonNull TextView disease,
      @NonNull TextView expectationTime, @NonNull TextView fund, @NonNull LinearLayout images,
      @NonNull LinearLayout imagesItem2, @NonNull TextView itemBack, @NonNull TextView itemContent,
      @NonNull ImageView iv1, @NonNull ImageView iv2, @NonNull ImageView iv3, @NonNull ImageView iv4,
      @NonNull ImageView iv5, @NonNull ImageView iv6, @NonNull ImageView iv7, @NonNull ImageView iv8,
      @NonNull ImageView iv9, @NonNull View line, @NonNull LinearLayout ll1,
      @NonNull LinearLayout llTel, @NonNull TextView name, @NonNull TextView nickname,
      @NonNull TextView ordernumber, @NonNull TextView paytime, @NonNull RecyclerView rc,
      @NonNull LinearLayout record, @NonNull TextView right, @NonNull RelativeLayout rl2,
      @NonNull RelativeLayout rlBack, @NonNull RelativeLayout rlExpectationTime,
      @NonNull RelativeLayout rlItem, @NonNull TextView role, @NonNull RelativeLayout rootv,
      @NonNull TextView serviceContent, @NonNull TextView serviceDec, @NonNull TextView serviceState,
      @NonNull SmartRefreshLayout sr, @NonNull RelativeLayout tab1, @NonNull RelativeLayout tab2,
      @NonNull RelativeLayout tab3, @NonNull RelativeLayout tab4, @NonNull TitleBarLayout titleBar,
      @NonNull TextView tv1, @NonNull TextView tv2, @NonNull TextView unDisease) {
    this.rootView = rootView;
    this.bottom = bottom;
    this.btn3 = btn3;
    this.copy = copy;
    this.description = description;
    this.disease = disease;
    this.expectationTime = expectationTime;
    this.fund = fund;
    this.images = images;
    this.imagesItem2 = imagesItem2;
    this.itemBack = itemBack;
    this.itemContent = itemContent;
    this.iv1 = iv1;
    this.iv2 = iv2;
    this.iv3 = iv3;
    this.iv4 = iv4;
    this.iv5 = iv5;
    this.iv6 = iv6;
    this.iv7 = iv7;
    this.iv8 = iv8;
    this.iv9 = iv9;
    this.line = line;
    this.ll1 = ll1;
    this.llTel = llTel;
    this.name = name;
    this.nickname = nickname;
    this.ordernumber = ordernumber;
    this.paytime = paytime;
    this.rc = rc;
    this.record = record;
    this.right = right;
    this.rl2 = rl2;
    this.rlBack = rlBack;
    this.rlExpectationTime = rlExpectationTime;
    this.rlItem = rlItem;
    this.role = role;
    this.rootv = rootv;
    this.serviceContent = serviceContent;
    this.serviceDec = serviceDec;
    this.serviceState = serviceState;
    this.sr = sr;
    this.tab1 = tab1;
    this.tab2 = tab2;
    this.tab3 = tab3;
    this.tab4 = tab4;
    this.titleBar = titleBar;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.unDisease = unDisease;
  }

  /**
   * Returns the LinearLayout that bind received and cast, which is the outermost view of the
   * layout.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent with false, the one combination that never reaches parent.addView, for a
   * view that the caller attaches itself.
   */
  @NonNull
  public static ActivityNewServiceDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because the attach step calls
   * parent.addView directly and a null parent throws NullPointerException there.
   */
  @NonNull
  public static ActivityNewServiceDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, even when attaching is wanted: passing parent still
    // lets the inflater build layout params from it, and with false the call returns the layout's
    // own root rather than the parent, which is what bind needs.
    View root = inflater.inflate(R.layout.activity_new_service_details, parent, false);
    // Attaching after inflation gives the same tree as attachToRoot true but keeps root pointing
    // at the inflated view.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing view throws only after the tree has already been
    // added to parent.
    return bind(root);
  }

  /**
   * Works on any view tree whose outermost view is a LinearLayout holding each id below. The order
   * of the checks decides which id is reported when several are missing: if bottom is found but
   * both btn3 and copy are absent, the block exits at the btn3 check with id equal to R.id.btn3,
   * and copy is never looked up.
   */
  @NonNull
  public static ActivityNewServiceDetailsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Each lookup first stores its id, so a break leaves id naming the view that failed and the
    // single error path after the block can build the message. The block ends in a return, so
    // control reaches the code after it only through a break.
    missingId: {
      // id is assigned before the lookup, not after, so it already holds the right value when the
      // null check breaks.
      id = R.id.bottom;
      // findChildViewById is generic, so the cast happens at this assignment; a view of another
      // class under the id throws ClassCastException instead of reaching the null check.
      LinearLayout bottom = ViewBindings.findChildViewById(rootView, id);
      if (bottom == null) {
        break missingId;
      }

      id = R.id.btn3;
      TextView btn3 = ViewBindings.findChildViewById(rootView, id);
      if (btn3 == null) {
        break missingId;
      }

      id = R.id.copy;
      TextView copy = ViewBindings.findChildViewById(rootView, id);
      if (copy == null) {
        break missingId;
      }

      id = R.id.description;
      ShapeTextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.disease;
      TextView disease = ViewBindings.findChildViewById(rootView, id);
      if (disease == null) {
        break missingId;
      }

      // Resource ids use underscores while locals and fields use camelCase, so
      // R.id.expectation_time feeds expectationTime; renaming the id in the layout requires
      // changing this reference too.
      id = R.id.expectation_time;
      TextView expectationTime = ViewBindings.findChildViewById(rootView, id);
      if (expectationTime == null) {
        break missingId;
      }

      id = R.id.fund;
      TextView fund = ViewBindings.findChildViewById(rootView, id);
      if (fund == null) {
        break missingId;
      }

      id = R.id.images;
      LinearLayout images = ViewBindings.findChildViewById(rootView, id);
      if (images == null) {
        break missingId;
      }

      id = R.id.images_item2;
      LinearLayout imagesItem2 = ViewBindings.findChildViewById(rootView, id);
      if (imagesItem2 == null) {
        break missingId;
      }

      id = R.id.item_back;
      TextView itemBack = ViewBindings.findChildViewById(rootView, id);
      if (itemBack == null) {
        break missingId;
      }

      id = R.id.item_content;
      TextView itemContent = ViewBindings.findChildViewById(rootView, id);
      if (itemContent == null) {
        break missingId;
      }

      id = R.id.iv1;
      ImageView iv1 = ViewBindings.findChildViewById(rootView, id);
      if (iv1 == null) {
        break missingId;
      }

      id = R.id.iv2;
      ImageView iv2 = ViewBindings.findChildViewById(rootView, id);
      if (iv2 == null) {
        break missingId;
      }

      id = R.id.iv3;
      ImageView iv3 = ViewBindings.findChildViewById(rootView, id);
      if (iv3 == null) {
        break missingId;
      }

      id = R.id.iv4;
      ImageView iv4 = ViewBindings.findChildViewById(rootView, id);
      if (iv4 == null) {
        break missingId;
      }

      id = R.id.iv5;
      ImageView iv5 = ViewBindings.findChildViewById(rootView, id);
      if (iv5 == null) {
        break missingId;
      }

      id = R.id.iv6;
      ImageView iv6 = ViewBindings.findChildViewById(rootView, id);
      if (iv6 == null) {
        break missingId;
      }

      id = R.id.iv7;
      ImageView iv7 = ViewBindings.findChildViewById(rootView, id);
      if (iv7 == null) {
        break missingId;
      }

      id = R.id.iv8;
      ImageView iv8 = ViewBindings.findChildViewById(rootView, id);
      if (iv8 == null) {
        break missingId;
      }

      id = R.id.iv9;
      ImageView iv9 = ViewBindings.findChildViewById(rootView, id);
      if (iv9 == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.ll1;
      LinearLayout ll1 = ViewBindings.findChildViewById(rootView, id);
      if (ll1 == null) {
        break missingId;
      }

      id = R.id.ll_tel;
      LinearLayout llTel = ViewBindings.findChildViewById(rootView, id);
      if (llTel == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.nickname;
      TextView nickname = ViewBindings.findChildViewById(rootView, id);
      if (nickname == null) {
        break missingId;
      }

      id = R.id.ordernumber;
      TextView ordernumber = ViewBindings.findChildViewById(rootView, id);
      if (ordernumber == null) {
        break missingId;
      }

      id = R.id.paytime;
      TextView paytime = ViewBindings.findChildViewById(rootView, id);
      if (paytime == null) {
        break missingId;
      }

      id = R.id.rc;
      RecyclerView rc = ViewBindings.findChildViewById(rootView, id);
      if (rc == null) {
        break missingId;
      }

      id = R.id.record;
      LinearLayout record = ViewBindings.findChildViewById(rootView, id);
      if (record == null) {
        break missingId;
      }

      id = R.id.right;
      TextView right = ViewBindings.findChildViewById(rootView, id);
      if (right == null) {
        break missingId;
      }

      id = R.id.rl2;
      RelativeLayout rl2 = ViewBindings.findChildViewById(rootView, id);
      if (rl2 == null) {
        break missingId;
      }

      id = R.id.rl_back;
      RelativeLayout rlBack = ViewBindings.findChildViewById(rootView, id);
      if (rlBack == null) {
        break missingId;
      }

      id = R.id.rl_expectation_time;
      RelativeLayout rlExpectationTime = ViewBindings.findChildViewById(rootView, id);
      if (rlExpectationTime == null) {
        break missingId;
      }

      id = R.id.rl_item;
      RelativeLayout rlItem = ViewBindings.findChildViewById(rootView, id);
      if (rlItem == null) {
        break missingId;
      }

      id = R.id.role;
      TextView role = ViewBindings.findChildViewById(rootView, id);
      if (role == null) {
        break missingId;
      }

      id = R.id.rootv;
      RelativeLayout rootv = ViewBindings.findChildViewById(rootView, id);
      if (rootv == null) {
        break missingId;
      }

      id = R.id.service_content;
      TextView serviceContent = ViewBindings.findChildViewById(rootView, id);
      if (serviceContent == null) {
        break missingId;
      }

      id = R.id.service_dec;
      TextView serviceDec = ViewBindings.findChildViewById(rootView, id);
      if (serviceDec == null) {
        break missingId;
      }

      id = R.id.service_state;
      TextView serviceState = ViewBindings.findChildViewById(rootView, id);
      if (serviceState == null) {
        break missingId;
      }

      id = R.id.sr;
      SmartRefreshLayout sr = ViewBindings.findChildViewById(rootView, id);
      if (sr == null) {
        break missingId;
      }

      id = R.id.tab1;
      RelativeLayout tab1 = ViewBindings.findChildViewById(rootView, id);
      if (tab1 == null) {
        break missingId;
      }

      id = R.id.tab2;
      RelativeLayout tab2 = ViewBindings.findChildViewById(rootView, id);
      if (tab2 == null) {
        break missingId;
      }

      id = R.id.tab3;
      RelativeLayout tab3 = ViewBindings.findChildViewById(rootView, id);
      if (tab3 == null) {
        break missingId;
      }

      id = R.id.tab4;
      RelativeLayout tab4 = ViewBindings.findChildViewById(rootView, id);
      if (tab4 == null) {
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

      id = R.id.tv2;
      TextView tv2 = ViewBindings.findChildViewById(rootView, id);
      if (tv2 == null) {
        break missingId;
      }

      id = R.id.un_disease;
      TextView unDisease = ViewBindings.findChildViewById(rootView, id);
      if (unDisease == null) {
        break missingId;
      }

      // Reached only when every lookup returned non-null. The cast assumes the layout's outermost
      // element is a LinearLayout; any other class throws ClassCastException here, after all
      // children were already found.
      return new ActivityNewServiceDetailsBinding((LinearLayout) rootView, bottom, btn3, copy,
          description, disease, expectationTime, fund, images, imagesItem2, itemBack, itemContent,
          iv1, iv2, iv3, iv4, iv5, iv6, iv7, iv8, iv9, line, ll1, llTel, name, nickname,
          ordernumber, paytime, rc, record, right, rl2, rlBack, rlExpectationTime, rlItem, role,
          rootv, serviceContent, serviceDec, serviceState, sr, tab1, tab2, tab3, tab4, titleBar,
          tv1, tv2, unDisease);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message names
    // the view instead of printing a number. The local missingId shares its name with the block
    // label; labels and variables live in separate namespaces in Java, so they do not clash.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers get either a complete non-null binding or
    // an exception, never a partial one.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
