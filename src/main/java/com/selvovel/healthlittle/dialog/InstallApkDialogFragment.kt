/*
 * Presents an update prompt for a Version and carries out the update by one of three paths chosen
 * by updateType. A value of 1000 downloads the APK inside the app, 2000 tries a brand-specific app
 * market and falls back to the in-app download, and any other value opens the browser at app_link.
 * The in-app path works as a small state machine keyed on the confirm button's text: startDownload
 * reads the label to decide whether to start, retry or install, and the download callbacks
 * downloading, done and error rewrite that label and re-enable the button. binding is assigned in
 * onCreateView, so startDownload and the callbacks rely on the view having been created first.
 */
package com.selvovel.healthlittle.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.selvovel.healthlittle.R
import com.selvovel.healthlittle.base.BaseDialogFragment
import com.selvovel.healthlittle.databinding.DialogInstallLayoutBinding
import com.selvovel.healthlittle.datastore.ConfigDataStore
import com.selvovel.healthlittle.dialog.utils.ToastUtil
import com.selvovel.healthlittle.entity.Version
import com.selvovel.healthlittle.im.push.BrandUtil
import com.selvovel.healthlittle.utils.Cpu64Util
import com.selvovel.healthlittle.utils.InstallApkUtils
import com.selvovel.healthlittle.utils.PermissionUtil
import com.selvovel.library.update.config.Constant
import com.selvovel.library.update.listener.OnDownloadListener
import com.selvovel.library.update.manager.DownloadManager
import com.selvovel.library.update.util.ApkUtil
import java.io.File

class InstallApkDialogFragment(
    private var version: Version = Version(),
    private var cel: () -> Unit = {},
    private var startUpdate: () -> Unit = {},
) : BaseDialogFragment(), OnDownloadListener {
    // Created by startDownload and kept, so the retry branch can reuse it; it reports back to this
    // fragment as its download listener.
    private var manager: DownloadManager? = null
    // Serves both as the label shown after error and as a branch key in startDownload, so the two
    // uses must stay identical.
    private var netError = "网络异常，点击重新下载"
    // Set by done; the install branch shows a toast instead of installing while it is still null.
    private var apk: File? = null
    lateinit var binding: DialogInstallLayoutBinding
    fun build(manager: FragmentManager?): InstallApkDialogFragment {
        if (manager != null) {
            if (dialog == null || !dialog!!.isShowing) {
                this.show(manager, "VipDialogFragment")
            }
        }
        return this
    }

    // True while the dialog is visible; otherwise it falls back to the fragment's isHidden flag.
    fun isApkDialogShow(): Boolean {
        return if (dialog != null && dialog!!.isShowing) true else isHidden
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {

        val view: View = inflater.inflate(R.layout.dialog_install_layout, container)
        binding = DialogInstallLayoutBinding.bind(view)
        //非强制升级记录当前时间,强制升级清零
        ConfigDataStore.putDataConfig("NotMandatoryUpdatesTime", if (version.is_required != 1) System.currentTimeMillis() else 0L)
        binding.content.text = version.update_note.toString()
        // Only is_required exactly 0 reveals the cancel button; any other value leaves the
        // visibility the layout gives it.
        if (version.is_required == 0)
            binding.btnCancel.visibility = View.VISIBLE
        binding.btnCancel.setOnClickListener {
            cel.invoke()
            dialog?.dismiss()
        }
        binding.btnPos.setOnClickListener {
            // The click does nothing when the fragment is no longer attached to an activity.
            activity?.let { mContext ->
                when (version.updateType) {
                    1000 -> {
                        inAppUpdate()
                    }
                    2000 -> { //应用市场升级
                        // The market route needs both isPass and a 64-bit CPU as reported by
                        // Cpu64Util; failing either, the in-app download is used.
                        if (version.isPass && Cpu64Util.is64Cpu()) {
                            try {
                                val uri = Uri.parse("market://details?id=com.selvovel.healthlittle")
                                val intent = Intent(Intent.ACTION_VIEW, uri)
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                // Only the first brand check whose matching isPass flag equals 1
                                // picks a market package, and a device matching none falls to
                                // inAppUpdate. Inside the first branch, isBrandHonor also goes to
                                // inAppUpdate instead of a market.
                                if (BrandUtil.isBrandHuawei() && version.isPassHuawei == 1) {
                                    if (BrandUtil.isBrandHonor()) {
                                        inAppUpdate()
                                        return@setOnClickListener
                                    } else {
                                        intent.setPackage("com.huawei.appmarket")
                                    }
                                } else if (BrandUtil.isBrandXiaoMi() && version.isPassXiaomi == 1) {
                                    intent.setPackage("com.xiaomi.market")
                                } else if (BrandUtil.isBrandMeizu() && version.isPassMeizu == 1) {
                                    intent.setPackage("com.meizu.mstore")
                                } else if (BrandUtil.isBrandOppo() && version.isPassOppo == 1) {
                                    intent.setPackage("com.oppo.market")
                                } else if (BrandUtil.isBrandVivo() && version.isPassVivo == 1) {
                                    intent.setPackage("com.bbk.appstore")
                                } else {
                                    inAppUpdate()
                                    return@setOnClickListener
                                }

                                // resolveActivity returns null when no installed app handles the
                                // intent for that package, so the download path is used instead of
                                // launching an intent nothing can handle.
                                if (intent.resolveActivity(mContext.packageManager) != null) {
                                    mContext.startActivity(intent)
                                } else {
                                    inAppUpdate()
                                }
                            } catch (e: Exception) {
                                inAppUpdate()
                            }
                        } else {
                            inAppUpdate()
                        }
                    }
                    else -> { //浏览器升级
                        InstallApkUtils.goBrowserUpdate(mContext, version.app_link)
                    }
                }
            }
        }
        return view
    }

    private fun inAppUpdate() {
        // startUpdate fires only for this first-time label, not for retry or install taps. The
        // actual download then runs from the callback handed to PermissionUtil.packages.
        if (binding.btnPos.text.toString() == "立即升级") {
            startUpdate.invoke()
        }

        activity?.let {
            PermissionUtil.packages(it, childFragmentManager) {
                startDownload(it)
            }
        }
    }

    private fun startDownload(mContext: Activity) {
        // The button label picks the step. The retry label builds a manager only if none exists
        // yet, the install label installs the saved file, the first-time label switches the layout
        // to the progress bar and builds a fresh manager, and the in-progress label just hides
        // cancel again.
        when (binding.btnPos.text.toString()) {
            netError -> { //重试
                // Disabling the button blocks a second start until done or error re-enables it.
                binding.btnPos.isEnabled = false
                if (null == manager) {
                    manager = DownloadManager.Builder(mContext)
                        .apkUrl(version.app_link)
                        .smallIcon(R.drawable.icc_launcher)
                        .showNewerToast(true)
                        .apkVersionCode(218)
                        .apkVersionName("8.6.5")
                        .jumpInstallPage(true)
                        .showNotification(true)
                        .showBgdToast(false)
                        .onDownloadListener(this)
                        .build()
                }
                manager?.download()
                binding.btnPos.text = "升级中,请稍等..."
            }
            "点击安装" -> {
                if (apk != null) {
                    binding.btnPos.text = "点击安装"
                    ApkUtil.installApk(mContext, Constant.AUTHORITIES!!, apk!!)

                } else {
                    ToastUtil.toastCenterMessage("下载失败，请重新下载")
                }
            }
            "立即升级" -> {
                // Content is hidden and npBar is shown; downloading later checks npBar's
                // visibility to decide whether to draw progress.
                binding.content.visibility = View.INVISIBLE
                binding.npBar.visibility = View.VISIBLE
                binding.btnPos.text = "升级中,请稍等..."
                binding.btnCancel.visibility = View.GONE
                binding.btnPos.isEnabled = false
                manager = DownloadManager.Builder(mContext)
                    .apkUrl(version.app_link)
                    .smallIcon(R.drawable.icc_launcher)
                    .showNewerToast(true)
                    .apkVersionCode(218)
                    .apkVersionName("8.6.5")
                    .jumpInstallPage(true)
                    .showNotification(true)
                    .showBgdToast(false)
                    .onDownloadListener(this)
                    .build()
                manager?.download()
            }
            "升级中,请稍等..." -> {
                binding.btnPos.text = "升级中,请稍等..."
                binding.btnCancel.visibility = View.GONE
            }
        }
    }

    // Progress is scaled to a percent. With max 2000 and progress 500, 500.0 / 2000 * 100 gives
    // 25. The Double conversion avoids integer division, which would give 0 for every step before
    // the end.
    override fun downloading(max: Int, progress: Int) {
        if (binding.npBar.visibility == View.VISIBLE) {
            binding.npBar.max = 100
            binding.npBar.progress = ((progress.toDouble() / max) * 100).toInt()
        } else {
            // When the bar is not visible, it is set to GONE and no progress is drawn.
            binding.npBar.visibility = View.GONE
        }
    }

    override fun start() {

    }

    // Keeps the file for the install branch and sets the label so the next tap reaches that branch
    // in startDownload.
    override fun done(apk: File) {
        this.apk = apk
        binding.btnPos.isEnabled = true
        binding.btnPos.text = "点击安装"
    }

    override fun cancel() {

    }

    // Re-enables the button with netError as its label, so the next tap takes the retry branch and
    // reuses the existing manager.
    override fun error(e: Throwable) {
        binding.btnPos.isEnabled = true
        binding.btnPos.text = netError
    }

}
