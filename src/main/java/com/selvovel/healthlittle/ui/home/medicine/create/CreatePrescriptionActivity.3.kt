package com.selvovel.healthlittle.ui.home.medicine.create

import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.selvovel.healthlittle.R
import com.selvovel.healthlittle.adapter.NewMedAdapter
import com.selvovel.healthlittle.base.BaseActivity
import com.selvovel.healthlittle.databinding.ActivityCreatePrescriptionBinding
import com.selvovel.healthlittle.dialog.msg.MsgTips
import com.selvovel.healthlittle.entity.CreateInfo
import com.selvovel.healthlittle.entity.DetailPrescriptionDataEntity
import com.selvovel.healthlittle.entity.DetailPrescriptionEntity
import com.selvovel.healthlittle.entity.FreightModel
import com.selvovel.healthlittle.utils.StrUtil
import com.selvovel.library.image.ImagePreview
import com.selvovel.library.image.bean.ImageInfo

class CreatePrescriptionActivity : BaseActivity() {
    lateinit var binding: ActivityCreatePrescriptionBinding
    private var newMedAdapter: NewMedAdapter? = null
    var mCreateInfo: CreateInfo = CreateInfo()
    var eEntity: FreightModel = FreightModel()
    private var currentPrescription: DetailPrescriptionDataEntity.DataBean =
        DetailPrescriptionDataEntity.DataBean()
    private val diagnosisList = arrayListOf<String>()
    private val defaultDiagnosis: String
    private val diagnosisSep: String
    private val mData: MutableList<DetailPrescriptionEntity>


    private fun loadPrescription(
        ct: DetailPrescriptionDataEntity.DataBean? = null
    ) {
        // With no bean given, a new one starts from the server's default type.
        currentPrescription = ct ?: DetailPrescriptionDataEntity.DataBean().apply {
            setDefaultType(eEntity.prescription_type_Default)
        }
        // When is_show is 0, the type is forced to 0 and the type selector below is skipped.
        if (eEntity.is_show == 0) {
            currentPrescription.setDefaultType(0)
        } else {
            currentPrescription.syncDefaultType()
        }
        //诊断
        parseDiagnosisText(currentPrescription.diagnosis)
        //处方类型
        if (eEntity.is_show != 0) {
            eEntity.prescription_type?.let {
                // Only the first three prescription types can be matched, because there are only
                // three slots (es1-es3, rl1-rl3).
                listOf(0, 1, 2).firstOrNull { e ->
                    it.getOrNull(e)?.type == currentPrescription.defaultType
                }?.let { e ->
                    prescriptionType(e, false)
                }
            }
        }
        // Description and images are only handled in check mode. When sending is not possible,
        // both are hidden.
        if (mCreateInfo.isPrescriptionCheck()) {
            //核对-展示
            if (mCreateInfo.isCanSend()) {
                //描述
                if (StrUtil.isEmpty(currentPrescription.patient_desc)) {
                    binding.llDesc.visibility = View.GONE
                } else {
                    binding.llDesc.visibility = View.VISIBLE
                    binding.closeContent.text = StrUtil.toStr(currentPrescription.patient_desc)
                    binding.showContent.text = StrUtil.toStr(currentPrescription.patient_desc)
                }


                val imgs = listOf<ImageView>(
                    binding.iv1,
                    binding.iv2,
                    binding.iv3,
                    binding.iv4,
                    binding.iv5,
                    binding.iv6,
                    binding.iv7,
                    binding.iv8,
                    binding.iv9
                )
                currentPrescription.imagesData?.takeIf { it.isNotEmpty() }?.let { images ->
                    binding.images.visibility = View.VISIBLE
                    // imagesItem2 is shown only when there are six or more images.
                    binding.imagesItem2.visibility =
                        if (images.size >= 6) View.VISIBLE else View.GONE
                    // Hide all nine slots first so slots left over from an earlier load don't stay
                    // visible when there are fewer images now.
                    imgs.forEach { it.visibility = View.GONE }
                    // Only the first nine images get a slot, one per ImageView. The click preview
                    // still lists every image, so the index matches the image's position in the
                    // full list.
                    images.take(9).forEachIndexed { index, imagesDataBean ->
                        imgs[index].visibility = View.VISIBLE
                        // An exception while filling one slot is caught, so the remaining slots
                        // are still processed.
                        try {
                            imagesDataBean.thumb?.takeIf { !StrUtil.isEmpty(it) }?.let {
                                Glide.with(this)
                                    .load(it)
                                    .fitCenter()
                                    .apply(
                                        RequestOptions.bitmapTransform(
                                            RoundedCorners(4)
                                        )
                                    )
                                    .into(imgs[index])
                                // A slot is clickable only if its thumb is non-empty. The preview
                                // opens the full image URL, not the thumb.
                                imgs[index].setOnClickListener {
                                    val imageList: MutableList<ImageInfo> = java.util.ArrayList()
                                    for (bean in images) {
                                        val imageInfo = ImageInfo()
                                        imageInfo.thumbnailUrl = StrUtil.toStr(bean.image)
                                        imageInfo.originUrl = StrUtil.toStr(bean.image)
                                        imageList.add(imageInfo)
                                    }
                                    if (imageList.isNotEmpty()) {
                                        ImagePreview.getInstance()
                                            .setContext(this@CreatePrescriptionActivity)
                                            .setIndex(index)
                                            .setLoadStrategy(ImagePreview.LoadStrategy.AlwaysOrigin)
                                            .setImageInfoList(imageList).start()
                                    }
                                }
                            }
                        } catch (e: java.lang.Exception) {
                        }
                    }
                } ?: kotlin.run {
                    binding.images.visibility = View.GONE
                }
            } else {
                binding.llDesc.visibility = View.GONE
                binding.images.visibility = View.GONE
            }
        }
        // Clear first so that reloading replaces the rows instead of appending to them.
        mData.clear()
        currentPrescription.prescription?.takeIf { it.isNotEmpty() }?.let {
            it.forEach {
                // Type 0 copies num into fixed_total. Every other type copies it into
                // adjusted_total.
                when (it.type) {
                    0 -> {
                        it.fixed_total = it.num
                    }

                    else -> {
                        it.adjusted_total = it.num

                    }
                }
            }
            mData.addAll(it)
        }
        if (mCreateInfo.isCanSend()) {
            //核对
            isCanSendView()
        } else {
            //看编辑
            isEditorView()
        }
    }

    /**
     * Resets all three slots and then highlights one. An index outside 0..2 leaves all slots
     * hidden. With isClick false the title is shown but the type is not written back.
     */
    private fun prescriptionType(index: Int, isClick: Boolean = true) {
        binding.es1.visibility = View.GONE
        binding.es2.visibility = View.GONE
        binding.es3.visibility = View.GONE
        binding.rl1.background = getViewBackground(R.drawable.ppp_usp)
        binding.rl2.background = getViewBackground(R.drawable.ppp_usp)
        binding.rl3.background = getViewBackground(R.drawable.ppp_usp)
        eEntity.prescription_type?.getOrNull(index)?.let {
            binding.prescriptionTypeContentNormal.text = StrUtil.toStr(it.title)
            if (isClick) {
                currentPrescription.setDefaultType(it.type, true)
            }
        }
        when (index) {
            0 -> {
                binding.es1.visibility = View.VISIBLE
                binding.rl1.background = getViewBackground(R.drawable.ppp_sp)
            }

            1 -> {
                binding.es2.visibility = View.VISIBLE
                binding.rl2.background = getViewBackground(R.drawable.ppp_sp)
            }

            2 -> {
                binding.es3.visibility = View.VISIBLE
                binding.rl3.background = getViewBackground(R.drawable.ppp_sp)
            }


        }
    }

    fun addLabData(aStr: String = "", call: (() -> Unit)? = null) {
        // The placeholder is removed and re-added after the real entries, so it always stays last.
        // For example, four entries plus one new one makes five, and no placeholder is added.
        diagnosisList.removeAll { it == defaultDiagnosis }
        if (!StrUtil.isEmpty(aStr)) {
            diagnosisList.add(aStr)
        }
        if (diagnosisList.size < 5)
            diagnosisList.add(defaultDiagnosis)
        binding.labs.setLabels(diagnosisList, defaultDiagnosis)
        if (mData.isNotEmpty()) {
            newMedAdapter?.changed()
        }
        call?.invoke()
    }

    private fun syncLabData() {
        diagnosisList.removeAll { it == defaultDiagnosis }
        if (diagnosisList.size < 5)
            diagnosisList.add(defaultDiagnosis)
        binding.labs.setLabels(diagnosisList, defaultDiagnosis)
    }

    private fun removeLabData(index: Int, call: (() -> Unit)) {
        // For an out-of-range index a tip is shown and call is not invoked.
        if (index in diagnosisList.indices) {
            diagnosisList.removeAt(index)
            diagnosisList.removeAll { it == defaultDiagnosis }
            if (diagnosisList.size < 5)
                diagnosisList.add(defaultDiagnosis)
            binding.labs.setLabels(diagnosisList, defaultDiagnosis)
            if (mData.isNotEmpty()) {
                newMedAdapter?.changed()
            }
            call.invoke()
        } else {
            MsgTips.showNormalTip("删除失败，请重试")
            return
        }
    }

    /**
     * Skips empty parts, "暂无诊断" and duplicates, and keeps at most five. For example,
     * "a<sep>a<sep>b" becomes [a, b]. The labels are not refreshed here.
     */
    private fun parseDiagnosisText(diagnosis: String?, call: (() -> Unit)? = null) {
        diagnosisList.clear()
        if (!StrUtil.isEmpty(diagnosis)) {
            (diagnosis ?: "").split(diagnosisSep).forEach { item ->
                if (
                    !StrUtil.isEmpty(item) && item != "暂无诊断"
                    && diagnosisList.size < 5
                    && !diagnosisList.contains(item)
                ) {
                    diagnosisList.add(item)
                }
            }
        }
        call?.invoke()
    }

    private fun syncDiagnosisContent(): Pair<String, Int> {
        val items = diagnosisList
            .filter { it != "添加诊断" }
        val data = items
            .joinToString(diagnosisSep)
            .takeIf { it.isNotBlank() }
        currentPrescription.setDiagnosis(StrUtil.toStr(data))
        // The count is the number of entries that were actually joined.
        return Pair(currentPrescription.diagnosis, items.size)
    }

}
