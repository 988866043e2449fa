/*
 * Drives a settings screen that shows the user's payout method, phone number, cache size and a
 * stored toggle. Each row routes to a web page, another screen or a confirmed server request.
 * Everything is wired in onCreate, which reads the intent, UserManager and OldTwoDataStore before
 * attaching listeners. The two withdrawal rows pass a real-name check and then isAppCheckAptitude.
 * That method asks the server for eligibility and then either continues to withOutSetType or
 * WithOutUnbindActivity, or prompts for account verification. withOutSetType fetches card info and
 * opens a dialog whose callback writes the chosen method back into the same tvType label set at
 * start.
 */
package com.selvovel.healthlittle.ui.my.set

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.selvovel.healthlittle.R
import com.selvovel.healthlittle.app.Api
import com.selvovel.healthlittle.app.config.LoginManager
import com.selvovel.healthlittle.app.config.UserManager
import com.selvovel.healthlittle.base.BaseActivity
import com.selvovel.healthlittle.databinding.ActivitySetupBinding
import com.selvovel.healthlittle.datastore.OldTwoDataStore
import com.selvovel.healthlittle.dialog.MoneyOutSetDialogFragment
import com.selvovel.healthlittle.dialog.apploading.Loading
import com.selvovel.healthlittle.dialog.msg.MsgTips
import com.selvovel.healthlittle.dialog.tip.DialogIns
import com.selvovel.healthlittle.entity.BaseEntity
import com.selvovel.healthlittle.entity.CardInfoEntity
import com.selvovel.healthlittle.entity.CheckAptitudeEntity
import com.selvovel.healthlittle.im.IMImpl
import com.selvovel.healthlittle.ui.login.EditTelActivity
import com.selvovel.healthlittle.ui.my.out.WithOutAccountActivity
import com.selvovel.healthlittle.ui.my.out.WithOutUnbindActivity
import com.selvovel.healthlittle.ui.web.CommonWebActivity
import com.selvovel.healthlittle.utils.ArmsUtils
import com.selvovel.healthlittle.utils.ClickUtil
import com.selvovel.healthlittle.utils.FileSizeUtil
import com.selvovel.healthlittle.utils.UserUtil
import com.selvovel.healthlittle.utils.isSuccess
import com.selvovel.healthlittle.widget.titlebar.TitleBarLayout
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import rxhttp.RxHttp
import rxhttp.toFlow

class SetActivity : BaseActivity() {
    /**
     * Inflated at the start of onCreate; every listener and cacheFileSize use it, so none of them
     * may run before that assignment.
     */
    lateinit var binding: ActivitySetupBinding
    /**
     * Read from the "display" intent extra: 0, which is also the default when the extra is absent,
     * shows both withdrawal rows, and any other value hides them.
     */
    private var display = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySetupBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initImmersionBar()

        binding.titleBar.builder(this)
            .setTitle("设置", TitleBarLayout.POSITION.MIDDLE)
            .setOnLeftClickListener { finish() }
            .show()

        display = intent.getIntExtra("display", 0)

        // Only payment methods 1 (bank card) and 4 (WeChat) change the label; any other value
        // leaves the layout's default text. The dialog callbacks in withOutSetType repeat the same
        // mapping.
        if (UserManager.user.payment_method == 1) {
            binding.tvType.text = "银行卡"
        } else if (UserManager.user.payment_method == 4) {
            binding.tvType.text = "微信"
        }

        if (display == 0) {
            binding.rlWhitout.visibility = View.VISIBLE
            binding.rlWhitoutSet.visibility = View.VISIBLE
        } else {
            binding.rlWhitout.visibility = View.GONE
            binding.rlWhitoutSet.visibility = View.GONE
        }

        // Stored as 0 or 1 by the switch listener below, so the Int read here matches what putData
        // writes.
        val sw = OldTwoDataStore.gutData("sw_isopen", 0)
        binding.sw.isChecked = sw == 1
        // Sends the number currently displayed, which only onResumeAgain fills in, so
        // EditTelActivity receives whatever that hook last wrote.
        binding.modifyPhone.setOnClickListener {
            val intent = Intent(this, EditTelActivity::class.java)
            intent.putExtra("phone", binding.tvPhone.text.toString())
            startActivity(intent)
        }
        binding.rlWhitout.setOnClickListener {
            // Passing 0 leads to the payout-method dialog once the server reports eligibility.
            if (UserUtil.isReal(this)) {
                isAppCheckAptitude(0)
            }
        }
        binding.rlWhitoutSet.setOnClickListener {
            // Unlike rlWhitout, this row is also gated by ClickUtil.interval() before the
            // real-name check; a passing check leads, through isAppCheckAptitude(1), to
            // WithOutUnbindActivity.
            if (ClickUtil.interval()) {
                if (UserUtil.isReal(this)) {
                    isAppCheckAptitude(1)
                }
            }
        }
        binding.sw.setOnCheckedChangeListener { buttonView, isChecked ->
            if (buttonView.isPressed) {
                if (isChecked) {
                    OldTwoDataStore.putData("sw_isopen", 1)
                } else {
                    OldTwoDataStore.putData("sw_isopen", 0)
                }
            }
        }

        // tab1 to tab5 each open CommonWebActivity with a fixed title and URL passed as the
        // "title" and "url" extras.
        binding.tab1.setOnClickListener {
            val intent = Intent(
                this, CommonWebActivity::class.java
            )
            intent.putExtra("title", "示例应用服务协议")
            intent.putExtra("url", "https://al.company.example/user/help/platform")
            startActivity(intent)
        }

        binding.tab2.setOnClickListener {
            val intent = Intent(
                this, CommonWebActivity::class.java
            )
            intent.putExtra("title", "示例应用隐私保护政策")
            intent.putExtra("url", "https://online-app-page.company.example/#/pages/privacy/privacy")
            startActivity(intent)
        }
        binding.tab3.setOnClickListener {
            val intent = Intent(
                this, CommonWebActivity::class.java
            )
            intent.putExtra("title", "SDK共享清单")
            intent.putExtra("url", "https://online-app-page.company.example/#/pages/sharinglist/list")
            startActivity(intent)
        }
        binding.tab4.setOnClickListener {
            val intent = Intent(
                this, CommonWebActivity::class.java
            )
            intent.putExtra("title", "个人信息收集清单")
            intent.putExtra("url", "https://online-app-page.company.example/#/pages/Informationlist/list")
            startActivity(intent)
        }

        binding.tab5.setOnClickListener {
            val intent = Intent(
                this, CommonWebActivity::class.java
            )
            intent.putExtra("title", "应用权限申请与使用情况说明")
            intent.putExtra("url", "https://online-app-page.company.example/#/pages/Application/usage")
            startActivity(intent)
        }
        binding.tab6.setOnClickListener {
            // Account cancellation: only the right button labelled "注销" sends SERVICE_UNLOGIN with
            // the current token, and IMImpl.imLogout(6, "") runs in the block handed to post along
            // with that request.
            DialogIns().setTitle("警告!!!", R.color.red98)
                .setContent("此操作会删除所有数据")
                .setRightListener("注销") {
                    post(RxHttp.postEncryptForm(Api.Companion.SERVICE_UNLOGIN)
                        .add("token_key", LoginManager.sManager.token)
                        .toFlow<BaseEntity>()) {
                            IMImpl.imLogout(6, "")
                        }
                }.show(getSupportFragmentManager())
        }
        binding.tab7.setOnClickListener {
            // The size label is recomputed right after deletion so it reflects what remains, and
            // the tip is shown however much was removed.
            FileSizeUtil.deleteFolderFile(getApplicationContext().getCacheDir(), true)
            cacheFileSize()
            MsgTips.showNormalTip("清除成功")
        }
        binding.tab8.setOnClickListener {
            // Confirming sends DRUG_HIDE_DATA with no extra parameters and shows the msg field of
            // the response, whatever it says.
            DialogIns().setTitle("本操作不可逆,清空后可能会对您查询交易记录造成影响,确认清除?")
                .setRightListener {
                    post(RxHttp.postEncryptForm(Api.Companion.DRUG_HIDE_DATA)
                        .toFlow<BaseEntity>()) {
                            MsgTips.showNormalTip(it.msg)
                        }
                }.show(getSupportFragmentManager())
        }
        binding.tab9.setOnClickListener {
            ArmsUtils.startActivity(AboutusActivity::class.java)
        }
        binding.btFinish.setOnClickListener {
            // Unlike tab6, signing out here sends no server request; confirming calls
            // IMImpl.imLogout(6, "") directly.
            DialogIns().setTitle("您确定要退出登录么?")
                .setRightListener {
                    IMImpl.imLogout(6, "")
                }.show(getSupportFragmentManager())
        }
        // Fills tvCache once at creation; tab7 calls it again after clearing the directory.
        cacheFileSize()
    }

    /**
     * 检查提现资质
     */
    private fun isAppCheckAptitude(type: Int) {
        // Only when the response's data.flag is 1 does type 0 continue to withOutSetType and type
        // 1 open WithOutUnbindActivity; any other type does nothing. Any other flag shows a dialog
        // whose right button opens WithOutAccountActivity and whose left button has no action
        // attached here.
        post(RxHttp.postEncryptForm(Api.Companion.BRACH_CHECKAPTITUDE)
            .toFlow<CheckAptitudeEntity>()) {
                if (it.data.flag == 1) {
                    when (type) {
                        0 -> {
                            withOutSetType()
                        }

                        1 -> startActivity(Intent(this, WithOutUnbindActivity::class.java))
                    }
                } else {
                    DialogIns().setTitle("您属于首次提现,根据税务部门要求,请您对账户进行实名账户认证")
                        .setLeftListener("暂不认证")
                        .setRightListener("立即认证") {
                            ArmsUtils.startActivity(WithOutAccountActivity::class.java)
                        }.show(getSupportFragmentManager())
                }
            }
    }

    /**
     * 获取可以提现的支付方式
     */
    private fun withOutSetType() {
        // Loading is shown in onStart and hidden in onCompletion. Because onCompletion sits before
        // catch, it also runs when the request fails, so the loader is hidden before
        // showThrowableHttpDialog reports the error.
        lifecycleScope.launch {
            RxHttp.postEncryptForm(Api.Companion.BRACH_MSG)
                .toFlow<CardInfoEntity>()
                .onStart {
                    Loading.showLoad()
                }
                .onCompletion {
                    Loading.hideLoad()
                }
                .catch { e ->
                    showThrowableHttpDialog(e)
                }
                .collect {
                    // A result of 1 builds the dialog titled with the card's bank_num, while 2
                    // builds an add-bank-card dialog instead; any other value falls through the
                    // when and shows nothing. Both branches hand the server's payment_method to
                    // the dialog.
                    when (it.isSuccess()) {

                        1 -> {
                            val type = it.data.payment_method

                            MoneyOutSetDialogFragment(
                                "提现到银行卡(${it.data.bank_num})",
                                type
                            ) { type ->
                                if (type == 1) {
                                    binding.tvType.text = "银行卡"
                                } else if (type == 4) {
                                    binding.tvType.text = "微信"
                                }
                            }.build(getSupportFragmentManager())

                        }

                        2 -> {
                            val type = it.data.payment_method

                            MoneyOutSetDialogFragment(
                                "添加提现银行卡",
                                type
                            ) { type ->
                                if (type == 1) {
                                    binding.tvType.text = "银行卡"
                                } else if (type == 4) {
                                    binding.tvType.text = "微信"
                                }
                            }.build(getSupportFragmentManager())
                        }
                    }
                }
        }

    }

    private fun cacheFileSize() {
        val cacheDir = getApplicationContext().getCacheDir()
        // runCatching swallows any failure from reading the directory size, which leaves the
        // previous tvCache text in place.
        runCatching {
            binding.tvCache.text = FileSizeUtil.getAutoFileOrFilesSize(cacheDir)
        }
    }

    override fun onResumeAgain(isInitialized: Boolean) {
        // Re-reads the phone each time this hook runs, so a number changed through EditTelActivity
        // shows up once it runs again; isInitialized is not used.
        binding.tvPhone.text = LoginManager.sManager.info.phone
    }

    private fun logoutApp() {

    }
}
