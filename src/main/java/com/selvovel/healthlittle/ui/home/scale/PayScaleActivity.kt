/*
 * Collects payment settings for a scale and passes them to ScaleCodeActivity. onCreate reads the
 * json, price and page extras, shows the user's experience_gold balance and starts a request to
 * Api.getScaleNum that fills in the gift count. Clicks switch the payment option between status 0
 * and 2 and set page through a two-choice dialog. Submit checks the price and, for a nonzero
 * status, the balance, then forwards every value as string extras and closes this screen along
 * with SelectScaleListActivity and DGaugeActivity.
 */
package com.selvovel.healthlittle.ui.home.scale

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.selvovel.healthlittle.R
import com.selvovel.healthlittle.app.Api
import com.selvovel.healthlittle.app.config.AppManager
import com.selvovel.healthlittle.app.config.UserManager
import com.selvovel.healthlittle.base.BaseActivity
import com.selvovel.healthlittle.databinding.ActivityPaymentBinding
import com.selvovel.healthlittle.dialog.BottomTwoSelectDialogFragment
import com.selvovel.healthlittle.dialog.EtServiceNumDialogFragment
import com.selvovel.healthlittle.dialog.apploading.Loading
import com.selvovel.healthlittle.dialog.msg.MsgTips
import com.selvovel.healthlittle.entity.CommonEntity
import com.selvovel.healthlittle.utils.isSuccess
import com.selvovel.healthlittle.utils.SoftHideKeyBoardUtil
import com.selvovel.healthlittle.utils.StrUtil
import com.selvovel.healthlittle.widget.edittext.utils.EditTextUtil
import com.selvovel.healthlittle.widget.titlebar.TitleBarLayout
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import rxhttp.RxHttp
import rxhttp.toFlow

class PayScaleActivity : BaseActivity(), View.OnClickListener {

    /**
     * Selected payment row: 0 for rlShow01, 2 for rlShow02; only a nonzero status is checked
     * against the balance on submit.
     */
    private var status = 0
    /**
     * Visibility choice, 0 for the first label and any other value for the second; it leaves this
     * screen as the is_type extra.
     */
    private var page = 0
    private var json: String? = null
    /**
     * Parsed balance, used both to disable the second payment row and to cap the price in onClick.
     */
    private var experience = 0.0
    private var price: String? = null

    lateinit var binding: ActivityPaymentBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPaymentBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initImmersionBar()

        binding.titleBar?.builder(this)?.setTitle("支付方式", TitleBarLayout.POSITION.MIDDLE)
            ?.setOnLeftClickListener {
                finish()
            }?.show()

        json = intent.getStringExtra("json")
        price = intent.getStringExtra("price")
        // Defaults to 0 when the extra is missing, giving the first label.
        page = intent.getIntExtra("page", 0)
        if (page == 0) {
            binding.tvAllowed.text = "不允许被试查看"
        } else {
            binding.tvAllowed.text = "允许被试查看"
        }

        val experienceGold = UserManager.getUser().experience_gold!!
        experience = experienceGold.toDouble()

        binding.rlShow01.setOnClickListener(this)
        binding.rlShow02.setOnClickListener(this)

        binding.rlAllowed.setOnClickListener {
            BottomTwoSelectDialogFragment("不允许被试查看", "允许被试查看") {
                // The dialog's callback value replaces page, and the label is redrawn with the
                // same 0-or-other rule as at startup.
                page = it
                if (page == 0) {
                    binding.tvAllowed.text = "不允许被试查看"
                } else {
                    binding.tvAllowed.text = "允许被试查看"
                }
            }.build(supportFragmentManager)
        }
        binding.tvSubmit.setOnClickListener(this)

        var price = StrUtil.toStr(price)

        EditTextUtil.toEnd(price, binding.etPrice)
        if (experience <= 0) {
            binding.tvBalance.text = "余额：0元"
            binding.tvBalance.setTextColor(-0x313132)
            // This must run after the setOnClickListener call above, since setting a listener
            // makes the view clickable again; with a balance of 0 or less, status cannot be
            // switched to 2 by a click.
            binding.rlShow02.isClickable = false
        } else {
            binding.tvBalance.text = "余额：${experienceGold}" + "元"
        }
        getUnm()

    }

    /**
     * Shows Loading for the duration of the request and routes errors to showThrowableHttpDialog.
     * rlUnm gets no click listener until a successful response with data arrives, so the count
     * cannot be edited before then.
     */
    private fun getUnm() {
        lifecycleScope.launch {
            RxHttp.postEncryptForm(Api.getScaleNum)
                .toFlow<CommonEntity>()
                .onStart { Loading.showLoad() }
                .onCompletion { Loading.hideLoad() }
                .catch {
                    showThrowableHttpDialog(it)
                }.collect { entity ->
                    if (isSuccess(entity) == 1) {
                        if (entity.data != null) {
                            binding.tvUnm.text = entity.data.num
                            binding.rlUnm.setOnClickListener {
                                // The dialog starts from the current tvUnm text and is bounded by
                                // the server's min and max, so each edit begins from the last
                                // chosen value.
                                EtServiceNumDialogFragment(
                                    entity.data.min,
                                    entity.data.max,
                                    binding.tvUnm.text.toString(),
                                    "设置赠送条数(${entity.data.min}~${entity.data.max})"
                                ) {
                                    binding.tvUnm.text = it
                                }.build(supportFragmentManager)

                            }
                        }
                    }
                }
        }
    }

    override fun onClick(v: View) {
        if (v.id == R.id.tv_submit) {
            var price = binding.etPrice.text.toString()

            // An empty field becomes "0", so it fails the minimum check with a tip instead of
            // being parsed as an empty string.
            if (StrUtil.isEmpty(price)) {
                price = "0"
            }
            val intValue = price.toInt()
            // For example, 3 stops here. 10 with status 2 and a balance of 8 stops at the next
            // check, while status 0 skips the balance check.
            if (intValue < 5) {
                MsgTips.showNormalTip("修改价格不可低于5元")
                return
            }
            if (status != 0 && experience < intValue) {
                MsgTips.showNormalTip("代金券余额不足")
                return
            }

            val it = Intent(this, ScaleCodeActivity::class.java)
            // All extras are sent as strings, including the numeric status, price and page.
            it.putExtra("status", "$status")
            it.putExtra("price", "$intValue")
            it.putExtra("is_type", "$page")
            //赠送条数
            it.putExtra("num", binding.tvUnm.text.toString())
            it.putExtra("json", json)
            SoftHideKeyBoardUtil.hideKeyBoard(binding.etPrice)
            startActivity(it)
            //删除
            AppManager.sAppManager.killActivity(
                SelectScaleListActivity::class.java
            )
            // Both earlier screens are closed through AppManager before this one finishes.
            AppManager.sAppManager.killActivity(
                DGaugeActivity::class.java
            )
            finish()

        } else if (v.id == R.id.rl_show01) {
            // Returning early when the row is already selected avoids resetting the same icons.
            if (status == 0) return
            status = 0
            binding.imShow01.setImageResource(R.mipmap.xuan)
            binding.imShow02.setImageResource(R.mipmap.off)

        } else if (v.id == R.id.rl_show02) {
            if (status == 2) return
            status = 2
            binding.imShow01.setImageResource(R.mipmap.off)
            binding.imShow02.setImageResource(R.mipmap.xuan)
        }
    }
}
