/*
 * Binds the activity_use_drug_details layout's LinearLayout root and thirty-five views under it to
 * typed final fields. The views are ten TextViews, one ShapeTextView, ten ImageViews, eight
 * LinearLayouts, four RelativeLayouts, a RecyclerView and a TitleBarLayout. Both inflate overloads
 * inflate the layout detached and hand the root to bind, which callers may also use on a root they
 * inflated themselves. bind looks the views up in a fixed order and throws at the first id it
 * cannot find. The private constructor therefore only ever receives non-null views, and every
 * field is fixed for the binding's lifetime.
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

public final class ActivityUseDrugDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView applyTime;

  @NonNull
  public final TextView backTime;

  @NonNull
  public final RelativeLayout bottom1;

  @NonNull
  public final LinearLayout bottom2;

  @NonNull
  public final TextView btn1;

  /**
   * Typed as ShapeTextView rather than TextView, so the view under the description id must be that
   * class or a subclass of it, or bind fails its cast.
   */
  @NonNull
  public final ShapeTextView description;

  @NonNull
  public final TextView disease;

  @NonNull
  public final LinearLayout images;

  @NonNull
  public final LinearLayout imagesItem2;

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

  @NonNull
  public final RelativeLayout more;

  @NonNull
  public final LinearLayout moreBot;

  @NonNull
  public final LinearLayout moreTop;

  @NonNull
  public final TextView nickname;

  @NonNull
  public final RecyclerView rcList;

  @NonNull
  public final RelativeLayout rlBack;

  @NonNull
  public final RelativeLayout rlT;

  /**
   * This is a view looked up by its own id among the views under the root. It is a separate field
   * from rootView, which getRoot returns.
   */
  @NonNull
  public final LinearLayout rootv;

  @NonNull
  public final TextView serviceDec;

  @NonNull
  public final TextView serviceState;

  @NonNull
  public final TextView t;

  @NonNull
  public final TextView tTime;

  @NonNull
  public final ImageView tag1;

  @NonNull
  public final LinearLayout tb1;

  @NonNull
  public final LinearLayout tb2;

  @NonNull
  public final TitleBarLayout titleBar;

  @NonNull
  public final TextView unDisease;

  /**
   * Only bind calls this constructor, passing the views by position. The arguments include ten
   * TextViews and ten ImageViews, so a swap between two of the same type still compiles but leaves
   * a field pointing at the wrong view.
   */
  private ActivityUseDrugDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull TextView applyTime, @NonNull TextView backTime, @NonNull RelativeLayout bottom1,
      @NonNull LinearLayout bottom2, @NonNull TextView btn1, @NonNull ShapeTextView description,
      @NonNull TextView disease, @NonNull LinearLayout images, @NonNull LinearLayout imagesItem2,
      @NonNull ImageView iv1, @NonNull ImageView iv2, @NonNull ImageView iv3,
      @NonNull ImageView iv4, @NonNull ImageView iv5, @NonNull ImageView iv6,
      @NonNull ImageView iv7, @NonNull ImageView iv8, @NonNull ImageView iv9,
      @NonNull RelativeLayout more, @NonNull LinearLayout moreBot, @NonNull LinearLayout moreTop,
      @NonNull TextView nickname, @NonNull RecyclerView rcList, @NonNull RelativeLayout rlBack,
      @NonNull RelativeLayout rlT, @NonNull LinearLayout rootv, @NonNull TextView serviceDec,
      @NonNull TextView serviceState, @NonNull TextView t, @NonNull TextView tTime,
      @NonNull ImageView tag1, @NonNull LinearLayout tb1, @NonNull LinearLayout tb2,
      @NonNull TitleBarLayout titleBar, @NonNull TextView unDisease) {
    this.rootView = rootView;
    this.applyTime = applyTime;
    this.backTime = backTime;
    this.bottom1 = bottom1;
    this.bottom2 = bottom2;
    this.btn1 = btn1;
    this.description = description;
    this.disease = disease;
    this.images = images;
    this.imagesItem2 = imagesItem2;
    this.iv1 = iv1;
    this.iv2 = iv2;
    this.iv3 = iv3;
    this.iv4 = iv4;
    this.iv5 = iv5;
    this.iv6 = iv6;
    this.iv7 = iv7;
    this.iv8 = iv8;
    this.iv9 = iv9;
    this.more = more;
    this.moreBot = moreBot;
    this.moreTop = moreTop;
    this.nickname = nickname;
    this.rcList = rcList;
    this.rlBack = rlBack;
    this.rlT = rlT;
    this.rootv = rootv;
    this.serviceDec = serviceDec;
    this.serviceState = serviceState;
    this.t = t;
    this.tTime = tTime;
    this.tag1 = tag1;
    this.tb1 = tb1;
    this.tb2 = tb2;
    this.titleBar = titleBar;
    this.unDisease = unDisease;
  }

  /**
   * Returns the LinearLayout that was passed to bind, the layout's root, not the rootv field.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUseDrugDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater cannot build layout params for the root, so the root's
    // layout_ size attributes from the XML are not applied until it is added to a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUseDrugDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent here only gives the inflater a type to build the root's layout params from.
    // Attachment happens through addView below, which needs a non-null parent when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.activity_use_drug_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUseDrugDetailsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every step stores the id before its lookup, so after a null result breaks out of this block,
    // id still holds the missing view's id. The order runs from apply_time to un_disease. With iv4
    // and tag1 both absent, the block exits at iv4 and the message names only iv4; tag1 would be
    // reported only once iv4 is present.
    missingId: {
      id = R.id.apply_time;
      // findChildViewById searches the views under rootView. Its generic result is cast to
      // TextView here, so a view of another class under apply_time throws ClassCastException
      // instead of reaching the missing-view message.
      TextView applyTime = ViewBindings.findChildViewById(rootView, id);
      if (applyTime == null) {
        break missingId;
      }

      id = R.id.back_time;
      TextView backTime = ViewBindings.findChildViewById(rootView, id);
      if (backTime == null) {
        break missingId;
      }

      id = R.id.bottom1;
      RelativeLayout bottom1 = ViewBindings.findChildViewById(rootView, id);
      if (bottom1 == null) {
        break missingId;
      }

      id = R.id.bottom2;
      LinearLayout bottom2 = ViewBindings.findChildViewById(rootView, id);
      if (bottom2 == null) {
        break missingId;
      }

      id = R.id.btn1;
      TextView btn1 = ViewBindings.findChildViewById(rootView, id);
      if (btn1 == null) {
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

      id = R.id.iv1;
      // The nine ImageViews under iv1 to iv9 are each required. If any one is missing, bind
      // throws, even when the other eight are present.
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

      id = R.id.more;
      RelativeLayout more = ViewBindings.findChildViewById(rootView, id);
      if (more == null) {
        break missingId;
      }

      id = R.id.more_bot;
      LinearLayout moreBot = ViewBindings.findChildViewById(rootView, id);
      if (moreBot == null) {
        break missingId;
      }

      id = R.id.more_top;
      LinearLayout moreTop = ViewBindings.findChildViewById(rootView, id);
      if (moreTop == null) {
        break missingId;
      }

      id = R.id.nickname;
      TextView nickname = ViewBindings.findChildViewById(rootView, id);
      if (nickname == null) {
        break missingId;
      }

      id = R.id.rc_list;
      // A view under rc_list must be a RecyclerView or a subclass of it for this assignment to
      // succeed.
      RecyclerView rcList = ViewBindings.findChildViewById(rootView, id);
      if (rcList == null) {
        break missingId;
      }

      id = R.id.rl_back;
      RelativeLayout rlBack = ViewBindings.findChildViewById(rootView, id);
      if (rlBack == null) {
        break missingId;
      }

      id = R.id.rl_t;
      RelativeLayout rlT = ViewBindings.findChildViewById(rootView, id);
      if (rlT == null) {
        break missingId;
      }

      id = R.id.rootv;
      // Found by its own id beneath the root like the other views, and held apart from the root
      // passed into bind.
      LinearLayout rootv = ViewBindings.findChildViewById(rootView, id);
      if (rootv == null) {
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

      id = R.id.t;
      TextView t = ViewBindings.findChildViewById(rootView, id);
      if (t == null) {
        break missingId;
      }

      id = R.id.t_time;
      TextView tTime = ViewBindings.findChildViewById(rootView, id);
      if (tTime == null) {
        break missingId;
      }

      id = R.id.tag1;
      ImageView tag1 = ViewBindings.findChildViewById(rootView, id);
      if (tag1 == null) {
        break missingId;
      }

      id = R.id.tb1;
      LinearLayout tb1 = ViewBindings.findChildViewById(rootView, id);
      if (tb1 == null) {
        break missingId;
      }

      id = R.id.tb2;
      LinearLayout tb2 = ViewBindings.findChildViewById(rootView, id);
      if (tb2 == null) {
        break missingId;
      }

      id = R.id.title_bar;
      // The title_bar id is required here just as in the other bindings of this package, and the
      // view under it must be a TitleBarLayout.
      TitleBarLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.un_disease;
      TextView unDisease = ViewBindings.findChildViewById(rootView, id);
      if (unDisease == null) {
        break missingId;
      }

      // The root passed to bind must be a LinearLayout, or this cast throws ClassCastException.
      // The argument order here has to match the constructor's parameter order one for one.
      return new ActivityUseDrugDetailsBinding((LinearLayout) rootView, applyTime, backTime,
          bottom1, bottom2, btn1, description, disease, images, imagesItem2, iv1, iv2, iv3, iv4, iv5,
          iv6, iv7, iv8, iv9, more, moreBot, moreTop, nickname, rcList, rlBack, rlT, rootv,
          serviceDec, serviceState, t, tTime, tag1, tb1, tb2, titleBar, unDisease);
    }
    // id is the id whose lookup failed. getResourceName gives its package:id/entry name, so a
    // missing un_disease yields a message ending in id/un_disease.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
