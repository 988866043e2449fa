/*
 * Base fragment that runs setup hooks once its view exists, turns hidden-state changes into show
 * and hide hooks, sends activity results to an overridable callback, and wraps network CallFlows
 * with a loading indicator and an error dialog. The setup hooks run in a fixed order:
 * initViewCreated, initListener, then initNet. Each post collects its flow on lifecycleScope and
 * passes only success-state entities to the caller. Display defaults are reapplied on creation and
 * on every configuration change.
 */
package com.selvovel.healthlittle.base

import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.selvovel.healthlittle.dialog.apploading.Loading
import com.selvovel.healthlittle.entity.BaseEntity
import com.selvovel.healthlittle.utils.DisplayUtil
import com.selvovel.healthlittle.utils.NetworkUtil
import com.selvovel.healthlittle.utils.isSuccessState
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import rxhttp.wrapper.coroutines.CallFlow

abstract class BaseFragment : Fragment() {


    /**
     * The launcher is set up as a property initializer, so it is registered before the fragment is
     * created.
     */
    private val startForResult =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            onFragmentResult(it.resultCode, it.data)
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // A throwable from super or from any hook stops the remaining steps and is discarded, so a
        // failure in initListener means initNet never runs.
        try {
            super.onViewCreated(view, savedInstanceState)
            initViewCreated()
            initListener()
            initNet()
        } catch (e: Throwable) {
        }
    }

    open fun initViewCreated() {

    }

    open fun initListener() {

    }

    open fun initNet() {

    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // This only fires when a transaction shows or hides the fragment, not on ordinary resume
        // or pause.
        if (!hidden) onFragmentShow()
        else onFragmentHide()
    }

    /**
     * fragment显示
     */
    open fun onFragmentShow() {

    }

    /**
     * fragment隐藏
     */
    open fun onFragmentHide() {

    }


    /**
     * fragment设计startActivityForResult内容
     */
    fun startActivityForResult(intent: Intent) {
        startForResult.launch(intent)
    }


    /**
     * fragment启动对应activity的结果
     */
    open fun onFragmentResult(resultCode: Int, data: Intent?) {}


    open fun <T : BaseEntity> post(xNet: CallFlow<T>, result: ((T) -> Unit)? = null) {
        lifecycleScope.launch {
            xNet.onStart {
                Loading.showLoad()
            }.onCompletion {
                // onCompletion runs after success and after failure, so the loading indicator is
                // always hidden once it was shown.
                Loading.hideLoad()
            }.catch {
                showThrowableHttpDialog(it)
            }.collect {
                // Entities that are not in a success state are dropped silently, and a null result
                // skips the callback.
                if (it.isSuccessState()) {
                    result?.invoke(it)
                }
            }
        }

    }


    open fun <T : BaseEntity> post(xNet: CallFlow<T>, isShowLoad: Boolean, result: ((T) -> Unit)? = null) {
        lifecycleScope.launch {
            xNet.onStart {
                if (isShowLoad) {
                    Loading.showLoad()
                }
            }.onCompletion {
                // When isShowLoad is false, the indicator is neither shown nor hidden, so another
                // caller's indicator is left alone.
                if (isShowLoad) Loading.hideLoad()
            }.catch {
                showThrowableHttpDialog(it)
            }.collect {
                if (it.isSuccessState()) {
                    result?.invoke(it)
                }
            }
        }

    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        DisplayUtil.setDefaultDisplay(BaseApplication.getInstance())
        // activity is nullable here, so it depends on how DisplayUtil handles a null context.
        DisplayUtil.setDefaultDisplay(activity)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        // Defaults are reset before super runs, so the superclass handling sees the adjusted
        // display.
        DisplayUtil.setDefaultDisplay(BaseApplication.getInstance())
        DisplayUtil.setDefaultDisplay(activity)
        super.onConfigurationChanged(newConfig)
    }

    /**
     * 提供默认网络弹框
     * 可自行覆写
     */
    open fun showThrowableHttpDialog(exception: Throwable) {
        NetworkUtil.showMessage(exception)
    }


    /**
     * 提供默认setTextColor统一处理
     * 可自行覆写
     */
    open fun setTextViewColor(@ColorRes color: Int, tv: TextView) {
        kotlin.runCatching {
            // Nothing happens when the fragment is detached, and runCatching discards failures
            // such as an unknown color resource.
            activity?.let { tv.setTextColor(ContextCompat.getColor(it, color)) }
        }
    }

}
