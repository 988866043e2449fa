/*
 * Shows items in a grid and binds each cell through an optional callback on a BaseQuickAdapter.
 * setLayout and setConfig only store values. setItems reads both to build a new GridLayoutManager
 * and adapter, so they must be called before it. Touch handling is switched off, so the grid
 * neither scrolls nor handles touches itself.
 */
package com.selvovel.healthlittle.widget.list

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class ImageRecycler: RecyclerView {

    private var _layoutRes: Int = 0
    private var mContext: Context? = null
    var cAdapter: BaseQuickAdapter<Any, BaseViewHolder>? = null

    /**
     * Defaults to 3 columns and is read only when setItems runs.
     */
    var spanCount = 3

    constructor(context: Context?) : super(context!!) {
        initCommonRecycler(context)
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context!!, attrs) {
        initCommonRecycler(context)
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context!!, attrs, defStyleAttr) {
        initCommonRecycler(context)
    }

    private fun initCommonRecycler(context: Context?){
        mContext = context
    }

    /**
     * 设置 RecyclerView 列表的子项布局
     * @param layoutResId 规定子项布局资源Id
     */
    fun setLayout(layoutResId : Int) : ImageRecycler {
        cAdapter = null
        _layoutRes = layoutResId
        return this
    }

    /**
     * 设置 RecyclerView 列表的基本配置
     * @param spanCount  列表每行的列数
     */
    fun setConfig(spanCount: Int): ImageRecycler {
        this.spanCount = spanCount
        return this
    }

    /**
     * 设置列表项的数据与绑定回调函数
     * @param items 显示的数据列表
     * @param callHolder 子项的绑定回调函数
     * @return ImageRecycler
     */
    fun <T> setItems(
        items: List<T>?,
        callHolder: ((BaseViewHolder, T) -> Unit)? = null
    ): ImageRecycler {
        layoutManager = GridLayoutManager(mContext, spanCount)
        this.cAdapter = object : BaseQuickAdapter<Any, BaseViewHolder>(_layoutRes, (items ?: ArrayList<T>()) as List<Any>) {
            override fun convert(holder: BaseViewHolder?, item: Any?) {
                if (holder != null && item != null){
                    // With no callback, each cell keeps its layout as inflated.
                    callHolder?.invoke(holder, item as T)
                }
            }
        }.apply {
            this.setOnItemChildClickListener(null)
        }
        this.setAdapter(cAdapter)
        return this
    }

    fun <T> getData(): MutableList<T> {
        // Without an adapter this returns a new empty list that is not attached, so adding to it
        // shows nothing.
        return if(this.cAdapter?.data == null){
            mutableListOf()
        }else{
            this.cAdapter?.data as MutableList<T>
        }
    }

    /**停止所有事件的传递 */
    override fun onInterceptTouchEvent(e: MotionEvent?): Boolean {
        // Returning false here lets children still receive each touch. Returning false from
        // onTouchEvent leaves the touch unconsumed, so it goes back to the parent and
        // RecyclerView's own scrolling never runs.
        return false
    }
    override fun onTouchEvent(e: MotionEvent?): Boolean {
        return false
    }
}
