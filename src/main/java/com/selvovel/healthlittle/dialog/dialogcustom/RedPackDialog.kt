/*
 * Shows a full-screen reward dialog that cannot be cancelled, with card artwork and text chosen by
 * the entry's active_type ("usage", "red_packet" or "custom"). builder inflates and binds the
 * layout, styles it through initLayout, and makes the open button post active_id and draw_id to
 * the draw endpoint. A reply with code 1 and a draw_id replaces mBean one second later, and
 * openCardBack then shows the back face with the amount. From there the again button either opens
 * ActivitiesInfoActivity and closes, or restyles and runs the two-stage Y-axis flip built by
 * setAnimators. builder must run before show, newBuilder or openCardBack, because binding is
 * lateinit and dialog stays null until then; the context must also be a LifecycleOwner, since the
 * open handler casts it.
 */
package com.selvovel.healthlittle.dialog.dialogcustom

import android.animation.Animator
import android.animation.ObjectAnimator
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.drawable.AnimationDrawable
import android.media.MediaPlayer
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.lifecycle.LifecycleOwner

import com.selvovel.healthlittle.R
import com.selvovel.healthlittle.app.Api
import com.selvovel.healthlittle.databinding.DialogRedPackBinding
import com.selvovel.healthlittle.datastore.OldTwoDataStore
import com.selvovel.healthlittle.dialog.utils.ToastUtil
import com.selvovel.healthlittle.entity.RedPackEntity
import com.selvovel.healthlittle.ui.home.activities.ActivitiesInfoActivity
import com.selvovel.healthlittle.utils.BackgroundTasks
import com.selvovel.healthlittle.utils.NetworkUtil
import com.selvovel.healthlittle.utils.StrUtil
import com.rxjava.rxlife.RxLife

import io.reactivex.rxjava3.functions.Consumer

import rxhttp.RxHttp

/**
 * Keeps the dialog, its views, and the animation and sound state that builder, openCardBack,
 * setAnimators and dismiss share, so one instance backs one dialog.
 */
class RedPackDialog(private val mContext: Context) {
    //定义属性
    private var dialog: Dialog? = null

    private var ll_background: RelativeLayout? = null
    /**
     * Its clickable flag is cleared while a draw request or a flip runs, and set again on request
     * failure and when animator1 ends.
     */
    internal var mFlContainer: RelativeLayout? = null
    private var mFlClose: RelativeLayout? = null
    private var mFlCardFront: RelativeLayout? = null
    private var mFlCardBack: RelativeLayout? = null

    /**
     * Frame animation taken from the open button's drawable; it is stopped and cleared by
     * openCardBack and dismiss, and stopped on request failure.
     */
    internal var animationDrawable: AnimationDrawable? = null

    private var mFlShow: LinearLayout? = null

    private var descOne: TextView? = null
    private var descTwo: TextView? = null
    private var descThree: TextView? = null
    private var descFour: TextView? = null
    private var descFive: TextView? = null

    /**
     * Created by openCardBack only when the stored sound switch reads 0; the again flip and
     * dismiss stop and release it.
     */
    private var mediaPlayer: MediaPlayer? = null
    /**
     * animator1 turns the back face from 0 to 90 degrees, and animator2 then turns it from -90 to
     * 0; each reference is cleared after its run.
     */
    private var animator1: ObjectAnimator? = null
    private var animator2: ObjectAnimator? = null
    /**
     * String form of active_type. A null bean gives "null", which matches no initLayout branch, so
     * the layout's own defaults stay.
     */
    private var currentType = ""

    lateinit var binding : DialogRedPackBinding

    /**
     * Starts as the bean given to builder and is replaced by the data of a successful draw reply.
     */
    internal var mBean: RedPackEntity.DataBean? = null

    /**
     * Returns this, so a caller can chain show() after it.
     */
    fun builder(bean: RedPackEntity.DataBean?): RedPackDialog {
        //初始化界面和控件
        val view = LayoutInflater.from(mContext).inflate(R.layout.dialog_red_pack, null)
        binding = DialogRedPackBinding.bind(view)
        mBean = bean
        currentType = bean?.active_type.toString()
        ll_background = view.findViewById(R.id.ll_background)
        mFlContainer = view.findViewById(R.id.container)
        mFlClose = view.findViewById(R.id.close)
        mFlCardFront = view.findViewById(R.id.font)
        mFlCardBack = view.findViewById(R.id.back)

        mFlShow = view.findViewById(R.id.top)
        descOne= view.findViewById( R.id.descOne)
        descTwo= view.findViewById(R.id.descTwo)
        descThree= view.findViewById(R.id.descThree)
        descFour= view.findViewById(R.id.descFour)
        descFive= view.findViewById( R.id.descFive)
        // Styling runs before the dialog exists, because it only touches the inflated views.
        initLayout(mBean,currentType)


        //设置布局

        dialog = Dialog(mContext, R.style.Common_AlertDialogStyle)
        dialog!!.setContentView(view)
        if (dialog?.window != null) {
            val dialogWindow = dialog!!.window!!
            val lp = dialogWindow.attributes
            // Both sizes are MATCH_PARENT, so the window fills the screen.
            lp.width = WindowManager.LayoutParams.MATCH_PARENT; // 宽度
            lp.height = WindowManager.LayoutParams.MATCH_PARENT; // 高度
            dialog?.window?.attributes = lp
        }
        // Back and outside taps cannot close it; only the close view, the again button's activity
        // path or dismiss() do.
        dialog?.setCancelable(false)
        dialog?.setCanceledOnTouchOutside(false)

        //设置监听器
        mFlClose?.setOnClickListener { dismiss() }
        //底部 点击拆开
        binding.open.setOnClickListener {
            // Marks the container non-clickable while the request is pending; only the error
            // handler restores it here.
            mFlContainer?.isClickable = false
            // Stops any animation left from an earlier tap. The cast below assumes the button's
            // drawable is an AnimationDrawable, as set by initLayout from open_anim or open_anim1.
            if (animationDrawable != null) {
                animationDrawable!!.stop()
            }
             animationDrawable= binding.open.getDrawable() as AnimationDrawable
            animationDrawable!!.start()
            //开奖接口
            RxHttp.postEncryptForm(Api.SEND_CODE_RED_DRAW).add("active_id", mBean?.active_id)
                .add("draw_id", mBean?.draw_id)
                .toObservable(RedPackEntity::class.java)
                .doOnSubscribe { }
                .to(RxLife.toMain(mContext as LifecycleOwner))
                .subscribe(Consumer { bean ->
                    bean?.apply {
                        // Code 1 means success. Any other code only shows the server's msg as a
                        // centered toast, and the animation and cleared clickable flag are left as
                        // they are.
                        when (code) {
                            1 -> {
                                // A successful reply without a draw_id is ignored, so no reveal
                                // happens.
                                if (StrUtil.isEmpty(data.draw_id)) return@apply
                                // The reveal is posted 1000 ms later, so the opening frames play
                                // for about a second before openCardBack swaps the faces.
                                BackgroundTasks.getInstance().postDelayed({
                                    mBean = data
                                    openCardBack(mBean)

                                }, 1000);

                            }
                            else -> ToastUtil.toastCenterMessage(bean.msg)
                        }
                    }

                }, Consumer { throwable ->
                    mFlContainer?.isClickable = true
                    if (animationDrawable != null) {
                        animationDrawable!!.stop()
                    }
                    NetworkUtil.showMessage(throwable)
                })

        }
        return this
    }
    /**
     * Puts the already-bound root back into the same dialog and reapplies full-screen size; it
     * needs builder to have run first.
     */
    fun newBuilder(mC :Context){
        dialog?.setContentView(binding.root)
        if (dialog?.window != null) {
            val dialogWindow = dialog!!.window!!
            val lp = dialogWindow.attributes
            lp.width = WindowManager.LayoutParams.MATCH_PARENT; // 宽度
            lp.height = WindowManager.LayoutParams.MATCH_PARENT; // 高度
            dialog?.window?.attributes = lp
        }
    }
    /**
     * Picks the front and back artwork and the open-button animation by type. Only "custom" shows
     * the top area and the description lines; an unmatched type changes nothing.
     */
    fun initLayout(bean: RedPackEntity.DataBean?,currentType:String){
        when(currentType){
            "usage"->{ //优惠券(usage)
                mFlCardFront?.setBackgroundResource(R.mipmap.red_pack_bg2)
                mFlCardBack?.setBackgroundResource(R.mipmap.red_pack_back2)
                binding.open.setImageResource(R.drawable.open_anim)
                mFlShow?.visibility = View.GONE

                descOne?.visibility = View.GONE
                descTwo?.visibility = View.GONE
                descThree?.visibility = View.GONE
                descFour?.visibility = View.GONE
            }
            "red_packet"->{ //红包(red_packet)
                mFlCardFront?.setBackgroundResource(R.mipmap.red_pack_bg1)
                mFlCardBack?.setBackgroundResource(R.mipmap.red_pack_back1)
                binding.open.setImageResource(R.drawable.open_anim1)
                mFlShow?.visibility = View.GONE

                descOne?.visibility = View.GONE
                descTwo?.visibility = View.GONE
                descThree?.visibility = View.GONE
                descFour?.visibility = View.GONE

            }
            "custom"->{  //稀有物品(custom)
                mFlCardFront?.setBackgroundResource(R.mipmap.font_custom_bg)
                mFlCardBack?.setBackgroundResource(R.mipmap.black_custom_bg)
                binding.open.setImageResource(R.drawable.open_anim1)
                mFlShow?.visibility = View.VISIBLE

                descOne?.visibility = View.VISIBLE
                descTwo?.visibility = View.VISIBLE
                descThree?.visibility = View.VISIBLE
                descFour?.visibility = View.VISIBLE

                // descOne and descTwo come from the bean argument, while descThree to descFive
                // read the mBean field.
                descOne?.setText(bean?.descOne )
                descTwo?.setText(bean?.descTwo )
                descThree?.setText( mBean?.descThree)
                descFour?.setText( mBean?.descFour)
                descFive?.setText(mBean?.descFive )


            }
        }
    }


    // 开喜封面动画 点击“开”抽奖网络请求后
    fun openCardBack(mBean: RedPackEntity.DataBean?){
        // Stops and drops the frame animation and any running animator1 before the reveal.
        if (animationDrawable != null) {
            animationDrawable!!.stop()
        }
        animationDrawable = null
        if (animator1 != null) {
            animator1!!.cancel()
        }
        animator1 = null
        try {
            // The stored flag defaults to 0, and the sound plays only when it reads 0. Any
            // exception, such as a value that is not a Number, is swallowed, so the reveal goes on
            // silently.
            var isOpen: Int = (OldTwoDataStore.gutData("sw_isopen", 0) as Number).toInt()
            if (isOpen == 0) {
                mediaPlayer = MediaPlayer.create(mContext, R.raw.red_sound)
                mediaPlayer?.setLooping(false)
                mediaPlayer?.start()
            }
        } catch (e: Exception) {
        }

        // Hides the front, shows the back face and the again button.
        mFlCardFront?.setVisibility(View.GONE)
        mFlCardBack?.setVisibility(View.VISIBLE)
        binding.again.setVisibility(View.VISIBLE)

        binding.money.setText("${ mBean?.money}")
        // When is_draw is anything but 1, including null, the again button is relabelled for
        // viewing records.
        if (!(mBean?.is_draw ==1)){
            binding.again.setText("查看记录")
        }

        // Restyles with the drawn bean, so "custom" descriptions show the draw result.
        initLayout(mBean,currentType)

        binding.again.setOnClickListener {

            // If is_draw is not 1, this opens ActivitiesInfoActivity with active_link as "url" and
            // the title, then closes the dialog. Otherwise the card is restyled, the sound is
            // released and the flip runs.
            if (!(mBean?.is_draw == 1) || binding.again.getVisibility() != View.VISIBLE) {
                var intent = Intent(mContext, ActivitiesInfoActivity::class.java)
                intent.putExtra("url", mBean?.active_link)
                intent.putExtra("title", mBean?.title)
               mContext.startActivity(intent)

                this.dismiss()
                return@setOnClickListener
            }



            currentType = mBean?.active_type.toString()
            initLayout(mBean,mBean?.active_type.toString())

            mediaPlayer?.stop()
            mediaPlayer?.release()
            mediaPlayer = null
            // Camera distance must be set before the rotation starts, so the Y-axis turn uses the
            // larger perspective distance.
            setCameraDistance()
            setAnimators()

        }



    }


    /**
     * animator1 runs for 300 ms. When it ends, it swaps to the front face, resets the back artwork
     * for the type, clears itself, and starts animator2 for 100 ms.
     */
    private fun setAnimators() {
        if(animator1 != null){
            animator1!!.cancel()
        }
        animator1 = null
        animator2 = ObjectAnimator.ofFloat(mFlCardBack, "rotationY", -90f, 0f)
        animator1 = ObjectAnimator.ofFloat(mFlCardBack, "rotationY", 0f, 90f)
        animator1?.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
                mFlContainer?.isClickable = false
            }

            override fun onAnimationEnd(animation: Animator) {
                mFlContainer?.isClickable = true
                mFlCardBack?.visibility = View.GONE
                mFlCardFront?.visibility = View.VISIBLE


                // The nullable equals returns false for a null type, so the back art is then left
                // unchanged.
                if(mBean?.active_type.equals("red_packet")){
                    mFlCardBack?.setBackgroundResource(R.mipmap.red_pack_back1)
                }else if(mBean?.active_type.equals("usage")){
                    mFlCardBack?.setBackgroundResource(R.mipmap.red_pack_back2)
                }else if(mBean?.active_type.equals("custom")){
                    mFlCardBack?.setBackgroundResource(R.mipmap.black_custom_bg)
                }

                // Cancelling an animator that has already ended does nothing; the reference is
                // cleared so the next setAnimators call builds new animators.
                if(animator1 != null){
                    animator1!!.cancel()
                }
                animator1 = null
                animator2?.setDuration(100)?.start()
            }

            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationRepeat(animation: Animator) {}

        })
        animator2?.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
                mFlContainer?.isClickable = false
            }
            // Clears the animator2 reference once its run ends.
            override fun onAnimationEnd(animation: Animator) {
                if(animator2 != null){
                animator2!!.cancel()
                }
                animator2 = null
            }
            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationRepeat(animation: Animator) {}

        })
        animator1?.setDuration(300)?.start()
    }


    private fun setCameraDistance() {
        // Scaled by screen density so the perspective matches across screens; for example, density
        // 3 gives 3 × 16000 = 48000.
        val distance = 16000
        val scale = mContext.resources.displayMetrics.density * distance
        mFlCardFront?.cameraDistance = scale
        mFlCardBack?.cameraDistance = scale
    }

    /**
     * 显示对话框
     */
    fun show() {
        dialog?.show()
    }

    /**
     * 隐藏对话框
     */
    fun dismiss() {
        // Each step checks for null, so calling this before builder or twice only calls dismiss on
        // a dialog that is absent or already closed.
        mediaPlayer?.stop()
        mediaPlayer?.release()
        mediaPlayer = null
        if (animationDrawable != null) {
            animationDrawable?.stop()
        }
        animationDrawable = null
        dialog?.dismiss()
    }
    /**
     * Returns false until builder has created the dialog.
     */
    fun isShowing() :Boolean{
        if (dialog != null) {
            return dialog!!.isShowing
        }
        return false
    }


}
