/*
 * Applies a loaded income record to AddIncomeActivity by collecting IncomeEntity values from a
 * flow. On a success result it first trims or re-slots the activity's own time entries against the
 * returned visit times. It then copies the hospital, location and amount into the form, keeps the
 * returned visit times in mOr, and picks a weekly or date-based adapter from visit_frequency.
 * Every piece of state lives on the activity and is read and written directly, so mIncomeData must
 * already be set for the trimming step to run. initViewData is called last, after the adapters are
 * swapped.
 */
package com.selvovel.healthlittle.ui.my.incomeset

import android.view.View

import com.selvovel.healthlittle.adapter.AddIncome1Adapter
import com.selvovel.healthlittle.adapter.AddIncome2Adapter
import com.selvovel.healthlittle.entity.IncomeDataEntity
import com.selvovel.healthlittle.entity.IncomeEntity
import com.selvovel.healthlittle.utils.isSuccess
import com.selvovel.healthlittle.utils.StrUtil
import com.selvovel.healthlittle.widget.edittext.utils.EditTextUtil

import kotlinx.coroutines.flow.FlowCollector

/**
 * Holds only the activity reference; each emitted value is applied to it in place, so a second
 * emission runs the trimming again against lists that were already trimmed.
 */
class IncomeInfoCollector(private val activity: AddIncomeActivity) : FlowCollector<IncomeEntity> {
    override suspend fun emit(value: IncomeEntity) {
        // isSuccess() yields an Int here; any result other than 1 leaves the activity untouched
        // and also skips initViewData.
        if (value.isSuccess() == 1) {
            if (value.data!=null) {
                // The state is written only when visitUpdate exists; modifyIncomeRequest later
                // sends visitUpdate.state back as the state field.
                activity.visitUpdate?.state = value.data.state
                // Adjust the local time slots against the returned visit times
                if (activity.mIncomeData != null) {
                    // Only one list is processed: temporary_time is reconciled only when
                    // fixed_time is null.
                    if (activity.mIncomeData?.fixed_time != null) {
                        val iterator: MutableIterator<IncomeDataEntity.Bean1> =
                            activity.mIncomeData?.fixed_time!!.iterator()
                        // Each local entry is checked against every returned visit entry with the
                        // same time until it is removed. Entries with no matching time are left as
                        // they are.
                        while (iterator.hasNext()) {
                            val bean: IncomeDataEntity.Bean1 = iterator.next()
                            // count is taken before the inner loop starts, and iterator.remove()
                            // shrinks fixed_time, so that size mismatch is what stops later visit
                            // entries from acting on an entry already removed.
                            val size: Int = value.data.visit_time.size
                            val count: Int = activity.mIncomeData?.fixed_time!!.size
                            for (i in 0 until size) {
                                val visitTimeBean: IncomeDataEntity.Bean1 =
                                    value.data.visit_time.get(i)
                                // A slot rewrite does not change the size, so several visit
                                // entries with the same time apply in turn: a local slot 6 met by
                                // visit slot 0 becomes 5, and a later visit slot 1 for that time
                                // turns 5 into 3.
                                if (bean.time == visitTimeBean.time && activity.mIncomeData?.fixed_time!!.size == count) {
                                    // Each visit slot value decides which local slots are dropped
                                    // and which are rewritten; a local slot not listed in the
                                    // inner when, such as 1 under visit slot 0, stays unchanged,
                                    // and visit slot values outside 0 to 6 change nothing.
                                    when (visitTimeBean.time_slot) {
                                        0 -> {
                                            when (bean.time_slot) {
                                                0 -> iterator.remove()
                                                2 -> bean.time_slot = 1
                                                4 -> bean.time_slot = 3
                                                6 -> bean.time_slot = 5
                                            }
                                        }
                                        1 -> {
                                            when (bean.time_slot) {
                                                1 -> iterator.remove()
                                                2 -> bean.time_slot = 0
                                                5 -> bean.time_slot = 3
                                                6 -> bean.time_slot = 4
                                            }
                                        }
                                        2 -> {
                                            when (bean.time_slot) {
                                                0, 1, 2 -> iterator.remove()
                                                4, 5, 6 -> bean.time_slot = 3
                                            }
                                        }
                                        3 -> {
                                            when (bean.time_slot) {
                                               3 -> iterator.remove()
                                                4 -> bean.time_slot = 0
                                                5 -> bean.time_slot = 1
                                                6 -> bean.time_slot = 2
                                            }
                                        }
                                        4 -> {
                                            when (bean.time_slot) {
                                                // Under visit slot 4 a local 1 is kept as it is,
                                                // while 2, 5 and 6 all collapse to 1.
                                                0,3,4 -> iterator.remove()
                                                2,5,6-> bean.time_slot = 1
                                            }
                                        }
                                        5 -> {
                                            when (bean.time_slot) {
                                                1,3,5 -> iterator.remove()
                                                2,4,6 -> bean.time_slot = 0
                                            }
                                        }
                                        // Visit slot 6 removes the local entry whatever its slot.
                                        6 -> iterator.remove()
                                    }
                                }
                            }
                        }
                    } else if (activity.mIncomeData?.temporary_time != null) {
                        // Same reconciliation as the fixed_time branch, applied to temporary_time,
                        // with its own size snapshot guarding against acting on a removed entry.
                        val iterator: MutableIterator<IncomeDataEntity.Bean1> =
                            activity.mIncomeData?.temporary_time!!.iterator()
                        while (iterator.hasNext()) {
                            val bean: IncomeDataEntity.Bean1 = iterator.next()
                            val size: Int = value.data.visit_time.size
                            val count: Int = activity.mIncomeData?.temporary_time!!.size
                            for (i in 0 until size) {
                                val visitTimeBean: IncomeDataEntity.Bean1 =
                                    value.data.visit_time.get(i)
                                if (bean.time == visitTimeBean.time && activity.mIncomeData?.temporary_time!!.size == count) {
                                    when (visitTimeBean.time_slot) {
                                        0 -> {
                                            when (bean.time_slot) {
                                                0 -> iterator.remove()
                                                2 -> bean.time_slot = 1
                                                4 -> bean.time_slot = 3
                                                6 -> bean.time_slot = 5
                                            }
                                        }
                                        1 -> {
                                            when (bean.time_slot) {
                                                1 -> iterator.remove()
                                                2 -> bean.time_slot = 0
                                                5 -> bean.time_slot = 3
                                                6 -> bean.time_slot = 4
                                            }
                                        }
                                        2 -> {
                                            when (bean.time_slot) {
                                                0, 1, 2 -> iterator.remove()
                                                4, 5, 6 -> bean.time_slot = 3
                                            }
                                        }
                                        3 -> {
                                            when (bean.time_slot) {
                                                3 -> iterator.remove()
                                                4 -> bean.time_slot = 0
                                                5 -> bean.time_slot = 1
                                                6 -> bean.time_slot = 2
                                            }
                                        }
                                        4 -> {
                                            when (bean.time_slot) {
                                                0,3,4 -> iterator.remove()
                                                2,5,6-> bean.time_slot = 1
                                            }
                                        }
                                        5 -> {
                                            when (bean.time_slot) {
                                                1,3,5 -> iterator.remove()
                                                2,4,6 -> bean.time_slot = 0
                                            }
                                        }
                                        6 -> iterator.remove()
                                    }
                                }
                            }
                        }
                    }
                }

                // name and adress are stored on the activity first and reach their fields through
                // EditTextUtil.toEnd only when StrUtil reports them non-empty, so an empty value
                // leaves the field's current text in place.
                activity.name = value.data.hospital
                if (!StrUtil.isEmpty(activity.name)) {
                    EditTextUtil.toEnd(activity.name, activity.binding.name)
                }
                activity.adress = value.data.clinic_location

                if (!StrUtil.isEmpty( activity.adress)) {
                    EditTextUtil.toEnd( activity.adress, activity.binding.adress)
                }
                // visit_amount goes straight into unm through setText, with no empty check.
                activity.binding.unm.setText(value.data.visit_amount)
                // mOr now refers to the same visit_time list used for the reconciliation above,
                // not a copy.
                activity.mOr = value.data.visit_time
                // visit_frequency 0 selects type 1, the weekly list built from getWeekList; any
                // other value, not only 1, selects type 2 with getDateList.
                if (value.data.visit_frequency == 0) {
                    activity.type = 1
                    activity.binding.type.setText("每周固定出诊")
                    activity.binding.title.setVisibility(View.GONE)
                    // The outgoing adapter is cleared before a new one is set on rc; the other
                    // branch does the same in reverse, and title is shown only in the date-based
                    // mode.
                    activity.mAddIncome2Adapter?.clearData()
                    activity.binding.llShow.setVisibility(View.VISIBLE)
                    activity.mAddIncome1Adapter = AddIncome1Adapter(activity.getWeekList())
                    activity.binding.rc.setAdapter(activity.mAddIncome1Adapter)
                } else {
                    activity.type =2
                    activity.binding.type.setText("不固定日期出诊")
                    activity.binding.title.setVisibility(View.VISIBLE)
                    activity.binding.llShow.setVisibility(View.VISIBLE)
                    activity.mAddIncome1Adapter?.clearData()
                    activity.mAddIncome2Adapter = AddIncome2Adapter(activity.getDateList())
                    activity.binding.rc.setAdapter(activity.mAddIncome2Adapter)
                }
            }
            // initViewData runs for every success result, including one whose data is null, in
            // which case none of the fields above were updated.
            activity.initViewData()
        }
    }
}
