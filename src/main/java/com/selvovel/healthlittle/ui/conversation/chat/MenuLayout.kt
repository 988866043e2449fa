/*
 * A compound view that inflates the chat_menu layout into itself and shows one chat menu entry.
 * Each constructor calls initViews, which caches the item container, icon and name views. bindData
 * later fills those views from a MenuClass and wires the container's click to the entry's
 * callback.
 */
package com.selvovel.healthlittle.ui.conversation.chat

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.selvovel.healthlittle.R
import com.selvovel.healthlittle.entity.MenuClass
import com.selvovel.healthlittle.utils.AbStrUtil
import com.selvovel.healthlittle.utils.OnClickUtils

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
        val view = inflate(context, R.layout.chat_menu, this)
        item = view.findViewById<LinearLayout>(R.id.item)
        icon = view.findViewById<ImageView>(R.id.icon)
        name = view.findViewById<TextView>(R.id.name)
    }

    /**
     * A null entry leaves the view untouched. A click runs the entry's back callback only when
     * OnClickUtils.shortClick() returns true, and a null callback is skipped.
     */
    fun bindData(menuClass: MenuClass?) {
        when (menuClass) {
            null -> return
        }

        if (null != item) {
            item!!.setOnClickListener { v: View? ->
                if (!OnClickUtils.shortClick()) return@setOnClickListener
                menuClass.back?.invoke()
            }
        }
        // The name goes through AbStrUtil.checkEmptyStr before display, and the icon resource is
        // applied as the background, not as the image.
        if (null != name) name!!.text = AbStrUtil.checkEmptyStr(menuClass.name)
        if (null != icon) icon!!.setBackgroundResource(menuClass.icon)
    }
}
