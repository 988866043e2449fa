/*
 * Applies status bar colour, status bar icon appearance, system-window fitting and keyboard
 * handling to one Activity through a chainable object obtained from with(). From API 35 on, init
 * registers a lifecycle observer, turns off decor fitting and installs an insets listener on
 * android.R.id.content. Every setter stores a field and calls apply(), which schedules an insets
 * pass; handleInsets then pads the content view and re-adds a coloured view the height of the
 * status bar to the decor view. Below API 35, apply() hands the same fields to ImmersionBar
 * instead. All work goes through trySafely, so nothing runs once the activity is finishing or
 * destroyed.
 */
package com.selvovel.healthlittle.inset

import android.app.Activity
import android.os.Build
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.core.view.updatePadding
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.selvovel.healthlittle.R
import com.gyf.immersionbar.ImmersionBar

/**
 * 状态栏与系统窗口 Insets 兼容处理：
 * Android15 及以上使用 WindowInsetsController，之前版本使用 ImmersionBar
 */
class WindowInsetCompat private constructor(private val activity: Activity) {
    private val window: Window = activity.window
    /**
     * Lazy, so it is only built when first used. Only code that runs on API 35 and above touches
     * it.
     */
    private val insetsController: WindowInsetsControllerCompat by lazy {
        WindowCompat.getInsetsController(window, window.decorView)
    }

    //android15之前 兼容的实现方式
    private val immersionBar: ImmersionBar? by lazy {
        // Null from API 35 on, so the immersionBar?.apply block in apply() does nothing there.
        // Below 35 it is created on the first apply().
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            ImmersionBar.with(activity)
        } else {
            null
        }
    }

    // 状态栏相关配置
    private var statusBarColor: Int = R.color.white
    /**
     * True means a light status bar appearance, which gives dark icons (see applyStatusBarStyle).
     */
    private var isStatusBarDarkText: Boolean = true
    private var statusBarView: View? = null
    /**
     * On API 35+ this only decides whether the content view gets top padding equal to the status
     * bar height.
     */
    private var isFitSystemWindows: Boolean = true
    /**
     * When true and the keyboard is showing, the bottom padding follows the IME inset instead of
     * the navigation bar height.
     */
    private var keyboardEnable: Boolean = false //是否要影响句键盘
    //用户强制指定填充的View高度
    private var targetFitStatusBarView: View? = null

    //默认状态栏高度和底部导航栏高度（兜底值）
    private val defaultStatusBarHeight by lazy { (24 * activity.resources.displayMetrics.density).toInt() }
    /**
     * Pixel sizes are truncated by toInt. At density 2.625 this gives 63px for the status bar and
     * 126px for the navigation bar.
     */
    private val defaultNavigationBarHeight by lazy { (48 * activity.resources.displayMetrics.density).toInt() }

    //内容容器
    private val contentView: ViewGroup
        get() = activity.findViewById(android.R.id.content)

    companion object {
        // Each call builds a new instance and runs init again. On API 35+ that adds another
        // lifecycle observer and replaces the content view's insets listener.
        fun with(activity: Activity): WindowInsetCompat {
            return WindowInsetCompat(activity)
        }
    }

    init {


        trySafely {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
                // Android15适配
                registerLifecycleObserver()  // 注册生命周期监听
                // With decor fitting off, content draws behind the system bars. handleInsets then
                // puts the space back as padding.
                WindowCompat.setDecorFitsSystemWindows(window, false)
                setupInsetsListener()
            }
            // Runs once at construction, so the defaults (white, dark icons, fit on, keyboard off)
            // take effect without any setter call.
            apply()
        }
    }

    //注册生命周期监听，销毁时自动清理
    private fun registerLifecycleObserver() {
        // No observer is added if the activity is finishing, already destroyed, or does not
        // implement LifecycleOwner.
        if (!activity.isFinishing && !activity.isDestroyed) {
            (activity as? LifecycleOwner)?.apply {
                val lifecycle = this.lifecycle

                if (lifecycle.currentState != Lifecycle.State.DESTROYED) {
                    lifecycle.addObserver(object : LifecycleEventObserver {
                        override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                            if (event == Lifecycle.Event.ON_DESTROY) {
                                autoDestroy()
                                // Removing the observer inside its own callback stops it from
                                // firing again for this owner.
                                lifecycle.removeObserver(this)
                            }
                        }
                    })
                }
            }
        }
    }


    private fun autoDestroy() {
        trySafely {
            // Detaching the listener stops later insets dispatches from calling handleInsets and
            // touching this object's views.
            ViewCompat.setOnApplyWindowInsetsListener(contentView, null)
            targetFitStatusBarView = null
            statusBarView?.let { visceral ->
                (window.decorView as ViewGroup).removeView(visceral)
            }
            statusBarView = null
        }
    }

    /**
     *  使用ViewCompat.setOnApplyWindowInsetsListener 获取InsetsCompat
     */
    private fun setupInsetsListener() {
        ViewCompat.setOnApplyWindowInsetsListener(contentView, null)
        // Setting a new listener already replaces the old one, so the null call before it only
        // clears state ahead of time.
        ViewCompat.setOnApplyWindowInsetsListener(contentView) { _, insets ->
            handleInsets(insets)
            // The insets are returned unconsumed, so child views still receive them.
            insets
        }
    }

    private fun handleInsets(insets: WindowInsetsCompat) {
        trySafely {
            // 使用WindowInsetsCompat获取系统栏insets
            val systemBarsInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            // 使用WindowInsetsCompat获取键盘insets
            val imeInsets = insets.getInsets(WindowInsetsCompat.Type.ime())

            // 检查是否需要考虑键盘
            val hasIme = imeInsets.bottom > 0
            // 获取状态栏高度
            val statusBarHeight = (systemBarsInsets.top.takeIf { it > 0 } ?: defaultStatusBarHeight)
            // A zero inset counts as missing, so the fallback is used instead. At density 3.0 that
            // is 24dp = 72px on top and 48dp = 144px at the bottom. A zero bottom inset with a
            // side navigation bar is taken as is, so bottom padding can be zero then.
            val navigationBarHeight = (systemBarsInsets.bottom.takeIf {
                it > 0 || systemBarsInsets.left > 0 || systemBarsInsets.right > 0
            } ?: defaultNavigationBarHeight)

            // 应用内边距到内容视图
            val paddingTop = if (isFitSystemWindows) statusBarHeight else 0
            // Example: with keyboardEnable on and an IME bottom of 900px, the bottom padding is
            // 900. With it off, the padding stays at the navigation bar height even while the
            // keyboard is open.
            val paddingBottom = if (keyboardEnable && hasIme) imeInsets.bottom else navigationBarHeight

            // 先清除之前的padding
            contentView.setPadding(0,0, 0, 0)
            // 应用新的padding
            contentView.setPadding(systemBarsInsets.left, paddingTop, systemBarsInsets.right, paddingBottom)


            // The chosen view gets top padding of exactly the status bar height, e.g. 72px, which
            // replaces any top padding it had before.
            targetFitStatusBarView?.let { view ->
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
                    view.updatePadding(top = statusBarHeight)
                } else {
                    if (!view.fitsSystemWindows) {
                        view.fitsSystemWindows = true
                    }
                }
                view.requestLayout()
            }

            // 更新状态栏背景和样式
            updateStatusBarBackground(statusBarHeight)
            // The icon appearance is set again after every insets pass, so it follows the current
            // isStatusBarDarkText.
            applyStatusBarStyle()
        }
    }

    /**
     * 更新状态栏背景
     */
    private fun updateStatusBarBackground(statusBarHeight: Int) {
        // 移除已存在的状态栏视图
        statusBarView?.let { view ->
            (view.parent as? ViewGroup)?.removeView(view)
        }

        // 如果需要显示状态栏背景，创建并添加新的状态栏视图
        if (statusBarHeight > 0) {
            // The view is 2px taller than the inset, e.g. 72 becomes 74. Because it is added last
            // to the decor view, it draws after that view's earlier children.
            val view = View(activity).apply {
                setBackgroundColor(ContextCompat.getColor(activity, statusBarColor))
                // 设置精确的宽高
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    statusBarHeight + 2
                )
                // 清除所有可能的padding和margin
                setPadding(0, 0, 0, 0)
                // 确保不会被其他视图遮挡
                elevation = 0f
                translationZ = 0f
                // 确保不会被点击
                isClickable = false
                isFocusable = false
                isFocusableInTouchMode = false
                isLongClickable = false
            }
            statusBarView = view
            (window.decorView as ViewGroup).addView(view)
        } else {
            // A zero height leaves no background view. handleInsets falls back to a non-zero
            // default, though, so from there this branch is not reached.
            statusBarView = null
        }
        // 确保布局更新
        window.decorView.requestLayout()
        window.decorView.invalidate()
    }

    /**
     * 应用状态栏样式
     */
    private fun applyStatusBarStyle() {
        // True asks the system for dark status bar icons.
        insetsController.isAppearanceLightStatusBars = isStatusBarDarkText
    }

    /**
     * 设置状态栏颜色
     */
    fun statusBarColor(@ColorRes statusBarColor: Int): WindowInsetCompat {
        // Each setter calls apply() straight away, so a chain of three setters runs apply three
        // times.
        this.statusBarColor = statusBarColor
        apply()
        return this
    }

    //用户强制指定填充的View高度
   fun setFitStatusBarView(view: View): WindowInsetCompat{
       targetFitStatusBarView = view
       apply()
        return  this
   }
    /**
     * 设置状态栏文字颜色
     * @param isLightStatusBar true文字深色/false文字浅色
     * @return 当前实例
     */
    fun statusBarDarkText(isLightStatusBar: Boolean): WindowInsetCompat {
        this.isStatusBarDarkText = isLightStatusBar  // true 对应深色图标
        apply()
        return this
    }
    fun statusBarDarkTextAndBarColor(isLightStatusBarDart: Boolean=true,@ColorRes statusBarColor: Int = R.color.white): WindowInsetCompat {
        // Returns early when both values are unchanged, skipping a needless insets pass and
        // background rebuild.
        if(this.statusBarColor ==statusBarColor &&this.isStatusBarDarkText== isLightStatusBarDart){
            return this
        }
        this.statusBarColor = statusBarColor
        this.isStatusBarDarkText = isLightStatusBarDart
        apply()
        return this
    }

    /**
     * 设置是否适应系统窗口
     *
     * @param isFit 是否适应系统窗口
     * @return 当前WindowInsetCompat实例，支持链式调用
     */
    fun fitsSystemWindows(isFit: Boolean): WindowInsetCompat {
        // Below API 35 ImmersionBar receives this value. On 35+ it only changes the top padding in
        // handleInsets.
        this.isFitSystemWindows = isFit
        apply()
        return this
    }

    /**
     * 设置是否启用key键盘
     * @param enable Boolean 是否启用键盘
     * @return WindowInsetCompat 当前实例
     */
    fun keyboardEnable(enable: Boolean): WindowInsetCompat {
        // Takes effect on the next handleInsets, which apply() triggers.
        this.keyboardEnable = enable
        this.apply()
        return this
    }
    private fun apply() {
        trySafely {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
                // BEHAVIOR_DEFAULT keeps the system's normal way of showing hidden bars.
                insetsController.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_DEFAULT

                // The work waits until the next animation frame and only runs if the content view
                // is still attached. requestApplyInsets then reaches the listener from
                // setupInsetsListener.
                contentView.postOnAnimation {
                    if (contentView.isAttachedToWindow) {
                        ViewCompat.requestApplyInsets(contentView)
                        contentView.requestLayout()
                    }
                }
                // 使用新API设置状态栏样式
                applyStatusBarStyle()
            } else {
                // 应用低版本样式
                immersionBar?.apply {
                    // Copies the stored colour, icon appearance, fitting and keyboard flags into
                    // ImmersionBar. Nothing shows until init() is called below.
                    statusBarColor(statusBarColor)

                    statusBarDarkFont(isStatusBarDarkText)

                    fitsSystemWindows(isFitSystemWindows)
                    keyboardEnable(keyboardEnable)
                    init()
                }
            }

        }

    }

    // 统一处理异常
    private inline fun trySafely(block: () -> Unit) {
        // Skips the block while the activity is finishing or destroyed. Exceptions are printed
        // rather than thrown, so the setters always return the instance.
        try {
            // 检查activity是否正在finish或已经destroy
            if (!activity.isFinishing && !activity.isDestroyed) {
                block()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
