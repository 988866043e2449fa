/*
 * Shows or hides the ll1 and ll2 rows of the input layout's binding as the menu pager changes
 * page.
 */
package com.selvovel.healthlittle.im.group

import android.view.View
import androidx.viewpager2.widget.ViewPager2

//menu > page change
class InputLayoutPageChangeCallback(private val layout: InputLayout) : ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        // With 8 or fewer menu entries both rows stay hidden; with 9 or more, page 0 shows ll1 and
        // every later page shows ll2.
        if (layout.menu.size <= 8) {
            layout.binding.ll1.visibility = View.GONE
            layout.binding.ll2.visibility = View.GONE
        } else {
            if (position == 0) {
                layout.binding.ll1.visibility = View.VISIBLE
                layout.binding.ll2.visibility = View.GONE
            } else {
                layout.binding.ll1.visibility = View.GONE
                layout.binding.ll2.visibility = View.VISIBLE
            }
        }
    }
}
