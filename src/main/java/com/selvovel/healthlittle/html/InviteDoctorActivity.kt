/*
 * Shows a fixed invite screen whose title-bar left button closes it. Tapping the share-to-friend
 * view opens a share dialog. The scene the user picks there is passed to WXShareUtil with a fixed
 * title, description and link, to be shared as a web page.
 */
package com.selvovel.healthlittle.html

import android.os.Bundle

import com.selvovel.healthlittle.base.BaseActivity
import com.selvovel.healthlittle.databinding.ActivityInvitefriendsBinding
import com.selvovel.healthlittle.dialog.WxShareDialogFragment
import com.selvovel.healthlittle.utils.WXShareUtil
import com.selvovel.healthlittle.widget.titlebar.TitleBarLayout

class InviteDoctorActivity : BaseActivity() {
    private lateinit var binding: ActivityInvitefriendsBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityInvitefriendsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initImmersionBar()
        binding.titleBar.builder(this)
                .setTitle("邀请医生", TitleBarLayout.POSITION.MIDDLE)
                .setOnLeftClickListener { finish() }
                .show()
        binding.tvShareWxFriend.setOnClickListener {
            WxShareDialogFragment()
                    .build(supportFragmentManager, object : WxShareDialogFragment.WXShareDialogListener {
                        // state is forwarded unchanged; its possible values come from
                        // WxShareDialogFragment.
                        override fun onWxScene(state: Int) {
                            WXShareUtil.sendWebPage(
                                state, "示例医疗诚邀您的加入",
                                "心身医学工作者，心理咨询师，心理健康工作者您就是我们最想邀请的人",
                                "https://app.example/user/help/invite")
                        }
                    })
        }
    }
}
