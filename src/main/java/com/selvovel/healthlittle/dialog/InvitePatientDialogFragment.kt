/*
 * Shows an invitation card filled from mEntity.data: name, title, work unit, order number,
 * description, avatar and a QR image. The fields are set only when both the entity and its data
 * are non-null; otherwise the layout is returned with only the close handler wired. The avatar and
 * QR image load through GlideUtils.ImageLoader using the fragment's activity. The QR image loads
 * only when StrUtil.isEmpty reports card as non-empty, and a toast is shown instead otherwise.
 * build shows the dialog only when a manager is given and the dialog is not already showing.
 */
package com.selvovel.healthlittle.dialog

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import com.selvovel.healthlittle.R
import com.selvovel.healthlittle.base.BaseDialogFragment
import com.selvovel.healthlittle.dialog.utils.ToastUtil
import com.selvovel.healthlittle.entity.QrcodeEntity
import com.selvovel.healthlittle.utils.GlideUtils
import com.selvovel.healthlittle.utils.StrUtil

class InvitePatientDialogFragment(
    private var mEntity: QrcodeEntity? = null,
) :
    BaseDialogFragment() {
    fun build(manager: FragmentManager?): InvitePatientDialogFragment {
        if (manager != null) {
            // Skips show while the dialog exists and is showing, so repeated build calls reuse one
            // visible dialog.
            if (dialog == null || !dialog!!.isShowing) {
                this.show(manager, "InvitePatientDialogFragment")
            }
        }
        return this
    }

    @SuppressLint("CheckResult")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val view: View = inflater.inflate(R.layout.patientinvition_layout, container)
        view.findViewById<View>(R.id.del).setOnClickListener { dismiss() }
        // Every text view below goes through StrUtil.toStr, so a missing single field does not
        // skip the others.
        if (mEntity != null && mEntity?.data != null) {
            /**
             * 个人信息姓名
             */
            val tv_name = view.findViewById<TextView>(R.id.tv_name)
            tv_name.text = StrUtil.toStr(mEntity?.data?.name)
            /**
             *  个人信息职务
             */
            val tv_position = view.findViewById<TextView>(R.id.tv_position)
            tv_position.text = StrUtil.toStr(mEntity?.data?.title)
            /**
             * 个人信息单位
             */
            val tv_work_unit = view.findViewById<TextView>(R.id.tv_work_unit)
            tv_work_unit.text = StrUtil.toStr(mEntity?.data?.work_unit)
            /**
             * 个人信息医令号
             */
            val dcor_num = view.findViewById<TextView>(R.id.dcor_num)
            dcor_num.text = StrUtil.toStr(mEntity?.data?.order)
            /**
             * 个人信息医令号下方提示
             */
            val dcor_tips = view.findViewById<TextView>(R.id.dcor_tips)
            dcor_tips.text = StrUtil.toStr(mEntity?.data?.desc)
            /**
             * 个人信息头像
             */
            val iv_img = view.findViewById<ImageView>(R.id.iv_img)
            GlideUtils.ImageLoader(activity, StrUtil.toStr(mEntity?.data?.headimgurl), iv_img, true)
            /**
             *  二维码
             */
            if (!StrUtil.isEmpty(mEntity?.data?.card)) {
                val iv_zxing = view.findViewById<ImageView>(R.id.iv_zxing)
                GlideUtils.ImageLoader(activity, StrUtil.toStr(mEntity?.data?.card), iv_zxing, false)
            } else {
                ToastUtil.toastCenterMessage("获取二维码失败")
            }
        }
        return view
    }
}
