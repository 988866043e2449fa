/*
 * Base for chat message view holders; subclasses find their views in initView and bind each
 * message in layoutViews.
 */
package com.selvovel.healthlittle.ui.conversation.c2c.holder.base

import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import com.selvovel.healthlittle.ui.conversation.group.model.MessageInfo

/**
 * 聊天界面中消息视图的基类，各消息视图不同的部分由子类实现
 */
abstract class BaseHolder : RecyclerView.ViewHolder {
    protected var rootView: View
    var msgContentFrame: FrameLayout? = null


    /**
     * initView runs here, before subclass property initializers, so it must not depend on them.
     */
    constructor(rootView: View) : super(rootView) {
        this.rootView = rootView
        initView()
    }

    /**
     * 初始化视图，由具体子类实现
     */
    abstract fun initView()

    /**
     * 通用于所有ui的UI绑定
     * @param msg
     * @param position
     */
    abstract fun layoutViews(msg: MessageInfo?, position: Int)
}
