/*
 * Shows a live stream page. onCreate reads the title, introduction and streaming URL from the
 * launching intent, puts the title in the header, and loads the streaming URL into an AgentWeb
 * view inside the web container, with the app token and a version parameter added. The lifecycle
 * overrides pass pause, resume and destroy on to that web view, and the share button hands the
 * stored fields to ImageSaver.
 */
package com.selvovel.healthlittle.ui.center

import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.gyf.immersionbar.ImmersionBar
import com.just.agentweb.AgentWeb
import com.just.agentweb.DefaultWebClient
import com.selvovel.healthlittle.R
import com.selvovel.healthlittle.base.BaseActivity
import com.selvovel.healthlittle.base.BaseApplication
import me.jessyan.autosize.AutoSize
import utils.ImageSaver
import utils.StringUtils

class LiveInfoActivity : BaseActivity(), View.OnClickListener {
    /**
     * Filled from intent extras in onCreate and read again by onClick for sharing.
     */
    var liveTitle: String? = null
    var introduction: String? = null
    var streamingUrl: String? = null
    var agentWeb: AgentWeb? = null

    var webContainer: View? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.common_live_info)
        webContainer = findViewById(R.id.web_container)

        ImmersionBar.with(this)
            .statusBarDarkFont(true, 0.2f)
            .fitsSystemWindows(true)
            .statusBarColor(com.just.agentweb.R.color.white)
            .keyboardEnable(true).init()

        intent.getStringExtra("picture_url")
        streamingUrl = intent.getStringExtra("streaming")
        liveTitle = intent.getStringExtra("title")
        introduction = intent.getStringExtra("introduction")

        findViewById<TextView>(R.id.center_title).text = liveTitle + ""
        findViewById<RelativeLayout>(R.id.rl_share).setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.rl_finish).setOnClickListener(this)

        // The token and version are appended with a leading &, so the streaming extra must already
        // hold a query string; for example "…/live?id=7" becomes
        // "…/live?id=7&token=<token>&Version=2.4".
        val htmlUrl = streamingUrl + "&token=" + BaseApplication.getToken() + "&Version=2.4"

        BaseApplication.getToken()
        // Index -1 appends the web view to the container at full size; opening other apps is
        // disallowed, unknown URLs are intercepted, and the custom error layout replaces a failed
        // main frame.
        agentWeb = AgentWeb.with(this)
            .setAgentWebParent(webContainer as LinearLayout, -1, LinearLayout.LayoutParams(-1, -1))
            .useDefaultIndicator(-1, 3)
            .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK)
            .setMainFrameErrorView(R.layout.common_ui_state_error, -1)
            .setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.DISALLOW)
            .interceptUnkownUrl()
            .createAgentWeb()
            .ready()
            .go(htmlUrl)
    }

    // Forward the activity lifecycle to the web view
    override fun onPause() {
        agentWeb?.webLifeCycle?.onPause()
        super.onPause()
    }

    override fun onResume() {
        agentWeb?.webLifeCycle?.onResume()
        super.onResume()
    }

    override fun onDestroy() {
        agentWeb?.webLifeCycle?.onDestroy()
        super.onDestroy()
    }


    /**
     * Reapplies AutoSize's global density adaptation after a configuration change such as
     * rotation.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        AutoSize.autoConvertDensityOfGlobal(this)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.rl_finish -> finish()
            R.id.rl_share ->{
            // Sharing is skipped when no streaming URL arrived; the shared link carries the
            // version parameter but not the token used for loading.
            if (!StringUtils.isEmpty(streamingUrl)) {
                ImageSaver.share(0, liveTitle + "", introduction + "", streamingUrl + "&Version=2.4")
            }
        }
        }

    }
}
