/*
 * Lets the user search the server's diagnosis list by keyword, page through the results, and
 * return one chosen name through a callback, refusing names already in `names`. Typing or an
 * editor action sets `keys`, and `getData` cancels any request still running before posting
 * `name`, `page` and `type`. A first page goes through `setData` and later pages through
 * `addData`, while an empty later page turns load-more off until the next fetch. Load-more raises
 * `page` before fetching, and a failed request opens a dialog whose retry calls `getData` again
 * with the same `keys` and `page`. Call `build` to set the callback before any selection can reach
 * it.
 */
package com.selvovel.healthlittle.dialog

import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.os.Bundle
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonSyntaxException
import com.selvovel.healthlittle.R
import com.selvovel.healthlittle.adapter.DiagnosisAdapter
import com.selvovel.healthlittle.app.Api
import com.selvovel.healthlittle.base.BaseDialogFragment
import com.selvovel.healthlittle.databinding.DialogSelabesBinding
import com.selvovel.healthlittle.dialog.apploading.Loading
import com.selvovel.healthlittle.dialog.dialogcustom.CommonDialog
import com.selvovel.healthlittle.dialog.utils.ToastUtil
import com.selvovel.healthlittle.entity.event.SelabelDateEntity
import com.selvovel.healthlittle.utils.BackgroundTasks
import com.selvovel.healthlittle.utils.ClickUtil
import com.selvovel.healthlittle.utils.SoftHideKeyBoardUtil
import com.selvovel.healthlittle.utils.StrUtil
import com.selvovel.healthlittle.widget.edittext.utils.EditTextWatcherHelper
import com.rxjava.rxlife.RxLife
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.ArrayList
import java.util.concurrent.CancellationException
import java.util.concurrent.TimeoutException
import kotlinx.coroutines.TimeoutCancellationException
import rxhttp.RxHttp
import rxhttp.wrapper.exception.HttpStatusCodeException

/**
 * 诊断选择器
 */
class DiagnosisDialogFragment(
    private var names: List<String>? = null,//已有诊断，用于查重
    val def: Int = 0 //请求参数 type
) : BaseDialogFragment() {

    /**
     * Set in `onCreateView`, so anything that reaches it earlier throws; the `try` in `onResume`
     * swallows that case.
     */
    lateinit var binding: DialogSelabesBinding
    /**
     * Set only by `build`; while it is null, picking a row just hides the keyboard and dismisses.
     */
    private var result: DiagnosisDialogResult? = null
    /**
     * The last error dialog shown; only the network-error branch dismisses the old one before
     * making a new one.
     */
    private var commonDialog: CommonDialog? = null
    private var adapter: DiagnosisAdapter? = null
    /**
     * The request in flight; `getData` disposes it first, so a slow earlier response cannot
     * overwrite results for newer `keys`.
     */
    private var job: Disposable? = null
    /**
     * The list handed to the adapter; the click handler reads the picked row from it by position.
     */
    private val mSearchResults: MutableList<SelabelDateEntity.DataBean> = ArrayList()
    /**
     * 1-based page sent with each request; the text watcher resets it to 1 and load-more raises
     * it.
     */
    private var page = 1
    /**
     * Keyword sent as the `name` form field.
     */
    private var keys = ""


    /**
     * Stores the callback on every call, but shows only when `manager` is non-null and this
     * instance's dialog is not already visible; it always returns this, shown or not.
     */
    fun build(manager: FragmentManager?, result: DiagnosisDialogResult): DiagnosisDialogFragment {
        this.result = result
        if (manager != null) {
            if (this.dialog != null && this.dialog?.isShowing == true) {
                return this
            }
            this.show(manager, "DiagnosisDialogFragment")
        }
        return this
    }

    /**
     * 列表点击结果
     */
    interface DiagnosisDialogResult {
        fun onBackString(str: String)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.dialog_selabes, container)
        binding = DialogSelabesBinding.bind(view)
        binding.etSearch.setFocusable(true)
        binding.etSearch.setFocusableInTouchMode(true)
        binding.etSearch.requestFocus()
        val layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
        binding.rlList.layoutManager = layoutManager
        // Pull-to-refresh is off, so the empty `onRefresh` never runs; only load-more fetches
        // more.
        binding.refreshLayout.setEnableRefresh(false)
        binding.refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // Ends the load-more indicator after 1000 ms whether or not the request has
                // returned.
                refreshLayout.finishLoadMore(1000)
                // Raised before fetching: after page 1 is shown, a load-more sends page 2 with the
                // current `keys`.
                page += 1
                getData()
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
            }
        })
        adapter = DiagnosisAdapter(R.layout.item_labbel, mSearchResults)
        binding.rlList.adapter = adapter
        adapter?.setOnItemClickListener { _, _, position ->
            if (ClickUtil.interval()) {
                try {
                    // The position can fall outside the list once it has changed, so those clicks
                    // are ignored.
                    if (position < 0 || position >= mSearchResults.size) {
                        return@setOnItemClickListener
                    }
                    val str: String? = mSearchResults[position].name
                    if (str != null) {
                        // Exact string match against the names passed in; on a match the toast
                        // shows, the dialog stays open and no callback runs.
                        names?.forEach { mstr ->
                            if (mstr == str) {
                                ToastUtil.toastCenterMessage("当前诊断已存在")
                                return@setOnItemClickListener
                            }
                        }
                        SoftHideKeyBoardUtil.hideKeyBoard(binding.etSearch)
                        if (result != null) {
                            // The callback runs before `dismiss`, while the dialog is still
                            // attached.
                            result?.onBackString(StrUtil.toStr(str))
                        }
                        dismiss()
                    }
                } catch (e: Exception) {
                    Log.e("DiagnosisSelect", "点击诊断条目异常", e)
                }
            }
        }

        binding.rlCancle.setOnClickListener {
            Loading.hideLoad()
            SoftHideKeyBoardUtil.hideKeyBoard(binding.etSearch)
            dismiss()
        }

        // Ignores changes while the field is unfocused. Each change restarts at page 1 with the
        // untrimmed text, and empty text clears the list without a request.
        EditTextWatcherHelper.afterTextChange(binding.etSearch) { s ->
            if (binding.etSearch.hasFocus()) {
                try {
                    page = 1;
                    keys = s.toString();
                    if (StrUtil.isEmpty(s.toString())) {
                        adapter?.clearData()
                    } else {
                        getData()
                    }
                } catch (e: Throwable) {
                }
            }
        }

        // The listed IME actions search with the trimmed text, and empty text only clears the
        // list. Returning false leaves the default handling of the action in place.
        binding.etSearch.setOnEditorActionListener { v, actionId, event ->
            if (binding.etSearch.hasFocus()) {
                try {
                    when (actionId) {
                        EditorInfo.IME_ACTION_NONE, EditorInfo.IME_ACTION_GO, EditorInfo.IME_ACTION_SEARCH, EditorInfo.IME_ACTION_SEND, EditorInfo.IME_ACTION_NEXT, EditorInfo.IME_ACTION_DONE -> {
                            val s = binding.etSearch.getText().toString().trim();
                            SoftHideKeyBoardUtil.hideKeyBoard(
                                binding.etSearch
                            )
                            if (StrUtil.isEmpty(s)) {
                                adapter?.clearData()
                            } else {
                                keys = s;
                                getData()
                            }
                        }
                    }
                } catch (e: Throwable) {
                }
            }
            false
        }
        binding.delCancle.setOnClickListener {
            // With the field focused, this also fires the text watcher, which sees empty text and
            // clears the list.
            binding.etSearch.setText("")
            adapter?.clearData()
        }
        return view;
    }

    override fun onResume() {
        super.onResume()
        try {
            // The keyboard opens 300 ms after resume rather than at once.
            BackgroundTasks.getInstance().postDelayed({
                SoftHideKeyBoardUtil.showSoftInput(binding.etSearch)
            }, 300)
        } catch (e: Throwable) {
        }
    }


    //<editor-fold desc="数据获取">
    private fun getData() {
        // No request is made once the host activity is gone or finishing.
        if (activity == null || activity?.isDestroyed == true || activity?.isFinishing == true) {
            return;
        }
        if (job != null && job?.isDisposed == false) {
            job?.dispose()
        }

        // Turned back on because an earlier empty later page may have switched it off.
        binding.refreshLayout.setEnableLoadMore(true)//重新启用加载更多
        // The result is delivered on the main thread and bound to the activity's lifecycle through
        // `RxLife.toMain`. A `code` of 1 means success.
        job = RxHttp.postEncryptForm(Api.diseaseListTwo)
            .add("name", keys)
            .add("page", page)
            .add("type", def)
            .toObservable(SelabelDateEntity::class.java)
            .to(RxLife.toMain(activity))
            .subscribe(Consumer { t ->
                if (t != null && t.code == 1) {
                    // On page 1, no data shows the empty view and clears the list; otherwise it
                    // hides the empty view and sets the rows.
                    if (page == 1) {
                        if (t.data == null || t.data.isEmpty()) { //空数据页
                            binding.tvEmpty.visibility = View.VISIBLE
                            adapter?.clearData()
                        } else {
                            binding.tvEmpty.visibility = View.GONE
                            adapter?.setData(t.data)
                        }
                    } else {
                        // An empty later page ends paging: if page 4 comes back empty, load-more
                        // stays off until the next `getData`.
                        if (t.data == null || t.data.isEmpty()) {
                            binding.refreshLayout.setEnableLoadMore(false)
                        } else {
                            adapter?.addData(t.data)
                        }
                    }
                } else {
                    //本地提示框
                    ToastUtil.toastCenterMessage(t?.msg)
                }
            }, Consumer { throwable ->
                //网络处理
                if (throwable is UnknownHostException
                    || throwable is SocketTimeoutException
                    || throwable is TimeoutException
                    || throwable is TimeoutCancellationException
                    || throwable is ConnectException
                ) {
                    // Timeouts, unknown hosts and refused connections share one network message,
                    // and retry reruns `getData` with the same `keys` and `page`.
                    commonDialog?.dismiss()
                    activity?.let { act ->
                        commonDialog = CommonDialog(act)
                            .builder()
                            .setTitle("当前网络异常，请检查网络后重试!")
                            .setPositiveButton("重试") {
                                getData()
                            }.setNegativeButton("取消") {
                            }
                        commonDialog?.show()
                    }
                } else {
                    // Other failures are shown by kind: an HTTP status code, a JSON parse error, a
                    // cancellation, or else the exception's own text.
                    var message = ""
                    if (throwable is HttpStatusCodeException) {
                        try {
                            message = "请求异常状态码: ${throwable.getStatusCode()}";
                        } catch (e: Exception) {
                            message = "请求异常";
                        }
                    } else if (throwable is JsonSyntaxException) {
                        message = "数据解析失败,请检查数据是否正确"
                    } else if (throwable is CancellationException) {
                        message = "请求异常,请重试"
                    } else {
                        message = throwable.toString()
                    }
                    activity?.let { act ->
                        commonDialog = CommonDialog(act)
                            .builder()
                            .setTitle(message)
                            .setPositiveButton("重试") {
                                getData()
                            }.setNegativeButton("取消") {
                            }
                        commonDialog?.show()
                    }
                }
            })
    }

    //</editor-fold>


    override fun onDestroyView() {
        try {
            // Detaches the watcher bound in `onCreateView`; any failure here is swallowed so
            // `super.onDestroyView` still runs.
            EditTextWatcherHelper.unbindTextWatcher(binding.etSearch)
        } catch (e: Throwable) {
        }
        super.onDestroyView()
    }
}
