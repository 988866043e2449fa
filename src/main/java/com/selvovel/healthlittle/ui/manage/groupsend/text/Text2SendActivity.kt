/*
 * Lets the user compose either a text message or a picture and passes it to WXShareUtil for
 * sharing. The two tabs switch state between text (0) and picture (1) and swap which input area is
 * visible. Submit reads state to decide which content to check and send. A picked photo is decoded
 * by Glide into bm, which the picture branch shares. Before each send, a success callback is
 * registered in WXCallUtils, so that a later WXCallUtils.callToActivity() shows the success tip
 * and closes the screen.
 */
package com.selvovel.healthlittle.ui.manage.groupsend.text

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.selvovel.healthlittle.R
import com.selvovel.healthlittle.base.BaseActivity
import com.selvovel.healthlittle.databinding.ActivityGroupText2SendBinding
import com.selvovel.healthlittle.dialog.SelectCameraDialogFragment
import com.selvovel.healthlittle.dialog.msg.MsgTips
import com.selvovel.healthlittle.dialog.utils.ToastUtil
import com.selvovel.healthlittle.photo.PhotoCameraUtil
import com.selvovel.healthlittle.utils.ClickUtil
import com.selvovel.healthlittle.utils.SoftHideKeyBoardUtil
import com.selvovel.healthlittle.utils.StrUtil
import com.selvovel.healthlittle.utils.WXShareUtil
import com.selvovel.healthlittle.widget.edittext.utils.EditTextWatcherHelper
import com.selvovel.healthlittle.widget.titlebar.TitleBarLayout

/**
 * 图文
 */
class Text2SendActivity : BaseActivity() {

    private lateinit var binding: ActivityGroupText2SendBinding
    private var appoint_id: String? = null
    private var select_all = 0
    private var state = 0       // 0：文字，1：图片
    /**
     * Bitmap of the last picked image, set only by setImage's Glide callback. While it is null,
     * the picture branch of submit refuses to send.
     */
    private var bm: Bitmap? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityGroupText2SendBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initImmersionBar()
        binding.titleBar.builder(this)
            .setOnLeftClickListener {
                SoftHideKeyBoardUtil.hideInputMethod(this)
                finish()
            }
            .setTitle("图文信息", TitleBarLayout.POSITION.MIDDLE)
            .show()

        select_all = intent.getIntExtra("select_all", 0)
        appoint_id = intent.getStringExtra("appoint_id")

        // Switching tabs only changes state and visibility. The typed text and bm are kept, so
        // returning to a tab restores its content.
        binding.text.setOnClickListener {
            state = 0
            binding.textIv.setBackgroundResource(R.mipmap.on_send)
            binding.photoIv.setBackgroundResource(R.mipmap.off_send)
            binding.tips.text = "请输入要发给患者的话"
            binding.textShow.visibility = View.VISIBLE
            binding.photoShow.visibility = View.GONE
        }
        binding.photo.setOnClickListener {
            state = 1
            binding.textIv.setBackgroundResource(R.mipmap.off_send)
            binding.photoIv.setBackgroundResource(R.mipmap.on_send)
            binding.tips.text = "请选择要发给患者的图片"
            binding.textShow.visibility = View.GONE
            binding.photoShow.visibility = View.VISIBLE
        }
        EditTextWatcherHelper.afterTextChange(binding.et) {
            // The counter updates only while the field has focus. For example, 401 characters
            // shows "401" in red, while 400 stays blue.
            if (binding.et.hasFocus()) {
                if (StrUtil.isEmpty(it.toString())) {
                    binding.num.text = "0"
                    binding.num.setTextColor(patColor(R.color.blue))
                } else {
                    binding.num.text = it.toString().length.toString()
                    if (it.toString().length > 400) {
                        binding.num.setTextColor(patColor(R.color.red_3))
                    } else {
                        binding.num.setTextColor(patColor(R.color.blue))
                    }
                }
            }
        }

        binding.image.setOnClickListener {
            // Option index 0 opens the album and any other index opens the camera. Both pass the
            // resulting path to setImage.
            SelectCameraDialogFragment("相册", "相机") {
                if (it == 0) {
                    PhotoCameraUtil.openSinglePhoto(this) { it ->
                        setImage(it)
                    }
                } else {
                    PhotoCameraUtil.openCamera(this) {
                        setImage(it)
                    }
                }
            }.build(supportFragmentManager)
        }

        binding.submit.setOnClickListener {
            // Handling continues only when ClickUtil.fast() returns true.
            if (!ClickUtil.fast()) return@setOnClickListener
            if (state == 0) {
                val str = binding.et.text.toString()
                if (StrUtil.isEmpty(str)) {
                    MsgTips.showNormalTip("请输入要发给患者的话")
                    return@setOnClickListener
                }
                // Uses the same 400 limit as the counter colour, so 401 characters is refused here
                // with a toast.
                if (str.length > 400) {
                    ToastUtil.toastCenterMessage("字数超过上限")
                    return@setOnClickListener
                }
                //分享文字
                WXCallUtils.build {
                    // build only stores this callback. It runs when WXCallUtils.callToActivity()
                    // is called, not when sendMsg returns.
                    MsgTips.showNormalTip("分享成功") {
                        finish()
                    }
                }.sendMsg {
                    WXShareUtil.shareTxt(str)
                }
            } else {
                //分享图片
                if (bm != null) {
                    // bm is checked before build. The lambda passed to sendMsg runs immediately,
                    // so it shares the bitmap held at this moment.
                    WXCallUtils.build {
                        MsgTips.showNormalTip("分享成功") {
                            finish()
                        }
                    }.sendMsg {
                        WXShareUtil.shareBitmap(bm)
                    }
                } else {
                    MsgTips.showNormalTip("请选择要发给患者的图片")
                }
            }
        }
    }

    private fun setImage(url: String?) {
        // Glide decodes the path into a Bitmap. onResourceReady stores it for the picture send and
        // shows it in the image view, so a load that never reaches it leaves the previous bm in
        // place.
        Glide.with(this)
            .asBitmap()
            .load(url)
            .into(object : CustomTarget<Bitmap>() {
                override fun onResourceReady(
                    resource: Bitmap,
                    transition: Transition<in Bitmap>?
                ) {
                    bm = resource
                    binding.image.setImageBitmap(resource)
                }
                override fun onLoadCleared(placeholder: Drawable?) {

                }
            })
    }

    override fun onDestroy() {
        // runCatching stops a failure while unbinding the watcher from skipping super.onDestroy().
        runCatching {
            EditTextWatcherHelper.unbindTextWatcher(binding.et)
        }
        super.onDestroy()
    }
}
