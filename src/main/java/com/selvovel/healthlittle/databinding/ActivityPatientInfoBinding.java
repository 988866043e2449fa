/*
 * Connects the activity_patient_info layout to typed, non-null fields for its thirty-one required
 * views. inflate produces the view tree and delegates to bind. bind looks up each view by ID
 * beneath the root, checking them one by one, and passes the full set to the private constructor.
 * The object holds no other state; every field points into the one tree it was bound from and is
 * never reassigned. A missing view makes bind throw, naming the first absent ID.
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

import com.hjq.shape.view.ShapeTextView;
import com.selvovel.healthlittle.R;
import com.selvovel.healthlittle.widget.titlebar.TitleBarLayout;

/**
 * Exposes the layout root through getRoot as the ViewBinding interface requires; all other views
 * are reached through the public fields.
 */
public final class ActivityPatientInfoBinding implements ViewBinding {
  /**
   * bind casts its argument to LinearLayout, so this type must match the layout's root element.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView age;

  @NonNull
  public final TextView allergy;

  @NonNull
  public final TextView allergyDesc;

  @NonNull
  public final TextView beiyun;

  @NonNull
  public final TextView cardTypeMemo;

  /**
   * Typed as ShapeTextView, not TextView. The view with ID description must be that class or a
   * subclass, or the cast in bind throws ClassCastException.
   */
  @NonNull
  public final ShapeTextView description;

  @NonNull
  public final TextView disease;

  @NonNull
  public final LinearLayout images;

  @NonNull
  public final LinearLayout imagesItem2;

  /**
   * Each of iv1 to iv9 is required on its own; a layout that drops any one of them makes bind
   * throw even when the rest are present.
   */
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
  public final TextView kidney;

  @NonNull
  public final TextView liver;

  @NonNull
  public final LinearLayout llAllergy;

  @NonNull
  public final LinearLayout llPast;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView past;

  @NonNull
  public final TextView pastDesc;

  @NonNull
  public final TextView patientBt;

  @NonNull
  public final RelativeLayout rlBeiyun;

  @NonNull
  public final TextView sex;

  @NonNull
  public final TitleBarLayout titleBar;

  @NonNull
  public final TextView unDisease;

  @NonNull
  public final TextView weight;

  /**
   * Only bind calls this private constructor, so every argument has already passed its null check;
   * it assigns without further validation.
   */
  private ActivityPatientInfoBinding(@NonNull LinearLayout rootView, @NonNull TextView age,
      @NonNull TextView allergy, @NonNull TextView allergyDesc, @NonNull TextView beiyun,
      @NonNull TextView cardTypeMemo, @NonNull ShapeTextView description, @NonNull TextView disease,
      @NonNull LinearLayout images, @NonNull LinearLayout imagesItem2, @NonNull ImageView iv1,
      @NonNull ImageView iv2, @NonNull ImageView iv3, @NonNull ImageView iv4, @NonNull ImageView iv5,
      @NonNull ImageView iv6, @NonNull ImageView iv7, @NonNull ImageView iv8,
      @NonNull ImageView iv9, @NonNull TextView kidney, @NonNull TextView liver,
      @NonNull LinearLayout llAllergy, @NonNull LinearLayout llPast, @NonNull TextView name,
      @NonNull TextView past, @NonNull TextView pastDesc, @NonNull TextView patientBt,
      @NonNull RelativeLayout rlBeiyun, @NonNull TextView sex, @NonNull TitleBarLayout titleBar,
      @NonNull TextView unDisease, @NonNull TextView weight) {
    this.rootView = rootView;
    this.age = age;
    this.allergy = allergy;
    this.allergyDesc = allergyDesc;
    this.beiyun = beiyun;
    this.cardTypeMemo = cardTypeMemo;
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
    this.kidney = kidney;
    this.liver = liver;
    this.llAllergy = llAllergy;
    this.llPast = llPast;
    this.name = name;
    this.past = past;
    this.pastDesc = pastDesc;
    this.patientBt = patientBt;
    this.rlBeiyun = rlBeiyun;
    this.sex = sex;
    this.titleBar = titleBar;
    this.unDisease = unDisease;
    this.weight = weight;
  }

  /**
   * Returns the root given to bind, letting callers attach or display the whole tree, for example
   * via setContentView.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attaching. The root is then returned without LayoutParams
   * from any container, so its XML layout_ attributes are dropped.
   */
  @NonNull
  public static ActivityPatientInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPatientInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater's return value as the layout root itself, which bind needs.
    // parent, if non-null, is still used to build the root's LayoutParams.
    View root = inflater.inflate(R.layout.activity_patient_info, parent, false);
    // Manual attach: a true flag with a null parent throws NullPointerException on this call
    // rather than being ignored.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Can be called directly on a tree inflated elsewhere; it neither inflates nor attaches
   * anything.
   */
  @NonNull
  public static ActivityPatientInfoBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; on the first miss, id holds the missing view's ID.
    int id;
    // Leaving this block by break skips the return at its end, so control reaches the exception
    // only after a failed lookup.
    missingId: {
      // Order matters for reporting: checks follow the field order and stop at the first null.
      // With age present but allergy absent, id is R.id.allergy at the break and later views are
      // never looked up.
      id = R.id.age;
      // The generic return is cast to the local variable's type, so a matching ID on a view of
      // another class throws ClassCastException here.
      TextView age = ViewBindings.findChildViewById(rootView, id);
      if (age == null) {
        break missingId;
      }

      id = R.id.allergy;
      TextView allergy = ViewBindings.findChildViewById(rootView, id);
      if (allergy == null) {
        break missingId;
      }

      // Snake-case IDs map to camelCase fields: allergy_desc feeds allergyDesc, and the same holds
      // for images_item2, ll_allergy and the rest.
      id = R.id.allergy_desc;
      TextView allergyDesc = ViewBindings.findChildViewById(rootView, id);
      if (allergyDesc == null) {
        break missingId;
      }

      id = R.id.beiyun;
      TextView beiyun = ViewBindings.findChildViewById(rootView, id);
      if (beiyun == null) {
        break missingId;
      }

      id = R.id.card_type_memo;
      TextView cardTypeMemo = ViewBindings.findChildViewById(rootView, id);
      if (cardTypeMemo == null) {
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

      id = R.id.kidney;
      TextView kidney = ViewBindings.findChildViewById(rootView, id);
      if (kidney == null) {
        break missingId;
      }

      id = R.id.liver;
      TextView liver = ViewBindings.findChildViewById(rootView, id);
      if (liver == null) {
        break missingId;
      }

      id = R.id.ll_allergy;
      LinearLayout llAllergy = ViewBindings.findChildViewById(rootView, id);
      if (llAllergy == null) {
        break missingId;
      }

      id = R.id.ll_past;
      LinearLayout llPast = ViewBindings.findChildViewById(rootView, id);
      if (llPast == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.past;
      TextView past = ViewBindings.findChildViewById(rootView, id);
      if (past == null) {
        break missingId;
      }

      id = R.id.past_desc;
      TextView pastDesc = ViewBindings.findChildViewById(rootView, id);
      if (pastDesc == null) {
        break missingId;
      }

      id = R.id.patient_bt;
      TextView patientBt = ViewBindings.findChildViewById(rootView, id);
      if (patientBt == null) {
        break missingId;
      }

      id = R.id.rl_beiyun;
      RelativeLayout rlBeiyun = ViewBindings.findChildViewById(rootView, id);
      if (rlBeiyun == null) {
        break missingId;
      }

      id = R.id.sex;
      TextView sex = ViewBindings.findChildViewById(rootView, id);
      if (sex == null) {
        break missingId;
      }

      // TitleBarLayout is the app's own widget class, so this lookup requires that exact type or a
      // subclass in the XML.
      id = R.id.title_bar;
      TitleBarLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.un_disease;
      TextView unDisease = ViewBindings.findChildViewById(rootView, id);
      if (unDisease == null) {
        break missingId;
      }

      id = R.id.weight;
      TextView weight = ViewBindings.findChildViewById(rootView, id);
      if (weight == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The arguments must line up with the
      // constructor's parameter order. With many TextViews and ImageViews in a row, a swap would
      // compile yet bind the wrong views.
      return new ActivityPatientInfoBinding((LinearLayout) rootView, age, allergy, allergyDesc,
          beiyun, cardTypeMemo, description, disease, images, imagesItem2, iv1, iv2, iv3, iv4, iv5,
          iv6, iv7, iv8, iv9, kidney, liver, llAllergy, llPast, name, past, pastDesc, patientBt,
          rlBeiyun, sex, titleBar, unDisease, weight);
    }
    // The ID left in id is the one whose lookup failed; getResourceName turns it into
    // package:type/entry text for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here keeps the @NonNull contract: no caller ever receives a binding with an absent
    // view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
