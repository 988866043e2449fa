/*
 * Renders the stepped dosing schedule of a prescription, one row per dose range, and reads and
 * writes the ranges through the dynamic entity rather than through the item passed to each bind.
 * Only the last row gets editable fields, for its end day and four daily amounts; earlier rows
 * show plain text. Each edit writes into dynamic.dynamic_dose at the row's position and hands the
 * whole entity to back. The last row, when it is not the first, can also be deleted, which rebinds
 * every row and reports the change through back.
 */
package com.selvovel.healthlittle.adapter

import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.selvovel.healthlittle.R
import com.selvovel.healthlittle.entity.DetailPrescriptionEntity
import com.selvovel.healthlittle.widget.edittext.AmountEditText
import com.selvovel.healthlittle.widget.edittext.MaxDayEditText
import com.selvovel.healthlittle.widget.edittext.utils.EditTextUtil

class DynamicAdapter(layoutResId: Int, data: List<DetailPrescriptionEntity.DynamicDoseBean>?, private var dynamic: DetailPrescriptionEntity, private val back: (data: DetailPrescriptionEntity) -> Unit) : BaseQuickAdapter<DetailPrescriptionEntity.DynamicDoseBean, BaseViewHolder>(layoutResId, data) {

    override fun convert(helper: BaseViewHolder, item: DetailPrescriptionEntity.DynamicDoseBean) {
        // Holders are marked not recyclable, so each row keeps its own edit fields and listeners
        // instead of sharing them with another position.
        helper.setIsRecyclable(false)
        helper.setText(R.id.day, "第" + item.drug_medication_day_start + "~")
                .setText(R.id.tv_morning, "早上(" + dynamic.drug_dose + ")")
                .setText(R.id.tv_noon, "中午(" + dynamic.drug_dose + ")")
                .setText(R.id.tv_night, "晚上(" + dynamic.drug_dose + ")")
                .setText(R.id.tv_sleep, "睡前(" + dynamic.drug_dose + ")")
        val tvday: MaxDayEditText = helper.getView(R.id.int_days)
        val tvmorning: AmountEditText = helper.getView(R.id.tv_morning_kg)
        val tvnoon: AmountEditText = helper.getView(R.id.tv_noon_kg)
        val tvnight: AmountEditText = helper.getView(R.id.tv_night_kg)
        val tvsleep: AmountEditText = helper.getView(R.id.tv_sleep_kg)
        // Watchers are cleared before any text is filled in, and new listeners are bound only
        // after that. Filling the fields therefore does not write back through a listener left
        // from an earlier bind.
        tvday.clearTextWatcher()
        tvmorning.clearTextWatcher()
        tvnoon.clearTextWatcher()
        tvnight.clearTextWatcher()
        tvsleep.clearTextWatcher()
        val tvday1: TextView = helper.getView(R.id.int_days_nor)
        val tvmorning1: TextView = helper.getView(R.id.tv_morning_kg_nor)
        val tvnoon1: TextView = helper.getView(R.id.tv_noon_kg_nor)
        val tvnight1: TextView = helper.getView(R.id.tv_night_kg_nor)
        val tvsleep1: TextView = helper.getView(R.id.tv_sleep_kg_nor)
        // This position is captured by every listener below and used to index
        // dynamic.dynamic_dose.
        val position = helper.getLayoutPosition()
        // only the last row is editable
        if (dynamic.dynamic_dose.size == position + 1) {
            helper.setVisible(R.id.lines, false)
            tvday1.setVisibility(View.GONE)
            tvmorning1.setVisibility(View.GONE)
            tvnoon1.setVisibility(View.GONE)
            tvnight1.setVisibility(View.GONE)
            tvsleep1.setVisibility(View.GONE)
            tvday.setVisibility(View.VISIBLE)
            tvmorning.setVisibility(View.VISIBLE)
            tvnoon.setVisibility(View.VISIBLE)
            tvnight.setVisibility(View.VISIBLE)
            tvsleep.setVisibility(View.VISIBLE)
            // An end day of 0 means not yet entered and leaves the field blank; any other value
            // goes to EditTextUtil.toEnd together with the field.
            if (item.drug_medication_day_end == 0) {
                tvday.setText("")
            } else {
                EditTextUtil.toEnd(item.drug_medication_day_end.toString(), tvday)
            }
            if (item.drug_usage_morning > 0.0) {
                tvmorning.setText(item.drug_usage_morning.toString())
            }
            if (item.drug_usage_noon > 0.0) {
                tvnoon.setText(item.drug_usage_noon.toString())
            }
            if (item.drug_usage_night > 0.0) {
                tvnight.setText(item.drug_usage_night.toString())
            }
            if (item.drug_usage_bedtime > 0.0) {
                tvsleep.setText(item.drug_usage_bedtime.toString())
            }
            // Each listener writes the new value into dynamic.dynamic_dose[position], not into
            // item, then calls back with the whole entity. With three ranges, typing in the last
            // row's morning field updates dynamic_dose[2].drug_usage_morning.
            tvday.buildDayWatcher { s ->
                dynamic.dynamic_dose[position].drug_medication_day_end = s
                back(dynamic)
            }
            tvmorning.bindAmountListener { s ->
                dynamic.dynamic_dose[position].drug_usage_morning = s
                back(dynamic)
            }
            tvnoon.bindAmountListener { s ->
                dynamic.dynamic_dose[position].drug_usage_noon = s
                back(dynamic)
            }
            tvnight.bindAmountListener { s ->
                dynamic.dynamic_dose[position].drug_usage_night = s
                back(dynamic)
            }
            tvsleep.bindAmountListener { s ->
                dynamic.dynamic_dose[position].drug_usage_bedtime = s
                back(dynamic)
            }
        } else {
            // Earlier rows show the divider and the plain text views, filled by the same rules: an
            // end day of 0 gives empty text, and only amounts above 0.0 are shown.
            helper.setVisible(R.id.lines, true)
            tvday1.setVisibility(View.VISIBLE)
            tvmorning1.setVisibility(View.VISIBLE)
            tvnoon1.setVisibility(View.VISIBLE)
            tvnight1.setVisibility(View.VISIBLE)
            tvsleep1.setVisibility(View.VISIBLE)
            tvday.setVisibility(View.GONE)
            tvmorning.setVisibility(View.GONE)
            tvnoon.setVisibility(View.GONE)
            tvnight.setVisibility(View.GONE)
            tvsleep.setVisibility(View.GONE)
            if (item.drug_medication_day_end == 0) {
                tvday1.setText("")
            } else {
                tvday1.setText(item.drug_medication_day_end.toString())
            }
            if (item.drug_usage_morning > 0.0) {
                tvmorning1.setText(item.drug_usage_morning.toString())
            }
            if (item.drug_usage_noon > 0.0) {
                tvnoon1.setText(item.drug_usage_noon.toString())
            }
            if (item.drug_usage_night > 0.0) {
                tvnight1.setText(item.drug_usage_night.toString())
            }
            if (item.drug_usage_bedtime > 0.0) {
                tvsleep1.setText(item.drug_usage_bedtime.toString())
            }
        }
        val del: RelativeLayout = helper.getView(R.id.del)
        // The delete button is reset to hidden with no listener, then enabled only on a last row
        // that is not the first. With three ranges position 2 gets it, while a single range at
        // position 0 never does, so this button never removes the only range.
        del.setVisibility(View.GONE)
        del.setOnClickListener(null)
        if (position > 0 && position + 1 == dynamic.dynamic_dose.size) {
            del.setVisibility(View.VISIBLE)
            del.setOnClickListener() {
                // After removal the whole list is rebound, so the previous row becomes the last,
                // editable one, and back receives the shortened entity.
                dynamic.dynamic_dose.removeAt(position)
                notifyDataSetChanged()
                back(dynamic)
            }
        }
    }

}
