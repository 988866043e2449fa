/*
 * Binds the views of the fragment_my layout to typed final fields, so callers reach them without
 * their own findViewById calls. Either inflate overload builds the tree from R.layout.fragment_my
 * and passes its root to bind, which looks up each required child id in a fixed order. Only when
 * every lookup succeeds does bind call the private constructor, so a FragmentMyBinding never
 * exists with a null field. The first failed lookup ends the chain, and bind throws a
 * NullPointerException naming the missing id. The instance holds no other state, and getRoot hands
 * back the root LinearLayout.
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

/**
 * Implementing ViewBinding lets code that only knows the interface call getRoot; all other access
 * goes through the concrete public fields below.
 */
public final class FragmentMyBinding implements ViewBinding {
    /**
     * Root of the inflated tree, private and exposed only through getRoot; bind casts the view it
     * receives to LinearLayout, so the layout's outermost element must be one.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView all;

    @NonNull
    public final TextView compareText;

    @NonNull
    public final TextView completeContent;

    @NonNull
    public final TextView completeTv;

    @NonNull
    public final TextView countText;

    @NonNull
    public final TextView domesticText;

    @NonNull
    public final TextView dutyText;

    /**
     * The declared class of each field must match the view the layout puts under that id; a
     * mismatch does not give null but fails in bind at the assignment of the matching local
     * variable.
     */
    @NonNull
    public final ImageView enter;

    @NonNull
    public final TextView head;

    @NonNull
    public final ImageView img;

    @NonNull
    public final ImageView imgLive;

    @NonNull
    public final TextView incomeText;

    @NonNull
    public final ImageView ivUserHead;

    /**
     * The ll and rl prefixes do not fix the type: llApplyMaterial is a RelativeLayout while llInfo
     * and rlOff are LinearLayouts, so check the declared type before relying on layout-specific
     * methods.
     */
    @NonNull
    public final RelativeLayout llApplyMaterial;

    @NonNull
    public final LinearLayout llInfo;

    @NonNull
    public final RelativeLayout llMonthIncome;

    @NonNull
    public final LinearLayout llOutMoney;

    @NonNull
    public final RelativeLayout llReport;

    @NonNull
    public final RelativeLayout llWaitIncome;

    @NonNull
    public final ImageView myImSee;

    @NonNull
    public final RelativeLayout myLive;

    @NonNull
    public final RelativeLayout mySetup;

    @NonNull
    public final RelativeLayout myTa;

    @NonNull
    public final TextView myTvGauge;

    @NonNull
    public final TextView myTvInterrogation;

    @NonNull
    public final TextView myTvNo;

    @NonNull
    public final TextView myTvStay;

    @NonNull
    public final TextView myTvYes;

    @NonNull
    public final RelativeLayout myYqFriends;

    @NonNull
    public final TextView oo;

    @NonNull
    public final RelativeLayout rlActivity;

    @NonNull
    public final RelativeLayout rlChat;

    @NonNull
    public final RelativeLayout rlCollection;

    @NonNull
    public final RelativeLayout rlComplete;

    @NonNull
    public final RelativeLayout rlListIncome;

    @NonNull
    public final LinearLayout rlOff;

    @NonNull
    public final RelativeLayout rlOfflineClinic;

    @NonNull
    public final RelativeLayout rlRecommend;

    @NonNull
    public final RelativeLayout rlStart;

    @NonNull
    public final RelativeLayout rlTaxIncome;

    @NonNull
    public final RelativeLayout rlTel;

    @NonNull
    public final RelativeLayout rlUpte;

    @NonNull
    public final LinearLayout rlUserInfo;

    @NonNull
    public final TextView settleText;

    @NonNull
    public final TextView startBtn;

    @NonNull
    public final TextView startTv;

    @NonNull
    public final TextView text;

    @NonNull
    public final TextView totalText;

    @NonNull
    public final TextView tvChat;

    @NonNull
    public final TextView tvIsneedShow;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvOnchick;

    @NonNull
    public final TextView tvOutMoney;

    @NonNull
    public final TextView tvStats;

    @NonNull
    public final TextView tvTab02;

    @NonNull
    public final TextView tvTab05;

    @NonNull
    public final TextView tvTab07;

    @NonNull
    public final TextView tvTabCheck;

    @NonNull
    public final TextView tvVersionCode;

    @NonNull
    public final TextView tvWorkUnit;

    @NonNull
    public final TextView voucherText;

    /**
     * Private, so bind is the only way to build an instance; most parameters share a type, so
     * swapping two of the same type in the call from bind would compile yet attach views to the
     * wrong fields.
     */
    private FragmentMyBinding(@NonNull LinearLayout rootView, @NonNull TextView all,
            @NonNull TextView compareText, @NonNull TextView completeContent,
            @NonNull TextView completeTv, @NonNull TextView countText,
            @NonNull TextView domesticText, @NonNull TextView dutyText, @NonNull ImageView enter,
            @NonNull TextView head, @NonNull ImageView img, @NonNull ImageView imgLive,
            @NonNull TextView incomeText, @NonNull ImageView ivUserHead,
            @NonNull RelativeLayout llApplyMaterial, @NonNull LinearLayout llInfo,
            @NonNull RelativeLayout llMonthIncome, @NonNull LinearLayout llOutMoney,
            @NonNull RelativeLayout llReport, @NonNull RelativeLayout llWaitIncome,
            @NonNull ImageView myImSee, @NonNull RelativeLayout myLive,
            @NonNull RelativeLayout mySetup, @NonNull RelativeLayout myTa,
            @NonNull TextView myTvGauge, @NonNull TextView myTvInterrogation,
            @NonNull TextView myTvNo, @NonNull TextView myTvStay, @NonNull TextView myTvYes,
            @NonNull RelativeLayout myYqFriends, @NonNull TextView oo,
            @NonNull RelativeLayout rlActivity, @NonNull RelativeLayout rlChat,
            @NonNull RelativeLayout rlCollection, @NonNull RelativeLayout rlComplete,
            @NonNull RelativeLayout rlListIncome, @NonNull LinearLayout rlOff,
            @NonNull RelativeLayout rlOfflineClinic, @NonNull RelativeLayout rlRecommend,
            @NonNull RelativeLayout rlStart, @NonNull RelativeLayout rlTaxIncome,
            @NonNull RelativeLayout rlTel, @NonNull RelativeLayout rlUpte,
            @NonNull LinearLayout rlUserInfo, @NonNull TextView settleText,
            @NonNull TextView startBtn, @NonNull TextView startTv, @NonNull TextView text,
            @NonNull TextView totalText, @NonNull TextView tvChat, @NonNull TextView tvIsneedShow,
            @NonNull TextView tvName, @NonNull TextView tvOnchick, @NonNull TextView tvOutMoney,
            @NonNull TextView tvStats, @NonNull TextView tvTab02, @NonNull TextView tvTab05,
            @NonNull TextView tvTab07, @NonNull TextView tvTabCheck,
            @NonNull TextView tvVersionCode, @NonNull TextView tvWorkUnit,
            @NonNull TextView voucherText) {
        // Plain reference assignments: the binding shares the views with the hierarchy, so a
        // change made through any field shows in the displayed tree.
        this.rootView = rootView;
        this.all = all;
        this.compareText = compareText;
        this.completeContent = completeContent;
        this.completeTv = completeTv;
        this.countText = countText;
        this.domesticText = domesticText;
        this.dutyText = dutyText;
        this.enter = enter;
        this.head = head;
        this.img = img;
        this.imgLive = imgLive;
        this.incomeText = incomeText;
        this.ivUserHead = ivUserHead;
        this.llApplyMaterial = llApplyMaterial;
        this.llInfo = llInfo;
        this.llMonthIncome = llMonthIncome;
        this.llOutMoney = llOutMoney;
        this.llReport = llReport;
        this.llWaitIncome = llWaitIncome;
        this.myImSee = myImSee;
        this.myLive = myLive;
        this.mySetup = mySetup;
        this.myTa = myTa;
        this.myTvGauge = myTvGauge;
        this.myTvInterrogation = myTvInterrogation;
        this.myTvNo = myTvNo;
        this.myTvStay = myTvStay;
        this.myTvYes = myTvYes;
        this.myYqFriends = myYqFriends;
        this.oo = oo;
        this.rlActivity = rlActivity;
        this.rlChat = rlChat;
        this.rlCollection = rlCollection;
        this.rlComplete = rlComplete;
        this.rlListIncome = rlListIncome;
        this.rlOff = rlOff;
        this.rlOfflineClinic = rlOfflineClinic;
        this.rlRecommend = rlRecommend;
        this.rlStart = rlStart;
        this.rlTaxIncome = rlTaxIncome;
        this.rlTel = rlTel;
        this.rlUpte = rlUpte;
        this.rlUserInfo = rlUserInfo;
        this.settleText = settleText;
        this.startBtn = startBtn;
        this.startTv = startTv;
        this.text = text;
        this.totalText = totalText;
        this.tvChat = tvChat;
        this.tvIsneedShow = tvIsneedShow;
        this.tvName = tvName;
        this.tvOnchick = tvOnchick;
        this.tvOutMoney = tvOutMoney;
        this.tvStats = tvStats;
        this.tvTab02 = tvTab02;
        this.tvTab05 = tvTab05;
        this.tvTab07 = tvTab07;
        this.tvTabCheck = tvTabCheck;
        this.tvVersionCode = tvVersionCode;
        this.tvWorkUnit = tvWorkUnit;
        this.voucherText = voucherText;
    }

    /**
     * Narrows ViewBinding's View return type to LinearLayout, so callers get the root without a
     * cast; it is the same object bind received.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root stays detached and, as LayoutInflater does with a null
     * parent, its XML layout attributes get no layout params until a caller adds it to a
     * container.
     */
    @NonNull
    public static FragmentMyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * With a parent, the root gets layout params made by that parent even when attachToParent is
     * false; passing true needs a non-null parent, because the addView call below runs on it.
     */
    @NonNull
    public static FragmentMyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is kept false because with true LayoutInflater returns the parent instead
        // of the inflated root, and bind would then search and cast the wrong view; attaching is
        // done by hand below.
        View root = inflater.inflate(R.layout.fragment_my, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any addView, so when an id is missing the root may already sit inside
        // parent at the moment the exception is thrown.
        return bind(root);
    }

    /**
     * Accepts any view whose subtree holds every id below, not only one made by inflate, as long
     * as the view itself is a LinearLayout.
     */
    @NonNull
    public static FragmentMyBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Every lookup sits inside this labeled block so a single break skips the constructor call
        // and falls through to the error code after it; id is written before each lookup, so after
        // a break it still holds the id that was not found.
        missingId: {
            // findChildViewById searches the views below rootView, not rootView itself, and
            // returns null when none of them has the id; if two descendants share an id, only the
            // first one found is bound.
            id = R.id.all;
            TextView all = ViewBindings.findChildViewById(rootView, id);
            // Each check breaks on the first null, so later lookups never run, and the views
            // already found are simply dropped.
            if (all == null) {
                break missingId;
            }

            id = R.id.compare_text;
            TextView compareText = ViewBindings.findChildViewById(rootView, id);
            if (compareText == null) {
                break missingId;
            }

            id = R.id.complete_content;
            TextView completeContent = ViewBindings.findChildViewById(rootView, id);
            if (completeContent == null) {
                break missingId;
            }

            id = R.id.complete_tv;
            TextView completeTv = ViewBindings.findChildViewById(rootView, id);
            if (completeTv == null) {
                break missingId;
            }

            id = R.id.count_text;
            TextView countText = ViewBindings.findChildViewById(rootView, id);
            if (countText == null) {
                break missingId;
            }

            id = R.id.domestic_text;
            TextView domesticText = ViewBindings.findChildViewById(rootView, id);
            if (domesticText == null) {
                break missingId;
            }

            id = R.id.duty_text;
            TextView dutyText = ViewBindings.findChildViewById(rootView, id);
            if (dutyText == null) {
                break missingId;
            }

            // Example: if the layout lacks R.id.enter, the lookups from all through duty_text
            // succeed, this one returns null, id keeps R.id.enter, and the break skips everything
            // after it, so only the first gap in the listed order is reported.
            id = R.id.enter;
            ImageView enter = ViewBindings.findChildViewById(rootView, id);
            if (enter == null) {
                break missingId;
            }

            id = R.id.head;
            TextView head = ViewBindings.findChildViewById(rootView, id);
            if (head == null) {
                break missingId;
            }

            id = R.id.img;
            ImageView img = ViewBindings.findChildViewById(rootView, id);
            if (img == null) {
                break missingId;
            }

            id = R.id.img_live;
            ImageView imgLive = ViewBindings.findChildViewById(rootView, id);
            if (imgLive == null) {
                break missingId;
            }

            id = R.id.income_text;
            TextView incomeText = ViewBindings.findChildViewById(rootView, id);
            if (incomeText == null) {
                break missingId;
            }

            id = R.id.iv_user_head;
            ImageView ivUserHead = ViewBindings.findChildViewById(rootView, id);
            if (ivUserHead == null) {
                break missingId;
            }

            // Example of a type mismatch: if the element with id ll_apply_material were a
            // LinearLayout, this assignment to a RelativeLayout local would throw
            // ClassCastException instead of reaching the null check.
            id = R.id.ll_apply_material;
            RelativeLayout llApplyMaterial = ViewBindings.findChildViewById(rootView, id);
            if (llApplyMaterial == null) {
                break missingId;
            }

            id = R.id.ll_info;
            LinearLayout llInfo = ViewBindings.findChildViewById(rootView, id);
            if (llInfo == null) {
                break missingId;
            }

            id = R.id.ll_month_income;
            RelativeLayout llMonthIncome = ViewBindings.findChildViewById(rootView, id);
            if (llMonthIncome == null) {
                break missingId;
            }

            id = R.id.ll_out_money;
            LinearLayout llOutMoney = ViewBindings.findChildViewById(rootView, id);
            if (llOutMoney == null) {
                break missingId;
            }

            id = R.id.ll_report;
            RelativeLayout llReport = ViewBindings.findChildViewById(rootView, id);
            if (llReport == null) {
                break missingId;
            }

            id = R.id.ll_wait_income;
            RelativeLayout llWaitIncome = ViewBindings.findChildViewById(rootView, id);
            if (llWaitIncome == null) {
                break missingId;
            }

            id = R.id.my_im_see;
            ImageView myImSee = ViewBindings.findChildViewById(rootView, id);
            if (myImSee == null) {
                break missingId;
            }

            id = R.id.my_live;
            RelativeLayout myLive = ViewBindings.findChildViewById(rootView, id);
            if (myLive == null) {
                break missingId;
            }

            id = R.id.my_setup;
            RelativeLayout mySetup = ViewBindings.findChildViewById(rootView, id);
            if (mySetup == null) {
                break missingId;
            }

            id = R.id.my_ta;
            RelativeLayout myTa = ViewBindings.findChildViewById(rootView, id);
            if (myTa == null) {
                break missingId;
            }

            id = R.id.my_tv_gauge;
            TextView myTvGauge = ViewBindings.findChildViewById(rootView, id);
            if (myTvGauge == null) {
                break missingId;
            }

            id = R.id.my_tv_interrogation;
            TextView myTvInterrogation = ViewBindings.findChildViewById(rootView, id);
            if (myTvInterrogation == null) {
                break missingId;
            }

            id = R.id.my_tv_no;
            TextView myTvNo = ViewBindings.findChildViewById(rootView, id);
            if (myTvNo == null) {
                break missingId;
            }

            id = R.id.my_tv_stay;
            TextView myTvStay = ViewBindings.findChildViewById(rootView, id);
            if (myTvStay == null) {
                break missingId;
            }

            id = R.id.my_tv_yes;
            TextView myTvYes = ViewBindings.findChildViewById(rootView, id);
            if (myTvYes == null) {
                break missingId;
            }

            id = R.id.my_yq_friends;
            RelativeLayout myYqFriends = ViewBindings.findChildViewById(rootView, id);
            if (myYqFriends == null) {
                break missingId;
            }

            id = R.id.oo;
            TextView oo = ViewBindings.findChildViewById(rootView, id);
            if (oo == null) {
                break missingId;
            }

            id = R.id.rl_activity;
            RelativeLayout rlActivity = ViewBindings.findChildViewById(rootView, id);
            if (rlActivity == null) {
                break missingId;
            }

            id = R.id.rl_chat;
            RelativeLayout rlChat = ViewBindings.findChildViewById(rootView, id);
            if (rlChat == null) {
                break missingId;
            }

            id = R.id.rl_collection;
            RelativeLayout rlCollection = ViewBindings.findChildViewById(rootView, id);
            if (rlCollection == null) {
                break missingId;
            }

            id = R.id.rl_complete;
            RelativeLayout rlComplete = ViewBindings.findChildViewById(rootView, id);
            if (rlComplete == null) {
                break missingId;
            }

            id = R.id.rl_list_income;
            RelativeLayout rlListIncome = ViewBindings.findChildViewById(rootView, id);
            if (rlListIncome == null) {
                break missingId;
            }

            // Read into a LinearLayout, so the element with id rl_off must be a LinearLayout or a
            // subclass of it; a RelativeLayout there would fail at this assignment.
            id = R.id.rl_off;
            LinearLayout rlOff = ViewBindings.findChildViewById(rootView, id);
            if (rlOff == null) {
                break missingId;
            }

            id = R.id.rl_offline_clinic;
            RelativeLayout rlOfflineClinic = ViewBindings.findChildViewById(rootView, id);
            if (rlOfflineClinic == null) {
                break missingId;
            }

            id = R.id.rl_recommend;
            RelativeLayout rlRecommend = ViewBindings.findChildViewById(rootView, id);
            if (rlRecommend == null) {
                break missingId;
            }

            id = R.id.rl_start;
            RelativeLayout rlStart = ViewBindings.findChildViewById(rootView, id);
            if (rlStart == null) {
                break missingId;
            }

            id = R.id.rl_tax_income;
            RelativeLayout rlTaxIncome = ViewBindings.findChildViewById(rootView, id);
            if (rlTaxIncome == null) {
                break missingId;
            }

            id = R.id.rl_tel;
            RelativeLayout rlTel = ViewBindings.findChildViewById(rootView, id);
            if (rlTel == null) {
                break missingId;
            }

            id = R.id.rl_upte;
            RelativeLayout rlUpte = ViewBindings.findChildViewById(rootView, id);
            if (rlUpte == null) {
                break missingId;
            }

            id = R.id.rl_user_info;
            LinearLayout rlUserInfo = ViewBindings.findChildViewById(rootView, id);
            if (rlUserInfo == null) {
                break missingId;
            }

            id = R.id.settle_text;
            TextView settleText = ViewBindings.findChildViewById(rootView, id);
            if (settleText == null) {
                break missingId;
            }

            id = R.id.start_btn;
            TextView startBtn = ViewBindings.findChildViewById(rootView, id);
            if (startBtn == null) {
                break missingId;
            }

            id = R.id.start_tv;
            TextView startTv = ViewBindings.findChildViewById(rootView, id);
            if (startTv == null) {
                break missingId;
            }

            // The order of the lookups only decides which missing id gets reported; the views
            // found are the same in any order, and the constructor call fixes which field each one
            // fills.
            id = R.id.text;
            TextView text = ViewBindings.findChildViewById(rootView, id);
            if (text == null) {
                break missingId;
            }

            id = R.id.total_text;
            TextView totalText = ViewBindings.findChildViewById(rootView, id);
            if (totalText == null) {
                break missingId;
            }

            id = R.id.tv_chat;
            TextView tvChat = ViewBindings.findChildViewById(rootView, id);
            if (tvChat == null) {
                break missingId;
            }

            id = R.id.tv_isneed_show;
            TextView tvIsneedShow = ViewBindings.findChildViewById(rootView, id);
            if (tvIsneedShow == null) {
                break missingId;
            }

            id = R.id.tv_name;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.tv_onchick;
            TextView tvOnchick = ViewBindings.findChildViewById(rootView, id);
            if (tvOnchick == null) {
                break missingId;
            }

            id = R.id.tv_out_money;
            TextView tvOutMoney = ViewBindings.findChildViewById(rootView, id);
            if (tvOutMoney == null) {
                break missingId;
            }

            id = R.id.tv_stats;
            TextView tvStats = ViewBindings.findChildViewById(rootView, id);
            if (tvStats == null) {
                break missingId;
            }

            // tv_tab02, tv_tab05 and tv_tab07 are separate ids, each looked up on its own; a view
            // added to the layout needs its own lookup, field and constructor parameter here
            // before callers can reach it.
            id = R.id.tv_tab02;
            TextView tvTab02 = ViewBindings.findChildViewById(rootView, id);
            if (tvTab02 == null) {
                break missingId;
            }

            id = R.id.tv_tab05;
            TextView tvTab05 = ViewBindings.findChildViewById(rootView, id);
            if (tvTab05 == null) {
                break missingId;
            }

            id = R.id.tv_tab07;
            TextView tvTab07 = ViewBindings.findChildViewById(rootView, id);
            if (tvTab07 == null) {
                break missingId;
            }

            id = R.id.tv_tab_check;
            TextView tvTabCheck = ViewBindings.findChildViewById(rootView, id);
            if (tvTabCheck == null) {
                break missingId;
            }

            id = R.id.tv_version_code;
            TextView tvVersionCode = ViewBindings.findChildViewById(rootView, id);
            if (tvVersionCode == null) {
                break missingId;
            }

            id = R.id.tv_work_unit;
            TextView tvWorkUnit = ViewBindings.findChildViewById(rootView, id);
            if (tvWorkUnit == null) {
                break missingId;
            }

            // Last check; reaching the return below means every lookup found a view of its
            // declared class.
            id = R.id.voucher_text;
            TextView voucherText = ViewBindings.findChildViewById(rootView, id);
            if (voucherText == null) {
                break missingId;
            }

            // The cast of rootView is the one check left, so a root of another class throws
            // ClassCastException here, after all the children were found, rather than the
            // missing-id error.
            return new FragmentMyBinding((LinearLayout) rootView, all, compareText,
                    completeContent, completeTv, countText, domesticText, dutyText, enter, head,
                    img, imgLive, incomeText, ivUserHead, llApplyMaterial, llInfo, llMonthIncome,
                    llOutMoney, llReport, llWaitIncome, myImSee, myLive, mySetup, myTa, myTvGauge,
                    myTvInterrogation, myTvNo, myTvStay, myTvYes, myYqFriends, oo, rlActivity,
                    rlChat, rlCollection, rlComplete, rlListIncome, rlOff, rlOfflineClinic,
                    rlRecommend, rlStart, rlTaxIncome, rlTel, rlUpte, rlUserInfo, settleText,
                    startBtn, startTv, text, totalText, tvChat, tvIsneedShow, tvName, tvOnchick,
                    tvOutMoney, tvStats, tvTab02, tvTab05, tvTab07, tvTabCheck, tvVersionCode,
                    tvWorkUnit, voucherText);
        }
        // getResourceName gives the full package:type/entry form of the id, so a missing enter
        // view yields the message Missing required view with ID:
        // com.selvovel.healthlittle:id/enter.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing instead of returning null means callers never see a partial binding; when the
        // call came from inflate, the tree just built is left unused once this exception escapes.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
