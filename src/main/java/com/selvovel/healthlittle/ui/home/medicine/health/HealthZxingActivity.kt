/*
 * Shows a code image loaded from an intent URL, together with five text lines, an order number and
 * a count, and lets the user save or share that screen area. onCreate reads every extra, fills the
 * views, starts the image load through refreshCodeUrl and wires rl1 and rl2 to onClick. Both
 * actions go through getCodeBitmapSave. It reuses the bitmap field when BitmapUtil reports it
 * valid; otherwise it asks for photo permission and renders saveLayout into a bitmap. The back key
 * is swallowed, so rlFinish is the way out, and it also closes the two earlier screens.
 */
package com.selvovel.healthlittle.ui.home.medicine.health

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.selvovel.healthlittle.R
import com.selvovel.healthlittle.app.config.AppManager
import com.selvovel.healthlittle.base.BaseActivity
import com.selvovel.healthlittle.databinding.ActivityProduceZxingBinding
import com.selvovel.healthlittle.dialog.WxShareDialogFragment
import com.selvovel.healthlittle.utils.BitmapUtil
import com.selvovel.healthlittle.utils.GallerySaverUtil
import com.selvovel.healthlittle.utils.GlideUtils
import com.selvovel.healthlittle.utils.PermissionUtil
import com.selvovel.healthlittle.utils.StrUtil
import com.selvovel.healthlittle.utils.WXShareUtil

class HealthZxingActivity : BaseActivity(), View.OnClickListener {
    private lateinit var binding: ActivityProduceZxingBinding
    private var zxingTv1Value: String? = null
    private var zxingTv2Value: String? = null
    private var zxingTv3Value: String? = null
    private var zxingTv4Value: String? = null
    private var zxingTv5Value: String? = null
    var bitmap:Bitmap? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The callback is enabled from the start and its handler is empty, so the system back
        // action never finishes this activity.
        onBackPressedDispatcher.addCallback(
            this,  // LifecycleOwner
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    // 禁止返回键退出
                }
            })
        binding = ActivityProduceZxingBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initImmersionBar(R.color.c_616188)
        // AppManager kills HealthActivity and SelectHealthActivity before this screen finishes, so
        // the user does not land back on either of them.
        binding.rlFinish.setOnClickListener{
            AppManager.sAppManager.killActivity(HealthActivity::class.java)
            AppManager.sAppManager.killActivity(SelectHealthActivity::class.java)
            finish()
        }
        binding.rl1.setOnClickListener(this)
        binding.rl2.setOnClickListener(this)

        zxingTv1Value = intent.getStringExtra("zxingTv1Key")
        zxingTv2Value = intent.getStringExtra("zxingTv2Key")
        zxingTv3Value = intent.getStringExtra("zxingTv3Key")
        zxingTv4Value = intent.getStringExtra("zxingTv4Key")
        zxingTv5Value = intent.getStringExtra("zxingTv5Key")
        val imag = intent.getStringExtra("zxingImagKey")
        val order = intent.getStringExtra("zxingorderKey")
        val num = intent.getStringExtra("zxingnumKey")
        // StrUtil.toStr is applied to each nullable extra before display, so a missing order or
        // num still yields a label.
        binding.order.text = "编号:" + StrUtil.toStr(order);
        binding.num.text = "(共" + StrUtil.toStr(num) + "个)"
        refreshCodeUrl(imag)
        val zxingImagKey = intent.getStringExtra("zxingImagKey")
        GlideUtils.ImageLoader(this, zxingImagKey, binding.ivCode, false);
        binding.tv1.text = StrUtil.toStr(zxingTv1Value)
        binding.tv2.text = StrUtil.toStr(zxingTv2Value)
        binding.tv3.text = StrUtil.toStr(zxingTv3Value)
        binding.tv4.text = StrUtil.toStr(zxingTv4Value)
        binding.tv5.text = StrUtil.toStr(zxingTv5Value)
    }

    /**
     * 刷新二维码
     */
    private fun refreshCodeUrl(urlStr: String?) {
        // On success, fitCenter scales the drawable, the retry view push is hidden and ivCode
        // receives the drawable.
        Glide.with(this).asDrawable().load(urlStr).fitCenter()
            .into(object : CustomTarget<Drawable?>() {
                override fun onResourceReady(
                    resource: Drawable,
                    transition: Transition<in Drawable?>?
                ) {
                    binding.push.setVisibility(View.GONE)
                    binding.ivCode.setImageDrawable(resource)
                }

                override fun onLoadCleared(placeholder: Drawable?) {
                }

                // On failure, push is shown and its click reruns refreshCodeUrl with the same URL,
                // so every failure re-arms the retry and shows a short toast.
                override fun onLoadFailed(errorDrawable: Drawable?) {
                    binding.push.setVisibility(View.VISIBLE)
                    binding.push.setOnClickListener(View.OnClickListener { refreshCodeUrl(urlStr) })
                    Toast.makeText(this@HealthZxingActivity, "获取失败", Toast.LENGTH_SHORT).show()
                }
            })
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.rl1 -> {
                // rl1 hands the captured bitmap to GallerySaverUtil, which reports the result with
                // its own toast.
                getCodeBitmapSave { bit->
                    GallerySaverUtil.saveWithToast(this, bit)
                }
            }
            R.id.rl2 -> {
                // rl2 captures the bitmap first and only then opens the share dialog; onWxScene
                // passes the chosen state straight to WXShareUtil.shareImage.
                getCodeBitmapSave { bit->
                    WxShareDialogFragment().build(supportFragmentManager, object : WxShareDialogFragment.WXShareDialogListener{
                        override fun onWxScene(state: Int) {
                            WXShareUtil.shareImage(state, bit)
                        }
                    })
                }
            }
        }
    }
    /**
     * 获取分享的bitmap
     */
    private fun getCodeBitmapSave(call:(bitmap: Bitmap)->Unit) {
        // A bitmap that is still valid skips both the permission request and the view capture.
        if (BitmapUtil.isBitmapValid(bitmap)){
            call.invoke(bitmap!!)
        }else{
            PermissionUtil.photo(this) {
                // post defers the capture until saveLayout has been laid out and has a size to
                // draw. A capture error arrives as a message, which is shown in a long toast.
                binding.saveLayout.post {
                    BitmapUtil.getBitmapToView(this, binding.saveLayout,{
                        call.invoke(it)
                    },{
                        Toast.makeText(this, it, Toast.LENGTH_LONG).show()
                    })
                }

            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // recycle frees the bitmap's pixel memory, so the bitmap cannot be drawn after this point.
        bitmap?.recycle()
    }

}
