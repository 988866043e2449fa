/*
 * Loads a list of hospital services from the server into a RecyclerView and lets the user change
 * each service's free setting. onCreate sets up the title bar and list layout, then calls getList.
 * getList posts the request and builds a ServiceAdapter, which it keeps in serviceSetAdapter. A
 * row tap opens HospitalServiceSetDialogFragment, posts the chosen value, and on success updates
 * that item and redraws only its row.
 */
package com.selvovel.healthlittle.ui.home.service

import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.selvovel.healthlittle.R
import com.selvovel.healthlittle.app.Api
import com.selvovel.healthlittle.base.BaseActivity
import com.selvovel.healthlittle.databinding.ActivityHospitalBinding
import com.selvovel.healthlittle.dialog.HospitalServiceSetDialogFragment
import com.selvovel.healthlittle.dialog.apploading.Loading
import com.selvovel.healthlittle.dialog.msg.MsgTips
import com.selvovel.healthlittle.entity.BaseEntity
import com.selvovel.healthlittle.utils.isSuccess
import com.selvovel.healthlittle.widget.titlebar.TitleBarLayout
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import rxhttp.RxHttp
import rxhttp.toFlow

class HospitalActivity : BaseActivity() {
    lateinit var binding: ActivityHospitalBinding

    /**
     * Response entity for the service list; data stays null when the response carries no list.
     */
    class ServiceData : BaseEntity() {
        var data: MutableList<DataBean>? = null
        inner class DataBean {
            var name: String? = null
            var id: String? = null
            /**
             * Sent back as the is_free form field, and given to the dialog as the current value.
             */
            var is_free = 0
            var selected = false
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityHospitalBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initImmersionBar()
        val name = intent.getStringExtra("name")
        intent.getStringExtra("id")
        binding.titleBar
            .builder(this)
            .setTitle(name, TitleBarLayout.POSITION.MIDDLE)
            .setOnLeftClickListener {
                finish()
            }
            .show()

        // Set before getList runs, so the RecyclerView has a layout manager when the adapter is
        // attached.
        binding.rc.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        getList()
    }

    private fun getList() {
        // Runs in lifecycleScope, so the request is cancelled when the activity is destroyed.
        lifecycleScope.launch {
            RxHttp.postEncryptForm(Api.shunInquiry)
                .toFlow<ServiceData>()
                .onStart {
                    Loading.showLoad()
                }
                .onCompletion {
                    // onCompletion also runs on failure or cancellation, so the loading indicator
                    // is hidden in every case.
                    Loading.hideLoad()
                }
                .catch {
                    // Only handles errors from the request and parsing above it; exceptions thrown
                    // inside collect are not caught here.
                    showThrowableHttpDialog(it)
                }
                .collect {
                    // Nothing is shown when isSuccess() returns anything other than 1.
                    if (it.isSuccess() == 1) {
                        // A null or empty list only shows the server message, and no adapter is
                        // attached, so the list stays blank.
                        it.data?.let { list ->
                            if (list.isNotEmpty()) {
                                // Each call builds a new adapter over the response list itself,
                                // and stores it in the field that the click handlers read.
                                serviceSetAdapter = ServiceAdapter(R.layout.item_hospital_service, list)
                                binding.rc.adapter = serviceSetAdapter
                                serviceSetAdapter?.setOnItemClickListener { adapter, view, position ->
                                    val bean = serviceSetAdapter?.getItem(position)!!
                                    // The dialog's callback receives the value the user chose, and
                                    // that value is what gets posted.
                                    HospitalServiceSetDialogFragment(bean.name, bean.is_free) { free ->
                                        lifecycleScope.launch {
                                            RxHttp.postEncryptForm(Api.setShunInquiry)
                                                .add("id", bean.id)
                                                .add("is_free", free)
                                                .toFlow<BaseEntity>()
                                                .onStart {
                                                    Loading.showLoad()
                                                }
                                                .onCompletion {
                                                    Loading.hideLoad()
                                                }
                                                .catch {
                                                    showThrowableHttpDialog(it)
                                                }
                                                .collect {
                                                    if (it.isSuccess() == 1) {
                                                        // The local item changes only inside the tip's
                                                        // callback, after the server reports success. For
                                                        // example, choosing 1 on row 2 sets item 2's is_free
                                                        // to 1 and rebinds only row 2.
                                                        MsgTips.showNormalTip(it.msg) {
                                                            serviceSetAdapter?.getItem(position)!!.is_free = free
                                                            serviceSetAdapter?.notifyItemChanged(position)
                                                        }
                                                    }
                                                }
                                        }
                                    }.build(supportFragmentManager)
                                }
                            } else {
                                MsgTips.showNormalTip(it.msg)
                            }
                        } ?: MsgTips.showNormalTip(it.msg)
                    }
                }
        }
    }

    /**
     * Shared between getList and the click callbacks; it stays null until a non-empty list has
     * loaded.
     */
    private var serviceSetAdapter: ServiceAdapter? = null

    class ServiceAdapter(layoutResId: Int, private val data: MutableList<ServiceData.DataBean>?) :
        BaseQuickAdapter<ServiceData.DataBean, BaseViewHolder>(layoutResId, data) {
        /**
         * Binds the name and hides the divider view on the row at the last index.
         */
        override fun convert(helper: BaseViewHolder, item: ServiceData.DataBean) {
            helper.setText(R.id.name, item.name)
            try {
                // Hide the divider under the last item
                if (data!!.size - 1 == helper.adapterPosition) {
                    helper.setVisible(R.id.line, false)
                }
            } catch (e: Exception) {
            }


        }
    }
}
