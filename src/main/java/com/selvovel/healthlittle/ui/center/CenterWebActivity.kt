/*
 * Shows a web page in an AgentWeb view attached to the root layout, loading the url extra with the
 * login token and a version parameter appended. The title, description and type come from intent
 * extras. The title is displayed only for the "video" type, and the title and description both
 * feed the share action. The share button opens a scene-choice dialog and sends the page link
 * through WXShareUtil, while the finish button closes the screen. The pause, resume and destroy
 * callbacks forward to AgentWeb's web lifecycle so the page follows the activity's state.
 */
package com.selvovel.healthlittle.ui.center

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import com.just.agentweb.AgentWeb
import com.just.agentweb.DefaultWebClient
import com.selvovel.healthlittle.R
import com.selvovel.healthlittle.app.config.LoginManager
import com.selvovel.healthlittle.base.BaseActivity
import com.selvovel.healthlittle.databinding.ActivityCenrerWebBinding
import com.selvovel.healthlittle.dialog.WxShareDialogFragment
import com.selvovel.healthlittle.utils.StrUtil
import com.selvovel.healthlittle.utils.WXShareUtil

class CenterWebActivity : BaseActivity(), View.OnClickListener {
    private lateinit var binding: ActivityCenrerWebBinding
    private var mAgentWeb: AgentWeb? = null
    private var view: View? = null
    private var url: String? = null
    private var title: String? = null
    private var desc: String? = null
    private var type: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCenrerWebBinding.inflate(layoutInflater)
        setContentView(binding.root)

        initImmersionBar()
        view = binding.root
        url = intent.getStringExtra("url")
        title = intent.getStringExtra("title")
        desc = intent.getStringExtra("desc")
        type = intent.getStringExtra("type")
        // Falls back to an empty description so the share call always gets non-null text.
        if (StrUtil.isEmpty(desc)) desc = ""
        if (type == "video") binding.centerTitle.text = "" + title

        binding.rlShare.setOnClickListener(this)
        binding.rlFinish.setOnClickListener(this)

        // The root view must be a LinearLayout for this cast to succeed, and the web view fills it
        // with MATCH_PARENT (-1) in both directions. The loaded URL appends the token after "&",
        // so the url extra is expected to already carry a query string.
        mAgentWeb = AgentWeb.with(this)
            .setAgentWebParent(
                view as LinearLayout,
                -1, LinearLayout.LayoutParams(-1, -1)
            )
            .useDefaultIndicator(-1, 3)
            .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK)
            .setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.DISALLOW)
            .setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.DISALLOW)
            .interceptUnkownUrl()
            .createAgentWeb()
            .ready()
            .go(url + "&token=" + LoginManager.sManager.getToken() + "&Version=3.5")
    }

    override fun onPause() {
        if (mAgentWeb != null) mAgentWeb!!.webLifeCycle?.onPause()
        super.onPause()
    }

    override fun onResumeAgain(isInitialized: Boolean) {
        if (mAgentWeb != null) mAgentWeb!!.webLifeCycle?.onResume()
    }

    override fun onDestroy() {
        if (mAgentWeb != null) mAgentWeb!!.webLifeCycle?.onDestroy()
        super.onDestroy()
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.rl_finish -> finish()
            R.id.rl_share -> {
                WxShareDialogFragment().build(
                    supportFragmentManager,
                    object : WxShareDialogFragment.WXShareDialogListener {
                        override fun onWxScene(state: Int) {
                            // The shared link keeps the version parameter but leaves out the login
                            // token that the loaded page received.
                            WXShareUtil.sendWebPage(
                                state,
                                "" + title,
                                desc,
                                url + "&Version=3.5"
                            )
                        }
                    }
                )
            }
        }
    }
}
