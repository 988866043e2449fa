/*
 * Takes a menu list, sets the layout's shared ViewPagerAdapter on viewpager2 and registers the
 * page callback that toggles the rows.
 */
package com.selvovel.healthlittle.im.group

import androidx.appcompat.app.AppCompatActivity
import com.selvovel.healthlittle.adapter.ViewPagerAdapter
import com.selvovel.healthlittle.entity.MenuClass

class InputLayoutPagerSetup (private val layout: InputLayout, private val activity: AppCompatActivity):(ArrayList<MenuClass>) -> Unit {
    override fun invoke(it: ArrayList<MenuClass>) {
        // The adapter is built only while layout.va is null, so lists passed in later calls are
        // not used for it.
        if (layout.va==null){
            layout.va = ViewPagerAdapter(activity, it)
        }
        layout.binding.viewpager2.adapter = layout.va
        layout.binding.viewpager2.registerOnPageChangeCallback(InputLayoutPageChangeCallback(layout))
    }

}
