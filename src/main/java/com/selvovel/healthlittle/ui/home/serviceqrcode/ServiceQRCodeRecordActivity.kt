/*
 * Shows the service QR code records the user has generated, grouped by service category. On
 * creation it fetches the categories with type "1", shows them in a four-column grid, selects the
 * first one and loads page 1 of that category's records. Choosing another category, or pulling to
 * refresh, loads page 1 again. Loading more asks for currentPage + 1. Each record row can either
 * open ServiceQRCodeActivity with that record's fields, or, after the user confirms, cancel the
 * record through cancelServiceQrcode. A successful cancel removes the row, or reloads the list
 * when it was the only row.
 */
package com.selvovel.healthlittle.ui.home.serviceqrcode

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.selvovel.healthlittle.R
import com.selvovel.healthlittle.adapter.ServiceQRCodeRecordAdapter
import com.selvovel.healthlittle.adapter.ServiceQRCodeRecordClassAdapter
import com.selvovel.healthlittle.app.Api
import com.selvovel.healthlittle.base.BaseActivity
import com.selvovel.healthlittle.databinding.ActivityServiceQrcodeRecordBinding
import com.selvovel.healthlittle.dialog.apploading.Loading
import com.selvovel.healthlittle.dialog.dialogcustom.CommonDialog
import com.selvovel.healthlittle.dialog.msg.MsgTips
import com.selvovel.healthlittle.entity.BaseEntity
import com.selvovel.healthlittle.entity.ServiceQRCodeRecordClassEntity
import com.selvovel.healthlittle.entity.ServiceQRCodeRecordEntity
import com.selvovel.healthlittle.utils.ClickUtil
import com.selvovel.healthlittle.utils.StrUtil
import com.selvovel.healthlittle.utils.isSuccess
import com.selvovel.healthlittle.widget.titlebar.TitleBarLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import rxhttp.RxHttp
import rxhttp.toFlow

class ServiceQRCodeRecordActivity : BaseActivity() {
    lateinit var binding: ActivityServiceQrcodeRecordBinding
    /**
     * Adapter for the category grid. It stays null until the category request returns at least one
     * category.
     */
    var mAdapter: ServiceQRCodeRecordClassAdapter? = null
    /**
     * Adapter for the record list. A non-empty page 1 response replaces it, and later pages append
     * to it.
     */
    var mListAdapter: ServiceQRCodeRecordAdapter? = null
    /**
     * Holds the categories behind mAdapter. After loading and after each accepted tap, only one
     * entry has selected set to true.
     */
    val list = ArrayList<ServiceQRCodeRecordClassEntity.DataBean>()
    /**
     * The page of the last successful record response. It is set only when isSuccess returns 1, so
     * a failed load-more leaves it unchanged. For example, with page 2 loaded, a failed request
     * for page 3 keeps it at 2, and the next load-more asks for page 3 again.
     */
    var currentPage = 1
    /**
     * Stays empty until the category list arrives, so a refresh made before then sends an empty
     * service_id.
     */
    var currentServiceId = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityServiceQrcodeRecordBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initImmersionBar()

        binding.titleBar.builder(this)
            .setTitle("生成记录", TitleBarLayout.POSITION.MIDDLE)
            .setOnLeftClickListener { finish() }
            .show()

        // The record list gets its layout manager here, while the category grid gets one only when
        // category data arrives.
        binding.recyclerview.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)

        binding.refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                // The refresh indicator closes after a fixed 1000 ms, whatever the request's
                // outcome.
                refreshLayout.finishRefresh(1000);
                getServiceQrcodeRecord(currentServiceId, 1)
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // Asks for the page after the last one that loaded, using the currently selected
                // category.
                refreshLayout.finishLoadMore(1000);
                getServiceQrcodeRecord(currentServiceId, currentPage + 1)
            }
        });

        // Nothing else loads records until this request succeeds with at least one category. When
        // isSuccess is not 1, no tip is shown here.
        lifecycleScope.launch {
            RxHttp.postEncryptForm(Api.serviceClass)
                    .add("type", "1")
                    .toFlow<ServiceQRCodeRecordClassEntity>()
                    .onStart { Loading.showLoad() }
                    .onCompletion { Loading.hideLoad() }
                    .catch { showThrowableHttpDialog(it) }
                    .collect {
                        if (isSuccess(it) == 1) {
                            val data = it.data
                            if (data != null && data.size > 0) {
                                list.clear()
                                list.addAll(data)
                                // Preselects the first category so that currentServiceId has a
                                // value before the first record load.
                                list[0].selected = true
                                currentServiceId = list[0].id
                                val manager = GridLayoutManager(this@ServiceQRCodeRecordActivity, 4)
                                binding.rc.layoutManager = manager
                                mAdapter = ServiceQRCodeRecordClassAdapter(R.layout.item_service_qrcode_record_class, list)
                                binding.rc.adapter = mAdapter
                                mAdapter?.setOnItemClickListener { adapter, view, position ->
                                    if (list.size < position + 1 || list[position].selected) {
                                        return@setOnItemClickListener
                                    }
                                    if (!ClickUtil.fast()) {
                                        return@setOnItemClickListener
                                    }
                                    // Clears every flag before setting the tapped one, which keeps
                                    // exactly one category selected. notifyDataSetChanged then
                                    // redraws the whole grid.
                                    for (element in list) {
                                        element.selected = false
                                    }
                                    list[position].selected = true
                                    currentServiceId = list[position].id
                                    adapter.notifyDataSetChanged()
                                    getServiceQrcodeRecord(currentServiceId, 1)
                                }
                                getServiceQrcodeRecord(currentServiceId, 1)
                            } else {
                                MsgTips.showNormalTip("获取服务分类数据失败")
                            }
                        }
                    }
        }
    }

    fun getServiceQrcodeRecord(service_id: String, page: Int) {
        // Load-more is switched back on before every request. It is switched off only when a page
        // after the first comes back with no rows.
        binding.refreshLayout.setEnableLoadMore(true)
        lifecycleScope.launch {
            RxHttp.postEncryptForm(Api.getServiceQrcodeRecord)
                    .add("service_id", service_id)
                    .add("page", page)
                    .toFlow<ServiceQRCodeRecordEntity>()
                    .onStart { Loading.showLoad() }
                    .onCompletion { Loading.hideLoad() }
                    .catch { showThrowableHttpDialog(it) }
                    .collect {
                        if (isSuccess(it) == 1) {
                            // Recorded before the rows are checked, so an empty later page still
                            // becomes currentPage. For example, an empty page 4 sets currentPage
                            // to 4 and disables load-more.
                            currentPage = page
                            val data = it.data
                            if (data != null && data.list != null && data.list.size > 0) {
                                // Page 1 builds a new adapter and attaches new row listeners.
                                // Later pages only append their rows.
                                if (page == 1) {
                                    binding.recyclerview.visibility = View.VISIBLE
                                    binding.empty.visibility = View.GONE
                                    mListAdapter = ServiceQRCodeRecordAdapter(R.layout.item_service_qrcode_record, data.list)
                                    binding.recyclerview.adapter = mListAdapter
                                    mListAdapter?.setOnItemChildClickListener { adapter, view, position ->
                                        if (view.id == R.id.see_qrcode) {
                                            // The row must have a QR code image value before the
                                            // detail screen is opened.
                                            var qrcodeImg = mListAdapter?.getItem(position)?.qrcode_img
                                            if (StrUtil.isEmpty(qrcodeImg)) {
                                                MsgTips.showNormalTip("获取二维码Url失败")
                                                return@setOnItemChildClickListener
                                            }
                                            // The record's image, title, description, name and
                                            // content are passed as extras under keys with those
                                            // field names.
                                            val intent = Intent(this@ServiceQRCodeRecordActivity, ServiceQRCodeActivity::class.java)
                                            intent.putExtra("qrcode_img", mListAdapter?.getItem(position)?.qrcode_img)
                                            intent.putExtra("service_title", mListAdapter?.getItem(position)?.service_title)
                                            intent.putExtra("service_desc", mListAdapter?.getItem(position)?.service_desc)
                                            intent.putExtra("service_name", mListAdapter?.getItem(position)?.service_name)
                                            intent.putExtra("service_content", mListAdapter?.getItem(position)?.service_content)
                                            startActivity(intent)
                                        } else if (view.id == R.id.cancel) {
                                            // A null record_id becomes an empty string, so the
                                            // empty check below also catches it.
                                            var recordId = mListAdapter?.getItem(position)?.record_id ?: ""
                                            if (StrUtil.isEmpty(recordId)) {
                                                MsgTips.showNormalTip("获取记录id失败")
                                                return@setOnItemChildClickListener
                                            }
                                            CommonDialog(this@ServiceQRCodeRecordActivity)
                                                    .builder()
                                                    .setTitle("取消服务二维码将无法使用,确认取消?")
                                                    .setPositiveButton("确认") {
                                                        // The position captured when the dialog was built is
                                                        // the row that cancelServiceQrcode later removes.
                                                        cancelServiceQrcode(recordId, position)
                                                    }
                                                    .setNegativeButton("取消") {}
                                                    .show()
                                        }
                                    }
                                } else {
                                    mListAdapter?.addData(data.list)
                                }
                            } else {
                                // An empty first page shows the empty view. An empty later page
                                // means there are no more pages.
                                if (page == 1) {
                                    binding.recyclerview.visibility = View.GONE
                                    binding.empty.visibility = View.VISIBLE
                                } else {
                                    binding.refreshLayout.setEnableLoadMore(false)
                                }
                            }
                        }
                    }
        }
    }

    /**
     * Cancels one record on the server, then updates the list. It removes the row in place when
     * more than one row is shown; otherwise it reloads page 1, which shows the empty view if the
     * server now returns no rows.
     */
    fun cancelServiceQrcode(record_id: String, position: Int) {
        lifecycleScope.launch {
            RxHttp.postEncryptForm(Api.cancelServiceQrcode)
                .add("record_id", record_id)
                .toFlow<BaseEntity>()
                .onStart { Loading.showLoad() }
                .onCompletion { Loading.hideLoad() }
                .catch { showThrowableHttpDialog(it) }
                .collect {
                    if (isSuccess(it) == 1) {
                        // The list is updated inside the callback given to MsgTips.showNormalTip.
                        // It is not updated directly after the response.
                        MsgTips.showNormalTip(it.msg) {
                            var adapter = mListAdapter
                            if (adapter != null) {
                                if (adapter.itemCount > 1) {
                                    // Checks the position against the current item count, so a
                                    // position that is out of range is not removed.
                                    if (position < adapter.itemCount) {
                                        adapter.remove(position)
                                    }
                                } else {
                                    // last record removed: reload the first page
                                    getServiceQrcodeRecord(currentServiceId, 1)
                                }
                            }
                        }
                    }
                }
        }
    }
}
