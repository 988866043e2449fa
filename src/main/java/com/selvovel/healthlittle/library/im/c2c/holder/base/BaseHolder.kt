/*
 * Base RecyclerView holder: subclasses find their views in initView and bind a MessageInfo at a
 * position in layoutViews.
 */
package com.selvovel.healthlittle.library.im.c2c.holder.base

import android.view.View
import android.widget.FrameLayout

import androidx.recyclerview.widget.RecyclerView

import com.selvovel.healthlittle.library.im.group.model.MessageInfo

abstract class BaseHolder : RecyclerView.ViewHolder {

    protected var rootView: View

    var msgContentFrame: FrameLayout? = null

    constructor(rootView: View) : super(rootView) {
        this.rootView = rootView
        // Runs inside the base constructor, before any subclass property initializers have run.
        initView()
    }

    abstract fun initView()

    abstract fun layoutViews(msg: MessageInfo?, position: Int)
}
