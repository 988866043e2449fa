/*
 * Shows a doctor's patient invitation screen with two tabs. The phone tab sends an SMS invite to a
 * typed number, and the other tab shows the doctor's card with a QR code that can be saved as an
 * image. onCreate wires one shared click listener and starts two encrypted POST requests.
 * getZXingCode fills the card and stores qrcodeEntity, while patientYq fills the invite texts and
 * adds a clickable tail that opens QrcodeDialog. tabIndex, set by the tab buttons, decides what
 * the send button does, and the click span reads qrcodeEntity, so it does nothing until the card
 * request succeeds.
 */
package com.selvovel.healthlittle.ui.management.tab

import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.lifecycle.rxLifeScope
import com.gyf.immersionbar.ImmersionBar
import com.selvovel.healthlittle.R
import com.selvovel.healthlittle.base.BaseActivity
import com.selvovel.healthlittle.entity.QrcodeEntity
import utils.ImageLoader
import utils.ImageSaver
import utils.ResponseUtils
import utils.StringUtils
import widget.LoadingDialog
import widget.ToastUtils
import rxhttp.toParser
import api.Api
import api.ResultCode
import rxhttp.RxHttp
import error.ErrorHandler
import dialog.QrcodeDialog

class PatientInvitationActivity : BaseActivity() ,View.OnClickListener {
    //0 手机 1 微信
    private var tabIndex = 0
    /**
     * Set only after a successful card request and stays null otherwise, so PatientYqClickSpan
     * ignores taps until then.
     */
    var qrcodeEntity: QrcodeEntity? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_patient_invitation)
        // Dark status bar icons on a white status bar; fitsSystemWindows keeps the layout from
        // drawing under it.
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f)
            .fitsSystemWindows(true).statusBarColor(R.color.white).init()
        findViewById<TextView>(R.id.head).text="患者邀请"
        findViewById<RelativeLayout>(R.id.rl_finish).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.ll_phone).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.ll_wx).setOnClickListener(this)
        findViewById<TextView>(R.id.send).setOnClickListener(this)
        // Both requests start at once and run independently; neither waits for the other to
        // finish.
        getZXingCode()
        patientYq()
    }

    /**
     * Loads the doctor's card (name, avatar, QR image and optional title, work unit, order and
     * desc) and keeps the whole response for the QR dialog.
     */
    fun getZXingCode(){
        // Runs in the activity's lifecycle scope; the second lambda passes failures to
        // ErrorHandler, the third shows the loading dialog before the request, and the fourth
        // dismisses it once the request ends either way.
        rxLifeScope.launch({
            val entity = RxHttp.postEncryptForm(Api.APP_DOCTOR_CARD)
                .toParser(QrcodeEntityToken())
                .await()
            // Views are filled only on a success status; any other status leaves the layout
            // defaults and qrcodeEntity unchanged.
            if (ResponseUtils.getResultStatus(entity) == ResultCode.ResultStatus.SUCCESS()) {
                qrcodeEntity = entity
                findViewById<TextView>(R.id.tv_name).text = entity.data.name + ""
                ImageLoader.loadImage(this@PatientInvitationActivity, entity.data.headimgurl, findViewById<ImageView>(R.id.iv_img), true)
                // Optional fields replace layout text only when non-empty, so blank values keep
                // whatever the layout already shows.
                if (!StringUtils.isEmpty(entity.data.card)) ImageLoader.loadImage(this@PatientInvitationActivity, entity.data.card, findViewById<ImageView>(R.id.iv_zxing), false)
                if (!StringUtils.isEmpty(entity.data.title)) findViewById<TextView>(R.id.tv_position).text = entity.data.title
                if (!StringUtils.isEmpty(entity.data.work_unit)) findViewById<TextView>(R.id.tv_work_unit).text = entity.data.work_unit
                if (!StringUtils.isEmpty(entity.data.order)) findViewById<TextView>(R.id.dcor_num).text = entity.data.order
                if (!StringUtils.isEmpty(entity.data.desc)) findViewById<TextView>(R.id.dcor_tips).text = entity.data.desc
            }
        }, {
            ErrorHandler.handleError(this@PatientInvitationActivity,it)
        }, {
            LoadingDialog.show(this@PatientInvitationActivity, "请求中...")
        }, {
            LoadingDialog.dismiss()
        })
    }


    /**
     * Single listener for back, send and both tab buttons, dispatched by view id.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.rl_finish -> finish()
            R.id.send -> {
                // Phone tab: validation runs before sending; an empty number and a malformed
                // number each get their own toast and no request is made.
                if (tabIndex == 0){
                    val phoneStr = findViewById<EditText>(R.id.et_phone).text.toString().trim()
                    if (!StringUtils.isEmpty(phoneStr)) {
                        if (StringUtils.isMobileNo(phoneStr)){
                            patientSms(phoneStr)
                        }else{
                            ToastUtils.show(this, "手机号格式错误", null) }
                    } else {
                        ToastUtils.show(this, "手机号不能为空", null)
                    }
                }else{
                    // Other tab: snapshots the save_al card view through its drawing cache, hands
                    // the bitmap to ImageSaver, then frees the cache; a null bitmap means nothing
                    // could be captured, so only a toast is shown.
                    findViewById<RelativeLayout>(R.id.save_al).isDrawingCacheEnabled = true
                    findViewById<RelativeLayout>(R.id.save_al).buildDrawingCache()
                    val bitmap = findViewById<RelativeLayout>(R.id.save_al).drawingCache
                    if (null != bitmap) {
                        ImageSaver.saveImage(0, bitmap)
                        findViewById<RelativeLayout>(R.id.save_al).destroyDrawingCache()
                    } else {
                        ToastUtils.showShort(this@PatientInvitationActivity, "获取失败")
                    }
                }
            }
            // The two tab branches mirror each other: each sets tabIndex, shows its own layout,
            // hides the other, and swaps backgrounds, icons and text colours so the chosen tab is
            // drawn blue with white text.
            R.id.ll_phone -> {
                tabIndex = 0
                findViewById<LinearLayout>(R.id.ll_phone_layout).visibility = View.VISIBLE
                findViewById<LinearLayout>(R.id.ll_wx_layout).visibility = View.GONE
                findViewById<LinearLayout>(R.id.ll_phone).background = getResources().getDrawable(R.drawable.shape_btn_blue_bg1)
                findViewById<LinearLayout>(R.id.ll_wx).background = getResources().getDrawable(R.drawable.shape_btn_white)
                findViewById<ImageView>(R.id.im_phone).setImageResource(R.mipmap.dcor_phone_a)
                findViewById<ImageView>(R.id.im_wx).setImageResource(R.mipmap.dcor_dh)
                findViewById<TextView>(R.id.tv_phone).setTextColor(getResources().getColor(R.color.white))
                findViewById<TextView>(R.id.tv_wx).setTextColor(getResources().getColor(R.color.record_blue))
            }
            R.id.ll_wx -> {
                tabIndex = 1
                findViewById<LinearLayout>(R.id.ll_phone_layout).visibility = View.GONE
                findViewById<LinearLayout>(R.id.ll_wx_layout).visibility = View.VISIBLE
                findViewById<LinearLayout>(R.id.ll_phone).background = getResources().getDrawable(R.drawable.shape_btn_white)
                findViewById<LinearLayout>(R.id.ll_wx).background = getResources().getDrawable(R.drawable.shape_btn_blue_bg1)
                findViewById<ImageView>(R.id.im_phone).setImageResource(R.mipmap.dcor_phone)
                findViewById<ImageView>(R.id.im_wx).setImageResource(R.mipmap.dcor_dh_a)
                findViewById<TextView>(R.id.tv_phone).setTextColor(getResources().getColor(R.color.record_blue))
                findViewById<TextView>(R.id.tv_wx).setTextColor(getResources().getColor(R.color.white))
            }
        }
    }


    /**
     * Sends the SMS invite for an already trimmed and validated number; BaseEntityToken is enough
     * because only the status is read.
     */
    fun patientSms(mobile:String){
        rxLifeScope.launch({
            val entity = RxHttp.postEncryptForm(Api.SEND_PATIENT_SMS_URL)
                .add("mobile", mobile)
                .toParser(BaseEntityToken())
                .await()
            if (ResponseUtils.getResultStatus(entity) == ResultCode.ResultStatus.SUCCESS()) {
                // On success the number field is emptied; any other status keeps the typed number
                // in place.
                findViewById<EditText>(R.id.et_phone).setText("")
                ToastUtils.show(this@PatientInvitationActivity, "邀请成功", null)
            }
        }, {
            ErrorHandler.handleError(this@PatientInvitationActivity,it)
        }, {
            LoadingDialog.show(this@PatientInvitationActivity, "请求中...")
        }, {
            LoadingDialog.dismiss()
        })
    }


    /**
     * Loads the invite texts: sms goes to phone_msg, and desc becomes the second tab's message
     * with a clickable tail.
     */
    fun patientYq(){
        rxLifeScope.launch({
            val entity = RxHttp.postEncryptForm(Api.APP_DOCTOR_PATIEN)
                .toParser(PatientYqEntityToken())
                .await()
            if (ResponseUtils.getResultStatus(entity) == ResultCode.ResultStatus.SUCCESS()) {
                // data may be null even on success, in which case both message views keep their
                // layout text.
                if (entity.data != null){
                    findViewById<TextView>(R.id.phone_msg).text = entity.data.sms + ""
                    val wxMsgSpan = SpannableStringBuilder()
                    val desc = entity.data.desc + ""
                    if (!StringUtils.isEmpty(desc)){
                        // The appended suffix is 8 characters, so the last 8 become the link; e.g.
                        // a 20-char desc gives str1 length 28, a grey span over 0..20 and a
                        // clickable blue span over 20..28.
                        val str1 = desc + "查看生成后的图片"
                        wxMsgSpan.append(str1)
                        wxMsgSpan.setSpan(PatientYqClickSpan(this@PatientInvitationActivity),str1.length -8,str1.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                        findViewById<TextView>(R.id.wx_msg).text = wxMsgSpan
                        wxMsgSpan.setSpan(ForegroundColorSpan(Color.parseColor("#666666")),0,str1.length -8,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                        wxMsgSpan.setSpan(ForegroundColorSpan(Color.parseColor("#2684FF")),str1.length -8,str1.length,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                        // LinkMovementMethod is what lets the ClickableSpan receive taps; without
                        // it the tail would only be coloured.
                        findViewById<TextView>(R.id.wx_msg).movementMethod = LinkMovementMethod.getInstance()
                        findViewById<TextView>(R.id.wx_msg).text = wxMsgSpan
                    }
                }
            }
        }, {
            ErrorHandler.handleError(this@PatientInvitationActivity,it)
        }, {
            LoadingDialog.show(this@PatientInvitationActivity, "请求中...")
        }, {
            LoadingDialog.dismiss()
        })
    }


    /**
     * Opens QrcodeDialog with the stored card response; taps before the card request has succeeded
     * do nothing.
     */
    class PatientYqClickSpan(private val activity: PatientInvitationActivity) : ClickableSpan() {
        override fun onClick(widget: View) {
            if (activity.qrcodeEntity != null) {
                // Done before showing the dialog so the tapped link is not left tinted by the
                // TextView's highlight colour.
                activity.clearHighlight(widget)
                QrcodeDialog(activity.qrcodeEntity!!).show(activity.supportFragmentManager, "")
            }
        }
    }
    /**
     * Makes a TextView's tap highlight transparent; any other kind of view is left untouched.
     */
    fun clearHighlight(view: View) {
        if (view is TextView) {
            view.highlightColor = resources.getColor(android.R.color.transparent)
        }
    }
}
