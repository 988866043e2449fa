/*
 * Shows a completion screen titled 签署成功 with two actions, the title bar's left button and the
 * sumbit button. Both of them close the activity.
 */
package com.selvovel.healthlittle.ui.my.out

import android.os.Bundle
import com.selvovel.healthlittle.base.BaseActivity
import com.selvovel.healthlittle.databinding.ActivityAccountBinding
import com.selvovel.healthlittle.widget.titlebar.TitleBarLayout

/**
 * 账户完成页面
 */
class AccountActivity : BaseActivity() {

    /**
     * Assigned in onCreate before any listener can read it.
     */
    private lateinit var binding: ActivityAccountBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAccountBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initKeyboardBar()

        binding.titleBar
            .builder(this)
            .setTitle("签署成功", TitleBarLayout.POSITION.MIDDLE)
            .setOnLeftClickListener {
                finish()
            }.show()

        // Closes the page the same way as the title bar's left button.
        binding.sumbit.setOnClickListener {
            finish()
        }
    }
}
