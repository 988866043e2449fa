/*
 * A LinearLayout that inflates the chat_menu layout into itself and shows one menu entry described
 * by a MenuClass. Every constructor does the inflation and view lookups, so bindData can be called
 * at any time after construction. bindData sets the label and the icon background and installs a
 * click handler. That handler runs the entry's back callback only when ClickUtil.interval()
 * returns true.
 */
package com.selvovel.healthlittle.library.im.group.view

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.selvovel.healthlittle.R
import com.selvovel.healthlittle.entity.MenuClass
import com.selvovel.healthlittle.utils.ClickUtil
import com.selvovel.healthlittle.utils.StrUtil

open class MenuLayout : LinearLayout {
    constructor(context: Context) : super(context) { initViews(context) }

    constructor(context: Context, attrs: AttributeSet?) : super(context,attrs) { initViews(context) }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context,attrs,defStyleAttr) {
        initViews(context)
    }

    var item: LinearLayout? = null
    var icon: ImageView? = null
    var name: TextView? = null
    private fun initViews(context: Context){
        // Passing this as the root attaches the inflated layout as children, so the lookups below
        // search inside this view.
        val view = inflate(context, R.layout.chat_menu,this)
        item = view.findViewById(R.id.item)
        icon = view.findViewById(R.id.icon)
        name = view.findViewById(R.id.name)
    }
    fun bindData(menuClass: MenuClass?) {
        // A null entry leaves the earlier label, icon and click handler in place.
        if (menuClass == null)return
        if(item!=null){
            // Calling bindData again replaces this listener, so only the most recently bound
            // entry's callback can run.
            item!!.setOnClickListener {
                if(ClickUtil.interval()){
                    if (menuClass.back != null) menuClass.back!!()
                }
            }
        }
        if(name!=null){
            name!!.text = StrUtil.toStr(menuClass.name)
        }
        if(icon!=null){
            icon!!.setBackgroundResource(menuClass.icon)
        }
    }
}
