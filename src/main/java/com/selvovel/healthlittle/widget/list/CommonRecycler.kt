/*
 * A vertical RecyclerView whose adapter is rebuilt from a row layout and a required binding
 * lambda. setLayout must come before setItems, because the layout id is read only when the adapter
 * is built. onItems must come after setItems, because setItems clears any child-click handler and
 * onItems attaches to whichever adapter is current.
 */
package com.selvovel.healthlittle.widget.list

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class CommonRecycler : RecyclerView {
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


    private fun initCommonRecycler() {
        layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
    }

    fun setLayout(layoutResId: Int): CommonRecycler {
        // Only the field is cleared here. The adapter already attached to the RecyclerView stays
        // in place until setItems replaces it.
        this.cAdapter = null
        _layoutRes = layoutResId
        return this@CommonRecycler
    }

    fun <T> setItems(
        items: List<T>?,
        callHolder: ((BaseViewHolder, T) -> Unit)
    ): CommonRecycler {
        // The list is handed to the adapter as given, with no toMutableList call, and a null list
        // becomes a new empty mutable list.
        this.cAdapter =
            object : BaseQuickAdapter<Any, BaseViewHolder>(_layoutRes, items ?: mutableListOf()) {
                override fun convert(helper: BaseViewHolder?, item: Any?) {
                    if (helper != null && item != null) {
                        // Null helpers or items skip binding. The cast to T is unchecked, so a
                        // type mismatch shows up only inside callHolder.
                        callHolder(helper, item as T)
                    }
                }
            }
        this.cAdapter?.setOnItemChildClickListener(null)
        this.adapter = cAdapter
        return this@CommonRecycler
    }

    // 内联函数 onItems，用于处理项点击事件并过滤符合类型 T 的项
    inline fun <reified T> onItems(crossinline callHolder: (Int, T) -> Unit) {
        // 为子视图设置点击监听器
        this.cAdapter?.setOnItemChildClickListener(object : BaseQuickAdapter.OnItemChildClickListener {
            // 重写点击方法
            override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, i: Int) {
                // 获取点击的项，i 是 Int
                val item = this@CommonRecycler.cAdapter?.getItem(i)
                // 检查项是否为 null 或不是类型 T
                if (item != null && item is T) {
                    // 调用 callHolder 函数，传入索引和类型 T 的项
                    callHolder(i, item)
                }
            }
        })
    }
}
