/*
 * Shows one record fetched by id and lets the user toggle its state between "0" and "1". onCreate
 * reads "id" and "name" from the intent and calls getData, which posts the id, fills the header
 * views and state icon, binds the list, and keeps the record in data. Tapping the state row flips
 * data.is_type, swaps the icon, and chage posts the new value. Both requests show a loading dialog
 * while running and pass errors to showThrowableHttpDialog.
 */
package com.selvovel.healthlittle.ui.home.scalereord

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.selvovel.healthlittle.R
import com.selvovel.healthlittle.adapter.ShouQuanDetailsAdapter
import com.selvovel.healthlittle.app.Api
import com.selvovel.healthlittle.base.BaseActivity
import com.selvovel.healthlittle.databinding.ActivityAuthorization2Binding
import com.selvovel.healthlittle.dialog.apploading.Loading
import com.selvovel.healthlittle.dialog.msg.MsgTips
import com.selvovel.healthlittle.entity.BaseEntity
import com.selvovel.healthlittle.entity.IncomeBean
import com.selvovel.healthlittle.utils.ClickUtil
import com.selvovel.healthlittle.utils.isSuccess
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import rxhttp.RxHttp
import rxhttp.toFlow

class ScaleReordDetails2Activity : BaseActivity(), View.OnClickListener {
    lateinit var binding: ActivityAuthorization2Binding
    /**
     * Stays null until getData gets a successful response with a non-null record; onClick reads
     * and changes this same object.
     */
    var data: IncomeBean.DataBean? = null
    private var name: String? = null
    private var id: String = "";
    var mPrice: MutableList<String> = ArrayList()
    /**
     * Replaced by measure_name on each successful load, then handed to the adapter together with
     * mPrice.
     */
    var mNmae: MutableList<String> = ArrayList()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAuthorization2Binding.inflate(layoutInflater)
        setContentView(binding.getRoot())
        initImmersionBar()
        binding.head.setText("授权详情")
        binding.rlFinish.setVisibility(View.VISIBLE)
        binding.rlFinish.setVisibility(View.VISIBLE)
        binding.rlFinish.setOnClickListener(this)
        binding.rlState.setOnClickListener(this)
        // When the extra is absent, getStringExtra gives null and toString() turns it into the
        // text "null", so the request still goes out.
        id = intent.getStringExtra("id").toString()
        name = intent.getStringExtra("name")
        getData(id)
    }

    fun getData(id: String) {
        // Launched in lifecycleScope, so the request is cancelled if the activity is destroyed.
        lifecycleScope.launch {
            RxHttp.postEncryptForm(Api.APP_SERVICE_T_DETAIL)
                .add("id", id)
                .toFlow<IncomeBean>()
                .onStart { Loading.showLoad() }
                .onCompletion { Loading.hideLoad() }
                .catch {
                    // onCompletion also runs when the flow fails, so the loading dialog is hidden
                    // before this error dialog appears.
                    showThrowableHttpDialog(it)
                }
                .collect {
                    // Only a result of 1 updates the screen; any other result is ignored without a
                    // message.
                    if (isSuccess(it) == 1) {
                        if (it.data == null) {
                            MsgTips.showNormalTip("" + it.msg)
                            return@collect
                        }
                        // Kept so that onClick can flip is_type on the fetched record.
                        data = it.data
                        binding.tvAutoMoney.setTextColor(patColor(R.color.c_555555))
                        binding.tvAutoTime.setText(it.data.time)
                        mNmae = it.data.measure_name
                        binding.tvAutoSource.setText("问诊服务")
                        binding.tvAutoMoney.setText("" + it.data.name)
                        binding.tvRole.setText("" + it.data.agency_name)
                        // An is_type other than "0" or "1" leaves the icon as the layout defines
                        // it.
                        if (it.data.is_type == "0") {
                            binding.ivState.setImageResource(R.mipmap.off)
                        } else if (it.data.is_type == "1") {
                            binding.ivState.setImageResource(R.mipmap.xuan)
                        }
                        // The layout manager and adapter are created again on every successful
                        // load.
                        binding.autoRecyclerview.setLayoutManager(
                            LinearLayoutManager(
                                this@ScaleReordDetails2Activity,
                                LinearLayoutManager.VERTICAL,
                                false
                            )
                        )
                        var adapter = ShouQuanDetailsAdapter(
                            mPrice, mNmae,
                            this@ScaleReordDetails2Activity
                        )
                        binding.autoRecyclerview.setAdapter(adapter)
                    }
                }
        }
    }

    /**
     * Posts the id with the given is_type; on success it only shows the server message, and the
     * screen is not reloaded.
     */
    fun chage(id: String, is_type: String?) {
        lifecycleScope.launch {
            RxHttp.postEncryptForm(Api.APP_REPORT_EDIT)
                .add("id", id)
                .add("is_type", is_type)
                .toFlow<BaseEntity>()
                .onStart { Loading.showLoad() }
                .onCompletion { Loading.hideLoad() }
                .catch {
                    showThrowableHttpDialog(it)
                }
                .collect {
                    if (isSuccess(it) == 1) {
                        MsgTips.showNormalTip(it.msg)
                    }
                }
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.rl_state -> {
                // Toggling and submitting happen only when ClickUtil.interval() returns true.
                if (ClickUtil.interval()) {
                    // Flip the authorization state locally, then submit it
                    if (data?.is_type == "0") {
                        binding.ivState.setImageResource(R.mipmap.xuan)
                        data?.is_type = "1"
                    } else if (data?.is_type == "1") {
                        binding.ivState.setImageResource(R.mipmap.off)
                        data?.is_type = "0"
                    }
                    // Runs even when no flip happened: with data null, is_type is sent as null,
                    // and with any other value it is sent unchanged.
                    chage(id, data?.is_type)
                }
            }

            R.id.rl_finish -> {
                // Closes this screen.
                finish()
            }
        }
    }
}
