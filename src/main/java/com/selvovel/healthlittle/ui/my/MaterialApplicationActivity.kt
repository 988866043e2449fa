/*
 * Runs a screen where the user picks up to three free items, gives a shipping address and applies
 * for them. On creation it fetches any existing application from APP_BUS_DETAIL. If is_sub is 1, a
 * dialog closes the screen. Otherwise the returned record goes into bean, which decides whether
 * the filled or the empty address row shows. Either address row opens ReceivingAddressActivity
 * through launcher, and a result code of 1 copies the returned extras back into bean and the rows.
 * Submit checks bean and the three toggle flags, builds a comma-separated business list, then
 * posts it through postData or first offers MaterialTimeSetActivity when item 1 is chosen.
 */
package com.selvovel.healthlittle.ui.my

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import com.selvovel.healthlittle.R
import com.selvovel.healthlittle.app.Api
import com.selvovel.healthlittle.base.BaseActivity
import com.selvovel.healthlittle.databinding.ActivityCheckBinding
import com.selvovel.healthlittle.dialog.apploading.Loading
import com.selvovel.healthlittle.dialog.msg.MsgTips
import com.selvovel.healthlittle.dialog.tip.DialogIns
import com.selvovel.healthlittle.entity.BaseEntity
import com.selvovel.healthlittle.entity.BusinessEntity
import com.selvovel.healthlittle.utils.ClickUtil
import com.selvovel.healthlittle.utils.StrUtil
import com.selvovel.healthlittle.utils.isSuccess
import com.selvovel.healthlittle.widget.titlebar.TitleBarLayout
import com.selvovel.library.image.ImagePreview
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import rxhttp.RxHttp
import rxhttp.toFlow

class MaterialApplicationActivity : BaseActivity(), View.OnClickListener {
    lateinit var binding: ActivityCheckBinding
    /**
     * One launcher serves both ReceivingAddressActivity and MaterialTimeSetActivity, so a result
     * from either screen goes through the same callback and is handled the same way.
     */
    private var launcher: ActivityResultLauncher<Intent>? = null
    /**
     * Holds the current receiving name, phone and address. It stays null until the detail request
     * returns data or an address result arrives, and submit refuses to go on while it is null.
     */
    var bean: BusinessEntity.DataBean? = null
    /**
     * Selection flags for the three items: true means the button shows the selected state. Each
     * tap on the matching button flips its flag.
     */
    private var check_select1_stats = false
    private var check_select2_stats = false
    private var check_select3_stats = false
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCheckBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initImmersionBar()
        binding.titleBar.builder(this).setTitle("免费物料", TitleBarLayout.POSITION.MIDDLE)
            .setOnLeftClickListener { v -> finish() }
            .show()
        // Registration has to happen here in onCreate, because the Activity Result API rejects
        // registering once the activity has started.
        launcher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            if(result.resultCode != 1) {
                return@registerForActivityResult
            }
            val intent = result.data
            if(intent != null) {
                // The detail request may have left bean null, so an empty record is created to
                // keep the returned address.
                if(bean == null) {
                    bean = BusinessEntity.DataBean()
                }
                // All six fields are overwritten from the extras. An extra the result does not
                // carry becomes null here.
                bean?.name = intent.getStringExtra("name")
                bean?.phone = intent.getStringExtra("phone")
                bean?.address = intent.getStringExtra("address")
                bean?.province = intent.getStringExtra("province")
                bean?.city = intent.getStringExtra("city")
                bean?.area = intent.getStringExtra("area")
                binding.adressYes.visibility = View.VISIBLE
                binding.adressNo.visibility = View.GONE

                // Joins the parts with no separators. For example, province "A", city "B", area
                // "C" and address "D" give "ABCD".
                binding.tvAdress.text = StrUtil.toStr(bean?.province) + StrUtil.toStr(bean?.city) + StrUtil.toStr(bean?.area) + StrUtil.toStr(bean?.address)
                binding.namePhone.text = StrUtil.toStr(bean?.name) + "  " + StrUtil.toStr(bean?.phone)
            }
        }
        binding.submit.setOnClickListener(this)
        binding.adressYes.setOnClickListener(this)
        binding.adressNo.setOnClickListener(this)
        binding.check1.setOnClickListener(this)
        binding.check2.setOnClickListener(this)
        binding.check3.setOnClickListener(this)
        binding.checkSelect1.setOnClickListener(this)
        binding.checkSelect2.setOnClickListener(this)
        binding.checkSelect3.setOnClickListener(this)
        // Runs once per creation of the activity. Loading is shown on start and hidden on
        // completion, and exceptions go to showThrowableHttpDialog.
        lifecycleScope.launch {
            RxHttp.postEncryptForm(Api.APP_BUS_DETAIL)
                .toFlow<BusinessEntity>()
                .onStart { Loading.showLoad() }
                .onCompletion { Loading.hideLoad() }
                .catch { e-> showThrowableHttpDialog(e) }
                .collect { result ->
                    if(isSuccess(result) == 1) {
                        if(result.data != null) {
                            // is_sub of 1 marks an application already made. The dialog's only
                            // button finishes the screen, so the form is never used.
                            if(result.data?.is_sub == 1) {
                                DialogIns().setTitle("您的申请已经完成，大约7-10天可邮寄到您填写的地址，请注意查收。").setOnlyListener { _ ->
                                    finish()
                                }.show(supportFragmentManager)
                            }else {
                                bean = result.data
                                // Only the four address parts decide which row shows. Name and
                                // phone are checked later, on submit.
                                if(StrUtil.isEmpty(bean?.province) || StrUtil.isEmpty(bean?.city) || StrUtil.isEmpty(bean?.area) || StrUtil.isEmpty(bean?.address)) {
                                    binding.adressYes.visibility = View.GONE
                                    binding.adressNo.visibility = View.VISIBLE
                                }else {
                                    binding.adressYes.visibility = View.VISIBLE
                                    binding.adressNo.visibility = View.GONE

                                    binding.tvAdress.text = StrUtil.toStr(bean?.province) + StrUtil.toStr(bean?.city) + StrUtil.toStr(bean?.area) + StrUtil.toStr(bean?.address)
                                    binding.namePhone.text = StrUtil.toStr(bean?.name) + "  " + StrUtil.toStr(bean?.phone)
                                }
                            }
                        }else {
                            binding.adressYes.visibility = View.GONE
                            binding.adressNo.visibility = View.VISIBLE
                        }
                    }
                }
        }
    }

    /**
     * Dispatches on the tapped view's id. Every view registered in onCreate is routed here.
     */
    override fun onClick(v: View) {
        when(v.id) {
            R.id.adress_yes, R.id.adress_no -> {
                val intent = Intent(this, ReceivingAddressActivity::class.java)
                // Passes the current values so the address screen can start filled in, or empty
                // strings when no record exists yet.
                if(bean != null) {
                    intent.putExtra("name", StrUtil.toStr(bean?.name))
                    intent.putExtra("phone", StrUtil.toStr(bean?.phone))
                    intent.putExtra("address", StrUtil.toStr(bean?.address))
                    intent.putExtra("province", StrUtil.toStr(bean?.province))
                    intent.putExtra("city", StrUtil.toStr(bean?.city))
                    intent.putExtra("area", StrUtil.toStr(bean?.area))
                }else {
                    intent.putExtra("name", "")
                    intent.putExtra("phone", "")
                    intent.putExtra("address", "")
                    intent.putExtra("province", "")
                    intent.putExtra("city", "")
                    intent.putExtra("area", "")
                }
                launcher?.launch(intent)
            }
            R.id.check1 -> {
                seePrice(R.drawable.check1_img)
            }
            R.id.check2 -> {
                seePrice(R.drawable.check2_img)
            }
            R.id.check3 -> {
                seePrice(R.drawable.check3_img)
            }
            // First tap marks item 1 selected with check_nor and grey text, and the next tap
            // restores check_pre and white text. Items 2 and 3 below follow the same pattern.
            R.id.check_select1 -> {
                if(!check_select1_stats) {
                    binding.checkSelect1.setBackgroundResource(R.drawable.check_nor)
                    binding.checkSelect1.setTextColor(patColor(R.color.c_999999))
                    binding.checkSelect1.setText("已选")
                    check_select1_stats = true
                }else {
                    binding.checkSelect1.setBackgroundResource(R.drawable.check_pre)
                    binding.checkSelect1.setTextColor(patColor(R.color.white))
                    binding.checkSelect1.setText("选择")
                    check_select1_stats = false
                }
            }
            R.id.check_select2 -> {
                if(!check_select2_stats) {
                    binding.checkSelect2.setBackgroundResource(R.drawable.check_nor)
                    binding.checkSelect2.setTextColor(patColor(R.color.c_999999))
                    binding.checkSelect2.setText("已选")
                    check_select2_stats = true
                }else {
                    binding.checkSelect2.setBackgroundResource(R.drawable.check_pre)
                    binding.checkSelect2.setTextColor(patColor(R.color.white))
                    binding.checkSelect2.setText("选择")
                    check_select2_stats = false
                }
            }
            R.id.check_select3 -> {
                if(!check_select3_stats) {
                    binding.checkSelect3.setBackgroundResource(R.drawable.check_nor)
                    binding.checkSelect3.setTextColor(patColor(R.color.c_999999))
                    binding.checkSelect3.setText("已选")
                    check_select3_stats = true
                }else {
                    binding.checkSelect3.setBackgroundResource(R.drawable.check_pre)
                    binding.checkSelect3.setTextColor(patColor(R.color.white))
                    binding.checkSelect3.setText("选择")
                    check_select3_stats = false
                }
            }
            R.id.submit -> {
                // The whole submit path runs only when ClickUtil.interval() returns true.
                // Otherwise the tap does nothing.
                if(ClickUtil.interval()) {
                    // Each required field is checked in turn. The first one found null or empty
                    // shows the same tip and stops, so nothing is posted.
                    if(bean == null ) {
                        MsgTips.showNormalTip("请填写收货信息")
                        return
                    }
                    if(StrUtil.isEmpty(bean?.address)) {
                        MsgTips.showNormalTip("请填写收货信息")
                        return
                    }
                    if(StrUtil.isEmpty(bean?.city)) {
                        MsgTips.showNormalTip("请填写收货信息")
                        return
                    }
                    if(StrUtil.isEmpty(bean?.province)) {
                        MsgTips.showNormalTip("请填写收货信息")
                        return
                    }
                    if(StrUtil.isEmpty(bean?.phone)) {
                        MsgTips.showNormalTip("请填写收货信息")
                        return
                    }
                    if(StrUtil.isEmpty(bean?.area)) {
                        MsgTips.showNormalTip("请填写收货信息")
                        return
                    }
                    if(StrUtil.isEmpty(bean?.name)) {
                        MsgTips.showNormalTip("请填写收货信息")
                        return
                    }
                    // At least one item must be selected, checked only after the address passes.
                    if(!check_select1_stats && !check_select2_stats && !check_select3_stats) {
                        MsgTips.showNormalTip("至少要选择一个")
                        return
                    }
                    // Builds the ids in ascending order. Items 1 and 3 give "1", then "1,3". Item
                    // 2 alone gives "2". All three give "1,2,3".
                    var business = ""
                    if(check_select1_stats) {
                        business = "1"
                    }
                    if(check_select2_stats) {
                        business = if(StrUtil.isEmpty(business)) {
                            "2"
                        }else {
                            "$business,2"
                        }
                    }
                    if(check_select3_stats) {
                        business = if(StrUtil.isEmpty(business)) {
                            "3"
                        }else {
                            "$business,3"
                        }
                    }
                    // The extra question is asked only when item 1 is selected. "需要" opens
                    // MaterialTimeSetActivity with the address and business list through launcher,
                    // and "不需要" posts at once. Within this activity, that screen's result returns
                    // to the launcher callback rather than to postData.
                    if(check_select1_stats) {
                        DialogIns().setTitle("名片是否需要展示出诊时间").setRightListener("需要") {
                            val intent = Intent(this, MaterialTimeSetActivity::class.java)
                            intent.putExtra("name", StrUtil.toStr(bean?.name))
                            intent.putExtra("phone", StrUtil.toStr(bean?.phone))
                            intent.putExtra("address", StrUtil.toStr(bean?.address))
                            intent.putExtra("province", StrUtil.toStr(bean?.province))
                            intent.putExtra("city", StrUtil.toStr(bean?.city))
                            intent.putExtra("area", StrUtil.toStr(bean?.area))
                            intent.putExtra("business", business)
                            launcher?.launch(intent)
                        }.setLeftListener("不需要") {
                            postData(business)
                        }.show(supportFragmentManager)
                    }else {
                        postData(business)
                    }
                }
            }
        }
    }

    /**
     * Sends the business list and the six receiving fields from bean to APP_BUS_APPLY. It is
     * reached only after submit's checks pass, so bean is non-null here. On a status of 1, a
     * completion dialog appears and its button finishes the screen. Any other status shows
     * nothing, and exceptions go to showThrowableHttpDialog.
     */
    private fun postData(business: String) {
        lifecycleScope.launch {
            RxHttp.postEncryptForm(Api.APP_BUS_APPLY)
                .add("business", business)
                .add("name", bean?.name)
                .add("phone", bean?.phone)
                .add("area", bean?.area)
                .add("city", bean?.city)
                .add("province", bean?.province)
                .add("address", bean?.address)
                .toFlow<BaseEntity>()
                .onStart { Loading.showLoad() }
                .onCompletion { Loading.hideLoad() }
                .catch { e-> showThrowableHttpDialog(e) }
                .collect { result ->
                    if(isSuccess(result) == 1) {
                        DialogIns().setTitle("您的申请已经完成，大约7-10天可邮寄到您填写的地址，请注意查收。").setOnlyListener { _ ->
                            finish()
                        }.show(supportFragmentManager)
                    }
                }
        }
    }

    private fun seePrice(finalMPath: Int) {
        var str_URI = ""
        // If any resource lookup throws, the exception is swallowed and str_URI stays empty.
        try {
            str_URI = "android.resource://" + resources.getResourcePackageName(finalMPath) + "/" +
                    resources.getResourceTypeName(finalMPath) + "/" +
                    resources.getResourceEntryName(finalMPath)
        } catch (e: Exception) {
        }
        // An empty URI means the lookup failed, so no preview is opened.
        if (StrUtil.isEmpty(str_URI)) {
            return
        }
        ImagePreview.getInstance().setContext(this).setImage(str_URI).start()
    }
}
