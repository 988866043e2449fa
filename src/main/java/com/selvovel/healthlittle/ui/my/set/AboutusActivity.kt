/*
 * Shows an about screen whose rows share one click handler: the back row closes the screen, the
 * market row hands off to MarketUtil.goToMarket, and the public-number row copies a fixed name to
 * the clipboard. The filing-number link has its own listener, which copies the filing text and
 * then opens the national filing lookup site in a browser.
 */
package com.selvovel.healthlittle.ui.my.set

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import com.selvovel.healthlittle.R
import com.selvovel.healthlittle.base.BaseActivity
import com.selvovel.healthlittle.databinding.ActivityAboutusBinding
import com.selvovel.healthlittle.dialog.msg.MsgTips
import com.selvovel.healthlittle.utils.CopyUtil
import com.selvovel.healthlittle.utils.MarketUtil
import com.selvovel.healthlittle.utils.StrUtil

class AboutusActivity : BaseActivity(),View.OnClickListener{
    private lateinit var binding: ActivityAboutusBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAboutusBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initImmersionBar()
        binding.rlFinish.setOnClickListener(this)
        binding.rlPublicnumber.setOnClickListener(this)
        binding.rlMarket.setOnClickListener(this)
        binding.rlRelease.setOnClickListener(this)
        binding.html.setOnClickListener {
            // The filing text is copied first, so it is on the clipboard for pasting into the
            // lookup site once the browser opens.
            CopyUtil.copy("示例ICP备00000000号-1", this)
            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://beian.miit.gov.cn/")
                ).apply {
                    addCategory(Intent.CATEGORY_BROWSABLE)
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK
                })
        }
    }

    override fun onClick(v: View) {
        when(v.id){
            R.id.rl_market->MarketUtil.goToMarket(this)
            R.id.rl_finish->finish()
            R.id.rl_publicnumber->{
                val copy =
                    CopyUtil.copy("示例应用", this)
                // The tip shows only when StrUtil.isEmpty rejects the value that copy returns.
                if (!StrUtil.isEmpty(copy)) {
                    MsgTips.showNormalTip("复制成功")
                }
            }
        }
    }
}
