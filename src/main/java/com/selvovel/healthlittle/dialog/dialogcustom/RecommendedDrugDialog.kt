/*
 * Shows a scrollable list of recommended medicines in a dialog, loads more pages from the server
 * on pull-to-refresh and load-more, and opens a dose screen for the tapped item. Callers must call
 * builder() first to inflate the layout and find the views, then setData() to fill the list, wire
 * the listeners and create the Dialog, and only then show(). setOnClickCancel() binds to the
 * cancel view, so it also needs builder() to have run. mList is shared by the adapter, the click
 * handler and the network callback, and each change to it is followed by notifyDataSetChanged().
 */
package com.selvovel.healthlittle.dialog.dialogcustom

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.view.Display
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.TextView

import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.selvovel.healthlittle.dialog.utils.DialogUtils
import com.selvovel.healthlittle.R
import com.selvovel.healthlittle.adapter.RecommendDrugAdapter
import com.selvovel.healthlittle.app.Api
import com.selvovel.healthlittle.base.showMessage
import com.selvovel.healthlittle.dialog.apploading.Loading
import com.selvovel.healthlittle.entity.CreateInfo
import com.selvovel.healthlittle.entity.DetailPrescriptionEntity
import com.selvovel.healthlittle.entity.MedicineEntity
import com.selvovel.healthlittle.ui.home.medicine.create.HowMuchActivity
import com.selvovel.healthlittle.utils.isSuccess
import com.rxjava.rxlife.RxLife
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener

import io.reactivex.rxjava3.functions.Consumer

import java.util.ArrayList

import rxhttp.RxHttp

/**
 * mContext starts the next activity and is also cast to LifecycleOwner in getHttp, so it must be
 * one, such as an activity.
 */
class RecommendedDrugDialog(private val mContext: Context) {
    private var dialog: Dialog? = null
    private var view: View? = null
    private var close: LinearLayout? = null
    private var cancel: TextView? = null
    private var rc: RecyclerView? = null
    private val mDisplay: Display = (mContext.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay
    internal var adapter: RecommendDrugAdapter? = null
    internal var refreshLayout: SmartRefreshLayout? = null
    /**
     * The last page that loaded with data; load-more asks for page + 1.
     */
    internal var page = 1
    /**
     * The same list object is given to the adapter and indexed by position in the click handler,
     * so both always read the current contents.
     */
    internal var mList = ArrayList<MedicineEntity.DataBean>()

    fun builder(): RecommendedDrugDialog {
        val inflater = LayoutInflater.from(mContext)
        // Inflated without a parent because the view becomes the content of a Dialog that setData
        // creates later.
        view = inflater.inflate(R.layout.dialog_list_recommend_drug, null)
        refreshLayout = view?.findViewById(R.id.refreshLayout)
        close = view?.findViewById(R.id.close)
        cancel = view?.findViewById(R.id.cancel)
        rc = view?.findViewById(R.id.rc)
        rc?.layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false)
        return this
    }

    /**
     * mData replaces the current list. mCreateInfo supplies the agency for every later page
     * request, and only the ids of mId are passed to the adapter.
     */
    fun setData(mData: List<MedicineEntity.DataBean>, mCreateInfo: CreateInfo, mId: List<DetailPrescriptionEntity>): RecommendedDrugDialog {
        mList.clear()
        mList.addAll(mData)
        // Refresh empties the list at once and reloads page 1; the spinner closes after a fixed
        // 1000 ms, not when the request ends.
        refreshLayout?.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshlayout: RefreshLayout) {
                refreshlayout.finishRefresh(1000)
                mList.clear()
                adapter?.notifyDataSetChanged()
                page = 1
                getHttp(mCreateInfo, page)
            }

            override fun onLoadMore(refreshlayout: RefreshLayout) {
                refreshlayout.finishLoadMore(1000)
                // page is not changed here. getHttp sets it only when the next page has data, so
                // an empty or failed load is retried with the same number.
                getHttp(mCreateInfo, page + 1)
            }
        })
        adapter = RecommendDrugAdapter(R.layout.item_medicine, mList, ArrayList(mId.map { it.id }))
        rc?.adapter = adapter
        // Position i indexes mList directly, so mList must still match the adapter's rows when the
        // child view is tapped; the dialog closes right after HowMuchActivity starts.
        adapter?.setOnItemChildClickListener { _, _, i ->
            val intent = Intent(mContext, HowMuchActivity::class.java)
            intent.putExtra("id", mList[i].id)
            intent.putExtra("class_id", mList[i].class_id)
            intent.putExtra("name", mList[i].name)
            intent.putExtra("norms", mList[i].norms)
            intent.putExtra("firm", mList[i].firm)
            intent.putExtra("picture", mList[i].picture)
            intent.putExtra("price", mList[i].price)
            intent.putExtra("norms_shape", mList[i].norms_shape)
            intent.putExtra("drug_dose", mList[i].drug_dose)
            intent.putExtra("drug_usage", mList[i].drug_usage)
            intent.putExtra("numMax", mList[i].numMax)
            mContext.startActivity(intent)
            dismiss()
        }
        close?.setOnClickListener { dismiss() }
        dialog = Dialog(mContext, R.style.Common_AlertDialogStyle)
        // view!! throws if builder() was not called first.
        dialog?.setContentView(view!!)
        DialogUtils.setWinWidth(dialog,80)
        return this
    }

    private fun getHttp(mCreateInfo: CreateInfo, p: Int) {
        // Load-more is turned back on for each request, so a refresh after reaching the end can
        // page again.
        refreshLayout?.setEnableLoadMore(true)
        RxHttp.postEncryptForm(Api.pushDrugList)
                .add("agency", mCreateInfo.agency)
                .add("page", p)
                .toObservable(MedicineEntity::class.java)
                .doOnSubscribe { Loading.showLoad() }
                .doFinally { Loading.hideLoad() }
                .to(RxLife.toMain(mContext as LifecycleOwner))
                .subscribe(Consumer { medicineEntity: MedicineEntity ->
                    if (isSuccess(medicineEntity) == 1) {
                        // On page 1, onRefresh has already cleared mList, so the reply fills an
                        // empty list. An empty first page leaves the list blank and keeps
                        // load-more on.
                        if (p == 1) {
                            if (medicineEntity.data != null && medicineEntity.data.size != 0) {
                                mList.addAll(medicineEntity.data)
                                adapter?.notifyDataSetChanged()
                            }
                        } else {
                            // Example: with page 3 loaded, load-more asks for 4. If data comes
                            // back, page becomes 4. An empty reply keeps page at 3 and turns
                            // load-more off until the next request turns it back on. A reply that
                            // fails isSuccess changes nothing.
                            if (medicineEntity.data != null && medicineEntity.data.size != 0) {
                                page = p
                                mList.addAll(medicineEntity.data)
                                adapter?.notifyDataSetChanged()
                            } else {
                                refreshLayout?.setEnableLoadMore(false)
                            }
                        }
                    }
                }, Consumer { throwable: Throwable ->
                    showMessage(mContext, throwable)
                })
    }

    /**
     * Runs the caller's listener with the cancel view, then closes the dialog. The click is bound
     * only if builder() has already found the cancel view.
     */
    fun setOnClickCancel(listener: View.OnClickListener): RecommendedDrugDialog {
        cancel?.setOnClickListener {
            listener.onClick(cancel)
            dismiss()
        }
        return this
    }

    /**
     * Does nothing until setData() has created the Dialog.
     */
    fun show() {
        dialog?.show()
    }

    fun dismiss() {
        dialog?.dismiss()
    }
}
