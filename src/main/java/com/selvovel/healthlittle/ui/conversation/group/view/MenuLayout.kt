/*
 * Inflates the chat_menu layout into this LinearLayout and fills it from a MenuClass with a label,
 * a background icon and a click action. Every constructor calls initViews, so the three child
 * views are looked up before bindData is used, and a null MenuClass leaves them unchanged.
 */
package com.selvovel.healthlittle.ui.conversation.group.view

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.selvovel.healthlittle.R
import com.selvovel.healthlittle.entity.MenuClass
import com.selvovel.healthlittle.utils.ClickUtil
import com.selvovel.healthlittle.utils.StrUtil

/**
 * 聊天菜单布局类
 */
open class MenuLayout : LinearLayout {

    var item: LinearLayout? = null
    var icon: ImageView? = null
    var name: TextView? = null

    constructor(context: Context) : super(context) {
        initViews(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initViews(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initViews(context)
    }

    private fun initViews(context: Context) {
        inflate(context, R.layout.chat_menu, this).apply {
            item = findViewById(R.id.item)
            icon = findViewById(R.id.icon)
            name = findViewById(R.id.name)
        }
    }

    fun bindData(menuClass: MenuClass?) {
        menuClass?.let {
            // The callback runs only when ClickUtil.interval() returns true; a null back makes the
            // click do nothing.
            item?.setOnClickListener { if (ClickUtil.interval()) { menuClass.back?.invoke() } }
            name?.text = StrUtil.toStr(menuClass.name)
            icon?.setBackgroundResource(menuClass.icon)
        }
    }
}
