/*
 * Lays a menu list out as pager pages, each inflated from chat_viewpage_item with eight MenuLayout
 * slots. getItemCount gives one page for up to eight entries and two pages for more.
 * onBindViewHolder fills page 0 from indices 0–7 and page 1 from indices 8–12. bindMenu returns
 * null for any index past the end of the list, so short lists still fill every slot.
 */
package com.selvovel.healthlittle.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.selvovel.healthlittle.R
import com.selvovel.healthlittle.entity.MenuClass
import com.selvovel.healthlittle.ui.conversation.group.view.MenuLayout

import java.util.ArrayList

class ViewPagerAdapter(private val context: Context, private val menu: ArrayList<MenuClass>) :
    RecyclerView.Adapter<ViewPagerAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val itemView = LayoutInflater.from(context).inflate(R.layout.chat_viewpage_item, parent, false)
        return ViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Example with 10 entries: there are two pages, and page 0 gets entries 0 to 7. Page 1
        // gets entries 8 and 9 in item1 and item2, and null in item3 to item5. item6 to item8 are
        // not bound on page 1, and entries past index 12 are never shown.
        if (position == 0) {
            holder.item1.bindData(bindMenu(0))
            holder.item2.bindData(bindMenu(1))
            holder.item3.bindData(bindMenu(2))
            holder.item4.bindData(bindMenu(3))
            holder.item5.bindData(bindMenu(4))
            holder.item6.bindData(bindMenu(5))
            holder.item7.bindData(bindMenu(6))
            holder.item8.bindData(bindMenu(7))
        } else {
            holder.item1.bindData(bindMenu(8))
            holder.item2.bindData(bindMenu(9))
            holder.item3.bindData(bindMenu(10))
            holder.item4.bindData(bindMenu(11))
            holder.item5.bindData(bindMenu(12))
        }
    }

    private fun bindMenu(position: Int): MenuClass? {
        return if (menu.size > position) {
            menu[position]
        } else {
            null
        }
    }

    override fun getItemCount(): Int {
        return if (menu.size <= 8) {
            1
        } else {
            2
        }
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var item1: MenuLayout = itemView.findViewById(R.id.item1)
        var item2: MenuLayout = itemView.findViewById(R.id.item2)
        var item3: MenuLayout = itemView.findViewById(R.id.item3)
        var item4: MenuLayout = itemView.findViewById(R.id.item4)
        var item5: MenuLayout = itemView.findViewById(R.id.item5)
        var item6: MenuLayout = itemView.findViewById(R.id.item6)
        var item7: MenuLayout = itemView.findViewById(R.id.item7)
        var item8: MenuLayout = itemView.findViewById(R.id.item8)
    }
}
