/*
 * Shows an older-style scale QR code, loaded from the "codeUrl" extra into ivOld, under a title
 * bar whose left button closes the screen. The save button renders ivOld itself into a bitmap once
 * the photo permission is granted and passes it to GallerySaverUtil. There is no share action or
 * name list here.
 */
package com.selvovel.healthlittle.ui.home.scalereord

import android.graphics.Bitmap
import android.os.Bundle
import android.widget.Toast
import com.selvovel.healthlittle.base.BaseActivity
import com.selvovel.healthlittle.databinding.ActivityOldGaugeCodeBinding
import com.selvovel.healthlittle.utils.BitmapUtil
import com.selvovel.healthlittle.utils.GallerySaverUtil
import com.selvovel.healthlittle.utils.GlideUtils
import com.selvovel.healthlittle.utils.PermissionUtil
import com.selvovel.healthlittle.widget.titlebar.TitleBarLayout

/**
 * 量表二维码-老
 */
class OldCodeActivity : BaseActivity() {
    private lateinit var binding: ActivityOldGaugeCodeBinding
    var bitmap: Bitmap? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityOldGaugeCodeBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initImmersionBar()
        binding.titleBar.builder(this)
            .setTitle("量表二维码", TitleBarLayout.POSITION.MIDDLE)
            .setOnLeftClickListener { finish() }
            .show()

        binding.save.setOnClickListener {
            getCodeBitmapSave { bit ->
                GallerySaverUtil.saveWithToast(this, bit)
            }
        }

        val codeUrl = intent.getStringExtra("codeUrl")
        GlideUtils.ImageLoader(this, codeUrl, binding.ivOld, false)
    }

    /**
     * Renders only ivOld, so the saved image holds just the code picture; failures show their
     * message in a long toast.
     */
    private fun getCodeBitmapSave(call: (Bitmap) -> Unit) {
        if (BitmapUtil.isBitmapValid(bitmap)) {
            call(bitmap!!)
        } else {
            PermissionUtil.photo(this) {
                // The capture is queued with post on ivOld, so it runs after the permission
                // callback returns.
                binding.ivOld.post {
                    BitmapUtil.getBitmapToView(this, binding.ivOld,{
                        call(it)
                    },{
                        Toast.makeText(this, it, Toast.LENGTH_LONG).show()
                    })
                }
            }
        }
    }


    override fun onDestroy() {
        super.onDestroy()
        // Frees any held bitmap's pixel memory when the activity is destroyed.
        bitmap?.recycle()
    }
}
