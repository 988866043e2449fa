/*
 * Shows a form for adding or editing a case record for one patient and posts the result to the
 * server. The Intent supplies a patient id, a sex flag and, when editing, the record as JSON,
 * which is parsed into `model`. The Yes/No tabs write straight into `model`, while the text fields
 * and chosen diagnoses are copied into it only when save is tapped. Chosen photos are uploaded
 * first, and the returned URLs go into an image grid that uses the `IM_TAG` string as its "add"
 * tile. After a successful save the Activity sets result 1 for an edit or 2 for a new record and
 * finishes.
 */
package com.selvovel.healthlittle.ui.patient

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseViewHolder
import com.google.gson.Gson
import com.hjq.shape.view.ShapeTextView
import com.selvovel.healthlittle.R
import com.selvovel.healthlittle.app.Api
import com.selvovel.healthlittle.base.BaseActivity
import com.selvovel.healthlittle.databinding.ActivityCreateCaseBinding
import com.selvovel.healthlittle.dialog.DiagnosisDialogFragment
import com.selvovel.healthlittle.dialog.SelectCameraDialogFragment
import com.selvovel.healthlittle.dialog.msg.MsgTips
import com.selvovel.healthlittle.entity.BaseEntity
import com.selvovel.healthlittle.entity.CasEntity
import com.selvovel.healthlittle.entity.ImageEntity
import com.selvovel.healthlittle.photo.PhotoCameraUtil
import com.selvovel.healthlittle.utils.ClickUtil
import com.selvovel.healthlittle.utils.StrUtil
import com.selvovel.healthlittle.widget.edittext.utils.EditTextUtil
import com.selvovel.healthlittle.widget.titlebar.TitleBarLayout
import com.selvovel.library.image.ImagePreview
import java.io.File
import rxhttp.RxHttp
import rxhttp.toFlow

/**
 * Everything centres on one mutable `model`. Tab callbacks, the image grid and the save handler
 * all read or write it, and the save handler sends whatever it holds at that moment.
 */
class CreateCaseActivity : BaseActivity() {

    lateinit var binding: ActivityCreateCaseBinding
    /**
     * Sent as `patient_id` on save. It stays null if the Intent has no "id" extra.
     */
    private var id_2: String? = null //患者id
    /**
     * Only the value 1 shows the beiyun row. Any other value hides the row, and the save still
     * sends whatever `beiyun` the model already holds.
     */
    private var sex: Int = 0 //患者性别
    /**
     * Each of the four handles is returned by `bindLimitedTextCounter`, and `onDestroy` invokes
     * each one.
     */
    private var clearCounter1: (() -> Unit)? = null //字符数监听清除委托
    private var clearCounter2: (() -> Unit)? = null //字符数监听清除委托
    private var clearCounter3: (() -> Unit)? = null //字符数监听清除委托
    private var clearCounter4: (() -> Unit)? = null //字符数监听清除委托
    /**
     * This sentinel sits in the image list to draw the add tile and is removed before preview and
     * before saving. A real URL equal to this text would be treated as the tile too.
     */
    private val IM_TAG = "添加图片" //添加图片标示符
    /**
     * A blank default used in create mode. It is replaced only when the "model" extra parses to a
     * non-null object.
     */
    private var model: CasEntity.DataBean = CasEntity.DataBean() //病历对象
    /**
     * Decides the title, whether `history_id` is sent, and which result code is returned.
     */
    private var isNew = true
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCreateCaseBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initKeyboardBar()
        id_2 = intent.getStringExtra("id")
        sex = intent.getIntExtra("sex", 0)
        // Malformed JSON makes Gson throw. The exception is swallowed, so the screen quietly stays
        // in create mode with a blank model.
        try {
            val modelStr = intent.getStringExtra("model")
            if (!StrUtil.isEmpty(modelStr)) {
                val b = Gson().fromJson(modelStr, CasEntity.DataBean::class.java)
                if (b != null) {
                    model = b
                    isNew = false
                }
            }
        } catch (e: Exception) {

        }

        val titles = if (isNew) "添加病历" else "修改病例"
        with(binding) {
            titleBar.builder(this@CreateCaseActivity)
                .setTitle(titles, TitleBarLayout.POSITION.MIDDLE)
                .setOnLeftClickListener { finish() }.show()
            //主诉分类
            if (model.type == 0) {
                // Type 0 highlights the first tab. Any other stored value highlights the second
                // one.
                iv1.setBackgroundResource(R.mipmap.setlor_pre)
                iv2.setBackgroundResource(R.mipmap.setlor_nor)
            } else {
                iv1.setBackgroundResource(R.mipmap.setlor_nor)
                iv2.setBackgroundResource(R.mipmap.setlor_pre)
            }
            // The tab clicks store the type at once, and the save reads it as it is, with no
            // checks.
            tab1.setOnClickListener {
                model.type = 0
                iv1.setBackgroundResource(R.mipmap.setlor_pre)
                iv2.setBackgroundResource(R.mipmap.setlor_nor)
            }
            tab2.setOnClickListener {
                model.type = 1
                iv1.setBackgroundResource(R.mipmap.setlor_nor)
                iv2.setBackgroundResource(R.mipmap.setlor_pre)
            }
            //主诉监听
            clearCounter1 = EditTextUtil.bindLimitedTextCounter(
                edittext = e1,
                countTextView = n1,
                maxLength = 2000,
                colorProvider = { colorTo ->
                    if (colorTo >= 2000) Color.RED else patColor(R.color.c_999999)
                }
            )
            e1.setText(StrUtil.toStr(model.doctor_memo))

            //上传图片
            if (model.img_url == null || model.img_url!!.isEmpty()) {
                // An empty or null list becomes just [IM_TAG]. A list with fewer than 9 entries
                // and no tag gets the tag appended, so 3 URLs turn into 4 items with the tag last.
                // A list of 9 images gets no add tile.
                model.img_url = ArrayList()
                model.img_url?.add(IM_TAG)
            } else if (!model.img_url!!.contains(IM_TAG) && model.img_url!!.size < 9) {
                model.img_url!!.add(IM_TAG)
            }
            im.setLayout(R.layout.item_child_patient_im).setConfig(5)
                .setItems(model.img_url) { helper2: BaseViewHolder, item2: String ->
                    val im = helper2.getView<ImageView>(R.id.im)
                    //防止数据视图加载缓慢，在这里先把几个视图数据清除一下
                    val del = helper2.getView<View>(R.id.del)
                    // Holders are recycled, so the views and click listeners left from an earlier
                    // item are reset before this item is bound.
                    del.visibility = View.GONE
                    im.setImageDrawable(null)
                    Glide.with(this@CreateCaseActivity).clear(im)
                    del.setOnClickListener(null)
                    im.setOnClickListener(null)
                    if (IM_TAG == item2) {
                        im.setBackgroundResource(R.mipmap.upload_img)
                        im.setOnClickListener { v: View? ->
                            if (ClickUtil.shake()) {
                                // The callback fires only after the upload succeeds, and it
                                // receives the server's URL, not the local path.
                                openPicture { url ->
                                    if (binding.im.cAdapter?.data != null) {
                                        //未满9项时插在添加按钮前，否则用图片替换添加按钮
                                        if (binding.im.cAdapter!!.data.size < 9) {
                                            // Inserting at the add tile's position pushes the tile
                                            // one step right. For example, [a, b, TAG] becomes [a,
                                            // b, url, TAG]. When the list holds 8 images plus the
                                            // tag (size 9), the other branch replaces the tag,
                                            // leaving 9 images and no tile.
                                            binding.im.cAdapter?.addData(
                                                helper2.layoutPosition,
                                                url
                                            )
                                        } else {
                                            binding.im.cAdapter?.remove(helper2.layoutPosition)
                                            binding.im.cAdapter?.addData(url)
                                        }
                                    }
                                }
                            }
                        }
                    } else {
                        del.visibility = View.VISIBLE
                        defaultImage(item2, im)
                        // Removing an image can free a slot when the grid was full. The scan below
                        // re-adds the tile at the end only if it is absent, so 9 images minus one
                        // become 8 images plus the tag.
                        del.setOnClickListener { v: View? ->
                            if (ClickUtil.shake()) {
                                //先删除在添加
                                binding.im.cAdapter?.remove(helper2.layoutPosition)
                                //添加图片的标签判断
                                if (binding.im.cAdapter?.data != null) {
                                    //检查所有的url里是否包含了 IM_TAG
                                    var setIM_TAG = false
                                    for (i in binding.im.cAdapter!!.data.indices) {
                                        if (binding.im.cAdapter!!.data[i] is String) {
                                            val url = binding.im.cAdapter!!.data[i] as String
                                            if (IM_TAG == url) {
                                                setIM_TAG = true
                                                break
                                            }
                                        }
                                    }
                                    if (!setIM_TAG) {
                                        binding.im.cAdapter?.addData(IM_TAG)
                                    }
                                }
                            }
                        }
                        // Builds a preview list without the tag. `index` is the item's position in
                        // the full list. It matches its position in `list2` because the insert and
                        // delete paths here keep the tag last. If the same URL appears twice, the
                        // last match wins.
                        im.setOnClickListener { v: View? ->
                            val list = binding.im.getData<Any>()
                            val list2 = ArrayList<String>()
                            var index = 0
                            for (i in list.indices) {
                                // The cast assumes every item in the grid is a String, which holds
                                // for the tag and for the uploaded URLs.
                                val path = list[i] as String
                                if (IM_TAG == path) continue
                                list2.add(path)
                                if (path == item2) {
                                    index = i
                                }
                            }
                            if (list2.isNotEmpty()) {
                                ImagePreview.getInstance().setContext(this@CreateCaseActivity)
                                    .setIndex(index)
                                    .setImageList(list2)
                                    .start()
                            }
                        }
                    }
                }
            preDiagnosis.text = StrUtil.toStr(model.pre_diagnosis)//既往诊断
            rl1.setOnClickListener {
                // Focus is cleared from all four text fields before the dialog opens.
                e1.clearFocus()
                et1.clearFocus()
                et2.clearFocus()
                e2.clearFocus()
                // The chosen text only replaces the label. It reaches `model.pre_diagnosis` when
                // save reads the label back.
                DiagnosisDialogFragment(null)
                    .build(
                        supportFragmentManager,
                        object : DiagnosisDialogFragment.DiagnosisDialogResult {
                            override fun onBackString(str: String) {
                                preDiagnosis.text = StrUtil.toStr(str)
                            }
                        })

            }
            //过敏史 ：0否 1是
            setTab(model.allergy, st1, st11) {
                // `setTab` also calls this once right away with the stored value, so `etl1` starts
                // hidden unless `allergy` is 1.
                model.allergy = it
                if (it != 1) {
                    etl1.visibility = View.GONE
                } else {
                    etl1.visibility = View.VISIBLE
                }
            }
            clearCounter2 =
                EditTextUtil.bindLimitedTextCounter(
                    edittext = et1,
                    countTextView = num1,
                    maxLength = 100,
                    colorProvider = { colorTo ->
                        if (colorTo >= 100) Color.RED else patColor(R.color.c_999999)
                    })
            // The description is loaded even when its row is hidden. The save clears it unless
            // `allergy` is 1.
            et1.setText(StrUtil.toStr(model.allergy_desc))//过敏史

            //过往病史 ：0否 1是
            setTab(model.past, st2, st22) {
                model.past = it
                if (it != 1) {
                    etl2.visibility = View.GONE
                } else {
                    etl2.visibility = View.VISIBLE
                }
            }
            clearCounter3 = EditTextUtil.bindLimitedTextCounter(
                edittext = et2,
                countTextView = num2,
                maxLength = 100,
                colorProvider = { colorTo ->
                    if (colorTo >= 100) Color.RED else patColor(R.color.c_999999)
                }
            )

            et2.setText(StrUtil.toStr(model.past_desc))//过往病史

            //肝功能
            setTab(model.liver, st3, st33) {
                model.liver = it
            }

            //肾功能
            setTab(model.kidney, st4, st44) {
                model.kidney = it
            }

            //备孕 ：0否 1是
            if (sex == 1) {
                // The beiyun tabs are wired up only for sex 1. Otherwise the row and its divider
                // are hidden and `model.beiyun` is left untouched.
                setTab(model.beiyun, st5, st55) {
                    model.beiyun = it
                }
            } else {
                line.visibility = View.GONE
                lll.visibility = View.GONE
            }
            //诊断
            titles2.text = StrUtil.toStr(model.diagnosis)
            rl2.setOnClickListener {
                e1.clearFocus()
                et1.clearFocus()
                et2.clearFocus()
                e2.clearFocus()
                DiagnosisDialogFragment(null)
                    .build(
                        supportFragmentManager,
                        object : DiagnosisDialogFragment.DiagnosisDialogResult {
                            override fun onBackString(str: String) {
                                titles2.text = StrUtil.toStr(str)
                            }
                        })

            }
            //治疗意见
            clearCounter4 = EditTextUtil.bindLimitedTextCounter(
                edittext = e2,
                countTextView = n2,
                maxLength = 2000,
                colorProvider = { colorTo ->
                    if (colorTo >= 2000) Color.RED else patColor(R.color.c_999999)
                }
            )
            e2.setText(StrUtil.toStr(model.advice))

            //保存
            save.setOnClickListener {
                // Fields are checked in a fixed order, and the first failing one shows its tip and
                // stops the save. Fields read before the failure are already written into `model`,
                // for example `doctor_memo` when the images check fails.
                model.doctor_memo = e1.text.toString().trim()
                if (StrUtil.isEmpty(model.doctor_memo)) {
                    MsgTips.showNormalTip("请填写主诉")
                    return@setOnClickListener
                }
                //上传图片
                val list = binding.im.getData<Any>()
                val list2 = ArrayList<String>()
                for (i in list.indices) {
                    // The add tile is dropped, so only uploaded URLs are saved.
                    val path = list[i] as String
                    if (IM_TAG == path) continue
                    list2.add(path)
                }
                model.img_url = list2
                // At least one image is required. A grid holding only the tag stops the save here.
                if (model.img_url!!.isEmpty()) {
                    MsgTips.showNormalTip("请上传病例")
                    return@setOnClickListener
                }
                model.pre_diagnosis = preDiagnosis.text.toString().trim()
                if (StrUtil.isEmpty(model.pre_diagnosis)) {
                    MsgTips.showNormalTip("请选择既往诊断")
                    return@setOnClickListener
                }
                // Any value other than 1 is treated as "no": it is forced to 0 and the description
                // is emptied, so hidden text is never sent.
                if (model.allergy != 1) {
                    model.allergy = 0
                    model.allergy_desc = ""
                } else {
                    model.allergy_desc = et1.text.toString().trim()
                    if (StrUtil.isEmpty(model.allergy_desc)) {
                        MsgTips.showNormalTip("请输入过敏史")
                        return@setOnClickListener
                    }
                }
                // Follows the same rule as allergy: anything but 1 becomes 0 with an empty
                // description.
                if (model.past != 1) {
                    model.past = 0
                    model.past_desc = ""
                } else {
                    model.past_desc = et2.text.toString().trim()
                    if (StrUtil.isEmpty(model.past_desc)) {
                        MsgTips.showNormalTip("请输入过往病史")
                        return@setOnClickListener
                    }
                }
                model.diagnosis = titles2.text.toString().trim()
                if (StrUtil.isEmpty(model.diagnosis)) {
                    MsgTips.showNormalTip("请选择诊断")
                    return@setOnClickListener
                }
                model.advice = e2.text.toString().trim()
                if (StrUtil.isEmpty(model.advice)) {
                    MsgTips.showNormalTip("请填写治疗意见")
                    return@setOnClickListener
                }
                // The third argument of the first `add` includes `history_id` only when editing.
                // `img_url` is sent as a JSON array string.
                val addCase = RxHttp.postEncryptForm(Api.modifyDoctorMedical)
                    .add("history_id", model.id, !isNew)
                    .add("beiyun", model.beiyun)//备孕 ：0否 1是
                    .add("allergy", model.allergy)//过敏史 ：0否 1是
                    .add("past", model.past)//过往病史 ：0否 1是
                    .add("type", model.type)//主诉分类
                    .add("liver", model.liver) //肝功能
                    .add("allergy_desc", model.allergy_desc)//过敏史
                    .add("img_url", Gson().toJson(model.img_url))//病历图片链接
                    .add("pre_diagnosis", model.pre_diagnosis)//既往诊断
                    .add("doctor_memo", model.doctor_memo)//主诉
                    .add("diagnosis", model.diagnosis)//诊断
                    .add("past_desc", model.past_desc)//过往病史
                    .add("kidney", model.kidney)//肾功能
                    .add("advice", model.advice)//治疗意见
                    .add("patient_id", id_2)
                    .toFlow<BaseEntity>()
                // The success path waits for the tip's callback before setting the result. An edit
                // first passes the updated `model` to `PatientHelp.modelCall` and returns code 1,
                // while a new record returns code 2.
                post(addCase) {
                    MsgTips.showNormalTip("保存成功") {
                        val intent = Intent()
                        if (!isNew) {
                            PatientHelp.modelCall?.invoke(model)
                            setResult(1, intent)
                        } else {
                            setResult(2, intent)
                        }
                        finish()
                    }
                }
            }
        }

    }

    //设置 是 | 否的勾选视图
    private fun setTab(
        state: Int,
        s1: ShapeTextView,
        s2: ShapeTextView,
        call: ((Int) -> Unit) //回调当前状态
    ) {
        // The selected option gets the `c_d7e8ff` fill with blue text, and the other gets
        // `c_f9f9f9` with `c_333333`. Only `state` 1 selects `s2`, so 0 or any other value selects
        // `s1`.
        if (state == 1) {
            s2.shapeDrawableBuilder
                .setSolidColor(patColor(R.color.c_d7e8ff))
                .intoBackground()
            s2.setTextColor(patColor(R.color.blue))
            s1.shapeDrawableBuilder
                .setSolidColor(patColor(R.color.c_f9f9f9))
                .intoBackground()
            s1.setTextColor(patColor(R.color.c_333333))
        } else {
            s1.shapeDrawableBuilder
                .setSolidColor(patColor(R.color.c_d7e8ff))
                .intoBackground()
            s1.setTextColor(patColor(R.color.blue))
            s2.shapeDrawableBuilder
                .setSolidColor(patColor(R.color.c_f9f9f9))
                .intoBackground()
            s2.setTextColor(patColor(R.color.c_333333))
        }

        // `s1` always reports 0 and `s2` always reports 1, so after any click the caller receives
        // only 0 or 1.
        s1.setOnClickListener {
            call(0)
            s1.shapeDrawableBuilder
                .setSolidColor(patColor(R.color.c_d7e8ff))
                .intoBackground()
            s1.setTextColor(patColor(R.color.blue))
            s2.shapeDrawableBuilder
                .setSolidColor(patColor(R.color.c_f9f9f9))
                .intoBackground()
            s2.setTextColor(patColor(R.color.c_333333))

        }
        s2.setOnClickListener {
            call(1)
            s2.shapeDrawableBuilder
                .setSolidColor(patColor(R.color.c_d7e8ff))
                .intoBackground()
            s2.setTextColor(patColor(R.color.blue))
            s1.shapeDrawableBuilder
                .setSolidColor(patColor(R.color.c_f9f9f9))
                .intoBackground()
            s1.setTextColor(patColor(R.color.c_333333))

        }
        // Passes the original value through once so the caller can set up its dependent views. An
        // unexpected value such as 2 is passed on as it is, even though `s1` is drawn as selected.
        call(state)
    }

    /**
     * Choice 0 opens the album and any other choice opens the camera. A null path means nothing
     * was picked, and the return then ends the flow without uploading.
     */
    private fun openPicture(call: (String) -> Unit) {
        SelectCameraDialogFragment(
            "相册",
            "相机"
        ) { type: Int ->
            if (type == 0) {
                PhotoCameraUtil.openSinglePhoto(this) { url ->
                    upload(url ?: return@openSinglePhoto, call)
                }
            } else {
                PhotoCameraUtil.openCamera(this) { url ->
                    upload(url ?: return@openCamera, call)
                }
            }
        }.build(supportFragmentManager)
    }

    /**
     * Sends the local file as a multipart form with type "1", using the plain `postForm` rather
     * than the encrypted one used for saving, and with response decoding turned off. On success it
     * hands `data.imgurl` to `call`.
     */
    private fun upload(url: String, call: (String) -> Unit) {
        val addCase =
            RxHttp.postForm(Api.APP_DOCTOR_PHOTO)
                .addFile("file", File(url))
                .add("type", "1")
                .setDecoderEnabled(false)
                .toFlow<ImageEntity>()
        post(
            addCase,
            result = {
                call(it.data.imgurl)
            })
    }

    /**
     * The four counter bindings are released before the base class tears down.
     */
    override fun onDestroy() {
        clearCounter1?.invoke()
        clearCounter2?.invoke()
        clearCounter3?.invoke()
        clearCounter4?.invoke()
        super.onDestroy()
    }

}
