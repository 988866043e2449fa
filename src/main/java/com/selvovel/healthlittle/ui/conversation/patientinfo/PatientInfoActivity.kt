/*
 * Shows one patient's record in a read-only screen, fetched from the server each time the screen
 * is created. onCreate reads the chat and inquiry ids from the launching intent, posts them to the
 * patient-info endpoint and, on a successful reply, fills labels, toggles optional rows and lays
 * out up to nine medical image thumbnails. showImage loads a single thumbnail into one of those
 * slots and wires a tap to open a full-screen preview of every image in the reply. A loading
 * indicator covers the request, and failures go to the base activity's HTTP error dialog.
 */
package com.selvovel.healthlittle.ui.conversation.patientinfo

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.selvovel.healthlittle.app.Api
import com.selvovel.healthlittle.base.BaseActivity
import com.selvovel.healthlittle.databinding.ActivityPatientInfoBinding
import com.selvovel.healthlittle.dialog.apploading.Loading
import com.selvovel.healthlittle.entity.PatientInfoEntity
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

/**
 * 病人资料
 */
class PatientInfoActivity : BaseActivity() {

    /**
     * Assigned in onCreate before any other use, so the network callback and showImage can rely on
     * it being initialised.
     */
    lateinit var binding: ActivityPatientInfoBinding

    /**
     * Builds the view, then starts a request whose result alone decides what the page shows;
     * nothing is filled in until the reply arrives.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPatientInfoBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initImmersionBar()

        binding.titleBar
            .builder(this)
            .setTitle("患者资料", TitleBarLayout.POSITION.MIDDLE)
            .show()

        // Either extra may be null if the caller did not set it; chat_id is sent regardless, while
        // inquiry_id is sent only when present.
        val chatId = intent.getStringExtra("chat_id")
        val inquiryId = intent.getStringExtra("inquiry_id")

        // The bottom button simply closes the screen; it does not depend on the request having
        // finished.
        binding.patientBt.setOnClickListener { finish() }

        // Tied to the activity lifecycle, so leaving the screen cancels the request and the
        // collect block never touches a destroyed view.
        lifecycleScope.launch {
            // RxHttp's three-argument add includes the field only when the last argument is true,
            // so an empty or missing inquiry id is omitted rather than sent blank. In the chain,
            // onCompletion comes before catch, so the loading indicator is hidden on both success
            // and failure before the error dialog appears.
            RxHttp.postEncryptForm(Api.scanPatientInfo)
                .add("chat_id", chatId)
                .add("inquiry_id", StrUtil.toStr(inquiryId), !StrUtil.isEmpty(inquiryId))
                .toFlow<PatientInfoEntity>()
                .onStart { Loading.showLoad() }
                .onCompletion { Loading.hideLoad() }
                .catch { showThrowableHttpDialog(it) }
                .collect {
                    // Any reply that is not a success, or that carries no data, leaves the layout
                    // exactly as inflated, with no message shown.
                    if (it.isSuccess() == 1 && it.data != null) {
                        binding.name.text = StrUtil.toStr(it.data.name)
                        binding.cardTypeMemo.text = StrUtil.toStr(it.data.card_type_memo)
                        binding.sex.text = StrUtil.toStr(it.data.sex)
                        binding.age.text = StrUtil.toStr(it.data.age)
                        binding.weight.text = StrUtil.toStr(it.data.weight)
                        // Codes 1, 0 and -1 map to fixed labels; any other value leaves the view's
                        // existing text unchanged.
                        when (it.data.liver) {
                            1 -> binding.liver.text = "异常"
                            0 -> binding.liver.text = "正常"
                            -1 -> binding.liver.text = "未知"
                        }
                        // Uses the same three-code mapping as liver; unlisted codes likewise keep
                        // the existing text.
                        when (it.data.kidney) {
                            1 -> binding.kidney.text = "异常"
                            0 -> binding.kidney.text = "正常"
                            -1 -> binding.kidney.text = "未知"
                        }
                        // The reproductive-status row appears only when sex exactly equals the
                        // literal compared here; for every other value, including empty, the row
                        // is hidden.
                        if (it.data.sex == "女") {
                            binding.rlBeiyun.visibility = View.VISIBLE
                            // Unlike the other fields, this uses an else branch, so 0 or any
                            // unrecognised code gets the last label rather than keeping stale
                            // text.
                            when (it.data.beiyun) {
                                1 -> binding.beiyun.text = "备孕中"
                                2 -> binding.beiyun.text = "怀孕"
                                3 -> binding.beiyun.text = "哺乳"
                                else -> binding.beiyun.text = "⽆"
                            }
                        } else {
                            binding.rlBeiyun.visibility = View.GONE
                        }
                        // The allergy flag and its description are handled separately: a flag of 1
                        // with an empty description shows the flag but hides the detail row.
                        when (it.data.allergy) {
                            1 -> binding.allergy.text = "有"
                            0 -> binding.allergy.text = "⽆"
                            -1 -> binding.allergy.text = "未知"
                        }
                        // The detail row is shown only when there is text to put in it, so an
                        // empty description never leaves a blank row on screen.
                        if (StrUtil.isEmpty(it.data.allergy_desc)) {
                            binding.llAllergy.visibility = View.GONE
                        } else {
                            binding.llAllergy.visibility = View.VISIBLE
                            binding.allergyDesc.text = StrUtil.toStr(it.data.allergy_desc)
                        }
                        // Same pattern as allergy: a three-code flag, followed by a description
                        // row that is shown only when non-empty.
                        when (it.data.past) {
                            1 -> binding.past.text = "有"
                            0 -> binding.past.text = "⽆"
                            -1 -> binding.past.text = "未知"
                        }
                        if (StrUtil.isEmpty(it.data.past_desc)) {
                            binding.llPast.visibility = View.GONE
                        } else {
                            binding.llPast.visibility = View.VISIBLE
                            binding.pastDesc.text = StrUtil.toStr(it.data.past_desc)
                        }
                        // Either the description text or the placeholder view is visible, never
                        // both, depending on whether the description is empty.
                        if (!StrUtil.isEmpty(it.data.disease_desc)) {
                            binding.unDisease.visibility = View.GONE
                            binding.description.visibility = View.VISIBLE
                            binding.description.text = it.data.disease_desc
                        } else {
                            binding.description.visibility = View.GONE
                            binding.unDisease.visibility = View.VISIBLE
                        }
                        // A null or empty image list shows the no-images view instead of the grid.
                        if (it.data.medical_img != null && it.data.medical_img.size > 0) {
                            binding.disease.visibility = View.GONE
                            binding.images.visibility = View.VISIBLE
                            val medical_imgs = it.data.medical_img
                            // Slot i gets image i. For example, 7 images fill iv1 to iv7 and
                            // reveal the second grid row; 10 images fill all nine slots, and the
                            // tenth can only be reached by swiping in the preview.
                            if (it.data.medical_img.size == 1) {
                                showImage(medical_imgs, binding.iv1, 0)
                            } else if (it.data.medical_img.size == 2) {
                                showImage(medical_imgs, binding.iv1, 0)
                                showImage(medical_imgs, binding.iv2, 1)
                            } else if (it.data.medical_img.size == 3) {
                                showImage(medical_imgs, binding.iv1, 0)
                                showImage(medical_imgs, binding.iv2, 1)
                                showImage(medical_imgs, binding.iv3, 2)
                            } else if (it.data.medical_img.size == 4) {
                                showImage(medical_imgs, binding.iv1, 0)
                                showImage(medical_imgs, binding.iv2, 1)
                                showImage(medical_imgs, binding.iv3, 2)
                                showImage(medical_imgs, binding.iv4, 3)
                            } else if (it.data.medical_img.size == 5) {
                                showImage(medical_imgs, binding.iv1, 0)
                                showImage(medical_imgs, binding.iv2, 1)
                                showImage(medical_imgs, binding.iv3, 2)
                                showImage(medical_imgs, binding.iv4, 3)
                                showImage(medical_imgs, binding.iv5, 4)
                            } else if (it.data.medical_img.size == 6) {
                                // The second row of the grid is revealed only from six images
                                // upward, so five or fewer stay in the first row.
                                binding.imagesItem2.visibility = View.VISIBLE
                                showImage(medical_imgs, binding.iv1, 0)
                                showImage(medical_imgs, binding.iv2, 1)
                                showImage(medical_imgs, binding.iv3, 2)
                                showImage(medical_imgs, binding.iv4, 3)
                                showImage(medical_imgs, binding.iv5, 4)
                                showImage(medical_imgs, binding.iv6, 5)
                            } else if (it.data.medical_img.size == 7) {
                                binding.imagesItem2.visibility = View.VISIBLE
                                showImage(medical_imgs, binding.iv1, 0)
                                showImage(medical_imgs, binding.iv2, 1)
                                showImage(medical_imgs, binding.iv3, 2)
                                showImage(medical_imgs, binding.iv4, 3)
                                showImage(medical_imgs, binding.iv5, 4)
                                showImage(medical_imgs, binding.iv6, 5)
                                showImage(medical_imgs, binding.iv7, 6)
                            } else if (it.data.medical_img.size == 8) {
                                binding.imagesItem2.visibility = View.VISIBLE
                                showImage(medical_imgs, binding.iv1, 0)
                                showImage(medical_imgs, binding.iv2, 1)
                                showImage(medical_imgs, binding.iv3, 2)
                                showImage(medical_imgs, binding.iv4, 3)
                                showImage(medical_imgs, binding.iv5, 4)
                                showImage(medical_imgs, binding.iv6, 5)
                                showImage(medical_imgs, binding.iv7, 6)
                                showImage(medical_imgs, binding.iv8, 7)
                            } else if (it.data.medical_img.size >= 9) {
                                binding.imagesItem2.visibility = View.VISIBLE
                                showImage(medical_imgs, binding.iv1, 0)
                                showImage(medical_imgs, binding.iv2, 1)
                                showImage(medical_imgs, binding.iv3, 2)
                                showImage(medical_imgs, binding.iv4, 3)
                                showImage(medical_imgs, binding.iv5, 4)
                                showImage(medical_imgs, binding.iv6, 5)
                                showImage(medical_imgs, binding.iv7, 6)
                                showImage(medical_imgs, binding.iv8, 7)
                                showImage(medical_imgs, binding.iv9, 8)
                            }
                        } else {
                            binding.images.visibility = View.GONE
                            binding.disease.visibility = View.VISIBLE
                        }
                    }
                }
        }
    }

    /**
     * Loads a single grid slot. The whole list is passed so that a tap can open a preview of all
     * images, starting at this slot's index.
     */
    fun showImage(list: List<PatientInfoEntity.DataBean.Img>, imageView: ImageView, index: Int) {
        // Any exception, such as an index beyond the list, is swallowed; the slot then stays
        // visible but without an image.
        try {
            // The slot becomes visible before the thumbnail check, so an entry with an empty thumb
            // leaves a visible slot with no picture and no tap action.
            imageView.visibility = View.VISIBLE
            if (!StrUtil.isEmpty(list[index].thumb)) {
                // The thumbnail URL is used only for the grid. Glide scales the image to fit and
                // rounds the corners by 4 pixels.
                Glide.with(this)
                    .load(list[index].thumb)
                    .fitCenter()
                    .apply(RequestOptions.bitmapTransform(RoundedCorners(4)))
                    .into(imageView)

                // The preview list is rebuilt on every tap from the full list, not only the images
                // shown in the grid.
                imageView.setOnClickListener {
                    val imgList = ArrayList<ImageInfo>()
                    for (i in list.indices) {
                        val info = ImageInfo()
                        // Both preview URLs take the full image field, not thumb, so the preview
                        // always loads full-size images. The AlwaysOrigin strategy below matches
                        // this.
                        info.thumbnailUrl = list[i].image
                        info.originUrl = list[i].image
                        imgList.add(info)
                    }
                    if (imgList.size > 0) {
                        // The preview opens at the tapped slot's index, which matches its position
                        // in imgList because both follow the list order.
                        ImagePreview.getInstance()
                            .setContext(this)
                            .setIndex(index)
                            .setLoadStrategy(ImagePreview.LoadStrategy.AlwaysOrigin)
                            .setImageInfoList(imgList)
                            .start()
                    }
                }
            }
        } catch (e: Exception) {
        }
    }
}
