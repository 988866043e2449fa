/*
 * Lets the user type a text and post it to patients picked in ContactActivity. Tapping rl_msg
 * opens ContactActivity for a result, and onActivityResult stores the returned id and unionid in
 * patientId and unionId and shows the picked count. Tapping send reads those fields, so a
 * selection must come back before a send can go out. The send check is local, and the request then
 * runs in rxLifeScope with a loading dialog around it. A success code shows a toast and closes the
 * screen.
 */
package com.selvovel.healthlittle.ui.management.tab

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.lifecycle.rxLifeScope

import api.Api
import api.ResultCode
import com.gyf.immersionbar.ImmersionBar
import com.selvovel.healthlittle.R
import com.selvovel.healthlittle.base.BaseActivity
import com.selvovel.healthlittle.entity.BaseEntity
import com.selvovel.healthlittle.ui.management.fenzu.ContactActivity
import dialog.LoadingDialog
import dialog.ToastUtils
import exception.ErrorHandler
import rxhttp.toParser
import rxhttp.wrapper.param.RxHttp
import rxhttp.wrapper.parse.SimpleParser
import utils.KeyboardUtils
import utils.ResponseUtils
import utils.StringUtils

class GroupAssistantActivity:BaseActivity(), View.OnClickListener {

    /**
     * Both fields are written only by onActivityResult. patientId stays null until a selection
     * returns, and send refuses to post while it is empty.
     */
    private var patientId: String? = null
    private var unionId: String? = null

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The fields are read only when the result code is 1, data is present and the request code
        // is 1, which is the rl_msg launch. Any other combination leaves the stored selection
        // unchanged.
        if(resultCode == 1 && data != null){
            if(requestCode == 1){
                patientId = data.getStringExtra("id")
                unionId = data.getStringExtra("unionid")
                // A missing "k" extra defaults to 0. For example, k = 3 makes the label read "3人".
                val k = data.getIntExtra("k",0)
                findViewById<TextView>(R.id.tv_msg_num).text = k.toString()+"人"
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_group_assistant_layout)
        ImmersionBar.with(this)
            .statusBarDarkFont(true, 0.2f)
            .fitsSystemWindows(true)
            .statusBarColor(R.color.white)
            .init()
        findViewById<TextView>(R.id.head).text = "群发助手"
        // All clickable views share this activity as their listener, and onClick dispatches on the
        // view id.
        findViewById<RelativeLayout>(R.id.rl_finish).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.ll_phone).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.ll_wx).setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.rl_msg).setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.rl_scal).setOnClickListener(this)
        findViewById<TextView>(R.id.send).setOnClickListener(this)
    }

    override fun onClick(v: View) {
        when(v.id){
            R.id.rl_finish->{
                this.finish()
            }
            R.id.ll_phone->{
                // Shows the phone layout and hides the wx layout, then swaps backgrounds, icons
                // and text colours so ll_phone looks selected and ll_wx looks unselected.
                findViewById<LinearLayout>(R.id.ll_phone_layout).visibility = View.VISIBLE
                findViewById<LinearLayout>(R.id.ll_wx_layout).visibility = View.GONE
                findViewById<LinearLayout>(R.id.ll_phone).background = resources.getDrawable(R.drawable.blue_red_bg)
                findViewById<LinearLayout>(R.id.ll_wx).background = resources.getDrawable(R.drawable.fanban_two_tab_background_white)
                findViewById<ImageView>(R.id.im_phone).setImageResource(R.mipmap.zs_one_phone_white_icon)
                findViewById<ImageView>(R.id.im_wx).setImageResource(R.mipmap.gnzx_gz_messge_icon)
                findViewById<TextView>(R.id.tv_phone).setTextColor(resources.getColor(R.color.white))
                findViewById<TextView>(R.id.tv_wx).setTextColor(resources.getColor(R.color.blue_btn))
            }
            R.id.ll_wx->{
                ToastUtils.show(this, "功能暂未开放", null)
            }
            R.id.rl_msg->{
                // Both picker entries send the same title. They differ in the "type" extra (2 vs
                // 3) and the request code (1 vs 2), and only request code 1 is read back in
                // onActivityResult.
                val intent = Intent(this, ContactActivity::class.java)
                intent.putExtra("title", "选择患者")
                intent.putExtra("type", 2)
                startActivityForResult(intent, 1)
            }
            R.id.rl_scal->{
                val intent1 = Intent(this, ContactActivity::class.java)
                intent1.putExtra("title", "选择患者")
                intent1.putExtra("type", 3)
                startActivityForResult(intent1, 2)
            }
            R.id.send->{
                // The trim drops every leading and trailing character with a code at or below a
                // space, so input of only whitespace becomes empty and is rejected.
                val msg = findViewById<EditText>(R.id.et_msg).text.toString().trim { it <= ' ' }
                if(StringUtils.isEmpty(msg)){
                    ToastUtils.show(this,"医嘱提醒不能为空", null)
                    return
                }
                // This runs after the message check, so an empty message is reported before a
                // missing patient.
                if(StringUtils.isEmpty(patientId)){
                    ToastUtils.show(this,"请选择发送患",null)
                    return
                }
                // launch takes four lambdas: the request, an error handler, a start action and a
                // final action. The loading dialog therefore opens before the request and is
                // dismissed after it succeeds or fails.
                rxLifeScope.launch({
                    // unionId is not checked and is added as returned by the picker.
                    val params = RxHttp.postEncryptForm(Api.APP_GROUP_SEND)
                        .add("id", patientId)
                        .add("unionid", unionId)
                        .add("text", msg)
                    val result = params.toParser(
                        object : SimpleParser<BaseEntity>() {}
                    )
                    val baseEntityResult = result.await()
                    // Only a success code acts here: the toast callback hides the keyboard and
                    // then closes the activity.
                    if (ResponseUtils.getCode(baseEntityResult) == ResultCode.successCode()) {
                        val activity = this@GroupAssistantActivity
                        ToastUtils.show(activity, "发送成功") {
                            // A failure to hide the keyboard is swallowed, so finish() still runs.
                            try {
                                KeyboardUtils.hideKeyboard(activity.findViewById<EditText>(R.id.et_msg))
                            } catch (e: Exception) {
                            }
                            activity.finish()
                        }
                    }
                }, {
                    // Exceptions from the request or the parsing are passed to ErrorHandler with
                    // this activity.
                    ErrorHandler.handle(
                        this,
                        it
                    )
                }, {
                    LoadingDialog.show(
                        this,
                        "请求中..."
                    )
                }, {
                    LoadingDialog.dismiss()
                })
            }
        }
    }

}
