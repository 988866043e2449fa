/*
 * Shows a scale QR code image loaded from the "codeUrl" extra, an order number from "order", and
 * up to five measure names parsed from "measure_name". The save and share buttons both go through
 * getCodeBitmapSave, which renders saveLayout into a bitmap after the photo permission is granted.
 * The save button passes that bitmap to GallerySaverUtil. The share button opens the WeChat share
 * dialog and shares it to whichever scene the user picks.
 */
package com.selvovel.healthlittle.ui.home.scalereord

import android.graphics.Bitmap
import android.os.Bundle
import android.widget.Toast
import com.selvovel.healthlittle.R
import com.selvovel.healthlittle.base.BaseActivity
import com.selvovel.healthlittle.databinding.ActivityScaleqrCodeBinding
import com.selvovel.healthlittle.dialog.WxShareDialogFragment
import com.selvovel.healthlittle.utils.BitmapUtil
import com.selvovel.healthlittle.utils.GallerySaverUtil
import com.selvovel.healthlittle.utils.GlideUtils
import com.selvovel.healthlittle.utils.PermissionUtil
import com.selvovel.healthlittle.utils.StrUtil
import com.selvovel.healthlittle.utils.WXShareUtil

/**
 * 量表二维码-新
 */
class NewCodeActivity : BaseActivity() {
    private lateinit var binding: ActivityScaleqrCodeBinding
    /**
     * getCodeBitmapSave reuses this bitmap only when BitmapUtil.isBitmapValid accepts it;
     * otherwise saveLayout is rendered again.
     */
    var bitmap: Bitmap? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityScaleqrCodeBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initImmersionBar(R.color.c_616188)
        binding.rlFinish.setOnClickListener { finish() }
        binding.rlSave.setOnClickListener {
            getCodeBitmapSave { bit ->
                GallerySaverUtil.saveWithToast(this, bit)
            }
        }

        binding.rlShare.setOnClickListener {
            getCodeBitmapSave { bit ->
                WxShareDialogFragment().build(
                    supportFragmentManager,
                    object : WxShareDialogFragment.WXShareDialogListener {
                        // state is the WeChat scene chosen in the dialog, handed unchanged to
                        // WXShareUtil.shareImage.
                        override fun onWxScene(state: Int) {
                            WXShareUtil.shareImage(state, bit)
                        }
                    })
            }
        }

        // Any extra may be null; order goes through StrUtil.toStr before display, while codeUrl is
        // passed to GlideUtils as is.
        val codeUrl = intent.getStringExtra("codeUrl")
        val order = intent.getStringExtra("order")
        val measure_name = intent.getStringExtra("measure_name")
        GlideUtils.ImageLoader(this, codeUrl, binding.ivCode, false)
        binding.order.text = "编号:" + StrUtil.toStr(order)
        // Example: "[A,B,,C]" loses its brackets to give "A,B,,C", which splits into "A", "B", ""
        // and "C"; the empty part is dropped, leaving 3 names.
        if (!StrUtil.isEmpty(measure_name)) {
            var name = measure_name
            if (name?.contains("[") == true) {
                name = name.replace("[", "")
            }
            if (name?.contains("]") == true) {
                name = name.replace("]", "")
            }
            val names = ArrayList<String>()
            if (!StrUtil.isEmpty(name)) {
                if (name?.contains(",") == true) {
                    val splitNames = name.split(",")
                    for (splitName in splitNames) {
                        if (!StrUtil.isEmpty(splitName)) {
                            names.add(splitName)
                        }
                    }
                } else {
                    // A name without commas becomes the single entry.
                    names.add(name!!)
                }
            }
            // Each case fills tv1 up to tvN in order, so N names fill the first N labels.
            when (names.size) {
                1 -> {
                    binding.tv1.text = names[0]
                }
                2 -> {
                    binding.tv1.text = names[0]
                    binding.tv2.text = names[1]
                }
                3 -> {
                    binding.tv1.text = names[0]
                    binding.tv2.text = names[1]
                    binding.tv3.text = names[2]
                }
                4 -> {
                    binding.tv1.text = names[0]
                    binding.tv2.text = names[1]
                    binding.tv3.text = names[2]
                    binding.tv4.text = names[3]
                }
                else -> if (names.size >= 5) {
                    binding.tv1.text = names[0]
                    binding.tv2.text = names[1]
                    binding.tv3.text = names[2]
                    binding.tv4.text = names[3]
                    binding.tv5.text = names[4]
                }
            }
            // The count reflects every parsed name, not just those shown, so 7 names display
            // "(7)".
            binding.tvNum.text = "(${names.size})"
        }
    }

    /**
     * Shared by save and share; call runs with the rendered bitmap, or a long toast shows the
     * failure message.
     */
    private fun getCodeBitmapSave(call: (Bitmap) -> Unit) {
        if (BitmapUtil.isBitmapValid(bitmap)) {
            call(bitmap!!)
        } else {
            PermissionUtil.photo(this) {
                // The capture is queued with post on saveLayout instead of running inside the
                // permission callback.
                binding.saveLayout.post {
                    BitmapUtil.getBitmapToView(this, binding.saveLayout, {
                        call(it)
                    }, {
                        Toast.makeText(this, it, Toast.LENGTH_LONG).show()
                    })
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Frees the pixel memory of any held bitmap when the screen is destroyed.
        bitmap?.recycle()
    }
}
