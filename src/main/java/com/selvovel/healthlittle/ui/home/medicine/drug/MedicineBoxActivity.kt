/*
 * Shows the signed-in user's saved drugs, or products for non-doctors, in a list loaded by an
 * encrypted POST on each onResumeAgain callback. onCreate sets up the view binding, the
 * role-dependent labels and the click listeners. myDrug then fetches the list and attaches a fresh
 * DrugAdapter. A long press deletes an item through a second request and removes it locally only
 * after the server confirms. A tap opens DrugInfoActivity with a tokenised detail URL, and every
 * other click is routed by view id through onClick.
 */
package com.selvovel.healthlittle.ui.home.medicine.drug

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.selvovel.healthlittle.R
import com.selvovel.healthlittle.adapter.DrugAdapter
import com.selvovel.healthlittle.app.Api
import com.selvovel.healthlittle.app.Constants
import com.selvovel.healthlittle.app.config.LoginManager
import com.selvovel.healthlittle.base.BaseActivity
import com.selvovel.healthlittle.databinding.ActivityMedicineBoxBinding
import com.selvovel.healthlittle.dialog.apploading.Loading
import com.selvovel.healthlittle.dialog.dialogcustom.CommonDialog
import com.selvovel.healthlittle.dialog.msg.MsgTips
import com.selvovel.healthlittle.entity.BaseEntity
import com.selvovel.healthlittle.entity.MedicineBoxEntity
import com.selvovel.healthlittle.ui.home.medicine.health.HealthActivity
import com.selvovel.healthlittle.ui.home.medicine.quick.QuickDrugActivity
import com.selvovel.healthlittle.utils.ArmsUtils
import com.selvovel.healthlittle.utils.StrUtil
import com.selvovel.healthlittle.utils.UserUtil
import com.selvovel.healthlittle.utils.isSuccess
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import rxhttp.RxHttp
import rxhttp.toFlow

/**
 * 我的药房
 */
class MedicineBoxActivity : BaseActivity(), View.OnClickListener {

    /**
     * Assigned in onCreate before any listener or request can touch it.
     */
    private lateinit var binding: ActivityMedicineBoxBinding
    /**
     * Null until the first non-empty load, and rebuilt on every later load, so it is only called
     * through ?. safe calls.
     */
    private var mDrugAdapter: DrugAdapter? = null

    /**
     * The same list object is handed to the adapter, so the delete handler's removeAt changes
     * exactly what the adapter shows.
     */
    private var mDrugBean = ArrayList<MedicineBoxEntity.DataBean.DrugBean>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMedicineBoxBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initImmersionBar()
        // All clickable views share this activity as their listener, and onClick tells them apart
        // by view id.
        binding.tvRight.setOnClickListener(this)
        binding.rlFinish.setOnClickListener(this)
        binding.allMedicine.setOnClickListener(this)
        binding.rlSearch.setOnClickListener(this)
        binding.searchHint.text = "请输入名称或拼音首字母搜索"
        binding.rlTt.setOnClickListener(this)
        binding.add2.setOnClickListener(this)
        binding.add1.setOnClickListener(this)

        // Doctors get drug wording and the prescription button; everyone else gets product wording
        // with tv_right hidden.
        if (UserUtil.isDoctor()) {
            binding.head.text = "我的药房"
            binding.tvLeft.text = "常用药品"
            binding.all.text = "全部药品"
            binding.tvRight.text = "开处方"
            binding.add1.text = "添加常用药"
            binding.add2.text = "添加常用药"
        } else {
            binding.head.text = "产品中心"
            binding.tvLeft.text = "常用产品"
            binding.all.text = "全部产品"
            binding.tvRight.text = "快速推荐"
            binding.tvRight.visibility = View.GONE
            binding.add1.text = "添加产品"
            binding.add2.text = "添加产品"
        }

        // The layout manager is set once here, while the adapter is attached later in myDrug after
        // data arrives.
        binding.list.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
    }

    override fun onResumeAgain(isInitialized: Boolean) {
        //获取我的药房药品列表数据
        myDrug()
    }

    /*
      获取我的药房药品列表数据
    */
    private fun myDrug() {
        // Launched in lifecycleScope, so the collection is cancelled when the activity is
        // destroyed.
        lifecycleScope.launch {
            val resultFlow = RxHttp.postEncryptForm(Api.APP_MY_DRUGS)
                .toFlow<MedicineBoxEntity>()
            // The loader shows before the request starts. onCompletion hides it after success,
            // error or cancellation, and the catch further down turns request errors into a
            // dialog.
            resultFlow.onStart {
                Loading.showLoad()
            }.onCompletion {
                Loading.hideLoad()
            }.catch {
                showThrowableHttpDialog(it)
            }.collect {
                // Only a result of 1 from isSuccess updates the screen; any other value leaves it
                // as it was.
                if (isSuccess(it) == 1) {
                    val data = it.data.drug
                    // A null or empty list switches to the empty view, and return@collect ends
                    // only this emission's handling.
                    if (data == null || data.size == 0) {
                        binding.dataView.visibility = View.GONE
                        binding.ivIsempty.setImageResource(R.drawable.e)
                        return@collect
                    }

                    binding.dataView.visibility = View.VISIBLE
                    mDrugBean = data as ArrayList<MedicineBoxEntity.DataBean.DrugBean>
                    // A new adapter replaces the old one on every load, so both item listeners are
                    // attached again below.
                    mDrugAdapter = DrugAdapter(R.layout.item_medicine, mDrugBean)
                    binding.list.adapter = mDrugAdapter

                    //删除
                    mDrugAdapter?.setOnItemLongClickListener { adapter, view, position ->
                        val title =
                            if (UserUtil.isDoctor()) "常用药品" else "常用产品"
                        // The dialog title follows the same doctor/non-doctor wording as onCreate.
                        CommonDialog(this@MedicineBoxActivity).builder()
                            .setTitle(title)
                            .setPositiveButton("删除") {
                                lifecycleScope.launch {
                                    // Sends the id of the item at the long-pressed position to the
                                    // delete endpoint.
                                    val resultFlow = RxHttp.postEncryptForm(Api.APP_DEL_OFTENS)
                                        .add("id", mDrugBean[position].id)
                                        .toFlow<BaseEntity>()
                                    resultFlow.onStart {
                                        Loading.showLoad()
                                    }.onCompletion {
                                        Loading.hideLoad()
                                    }.catch {
                                        showThrowableHttpDialog(it)
                                    }.collect {
                                        if (isSuccess(it) == 1) {
                                            // The local list is changed only after the server
                                            // reports success. If it becomes empty the screen
                                            // switches to the empty view; otherwise the whole list
                                            // is redrawn.
                                            mDrugBean.removeAt(position)
                                            if (mDrugBean.size == 0) {
                                                binding.dataView.visibility = View.GONE
                                                binding.ivIsempty.setImageResource(R.drawable.e)
                                            } else {
                                                mDrugAdapter?.notifyDataSetChanged()
                                            }
                                        }
                                    }
                                }
                            }
                            .setNegativeButton("取消") {

                            }
                            .show()
                        // The long press is reported as consumed.
                        true
                    }

                    //详情
                    mDrugAdapter?.setOnItemClickListener { adapter, view, position ->
                        val data: MedicineBoxEntity.DataBean.DrugBean = mDrugBean[position]
                        // For id 7 the base URL gets "order/doctor/drugExplains?id=7" appended.
                        // The share link stays without the token, while the opened link adds
                        // "&token=" with the login token and "&Version=3.5".
                        val url =
                            Constants.BASEURL_TEST + "order/doctor/drugExplains?id=" + data.id
                        val urlShare = url
                        val urLs =
                            "$url&token=" + LoginManager.sManager.token + "&Version=3.5"
                        // DrugInfoActivity receives three extras: the tokenised URL, the share URL
                        // and the name passed through StrUtil.toStr.
                        val intent = Intent(this@MedicineBoxActivity, DrugInfoActivity::class.java)
                        intent.putExtra("url", urLs)
                        intent.putExtra("urlShare", urlShare)
                        intent.putExtra("name", StrUtil.toStr(data.name))
                        startActivity(intent)
                    }
                }
            }
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.rl_finish -> {
                finish()
            }

            R.id.rl_tt -> {
                startActivity(Intent(this, HealthActivity::class.java))
            }

            // Non-doctors only get a tip here, and for them the button is already hidden in
            // onCreate.
            R.id.tv_right -> {
                //快速推荐
                if (UserUtil.isDoctor()) {
                    ArmsUtils.startActivity(QuickDrugActivity::class.java)
                } else {
                    MsgTips.showNormalTip("暂无医生处方权限")
                }
            }

            // The search screen is opened with extra "stauts" set to 0.
            R.id.rl_search -> {
                val intent = Intent(this, MedicineSearchActivity::class.java)
                intent.putExtra("stauts", 0)
                startActivity(intent)
            }

            // The all-items entry and both add buttons open the same list screen with "stauts" 0.
            R.id.all_medicine, R.id.add1, R.id.add2 -> {
                val intent = Intent(this, MedicineListActivity::class.java)
                intent.putExtra("stauts", 0)
                startActivity(intent)
            }

        }
    }
}
