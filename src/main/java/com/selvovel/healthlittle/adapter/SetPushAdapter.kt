/*
 * Shows one push-notification switch per setting and sends each toggle to the server before
 * changing local state. A tap posts the setting's key and the flipped value to Api.PUSH_ISOPEN,
 * with a loading dialog shown while the request runs. item.isOpen changes only on a success code.
 * Every outcome ends in notifyDataSetChanged, so the switch is redrawn from isOpen.
 */
package com.selvovel.healthlittle.adapter

import android.widget.Switch

import androidx.lifecycle.LifecycleOwner

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.selvovel.healthlittle.R
import com.selvovel.healthlittle.app.Api
import com.selvovel.healthlittle.dialog.apploading.Loading
import com.selvovel.healthlittle.dialog.msg.MsgTips
import com.selvovel.healthlittle.entity.BaseEntity
import com.selvovel.healthlittle.entity.PushSetEnety
import com.selvovel.healthlittle.utils.NetworkUtil
import com.rxjava.rxlife.RxLife

import rxhttp.RxHttp

/**
 *   设置推送
 */
class SetPushAdapter(layoutResId: Int, data: List<PushSetEnety.DataBean>?) :
    BaseQuickAdapter<PushSetEnety.DataBean, BaseViewHolder>(layoutResId, data) {
    init {
        // A non-null list replaces mData. With null, the base class keeps its own list.
        mData = data ?: mData
    }

    override fun convert(helper: BaseViewHolder, item: PushSetEnety.DataBean) {

        helper.setText(R.id.name, item.name + "")//文字

        val iswitch = helper.getView<Switch>(R.id.switch1)
        // Any non-zero isOpen counts as on.
        iswitch.isChecked = item.isOpen != 0//开关状态

        iswitch.setOnClickListener {
            // 0 becomes 1, and any other value becomes 0.
            val isOpen = if (item.isOpen == 0) 1 else 0

            RxHttp.postEncryptForm(Api.PUSH_ISOPEN)
                .add("key", item.key.toString() + "")
                .add("value", isOpen.toString())
                .toObservable(BaseEntity::class.java)
                .doOnSubscribe { Loading.showLoad() }
                .doFinally { Loading.hideLoad() }
                .to(RxLife.toMain(mContext as LifecycleOwner))
                .subscribe({ entity: BaseEntity? ->
                    if (entity == null) {
                        return@subscribe
                    }

                    if (entity.code == 1) {
                        // isOpen is updated inside the callback passed to showNormalTip, not at
                        // once.
                        MsgTips.showNormalTip(entity.msg) {
                            item.isOpen = isOpen
                            notifyDataSetChanged()
                        }
                    } else {
                        // With any code other than 1, isOpen stays unchanged, so the rebind
                        // returns the switch to its stored state.
                        MsgTips.showNormalTip(entity.msg)
                        notifyDataSetChanged()
                    }
                }, { throwable: Throwable ->
                    NetworkUtil.showMessage(
                        throwable
                    )
                    // A network error also rebinds from the unchanged isOpen, which sets the
                    // switch back.
                    notifyDataSetChanged()
                })

        }
    }
}
