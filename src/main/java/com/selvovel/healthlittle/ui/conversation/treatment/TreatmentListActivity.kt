/*
 * Builds an order from a chosen service group, a duration option and a session count, and posts it
 * for the chat passed in through the intent. On creation it reads the intent extras, then fetches
 * the service groups, a maximum count and description lines, and fills the form with the first
 * group's first option. Picking a group or a duration through GroupTreatmentDialog rewrites the
 * shared fields cure_id, money and timer, and each pick calls allPrice to redraw the total. The
 * send button checks the form against those fields and posts count, price times count and the ids,
 * closing the screen once the server reports success. Sending relies on the fetch having finished,
 * because cure_id and max keep their defaults until the response arrives.
 */
package com.selvovel.healthlittle.ui.conversation.treatment

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.selvovel.healthlittle.app.Api
import com.selvovel.healthlittle.base.BaseActivity
import com.selvovel.healthlittle.databinding.ActivityTreatmentListBinding
import com.selvovel.healthlittle.dialog.apploading.Loading
import com.selvovel.healthlittle.dialog.dialogcustom.GroupTreatmentDialog
import com.selvovel.healthlittle.dialog.msg.MsgTips
import com.selvovel.healthlittle.entity.BaseEntity
import com.selvovel.healthlittle.entity.TreatmentEntity
import com.selvovel.healthlittle.utils.ClickUtil
import com.selvovel.healthlittle.utils.DoubleUtils
import com.selvovel.healthlittle.utils.StrUtil
import com.selvovel.healthlittle.utils.isSuccess
import com.selvovel.healthlittle.widget.edittext.utils.EditTextUtil
import com.selvovel.healthlittle.widget.edittext.utils.EditTextWatcherHelper
import com.selvovel.healthlittle.widget.titlebar.TitleBarLayout
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import rxhttp.RxHttp
import rxhttp.toFlow

class TreatmentListActivity : BaseActivity() {

    private lateinit var binding: ActivityTreatmentListBinding
    /**
     * Upper bound for the count, taken from max_num in the response; while it is still 0, any
     * positive count fails the check, e.g. entering 1 gives 1 > 0 and is rejected.
     */
    private var max = 0
    /**
     * Price of one session for the selected duration option; the total is this times the entered
     * count.
     */
    var money = 0.0
    /**
     * time_num of the selected duration option, sent as cure_time in place of the displayed label.
     */
    var timer = 0
    var agency = 1
    var chat_id = ""
    var inquiry_user_id = ""
    /**
     * Stays empty until a group is applied from the response, which makes the send check fail
     * before then.
     */
    var cure_id = ""
    var abolish_id = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityTreatmentListBinding.inflate(layoutInflater)
        setContentView(binding.root)

        initImmersionBar()
        binding.titleBar.builder(this)
            .setTitle("开具治疗单", TitleBarLayout.POSITION.MIDDLE)
            .show()

        // agency defaults to 1 when the extra is missing, and it is sent both with the fetch and
        // with the order.
        agency = intent.getIntExtra("agency",1)
        // A string template always yields a non-null String, so a missing extra becomes the four
        // letters "null" rather than null.
        chat_id = "${intent.getStringExtra("chat_id")}"
        inquiry_user_id = "${intent.getStringExtra("inquiry_user_id")}"
        abolish_id = "${intent.getStringExtra("abolish_id")}"


        binding.send.setOnClickListener {
            if (!ClickUtil.fast()) return@setOnClickListener
            val num = binding.et1.text.toString()
            if (StrUtil.isEmpty(num)){
                MsgTips.showNormalTip("请输入次数")
                return@setOnClickListener
            }
            // The count is checked only against max here; the title and time labels are read back
            // from the views, so they must have been filled by the response or a dialog pick.
            val number = num.toInt()
            if (number>max){
                MsgTips.showNormalTip("输入次数大于${max}")
                return@setOnClickListener
            }
            val title = binding.tv1.text.toString()
            if (StrUtil.isEmpty(title)){
                MsgTips.showNormalTip("请选择治疗项目")
                return@setOnClickListener
            }
            val time = binding.tv2.text.toString()
            if (StrUtil.isEmpty(time)){
                MsgTips.showNormalTip("请选择治疗时长")
                return@setOnClickListener
            }
            if (StrUtil.isEmpty(chat_id)){
                MsgTips.showNormalTip("请求数据为空")
                return@setOnClickListener
            }

            if (StrUtil.isEmpty(cure_id)){
                MsgTips.showNormalTip("请求参数错误")
                return@setOnClickListener
            }

            // Runs in lifecycleScope, so leaving the screen cancels the request along with the
            // coroutine.
            lifecycleScope.launch {
                RxHttp.postEncryptForm(Api.sendCureOrder)
                    .add("chat_id", chat_id)
                    .add("cure_name", title)
                    .add("cure_num", number.toString())
                    .add("cure_time", timer)
                    .add("cure_id", cure_id)
                    .add("sale_money", DoubleUtils.toString(money * number))
                    .add("inquiry_user_id",inquiry_user_id)
                    .add("agency",agency.toString())
                    .add("abolish_id",abolish_id,!StrUtil.isEmpty(abolish_id))
                    .toFlow<BaseEntity>()
                    .onStart { Loading.showLoad() }
                    .onCompletion { Loading.hideLoad() }
                    .catch { e ->
                        showThrowableHttpDialog(e)
                    }.collect { t ->
                        if (t.isSuccess() == 1) {
                            // finish is passed as the tip's callback rather than called directly,
                            // so the screen closes through the tip.
                            MsgTips.showNormalTip(t.msg) {
                                finish()
                            }
                        }
                    }
            }
        }

        post(
            RxHttp.postEncryptForm(Api.openCureOrderDesc)
                .add("agency",agency.toString())
                .toFlow<TreatmentEntity>()
        ) {
                // The block runs only when data is non-null; the elvis after it shows the response
                // message when data is null.
                it.data?.run {
                    // The default count is put into the field before the watcher is attached, so
                    // this write does not trigger a recalculation.
                    EditTextUtil.toEnd(default_num.toString(),binding.et1)
                    max = max_num
                    EditTextWatcherHelper.afterTextChange(binding.et1){
                        // Recalculates only while the field has focus, so text set from code while
                        // it is unfocused leaves the total unchanged.
                        if (binding.et1.hasFocus())
                            allPrice()
                    }
                    // The defaults below read element 0 of the groups and element 0 of its
                    // options, so both lists must be present and non-empty.
                    if (service_list!=null&&service_list.size!=0&&service_list[0].list!=null&&service_list[0].list.size!=0){
                        val title = service_list[0].name
                        // Missing groups get empty titles, so the dialog always receives four
                        // labels.
                        val title1 = if (service_list.size>1)service_list[1].name else ""
                        val title2 = if (service_list.size>2)service_list[2].name else ""
                        val title3 = if (service_list.size>3)service_list[3].name else ""
                        binding.tv1.text = title
                        binding.tv2.text = service_list[0].list[0].time_str
                        cure_id = service_list[0].id
                        money = service_list[0].list[0].money
                        timer = service_list[0].list[0].time_num
                        // The group dialog maps tab N to service_list[N-1]; each tab resets the
                        // duration to that group's first option, so a duration chosen earlier does
                        // not carry over.
                        binding.rl1.setOnClickListener {
                            if (!ClickUtil.fast()) return@setOnClickListener
                            GroupTreatmentDialog()
                                .builder(this@TreatmentListActivity,title,title1,title2,title3)
                                .setTab1 {
                                    if (!ClickUtil.fast()) return@setTab1
                                    binding.tv1.text = title
                                    cure_id = service_list[0].id
                                    binding.tv2.text = service_list[0].list[0].time_str
                                    money = service_list[0].list[0].money
                                    timer = service_list[0].list[0].time_num

                                    allPrice()
                                }.setTab2 {
                                    if (!ClickUtil.fast()) return@setTab2
                                    binding.tv1.text = title1
                                    cure_id = service_list[1].id
                                    binding.tv2.text = service_list[1].list[0].time_str
                                    money = service_list[1].list[0].money
                                    timer = service_list[1].list[0].time_num
                                    allPrice()
                                }.setTab3 {
                                    if (!ClickUtil.fast()) return@setTab3
                                    binding.tv1.text = title2
                                    cure_id = service_list[2].id
                                    binding.tv2.text = service_list[2].list[0].time_str
                                    money = service_list[2].list[0].money
                                    timer = service_list[2].list[0].time_num
                                    allPrice()
                                }.setTab4 {
                                    if (!ClickUtil.fast()) return@setTab4
                                    binding.tv1.text = title3
                                    cure_id = service_list[3].id
                                    binding.tv2.text = service_list[3].list[0].time_str
                                    money = service_list[3].list[0].money
                                    timer = service_list[3].list[0].time_num
                                    allPrice()
                                }.show()
                        }
                        // Duration options belong to whichever group's name matches the current
                        // tv1 text, so this dialog follows the last group picked.
                        binding.rl3.setOnClickListener {
                            if (!ClickUtil.fast()) return@setOnClickListener
                            val tt = binding.tv1.text.toString()
                            if (StrUtil.isEmpty(tt)){
                                MsgTips.showNormalTip("请选择治疗项目")
                                return@setOnClickListener
                            }
                            var name1 = ""
                            var name2 = ""
                            var name3 = ""
                            var name4 = ""
                            var index = -1
                            // The loop does not stop early, so if two groups share a name the
                            // later one supplies the index and labels.
                            for (i in service_list.indices){
                                if (tt==service_list[i].name){
                                    index = i
                                    // Options past the first stay as empty labels when the group
                                    // has fewer than four.
                                    name1 = service_list[i].list[0].time_str
                                    if (service_list[i].list.size>1)
                                        name2 = service_list[i].list[1].time_str
                                    if (service_list[i].list.size>2)
                                        name3 = service_list[i].list[2].time_str
                                    if (service_list[i].list.size>3)
                                        name4 = service_list[i].list[3].time_str
                                }
                            }
                            // With no matching name the index stays -1 and no dialog opens.
                            if (index!=-1){
                                GroupTreatmentDialog()
                                    .builder(this@TreatmentListActivity, name1, name2, name3, name4)
                                    .setTab1 {
                                        if (!ClickUtil.fast()) return@setTab1
                                        binding.tv2.text = name1
                                        // Each tab reads the option at the same position as its
                                        // label from the group found above.
                                        money = service_list[index].list[0].money
                                        timer = service_list[index].list[0].time_num
                                        allPrice()
                                    }.setTab2 {
                                        if (!ClickUtil.fast()) return@setTab2
                                        binding.tv2.text = name2
                                        money = service_list[index].list[1].money
                                        timer = service_list[index].list[1].time_num
                                        allPrice()
                                    }.setTab3 {
                                        if (!ClickUtil.fast()) return@setTab3
                                        binding.tv2.text = name3
                                        money = service_list[index].list[2].money
                                        timer = service_list[index].list[2].time_num
                                        allPrice()
                                    }.setTab4 {
                                        if (!ClickUtil.fast()) return@setTab4
                                        binding.tv2.text = name4
                                        money = service_list[index].list[3].money
                                        timer = service_list[index].list[3].time_num
                                        allPrice()
                                    }.show()
                            }
                        }
                        // Shows the starting total for the default count and first option right
                        // after the form is filled.
                        allPrice()
                    }else{
                        // Without a usable first group and option, only the response message is
                        // shown and the pickers stay without listeners.
                        MsgTips.showNormalTip(it.msg)
                    }

                    // The title and first line fill desc1 and desc2; lines two to five reveal
                    // text1 to text4, and any line after the fifth is ignored.
                    if (cure_order_desc!=null&&cure_order_desc.desc!=null&&cure_order_desc.desc.size!=0){
                        binding.desc1.text = cure_order_desc.title
                        if (cure_order_desc.desc.size>0)
                            binding.desc2.text = cure_order_desc.desc[0]
                        if (cure_order_desc.desc.size>1){
                            binding.text1.visibility = View.VISIBLE
                            binding.text1.text = cure_order_desc.desc[1]
                        }
                        if (cure_order_desc.desc.size>2){
                            binding.text2.visibility = View.VISIBLE
                            binding.text2.text = cure_order_desc.desc[2]
                        }
                        if (cure_order_desc.desc.size>3) {
                            binding.text3.visibility = View.VISIBLE
                            binding.text3.text = cure_order_desc.desc[3]
                        }
                        if (cure_order_desc.desc.size>4){
                            binding.text4.visibility = View.VISIBLE
                            binding.text4.text = cure_order_desc.desc[4]
                        }
                    }
                }?:MsgTips.showNormalTip(it.msg)
            }


    }

    /**
     * Redraws the amount label from the entered count and the current money; an empty field
     * returns early, leaving the previous amount in place.
     */
    private fun allPrice(){
        val num = binding.et1.text.toString()
        if (StrUtil.isEmpty(num)){
            return
        }
        val number = num.toInt()
        if (number>max){
            if (StrUtil.isEmpty(num)){
                MsgTips.showNormalTip("请输入次数大于${max}")
                return
            }

        }
        // e.g. money 30.0 with a count of 4 shows DoubleUtils.toString(120.0) after the label
        // prefix.
        binding.money.text = "金额：￥${DoubleUtils.toString(money * number)}"
    }

    override fun onDestroy() {
        // binding is lateinit, so if onCreate failed before assigning it, reading it here throws,
        // and runCatching absorbs that so super.onDestroy still runs.
        runCatching {
            EditTextWatcherHelper.unbindTextWatcher(binding.et1)
        }
        super.onDestroy()
    }
}
