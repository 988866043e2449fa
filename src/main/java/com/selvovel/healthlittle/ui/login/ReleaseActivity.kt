/*
 * Lets the user pick one of four numbered modes, saved under "release_type", and applies the
 * choice by ending the process. On open, the saved value (default 1) goes into type, and only that
 * tab's image is shown. Tapping a tab updates type and the image. Confirming the dialog on sub
 * writes type, calls killAll and exits. Cancelling finishes the activity.
 */
package com.selvovel.healthlittle.ui.login

import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.widget.ImageView

import com.selvovel.healthlittle.app.config.AppManager
import com.selvovel.healthlittle.base.BaseActivity
import com.selvovel.healthlittle.databinding.ActivityReleaseBinding
import com.selvovel.healthlittle.datastore.ConfigDataStore
import com.selvovel.healthlittle.dialog.dialogcustom.CommonDialog
import com.selvovel.healthlittle.utils.StrUtil
import kotlin.system.exitProcess

class ReleaseActivity : BaseActivity() {
    private lateinit var binding: ActivityReleaseBinding
    /**
     * Selected mode; tab clicks set 1 to 4, otherwise it holds whatever onCreate read from the
     * stored config.
     */
    private var type = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityReleaseBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initImmersionBar()
        // Reads a stored string under key "ReleaseActivity" with an empty default, so the label is
        // set only when a name was saved.
        var names = ConfigDataStore.gutDataConfig("ReleaseActivity", "")
        if (!StrUtil.isEmpty(names))
            binding.names.text = "(本机首次验证者:$names)"
        type = ConfigDataStore.gutDataConfig("release_type", 1)
        // A stored value outside 1 to 4 matches no branch, so no tab image is shown until the user
        // taps one.
        when (type) {
            1 -> selectTab(binding.tab1Img)
            2 -> selectTab(binding.tab2Img)
            3 -> selectTab(binding.tab3Img)
            4 -> selectTab(binding.tab4Img)
        }
        binding.tab1.setOnClickListener {
            type = 1
            selectTab(binding.tab1Img)
        }
        binding.tab2.setOnClickListener {
            type = 2
            selectTab(binding.tab2Img)
        }
        binding.tab3.setOnClickListener {
            type = 3
            selectTab(binding.tab3Img)
        }
        binding.tab4.setOnClickListener {
            type = 4
            selectTab(binding.tab4Img)
        }
        binding.sub.setOnClickListener {
            // Blocks the dialog only while type is 0, for example when 0 was stored and no tab has
            // been tapped yet.
            if (type == 0) return@setOnClickListener
            CommonDialog(this)
                .builder()
                .setTitle("是否切换开发者模式,配置成功后将结束进程")
                .setPositiveButton("切换") {
                    ConfigDataStore.putDataConfig("release_type", type)
                    AppManager.sAppManager.killAll()
                    exitProcess(0)
                }
                .setNegativeButton("取消") {
                    finish()
                }.show()
        }
    }

    private fun selectTab(curr: ImageView) {
        // Hides all four images before showing curr, so exactly one stays visible.
        binding.tab1Img.visibility = View.GONE
        binding.tab2Img.visibility = View.GONE
        binding.tab3Img.visibility = View.GONE
        binding.tab4Img.visibility = View.GONE
        curr.visibility = View.VISIBLE
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        return when (keyCode) {
            // Returning true consumes Back, so the screen closes only via the dialog.
            KeyEvent.KEYCODE_BACK -> true
            else -> super.onKeyDown(keyCode, event)
        }
    }
}
