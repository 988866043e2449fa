/*
 * Shows the detail of one service record: it reads a record id and a url from the launching intent
 * and posts the id to the order-detail endpoint. It then fills the text views from the response
 * and hides the start or end rows when those times are empty. It turns the numeric status into a
 * label and sets up the action button. The loaded entity is kept so that a later click on that
 * button can open either the chat history (id and url passed on) or a group chat built from the
 * record's chat_id.
 */
package com.selvovel.healthlittle.ui.home.service.record.old

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.lifecycle.rxLifeScope

import com.gyf.immersionbar.ImmersionBar
import com.selvovel.healthlittle.R
import com.selvovel.healthlittle.base.BaseActivity
import com.selvovel.healthlittle.entity.OrderDetialEntity
import com.selvovel.healthlittle.ui.conversation.chat.GroupChatActivity
import com.selvovel.healthlittle.ui.conversation.chat.historyinfo.ChatHistoryActivity
import com.selvovel.healthlittle.ui.conversation.chat.modules.chat.base.ChatInfo

import widget.LoadingDialog
import widget.ToastUtils
import util.ResponseUtils
import util.StringUtils
import request.toParser
import api.Api
import api.ResultCode
import http.HttpClient
import net.handlerError
import parser.TypeParser

class JiluActivity:BaseActivity(), View.OnClickListener {
    /**
     * Taken from the "id" extra; it is sent as the request parameter and also passed on to the
     * chat history screen.
     */
    var recordId:String?=null
    /**
     * Taken from the "url" extra; it plays no part in the request and is only passed on to
     * ChatHistoryActivity.
     */
    var url:String?=null
    /**
     * Stays null until a successful response with data arrives, so the chat branch of onClick does
     * nothing before then.
     */
    var entity:OrderDetialEntity?=null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.jilu_layout)
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).fitsSystemWindows(
            true
        ).statusBarColor(R.color.white).init()
        findViewById<TextView>(R.id.head).text="记录详情"
        findViewById<RelativeLayout>(R.id.rl_finish).visibility=View.VISIBLE
        // The back area and the action button share this activity's onClick, which tells them
        // apart by view id.
        findViewById<RelativeLayout>(R.id.rl_finish).setOnClickListener(this)
        findViewById<TextView>(R.id.bt_tim).setOnClickListener(this)

        recordId=intent.getStringExtra("id")
        url=intent.getStringExtra("url")

        // The first lambda runs the request, the second handles any thrown error, the third shows
        // the loading dialog at start and the fourth dismisses it at the end.
        rxLifeScope.launch({
            val api = HttpClient.postEncryptForm(Api.APP_ORDER_DETAIL).add("id", recordId)
            val apiResult = api.toParser(object : TypeParser<OrderDetialEntity>() {}).await()
            // When the code is not the success code nothing is shown; the toast below covers only
            // a success code with no data.
            if (ResponseUtils.getCode(apiResult) == ResultCode.successCode()) {
                if (apiResult.data!=null){
                    entity = apiResult
                    // Appending an empty string turns each field into text before it is assigned.
                    findViewById<TextView>(R.id.tv_usr).text=entity!!.data.nickname + ""
                    findViewById<TextView>(R.id.tv_server).text=entity!!.data.name + ""
                    findViewById<TextView>(R.id.tv_order).text=entity!!.data.ordernumber + ""
                    findViewById<TextView>(R.id.jilu_time).text=entity!!.data.create_time + ""
                    findViewById<TextView>(R.id.jilu_money).text=entity!!.data.money + ""
                    findViewById<TextView>(R.id.order_time).text=entity!!.data.duration + ""
                    // When the start or end time is empty, the whole row is hidden instead of
                    // being shown blank.
                    if (!StringUtils.isEmpty(entity!!.data.begin_time)){
                        findViewById<TextView>(R.id.jilu_start_time).text=entity!!.data.begin_time
                    }else{
                        findViewById<android.widget.LinearLayout>(R.id.start).visibility=View.GONE
                    }
                    if (!StringUtils.isEmpty(entity!!.data.end_time)){
                        findViewById<TextView>(R.id.jilu_over_time).text=entity!!.data.end_time
                    }else{
                        findViewById<android.widget.LinearLayout>(R.id.end).visibility=View.GONE
                    }
                    //0:未开始，1：进行中，2：已结束, 3已取消, 4已退款
                    when(entity!!.data.status){
                        0->{
                            findViewById<TextView>(R.id.back_time).text="待接诊"
                            findViewById<TextView>(R.id.bt_tim).visibility=View.VISIBLE
                        }
                        1->{
                            findViewById<TextView>(R.id.back_time).text="服务中"
                            findViewById<TextView>(R.id.bt_tim).visibility=View.VISIBLE
                        }
                        2->{
                            findViewById<TextView>(R.id.back_time).text="已结束"
                            // onClick compares against this exact text to choose the history
                            // screen over the live chat.
                            findViewById<TextView>(R.id.bt_tim).text="历史消息"
                            findViewById<TextView>(R.id.bt_tim).visibility=View.VISIBLE
                        }
                        3->{
                            findViewById<TextView>(R.id.back_time).text="已取消"
                            findViewById<TextView>(R.id.bt_tim).visibility=View.GONE
                        }
                        4->{
                            findViewById<TextView>(R.id.back_time).text="已退款"
                            findViewById<TextView>(R.id.bt_tim).visibility=View.GONE
                        }
                    }
                }else{
                    ToastUtils.show(apiResult.msg + "")
                }
            }
        }, {
            // Request and parsing failures go to the shared error handler, and the view stays
            // unfilled.
            handlerError(this, it)
        }, {
            LoadingDialog.show(this, "请求中...")
        }, {
            LoadingDialog.dismiss()
        })
    }

    override fun onClick(v: View) {
        when(v.id){
            R.id.rl_finish->{
                finish()
            }
            R.id.bt_tim->{
                val title=findViewById<TextView>(R.id.bt_tim)
                // The branch depends on the text shown, so it opens history only after a status 2
                // response has replaced the label.
                if (title.text.toString()=="历史消息"){
                    val chatIntent = Intent(this, ChatHistoryActivity::class.java)
                    chatIntent.putExtra("id",recordId)
                    chatIntent.putExtra("url",url)
                    startActivity(chatIntent)
                }else{
                    if (entity!=null){
                        // A missing or empty chat_id makes the click do nothing.
                        if (entity!!.data!=null&&!StringUtils.isEmpty(entity!!.data.chat_id)){
                            val info = ChatInfo()
                            // The record's chat_id becomes the sender id that GroupChatActivity
                            // receives; the doctor name is left empty.
                            info.senderId=entity!!.data.chat_id
                            //设置聊天会话名称
                            info.doctorName=""
                            val chatIntent = Intent(this, GroupChatActivity::class.java)
                            chatIntent.putExtra("chatInfo", info)
                            startActivity(chatIntent)
                        }
                    }

                }
            }
        }
    }

}
