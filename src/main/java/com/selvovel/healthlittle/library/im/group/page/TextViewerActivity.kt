/*
 * Displays the text passed in the "memo" intent extra on a simple page, which closes with a fade
 * when its root container is tapped.
 */
package com.selvovel.healthlittle.library.im.group.page

import android.os.Bundle

import com.selvovel.healthlittle.base.BaseActivity
import com.selvovel.healthlittle.databinding.ActivityTextviewerBinding
import com.selvovel.healthlittle.utils.StrUtil
import com.selvovel.library.R

class TextViewerActivity : BaseActivity() {
    private lateinit var binding: ActivityTextviewerBinding
    private var memo: String=""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityTextviewerBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initKeyboardBar()
        // The extra may be absent, so it is run through StrUtil.toStr to get a non-null String
        // before it is shown.
        memo = StrUtil.toStr(intent.getStringExtra("memo"))
        binding.tv.setText(memo)
        binding.ll.setOnClickListener {
            finish()
            // Called right after finish() so that the fade animations replace the default exit
            // transition.
            overridePendingTransition(R.anim.fade_in,R.anim.fade_out)
        }
    }
}
