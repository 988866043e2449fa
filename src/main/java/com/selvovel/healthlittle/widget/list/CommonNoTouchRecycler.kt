/*
 * A vertical list that builds a BaseQuickAdapter from a row layout and a binding lambda, and never
 * handles touches itself. Calls go in order: setLayout records the row layout, then setItems
 * builds and attaches an adapter for it. onItems then installs a child-click handler on that
 * adapter, and it must follow setItems because setItems resets the handler. clear empties the
 * adapter's own copy of the data.
 */
package com.selvovel.healthlittle.widget.list

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class CommonNoTouchRecycler : RecyclerView {
    /**
     * Null after setLayout until setItems runs again, and clear and onItems act on nothing while
     * it is null.
     */
    var cAdapter: BaseQuickAdapter<Any, BaseViewHolder>? = null
    private var _layoutRes: Int = 0
    constructor(context: Context?) : super(context!!) {
        initCommonRecycler()
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context!!, attrs) {
        initCommonRecycler()
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context!!,
        attrs,
        defStyleAttr
    ) {
        initCommonRecycler()
    }

    fun clear(): CommonNoTouchRecycler {
        this.cAdapter?.data?.clear()
        this.cAdapter?.notifyDataSetChanged()
        return this@CommonNoTouchRecycler
    }

    private fun initCommonRecycler() {
        layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
    }

    fun setLayout(layoutResId: Int): CommonNoTouchRecycler {
        this.cAdapter = null
        _layoutRes = layoutResId
        return this@CommonNoTouchRecycler
    }

    fun <T> setItems(
        items: List<T>?,
        callHolder: ((BaseViewHolder, T) -> Unit)?=null
    ): CommonNoTouchRecycler {
        // The items are copied with toMutableList, so clear and adapter changes never touch the
        // caller's list; a null list gives an empty adapter.
        this.cAdapter =
            object : BaseQuickAdapter<Any, BaseViewHolder>(_layoutRes, items?.toMutableList() ?: mutableListOf()) {
                override fun convert(helper: BaseViewHolder?, item: Any?) {
                    if (helper != null && item != null) {
                        // The lambda is optional, so when it is omitted rows are inflated but left
                        // unbound. The cast to T is unchecked because T is erased.
                        callHolder?.apply {
                            this(helper, item as T)
                        }
                    }
                }
            }
        this.cAdapter?.setOnItemChildClickListener(null)
        this.adapter = cAdapter
        return this@CommonNoTouchRecycler
    }

    /**
     * Returning false from both touch methods means the list never takes a gesture from its
     * children and never consumes one itself. It does not scroll by touch, and the events fall
     * back to the parent.
     */
    override fun onInterceptTouchEvent(e: MotionEvent?): Boolean {
        return false
    }

    override fun onTouchEvent(e: MotionEvent?): Boolean  {
        return false
    }
    // 内联函数 onItems，用于处理项点击事件并过滤符合类型 T 的项
    inline fun <reified T> onItems(crossinline callHolder: (Int, T) -> Unit) {
        // 为子视图设置点击监听器
        this.cAdapter?.setOnItemChildClickListener(object : BaseQuickAdapter.OnItemChildClickListener {
            // 重写点击方法
            override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, i: Int) {
                // 获取点击的项，i 是 Int
                val item = this@CommonNoTouchRecycler.cAdapter?.getItem(i)
                // 检查项是否为 null 或不是类型 T
                if (item != null && item is T) {
                    // 调用 callHolder 函数，传入索引和类型 T 的项
                    callHolder(i, item)
                }
            }
        })
    }
}
