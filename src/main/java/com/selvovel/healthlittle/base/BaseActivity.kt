/*
 * Gives activities a shared base that reapplies display scaling on creation and configuration
 * change, tells subclasses whether a resume is the first, and sets up the status bar through
 * WindowInsetCompat, keeping the result in mWindowInsetBar. It also wraps EventBus registration, a
 * confirm dialog, Glide image loading and resource lookup. Requests go through post, postAnyCode
 * or postBackStage. The first two go through baseNet, which shows a loading indicator while the
 * CallFlow runs and sends errors to showThrowableHttpDialog. postBackStage collects with neither.
 */
package com.selvovel.healthlittle.base

import android.content.res.Configuration
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.widget.ImageView
import androidx.annotation.ColorRes
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.selvovel.healthlittle.R
import com.selvovel.healthlittle.dialog.apploading.Loading
import com.selvovel.healthlittle.dialog.dialogcustom.CommonDialog
import com.selvovel.healthlittle.entity.BaseEntity
import com.selvovel.healthlittle.inset.WindowInsetCompat
import com.selvovel.healthlittle.utils.DisplayUtil
import com.selvovel.healthlittle.utils.NetworkUtil
import com.selvovel.healthlittle.utils.ScreenUtil
import com.selvovel.healthlittle.utils.StrUtil
import com.selvovel.healthlittle.utils.isSuccessState
import com.selvovel.healthlittle.widget.CornerTransform
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import rxhttp.wrapper.coroutines.CallFlow

abstract class BaseActivity : AppCompatActivity() {

    /**
     * Set only after onResumeAgain returns normally, so if it throws on the first resume, the next
     * resume reports false again.
     */
    private var isInitialized = false

    /**
     * 动态沉浸式栏
     */
    var mWindowInsetBar: WindowInsetCompat? = null

    override fun onConfigurationChanged(newConfig: Configuration) {
        try {
            //像素大小适配
            DisplayUtil.setDefaultDisplay(BaseApplication.instance)
            // The application context is scaled before this activity's, and both run before super
            // handles the change; any Throwable here, including one from super, is discarded.
            DisplayUtil.setDefaultDisplay(this)
            super.onConfigurationChanged(newConfig)
        } catch (_: Throwable) {
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        try {
            // If super.onCreate or the scaling throws, the error is discarded and the activity
            // carries on.
            super.onCreate(savedInstanceState)
            //像素大小适配
            DisplayUtil.setDefaultDisplay(BaseApplication.instance)
            DisplayUtil.setDefaultDisplay(this)
        } catch (_: Throwable) {
        }
    }

    /**
     * Final, so subclasses react to resume through onResumeAgain; super.onResume sits outside the
     * try, so its failures still propagate.
     */
    final override fun onResume() {
        super.onResume()
        try {
            // Passes false on the first resume, then the flag flips, so a return from another
            // screen passes true.
            onResumeAgain(isInitialized)
            if (!isInitialized)
                isInitialized = true;
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    /**
     * Empty by default; a subclass can do one-time work when the argument is false and refresh
     * when it is true.
     */
    open fun onResumeAgain(isInitialized: Boolean) {

    }

    /**
     * 配置沉浸式栏
     */
    open fun initImmersionBar(color: Int = R.color.white, dark: Boolean = true) {
        // fitsSystemWindows(true) keeps content below the status bar; dark=true requests dark
        // status bar text.
        mWindowInsetBar = WindowInsetCompat
            .with(this)
            .statusBarDarkText(dark)
            .statusBarColor(color)
            .fitsSystemWindows(true)
    }


    /**
     * 配置沉浸式栏 透明状态栏 返回 需要自己配置 fitsSystemWindows 的距离
     */
    open fun initImmersionBarUnfitted(color: Int = R.color.white, dark: Boolean = true): WindowInsetCompat {
        // Content is drawn under the status bar here, so the caller must apply the top offset
        // using the returned object.
        mWindowInsetBar = WindowInsetCompat
            .with(this)
            .statusBarDarkText(dark)
            .statusBarColor(color)
            .fitsSystemWindows(false)

        // The field was assigned on the line above, so this !! does not fail.
        return mWindowInsetBar!!
    }

    /**
     * 配置带有软键盘沉浸式栏
     */
    open fun initKeyboardBar(color: Int = R.color.white) {
        // Like initImmersionBar with dark text fixed on, plus keyboardEnable(true) for soft
        // keyboard handling.
        mWindowInsetBar = WindowInsetCompat
            .with(this)
            .statusBarDarkText(true)
            .statusBarColor(color)
            .fitsSystemWindows(true)
            .keyboardEnable(true)

    }

    //注册监听
    open fun registerEventBus() {
        try {
            // The isRegistered check makes repeated calls harmless; any exception from register is
            // discarded.
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this)
            }
        } catch (_: Exception) {
        }
    }

    //取消监听
    open fun unregisterEventBus() {
        try {
            // Unregisters without checking; any exception thrown is discarded.
            EventBus.getDefault().unregister(this)
        } catch (_: Exception) {
        }
    }

    /**
     * 通用的提示 弹窗
     */
    open fun dialogShow(title: String?, ptb: String?, back: () -> Unit) {
        // Null title or button text goes through StrUtil.toStr; only the positive button calls
        // back, and the 取消 button has an empty action.
        CommonDialog(this).builder().setTitle(StrUtil.toStr(title))
            .setPositiveButton(StrUtil.toStr(ptb)) {
                back()
            }
            .setNegativeButton("取消") {
            }
            .show()
    }

    /**
     * 通用的图片展示
     * 圆形
     */
    open fun circleImage(url: String?, imageView: ImageView?) {
        // An empty url or null view loads nothing and leaves the view unchanged; a null or failed
        // load shows default_head, also cropped to a circle.
        if (!StrUtil.isEmpty(url) && imageView != null) {
            Glide.with(this).load(url).fitCenter().fallback(R.drawable.default_head).error(
                R.drawable.default_head
            ).circleCrop().into(imageView)
        }
    }

    /**
     * 通用的图片展示
     * 直接展示
     */
    open fun defaultImage(url: String?, imageView: ImageView?) {
        if (!StrUtil.isEmpty(url) && imageView != null) {
            Glide.with(this).load(url).fitCenter().into(imageView)
        }
    }

    /**
     * 通用的图片展示
     * 圆角
     */
    open fun radiusImage(url: String?, imageView: ImageView?) {
        if (!StrUtil.isEmpty(url) && imageView != null) {
            // A 4dp corner radius converted to pixels.
            val transform = CornerTransform(this, ScreenUtil.getPxByDp(4f))
            Glide.with(this).load(url).fitCenter().transform(transform).into(imageView)
        }
    }


    /**
     * 全局通用的 Http 请求错误以及业务错误 提示
     */
    open fun showThrowableHttpDialog(exception: Throwable) {
        // Every baseNet failure is shown through here, so overriding it changes error display for
        // both post and postAnyCode.
        NetworkUtil.showMessage(exception)
    }

    /**
     * 获取图片资源
     */
    open fun getViewBackground(id: Int): Drawable? {
        return ContextCompat.getDrawable(this, id)
    }

    /**
     * 获取颜色
     */
    open fun patColor(@ColorRes colorRes: Int): Int {
        return ContextCompat.getColor(this, colorRes)
    }

    /**
     * 携程接口请求
     */
    open fun <T : BaseEntity> post(xNet: CallFlow<T>, result: ((T) -> Unit)? = null) {
        // Only results passing isSuccessState reach result; others are dropped after the loading
        // indicator hides.
        baseNet(xNet) {
            if (it.isSuccessState())
                result?.invoke(it)
        }
    }

    /**
     * 携程接口请求
     */
    open fun <T : BaseEntity> postAnyCode(xNet: CallFlow<T>, result: ((T) -> Unit)? = null) {
        // Every collected result is delivered, so the caller must check the status itself.
        baseNet(xNet) {
            result?.invoke(it)
        }
    }


    /**
     * 携程接口请求
     * 后台 采取任务是非加载接口 静默输出
     */
    open fun <T : BaseEntity> postBackStage(xNet: CallFlow<T>, result: ((T) -> Unit)? = null) {
        // No loading indicator is shown, and the empty catch means a failure produces no callback
        // at all.
        lifecycleScope.launch {
            xNet.catch {
            }.collect {
                result?.invoke(it)
            }
        }
    }

    /**
     * 携程接口请求
     */
    private fun <T : BaseEntity> baseNet(xNet: CallFlow<T>, result: ((T) -> Unit)? = null) {
        // Runs in lifecycleScope, so collection stops when the activity is destroyed.
        lifecycleScope.launch {
            xNet.onStart {
                Loading.showLoad()
            }.onCompletion {
                // onCompletion runs on success, error or cancellation, so the indicator is hidden
                // in every case.
                Loading.hideLoad()
            }.catch {
                showThrowableHttpDialog(it)
            }.collect {
                result?.invoke(it)
            }
        }
    }
}
