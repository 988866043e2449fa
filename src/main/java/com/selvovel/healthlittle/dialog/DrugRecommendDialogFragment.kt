/*
 * Shows a dialog of recommended drugs from the given PushDrugEntity.DataBean, grouped by its drug
 * lists. When there is more than one group, a horizontal tab row switches the vertical list
 * between groups, and each switch rebuilds the list adapter. Tapping a drug item opens
 * HowMuchActivity and remembers that drug's id. A later selectedDrugId call with the same id marks
 * the drug as selected, both in the shared selectedIds list and in PrescriptionHelp. The close
 * button and the cancel-reminder request both end by calling dismissCall.
 */
package com.selvovel.healthlittle.dialog

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.selvovel.healthlittle.R
import com.selvovel.healthlittle.adapter.CommonTabAdapter
import com.selvovel.healthlittle.adapter.RecommendDrugAdapter
import com.selvovel.healthlittle.app.Api
import com.selvovel.healthlittle.base.BaseDialogFragment
import com.selvovel.healthlittle.entity.BaseEntity
import com.selvovel.healthlittle.entity.DrugTypeEntity
import com.selvovel.healthlittle.entity.MedicineEntity
import com.selvovel.healthlittle.entity.PushDrugEntity
import com.selvovel.healthlittle.ui.home.medicine.create.HowMuchActivity
import com.selvovel.healthlittle.ui.home.medicine.create.help.PrescriptionHelp
import com.selvovel.healthlittle.utils.ClickUtil
import com.selvovel.healthlittle.utils.StrUtil
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import rxhttp.RxHttp
import rxhttp.toFlow

/**
 * mt supplies the title and the drug groups, agency is sent with the cancel-reminder request, and
 * dismissCall is the only dismissal path the close and cancel buttons use.
 */
@SuppressLint("ValidFragment")
class DrugRecommendDialogFragment(
    private val mt: PushDrugEntity.DataBean,
    private val agency: Int,
    val dismissCall: () -> Unit
)
    : BaseDialogFragment() {

    private var adapter: RecommendDrugAdapter? = null
    /**
     * The same list object is handed to every RecommendDrugAdapter built in listData, so confirmed
     * selections carry over when the user switches tabs.
     */
    private var selectedIds: ArrayList<String> = ArrayList()
    /**
     * Holds the id of the last drug whose item child was clicked, and stays empty until the first
     * click.
     */
    private var lastClickedId: String = ""
    private var dialog: Dialog? = null
    /**
     * Does nothing for a null manager or while the dialog is already showing, so repeated calls do
     * not stack copies of the dialog.
     */
    fun show(manager: FragmentManager?) {
        if (manager != null) {
            if (super.getDialog()?.isShowing == true) {
                return
            }
            show(manager, "DrugExcessiveDialogFragment")
        }
    }

    /**
     * Accepts the id only if it is the drug last opened from this dialog. For example, with
     * lastClickedId "7", id "7" adds "7" once and calls call(true); id "9" changes nothing and
     * calls call(false).
     */
    fun selectedDrugId(id: String, call: (Boolean) -> Unit) {
        if (lastClickedId == id) {
            if (!selectedIds.contains(lastClickedId)) {
                selectedIds.add(id)
            }
            // Re-adds every id collected so far to PrescriptionHelp, not only the new one.
            for (i in 0 until selectedIds.size) {
                PrescriptionHelp.addSelectedDrugId(selectedIds[i])
            }
            adapter?.pushAddState(selectedIds)
            call(true)
        } else {
            call(false)
        }
    }

    var mTab = ArrayList<DrugTypeEntity.DataBean>()
    var rc: RecyclerView? = null
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    )
            : View? {
        val view = inflater.inflate(R.layout.dialog_list_recommend_drug, container)
        view?.findViewById<TextView>(R.id.name)?.text = mt.title
        view?.findViewById<LinearLayout>(R.id.close)?.setOnClickListener {
            dismissCall()
        }
        view?.findViewById<LinearLayout>(R.id.cancel)?.setOnClickListener {
            cancelRemind()
        }

        // Tabs are built only when there are two or more groups; with a single group the tab bar
        // is hidden and only drug[0] is listed.
        val tabNum = mt.drug.size
        if (tabNum > 1) {
            //设置tab
            for (i in 0 until tabNum) {
                val r = DrugTypeEntity.DataBean()
                // The first tab starts selected to match the initial listData(mt.drug[0].list)
                // call below.
                if (i == 0) {
                    r.isSelected = true
                }
                r.name = mt.drug[i].tab_name
                mTab.add(r)
            }

            val tab = view?.findViewById<RecyclerView>(R.id.tab)
            tab?.layoutManager = LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false)
            val commonTabAdapter = CommonTabAdapter(R.layout.item_common_tab, mTab)
            tab?.adapter = commonTabAdapter

            // Clicks on the tab that is already selected are ignored, and so are clicks for which
            // ClickUtil.fast() returns false.
            commonTabAdapter.setOnItemClickListener { _, _, i ->
                if (mTab[i].isSelected) {
                    return@setOnItemClickListener
                }
                if (!ClickUtil.fast()) {
                    return@setOnItemClickListener
                }
                // Keeps exactly one tab selected by clearing every other entry.
                for (j in 0 until mTab.size) {
                    if (j == i) {
                        mTab[i].isSelected = true
                    } else {
                        mTab[j].isSelected = false
                    }
                }
                commonTabAdapter.notifyDataSetChanged()
                listData(mt.drug[i].list)
            }
        } else {
            view?.findViewById<LinearLayout>(R.id.ll_tab)?.visibility = View.GONE
        }


        //初始化列表展示
        rc = view?.findViewById(R.id.rc)
        rc?.layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
        // The list always starts on the first group, so this runs even when the tab bar is hidden.
        listData(mt.drug[0].list)

        return view
    }

    private fun listData(list: List<MedicineEntity.DataBean>) {
        // Builds a fresh adapter on each call instead of swapping data, and assigns it to rc as
        // well as to the adapter field that selectedDrugId updates.
        adapter = RecommendDrugAdapter(R.layout.item_medicine, list, selectedIds).apply {
            rc?.adapter = this
            setOnItemChildClickListener { _, _, i ->
                val bean = list[i]
                // Set before launching the activity so that a matching selectedDrugId call can
                // later be accepted for this drug.
                lastClickedId = bean.id
                val intent = Intent(activity, HowMuchActivity::class.java)
                intent.putExtra("id", bean.id)
                intent.putExtra("class_id", bean.class_id)
                intent.putExtra("name", bean.name)
                intent.putExtra("norms", bean.norms)
                intent.putExtra("firm", bean.firm)
                intent.putExtra("picture", bean.picture)
                intent.putExtra("price", bean.price)
                intent.putExtra("norms_shape", bean.norms_shape)
                intent.putExtra("drug_dose", bean.drug_dose)
                intent.putExtra("drug_usage", bean.drug_usage)
                intent.putExtra("numMax", bean.numMax)
                // Only diagnosis_syz passes through StrUtil.toStr; the other fields are put into
                // the intent as they are.
                intent.putExtra("diagnosis_syz", StrUtil.toStr(bean.diagnosis_syz))
                activity?.startActivity(intent)
            }
        }
    }

    //取消提醒
    private fun cancelRemind() {
        // Runs in the fragment's lifecycleScope and posts agency with status 0.
        lifecycleScope.launch {
            RxHttp.postEncryptForm(Api.cancelRemind)
                .add("agency", agency)
                .add("status", 0)
                .toFlow<BaseEntity>()
                .catch {
                    // A failed request still dismisses the dialog, so the user is never left stuck
                    // on it.
                    dismissCall()
                }
                .collect {
                    dismissCall()
                }
        }
    }
}
