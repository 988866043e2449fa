/*
 * Shows health products grouped by recommendation category, lets the user mark products and passes
 * the marked ones to SelectHealthActivity. onCreate wires the buttons and list, reads the extras
 * and calls getTypeClass, which loads the category tabs, selects one and calls getHealthList.
 * getHealthList refills mData, and pushData then copies buy flags and quantities from mSelect onto
 * rows with matching ids before total recomputes the price and button label. mSelect holds picks
 * from all categories across tab switches, while mData only holds the current category. The list
 * returned by SelectHealthActivity replaces mSelect in onActivityResult.
 */
package com.selvovel.healthlittle.ui.home.medicine.health

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.selvovel.healthlittle.R
import com.selvovel.healthlittle.adapter.CommonTabAdapter
import com.selvovel.healthlittle.adapter.HealthAdapter
import com.selvovel.healthlittle.app.Api
import com.selvovel.healthlittle.base.BaseActivity
import com.selvovel.healthlittle.databinding.ActivityHealthBinding
import com.selvovel.healthlittle.dialog.apploading.Loading
import com.selvovel.healthlittle.entity.DrugTypeEntity
import com.selvovel.healthlittle.entity.HealthEntity
import com.selvovel.healthlittle.ui.web.HealthDetailsActivity
import com.selvovel.healthlittle.ui.web.model.WebCommonData
import com.selvovel.healthlittle.utils.ClickUtil
import com.selvovel.healthlittle.utils.DoubleUtils
import com.selvovel.healthlittle.utils.IntentUtil
import com.selvovel.healthlittle.utils.StrUtil
import com.selvovel.healthlittle.utils.isSuccessState
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import rxhttp.RxHttp
import rxhttp.toFlow

class HealthActivity : BaseActivity() {
    private  var from:String?=null
    private  var user:String?=null
    private  var healthAdapter: HealthAdapter?=null
    private  var chat_home:String?=null
    /**
     * Defaults to 1 here and in the extra lookup. It is sent with each product request and passed
     * to the details and selection screens.
     */
    private  var agency=1
    private  var source=0
    private  var lastid:String?=null
    /**
     * Id of the category tab to open first. If it is empty or matches no category, the first tab
     * is used.
     */
    private  var jumpId:String?=""
    var mData: ArrayList<HealthEntity.DataBean> = ArrayList()
    /**
     * Selected products from every category visited. Rows added from the list are the same objects
     * held in mData, so quantity changes on a row also reach its entry here.
     */
    var mSelect: ArrayList<HealthEntity.DataBean> = ArrayList()
    lateinit var binding:ActivityHealthBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding=ActivityHealthBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initImmersionBar()
        binding.finish.setOnClickListener {finish() }
        binding.tvActionSumbit.setOnClickListener {
            if(!ClickUtil.fast())return@setOnClickListener
            // Any quantity of 0 is raised to 1 so the next screen receives at least one unit per
            // item.
            if(mSelect.isEmpty()) return@setOnClickListener
            for (i in 0 until mSelect.size) {
                if (mSelect[i].buyNum == 0) mSelect[i].buyNum = 1
            }
            val intent = Intent(this, SelectHealthActivity::class.java)
            // The key "mToData" and request code 1000 must match the ones read in
            // onActivityResult.
            intent.putExtra("mToData",mSelect)
            intent.putExtra("from",from)
            intent.putExtra("user",user)
            intent.putExtra("chat_home",chat_home)
            intent.putExtra("agency",agency)
            intent.putExtra("lastid",lastid)
            startActivityForResult(intent,1000)
        }
        binding.tab.layoutManager = LinearLayoutManager(
            this,
            LinearLayoutManager.HORIZONTAL,
            false
        )
        binding.rcList.layoutManager = LinearLayoutManager(
            this,
            LinearLayoutManager.VERTICAL,
            false
        )
        healthAdapter = HealthAdapter(R.layout.item_health, mData)
        binding.rcList.adapter = healthAdapter
        healthAdapter?.setOnItemChildClickListener{adapter, view, position  ->
            when(view.id){
                R.id.isadd-> {
                    if(ClickUtil.shake()){
                        // The row object itself is appended to mSelect, and total then includes
                        // it.
                        mData[position].buy = true
                        mSelect.add(mData[position])
                        healthAdapter?.notifyDataSetChanged()
                        total()
                    }
                }
                R.id.noadd-> {
                    if(ClickUtil.shake()){
                        mData[position].buy = false
                        mData[position].buyNum = 1
                        // Iterator removal avoids the ConcurrentModificationException that
                        // removing during a for-each would throw. Every entry with the row's id is
                        // removed, so duplicates go too.
                        var i=mSelect.iterator();
                        while (i.hasNext()){
                            var s=i.next();
                            if(s.id == mData[position].id){
                                i.remove();
                            }
                        }
                        healthAdapter?.notifyDataSetChanged()
                        total()
                    }
                }
                R.id.iml-> {
                    val obj = WebCommonData()
                    obj.id = mData[position].id
                    obj.title = mData[position].name
                    obj.agency = agency
                    // The detail and share links are both the same base with the product id
                    // appended.
                    obj.url = Api.SEND_CODE_HEALTH_INFO + mData[position].id
                    obj.shareUrl = Api.SEND_CODE_HEALTH_INFO + mData[position].id
                    obj.setIsShare(true)


                    val toMessage = Intent(this@HealthActivity, HealthDetailsActivity::class.java)
                    toMessage.putExtra("WebCommonData", obj)
                    startActivity(toMessage)
                }
            }
        }
        // Extras must be read before getTypeClass, because the product request it triggers sends
        // agency.
        from=intent.getStringExtra("from")
        user=intent.getStringExtra("user")
        chat_home=intent.getStringExtra("chat_home")
        agency=intent.getIntExtra("agency",1)
        source=intent.getIntExtra("source",0)
        lastid=intent.getStringExtra("lastid")
        jumpId=IntentUtil.getString(intent,"jump_id","")
        getTypeClass()
    }
    private fun getTypeClass(){
        lifecycleScope.launch {
            RxHttp.postEncryptForm(Api.recommendType)
                .toFlow<DrugTypeEntity>()
                .onStart { Loading.showLoad() }
                .onCompletion { Loading.hideLoad() }
                .catch {
                    showThrowableHttpDialog(it)
                }
                .collect { data ->
                    if (isSuccessState(data)) {
                        // An empty category list returns early and leaves the tabs and product
                        // list untouched.
                        if(data.data==null || data.data.isEmpty())return@collect
                        var position=0
                        if(!StrUtil.isEmpty(jumpId)){
                            // For example, if jumpId matches the third category, position is 2. If
                            // nothing matches, indexOfFirst gives -1, which falls back to 0.
                            position=data.data.indexOfFirst { it.id==jumpId }
                            if(position==-1)position=0
                        }
                        for (i in 0 until data.data.size){
                            // Exactly one tab is marked selected, and its id drives the first
                            // product load.
                            data.data[i].isSelected = i==position
                        }
                        val firstId = data.data[position].id

                        val commonTabAdpter=CommonTabAdapter(R.layout.item_common_tab, data.data)
                        binding.tab.adapter = commonTabAdpter
                        commonTabAdpter.setOnItemClickListener { parent, view, position ->
                            if(data.data[position].isSelected || !ClickUtil.fast())return@setOnItemClickListener
                            for (i in 0 until data.data.size){
                                data.data[i].isSelected = i==position
                            }
                            commonTabAdpter.notifyDataSetChanged()
                            getHealthList(data.data[position].id)
                        }
                        getHealthList(firstId)
                    }
                }
        }
    }
    fun getHealthList(type:String) {
        lifecycleScope.launch {
            //请求
            RxHttp.postEncryptForm(Api.SEND_IM_PRODUCTLIST)
                .add("agency", agency.toString() + "")
                .add("recommend_type", type)
                .toFlow<HealthEntity>()
                .onStart { Loading.showLoad() }
                .onCompletion { Loading.hideLoad() }
                .catch {
                    showThrowableHttpDialog(it)
                }
                .collect { data ->
                    if (isSuccessState(data)) {
                        // Rows are cleared before the result is checked, so an empty result leaves
                        // no rows and shows the empty view.
                        mData.clear()
                        if (!data.data.isNullOrEmpty()) {
                            binding.rcList.visibility = View.VISIBLE
                            binding.isempty.visibility = View.GONE
                            mData.addAll(data.data)
                            // Reapplies earlier selections to the fresh rows and refreshes the
                            // total.
                            pushData()
                        } else {
                            binding.rcList.visibility = View.GONE
                            binding.isempty.visibility = View.VISIBLE
                        }
                    }
                }
        }
    }
    fun pushData() {
        // Every row starts unbought with quantity 1. Only rows whose id is in mSelect get other
        // values below.
        for (i in mData.indices) {
            mData[i].buy = false
            mData[i].buyNum = 1
        }
        if (!mSelect.isEmpty()) {
            // later selections with the same id take precedence
            val selectMap = mSelect.associateBy { it.id }
            for (i in mData.indices) {
                // For example, if mSelect holds two entries with id "5" and quantities 2 then 3,
                // the row with id "5" gets 3.
                val hitem = selectMap[mData[i].id]
                if (hitem != null) {
                    mData[i].buy = hitem.buy
                    mData[i].buyNum = hitem.buyNum
                }
            }
        }
        if (healthAdapter != null) healthAdapter!!.notifyDataSetChanged()
        total()
    }

    /**
     * Sums price times quantity over mSelect entries whose buy flag is true, and counts those
     * entries for the button label.
     */
    private fun total(){
        var totalPrice = 0.0
        var number = 0
        if (!mSelect.isEmpty()) {
            for (i in mSelect.indices) {
                if (mSelect[i]!!.buy) {
                    number++
                    if (mSelect[i].buyNum == 0) mSelect[i].buyNum=1

                    // For example, entries at 12.5×2 and 3.0×1 give 28.0, shown with count 2.
                    totalPrice += mSelect[i].price * mSelect[i].buyNum
                }
            }
        }
        binding.tvTotalPrice.setText("¥" + DoubleUtils.toString(totalPrice))
        // The button only shows a count when the total is above zero. A selection made up only of
        // zero-priced items keeps the plain label.
        if (totalPrice <= 0) {
            binding.tvActionSumbit.setBackgroundColor(-0x666667)
            binding.tvActionSumbit.setText("下一步")
        } else {
            binding.tvActionSumbit.setBackgroundColor(-0xd97c02)
            binding.tvActionSumbit.setText("下一步($number)")
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // resultCode is not checked. Any return with no "mToData" list leaves the selection empty.
        if (requestCode == 1000) {
            mSelect.clear()
            // Items rebuilt from the parcel are new objects, so they no longer share state with
            // mData rows. pushData matches them back by id.
            val tmpSelect = data?.getParcelableArrayListExtra<HealthEntity.DataBean>("mToData")
            if (tmpSelect != null && !tmpSelect.isEmpty()) {
                mSelect.addAll(tmpSelect)
            }
            pushData()
        }
    }
}
