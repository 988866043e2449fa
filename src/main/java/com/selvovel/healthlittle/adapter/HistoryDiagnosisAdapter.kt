package com.selvovel.healthlittle.adapter

import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.selvovel.healthlittle.R
import com.selvovel.healthlittle.entity.HistoryDiagnosisEntity
import com.selvovel.healthlittle.utils.StrUtil

class HistoryDiagnosisAdapter(layoutResId: Int, data: List<HistoryDiagnosisEntity.DataBean>?) : BaseQuickAdapter<HistoryDiagnosisEntity.DataBean, BaseViewHolder>(layoutResId, data) {


    override fun convert(helper: BaseViewHolder, item: HistoryDiagnosisEntity.DataBean) {
        helper.setText(R.id.title, StrUtil.toStr(item.diagnosis)).setText(R.id.time, "诊断时间："+item.time)
        var tor = helper.getView<ImageView>(R.id.tor)
        // Both branches set an image so a recycled row never keeps the previous item's marker;
        // isShow picks setlor_pre over setlor_nor.
        if(item.isShow){
            tor.setImageResource(R.mipmap.setlor_pre)
        }else{
            tor.setImageResource(R.mipmap.setlor_nor)
        }
    }
}
