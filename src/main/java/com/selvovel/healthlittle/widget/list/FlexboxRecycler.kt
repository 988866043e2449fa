/*
 * Lays items out in rows that wrap onto new lines and binds each item through a callback on a
 * BaseQuickAdapter. Calls chain in order: setLayout picks the item layout, setItems builds and
 * attaches a new adapter with it, and onItems then hooks child clicks onto that adapter. The
 * layout manager is set once in every constructor, so only the adapter changes between uses.
 */
package com.selvovel.healthlittle.widget.list

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent

class FlexboxRecycler : RecyclerView {

    private var _layoutRes: Int = 0
    /**
     * Replaced by each setItems call and cleared by setLayout. onItems acts on whichever adapter
     * is held at the moment it is called.
     */
    var cAdapter: BaseQuickAdapter<Any, BaseViewHolder>? = null

    constructor(context: Context?) : super(context!!) {
        initFlexboxRecycler(context)
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context!!, attrs) {
        initFlexboxRecycler(context)
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context!!, attrs, defStyleAttr) {
        initFlexboxRecycler(context)
    }

    private fun initFlexboxRecycler(context: Context?){
        val layoutManager: FlexboxLayoutManager =
            FlexboxLayoutManager(context).apply {
                flexDirection = FlexDirection.ROW
                //都不要超出屏幕，那么flexbox的最大布局就需要设置满width
                flexWrap = FlexWrap.WRAP
                //水平方向从起始位置排列
                justifyContent = JustifyContent.FLEX_START
            }
        this.layoutManager = layoutManager  //关联LayoutManager
    }

    /**
     * 设置 RecyclerView 列表的子项布局
     * @param layoutResId 规定子项布局资源Id
     */
    fun setLayout(layoutResId : Int) : FlexboxRecycler{
        // Dropping the adapter here means onItems does nothing until setItems builds a new one
        // with this layout.
        cAdapter = null
        _layoutRes = layoutResId
        return this
    }

    /**
     * 设置列表项的数据与绑定回调函数
     * @param items 显示的数据列表
     * @param callHolder 子项的绑定回调函数
     * @return FlexboxRecycler
     */
    fun <T> setItems(
        items: List<T>?,
        callHolder: (BaseViewHolder, T) -> Unit
    ): FlexboxRecycler {
        // A null list becomes an empty one. _layoutRes is read now, so a later setLayout affects
        // only the next setItems.
        this.cAdapter = object : BaseQuickAdapter<Any, BaseViewHolder>(_layoutRes, (items ?: ArrayList<T>()) as List<Any>) {
            override fun convert(holder: BaseViewHolder?, item: Any?) {
                if (holder != null && item != null){
                    callHolder.invoke(holder, item as T)
                }
            }
        }.apply {
            // Each new adapter starts with no child-click listener, so onItems must be called
            // again after every setItems.
            this.setOnItemChildClickListener(null)
        }
        this.setAdapter(cAdapter)
        return this
    }

    /**
     * 监听数据子项的点击事件
     * @param callHolder 数据子项的点击回调函数
     */
    inline fun <reified T> onItems(noinline callHolder: (Int, T) -> Unit) {
        this.cAdapter?.setOnItemChildClickListener(object: BaseQuickAdapter.OnItemChildClickListener{
            override fun onItemChildClick(
                adapter: BaseQuickAdapter<*, *>,
                view: View,
                position: Int
            ) {
                // Items that are null or not of type T are ignored, so a mismatched T silently
                // drops the click.
                when (val item = cAdapter?.getItem(position)) {
                    is T -> {
                        callHolder.invoke(position, item)
                    }
                }
            }
        })
    }
}
