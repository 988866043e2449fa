/*
 * Binds the message_adapter_userinfo_not layout to an object that holds typed references to its
 * LinearLayout root and 22 required child views. Both inflate overloads build the view tree from
 * that layout and pass it to bind. bind looks up every child by id and then either constructs the
 * binding or throws, naming the first id it could not find. A caller that already holds an
 * inflated tree can call bind directly. After construction the object only holds references, and
 * all reading and changing of view contents goes through its public fields.
 */
package com.selvovel.healthlittle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.view.ShapeTextView;
import com.selvovel.healthlittle.R;

/**
 * Every field is final and is set once by the private constructor, so each inflated tree needs its
 * own instance.
 */
public final class MessageAdapterUserinfoNotBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView allergy;

  @NonNull
  public final TextView beiyun;

  @NonNull
  public final TextView btn;

  @NonNull
  public final TextView desc;

  @NonNull
  public final LinearLayout imagesItem2;

  /**
   * iv1 to iv9 are nine separate fields rather than an array, so code that walks the images has to
   * name each field in turn.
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
  public final TextView liverKidney;

  @NonNull
  public final FrameLayout llBeiyun;

  @NonNull
  public final LinearLayout llImages;

  @NonNull
  public final TextView past;

  @NonNull
  public final TextView patientName;

  @NonNull
  public final TextView real;

  /**
   * Unlike the other text fields this is a ShapeTextView, so the lookup in bind only succeeds if
   * the layout declares the tip view with that class.
   */
  @NonNull
  public final ShapeTextView tip;

  @NonNull
  public final TextView tvImg;

  private MessageAdapterUserinfoNotBinding(@NonNull LinearLayout rootView,
      @NonNull TextView allergy, @NonNull TextView beiyun, @NonNull TextView btn,
      @NonNull TextView desc, @NonNull LinearLayout imagesItem2, @NonNull ImageView iv1,
      @NonNull ImageView iv2, @NonNull ImageView iv3, @NonNull ImageView iv4,
      @NonNull ImageView iv5, @NonNull ImageView iv6, @NonNull ImageView iv7,
      @NonNull ImageView iv8, @NonNull ImageView iv9, @NonNull TextView liverKidney,
      @NonNull FrameLayout llBeiyun, @NonNull LinearLayout llImages, @NonNull TextView past,
      @NonNull TextView patientName, @NonNull TextView real, @NonNull ShapeTextView tip,
      @NonNull TextView tvImg) {
    this.rootView = rootView;
    this.allergy = allergy;
    this.beiyun = beiyun;
    this.btn = btn;
    this.desc = desc;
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
    this.liverKidney = liverKidney;
    this.llBeiyun = llBeiyun;
    this.llImages = llImages;
    this.past = past;
    this.patientName = patientName;
    this.real = real;
    this.tip = tip;
    this.tvImg = tvImg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // This is the same view object bind received, cast to LinearLayout there.
    return rootView;
  }

  @NonNull
  public static MessageAdapterUserinfoNotBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no LayoutParams generated from a container, and it is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageAdapterUserinfoNotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false so the inflater can build LayoutParams suited
    // to the parent's type without adding the view. Attaching is done separately below, and only
    // on request. If attachToParent is true and parent is null, addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.message_adapter_userinfo_not, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageAdapterUserinfoNotBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run in alphabetical order of id name. That order decides which id is reported: if
      // both iv3 and tip are absent, the message names only iv3.
      id = R.id.allergy;
      // findChildViewById searches the children of rootView rather than rootView itself. Its
      // result type is taken from the variable, so a view with this id but a different class fails
      // with ClassCastException at this assignment.
      TextView allergy = ViewBindings.findChildViewById(rootView, id);
      if (allergy == null) {
        break missingId;
      }

      id = R.id.beiyun;
      TextView beiyun = ViewBindings.findChildViewById(rootView, id);
      if (beiyun == null) {
        break missingId;
      }

      id = R.id.btn;
      TextView btn = ViewBindings.findChildViewById(rootView, id);
      if (btn == null) {
        break missingId;
      }

      id = R.id.desc;
      TextView desc = ViewBindings.findChildViewById(rootView, id);
      if (desc == null) {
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

      id = R.id.liver_kidney;
      TextView liverKidney = ViewBindings.findChildViewById(rootView, id);
      if (liverKidney == null) {
        break missingId;
      }

      id = R.id.ll_beiyun;
      FrameLayout llBeiyun = ViewBindings.findChildViewById(rootView, id);
      if (llBeiyun == null) {
        break missingId;
      }

      id = R.id.ll_images;
      LinearLayout llImages = ViewBindings.findChildViewById(rootView, id);
      if (llImages == null) {
        break missingId;
      }

      id = R.id.past;
      TextView past = ViewBindings.findChildViewById(rootView, id);
      if (past == null) {
        break missingId;
      }

      id = R.id.patient_name;
      TextView patientName = ViewBindings.findChildViewById(rootView, id);
      if (patientName == null) {
        break missingId;
      }

      id = R.id.real;
      TextView real = ViewBindings.findChildViewById(rootView, id);
      if (real == null) {
        break missingId;
      }

      id = R.id.tip;
      ShapeTextView tip = ViewBindings.findChildViewById(rootView, id);
      if (tip == null) {
        break missingId;
      }

      id = R.id.tv_img;
      TextView tvImg = ViewBindings.findChildViewById(rootView, id);
      if (tvImg == null) {
        break missingId;
      }

      // The cast runs only after every child was found. It throws ClassCastException if the root
      // of the passed tree is not a LinearLayout.
      return new MessageAdapterUserinfoNotBinding((LinearLayout) rootView, allergy, beiyun, btn,
          desc, imagesItem2, iv1, iv2, iv3, iv4, iv5, iv6, iv7, iv8, iv9, liverKidney, llBeiyun,
          llImages, past, patientName, real, tip, tvImg);
    }
    // getResourceName turns the numeric id left by the labeled break into its full resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is raised as NullPointerException even though nothing was dereferenced, so a
    // catch for any other exception type will not see it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
