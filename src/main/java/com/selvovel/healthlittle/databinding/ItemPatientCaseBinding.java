/*
 * Holds typed references to the views of the item_patient_case layout, so callers need no lookups
 * of their own. A binding comes from inflate, which builds the layout from resources and passes
 * the new root to bind, or from bind alone on a root that already exists. bind looks up thirty
 * children by id in a fixed order and builds the binding only once every one of them is found. The
 * first missing child stops the search and raises an exception naming its resource. All references
 * are final, so a binding always describes the one view tree it was made from.
 */
package com.selvovel.healthlittle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeView;
import com.selvovel.healthlittle.R;
import com.selvovel.healthlittle.widget.ExpandableTextView;
import com.selvovel.healthlittle.widget.list.CommonNoTouchRecycler;
import com.selvovel.healthlittle.widget.list.ImageRecycler;

/**
 * Each public field points at the view whose id bind looked up for it, for example childImg for
 * R.id.child_img and tvSelf for R.id.tv_self. None of them can be null in an instance, because the
 * only constructor call comes after every null check.
 */
public final class ItemPatientCaseBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot, so it is never mixed up with the children held
   * in the public fields.
   */
  @NonNull
  private final ShapeLinearLayout rootView;

  @NonNull
  public final TextView add;

  @NonNull
  public final ImageRecycler childImg;

  @NonNull
  public final ImageRecycler childImg3;

  @NonNull
  public final TextView createTime;

  @NonNull
  public final CommonNoTouchRecycler diagnosis;

  @NonNull
  public final ImageRecycler doctorIm;

  @NonNull
  public final TextView empty1;

  @NonNull
  public final TextView empty3;

  @NonNull
  public final FrameLayout fl1;

  @NonNull
  public final FrameLayout fl2;

  @NonNull
  public final FrameLayout fl3;

  @NonNull
  public final FrameLayout fl4;

  @NonNull
  public final FrameLayout fl5;

  @NonNull
  public final ImageView ivv;

  @NonNull
  public final TextView name;

  @NonNull
  public final ShapeView oval2;

  @NonNull
  public final FrameLayout r1;

  @NonNull
  public final FrameLayout r2;

  @NonNull
  public final FrameLayout self;

  @NonNull
  public final ExpandableTextView t1;

  @NonNull
  public final TextView t2;

  @NonNull
  public final TextView tag;

  @NonNull
  public final ExpandableTextView tv1;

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
  public final ExpandableTextView tv8;

  @NonNull
  public final TextView tvSelf;

  /**
   * Private, so bind is the only way to get an instance; it stores the arguments as given and does
   * no checks of its own, relying on bind to have rejected every null.
   */
  private ItemPatientCaseBinding(@NonNull ShapeLinearLayout rootView, @NonNull TextView add,
      @NonNull ImageRecycler childImg, @NonNull ImageRecycler childImg3,
      @NonNull TextView createTime, @NonNull CommonNoTouchRecycler diagnosis,
      @NonNull ImageRecycler doctorIm, @NonNull TextView empty1, @NonNull TextView empty3,
      @NonNull FrameLayout fl1, @NonNull FrameLayout fl2, @NonNull FrameLayout fl3,
      @NonNull FrameLayout fl4, @NonNull FrameLayout fl5, @NonNull ImageView ivv,
      @NonNull TextView name, @NonNull ShapeView oval2, @NonNull FrameLayout r1,
      @NonNull FrameLayout r2, @NonNull FrameLayout self, @NonNull ExpandableTextView t1,
      @NonNull TextView t2, @NonNull TextView tag, @NonNull ExpandableTextView tv1,
      @NonNull TextView tv3, @NonNull TextView tv4, @NonNull TextView tv5, @NonNull TextView tv6,
      @NonNull TextView tv7, @NonNull ExpandableTextView tv8, @NonNull TextView tvSelf) {
    this.rootView = rootView;
    this.add = add;
    this.childImg = childImg;
    this.childImg3 = childImg3;
    this.createTime = createTime;
    this.diagnosis = diagnosis;
    this.doctorIm = doctorIm;
    this.empty1 = empty1;
    this.empty3 = empty3;
    this.fl1 = fl1;
    this.fl2 = fl2;
    this.fl3 = fl3;
    this.fl4 = fl4;
    this.fl5 = fl5;
    this.ivv = ivv;
    this.name = name;
    this.oval2 = oval2;
    this.r1 = r1;
    this.r2 = r2;
    this.self = self;
    this.t1 = t1;
    this.t2 = t2;
    this.tag = tag;
    this.tv1 = tv1;
    this.tv3 = tv3;
    this.tv4 = tv4;
    this.tv5 = tv5;
    this.tv6 = tv6;
    this.tv7 = tv7;
    this.tv8 = tv8;
    this.tvSelf = tvSelf;
  }

  /**
   * Returns the ShapeLinearLayout type rather than plain View, so callers get the layout's own
   * class without casting.
   */
  @Override
  @NonNull
  public ShapeLinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the layout_ attributes on the layout's top element are not turned into
   * layout params until the view is added to some container.
   */
  @NonNull
  public static ItemPatientCaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation always passes attachToRoot false and adds the view by hand afterwards, so bind gets
   * the item's own root and not the parent that the inflater returns when attaching. Passing
   * parent still lets the inflater build layout params of the parent's type from the root's layout
   * attributes.
   */
  @NonNull
  public static ItemPatientCaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_patient_case, parent, false);
    // When attachToParent is true, parent must not be null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view whose tree matches the layout; each call repeats all thirty lookups and
   * returns a new binding over the same views.
   */
  @NonNull
  public static ItemPatientCaseBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // The id is stored before each lookup so that, when the block is left early, it still holds
      // the id that was not found. Lookups run in this order, so if add and tag are both absent,
      // only add is reported.
      id = R.id.add;
      // findChildViewById returns null for an id that is not below rootView. The result takes the
      // variable's declared type, so a view of another class under that id fails with a
      // ClassCastException at this assignment instead.
      TextView add = ViewBindings.findChildViewById(rootView, id);
      if (add == null) {
        break missingId;
      }

      id = R.id.child_img;
      ImageRecycler childImg = ViewBindings.findChildViewById(rootView, id);
      if (childImg == null) {
        break missingId;
      }

      id = R.id.child_img3;
      ImageRecycler childImg3 = ViewBindings.findChildViewById(rootView, id);
      if (childImg3 == null) {
        break missingId;
      }

      id = R.id.create_time;
      TextView createTime = ViewBindings.findChildViewById(rootView, id);
      if (createTime == null) {
        break missingId;
      }

      id = R.id.diagnosis;
      CommonNoTouchRecycler diagnosis = ViewBindings.findChildViewById(rootView, id);
      if (diagnosis == null) {
        break missingId;
      }

      id = R.id.doctor_im;
      ImageRecycler doctorIm = ViewBindings.findChildViewById(rootView, id);
      if (doctorIm == null) {
        break missingId;
      }

      id = R.id.empty1;
      TextView empty1 = ViewBindings.findChildViewById(rootView, id);
      if (empty1 == null) {
        break missingId;
      }

      id = R.id.empty3;
      TextView empty3 = ViewBindings.findChildViewById(rootView, id);
      if (empty3 == null) {
        break missingId;
      }

      id = R.id.fl1;
      FrameLayout fl1 = ViewBindings.findChildViewById(rootView, id);
      if (fl1 == null) {
        break missingId;
      }

      id = R.id.fl2;
      FrameLayout fl2 = ViewBindings.findChildViewById(rootView, id);
      if (fl2 == null) {
        break missingId;
      }

      id = R.id.fl3;
      FrameLayout fl3 = ViewBindings.findChildViewById(rootView, id);
      if (fl3 == null) {
        break missingId;
      }

      id = R.id.fl4;
      FrameLayout fl4 = ViewBindings.findChildViewById(rootView, id);
      if (fl4 == null) {
        break missingId;
      }

      id = R.id.fl5;
      FrameLayout fl5 = ViewBindings.findChildViewById(rootView, id);
      if (fl5 == null) {
        break missingId;
      }

      id = R.id.ivv;
      ImageView ivv = ViewBindings.findChildViewById(rootView, id);
      if (ivv == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.oval2;
      ShapeView oval2 = ViewBindings.findChildViewById(rootView, id);
      if (oval2 == null) {
        break missingId;
      }

      id = R.id.r1;
      FrameLayout r1 = ViewBindings.findChildViewById(rootView, id);
      if (r1 == null) {
        break missingId;
      }

      id = R.id.r2;
      FrameLayout r2 = ViewBindings.findChildViewById(rootView, id);
      if (r2 == null) {
        break missingId;
      }

      id = R.id.self;
      FrameLayout self = ViewBindings.findChildViewById(rootView, id);
      if (self == null) {
        break missingId;
      }

      id = R.id.t1;
      ExpandableTextView t1 = ViewBindings.findChildViewById(rootView, id);
      if (t1 == null) {
        break missingId;
      }

      id = R.id.t2;
      TextView t2 = ViewBindings.findChildViewById(rootView, id);
      if (t2 == null) {
        break missingId;
      }

      id = R.id.tag;
      TextView tag = ViewBindings.findChildViewById(rootView, id);
      if (tag == null) {
        break missingId;
      }

      id = R.id.tv1;
      ExpandableTextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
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
      ExpandableTextView tv8 = ViewBindings.findChildViewById(rootView, id);
      if (tv8 == null) {
        break missingId;
      }

      id = R.id.tv_self;
      TextView tvSelf = ViewBindings.findChildViewById(rootView, id);
      if (tvSelf == null) {
        break missingId;
      }

      // Reached only when all thirty lookups succeed; the cast of rootView throws
      // ClassCastException if the layout's top element is not a ShapeLinearLayout.
      return new ItemPatientCaseBinding((ShapeLinearLayout) rootView, add, childImg, childImg3,
          createTime, diagnosis, doctorIm, empty1, empty3, fl1, fl2, fl3, fl4, fl5, ivv, name,
          oval2, r1, r2, self, t1, t2, tag, tv1, tv3, tv4, tv5, tv6, tv7, tv8, tvSelf);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so the message
    // says which view is absent instead of giving a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning null keeps the @NonNull promise of bind and of both
    // inflate methods that return its result.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
