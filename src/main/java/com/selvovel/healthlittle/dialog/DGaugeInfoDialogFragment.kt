/*
 * Shows a read-only information dialog for one scale entry, built from `item`. It fills a title, a
 * type label, a test time and a description. The description is prefixed with a label rendered in
 * bold. A close control dismisses the dialog.
 */
package com.selvovel.healthlittle.dialog

import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import com.selvovel.healthlittle.R
import com.selvovel.healthlittle.base.BaseDialogFragment
import com.selvovel.healthlittle.entity.Defaultscale
import com.selvovel.healthlittle.utils.StrUtil

/**
 * `item` may be null, and then every text falls back to StrUtil.toStr(null).
 */
class DGaugeInfoDialogFragment(private var item: Defaultscale.DataBean.MeasureBean? = null) : BaseDialogFragment() {
    fun build(manager: FragmentManager?): DGaugeInfoDialogFragment {
        if (manager != null) {
            if (dialog != null && dialog!!.isShowing) {

            } else {
                // Shown only when no dialog of this instance is currently visible.
                show(manager, "DGaugeInfoDialogFragment")
            }
        }
        return this
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.dialog_dgauge_info, container)
        view.findViewById<TextView>(R.id.close).setOnClickListener {
            dismiss()
        }
        view.findViewById<TextView>(R.id.title).text = StrUtil.toStr(item?.measure_name)
        // A measure_type of 1 selects the first label, and every other value, null included,
        // selects the second.
        view.findViewById<TextView>(R.id.tv_type).text = if (item?.measure_type == 1) "他评量表" else "自评量表"
        view.findViewById<TextView>(R.id.tv_time).text = StrUtil.toStr(item?.test_time)
        val contentTv = view.findViewById<TextView>(R.id.tv_content)
        contentTv.text = StrUtil.toStr(item?.synopsis)
        val style = SpannableStringBuilder()
        style.append("量表简介:" + StrUtil.toStr(item?.synopsis))
        // Offsets 0 to 5 cover exactly the five-character prefix (four characters plus the colon),
        // so only the label is bold and the synopsis text stays regular.
        style.setSpan(
            StyleSpan(Typeface.BOLD),
            0,
            5,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // Lets any clickable spans in the text respond to taps.
        contentTv.movementMethod = LinkMovementMethod.getInstance()
        contentTv.text = style
        return view
    }
}
