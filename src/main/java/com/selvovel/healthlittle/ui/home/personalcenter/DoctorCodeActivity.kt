/*
 * Fetches the doctor's card data, fills one or two card layouts with profile text and QR images,
 * and lets the user save or share a snapshot of whichever card is visible. getCodeData drives the
 * flow: it stores the response in codeData, sets up the tab row, picks the visible layout and the
 * index field from is_more, then updates the code-switch control. index is the state that the
 * tabs, save and share all read: 1 means the save1 card and 0 means the save2 card. QR images go
 * through glideLoadOrRetry, which shows a retry button on failure. onResumeAgain triggers
 * getServerResult, which refreshes the free-consultation count.
 */
package com.selvovel.healthlittle.ui.home.personalcenter

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope

import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.selvovel.healthlittle.R
import com.selvovel.healthlittle.app.Api
import com.selvovel.healthlittle.base.BaseActivity
import com.selvovel.healthlittle.databinding.ActivityDoctorCodeBinding
import com.selvovel.healthlittle.dialog.BottomListDialog
import com.selvovel.healthlittle.dialog.WxShareDialogFragment
import com.selvovel.healthlittle.dialog.apploading.Loading
import com.selvovel.healthlittle.dialog.msg.MsgTips
import com.selvovel.healthlittle.dialog.utils.ToastUtil
import com.selvovel.healthlittle.entity.QrcodeEntity
import com.selvovel.healthlittle.entity.UnmServiceEntity
import com.selvovel.healthlittle.ui.home.service.set.UnmActivity
import com.selvovel.healthlittle.utils.BitmapUtil
import com.selvovel.healthlittle.utils.GallerySaverUtil
import com.selvovel.healthlittle.utils.PermissionUtil
import com.selvovel.healthlittle.utils.StrUtil
import com.selvovel.healthlittle.utils.WXShareUtil
import com.selvovel.healthlittle.utils.isSuccess

import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart

import rxhttp.RxHttp
import rxhttp.toFlow

class DoctorCodeActivity : BaseActivity() {

    lateinit var binding: ActivityDoctorCodeBinding
    /**
     * Which card is on screen: 1 for the save1 layout, 0 for the save2 layout. Save, share and
     * setShowSwitch all branch on it. It starts at 1 and is reset by each successful card
     * response.
     */
    private var index = 1
    /**
     * Last successful card data, or null before one arrives. The code-switch dialog and
     * emotionCode read their list from here.
     */
    private var codeData: QrcodeEntity.DataBean? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityDoctorCodeBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initImmersionBar()
        binding.finish.setOnClickListener {
            this.finish()
        }
        // The picker only opens once card data with an emotion list exists. The tapped list
        // position goes to emotionCode, which loads that code into the save2 card.
        binding.rightGroup.setOnClickListener {
            if (codeData?.emotion != null) {
                //切换邀约码
                val arrays = ArrayList<String>()
                // Names go through StrUtil.toStr, so each list position lines up with the same
                // index in codeData.emotion.
                for (i in 0 until codeData!!.emotion.size) {
                    arrays.add(StrUtil.toStr(codeData!!.emotion[i].name))
                }
                BottomListDialog(arrays) {
                    emotionCode(it)
                }.build(this.supportFragmentManager)
            }
        }
        binding.save.setOnClickListener {
            // Capture and save run only inside the PermissionUtil.photo callback. Which layout is
            // captured follows index.
            PermissionUtil.photo(this@DoctorCodeActivity) {
                if (index == 1) {
                    // Posting to the view defers the capture to a later pass of the main thread's
                    // message queue, after the current click handling.
                    binding.save1.post {
                        //截取截图
                        BitmapUtil.getBitmapToView(this,
                            binding.save1,
                            fun(bit: Bitmap) {
                                //保存
                                GallerySaverUtil.saveWithToast(this@DoctorCodeActivity, bit)
                            },
                            fun(err: String) {
                                // A capture failure shows BitmapUtil's message as a long toast,
                                // and nothing is saved.
                                ToastUtil.toastLongMessage(err)
                            })
                    }
                } else {
                    // index 0 means the save2 card is visible, so that view is the one captured.
                    binding.save2.post {
                        //截取截图
                        BitmapUtil.getBitmapToView(this,
                            binding.save2,
                            fun(bit: Bitmap) {
                                //保存
                                GallerySaverUtil.saveWithToast(this@DoctorCodeActivity, bit)
                            },
                            fun(err: String) {
                                ToastUtil.toastLongMessage(err)
                            })
                    }
                }
            }
        }
        // Uses the same capture path as save but without a permission check. The bitmap is handed
        // to the share dialog instead of the gallery.
        binding.share.setOnClickListener {
            if (index == 1) {
                binding.save1.post {
                    //截取截图
                    BitmapUtil.getBitmapToView(this,
                        binding.save1,
                        fun(bit: Bitmap) {
                            //显示分享弹窗
                            WxShareDialogFragment().build(
                                supportFragmentManager,
                                object : WxShareDialogFragment.WXShareDialogListener {
                                    override fun onWxScene(
                                        state: Int
                                    ) {
                                        // state is the scene picked in the dialog and is passed
                                        // through unchanged along with the captured bitmap.
                                        WXShareUtil.shareImage(state, bit)
                                    }
                                }
                            )
                        },
                        fun(err: String) {
                            // If capture fails, share stops with a toast and no dialog is shown.
                            ToastUtil.toastLongMessage(err)
                        })
                }
            } else {
                binding.save2.post {
                    //截取截图
                    BitmapUtil.getBitmapToView(this,
                        binding.save2,
                        fun(bit: Bitmap) {
                            //显示分享弹窗
                            WxShareDialogFragment().build(
                                supportFragmentManager,
                                object : WxShareDialogFragment.WXShareDialogListener {
                                    override fun onWxScene(
                                        state: Int
                                    ) {
                                        WXShareUtil.shareImage(state, bit)
                                    }
                                }
                            )
                        },
                        fun(err: String) {
                            ToastUtil.toastLongMessage(err)
                        })
                }
            }
        }
        //获取小栋名片
        getCodeData()
    }

    /**
     * Shows the code-switch control and team tag only when all of these hold: more than one
     * emotion entry, is_more not 0, and index 0 (the save2 card on screen). Example: is_more 1
     * with two entries and index 0 shows them; the same data with index 1 after tapping tab2 hides
     * both. Every other case falls through to hiding them.
     */
    private fun setShowSwitch(t: QrcodeEntity.DataBean?) {
        //是否展示邀约码切换
        if (t?.emotion != null && t.emotion.size > 1) {
            if (t.is_more != 0) {
                if (index == 0) {
                    binding.rightGroup.visibility = View.VISIBLE
                    // An empty team hides the tag rather than showing a blank label.
                    if (StrUtil.isEmpty(t.team)) {
                        binding.tag.visibility = View.GONE
                    } else {
                        binding.tag.text = StrUtil.toStr(t.team)
                        binding.tag.visibility = View.VISIBLE
                    }
                    // Returning here skips the hide-all lines below.
                    return
                }
            }
        }
        binding.rightGroup.visibility = View.GONE
        binding.tag.visibility = View.GONE
    }

    /**
     * Requests the card once. Loading is shown at start and hidden on completion, whether the flow
     * ends normally or by error. Errors go to showThrowableHttpDialog and leave the current views
     * as they are.
     */
    private fun getCodeData() {
        lifecycleScope.launch {
            RxHttp.postEncryptForm(Api.APP_DOCTOR_CARD)
                .toFlow<QrcodeEntity>()
                .onStart {
                    Loading.showLoad()
                }
                .onCompletion {
                    Loading.hideLoad()
                }
                .catch { e ->
                    showThrowableHttpDialog(e)
                }
                .collect {
                    // Only responses for which isSuccess returns 1 touch any state; the rest are
                    // dropped without a message.
                    if (it.isSuccess() == 1) {
                        // This must be set before showOtherCode runs, because emotionCode(0) reads
                        // the list from codeData rather than from its argument.
                        codeData = it.data
                        // This also runs for null data, which hides the tab row.
                        refreshShowTab(it.data)
                        if (it.data != null) {
                            // is_more 0 shows the save1 card and any other value shows save2,
                            // matching the index set below (1 for save1, 0 for save2).
                            refreshCodeLayout(it.data.is_more == 0)
                            when (it.data.is_more) {
                                0 -> {
                                    //不显示按钮，小栋卡片
                                    index = 1
                                    showXiaoDongCode(it.data)
                                }
                                // Both cards are filled, so tab switching only has to change
                                // visibility. index 0 matches the save2 layout shown above.
                                1 -> {
                                    //显示按钮，小栋卡片0，其他邀约卡片1
                                    index = 0
                                    showOtherCode(it.data)
                                    showXiaoDongCode(it.data)
                                }
                                else -> {
                                    //只显示其他邀约卡片
                                    index = 0
                                    // Any is_more other than 0 or 1 fills only the save2 card, and
                                    // save1 stays hidden and unfilled.
                                    showOtherCode(it.data)
                                }
                            }
                        }
                        // Called after index is set, so the switch reflects the card chosen by
                        // is_more. With null data it hides the switch and tag.
                        setShowSwitch(it.data)
                    }
                }
        }
    }

    /**
     * Tabs appear only when is_more is 1. The listeners capture this bean, so later taps use the
     * data from the response that installed them. Each tap sets the layout, index and switch state
     * together so they stay in step.
     */
    private fun refreshShowTab(bean: QrcodeEntity.DataBean?) {
        if (bean != null && bean.is_more == 1) {
            binding.tabRoot.visibility = View.VISIBLE
            // tab1 selects the save2 card (index 0), and tab2 below selects save1 (index 1).
            binding.tab1.setOnClickListener {
                binding.tab1.shapeDrawableBuilder
                    .setSolidColor(ContextCompat.getColor(this, R.color.blue))
                    .intoBackground()
                binding.tab2.shapeDrawableBuilder
                    .setSolidColor(ContextCompat.getColor(this, R.color.white))
                    .intoBackground()
                binding.tabIv1.setImageResource(R.drawable.qr_sect_pr)
                binding.tabTv1.setTextColor(ContextCompat.getColor(this, R.color.white))
                binding.tabIv2.setImageResource(R.drawable.qr_sect_nor)
                binding.tabTv2.setTextColor(ContextCompat.getColor(this, R.color.c_333333))
                //界面切换
                refreshCodeLayout(false)
                index = 0
                setShowSwitch(bean)
            }
            binding.tab2.setOnClickListener {
                binding.tab1.shapeDrawableBuilder
                    .setSolidColor(ContextCompat.getColor(this, R.color.white))
                    .intoBackground()
                binding.tab2.shapeDrawableBuilder
                    .setSolidColor(ContextCompat.getColor(this, R.color.blue))
                    .intoBackground()
                binding.tabIv1.setImageResource(R.drawable.qr_sect_nor)
                binding.tabTv1.setTextColor(ContextCompat.getColor(this, R.color.c_333333))
                binding.tabIv2.setImageResource(R.drawable.qr_sect_pr)
                binding.tabTv2.setTextColor(ContextCompat.getColor(this, R.color.white))
                //界面切换
                refreshCodeLayout(true)
                index = 1
                setShowSwitch(bean)
            }
        } else {
            binding.tabRoot.visibility = View.GONE
        }
    }

    /**
     * true shows save1 together with the free-consultation row rlCount; false shows save2 and
     * hides that row.
     */
    private fun refreshCodeLayout(isShowXiaoDongCode: Boolean) {
        if (isShowXiaoDongCode) {
            binding.save1.visibility = View.VISIBLE
            binding.rlCount.visibility = View.VISIBLE
            binding.save2.visibility = View.GONE
        } else {
            binding.save1.visibility = View.GONE
            binding.rlCount.visibility = View.GONE
            binding.save2.visibility = View.VISIBLE
        }
    }

    /**
     * Fills the save1 card. Its QR comes from bean.card and loads into ivZxing, with refresh1 as
     * the retry button.
     */
    private fun showXiaoDongCode(bean: QrcodeEntity.DataBean) {
        binding.tvName.text = StrUtil.toStr(bean.name)
        binding.tvPosition.text = StrUtil.toStr(bean.title)
        binding.tvWorkUnit.text = StrUtil.toStr(bean.work_unit)
        binding.num1.text = StrUtil.toStr(bean.order)
        binding.tips1.text = StrUtil.toStr(bean.desc)
        val headimgurl = bean.headimgurl
        circleImage(headimgurl, binding.ivImg)
        glideLoadOrRetry(bean.card)
    }

    /**
     * Fills the save2 card. With a non-empty emotion list the first entry's code is shown;
     * otherwise codeName is hidden and bean.qr_code is loaded into zxing2.
     */
    private fun showOtherCode(bean: QrcodeEntity.DataBean) {
        binding.name2.text = StrUtil.toStr(bean.name_two)
        binding.position2.text = StrUtil.toStr(bean.title_two)
        binding.unit2.text = StrUtil.toStr(bean.work_unit_two)
        binding.tips2.text = StrUtil.toStr(bean.desc_two)
        circleImage(bean.headimgurl_two, binding.head2)
        if (bean.emotion != null && bean.emotion.size > 0) {
            emotionCode(0)
        } else {
            binding.codeName.visibility = View.GONE
            glideLoadOrRetry(bean.qr_code, false)
        }
    }

    /**
     * Shows the emotion entry at position in the save2 card: its name goes in codeName and its
     * cos_url image in zxing2. A position at or beyond the list size, a missing list or a null
     * entry changes nothing.
     */
    private fun emotionCode(position: Int) {
        if (codeData?.emotion != null && position < codeData!!.emotion.size) {
            val bean = codeData!!.emotion[position]
            bean?.let {
                val manager: RequestManager = Glide.with(this@DoctorCodeActivity)
                // Clears Glide's request for zxing2 before the new load starts.
                manager.clear(binding.zxing2)

                // codeName is made visible here because showOtherCode hides it when there is no
                // emotion list.
                binding.codeName.visibility = View.VISIBLE
                binding.codeName.text = StrUtil.toStr(bean.name)
                //邀约二维码
                glideLoadOrRetry(StrUtil.toStr(bean.cos_url), false)
            }
        }
    }

    /**
     * Loads url through Glide into a custom target rather than straight into the view, so success
     * and failure can toggle a retry button. isXiaoDong true targets ivZxing and refresh1; false
     * targets zxing2 and refresh2. The url is passed as StrUtil.toStr(url).
     */
    private fun glideLoadOrRetry(url: String?, isXiaoDong: Boolean = true) {
        val activity = this
        //下载二维码
        Glide.with(this)
            .asDrawable()
            .load(StrUtil.toStr(url))
            .fitCenter()
            .into(object : CustomTarget<Drawable>() {
                override fun onLoadCleared(placeholder: Drawable?) {
                }

                // Each failure shows a toast and the matching retry button. setOnClickListener
                // replaces the earlier listener, so repeated failures still give one retry per
                // tap, with the same url and target.
                override fun onLoadFailed(errorDrawable: Drawable?) {
                    Toast.makeText(activity, "二维码加载失败", Toast.LENGTH_SHORT).show()
                    if (isXiaoDong) {
                        binding.refresh1.visibility = View.VISIBLE
                        binding.refresh1.setOnClickListener {
                            glideLoadOrRetry(url)
                        }
                    } else {
                        binding.refresh2.visibility = View.VISIBLE
                        binding.refresh2.setOnClickListener {
                            glideLoadOrRetry(url, false)
                        }
                    }
                }

                // A successful load, including one from a retry, hides the retry button before
                // showing the image.
                override fun onResourceReady(
                    resource: Drawable,
                    transition: Transition<in Drawable>?
                ) {
                    if (isXiaoDong) {
                        binding.refresh1.visibility = View.GONE
                        binding.ivZxing.setImageDrawable(resource)
                    } else {
                        binding.refresh2.visibility = View.GONE
                        binding.zxing2.setImageDrawable(resource)
                    }
                }
            })
    }

    /**
     * Hook from BaseActivity. isInitialized is ignored, so the free-consultation info is fetched
     * on every call.
     */
    override fun onResumeAgain(isInitialized: Boolean) {
        //回到这个界面，重新获取免费咨询信息
        getServerResult()
    }

    /**
     * Fetches the free-consultation settings into the save1 card's count row. is_open 0 shows
     * fixed text; otherwise ask_num is shown with a unit suffix, so ask_num 3 gives "3条". Loading
     * and errors are handled the same way as in getCodeData.
     */
    private fun getServerResult() {
        val activity = this
        lifecycleScope.launch {
            RxHttp.postEncryptForm(Api.SERVICE_getFreeMessage)
                .toFlow<UnmServiceEntity>()
                .onStart {
                    Loading.showLoad()
                }
                .onCompletion {
                    Loading.hideLoad()
                }
                .catch { e ->
                    showThrowableHttpDialog(e)
                }
                .collect {
                    if (it.isSuccess() == 1) {
                        val data = it.data
                        if (data != null) {
                            if (it.data!!.is_open == 0) binding.count.text = "不赠送"
                            else binding.count.text = "${it.data!!.ask_num}条"
                            // The tap handler that opens UnmActivity is only set once data has
                            // arrived.
                            binding.rlCount.setOnClickListener {
                                startActivity(Intent(activity, UnmActivity::class.java))
                            }
                        } else {
                            // A success response with no data shows a tip and leaves the count
                            // text unchanged.
                            MsgTips.showNormalTip("数据为空")
                        }
                    }
                }
        }
    }

}
