/*
 * Shows a dialog that loads a list of cards from Api.grantList, lets the user pick at most one,
 * and posts the picked active_id to Api.grantCoupon together with chatId and usrid. build copies
 * chatId and usrid into the fragment arguments, and onCreateView reads them back before any
 * request uses them. The adapter field links the two flows: the list request creates it, and the
 * send button reads it to find the selection. Each DataBean's isShow flag holds the selection
 * state, and both the row icon and the send logic read that flag.
 */
package com.selvovel.healthlittle.dialog

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.selvovel.healthlittle.R
import com.selvovel.healthlittle.app.Api
import com.selvovel.healthlittle.base.BaseDialogFragment
import com.selvovel.healthlittle.dialog.apploading.Loading
import com.selvovel.healthlittle.dialog.msg.MsgTips
import com.selvovel.healthlittle.entity.BaseEntity
import com.selvovel.healthlittle.utils.ClickUtil
import com.selvovel.healthlittle.utils.NetworkUtil
import com.selvovel.healthlittle.utils.SpannableStringBuilderUtils
import com.selvovel.healthlittle.utils.StrUtil
import com.selvovel.healthlittle.utils.isSuccess
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import rxhttp.RxHttp
import rxhttp.toFlow

class CardDialogFragment(var chatId:String = "",var usrid:String = "",private var mContext: Context? = null) : BaseDialogFragment() {

    var adapter:CardAdapter?=null


    /**
     * Returns this in every case, so calls can be chained. With a null manager nothing is shown.
     * If this instance's dialog is already showing, it returns early so the same fragment is not
     * shown twice.
     */
    fun build(manager: FragmentManager?): CardDialogFragment{
        if (manager != null) {
        if (getDialog() != null) {
            dialog?.let { if (it.isShowing)return@build this }
        }
        // The ids are written into the arguments before show, because onCreateView reads them from
        // there rather than from the constructor fields.
        arguments = Bundle().apply { putString("chatId", chatId); putString("usrid", usrid) }
        this@CardDialogFragment.show(manager, "DrugExcessiveDialogFragment")
    }
        return this
    }

    class CardEntity:BaseEntity(){
        var data: List<DataBean>? = null

        /**
         * isShow marks the row the user selected. It starts false, and the item click handler
         * keeps at most one entry true.
         */
        inner class DataBean {
            var active_id: String? = null
            var title: String? = null
            var content: String? = null
            var s_time: String? = null
            var e_time: String? = null
            var money: String? = null
            var isShow = false
        }
    }

    class CardAdapter(layoutResId: Int, data: List<CardEntity.DataBean>) :
        BaseQuickAdapter<CardEntity.DataBean, BaseViewHolder>(layoutResId, data) {
        override fun convert(helper: BaseViewHolder, item: CardEntity.DataBean) {
            val setlor = helper.getView<ImageView>(R.id.tor)
            val tv = helper.getView<TextView>(R.id.money)
            // The money text gets "元" appended through the span helper, so it is set here and not
            // through helper.setText.
            SpannableStringBuilderUtils.cardAppend(tv,StrUtil.toStr(item.money),"元")
            helper
                .setText(R.id.title, StrUtil.toStr(item.title))
                .setText(R.id.content, StrUtil.toStr(item.content))
                .setText(R.id.time, item.s_time+" - "+item.e_time)
            // The selected row gets the setlor_pre image and every other row gets setlor_nor. This
            // only refreshes when the adapter is notified.
            if (item.isShow){
                setlor.setImageResource(R.mipmap.setlor_pre)
            }else{
                setlor.setImageResource(R.mipmap.setlor_nor)
            }
        }

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.dialog_card, container)
        // The arguments take priority, and the constructor values are only the fallback when a key
        // is missing.
        arguments?.let { chatId = it.getString("chatId", chatId); usrid = it.getString("usrid", usrid) }
        view.findViewById<RelativeLayout>(R.id.del).setOnClickListener(object :
            View.OnClickListener {
            override fun onClick(v: View) {
                dismiss()
            }
        })

        val rc: RecyclerView = view.findViewById(R.id.rc)
        val no: TextView = view.findViewById(R.id.no)
        val sendAsk: TextView = view.findViewById(R.id.btn_pos)
        sendAsk.setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                if (adapter != null) {
                    if (adapter!!.data != null && adapter!!.data.size > 0) {
                        // This keeps the last entry whose isShow is true. Since a click leaves at
                        // most one selected, that is the single selected card.
                        var active_id: String? = null
                        for (i in adapter!!.data.indices) {
                            if (adapter!!.data[i].isShow)active_id = adapter!!.data[i].active_id
                        }
                        // With no selection, or a selection whose active_id is empty, no request
                        // is sent and the button does nothing.
                        if (!StrUtil.isEmpty(active_id))
                            lifecycleScope.launch {
                                RxHttp.postEncryptForm(Api.grantCoupon)
                                    .add("chat_id",  chatId)
                                    .add("active_id",active_id)
                                    .add("inquiry_user_id",usrid)
                                    .toFlow<BaseEntity>()
                                    .onStart {
                                        Loading.showLoad()
                                    }.onCompletion {
                                        Loading.hideLoad()
                                    }.catch {
                                        NetworkUtil.showMessage(it)
                                    }.collect{
                                        // Only a result of 1 from isSuccess shows the message, and
                                        // the dialog is dismissed from the tip's callback. Any
                                        // other result is dropped without feedback.
                                        if (it.isSuccess() == 1){
                                            MsgTips.showNormalTip(it.msg) {
                                                dismiss()
                                            }
                                        }
                                    }
                            }
                    }
                }
            }

        })

        // The card list is requested once each time the view is created. The loading indicator
        // wraps the request through onStart and onCompletion.
        lifecycleScope.launch {
            RxHttp.postEncryptForm(Api.grantList)
                .toFlow<CardEntity>()
                .onStart {
                    Loading.showLoad()
                }.onCompletion {
                    Loading.hideLoad()
                }.catch {
                    NetworkUtil.showMessage(it)
                }.collect{
                    if (it.isSuccess() == 1){
                        // A non-empty list shows the RecyclerView and the send button and hides
                        // the "no" view. A null or empty list does the opposite, so nothing can be
                        // sent.
                        if (it.data != null && !it.data!!.isEmpty()){
                            no.visibility = View.GONE
                            rc.visibility = View.VISIBLE
                            sendAsk.visibility = View.VISIBLE
                            rc.layoutManager =
                                LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
                            // A new adapter is built for each successful load, and it replaces the
                            // one the send button reads.
                            adapter = CardAdapter(R.layout.item_card, it.data!!)
                            rc.adapter = adapter
                            adapter?.setOnItemClickListener { adapter, view, i ->
                                if (ClickUtil.shake() && this@CardDialogFragment.adapter != null) {
                                    if (this@CardDialogFragment.adapter!!.data[i].isShow) {
                                        for (j in this@CardDialogFragment.adapter!!.data.indices) {
                                            this@CardDialogFragment.adapter!!.data[j].isShow = false
                                        }
                                    } else {
                                        for (j in this@CardDialogFragment.adapter!!.data.indices) {
                                            this@CardDialogFragment.adapter!!.data[j].isShow = false
                                        }
                                        this@CardDialogFragment.adapter!!.data[i].isShow = true
                                    }
                                    // A full refresh is used because up to two rows change at
                                    // once: the old selection and the new one.
                                    this@CardDialogFragment.adapter?.notifyDataSetChanged()
                                }
                            }
                        }else{
                            no.visibility = View.VISIBLE
                            rc.visibility = View.GONE
                            sendAsk.visibility = View.GONE
                        }
                    }
                }
        }

        return view
    }

}
