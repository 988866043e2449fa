/*
 * Shows a confirmation dialog for switching a schedule on or off. builder inflates the layout,
 * sets the confirm text from schedulesStatus and wires both buttons. It then at once starts a
 * request that fills three text views with the schedule's details. Confirming posts the update; on
 * code 1 the server's message is shown, and once that tip's callback runs, the caller's callback
 * fires and this dialog closes. Both requests show the shared loading dialog while running and
 * deliver results on the main thread bound to the context's lifecycle, so the context must be a
 * LifecycleOwner.
 */
package com.selvovel.healthlittle.dialog.dialogcustom

import android.app.Dialog
import android.content.Context
import android.view.Display
import android.view.Gravity
import android.view.LayoutInflater
import android.view.WindowManager
import androidx.lifecycle.LifecycleOwner
import com.selvovel.healthlittle.R
import com.selvovel.healthlittle.app.Api
import com.selvovel.healthlittle.databinding.DialogCheckTreatmentBinding
import com.selvovel.healthlittle.dialog.apploading.Loading
import com.selvovel.healthlittle.dialog.msg.MsgTips
import com.selvovel.healthlittle.dialog.utils.DialogUtils
import com.selvovel.healthlittle.dialog.utils.ToastUtil
import com.selvovel.healthlittle.entity.CheckTreatmentEntity
import com.selvovel.healthlittle.entity.DataStrEntity
import com.selvovel.healthlittle.interfaces.TipCallBack
import com.selvovel.healthlittle.utils.ClickUtil
import com.selvovel.healthlittle.utils.NetworkUtil
import com.rxjava.rxlife.RxLife
import rxhttp.RxHttp

//确认打开或关闭档期的弹框
class CheckTreatmentDialog
{
     private var dialog: Dialog? = null
     private var mDisplay: Display? = null
     private lateinit var mContext: Context
     // Assigned only inside builder; reading it before builder runs throws, because it is
     // lateinit.
     lateinit var binding: DialogCheckTreatmentBinding

     fun builder(mContext: Context, cos_id:String, schedulesStatus: Int, fsjg: String, callBack: TipCallBack): CheckTreatmentDialog {
          this.mContext = mContext
          val windowManager = mContext.getSystemService(Context.WINDOW_SERVICE) as WindowManager
          mDisplay = windowManager.defaultDisplay
          val view = LayoutInflater.from(mContext).inflate(R.layout.dialog_check_treatment, null)
          binding = DialogCheckTreatmentBinding.bind(view)
          dialog = Dialog(mContext, R.style.Common_AlertDialogStyle)
          dialog!!.setContentView(binding.root)
          dialog?.setCancelable(false)
          dialog?.setCanceledOnTouchOutside(false)
          DialogUtils.setWinWidth(dialog, Gravity.CENTER)
          //显示文字
          if (schedulesStatus == 1){
               // schedulesStatus 1 picks the open text; any other value, such as 0 or 2, picks the
               // close text.
               binding.off.text = "确认打开档期"
          }else{
               binding.off.text = "确认关闭档期"
          }
          binding.cancle.setOnClickListener {
               // When ClickUtil.fast() returns false the tap is ignored. Otherwise cancel only
               // closes the dialog and sends no request.
               if (!ClickUtil.fast())
               {
                    return@setOnClickListener
               }
               dismiss()
          }
          binding.off.setOnClickListener {
               if (!ClickUtil.fast())
               {
                    return@setOnClickListener
               }
               // updateStatus is sent as "1" when schedulesStatus is 1 and as "2" for every other
               // value, so status 0 also sends "2". On a non-1 code or an error the dialog stays
               // open, and the server message or network error is shown instead.
               RxHttp.postEncryptForm(Api.updateCoSchedule)
                       .add("fsjg", fsjg)
                       .add("cos_id", cos_id)
                       .add("updateStatus", (if (schedulesStatus == 1)1 else 2).toString())
                       .toObservable(DataStrEntity::class.java)
                       .doOnSubscribe {
                            //开启
                            Loading.showLoad()
                       }.doFinally {
                            //隐藏
                            Loading.hideLoad()
                       }
                       .to(RxLife.toMain(mContext as LifecycleOwner))
                       .subscribe({ entity ->
                            if (entity?.code==1){
                                 // Closing waits for the tip's callback, so onEnd and the
                                 // dismissal happen only after the user acts on the tip.
                                 MsgTips.showNormalTip(entity.data) {
                                      callBack.onEnd()
                                      dismiss()
                                 }
                            }else{
                                 ToastUtil.toastCenterMessage(entity?.msg)
                            }
                       }, {
                            error->
                            NetworkUtil.showMessage(error)
                       })
          }
          // The details request starts as builder returns, before show is called, so the loading
          // dialog can appear before this dialog does.
          getData(cos_id, fsjg)
          return this
     }

     fun show() {
          dialog?.show()
     }

     fun dismiss() {
          dialog?.dismiss()
     }

     private fun getData(cos_id:String, fsjg: String){
          RxHttp.postEncryptForm(Api.coScheduleInfo)
                       .add("fsjg", fsjg)
                       .add("cos_id", cos_id)
                       .toObservable(CheckTreatmentEntity::class.java)
                       .doOnSubscribe {
                            //开启
                            Loading.showLoad()
                       }.doFinally {
                            //隐藏
                            Loading.hideLoad()
                       }
                       .to(RxLife.toMain(mContext as LifecycleOwner))
                       .subscribe({ entity ->
                            if (entity?.code==1){
                                 // The text views are written only when code is 1 and data is
                                 // non-null; otherwise they keep their layout text.
                                 if (entity.data!=null){
                                      binding.tv1.text = entity.data.service_title
                                      binding.tv2.text = entity.data.start_time
                                      binding.tv3.text = entity.data.end_time
                                 }

                            }else{
                                 ToastUtil.toastCenterMessage(entity?.msg)
                            }
                       }, {
                            error->
                            NetworkUtil.showMessage(error)
                       })
     }

}
