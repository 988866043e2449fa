/*
 * Shows a QR code loaded from an image URL passed in the intent, along with an order number, an
 * item count and up to five drug names; the heading texts depend on whether the current user is a
 * doctor. Glide loads the code into a custom target, and a failed load shows a retry view that
 * reloads the same URL. The save and share buttons both get a bitmap through getCodeBitmapSave,
 * which checks the bitmap field first and otherwise asks for photo permission and renders
 * saveLayout. The close button asks AppManager to close several prescription-flow activities
 * before finishing this one.
 */
package com.selvovel.healthlittle.ui.home.medicine.zxing

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import android.widget.Toast

import androidx.activity.OnBackPressedCallback

import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.selvovel.healthlittle.R
import com.selvovel.healthlittle.app.config.AppManager
import com.selvovel.healthlittle.base.BaseActivity
import com.selvovel.healthlittle.databinding.ActivityZxingCodeBinding
import com.selvovel.healthlittle.dialog.WxShareDialogFragment
import com.selvovel.healthlittle.ui.home.medicine.create.CreatePrescriptionActivity
import com.selvovel.healthlittle.ui.home.medicine.create.HowMuchActivity
import com.selvovel.healthlittle.ui.home.medicine.drug.MedicineListActivity
import com.selvovel.healthlittle.ui.home.medicine.drug.MedicineSearchActivity
import com.selvovel.healthlittle.ui.home.medicine.quick.QuickDrugActivity
import com.selvovel.healthlittle.ui.home.medicine.xufang.XuFangActivity
import com.selvovel.healthlittle.ui.manage.patientlist.PatientListNotRemoveActivity
import com.selvovel.healthlittle.utils.BitmapUtil
import com.selvovel.healthlittle.utils.GallerySaverUtil
import com.selvovel.healthlittle.utils.PermissionUtil
import com.selvovel.healthlittle.utils.StrUtil
import com.selvovel.healthlittle.utils.UserUtil
import com.selvovel.healthlittle.utils.WXShareUtil

/***
 * 用药详情二维码
 */
class DrugZxingActivity : BaseActivity(), View.OnClickListener {

    private lateinit var binding : ActivityZxingCodeBinding
    /**
     * Checked by getCodeBitmapSave before it renders the layout, and recycled in onDestroy if it
     * is non-null.
     */
    var bitmap: Bitmap?=null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The callback is enabled and its handler is empty, so a system back press does nothing;
        // this screen is left through rlFinish.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
            }
        })
        binding = ActivityZxingCodeBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initImmersionBar(R.color.c_616188)
        // Chooses between the prescription-code and product-code headings and their matching hint
        // lines.
        if (UserUtil.isDoctor()){
            binding.head.text = "处方二维码"
            binding.ttt.text = "用微信识别二维码获取用药建议"
        }else{
            binding.head.text = "产品二维码"
            binding.ttt.text = "用微信识别二维码获取医生推荐"
        }

        // Each listed activity class is passed to AppManager.killActivity before finish(), so
        // closing reaches more than this screen.
        binding.rlFinish.setOnClickListener {
            AppManager.sAppManager.killActivity(QuickDrugActivity::class.java)
            AppManager.sAppManager.killActivity(PatientListNotRemoveActivity::class.java)
            AppManager.sAppManager.killActivity(XuFangActivity::class.java)
            AppManager.sAppManager.killActivity(MedicineListActivity::class.java)
            AppManager.sAppManager.killActivity(MedicineSearchActivity::class.java)
            AppManager.sAppManager.killActivity(HowMuchActivity::class.java)
            AppManager.sAppManager.killActivity(CreatePrescriptionActivity::class.java)
            finish()
        }
        binding.rl1.setOnClickListener(this)
        binding.rl2.setOnClickListener(this)
        // Any extra may be null. order, num and drug0 go through StrUtil.toStr, while drug1 to
        // drug4 only set text on rows made visible here.
        val img = intent.getStringExtra("img")
        val order = intent.getStringExtra("order")
        val num = intent.getStringExtra("num")

        val drug0 = intent.getStringExtra("drug0")
        val drug1 = intent.getStringExtra("drug1")
        val drug2 = intent.getStringExtra("drug2")
        val drug3 = intent.getStringExtra("drug3")
        val drug4 = intent.getStringExtra("drug4")
        refreshCodeImage(img)

        binding.order.text = "编号:" + StrUtil.toStr(order)
        binding.num.text = "(共" + StrUtil.toStr(num) + "个)"
        binding.tv1.text = StrUtil.toStr(drug0)
        // Each extra row is shown only when its drug string is non-empty. For example, with drug0
        // and drug1 set, only tv1 and tv2 show text.
        if (!StrUtil.isEmpty(drug1)){
            binding.tv2.visibility = View.VISIBLE
            binding.tv2.text = drug1
        }
        if (!StrUtil.isEmpty(drug2)){
            binding.tv3.visibility = View.VISIBLE
            binding.tv3.text = drug2
        }
        if (!StrUtil.isEmpty(drug3)){
            binding.tv4.visibility = View.VISIBLE
            binding.tv4.text = drug3
        }
        if (!StrUtil.isEmpty(drug4)){
            binding.tv5.visibility = View.VISIBLE
            binding.tv5.text = drug4
        }
    }


    /**
     * The load goes into a CustomTarget rather than straight into ivCode, so success and failure
     * can each toggle the pushimg retry view.
     */
    private fun refreshCodeImage(urlStr:String?){
        Glide.with(this).load(urlStr).fitCenter()
            .into(object : CustomTarget<Drawable>() {
                override fun onResourceReady(
                    resource: Drawable, transition: Transition<in Drawable>?
                ) {
                    // Hides the retry view in case an earlier attempt failed.
                    binding.pushimg.visibility = View.GONE
                    binding.ivCode.setImageDrawable(resource)
                }
                override fun onLoadCleared(placeholder: Drawable?) {}
                override fun onLoadFailed(errorDrawable: Drawable?) {
                    super.onLoadFailed(errorDrawable)
                    binding.pushimg.visibility = View.VISIBLE
                    // Each failure replaces the click listener, so a tap retries the same URL once
                    // more.
                    binding.pushimg.setOnClickListener {
                        refreshCodeImage(urlStr)
                    }
                    Toast.makeText(this@DrugZxingActivity,"获取失败", Toast.LENGTH_SHORT).show()
                }
            })
    }


    /**
     * Both buttons pass their action as a callback, so it runs only once a bitmap is available.
     */
    override fun onClick(v: View) {
        when(v.id){
            R.id.rl1 -> {
                getCodeBitmapSave {
                    GallerySaverUtil.saveWithToast(this, it)
                    return@getCodeBitmapSave
                }
            }
            R.id.rl2 -> {
                getCodeBitmapSave {
                    WxShareDialogFragment().build(supportFragmentManager,
                        object : WxShareDialogFragment.WXShareDialogListener {
                            override fun onWxScene(state:Int) {
                                WXShareUtil.shareImage(state, it)
                            }
                        })
                }
            }
            else -> null
        }
    }

    /** 获取二维码截图 **/
    private fun getCodeBitmapSave(call:(Bitmap)->Unit){
        // If the bitmap field holds a valid bitmap, it is handed to the callback at once, with no
        // permission request or rendering.
        if (BitmapUtil.isBitmapValid(bitmap)){
            call(bitmap!!)
        }else{
            //保存截图权限
            PermissionUtil.photo(this){
                // post() runs the capture after the current layout pass, so saveLayout has its
                // measured size when it is drawn to a bitmap.
                binding.saveLayout.post {
                    // The first lambda passes the rendered bitmap on to the caller's action. The
                    // second one shows the message it receives in a long toast.
                    BitmapUtil.getBitmapToView(this,binding.saveLayout, call = { call(it) })
                    { Toast.makeText(this, it, Toast.LENGTH_LONG).show() }
                }
            }
        }
    }




    override fun onDestroy() {
        super.onDestroy()
        // Frees the pixel memory of any bitmap still held when the activity is destroyed.
        bitmap?.recycle()
    }


}
