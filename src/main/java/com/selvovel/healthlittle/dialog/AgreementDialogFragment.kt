/*
 * Shows a consent dialog whose text line is built from four styled segments. Three of the segments
 * are clickable, and each opens CommonWebActivity with a title and an address passed as extras.
 * The caller creates the fragment with a callback, then calls build with a FragmentManager, which
 * shows it unless its dialog is already showing. Of the two buttons, bt_btn2 runs the callback and
 * closes the dialog, while bt_btn1 only closes it.
 */
package com.selvovel.healthlittle.dialog

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import com.selvovel.healthlittle.R
import com.selvovel.healthlittle.base.BaseDialogFragment
import com.selvovel.healthlittle.ui.web.CommonWebActivity
import com.selvovel.healthlittle.utils.SpannableStringBuilderUtils

/**
 * back defaults to a no-op, so a fragment created without a callback still closes normally from
 * either button.
 */
class AgreementDialogFragment(private val back: () -> Unit = {}) : BaseDialogFragment() {

    fun build(
        manager: FragmentManager?,
    ): AgreementDialogFragment {
        // With a null manager nothing is shown. The guard returns early when the fragment already
        // holds a dialog that is showing, so a second build call on the same instance does not
        // show it twice. Either way the same instance is returned, so the call can be chained.
        if (manager != null) {
            // 对话框已在显示时不再重复显示
            if (dialog != null && dialog?.isShowing != false) {
                return this@AgreementDialogFragment
            }
            show(manager, "AgreementDialogFragment")
        }
        return this@AgreementDialogFragment
    }

    @SuppressLint("UseRequireInsteadOfGet", "UseCompatTextViewDrawableApis")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val root = inflater.inflate(R.layout.service_tips_dailog, container)
        val txt = root.findViewById<TextView>(R.id.txt)
        // Any exception while building the spans is caught and ignored, including the one txt!!
        // throws when the layout has no txt view. The dialog still appears and its buttons are
        // still wired, just without the linked text.
        try {
            // Each DataBean gets a clickable flag, its text and a hex color. This lead-in segment
            // is not clickable and is drawn grey, while the three segments below are clickable and
            // blue.
            val spannableStringDataBean = SpannableStringBuilderUtils.DataBean(
                false,
                "为更好保障您的合法权益，请您阅读并同意以下协议",
                "#999999"
            )
            val agreement =
                SpannableStringBuilderUtils.DataBean(true, "《业务合作协议》", "#2684ff")
            val privacy = SpannableStringBuilderUtils.DataBean(
                true,
                "《隐私保护政策》",
                "#2684ff"
            )
            val planServer = SpannableStringBuilderUtils.DataBean(
                true,
                "《代缴税服务协议》",
                "#2684ff"
            )
            // Order matters here: the clickable beans sit at positions 1, 2 and 3, the same values
            // the when block in the click callback handles.
            val listData = arrayListOf<SpannableStringBuilderUtils.DataBean>()
            listData.add(spannableStringDataBean)
            listData.add(agreement)
            listData.add(privacy)
            listData.add(planServer)
            SpannableStringBuilderUtils.spannableString(txt!!,
                listData,
                object : SpannableStringBuilderUtils.SpanChickResult {
                    override fun onResultClick(clickPoint: Int, view: View) {
                        if (view is TextView) {
                            activity?.let {
                                // The highlight color is made transparent so the tapped span shows
                                // no highlight. This step is skipped when the fragment has no
                                // activity.
                                view.highlightColor =
                                    ContextCompat.getColor(it, android.R.color.transparent)
                            }
                        }
                        // Each handled value starts CommonWebActivity with title and url extras.
                        // Any other value starts nothing, and so does any tap while the fragment
                        // has no activity.
                        when (clickPoint) {
                            1 -> {
                                activity?.let {
                                    startActivity(Intent(it, CommonWebActivity::class.java).apply {
                                        putExtra("title", "安心医服务协议")
                                        putExtra(
                                            "url",
                                            "https://al.health-app.example/user/help/platform"
                                        )
                                    })
                                }
                            }
                            2 -> {
                                activity?.let {
                                    startActivity(Intent(it, CommonWebActivity::class.java).apply {
                                        putExtra("title", "安心医隐私保护政策")
                                        putExtra(
                                            "url",
                                            "https://online-app-page.health-app.example/#/pages/privacy/privacy"
                                        )
                                    })
                                }
                            }
                            3 -> {
                                activity?.let {
                                    startActivity(Intent(it, CommonWebActivity::class.java).apply {
                                        putExtra("title", "零工经济合作伙伴协议")
                                        putExtra(
                                            "url",
                                            "https://al.health-app.example/user/help/replace"
                                        )
                                    })
                                }
                            }
                        }
                    }
                })
        } catch (e: Exception) {

        }
        // The callback runs before dismiss, so the caller is notified before the dialog closes.
        root.findViewById<TextView>(R.id.bt_btn2).setOnClickListener {
            back.invoke()
            dismiss()
        }

        root.findViewById<TextView>(R.id.bt_btn1).setOnClickListener {
            dismiss()
        }
        return root
    }


}
