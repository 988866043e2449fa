/*
 * Shows a dialog of a patient's past diagnosis records fetched from the server, lets the user
 * select records, and hands the chosen diagnosis strings back through a callback, checked against
 * the diagnoses already held in org. builder must run before setData, because setData fills the
 * empty view and list that builder looks up, and show only displays the dialog builder created.
 * Selection lives in each record's isShow flag in the adapter data; the item click handler, the
 * add button and setAddColor all re-derive the selection from those flags. The distinct diagnosis
 * count is held to at most five when selecting and when merging.
 */
package com.selvovel.healthlittle.dialog

import android.app.Dialog
import android.content.Context
import android.view.Display
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.selvovel.healthlittle.R
import com.selvovel.healthlittle.adapter.HistoryDiagnosisAdapter
import com.selvovel.healthlittle.app.Api
import com.selvovel.healthlittle.dialog.apploading.Loading
import com.selvovel.healthlittle.dialog.msg.MsgTips
import com.selvovel.healthlittle.dialog.utils.DialogUtils
import com.selvovel.healthlittle.entity.HistoryDiagnosisEntity
import com.selvovel.healthlittle.utils.NetworkUtil
import com.selvovel.healthlittle.utils.isSuccessWithoutTip
import com.rxjava.rxlife.RxLife
import rxhttp.RxHttp

class HistoryDiagnosisDialog {
    private var mContext: Context
    private var mDisplay: Display
    private var view: View? = null
    private var close: TextView? = null
    private var add: TextView? = null
    private var rc: RecyclerView? = null
    private var empty: RelativeLayout? = null
    /**
     * Stays null until setData gets a non-empty successful response; the add button and
     * setAddColor then treat it as nothing selected.
     */
    private var adapter: HistoryDiagnosisAdapter? = null
    private var dialog: Dialog? = null
    /**
     * Diagnoses the caller already has; the add button compares the picked set against it to
     * choose between returning only new items or the whole list.
     */
    private var org:List<String>

    constructor(org:List<String>,mContext: Context) {
        this.org = org
        this.mContext = mContext
        val windowManager = mContext.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        mDisplay = windowManager.defaultDisplay
    }

    /**
     * The callback gets flag 0 with the picked strings that are new to org (or all of them when
     * org is empty), and flag 1 with the whole distinct picked list.
     */
    fun builder(back:(list:List<String>,flg:Int)->Unit): HistoryDiagnosisDialog {
        val inflater = LayoutInflater.from(mContext)
        val layout = R.layout.dialog_list_diagnosis
        view = inflater.inflate(layout, null)
        empty = view?.findViewById(R.id.empty)
        close = view?.findViewById(R.id.close)
        add = view?.findViewById(R.id.add)
        close?.setOnClickListener {
            dismiss()
        }
        add?.setOnClickListener {
            // Collects diagnosis_2 from every selected record; duplicates across records collapse
            // in the set below, e.g. [A,B] and [B,C] give {A,B,C}, size 3.
            if(adapter?.data!=null&&adapter?.data?.size != 0){
                var set= arrayListOf<String>()
                for (i in 0 until adapter?.data?.size!!){
                    if(adapter?.data!![i].isShow){
                        set.addAll(adapter?.data!![i].diagnosis_2)
                    }
                }
                if(set.size!=0){
                    val set = set.toSet()
                    if(set.size>5){
                        MsgTips.showNormalTip("临床诊断超过最大数量限制")
                        return@setOnClickListener
                    }
                    val list = set.toMutableList()
                    // With no existing diagnoses there is nothing to merge, so the whole picked
                    // list goes back with flag 0 without asking.
                    if(org.size==0){
                        back(list,0)
                        dismiss()
                        return@setOnClickListener
                    }
                    // s keeps only picked items absent from org, e.g. org [A,B] and picked {B,C}
                    // give s [C].
                    val s = set.toMutableList()
                    val iterator = s.iterator()
                    while (iterator.hasNext()) {
                        val item = iterator.next()
                        if (org.contains(item)) {
                            iterator.remove()
                        }
                    }

                    // Each tab handler is followed by the merge dialog dismissing itself, since
                    // setTab wraps the listener that way.
                    HistoryDiagnosisMergerDialog().builder(mContext).setTab1(View.OnClickListener {
                        // When nothing is new and the picked set is as large as org, the whole
                        // list goes back with flag 1; otherwise the new items are returned only if
                        // org plus s stays at five or fewer, e.g. 4 existing plus 2 new gives 6
                        // and is refused.
                        if(s.size==0&&set.size==org.size){
                            back(list,1)
                            dismiss()
                            return@OnClickListener
                        }
                        if(org.size+s.size>5){
                            MsgTips.showNormalTip("临床诊断超过最大数量限制")
                            return@OnClickListener
                        }
                        back(s,0)
                        dismiss()
                    }).setTab2(View.OnClickListener {
                        // Returns the whole picked list with flag 1 regardless of what org holds.
                        back(list,1)
                        dismiss()
                    }).setTab3(View.OnClickListener {

                    }).show()
                }
            }
        }
        rc = view?.findViewById(R.id.rc)
        rc?.layoutManager =
            LinearLayoutManager(mContext, RecyclerView.VERTICAL, false)
        // The dialog is created only here, so show and dismiss do nothing until builder has run.
        dialog = Dialog(mContext, R.style.Common_AlertDialogStyle)
        view?.let { dialog?.setContentView(it) }
        DialogUtils.setWinWidth(dialog!!, 80)
        return this
    }

    /**
     * Counts selected records; one or more turns the add text blue, while none, or no adapter yet,
     * leaves it c_333333.
     */
    private fun setAddColor(){
        adapter?.apply {
            var tag=0
            if(this.data!=null){
                for (i in 0 until this.data?.size!!) {
                    if(this.data[i].isShow){
                        tag++
                    }
                }
            }
            if(tag==0){
                add?.setTextColor(ContextCompat.getColor(mContext, R.color.c_333333))
            }else{
                add?.setTextColor(ContextCompat.getColor(mContext, R.color.blue))
            }
        } ?: add?.setTextColor(ContextCompat.getColor(mContext, R.color.c_333333))
    }

    /**
     * Posts patient_id to Api.hisDiagnosis, shows the loading indicator from subscribe until
     * finish, and delivers results on the main thread tied to mContext's lifecycle; mContext must
     * be a LifecycleOwner or the cast throws. Returns before the response arrives.
     */
    fun setData(id:String): HistoryDiagnosisDialog {
        RxHttp.postEncryptForm(Api.hisDiagnosis)
            .add("patient_id",id)
            .toObservable(HistoryDiagnosisEntity::class.java)
            .doOnSubscribe {
                Loading.showLoad()
            }
            .doFinally {
                Loading.hideLoad()
            }
            .to(RxLife.toMain(mContext as LifecycleOwner))
            .subscribe({
                // Only a result of 1 counts as success; a null or empty data list, like any other
                // result, shows the empty view and hides the list.
                if (isSuccessWithoutTip(it)==1) {
                    if(it.data ==null||it.data.isEmpty()){

                        empty?.visibility = View.VISIBLE
                        rc?.visibility = View.GONE
                        setAddColor()
                        return@subscribe
                    }
                    // A fresh adapter replaces any earlier one; initial isShow flags come straight
                    // from the server entities.
                    adapter = HistoryDiagnosisAdapter(R.layout.item_dialog_diagnosis, it.data)
                    rc?.adapter = adapter
                    adapter?.apply {
                        this.setOnItemClickListener { adapter, view, position ->
                            if(this@HistoryDiagnosisDialog.adapter?.data!=null){
                                // Rebuilds the currently selected strings so the check below can
                                // count what the selection would become if this item were added.
                                var list= arrayListOf<String>()
                                for (i in 0 until this@HistoryDiagnosisDialog.adapter?.data?.size!!){
                                    if(this@HistoryDiagnosisDialog.adapter?.data!![i].isShow){
                                        list.addAll(this@HistoryDiagnosisDialog.adapter?.data!![i].diagnosis_2)
                                    }
                                }
                                // Deselecting is always allowed; selecting is refused when the
                                // distinct union would exceed five, e.g. selected {A,B,C,D} plus
                                // [D,E] gives 5 and passes, while plus [E,F] gives 6 and shows the
                                // limit tip.
                                if(this@HistoryDiagnosisDialog.adapter?.data!![position].isShow) {
                                    this@HistoryDiagnosisDialog.adapter?.data!![position].isShow = false
                                    this@HistoryDiagnosisDialog.adapter?.notifyItemChanged(position)
                                } else {
                                    var list2 = arrayListOf<String>()
                                    list2.addAll(list)
                                    list2.addAll(this@HistoryDiagnosisDialog.adapter?.data!![position].diagnosis_2)
                                    if(list2.toSet().size>5){
                                        MsgTips.showNormalTip("临床诊断超过最大数量限制")
                                        return@setOnItemClickListener
                                    }
                                    this@HistoryDiagnosisDialog.adapter?.data!![position].isShow = true
                                    this@HistoryDiagnosisDialog.adapter?.notifyItemChanged(position)
                                }
                                // Refreshes the add button color after each toggle.
                                setAddColor()
                            }

                        }
                    }
                    setAddColor()
                    return@subscribe
                }
                empty?.visibility = View.VISIBLE
                rc?.visibility = View.GONE
                setAddColor()
            },{
                // Request or parsing errors go to NetworkUtil.showMessage, and the views keep
                // whatever state they had.
                NetworkUtil.showMessage(it)
            })
        return this
    }


    fun show() {
        dialog?.show()
    }

    fun dismiss(){
        dialog?.dismiss()
    }
}
