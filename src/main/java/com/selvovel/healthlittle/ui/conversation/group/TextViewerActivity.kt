/*
 * Shows the text passed in the "memo" intent extra, run through StrUtil.toStr first. Tapping the
 * surrounding layout closes the screen with a fade.
 */
package com.selvovel.healthlittle.ui.conversation.group

import android.os.Bundle
import com.selvovel.healthlittle.base.BaseActivity
import com.selvovel.healthlittle.databinding.ActivityTextviewerBinding
import com.selvovel.healthlittle.utils.StrUtil
import com.selvovel.library.R

class TextViewerActivity : BaseActivity() {

    private lateinit var binding: ActivityTextviewerBinding

    private var memo = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityTextviewerBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initKeyboardBar()
        memo = StrUtil.toStr(intent.getStringExtra("memo"))
        binding.tv.text = memo
        binding.ll.setOnClickListener {
            finish()
            overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
        }
    }

}
