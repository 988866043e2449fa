/*
 * A vertical list built in code with a single item layout. Its adapter reads the layout id, the
 * binder and the items from fields only when rows are created or bound. setup stores the layout
 * and binder, and setData copies the items and redraws every row.
 */
package com.selvovel.healthlittle.widget.list

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * 单一子项布局的纵向列表
 */
class SimpleRecycler<T>(
    context: Context
) : RecyclerView(context) {

    private val _items: MutableList<T> = mutableListOf()
    private var _layoutRes: Int = 0
    private var _bindView : ((View, T) -> Unit)? = null

    init {
        //初始化布局
        layoutManager = LinearLayoutManager(context)
        adapter = object : RecyclerView.Adapter<SimpleVH>() {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SimpleVH {
                // _layoutRes is read when rows are created, so setup must run before the first
                // setData that shows rows.
                val view = LayoutInflater.from(context).inflate(_layoutRes, parent, false)
                return SimpleVH(view)
            }

            override fun onBindViewHolder(holder: SimpleVH, position: Int) {
                // Without a binder, rows stay as inflated.
                _bindView?.invoke(holder.itemView, _items[position])
            }

            override fun getItemCount(): Int {
                return _items.size
            }
        }
    }

    inner class SimpleVH(view: View) : ViewHolder(view)

    /**
     * 绑定数据源
     */
    fun setData(items: List<T>){
        /**
         * Because the items are copied, later changes to the caller's list show only after another
         * setData.
         */
        this._items.clear()
        this._items.addAll(items)
        adapter?.notifyDataSetChanged()
    }

    /**
     * 绘制Item
     */
    fun setup(layoutRes: Int, bindView: (View, T) -> Unit){
        this._layoutRes = layoutRes
        this._bindView = bindView
    }

}
