/*
 * Shows one detail record chosen by the "id" intent extra, and offers two actions on it: a cancel
 * request, and opening HealthZxingActivity with the record's code data. onCreate stores the id
 * before initTab2Http posts it. A successful response fills the views and is kept in bean. The
 * code-screen click reads bean, so it does nothing until a load has succeeded. Both requests show
 * the loading dialog while they run, and any thrown error is sent to showThrowableHttpDialog.
 */
package com.selvovel.healthlittle.ui.home.medicine.drugrecord.info

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.selvovel.healthlittle.R
import com.selvovel.healthlittle.app.Api
import com.selvovel.healthlittle.base.BaseActivity
import com.selvovel.healthlittle.databinding.ActivityProduceCodeInfoBinding
import com.selvovel.healthlittle.dialog.apploading.Loading
import com.selvovel.healthlittle.dialog.msg.MsgTips
import com.selvovel.healthlittle.entity.BaseEntity
import com.selvovel.healthlittle.entity.ProduceZxingInfoEntity
import com.selvovel.healthlittle.ui.home.medicine.health.HealthZxingActivity
import com.selvovel.healthlittle.utils.StrUtil
import com.selvovel.healthlittle.utils.isSuccess
import com.selvovel.healthlittle.widget.titlebar.TitleBarLayout
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import rxhttp.RxHttp
import rxhttp.toFlow

class HealthCodeInfoActivity : BaseActivity(), View.OnClickListener {
    lateinit var binding: ActivityProduceCodeInfoBinding
    /**
     * Last successful detail response. It stays null if the request fails or returns a non-success
     * result, and rl_produce_code clicks are ignored while it is null.
     */
    var bean: ProduceZxingInfoEntity? = null
    /**
     * Value of the "id" extra, which is null when the extra is absent. It is sent unchanged by
     * both the detail and the cancel request.
     */
    private var id_2: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityProduceCodeInfoBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initImmersionBar()
        binding.titleBar
            .builder(this)
            .setTitle("推荐详情", TitleBarLayout.POSITION.MIDDLE)
            .setOnLeftClickListener(View.OnClickListener { finish() }).show()
        binding.rlProduceCode.setOnClickListener(this)
        binding.tvSumint.setOnClickListener(this)
        // Must be read before initTab2Http, because the request adds id_2 when it is built.
        id_2 = intent.getStringExtra("id")
        initTab2Http()
    }

    /**
     * onCompletion runs after both success and failure, so the loading dialog started in onStart
     * is always hidden. catch only handles errors from the steps upstream of it.
     */
    private fun initTab2Http() {
        lifecycleScope.launch {
            RxHttp.postEncryptForm(Api.SEND_CODE_PRODUCTPRESCRIBE_DETAIL)
                .add("id", id_2)
                .toFlow<ProduceZxingInfoEntity>()
                .onStart { Loading.showLoad() }
                .onCompletion { Loading.hideLoad() }
                .catch { showThrowableHttpDialog(it) }
                .collect {
                    // Results that are not successful are dropped silently, which leaves earlier
                    // view contents and bean unchanged.
                    if (it.isSuccess() == 1) {
                        bean = it
                        // String concatenation turns a null field into the text "null" instead of
                        // throwing.
                        binding.tvTime.setText("" + it.data.create_time)
                        binding.tvPrice.setText(it.data.money + "元")
                        binding.tvMun.setText("" + it.data.num + "次")
                        // Joins the pj entries with newlines, so ["A","B","C"] becomes "A\nB\nC".
                        // A missing pj list leaves the view empty.
                        var des = ""
                        if (it.data != null && it.data.pj != null) {
                            for (i in 0 until it.data.pj.size) {
                                // No separator is added while des is still empty. A leading empty
                                // entry therefore adds no blank line.
                                if (StrUtil.isEmpty(des)) {
                                    des = "${des}${it.data.pj[i]}"
                                } else {
                                    des = "${des}" + "\n" + "${it.data.pj[i]}"
                                }
                            }
                        }
                        binding.tvList.text = des
                    }
                }
        }
    }

    override fun onClick(v: View) {
        val vid = v.id
        if (vid == R.id.rl_finish) {
            finish()
        } else if (vid == R.id.tv_sumint) {
            lifecycleScope.launch {
                // Sends the same id with status "1". Only on success does the activity close,
                // after the tip's callback runs. On failure the screen stays open.
                RxHttp.postEncryptForm(Api.SEND_CODE_PRODUCTPRESCRIBE_CAENL)
                    .add("id", id_2)
                    .add("status", "1")
                    .toFlow<BaseEntity>()
                    .onStart { Loading.showLoad() }
                    .onCompletion { Loading.hideLoad() }
                    .catch { showThrowableHttpDialog(it) }
                    .collect {
                        if (it.isSuccess() == 1) {
                            MsgTips.showNormalTip(it.msg) {
                                finish()
                            }
                        }
                    }
            }
        } else if (vid == R.id.rl_produce_code) {
            // Guards the !! dereferences below against a detail that never loaded or has no data.
            if (bean == null || bean!!.data == null) return
            val intent = Intent(this, HealthZxingActivity::class.java)
            // toString on a null value passes the literal text "null", not an absent extra.
            intent.putExtra("zxingImagKey", bean!!.data?.img.toString())
            intent.putExtra("zxingorderKey", bean!!.data?.order.toString())
            val list: List<ProduceZxingInfoEntity.DataBean.DrugBean?>? = bean!!.data?.drug
            // The count extra holds the full list size as text, or "null" when there is no drug
            // list.
            intent.putExtra("zxingnumKey", list?.size.toString())
            // At most five names are passed, taken from the start of the list. A list of 7 sends
            // zxingTv1Key to zxingTv5Key with zxingnumKey "7". An empty list sends no name extras.
            if (list != null && list.size == 1) {
                intent.putExtra("zxingTv1Key", list[0]?.name)
            } else if (list != null && list.size == 2) {
                intent.putExtra("zxingTv1Key", list[0]?.name)
                intent.putExtra("zxingTv2Key", list[1]?.name)
            } else if (list != null && list.size == 3) {
                intent.putExtra("zxingTv1Key", list[0]?.name)
                intent.putExtra("zxingTv2Key", list[1]?.name)
                intent.putExtra("zxingTv3Key", list[2]?.name)
            } else if (list != null && list.size == 4) {
                intent.putExtra("zxingTv1Key", list[0]?.name)
                intent.putExtra("zxingTv2Key", list[1]?.name)
                intent.putExtra("zxingTv3Key", list[2]?.name)
                intent.putExtra("zxingTv4Key", list[3]?.name)
            } else if (list != null && list.size >= 5) {
                intent.putExtra("zxingTv1Key", list[0]?.name)
                intent.putExtra("zxingTv2Key", list[1]?.name)
                intent.putExtra("zxingTv3Key", list[2]?.name)
                intent.putExtra("zxingTv4Key", list[3]?.name)
                intent.putExtra("zxingTv5Key", list[4]?.name)
            }
            startActivity(intent)
        }
    }

}
