/*
 * Shows and edits the settings of a service screen titled 免费留言. On creation it posts to
 * Api.SERVICE_getFreeMessage and fills three groups of rows, each with a duration in days and a
 * count. Tapping a row opens a duration picker or a number-entry dialog. The chosen value is sent
 * through setServicePriceOrCount together with the other five current values, all read from the
 * same fetched entity. Only after the server reports success does the TipCallBack update both the
 * label and the entity field, so the entity always holds the last saved state that later requests
 * resend.
 */
package com.selvovel.healthlittle.ui.home.service.set

import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import com.selvovel.healthlittle.app.Api
import com.selvovel.healthlittle.base.BaseActivity
import com.selvovel.healthlittle.databinding.ActivityUnmBinding
import com.selvovel.healthlittle.dialog.EtServiceNumDialogFragment
import com.selvovel.healthlittle.dialog.apploading.Loading
import com.selvovel.healthlittle.dialog.dialogcustom.ServiceTimeLimitDialog
import com.selvovel.healthlittle.dialog.msg.MsgTips
import com.selvovel.healthlittle.entity.BaseEntity
import com.selvovel.healthlittle.entity.UnmServiceEntity
import com.selvovel.healthlittle.interfaces.TipCallBack
import com.selvovel.healthlittle.utils.isSuccess
import com.selvovel.healthlittle.widget.titlebar.TitleBarLayout
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import rxhttp.RxHttp
import rxhttp.toFlow

class UnmActivity : BaseActivity() {

    /**
     * Set in onCreate before any other use; every click listener and callback below reads the
     * views through it.
     */
    lateinit var binding: ActivityUnmBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityUnmBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initImmersionBar()

        // The left button only finishes the activity; no unsaved state needs handling because
        // every change is saved to the server as soon as it is chosen.
        binding.titleBar.builder(this)
            .setTitle("免费留言", TitleBarLayout.POSITION.MIDDLE)
            .setOnLeftClickListener { finish() }
            .show()

        // Tied to the activity lifecycle, so the fetch is cancelled if the screen is destroyed
        // before the response arrives.
        lifecycleScope.launch {
            RxHttp.postEncryptForm(Api.SERVICE_getFreeMessage)
                .toFlow<UnmServiceEntity>()
                .onStart {
                    // Runs before the request starts, so the indicator is visible for the whole
                    // network call.
                    Loading.showLoad()
                }
                .onCompletion {
                    // onCompletion runs on success, failure or cancellation, so the indicator is
                    // hidden in every case; it sits before catch so it still sees upstream errors.
                    Loading.hideLoad()
                }
                .catch {
                    // Catches request or parsing failures only; the screen then stays with its
                    // layout defaults and no row listeners attached.
                    showThrowableHttpDialog(it)
                }
                .collect { entity ->
                    when (entity.isSuccess()) {
                        // Only a result of 1 fills the screen; any other value falls to the empty
                        // else branch and nothing is shown or bound.
                        1 -> {
                            // When data is null, no listener is set and only the empty-data tip
                            // appears, so rows stay inert.
                            if (entity.data != null) {
                                // Durations come from the server as day counts; for example a
                                // bao_dao_two_time of 7 displays as 服务时效:7天.
                                binding.tv1.text = "服务时效:${entity.data?.bao_dao_two_time}天"
                                binding.count.text = entity.data?.ask_num
                                // All six listeners capture this one entity, which acts as the
                                // screen's shared state; each save writes its field back here so
                                // the next request from any row sends current values.
                                binding.rl1.setOnClickListener {
                                    // The picker needs a non-empty list of options; a null or
                                    // empty list stops the click with a tip instead of opening an
                                    // empty dialog.
                                    if (entity.data?.bao_dao_two_default_time == null || entity.data?.bao_dao_two_default_time!!.size <= 0) {
                                        MsgTips.showNormalTip("时效数据为空")
                                        return@setOnClickListener
                                    }
                                    // The chosen day value replaces only the first argument; the
                                    // other five are taken from the entity as last saved. Each
                                    // `!!` throws if that field is null.
                                    ServiceTimeLimitDialog("天").builder(
                                        this@UnmActivity,
                                        entity.data.bao_dao_two_default_time,
                                        result = { time ->
                                            //修改数据
                                            setServicePriceOrCount(
                                                time!!,
                                                entity.data?.gou_yao_time!!,
                                                entity.data?.ask_num!!,
                                                entity.data?.free_num!!,
                                                entity.data?.scale_num!!,
                                                entity.data?.scale_two_time!!,
                                                object : TipCallBack {
                                                    // Runs only after the save succeeds, so label and
                                                    // entity stay unchanged when the request fails.
                                                    override fun onEnd() {
                                                        binding.tv1.text = "服务时效:${time}天"
                                                        // Writing back here makes later saves from other
                                                        // rows send this new duration instead of the
                                                        // original one.
                                                        entity.data?.bao_dao_two_time = time
                                                    }
                                                }
                                            )
                                        }
                                    ).show()
                                }
                                // The dialog is given the min and max bounds plus the text
                                // currently shown as its starting value. The title shows the
                                // range, for example 设置条数(1~10) for bounds 1 and 10.
                                binding.rlCount.setOnClickListener {
                                    //数据修改
                                    EtServiceNumDialogFragment(
                                        entity.data?.ask_num_min!!,
                                        entity.data?.ask_num_max!!,
                                        binding.count.text.toString(),
                                        "设置条数(${entity.data?.ask_num_min}~${entity.data?.ask_num_max})"
                                    ) { num ->
                                        setServicePriceOrCount(
                                            entity.data?.bao_dao_two_time!!,
                                            entity.data?.gou_yao_time!!,
                                            num,
                                            entity.data?.free_num!!,
                                            entity.data?.scale_num!!,
                                            entity.data?.scale_two_time!!,
                                            object : TipCallBack {
                                                override fun onEnd() {
                                                    binding.count.text = num
                                                    entity.data?.ask_num = num
                                                }
                                            }
                                        )
                                    }.build(supportFragmentManager)
                                }
                                // The second group mirrors the first, using gou_yao_time for the
                                // duration and free_num for the count.
                                binding.tv2.text = "服务时效:${entity.data?.gou_yao_time}天"
                                binding.unm.text = entity.data?.free_num
                                // Same guard and flow as the first duration row, but the picked
                                // value goes into the second argument, gou_yao_time.
                                binding.rl2.setOnClickListener {
                                    if (entity.data?.gou_yao_default_time == null || entity.data?.gou_yao_default_time!!.size <= 0) {
                                        MsgTips.showNormalTip("时效数据为空")
                                        return@setOnClickListener
                                    }
                                    ServiceTimeLimitDialog("天").builder(
                                        this@UnmActivity,
                                        entity.data.gou_yao_default_time,
                                        result = { time ->
                                            //修改数据
                                            setServicePriceOrCount(
                                                entity.data?.bao_dao_two_time!!,
                                                time!!,
                                                entity.data?.ask_num!!,
                                                entity.data?.free_num!!,
                                                entity.data?.scale_num!!,
                                                entity.data?.scale_two_time!!, object : TipCallBack {
                                                    override fun onEnd() {
                                                        binding.tv2.text = "服务时效:${time}天"
                                                        entity.data?.gou_yao_time = time
                                                    }
                                                }
                                            )
                                        }
                                    ).show()
                                }
                                // Edits free_num within free_num_min to free_num_max, starting
                                // from the count label's current text, and sends it in the fourth
                                // position.
                                binding.rl2Unm.setOnClickListener {
                                    //数据修改
                                    EtServiceNumDialogFragment(
                                        entity.data?.free_num_min!!,
                                        entity.data?.free_num_max!!,
                                        binding.unm.text.toString(),
                                        "设置购药条数(${entity.data?.free_num_min}~${entity.data?.free_num_max})"
                                    ) { num ->
                                        setServicePriceOrCount(
                                            entity.data?.bao_dao_two_time!!,
                                            entity.data?.gou_yao_time!!,
                                            entity.data?.ask_num!!,
                                            num,
                                            entity.data?.scale_num!!,
                                            entity.data?.scale_two_time!!, object : TipCallBack {
                                                override fun onEnd() {
                                                    binding.unm.text = num
                                                    entity.data?.free_num = num
                                                }
                                            }
                                        )
                                    }.build(supportFragmentManager)
                                }
                                // The third group uses scale_two_time for the duration and
                                // scale_num for the count shown in tvDigit.
                                binding.tv3.text = "服务时效:${entity.data?.scale_two_time}天"
                                binding.tvDigit.text = entity.data?.scale_num
                                // Picks from scale_two_default_time; the chosen value is sent as
                                // the last argument, which becomes scale_time in the request.
                                binding.rl3.setOnClickListener {
                                    if (entity.data?.scale_two_default_time == null || entity.data?.scale_two_default_time!!.size <= 0) {
                                        MsgTips.showNormalTip("时效数据为空")
                                        return@setOnClickListener
                                    }
                                    ServiceTimeLimitDialog("天").builder(
                                        this@UnmActivity,
                                        entity.data.scale_two_default_time,
                                        result = { time ->
                                            //修改数据
                                            setServicePriceOrCount(
                                                entity.data?.bao_dao_two_time!!,
                                                entity.data?.gou_yao_time!!,
                                                entity.data?.ask_num!!,
                                                entity.data?.free_num!!,
                                                entity.data?.scale_num!!,
                                                time!!, object : TipCallBack {
                                                    override fun onEnd() {
                                                        binding.tv3.text = "服务时效:${time}天"
                                                        entity.data?.scale_two_time = time
                                                    }
                                                }
                                            )
                                        }
                                    ).show()
                                }
                                // Edits scale_num within scale_num_min to scale_num_max and sends
                                // it in the fifth position while keeping every other value as last
                                // saved.
                                binding.rl3Unm.setOnClickListener {
                                    //数据修改
                                    EtServiceNumDialogFragment(
                                        entity.data?.scale_num_min!!,
                                        entity.data?.scale_num_max!!,
                                        binding.tvDigit.text.toString(),
                                        "设置赠送条数(${entity.data?.scale_num_min}~${entity.data?.scale_num_max})"
                                    ) { num ->
                                        setServicePriceOrCount(
                                            entity.data?.bao_dao_two_time!!,
                                            entity.data?.gou_yao_time!!,
                                            entity.data?.ask_num!!,
                                            entity.data?.free_num!!,
                                            num,
                                            entity.data?.scale_two_time!!, object : TipCallBack {
                                                override fun onEnd() {
                                                    binding.tvDigit.text = num
                                                    entity.data?.scale_num = num
                                                }
                                            }
                                        )
                                    }.build(supportFragmentManager)
                                }
                            }else
                            MsgTips.showNormalTip("数据为空")
                        }
                        else -> {
                        }
                    }
                }

        }
    }

    /**
     * Every call sends all six settings together, so callers must pass the unchanged values as
     * well as the edited one. back.onEnd() is invoked only when the response reports success,
     * which lets each caller commit its own label and entity field.
     */
    fun setServicePriceOrCount(
        bao_dao_time: String,
        gou_yao_time: String,
        ask_num: String,
        free_num: String,
        scale_num: String,
        scale_time: String,
        back: TipCallBack
    ) {
        // bao_dao_time and scale_time must be integer strings, since toInt throws on anything
        // else. For example a bao_dao_time of "3" is sent as "72", while gou_yao_time is forwarded
        // exactly as given.
        lifecycleScope.launch {
            // Time values are entered in days and sent in hours
            RxHttp.postEncryptForm(Api.SERVICE_freeMessage)
                .add("bao_dao_time", (bao_dao_time.toInt() * 24).toString())
                .add("gou_yao_time", gou_yao_time)
                .add("ask_num", ask_num)
                .add("free_num", free_num)
                .add("scale_num", scale_num)
                .add("scale_time", (scale_time.toInt() * 24).toString())
                .toFlow<BaseEntity>()
                .onStart {
                    Loading.showLoad()
                }
                .onCompletion {
                    Loading.hideLoad()
                }
                .catch {
                    // Errors show a dialog and skip collect, so the callback is never run and the
                    // screen keeps its previous values.
                    showThrowableHttpDialog(it)
                }
                .collect {
                    // Only a result of 1 commits the change; any other value leaves the screen
                    // untouched without a message.
                    when (it.isSuccess()) {
                        1 -> {
                            // The caller's update runs first, and then the server's msg is shown
                            // as a tip.
                            back.onEnd()
                            MsgTips.showNormalTip(it.msg)
                        }
                        else -> {
                        }
                    }
                }
        }
    }
}
