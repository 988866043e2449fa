/*
 * Collects a doctor's qualification details (name, work unit, region, title, selected outpatient
 * or centre entries, specialties, profile and avatar) into the shared DoctorInfo singleton, then
 * opens CardActivity. On creation it wires the form fields, builds a three-column grid from the
 * logged-in user's door list, and starts a chain of requests: the province list loads first, and
 * only when it succeeds is the existing doctor record fetched and shown through initViewData. Text
 * fields copy their values into DoctorInfo when they lose focus, and the pickers and the avatar
 * upload write into DoctorInfo as the user acts. renzheng re-reads the fields, checks them in a
 * fixed order and stops at the first gap with a tip.
 */
package com.selvovel.healthlittle.ui.renzheng

import android.content.Intent
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import com.selvovel.healthlittle.R
import com.selvovel.healthlittle.adapter.RenAdapter
import com.selvovel.healthlittle.app.Api
import com.selvovel.healthlittle.app.config.LoginManager
import com.selvovel.healthlittle.app.config.UserManager
import com.selvovel.healthlittle.base.BaseActivity
import com.selvovel.healthlittle.base.BaseApplication
import com.selvovel.healthlittle.databinding.ActivityRenzhengBinding
import com.selvovel.healthlittle.dialog.SelectCameraDialogFragment
import com.selvovel.healthlittle.dialog.apploading.Loading
import com.selvovel.healthlittle.dialog.msg.MsgTips
import com.selvovel.healthlittle.entity.CityEntity
import com.selvovel.healthlittle.entity.DoctorEntity
import com.selvovel.healthlittle.entity.DoctorInfo
import com.selvovel.healthlittle.entity.ImageEntity
import com.selvovel.healthlittle.entity.event.DoorBean
import com.selvovel.healthlittle.photo.PhotoCameraUtil
import com.selvovel.healthlittle.utils.ClickUtil
import com.selvovel.healthlittle.utils.GlideUtils
import com.selvovel.healthlittle.utils.SoftHideKeyBoardUtil
import com.selvovel.healthlittle.utils.StrUtil
import com.selvovel.healthlittle.utils.isSuccess
import com.selvovel.healthlittle.widget.edittext.utils.EditTextUtil
import com.selvovel.healthlittle.widget.titlebar.TitleBarLayout
import com.selvovel.library.picker.entity.City
import com.selvovel.library.picker.entity.County
import com.selvovel.library.picker.entity.Province
import com.selvovel.library.picker.picker.AddressPicker
import com.selvovel.library.picker.picker.OptionPicker
import java.io.File
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import rxhttp.RxHttp
import rxhttp.toFlow
import rxhttp.wrapper.parse.SmartParser

/*
身份认证
 */
class RenZhengActivity : BaseActivity(), View.OnClickListener {
    /**
     * Assigned first thing in onCreate; because it is lateinit, any listener or callback that
     * touches it earlier throws.
     */
    lateinit var binding: ActivityRenzhengBinding
    /**
     * Nullable because initViewData can swap in a new adapter after the record loads.
     */
    private var renAdapter: RenAdapter? = null
    /**
     * Starts empty and is replaced by the user's door list when one exists; both adapters and the
     * isSelected toggles work on this same list, so selection state lives in its elements.
     */
    private var mDoor: List<DoorBean> = ArrayList()
    /**
     * Empty until cityData succeeds; the region picker refuses to open while it is empty.
     */
    val mCity = ArrayList<Province>()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityRenzhengBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initImmersionBar()
        binding.titleBar.builder(this).setTitle("资质认证", TitleBarLayout.POSITION.MIDDLE)
            .setOnLeftClickListener {
                SoftHideKeyBoardUtil.hideInputMethod(this)
                finish()
            }.show()
        // On focus loss, every space is removed, not only the outer ones, and then control
        // characters are trimmed. For example, " Li  Ming " is stored as "LiMing", and blank input
        // is stored as "".
        binding.name.setOnFocusChangeListener { v: View?, hasFocus: Boolean ->
            if (!hasFocus) {
                val s =
                    binding.name.text.toString().replace(" ".toRegex(), "").trim { it <= ' ' }
                if (StrUtil.isEmpty(s)) {
                    DoctorInfo.getInstance().name = ""
                } else {
                    DoctorInfo.getInstance().name = s
                }
            }
        }
        // Unlike name, the work unit is stored exactly as typed, without removing spaces.
        binding.workUnit.setOnFocusChangeListener { v: View?, hasFocus: Boolean ->
            if (!hasFocus) {
                val s = binding.workUnit.text.toString()
                if (!StrUtil.isEmpty(s)) {
                    DoctorInfo.getInstance().work_unit = s
                } else {
                    DoctorInfo.getInstance().work_unit = ""
                }
            }
        }
        binding.goodat.setOnFocusChangeListener { v: View?, hasFocus: Boolean ->
            if (!hasFocus) {
                val s =
                    binding.goodat.text.toString().replace(" ".toRegex(), "").trim { it <= ' ' }
                if (StrUtil.isEmpty(s)) {
                    DoctorInfo.getInstance().goodat = ""
                } else {
                    DoctorInfo.getInstance().goodat = s
                }
            }
        }
        // While the specialties box can scroll vertically, the parent is asked not to intercept
        // touches so that the box scrolls instead of the page, and the parent is released on
        // ACTION_UP. Returning false leaves normal EditText handling intact, and any exception is
        // swallowed.
        binding.goodat.setOnTouchListener { v, event ->
            try {
                if (v.id == R.id.goodat) {
                    if (EditTextUtil.canVerticalScroll(binding.goodat)) {
                        v.parent.requestDisallowInterceptTouchEvent(true)
                        if (event.action == MotionEvent.ACTION_UP) {
                            v.parent.requestDisallowInterceptTouchEvent(false)
                        }
                    }
                }
            } catch (ignored: Exception) {
            }
            false
        }
        // Same space-stripping rule as name; an empty result becomes "".
        binding.profile.setOnFocusChangeListener { v: View?, hasFocus: Boolean ->
            if (!hasFocus) {
                val s = binding.profile.text.toString()
                    .replace(" ".toRegex(), "")
                    .trim { it <= ' ' }
                DoctorInfo.getInstance().profile = if (!StrUtil.isEmpty(s)) s else ""
            }
        }
        // Same scroll hand-off as the specialties box, applied to the profile field.
        binding.profile.setOnTouchListener { v, event ->
            try {
                if (v.id == R.id.profile) {
                    if (EditTextUtil.canVerticalScroll(binding.profile)) {
                        v.parent.requestDisallowInterceptTouchEvent(true)
                        if (event.action == MotionEvent.ACTION_UP) {
                            v.parent.requestDisallowInterceptTouchEvent(false)
                        }
                    }
                }
            } catch (ignored: Exception) {
            }
            false
        }
        binding.rlCity.setOnClickListener(this)
        binding.rlTitle.setOnClickListener(this)
        binding.image.setOnClickListener(this)
        binding.next.setOnClickListener(this)
        binding.rc.layoutManager = GridLayoutManager(this, 3)
        // A null door list keeps the empty default, so the grid shows nothing and submission will
        // fail the selection check.
        val door = UserManager.user.door
        if (door != null) {
            mDoor = door
        }
        renAdapter = RenAdapter(
            R.layout.item_ren, mDoor
        ).apply {
            // Toggles the tapped entry, then rebuilds the comma-joined id string in list order and
            // writes it to DoctorInfo.door right away. For example, selected entries with ids "3"
            // and "7" give "3,7", and no selection gives "".
            setOnItemClickListener { adapter, view, position ->
                mDoor[position].isSelected = !mDoor[position].isSelected
                renAdapter?.notifyDataSetChanged()
                var s = ""
                for (i in mDoor.indices) {
                    if (mDoor[i].isSelected) {
                        if (StrUtil.isEmpty(s)) {
                            s = mDoor[i].id
                        } else {
                            s = s + "," + mDoor[i].id
                        }
                    }
                }
                DoctorInfo.getInstance().door = s
            }
        }
        binding.rc.adapter = renAdapter
        // Starts the province request; the doctor record is loaded from inside its success path.
        cityData()
    }

    /**
     * Sends an encrypted form POST for the province list. The loading dialog is shown on start and
     * hidden on completion, and a failure goes to showThrowableHttpDialog without collecting
     * anything. Only a response whose isSuccess() equals 1 replaces mCity and then calls getinfo,
     * so a failed province load also leaves the form unfilled.
     */
    private fun cityData() {
        lifecycleScope.launch {
            val parser =
                RxHttp.postEncryptForm(Api.APP_PROVINCES).toFlow<CityEntity>()
                    .onStart {
                        Loading.showLoad()
                    }
                    .onCompletion {
                        Loading.hideLoad()
                    }
                    .catch {
                        showThrowableHttpDialog(it)
                    }
            parser.collect {
                if (it.isSuccess() == 1) {
                    mCity.clear()
                    mCity.addAll(it.data)
                    getinfo()
                }
            }
        }
    }

    /**
     * Fetches the doctor's existing certification data. Non-null data is copied into DoctorInfo
     * first. initViewData runs in both branches, so the form reflects whatever DoctorInfo already
     * holds even when the server returns no record.
     */
    fun getinfo() {
        lifecycleScope.launch {
            val parser =
                RxHttp.postEncryptForm(Api.APP_DOCTOR_REN).toFlow<DoctorEntity>()
                    .onStart {
                        Loading.showLoad()
                    }
                    .onCompletion {
                        Loading.hideLoad()
                    }
                    .catch {
                        showThrowableHttpDialog(it)
                    }

            parser.collect {
                if (it.isSuccess() == 1) {
                    if (it.data != null) {
                        DoctorInfo.getInstance().setDoctorInfo(it.data)
                        initViewData()
                    } else {
                        initViewData()
                    }
                }
            }
        }

    }

    /**
     * Sends clicks to the title picker, submission, avatar source dialog or region picker,
     * depending on the view id.
     */
    public override fun onClick(v: View) {
        val id = v.id
        if (id == R.id.rl_title) {
            // The order of this array matters: onOptionPicked maps positions to title codes, and
            // initViewData maps those codes back to these same labels.
            val picker = OptionPicker(
                this, arrayOf(
                    "主任医师",
                    "副主任医师",
                    "主治医师",
                    "住院医师",
                    "国家心理治疗师",
                    "国家二级心理咨询师",
                    "国家三级心理咨询师"
                )
            )
            picker.setCanceledOnTouchOutside(false)
            picker.setLineSpaceMultiplier(3f)
            picker.setOffset(3)
            val attributes = picker.window.attributes
            attributes.width = WindowManager.LayoutParams.MATCH_PARENT
            picker.window.attributes = attributes
            picker.setDividerColor(patColor(R.color.c_cecece))
            picker.setSubmitTextColor(patColor(R.color.blue))
            picker.setCancelTextColor(patColor(R.color.c_cecece))
            picker.setTopLineColor(patColor(R.color.c_cecece))
            picker.setSubmitTextSize(15)
            picker.setCancelTextSize(15)
            picker.setTitleTextSize(15) //设置选项的颜色
            picker.setTextColor(-0x1000000)
            //设置阴影
            picker.setShadowColor(-0x1, 60)
            picker.setShadowColor(-0x1, 60)
            // Index 2 is the initially highlighted option whenever the picker opens, whatever
            // title is already stored.
            picker.setSelectedIndex(2)
            picker.setCycleDisable(true)
            picker.setTextSize(15)
            picker.setOnOptionPickListener(object : OptionPicker.OnOptionPickListener() {
                override fun onOptionPicked(index: Int, item: String) {
                    // Picker position is not the stored code. For example, position 0 stores "4"
                    // and position 3 stores "1", while positions 4 to 6 store "5" to "7".
                    when (index) {
                        0 -> DoctorInfo.getInstance().title = "4"
                        1 -> DoctorInfo.getInstance().title = "3"
                        2 -> DoctorInfo.getInstance().title = "2"
                        3 -> DoctorInfo.getInstance().title = "1"
                        4 -> DoctorInfo.getInstance().title = "5"
                        5 -> DoctorInfo.getInstance().title = "6"
                        6 -> DoctorInfo.getInstance().title = "7"
                    }
                    binding.titles.text = item
                }
            })
            picker.show()
        } else if (id == R.id.next) {
            renzheng()
        } else if (id == R.id.image) {
            // Option 0 opens the album with cropping, and any other choice opens the camera with
            // cropping; a non-null result path is uploaded right away.
            SelectCameraDialogFragment("相册", "相机", {
                if (it == 0) {
                    PhotoCameraUtil.openSingleCropPhoto(
                        this
                    ) { path: String? -> path?.let { tencentUpload(it) } }
                } else {
                    PhotoCameraUtil.openCropCamera(
                        this
                    ) { path: String? -> path?.let { tencentUpload(it) } }
                }
            }).build(supportFragmentManager)
        } else if (id == R.id.rl_city) { //选择城市
            try {
                // This guard keeps the picker from opening before the province request has filled
                // mCity.
                if (mCity.size == 0) {
                    return
                }
                val picker = AddressPicker(this, mCity)
                picker.setHideCounty(false)
                picker.setLineSpaceMultiplier(3f)
                picker.setOffset(3)
                val attributes = picker.window.attributes
                attributes.width = WindowManager.LayoutParams.MATCH_PARENT
                picker.window.attributes = attributes
                picker.setDividerColor(patColor(R.color.c_cecece))
                picker.setSubmitTextColor(patColor(R.color.blue))
                picker.setSubmitTextSize(15)
                picker.setCancelTextSize(15)
                picker.setTitleTextSize(15)
                picker.setCancelTextColor(patColor(R.color.c_cecece))
                picker.setTopLineColor(patColor(R.color.c_cecece)) //设置选项的颜色
                picker.setTextColor(-0x1000000)
                //设置阴影
                picker.setShadowColor(-0x1, 60)
                // The county column is given zero weight even though setHideCounty(false) keeps it
                // enabled.
                picker.setColumnWeight(0.25f, 0.375f, 0f) //省级、地级、县级比例
                picker.setOnAddressPickListener(object : AddressPicker.OnAddressPickListener {
                    override fun onAddressPicked(
                        province: Province,
                        city: City,
                        county: County
                    ) {
                        // The province and city area ids are stored as strings, and only the city
                        // name is displayed; the county passed to this callback is not used.
                        DoctorInfo.getInstance().province = "" + province.areaId
                        DoctorInfo.getInstance().city = "" + city.areaId
                        binding.city.text = "" + city.areaName
                    }
                })
                picker.show()
            } catch (e: Exception) {
                // Any exception thrown while building the picker is shown to the user as raw text
                // instead of crashing.
                MsgTips.showNormalTip(e.toString())
            }
        }
    }

    /**
     * Uploads the chosen image as a plain multipart form with type "1" and response decoding
     * turned off. Only a successful response with a non-empty imgurl updates DoctorInfo.image and
     * the preview. Any other outcome leaves the previous image in place, so submission still needs
     * an avatar.
     */
    private fun tencentUpload(path: String) {
        lifecycleScope.launch {
            val parser = RxHttp.postForm(Api.APP_DOCTOR_PHOTO)
                .addFile("file", File(path))
                .add("type", "1")
                .setDecoderEnabled(false) //文件上传，不要对其进行加解密
                .toFlow<ImageEntity>()
                .onStart {
                    Loading.showLoad()
                }
                .onCompletion {
                    Loading.hideLoad()
                }
                .catch {
                    showThrowableHttpDialog(it)
                }
            parser.collect({
                if (it.isSuccess() == 1) {
                    if (it.data != null) {
                        if (!StrUtil.isEmpty(it.data.imgurl)) {
                            DoctorInfo.getInstance().image = it.data.imgurl
                            GlideUtils.ImageLoader(
                                this@RenZhengActivity, it.data.imgurl, binding.image, false
                            )
                        }
                    }
                }
            })
        }
    }

    private fun renzheng() {
        // When ClickUtil.interval() returns false, the tap is ignored, which keeps rapid taps from
        // opening CardActivity more than once.
        if (!ClickUtil.interval()) {
            return //重复点击
        }
        // The phone number comes from the login session, and submission stops here if it is empty.
        val mobile = LoginManager.sManager.info.phone
        if (StrUtil.isEmpty(mobile)) {
            MsgTips.showNormalTip("手机号为空")
            return
        }
        DoctorInfo.getInstance().setMobile(mobile)
        // Here the name is only trimmed, so inner spaces survive and overwrite the space-stripped
        // value saved on focus loss.
        var str = binding.name.text.toString().trim()
        if (StrUtil.isEmpty(str)) {
            MsgTips.showNormalTip("请填写姓名")
            return
        }
        DoctorInfo.getInstance().name = str
        str = binding.workUnit.text.toString()
        if (StrUtil.isEmpty(str)) {
            MsgTips.showNormalTip("请填写工作单位")
            return
        }
        DoctorInfo.getInstance().work_unit = str
        // Province and city come only from the region picker or the loaded record, never from text
        // input.
        if (StrUtil.isEmpty(DoctorInfo.getInstance().province)) {
            MsgTips.showNormalTip("请选择地区")
            return
        }
        // The city must not be empty, "0", or the "请选择" placeholder that initViewData writes to
        // the city label when no city name is known.
        if (StrUtil.isEmpty(DoctorInfo.getInstance().city) || DoctorInfo.getInstance().city == "0" || DoctorInfo.getInstance().city == "请选择"
        ) {
            MsgTips.showNormalTip("请选择地区")
            return
        }
        // An empty title or "0" counts as not chosen; picked titles are "1" to "7".
        if (StrUtil.isEmpty(DoctorInfo.getInstance().title) || DoctorInfo.getInstance().title == "0"
        ) {
            MsgTips.showNormalTip("请选择职称")
            return
        }
        // The id string is rebuilt from the current flags. This step matters because the adapter
        // created in initViewData toggles flags without updating DoctorInfo.door.
        var ss = ""
        for (i in mDoor.indices) {
            if (mDoor[i].isSelected) {
                if (StrUtil.isEmpty(ss)) {
                    ss = mDoor[i].id
                } else {
                    ss = ss + "," + mDoor[i].id
                }
            }
        }
        if (StrUtil.isEmpty(ss)) {
            MsgTips.showNormalTip("最少要选择一个门诊或中心")
            return
        }
        DoctorInfo.getInstance().door = ss
        val goodat = binding.goodat.text.toString().trim()
        if (StrUtil.isEmpty(goodat)) {
            MsgTips.showNormalTip("请填写您的擅长")
            return
        }
        DoctorInfo.getInstance().goodat = goodat
        // The avatar URL must already be set, either by a successful upload or by the loaded
        // record.
        if (StrUtil.isEmpty(DoctorInfo.getInstance().image)) {
            MsgTips.showNormalTip("请上传个人头像")
            return
        }
        // The profile is optional; blank input is stored as "".
        val profile = binding.profile.text.toString().trim()
        DoctorInfo.getInstance().profile = if (!StrUtil.isEmpty(profile)) profile else ""
        // This activity is not finished, so going back returns to the filled form.
        startActivity(Intent(this, CardActivity::class.java))
    }


    /**
     * Copies the values held in DoctorInfo into the views. Empty name, work unit, specialties and
     * profile fields are left as they are rather than cleared.
     */
    fun initViewData() {
        val instance = DoctorInfo.getInstance()
        if (!StrUtil.isEmpty(instance.name)) {
            binding.name.setText(instance.name)
        }
        if (!StrUtil.isEmpty(instance.work_unit)) {
            binding.workUnit.setText(instance.work_unit)
        }
        // Splits the stored door string into ids and marks every matching entry as selected. For
        // example, "2,5" selects the entries whose ids are "2" and "5". Existing flags are never
        // cleared here, and an empty door string skips the whole block, keeping the onCreate
        // adapter.
        val door: MutableList<String> = ArrayList()
        if (!StrUtil.isEmpty(instance.door)) {
            if (instance.door.contains(",")) {
                val ss = instance.door.split(",").toTypedArray()
                door.addAll(ss.toList()
                )
            } else {
                door.add(instance.door)
            }
            for (i in mDoor.indices) {
                val `is` = mDoor[i].id
                for (j in door.indices) {
                    if (`is` == door[j]) {
                        mDoor[i].isSelected = true
                    }
                }
            }
            // This replaces the adapter from onCreate, and its click handler only toggles flags
            // and refreshes; DoctorInfo.door is updated later by renzheng.
            renAdapter = RenAdapter(
                R.layout.item_ren, mDoor
            ).apply {
                setOnItemClickListener { adapter, view, position ->
                    mDoor[position].isSelected = !mDoor[position].isSelected
                    renAdapter?.notifyDataSetChanged()
                }
            }
            binding.rc.adapter = renAdapter
        }
        // When the record has no city name, the label shows the placeholder that renzheng rejects
        // as a city value.
        if (!StrUtil.isEmpty(instance.cityName)) {
            binding.city.text = instance.cityName
        } else {
            binding.city.text = "请选择"
        }
        if (!StrUtil.isEmpty(instance.title)) {
            // This reverses the picker's mapping; codes outside "1" to "7" leave the title label
            // unchanged.
            when (instance.title) {
                "1" -> binding.titles.text = "住院医师"
                "2" -> binding.titles.text = "主治医师"
                "3" -> binding.titles.text = "副主任医师"
                "4" -> binding.titles.text = "主任医师"
                "5" -> binding.titles.text = "国家心理治疗师"
                "6" -> binding.titles.text = "国家二级心理咨询师"
                "7" -> binding.titles.text = "国家三级心理咨询师"
            }
        }
        if (!StrUtil.isEmpty(instance.goodat)) {
            EditTextUtil.toEnd(instance.goodat, binding.goodat)
        }
        if (!StrUtil.isEmpty(instance.profile)) {
            EditTextUtil.toEnd(instance.profile, binding.profile)
        }
        // The avatar is loaded with the application context rather than this activity.
        if (!StrUtil.isEmpty(instance.image)) {
            GlideUtils.ImageLoader(
                BaseApplication.instance, instance.image, binding.image, false
            )
        }
    }

}
