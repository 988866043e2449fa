/*
 * Shows one consultation order fetched by its inquiry id. onCreate sets up the title bar and the
 * drug list, and onResumeAgain runs the request that fills the page. The response's type picks the
 * audit-time label, the status tag and which bottom bar appears. Type 1 gets two actions, each
 * gated on assistant_audit_status and a room id: one opens OrderBackActivity and the other starts
 * a new prescription through PrescriptionHelp. Other types get a chat-room button, shown only when
 * a room id exists.
 */
package com.selvovel.healthlittle.ui.home.order

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.selvovel.healthlittle.R
import com.selvovel.healthlittle.adapter.UseDrugDetialsAdapter
import com.selvovel.healthlittle.app.Api
import com.selvovel.healthlittle.base.BaseActivity
import com.selvovel.healthlittle.databinding.ActivityUseDrugDetailsBinding
import com.selvovel.healthlittle.dialog.apploading.Loading
import com.selvovel.healthlittle.dialog.msg.MsgTips
import com.selvovel.healthlittle.entity.DetailPrescriptionEntity
import com.selvovel.healthlittle.entity.UseDrugDetailsEntity
import com.selvovel.healthlittle.ui.conversation.group.GroupChatActivity
import com.selvovel.healthlittle.ui.home.medicine.create.help.PrescriptionHelp
import com.selvovel.healthlittle.utils.ClickUtil
import com.selvovel.healthlittle.utils.StrUtil
import com.selvovel.healthlittle.utils.isSuccess
import com.selvovel.healthlittle.widget.titlebar.TitleBarLayout
import com.selvovel.library.image.ImagePreview
import com.selvovel.library.image.bean.ImageInfo
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import rxhttp.RxHttp
import rxhttp.toFlow

class UseDrugDetailsActivity : BaseActivity() {
    lateinit var binding: ActivityUseDrugDetailsBinding
    /**
     * Taken from the "inquiry_id" extra and sent as the only form field of the detail request; it
     * stays null if the extra is absent.
     */
    private var mId: String? = null
    private var newMedAdapter: UseDrugDetialsAdapter? = null
    /**
     * The adapter holds this same list instance, so every clear/add below is followed by
     * notifyDataSetChanged to redraw. It holds either the first two drugs or the full list.
     */
    private val mData: MutableList<DetailPrescriptionEntity> = mutableListOf()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityUseDrugDetailsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initImmersionBar()

        binding.titleBar.builder(this)
            .setTitle("订单详情", TitleBarLayout.POSITION.MIDDLE)
            .setOnLeftClickListener {
                finish()
            }.show()

        mId = intent.getStringExtra("inquiry_id")

        val manager1 = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        manager1.isSmoothScrollbarEnabled = true
        binding.rcList.layoutManager = manager1
        // The adapter is built over mData itself, not a copy made here, which is why later updates
        // only mutate mData and notify.
        newMedAdapter = UseDrugDetialsAdapter(R.layout.item_use_drug_details, mData)
        binding.rcList.isNestedScrollingEnabled = false
        binding.rcList.adapter = newMedAdapter
    }

    /**
     * Each call refetches and re-renders the whole page; isInitialized is not consulted, so the
     * first call and later calls behave the same.
     */
    override fun onResumeAgain(isInitialized: Boolean) {
        getServerResult()
    }

    private fun getServerResult() {
        // lifecycleScope cancels the collection when the activity is destroyed, so late responses
        // do not touch a dead binding.
        lifecycleScope.launch {
            // Operator order matters: onStart shows the loading dialog before the request, and
            // onCompletion hides it on success, error or cancellation. catch sits after both, so
            // upstream failures reach the error dialog instead of crashing. collect only acts when
            // isSuccess() is 1 and data is non-null; any other response leaves the page untouched.
            RxHttp.postEncryptForm(Api.quickDetail)
                .add("inquiry_id", mId)
                .toFlow<UseDrugDetailsEntity>()
                .onStart { Loading.showLoad() }
                .onCompletion { Loading.hideLoad() }
                .catch { e: Throwable -> showThrowableHttpDialog(e) }
                .collect { it ->
                    if (it.isSuccess() == 1 && it.data != null) {
                        // rootv is only made visible in this success branch, so a failed first
                        // load leaves it as the layout defines it.
                        binding.rootv.visibility = View.VISIBLE
                        binding.serviceState.text = it.data.title_memo     //订单状态
                        binding.serviceDec.text = it.data.memo  //订单描述
                        // When drug is null, mData is not cleared and the previously shown drugs
                        // remain.
                        it.data.drug?.let { drugLists ->
                            mData.clear()
                            // 药品超过两条时先只显示前两条，可展开/收起
                            if (drugLists.size > 2) {
                                // Example: 5 drugs show only items 0 and 1, with the expand
                                // control visible. Both listeners below capture this response's
                                // drugLists, and a later refetch rebinds them.
                                binding.more.visibility = View.VISIBLE
                                binding.moreTop.visibility = View.VISIBLE
                                mData.add(drugLists[0])
                                mData.add(drugLists[1])
                                newMedAdapter?.notifyDataSetChanged()
                                // Clicks for which ClickUtil.shake() returns false are dropped
                                // before the list is touched.
                                binding.moreTop.setOnClickListener {
                                    if (!ClickUtil.shake())
                                        return@setOnClickListener
                                    mData.clear()
                                    mData.addAll(drugLists)
                                    newMedAdapter?.notifyDataSetChanged()
                                    binding.moreTop.visibility = View.GONE
                                    binding.moreBot.visibility = View.VISIBLE
                                }
                                binding.moreBot.setOnClickListener {
                                    if (!ClickUtil.shake())
                                        return@setOnClickListener
                                    // Collapsing rebuilds the same two-item prefix shown on first
                                    // load and swaps which of moreTop/moreBot is visible.
                                    mData.clear()
                                    mData.add(drugLists[0])
                                    mData.add(drugLists[1])
                                    newMedAdapter?.notifyDataSetChanged()
                                    binding.moreTop.visibility = View.VISIBLE
                                    binding.moreBot.visibility = View.GONE
                                }
                            } else {
                                // With zero, one or two drugs, the full list is shown and the
                                // expand area is hidden; zero drugs yields an empty list.
                                binding.more.visibility = View.GONE
                                mData.addAll(drugLists)
                                newMedAdapter?.notifyDataSetChanged()
                            }
                        }
                        binding.applyTime.text = it.data.apply_time
                        binding.nickname.text = it.data.patient

                        // Either the text or the unDisease placeholder is shown, never both, and
                        // the other view is hidden explicitly.
                        if (!StrUtil.isEmpty(it.data.description)) {
                            binding.unDisease.visibility = View.GONE
                            binding.description.visibility = View.VISIBLE
                            binding.description.text = it.data.description
                        } else {
                            binding.description.visibility = View.GONE
                            binding.unDisease.visibility = View.VISIBLE
                        }

                        // Each branch calls showImage for indices 0..n-1, so exactly the first n
                        // image views become visible. Example: 4 images show iv1-iv4, while
                        // iv5-iv9 keep their layout visibility.
                        if (it.data.images != null && it.data.images.size > 0) {
                            binding.disease.visibility = View.GONE
                            binding.images.visibility = View.VISIBLE
                            val finiImages = it.data.images
                            if (it.data.images.size == 1) {
                                showImage(finiImages, binding.iv1, 0)
                            } else if (it.data.images.size == 2) {
                                showImage(finiImages, binding.iv1, 0)
                                showImage(finiImages, binding.iv2, 1)
                            } else if (it.data.images.size == 3) {
                                showImage(finiImages, binding.iv1, 0)
                                showImage(finiImages, binding.iv2, 1)
                                showImage(finiImages, binding.iv3, 2)
                            } else if (it.data.images.size == 4) {
                                showImage(finiImages, binding.iv1, 0)
                                showImage(finiImages, binding.iv2, 1)
                                showImage(finiImages, binding.iv3, 2)
                                showImage(finiImages, binding.iv4, 3)
                            } else if (it.data.images.size == 5) {
                                showImage(finiImages, binding.iv1, 0)
                                showImage(finiImages, binding.iv2, 1)
                                showImage(finiImages, binding.iv3, 2)
                                showImage(finiImages, binding.iv4, 3)
                                showImage(finiImages, binding.iv5, 4)
                            } else if (it.data.images.size == 6) {
                                // The second row container imagesItem2 is made visible only when
                                // there are at least six images.
                                binding.imagesItem2.visibility = View.VISIBLE
                                showImage(finiImages, binding.iv1, 0)
                                showImage(finiImages, binding.iv2, 1)
                                showImage(finiImages, binding.iv3, 2)
                                showImage(finiImages, binding.iv4, 3)
                                showImage(finiImages, binding.iv5, 4)
                                showImage(finiImages, binding.iv6, 5)
                            } else if (it.data.images.size == 7) {
                                binding.imagesItem2.visibility = View.VISIBLE
                                showImage(finiImages, binding.iv1, 0)
                                showImage(finiImages, binding.iv2, 1)
                                showImage(finiImages, binding.iv3, 2)
                                showImage(finiImages, binding.iv4, 3)
                                showImage(finiImages, binding.iv5, 4)
                                showImage(finiImages, binding.iv6, 5)
                                showImage(finiImages, binding.iv7, 6)
                            } else if (it.data.images.size == 8) {
                                binding.imagesItem2.visibility = View.VISIBLE
                                showImage(finiImages, binding.iv1, 0)
                                showImage(finiImages, binding.iv2, 1)
                                showImage(finiImages, binding.iv3, 2)
                                showImage(finiImages, binding.iv4, 3)
                                showImage(finiImages, binding.iv5, 4)
                                showImage(finiImages, binding.iv6, 5)
                                showImage(finiImages, binding.iv7, 6)
                                showImage(finiImages, binding.iv8, 7)
                            } else if (it.data.images.size >= 9) {
                                binding.imagesItem2.visibility = View.VISIBLE
                                showImage(finiImages, binding.iv1, 0)
                                showImage(finiImages, binding.iv2, 1)
                                showImage(finiImages, binding.iv3, 2)
                                showImage(finiImages, binding.iv4, 3)
                                showImage(finiImages, binding.iv5, 4)
                                showImage(finiImages, binding.iv6, 5)
                                showImage(finiImages, binding.iv7, 6)
                                showImage(finiImages, binding.iv8, 7)
                                showImage(finiImages, binding.iv9, 8)
                            }
                        } else {
                            binding.images.visibility = View.GONE
                            binding.disease.visibility = View.VISIBLE
                        }

                        // The comments mark 2 as rejected, 3 as approved and 4 as cancelled; each
                        // shows audit_time with a matching label. Type 1 hides the row, and any
                        // other value leaves rlBack as it was.
                        when (it.data.type) {
                            1 -> {
                                binding.rlBack.visibility = View.GONE
                            }
                            2 -> { //驳回
                                binding.rlBack.visibility = View.VISIBLE
                                binding.backTime.text = it.data.audit_time
                                binding.t.text = "驳回时间"
                            }

                            3 -> { //通过
                                binding.rlBack.visibility = View.VISIBLE
                                binding.backTime.text = it.data.audit_time
                                binding.t.text = "通过时间"
                            }
                            4 -> { //取消
                                binding.rlBack.visibility = View.VISIBLE
                                binding.backTime.text = it.data.audit_time
                                binding.t.text = "取消时间"
                            }
                            else -> {}
                        }

                        // Bottom bar choice: any type other than 1 offers the room entry
                        // (bottom1), and type 1 offers the two actions (bottom2).
                        if (it.data.type != 1) {
                            if (StrUtil.isEmpty(it.data.chat_home)) {
                                // 有房间号才显示进入房间
                                binding.bottom1.visibility = View.GONE
                            } else {
                                binding.bottom1.visibility = View.VISIBLE
                            }

                            binding.bottom2.visibility = View.GONE

                            // The lambda captures it from this emission, so the room id used is
                            // the one from the latest response. The listener is attached even when
                            // bottom1 is hidden.
                            binding.btn1.setOnClickListener(View.OnClickListener { _ -> //去房间
                                val intent = Intent(
                                    this@UseDrugDetailsActivity,
                                    GroupChatActivity::class.java
                                )
                                intent.putExtra("chat_id", it.data.chat_home)
                                startActivity(intent)
                            })
                        } else {
                            binding.bottom1.visibility = View.GONE
                            binding.bottom2.visibility = View.VISIBLE
                            // Both type-1 actions check in the same order: assistant_audit_status
                            // == 0 shows a tip and stops, then an empty chat_home shows a tip and
                            // stops. Only then does navigation happen.
                            binding.tb1.setOnClickListener(View.OnClickListener { _ ->
                                if (it.data.assistant_audit_status == 0) {
                                    MsgTips.showNormalTip("医助未审核")
                                    return@OnClickListener
                                }
                                if (StrUtil.isEmpty(it.data.chat_home)) {
                                    MsgTips.showNormalTip("房间号不存在")
                                    return@OnClickListener
                                }
                                val intent1 = Intent(
                                    this@UseDrugDetailsActivity,
                                    OrderBackActivity::class.java
                                )
                                // OrderBackActivity receives the order id, the prescription id
                                // under the key "prescription" and the room id.
                                intent1.putExtra("order_id", it.data.order_id)  //订单号
                                intent1.putExtra("prescription", it.data.prescription_id) // 处方id
                                intent1.putExtra("chat_home", it.data.chat_home)  //房间号
                                startActivity(intent1)
                            })
                            binding.tb2.setOnClickListener(View.OnClickListener { _ -> //再次开方

                                if (it.data.assistant_audit_status == 0) {
                                    MsgTips.showNormalTip("医助未审核")
                                    return@OnClickListener
                                }

                                if (StrUtil.isEmpty(it.data.chat_home)) {
                                    MsgTips.showNormalTip("房间号不存在")
                                    return@OnClickListener
                                }
                                // The create-info fields are filled from this response on the
                                // helper's mCreateInfo before openCreatePrescription is called
                                // with this activity.
                                val mPrescriptionHelp = PrescriptionHelp.create()
                                val mCreateInfo = mPrescriptionHelp.mCreateInfo
                                mCreateInfo.lastid = it.data.patient_id
                                mCreateInfo.agency = it.data.agency
                                mCreateInfo.id = it.data.prescription_id
                                mCreateInfo.orderId = it.data.order_id
                                mCreateInfo.stateSource = 25
                                mCreateInfo.patient_name = it.data.patient
                                mPrescriptionHelp.openCreatePrescription(this@UseDrugDetailsActivity)
                            })
                        }

                        // The tag image follows the same type codes as above; rejected (2) and
                        // cancelled (4) share one background, and unknown types keep the current
                        // one.
                        when (it.data.type) {
                            1 -> {
                                binding.tag1.setBackgroundResource(R.mipmap.tag2)
                            }
                            2, 4 -> {
                                //驳回  取消
                                binding.tag1.setBackgroundResource(R.mipmap.tag1)
                            }
                            3 -> {
                                binding.tag1.setBackgroundResource(R.mipmap.service_new_tag)
                            }
                            else -> {}
                        }
                    }
                }
        }
    }

    /**
     * Makes the view visible, then loads the thumb URL through Glide with fitCenter and 4 px
     * rounded corners. If thumb is empty, the view stays visible but blank and gets no click
     * listener. Any exception, such as an index past the list end, is caught and ignored, leaving
     * the view as far as it got.
     */
    private fun showImage(final_images: List<UseDrugDetailsEntity.DataBean.Images>, imageView: ImageView, index: Int) {
        try {
            imageView.visibility = View.VISIBLE
            if (!StrUtil.isEmpty(final_images[index].thumb)) {

                Glide.with(this@UseDrugDetailsActivity).load(final_images[index].thumb)
                    .fitCenter().apply(RequestOptions.bitmapTransform(RoundedCorners(4))).into(imageView)

                imageView.setOnClickListener(View.OnClickListener {

                    // The preview list is rebuilt on every tap from each entry's image field,
                    // which is used for both thumbnail and origin; the thumb field is used only
                    // for the grid.
                    val urls = ArrayList<ImageInfo>()
                    for (i in final_images.indices) {

                        val mImageInfo = ImageInfo()

                        mImageInfo.thumbnailUrl = final_images[i].image
                        mImageInfo.originUrl = final_images[i].image
                        urls.add(mImageInfo)
                    }

                    if (urls.size > 0) {
                        // setIndex(index) opens the preview on the tapped picture. AlwaysOrigin
                        // tells the preview to load the originUrl, here the same image URL.
                        ImagePreview
                            .getInstance()
                            .setContext(this@UseDrugDetailsActivity)
                            .setIndex(index)
                            .setLoadStrategy(ImagePreview.LoadStrategy.AlwaysOrigin)
                            .setImageInfoList(urls)
                            .start()
                    }
                })
            }
        } catch (e: Exception) {
        }
    }
}
