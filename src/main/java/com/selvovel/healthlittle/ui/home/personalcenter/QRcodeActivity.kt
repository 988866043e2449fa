/*
 * Shows one or two doctor business cards fetched from the server, and lets the user save the
 * visible card to the gallery or pass it to a share dialog. onCreate wires the buttons and calls
 * pushData, which picks a layout from is_more and fills the first card (saveAl), the second card
 * (saveAlTwo) or both, loading each card's image with Glide. onResume separately fetches the
 * free-message setting shown in rlCount. The index field is set by pushData and by the tab
 * listeners, and save and share read it to decide which card view to render into a bitmap.
 */
package com.selvovel.healthlittle.ui.home.personalcenter

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.selvovel.healthlittle.R
import com.selvovel.healthlittle.app.Api
import com.selvovel.healthlittle.base.BaseActivity
import com.selvovel.healthlittle.databinding.ActivityQrcodeBinding
import com.selvovel.healthlittle.dialog.WxShareDialogFragment
import com.selvovel.healthlittle.dialog.apploading.Loading
import com.selvovel.healthlittle.dialog.msg.MsgTips
import com.selvovel.healthlittle.dialog.utils.ToastUtil
import com.selvovel.healthlittle.entity.QrcodeEntity
import com.selvovel.healthlittle.entity.UnmServiceEntity
import com.selvovel.healthlittle.ui.home.service.set.UnmActivity
import com.selvovel.healthlittle.utils.AbStrUtil
import com.selvovel.healthlittle.utils.ImageUtil
import com.selvovel.healthlittle.utils.PermissionUtil
import com.selvovel.healthlittle.utils.WXShareUtil
import com.selvovel.healthlittle.utils.isSuccess
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import rxhttp.RxHttp
import rxhttp.toFlow

/**
 * @Description: 二维码分享名片
 */
class QRcodeActivity : BaseActivity(), View.OnClickListener {
    /**
     * Inflated in onCreate; onDestroy checks isInitialized before touching it, because reading an
     * unassigned lateinit property throws.
     */
    lateinit var binding: ActivityQrcodeBinding

    /**
     * Bitmap from the most recent share capture. The share dialog listener reads this field only
     * when a scene is picked, so it shares whatever capture is stored at that moment.
     */
    var shateBitmap: Bitmap? = null
    /**
     * Selects the card that save and share capture: 1 means saveAl (first card), and any other
     * value means saveAlTwo. It starts at 1 and pushData leaves it unchanged when is_more is 0, so
     * on first load the single-card layout captures saveAl.
     */
    var index = 1


    /**
     * Sets the header and routes all three button clicks to onClick before pushData starts the
     * card request.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityQrcodeBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initImmersionBar()
        binding.head.text = "医生名片"
        binding.rlFinish.visibility = View.VISIBLE
        binding.rlFinish.setOnClickListener(this)
        binding.rlSave.setOnClickListener(this)
        binding.rlShare.setOnClickListener(this)
        pushData()
    }

    /**
     * Requests the card data and rebuilds the layout from it. The retry views on both card images
     * call it again, so each run re-registers the tab listeners and reloads every image. Errors
     * thrown in the flow go to showThrowableHttpDialog, and onCompletion hides the loading
     * indicator whether the request succeeded or failed.
     */
    fun pushData() {
        lifecycleScope.launch {
            // The form is posted through RxHttp and parsed into QrcodeEntity; all UI changes below
            // run only when isSuccess() returns 1.
            RxHttp.postEncryptForm(Api.APP_DOCTOR_CARD)
                .toFlow<QrcodeEntity>()
                .onStart { Loading.showLoad() }
                .onCompletion { Loading.hideLoad() }
                .catch { e -> e.showThrowableHttpDialog() }
                .collect { ent ->
                    if (ent.isSuccess() == 1) {
                        // A successful response without data leaves the screen as the XML layout
                        // defines it.
                        if (ent.data != null) {
                            // is_more picks the layout: 0 shows only the first card, 1 shows both
                            // with tabs to switch, and any other value shows only the second card.
                            // rlCount, the free-message row, is visible only while the first card
                            // is.
                            when (ent.data.is_more) {
                                0 -> {//单个医生
                                    binding.tabTop.visibility = View.GONE
                                    binding.saveAl.visibility = View.VISIBLE
                                    binding.rlCount.visibility = View.VISIBLE
                                    binding.saveAlTwo.visibility = View.GONE
                                }
                                // Starts on the second card, with saveAlTwo visible and index set
                                // to 0 below. The tab listeners change highlighting, card
                                // visibility and index together, so index keeps matching the
                                // visible card.
                                1 -> {//两张名片，可切换
                                    binding.tabTop.visibility = View.VISIBLE
                                    binding.saveAl.visibility = View.GONE
                                    binding.rlCount.visibility = View.GONE
                                    binding.saveAlTwo.visibility = View.VISIBLE

                                    // Tab 1 selects the second card, and index 0 makes save and
                                    // share capture saveAlTwo.
                                    binding.tab1.setOnClickListener {
                                        binding.tab1.background =
                                            ContextCompat.getDrawable(this@QRcodeActivity, R.drawable.tab_qr_pr)
                                        binding.tabIv1.setImageResource(R.drawable.qr_sect_pr)
                                        binding.tabTv1.setTextColor(
                                            ContextCompat.getColor(
                                                this@QRcodeActivity,
                                                R.color.white
                                            )
                                        )
                                        binding.tab2.background =
                                            ContextCompat.getDrawable(this@QRcodeActivity, R.drawable.tab_qr_nor1)
                                        binding.tabIv2.setImageResource(R.drawable.qr_sect_nor)
                                        binding.tabTv2.setTextColor(
                                            ContextCompat.getColor(
                                                this@QRcodeActivity,
                                                R.color.blackgray
                                            )
                                        )
                                        binding.saveAl.visibility = View.GONE
                                        binding.rlCount.visibility = View.GONE
                                        binding.saveAlTwo.visibility = View.VISIBLE

                                        index = 0
                                    }
                                    // Tab 2 selects the first card and sets index to 1, so save
                                    // and share capture saveAl and rlCount is shown again.
                                    binding.tab2.setOnClickListener {
                                        binding.tab1.background =
                                            ContextCompat.getDrawable(this@QRcodeActivity, R.drawable.tab_qr_nor)
                                        binding.tabIv1.setImageResource(R.drawable.qr_sect_nor)
                                        binding.tabTv1.setTextColor(
                                            ContextCompat.getColor(
                                                this@QRcodeActivity,
                                                R.color.blackgray
                                            )
                                        )
                                        binding.tab2.background =
                                            ContextCompat.getDrawable(this@QRcodeActivity, R.drawable.tab_qr_pr1)
                                        binding.tabIv2.setImageResource(R.drawable.qr_sect_pr)
                                        binding.tabTv2.setTextColor(
                                            ContextCompat.getColor(
                                                this@QRcodeActivity,
                                                R.color.white
                                            )
                                        )
                                        binding.saveAl.visibility = View.VISIBLE
                                        binding.rlCount.visibility = View.VISIBLE
                                        binding.saveAlTwo.visibility = View.GONE

                                        index = 1
                                    }

                                    // Second-card fields: name_two is always written. Title, work
                                    // unit and description are written only when AbStrUtil reports
                                    // them non-empty; otherwise the view keeps its existing text.
                                    binding.tvNameTwo.text = "" + ent.data.name_two
                                    circleImage(ent.data.headimgurl_two, binding.ivImgTwo)
                                    // qr_code is loaded into the second card's image. On failure
                                    // the retry view pushsTwo appears, and on success it is hidden
                                    // again.
                                    Glide.with(this@QRcodeActivity).load(ent.data.qr_code)
                                        .fitCenter().into(object : SimpleTarget<Drawable?>() {
                                            override fun onLoadFailed(errorDrawable: Drawable?) {
                                                super.onLoadFailed(errorDrawable)
                                                binding.pushsTwo.visibility = View.VISIBLE
                                                // Retry calls pushData, which reloads everything,
                                                // not just this image, so both cards and the tab
                                                // listeners are rebuilt.
                                                binding.pushsTwo.setOnClickListener { pushData() }
                                                Toast.makeText(
                                                    this@QRcodeActivity,
                                                    "获取失败",
                                                    Toast.LENGTH_SHORT
                                                ).show()
                                            }

                                            override fun onResourceReady(
                                                resource: Drawable,
                                                transition: Transition<in Drawable?>?
                                            ) {
                                                binding.pushsTwo.visibility = View.GONE
                                                binding.ivZxingTwo.setImageDrawable(resource)
                                            }
                                        })
                                    if (!AbStrUtil.isEmpty(ent.data.title_two)) {
                                        binding.tvPositionTwo.text = "" + ent.data.title_two
                                    }
                                    if (!AbStrUtil.isEmpty(ent.data.work_unit_two)) {
                                        binding.tvWorkUnitTwo.text = "" + ent.data.work_unit_two
                                    }
                                    if (!AbStrUtil.isEmpty(ent.data.desc_two)) {
                                        binding.dcorTipsTwo.text = "" + ent.data.desc_two
                                    }
                                    // Reset so that every fresh response starts on the second
                                    // card, even if a tab click had moved index to 1.
                                    index = 0
                                }
                                else -> {//只显示第二张名片
                                    // Second card only, without tabs. The fields are filled the
                                    // same way as in the two-card branch, with a different failure
                                    // message.
                                    binding.tabTop.visibility = View.GONE
                                    binding.saveAl.visibility = View.GONE
                                    binding.rlCount.visibility = View.GONE
                                    binding.saveAlTwo.visibility = View.VISIBLE

                                    binding.tvNameTwo.text = "" + ent.data.name_two
                                    circleImage(ent.data.headimgurl_two, binding.ivImgTwo)
                                    Glide.with(this@QRcodeActivity).load(ent.data.qr_code)
                                        .fitCenter().into(object : SimpleTarget<Drawable?>() {
                                            override fun onLoadFailed(errorDrawable: Drawable?) {
                                                super.onLoadFailed(errorDrawable)
                                                binding.pushsTwo.visibility = View.VISIBLE
                                                binding.pushsTwo.setOnClickListener { pushData() }
                                                Toast.makeText(
                                                    this@QRcodeActivity,
                                                    "加载图片失败",
                                                    Toast.LENGTH_SHORT
                                                ).show()
                                            }

                                            override fun onResourceReady(
                                                resource: Drawable,
                                                transition: Transition<in Drawable?>?
                                            ) {
                                                binding.pushsTwo.visibility = View.GONE
                                                binding.ivZxingTwo.setImageDrawable(resource)
                                            }
                                        })
                                    if (!AbStrUtil.isEmpty(ent.data.title_two)) {
                                        binding.tvPositionTwo.text = "" + ent.data.title_two
                                    }
                                    if (!AbStrUtil.isEmpty(ent.data.work_unit_two)) {
                                        binding.tvWorkUnitTwo.text = "" + ent.data.work_unit_two
                                    }
                                    if (!AbStrUtil.isEmpty(ent.data.desc_two)) {
                                        binding.dcorTipsTwo.text = "" + ent.data.desc_two
                                    }
                                    // index 0 is needed here because saveAl is hidden, so save and
                                    // share must capture saveAlTwo.
                                    index = 0
                                }
                            }
                            // Fills the first card when is_more is below 2. For is_more 1 the card
                            // is filled while hidden, so tab 2 can show it without a new request.
                            if (ent.data.is_more < 2) {
                                binding.tvName.text = "" + ent.data.name
                                circleImage(ent.data.headimgurl, binding.ivImg)
                                // The first card's image comes from card, and pushs is its retry
                                // view. Glide loads asynchronously, so these callbacks may run
                                // after the text fields below are set.
                                Glide.with(this@QRcodeActivity).load(ent.data.card)
                                    .fitCenter().into(object : SimpleTarget<Drawable?>() {
                                        override fun onLoadFailed(errorDrawable: Drawable?) {
                                            super.onLoadFailed(errorDrawable)
                                            binding.pushs.visibility = View.VISIBLE
                                            binding.pushs.setOnClickListener { pushData() }
                                            Toast.makeText(
                                                this@QRcodeActivity,
                                                "获取失败",
                                                Toast.LENGTH_SHORT
                                            ).show()
                                        }

                                        override fun onResourceReady(
                                            resource: Drawable,
                                            transition: Transition<in Drawable?>?
                                        ) {
                                            binding.pushs.visibility = View.GONE
                                            binding.ivZxing.setImageDrawable(resource)
                                        }
                                    })
                                if (!AbStrUtil.isEmpty(ent.data.title)) {
                                    binding.tvPosition.text = "" + ent.data.title
                                }
                                if (!AbStrUtil.isEmpty(ent.data.work_unit)) {
                                    binding.tvWorkUnit.text = "" + ent.data.work_unit
                                }
                                // order goes into dcorNum, a field only the first card has.
                                if (!AbStrUtil.isEmpty(ent.data.order)) {
                                    binding.dcorNum.text = "" + ent.data.order
                                }
                                if (!AbStrUtil.isEmpty(ent.data.desc)) {
                                    binding.dcorTips.text = "" + ent.data.desc
                                }
                            }
                        }
                    }
                }
        }
    }


    /**
     * Reloads the free-message setting on every resume, so returning from UnmActivity, which is
     * opened from rlCount, shows the updated value. On first launch this request starts right
     * after the one from onCreate.
     */
    override fun onResume() {
        super.onResume()
        getServerResult()
    }

    /**
     * Uses the same loading and error handling as pushData.
     */
    private fun getServerResult() {
        lifecycleScope.launch {
            RxHttp.postEncryptForm(Api.SERVICE_getFreeMessage)
                .toFlow<UnmServiceEntity>()
                .onStart { Loading.showLoad() }
                .onCompletion { Loading.hideLoad() }
                .catch { e -> e.showThrowableHttpDialog() }
                .collect { e ->
                    if (e.isSuccess() == 1) {
                        if (e.data != null) {
                            // When is_open is 0, a fixed text is shown. Otherwise ask_num is shown
                            // with a unit suffix; for example, ask_num 5 gives "5条".
                            if (e.data.is_open == 0) binding.count.text = "不赠送" else binding.count.text =
                                "${e.data.ask_num}条"
                            // The click listener is attached only after a successful response with
                            // data, and each resume attaches it again.
                            binding.rlCount.setOnClickListener {
                                startActivity(
                                    Intent(
                                        this@QRcodeActivity,
                                        UnmActivity::class.java
                                    )
                                )
                            }
                        } else MsgTips.showNormalTip("数据为空")

                    }
                }
        }
    }

    /**
     * Handles back, save and share. Save and share both render the card chosen by index into a
     * bitmap with ImageUtil.getBitmapFromView, which hands the result to a callback.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.rl_save -> {
                // Saving asks for storage permission first; capture and save run only inside
                // onGranted.
                PermissionUtil.storage(this, object : PermissionUtil.XXPermissionsResult {
                    override fun onGranted() {
                        // index 1 captures saveAl and any other value captures saveAlTwo. A null
                        // bitmap shows a toast instead of saving.
                        if (index == 1) {
                            ImageUtil.getBitmapFromView(
                                this@QRcodeActivity,
                                binding.saveAl
                            ) { bitmap: Bitmap? ->
                                if (bitmap != null) {
                                    ImageUtil.saveImageToGallery(this@QRcodeActivity, bitmap)
                                } else {
                                    ToastUtil.toastLongMessage("获取失败")
                                }
                            }
                        } else {
                            ImageUtil.getBitmapFromView(
                                this@QRcodeActivity,
                                binding.saveAlTwo
                            ) { bitmap: Bitmap? ->
                                if (bitmap != null) {
                                    ImageUtil.saveImageToGallery(this@QRcodeActivity, bitmap)
                                } else {
                                    ToastUtil.toastLongMessage("获取失败")
                                }
                            }
                        }
                    }
                })
            }
            R.id.rl_finish -> finish()
            // Share asks for no permission. The capture is kept in shateBitmap and, if it is not
            // null, a share dialog opens.
            R.id.rl_share -> {
                if (index == 1) {
                    ImageUtil.getBitmapFromView(
                        this@QRcodeActivity,
                        binding.saveAl
                    ) { bitmap: Bitmap? ->
                        shateBitmap = bitmap
                        if (bitmap != null) {
                            WxShareDialogFragment().build(supportFragmentManager,
                                object : WxShareDialogFragment.WXShareDialogListener {
                                    // The scene code the user picks in the dialog is passed,
                                    // together with the stored bitmap, to WXShareUtil.shareImage.
                                    override fun onWxScene(state: Int) {
                                        WXShareUtil.shareImage(state, shateBitmap)
                                    }
                                })
                        } else {
                            ToastUtil.toastLongMessage("获取失败")
                        }
                    }
                } else {
                    ImageUtil.getBitmapFromView(
                        this@QRcodeActivity,
                        binding.saveAlTwo
                    ) { bitmap: Bitmap? ->
                        shateBitmap = bitmap
                        if (bitmap != null) {
                            WxShareDialogFragment().build(supportFragmentManager,
                                object : WxShareDialogFragment.WXShareDialogListener {
                                    override fun onWxScene(state: Int) {
                                        WXShareUtil.shareImage(state, shateBitmap)
                                    }
                                })
                        } else {
                            ToastUtil.toastLongMessage("获取失败")
                        }
                    }
                }
            }
        }
    }

    /**
     * Releases the drawing caches of both card views after super.onDestroy. Any exception is
     * swallowed, so teardown does not crash.
     */
    override fun onDestroy() {
        super.onDestroy()
        try {
            if (::binding.isInitialized) {
                binding.saveAl.destroyDrawingCache()
            }
            if (::binding.isInitialized) {
                binding.saveAlTwo.destroyDrawingCache()
            }
        } catch (e: Exception) {
        }
    }
}
