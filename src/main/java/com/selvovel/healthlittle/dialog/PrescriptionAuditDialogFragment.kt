/*
 * Builds its dialog view in code instead of from a layout: a rounded white column with a title, a
 * message and three tappable texts. build shows the fragment unless it is already showing. Each of
 * the first two buttons calls back with its code and then dismisses. The third only dismisses.
 */
package com.selvovel.healthlittle.dialog

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import com.selvovel.healthlittle.R
import com.selvovel.healthlittle.base.BaseDialogFragment

/**
 * Choice for a prescription still waiting for review: 1 cancels it, 2 writes a new one based on it;
 * the third button only closes. back runs before the dialog closes.
 */
class PrescriptionAuditDialogFragment(private val back: (Int) -> Unit = {}) : BaseDialogFragment() {

    fun build(manager: FragmentManager?): PrescriptionAuditDialogFragment {
        manager?.let {
            if (dialog == null || dialog?.isShowing == false) {
                show(it, "PrescriptionAuditDialogFragment")
            }
        }
        return this
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        // Converts dp to pixels. For example, at a density of 2.0, 20 * density gives 40 px and 10
        // gives 20 px; toInt truncates any fraction.
        val density = context.resources.displayMetrics.density
        val root = LinearLayout(context)
        root.orientation = LinearLayout.VERTICAL
        root.gravity = Gravity.CENTER_HORIZONTAL
        // Bottom padding is half of the other sides, because the last button carries its own
        // vertical padding.
        root.setPadding((20 * density).toInt(), (20 * density).toInt(), (20 * density).toInt(), (10 * density).toInt())
        // The window draws its own background too; this drawable only gives the column white fill
        // with 8 dp corners.
        root.background = GradientDrawable().apply {
            setColor(Color.WHITE)
            cornerRadius = 8 * density
        }
        // Local helper that shares one style for all five texts: centered, sp-sized, colour taken
        // from a resource, 10 dp above and below.
        fun text(str: String, color: Int, size: Float): TextView = TextView(context).apply {
            text = str
            gravity = Gravity.CENTER
            setTextColor(ContextCompat.getColor(context, color))
            setTextSize(TypedValue.COMPLEX_UNIT_SP, size)
            setPadding(0, (10 * density).toInt(), 0, (10 * density).toInt())
        }
        root.addView(text("处方审核中", R.color.black, 17f))
        root.addView(text("该处方正在等待审核，您可以作废后重新开具，或以此处方为基础开具新处方。", R.color.c_666666, 14f))
        // back(1) runs before dismiss, while the fragment is still attached.
        root.addView(text("作废处方", R.color.blue, 16f).apply {
            setOnClickListener {
                back.invoke(1)
                dismiss()
            }
        })
        root.addView(text("重新开方", R.color.blue, 16f).apply {
            setOnClickListener {
                back.invoke(2)
                dismiss()
            }
        })
        // The only button that closes without calling back.
        root.addView(text("取消", R.color.c_666666, 16f).apply {
            setOnClickListener { dismiss() }
        })
        return root
    }
}
