/*
 * Collects a doctor's ID card front and back photos and a set of title-dependent certificate
 * images, then submits them with the profile held in the shared DoctorInfo singleton. onCreate
 * fills the six image slots from URLs already stored in DoctorInfo and shows one of two layouts. A
 * tap on a slot goes through openPicture to a gallery or camera chooser, and the chosen file path
 * is passed to verifyCard. Slots 1–2 upload to the card-verification endpoint and slots 3–6 to the
 * photo endpoint; each successful upload writes the returned URL back into DoctorInfo and into the
 * slot's image view. The finish button checks that every field required for the current title is
 * filled, then posts the whole profile.
 */
package com.selvovel.healthlittle.ui.renzheng

import android.os.Bundle
import android.view.View
import com.selvovel.healthlittle.R
import com.selvovel.healthlittle.app.Api
import com.selvovel.healthlittle.app.config.AppManager
import com.selvovel.healthlittle.base.BaseActivity
import com.selvovel.healthlittle.databinding.ActivityCardBinding
import com.selvovel.healthlittle.dialog.apploading.Loading
import com.selvovel.healthlittle.dialog.SelectCameraDialogFragment
import com.selvovel.healthlittle.dialog.msg.MsgTips
import com.selvovel.healthlittle.entity.BaseEntity
import com.selvovel.healthlittle.entity.DoctorInfo
import com.selvovel.healthlittle.entity.ImageEntity
import com.selvovel.healthlittle.photo.PhotoCameraUtil
import com.selvovel.healthlittle.utils.ArmsUtils
import com.selvovel.healthlittle.utils.GlideUtils
import com.selvovel.healthlittle.utils.StrUtil
import com.selvovel.healthlittle.utils.isSuccess
import com.selvovel.healthlittle.widget.titlebar.TitleBarLayout
import java.io.File
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import rxhttp.RxHttp
import rxhttp.toFlow

//主要录入资质证书和证明以及身份证信息
class CardActivity : BaseActivity(), View.OnClickListener {

    lateinit var binding: ActivityCardBinding
    /**
     * Both flags stay at -1 until a verification response for that side arrives, then hold its
     * isCard value; verifyCard reads them only to decide whether to show the response's tip.
     */
    private var isCard01: Int = -1//身份证是否合适1正面
    private var isCard02: Int = -1//身份证是否合适2反面

    /**
     * DoctorInfo is read once here, so images uploaded earlier reappear when the screen is
     * reopened; an empty URL leaves the slot's layout default in place.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCardBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initImmersionBar()
        binding.titleBar.builder(this@CardActivity).setTitle("实名认证", TitleBarLayout.POSITION.MIDDLE)
            .setOnLeftClickListener {
                finish()
            }.show()
        // All six slots and the finish button share this activity's onClick, which dispatches on
        // the view id.
        binding.iv01.setOnClickListener(this)
        binding.iv02.setOnClickListener(this)
        binding.iv03.setOnClickListener(this)
        binding.iv04.setOnClickListener(this)
        binding.iv05.setOnClickListener(this)
        binding.iv06.setOnClickListener(this)
        binding.authFinish.setOnClickListener(this)

        DoctorInfo.getInstance().apply {
            if (!StrUtil.isEmpty(number_left)) {
                GlideUtils.ImageLoader(this@CardActivity, number_left, binding.iv01, false)
            }
            if (!StrUtil.isEmpty(number_right)) {
                GlideUtils.ImageLoader(this@CardActivity, number_right, binding.iv02, false)
            }
            //上传心理师资格证书和医疗结构胸牌或相关证明
            if (title == "5" || title == "6" || title == "7") {
                binding.tvType.text = "上传资格证书和医疗机构胸牌或相关证明"
                // Placeholders are set before the stored URLs load, so slots 3 and 4 keep these
                // images when mind_left or chest_card is empty.
                binding.iv03.setImageResource(R.drawable.upimge)
                binding.iv04.setImageResource(R.drawable.dector_cc)
                if (!StrUtil.isEmpty(mind_left)) {
                    GlideUtils.ImageLoader(this@CardActivity, mind_left, binding.iv03, false)
                }
                if (!StrUtil.isEmpty(chest_card)) {
                    GlideUtils.ImageLoader(this@CardActivity, chest_card, binding.iv04, false)
                }

                binding.rl2.visibility = View.VISIBLE
            } else {
                // In this branch slots 3–6 map to doctor_left, doctor_right, practising_left and
                // practising_right, matching the fields that verifyCard writes and onClick
                // validates.
                binding.tvType.text = "上传医师执业证"
                binding.rl1.visibility = View.VISIBLE
                binding.dectorShow.visibility = View.VISIBLE
                if (!StrUtil.isEmpty(doctor_left)) {
                    GlideUtils.ImageLoader(this@CardActivity, doctor_left, binding.iv03, false)
                }
                if (!StrUtil.isEmpty(doctor_right)) {
                    GlideUtils.ImageLoader(this@CardActivity, doctor_right, binding.iv04, false)
                }
                if (!StrUtil.isEmpty(practising_left)) {
                    GlideUtils.ImageLoader(this@CardActivity, practising_left, binding.iv05, false)
                }
                if (!StrUtil.isEmpty(practising_right)) {
                    GlideUtils.ImageLoader(this@CardActivity, practising_right, binding.iv06, false)
                }
            }
        }
    }

    /**
     * The slot number passed to openPicture is the key that verifyCard later uses to choose the
     * endpoint and the DoctorInfo field.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.iv01 -> openPicture(1)
            R.id.iv02 -> openPicture(2)
            R.id.iv03 -> openPicture(3)
            R.id.iv04 -> openPicture(4)
            R.id.iv05 -> openPicture(5)
            R.id.iv06 -> openPicture(6)
            // Validation stops at the first missing field, shows a tip and returns from onClick.
            // The ID card front is checked first, then the back, then the fields for the current
            // title.
            R.id.auth_finish -> DoctorInfo.getInstance().apply {
                if (StrUtil.isEmpty(number_left)) {
                    MsgTips.showNormalTip("请上传身份证正面照")
                    return
                }
                if (StrUtil.isEmpty(number_right)) {
                    MsgTips.showNormalTip("请上传身份证反面照")
                    return
                }
                if (title == "5" || title == "6" || title == "7") {
                    if (StrUtil.isEmpty(mind_left)) {
                        MsgTips.showNormalTip("上传资格证书和医疗机构胸牌或相关证明")
                        return
                    }
                    if (StrUtil.isEmpty(chest_card)) {
                        MsgTips.showNormalTip("上传资格证书和医疗机构胸牌或相关证明")
                        return
                    }

                } else {
                    if (StrUtil.isEmpty(doctor_left)) {
                        MsgTips.showNormalTip("请上传医师执业证第一页")
                        return
                    }
                    if (StrUtil.isEmpty(doctor_right)) {
                        MsgTips.showNormalTip("请上传医师执业证第二页")
                        return
                    }
                    if (StrUtil.isEmpty(practising_left)) {
                        MsgTips.showNormalTip("请上传医生执业资格证第一页")
                        return
                    }
                    if (StrUtil.isEmpty(practising_right)) {
                        MsgTips.showNormalTip("请上传医生执业资格证第二页")
                        return
                    }
                }
                // The request runs in lifecycleScope, so it is cancelled if the activity is
                // destroyed. Optional fields are added only when non-empty, through the third
                // argument; for title "5", for example, the doctor_* and practising_* fields are
                // left out when they were never uploaded. The required fields are always sent.
                lifecycleScope.launch {
                    RxHttp.postEncryptForm(Api.APP_DOCTOR_AUHEN)
                        //电话号码
                        .add("mobile", mobile)
                        // 医师名字
                        .add("name", name)
                        // 服务机构
                        .add("work_unit", work_unit)
                        // 医生的type
                        .add("title", title)
                        .add("goodat", goodat)
                        // 头像
                        .add("image", image)
                        //身份证正面
                        .add("number_left", number_left)
                        // 身份证反面
                        .add("number_right", number_right)
                        //省  市 区域
                        .add("province", province)
                        .add("city", city)
                        .add("door", door)
                        // 医生证明 从左往右
                        .add("doctor_left", doctor_left, !StrUtil.isEmpty(doctor_left))
                         .add("doctor_right", doctor_right, !StrUtil.isEmpty(doctor_right))
                        // 医学证明
                        .add("mind_left", mind_left, !StrUtil.isEmpty(mind_left))
                        .add("chest_card", chest_card, !StrUtil.isEmpty(chest_card))
                        //个人简介
                        .add("profile", profile, !StrUtil.isEmpty(profile))
                        .add("practising_left", practising_left, !StrUtil.isEmpty(practising_left))
                        .add("practising_right", practising_right, !StrUtil.isEmpty(practising_right))
                        .toFlow<BaseEntity>()
                        .onStart { Loading.showLoad() }
                        .onCompletion { Loading.hideLoad() }
                        .catch { showThrowableHttpDialog(it) }
                        .collect {
                            // Only a result of 1 leads on. After the tip is dismissed,
                            // RenZhengActivity is closed, CheckResultActivity is opened and this
                            // screen finishes. Other results do nothing here, and thrown errors go
                            // to showThrowableHttpDialog. The loading indicator is hidden in
                            // onCompletion in every case.
                            if (isSuccess(it) == 1) {
                                MsgTips.showNormalTip("认证提交成功") {
                                    AppManager.sAppManager.killActivity(RenZhengActivity::class.java)
                                    ArmsUtils.startActivity(CheckResultActivity::class.java)
                                    finish()
                                }
                            }
                        }

                }
            }

        }

    }

    /**
     * A chooser result of 0 opens the gallery and any other value opens the camera. A null path,
     * as when the user cancels, is ignored. The closure carries uu through to verifyCard.
     */
    private fun openPicture(uu: Int) {
        SelectCameraDialogFragment("相册", "相机") { type ->
            if (type == 0) {
                PhotoCameraUtil.openSinglePhoto(this@CardActivity) { path ->
                    path?.let { verifyCard(uu, it) }
                }
            } else {
                PhotoCameraUtil.openCamera(this@CardActivity) { path ->
                    path?.let { verifyCard(uu, it) }
                }
            }
        }.build(supportFragmentManager)
    }

    /**
     * uu 1 or 2 posts to verifyCard with the decoder enabled and reads isCard and cosUrl from the
     * response. uu 3–6 posts to the photo endpoint with the decoder disabled and reads imgurl.
     */
    private fun verifyCard(uu: Int, path: String) {
        if (uu == 1 || uu == 2) {
            //type  1 是身份证   2是 营业执照
            lifecycleScope.launch {
                RxHttp.postForm(Api.verifyCard)
                    .addHeader("Content-Type", "multipart/form-data")
                    .addFile("file", File(path))
                    .add("type", "1")
                    .setDecoderEnabled(true)
                    .toFlow<ImageEntity>()
                    .onStart { Loading.showOtherLoad(3) }
                    .onCompletion { Loading.hideLoad() }
                    .catch { showThrowableHttpDialog(it) }
                    .collect {
                        if (isSuccess(it) == 1) {
                            if (it.data != null) {
                                // Each side stores its URL in its own DoctorInfo field and updates
                                // its own slot. The other side's flag keeps whatever earlier
                                // response set it.
                                if (uu == 1) {
                                    isCard01 = it.data.isCard
                                    DoctorInfo.getInstance().number_left = it.data.cosUrl
                                    GlideUtils.ImageLoader(this@CardActivity, it.data.cosUrl, binding.iv01, false)
                                } else if (uu == 2) {
                                    isCard02 = it.data.isCard
                                    DoctorInfo.getInstance().number_right = it.data.cosUrl
                                    GlideUtils.ImageLoader(this@CardActivity, it.data.cosUrl, binding.iv02, false)
                                }
                                // The tip shows only once both sides have returned isCard 0. For
                                // example, if the front returns 0 while the back is still -1,
                                // nothing is shown; when the back later returns 0, the tip
                                // appears.
                                if (isCard01 == 0 && isCard02 == 0) {
                                    MsgTips.showNormalTip(it.data.tital)
                                }
                            } else {
                                // A success result with null data shows the server message, and
                                // nothing is stored.
                                MsgTips.showNormalTip(it.msg)
                            }
                        }
                    }
            }

        } else {
            lifecycleScope.launch {
                RxHttp.postForm(Api.APP_DOCTOR_PHOTO)
                    .addHeader("Content-Type", "multipart/form-data")
                    .addFile("file", File(path))
                    .add("type", "1")
                    .setDecoderEnabled(false)
                    .toFlow<ImageEntity>()
                    .onStart { Loading.showOtherLoad(3) }
                    .onCompletion { Loading.hideLoad() }
                    .catch { showThrowableHttpDialog(it) }
                    .collect {
                        if (isSuccess(it) == 1) {
                            // An empty imgurl leaves DoctorInfo and the slot unchanged, so the
                            // user can simply retry.
                            if (!StrUtil.isEmpty(it.data.imgurl)) {
                                // Slots 3 and 4 write to different fields depending on title. The
                                // same slot therefore fills whichever field onClick validates for
                                // that title: mind_left or chest_card for "5"–"7", and doctor_left
                                // or doctor_right otherwise.
                                if (uu == 3) {
                                    if (DoctorInfo.getInstance().title == "5" || DoctorInfo.getInstance().title == "6" || DoctorInfo.getInstance().title == "7") {
                                        DoctorInfo.getInstance().mind_left = it.data.imgurl
                                    } else {
                                        DoctorInfo.getInstance().doctor_left = it.data.imgurl
                                    }
                                    GlideUtils.ImageLoader(this@CardActivity, it.data.imgurl, binding.iv03, false)
                                } else if (uu == 4) {
                                    if (DoctorInfo.getInstance().title == "5" || DoctorInfo.getInstance().title == "6" || DoctorInfo.getInstance().title == "7") {
                                        DoctorInfo.getInstance().chest_card = it.data.imgurl
                                    } else {
                                        DoctorInfo.getInstance().doctor_right = it.data.imgurl
                                    }
                                    GlideUtils.ImageLoader(this@CardActivity, it.data.imgurl, binding.iv04, false)
                                } else if (uu == 5) {
                                    // Slots 5 and 6 are stored regardless of title; onClick
                                    // requires them only outside titles "5"–"7", and otherwise
                                    // sends them only when non-empty.
                                    DoctorInfo.getInstance().practising_left = it.data.imgurl
                                    GlideUtils.ImageLoader(this@CardActivity, it.data.imgurl, binding.iv05, false)
                                } else if (uu == 6) {
                                    DoctorInfo.getInstance().practising_right = it.data.imgurl
                                    GlideUtils.ImageLoader(this@CardActivity, it.data.imgurl, binding.iv06, false)
                                }
                            }
                        }
                    }
            }

        }
    }

}
