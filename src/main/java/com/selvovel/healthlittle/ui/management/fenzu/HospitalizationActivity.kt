/*
 * Lists patients of one management group in pages from contactUrl, with manage fixed to "3" and an
 * optional name filter. Each load goes through mfriend, which runs the request in lifecycleScope
 * and passes each response, with the requested page, to HospitalizationContactCollector. The page
 * field is shared by all triggers: refresh, search, typing and onResume set it to 1, and load more
 * increments it. mdata and mAdapter are public so collectors such as DeletePatientCollector can
 * edit the rows and refresh the list.
 */
package com.selvovel.healthlittle.ui.management.fenzu

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import util.KeyboardUtils
import com.selvovel.healthlittle.R
import com.selvovel.healthlittle.adapter.PatientTypeAdapter
import com.selvovel.healthlittle.base.BaseActivity
import com.selvovel.healthlittle.databinding.ActivityHospitalizationBinding
import com.selvovel.healthlittle.entity.ContactEntity
import api.ApiUrlConfig
import com.scwang.smart.refresh.layout.api.RefreshLayout
import loading.LoadingDialogHelper
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import rxhttp.toFlow
import rxhttp.wrapper.param.RxHttp

class HospitalizationActivity : BaseActivity(), View.OnClickListener {
    lateinit var binding: ActivityHospitalizationBinding
    var mAdapter: PatientTypeAdapter? = null
    /**
     * Page of the most recent request; it starts at 1 and is never bounded, so repeated load more
     * keeps counting up.
     */
    private var page = 1
    /**
     * Rows the adapter shows; collectors remove from it by position, so positions must match the
     * adapter's order.
     */
    val mdata: MutableList<ContactEntity.DataBean> = mutableListOf()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityHospitalizationBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initImmersionBar()
        binding.tvRight.text = "移入患者"
        binding.tvRight.visibility = View.VISIBLE
        binding.tvRight.setOnClickListener(this)
        binding.rlFinish.setOnClickListener(this)
        binding.enterUsers.setOnClickListener(this)
        binding.etSearch.hint = "请输入姓名搜索"
        binding.initRc.layoutManager = LinearLayoutManager(this)
        binding.refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            // load more
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // The indicator closes after a fixed 1000 ms delay, not when the request finishes.
                refreshLayout.finishLoadMore(1000)
                // The increment happens before the request, so from page 1 the next call asks for
                // page "2" with the current untrimmed search text.
                page++
                mfriend("3", binding.etSearch.text.toString(), page, 0)
            }
            // refresh
            override fun onRefresh(refreshLayout: RefreshLayout) {
                refreshLayout.finishRefresh(1000)
                page = 1
                mfriend("3", binding.etSearch.text.toString(), page, 0)
            }
        })

        //回车搜索
        binding.etSearch.setOnEditorActionListener { _, actionId, _ ->
            if (binding.etSearch.hasFocus()) {
                // Any of these IME actions starts a new search from page 1; the lambda returns
                // false, so default editor handling still runs.
                when (actionId) {
                    EditorInfo.IME_ACTION_NONE, EditorInfo.IME_ACTION_GO, EditorInfo.IME_ACTION_SEARCH, EditorInfo.IME_ACTION_SEND, EditorInfo.IME_ACTION_NEXT, EditorInfo.IME_ACTION_DONE -> try {
                        KeyboardUtils.hideKeyboard(binding.etSearch)
                        val evalue = binding.etSearch.text.toString()
                        page = 1
                        // The predicate trims every character up to the space code, so leading and
                        // trailing control characters go too.
                        mfriend("3", evalue.trim{ it <= ' '  }, page, 0)
                    } catch (e: Exception) {
                    }
                }
            }
            false
        }

        binding.etSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {}
            override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {}
            override fun afterTextChanged(editable: Editable) {
                //输入监听
                if (binding.etSearch.hasFocus()) {
                    try {
                        page = 1
                        val evalue = binding.etSearch.text.toString().trim()
                        // isShow 1 keeps the loading dialog hidden, so a request per typed
                        // character does not flash it.
                        mfriend("3", evalue, page, 1)
                    } catch (e: Exception) {
                    }
                }
            }
        })

    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.enter_users, R.id.tv_right -> {
                val intent = Intent(this@HospitalizationActivity, ContactActivity::class.java)
                intent.putExtra("title","搜索患者")
                // ContactActivity receives the title and type 5 as extras.
                intent.putExtra("type",5)
                startActivity(intent)
            }

          R.id.rl_finish->{
                KeyboardUtils.hideKeyboard(binding.etSearch)
                finish()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Each return to the foreground, for example back from ContactActivity, clears the search
        // and reloads page 1.
        page = 1
        binding.etSearch.setText("")
        mfriend("3", "", page, 0)

    }

     /**
      * The page parameter shadows the field, so the collector gets the value passed in. Each call
      * launches a new coroutine, and nothing here cancels an earlier one that is still running.
      */
     fun mfriend(manage: String, name: String, page: Int, isShow: Int) {
        lifecycleScope.launch {
            RxHttp.get(ApiUrlConfig.contactUrl)
                .add("manage", manage)
                .add("name", name)
                .add("page", page.toString())
                .toFlow<ContactEntity>()
                .onStart {
                    // Only the typing path passes 1, so every other load shows the dialog.
                    if (isShow != 1) {
                        LoadingDialogHelper.show()
                    }
                }
                .onCompletion{
                  // onCompletion runs on success, failure or cancellation, so hide is called even
                  // when the dialog was never shown.
                  LoadingDialogHelper.hide()
                }
                .catch {
                    // catch handles only errors upstream of it, namely the request and the onStart
                    // and onCompletion steps; errors thrown inside the collector are not caught
                    // here.
                    showThrowableHttpDialog(it)

                }
                .collect(
                   HospitalizationContactCollector(this@HospitalizationActivity, page)
                  )

        }
    }

}
