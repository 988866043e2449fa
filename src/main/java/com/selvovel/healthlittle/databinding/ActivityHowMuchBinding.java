/*
 * Holds typed, final references to the 44 required child views of the activity_how_much layout,
 * among them plain and custom text inputs (EditText, AmountEditText, MaxDayEditText), a
 * RecyclerView, layout containers, an ImageView and a TitleBarLayout. Inflation produces the tree
 * and passes it to bind, which checks each id in field order and casts each hit to its declared
 * type. Only when every lookup succeeds are all views handed positionally to the private
 * constructor. The first absent view ends bind with an exception naming its id, so no half-filled
 * binding exists.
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
import com.selvovel.healthlittle.widget.edittext.AmountEditText;
import com.selvovel.healthlittle.widget.edittext.MaxDayEditText;
import com.selvovel.healthlittle.widget.titlebar.TitleBarLayout;

public final class ActivityHowMuchBinding implements ViewBinding {
  /**
   * Root of the inflated tree; every public field below is a view that bind found inside it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout adjustedDose;

  @NonNull
  public final EditText box;

  @NonNull
  public final RelativeLayout boxAdd;

  @NonNull
  public final RelativeLayout boxDel;

  @NonNull
  public final TextView boxEnd;

  @NonNull
  public final RelativeLayout dayAdd;

  @NonNull
  public final RelativeLayout dayDel;

  /**
   * Declared as MaxDayEditText, so the view under R.id.days must be that class or a subclass for
   * bind to succeed.
   */
  @NonNull
  public final MaxDayEditText days;

  @NonNull
  public final RelativeLayout drugInfo;

  /**
   * Only the list view itself is bound; the items it shows are not part of this binding.
   */
  @NonNull
  public final RecyclerView dynamic;

  @NonNull
  public final TextView dynamicToalNums;

  @NonNull
  public final EditText etContent;

  @NonNull
  public final RelativeLayout fixedDose;

  @NonNull
  public final ImageView img;

  @NonNull
  public final RelativeLayout left;

  @NonNull
  public final LinearLayout llDynamic;

  @NonNull
  public final LinearLayout llFixed;

  @NonNull
  public final RelativeLayout moreDynamic;

  @NonNull
  public final RelativeLayout rlUsage;

  @NonNull
  public final RelativeLayout rlUsage1;

  @NonNull
  public final RelativeLayout rlUsageTime;

  @NonNull
  public final TextView submit;

  /**
   * TitleBarLayout is a custom view class, and bind requires the view under title_bar to be an
   * instance of it.
   */
  @NonNull
  public final TitleBarLayout titleBar;

  @NonNull
  public final TextView tvAdjustedDose;

  @NonNull
  public final TextView tvBox;

  @NonNull
  public final TextView tvDay;

  @NonNull
  public final TextView tvDayUnit;

  @NonNull
  public final TextView tvFixedDose;

  @NonNull
  public final TextView tvMorning;

  /**
   * The four AmountEditText fields (tvMorningKg, tvNoonKg, tvNightKg, tvSleepKg) each get their
   * own lookup and cast, so a layout using a plain EditText under any of these ids fails bind.
   */
  @NonNull
  public final AmountEditText tvMorningKg;

  @NonNull
  public final TextView tvNight;

  @NonNull
  public final AmountEditText tvNightKg;

  @NonNull
  public final TextView tvNoon;

  @NonNull
  public final AmountEditText tvNoonKg;

  @NonNull
  public final TextView tvOrg;

  @NonNull
  public final TextView tvSleep;

  @NonNull
  public final AmountEditText tvSleepKg;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvType;

  @NonNull
  public final TextView tvUnse;

  @NonNull
  public final TextView tvUnse1;

  @NonNull
  public final TextView tvUsage;

  @NonNull
  public final TextView tvUsage1;

  @NonNull
  public final TextView tvUsageTime;

  private ActivityHowMuchBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout adjustedDose, @NonNull EditText box, @NonNull RelativeLayout boxAdd,
      @NonNull RelativeLayout boxDel, @NonNull TextView boxEnd, @NonNull RelativeLayout dayAdd,
      @NonNull RelativeLayout dayDel, @NonNull MaxDayEditText days,
      @NonNull RelativeLayout drugInfo, @NonNull RecyclerView dynamic,
      @NonNull TextView dynamicToalNums, @NonNull EditText etContent,
      @NonNull RelativeLayout fixedDose, @NonNull ImageView img, @NonNull RelativeLayout left,
      @NonNull LinearLayout llDynamic, @NonNull LinearLayout llFixed,
      @NonNull RelativeLayout moreDynamic, @NonNull RelativeLayout rlUsage,
      @NonNull RelativeLayout rlUsage1, @NonNull RelativeLayout rlUsageTime,
      @NonNull TextView submit, @NonNull TitleBarLayout titleBar,
      @NonNull TextView tvAdjustedDose, @NonNull TextView tvBox, @NonNull TextView tvDay,
      @NonNull TextView tvDayUnit, @NonNull TextView tvFixedDose, @NonNull TextView tvMorning,
      @NonNull AmountEditText tvMorningKg, @NonNull TextView tvNight,
      @NonNull AmountEditText tvNightKg, @NonNull TextView tvNoon,
      @NonNull AmountEditText tvNoonKg, @NonNull TextView tvOrg, @NonNull TextView tvSleep,
      @NonNull AmountEditText tvSleepKg, @NonNull TextView tvTitle, @NonNull TextView tvType,
      @NonNull TextView tvUnse, @NonNull TextView tvUnse1, @NonNull TextView tvUsage,
      @NonNull TextView tvUsage1, @NonNull TextView tvUsageTime) {
    // Only assignment happens here, so the order of these lines has no effect. The parameter order
    // above must still match the argument order used in bind.
    this.rootView = rootView;
    this.adjustedDose = adjustedDose;
    this.box = box;
    this.boxAdd = boxAdd;
    this.boxDel = boxDel;
    this.boxEnd = boxEnd;
    this.dayAdd = dayAdd;
    this.dayDel = dayDel;
    this.days = days;
    this.drugInfo = drugInfo;
    this.dynamic = dynamic;
    this.dynamicToalNums = dynamicToalNums;
    this.etContent = etContent;
    this.fixedDose = fixedDose;
    this.img = img;
    this.left = left;
    this.llDynamic = llDynamic;
    this.llFixed = llFixed;
    this.moreDynamic = moreDynamic;
    this.rlUsage = rlUsage;
    this.rlUsage1 = rlUsage1;
    this.rlUsageTime = rlUsageTime;
    this.submit = submit;
    this.titleBar = titleBar;
    this.tvAdjustedDose = tvAdjustedDose;
    this.tvBox = tvBox;
    this.tvDay = tvDay;
    this.tvDayUnit = tvDayUnit;
    this.tvFixedDose = tvFixedDose;
    this.tvMorning = tvMorning;
    this.tvMorningKg = tvMorningKg;
    this.tvNight = tvNight;
    this.tvNightKg = tvNightKg;
    this.tvNoon = tvNoon;
    this.tvNoonKg = tvNoonKg;
    this.tvOrg = tvOrg;
    this.tvSleep = tvSleep;
    this.tvSleepKg = tvSleepKg;
    this.tvTitle = tvTitle;
    this.tvType = tvType;
    this.tvUnse = tvUnse;
    this.tvUnse1 = tvUnse1;
    this.tvUsage = tvUsage;
    this.tvUsage1 = tvUsage1;
    this.tvUsageTime = tvUsageTime;
  }

  /**
   * Returns the LinearLayout that bind cast from its argument, the top of the tree holding every
   * field.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHowMuchBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent-derived layout parameters and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHowMuchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is false so that inflate returns the layout's own root rather than the
    // parent, which bind needs for its LinearLayout cast. Attaching is left to the check below.
    View root = inflater.inflate(R.layout.activity_how_much, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true; a null parent here throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Can also be called directly on a tree inflated elsewhere, provided its root is a LinearLayout
   * and its descendants carry all 44 ids.
   */
  @NonNull
  public static ActivityHowMuchBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // Lookups follow the field order, so when several views are absent the message names
      // whichever comes first. For example, with both tv_morning_kg and tv_sleep_kg missing, only
      // tv_morning_kg is reported.
      id = R.id.adjusted_dose;
      RelativeLayout adjustedDose = ViewBindings.findChildViewById(rootView, id);
      if (adjustedDose == null) {
        break missingId;
      }

      id = R.id.box;
      // A view found under an id but of a different class fails this typed assignment with
      // ClassCastException rather than reaching the missing-view report.
      EditText box = ViewBindings.findChildViewById(rootView, id);
      if (box == null) {
        break missingId;
      }

      id = R.id.box_add;
      RelativeLayout boxAdd = ViewBindings.findChildViewById(rootView, id);
      if (boxAdd == null) {
        break missingId;
      }

      id = R.id.box_del;
      RelativeLayout boxDel = ViewBindings.findChildViewById(rootView, id);
      if (boxDel == null) {
        break missingId;
      }

      id = R.id.box_end;
      TextView boxEnd = ViewBindings.findChildViewById(rootView, id);
      if (boxEnd == null) {
        break missingId;
      }

      id = R.id.day_add;
      RelativeLayout dayAdd = ViewBindings.findChildViewById(rootView, id);
      if (dayAdd == null) {
        break missingId;
      }

      id = R.id.day_del;
      RelativeLayout dayDel = ViewBindings.findChildViewById(rootView, id);
      if (dayDel == null) {
        break missingId;
      }

      id = R.id.days;
      MaxDayEditText days = ViewBindings.findChildViewById(rootView, id);
      if (days == null) {
        break missingId;
      }

      id = R.id.drugInfo;
      RelativeLayout drugInfo = ViewBindings.findChildViewById(rootView, id);
      if (drugInfo == null) {
        break missingId;
      }

      id = R.id.dynamic;
      RecyclerView dynamic = ViewBindings.findChildViewById(rootView, id);
      if (dynamic == null) {
        break missingId;
      }

      id = R.id.dynamic_toal_nums;
      TextView dynamicToalNums = ViewBindings.findChildViewById(rootView, id);
      if (dynamicToalNums == null) {
        break missingId;
      }

      id = R.id.et_content;
      EditText etContent = ViewBindings.findChildViewById(rootView, id);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.fixed_dose;
      RelativeLayout fixedDose = ViewBindings.findChildViewById(rootView, id);
      if (fixedDose == null) {
        break missingId;
      }

      id = R.id.img;
      ImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.left;
      RelativeLayout left = ViewBindings.findChildViewById(rootView, id);
      if (left == null) {
        break missingId;
      }

      id = R.id.ll_dynamic;
      LinearLayout llDynamic = ViewBindings.findChildViewById(rootView, id);
      if (llDynamic == null) {
        break missingId;
      }

      id = R.id.ll_fixed;
      LinearLayout llFixed = ViewBindings.findChildViewById(rootView, id);
      if (llFixed == null) {
        break missingId;
      }

      id = R.id.more_dynamic;
      RelativeLayout moreDynamic = ViewBindings.findChildViewById(rootView, id);
      if (moreDynamic == null) {
        break missingId;
      }

      id = R.id.rl_usage;
      RelativeLayout rlUsage = ViewBindings.findChildViewById(rootView, id);
      if (rlUsage == null) {
        break missingId;
      }

      id = R.id.rl_usage1;
      RelativeLayout rlUsage1 = ViewBindings.findChildViewById(rootView, id);
      if (rlUsage1 == null) {
        break missingId;
      }

      id = R.id.rl_usage_time;
      RelativeLayout rlUsageTime = ViewBindings.findChildViewById(rootView, id);
      if (rlUsageTime == null) {
        break missingId;
      }

      id = R.id.submit;
      TextView submit = ViewBindings.findChildViewById(rootView, id);
      if (submit == null) {
        break missingId;
      }

      // The hospital layout's binding also looks up title_bar, but the search here covers only
      // this rootView's descendants, so only a view inside this tree can match.
      id = R.id.title_bar;
      TitleBarLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_adjusted_dose;
      TextView tvAdjustedDose = ViewBindings.findChildViewById(rootView, id);
      if (tvAdjustedDose == null) {
        break missingId;
      }

      id = R.id.tv_box;
      TextView tvBox = ViewBindings.findChildViewById(rootView, id);
      if (tvBox == null) {
        break missingId;
      }

      id = R.id.tv_day;
      TextView tvDay = ViewBindings.findChildViewById(rootView, id);
      if (tvDay == null) {
        break missingId;
      }

      id = R.id.tv_day_unit;
      TextView tvDayUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvDayUnit == null) {
        break missingId;
      }

      id = R.id.tv_fixed_dose;
      TextView tvFixedDose = ViewBindings.findChildViewById(rootView, id);
      if (tvFixedDose == null) {
        break missingId;
      }

      id = R.id.tv_morning;
      TextView tvMorning = ViewBindings.findChildViewById(rootView, id);
      if (tvMorning == null) {
        break missingId;
      }

      id = R.id.tv_morning_kg;
      AmountEditText tvMorningKg = ViewBindings.findChildViewById(rootView, id);
      if (tvMorningKg == null) {
        break missingId;
      }

      id = R.id.tv_night;
      TextView tvNight = ViewBindings.findChildViewById(rootView, id);
      if (tvNight == null) {
        break missingId;
      }

      id = R.id.tv_night_kg;
      AmountEditText tvNightKg = ViewBindings.findChildViewById(rootView, id);
      if (tvNightKg == null) {
        break missingId;
      }

      id = R.id.tv_noon;
      TextView tvNoon = ViewBindings.findChildViewById(rootView, id);
      if (tvNoon == null) {
        break missingId;
      }

      id = R.id.tv_noon_kg;
      AmountEditText tvNoonKg = ViewBindings.findChildViewById(rootView, id);
      if (tvNoonKg == null) {
        break missingId;
      }

      id = R.id.tv_org;
      TextView tvOrg = ViewBindings.findChildViewById(rootView, id);
      if (tvOrg == null) {
        break missingId;
      }

      id = R.id.tv_sleep;
      TextView tvSleep = ViewBindings.findChildViewById(rootView, id);
      if (tvSleep == null) {
        break missingId;
      }

      id = R.id.tv_sleep_kg;
      AmountEditText tvSleepKg = ViewBindings.findChildViewById(rootView, id);
      if (tvSleepKg == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_type;
      TextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      id = R.id.tv_unse;
      TextView tvUnse = ViewBindings.findChildViewById(rootView, id);
      if (tvUnse == null) {
        break missingId;
      }

      id = R.id.tv_unse1;
      TextView tvUnse1 = ViewBindings.findChildViewById(rootView, id);
      if (tvUnse1 == null) {
        break missingId;
      }

      id = R.id.tv_usage;
      TextView tvUsage = ViewBindings.findChildViewById(rootView, id);
      if (tvUsage == null) {
        break missingId;
      }

      id = R.id.tv_usage1;
      TextView tvUsage1 = ViewBindings.findChildViewById(rootView, id);
      if (tvUsage1 == null) {
        break missingId;
      }

      // Last of the 44 checks; reaching the return below means every field will be non-null.
      id = R.id.tv_usage_time;
      TextView tvUsageTime = ViewBindings.findChildViewById(rootView, id);
      if (tvUsageTime == null) {
        break missingId;
      }

      // Arguments are positional and many share the type TextView or RelativeLayout, so a swapped
      // pair such as rlUsage and rlUsage1 still compiles. Adding a view means a field, a
      // constructor parameter and assignment, a lookup above and an argument here, each at the
      // same place in the order.
      return new ActivityHowMuchBinding((LinearLayout) rootView, adjustedDose, box, boxAdd, boxDel,
          boxEnd, dayAdd, dayDel, days, drugInfo, dynamic, dynamicToalNums, etContent, fixedDose,
          img, left, llDynamic, llFixed, moreDynamic, rlUsage, rlUsage1, rlUsageTime, submit,
          titleBar, tvAdjustedDose, tvBox, tvDay, tvDayUnit, tvFixedDose, tvMorning, tvMorningKg,
          tvNight, tvNightKg, tvNoon, tvNoonKg, tvOrg, tvSleep, tvSleepKg, tvTitle, tvType, tvUnse,
          tvUnse1, tvUsage, tvUsage1, tvUsageTime);
    }
    // Example: if only tv_usage_time is missing, all 43 earlier lookups succeed, id holds
    // R.id.tv_usage_time, and the message ends with its qualified resource name.
    String missingId = rootView.getResources().getResourceName(id);
    // An exception is thrown instead of returning null, which keeps the @NonNull return of bind
    // and of both inflate overloads true.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
