/*
 * Gives typed, non-null references to the views of the activity_create_prescription layout, so
 * callers can reach them without doing their own lookups. Either inflate overload inflates the
 * layout, optionally adds it to a parent, and hands the root to bind. bind can also be called
 * directly on a root view built elsewhere. bind looks up each required child by ID in a fixed
 * order and builds an instance only when every one is found; otherwise it throws on the first
 * missing ID. After construction an instance holds no mutable state, because each field is final
 * and set once.
 */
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
import com.selvovel.healthlittle.widget.LabelsView;
import com.selvovel.healthlittle.widget.titlebar.TitleBarLayout;

@SuppressWarnings("all")
public final class ActivityCreatePrescriptionBinding implements ViewBinding {
  /**
   * Top-level view of the layout, returned by getRoot; it is typed LinearLayout because bind casts
   * whatever root it receives to that class.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field holds the view found under the matching R.id in bind. findChildViewById
   * returns a generic type, so each assignment in bind inserts a cast. If the layout declares a
   * different view class under one of these IDs, bind fails with ClassCastException instead of the
   * missing-view exception.
   */
  @NonNull
  public final RelativeLayout addDrug;

  @NonNull
  public final LinearLayout addLab;

  @NonNull
  public final LinearLayout addLabs;

  @NonNull
  public final TextView close;

  @NonNull
  public final TextView closeContent;

  @NonNull
  public final ImageView es1;

  @NonNull
  public final ImageView es2;

  @NonNull
  public final ImageView es3;

  @NonNull
  public final TextView freeStr;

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

  /**
   * labs is typed with a class from the app's widget package, so the cast in bind requires the
   * layout to declare that class, or a subclass, under labs.
   */
  @NonNull
  public final LabelsView labs;

  @NonNull
  public final LinearLayout llBottomLayout;

  @NonNull
  public final LinearLayout llDesc;

  @NonNull
  public final LinearLayout llNoEdit;

  @NonNull
  public final LinearLayout llServicePrice;

  @NonNull
  public final LinearLayout llYesEdit;

  @NonNull
  public final LinearLayout prescriptionTypeContentEdit;

  @NonNull
  public final TextView prescriptionTypeContentNormal;

  @NonNull
  public final LinearLayout prescriptionTypeEdit;

  @NonNull
  public final TextView prescriptionTypeTitleNormal;

  /**
   * This class never sets an adapter or layout manager on rcList, so the caller must supply them
   * before the list shows any items.
   */
  @NonNull
  public final RecyclerView rcList;

  @NonNull
  public final RelativeLayout rl1;

  @NonNull
  public final RelativeLayout rl2;

  @NonNull
  public final RelativeLayout rl3;

  @NonNull
  public final RelativeLayout rlAdd;

  @NonNull
  public final RelativeLayout rlClose;

  @NonNull
  public final RelativeLayout rlDel;

  @NonNull
  public final RelativeLayout rlShow;

  @NonNull
  public final RelativeLayout rlZj;

  @NonNull
  public final RelativeLayout rpHistory;

  @NonNull
  public final TextView save;

  @NonNull
  public final TextView servicePrice;

  @NonNull
  public final RelativeLayout serviceRl;

  @NonNull
  public final TextView show;

  @NonNull
  public final TextView showContent;

  @NonNull
  public final TextView sub;

  @NonNull
  public final TextView submit;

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
  public final TitleBarLayout titleBar;

  @NonNull
  public final TextView totalPrice;

  @NonNull
  public final TextView tvAllPrice;

  /**
   * tvChatNum and tvJinPrice are typed EditText rather than TextView. EditText extends TextView
   * and not the reverse, so a layout that declares a plain TextView under either ID fails the cast
   * in bind.
   */
  @NonNull
  public final EditText tvChatNum;

  @NonNull
  public final TextView tvFreight;

  @NonNull
  public final EditText tvJinPrice;

  @NonNull
  public final TextView tvService;

  @NonNull
  public final TextView tvv1;

  @NonNull
  public final TextView tvv2;

  @NonNull
  public final TextView tvv3;

  /**
   * Stores references only and performs no checks, because validation happens in bind before the
   * call. Many parameters share a type, so swapping two TextView arguments in bind's call would
   * still compile yet wire fields to the wrong views. The argument order there must follow this
   * parameter list.
   */
  private ActivityCreatePrescriptionBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout addDrug, @NonNull LinearLayout addLab, @NonNull LinearLayout addLabs,
      @NonNull TextView close, @NonNull TextView closeContent, @NonNull ImageView es1,
      @NonNull ImageView es2, @NonNull ImageView es3, @NonNull TextView freeStr,
      @NonNull LinearLayout images, @NonNull LinearLayout imagesItem2, @NonNull ImageView iv1,
      @NonNull ImageView iv2, @NonNull ImageView iv3, @NonNull ImageView iv4, @NonNull ImageView iv5,
      @NonNull ImageView iv6, @NonNull ImageView iv7, @NonNull ImageView iv8, @NonNull ImageView iv9,
      @NonNull LabelsView labs, @NonNull LinearLayout llBottomLayout, @NonNull LinearLayout llDesc,
      @NonNull LinearLayout llNoEdit, @NonNull LinearLayout llServicePrice,
      @NonNull LinearLayout llYesEdit, @NonNull LinearLayout prescriptionTypeContentEdit,
      @NonNull TextView prescriptionTypeContentNormal,
      @NonNull LinearLayout prescriptionTypeEdit,
      @NonNull TextView prescriptionTypeTitleNormal, @NonNull RecyclerView rcList,
      @NonNull RelativeLayout rl1, @NonNull RelativeLayout rl2, @NonNull RelativeLayout rl3,
      @NonNull RelativeLayout rlAdd, @NonNull RelativeLayout rlClose, @NonNull RelativeLayout rlDel,
      @NonNull RelativeLayout rlShow, @NonNull RelativeLayout rlZj,
      @NonNull RelativeLayout rpHistory, @NonNull TextView save, @NonNull TextView servicePrice,
      @NonNull RelativeLayout serviceRl, @NonNull TextView show, @NonNull TextView showContent,
      @NonNull TextView sub, @NonNull TextView submit, @NonNull TextView title1,
      @NonNull TextView title2, @NonNull TextView title3, @NonNull TextView title4,
      @NonNull TextView title5, @NonNull TitleBarLayout titleBar, @NonNull TextView totalPrice,
      @NonNull TextView tvAllPrice, @NonNull EditText tvChatNum, @NonNull TextView tvFreight,
      @NonNull EditText tvJinPrice, @NonNull TextView tvService, @NonNull TextView tvv1,
      @NonNull TextView tvv2, @NonNull TextView tvv3) {
    this.rootView = rootView;
    this.addDrug = addDrug;
    this.addLab = addLab;
    this.addLabs = addLabs;
    this.close = close;
    this.closeContent = closeContent;
    this.es1 = es1;
    this.es2 = es2;
    this.es3 = es3;
    this.freeStr = freeStr;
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
    this.labs = labs;
    this.llBottomLayout = llBottomLayout;
    this.llDesc = llDesc;
    this.llNoEdit = llNoEdit;
    this.llServicePrice = llServicePrice;
    this.llYesEdit = llYesEdit;
    this.prescriptionTypeContentEdit = prescriptionTypeContentEdit;
    this.prescriptionTypeContentNormal = prescriptionTypeContentNormal;
    this.prescriptionTypeEdit = prescriptionTypeEdit;
    this.prescriptionTypeTitleNormal = prescriptionTypeTitleNormal;
    this.rcList = rcList;
    this.rl1 = rl1;
    this.rl2 = rl2;
    this.rl3 = rl3;
    this.rlAdd = rlAdd;
    this.rlClose = rlClose;
    this.rlDel = rlDel;
    this.rlShow = rlShow;
    this.rlZj = rlZj;
    this.rpHistory = rpHistory;
    this.save = save;
    this.servicePrice = servicePrice;
    this.serviceRl = serviceRl;
    this.show = show;
    this.showContent = showContent;
    this.sub = sub;
    this.submit = submit;
    this.title1 = title1;
    this.title2 = title2;
    this.title3 = title3;
    this.title4 = title4;
    this.title5 = title5;
    this.titleBar = titleBar;
    this.totalPrice = totalPrice;
    this.tvAllPrice = tvAllPrice;
    this.tvChatNum = tvChatNum;
    this.tvFreight = tvFreight;
    this.tvJinPrice = tvJinPrice;
    this.tvService = tvService;
    this.tvv1 = tvv1;
    this.tvv2 = tvv2;
    this.tvv3 = tvv3;
  }

  /**
   * Returns the same LinearLayout that was passed to bind. Every public field is a view found
   * inside it, so this is the view to place on screen.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent the inflater cannot build LayoutParams for the root, so the root's layout_
   * attributes from the XML are dropped.
   */
  @NonNull
  public static ActivityCreatePrescriptionBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with attachToParent false, so the null parent never reaches addView.
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: parent must be non-null when attachToParent is true, otherwise addView throws
   * NullPointerException.
   */
  @NonNull
  public static ActivityCreatePrescriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with a parent but with attach set to false lets the inflater build the root's
    // LayoutParams from the parent. It still returns the inflated root; passing true would make
    // inflate return the parent instead.
    View root = inflater.inflate(R.layout.activity_create_prescription, parent, false);
    // The root is added before bind runs, so if bind then throws, the root stays attached to
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind searches only the tree under the inflated root, so lookups give the same result whether
    // or not the root was attached.
    return bind(root);
  }

  /**
   * Works on any view tree that contains these IDs, not only one inflated here. Each call builds a
   * new instance, so calling it twice on the same tree gives two bindings that point at the same
   * view objects.
   */
  @NonNull
  public static ActivityCreatePrescriptionBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first one missing is reported by its ID.
    int id;
    // Every lookup writes its ID to id before searching. When a null breaks out of the labeled
    // block, id therefore holds the missing ID, and control skips the return and goes to the error
    // path. Example: if add_drug is found but add_lab is not, id equals R.id.add_lab at the break
    // and the exception names add_lab.
    missingId: {
      id = R.id.add_drug;
      RelativeLayout addDrug = ViewBindings.findChildViewById(rootView, id);
      if (addDrug == null) {
        break missingId;
      }

      // The lookup order decides which ID is reported when several views are missing. Only the
      // earliest one in this sequence appears in the message, and the lookups after it are never
      // run.
      id = R.id.add_lab;
      LinearLayout addLab = ViewBindings.findChildViewById(rootView, id);
      if (addLab == null) {
        break missingId;
      }

      id = R.id.add_labs;
      LinearLayout addLabs = ViewBindings.findChildViewById(rootView, id);
      if (addLabs == null) {
        break missingId;
      }

      id = R.id.close;
      TextView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.close_content;
      TextView closeContent = ViewBindings.findChildViewById(rootView, id);
      if (closeContent == null) {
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

      id = R.id.free_str;
      TextView freeStr = ViewBindings.findChildViewById(rootView, id);
      if (freeStr == null) {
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

      id = R.id.labs;
      LabelsView labs = ViewBindings.findChildViewById(rootView, id);
      if (labs == null) {
        break missingId;
      }

      id = R.id.ll_bottom_layout;
      LinearLayout llBottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (llBottomLayout == null) {
        break missingId;
      }

      id = R.id.ll_desc;
      LinearLayout llDesc = ViewBindings.findChildViewById(rootView, id);
      if (llDesc == null) {
        break missingId;
      }

      id = R.id.ll_no_edit;
      LinearLayout llNoEdit = ViewBindings.findChildViewById(rootView, id);
      if (llNoEdit == null) {
        break missingId;
      }

      id = R.id.ll_service_price;
      LinearLayout llServicePrice = ViewBindings.findChildViewById(rootView, id);
      if (llServicePrice == null) {
        break missingId;
      }

      id = R.id.ll_yes_edit;
      LinearLayout llYesEdit = ViewBindings.findChildViewById(rootView, id);
      if (llYesEdit == null) {
        break missingId;
      }

      id = R.id.prescription_type_content_edit;
      LinearLayout prescriptionTypeContentEdit = ViewBindings.findChildViewById(rootView, id);
      if (prescriptionTypeContentEdit == null) {
        break missingId;
      }

      id = R.id.prescription_type_content_normal;
      TextView prescriptionTypeContentNormal = ViewBindings.findChildViewById(rootView, id);
      if (prescriptionTypeContentNormal == null) {
        break missingId;
      }

      id = R.id.prescription_type_edit;
      LinearLayout prescriptionTypeEdit = ViewBindings.findChildViewById(rootView, id);
      if (prescriptionTypeEdit == null) {
        break missingId;
      }

      id = R.id.prescription_type_title_normal;
      TextView prescriptionTypeTitleNormal = ViewBindings.findChildViewById(rootView, id);
      if (prescriptionTypeTitleNormal == null) {
        break missingId;
      }

      id = R.id.rc_list;
      RecyclerView rcList = ViewBindings.findChildViewById(rootView, id);
      if (rcList == null) {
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

      id = R.id.rl_add;
      RelativeLayout rlAdd = ViewBindings.findChildViewById(rootView, id);
      if (rlAdd == null) {
        break missingId;
      }

      id = R.id.rl_close;
      RelativeLayout rlClose = ViewBindings.findChildViewById(rootView, id);
      if (rlClose == null) {
        break missingId;
      }

      id = R.id.rl_del;
      RelativeLayout rlDel = ViewBindings.findChildViewById(rootView, id);
      if (rlDel == null) {
        break missingId;
      }

      id = R.id.rl_show;
      RelativeLayout rlShow = ViewBindings.findChildViewById(rootView, id);
      if (rlShow == null) {
        break missingId;
      }

      id = R.id.rl_zj;
      RelativeLayout rlZj = ViewBindings.findChildViewById(rootView, id);
      if (rlZj == null) {
        break missingId;
      }

      id = R.id.rp_history;
      RelativeLayout rpHistory = ViewBindings.findChildViewById(rootView, id);
      if (rpHistory == null) {
        break missingId;
      }

      id = R.id.save;
      TextView save = ViewBindings.findChildViewById(rootView, id);
      if (save == null) {
        break missingId;
      }

      id = R.id.service_price;
      TextView servicePrice = ViewBindings.findChildViewById(rootView, id);
      if (servicePrice == null) {
        break missingId;
      }

      id = R.id.service_rl;
      RelativeLayout serviceRl = ViewBindings.findChildViewById(rootView, id);
      if (serviceRl == null) {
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

      id = R.id.sub;
      TextView sub = ViewBindings.findChildViewById(rootView, id);
      if (sub == null) {
        break missingId;
      }

      id = R.id.submit;
      TextView submit = ViewBindings.findChildViewById(rootView, id);
      if (submit == null) {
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

      // As with labs, this cast targets a class from the app's widget package, so a different view
      // class under title_bar fails here with ClassCastException.
      id = R.id.title_bar;
      TitleBarLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.total_price;
      TextView totalPrice = ViewBindings.findChildViewById(rootView, id);
      if (totalPrice == null) {
        break missingId;
      }

      id = R.id.tv_all_price;
      TextView tvAllPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvAllPrice == null) {
        break missingId;
      }

      // The result is assigned to EditText, so a plain TextView under tv_chat_num fails the
      // implicit cast here rather than yielding null.
      id = R.id.tv_chat_num;
      EditText tvChatNum = ViewBindings.findChildViewById(rootView, id);
      if (tvChatNum == null) {
        break missingId;
      }

      id = R.id.tv_freight;
      TextView tvFreight = ViewBindings.findChildViewById(rootView, id);
      if (tvFreight == null) {
        break missingId;
      }

      id = R.id.tv_jin_price;
      EditText tvJinPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvJinPrice == null) {
        break missingId;
      }

      id = R.id.tv_service;
      TextView tvService = ViewBindings.findChildViewById(rootView, id);
      if (tvService == null) {
        break missingId;
      }

      id = R.id.tvv1;
      TextView tvv1 = ViewBindings.findChildViewById(rootView, id);
      if (tvv1 == null) {
        break missingId;
      }

      id = R.id.tvv2;
      TextView tvv2 = ViewBindings.findChildViewById(rootView, id);
      if (tvv2 == null) {
        break missingId;
      }

      // Last check: reaching the return below means every lookup above returned a non-null view.
      id = R.id.tvv3;
      TextView tvv3 = ViewBindings.findChildViewById(rootView, id);
      if (tvv3 == null) {
        break missingId;
      }

      // The root cast runs only after all child lookups succeed. A tree whose children are all
      // present but whose root is not a LinearLayout therefore throws ClassCastException here, not
      // the missing-view exception. The arguments must stay in the constructor's parameter order.
      return new ActivityCreatePrescriptionBinding((LinearLayout) rootView, addDrug, addLab,
          addLabs, close, closeContent, es1, es2, es3, freeStr, images, imagesItem2, iv1, iv2, iv3,
          iv4, iv5, iv6, iv7, iv8, iv9, labs, llBottomLayout, llDesc, llNoEdit, llServicePrice,
          llYesEdit, prescriptionTypeContentEdit, prescriptionTypeContentNormal,
          prescriptionTypeEdit, prescriptionTypeTitleNormal, rcList, rl1, rl2, rl3, rlAdd, rlClose,
          rlDel, rlShow, rlZj, rpHistory, save, servicePrice, serviceRl, show, showContent, sub,
          submit, title1, title2, title3, title4, title5, titleBar, totalPrice, tvAllPrice,
          tvChatNum, tvFreight, tvJinPrice, tvService, tvv1, tvv2, tvv3);
    }
    // getResourceName gives the package-qualified name, for example
    // com.selvovel.healthlittle:id/add_drug, which is easier to trace than the raw integer ID.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here keeps the @NonNull return contract: bind either returns a fully wired binding
    // or fails. The String missingId is distinct from the label of the same name, since Java keeps
    // labels and variables apart. A typical message is Missing required view with ID:
    // com.selvovel.healthlittle:id/add_lab.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
