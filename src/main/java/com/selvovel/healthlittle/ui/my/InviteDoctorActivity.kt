/*
 * Lets the user share an invitation link. The share button opens a ShareDialog. shareInvitation is
 * the ShareDialog.OnShareListener callback: it takes the chosen share position, builds the link
 * from the current User, and passes position, title, description and link to ImageSaver.share.
 */
package com.selvovel.healthlittle.ui.my

import android.os.Bundle
import android.view.View
import com.gyf.immersionbar.ImmersionBar
import com.selvovel.healthlittle.R
import com.selvovel.healthlittle.base.BaseActivity
import com.selvovel.healthlittle.entity.User
import constant.ResultCode
import dialog.ShareDialog
import kotlinx.android.synthetic.main.layout_invite_doctor.*
import utils.ImageSaver

/**
 * description 邀请专业医生
 */
class InviteDoctorActivity : BaseActivity(), View.OnClickListener, ShareDialog.OnShareListener {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.layout_invite_doctor)
        ImmersionBar.with(this)
            .statusBarDarkFont(true, 0.2f)
            .fitsSystemWindows(true)
            .statusBarColor(R.color.white)
            .init()
        rl_finish.setOnClickListener(this)
        tv_share_wx_friend.setOnClickListener(this)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.rl_finish -> finish()
            R.id.tv_share_wx_friend -> {
                // Each click creates and shows a new dialog instance.
                ShareDialog().show(supportFragmentManager, "")
            }
        }
    }

    /**
     * sale_id carries the user's id only when user.start is 1, and is 0 for any other value. For
     * example, id 42 with start 1 gives baseUrl() + "app/fenxiang/index.php?sale_id=42". baseUrl()
     * is joined directly to the path, so it must end with a slash.
     */
    override fun shareInvitation(sharePosition: Int) {
        val user = User.getInstance()
        ImageSaver.share(
            sharePosition, "安禾诚邀您的加入",
            "心身医学工作者，心理咨询师，心理健康工作者您就是我们最想邀请的人",
                    if (user.start==1) ResultCode.baseUrl()+"app/fenxiang/index.php?sale_id=" + user.id else ResultCode.baseUrl()+"app/fenxiang/index.php?sale_id=0"
        )
    }
}
