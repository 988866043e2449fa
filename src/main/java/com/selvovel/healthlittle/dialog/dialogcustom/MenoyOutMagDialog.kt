/*
 * Lets the user switch the withdrawal method between the card row (1) and the wx row (4) and sends
 * the change to the server. The call order is builder() first, then setPositiveButton and show;
 * those methods and dismiss use dialog and mSureButton through !!. Row taps change payment_method
 * in place. payment_method_old keeps the value from construction, and submit compares against it.
 * Submit posts only a changed, selected method. On code 1 it updates UserManager.user, calls the
 * caller's listener and closes the dialog.
 */
package com.selvovel.healthlittle.dialog.dialogcustom

import android.app.Dialog
import android.content.Context
import android.view.Display
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.lifecycle.LifecycleOwner

import com.selvovel.healthlittle.dialog.utils.DialogUtils
import com.selvovel.healthlittle.R
import com.selvovel.healthlittle.app.Api
import com.selvovel.healthlittle.dialog.apploading.Loading
import com.selvovel.healthlittle.dialog.utils.ToastUtil
import com.selvovel.healthlittle.entity.BaseEntity
import com.selvovel.healthlittle.ui.my.out.BankCardActivity
import com.selvovel.healthlittle.app.config.UserManager
import com.selvovel.healthlittle.utils.ArmsUtils
import com.rxjava.rxlife.RxLife

import rxhttp.RxHttp

/**
 * mContext must also be a LifecycleOwner, because setPositiveButton casts it to one for RxLife.
 */
class MenoyOutMagDialog(private val mContext: Context, private val cardInfo: String, private var payment_method: Int) {
    protected var dialog: Dialog? = null
    private var mCancleButton: RelativeLayout? = null
    private var mBackgroundLayout: RelativeLayout? = null
    private var mSureButton: TextView? = null
    private val mDisplay: Display
    private var rl_add:RelativeLayout?=null
    private var card_right_show:ImageView?=null
    private var wx_right_show:ImageView?=null
    private var rl_wx_right_show:RelativeLayout?=null
    private var tv_bank:TextView?=null
    private var rl_card_right_show:RelativeLayout?=null
    /**
     * This snapshot is taken once at construction, before any row tap, so submit compares against
     * the method in force when the dialog opened.
     */
    private val payment_method_old = payment_method


    init {
        mDisplay=(mContext.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay
    }


    fun builder(): MenoyOutMagDialog {
        // 获取Dialog布局
        val view = LayoutInflater.from(mContext)
            .inflate(R.layout.dialog_me_menoy_out, null)

        // 获取自定义Dialog布局中的控件
        mBackgroundLayout = view.findViewById<View>(R.id.ll_background) as RelativeLayout?
        mSureButton = view.findViewById<View>(R.id.submit) as TextView?
        mCancleButton = view.findViewById<View>(R.id.cancel) as RelativeLayout?
        rl_add = view.findViewById<View>(R.id.rl_add) as RelativeLayout?
        card_right_show = view.findViewById<View>(R.id.card_right_show) as ImageView?
        wx_right_show = view.findViewById<View>(R.id.wx_right_show) as ImageView?
        rl_wx_right_show = view.findViewById<View>(R.id.rl_wx_right_show) as RelativeLayout?
        rl_card_right_show = view.findViewById<View>(R.id.rl_card_right_show) as RelativeLayout?
        tv_bank = view.findViewById<View>(R.id.tv_bank) as TextView?



        if (payment_method==1){
            // With payment_method 1 the card row gets setlor_pre; any other value, including -1,
            // marks the wx row instead.
            card_right_show?.setBackgroundResource(R.mipmap.setlor_pre)
            wx_right_show?.setBackgroundResource(R.mipmap.setlor_nor)
        }else{
            card_right_show?.setBackgroundResource(R.mipmap.setlor_nor)
            wx_right_show?.setBackgroundResource(R.mipmap.setlor_pre)
        }




        rl_card_right_show?.setOnClickListener {
            // Tapping the row already selected returns early and changes nothing.
            if (payment_method==1)return@setOnClickListener
            payment_method=1
            card_right_show?.setBackgroundResource(R.mipmap.setlor_pre)
            wx_right_show?.setBackgroundResource(R.mipmap.setlor_nor)
        }

        rl_wx_right_show?.setOnClickListener {
            if (payment_method==4)return@setOnClickListener
            payment_method=4
            card_right_show?.setBackgroundResource(R.mipmap.setlor_nor)
            wx_right_show?.setBackgroundResource(R.mipmap.setlor_pre)
        }




        // This is a literal match on the placeholder text. Only then does rl_add open
        // BankCardActivity, and the card row is hidden, which leaves only the wx row to pick.
        if (cardInfo=="添加提现银行卡"){
            rl_add?.setOnClickListener {
                if (cardInfo=="添加提现银行卡"){
                    //添加银行卡
                    ArmsUtils.startActivity(BankCardActivity::class.java)
                    // The dialog closes right after the bank-card screen is started.
                    dismiss()
                }
            }
            rl_card_right_show?.visibility=View.GONE
        }

        // tv_bank shows cardInfo in both cases, whether it is a card description or the
        // placeholder.
        tv_bank?.text = cardInfo
        // 定义Dialog布局和参数
        dialog =
            Dialog(mContext, R.style.Common_AlertDialogStyle)
        dialog!!.setContentView(view)

        // 调整dialog宽度
        DialogUtils.setWinWidth(dialog, 80)



        // Back presses and outside taps cannot close the dialog; it closes only through cancel
        // (wired in show), a successful submit or dismiss().
        dialog!!.setCancelable(false)
        dialog!!.setCanceledOnTouchOutside(false)
        return this
    }



    fun setPositiveButton(
        listener: View.OnClickListener
    ): MenoyOutMagDialog {
        // The caller's listener runs only after the server returns code 1, not on the tap itself.
        mSureButton!!.setOnClickListener { v ->
            if (payment_method==-1){
                // -1 means no method is selected; the request is blocked.
                ToastUtil.toastCenterMessage("请选择提现方式")
                return@setOnClickListener
            }
            // For example, if the dialog opens with 1 and the user taps wx and then card again,
            // the value is back to 1 and submit is rejected.
            if (payment_method_old==payment_method){
                ToastUtil.toastCenterMessage("提现方式没有改变不能更换")
                return@setOnClickListener
            }

            // The chosen method is sent as a string form field named payment_method.
            RxHttp.postEncryptForm(Api.BRACH_CHAGE).add("payment_method",payment_method.toString())
                .toObservable(
                    BaseEntity::class.java
                )
                .doOnSubscribe {
                    // The loading overlay is shown on subscribe and hidden in doFinally, so it
                    // covers both success and failure.
                    Loading.showLoad()
                }.doFinally {
                    Loading.hideLoad()
                }
                .to(RxLife.toMain(mContext as LifecycleOwner))
                .subscribe({
                    it?.apply {
                        if (code==1){
                            // The cached user is updated before the listener runs, so the listener
                            // already sees the new method.
                            UserManager.user.payment_method=payment_method
                            listener.onClick(v)
                            dialog?.dismiss()
                            ToastUtil.toastCenterMessage(msg)
                        }else{
                            ToastUtil.toastCenterMessage(msg)
                        }
                    }
                }, {
                })
        }
        return this
    }


    fun show() {
        // The cancel button gets its listener here, so it only works once the dialog is opened
        // through show().
        mCancleButton!!.setOnClickListener { dialog!!.dismiss() }
        dialog!!.show()
    }


    fun dismiss(){
        // Throws if builder() has not been called, because dialog is still null.
        dialog!!.dismiss()
    }
}
