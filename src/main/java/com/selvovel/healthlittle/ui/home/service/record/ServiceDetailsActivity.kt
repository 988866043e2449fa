/*
 * Shows one service order fetched from the server by the "id" extra, and lays out its status text,
 * patient details, attached images and the actions allowed in that status. onCreate reads the
 * extras and sets up pull-to-refresh; getServerResult, called from onResumeAgain and from each
 * refresh, runs getResult, whose callback binds every view and replaces every click listener with
 * one capturing the latest ResBean. Those listeners lead to the call helpers (userCallTel to tel
 * to toTelPostServe, and userCallVideo to video to requestVideoLaunch), to the time picker
 * provincePicker, and to suspend requests launched in lifecycleScope. mId, messageId and
 * stateSource are set once in onCreate and only read afterwards.
 */
package com.selvovel.healthlittle.ui.home.service.record

import android.graphics.Color
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.selvovel.healthlittle.R
import com.selvovel.healthlittle.adapter.ServiceTimeAdapter
import com.selvovel.healthlittle.app.Api
import com.selvovel.healthlittle.app.config.AppManager
import com.selvovel.healthlittle.base.BaseActivity
import com.selvovel.healthlittle.databinding.ActivityNewServiceDetailsBinding
import com.selvovel.healthlittle.dialog.dialogcustom.CommonDialog
import com.selvovel.healthlittle.dialog.msg.MsgTips
import com.selvovel.healthlittle.entity.ChatTelEntity
import com.selvovel.healthlittle.entity.NewServerInfoEntity
import com.selvovel.healthlittle.entity.NewServerInfoEntity.ResBean
import com.selvovel.healthlittle.ui.conversation.group.GroupChatActivity
import com.selvovel.healthlittle.ui.conversation.trtc.page.TRTCActivity
import com.selvovel.healthlittle.ui.home.medicine.create.help.PrescriptionHelp
import com.selvovel.healthlittle.ui.home.medicine.health.HealthActivity
import com.selvovel.healthlittle.ui.home.order.OrderFundActivity
import com.selvovel.healthlittle.utils.ArmsUtils
import com.selvovel.healthlittle.utils.ClickUtil
import com.selvovel.healthlittle.utils.CopyUtil
import com.selvovel.healthlittle.utils.PermissionUtil
import com.selvovel.healthlittle.utils.SpannableStringBuilderUtils
import com.selvovel.healthlittle.utils.StrUtil
import com.selvovel.healthlittle.utils.UserUtil
import com.selvovel.healthlittle.widget.titlebar.TitleBarLayout
import com.selvovel.library.image.ImagePreview
import com.selvovel.library.image.bean.ImageInfo
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener

import java.util.ArrayList

import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

import rxhttp.RxHttp
import rxhttp.toFlow

/**
 * 服务中、服务完成、服务关闭
 */
class ServiceDetailsActivity : BaseActivity() {
    /**
     * Order id from the "id" extra. It is sent as "id" in the detail request and forwarded as
     * "inquiry_id" to OrderFundActivity.
     */
    internal var mId: String? = null
    /**
     * Assigned in onCreate before any other use; every later method reads views through it.
     */
    private lateinit var binding: ActivityNewServiceDetailsBinding
    /**
     * Read from the "message_id" extra and only forwarded to OrderFundActivity from the status-0
     * bottom bar.
     */
    internal var messageId: String? = null
    /**
     * Copied into the prescription info when a doctor taps tab1. Defaults to 24 unless the intent
     * carries a non-zero "stateSource".
     */
    private var stateSource = 24

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityNewServiceDetailsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initImmersionBar()
        val activity = this@ServiceDetailsActivity
        binding.titleBar.builder(this).setTitle("订单详情", TitleBarLayout.POSITION.MIDDLE)
            .setOnLeftClickListener({
                activity.finish()
            }).show()
        // onCreate starts no request itself, so the first load depends on onResumeAgain or a
        // pull-to-refresh calling getServerResult.
        mId = intent.getStringExtra("id")
        messageId = intent.getStringExtra("message_id")
        try {
            // getIntExtra returns the default 0 when the extra is absent, so 0 means "keep 24".
            // For example, no extra leaves 24, and an extra of 5 sets 5; an explicit 0 cannot be
            // stored.
            val intExtra = intent.getIntExtra("stateSource", 0)
            if (intExtra != 0) {
                stateSource = intExtra
            }
        } catch (ignored: Exception) {
        }
        // Only refresh is used; onLoadMore is left empty because load-more is switched off here.
        binding.sr.setEnableLoadMore(false)
        binding.sr.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                // The refresh animation ends after a fixed 1000 ms delay, whether or not the
                // request started below has finished or failed.
                refreshLayout.finishRefresh(1000)
                getServerResult()
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {}
        })
    }

    /**
     * Every call refetches and rebinds the whole screen, so any status change made on screens
     * opened from here is shown again.
     */
    override fun onResumeAgain(isInitialized: Boolean) {
        getServerResult()
    }

    /**
     * Making the highlight transparent stops a TextView from flashing the default selection color
     * when clickable span text is tapped. Views that are not TextViews are left unchanged.
     */
    internal fun avoidHintColor(view: View) {
        if (view is TextView) view.highlightColor =
            ContextCompat.getColor(this, android.R.color.transparent)
    }

    /**
     * Takes the ResBean passed to getResult's callback and rebinds everything. Each listener set
     * here replaces the one from the previous load, so clicks always act on the most recent item.
     */
    internal fun getServerResult() {
        val activity = this
        getResult { item ->
            if (!StrUtil.isEmpty(item.chat_id)) {
                activity.binding.titleBar.setTitle("联系患者", TitleBarLayout.POSITION.RIGHT)
                    .setOnRightClickListener {
                        if (!ClickUtil.interval()) {
                            return@setOnRightClickListener
                        }
                        val intent =
                            Intent(activity, GroupChatActivity::class.java)
                        intent.putExtra("chat_id", item.chat_id)
                        activity.startActivity(intent)
                    }
            }
            // The root stays hidden until the first result arrives, so the user never sees an
            // empty layout.
            activity.binding.rootv.visibility = View.VISIBLE
            // Sets the header text from status. 0 is waiting, 1 is in service, 2 is completed, and
            // 3 or 4 is closed and refunded. Any other value leaves the previous texts in place.
            when (item.status) {
                0 -> {
                    activity.binding.serviceState.text = "等待接诊"
                    activity.binding.serviceDec.text = "等待接诊。"
                }
                1 -> {
                    activity.binding.serviceState.text = "服务中"
                    // Within status 1, is_set_call picks the description. 0 gives a plain prompt
                    // and 1 says no call time is set yet. 2 or 3 builds a three-part span around
                    // expectation_time.
                    when (item.is_set_call) {
                        0 -> {
                            activity.binding.serviceDec.text = "服务中，请您及时沟通。"
                        }
                        1 -> {
                            activity.binding.serviceDec.text = "还未设置与患者通话时间。" +
                                    "您可以点击设置通话时间或联系客服设置时间"
                        }
                        2, 3 -> {
                            // The text is cleared first, so if building the span throws, the
                            // description stays empty instead of keeping stale text.
                            activity.binding.serviceDec.text = ""
                            try {
                                val list =
                                    ArrayList<SpannableStringBuilderUtils.DataBean>()
                                list.add(SpannableStringBuilderUtils.DataBean(false, "预约成功。系统会在", "#333333"))
                                // Only this middle segment gets the true flag and color #2684ff.
                                // For example, with expectation_time "10:00" the text reads grey
                                // prefix, blue "10:00", then grey suffix.
                                list.add(SpannableStringBuilderUtils.DataBean(true, item.expectation_time, "#2684ff"))
                                list.add(
                                    SpannableStringBuilderUtils.DataBean(
                                        false,
                                        "自动为您接通，请提前进入APP，保持在线。",
                                        "#333333"
                                    )
                                )
                                SpannableStringBuilderUtils.spannableString(
                                    activity.binding.serviceDec, list,
                                    AvoidHintSpanClick(activity)
                                )
                            } catch (ignored: Exception) {
                            }
                        }
                    }
                }
                2 -> {
                    activity.binding.serviceState.text = "服务已完成"
                    activity.binding.serviceDec.text = "服务已完成，感谢您的辛勤付出。"
                }
                3, 4 -> {
                    activity.binding.serviceState.text = "服务已关闭"
                    activity.binding.serviceDec.text = "已退诊，金额原路退回。"
                }
            }
            activity.binding.ordernumber.text = StrUtil.toStr(item.ordernumber)
            activity.binding.copy.setOnClickListener {
                try {
                    val str: String = CopyUtil.copy(StrUtil.toStr(item.ordernumber), activity)
                    if (!StrUtil.isEmpty(str)) {
                        MsgTips.showNormalTip("复制成功")
                    }
                } catch (ignored: Exception) {
                }
            }
            activity.binding.name.text = StrUtil.toStr(item.name)
            activity.binding.serviceContent.text = StrUtil.toStr(item.service_content)
            // Counsel codes 28, 29, 34 and 35 show the expected-call-time row, and all others hide
            // it. Code 30 gets call buttons further down but no row here.
            when (item.counsel) {
                28, 29, 34, 35 -> {
                    activity.binding.rlExpectationTime.visibility = View.VISIBLE
                    // An empty expectation_time shows red "未确认通话时间"; otherwise the time is shown
                    // in near-black #111111.
                    if (StrUtil.isEmpty(item.expectation_time)) {
                        activity.binding.expectationTime.text = "未确认通话时间"
                        activity.binding.expectationTime
                            .setTextColor(Color.parseColor("#FF0000"))
                    } else {
                        activity.binding.expectationTime
                            .text = StrUtil.toStr(item.expectation_time)
                        activity.binding.expectationTime
                            .setTextColor(Color.parseColor("#111111"))
                    }
                }
                else -> activity.binding.rlExpectationTime.visibility = View.GONE
            }
            activity.binding.paytime.text = StrUtil.toStr(item.paytime)
            // Status 0 hides both the begin and refund rows. Status 1 or 2 shows begin_time.
            // Status 3 or 4 shows refund_time instead.
            when (item.status) {
                0 -> {
                    activity.binding.rlItem.visibility = View.GONE
                    activity.binding.rlBack.visibility = View.GONE
                }
                1, 2 -> {
                    activity.binding.rlItem.visibility = View.VISIBLE
                    activity.binding.rlBack.visibility = View.GONE
                    activity.binding.itemContent.text = StrUtil.toStr(item.begin_time)
                }
                3, 4 -> {
                    activity.binding.rlItem.visibility = View.GONE
                    activity.binding.rlBack.visibility = View.VISIBLE
                    activity.binding.itemBack.text = StrUtil.toStr(item.refund_time)
                }
            }
            activity.binding.nickname.text = StrUtil.toStr(item.nickname)
            activity.binding.role.text = StrUtil.toStr(item.agency_name)
            // A non-empty hope_call_time fills a three-column grid. For example, five slots give
            // rows of 3 and 2.
            if (item.hope_call_time != null && item.hope_call_time.size > 0) {
                val gridLayoutManager = GridLayoutManager(activity, 3)
                activity.binding.rc.layoutManager = gridLayoutManager
                activity.binding.rc.adapter =
                    ServiceTimeAdapter(R.layout.item_service_time, item.hope_call_time)
            } else {
                activity.binding.llTel.visibility = View.GONE
            }
            // unDisease and description are mutually exclusive: the description text shows only
            // when disease_desc is non-empty.
            if (!StrUtil.isEmpty(item.disease_desc)) {
                activity.binding.unDisease.visibility = View.GONE
                activity.binding.description.visibility = View.VISIBLE
                activity.binding.description.text = item.disease_desc
            } else {
                activity.binding.description.visibility = View.GONE
                activity.binding.unDisease.visibility = View.VISIBLE
            }
            // Up to nine images are placed into iv1 to iv9 in order, and any beyond the ninth are
            // not shown. imagesItem2 is made visible only from six images on.
            if (item.images != null && item.images.size > 0) {
                activity.binding.disease.visibility = View.GONE
                activity.binding.images.visibility = View.VISIBLE
                if (item.images.size == 1) {
                    activity.showImage(item.images, activity.binding.iv1, 0)
                } else if (item.images.size == 2) {
                    activity.showImage(item.images, activity.binding.iv1, 0)
                    activity.showImage(item.images, activity.binding.iv2, 1)
                } else if (item.images.size == 3) {
                    activity.showImage(item.images, activity.binding.iv1, 0)
                    activity.showImage(item.images, activity.binding.iv2, 1)
                    activity.showImage(item.images, activity.binding.iv3, 2)
                } else if (item.images.size == 4) {
                    activity.showImage(item.images, activity.binding.iv1, 0)
                    activity.showImage(item.images, activity.binding.iv2, 1)
                    activity.showImage(item.images, activity.binding.iv3, 2)
                    activity.showImage(item.images, activity.binding.iv4, 3)
                } else if (item.images.size == 5) {
                    activity.showImage(item.images, activity.binding.iv1, 0)
                    activity.showImage(item.images, activity.binding.iv2, 1)
                    activity.showImage(item.images, activity.binding.iv3, 2)
                    activity.showImage(item.images, activity.binding.iv4, 3)
                    activity.showImage(item.images, activity.binding.iv5, 4)
                } else if (item.images.size == 6) {
                    activity.binding.imagesItem2.visibility = View.VISIBLE
                    activity.showImage(item.images, activity.binding.iv1, 0)
                    activity.showImage(item.images, activity.binding.iv2, 1)
                    activity.showImage(item.images, activity.binding.iv3, 2)
                    activity.showImage(item.images, activity.binding.iv4, 3)
                    activity.showImage(item.images, activity.binding.iv5, 4)
                    activity.showImage(item.images, activity.binding.iv6, 5)
                } else if (item.images.size == 7) {
                    activity.binding.imagesItem2.visibility = View.VISIBLE
                    activity.showImage(item.images, activity.binding.iv1, 0)
                    activity.showImage(item.images, activity.binding.iv2, 1)
                    activity.showImage(item.images, activity.binding.iv3, 2)
                    activity.showImage(item.images, activity.binding.iv4, 3)
                    activity.showImage(item.images, activity.binding.iv5, 4)
                    activity.showImage(item.images, activity.binding.iv6, 5)
                    activity.showImage(item.images, activity.binding.iv7, 6)
                } else if (item.images.size == 8) {
                    activity.binding.imagesItem2.visibility = View.VISIBLE
                    activity.showImage(item.images, activity.binding.iv1, 0)
                    activity.showImage(item.images, activity.binding.iv2, 1)
                    activity.showImage(item.images, activity.binding.iv3, 2)
                    activity.showImage(item.images, activity.binding.iv4, 3)
                    activity.showImage(item.images, activity.binding.iv5, 4)
                    activity.showImage(item.images, activity.binding.iv6, 5)
                    activity.showImage(item.images, activity.binding.iv7, 6)
                    activity.showImage(item.images, activity.binding.iv8, 7)
                } else if (item.images.size >= 9) {
                    activity.binding.imagesItem2.visibility = View.VISIBLE
                    activity.showImage(item.images, activity.binding.iv1, 0)
                    activity.showImage(item.images, activity.binding.iv2, 1)
                    activity.showImage(item.images, activity.binding.iv3, 2)
                    activity.showImage(item.images, activity.binding.iv4, 3)
                    activity.showImage(item.images, activity.binding.iv5, 4)
                    activity.showImage(item.images, activity.binding.iv6, 5)
                    activity.showImage(item.images, activity.binding.iv7, 6)
                    activity.showImage(item.images, activity.binding.iv8, 7)
                    activity.showImage(item.images, activity.binding.iv9, 8)
                }
            } else {
                activity.binding.images.visibility = View.GONE
                activity.binding.disease.visibility = View.VISIBLE
            }
            // The record tabs are hidden while the order is waiting (status 0). Otherwise tab1,
            // tab4 and tab3 each show only when isopen_prescripts, isopen_voice or isopen_video
            // equals exactly 1.
            if (item.status == 0) {
                activity.binding.record.visibility = View.GONE
            } else {
                activity.binding.record.visibility = View.VISIBLE
                if (item.isopen_prescripts == 1) {
                    activity.binding.tab1.visibility = View.VISIBLE
                } else {
                    activity.binding.tab1.visibility = View.GONE
                }
                if (item.isopen_voice == 1) {
                    activity.binding.tab4.visibility = View.VISIBLE
                } else {
                    activity.binding.tab4.visibility = View.GONE
                }
                if (item.isopen_video == 1) {
                    activity.binding.tab3.visibility = View.VISIBLE
                } else {
                    activity.binding.tab3.visibility = View.GONE
                }
                activity.binding.tab1.setOnClickListener {
                    if (!ClickUtil.interval()) {
                        return@setOnClickListener
                    }
                    // A doctor opens prescription creation, with the patient, relation, chat,
                    // agency, name and stateSource copied into PrescriptionHelp's create info.
                    // Other users open HealthActivity with the same ids as extras, where
                    // patient_unionid goes under the key "user".
                    if (UserUtil.isDoctor()) {
                        val build = PrescriptionHelp.create()
                        build.mCreateInfo.lastid = item.patientId
                        build.mCreateInfo.relationid = item.relation_id
                        build.mCreateInfo.unionid = item.patient_unionid
                        build.mCreateInfo.chat_home = item.chat_id
                        build.mCreateInfo.agency = item.agency
                        build.mCreateInfo.patient_name = StrUtil.toStr(
                            item.nickname
                        )
                        build.mCreateInfo.stateSource = activity.stateSource
                        build.openCreatePrescription(activity)
                    } else {
                        val intent2 =
                            Intent(activity, HealthActivity::class.java)
                        intent2.putExtra("from", "Quick")
                        intent2.putExtra("chat_home", item.chat_id)
                        intent2.putExtra("agency", item.agency)
                        intent2.putExtra("lastid", item.patientId)
                        intent2.putExtra("user", item.patient_unionid)
                        activity.startActivity(intent2)
                    }
                }
                activity.binding.tab2.setOnClickListener { }
                // tab3 and tab4 pass only the order id to their replay screens. They have no
                // ClickUtil check, unlike tab1.
                activity.binding.tab3.setOnClickListener {
                    val intent2 =
                        Intent(activity, ViedoReplayActivity::class.java)
                    intent2.putExtra("id", item.id)
                    activity.startActivity(intent2)
                }
                activity.binding.tab4.setOnClickListener {
                    val intent2 =
                        Intent(activity, TelReplayActivity::class.java)
                    intent2.putExtra("id", item.id)
                    activity.startActivity(intent2)
                }
            }
            // Bottom actions depend on the order status and the call setup
            when (item.status) {
                // Status 1 first hides btn3 and right, and then is_set_call re-shows what applies.
                // For example, is_set_call 2 with counsel 29 shows "拨打视频" on right plus "修改通话时间"
                // on btn3. is_set_call 0 with counsel 31 matches no branch, so right stays hidden.
                1 -> {
                    activity.binding.ll1.visibility = View.GONE
                    activity.binding.rl2.visibility = View.VISIBLE
                    activity.binding.btn3.visibility = View.GONE
                    activity.binding.right.visibility = View.GONE
                    when (item.is_set_call) {
                        1 -> {
                            activity.binding.right.visibility = View.VISIBLE
                            activity.binding.right.text = "设置通话时间"
                            activity.binding.right.setOnClickListener({
                                activity.provincePicker(item.id)
                            })
                        }
                        // Counsel 30 and 28 lead to a phone call, and 29, 34 and 35 to a video
                        // call. Any other counsel gets only a change-time button.
                        2, 3 -> {
                            when (item.counsel) {
                                30, 28 -> {
                                    activity.binding.right.visibility = View.VISIBLE
                                    activity.binding.btn3.visibility = View.VISIBLE
                                    activity.binding.right.text = "拨打电话"
                                    activity.binding.right.setOnClickListener(
                                        View.OnClickListener { activity.userCallTel(item) })
                                    activity.binding.btn3.text = "修改通话时间"
                                    activity.binding.btn3.setOnClickListener {
                                        activity.modifyCallTime(item)
                                    }
                                }

                                29, 34, 35 -> {
                                    activity.binding.right.visibility = View.VISIBLE
                                    activity.binding.btn3.visibility = View.VISIBLE
                                    activity.binding.right.text = "拨打视频"
                                    activity.binding.right.setOnClickListener(
                                        View.OnClickListener { activity.userCallVideo(item) })
                                    activity.binding.btn3.text = "修改通话时间"
                                    activity.binding.btn3.setOnClickListener {
                                        activity.modifyCallTime(item)
                                    }
                                }

                                else -> {
                                    activity.binding.right.visibility = View.VISIBLE
                                    activity.binding.right.text = "修改通话时间"
                                    activity.binding.right.setOnClickListener(
                                        View.OnClickListener
                                        { activity.modifyCallTime(item) })
                                }
                            }
                        }

                        0 -> when (item.counsel) {
                            30, 28 -> {
                                activity.binding.right.visibility = View.VISIBLE
                                activity.binding.right.text = "拨打电话"
                                activity.binding.right.setOnClickListener(
                                    View.OnClickListener { activity.userCallTel(item) })
                            }

                            29, 34, 35 -> {
                                activity.binding.right.visibility = View.VISIBLE
                                activity.binding.right.text = "拨打视频"
                                activity.binding.right.setOnClickListener(
                                    View.OnClickListener { activity.userCallVideo(item) })
                            }
                        }
                    }
                    // The fund button is shown whenever is_refund is non-zero.
                    if (item.is_refund != 0) {
                        activity.binding.fund.visibility = View.VISIBLE
                    } else {
                        activity.binding.fund.visibility = View.GONE
                    }
                }
                // For a completed order, with is_refund equal to 0, the whole rl2 bar is hidden as
                // well, not just the fund button.
                2 -> {
                    activity.binding.ll1.visibility = View.GONE
                    activity.binding.rl2.visibility = View.VISIBLE
                    activity.binding.btn3.visibility = View.GONE
                    activity.binding.right.visibility = View.GONE
                    if (item.is_refund != 0) {
                        activity.binding.fund.visibility = View.VISIBLE
                    } else {
                        activity.binding.fund.visibility = View.GONE
                        activity.binding.rl2.visibility = View.GONE
                    }
                }
                // A waiting order shows ll1 instead of rl2. tv1 opens OrderFundActivity with from
                // = 1, and tv2 asks for confirmation before starting the visit request.
                0 -> {
                    activity.binding.ll1.visibility = View.VISIBLE
                    activity.binding.rl2.visibility = View.GONE
                    activity.binding.tv1.setOnClickListener {
                        val intent =
                            Intent(
                                activity,
                                OrderFundActivity::class.java
                            )
                        intent.putExtra("inquiry_id", activity.mId)
                        intent.putExtra("message_id", activity.messageId)
                        intent.putExtra("from", 1)
                        activity.startActivity(intent)
                    }
                    activity.binding.tv2.setOnClickListener {
                        if (!ClickUtil.interval()) {
                            return@setOnClickListener
                        }
                        CommonDialog(activity).builder().setTitle("是否开始接诊")
                            .setPositiveButton("开始接诊") {
                                // Only the positive button launches requestDoctorVisit; the
                                // negative button closes the dialog without a request.
                                activity.lifecycleScope.launch {
                                    activity.requestDoctorVisit(item)
                                }
                            }.setNegativeButton("稍后接诊") { }.show()
                    }
                }
                else -> activity.binding.bottom.visibility = View.GONE
            }
            // This listener is attached for every status, but the button can be tapped only in the
            // states above that made fund visible.
            activity.binding.fund.setOnClickListener {
                activity.lifecycleScope.launch {
                    activity.loadServerResult()
                }
            }
        }
    }

    /**
     * Marks the slot visible before loading, so a slot whose thumb is empty stays visible with no
     * image and no click handler. An index past the list end throws, and the catch swallows the
     * exception.
     */
    private fun showImage(
        imagesBeanList: List<ResBean.Images>, iv: ImageView, index: Int
    ) {
        try {
            iv.visibility = View.VISIBLE
            if (!StrUtil.isEmpty(imagesBeanList[index].thumb)) {
                // The grid loads the thumb URL with a 4 px corner radius, while the preview built
                // on tap uses the full image URL for both thumbnail and origin.
                Glide.with(this).load(imagesBeanList[index].thumb).fitCenter()
                    .apply(RequestOptions.bitmapTransform(RoundedCorners(4)))
                    .into(iv)
                val activity = this
                iv.setOnClickListener {
                    val imageInfoList = ArrayList<ImageInfo>()
                    for (i in imagesBeanList.indices) {
                        val imageInfo = ImageInfo()
                        imageInfo.thumbnailUrl = imagesBeanList[i].image
                        imageInfo.originUrl = imagesBeanList[i].image
                        imageInfoList.add(imageInfo)
                    }
                    if (imageInfoList.size > 0) {
                        // The preview opens at the tapped index over the whole list, always
                        // loading the original, so swiping reaches the images that have no slot.
                        ImagePreview.getInstance().setContext(activity).setIndex(
                            index
                        ).setLoadStrategy(ImagePreview.LoadStrategy.AlwaysOrigin)
                            .setImageInfoList(imageInfoList).start()
                    }
                }
            }
        } catch (ignored: Exception) {
        }
    }

    /**
     * A change of call time reuses the same picker-and-submit path as first setting it, keyed by
     * the order id.
     */
    private fun modifyCallTime(item: ResBean) {
        provincePicker(item.id)
    }

    private fun userCallVideo(item: ResBean) {
        if (!ClickUtil.interval()) {
            return
        }
        // A call cannot start while a TRTCActivity is found in AppManager; a tip is shown instead.
        val activity = AppManager.sAppManager.findActivity(
            TRTCActivity::class.java
        )
        if (activity != null) {
            MsgTips.showNormalTip("正在视频通话,无法再次发起")
            return
        }
        val activity1 = this@ServiceDetailsActivity
        // After audio or camera permission is granted, video runs its own check and permission
        // step before sending the request.
        PermissionUtil.audioOrCamera(this@ServiceDetailsActivity) {
            activity1.video(item)
        }
    }

    /**
     * Asks for phone permission, then tel posts the call request for this order's chat.
     */
    private fun userCallTel(item: ResBean) {
        if (!ClickUtil.interval()) {
            return
        }
        val activity = this@ServiceDetailsActivity
        PermissionUtil.phone(this@ServiceDetailsActivity) {
            activity.tel(item)
        }
    }

    private fun video(item: ResBean) {
        // This check is repeated here, right before the request is launched.
        val activity = AppManager.sAppManager.findActivity(
            TRTCActivity::class.java
        )
        if (activity != null) {
            MsgTips.showNormalTip("正在视频通话,无法再次发起")
            return
        }
        val activity1 = this@ServiceDetailsActivity
        PermissionUtil.audioOrCamera(this@ServiceDetailsActivity) {
            activity1.lifecycleScope.launch { activity1.requestVideoLaunch(item) }
        }
    }

    /**
     * Posts the order id to Api.SERVICE_NEW_DETAILS and collects the NewServerInfoEntity flow with
     * GetResultCollector built from back. Failures go to showThrowableHttpDialog instead of the
     * collector. The coroutine belongs to lifecycleScope, so it is cancelled when the activity is
     * destroyed.
     */
    private fun getResult(back: (ResBean) -> Unit) {
        lifecycleScope.launch {
            val factory = RxHttp.postEncryptForm(Api.SERVICE_NEW_DETAILS)
                .add("id", mId)
            factory.toFlow<NewServerInfoEntity>().onStart {
            }.onCompletion {
            }.catch {
                showThrowableHttpDialog(it)
            }.collect(GetResultCollector(back))
        }
    }

    /**
     * Opens ArmsUtils' time selector, then sends the chosen time string with the order id through
     * postChatDoctorRegulate in lifecycleScope. Dismissing the selector without choosing sends
     * nothing.
     */
    private fun provincePicker(id: String) {
        val activity = this
        ArmsUtils.showTimeSelect(this) { time: String ->
            activity.lifecycleScope.launch {
                activity.postChatDoctorRegulate(id, time)
            }
        }
    }


    /**
     * Bridges the non-suspend permission callback to the suspend request by launching it in
     * lifecycleScope.
     */
    private fun tel(item: ResBean) {
        lifecycleScope.launch { toTelPostServe(item) }
    }

    /** 通知服务器  */
    internal suspend fun toTelPostServe(item: ResBean) {
        // Sends the order's chat_id as "chatid". Each ChatTelEntity received is passed to a new
        // ToTelPostServeCollector built with the item and this activity. Errors are shown through
        // showThrowableHttpDialog.
        RxHttp.postEncryptForm(Api.CHAT_SERVICE_CALLPATIENT)
            .add("chatid", item.chat_id)
            .toFlow<ChatTelEntity>()
            .onCompletion {
            }.catch {
                showThrowableHttpDialog(it)
            }.collect {
                ToTelPostServeCollector(item, this@ServiceDetailsActivity).emit(it)
            }
    }

}
