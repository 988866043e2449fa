/*
 * Lets the user pick products from a tabbed recommendation list, keeps a running selection with a
 * total price, and passes that selection to GroupSendHealthSelectActivity. onCreate wires the list
 * and reads the intent extras, then getTypeClass loads the category tabs and asks getIndexData for
 * the first tab's products. Each load replaces mData, and pushData copies the buy flags and counts
 * from mSelect back onto it, so picks survive tab switches. total recomputes the price and button
 * label from mSelect after every change, and request code 1000 brings back the edited selection,
 * which replaces mSelect.
 */
package com.selvovel.healthlittle.ui.management.groupsend.health

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import utils.ClickGuard
import utils.PriceFormat
import utils.ResponseUtils
import com.selvovel.healthlittle.R
import com.selvovel.healthlittle.adapter.HealthAdapter
import com.selvovel.healthlittle.adapter.tabHealthAdapter
import com.selvovel.healthlittle.base.BaseActivity
import com.selvovel.healthlittle.databinding.ActivityGroupSendHealthBinding
import com.selvovel.healthlittle.dialog.msg.MsgTips
import com.selvovel.healthlittle.entity.DrugTypeEntity
import com.selvovel.healthlittle.entity.HealthEntity
import com.selvovel.healthlittle.entity.HealthEntity.DataBean
import com.selvovel.healthlittle.ui.home.medicine.health.h5.HealthDetialsActivity
import api.ApiUrlConfig
import loading.LoadingDialogHelper
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import rxhttp.toFlow
import rxhttp.wrapper.param.RxHttp

class GroupSendHealthActivity : BaseActivity(), View.OnClickListener {
    lateinit var binding: ActivityGroupSendHealthBinding
    var tabAdapter: tabHealthAdapter? = null
    /**
     * Holds only the current tab's products and is the list healthAdapter was built with, so it is
     * cleared and refilled in place, never reassigned.
     */
    var mData: ArrayList<DataBean> = ArrayList()
    private var healthAdapter: HealthAdapter? = null
    /**
     * Selected products from every tab seen so far; entries are matched to mData by id, both when
     * deselecting and in pushData.
     */
    var mSelect: ArrayList<DataBean> = ArrayList()
    private var from: String? = null
    private var appointId: String? = null
    /**
     * Both default to 1 when the extra is absent; agency is also sent with each recommend request.
     */
    private var selectAll = 1
    private var agency = 1
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityGroupSendHealthBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initImmersionBar()
        binding.rlFinish.visibility = View.VISIBLE
        binding.rlFinish.setOnClickListener(this)
        binding.head.text = "推荐产品"
        binding.tvActionSumbit.setOnClickListener(this)
        binding.tab.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        binding.rcList.layoutManager = LinearLayoutManager(this)
        healthAdapter = HealthAdapter(R.layout.item_health, mData)
        binding.rcList.adapter = healthAdapter!!
        healthAdapter?.setOnItemChildClickListener { adapter, view, position ->
            if (view.id == R.id.isadd) {
                if (!ClickGuard.checkEdit()) {
                    return@setOnItemChildClickListener
                }
                // The same object goes into mSelect, so it shares its buy flag and buyNum with
                // this row until the next load refills mData.
                mData[position].buy = true
                mSelect.add(mData[position])
                healthAdapter?.notifyDataSetChanged()
                // Called after every change so the price and button label match mSelect.
                total()
            } else if (view.id == R.id.noadd) {
                if (!ClickGuard.checkEdit()) {
                    return@setOnItemChildClickListener
                }
                // Deselecting resets the count to 1 and drops every mSelect entry with this id;
                // the iterator allows removal while traversing.
                mData[position].buy = false
                mData[position].buyNum = 1
                val it = mSelect.iterator()
                while (it.hasNext()) {
                    val item = it.next()
                    if (item.id == mData[position].id) {
                        it.remove()
                    }
                }
                healthAdapter?.notifyDataSetChanged()
                total()
            } else if (view.id == R.id.rl_imag) {
                //跳转 详情
                val intent = Intent(this@GroupSendHealthActivity, HealthDetialsActivity::class.java)
                intent.putExtra("id", mData[position].id)
                intent.putExtra("name", mData[position].name)
                intent.putExtra("agency", agency)
                startActivity(intent)
            }
        }
        // Read before getTypeClass starts, because the requests it triggers use agency.
        from = intent.getStringExtra("from")
        appointId = intent.getStringExtra("appoint_id")
        selectAll = intent.getIntExtra("select_all", 1)
        agency = intent.getIntExtra("agency", 1)
        getTypeClass()
    }

    /**
     * Loads one category's products, replaces mData with them and reapplies the current selection
     * through pushData; a loading dialog covers the request and errors go to
     * showThrowableHttpDialog.
     */
    fun getIndexData(id: String) {
        lifecycleScope.launch {
            RxHttp.get(ApiUrlConfig.recommendUrl())
                .add("agency", agency.toString())
                .add("recommend_type", id)
                .toFlow<HealthEntity>()
                .onStart {
                    LoadingDialogHelper.show()
                }
                .onCompletion {
                    LoadingDialogHelper.dismiss()
                }
                .catch {
                    showThrowableHttpDialog(it)
                }
                .collect {
                    // Only a check result of 1 is acted on; a code other than 1 inside it shows
                    // the server message.
                    when (ResponseUtils.check(it)) {
                        1 -> {
                            if (it.code == 1) {
                                // Cleared before the empty check, so an empty reply leaves no
                                // stale rows; the list is hidden and the empty view shown instead
                                // of refreshing.
                                mData.clear()
                                if (it.data == null || it.data.size == 0) {
                                    binding.rcList.visibility = View.GONE
                                    binding.isempty.visibility = View.VISIBLE
                                    return@collect
                                }
                                binding.rcList.visibility = View.VISIBLE
                                binding.isempty.visibility = View.GONE
                                mData.addAll(it.data)
                                pushData()
                            } else {
                                MsgTips.show(it.msg)
                            }
                        }
                    }
                }
        }
    }

    /**
     * Loads the category tabs, marks the first one selected, installs the tab adapter and its
     * click handling, then loads the first tab's products.
     */
    private fun getTypeClass() {
        lifecycleScope.launch {
            RxHttp.get(ApiUrlConfig.drugTypeUrl())
                .toFlow<DrugTypeEntity>()
                .onStart {
                    LoadingDialogHelper.show()
                }
                .onCompletion {
                    LoadingDialogHelper.dismiss()
                }
                .catch {
                    showThrowableHttpDialog(it)
                }
                .collect {
                    when (ResponseUtils.check(it)) {
                        1 -> {
                            if (it.data.isNullOrEmpty()) {
                                binding.rcList.visibility = View.GONE
                                binding.isempty.visibility = View.VISIBLE
                                return@collect
                            }
                            // Matches the getIndexData call for the first tab below, so the
                            // highlighted tab and the shown products agree.
                            it.data[0].isSelected = true
                            tabAdapter = tabHealthAdapter(R.layout.item_health_tab, it.data)
                            binding.tab.adapter = tabAdapter
                            tabAdapter?.setOnItemClickListener onItemClick@{ adapter, view, position ->
                                if (it.data[position].isSelected) return@onItemClick
                                if (!ClickGuard.checkClick()) return@onItemClick
                                // Leaves exactly one tab selected: the tapped one.
                                for (i in it.data.indices) {
                                    if (i == position) {
                                        it.data[position].isSelected = true
                                    } else {
                                        it.data[i].isSelected = false
                                    }
                                }
                                tabAdapter?.notifyDataSetChanged()
                                getIndexData("" + it.data[position].id)
                            }
                            getIndexData("" + it.data[0].id)
                        }
                    }
                }
        }
    }

    /**
     * Resets every row to not bought with count 1, then copies buy and buyNum from each mSelect
     * entry onto the row with the same id. For example, if mSelect holds id 7 with buyNum 3 and
     * the new tab contains id 7, that row shows as bought with 3 and every other row as unbought
     * with 1.
     */
    fun pushData() {
        for (i in 0 until mData.size) {
            mData[i].buy = false
            mData[i].buyNum = 1
        }
        if (mSelect.isNotEmpty()) {
            var i = 0
            while (i < mSelect.size) {
                val id = mSelect[i].id
                var j = 0
                while (j < mData.size) {
                    if (id == mData[j].id) {
                        mData[j].buy = mSelect[i].buy
                        mData[j].buyNum = mSelect[i].buyNum
                    }
                    j++
                }
                i++
            }
        }
        healthAdapter?.notifyDataSetChanged()
        total()
    }

    /**
     * Sums price times buyNum over the mSelect entries whose buy is true and counts them. For
     * example, 12.5 × 2 plus 5 × 1 gives 30.0 and a label of 下一步(2).
     */
    private fun total() {
        var total = 0.00
        var select = 0
        var i = 0
        while (i < mSelect.size) {
            if (mSelect[i].buy) {
                // A count of 0 is written back as 1 before it is used, so a selected item always
                // adds at least its price once.
                if (mSelect[i].buyNum == 0) {
                    mSelect[i].buyNum = 1
                }
                total += mSelect[i].price * mSelect[i].buyNum
                select++
            }
            i++
        }
        binding.tvTotalPrice.text = "¥" + PriceFormat.format(total)
        // Selected items that add up to zero still get the plain label with no count, the same as
        // an empty selection.
        if (total <= 0) {
            binding.tvActionSumbit.setBackgroundColor(-0x666667)
            binding.tvActionSumbit.text = "下一步"
        } else {
            binding.tvActionSumbit.setBackgroundColor(-0xd97c02)
            binding.tvActionSumbit.text = "下一步($select)"
        }
    }

    /**
     * Only request 1000 is handled. The returned list replaces mSelect as a whole, so a result
     * without data clears the selection before pushData refreshes the rows.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 1000) {
            val mToDataList = data?.getParcelableArrayListExtra<DataBean>("mToData")
            mSelect.clear()
            if (!mToDataList.isNullOrEmpty()) {
                mSelect.addAll(mToDataList!!)
            }
            pushData()
        }
    }

    /**
     * Closes on the back button; the submit button sends the selection on.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.rl_finish -> finish()
            R.id.tv_action_sumbit -> {
                if (!ClickGuard.checkClick()) {
                    return
                }
                // Nothing is sent when no product is selected.
                if (mSelect.size == 0) {
                    return
                }
                var i = 0
                // Counts of 0 become 1 here as well, so the next screen never receives a zero
                // quantity.
                while (i < mSelect.size) {
                    if (mSelect[i].buyNum == 0) {
                        mSelect[i].buyNum = 1
                    }
                    i++
                }
                val intent = Intent(this, GroupSendHealthSelectActivity::class.java)
                // The whole mSelect list is sent along with the extras this screen received, so
                // the next screen can return an edited list under the same key.
                intent.putExtra("mToData", mSelect)
                intent.putExtra("from", from)
                intent.putExtra("agency", agency)
                intent.putExtra("select_all", selectAll)
                intent.putExtra("appoint_id", appointId)
                // Request code 1000 is the one onActivityResult waits for.
                startActivityForResult(intent, 1000)
            }
        }
    }
}
