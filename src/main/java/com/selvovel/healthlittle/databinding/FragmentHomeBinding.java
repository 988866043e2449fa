/*
 * Holds typed references to the views of the fragment_home layout, so callers can reach them
 * without looking each one up again. A caller either inflates the layout through one of the two
 * inflate methods, which then hand the root to bind, or calls bind directly on a view tree it
 * already has. bind looks up each child by resource id in a fixed order. Only when all fifty-eight
 * are found does it pass them, with the root, to the private constructor, which stores them in
 * final fields. If any lookup fails it throws a NullPointerException naming the missing id, so a
 * returned binding never holds a null view reference.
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

import com.hjq.shape.layout.ShapeFrameLayout;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.selvovel.healthlittle.R;
import com.selvovel.healthlittle.health_banner.Banner;
import com.selvovel.healthlittle.widget.action.ActionLayout1;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Implements ViewBinding, whose getRoot contract is met by returning the RelativeLayout that bind
 * received. All other fields are public and final, so they stay fixed for the life of the binding
 * and point at views inside that root.
 */
public final class FragmentHomeBinding implements ViewBinding {
  /**
   * Root of the bound tree, kept private and exposed only through getRoot. bind casts the view it
   * is given to RelativeLayout before storing it here, so the layout's top element must be of that
   * type.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * First view bind looks up. It is typed ActionLayout1, so the view with this id in the layout
   * must be of that class or a subclass, otherwise the assignment in bind fails at run time.
   */
  @NonNull
  public final ActionLayout1 acl2;

  @NonNull
  public final TextView alCode;

  @NonNull
  public final LinearLayout allOrder;

  /**
   * Holds the view found under R.id.banner, typed as the Banner class from this app's
   * health_banner package. Like every field here it is assigned once in the constructor and never
   * reassigned.
   */
  @NonNull
  public final Banner banner;

  @NonNull
  public final LinearLayout bg;

  @NonNull
  public final TextView btnActivities;

  @NonNull
  public final TextView contentOne;

  @NonNull
  public final TextView contentTwo;

  @NonNull
  public final RelativeLayout drag;

  @NonNull
  public final TextView goDrag;

  @NonNull
  public final LinearLayout gohtml;

  @NonNull
  public final ImageView homeHeadPortrait;

  @NonNull
  public final RelativeLayout homePatient;

  @NonNull
  public final ImageView img;

  @NonNull
  public final LinearLayout l1;

  @NonNull
  public final LinearLayout l2;

  @NonNull
  public final LinearLayout l3;

  @NonNull
  public final LinearLayout l4;

  @NonNull
  public final RelativeLayout linnerHomeRecord;

  @NonNull
  public final RelativeLayout llBaogao;

  @NonNull
  public final LinearLayout llName;

  @NonNull
  public final RelativeLayout myInquisition;

  @NonNull
  public final RelativeLayout myPrvivateDoctor;

  @NonNull
  public final RelativeLayout myScaleChecking;

  @NonNull
  public final RelativeLayout mySingleInterrogation;

  @NonNull
  public final RelativeLayout r2;

  @NonNull
  public final RelativeLayout r3;

  @NonNull
  public final RelativeLayout r4;

  /**
   * One of two RecyclerView fields. The binding only stores the reference, so any adapter or
   * layout manager must be set by the code that uses the binding.
   */
  @NonNull
  public final RecyclerView rVideo;

  @NonNull
  public final RecyclerView rc;

  @NonNull
  public final RelativeLayout remote;

  @NonNull
  public final RelativeLayout rl;

  @NonNull
  public final RelativeLayout rlComment;

  /**
   * Typed as ShapeFrameLayout from the com.hjq.shape library, so the rl_show view in the layout
   * must be that class or the lookup in bind fails on assignment.
   */
  @NonNull
  public final ShapeFrameLayout rlShow;

  @NonNull
  public final RelativeLayout rlVip;

  @NonNull
  public final ImageView role;

  /**
   * Typed as SmartRefreshLayout from the scwang refresh library. Its id is written in camel case,
   * and the field keeps that name as is.
   */
  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final TextView start;

  @NonNull
  public final TextView state;

  @NonNull
  public final TextView t1;

  @NonNull
  public final TextView t2;

  @NonNull
  public final TextView t3;

  @NonNull
  public final TextView t4;

  @NonNull
  public final TextView topl;

  @NonNull
  public final TextView tt;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tv3;

  @NonNull
  public final TextView tv4;

  @NonNull
  public final TextView tv5;

  @NonNull
  public final TextView tv6;

  @NonNull
  public final TextView tv7;

  @NonNull
  public final TextView tv8;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvUnit;

  @NonNull
  public final TextView tvWork;

  @NonNull
  public final ShapeLinearLayout video;

  @NonNull
  public final TextView vip;

  /**
   * Private, so only bind can create a binding, which means each argument has already passed its
   * null check. It does no work besides copying each reference into the matching final field.
   */
  private FragmentHomeBinding(@NonNull RelativeLayout rootView, @NonNull ActionLayout1 acl2,
      @NonNull TextView alCode, @NonNull LinearLayout allOrder, @NonNull Banner banner,
      @NonNull LinearLayout bg, @NonNull TextView btnActivities, @NonNull TextView contentOne,
      @NonNull TextView contentTwo, @NonNull RelativeLayout drag, @NonNull TextView goDrag,
      @NonNull LinearLayout gohtml, @NonNull ImageView homeHeadPortrait,
      @NonNull RelativeLayout homePatient, @NonNull ImageView img, @NonNull LinearLayout l1,
      @NonNull LinearLayout l2, @NonNull LinearLayout l3, @NonNull LinearLayout l4,
      @NonNull RelativeLayout linnerHomeRecord, @NonNull RelativeLayout llBaogao,
      @NonNull LinearLayout llName, @NonNull RelativeLayout myInquisition,
      @NonNull RelativeLayout myPrvivateDoctor, @NonNull RelativeLayout myScaleChecking,
      @NonNull RelativeLayout mySingleInterrogation, @NonNull RelativeLayout r2,
      @NonNull RelativeLayout r3, @NonNull RelativeLayout r4, @NonNull RecyclerView rVideo,
      @NonNull RecyclerView rc, @NonNull RelativeLayout remote, @NonNull RelativeLayout rl,
      @NonNull RelativeLayout rlComment, @NonNull ShapeFrameLayout rlShow,
      @NonNull RelativeLayout rlVip, @NonNull ImageView role,
      @NonNull SmartRefreshLayout smartRefreshLayout, @NonNull TextView start,
      @NonNull TextView state, @NonNull TextView t1, @NonNull TextView t2, @NonNull TextView t3,
      @NonNull TextView t4, @NonNull TextView topl, @NonNull TextView tt, @NonNull TextView tv1,
      @NonNull TextView tv2, @NonNull TextView tv3, @NonNull TextView tv4, @NonNull TextView tv5,
      @NonNull TextView tv6, @NonNull TextView tv7, @NonNull TextView tv8,
      @NonNull TextView tvName, @NonNull TextView tvUnit, @NonNull TextView tvWork,
      @NonNull ShapeLinearLayout video, @NonNull TextView vip) {
    // Assignments only; no view is changed here, so binding leaves every view's state exactly as
    // inflation produced it.
    this.rootView = rootView;
    this.acl2 = acl2;
    this.alCode = alCode;
    this.allOrder = allOrder;
    this.banner = banner;
    this.bg = bg;
    this.btnActivities = btnActivities;
    this.contentOne = contentOne;
    this.contentTwo = contentTwo;
    this.drag = drag;
    this.goDrag = goDrag;
    this.gohtml = gohtml;
    this.homeHeadPortrait = homeHeadPortrait;
    this.homePatient = homePatient;
    this.img = img;
    this.l1 = l1;
    this.l2 = l2;
    this.l3 = l3;
    this.l4 = l4;
    this.linnerHomeRecord = linnerHomeRecord;
    this.llBaogao = llBaogao;
    this.llName = llName;
    this.myInquisition = myInquisition;
    this.myPrvivateDoctor = myPrvivateDoctor;
    this.myScaleChecking = myScaleChecking;
    this.mySingleInterrogation = mySingleInterrogation;
    this.r2 = r2;
    this.r3 = r3;
    this.r4 = r4;
    this.rVideo = rVideo;
    this.rc = rc;
    this.remote = remote;
    this.rl = rl;
    this.rlComment = rlComment;
    this.rlShow = rlShow;
    this.rlVip = rlVip;
    this.role = role;
    this.smartRefreshLayout = smartRefreshLayout;
    this.start = start;
    this.state = state;
    this.t1 = t1;
    this.t2 = t2;
    this.t3 = t3;
    this.t4 = t4;
    this.topl = topl;
    this.tt = tt;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tv3 = tv3;
    this.tv4 = tv4;
    this.tv5 = tv5;
    this.tv6 = tv6;
    this.tv7 = tv7;
    this.tv8 = tv8;
    this.tvName = tvName;
    this.tvUnit = tvUnit;
    this.tvWork = tvWork;
    this.video = video;
    this.vip = vip;
  }

  /**
   * Returns the root stored by the constructor. For the inflate paths this is the newly inflated
   * top view of fragment_home, not the parent it may have been added to.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the root gets no layout parameters from a
   * container. Same as calling the three-argument form with null and false.
   */
  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, since it is used directly to add the
   * view. With false, parent may be null and is only passed to the inflater.
   */
  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, even when attaching, because LayoutInflater returns
    // the parent rather than the new view when attachToRoot is true, and bind needs the layout's
    // own root. Passing parent still lets the inflater build layout parameters from it.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    // Attaching is done by hand after inflation so the returned root stays the layout's top view.
    // For example, inflate(inflater, container, true) adds the view to container and still binds
    // the new RelativeLayout.
    if (attachToParent) {
      parent.addView(root);
    }
    // A missing child surfaces from bind as an exception, after the view may already have been
    // added to parent in the step above.
    return bind(root);
  }

  /**
   * Can also be called on a view inflated elsewhere. rootView must be a RelativeLayout containing
   * every required id, or the call throws.
   */
  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // Records the id of the lookup in progress. Each step assigns it before searching, so after a
    // break it still holds the id that was not found.
    int id;
    // Labeled block used as an early exit: each failed lookup breaks out of it to the error code
    // below, and only a fully successful pass reaches the return inside it.
    missingId: {
      // Lookups run one by one in this fixed order and stop at the first view that is missing. The
      // error therefore reports only that first absent id, even if later ones are also missing.
      id = R.id.acl2;
      // findChildViewById returns null when no view with the id is found under rootView. The
      // result goes into a typed local, so a view of the wrong class raises ClassCastException
      // here instead of producing null.
      ActionLayout1 acl2 = ViewBindings.findChildViewById(rootView, id);
      if (acl2 == null) {
        break missingId;
      }

      id = R.id.al_code;
      TextView alCode = ViewBindings.findChildViewById(rootView, id);
      if (alCode == null) {
        break missingId;
      }

      id = R.id.all_order;
      LinearLayout allOrder = ViewBindings.findChildViewById(rootView, id);
      if (allOrder == null) {
        break missingId;
      }

      id = R.id.banner;
      Banner banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.bg;
      LinearLayout bg = ViewBindings.findChildViewById(rootView, id);
      if (bg == null) {
        break missingId;
      }

      id = R.id.btn_activities;
      TextView btnActivities = ViewBindings.findChildViewById(rootView, id);
      if (btnActivities == null) {
        break missingId;
      }

      id = R.id.content_one;
      TextView contentOne = ViewBindings.findChildViewById(rootView, id);
      if (contentOne == null) {
        break missingId;
      }

      id = R.id.content_two;
      TextView contentTwo = ViewBindings.findChildViewById(rootView, id);
      if (contentTwo == null) {
        break missingId;
      }

      id = R.id.drag;
      RelativeLayout drag = ViewBindings.findChildViewById(rootView, id);
      if (drag == null) {
        break missingId;
      }

      id = R.id.go_drag;
      TextView goDrag = ViewBindings.findChildViewById(rootView, id);
      if (goDrag == null) {
        break missingId;
      }

      id = R.id.gohtml;
      LinearLayout gohtml = ViewBindings.findChildViewById(rootView, id);
      if (gohtml == null) {
        break missingId;
      }

      id = R.id.home_head_portrait;
      ImageView homeHeadPortrait = ViewBindings.findChildViewById(rootView, id);
      if (homeHeadPortrait == null) {
        break missingId;
      }

      id = R.id.home_patient;
      RelativeLayout homePatient = ViewBindings.findChildViewById(rootView, id);
      if (homePatient == null) {
        break missingId;
      }

      id = R.id.img;
      ImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.l1;
      LinearLayout l1 = ViewBindings.findChildViewById(rootView, id);
      if (l1 == null) {
        break missingId;
      }

      id = R.id.l2;
      LinearLayout l2 = ViewBindings.findChildViewById(rootView, id);
      if (l2 == null) {
        break missingId;
      }

      id = R.id.l3;
      LinearLayout l3 = ViewBindings.findChildViewById(rootView, id);
      if (l3 == null) {
        break missingId;
      }

      id = R.id.l4;
      LinearLayout l4 = ViewBindings.findChildViewById(rootView, id);
      if (l4 == null) {
        break missingId;
      }

      id = R.id.linner_home_record;
      RelativeLayout linnerHomeRecord = ViewBindings.findChildViewById(rootView, id);
      if (linnerHomeRecord == null) {
        break missingId;
      }

      id = R.id.ll_baogao;
      RelativeLayout llBaogao = ViewBindings.findChildViewById(rootView, id);
      if (llBaogao == null) {
        break missingId;
      }

      id = R.id.ll_name;
      LinearLayout llName = ViewBindings.findChildViewById(rootView, id);
      if (llName == null) {
        break missingId;
      }

      id = R.id.my_inquisition;
      RelativeLayout myInquisition = ViewBindings.findChildViewById(rootView, id);
      if (myInquisition == null) {
        break missingId;
      }

      // The id my_prvivate_doctor is used as written, and the field name myPrvivateDoctor follows
      // it, so layout and field must keep the same spelling.
      id = R.id.my_prvivate_doctor;
      RelativeLayout myPrvivateDoctor = ViewBindings.findChildViewById(rootView, id);
      if (myPrvivateDoctor == null) {
        break missingId;
      }

      id = R.id.my_scale_checking;
      RelativeLayout myScaleChecking = ViewBindings.findChildViewById(rootView, id);
      if (myScaleChecking == null) {
        break missingId;
      }

      id = R.id.my_single_interrogation;
      RelativeLayout mySingleInterrogation = ViewBindings.findChildViewById(rootView, id);
      if (mySingleInterrogation == null) {
        break missingId;
      }

      id = R.id.r2;
      RelativeLayout r2 = ViewBindings.findChildViewById(rootView, id);
      if (r2 == null) {
        break missingId;
      }

      id = R.id.r3;
      RelativeLayout r3 = ViewBindings.findChildViewById(rootView, id);
      if (r3 == null) {
        break missingId;
      }

      id = R.id.r4;
      RelativeLayout r4 = ViewBindings.findChildViewById(rootView, id);
      if (r4 == null) {
        break missingId;
      }

      // The id rVideo is already camel case, so unlike snake-case ids such as rl_comment its field
      // name is identical to the id.
      id = R.id.rVideo;
      RecyclerView rVideo = ViewBindings.findChildViewById(rootView, id);
      if (rVideo == null) {
        break missingId;
      }

      id = R.id.rc;
      RecyclerView rc = ViewBindings.findChildViewById(rootView, id);
      if (rc == null) {
        break missingId;
      }

      id = R.id.remote;
      RelativeLayout remote = ViewBindings.findChildViewById(rootView, id);
      if (remote == null) {
        break missingId;
      }

      id = R.id.rl;
      RelativeLayout rl = ViewBindings.findChildViewById(rootView, id);
      if (rl == null) {
        break missingId;
      }

      id = R.id.rl_comment;
      RelativeLayout rlComment = ViewBindings.findChildViewById(rootView, id);
      if (rlComment == null) {
        break missingId;
      }

      id = R.id.rl_show;
      ShapeFrameLayout rlShow = ViewBindings.findChildViewById(rootView, id);
      if (rlShow == null) {
        break missingId;
      }

      id = R.id.rl_vip;
      RelativeLayout rlVip = ViewBindings.findChildViewById(rootView, id);
      if (rlVip == null) {
        break missingId;
      }

      id = R.id.role;
      ImageView role = ViewBindings.findChildViewById(rootView, id);
      if (role == null) {
        break missingId;
      }

      id = R.id.smartRefreshLayout;
      SmartRefreshLayout smartRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (smartRefreshLayout == null) {
        break missingId;
      }

      id = R.id.start;
      TextView start = ViewBindings.findChildViewById(rootView, id);
      if (start == null) {
        break missingId;
      }

      id = R.id.state;
      TextView state = ViewBindings.findChildViewById(rootView, id);
      if (state == null) {
        break missingId;
      }

      id = R.id.t1;
      TextView t1 = ViewBindings.findChildViewById(rootView, id);
      if (t1 == null) {
        break missingId;
      }

      id = R.id.t2;
      TextView t2 = ViewBindings.findChildViewById(rootView, id);
      if (t2 == null) {
        break missingId;
      }

      id = R.id.t3;
      TextView t3 = ViewBindings.findChildViewById(rootView, id);
      if (t3 == null) {
        break missingId;
      }

      id = R.id.t4;
      TextView t4 = ViewBindings.findChildViewById(rootView, id);
      if (t4 == null) {
        break missingId;
      }

      id = R.id.topl;
      TextView topl = ViewBindings.findChildViewById(rootView, id);
      if (topl == null) {
        break missingId;
      }

      id = R.id.tt;
      TextView tt = ViewBindings.findChildViewById(rootView, id);
      if (tt == null) {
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

      id = R.id.tv3;
      TextView tv3 = ViewBindings.findChildViewById(rootView, id);
      if (tv3 == null) {
        break missingId;
      }

      id = R.id.tv4;
      TextView tv4 = ViewBindings.findChildViewById(rootView, id);
      if (tv4 == null) {
        break missingId;
      }

      id = R.id.tv5;
      TextView tv5 = ViewBindings.findChildViewById(rootView, id);
      if (tv5 == null) {
        break missingId;
      }

      id = R.id.tv6;
      TextView tv6 = ViewBindings.findChildViewById(rootView, id);
      if (tv6 == null) {
        break missingId;
      }

      id = R.id.tv7;
      TextView tv7 = ViewBindings.findChildViewById(rootView, id);
      if (tv7 == null) {
        break missingId;
      }

      id = R.id.tv8;
      TextView tv8 = ViewBindings.findChildViewById(rootView, id);
      if (tv8 == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_unit;
      TextView tvUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvUnit == null) {
        break missingId;
      }

      id = R.id.tv_work;
      TextView tvWork = ViewBindings.findChildViewById(rootView, id);
      if (tvWork == null) {
        break missingId;
      }

      id = R.id.video;
      ShapeLinearLayout video = ViewBindings.findChildViewById(rootView, id);
      if (video == null) {
        break missingId;
      }

      // Last of the fifty-eight checks; passing it means every local above is non-null.
      id = R.id.vip;
      TextView vip = ViewBindings.findChildViewById(rootView, id);
      if (vip == null) {
        break missingId;
      }

      // The lookups above do not check the root's type. If the root passed in is another kind of
      // view, this cast throws ClassCastException even though every child was found.
      return new FragmentHomeBinding((RelativeLayout) rootView, acl2, alCode, allOrder, banner, bg,
          btnActivities, contentOne, contentTwo, drag, goDrag, gohtml, homeHeadPortrait,
          homePatient, img, l1, l2, l3, l4, linnerHomeRecord, llBaogao, llName, myInquisition,
          myPrvivateDoctor, myScaleChecking, mySingleInterrogation, r2, r3, r4, rVideo, rc, remote,
          rl, rlComment, rlShow, rlVip, role, smartRefreshLayout, start, state, t1, t2, t3, t4,
          topl, tt, tv1, tv2, tv3, tv4, tv5, tv6, tv7, tv8, tvName, tvUnit, tvWork, video, vip);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full
    // package:type/entry name; for example, a failed tv5 lookup gives a name ending in id/tv5.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException with the exact id name in the message. No binding is
    // returned, and nothing found earlier in the pass is kept.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
