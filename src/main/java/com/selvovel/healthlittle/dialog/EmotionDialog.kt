/*
 * A dialog that lists paged records fetched by a form-encrypted POST and opens EmotionActivity
 * either to create an entry or to edit a tapped row. onCreateView wires the views, registers an
 * activity-result launcher and the refresh and load-more listener, then requests page 1. postNet
 * runs each request in lifecycleScope and either fills or extends the list. The page number and
 * the create url are shared state, and both change only on successful responses.
 */
package com.selvovel.healthlittle.dialog

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import com.chad.library.adapter.base.BaseViewHolder
import com.selvovel.healthlittle.R
import com.selvovel.healthlittle.app.Api
import com.selvovel.healthlittle.base.BaseDialogFragment
import com.selvovel.healthlittle.dialog.apploading.Loading
import com.selvovel.healthlittle.entity.EmotionEntity
import com.selvovel.healthlittle.ui.conversation.emotion.EmotionActivity
import com.selvovel.healthlittle.utils.ClickUtil
import com.selvovel.healthlittle.utils.NetworkUtil
import com.selvovel.healthlittle.utils.StrUtil
import com.selvovel.healthlittle.utils.isSuccess
import com.selvovel.healthlittle.widget.list.CommonRecycler
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import rxhttp.RxHttp
import rxhttp.toFlow

/**
 * inquiry_user_id is sent unchanged with every list request.
 */
class EmotionDialog(private val inquiry_user_id: String = "") : BaseDialogFragment() {


    private var smartRefreshLayout: SmartRefreshLayout? = null
    private var rv: CommonRecycler? = null
    private var empty: RelativeLayout? = null
    /**
     * Holds the last page that loaded successfully, so load-more asks for page + 1; after pages 1
     * and 2 have loaded, the next request is for page 3.
     */
    private var page = 1
    /**
     * Holds the add_url of the latest successful response that carried data; while it is empty,
     * the create button does nothing.
     */
    private var url: String = ""
    private var launcher: ActivityResultLauncher<Intent>? = null
    /**
     * The check reduces to dialog != null && isShowing, so show runs unless this fragment's dialog
     * is already on screen, and nothing happens for a null manager; returning this allows chained
     * calls.
     */
    fun build(manager: FragmentManager?): EmotionDialog {
        manager?.apply {
            if (dialog != null && (dialog == null || dialog!!.isShowing)) {
                return@apply
            }
            show(manager, "DrugExcessiveDialogFragment")
        }
        return this
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val v = inflater.inflate(R.layout.dialog_emtion, container)
        // A result code of 1 from EmotionActivity, whether it was opened by create or by a row
        // tap, reloads the list from page 1.
        launcher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == 1) {
                page = 1
                postNet(1)
            }
        }
        v.findViewById<RelativeLayout>(R.id.del)
            .setOnClickListener { dismiss() }
        smartRefreshLayout = v.findViewById(R.id.smartRefreshLayout)
        rv = v.findViewById(R.id.rv)
        empty = v.findViewById(R.id.empty)
        v.findViewById<TextView>(R.id.create).setOnClickListener {
            // Both ClickUtil.shake() and a url received from the server are required before
            // launching.
            if (ClickUtil.shake() && !StrUtil.isEmpty(url)) {
                activity?.apply {
                    val intent = Intent(activity, EmotionActivity::class.java)
                    intent.putExtra("url", url)
                    launcher?.launch(intent)
                }
            }

        }

        smartRefreshLayout?.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                // finishRefresh(1000) ends the indicator after a fixed delay that does not depend
                // on the request finishing.
                refreshLayout.finishRefresh(1000)
                page = 1
                postNet(page)
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                refreshLayout.finishLoadMore(1000)
                // page is not advanced here, because postNet sets it only on success, so a failed
                // load-more retries the same page.
                postNet(page + 1)
            }
        })
        page = 1
        postNet(1)
        return v
    }

    private fun postNet(p: Int) {
        // Load-more is re-enabled before every request and turned off again only when a response
        // returns an empty list.
        smartRefreshLayout?.setEnableLoadMore(true)
        lifecycleScope.launch {
            RxHttp.postEncryptForm(Api.getInformationList)
                .add("inquiry_user_id", inquiry_user_id)
                .add("page", p)
                .toFlow<EmotionEntity>()
                .onStart {
                    // The loading overlay is hidden in onCompletion, which also runs when the flow
                    // fails, and catch then reports the error while the list keeps its rows.
                    Loading.showLoad()
                }.onCompletion {
                    Loading.hideLoad()
                }.catch {
                    NetworkUtil.showMessage(it)
                }.collect {
                    // Only responses where isSuccess() returns 1 change url, page or the list.
                    if (it.isSuccess() == 1) {
                        if (it.data != null) {
                            url = StrUtil.toStr(it.data?.add_url)
                        }
                        // Refresh already sets page before calling; here it is set to p only
                        // after a successful response.
                        page = p
                        val info = it.data?.list
                        if (info != null && info.isNotEmpty()) {
                            rv?.visibility = View.VISIBLE
                            empty?.visibility = View.GONE
                            // Page 1 rebuilds the adapter with the item layout and the new items,
                            // while later pages are appended through cAdapter.addData.
                            if (page == 1) {
                                /** 设置adapter的布局,data数组和方法回调*/
                                rv?.setLayout(R.layout.item_dialog_emtion)?.setItems(
                                    info
                                ) { holder: BaseViewHolder, item: EmotionEntity.Bean ->
                                    val rl = holder.getView<RelativeLayout>(R.id.rl)
                                    val tv1 = holder.getView<TextView>(R.id.tv1)
                                    val line = holder.getView<View>(R.id.line)
                                    tv1.text = StrUtil.toStr(item.create_time)
                                    line.visibility = View.GONE
                                    // The first row hides its divider line and every other row
                                    // shows it.
                                    if (holder.layoutPosition == 0) {
                                        line.visibility = View.GONE
                                    } else {
                                        line.visibility = View.VISIBLE
                                    }
                                    // A row tap opens the item's update_url through the same
                                    // launcher, so a result code of 1 from there also reloads page
                                    // 1.
                                    rl.setOnClickListener {
                                        activity?.apply {
                                            val intent =
                                                Intent(activity, EmotionActivity::class.java)
                                            intent.putExtra("url", StrUtil.toStr(item.update_url))
                                            launcher?.launch(intent)
                                        }
                                    }
                                }
                            } else {
                                rv?.cAdapter?.addData(info)
                            }
                        } else {
                            // An empty first page swaps in the empty view, while an empty later
                            // page keeps the existing rows; either way load-more stops.
                            if (page == 1) {
                                rv?.visibility = View.GONE
                                empty?.visibility = View.VISIBLE
                            }
                            smartRefreshLayout?.setEnableLoadMore(false)
                        }
                    }
                }
        }
    }

}
