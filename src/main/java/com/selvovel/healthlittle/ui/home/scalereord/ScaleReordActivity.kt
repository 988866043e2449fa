/*
 * Shows one of two server-fetched record lists in a single RecyclerView, with two tabs to switch
 * between them. onCreate sets up the title bar, the tab click handlers and the layout manager but
 * loads nothing; onResumeAgain loads whichever list `type` selects. Tapping the other tab updates
 * `type`, restyles both tabs and fetches that list. Both loaders write into the shared mData and
 * replace the RecyclerView's adapter. Their item-click handlers read mData at tap time to build
 * the Intent for the matching details screen.
 */
package com.selvovel.healthlittle.ui.home.scalereord

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.selvovel.healthlittle.R
import com.selvovel.healthlittle.app.Api
import com.selvovel.healthlittle.base.BaseActivity
import com.selvovel.healthlittle.adapter.ShouQuanAdapter1
import com.selvovel.healthlittle.adapter.ShouQuanAdapter2
import com.selvovel.healthlittle.databinding.ActivityRecordBinding
import com.selvovel.healthlittle.dialog.apploading.Loading
import com.selvovel.healthlittle.entity.RecordEntity
import com.selvovel.healthlittle.utils.isSuccess
import com.selvovel.healthlittle.widget.titlebar.TitleBarLayout
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import rxhttp.RxHttp
import rxhttp.toFlow

class ScaleReordActivity : BaseActivity(), View.OnClickListener {

    lateinit var binding: ActivityRecordBinding
    /**
     * Holds whichever list arrived last, from either endpoint; the click listeners index into it
     * by adapter position, so it must stay in step with the current adapter.
     */
    var mData: List<RecordEntity.DataBean>? = null
    var adapter1: ShouQuanAdapter1? = null
    var adapter2: ShouQuanAdapter2? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityRecordBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initImmersionBar()

        binding.titleBar.builder(this)
            .setTitle("授权记录", TitleBarLayout.POSITION.MIDDLE)
            .setOnLeftClickListener {
                this@ScaleReordActivity.finish()
            }.show()
        // Both tab containers route to onClick, which tells them apart by view id.
        binding.rlLeft.setOnClickListener(this)
        binding.rlRgiht.setOnClickListener(this)

        // No adapter is attached here; each successful response attaches a fresh one.
        binding.recyclerview.layoutManager = LinearLayoutManager(this@ScaleReordActivity)
    }

    /**
     * Sends `page` as a form field; every call here passes 0, so only the first page is ever
     * requested.
     */
    fun getCode(page: Int) {
        lifecycleScope.launch {
            RxHttp.postEncryptForm(Api.APP_MEASURE_GAUGE_LIST)
                .add("page", page)
                .toFlow<RecordEntity>()
                .onStart { Loading.showLoad() }
                .onCompletion { Loading.hideLoad() }
                .catch {
                    // Request or parse failures end up here and are shown in a dialog, and collect
                    // does not run, so the previous list stays on screen; the loading indicator is
                    // still hidden by onCompletion.
                    showThrowableHttpDialog(it)
                }
                .collect { it ->
                    if (it.isSuccess() == 1) {
                        // A response that reports anything other than 1 leaves the list, the empty
                        // view and mData's previous contents untouched.
                        mData = it.data
                        // A null or empty list hides the RecyclerView and shows the empty-state
                        // view instead.
                        if (mData == null || mData!!.size == 0) {
                            binding.recyclerview.visibility = View.GONE
                            binding.isempty.visibility = View.VISIBLE
                        } else {
                            binding.recyclerview.visibility = View.VISIBLE
                            binding.isempty.visibility = View.GONE
                            // A new adapter is built on every successful load, which also replaces
                            // the old click listener.
                            adapter1 = ShouQuanAdapter1(R.layout.reecode_adapter_item, mData)
                            binding.recyclerview.adapter = adapter1
                            adapter1?.setOnItemClickListener { adapter1, view, i ->
                                var name: String =""
                                // If reading the name throws, the exception is swallowed and
                                // `name` stays an empty string, so the details screen still opens.
                                try {
                                    name = mData!![i].measure_name.toString()
                                } catch (e: Exception) {
                                }
                                startActivity(Intent(this@ScaleReordActivity, ScaleReordDetailsActivity::class.java).apply {
                                    putExtra("id", mData!![i].id)
                                    putExtra("measure_name", name)
                                    putExtra("price", mData!![i].price)
                                    putExtra("time", mData!![i].time)
                                    putExtra("money", mData!![i].money)
                                    putExtra("status", mData!![i].status)
                                    putExtra("is_type", mData!![i].is_type)
                                    // String concatenation means a null field arrives as the text
                                    // "null" rather than a missing extra; the same applies to
                                    // edition and order.
                                    putExtra("homeurl", "" + mData!![i].homeurl)
                                    putExtra("edition", "" + mData!![i].edition)
                                    putExtra("order", "" + mData!![i].order)
                                })
                            }
                        }
                    }
                }
        }
    }

    /**
     * Uses a different endpoint with no paging field and opens a different details screen with
     * only id and name.
     */
    fun getIncome() {
        lifecycleScope.launch {
            RxHttp.postEncryptForm(Api.APP_MEASURE_LIST)
                .toFlow<RecordEntity>()
                .onStart { Loading.showLoad() }
                .onCompletion { Loading.hideLoad() }
                .catch {
                    showThrowableHttpDialog(it)
                }
                .collect { it ->
                    if (it.isSuccess() == 1) {
                        mData = it.data
                        if (mData == null || mData!!.size == 0) {
                            binding.recyclerview.visibility = View.GONE
                            binding.isempty.visibility = View.VISIBLE
                        } else {
                            binding.recyclerview.visibility = View.VISIBLE
                            binding.isempty.visibility = View.GONE
                            // Uses a separate adapter class and item layout, but fills the same
                            // shared mData and RecyclerView as getCode.
                            adapter2 = ShouQuanAdapter2(R.layout.reecode_adapter_item2, mData)
                            binding.recyclerview.adapter = adapter2
                            adapter2?.setOnItemClickListener { adapter1, view, i ->
                                startActivity(Intent(this@ScaleReordActivity, ScaleReordDetails2Activity::class.java).apply {
                                    putExtra("id", mData!![i].id)
                                    putExtra("name", mData!![i].name)
                                })
                            }
                        }
                    }
                }
        }
    }

    // 0: left tab (getCode), 1: right tab (getIncome)
    private var type = 0
    /**
     * Always reloads the tab that `type` currently selects; `isInitialized` is not checked, so
     * every call triggers a network request.
     */
    override fun onResumeAgain(isInitialized: Boolean) {
        if (type == 0) {
            getCode(0)
        } else {
            getIncome()
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.rl_left -> {
                // Tapping the already-selected tab returns early, so no restyling or reload
                // happens.
                if (type == 0) return
                type = 0
                binding.tvLeft.setTextColor(patColor(R.color.black))
                binding.tvRgiht.setTextColor(patColor(R.color.c_999999))
                binding.lineLeft.visibility = View.VISIBLE
                binding.lineRgiht.visibility = View.GONE
                getCode(0)
            }
            // Mirrors the left branch: sets `type` to 1, highlights the right label and underline,
            // and loads the second list.
            R.id.rl_rgiht -> {
                if (type == 1) return
                type = 1
                binding.tvLeft.setTextColor(patColor(R.color.c_999999))
                binding.tvRgiht.setTextColor(patColor(R.color.black))
                binding.lineLeft.visibility = View.GONE
                binding.lineRgiht.visibility = View.VISIBLE
                getIncome()
            }
        }
    }
}
