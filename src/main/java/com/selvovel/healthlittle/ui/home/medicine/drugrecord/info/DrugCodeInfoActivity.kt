/*
 * Loads one prescription order, chosen by the "id" extra, with an encrypted form post to
 * Api.detailQrcodeQR and fills the screen from the returned DetailQrcodeEntity. When id is empty
 * no request is sent and only the close button works. All other click handlers are attached inside
 * the response callback, so they capture that response's data and stay inactive until it arrives.
 * From there the user can post status "1" to Api.modifyStatus and close the screen, open the
 * prescription detail, open DrugZxingActivity with order, drug and page fields, or reopen the
 * prescription through PrescriptionHelp.
 */
package com.selvovel.healthlittle.ui.home.medicine.drugrecord.info

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.selvovel.healthlittle.app.Api
import com.selvovel.healthlittle.base.BaseActivity
import com.selvovel.healthlittle.databinding.ActivityPrescriptionOrderBinding
import com.selvovel.healthlittle.dialog.msg.MsgTips
import com.selvovel.healthlittle.entity.BaseEntity
import com.selvovel.healthlittle.entity.DetailQrcodeEntity
import com.selvovel.healthlittle.ui.home.medicine.create.help.BaseHelp
import com.selvovel.healthlittle.ui.home.medicine.create.help.PrescriptionHelp
import com.selvovel.healthlittle.ui.home.medicine.drugrecord.details.PrescriptionInfoActivity
import com.selvovel.healthlittle.ui.home.medicine.zxing.DrugZxingActivity
import com.selvovel.healthlittle.utils.IntentUtil
import com.selvovel.healthlittle.utils.StrUtil
import rxhttp.RxHttp
import rxhttp.toFlow
import rxhttp.wrapper.parse.SmartParser

/**
 * 处方订单
 */
class DrugCodeInfoActivity  : BaseActivity() {
    private lateinit var binding : ActivityPrescriptionOrderBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPrescriptionOrderBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initImmersionBar()

        var id = IntentUtil.getString(intent,"id")
        binding.finish.setOnClickListener { finish() }
        if (!StrUtil.isEmpty(id)){
            post(RxHttp.postEncryptForm(Api.detailQrcodeQR)
                .add("id",id)
                .toFlow<DetailQrcodeEntity>()){
                val data = it.data
                // If data is null the callback returns early, so no fields are filled and no
                // buttons are wired.
                if (data==null){
                    MsgTips.showNormalTip("服务器暂无数据返回")
                    return@post
                }
                // An empty diagnosis hides the whole result row instead of showing blank text.
                if (StrUtil.isEmpty(data.diagnosis)){
                    binding.llResult.visibility = View.GONE
                }else{
                    binding.tvResult.text = StrUtil.toStr(data.diagnosis)
                }
                binding.tvTime.text = StrUtil.toStr(data.create_time)
                binding.tvPrice.text = StrUtil.toStr(data.money)+"元"
                val isShow = data.is_show
                // An is_show of 0 hides the service row. Any other value shows it, using
                // show_content plus a full-width colon as the label and service_money in yuan.
                if(isShow==0){
                    binding.service.visibility = View.GONE
                } else {
                    binding.service.visibility = View.VISIBLE
                    binding.serviceTv.text ="${data.show_content}："
                    binding.serviceMoney.text = StrUtil.toStr(data.service_money)+"元"
                }
                // These values go straight into string templates, unlike the fields above, which
                // pass through StrUtil.toStr.
                binding.tvFrom.text = "${data.freight}元"
                binding.tvMoney.text = "${data.zj}元"
                binding.tvMun.text = "${data.num}次"
                // A null or empty pj list hides its row. Otherwise the entries are joined with
                // newlines, so ["a","b","c"] becomes "a\nb\nc".
                if (data.pj==null || data.pj.isEmpty()){
                    binding.llRc1.visibility = View.GONE
                }else{
                    var content = ""
                    for (index in 0 until data.pj.size){
                        if (StrUtil.isEmpty(content)){
                            content += data.pj.get(index)
                        }else{
                            content +="\n"+data.pj.get(index)
                        }
                    }
                    binding.tvList.text = content
                }
                binding.tvSumint.setOnClickListener{
                    // The same id captured from the intent is posted with status "1", and the
                    // screen closes from the callback passed to post.
                    post(RxHttp.postEncryptForm(Api.modifyStatus)
                        .add("id",id)
                        .add("status","1")
                        .toFlow<BaseEntity>()){
                        finish()
                    }
                }
                binding.rlSeeDatils.setOnClickListener {
                    // data.prescription, not the order id, is what PrescriptionInfoActivity
                    // receives as its "id".
                    if (!StrUtil.isEmpty(data.prescription)){
                        val intent = Intent(this,PrescriptionInfoActivity::class.java)
                        intent.putExtra("id",data.prescription)
                        startActivity(intent)
                    }else{
                        MsgTips.showNormalTip("获取id失败")
                    }
                }
                binding.reSeeCode.setOnClickListener {
                    val intent = Intent(this,DrugZxingActivity::class.java)
                    intent.putExtra("quickid","${data.id}")
                    intent.putExtra("img","${data.img}")
                    intent.putExtra("order","${data.order}") //订单id
                    // Drugs are sent as numbered extras, and "num" carries their count. For
                    // example, two drugs give "drug0", "drug1" and num "2", so the receiver must
                    // read them back with the same keys.
                    for (index in 0 until data.drug.size){
                        intent.putExtra("drug"+index,"${data.drug.get(index)}")
                    }

                    intent.putExtra("num","${data.drug.size}")
                    intent.putExtra("url","${data.page.path}")
                    intent.putExtra("userName","${data.page.userName}")
                    // miniprogramType keeps its own type, while every other page field here is
                    // turned into a string through a template.
                    intent.putExtra("miniprogramType",data.page.androidminiprogramType)
                    intent.putExtra("title","${data.page.title}")
                    intent.putExtra("desc","${data.page.desc}")
                    intent.putExtra("image","${data.page.image}")
                    intent.putExtra("uu","1")
                    startActivity(intent)
                }
                binding.rlReopenPrescription.setOnClickListener {
                    // A new help is created on each click, so no state carries over between reopen
                    // attempts.
                    var help: BaseHelp = PrescriptionHelp.create()
                    help.mCreateInfo.id = data.prescription
                    // The id and stateSource 3 must be set on mCreateInfo before
                    // openCreatePrescription runs.
                    help.mCreateInfo.stateSource = 3
                    help.openCreatePrescription(this)
                }
            }
        }

    }
}
