/*
 * Binds QR-code service records, writing service name, content, creation time and status text
 * through StrUtil.toStr.
 */
package com.selvovel.healthlittle.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.selvovel.healthlittle.R
import com.selvovel.healthlittle.entity.ServiceQRCodeRecordEntity
import com.selvovel.healthlittle.utils.StrUtil

/**
 * 服务记录（二维码）
 */
class ServiceQRCodeRecordAdapter(layoutResId: Int, data: List<ServiceQRCodeRecordEntity.DataBean.Bean>?) :
    BaseQuickAdapter<ServiceQRCodeRecordEntity.DataBean.Bean, BaseViewHolder>(layoutResId, data) {

    override fun convert(helper: BaseViewHolder, item: ServiceQRCodeRecordEntity.DataBean.Bean) {

        // see_qrcode and cancel are registered as child clicks, so the host tells them apart by
        // view id in its OnItemChildClickListener.
        helper.setText(R.id.name, StrUtil.toStr(item.service_name))
            .setText(R.id.tv1, StrUtil.toStr(item.service_content))
            .setText(R.id.tv2, StrUtil.toStr(item.created_at))
            .setText(R.id.tv3, StrUtil.toStr(item.status_str))
            .addOnClickListener(R.id.see_qrcode)
            .addOnClickListener(R.id.cancel)

    }
}
