/*
 * Shows the progress of a withdrawal request as a step timeline. onCreate wires the dial link, the
 * title bar and one action button, then calls initView. initView posts an encrypted form with flag
 * "1" and fills the timeline from the returned status. The action button's label is set by
 * initView and is also what its click handler switches on, so the label decides whether a tap
 * closes the screen, opens WithOutUnbindActivity or reloads. A loading dialog wraps each request,
 * and failures go to showThrowableHttpDialog.
 */
package com.selvovel.healthlittle.ui.my.out

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.selvovel.healthlittle.R
import com.selvovel.healthlittle.app.Api
import com.selvovel.healthlittle.base.BaseActivity
import com.selvovel.healthlittle.databinding.ActivityOutReusltBinding
import com.selvovel.healthlittle.dialog.apploading.Loading
import com.selvovel.healthlittle.entity.AppLastEntity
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

class WithOutReusltActivity : BaseActivity() {
    /**
     * Assigned in onCreate before any listener is set or initView runs; reading it earlier throws.
     */
    lateinit var binding: ActivityOutReusltBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityOutReusltBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initImmersionBar()
        binding.tvTel.setOnClickListener {
            checkPermission()
        }
        binding.titleBar.builder(this)
            .setTitle("提现进度", TitleBarLayout.POSITION.MIDDLE)
            .setOnLeftClickListener { finish() }
            .show()
        binding.btFinish.setOnClickListener {
            // Matches on the displayed label, so these strings must equal the ones initView sets
            // for statuses 1 to 5; any other label makes a tap do nothing.
            when(binding.btFinish.text.toString()){
                "返回"->{
                    finish()
                }
                "修改提现信息"->{
                    startActivity(Intent(this,WithOutUnbindActivity::class.java))
                }
                "刷新"->{
                    // Each tap launches a further request coroutine in lifecycleScope; it does not
                    // cancel one already running.
                    initView()
                }
            }
        }
        // The first load runs after all listeners are in place.
        initView()
    }
    private fun checkPermission() {
        // The dialer opens only from PermissionUtil's callback. ACTION_DIAL fills in the number
        // without placing the call.
        PermissionUtil.phone(this) {
            val intent = Intent(Intent.ACTION_DIAL)
            val data = Uri.parse("tel:4000000000")
            intent.data = data
            startActivity(intent)
        }
    }
    private fun initView() {
        lifecycleScope.launch {
            // onCompletion runs on both success and failure, so the loader is hidden even when
            // catch handles an error.
            RxHttp.postEncryptForm(Api.BRACH_APPLIST)
                .add("flag","1")
                .toFlow<AppLastEntity>()
                .onStart {
                    Loading.showLoad()
                }
                .onCompletion {
                    Loading.hideLoad()
                }
                .catch {
                    showThrowableHttpDialog(it)
                }
                .collect { entity ->
                    if(entity.isSuccess()==1){
                        // Runs only when isSuccess() returns 1; otherwise every view keeps its
                        // earlier state. The first two steps both show create_time.
                        binding.tvTime1.text= StrUtil.toStr(entity.data.create_time)
                        binding.tvTime2.text= StrUtil.toStr(entity.data.create_time)
                        when(entity.data.status){
                            // Statuses 1, 2, 3 and 5 show the third step and its connecting line.
                            // Status 4 or any other value hides them.
                            1,2,3,5->{
                                binding.vVoal3.visibility=View.VISIBLE
                                binding.idLines.visibility=View.VISIBLE
                                binding.tvTime3.visibility=View.VISIBLE
                                binding.tvContent3.visibility=View.VISIBLE
                                binding.tvTitle3.visibility=View.VISIBLE
                            }
                            else->{
                                binding.vVoal3.visibility=View.GONE
                                binding.idLines.visibility=View.GONE
                                binding.tvTime3.visibility=View.GONE
                                binding.tvContent3.visibility=View.GONE
                                binding.tvTitle3.visibility=View.GONE
                            }
                        }
                        when(entity.data.status){
                            1,5->{
                                // Only status 4 uses oval_back for the second dot. A status
                                // outside 1 to 5 changes neither the dot nor the label.
                                binding.vVoal2.setBackgroundResource(R.drawable.oval_light_back)
                                binding.btFinish.text="返回"
                            }
                            2,3->{
                                binding.vVoal2.setBackgroundResource(R.drawable.oval_light_back)
                                binding.btFinish.text="修改提现信息"
                            }
                            4->{
                                binding.vVoal2.setBackgroundResource(R.drawable.oval_back)
                                binding.btFinish.text="刷新"
                            }
                        }
                        when(entity.data.status){
                            1->{
                                // The third step's time comes from now_time, not create_time.
                                binding.tvTime3.text= StrUtil.toStr(entity.data.now_time)
                                binding.tvTitle3.text="系统审核已通过"
                                binding.tvContent3.text="提现已到账"
                            }
                            5->{
                                binding.tvTime3.text= StrUtil.toStr(entity.data.now_time)
                                binding.tvTitle3.text="系统审核已通过"
                                binding.tvContent3.text="请尽快进入APP首页进行领取，超过24小时未领取，需重新发起提现申请。"
                            }
                            2,3->{
                                binding.tvTime3.text= StrUtil.toStr(entity.data.now_time)
                                binding.tvTitle3.text="系统审核未通过"
                                binding.tvContent3.text="收款账号用户信息与平台实名认证信息不一致"
                            }
                        }
                        // The button appears after any successful response, even one with an
                        // unknown status whose label was left unchanged.
                        binding.btFinish.visibility=View.VISIBLE
                    }
                }
        }
    }
}
