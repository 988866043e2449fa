/*
 * Lets the user pick recommended products by category and carry the picks to the next screen.
 * getTypeClass loads the category tabs, marks the first one and calls getIndexData, which refills
 * mData for the chosen category. Picks live in mSelect across category switches, and pushData
 * re-marks the rows on screen from mSelect by id. total recomputes the price and the button label
 * from mSelect. Submit sends mSelect to GroupSendHealthSelectActivity with request 1000, and the
 * returned list replaces mSelect in onActivityResult.
 */
package com.selvovel.healthlittle.ui.manage.groupsend.health

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.selvovel.healthlittle.R
import com.selvovel.healthlittle.adapter.CommonTabAdapter
import com.selvovel.healthlittle.adapter.HealthAdapter
import com.selvovel.healthlittle.app.Api
import com.selvovel.healthlittle.base.BaseActivity
import com.selvovel.healthlittle.databinding.ActivityGroupSendHealthBinding
import com.selvovel.healthlittle.dialog.apploading.Loading
import com.selvovel.healthlittle.dialog.msg.MsgTips
import com.selvovel.healthlittle.entity.DrugTypeEntity
import com.selvovel.healthlittle.entity.HealthEntity
import com.selvovel.healthlittle.ui.web.HealthDetailsActivity
import com.selvovel.healthlittle.ui.web.model.WebCommonData
import com.selvovel.healthlittle.utils.ClickUtil
import com.selvovel.healthlittle.utils.DoubleUtils
import com.selvovel.healthlittle.utils.isSuccess
import java.io.Serializable
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import rxhttp.RxHttp
import rxhttp.toFlow

class GroupSendHealthActivity : BaseActivity() , View.OnClickListener{
    lateinit var binding: ActivityGroupSendHealthBinding

    var tabAdapter : CommonTabAdapter? = null
    private var healthAdapter  : HealthAdapter? =null

    /**
     * The adapter is built on this same list, so every reload clears and refills it in place and
     * never reassigns it.
     */
    var mData: ArrayList<HealthEntity.DataBean> = ArrayList() //全部的数据
    /**
     * Picks survive category changes, but reloads create new row objects, so entries here are
     * matched to mData by id rather than by reference.
     */
    var mSelect: ArrayList<HealthEntity.DataBean> =ArrayList() //选择的数据

    private var from: String? = null
    private var appoint_id: String? = null
    /**
     * Both default to 1 when the extra is missing. agency goes into each product request and is
     * forwarded to the detail and next screens, while select_all is only forwarded.
     */
    private var select_all = 1
    private var agency = 1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityGroupSendHealthBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initImmersionBar()

        binding.rlFinish.setVisibility(View.VISIBLE)
        binding.rlFinish.setOnClickListener(this)
        binding.head.text = "推荐产品"

        binding.tvActionSumbit.setOnClickListener(this)

        binding.tab.setLayoutManager(LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false))
        binding.rcList.setLayoutManager(LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false))

        healthAdapter = HealthAdapter(R.layout.item_health, mData)
        binding.rcList.setAdapter(healthAdapter)

        healthAdapter?.setOnItemChildClickListener { adapter, view, position ->
            when (view.id) {
                // Each add or remove only acts when ClickUtil.shake() returns true, and both end
                // with total() so the price and button stay in step with mSelect.
                R.id.isadd -> if (ClickUtil.shake()) {
                    mData[position].buy = true
                    mSelect.add(mData[position])
                    healthAdapter?.notifyDataSetChanged()
                    total()
                }
                R.id.noadd -> if (ClickUtil.shake()) {
                    mData[position].buy = false
                    mData[position].buyNum = 1
                    // Removal matches by id and drops every matching entry, since an entry may be
                    // an object from an earlier load of this category rather than mData[position]
                    // itself.
                    val iterator: MutableIterator<HealthEntity.DataBean> = mSelect.iterator()
                    while (iterator.hasNext()) {
                        val orderGoods = iterator.next()
                        if (orderGoods.id == mData[position].id) {
                            iterator.remove()
                        }
                    }
                    healthAdapter?.notifyDataSetChanged()
                    total()
                }
                R.id.rl_imag -> {
                    val webCommonData = WebCommonData();
                    webCommonData.id = mData[position].id
                    webCommonData.title = mData[position].name
                    // Both the page URL and the share URL are the SEND_CODE_HEALTH_INFO base with
                    // the product id appended.
                    webCommonData.url = Api.SEND_CODE_HEALTH_INFO + mData[position].id
                    webCommonData.shareUrl = (Api.SEND_CODE_HEALTH_INFO + mData[position].id)
                    webCommonData.agency = agency
                    webCommonData.setIsShare(true)
                    val intent = Intent(this@GroupSendHealthActivity, HealthDetailsActivity::class.java)
                    intent.putExtra("WebCommonData",  webCommonData as Parcelable?)
                    startActivity(intent)
                }
            }
        }

        // The extras are read before getTypeClass runs, so the first product request already
        // carries the passed agency.
        from = intent.getStringExtra("from")
        appoint_id = intent.getStringExtra("appoint_id")
        select_all = intent.getIntExtra("select_all", 1)
        agency = intent.getIntExtra("agency", 1)

        getTypeClass() //获取分类
    }



    /**
     * 获取分类列表
     */
    private fun getTypeClass() {
        lifecycleScope.launch {
            RxHttp.postEncryptForm(Api.recommendType)
                .toFlow<DrugTypeEntity>()
                .onStart { Loading.showLoad() }
                .onCompletion { Loading.hideLoad() }
                .catch { this@GroupSendHealthActivity.showThrowableHttpDialog(it) }
                .collect {
                    // If the status check fails or the list is empty, no tabs are shown and no
                    // product request is made.
                    if (isSuccess(it) == 1 && !it.data.isNullOrEmpty()) {
                        // With at least one category, the first is marked selected and its
                        // products are loaded at once.
                        it.data[0].isSelected = true
                        tabAdapter = CommonTabAdapter(R.layout.item_common_tab, it.data)
                        binding.tab.setAdapter(tabAdapter)

                        tabAdapter?.setOnItemClickListener { adapter, view, position ->
                            if(it.data[position].isSelected){
                                return@setOnItemClickListener
                            }

                            if (!ClickUtil.fast()) {
                                return@setOnItemClickListener
                            }

                            // Keeps exactly one tab selected. With three tabs and position 2,
                            // indices 0 and 1 are cleared and index 2 is set.
                            for (i in 0 until it.data.size) {
                                if (i == position) {
                                    it.data[position].isSelected = true
                                } else {
                                    it.data[i].isSelected = false
                                }
                            }
                            tabAdapter?.notifyDataSetChanged()
                            // 请求data
                            getIndexData("${it.data[position].id}")
                        }
                        // Loads products for the first tab, which was marked selected above.
                        getIndexData("${it.data[0].id}")
                    }
                }
        }
    }


    /**
     * 获取数据
     */
    fun getIndexData(id: String) {
        lifecycleScope.launch {
            RxHttp.postEncryptForm(Api.SEND_IM_PRODUCTLIST)
                .add("agency", agency.toString())
                .add("recommend_type", id)
                .toFlow<HealthEntity>()
                .onStart { Loading.showLoad() }
                .onCompletion { Loading.hideLoad() }
                .catch { this@GroupSendHealthActivity.showThrowableHttpDialog(it) }
                .collect {
                    // Two checks apply: isSuccess(it) must return 1, and then a code other than 1
                    // shows the server message instead of touching the list.
                    if (isSuccess(it) == 1) {
                        if (it.code == 1) {
                            // Clearing first means an empty response leaves no stale rows. That
                            // branch skips pushData, so the total and button keep their previous
                            // state.
                            mData.clear()
                            if (it?.data == null || it?.data?.size == 0) {
                                binding.rcList.setVisibility(View.GONE)
                                binding.isempty.setVisibility(View.VISIBLE)
                            } else {
                                binding.rcList.setVisibility(View.VISIBLE)
                                binding.isempty.setVisibility(View.GONE)
                                mData.addAll(it.data)
                                // Re-marks the new rows against picks made in other categories or
                                // returned from the next screen.
                                pushData()
                            }
                        } else {
                            MsgTips.showNormalTip(it.msg)
                        }
                    }
                }
        }
    }

    /**
     * 适配选中的数量和选中的对象
     */
    fun pushData() {
        // 初始化
        for (i in mData.indices) {
            // Every row is reset to not bought with count 1 first, so rows not in mSelect show no
            // leftover state.
            mData[i].buy = false
            mData[i].buyNum = 1
        }
        // 打标选中
        if (mSelect.isNotEmpty()) {
            for (i in mSelect.indices) {
                val id = mSelect[i].id
                for (j in mData.indices) {
                    // Copies buy and buyNum from the matching pick. If mSelect holds id 7 with
                    // buyNum 3, the row with id 7 shows as bought with count 3.
                    if (id == mData[j].id) {
                        mData[j].buy = mSelect[i].buy
                        mData[j].buyNum = mSelect[i].buyNum
                    }
                }
            }
        }
        healthAdapter?.notifyDataSetChanged()
        total()
    }


    /**
     * 统计
     */
    private fun total() {
        // Only picks with buy set are counted, and a buyNum of 0 is changed to 1 in place. Two
        // picks at 12.5 × 2 and 8.0 × 1 give ¥33.0 and the label "下一步(2)".
        var total = 0.0
        var number = 0
        if (mSelect.isNotEmpty()) {
            for (i in mSelect.indices) {
                if (mSelect[i].buy) {
                    if (mSelect[i].buyNum == 0) {
                        mSelect[i].buyNum = 1
                    }
                    total += mSelect[i].price * mSelect[i].buyNum
                    number++
                }
            }
        }
        binding.tvTotalPrice.setText("¥" + DoubleUtils.toString(total))
        // The button's look depends on the summed price, not on the count. If the picks total 0,
        // it stays grey with no count even though mSelect is non-empty.
        if (total <= 0) {
            binding.tvActionSumbit.setBackgroundColor(0xFF999999.toInt())
            binding.tvActionSumbit.setText("下一步")
        } else {
            binding.tvActionSumbit.setBackgroundColor(0xFF2683FE.toInt())
            binding.tvActionSumbit.setText("下一步" + "($number)")
        }
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request 1000 matches the submit launch. The result replaces mSelect whatever the result
        // code, so a missing or empty "mToData" list clears all picks.
        if (requestCode == 1000) {
            val mToData: ArrayList<HealthEntity.DataBean>? = data?.getParcelableArrayListExtra("mToData")
            mSelect.clear()
            if (mToData != null && !mToData.isEmpty()) {
                mSelect.addAll(mToData)
            }
            // Re-marks the current page, dropping rows removed on the next screen and applying
            // changed counts.
            pushData() // 重新打标选中/和未选中
        }
    }



    override fun onClick(v: View) {
        when (v.id) {
            R.id.rl_finish -> finish()
            R.id.tv_action_sumbit -> {
                if (!ClickUtil.fast()) {
                    return
                }
                // Submit does nothing when no product has been picked.
                if(mSelect.size==0){
                    return
                }
                // Counts of 0 become 1 before sending, matching what total() charges for them.
                for (i in mSelect.indices) {
                    if (mSelect[i].buyNum == 0) {
                        mSelect[i].buyNum = 1
                    }
                }
                val intent = Intent(this, GroupSendHealthSelectActivity::class.java)
                // The list goes out as a Serializable under "mToData" and is read back as a
                // parcelable list under the same key.
                intent.putExtra("mToData", mSelect as Serializable?)
                intent.putExtra("from", from)
                intent.putExtra("agency", agency)
                intent.putExtra("select_all", select_all)
                intent.putExtra("appoint_id", appoint_id)
                startActivityForResult(intent, 1000)
            }
        }
    }
}
