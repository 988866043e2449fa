/*
 * Shows a service QR code screen whose title, description and texts come from intent extras, and
 * lets the user save or share a picture of the card. The QR image loads through Glide, and a
 * tappable retry view appears when loading fails. Save and share both go through
 * getCodeBitmapSave. That method reuses the bitmap field when it is valid, and otherwise captures
 * saveLayout after photo permission is granted. The back key is swallowed, so the close button,
 * which also kills the creation activity, is the only shown way out.
 */
package com.selvovel.healthlittle.ui.home.serviceqrcode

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
import com.selvovel.healthlittle.databinding.ActivityServiceQrcodeBinding
import com.selvovel.healthlittle.dialog.WxShareDialogFragment
import com.selvovel.healthlittle.utils.BitmapUtil
import com.selvovel.healthlittle.utils.GallerySaverUtil
import com.selvovel.healthlittle.utils.PermissionUtil
import com.selvovel.healthlittle.utils.StrUtil
import com.selvovel.healthlittle.utils.WXShareUtil

class ServiceQRCodeActivity : BaseActivity(), View.OnClickListener {

    private lateinit var binding: ActivityServiceQrcodeBinding

    /**
     * Set to 1 when save is tapped; the share path leaves it unchanged.
     */
    var type = 1
    /**
     * Cached card image that getCodeBitmapSave reuses when valid; onDestroy recycles it, so it
     * must not be used afterwards.
     */
    var bitmap: Bitmap? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // An enabled callback with an empty handler consumes every back press.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                //禁止返回键
            }
        })
        binding = ActivityServiceQrcodeBinding.inflate(layoutInflater)
        setContentView(binding.root)

        initImmersionBar(R.color.c_616188)

        binding.rlFinish.setOnClickListener {
            // Before finishing, asks AppManager to kill CreateServiceQRCodeActivity so that
            // activity is removed as well.
            AppManager.sAppManager.killActivity(CreateServiceQRCodeActivity::class.java)
            finish()
        }
        binding.rlSave.setOnClickListener(this)
        binding.rlShare.setOnClickListener(this)

        // Any extra may be null; the texts pass through StrUtil.toStr, while the image URL goes to
        // Glide unchanged.
        val qrcodeImg = intent.getStringExtra("qrcode_img")

        val serviceTitle = intent.getStringExtra("service_title")
        val serviceDesc = intent.getStringExtra("service_desc")
        val serviceName = intent.getStringExtra("service_name")
        val serviceContent = intent.getStringExtra("service_content")

        binding.head.text = StrUtil.toStr(serviceTitle)
        binding.serviceDesc.text = StrUtil.toStr(serviceDesc)
        pushImg(qrcodeImg)

        // Name and content are joined by three spaces, so "A" and "B" show as "A   B".
        binding.tv1.text = StrUtil.toStr(serviceName) +
                "   " + StrUtil.toStr(serviceContent)
    }

    private fun pushImg(urlStr: String?) {
        Glide.with(this).load(urlStr)
            .fitCenter()
            .into(object : CustomTarget<Drawable?>() {
                override fun onResourceReady(
                    resource: Drawable,
                    transition: Transition<in Drawable?>?
                ) {
                    binding.pushimg.visibility = View.GONE
                    binding.ivCode.setImageDrawable(resource)
                }

                // Shows the retry view and wires it to call pushImg again with the same URL; a
                // later success hides it again.
                override fun onLoadFailed(errorDrawable: Drawable?) {
                    super.onLoadFailed(errorDrawable)
                    binding.pushimg.visibility = View.VISIBLE
                    binding.pushimg.setOnClickListener { v: View? -> pushImg(urlStr) }
                    Toast.makeText(this@ServiceQRCodeActivity, "获取失败", Toast.LENGTH_SHORT).show()
                }

                override fun onLoadCleared(placeholder: Drawable?) {}
            })
    }

    /**
     * Save writes the captured bitmap to the gallery with a toast; share opens the WeChat dialog
     * and shares the same bitmap to the scene the user picks.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.rl_save -> {
                type = 1
                getCodeBitmapSave { bit: Bitmap ->
                    GallerySaverUtil.saveWithToast(this, bit)
                }
            }
            R.id.rl_share -> {
                getCodeBitmapSave { bit: Bitmap ->
                    WxShareDialogFragment().build(
                        supportFragmentManager,
                        object : WxShareDialogFragment.WXShareDialogListener {
                            override fun onWxScene(state: Int) {
                                WXShareUtil.shareImage(state, bit)
                            }
                        })
                }
            }
        }
    }

    //取已有位图，否则获得权限后从 saveLayout 生成位图再回调
    private fun getCodeBitmapSave(call: (Bitmap) -> Unit) {
        if (BitmapUtil.isBitmapValid(bitmap)) {
            bitmap?.apply {
                call(this)
            }
        } else {
            PermissionUtil.photo(this) {
                // Posting defers the capture until the view has been laid out, so saveLayout has
                // its final size; capture errors appear as a long toast.
                binding.saveLayout.post {
                    BitmapUtil.getBitmapToView(this, binding.saveLayout,
                        {
                            call(it)
                        }, { msg ->
                            Toast.makeText(this, msg, Toast.LENGTH_LONG).show()
                        }
                    )
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        bitmap?.recycle()
    }
}
