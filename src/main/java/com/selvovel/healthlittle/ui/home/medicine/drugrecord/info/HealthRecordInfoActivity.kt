/*
 * Shows the details of one record fetched by its id. onCreate inflates the layout, sets up the
 * title bar, reads the "id" intent extra and passes it to initTab2Http. That method posts the id
 * as an encrypted form to Api.SEND_CODE_PRDUCE_INFO and shows the loading dialog while the request
 * runs. Errors go to showThrowableHttpDialog. When isSuccess returns 1, it copies the response
 * fields into the bound views. The binding must be assigned before the request starts, because the
 * collector writes to it.
 */
package com.selvovel.healthlittle.ui.home.medicine.drugrecord.info

import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import com.selvovel.healthlittle.R
import com.selvovel.healthlittle.app.Api
import com.selvovel.healthlittle.base.BaseActivity
import com.selvovel.healthlittle.databinding.ActivityProduceInfoBinding
import com.selvovel.healthlittle.dialog.apploading.Loading
import com.selvovel.healthlittle.entity.ProduceInfoEntity
import com.selvovel.healthlittle.utils.StrUtil
import com.selvovel.healthlittle.utils.isSuccess
import com.selvovel.healthlittle.widget.titlebar.TitleBarLayout
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import rxhttp.RxHttp
import rxhttp.toFlow

class HealthRecordInfoActivity : BaseActivity() {
    lateinit var binding: ActivityProduceInfoBinding
    /**
     * Stays null if the extra is absent, and is then still sent as the "id" form field.
     */
    private var id: String? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityProduceInfoBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initImmersionBar()
        binding.titleBar.builder(this).setTitle("推荐详情", TitleBarLayout.POSITION.MIDDLE)
            .setOnLeftClickListener { finish() }.show()

        id=intent.getStringExtra("id")

        initTab2Http(id)
    }

    private fun initTab2Http(id: String?) {
        // lifecycleScope ties the request to this activity, so collection is cancelled when the
        // activity is destroyed.
        lifecycleScope.launch {
            RxHttp.postEncryptForm(Api.SEND_CODE_PRDUCE_INFO)
                .add("id", id)
                .toFlow<ProduceInfoEntity>()
                .onStart {
                    Loading.showLoad()
                }.onCompletion {
                    // onCompletion runs after success and after an exception alike, so the loading
                    // dialog is hidden in both cases.
                    Loading.hideLoad()
                }.catch { e ->
                    showThrowableHttpDialog(e)
                }
                .collect {data->
                    when (isSuccess(data)) {
                        // Only a result of 1 updates the views; any other value leaves them
                        // unchanged.
                        1 -> {
                            // Concatenating with "" turns a null field into the text "null"
                            // instead of throwing.
                            binding.tvName.text = "" + data.data.nickname
                            binding.tvUnmber.text = "" + data.data.ordernumber
                            binding.tvOpenTime.text = "" + data.data.create_time
                            binding.tvPlayTime.text = "" + data.data.pay_time
                            binding.tvRole.text = "" + data.data.agency_name
                            // With refund_status 1, the refunded amount follows the price, for
                            // example money 100 with refund_money 30. Status 2 and every other
                            // value show only the money.
                            binding.tvPrice.text =
                                when (data.data.refund_status) {
                                    1 -> {
                                        "￥" + data.data.money + "(已退款" + data.data.refund_money + "元)"
                                    }
                                    2 -> {
                                        "￥" + data.data.money
                                    }
                                    else -> {
                                        "￥" + data.data.money
                                    }
                                }

                            // The color changes only for a non-empty status, so an empty status
                            // keeps the previous color even though the text is still set below.
                            if (!StrUtil.isEmpty(data.data.status)) {
                                when (data.data?.status) {
                                    "已购买" -> {
                                        binding.tvStats.setTextColor(patColor(R.color.blue))
                                    }
                                    "已过期" -> {
                                        binding.tvStats.setTextColor(patColor(R.color.c_999999))
                                    }
                                    else -> {
                                        binding.tvStats.setTextColor(patColor(R.color.c_333333))
                                    }
                                }
                            }
                            binding.tvStats.text = data.data.status

                            // Joins the toString of each pj entry with newlines and no leading
                            // newline, so entries a, b and c become "a\nb\nc". A null pj leaves
                            // the text empty.
                            var list = ""
                            if(data!=null&& data!!.data?.pj!=null) {
                                for (i in data!!.data?.pj!!?.indices!!) {
                                    if (StrUtil.isEmpty(list)) {
                                        list += data!!.data?.pj!![i].toString()
                                    } else {
                                        list += "\n" + data!!.data?.pj!![i].toString()
                                    }

                                }
                            }
                            binding.tvList.text = "$list"

                        }
                    }

                }
        }
    }

}
