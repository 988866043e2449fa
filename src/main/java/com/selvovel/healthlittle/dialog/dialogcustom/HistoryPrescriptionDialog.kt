/*
 * Shows a paged, pull-to-refresh list of a patient's earlier prescriptions in a dialog and reports
 * the one the user picks. Call builder first to inflate the views, then setData to wire paging and
 * the adapter, create the Dialog and start loading page 1, then show. The page field, mList and
 * the adapter are shared between the refresh callbacks and getHttp, which fills or appends to the
 * list. A pick is sent to the ResultBack with a mode code that depends on whether the current
 * prescription already has content.
 */
package com.selvovel.healthlittle.dialog.dialogcustom

import android.app.Dialog
import android.content.Context
import android.view.Display
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.selvovel.healthlittle.R
import com.selvovel.healthlittle.adapter.HistoryPrescriptionAdapter
import com.selvovel.healthlittle.app.Api
import com.selvovel.healthlittle.dialog.apploading.Loading
import com.selvovel.healthlittle.dialog.utils.DialogUtils
import com.selvovel.healthlittle.entity.CreateInfo
import com.selvovel.healthlittle.entity.DetailPrescriptionDataEntity
import com.selvovel.healthlittle.entity.HistoryPrescriptionEntity
import com.selvovel.healthlittle.interfaces.ResultBack
import com.selvovel.healthlittle.utils.NetworkUtil
import com.selvovel.healthlittle.utils.StrUtil
import com.selvovel.healthlittle.utils.isSuccess
import com.rxjava.rxlife.RxLife
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import rxhttp.RxHttp

/**
 * The context is later cast to LifecycleOwner for the network request, so it must be an activity
 * or other lifecycle owner, or loading fails with a ClassCastException.
 */
class HistoryPrescriptionDialog(private val mContext: Context) {
    private val mDisplay: Display

    private var dialog: Dialog? = null

    private var view: View? = null

    private var refreshLayout: SmartRefreshLayout? = null
    private var empty: RelativeLayout? = null
    private var close: LinearLayout? = null
    private var rc: RecyclerView? = null
    /**
     * Holds the last page that returned rows. It advances only on a non-empty load-more response
     * and is reset to 1 on refresh.
     */
    private var page = 1
    /**
     * The same list instance is handed to the adapter, so getHttp changes it in place and then
     * calls notifyDataSetChanged.
     */
    private var mList = ArrayList<HistoryPrescriptionEntity.DataBean>()
    private var adapter: HistoryPrescriptionAdapter? = null

    init {
        val windowManager = mContext.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        mDisplay = windowManager.defaultDisplay
    }

    /**
     * Must run before setData, because setData reads the views found here and dereferences close
     * and view with !!.
     */
    fun builder(): HistoryPrescriptionDialog {
        view = LayoutInflater.from(mContext).inflate(R.layout.dialog_list_history_drug, null)
        refreshLayout = view?.findViewById(R.id.refreshLayout)
        empty = view?.findViewById(R.id.empty)
        close = view?.findViewById(R.id.close)
        rc = view?.findViewById(R.id.rc)
        rc?.layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false)
        return this
    }


    /**
     * The Dialog is created here, not in builder, so calling show before setData does nothing
     * because dialog is still null.
     */
    fun setData(
        bean: DetailPrescriptionDataEntity.DataBean?,
        mCreateInfo: CreateInfo,
        result: ResultBack
    ): HistoryPrescriptionDialog {
        refreshLayout?.setOnRefreshLoadMoreListener(object :
            OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                // The refresh indicator is finished after a fixed 1000 ms delay, whatever the
                // request outcome.
                refreshLayout.finishRefresh(1000)
                page = 1
                getHttp(mCreateInfo, 1)
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                refreshLayout.finishLoadMore(1000)
                // This requests the next page without changing the page field. For example, with
                // page 2 loaded, page 3 is requested, and page becomes 3 only if that response has
                // rows.
                getHttp(mCreateInfo, page + 1)
            }
        })
        adapter = HistoryPrescriptionAdapter(R.layout.item_history_prescription, mList)
        rc?.adapter = adapter
        // If bean has a non-empty prescription list or a non-empty diagnosis, the user picks
        // through PrescriptionSelectDialog: the first tab reports the item id with 2, the second
        // with 3, and the third only closes. Otherwise the id is reported with 1 immediately.
        adapter?.setOnItemChildClickListener { adapter, view, position ->
            if (bean != null && (bean.prescription != null && bean.prescription!!.isNotEmpty() || !StrUtil.isEmpty(bean.diagnosis))){
                PrescriptionSelectDialog().builder(mContext).setTab1 {
                    result.result(mList[position].id,2)
                    // This dismiss resolves to HistoryPrescriptionDialog's own dismiss, so picking
                    // an option closes the history list.
                    dismiss()
                }.setTab2 {
                    result.result(mList[position].id,3)
                    dismiss()
                }.setTab3 {
                    dismiss()
                }.show()

            } else {
                result.result(mList[position].id,1)
                dismiss()
            }
        }
        // The first page is requested before the Dialog is created. The response may arrive before
        // or after show, and the views are filled either way.
        getHttp(mCreateInfo, 1)

        close!!.setOnClickListener {
            dismiss()
        }

        // 定义Dialog布局和参数
        dialog = Dialog(mContext, R.style.Common_AlertDialogStyle)
        dialog!!.setContentView(view!!)

        DialogUtils.setWinWidth(dialog, 80)

        return this
    }

    /**
     * Load-more is re-enabled on every request, so a refresh after the list was exhausted lets
     * paging resume.
     */
    private fun getHttp(bean: CreateInfo, page: Int) {
        refreshLayout?.setEnableLoadMore(true)
        // The loading indicator is shown on subscribe and hidden in doFinally on both success and
        // failure. The result is delivered on the main thread and tied to the context's lifecycle.
        RxHttp.postEncryptForm(Api.APP_DOCTOR_PRESCRIPTION)
            .add("agency", bean.agency)
            .add("patient_unionid", bean.unionid)
            .add("lastid", bean.lastid)
            .add("page", page)
            .toObservable(HistoryPrescriptionEntity::class.java)
            .doOnSubscribe { Loading.showLoad() }
            .doFinally { Loading.hideLoad() }
            .to(RxLife.toMain(mContext as LifecycleOwner))
            .subscribe({
                // Responses that isSuccess does not rate as 1 leave the list and the page field
                // unchanged.
                if (isSuccess(it) == 1) {
                    if (page == 1) {
                        // An empty first page swaps the list for the empty view. A non-empty one
                        // swaps back and replaces all items.
                        if (it.data == null || it.data!!.size == 0) {
                            empty?.visibility = View.VISIBLE
                            refreshLayout?.visibility = View.GONE
                        } else {
                            empty?.visibility = View.GONE
                            refreshLayout?.visibility = View.VISIBLE
                            mList.clear()
                            mList.addAll(it.data!!)
                            adapter?.notifyDataSetChanged()
                        }
                    } else {
                        // An empty later page disables load-more and leaves page unchanged, so the
                        // next load-more, once re-enabled, asks for the same page again.
                        if (it.data == null || it.data!!.size == 0) {
                            refreshLayout?.setEnableLoadMore(false)
                        } else {
                            this.page = page
                            mList.addAll(it.data!!)
                            adapter?.notifyDataSetChanged()
                        }
                    }
                }
            }) { NetworkUtil.showMessage(it) }
    }

    fun show() {
        dialog?.show()
    }

    fun dismiss() {
        dialog?.dismiss()
    }
}
