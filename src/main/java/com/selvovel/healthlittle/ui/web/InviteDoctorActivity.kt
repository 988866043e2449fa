/*
 * Invite-a-doctor screen with a back-closing title bar and a WeChat share button. Tapping the
 * button opens a dialog, and the scene chosen there is passed to WXShareUtil.sendWebPage together
 * with a fixed title, description and link.
 */
package com.selvovel.healthlittle.ui.web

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
            .setOnLeftClickListener {finish()}
            .show()

        binding.tvShareWxFriend.setOnClickListener {
            // The dialog reports the user's choice through onWxScene, and that state is forwarded
            // unchanged as the share scene.
            WxShareDialogFragment().build(
                supportFragmentManager,
                object : WxShareDialogFragment.WXShareDialogListener {
                    override fun onWxScene(state: Int) {
                        WXShareUtil.sendWebPage(
                            state,
                            "示例医疗诚邀您的加入",
                            "心身医学工作者，心理咨询师，心理健康工作者您就是我们最想邀请的人",
                            "https://invite.example/user/help/invite"
                        )
                    }
                }
            )
        }
    }

}
