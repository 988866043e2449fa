/*
 * Shows a QR code for a list of measure items passed in as JSON through the intent. onCreate
 * parses that list, joins its ids, prices and names into comma-separated strings, and posts them
 * with the other intent extras to the QR-code endpoint. On success, pushImg loads the returned
 * image, and the order number and up to five item names are filled in. The save and share buttons
 * render saveLayout to a bitmap through getCodeBitmapSave and hand it to the gallery saver or the
 * share dialog.
 */
package com.selvovel.healthlittle.ui.home.scale

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.selvovel.healthlittle.R
import com.selvovel.healthlittle.app.Api
import com.selvovel.healthlittle.app.config.AppManager
import com.selvovel.healthlittle.base.BaseActivity
import com.selvovel.healthlittle.databinding.ActivityScaleqrCodeBinding
import com.selvovel.healthlittle.dialog.WxShareDialogFragment
import com.selvovel.healthlittle.dialog.apploading.Loading
import com.selvovel.healthlittle.dialog.msg.MsgTips
import com.selvovel.healthlittle.entity.Defaultscale
import com.selvovel.healthlittle.entity.ScaleCodeEntity
import com.selvovel.healthlittle.utils.BitmapUtil
import com.selvovel.healthlittle.utils.GallerySaverUtil
import com.selvovel.healthlittle.utils.PermissionUtil
import com.selvovel.healthlittle.utils.StrUtil
import com.selvovel.healthlittle.utils.WXShareUtil
import com.selvovel.healthlittle.utils.isSuccess
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import rxhttp.RxHttp
import rxhttp.toFlow

/**
 * Handles clicks for rl_save and rl_share only; rl_finish gets its own listener in onCreate.
 */
class ScaleCodeActivity : BaseActivity(), View.OnClickListener {
    private var bitmap: Bitmap? = null
    lateinit var binding: ActivityScaleqrCodeBinding
    private val scaleArr = ArrayList<Defaultscale.DataBean.MeasureBean>()
    /**
     * Filled in the same order as scaleArr, so index n of both refers to the same item; the UI
     * reads it after the request returns.
     */
    val scaleNameArr = ArrayList<String>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The callback is enabled and does nothing, so the back gesture does not close this
        // screen; rl_finish is the way out.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
            }
        })
        // The binding must be inflated before any listener below touches its views.
        binding = ActivityScaleqrCodeBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initImmersionBar(R.color.c_616188)
        // Closes the three earlier screens of this flow through AppManager before finishing, so
        // leaving does not return to them.
        binding.rlFinish.setOnClickListener {
            AppManager.sAppManager.killActivity(DGaugeActivity::class.java);
            AppManager.sAppManager.killActivity(SelectScaleListActivity::class.java);
            AppManager.sAppManager.killActivity(PayScaleActivity::class.java);
            finish()
        }
        binding.rlSave.setOnClickListener(this)
        binding.rlShare.setOnClickListener(this)

        var status = intent.getStringExtra("status")
        var price = intent.getStringExtra("price")
        var type = intent.getStringExtra("is_type")
        var num = intent.getStringExtra("num")


        // A null, empty or non-list JSON that Gson turns into null or an empty list hits the check
        // below. In that case the screen stays open with a tip and sends no request.
        var json = intent.getStringExtra("json")
        val result = Gson().fromJson<List<Defaultscale.DataBean.MeasureBean>>(
            json,
            object : TypeToken<List<Defaultscale.DataBean.MeasureBean>>() {}.type
        )
        if (result == null || result.isEmpty()) {
            MsgTips.showNormalTip("参数获取失败")
            return
        }
        scaleArr.addAll(result)
        val measureIdZList = ArrayList<String>()
        val measureIdTList = ArrayList<String>()
        val measureIdList = ArrayList<String>()
        val measurePriceList = ArrayList<String>()
        var i = 0
        val len = scaleArr.size
        // Every item goes into the id, name and price lists. Type 0 also goes into the Z list and
        // type 1 into the T list, while other types appear only in the general list. For example,
        // ids 5, 6 and 7 with types 0, 1 and 2 give Z "5", T "6" and id "5,6,7".
        while (i < len) {
            measureIdList.add(scaleArr[i].measure_id)
            scaleNameArr.add(scaleArr[i].measure_name)
            measurePriceList.add(scaleArr[i].price.toString())
            if (scaleArr[i].measure_type == 0) {
                measureIdZList.add(scaleArr[i].measure_id)
            } else if (scaleArr[i].measure_type == 1) {
                measureIdTList.add(scaleArr[i].measure_id)
            }
            ++i
        }
        val measureIdZStr = toString(measureIdZList)
        val measureIdTStr = toString(measureIdTList)
        val measureIdStr = toString(measureIdList)
        var measurePriceStr = toString(measurePriceList)
        var measureNameStr = toString(scaleNameArr)

        // Runs in lifecycleScope, so the request is cancelled if the activity is destroyed.
        lifecycleScope.launch {
            // The loading dialog shows on start and hides on completion, whether the flow succeeds
            // or fails. Errors are caught and shown as a dialog, not rethrown.
            RxHttp.postEncryptForm(Api.APP_GAUGE_QRCODE)
                .add("measure_id_z", measureIdZStr)
                .add("measure_id_t", measureIdTStr)
                .add("measure_id", measureIdStr)
                .add("price", measurePriceStr)
                .add("money", StrUtil.toStr(price))
                .add("status", StrUtil.toStr(status))
                .add("is_type", StrUtil.toStr(type))
                .add("measure_name", measureNameStr)
                .add("msg_num", StrUtil.toStr(num))
                .toFlow<ScaleCodeEntity>()
                .onStart { Loading.showLoad() }
                .onCompletion { Loading.hideLoad() }
                .catch { showThrowableHttpDialog(it) }
                .collect { bean ->
                    if (bean.isSuccess() == 1) {
                        // Only a response where isSuccess() returns 1 updates the screen; any
                        // other result is dropped without a message.
                        pushImg(bean.data.qrimg)
                        binding.order.text = "编号:" + StrUtil.toStr(bean.data.order)
                        // The count shows every item, but at most five names get a slot. For 7
                        // items, tvNum reads "(7)", tv1 to tv5 get the first five names, and the
                        // last two are not shown.
                        binding.tvNum.text = "(" + scaleNameArr.size.toString() + ")"
                        if (scaleNameArr.size == 1) {
                            binding.tv1.text = StrUtil.toStr(scaleNameArr.get(0))
                        } else if (scaleNameArr.size == 2) {
                            binding.tv1.text = StrUtil.toStr(scaleNameArr.get(0))
                            binding.tv2.text = StrUtil.toStr(scaleNameArr.get(1))
                        } else if (scaleNameArr.size == 3) {
                            binding.tv1.text = StrUtil.toStr(scaleNameArr.get(0))
                            binding.tv2.text = StrUtil.toStr(scaleNameArr.get(1))
                            binding.tv3.text = StrUtil.toStr(scaleNameArr.get(2))
                        } else if (scaleNameArr.size == 4) {
                            binding.tv1.text = StrUtil.toStr(scaleNameArr.get(0))
                            binding.tv2.text = StrUtil.toStr(scaleNameArr.get(1))
                            binding.tv3.text = StrUtil.toStr(scaleNameArr.get(2))
                            binding.tv4.text = StrUtil.toStr(scaleNameArr.get(3))
                        } else if (scaleNameArr.size >= 5) {
                            binding.tv1.text = StrUtil.toStr(scaleNameArr.get(0))
                            binding.tv2.text = StrUtil.toStr(scaleNameArr.get(1))
                            binding.tv3.text = StrUtil.toStr(scaleNameArr.get(2))
                            binding.tv4.text = StrUtil.toStr(scaleNameArr.get(3))
                            binding.tv5.text = StrUtil.toStr(scaleNameArr.get(4))
                        }
                    }
                }
        }
    }

    /**
     * Loads into a CustomTarget instead of straight into ivCode, so the retry view can be toggled
     * on success or failure.
     */
    internal fun pushImg(imgUrl: String) {
        Glide.with(this).load(imgUrl).fitCenter()
            .into(object : CustomTarget<Drawable>() {

                override fun onResourceReady(
                    resource: Drawable,
                    transition: Transition<in Drawable>?
                ) {
                    // Hides the retry view, which may still be showing from an earlier failed
                    // load.
                    binding.pushimg.visibility = View.GONE
                    binding.ivCode.setImageDrawable(resource)
                }

                // Left empty, so the drawable already set on ivCode stays there when Glide clears
                // the request.
                override fun onLoadCleared(placeholder: Drawable?) {
                }

                override fun onLoadFailed(errorDrawable: Drawable?) {
                    super.onLoadFailed(errorDrawable)
                    binding.pushimg.visibility = View.VISIBLE;
                    // Turns the retry view into a button that calls pushImg again with the same
                    // URL. Each retry either hides it on success or re-arms it on failure.
                    binding.pushimg.setOnClickListener(View.OnClickListener {
                        pushImg(imgUrl);
                    })
                    Toast.makeText(this@ScaleCodeActivity, "获取失败", Toast.LENGTH_SHORT).show()
                }
            })
    }

    //list转字符串
    private fun toString(list: List<String>): String {
        // An empty list gives "" rather than a stray separator, so the server receives an empty
        // field.
        if (list == null || list.isEmpty()) {
            return ""
        } else {
            val sb = StringBuilder()
            var index = 0
            val size = list.size
            while (index < size) {
                // A comma is added after every element except the last, so ["a","b","c"] becomes
                // "a,b,c".
                if (index < list.size - 1) {
                    sb.append(list[index] + ",")
                } else {
                    sb.append(list[index])
                }
                ++index
            }
            val str = sb.toString()
            return str
        }
    }


    override fun onClick(v: View) {
        when (v.id) {
            R.id.rl_save -> {
                // Saving and sharing both go through getCodeBitmapSave, so each one waits for the
                // photo permission and a rendered bitmap.
                getCodeBitmapSave {
                    GallerySaverUtil.saveWithToast(this, it);
                }
            }

            R.id.rl_share -> {
                getCodeBitmapSave {
                    WxShareDialogFragment().build(
                        supportFragmentManager,
                        object : WxShareDialogFragment.WXShareDialogListener {
                            // The share scene comes from the dialog as an int and is passed
                            // unchanged to WXShareUtil with the rendered bitmap.
                            override fun onWxScene(state: Int) {
                                WXShareUtil.shareImage(
                                    state,
                                    it
                                )
                            }
                        })
                }
            }
        }
    }

    private fun getCodeBitmapSave(call: (Bitmap) -> Unit) {
        var b = bitmap
        // If the bitmap field already holds a valid bitmap, it is used at once, skipping the
        // permission check and the render.
        if (BitmapUtil.isBitmapValid(b)) {
            call(b!!)
            return
        }
        // The callback runs only once PermissionUtil grants photo access.
        PermissionUtil.photo(this) {
            // Posting to saveLayout delays the capture until the view has been laid out, so the
            // render gets its real size and content.
            binding.saveLayout.post {
                BitmapUtil.getBitmapToView(this, binding.saveLayout, {
                    call(it)
                }, {
                    // A failed render shows its message as a long toast, and call is not invoked.
                    Toast.makeText(this, it, Toast.LENGTH_LONG).show()
                })
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        bitmap?.recycle()
    }
}
