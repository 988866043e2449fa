/*
 * Shows the result of a certification review and keeps the screen in step with the server. On
 * creation, getData posts the home request inside lifecycleScope, saves the returned user, and
 * then suspends in push. push asks for the aptitude type and branches on it. It either fills in
 * timestamps, shows the rejection view and relabels the button, or closes this screen and the
 * other certification screens. The push button's label is state shared with onClick, which decides
 * from that text whether to restart certification or reload.
 */
package com.selvovel.healthlittle.ui.renzheng

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.selvovel.healthlittle.R
import com.selvovel.healthlittle.app.Api
import com.selvovel.healthlittle.app.config.AppManager
import com.selvovel.healthlittle.app.config.UserManager
import com.selvovel.healthlittle.base.BaseActivity
import com.selvovel.healthlittle.databinding.ActivityRenzhengResultBinding
import com.selvovel.healthlittle.dialog.apploading.Loading
import com.selvovel.healthlittle.entity.TypeEntity
import com.selvovel.healthlittle.entity.UserEntity
import com.selvovel.healthlittle.utils.ArmsUtils
import com.selvovel.healthlittle.utils.DateTimeUtil
import com.selvovel.healthlittle.utils.PermissionUtil
import com.selvovel.healthlittle.utils.StrUtil
import com.selvovel.healthlittle.utils.isSuccess
import com.selvovel.healthlittle.widget.titlebar.TitleBarLayout
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import rxhttp.RxHttp
import rxhttp.toFlow

/**
 * Implements View.OnClickListener itself, so both the push and tel buttons route through the
 * single onClick below.
 */
class CheckResultActivity : BaseActivity(), View.OnClickListener {

    private lateinit var binding: ActivityRenzhengResultBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityRenzhengResultBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initImmersionBar()
        binding.titleBar.builder(this)
            .setTitle("审核结果", TitleBarLayout.POSITION.MIDDLE)
            .setOnLeftClickListener(View.OnClickListener {
                finish()
            }).show()
        binding.push.setOnClickListener(this)
        binding.tel.setOnClickListener(this)
        // Loading starts right after the views and listeners are set up, so any binding fields
        // written by push already exist.
        getData()
    }

    /**
     * Runs both requests one after the other in one coroutine: push is only reached after the user
     * request reports success and the user is saved. A failure in either request goes to
     * showThrowableHttpDialog instead.
     */
    fun getData() {
        lifecycleScope.launch {
            RxHttp.postEncryptForm(Api.HOME_INDEX)
                .toFlow<UserEntity>()
                .onStart { Loading.showLoad() }
                .onCompletion {
                    Loading.hideLoad()
                }.catch { cause ->
                    showThrowableHttpDialog(cause)
                }
                .collect {
                    if (isSuccess(it) == 1) {
                        UserManager.saveUser(it.data)
                        push()
                    }
                }
        }
    }

    /**
     * Reports a failed request through showThrowableHttpDialog, like getData. A successful reply
     * whose type is not 0, 1, 2, 4 or 5 changes nothing on screen.
     */
    private suspend fun push() {
        RxHttp.postEncryptForm(Api.APP_APTITUDE)
            .toFlow<TypeEntity>()
            .onCompletion { Loading.hideLoad() }
            .catch { cause ->
                showThrowableHttpDialog(cause)
            }
            .collect {
                if (isSuccess(it) == 1) {
                    when (it.data?.type) {
                        // For types 0 and 4 the same formatted create_time goes into both
                        // createTime and waitTime. Nothing else changes, so the button keeps its
                        // current label.
                        0, 4 -> {
                            if (!StrUtil.isEmpty(it.data.create_time)) {
                                val time: String =
                                    DateTimeUtil.getTimeFromTimeStamp(it.data?.create_time)
                                binding.createTime.text = time
                                binding.waitTime.text = time
                            }
                        }

                        // Type 1 re-fetches the user so the saved copy reflects the new state. It
                        // then closes CardActivity, RenZhengActivity and this activity, returning
                        // to whatever screen lies below them.
                        1 -> {
                            RxHttp.postEncryptForm(Api.HOME_INDEX)
                                .toFlow<UserEntity>()
                                .onCompletion {
                                    Loading.hideLoad()
                                }.catch { cause ->
                                    showThrowableHttpDialog(cause)
                                }
                                .collect {
                                    if (isSuccess(it) == 1) {
                                        UserManager.saveUser(it.data)
                                        AppManager.sAppManager
                                            .killActivity(CardActivity::class.java)
                                        AppManager.sAppManager
                                            .killActivity(RenZhengActivity::class.java)
                                        finish()
                                    }
                                }
                        }

                        // Types 2 and 5 show the review details. Each optional field is written
                        // only when non-empty, but ToexamineOver is always made visible.
                        2, 5 -> {
                            if (!StrUtil.isEmpty(it.data?.create_time)) {
                                val time: String =
                                    DateTimeUtil.getTimeFromTimeStamp(it.data.create_time)
                                binding.createTime.text = time
                                binding.waitTime.text = time
                            }
                            if (!StrUtil.isEmpty(it.data.idea)) {
                                binding.tvEeor.text = it.data.idea
                            }
                            binding.ToexamineOver.visibility = View.VISIBLE
                            if (!StrUtil.isEmpty(it.data.update_time)) {
                                val time: String =
                                    DateTimeUtil.getTimeFromTimeStamp(it.data.update_time)
                                binding.updateTime.text = time
                            }
                            // onClick compares against this exact text, so the two strings must be
                            // changed together.
                            binding.push.text = "重新认证"
                        }
                    }
                }
            }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.push -> {
                // The action depends on the button's current label. Any label other than the two
                // checked here makes the tap do nothing.
                var s = binding.push.text.toString()
                if (s == "重新认证") {
                    ArmsUtils.startActivity(RenZhengActivity::class.java)
                    finish()
                } else if (s == "刷新") {
                    // RenZhengActivity is closed before getData runs again, so on a type 1 result
                    // the kill calls in push find nothing left to close.
                    AppManager.sAppManager.killActivity(RenZhengActivity::class.java)
                    getData()
                }
            }

            R.id.tel -> {
                // The dial intent is started from the callback passed to PermissionUtil.phone.
                // ACTION_DIAL only opens the dialer with the number filled in; it does not place
                // the call.
                PermissionUtil.phone(this) {
                    // 跳转拨号
                    val intent = Intent(Intent.ACTION_DIAL)
                    intent.data = Uri.parse("tel:4000000000")
                    startActivity(intent)
                }
            }
        }
    }
}
