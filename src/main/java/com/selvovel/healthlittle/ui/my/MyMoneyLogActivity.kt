/*
 * Shows a list of tax payment records for a chosen year and lets the user switch year, delete a
 * record or view a record's images. Every server call is launched in lifecycleScope as an RxHttp
 * flow that shows the loading dialog on start, hides it on completion and reports failures through
 * showThrowableHttpDialog. Delete and image lookups re-run the list request afterwards, passing
 * the year label's current text, so the label doubles as the source of the selected year.
 */
package com.selvovel.healthlittle.ui.my

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.selvovel.healthlittle.R
import com.selvovel.healthlittle.adapter.MyLogAdapter
import com.selvovel.healthlittle.app.Api
import com.selvovel.healthlittle.app.config.UserManager
import com.selvovel.healthlittle.base.BaseActivity
import com.selvovel.healthlittle.databinding.ActivityLogBinding
import com.selvovel.healthlittle.dialog.apploading.Loading
import com.selvovel.healthlittle.dialog.msg.MsgTips
import com.selvovel.healthlittle.dialog.tip.DialogIns
import com.selvovel.healthlittle.entity.BaseEntity
import com.selvovel.healthlittle.entity.LogImage
import com.selvovel.healthlittle.entity.TaxList
import com.selvovel.healthlittle.utils.StrUtil
import com.selvovel.healthlittle.utils.isSuccess
import com.selvovel.healthlittle.widget.titlebar.TitleBarLayout
import com.selvovel.library.picker.picker.OptionPicker
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import rxhttp.RxHttp
import rxhttp.toFlow

class MyMoneyLogActivity : BaseActivity() {
    lateinit var binding: ActivityLogBinding
    var ap: MyLogAdapter? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityLogBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initImmersionBar()
        binding.titleBar.builder(this)
            .setTitle("缴税查询", TitleBarLayout.POSITION.MIDDLE)
            .setOnLeftClickListener { finish() }
            .show()
        // The tip label shows the cached user's invoice value as text; it is set once here and
        // never refreshed by the list reloads.
        binding.tip.text=UserManager.user.invoice.toString()
        binding.rv.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        // An empty string makes the request omit the year field, so the server picks the year; the
        // response's now value then fills the year label.
        initClassListData("")
    }

    /**
     * 缴税记录
     */
    fun initClassListData(s:String?) {
        // Each call builds a new adapter and rebinds both click listeners, so the handlers always
        // index into the most recent response's list.
        lifecycleScope.launch {
            RxHttp.postEncryptForm(Api.APP_taxList)
                .add("year",s,!StrUtil.isEmpty(s))
                .toFlow<TaxList>()
                .onStart { Loading.showLoad() }
                .onCompletion { Loading.hideLoad() }
                .catch { showThrowableHttpDialog(it) }
                .collect {
                    // Only a response whose isSuccess() returns 1 updates the screen; any other
                    // result leaves the previous list and listeners in place.
                    if (it.isSuccess() == 1) {
                        // With no year requested, the label takes the server's now value, for
                        // example the current year; with a requested year, the label echoes it
                        // back.
                        if (StrUtil.isEmpty(s)){
                            if (it.data != null) {
                                binding.year.text=it.data.now
                            }
                        }else{
                            binding.year.text=s
                        }
                        // A missing data object, a null list and an empty list all fall through to
                        // the empty-state view.
                        if (it.data != null && it.data?.list!=null&&it.data?.list?.size!=0) {
                            binding.rv.visibility=View.VISIBLE
                            binding.isempty.visibility=View.GONE
                            ap = MyLogAdapter(R.layout.item_log, it.data?.list)
                            binding.rv.adapter = ap
                            // Position comes from the adapter, so it matches the list captured
                            // from this response.
                            ap?.setOnItemChildClickListener { adapter, view, position ->
                                when(view.id){
                                    R.id.rl_del->{
                                        // Deletion waits for the user to press the right-hand
                                        // button of the confirmation dialog.
                                        DialogIns().setTitle("是否删除缴税记录?").setRightListener("删除") { _ ->
                                            delData(it.data.list[position].id)
                                        }.show(supportFragmentManager)
                                    }
                                    R.id.see->{
                                        getData(it.data.list[position].id)
                                    }
                                }
                            }
                        }else{
                            binding.rv.visibility=View.GONE
                            binding.isempty.visibility=View.VISIBLE
                        }
                        // The year picker only opens when the response supplied a non-empty year
                        // list; otherwise a click does nothing.
                        binding.llYear.setOnClickListener { _ ->
                            if (it.data!=null&&it.data.year!=null&&it.data.year.size!=0){
                                val picker = OptionPicker(this@MyMoneyLogActivity, it.data.year)
                                picker.setCanceledOnTouchOutside(false)
                                picker.setLineSpaceMultiplier(3f)
                                picker.setOffset(3)
                                // The dialog window is widened to the full screen width before it
                                // is shown.
                                var lp = picker.window.attributes
                                lp.width = WindowManager.LayoutParams.MATCH_PARENT
                                picker.window.attributes = lp
                                picker.dividerColor = patColor(R.color.c_cecece)
                                picker.submitTextColor = patColor(R.color.blue)
                                picker.cancelTextColor = patColor(R.color.c_cecece)
                                picker.topLineColor = patColor(R.color.c_cecece)
                                picker.submitTextSize = 15
                                picker.cancelTextSize = 15
                                picker.titleTextSize = 15
                                picker.textColor = Color.BLACK
                                picker.setShadowColor(Color.WHITE, 60)
                                picker.setShadowColor(Color.WHITE, 60)
                                /**
                                 * 设置 false 禁用循环
                                 */
                                picker.cycleDisable = true
                                picker.textSize = 15
                                picker.setOnOptionPickListener(object : OptionPicker.OnOptionPickListener() {
                                    override fun onOptionPicked(index: Int, item: String) {
                                        // Picking a year reloads the list with that year, which
                                        // also writes it into the year label.
                                        initClassListData(item)
                                    }
                                })
                                picker.show()
                            }
                        }
                    }
                }
        }
    }



    //删除记录
    fun delData(id:String) {
        // Deletes one record by its id and, on success, reloads the same year after the success
        // tip finishes.
        lifecycleScope.launch {
            RxHttp.postEncryptForm(Api.APP_taxDel)
                .add("tax_id", id)
                .toFlow<BaseEntity>()
                .onStart { Loading.showLoad() }
                .onCompletion { Loading.hideLoad() }
                .catch { showThrowableHttpDialog(it) }
                .collect {
                    if (it.isSuccess() == 1) {
                        MsgTips.showNormalTip(it.msg.toString()){
                            // The year label's text is sent back as the year, so a label filled
                            // from now still reloads the same year.
                            initClassListData(binding.year.text.toString())
                        }
                    }
                }
        }
    }
    //查看图片
    fun getData(id:String) {
        // Fetches the image list for one record and opens the viewer only when at least one image
        // came back.
        lifecycleScope.launch {
            RxHttp.postEncryptForm(Api.APP_taxImg)
                .add("tax_id", id)
                .toFlow<LogImage>()
                .onStart { Loading.showLoad() }
                .onCompletion { Loading.hideLoad() }
                .catch { showThrowableHttpDialog(it) }
                .collect {
                    if (it.isSuccess() == 1) {
                        // An empty or missing image list shows the server message and reloads the
                        // current year instead of opening the viewer.
                        if (it.data==null||it.data.size==0){
                            MsgTips.showNormalTip(it.msg.toString()){
                                initClassListData(binding.year.text.toString())
                            }
                        }else{
                            // The images are passed as a string array list under the key list for
                            // MyLogSeeActivity to read.
                            startActivity(Intent(this@MyMoneyLogActivity,MyLogSeeActivity::class.java).putStringArrayListExtra("list",it.data))
                        }
                    }
                }
        }
    }
}
