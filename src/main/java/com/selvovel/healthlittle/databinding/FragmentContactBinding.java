/*
 * Gives typed access to the views of the fragment_contact layout, so callers don't look them up by
 * id themselves. Either inflate overload builds the tree from R.layout.fragment_contact and passes
 * its root to bind. A caller can also pass a root it inflated itself straight to bind. bind finds
 * 32 views by id in a fixed order and throws at the first one it cannot find; otherwise it hands
 * them, with the root, to the private constructor. An instance only holds these references and
 * never searches the tree again.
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

public final class FragmentContactBinding implements ViewBinding {
    /**
     * Kept only so getRoot can return it; bind casts the root to LinearLayout, so a root of
     * another class fails there with a ClassCastException.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Every public field is final and is set once by the private constructor, so it points at the
     * same view for the life of the binding, and bind has already checked that none is null.
     */
    @NonNull
    public final TextView addNum;

    @NonNull
    public final TextView agency1Num;

    @NonNull
    public final TextView buyNum;

    @NonNull
    public final TextView clNum;

    @NonNull
    public final TextView head;

    @NonNull
    public final TextView hospitaNum;

    /**
     * The only ImageView here; its lookup assigns to an ImageView variable, so a view with this id
     * of another class fails with a ClassCastException instead of being skipped.
     */
    @NonNull
    public final ImageView imu;

    @NonNull
    public final TextView medicarePatientsNum;

    @NonNull
    public final TextView ohterNum;

    /**
     * The nine RelativeLayout fields run from here to rlUser; like every field, they are declared
     * in the same order that bind looks them up.
     */
    @NonNull
    public final RelativeLayout rlAdd;

    @NonNull
    public final RelativeLayout rlAgency1;

    @NonNull
    public final RelativeLayout rlBuy;

    @NonNull
    public final RelativeLayout rlClinic;

    @NonNull
    public final RelativeLayout rlHospitalization;

    @NonNull
    public final RelativeLayout rlMedicarePatients;

    @NonNull
    public final RelativeLayout rlOther;

    @NonNull
    public final RelativeLayout rlSearch;

    @NonNull
    public final RelativeLayout rlUser;

    @NonNull
    public final TextView searchHint;

    /**
     * tab1 to tab4 are found by id, not by their position among siblings, so moving them within
     * the layout does not affect this binding.
     */
    @NonNull
    public final LinearLayout tab1;

    @NonNull
    public final LinearLayout tab2;

    @NonNull
    public final LinearLayout tab3;

    @NonNull
    public final LinearLayout tab4;

    @NonNull
    public final TextView tvAdd;

    @NonNull
    public final TextView tvAgency1;

    @NonNull
    public final TextView tvBuy;

    @NonNull
    public final TextView tvCl;

    @NonNull
    public final TextView tvHospita;

    @NonNull
    public final TextView tvMedicarePatients;

    @NonNull
    public final TextView tvOhter;

    @NonNull
    public final TextView tvUser;

    @NonNull
    public final TextView userNum;

    /**
     * Only bind calls this, after every lookup has passed. Arguments match by position and many
     * neighbours share a type, so swapping two TextView arguments would compile yet bind fields to
     * the wrong views; the parameter order, the field order and the lookup order in bind are kept
     * the same.
     */
    private FragmentContactBinding(@NonNull LinearLayout rootView, @NonNull TextView addNum,
            @NonNull TextView agency1Num, @NonNull TextView buyNum, @NonNull TextView clNum,
            @NonNull TextView head, @NonNull TextView hospitaNum, @NonNull ImageView imu,
            @NonNull TextView medicarePatientsNum, @NonNull TextView ohterNum,
            @NonNull RelativeLayout rlAdd, @NonNull RelativeLayout rlAgency1,
            @NonNull RelativeLayout rlBuy, @NonNull RelativeLayout rlClinic,
            @NonNull RelativeLayout rlHospitalization, @NonNull RelativeLayout rlMedicarePatients,
            @NonNull RelativeLayout rlOther, @NonNull RelativeLayout rlSearch,
            @NonNull RelativeLayout rlUser, @NonNull TextView searchHint,
            @NonNull LinearLayout tab1, @NonNull LinearLayout tab2, @NonNull LinearLayout tab3,
            @NonNull LinearLayout tab4, @NonNull TextView tvAdd, @NonNull TextView tvAgency1,
            @NonNull TextView tvBuy, @NonNull TextView tvCl, @NonNull TextView tvHospita,
            @NonNull TextView tvMedicarePatients, @NonNull TextView tvOhter,
            @NonNull TextView tvUser, @NonNull TextView userNum) {
        this.rootView = rootView;
        this.addNum = addNum;
        this.agency1Num = agency1Num;
        this.buyNum = buyNum;
        this.clNum = clNum;
        this.head = head;
        this.hospitaNum = hospitaNum;
        this.imu = imu;
        this.medicarePatientsNum = medicarePatientsNum;
        this.ohterNum = ohterNum;
        this.rlAdd = rlAdd;
        this.rlAgency1 = rlAgency1;
        this.rlBuy = rlBuy;
        this.rlClinic = rlClinic;
        this.rlHospitalization = rlHospitalization;
        this.rlMedicarePatients = rlMedicarePatients;
        this.rlOther = rlOther;
        this.rlSearch = rlSearch;
        this.rlUser = rlUser;
        this.searchHint = searchHint;
        this.tab1 = tab1;
        this.tab2 = tab2;
        this.tab3 = tab3;
        this.tab4 = tab4;
        this.tvAdd = tvAdd;
        this.tvAgency1 = tvAgency1;
        this.tvBuy = tvBuy;
        this.tvCl = tvCl;
        this.tvHospita = tvHospita;
        this.tvMedicarePatients = tvMedicarePatients;
        this.tvOhter = tvOhter;
        this.tvUser = tvUser;
        this.userNum = userNum;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentContactBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null, since addView is called on it
     * directly.
     */
    @NonNull
    public static FragmentContactBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is passed so the inflater can build the root's layout params from it, but
        // attachToRoot stays false. Attaching is done below instead, because an inflate that
        // attaches returns the parent, and bind must receive the layout's own root.
        View root = inflater.inflate(R.layout.fragment_contact, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // If an id is missing, the NullPointerException comes from here, after the root may
        // already have been added to parent.
        return bind(root);
    }

    @NonNull
    public static FragmentContactBinding bind(@NonNull View rootView) {
        // Holds the id being looked up; after a break it is the id that was absent, which the
        // error message then names.
        int id;
        // A full set of views returns from inside this labeled block, so the code after it runs
        // only when a lookup breaks out.
        missingId: {
            id = R.id.add_num;
            // findChildViewById searches the children of rootView and their descendants, not
            // rootView itself, and returns null when nothing matches; its result type is inferred
            // from the variable it is assigned to.
            TextView addNum = ViewBindings.findChildViewById(rootView, id);
            // Lookups stop at the first null, so when several ids are absent only the earliest in
            // this order is reported; if add_num is absent, it is named even when others are
            // missing too.
            if (addNum == null) {
                break missingId;
            }

            id = R.id.agency1_num;
            TextView agency1Num = ViewBindings.findChildViewById(rootView, id);
            if (agency1Num == null) {
                break missingId;
            }

            id = R.id.buy_num;
            TextView buyNum = ViewBindings.findChildViewById(rootView, id);
            if (buyNum == null) {
                break missingId;
            }

            id = R.id.cl_num;
            TextView clNum = ViewBindings.findChildViewById(rootView, id);
            if (clNum == null) {
                break missingId;
            }

            id = R.id.head;
            TextView head = ViewBindings.findChildViewById(rootView, id);
            if (head == null) {
                break missingId;
            }

            id = R.id.hospita_num;
            TextView hospitaNum = ViewBindings.findChildViewById(rootView, id);
            if (hospitaNum == null) {
                break missingId;
            }

            id = R.id.imu;
            ImageView imu = ViewBindings.findChildViewById(rootView, id);
            if (imu == null) {
                break missingId;
            }

            id = R.id.medicare_patients_num;
            TextView medicarePatientsNum = ViewBindings.findChildViewById(rootView, id);
            if (medicarePatientsNum == null) {
                break missingId;
            }

            id = R.id.ohter_num;
            TextView ohterNum = ViewBindings.findChildViewById(rootView, id);
            if (ohterNum == null) {
                break missingId;
            }

            id = R.id.rl_add;
            RelativeLayout rlAdd = ViewBindings.findChildViewById(rootView, id);
            if (rlAdd == null) {
                break missingId;
            }

            id = R.id.rl_agency1;
            RelativeLayout rlAgency1 = ViewBindings.findChildViewById(rootView, id);
            if (rlAgency1 == null) {
                break missingId;
            }

            id = R.id.rl_buy;
            RelativeLayout rlBuy = ViewBindings.findChildViewById(rootView, id);
            if (rlBuy == null) {
                break missingId;
            }

            id = R.id.rl_clinic;
            RelativeLayout rlClinic = ViewBindings.findChildViewById(rootView, id);
            if (rlClinic == null) {
                break missingId;
            }

            id = R.id.rl_hospitalization;
            RelativeLayout rlHospitalization = ViewBindings.findChildViewById(rootView, id);
            if (rlHospitalization == null) {
                break missingId;
            }

            id = R.id.rl_medicare_patients;
            RelativeLayout rlMedicarePatients = ViewBindings.findChildViewById(rootView, id);
            if (rlMedicarePatients == null) {
                break missingId;
            }

            id = R.id.rl_other;
            RelativeLayout rlOther = ViewBindings.findChildViewById(rootView, id);
            if (rlOther == null) {
                break missingId;
            }

            id = R.id.rl_search;
            RelativeLayout rlSearch = ViewBindings.findChildViewById(rootView, id);
            if (rlSearch == null) {
                break missingId;
            }

            id = R.id.rl_user;
            RelativeLayout rlUser = ViewBindings.findChildViewById(rootView, id);
            if (rlUser == null) {
                break missingId;
            }

            id = R.id.search_hint;
            TextView searchHint = ViewBindings.findChildViewById(rootView, id);
            if (searchHint == null) {
                break missingId;
            }

            id = R.id.tab1;
            LinearLayout tab1 = ViewBindings.findChildViewById(rootView, id);
            if (tab1 == null) {
                break missingId;
            }

            id = R.id.tab2;
            LinearLayout tab2 = ViewBindings.findChildViewById(rootView, id);
            if (tab2 == null) {
                break missingId;
            }

            id = R.id.tab3;
            LinearLayout tab3 = ViewBindings.findChildViewById(rootView, id);
            if (tab3 == null) {
                break missingId;
            }

            id = R.id.tab4;
            LinearLayout tab4 = ViewBindings.findChildViewById(rootView, id);
            if (tab4 == null) {
                break missingId;
            }

            id = R.id.tv_add;
            TextView tvAdd = ViewBindings.findChildViewById(rootView, id);
            if (tvAdd == null) {
                break missingId;
            }

            id = R.id.tv_agency1;
            TextView tvAgency1 = ViewBindings.findChildViewById(rootView, id);
            if (tvAgency1 == null) {
                break missingId;
            }

            id = R.id.tv_buy;
            TextView tvBuy = ViewBindings.findChildViewById(rootView, id);
            if (tvBuy == null) {
                break missingId;
            }

            id = R.id.tv_cl;
            TextView tvCl = ViewBindings.findChildViewById(rootView, id);
            if (tvCl == null) {
                break missingId;
            }

            id = R.id.tv_hospita;
            TextView tvHospita = ViewBindings.findChildViewById(rootView, id);
            if (tvHospita == null) {
                break missingId;
            }

            id = R.id.tv_medicare_patients;
            TextView tvMedicarePatients = ViewBindings.findChildViewById(rootView, id);
            if (tvMedicarePatients == null) {
                break missingId;
            }

            id = R.id.tv_ohter;
            TextView tvOhter = ViewBindings.findChildViewById(rootView, id);
            if (tvOhter == null) {
                break missingId;
            }

            id = R.id.tv_user;
            TextView tvUser = ViewBindings.findChildViewById(rootView, id);
            if (tvUser == null) {
                break missingId;
            }

            // Once this last lookup passes, all 32 views are non-null, which is what the NonNull
            // marks on the fields rely on.
            id = R.id.user_num;
            TextView userNum = ViewBindings.findChildViewById(rootView, id);
            if (userNum == null) {
                break missingId;
            }

            // The child lookups above work for any ViewGroup root, so a root that is not a
            // LinearLayout is only caught by this cast.
            return new FragmentContactBinding((LinearLayout) rootView, addNum, agency1Num, buyNum,
                    clNum, head, hospitaNum, imu, medicarePatientsNum, ohterNum, rlAdd, rlAgency1,
                    rlBuy, rlClinic, rlHospitalization, rlMedicarePatients, rlOther, rlSearch,
                    rlUser, searchHint, tab1, tab2, tab3, tab4, tvAdd, tvAgency1, tvBuy, tvCl,
                    tvHospita, tvMedicarePatients, tvOhter, tvUser, userNum);
        }
        // getResourceName turns the numeric id into a name of the form package:id/entry, so a
        // missing rl_search is reported as ending in ":id/rl_search" rather than as a bare
        // integer.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing instead of returning null means callers never receive a binding with some views
        // absent.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
