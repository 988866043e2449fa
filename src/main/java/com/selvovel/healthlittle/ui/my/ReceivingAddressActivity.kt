/*
 * Edits a shipping recipient. It prefills the name, phone, detail address and the
 * province/city/area triple from intent extras, and loads the province tree from the server into
 * mCity so the user can pick a region in an address picker. On submit, the fields are checked in a
 * fixed order, and the first failure shows a tip and stops. When every check passes, all six
 * values are returned as extras and the activity finishes. The province, city and area strings are
 * shared state: the intent sets them, the picker callback overwrites them, and both submit and the
 * picker's initial selection read them.
 */
package com.selvovel.healthlittle.ui.my

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import com.selvovel.healthlittle.R
import com.selvovel.healthlittle.app.Api
import com.selvovel.healthlittle.base.BaseActivity
import com.selvovel.healthlittle.databinding.ActivityAddAdressBinding
import com.selvovel.healthlittle.dialog.apploading.Loading
import com.selvovel.healthlittle.dialog.msg.MsgTips
import com.selvovel.healthlittle.dialog.tip.DialogIns
import com.selvovel.healthlittle.dialog.utils.ToastUtil
import com.selvovel.healthlittle.entity.CityEntity
import com.selvovel.healthlittle.utils.PhoneUtil
import com.selvovel.healthlittle.utils.StrUtil
import com.selvovel.healthlittle.utils.isSuccess
import com.selvovel.healthlittle.widget.edittext.utils.EditTextUtil
import com.selvovel.healthlittle.widget.titlebar.TitleBarLayout
import com.selvovel.library.picker.entity.Province
import com.selvovel.library.picker.picker.AddressPicker
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import rxhttp.RxHttp
import rxhttp.toFlow

class ReceivingAddressActivity : BaseActivity(),View.OnClickListener {
    private lateinit var binding: ActivityAddAdressBinding
    private var nameStr: String? = null
    private var phoneStr: String? = null
    private var addressStr: String? = null
    private var provinceStr: String? = null
    private var cityStr: String? = null
    private var areaStr: String? = null
    /**
     * Holds the province tree. It stays empty until cityData gets a successful reply, and while it
     * is empty, tapping the region row does nothing.
     */
    val mCity = ArrayList<Province>()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAddAdressBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initImmersionBar()
        // The left title button does not close the screen directly; finish runs only from the
        // confirmation dialog's right button.
        binding.titleBar.builder(this).setTitle(
            "收货地址", TitleBarLayout.POSITION.MIDDLE
        ).setOnLeftClickListener { v ->
            DialogIns().setTitle("是否退出编辑").setRightListener { finish() }.show(
                supportFragmentManager
            )
        }.show()

        binding.submit.setOnClickListener(this)
        binding.rlCity.setOnClickListener(this)

        nameStr= intent.getStringExtra("name")
        phoneStr= intent.getStringExtra("phone")
        addressStr= intent.getStringExtra("address")
        provinceStr= intent.getStringExtra("province")
        cityStr=intent.getStringExtra("city")
        areaStr=intent.getStringExtra("area")

        EditTextUtil.setEdit(binding.phone)

        if (!StrUtil.isEmpty(nameStr))
        {
            EditTextUtil.toEnd(nameStr,binding.name)
        }
        if (!StrUtil.isEmpty(phoneStr))
        {
            EditTextUtil.toEnd(phoneStr,binding.phone)
        }
        if (!StrUtil.isEmpty(addressStr))
        {
            EditTextUtil.toEnd(addressStr,binding.adress)
        }

        // The region label is filled only when a province was passed in. The three parts are
        // joined with no separator, so "A", "B" and "C" show as "ABC".
        if (!StrUtil.isEmpty(provinceStr))
        {
            binding.city.text=StrUtil.toStr(provinceStr)+StrUtil.toStr(cityStr)+StrUtil.toStr(areaStr)
        }

        // The load is asynchronous, so the prefilled values are already on screen before the
        // province list arrives.
        cityData()

    }

    fun cityData() {
        lifecycleScope.launch {
            // A loading indicator shows for the whole request, and failures go to the HTTP error
            // dialog. The list is replaced only when isSuccess returns 1.
            RxHttp.postEncryptForm(Api.APP_PROVINCES)
                .toFlow<CityEntity>()
                .onStart { Loading.showLoad() }
                .onCompletion { Loading.hideLoad() }
                .catch { showThrowableHttpDialog(it) }
                .collect { data ->
                    if (isSuccess(data) ==1) {
                        // Clearing before adding makes a repeated load replace the list instead of
                        // appending to it.
                        mCity.clear()
                        mCity.addAll(data.data)
                    }
                }
        }
    }


    override fun onClick(v: View) {
            when(v.id)
            {
                R.id.submit->{
                    nameStr=binding.name.text.toString()
                    if (StrUtil.isEmpty(nameStr))
                    {
                        MsgTips.showNormalTip("请填写收货人")
                        return
                    }
                    phoneStr=binding.phone.text.toString()
                    if (StrUtil.isEmpty(phoneStr))
                    {
                        MsgTips.showNormalTip("请填写联系方式")
                        return
                    }
                    if (!PhoneUtil.isMobileNo(phoneStr))
                    {
                        MsgTips.showNormalTip("联系方式格式不正确")
                        return
                    }
                    // This checks the displayed region text. The separate province, city and area
                    // checks below still catch text that is present while one part is empty, such
                    // as a prefill with a province but no city.
                    if(StrUtil.isEmpty(binding.city.text.toString()))
                    {
                        MsgTips.showNormalTip("请填写收货地址")
                        return
                    }

                    addressStr=binding.adress.text.toString()
                    if (StrUtil.isEmpty(addressStr))
                    {
                        MsgTips.showNormalTip("请填写详细地址")
                        return
                    }

                    if (StrUtil.isEmpty(provinceStr))
                    {
                        MsgTips.showNormalTip("请填写收货地址")
                        return
                    }
                    if (StrUtil.isEmpty(cityStr))
                    {
                        MsgTips.showNormalTip("请填写收货地址")
                        return
                    }

                    if (StrUtil.isEmpty(areaStr))
                    {
                        MsgTips.showNormalTip("请填写收货地址")
                        return
                    }

                    val it= Intent()
                    it.putExtra("name",nameStr)
                    it.putExtra("phone",phoneStr)
                    it.putExtra("address",addressStr)
                    it.putExtra("province",provinceStr)
                    it.putExtra("city",cityStr)
                    it.putExtra("area",areaStr)
                    // The result code is 1, not Activity.RESULT_OK (which is -1), so the caller
                    // must test for 1 to read these extras.
                    setResult(1,it)
                    finish()
                }
                R.id.rl_city->{

                    try {
                        // If the province list has not loaded yet, the tap is ignored with no
                        // message.
                        if (mCity.size!=0) {
                            val picker = AddressPicker(this, mCity)
                            picker.setHideCounty(false)
                            picker.setLineSpaceMultiplier(3.0f)
                            picker.setOffset(3)
                            val params = picker.window.attributes
                            params.width = ViewGroup.LayoutParams.MATCH_PARENT
                            picker.window.attributes = params
                            // Preselects the current triple, so reopening the picker starts at the
                            // prior choice or at the values passed in.
                            picker.setSelectedItem(provinceStr, cityStr, areaStr)
                            picker.setDividerColor(patColor(R.color.c_cecece))
                            picker.setSubmitTextColor(patColor(R.color.blue))
                            picker.setSubmitTextSize(15)
                            picker.setCancelTextSize(15)
                            picker.setTitleTextSize(15)
                            picker.setCancelTextColor(patColor(R.color.c_cecece))
                            picker.setTopLineColor(patColor(R.color.c_cecece))
                            picker.setTextColor(0xFF000000.toInt())
                            picker.setShadowColor(-0x1, 60)
                            // The weights add up to 1: the province column takes a quarter of the
                            // width, and the city and area columns take three-eighths each.
                            picker.setColumnWeight(0.25f, 0.375f, 0.375f)
                            picker.setOnAddressPickListener { province, city, county ->

                                provinceStr=province.areaName+""
                                cityStr=city.areaName+""
                                areaStr=county.areaName+""
                                binding.city.text=province.areaName + city.areaName+ county.areaName
                            }
                            picker.show()
                        }
                    }catch (e:Exception)
                    {
                        // Any exception while building or showing the picker is reported as a long
                        // toast with the exception's text instead of crashing the screen.
                        ToastUtil.toastLongMessage(e.toString())
                    }
                }
            }
    }
}
