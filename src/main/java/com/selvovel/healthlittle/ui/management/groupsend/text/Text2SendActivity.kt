/*
 * Screen for sending either a text message or one image to patients. Two tabs switch a mode flag
 * and the visible panel, and a watcher counts typed characters against a 400 limit. Tapping the
 * image view starts the permission and gallery flow, whose loaded bitmap lands in bm. Submit
 * shares the text or the bitmap through MiniProgramShare and closes the screen from a success
 * dialog. The gallery helper classes write bm and the image view through the public bm and binding
 * members.
 */
package com.selvovel.healthlittle.ui.management.groupsend.text

import android.graphics.Bitmap
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import c3.ClickGuard
import com.selvovel.healthlittle.utils.ColorUtils
import c3.KeyboardUtils
import c3.MiniProgramShare
import c3.PermissionHelper
import c3.StringUtils
import com.selvovel.healthlittle.R
import com.selvovel.healthlittle.base.BaseActivity
import com.selvovel.healthlittle.databinding.ActivityGroupText2SendBinding
import com.selvovel.healthlittle.dialog.msg.MsgTips
import com.selvovel.healthlittle.widget.titlebar.TitleBarLayout
import k2.ToastUtils

/**
 * 群发图文信息
 */
class Text2SendActivity : BaseActivity() {

    lateinit var binding: ActivityGroupText2SendBinding
    private var select_all = 0
    private var appoint_id: String? = null
    /**
     * Set by BitmapLoadTarget once Glide finishes; it stays null until an image is picked, which
     * the image branch of submit checks.
     */
    var bm: Bitmap ?= null
    private var state = 0 //0=文字; 1=图片

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityGroupText2SendBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initImmersionBar()
        val title_bar = binding.titleBar
        title_bar.attach(this)
            .setOnLeftClickListener {
                KeyboardUtils.hideKeyboard(this)
                finish()
            }
            .setTitle("图文信息", TitleBarLayout.POSITION.MIDDLE)
            .build()

        select_all = intent.getIntExtra("select_all", 0)
        appoint_id = intent.getStringExtra("appoint_id")
        // Switching tabs only changes state and the visible panel; typed text and any picked
        // bitmap are kept, so returning to a tab restores them.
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

        binding.et.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {}

            override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {}

            override fun afterTextChanged(editable: Editable) {
                // Counting happens only while the field has focus; text changes without focus
                // leave num unchanged.
                if(binding.et.hasFocus()){
                    if (StringUtils.isEmpty(editable.toString())) {
                        binding.num.setText("0")
                        binding.num.setTextColor(ColorUtils.getColor(this@Text2SendActivity, R.color.bule))
                    } else {
                        binding.num.setText(editable.toString().length.toString())
                        // Over 400 characters the count turns red, so 401 shows red and 400 stays
                        // blue; the same limit blocks submit.
                        if (editable.toString().length > 400) {
                            binding.num.setTextColor(ColorUtils.getColor(this@Text2SendActivity, R.color.red_3))
                        } else {
                            binding.num.setTextColor(ColorUtils.getColor(this@Text2SendActivity, R.color.bule))
                        }
                    }
                }
            }
        })


        binding.image.setOnClickListener{
            PermissionHelper.request(this, GalleryPermissionCallback(this))
        }

        binding.submit.setOnClickListener {
            if(ClickGuard.isAllowed()) {
                if(state == 0){
                    val content = binding.et.text.toString()
                    if(!StringUtils.isEmpty(content)){
                        // Length counts the UTF-16 chars of the whole text, matching the counter,
                        // so 400 passes and 401 shows a toast.
                        if(content.length <= 400){
                            // Any exception thrown by shareText is caught and reported with a
                            // toast; the screen stays open so the user can try again.
                            runCatching {
                                MiniProgramShare.shareText(content)
                            }.onSuccess {
                                // finish runs from the success dialog's callback, not immediately.
                                MsgTips.showSuccess("分享成功") {
                                    finish()
                                }
                            }.onFailure {
                                ToastUtils.show("分享失败")
                            }
                        }else{
                            ToastUtils.show("字数超过上限")
                        }
                    }else{
                        MsgTips.show("请输入要发给患者的话")
                    }
                }else{
                    // In image mode the text field is ignored; only the bitmap from the gallery
                    // flow is shared.
                    if (bm != null){
                        runCatching {
                            MiniProgramShare.shareBitmap(bm)
                        }.onSuccess {
                            MsgTips.showSuccess("分享成功") {
                                finish()
                            }
                        }.onFailure {
                            ToastUtils.show("分享失败")
                        }
                    }else{
                        MsgTips.show("请选择要发给患者的图片")
                    }
                }
            }
        }

    }
}
