/*
 * Shows the user's clinic visit settings as a list fetched with an encrypted form POST, and lets
 * each row be deleted, edited or switched open and closed. onCreate sets up the layout, the title,
 * the add button and a vertical layout manager. onResumeAgain then calls getList, so the list
 * reloads whenever the activity resumes, including on return from the add or edit screen. Each
 * request runs in the activity's lifecycleScope, with the shared Loading dialog shown and hidden
 * around it. A delete reloads the whole list, while a toggle only changes the row's state in
 * memory and redraws.
 */
package com.selvovel.healthlittle.ui.my.incomeset

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.selvovel.healthlittle.R
import com.selvovel.healthlittle.adapter.IncomeSeListAdapter
import com.selvovel.healthlittle.app.Api
import com.selvovel.healthlittle.base.BaseActivity
import com.selvovel.healthlittle.databinding.ActivityIncomeSetBinding
import com.selvovel.healthlittle.dialog.apploading.Loading
import com.selvovel.healthlittle.dialog.msg.MsgTips
import com.selvovel.healthlittle.dialog.tip.DialogIns
import com.selvovel.healthlittle.entity.BaseEntity
import com.selvovel.healthlittle.entity.IncomeSetEntity
import com.selvovel.healthlittle.utils.ArmsUtils
import com.selvovel.healthlittle.utils.ClickUtil
import com.selvovel.healthlittle.utils.isSuccess
import com.selvovel.healthlittle.widget.titlebar.TitleBarLayout
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import rxhttp.RxHttp
import rxhttp.toFlow

class IncomeSeListActivity : BaseActivity() {
    lateinit var binding: ActivityIncomeSetBinding
    /**
     * Null until the first non-empty response arrives, and replaced by a new adapter on each
     * successful load.
     */
    var mIncomeSeListAdapter: IncomeSeListAdapter ? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityIncomeSetBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initImmersionBar()
        binding.titleBar.builder(this ).setTitle("我的出诊", TitleBarLayout.POSITION.MIDDLE).show()

        binding.submit.setOnClickListener {
            ArmsUtils.startActivity(AddIncomeActivity ::class.java)
        }

        // Only the layout manager is set here; the adapter is attached later in getList once data
        // arrives.
        binding.recyclerview.layoutManager = LinearLayoutManager(this , LinearLayoutManager.VERTICAL, false)

    }

    /**
     * Reloading on every resume is what makes visits added or edited in AddIncomeActivity appear
     * when the user comes back.
     */
    override fun onResumeAgain(isInitialized: Boolean) {
        getList()

    }

    fun getList() {
        lifecycleScope.launch {
            RxHttp.postEncryptForm(Api .middPython)
                .add("method", "clinic/visit_list")
                .toFlow<IncomeSetEntity>()
                .onStart {
                    Loading.showLoad()
                }
                .onCompletion {
                    // onCompletion sits upstream of catch, so the loading dialog is hidden on
                    // success, failure and cancellation alike, before any error dialog is shown.
                    Loading.hideLoad()
                }
                .catch {
                    showThrowableHttpDialog(it )
                }
                .collect { t ->
                    if (t.isSuccess() == 1) {
                        // Only reached when isSuccess() returns 1; any other result leaves the
                        // views as they were. A null or empty list hides the RecyclerView and
                        // shows the isempty view instead.
                        if (t.data != null && t.data .size != 0) {
                            binding.recyclerview.visibility = View.VISIBLE
                            binding.isempty.visibility = View.GONE

                            // The click handler below closes over this response's t.data, so the
                            // position i always indexes the same list the adapter was built from.
                            mIncomeSeListAdapter = IncomeSeListAdapter(R.layout.item_income_set ,
                                t .data)
                            binding.recyclerview.adapter = mIncomeSeListAdapter

                            mIncomeSeListAdapter?.setOnItemChildClickListener { adapter, view, i ->
                                when (view .id) {
                                    R.id.del -> {
                                        DialogIns()
                                            .setTitle("是否删除这条出诊设置?")
                                            .setRightListener("删除", View.OnClickListener {
                                                // The row is deleted only when the dialog's right
                                                // button is pressed; the id is read from the list at
                                                // that moment.
                                                delIncome(t .data .get(i) .visit_id)
                                            })
                                            .show(supportFragmentManager)
                                    }
                                    R.id.update -> {
                                        // The whole row object goes to AddIncomeActivity under
                                        // "visitUpdate", which puts that screen into edit mode for
                                        // this visit.
                                        val intent = Intent(this@IncomeSeListActivity, AddIncomeActivity ::class.java)
                                        intent .putExtra("visitUpdate", t .data .get(i))
                                        startActivity(intent )
                                    }
                                    R.id.rl_state -> {
                                        // The toggle request is sent only when ClickUtil.fast()
                                        // returns true.
                                        if (ClickUtil .fast()) {
                                            // open_close is the state to request: a row with state
                                            // 0 sends 1, and any other state sends 0. For example,
                                            // state 1 sends 0 and state 0 sends 1.
                                            var open_close = 0
                                            if (t .data .get(i) .state == 0) {
                                                open_close = 1
                                            }
                                            // A val copy of the requested state, used by the
                                            // success callback below.
                                            val finalOpen_close = open_close

                                            lifecycleScope.launch {
                                                RxHttp.postEncryptForm(Api .middPython)
                                                    .add("method", "clinic/open_visits")
                                                    .add("visit_id", t .data .get(i) .visit_id)
                                                    .add("open_close", open_close)
                                                    .toFlow<BaseEntity>()
                                                    .onStart {
                                                        Loading.showLoad()
                                                    }
                                                    .onCompletion {
                                                        Loading.hideLoad()
                                                    }
                                                    .catch {
                                                        showThrowableHttpDialog(it )
                                                    }
                                                    .collect {
                                                        if (it.isSuccess() == 1) {
                                                            MsgTips.showNormalTip(it.msg ) {
                                                                // The local state changes only after the server
                                                                // reports success, inside the tip callback, and then
                                                                // every row is redrawn. On failure the row keeps its
                                                                // old state and only the message is shown.
                                                                t .data .get(i) .state = finalOpen_close
                                                                mIncomeSeListAdapter?.notifyDataSetChanged()
                                                            }
                                                        } else {
                                                            MsgTips.showNormalTip(it.msg);
                                                        }
                                                    }
                                            }

                                        }

                                    }


                                }
                            }

                        } else {
                            binding.recyclerview.visibility = View.GONE
                            binding.isempty.visibility = View.VISIBLE
                        }
                    }
                }
        }
    }

    /**
     * Posts del_visits for a single visit id. On success it calls getList from the tip callback
     * instead of removing the row locally, so the list and its positions match the server again. A
     * response that is not a success shows no message.
     */
    fun delIncome(visit_id: String) {
        lifecycleScope.launch {
            RxHttp.postEncryptForm(Api .middPython)
                .add("method", "clinic/del_visits")
                .add("visit_id", visit_id)
                .toFlow<BaseEntity>()
                .onStart {
                    Loading.showLoad()
                }
                .onCompletion {
                    Loading.hideLoad()
                }
                .catch {
                    // Network or parsing exceptions go to the inherited showThrowableHttpDialog;
                    // the loading dialog has already been hidden by then.
                    showThrowableHttpDialog(it )
                }
                .collect {
                    if (it.isSuccess() == 1) {
                        MsgTips.showNormalTip(it.msg ) {
                            getList()
                        }
                    }
                }
        }

    }


}
